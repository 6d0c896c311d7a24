/*
 * Binds the home_translist layout to a MainActionBar, a LinearLayout, two TextViews and a
 * ViewPager held in final fields. The inflate methods feed the inflated view to bind, which checks
 * every id in order and only then builds the instance through the private constructor; a missing
 * id throws a NullPointerException that names the first one not found.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.MainActionBar;

public final class HomeTranslistBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final MainActionBar actionBar;

    @androidx.annotation.NonNull
    public final LinearLayout line;

    @androidx.annotation.NonNull
    public final TextView leftText;

    @androidx.annotation.NonNull
    public final TextView rightText;

    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    /**
     * Private; bind is the only caller and passes the two TextViews as leftText then rightText, an
     * order that must match this parameter list.
     */
    private HomeTranslistBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull MainActionBar actionBar, @androidx.annotation.NonNull LinearLayout line, @androidx.annotation.NonNull TextView leftText, @androidx.annotation.NonNull TextView rightText, @androidx.annotation.NonNull ViewPager viewPager) {
        this.root = rootView;
        this.actionBar = actionBar;
        this.line = line;
        this.leftText = leftText;
        this.rightText = rightText;
        this.viewPager = viewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @androidx.annotation.NonNull
    public static HomeTranslistBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HomeTranslistBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is the layout root. Attaching is
        // done by hand only when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.home_translist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static HomeTranslistBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view leaves the block with its id, which the thrown error then names.
        int id;
        missingId: {
            // Checked first: if actionbar_tranlist is absent, the error names it and none of the
            // later ids are looked up.
            id = R.id.actionbar_tranlist;
            MainActionBar actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.line;
            LinearLayout line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_left_text;
            TextView leftText = rootView.findViewById(id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.tv_right_text;
            TextView rightText = rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout for this cast to succeed, which matches the
            // type getRoot returns.
            return new HomeTranslistBinding((LinearLayout) rootView, actionBar, line, leftText,
                    rightText, viewPager);
        }
        // Resolves the id kept from the failed lookup, for example tv_right_text when only that
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
