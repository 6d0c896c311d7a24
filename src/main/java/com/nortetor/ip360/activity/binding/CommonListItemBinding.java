/*
 * Binds the single text view of the dialog_common_list_item layout, whose root is a LinearLayout,
 * so list code can set tvItem without its own lookup.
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

public final class CommonListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvItem;

    private CommonListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.tvItem = tvItem;
    }

    @NonNull
    public static CommonListItemBinding bind(@NonNull View rootView) {
        // If tv_item is absent from the root and its descendants, the NullPointerException below
        // carries that id's full resource name, in the form package:id/tv_item.
        int id = R.id.tv_item;
        TextView tvItem = rootView.findViewById(id);
        if (tvItem != null) {
            return new CommonListItemBinding((LinearLayout) rootView, tvItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CommonListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common_list_item, parent, false);
        // Attaching is done here rather than by the inflater, so when attachToParent is true the
        // parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
