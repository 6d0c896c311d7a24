/*
 * Gives typed access to the fourteen views of the activity_findpwd layout, whose root is a
 * LinearLayout. Either inflate overload builds the layout and passes its root to bind, and bind
 * can also take an existing root. bind resolves the ids one at a time in a fixed order. At the
 * first id it cannot find, it throws an exception naming that id, so an instance exists only when
 * all fourteen views were found. The references are final and are set only by the private
 * constructor, which is called only from bind.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityFindpwdBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button nextButton;

    /**
     * Typed as TextView even though its id starts with btn. The lookup in bind accepts any
     * TextView, which includes a Button.
     */
    @NonNull
    public final TextView sendCodeText;

    @NonNull
    public final CheckBox newPwdCheckBox;

    @NonNull
    public final CheckBox newPwdAgainCheckBox;

    /**
     * Holds cb_newpwd_again_parent, and newPwdParent holds cb_newpwd_parent. Both are
     * LinearLayouts, separate from the two check boxes with similar ids.
     */
    @NonNull
    public final LinearLayout newPwdAgainParent;

    @NonNull
    public final LinearLayout newPwdParent;

    @NonNull
    public final EditText accountEdit;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final EditText newPwdEdit;

    @NonNull
    public final EditText newPwdAgainEdit;

    /**
     * The four clear images map in order to the ids mForgetPwdClear1 through mForgetPwdClear4, and
     * the digit in each field name matches the digit in its id.
     */
    @NonNull
    public final ImageView clearImage1;

    @NonNull
    public final ImageView clearImage2;

    @NonNull
    public final ImageView clearImage3;

    @NonNull
    public final ImageView clearImage4;

    /**
     * The parameter order follows the lookup order in bind, and several parameters are stored
     * under different names; for example, btnSendCode becomes sendCodeText and etCercode becomes
     * codeEdit. There are four EditTexts and four ImageViews of the same type, so swapping two of
     * them in the call from bind would still compile but would connect the wrong views.
     */
    private ActivityFindpwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
            @NonNull TextView btnSendCode, @NonNull CheckBox cbNewpwd,
            @NonNull CheckBox cbNewpwdAgain, @NonNull LinearLayout cbNewpwdAgainParent,
            @NonNull LinearLayout cbNewpwdParent, @NonNull EditText etAccount,
            @NonNull EditText etCercode, @NonNull EditText etNewpwd,
            @NonNull EditText etNewpwdAgain, @NonNull ImageView mForgetPwdClear1,
            @NonNull ImageView mForgetPwdClear2, @NonNull ImageView mForgetPwdClear3,
            @NonNull ImageView mForgetPwdClear4) {
        this.rootView = rootView;
        this.nextButton = btnNext;
        this.sendCodeText = btnSendCode;
        this.newPwdCheckBox = cbNewpwd;
        this.newPwdAgainCheckBox = cbNewpwdAgain;
        this.newPwdAgainParent = cbNewpwdAgainParent;
        this.newPwdParent = cbNewpwdParent;
        this.accountEdit = etAccount;
        this.codeEdit = etCercode;
        this.newPwdEdit = etNewpwd;
        this.newPwdAgainEdit = etNewpwdAgain;
        this.clearImage1 = mForgetPwdClear1;
        this.clearImage2 = mForgetPwdClear2;
        this.clearImage3 = mForgetPwdClear3;
        this.clearImage4 = mForgetPwdClear4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFindpwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFindpwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent. The parent is still passed so it can supply layout params.
        View root = inflater.inflate(R.layout.activity_findpwd, parent, false);
        // Calls addView directly, so a null parent with attachToParent set to true throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFindpwdBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id left at the id that failed. For
        // example, if et_newpwd is missing, the eight lookups before it succeed, the five after it
        // are skipped, and the message names et_newpwd.
        missingId: {
            id = R.id.btn_next;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_send_code;
            TextView btnSendCode = rootView.findViewById(id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.cb_newpwd;
            CheckBox cbNewpwd = rootView.findViewById(id);
            if (cbNewpwd == null) {
                break missingId;
            }

            id = R.id.cb_newpwd_again;
            CheckBox cbNewpwdAgain = rootView.findViewById(id);
            if (cbNewpwdAgain == null) {
                break missingId;
            }

            id = R.id.cb_newpwd_again_parent;
            LinearLayout cbNewpwdAgainParent = rootView.findViewById(id);
            if (cbNewpwdAgainParent == null) {
                break missingId;
            }

            id = R.id.cb_newpwd_parent;
            LinearLayout cbNewpwdParent = rootView.findViewById(id);
            if (cbNewpwdParent == null) {
                break missingId;
            }

            id = R.id.et_account;
            EditText etAccount = rootView.findViewById(id);
            if (etAccount == null) {
                break missingId;
            }

            id = R.id.et_cercode;
            EditText etCercode = rootView.findViewById(id);
            if (etCercode == null) {
                break missingId;
            }

            id = R.id.et_newpwd;
            EditText etNewpwd = rootView.findViewById(id);
            if (etNewpwd == null) {
                break missingId;
            }

            id = R.id.et_newpwd_again;
            EditText etNewpwdAgain = rootView.findViewById(id);
            if (etNewpwdAgain == null) {
                break missingId;
            }

            id = R.id.mForgetPwdClear1;
            ImageView mForgetPwdClear1 = rootView.findViewById(id);
            if (mForgetPwdClear1 == null) {
                break missingId;
            }

            id = R.id.mForgetPwdClear2;
            ImageView mForgetPwdClear2 = rootView.findViewById(id);
            if (mForgetPwdClear2 == null) {
                break missingId;
            }

            id = R.id.mForgetPwdClear3;
            ImageView mForgetPwdClear3 = rootView.findViewById(id);
            if (mForgetPwdClear3 == null) {
                break missingId;
            }

            id = R.id.mForgetPwdClear4;
            ImageView mForgetPwdClear4 = rootView.findViewById(id);
            if (mForgetPwdClear4 == null) {
                break missingId;
            }

            // The root of the layout must be a LinearLayout; any other type fails here with
            // ClassCastException after all fourteen lookups have succeeded.
            return new ActivityFindpwdBinding((LinearLayout) rootView, btnNext, btnSendCode,
                    cbNewpwd, cbNewpwdAgain, cbNewpwdAgainParent, cbNewpwdParent, etAccount,
                    etCercode, etNewpwd, etNewpwdAgain, mForgetPwdClear1, mForgetPwdClear2,
                    mForgetPwdClear3, mForgetPwdClear4);
        }
        // Converts the id that failed into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
