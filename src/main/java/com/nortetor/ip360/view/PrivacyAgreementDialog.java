/*
 * Shows the privacy agreement text with two red, non-underlined links that open
 * UserAgreementActivity, plus confirm and cancel buttons. onCreate sets the layout and a
 * transparent window background, builds the linked text, then binds both buttons to this object's
 * onClick. The listeners and deferDismiss are read when a button is clicked, so they can be set
 * before or after show(). The listener setters and setCloseOnTouchOutside return this so calls can
 * be chained.
 */
package com.nortetor.ip360.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.UserAgreementActivity;

import app.config.UrlConstants;

public class PrivacyAgreementDialog extends AlertDialog implements View.OnClickListener {
    private Context context;

    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton, cancelButton;

    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    /**
     * When true, confirm runs its listener but leaves the dialog open for the caller to dismiss;
     * cancel always dismisses.
     */
    private boolean deferDismiss;

    public PrivacyAgreementDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return self();
    }

    public PrivacyAgreementDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return self();
    }

    public PrivacyAgreementDialog setCloseOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        return self();
    }

    public void setDeferDismiss(boolean deferDismiss) {
        this.deferDismiss = deferDismiss;
    }

    public PrivacyAgreementDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because that method finds the views
        // inside this layout.
        self().setContentView(R.layout.dialog_agreement_open_app);
        self().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
        bindClickListeners();
        // Reads the window's layout params and applies them back unchanged.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
    }
    private void initViews() {
        titleView = findViewById(R.id.dialog_c_c_title);
        messageView  = findViewById(R.id.dialog_c_c_message);
        confirmButton  = findViewById(R.id.dialog_c_c_confirm);
        cancelButton = findViewById(R.id.dialog_c_c_cancle);
        // The resource string must contain the four-character phrase searched for below; indexOf
        // would return -1 otherwise and give an invalid span range. The second link always covers
        // the four characters just before the last one. For a 100-character string that is indices
        // 95 to 98 (end 99 exclusive).
        final String content = context.getString(R.string.privacy_content);
        SpannableStringBuilder spStr = new SpannableStringBuilder();
        spStr.append(content);
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // This link opens the activity with no extras; the second link passes a title and
                // the privacy URL instead.
                Intent intent = new Intent(context, UserAgreementActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips ClickableSpan's default link color and underline; the
                // ForegroundColorSpan added next supplies the red color.
                ds.setUnderlineText(false);
            }
        }, content.indexOf("服务协议"), content.indexOf("服务协议") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_red)),
                content.indexOf("服务协议"), content.indexOf("服务协议") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, UserAgreementActivity.class);
                intent.putExtra("title", "隐私保护政策");
                intent.putExtra("agreementUrl", UrlConstants.PRIVACY_AGREEMENT_URL);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, content.length()-5, content.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color_red)),
                content.length()-5, content.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // would not respond.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spStr);
    }

    @Override
    public void show() {
        // Returns early if already visible, so repeated show() calls have no effect.
        if (isShowing()) return;
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Both buttons share this handler and are told apart by view id. Confirm notifies its
        // listener and dismisses unless deferDismiss is set. Cancel notifies its listener and
        // always dismisses.
        switch (v.getId()) {
            case R.id.dialog_c_c_confirm:
                if (self().confirmListener != null) {
                    self().confirmListener.onConfirmClick();
                }
                if (!deferDismiss) {
                    self().dismiss();
                }
                break;
            case R.id.dialog_c_c_cancle:
                if (self().cancelListener != null) {
                    self().cancelListener.onCancelClick();
                }
                self().dismiss();
                break;
        }
    }

    public PrivacyAgreementDialog self() {
        return this;
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(this);
        // Only the cancel button is null-checked, so the layout may leave it out but must contain
        // the confirm button.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
    }

    public interface ConfirmListener {
        void onConfirmClick();
    }

    public interface CancelListener {
        void onCancelClick();
    }

}
