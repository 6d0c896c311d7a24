/*
 * Binds the fragment_keep_record layout, whose RelativeLayout root holds btm_view, the
 * fragment_keep_record_lv ListView and the kong_view LinearLayout. inflate builds the tree
 * detached, adds it to a parent only on request, and passes it to bind. bind looks up each child
 * and throws, naming the first missing ID.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortetor.ip360.activity.R;

public final class KeepRecordBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout root;
    /**
     * bottomView is typed as plain View, so bind accepts any view class under btm_view. The other
     * two fields need a ListView and a LinearLayout, or their assignment fails.
     */
    @NonNull
    public final View bottomView;
    @NonNull
    public final ListView keepRecordList;
    @NonNull
    public final LinearLayout emptyView;

    /**
     * btm_view, fragment_keep_record_lv and kong_view become bottomView, keepRecordList and
     * emptyView, in the order bind passes them.
     */
    private KeepRecordBinding(@NonNull RelativeLayout rootView, @NonNull View btm_view, @NonNull ListView fragment_keep_record_lv, @NonNull LinearLayout kong_view) {
        this.root = rootView;
        this.bottomView = btm_view;
        this.keepRecordList = fragment_keep_record_lv;
        this.emptyView = kong_view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static KeepRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, and the add happens before bind's checks.
     */
    @NonNull
    public static KeepRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_keep_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeepRecordBinding bind(@NonNull View rootView) {
        // i is set before each lookup, so a missing fragment_keep_record_lv leaves i at that ID
        // for the exception.
        int i = R.id.btm_view;
        View btm_view = rootView.findViewById(R.id.btm_view);
        if (btm_view != null) {
            i = R.id.fragment_keep_record_lv;
            ListView fragment_keep_record_lv = rootView.findViewById(R.id.fragment_keep_record_lv);
            if (fragment_keep_record_lv != null) {
                i = R.id.kong_view;
                LinearLayout kong_view = rootView.findViewById(R.id.kong_view);
                if (kong_view != null) {
                    // The root must be a RelativeLayout, or this cast throws ClassCastException
                    // once all three children are found.
                    return new KeepRecordBinding((RelativeLayout) rootView, btm_view, fragment_keep_record_lv, kong_view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
