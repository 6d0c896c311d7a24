/*
 * Puts a hint label over a text field and hides the label whenever the field holds text. The
 * constructors chain into initView, which reads the styled attributes, inflates the child layout
 * into this container and wires listeners. An internal TextWatcher on the field forwards every
 * callback to at most one outside watcher, then sets the label's visibility from the current text.
 * setText also sets the label's visibility directly, so it matches before the field's own
 * callbacks run.
 */
package com.nortetor.ip360.entrust;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.nortetor.ip360.activity.R;

/**
 * EditText with a hint label that hides once text is entered
 */
public class CursorRightEditText extends LinearLayout {
    private TextView tvHint;
    private AppCompatEditText editText;
    private TextWatcher textWatcher;

    public CursorRightEditText(Context context) {
        this(context, null);
    }

    public CursorRightEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CursorRightEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating; for example 12dp at density 2.0 gives
     * 24.5, then 24px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initView(final Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CursorRightEditText);
        String hint = a.getString(R.styleable.CursorRightEditText_crtHint);
        // Missing attributes fall back to the color resources shown and to 12dp converted to
        // pixels.
        int hint_color = a.getColor(R.styleable.CursorRightEditText_crtPlaceholderColor, ContextCompat.getColor(context, R.color.color_c0c4cc));
        int hint_text_size = a.getDimensionPixelSize(R.styleable.CursorRightEditText_crtPlaceholderSize, dp2px(context, 12));

        int text_color = a.getColor(R.styleable.CursorRightEditText_crtInputTextColor, ContextCompat.getColor(context, R.color.color_222221));
        // Every attribute read must come before recycle, because the TypedArray cannot be used
        // afterwards.
        a.recycle();

        // Passing this as the root attaches the inflated children to this layout, so both lookups
        // below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.curcor_right_deit_text, this);
        editText = view.findViewById(R.id.cursor_right_editText_et_content);
        tvHint = view.findViewById(R.id.cursor_right_editText_tv_hint);

        if (hint != null && hint.length() > 0) {
            tvHint.setVisibility(VISIBLE);
            tvHint.setText(hint);
            tvHint.setTextColor(hint_color);
            // The pixel size is turned back into a dp value because setTextSize(float) takes
            // scaled units, not pixels.
            tvHint.setTextSize(px2dp(context, hint_text_size));
        } else {
            tvHint.setVisibility(GONE);
        }
        editText.setTextColor(text_color);
        // The input text reuses the placeholder size, so both texts match.
        editText.setTextSize(px2dp(context, hint_text_size));


        tvHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("================");
                // Clearing leaves the field empty, so the watcher below keeps the label visible.
                editText.setText("");
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
                // Runs after forwarding, so an empty or null sequence shows the label and any text
                // hides it.
                if (s != null && s.length() > 0) {
                    tvHint.setVisibility(GONE);
                } else {
                    tvHint.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        // Only one watcher is held; a new call replaces the previous one, and null stops
        // forwarding.
        this.textWatcher = textWatcher;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns the field's live Editable, not a copy.
     */
    public Editable getText() {
        return editText.getText();
    }

    public void setHintText(String hintText) {
        if (tvHint != null) {
            tvHint.setText(hintText);
        }
    }

    public void setText(CharSequence text) {
        // Null or empty text shows the label; any other text hides it.
        if (text != null && text.length() > 0) {
            tvHint.setVisibility(GONE);
        } else {
            tvHint.setVisibility(VISIBLE);
        }
        editText.setText(text);
    }
}
