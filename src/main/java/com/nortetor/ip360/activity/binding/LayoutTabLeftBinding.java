/*
 * Binds the layout_tab_left layout, whose RelativeLayout root contains an icon, a title, a MsgView
 * tip and a LinearLayout, to typed fields. inflate produces the root, and bind resolves the four
 * children by id in order. A missing child throws NullPointerException with the name of the first
 * missing id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.tablayout.MsgView;

/**
 * layout_tab_left布局绑定类
 */
public final class LayoutTabLeftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final ImageView tabIcon;
    @NonNull
    public final LinearLayout tapLayout;
    /**
     * Typed as the project's MsgView, so a view of another class under rtv_msg_tip fails with
     * ClassCastException in bind.
     */
    @NonNull
    public final MsgView msgTip;
    @NonNull
    public final TextView tabTitle;

    /**
     * Parameter names follow the ids, and the field names drop their prefixes: tabIcon from
     * iv_tab_icon, tapLayout from ll_tap, msgTip from rtv_msg_tip, tabTitle from tv_tab_title.
     */
    private LayoutTabLeftBinding(@NonNull RelativeLayout layoutTabLeftBinding, @NonNull ImageView ivTabIcon, @NonNull LinearLayout llTap, @NonNull MsgView rtvMsgTip, @NonNull TextView tvTabTitle) {
        root = layoutTabLeftBinding;
        tabIcon = ivTabIcon;
        tapLayout = llTap;
        msgTip = rtvMsgTip;
        tabTitle = tvTabTitle;
    }

    @NonNull
    public static LayoutTabLeftBinding bind(@NonNull View rootView) {
        // viewId is moved to each id before its lookup, so the final throw names the one that came
        // back null.
        int viewId = R.id.iv_tab_icon;
        ImageView ivTabIcon = rootView.findViewById(R.id.iv_tab_icon);
        if (ivTabIcon != null) {
            viewId = R.id.ll_tap;
            LinearLayout llTap = rootView.findViewById(R.id.ll_tap);
            if (llTap != null) {
                viewId = R.id.rtv_msg_tip;
                MsgView rtvMsgTip = rootView.findViewById(R.id.rtv_msg_tip);
                if (rtvMsgTip != null) {
                    viewId = R.id.tv_tab_title;
                    TextView tvTabTitle = rootView.findViewById(R.id.tv_tab_title);
                    if (tvTabTitle != null) {
                        // All four children were found; rootView must also be a RelativeLayout for
                        // this cast to succeed.
                        return new LayoutTabLeftBinding((RelativeLayout) rootView, ivTabIcon, llTap, rtvMsgTip, tvTabTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static LayoutTabLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attachment so the tab root itself is returned and bound.
        View root = inflater.inflate(R.layout.layout_tab_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
