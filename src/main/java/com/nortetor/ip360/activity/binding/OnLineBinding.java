/*
 * Binds activity_on_line, a LinearLayout root with a FrameLayout named container and a
 * LinearLayout named on_line_fragment. inflate creates the tree and passes it to bind. bind looks
 * up container first, then on_line_fragment, and builds the binding only if both exist. The first
 * missing ID is reported by resource name in a NullPointerException.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class OnLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The ID is the bare name container, and the field carries the same name.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout onLineFragment;

    private OnLineBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull LinearLayout onLineFragment) {
        this.root = rootView;
        this.container = container;
        this.onLineFragment = onLineFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OnLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_on_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnLineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up first, so if both views are missing the error names container.
            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            // The snake_case ID on_line_fragment fills the camelCase field onLineFragment.
            id = R.id.on_line_fragment;
            LinearLayout onLineFragment = rootView.findViewById(id);
            if (onLineFragment == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a LinearLayout. It is the same view
            // getRoot returns.
            return new OnLineBinding((LinearLayout) rootView, container, onLineFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
