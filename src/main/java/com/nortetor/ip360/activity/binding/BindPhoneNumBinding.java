/*
 * Gives typed access to the four input views of the activity_bind_phonum layout under a
 * LinearLayout root. Both inflate methods build the view tree and then call bind, which looks up
 * each child by id and either returns a populated binding or throws.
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

public final class BindPhoneNumBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button bindButton;
    @NonNull
    public final TextView sendCode;
    @NonNull
    public final EditText account;
    @NonNull
    public final EditText verifyCode;

    private BindPhoneNumBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind, @NonNull TextView btnSendCode, @NonNull EditText etAccount, @NonNull EditText etCercode) {
        this.rootView = rootView;
        this.bindButton = btnBind;
        this.sendCode = btnSendCode;
        this.account = etAccount;
        this.verifyCode = etCercode;
    }

    @NonNull
    public static BindPhoneNumBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; a null lookup skips to the throw with id still set, so the
        // message names the first missing view in the order btn_bind, btn_send_code, et_account,
        // et_cercode.
        int id;
        id = R.id.btn_bind;
        Button btnBind = rootView.findViewById(id);
        if (btnBind != null) {
            id = R.id.btn_send_code;
            TextView btnSendCode = rootView.findViewById(id);
            if (btnSendCode != null) {
                id = R.id.et_account;
                EditText etAccount = rootView.findViewById(id);
                if (etAccount != null) {
                    id = R.id.et_cercode;
                    EditText etCercode = rootView.findViewById(id);
                    if (etCercode != null) {
                        // The cast throws ClassCastException if the given root is not a
                        // LinearLayout, even when all four children are found.
                        return new BindPhoneNumBinding((LinearLayout) rootView, btnBind, btnSendCode, etAccount, etCercode);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BindPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindPhoneNumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while a non-null parent still
        // supplies layout parameters; attaching is done separately below, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_bind_phonum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
