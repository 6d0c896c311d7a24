/*
 * Binds the fragment_basepackage layout, whose root must be a RelativeLayout, and exposes its
 * single required ListView. Both inflate overloads end in bind. bind finds the list by id and
 * either wraps it together with the root or throws a NullPointerException that names the missing
 * id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class BasePackageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView listView;

    private BasePackageBinding(@NonNull RelativeLayout rootView, @NonNull ListView basepackageListview) {
        this.rootView = rootView;
        this.listView = basepackageListview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BasePackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BasePackageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are resolved against it.
        // Attaching happens separately below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_basepackage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BasePackageBinding bind(@NonNull View rootView) {
        int id = R.id.basepackage_listview;
        ListView listView = rootView.findViewById(id);
        // A null lookup means the layout has no view with this id. getResourceName turns the
        // numeric id into its readable name for the message.
        if (listView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }else {
            // The cast requires the root view to be a RelativeLayout; any other root type fails
            // here with a ClassCastException.
            return new BasePackageBinding((RelativeLayout) rootView, listView);
        }
    }
}
