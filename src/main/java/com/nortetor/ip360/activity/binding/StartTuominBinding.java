package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * A view binding class for the layout R.layout.activity_starttuomin.
 */
public final class StartTuominBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The view btn_next
     */
    @NonNull
    public final Button btnNext;

    /**
     * The view et_remark
     */
    @NonNull
    public final EditText etRemark;

    /**
     * The view et_remark_tv
     */
    @NonNull
    public final TextView etRemarkTv;

    /**
     * The view et_right_namme
     */
    @NonNull
    public final EditText etRightName;

    /**
     * The view et_right_namme_tv
     */
    @NonNull
    public final TextView etRightNameTv;

    /**
     * The root view itself
     */
    @NonNull
    public final LinearLayout outsideView;

    private StartTuominBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
            @NonNull EditText etRemark, @NonNull TextView etRemarkTv,
            @NonNull EditText etRightNamme, @NonNull TextView etRightNammeTv,
            @NonNull LinearLayout outsideView) {
        this.root = rootView;
        this.btnNext = btnNext;
        this.etRemark = etRemark;
        this.etRemarkTv = etRemarkTv;
        this.etRightName = etRightNamme;
        this.etRightNameTv = etRightNammeTv;
        this.outsideView = outsideView;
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
    public static StartTuominBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static StartTuominBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that it can supply layout parameters for the root's layout
        // attributes. With attach set to false, the inflater returns the inflated root itself
        // rather than the parent, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_starttuomin, parent, false);
        // parent must be non-null when attachToParent is true.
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
    public static StartTuominBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id naming the first required view not found. Views after it are not checked.
        missingId: {
            id = R.id.btn_next;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.et_remark;
            EditText etRemark = rootView.findViewById(id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.et_remark_tv;
            TextView etRemarkTv = rootView.findViewById(id);
            if (etRemarkTv == null) {
                break missingId;
            }

            id = R.id.et_right_namme;
            EditText etRightNamme = rootView.findViewById(id);
            if (etRightNamme == null) {
                break missingId;
            }

            id = R.id.et_right_namme_tv;
            TextView etRightNammeTv = rootView.findViewById(id);
            if (etRightNammeTv == null) {
                break missingId;
            }

            // outsideView is the same object as root. Both casts require the layout's root to be a
            // LinearLayout; any other root type throws ClassCastException here instead of the
            // missing-view exception.
            LinearLayout outsideView = (LinearLayout) rootView;

            return new StartTuominBinding((LinearLayout) rootView, btnNext, etRemark, etRemarkTv,
                    etRightNamme, etRightNammeTv, outsideView);
        }
        // The numeric ID is turned into its resource name so the message shows the layout ID
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
