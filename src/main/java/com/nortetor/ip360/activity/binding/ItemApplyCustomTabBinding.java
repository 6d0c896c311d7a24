/*
 * Binds item_apply_custom_tab, whose whole layout is a single TextView. bind does no ID lookup: it
 * casts the given root and stores it as both the root and the textView field. inflate builds the
 * view and passes it to bind like the other bindings.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemApplyCustomTabBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    /**
     * The same object as root, so setting text here changes the view that getRoot returns.
     */
    @NonNull
    public final TextView textView;

    private ItemApplyCustomTabBinding(@NonNull TextView rootView, @NonNull TextView textview1) {
        this.root = rootView;
        this.textView = textview1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemApplyCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemApplyCustomTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_apply_custom_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemApplyCustomTabBinding bind(@NonNull View rootView) {
        // Unlike the lookup-based bindings, this fails fast with the message "rootView" when given
        // null, because there is no child ID to report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast needs the passed view itself to be a TextView. Any other view type throws
        // ClassCastException here.
        TextView textView = (TextView) rootView;

        return new ItemApplyCustomTabBinding((TextView) rootView, textView);
    }
}
