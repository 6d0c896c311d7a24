/*
 * Binds activity_rong_main: a FrameLayout root holding a FrameLayout parent view and a TextView.
 * inflate builds the tree unattached, optionally attaches it, and passes it to bind. bind looks up
 * the two IDs in order and constructs the binding once both are found. If one is missing, it
 * throws with that ID's resource name.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class RongMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * A FrameLayout inside the FrameLayout root. This field holds the inner one, and getRoot
     * returns the outer one.
     */
    @NonNull
    public final FrameLayout rongMainParent;

    @NonNull
    public final TextView rongMainSend;

    private RongMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mRongMainParent,
            @NonNull TextView mRongMainSend) {
        this.root = rootView;
        this.rongMainParent = mRongMainParent;
        this.rongMainSend = mRongMainSend;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RongMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RongMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false means the view passed to bind is this layout's root, even when a
        // parent is given.
        View root = inflater.inflate(R.layout.activity_rong_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RongMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The local keeps the ID's spelling, mRongMainParent, but it is stored in the field
            // rongMainParent.
            id = R.id.mRongMainParent;
            FrameLayout mRongMainParent = rootView.findViewById(id);
            if (mRongMainParent == null) {
                break missingId;
            }

            id = R.id.mRongMainSend;
            TextView rongMainSend = rootView.findViewById(id);
            if (rongMainSend == null) {
                break missingId;
            }

            // Casting to FrameLayout requires the layout's top view to be a FrameLayout.
            return new RongMainBinding((FrameLayout) rootView, mRongMainParent, rongMainSend);
        }
        // Names the first missing ID in lookup order. If both are absent, that is mRongMainParent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
