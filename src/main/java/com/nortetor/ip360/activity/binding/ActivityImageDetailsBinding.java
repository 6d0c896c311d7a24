/*
 * Binds the activity_image_details layout. bind finds the included title layout and the
 * HackyViewPager by ID, wraps the title in a TopTitleWhiteBinding and builds the object. The
 * inflate overloads only inflate the layout and then call bind. A missing view ends in a
 * NullPointerException naming its ID.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.invoices.imageshow.HackyViewPager;

public final class ActivityImageDetailsBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding for the included title layout, not a view.
     */
    @androidx.annotation.NonNull
    public final TopTitleWhiteBinding imageDetailShowTop;

    @androidx.annotation.NonNull
    public final HackyViewPager imageViewPager;

    private ActivityImageDetailsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TopTitleWhiteBinding mImageDetailShowTop,
            @androidx.annotation.NonNull HackyViewPager mImageViewPager) {
        this.rootView = rootView;
        this.imageDetailShowTop = mImageDetailShowTop;
        this.imageViewPager = mImageViewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityImageDetailsBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityImageDetailsBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root; attaching, when
        // requested, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_image_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityImageDetailsBinding bind(@androidx.annotation.NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.mImageDetailShowTop;
            View mImageDetailShowTop = rootView.findViewById(id);
            if (mImageDetailShowTop == null) {
                break missingId;
            }
            // The included layout is bound as soon as it is found, before the pager lookup.
            TopTitleWhiteBinding binding_mImageDetailShowTop = TopTitleWhiteBinding.bind(mImageDetailShowTop);

            id = R.id.mImageViewPager;
            HackyViewPager imageViewPager = rootView.findViewById(id);
            if (imageViewPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new ActivityImageDetailsBinding((ConstraintLayout) rootView,
                    binding_mImageDetailShowTop, imageViewPager);
        }
        // A root without mImageViewPager, for example, yields a message ending in
        // id/mImageViewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
