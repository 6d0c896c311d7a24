/*
 * Login consent dialog that shows a fixed message with two tappable phrases, each opening
 * UserAgreementActivity. Its confirm and cancel taps are forwarded to listeners set by the caller.
 * onCreate sets the layout and a transparent window before setupViews finds the views and builds
 * the styled text, so setupViews depends on setContentView having run. The button handlers only
 * call the listeners, leaving dismissal and any login step to the caller.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.config.UrlConstants;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.UserAgreementActivity;

import java.util.List;

public class LoginConfirmDialog extends AlertDialog implements View.OnClickListener {

    private CancelListener cancelListener;

    private LoginConfirmDialog.ConfirmListener confirmListener;


    public LoginConfirmDialog(Context context) {
        super(context);
    }

    protected LoginConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected LoginConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    private void setupViews() {
        TextView mDLoginTitle = findViewById(R.id.mDLoginTitle);
        TextView mDLoginContent = findViewById(R.id.mDLoginContent);
        TextView mDLoginConfirm = findViewById(R.id.mDLoginConfirm);
        TextView mDLoginCancel = findViewById(R.id.mDLoginCancel);
        // The app name comes from the imported kit's string resources. It follows both linked
        // phrases, so its length does not shift the span offsets below.
        String content = "已阅读并同意 用户协议 和 隐私政策，我们将对你提供的账号进行验证。\n" + getContext().getString(io.rong.imkit.R.string.app_name) + "将严格保护你的个人信息安全。";
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(content);
        // 用户协议
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), UserAgreementActivity.class);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super leaves out the default underline and link color, so the phrase
                // is drawn in the app's blue instead.
                ds.setLinearText(false);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_3D79FB));
            }
        };
        // Offsets are character indices in content: 已 is 0 and the space after 同意 is 6, so 用户协议
        // covers 7 to 10 and the exclusive end is 11. Editing the text before this point means
        // recounting both spans.
        spannableBuilder.setSpan(userSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私政策
        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), UserAgreementActivity.class);
                // Unlike the user span, this one passes a title and the privacy URL as extras to
                // the same activity.
                intent.putExtra("title", "隐私保护政策");
                intent.putExtra("agreementUrl", UrlConstants.PRIVACY_POLICY_URL);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setLinearText(false);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_3D79FB));
            }
        };
        // Counting on, 11 is a space, 和 is 12 and 13 is a space, so 隐私政策 covers 14 to 17 with
        // exclusive end 18.
        spannableBuilder.setSpan(policySpan, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        mDLoginContent.setMovementMethod(LinkMovementMethod.getInstance());
        mDLoginContent.setText(spannableBuilder);
        mDLoginConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The null check lets the dialog be shown before any listener is set; a tap then
               // does nothing.
               if (confirmListener != null) {
                   confirmListener.onConfirmClick();
               }
            }
        });
        mDLoginCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelClick();
                }
            }
        });
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, whose findViewById calls would otherwise
        // return null.
        setContentView(R.layout.dialog_login_confirm);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setupViews();
        initExtra();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
    }

    private void initExtra() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
        super.onProvideKeyboardShortcuts(data, menu, deviceId);
    }



    public interface CancelListener{

        void onCancelClick();

    }

    public interface ConfirmListener {

        void onConfirmClick();

    }

}
