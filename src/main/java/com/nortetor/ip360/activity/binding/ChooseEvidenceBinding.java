/*
 * Gives typed access to three child views of the activity_choose_evidence layout: its
 * RefreshListView, the kong view and that view's hint. Each inflate method builds the view tree
 * and passes the root to bind. bind finds each child by id, casts the root to RelativeLayout and
 * returns an instance whose fields never change. If an id is not found, binding stops with a
 * NullPointerException that names that id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class ChooseEvidenceBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final RefreshListView chooseEvidenceLv;

    @androidx.annotation.NonNull
    public final LinearLayout kongView;

    @androidx.annotation.NonNull
    public final TextView kongViewHint;

    private ChooseEvidenceBinding(
            @androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull RefreshListView chooseEvidenceLv,
            @androidx.annotation.NonNull LinearLayout kongView,
            @androidx.annotation.NonNull TextView kongViewHint) {
        this.rootView = rootView;
        this.chooseEvidenceLv = chooseEvidenceLv;
        this.kongView = kongView;
        this.kongViewHint = kongViewHint;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ChooseEvidenceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChooseEvidenceBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root rather than the
        // parent. A given parent still shapes the root's layout parameters, and attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.activity_choose_evidence, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must not be null or addView
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ChooseEvidenceBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.choose_evidence_lv;
            RefreshListView chooseEvidenceLv = rootView.findViewById(id);
            if (chooseEvidenceLv == null) {
                break missingId;
            }

            id = R.id.kong_view;
            LinearLayout kongView = rootView.findViewById(id);
            if (kongView == null) {
                break missingId;
            }

            id = R.id.kong_view_hint;
            TextView kongViewHint = rootView.findViewById(id);
            if (kongViewHint == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound tree's root is not a RelativeLayout.
            return new ChooseEvidenceBinding((RelativeLayout) rootView, chooseEvidenceLv, kongView,
                    kongViewHint);
        }
        // Only reached by a break, so id holds the first lookup that came back null.
        // getResourceName gives its package:type/entry form, for example one ending in
        // id/kong_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
