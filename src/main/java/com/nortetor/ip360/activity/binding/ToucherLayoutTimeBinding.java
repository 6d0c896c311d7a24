/*
 * Binds the toucherlayout_time layout, whose FrameLayout root holds an ImageView, a LinearLayout
 * and a TextView. bind finds the three views by ID and stops with a NullPointerException naming
 * the first missing ID. The inflate overloads inflate the layout unattached before calling bind.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

public final class ToucherLayoutTimeBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot; typed FrameLayout because bind casts the root to it.
     */
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView limitHideImage;

    @androidx.annotation.NonNull
    public final LinearLayout limitTimeLayout;

    @androidx.annotation.NonNull
    public final TextView limitTimeText;

    /**
     * Parameters keep the ID names: iv_limit_hide, ll_limit_time and tv_limit_time are stored in
     * limitHideImage, limitTimeLayout and limitTimeText.
     */
    private ToucherLayoutTimeBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull ImageView ivLimitHide,
            @androidx.annotation.NonNull LinearLayout llLimitTime,
            @androidx.annotation.NonNull TextView tvLimitTime) {
        this.rootView = rootView;
        this.limitHideImage = ivLimitHide;
        this.limitTimeLayout = llLimitTime;
        this.limitTimeText = tvLimitTime;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ToucherLayoutTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ToucherLayoutTimeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root comes back and is attached below only on
        // request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.toucherlayout_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ToucherLayoutTimeBinding bind(@androidx.annotation.NonNull View rootView) {
        // Set before each lookup so a break leaves it naming the missing view.
        int id;
        missingId: {
            // Lookups run in this order; the first null one decides which ID the error reports.
            id = R.id.iv_limit_hide;
            ImageView ivLimitHide = rootView.findViewById(id);
            if (ivLimitHide == null) {
                break missingId;
            }

            id = R.id.ll_limit_time;
            LinearLayout llLimitTime = rootView.findViewById(id);
            if (llLimitTime == null) {
                break missingId;
            }

            id = R.id.tv_limit_time;
            TextView tvLimitTime = rootView.findViewById(id);
            if (tvLimitTime == null) {
                break missingId;
            }

            // Reached only when all three views exist; the cast throws ClassCastException if the
            // root is not a FrameLayout.
            return new ToucherLayoutTimeBinding((FrameLayout) rootView, ivLimitHide, llLimitTime,
                    tvLimitTime);
        }
        // Without tv_limit_time, for example, the first two lookups succeed and the message ends
        // with id/tv_limit_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
