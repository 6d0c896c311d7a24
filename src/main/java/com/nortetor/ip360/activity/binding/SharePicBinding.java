/*
 * Binds the activity_sharepic layout: a RelativeLayout root with a pic_parent LinearLayout and two
 * ImageViews, pic_share and pic_share_qrcode. inflate builds the tree detached, attaches it only
 * on request, and passes it to bind. bind requires all three children and fails naming the first
 * missing ID.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortetor.ip360.activity.R;

public final class SharePicBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final LinearLayout picParent;
    @NonNull
    public final ImageView picShare;
    @NonNull
    public final ImageView picShareQrcode;

    /**
     * Fields are the IDs in camel case, so pic_parent becomes picParent and so on, and bind passes
     * them in this order.
     */
    private SharePicBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout pic_parent, @NonNull ImageView pic_share, @NonNull ImageView pic_share_qrcode) {
        this.root = rootView;
        this.picParent = pic_parent;
        this.picShare = pic_share;
        this.picShareQrcode = pic_share_qrcode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SharePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SharePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sharepic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharePicBinding bind(@NonNull View rootView) {
        // i holds each ID before its lookup. If pic_parent and pic_share exist but
        // pic_share_qrcode does not, the message names pic_share_qrcode.
        int i = R.id.pic_parent;
        LinearLayout pic_parent = rootView.findViewById(R.id.pic_parent);
        if (pic_parent != null) {
            i = R.id.pic_share;
            ImageView pic_share = rootView.findViewById(R.id.pic_share);
            if (pic_share != null) {
                i = R.id.pic_share_qrcode;
                ImageView pic_share_qrcode = rootView.findViewById(R.id.pic_share_qrcode);
                if (pic_share_qrcode != null) {
                    // The root must be a RelativeLayout, or this cast throws ClassCastException
                    // after all three children were found.
                    return new SharePicBinding((RelativeLayout) rootView, pic_parent, pic_share, pic_share_qrcode);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
