package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * A view binding for the {@code rv_item_local_video_layout} layout
 */
public final class RvItemLocalVideoBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox itemCheckBox;

    @NonNull
    public final ImageView itemThumbnail;

    private RvItemLocalVideoBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CheckBox itemCheckBox,
            @NonNull ImageView itemThumbnail) {
        this.rootView = rootView;
        this.itemCheckBox = itemCheckBox;
        this.itemThumbnail = itemThumbnail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link RvItemLocalVideoBinding}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The new instance of the binding.
     */
    @NonNull
    public static RvItemLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of {@link RvItemLocalVideoBinding}.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view that this layout will be attached to.
     * @param attachToParent Whether to attach this layout to the parent immediately.
     * @return The new instance of the binding.
     */
    @NonNull
    public static RvItemLocalVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_local_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the corresponding instance of {@link RvItemLocalVideoBinding}.
     *
     * @param rootView The root of the corresponding layout.
     * @return The binding of the corresponding layout.
     */
    @NonNull
    public static RvItemLocalVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.local_video_item_cb;
            CheckBox itemCheckBox = rootView.findViewById(R.id.local_video_item_cb);
            if (itemCheckBox == null) {
                break missingId;
            }

            id = R.id.local_video_item_thumbnail;
            ImageView itemThumbnail = rootView.findViewById(R.id.local_video_item_thumbnail);
            if (itemThumbnail == null) {
                break missingId;
            }

            return new RvItemLocalVideoBinding((RelativeLayout) rootView, itemCheckBox, itemThumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
