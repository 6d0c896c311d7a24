/*
 * Gives typed access to three views of the popup_case_entrustment_finish layout, whose root is a
 * RelativeLayout. Either inflate overload builds the layout and passes its root to bind, and bind
 * can also take an existing root. bind looks up the three ids in order and throws an exception
 * naming the first one it cannot find. It returns an instance only when all three views exist.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class PopupCaseEntrustmentFinishBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView noText;

    /**
     * Typed as plain View, so any kind of view with the id
     * popup_case_entrustment_finish_viewcancle satisfies bind, and callers get only View methods
     * on it.
     */
    @NonNull
    public final View cancelView;

    @NonNull
    public final TextView yesText;

    /**
     * The parameters arrive in the order bind looks them up. The two TextViews, no and yes, share
     * a type, so swapping them in the call would compile but would exchange the two views.
     */
    private PopupCaseEntrustmentFinishBinding(@NonNull RelativeLayout rootView,
                                              @NonNull TextView popupCaseEntrustmentFinishNo, @NonNull View popupCaseEntrustmentFinishViewcancle,
                                              @NonNull TextView popupCaseEntrustmentFinishYes) {
        this.rootView = rootView;
        this.noText = popupCaseEntrustmentFinishNo;
        this.cancelView = popupCaseEntrustmentFinishViewcancle;
        this.yesText = popupCaseEntrustmentFinishYes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupCaseEntrustmentFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupCaseEntrustmentFinishBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only for layout params. attachToRoot stays false so that the inflated
        // root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.popup_case_entrustment_finish, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupCaseEntrustmentFinishBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // id holds the last id tried, so a break leaves the missing id in it. For example, if
        // popup_case_entrustment_finish_viewcancle is absent, the no view is found, the yes lookup
        // is skipped, and viewcancle is reported.
        missingId: {
            id = R.id.popup_case_entrustment_finish_no;
            TextView popupCaseEntrustmentFinishNo = rootView.findViewById(id);
            if (popupCaseEntrustmentFinishNo == null) {
                break missingId;
            }

            id = R.id.popup_case_entrustment_finish_viewcancle;
            View popupCaseEntrustmentFinishViewcancle = rootView.findViewById(id);
            if (popupCaseEntrustmentFinishViewcancle == null) {
                break missingId;
            }

            id = R.id.popup_case_entrustment_finish_yes;
            TextView popupCaseEntrustmentFinishYes = rootView.findViewById(id);
            if (popupCaseEntrustmentFinishYes == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; any other root type throws
            // ClassCastException here.
            return new PopupCaseEntrustmentFinishBinding((RelativeLayout) rootView,
                    popupCaseEntrustmentFinishNo, popupCaseEntrustmentFinishViewcancle,
                    popupCaseEntrustmentFinishYes);
        }
        // Builds the message from the full resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
