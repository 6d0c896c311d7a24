/*
 * Binds the activity_notar_ex_pay layout: a RelativeLayout root holding two buttons, four
 * checkboxes, three RelativeLayout rows, several images, an amount TextView and a result area.
 * inflate always inflates the layout detached, adds the root to a parent only on request, and then
 * calls bind. bind looks up eighteen views by ID in alphabetical ID order and stops at the first
 * missing one with a NullPointerException naming it. Otherwise it passes the views, in the same
 * order, to the private constructor, and callers read them through the public final fields.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

public final class ActivityNotarExPayBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot; bind's cast means the layout must have a RelativeLayout at its root.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView alipayImg;

    @androidx.annotation.NonNull
    public final Button btnNext;

    /**
     * Typed as ImageView, not Button; it is bound from ID btn_payresult_back.
     */
    @androidx.annotation.NonNull
    public final ImageView btnPayresultBack;

    @androidx.annotation.NonNull
    public final Button btnSure;

    @androidx.annotation.NonNull
    public final CheckBox cbCheckboxWeixin;

    @androidx.annotation.NonNull
    public final CheckBox cbCheckboxYl;

    @androidx.annotation.NonNull
    public final CheckBox cbCheckboxYuE;

    @androidx.annotation.NonNull
    public final CheckBox cbCheckboxZfb;

    /**
     * Field names differ from the IDs here: payresultIvStatus, payresultTvStatus and
     * payresultTvStatusFinish come from payresult_iv_stutas, payresult_tv_stutas and
     * payresult_tv_stutas_finish, so searching by ID will not find these fields.
     */
    @androidx.annotation.NonNull
    public final ImageView payresultIvStatus;

    /**
     * Bound from ID payresult_rl; the view there is a LinearLayout.
     */
    @androidx.annotation.NonNull
    public final LinearLayout payresultLayout;

    @androidx.annotation.NonNull
    public final TextView payresultTvStatus;

    @androidx.annotation.NonNull
    public final TextView payresultTvStatusFinish;

    @androidx.annotation.NonNull
    public final RelativeLayout relativeWx;

    @androidx.annotation.NonNull
    public final RelativeLayout relativeYuE;

    @androidx.annotation.NonNull
    public final RelativeLayout relativeZfb;

    @androidx.annotation.NonNull
    public final TextView tvMoney;

    @androidx.annotation.NonNull
    public final ImageView wechatImg;

    @androidx.annotation.NonNull
    public final ImageView yuEImg;

    /**
     * Parameters arrive in the order bind finds the views; the payresult parameters keep the ID
     * spelling and are stored under the renamed fields.
     */
    private ActivityNotarExPayBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageView alipayImg,
            @androidx.annotation.NonNull Button btnNext,
            @androidx.annotation.NonNull ImageView btnPayresultBack,
            @androidx.annotation.NonNull Button btnSure,
            @androidx.annotation.NonNull CheckBox cbCheckboxWeixin,
            @androidx.annotation.NonNull CheckBox cbCheckboxYl,
            @androidx.annotation.NonNull CheckBox cbCheckboxYuE,
            @androidx.annotation.NonNull CheckBox cbCheckboxZfb,
            @androidx.annotation.NonNull ImageView payresultIvStutas,
            @androidx.annotation.NonNull LinearLayout payresultRl,
            @androidx.annotation.NonNull TextView payresultTvStutas,
            @androidx.annotation.NonNull TextView payresultTvStutasFinish,
            @androidx.annotation.NonNull RelativeLayout relativeWx,
            @androidx.annotation.NonNull RelativeLayout relativeYuE,
            @androidx.annotation.NonNull RelativeLayout relativeZfb, @androidx.annotation.NonNull TextView tvMoney,
            @androidx.annotation.NonNull ImageView wechatImg, @androidx.annotation.NonNull ImageView yuEImg) {
        this.rootView = rootView;
        this.alipayImg = alipayImg;
        this.btnNext = btnNext;
        this.btnPayresultBack = btnPayresultBack;
        this.btnSure = btnSure;
        this.cbCheckboxWeixin = cbCheckboxWeixin;
        this.cbCheckboxYl = cbCheckboxYl;
        this.cbCheckboxYuE = cbCheckboxYuE;
        this.cbCheckboxZfb = cbCheckboxZfb;
        // Each of these four assignments maps an ID-named parameter to a differently named field.
        this.payresultIvStatus = payresultIvStutas;
        this.payresultLayout = payresultRl;
        this.payresultTvStatus = payresultTvStutas;
        this.payresultTvStatusFinish = payresultTvStutasFinish;
        this.relativeWx = relativeWx;
        this.relativeYuE = relativeYuE;
        this.relativeZfb = relativeZfb;
        this.tvMoney = tvMoney;
        this.wechatImg = wechatImg;
        this.yuEImg = yuEImg;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityNotarExPayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToParent false, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityNotarExPayBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the returned View is the layout root; the parent only shapes its
        // layout params.
        View root = inflater.inflate(R.layout.activity_notar_ex_pay, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true; the root is added before
            // bind checks any view.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityNotarExPayBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the ID of the lookup in progress so the error path can name the first missing
        // view.
        int id;
        // A break from any of the eighteen checks skips the constructor call and falls through to
        // the throw below the block.
        missingId: {
            // Each step sets id, searches the tree under rootView and breaks on null. The declared
            // type must match the view class in the layout, or the assignment throws
            // ClassCastException.
            id = R.id.alipay_img;
            ImageView alipayImg = rootView.findViewById(id);
            if (alipayImg == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_payresult_back;
            ImageView btnPayresultBack = rootView.findViewById(id);
            if (btnPayresultBack == null) {
                break missingId;
            }

            id = R.id.btn_sure;
            Button btnSure = rootView.findViewById(id);
            if (btnSure == null) {
                break missingId;
            }

            // The four checkboxes are looked up independently; nothing here links their checked
            // states.
            id = R.id.cb_checkbox_weixin;
            CheckBox cbCheckboxWeixin = rootView.findViewById(id);
            if (cbCheckboxWeixin == null) {
                break missingId;
            }

            id = R.id.cb_checkbox_yl;
            CheckBox cbCheckboxYl = rootView.findViewById(id);
            if (cbCheckboxYl == null) {
                break missingId;
            }

            id = R.id.cb_checkbox_yu_e;
            CheckBox cbCheckboxYuE = rootView.findViewById(id);
            if (cbCheckboxYuE == null) {
                break missingId;
            }

            id = R.id.cb_checkbox_zfb;
            CheckBox cbCheckboxZfb = rootView.findViewById(id);
            if (cbCheckboxZfb == null) {
                break missingId;
            }

            id = R.id.payresult_iv_stutas;
            ImageView payresultIvStutas = rootView.findViewById(id);
            if (payresultIvStutas == null) {
                break missingId;
            }

            id = R.id.payresult_rl;
            LinearLayout payresultRl = rootView.findViewById(id);
            if (payresultRl == null) {
                break missingId;
            }

            id = R.id.payresult_tv_stutas;
            TextView payresultTvStutas = rootView.findViewById(id);
            if (payresultTvStutas == null) {
                break missingId;
            }

            id = R.id.payresult_tv_stutas_finish;
            TextView payresultTvStutasFinish = rootView.findViewById(id);
            if (payresultTvStutasFinish == null) {
                break missingId;
            }

            id = R.id.relative_wx;
            RelativeLayout relativeWx = rootView.findViewById(id);
            if (relativeWx == null) {
                break missingId;
            }

            id = R.id.relative_yu_e;
            RelativeLayout relativeYuE = rootView.findViewById(id);
            if (relativeYuE == null) {
                break missingId;
            }

            id = R.id.relative_zfb;
            RelativeLayout relativeZfb = rootView.findViewById(id);
            if (relativeZfb == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.wechat_img;
            ImageView wechatImg = rootView.findViewById(id);
            if (wechatImg == null) {
                break missingId;
            }

            id = R.id.yu_e_img;
            ImageView yuEImg = rootView.findViewById(id);
            if (yuEImg == null) {
                break missingId;
            }

            // Runs only after all eighteen lookups succeed; arguments must stay in constructor
            // order, because several share a type and a swap would still compile.
            return new ActivityNotarExPayBinding((RelativeLayout) rootView, alipayImg, btnNext,
                    btnPayresultBack, btnSure, cbCheckboxWeixin, cbCheckboxYl, cbCheckboxYuE,
                    cbCheckboxZfb, payresultIvStutas, payresultRl, payresultTvStutas,
                    payresultTvStutasFinish, relativeWx, relativeYuE, relativeZfb, tvMoney,
                    wechatImg, yuEImg);
        }
        // If tv_money is absent, for instance, every earlier lookup has succeeded and id still
        // equals R.id.tv_money, so the message ends with id/tv_money.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
