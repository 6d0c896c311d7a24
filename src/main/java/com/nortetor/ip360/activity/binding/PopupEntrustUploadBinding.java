/*
 * Binds the views of the popup_entrust_upload layout, a FrameLayout holding three TextViews and
 * one plain View, into final fields. inflate creates the layout and calls bind. bind looks up the
 * four children in a fixed order. It either returns a binding with all four set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * 委托上传控制弹窗
 */
public final class PopupEntrustUploadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView mPopupECancel;

    /**
     * Typed only as View, so any view class under this id is accepted without a cast failure,
     * unlike the TextView fields.
     */
    @NonNull
    public final View mPopupECancelView;

    @NonNull
    public final TextView mPopupEDelete;

    @NonNull
    public final TextView mPopupEUpload;

    private PopupEntrustUploadBinding(@NonNull FrameLayout rootView,
            @NonNull TextView mPopupECancel, @NonNull View mPopupECancelView,
            @NonNull TextView mPopupEDelete, @NonNull TextView mPopupEUpload) {
        this.rootView = rootView;
        this.mPopupECancel = mPopupECancel;
        this.mPopupECancelView = mPopupECancelView;
        this.mPopupEDelete = mPopupEDelete;
        this.mPopupEUpload = mPopupEUpload;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupEntrustUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupEntrustUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The popup is inflated unattached and added by hand only when attachToParent is true, in
        // which case parent must not be null.
        View root = inflater.inflate(R.layout.popup_entrust_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupEntrustUploadBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A missing view breaks out of this block with id still naming it; only when all four
        // lookups succeed does control reach the return.
        missingId: {
            id = R.id.mPopupECancel;
            TextView mPopupECancel = rootView.findViewById(R.id.mPopupECancel);
            if (mPopupECancel == null) {
                break missingId;
            }

            id = R.id.mPopupECancelView;
            View mPopupECancelView = rootView.findViewById(R.id.mPopupECancelView);
            if (mPopupECancelView == null) {
                break missingId;
            }

            id = R.id.mPopupEDelete;
            TextView mPopupEDelete = rootView.findViewById(R.id.mPopupEDelete);
            if (mPopupEDelete == null) {
                break missingId;
            }

            id = R.id.mPopupEUpload;
            TextView mPopupEUpload = rootView.findViewById(R.id.mPopupEUpload);
            if (mPopupEUpload == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a popup layout with a different root class
            // throws ClassCastException here instead of the missing-id message.
            return new PopupEntrustUploadBinding((FrameLayout) rootView, mPopupECancel,
                    mPopupECancelView, mPopupEDelete, mPopupEUpload);
        }
        // For example, if mPopupEDelete were missing, the two lookups before it succeeded, id was
        // last set to R.id.mPopupEDelete, and the exception message carries that resource's full
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
