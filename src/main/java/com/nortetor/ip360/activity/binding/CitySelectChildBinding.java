/*
 * Binds the item_city_select_child layout, with a LinearLayout root, and exposes its one TextView
 * as cityName. The one-argument inflate builds a detached view, and the three-argument form can
 * add it to a parent. Both end in bind, which also serves a view that was inflated elsewhere.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class CitySelectChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view found under the mItemCityChildName id; the field name differs from the id.
     */
    @NonNull
    public final TextView cityName;

    private CitySelectChildBinding(@NonNull LinearLayout rootView, @NonNull TextView mItemCityChildName) {
        this.rootView = rootView;
        this.cityName = mItemCityChildName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CitySelectChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CitySelectChildBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view. When the caller asks for
        // attachment, addView below does it, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_city_select_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CitySelectChildBinding bind(@NonNull View rootView) {
        int id = R.id.mItemCityChildName;
        TextView mItemCityChildName = rootView.findViewById(id);
        // When the lookup fails, the message carries the full resource name of the id in
        // package:type/entry form rather than the bare integer.
        if (mItemCityChildName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
        return new CitySelectChildBinding((LinearLayout) rootView, mItemCityChildName);
    }
}
