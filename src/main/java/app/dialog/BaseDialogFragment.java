/*
 * Base for dialog fragments that inflate a layout from getLayoutId, hook up optional cancel and
 * confirm views, then call initData and initView for subclasses. onCreateView wires the buttons
 * before the two hooks run. onStart later sizes the window to full width, places it at the gravity
 * from getGravity and gives it a transparent background. Both buttons dismiss by default;
 * subclasses override the click methods to act before or instead of dismissing.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.nortetor.ip360.activity.R;

public class BaseDialogFragment extends DialogFragment {
    protected Context context;

    protected View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the fragment's view is placed in the dialog, because window features
        // must be set before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(getLayoutId(), container, false);

        TextView cancleTv = rootView.findViewById(R.id.dialog_c_c_cancle);
        TextView confirmTv = rootView.findViewById(R.id.dialog_c_c_confirm);

        // A layout from getLayoutId may lack either button, so each listener is attached only when
        // its view exists.
        if (cancleTv != null) {
            cancleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelButtonClick(v);
                }
            });
        }


        if (confirmTv != null) {
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmButtonClick(v);
                }
            });
        }

        initData();

        initView();

        return rootView;
    }

    protected void initData() {

    }

    protected void initView() {

    }

    protected int getLayoutId() {
        return R.layout.dialog_base;
    }


    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = getGravity();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows
        // around the content.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }


    protected void onCancelButtonClick(View v) {
        dismiss();
    }

    protected void onConfirmButtonClick(View v) {
        dismiss();
    }
}
