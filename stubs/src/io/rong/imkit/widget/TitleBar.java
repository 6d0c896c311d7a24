// Part of the RongCloud IMKit stand-in (not served): the title bar of RongBaseActivity: a back
// button, the title (or, while the other side types, a typing line) and a right-hand button.
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {
    private final TextView back;
    private final TextView title;
    private final TextView typing;
    private final TextView right;

    public TitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8));
        back = label(context, "<");
        addView(back);
        FrameLayout middle = new FrameLayout(context);
        title = label(context, "");
        typing = label(context, "");
        typing.setVisibility(GONE);
        middle.addView(title);
        middle.addView(typing);
        addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        right = label(context, "...");
        addView(right);
    }

    private static TextView label(Context context, String text) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextColor(Color.WHITE);
        v.setTextSize(18);
        v.setPadding(24, 24, 24, 24);
        return v;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public View getMiddleView() {
        return title;
    }

    public View getTypingView() {
        return typing;
    }

    public void setTyping(int resId) {
        typing.setText(resId);
    }

    public View getRightView() {
        return right;
    }

    public void setRightVisible(boolean visible) {
        right.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        back.setOnClickListener(v -> listener.onBackClick());
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
