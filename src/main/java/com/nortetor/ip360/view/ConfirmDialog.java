/*
 * Builds a confirm/cancel dialog whose text, colours, layout and button behaviour are set through
 * chained setters before it is shown. The setters only store values in fields. onCreate inflates
 * the chosen layout, and initViews copies those fields into whichever views that layout contains,
 * skipping any that are absent. onClick then runs the optional listeners, opens the agreement
 * screens or dismisses the dialog. Each dismissal resets the message and confirm text and posts an
 * event on the default EventBus.
 */
package com.nortetor.ip360.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.UserAgreementActivity;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ClickFilter;

import app.config.AppConstants;
import app.config.UrlConstants;

import org.greenrobot.eventbus.EventBus;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private String titleText = "温馨提示";
    private CharSequence message;
    private String cancelText = "取消";
    private String confirmText = "确定";
    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;
    private CheckBox checkBox;
    private TextView userAgreementView;
    private TextView privacyAgreementView;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;
    private Context context;
    /**
     * Inflated in onCreate, so a different layout must be set before the dialog is first shown.
     */
    private int layoutId = R.layout.dialog_confirm_cancle;
    private int cancelColor = 0xff333333;
    private int confirmColor = 0xff333333;
    /**
     * When true, a confirm click runs the listener but leaves the dialog open, and the caller must
     * dismiss it.
     */
    private boolean deferDismiss;
    private boolean hideCancel;
    /**
     * Applied to the button row in initViews. The default 0 equals View.VISIBLE.
     */
    private int visibility;
    private LinearLayout buttonLine;
    private int gravity = Gravity.CENTER;
    private View middleLine;

    public ConfirmDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must run after initViews, because it uses the views found there. The layout must contain the
     * confirm view, since its listener is set without a null check.
     */
    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        if (cancelButton != null) cancelButton.setOnClickListener(this);
    }

    /**
     * Each lookup returns null when the current layout lacks that id, so every view below is
     * guarded before use.
     */
    private void initViews() {
        middleLine = findViewById(R.id.dialog_middle_line);
        titleView = findViewById(R.id.dialog_c_c_title);
        messageView = findViewById(R.id.dialog_c_c_message);
        confirmButton = findViewById(R.id.dialog_c_c_confirm);
        cancelButton = findViewById(R.id.dialog_c_c_cancle);
        checkBox = findViewById(R.id.dialog_c_c_check);
        buttonLine = findViewById(R.id.dialog_c_c_line);
        userAgreementView = findViewById(R.id.dialog_user_agreement);
        privacyAgreementView = findViewById(R.id.dialog_privacy_agreement);
        // Fills the hint string resource with the app name taken from the Rong IMKit resources.
        TextView agreementHintView = findViewById(R.id.dialog_agreement_hint);
        if (agreementHintView != null) {
            agreementHintView.setText(context.getString(R.string.app_dialog_agreement_hint,
                    context.getString(io.rong.imkit.R.string.app_name)));
        }
        if (userAgreementView != null) {
            userAgreementView.setOnClickListener(this);
        }

        if (privacyAgreementView != null) {
            privacyAgreementView.setOnClickListener(this);
        }

        if (buttonLine != null) {
            buttonLine.setVisibility(visibility);
        }
        if (titleView != null) {
            titleView.setText(titleText);
        }
        if (messageView != null) {
            // A null or empty message leaves whatever text the layout already defines.
            if (message != null && !StringUtils.isEmpty(message.toString())) {
                messageView.setText(message);
            }
            messageView.setGravity(gravity);
        }
        if (cancelButton != null) {
            cancelButton.setText(cancelText);
            cancelButton.setTextColor(cancelColor);
        }
        if (confirmButton != null) {
            confirmButton.setText(confirmText);
            confirmButton.setTextColor(confirmColor);
        }

        // The divider is hidden only together with an existing cancel view, so a layout without a
        // cancel view keeps its divider.
        if (hideCancel) {
            if (cancelButton != null) {
                cancelButton.setVisibility(View.GONE);
                if (middleLine != null) middleLine.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns false when the layout has no checkbox.
     */
    public boolean isAgreementChecked() {
        return checkBox != null ? checkBox.isChecked() : false;
    }

    /**
     * Every close path in onClick comes through here, so the event is posted after both cancel and
     * confirm. Only message and confirmText go back to their defaults. The title, cancel text and
     * colours keep their values on a reused instance.
     */
    @Override
    public void dismiss() {
        message = "";
        confirmText = "确定";
        EventBus.getDefault().post(AppConstants.ACTION_PAY_CONFIRMATION);
        super.dismiss();
    }

    public ConfirmDialog hideCancelButton() {
        this.hideCancel = true;
        return this;
    }

    public ConfirmDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmDialog setTouchOutsideCancelable(boolean touchOutsideCancelable) {
        super.setCanceledOnTouchOutside(touchOutsideCancelable);
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    /**
     * Expects a View visibility constant such as View.GONE. It only takes effect when initViews
     * runs.
     */
    public ConfirmDialog setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    public ConfirmDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setConfirmColor(int confirmColor) {
        this.confirmColor = confirmColor;
        return this;
    }

    /**
     * Unlike the other setters, this returns void and cannot be chained.
     */
    public void setDeferDismiss(boolean deferDismiss) {
        this.deferDismiss = deferDismiss;
    }

    public ConfirmDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Drops the click entirely, with no listener call or dismissal, when ClickFilter does not
        // allow it.
        if (!ClickFilter.getInstance().isClickAllowed()) return;

        switch (v.getId()) {
            case R.id.dialog_c_c_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirmClick();
                }

                if (!deferDismiss) {
                    dismiss();
                }
                break;
            case R.id.dialog_c_c_cancle:
                if (cancelListener != null) {
                    cancelListener.onCancelClick();
                }
                // Cancel dismisses even when deferDismiss is set, because that flag only affects
                // the confirm button.
                dismiss();
                break;

            case R.id.dialog_user_agreement: //用户协议
                // Starts the agreement screen with no extras, unlike the privacy case below.
                Intent userIntent = new Intent(context, UserAgreementActivity.class);
                context.startActivity(userIntent);
                break;

            case R.id.dialog_privacy_agreement://隐私政策
                Intent policyIntent = new Intent(context, UserAgreementActivity.class);
                // The screen reads its heading and page address from the "title" and
                // "agreementUrl" extras.
                policyIntent.putExtra("title", "隐私保护政策");
                policyIntent.putExtra("agreementUrl", UrlConstants.PRIVACY_AGREEMENT_URL);
                context.startActivity(policyIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // A colour of 0 is fully transparent, so only the layout's own background is drawn.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initViews();
        bindListeners();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The only setter that also updates an already built view. An empty message is stored but does
     * not clear the text on screen.
     */
    public ConfirmDialog setMessage(CharSequence message) {
        this.message = message;
        if (this.message != null && !StringUtils.isEmpty(message.toString()) && messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * Only stored here. It reaches the message view when initViews runs during creation.
     */
    public ConfirmDialog setGravity(int gravity) {
        this.gravity = gravity;

        return this;
    }

    public ConfirmDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    @Override
    public void show() {
        // Skips the call when the dialog is already visible, so repeated show calls do not show it
        // twice.
        if (!this.isShowing()) {
            super.show();
        }
    }

    public ConfirmDialog apply() {
        return this;
    }

    public interface CancelListener {
        public abstract void onCancelClick();
    }

    public interface ConfirmListener {
        public abstract void onConfirmClick();
    }
}
