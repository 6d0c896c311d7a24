/*
 * Binds the item_comment_detail layout. bind finds six views by id in a fixed order and, only when
 * all are present, passes them with the root to the private constructor, which fills the final
 * fields. A missing view aborts with a NullPointerException naming its id. The two inflate methods
 * inflate the layout and hand the result to bind.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.ImageViewCircle;

public final class ItemCommentDetailBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout and returned by getRoot. It is a separate
     * field from the public rootView below.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final LinearLayout deleteButton;

    @androidx.annotation.NonNull
    public final TextView headContent;

    @androidx.annotation.NonNull
    public final ImageViewCircle headImg;

    @androidx.annotation.NonNull
    public final TextView headName;

    @androidx.annotation.NonNull
    public final LinearLayout reportButton;

    /**
     * The view found under item_comment_detail_rootview, not the root given to bind. findViewById
     * also tests the view it is called on, so both fields hold the same object if that id is set
     * on the root itself.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rootView;

    /**
     * The parameter rootView becomes root and rootView2 becomes the public rootView field, so the
     * names are crossed relative to the fields.
     */
    private ItemCommentDetailBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull LinearLayout deleteButton, @androidx.annotation.NonNull TextView headContent, @androidx.annotation.NonNull ImageViewCircle headImg, @androidx.annotation.NonNull TextView headName, @androidx.annotation.NonNull LinearLayout reportButton, @androidx.annotation.NonNull RelativeLayout rootView2) {
        this.root = rootView;
        this.deleteButton = deleteButton;
        this.headContent = headContent;
        this.headImg = headImg;
        this.headName = headName;
        this.reportButton = reportButton;
        this.rootView = rootView2;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @androidx.annotation.NonNull
    public static ItemCommentDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemCommentDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so the returned view is always the item
        // root that bind needs; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemCommentDetailBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view leaves the block with its id, which the thrown error then names.
        int id;
        missingId: {
            id = R.id.item_comment_detail_delete;
            LinearLayout deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.item_comment_detail_head_content;
            TextView headContent = rootView.findViewById(id);
            if (headContent == null) {
                break missingId;
            }

            id = R.id.item_comment_detail_head_img;
            ImageViewCircle headImg = rootView.findViewById(id);
            if (headImg == null) {
                break missingId;
            }

            id = R.id.item_comment_detail_head_name;
            TextView headName = rootView.findViewById(id);
            if (headName == null) {
                break missingId;
            }

            id = R.id.item_comment_detail_report;
            LinearLayout reportButton = rootView.findViewById(id);
            if (reportButton == null) {
                break missingId;
            }

            id = R.id.item_comment_detail_rootview;
            RelativeLayout rootView2 = rootView.findViewById(id);
            if (rootView2 == null) {
                break missingId;
            }

            // The cast requires the item's root to be a RelativeLayout; otherwise
            // ClassCastException is thrown instead of the missing-view error.
            return new ItemCommentDetailBinding((RelativeLayout) rootView, deleteButton, headContent, headImg, headName, reportButton, rootView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
