package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * A view binding class for the layout R.layout.camera_bottom_bar.
 */
public final class CameraBottomBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The view btn_shutter_camera
     */
    @NonNull
    public final ImageButton btnShutterCamera;

    /**
     * The view btn_shutter_record
     */
    @NonNull
    public final ImageButton btnShutterRecord;

    private CameraBottomBarBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnShutterCamera, @NonNull ImageButton btnShutterRecord) {
        this.root = rootView;
        this.btnShutterCamera = btnShutterCamera;
        this.btnShutterRecord = btnShutterRecord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates the views in the layout.
     * @param inflater the LayoutInflater used to inflate the views.
     * @return the new views
     */
    @NonNull
    public static CameraBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the views in the layout.
     * @param inflater the LayoutInflater used to inflate the views.
     * @param parent the view group where the new views will be added.
     * @param attachToParent whether the new views will be added to
     * the parent.
     * @return the new views
     */
    @NonNull
    public static CameraBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. The root is added to it below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.camera_bottom_bar, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views found in the root.
     * @param rootView the view where the views are located.
     * @return the views
     * @throws NullPointerException if any required views are missing.
     */
    @NonNull
    public static CameraBottomBarBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup in progress, so a break reports the first shutter button that
        // is missing. The record button is never checked when the camera button is absent.
        missingId: {
            id = R.id.btn_shutter_camera;
            ImageButton btnShutterCamera = rootView.findViewById(id);
            if (btnShutterCamera == null) {
                break missingId;
            }

            id = R.id.btn_shutter_record;
            ImageButton btnShutterRecord = rootView.findViewById(id);
            if (btnShutterRecord == null) {
                break missingId;
            }

            // The inflated root must itself be a LinearLayout; any other root type fails here with
            // ClassCastException.
            return new CameraBottomBarBinding((LinearLayout) rootView, btnShutterCamera,
                    btnShutterRecord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
