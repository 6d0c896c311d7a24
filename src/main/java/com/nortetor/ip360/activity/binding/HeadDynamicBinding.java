/*
 * Binds the head_dynamic layout, a LinearLayout that contains an EditText, a GridView and an
 * ImageView. bind looks up the three ids in the order edit text, grid, icon, leaving a labeled
 * block at the first miss so that the thrown NullPointerException names that id. Otherwise all
 * three are stored in public final fields whose names differ from their ids.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class HeadDynamicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText findEvidenceEditText;

    @NonNull
    public final GridView headGridView;

    @NonNull
    public final ImageView searchIcon;

    private HeadDynamicBinding(@NonNull LinearLayout rootView, @NonNull EditText etFindEvidence,
                               @NonNull GridView headGv, @NonNull ImageView ivSearch) {
        this.rootView = rootView;
        this.findEvidenceEditText = etFindEvidence;
        this.headGridView = headGv;
        this.searchIcon = ivSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadDynamicBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; if attachToParent is true, addView below attaches it,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.head_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadDynamicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // If a layout lacks both et_find_evidence and iv_search, only et_find_evidence is
            // reported, because the block is left at the first miss.
            id = R.id.et_find_evidence;
            EditText etFindEvidence = rootView.findViewById(id);
            if (etFindEvidence == null) {
                break missingId;
            }

            id = R.id.head_gv;
            GridView headGv = rootView.findViewById(id);
            if (headGv == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            // Reached only when all three views exist; the root must be a LinearLayout for the
            // cast to succeed.
            return new HeadDynamicBinding((LinearLayout) rootView, etFindEvidence, headGv,
                    ivSearch);
        }
        // Only a break from the block reaches here, with id set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
