/*
 * Wraps the ifly_layout_mnotice_image layout, a RelativeLayout root holding one ImageView, so
 * callers get the image view without their own lookup; inflate builds the tree and bind checks for
 * the child.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class IflyMnoticeImageBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView iflyMnoticeImageContainer;

    private IflyMnoticeImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iflyMnoticeImageContainer) {
        this.rootView = rootView;
        this.iflyMnoticeImageContainer = iflyMnoticeImageContainer;
    }

    @NonNull
    public static IflyMnoticeImageBinding bind(@NonNull View rootView) {
        // Only one lookup happens, so on failure the message always names
        // ifly_mnotice_image_container, in the form package:id/ifly_mnotice_image_container.
        int id;
        id = R.id.ifly_mnotice_image_container;
        ImageView iflyMnoticeImageContainer = rootView.findViewById(id);
        if (iflyMnoticeImageContainer != null) {
            // Throws ClassCastException if the root passed in is not a RelativeLayout, even when
            // the image view exists.
            return new IflyMnoticeImageBinding((RelativeLayout) rootView, iflyMnoticeImageContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IflyMnoticeImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IflyMnoticeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.ifly_layout_mnotice_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
