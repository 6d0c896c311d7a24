/*
 * Gives typed access to six views of the activity_rebind_phonum2 layout: two buttons, two edit
 * texts and two text views under a LinearLayout root. Either inflate overload builds the layout
 * and passes its root to bind, and bind can also take an existing root. bind looks up each id in
 * turn and throws an exception naming the first id it cannot find. The instance is created only
 * after every lookup has succeeded.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityRebindPhonum2Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bindButton;

    @NonNull
    public final Button sendCodeButton;

    @NonNull
    public final EditText accountEdit;

    @NonNull
    public final EditText codeEdit;

    /**
     * codeText holds tv_yanzhengma and accountText holds tv_zhanghao. The field names do not
     * follow the ids, so check the constructor when tracing a field back to its id.
     */
    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView accountText;

    /**
     * The argument order must match the call at the end of bind. The two Buttons, two EditTexts
     * and two TextViews each share a type, so a swap within a pair would compile but would connect
     * the wrong views.
     */
    private ActivityRebindPhonum2Binding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
            @NonNull Button btnSendCode, @NonNull EditText etAccount,
            @NonNull EditText etCercode, @NonNull TextView tvYanzhengma,
            @NonNull TextView tvZhanghao) {
        this.rootView = rootView;
        this.bindButton = btnBind;
        this.sendCodeButton = btnSendCode;
        this.accountEdit = etAccount;
        this.codeEdit = etCercode;
        this.codeText = tvYanzhengma;
        this.accountText = tvZhanghao;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRebindPhonum2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRebindPhonum2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root for bind. The parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.activity_rebind_phonum2, parent, false);
        // With attachToParent set to true, a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRebindPhonum2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id left at the id that failed. For example, if
        // tv_yanzhengma is missing, the first four lookups succeed and tv_zhanghao is never tried.
        missingId: {
            id = R.id.btn_bind;
            Button btnBind = rootView.findViewById(id);
            if (btnBind == null) {
                break missingId;
            }

            // The same btn_send_code id is bound as a TextView in ActivityFindpwdBinding. Here it
            // is assigned to a Button, so a view with this id that is not a Button would fail with
            // ClassCastException.
            id = R.id.btn_send_code;
            Button btnSendCode = rootView.findViewById(id);
            if (btnSendCode == null) {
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

            id = R.id.tv_yanzhengma;
            TextView tvYanzhengma = rootView.findViewById(id);
            if (tvYanzhengma == null) {
                break missingId;
            }

            id = R.id.tv_zhanghao;
            TextView tvZhanghao = rootView.findViewById(id);
            if (tvZhanghao == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityRebindPhonum2Binding((LinearLayout) rootView, btnBind, btnSendCode,
                    etAccount, etCercode, tvYanzhengma, tvZhanghao);
        }
        // Reports the id that failed by its full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
