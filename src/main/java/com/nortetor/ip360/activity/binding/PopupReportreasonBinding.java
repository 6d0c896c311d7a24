/*
 * Binds the popup_reportreason layout, a LinearLayout root with a ListView and a cancel view, to
 * two public fields. bind finds the list first, then the cancel view, and throws
 * NullPointerException naming whichever id is missing first. The inflate methods inflate the
 * layout and hand its root to bind.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * popup_reportreason布局绑定类
 */
public final class PopupReportreasonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ListView reportReasonList;
    /**
     * Typed as a plain View, so any view class with id popup_reportreason_view_cancle passes; only
     * its presence is required.
     */
    @NonNull
    public final View cancelView;

    /**
     * reportReasonList comes from popup_reportreason_lv and cancelView from
     * popup_reportreason_view_cancle.
     */
    private PopupReportreasonBinding(@NonNull LinearLayout popupReportreasonBinding, @NonNull ListView popupReportreasonLv, @NonNull View popupReportreasonViewCancle) {
        root = popupReportreasonBinding;
        reportReasonList = popupReportreasonLv;
        cancelView = popupReportreasonViewCancle;
    }

    @NonNull
    public static PopupReportreasonBinding bind(@NonNull View rootView) {
        int viewId = R.id.popup_reportreason_lv;
        ListView reportReasonList = rootView.findViewById(R.id.popup_reportreason_lv);
        if (reportReasonList != null) {
            viewId = R.id.popup_reportreason_view_cancle;
            View cancelView = rootView.findViewById(R.id.popup_reportreason_view_cancle);
            if (cancelView != null) {
                return new PopupReportreasonBinding((LinearLayout) rootView, reportReasonList, cancelView);
            }
        }
        // If the list is missing, the cancel view is never looked up, and the message names
        // popup_reportreason_lv.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static PopupReportreasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupReportreasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_reportreason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
