/*
 * Holds typed references to the views of R.layout.activity_accountmsg so callers can reach them
 * without repeated id lookups. Both inflate overloads produce the view tree and pass its root to
 * bind. bind looks up twenty-seven child views by id in a fixed order and stops at the first one
 * that is absent. If all are found, bind hands them with the root to the private constructor,
 * which sets final references once and keeps no other state. A missing view surfaces as a
 * NullPointerException naming the resource, so this class must change whenever the layout's ids or
 * view classes change.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.ImageViewCircle;

/**
 * Instances come only from bind, since the constructor is private and both inflate overloads end
 * in bind.
 */
public final class ActivityAccountmsgBinding implements ViewBinding {

    /**
     * bind casts the view it receives to RelativeLayout before storing it here, so a layout root
     * of any other class fails with a ClassCastException rather than the missing-view exception.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names do not always follow the ids they hold: this one comes from
     * R.id.activity_account_input_et, headcircle from R.id.iv_headview, and the more* and r*
     * FrameLayouts from the rl_* ids. When editing the layout, search bind by id, not by field
     * name.
     */
    @NonNull
    public final EditText accountInput;

    @NonNull
    public final LinearLayout accountInputContainer;

    @NonNull
    public final TextView accountInputSend;

    @NonNull
    public final ImageView addressImage;

    @NonNull
    public final ImageView bindWxNext;

    /**
     * Typed as the project's ImageViewCircle, so the view under R.id.iv_headview must be that
     * class or a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final ImageViewCircle headcircle;

    @NonNull
    public final ImageView ivNextRenzheng;

    @NonNull
    public final ImageView ivNickename;

    @NonNull
    public final ImageView ivrenzheng;

    @NonNull
    public final ImageView renzheng;

    @NonNull
    public final FrameLayout moreAddress;

    @NonNull
    public final FrameLayout moreEmail;

    @NonNull
    public final FrameLayout morePhone;

    @NonNull
    public final FrameLayout moreWx;

    @NonNull
    public final FrameLayout rcertification;

    @NonNull
    public final FrameLayout rheadiamge;

    @NonNull
    public final FrameLayout rnickename;

    /**
     * accountText is bound to R.id.tv_account and nickName to R.id.tv_nickname, while the
     * tv-prefixed fields below mirror their ids.
     */
    @NonNull
    public final TextView accountText;

    @NonNull
    public final TextView tvAccountBalance;

    @NonNull
    public final TextView bindAddressTitle;

    @NonNull
    public final TextView tvBindemail;

    @NonNull
    public final TextView tvBindemailTitle;

    @NonNull
    public final TextView tvBindphonenum;

    @NonNull
    public final TextView tvBindphonenumTitle;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final TextView tvRealname;

    @NonNull
    public final TextView tvWxNickname;

