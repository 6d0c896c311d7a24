/*
 * Sets one opacity on a view and, recursively, on every descendant, changing both each view's own
 * alpha and its background drawable's alpha.
 */
package com.dortetec.common.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AlphaView {
    public final Activity activity;
    public FrameLayout frameLayout;

    public AlphaView(Activity activity) {
        this.activity = activity;
    }

    public final void setAlpha(View view, float alpha) {
        if (view != null) {
            // mutate keeps a shared background drawable from fading in other views; alpha 0.5
            // becomes (int)127.5 = 127 on the drawable's 0 to 255 scale.
            if (view.getBackground() != null)
                view.getBackground().mutate().setAlpha((int) (alpha * 255));
            view.setAlpha(alpha);
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setAlpha(viewGroup.getChildAt(i), alpha);
                }

            }
        }
    }
}
