/*
 * Wraps the view_line layout, which has no child views to look up, so the binding holds only its
 * root. inflate inflates the layout and passes it to bind, which just stores the view.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * view_line布局绑定类
 */
public final class ViewLineBinding implements ViewBinding {
    @NonNull
    private final View root;

    private ViewLineBinding(@NonNull View viewLineBinding) {
        root = viewLineBinding;
    }

    @NonNull
    public static ViewLineBinding bind(@NonNull View rootView) {
        // With no child lookups, a null rootView is the only failure bind checks; it throws
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any View is accepted, since nothing is cast or searched.
        return new ViewLineBinding(rootView);
    }

    @NonNull
    public static ViewLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
