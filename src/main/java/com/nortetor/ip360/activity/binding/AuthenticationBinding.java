/*
 * Gives typed access to the views of the activity_authentication layout, whose root is a
 * ConstraintLayout. inflate creates the hierarchy and passes it to bind. bind looks up each
 * required view by id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException with that id's resource name. The included title block is not kept as a raw
 * View; bind wraps it in a TopTitleBinding2, so callers reach its children through topTitle.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class AuthenticationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout kongView;

    @NonNull
    public final TextView kongViewHint;

    @NonNull
    public final RefreshListView listView;

    @NonNull
    public final LinearLayout startCheck;

    /**
     * Nested binding for the included title bar, built from the view found under top_title.
     */
    @NonNull
    public final TopTitleBinding2 topTitle;

    private AuthenticationBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout kongView, @NonNull TextView kongViewHint,
            @NonNull RefreshListView listView, @NonNull LinearLayout startCheck,
            @NonNull TopTitleBinding2 topTitle) {
        this.rootView = rootView;
        this.kongView = kongView;
        this.kongViewHint = kongViewHint;
        this.listView = listView;
        this.startCheck = startCheck;
        this.topTitle = topTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand only when attachToParent is
        // true, which requires a non-null parent in that case.
        View root = inflater.inflate(R.layout.activity_authentication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthenticationBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the view that was not found; reaching the return means every lookup succeeded.
        missingId: {
            id = R.id.kong_view;
            LinearLayout kongView = rootView.findViewById(R.id.kong_view);
            if (kongView == null) {
                break missingId;
            }

            id = R.id.kong_view_hint;
            TextView kongViewHint = rootView.findViewById(R.id.kong_view_hint);
            if (kongViewHint == null) {
                break missingId;
            }

            id = R.id.listView;
            RefreshListView listView = rootView.findViewById(R.id.listView);
            if (listView == null) {
                break missingId;
            }

            id = R.id.start_check;
            LinearLayout startCheck = rootView.findViewById(R.id.start_check);
            if (startCheck == null) {
                break missingId;
            }

            id = R.id.top_title;
            View topTitle = rootView.findViewById(R.id.top_title);
            if (topTitle == null) {
                break missingId;
            }
            // The child binding is built only after the null check above; how views missing inside
            // the title block are handled is decided by TopTitleBinding2.bind.
            TopTitleBinding2 binding_topTitle = TopTitleBinding2.bind(topTitle);

            // The root is cast to ConstraintLayout, so a root of another class throws
            // ClassCastException here, after all lookups have succeeded.
            return new AuthenticationBinding((ConstraintLayout) rootView, kongView, kongViewHint,
                    listView, startCheck, binding_topTitle);
        }
        // For example, if listView were absent, id was last set to R.id.listView and the message
        // ends with its resource name, while the kong_view and kong_view_hint views already found
        // are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
