/*
 * Binds the activity_photo_datail layout: a FrameLayout root holding location and time TextViews,
 * each with its own LinearLayout, and a PhotoView from the PhotoView library. bind looks up five
 * children by ID and uses the root itself for the parent field, so root and parent are one object.
 * Instances come only from inflate or bind, and creation fails with the first missing ID.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.nortetor.ip360.activity.R;

public final class PhotoDetailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final TextView location;
    @NonNull
    public final LinearLayout locationParent;
    /**
     * parent is the same object as root, not a separate child, because bind passes rootView for
     * both.
     */
    @NonNull
    public final FrameLayout parent;
    @NonNull
    public final TextView time;
    @NonNull
    public final LinearLayout timeParent;
    /**
     * Typed as the library's PhotoView, so a plain ImageView under mPhotoDetailView fails the
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final PhotoView photoView;

    /**
     * mPhotoDetailParent receives the root view, since bind passes the same FrameLayout twice.
     */
    private PhotoDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView mPhotoDetailLocation, @NonNull LinearLayout mPhotoDetailLocationParent, @NonNull FrameLayout mPhotoDetailParent, @NonNull TextView mPhotoDetailTime, @NonNull LinearLayout mPhotoDetailTimeParent, @NonNull PhotoView mPhotoDetailView) {
        this.root = rootView;
        this.location = mPhotoDetailLocation;
        this.locationParent = mPhotoDetailLocationParent;
        this.parent = mPhotoDetailParent;
        this.time = mPhotoDetailTime;
        this.timeParent = mPhotoDetailTimeParent;
        this.photoView = mPhotoDetailView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photo_datail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoDetailBinding bind(@NonNull View rootView) {
        // i follows the lookups in order: location, its parent layout, time, its parent layout,
        // then the PhotoView.
        int i = R.id.mPhotoDetailLocation;
        TextView location = rootView.findViewById(R.id.mPhotoDetailLocation);
        if (location != null) {
            i = R.id.mPhotoDetailLocationParent;
            LinearLayout locationParent = rootView.findViewById(R.id.mPhotoDetailLocationParent);
            if (locationParent != null) {
                // The cast runs after the first two lookups, so a root that is not a FrameLayout
                // throws ClassCastException only once location and locationParent were found. No
                // ID lookup is made for the parent field.
                FrameLayout parent = (FrameLayout) rootView;
                i = R.id.mPhotoDetailTime;
                TextView time = rootView.findViewById(R.id.mPhotoDetailTime);
                if (time != null) {
                    i = R.id.mPhotoDetailTimeParent;
                    LinearLayout timeParent = rootView.findViewById(R.id.mPhotoDetailTimeParent);
                    if (timeParent != null) {
                        i = R.id.mPhotoDetailView;
                        PhotoView photoView = rootView.findViewById(R.id.mPhotoDetailView);
                        if (photoView != null) {
                            return new PhotoDetailBinding(parent, location, locationParent, parent, time, timeParent, photoView);
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returns null, and names the ID held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