    /**
     * Only stores references and does no null checks of its own, relying on bind having rejected
     * every missing view first. Many parameters share a type, so swapping two in the call from
     * bind would still compile and silently bind the wrong views.
     */
    private ActivityAccountmsgBinding(
            @NonNull RelativeLayout rootView,
            @NonNull EditText accountInput,
            @NonNull LinearLayout accountInputContainer,
            @NonNull TextView accountInputSend,
            @NonNull ImageView addressImage,
            @NonNull ImageView bindWxNext,
            @NonNull ImageViewCircle headcircle,
            @NonNull ImageView ivNextRenzheng,
            @NonNull ImageView ivNickename,
            @NonNull ImageView ivrenzheng,
            @NonNull ImageView renzheng,
            @NonNull FrameLayout moreAddress,
            @NonNull FrameLayout moreEmail,
            @NonNull FrameLayout morePhone,
            @NonNull FrameLayout moreWx,
            @NonNull FrameLayout rcertification,
            @NonNull FrameLayout rheadiamge,
            @NonNull FrameLayout rnickename,
            @NonNull TextView accountText,
            @NonNull TextView tvAccountBalance,
            @NonNull TextView bindAddressTitle,
            @NonNull TextView tvBindemail,
            @NonNull TextView tvBindemailTitle,
            @NonNull TextView tvBindphonenum,
            @NonNull TextView tvBindphonenumTitle,
            @NonNull TextView nickName,
            @NonNull TextView tvRealname,
            @NonNull TextView tvWxNickname) {
        this.rootView = rootView;
        this.accountInput = accountInput;
        this.accountInputContainer = accountInputContainer;
        this.accountInputSend = accountInputSend;
        this.addressImage = addressImage;
        this.bindWxNext = bindWxNext;
        this.headcircle = headcircle;
        this.ivNextRenzheng = ivNextRenzheng;
        this.ivNickename = ivNickename;
        this.ivrenzheng = ivrenzheng;
        this.renzheng = renzheng;
        this.moreAddress = moreAddress;
        this.moreEmail = moreEmail;
        this.morePhone = morePhone;
        this.moreWx = moreWx;
        this.rcertification = rcertification;
        this.rheadiamge = rheadiamge;
        this.rnickename = rnickename;
        this.accountText = accountText;
        this.tvAccountBalance = tvAccountBalance;
        this.bindAddressTitle = bindAddressTitle;
        this.tvBindemail = tvBindemail;
        this.tvBindemailTitle = tvBindemailTitle;
        this.tvBindphonenum = tvBindphonenum;
        this.tvBindphonenumTitle = tvBindphonenumTitle;
        this.nickName = nickName;
        this.tvRealname = tvRealname;
        this.tvWxNickname = tvWxNickname;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout and returns the same object bind was
     * given.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is not attached anywhere and layout_* attributes on the root
     * element get no container to apply to; the caller must add the view itself.
     */
    @NonNull
    public static ActivityAccountmsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountmsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attachment it would return the
        // parent instead of the new root, and bind needs the root. The parent still supplies the
        // root's layout parameters.
        View root = inflater.inflate(R.layout.activity_accountmsg, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountmsgBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; every step writes it before searching, so after
        // a break it identifies the view that was not found.
        int id;
        // The block is left only by the return at its end or by a break, and a break skips the
        // return and falls through to the exception below.
        missingId:
        {
            // Lookups stop at the first absent view: if both R.id.addressImage and
            // R.id.tv_realname were missing, only addressImage would be reported, because it is
            // searched earlier.
            id = R.id.activity_account_input_et;
            // findViewById searches rootView and its descendants. A view of a different class
            // under this id fails the cast on assignment instead of yielding null.
            EditText accountInput = rootView.findViewById(R.id.activity_account_input_et);
            if (accountInput == null) {
                break missingId;
            }

            id = R.id.activity_account_input_ll;
            LinearLayout accountInputContainer = rootView.findViewById(R.id.activity_account_input_ll);
            if (accountInputContainer == null) {
                break missingId;
            }

            id = R.id.activity_account_input_send;
            TextView accountInputSend = rootView.findViewById(R.id.activity_account_input_send);
            if (accountInputSend == null) {
                break missingId;
            }

            id = R.id.addressImage;
            ImageView addressImage = rootView.findViewById(R.id.addressImage);
            if (addressImage == null) {
                break missingId;
            }

            id = R.id.bind_wx_next;
            ImageView bindWxNext = rootView.findViewById(R.id.bind_wx_next);
            if (bindWxNext == null) {
                break missingId;
            }

            id = R.id.iv_headview;
            ImageViewCircle headcircle = rootView.findViewById(R.id.iv_headview);
            if (headcircle == null) {
                break missingId;
            }

            id = R.id.iv_next_renzheng;
            ImageView ivNextRenzheng = rootView.findViewById(R.id.iv_next_renzheng);
            if (ivNextRenzheng == null) {
                break missingId;
            }

            id = R.id.iv_nickname;
            ImageView ivNickename = rootView.findViewById(R.id.iv_nickname);
            if (ivNickename == null) {
                break missingId;
            }

            id = R.id.ivrenzheng;
            ImageView ivrenzheng = rootView.findViewById(R.id.ivrenzheng);
            if (ivrenzheng == null) {
                break missingId;
            }

            id = R.id.renzheng;
            ImageView renzheng = rootView.findViewById(R.id.renzheng);
            if (renzheng == null) {
                break missingId;
            }

            id = R.id.rl_bind_address;
            FrameLayout moreAddress = rootView.findViewById(R.id.rl_bind_address);
            if (moreAddress == null) {
                break missingId;
            }

            id = R.id.rl_bind_mail;
            FrameLayout moreEmail = rootView.findViewById(R.id.rl_bind_mail);
            if (moreEmail == null) {
                break missingId;
            }

            id = R.id.rl_bind_phonum;
            FrameLayout morePhone = rootView.findViewById(R.id.rl_bind_phonum);
            if (morePhone == null) {
                break missingId;
            }

            id = R.id.rl_bind_wx;
            FrameLayout moreWx = rootView.findViewById(R.id.rl_bind_wx);
            if (moreWx == null) {
                break missingId;
            }

            id = R.id.rl_Certification;
            FrameLayout rcertification = rootView.findViewById(R.id.rl_Certification);
            if (rcertification == null) {
                break missingId;
            }

            id = R.id.rl_headview;
            FrameLayout rheadiamge = rootView.findViewById(R.id.rl_headview);
            if (rheadiamge == null) {
                break missingId;
            }

            id = R.id.rl_nickname;
            FrameLayout rnickename = rootView.findViewById(R.id.rl_nickname);
            if (rnickename == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView accountText = rootView.findViewById(R.id.tv_account);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.tv_account_balance;
            TextView tvAccountBalance = rootView.findViewById(R.id.tv_account_balance);
            if (tvAccountBalance == null) {
                break missingId;
            }

            id = R.id.tv_bindeaddress_title;
            TextView bindAddressTitle = rootView.findViewById(R.id.tv_bindeaddress_title);
            if (bindAddressTitle == null) {
                break missingId;
            }

            id = R.id.tv_bindemail;
            TextView tvBindemail = rootView.findViewById(R.id.tv_bindemail);
            if (tvBindemail == null) {
                break missingId;
            }

            id = R.id.tv_bindemail_title;
            TextView tvBindemailTitle = rootView.findViewById(R.id.tv_bindemail_title);
            if (tvBindemailTitle == null) {
                break missingId;
            }

            id = R.id.tv_bindphonenum;
            TextView tvBindphonenum = rootView.findViewById(R.id.tv_bindphonenum);
            if (tvBindphonenum == null) {
                break missingId;
            }

            id = R.id.tv_bindphonenum_title;
            TextView tvBindphonenumTitle = rootView.findViewById(R.id.tv_bindphonenum_title);
            if (tvBindphonenumTitle == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView nickName = rootView.findViewById(R.id.tv_nickname);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.tv_realname;
            TextView tvRealname = rootView.findViewById(R.id.tv_realname);
            if (tvRealname == null) {
                break missingId;
            }

            id = R.id.tv_wx_nickname;
            TextView tvWxNickname = rootView.findViewById(R.id.tv_wx_nickname);
            if (tvWxNickname == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups succeeded, so every argument is non-null
            // as the constructor's annotations require.
            return new ActivityAccountmsgBinding((RelativeLayout) rootView, accountInput, accountInputContainer, accountInputSend, addressImage, bindWxNext, headcircle, ivNextRenzheng, ivNickename, ivrenzheng, renzheng, moreAddress, moreEmail, morePhone, moreWx, rcertification, rheadiamge, rnickename, accountText, tvAccountBalance, bindAddressTitle, tvBindemail, tvBindemailTitle, tvBindphonenum, tvBindphonenumTitle, nickName, tvRealname, tvWxNickname);
        }
        // Converts the failing integer id into its full resource name in package:type/entry form,
        // so the message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
