/*
 * Binds the activity_result_identify layout: a LinearLayout root holding a ListView, two
 * RelativeLayouts, a LinearLayout and three TextViews. Both inflate overloads inflate the layout
 * unattached, add it to the parent only on request, and hand the root to bind. bind resolves seven
 * IDs one after another. It then either builds the binding from them or throws a
 * NullPointerException with the name of the first ID it could not find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

public final class ActivityResultIdentifyBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to LinearLayout, so the layout must start
     * with one.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final RelativeLayout idfResultLayout;

    @androidx.annotation.NonNull
    public final LinearLayout llyGroupName;

    /**
     * Bound as a ListView only; no adapter is attached here.
     */
    @androidx.annotation.NonNull
    public final ListView lvIdentifyResult;

    @androidx.annotation.NonNull
    public final RelativeLayout rllytIdfResultTitle;

    @androidx.annotation.NonNull
    public final TextView txtGroupName;

    @androidx.annotation.NonNull
    public final TextView txtHint;

    @androidx.annotation.NonNull
    public final TextView txtIdfResultTitle;

    /**
     * Parameters and fields share the same names and order as the lookups in bind.
     */
    private ActivityResultIdentifyBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull RelativeLayout idfResultLayout,
            @androidx.annotation.NonNull LinearLayout llyGroupName,
            @androidx.annotation.NonNull ListView lvIdentifyResult,
            @androidx.annotation.NonNull RelativeLayout rllytIdfResultTitle,
            @androidx.annotation.NonNull TextView txtGroupName, @androidx.annotation.NonNull TextView txtHint,
            @androidx.annotation.NonNull TextView txtIdfResultTitle) {
        this.rootView = rootView;
        this.idfResultLayout = idfResultLayout;
        this.llyGroupName = llyGroupName;
        this.lvIdentifyResult = lvIdentifyResult;
        this.rllytIdfResultTitle = rllytIdfResultTitle;
        this.txtGroupName = txtGroupName;
        this.txtHint = txtHint;
        this.txtIdfResultTitle = txtIdfResultTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityResultIdentifyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityResultIdentifyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than the parent, which
        // is what bind expects to receive.
        View root = inflater.inflate(R.layout.activity_result_identify, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the root is added before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityResultIdentifyBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID being looked up, so the error path after the block can report it.
        int id;
        // Any null lookup breaks out of this block, skipping the constructor and reaching the
        // throw.
        missingId: {
            id = R.id.idf_result_layout;
            RelativeLayout idfResultLayout = rootView.findViewById(id);
            if (idfResultLayout == null) {
                break missingId;
            }

            // The declared type must match the layout's view at this ID, or the assignment throws
            // ClassCastException.
            id = R.id.lly_group_name;
            LinearLayout llyGroupName = rootView.findViewById(id);
            if (llyGroupName == null) {
                break missingId;
            }

            id = R.id.lv_identify_result;
            ListView lvIdentifyResult = rootView.findViewById(id);
            if (lvIdentifyResult == null) {
                break missingId;
            }

            id = R.id.rllyt_idf_result_title;
            RelativeLayout rllytIdfResultTitle = rootView.findViewById(id);
            if (rllytIdfResultTitle == null) {
                break missingId;
            }

            id = R.id.txt_group_name;
            TextView txtGroupName = rootView.findViewById(id);
            if (txtGroupName == null) {
                break missingId;
            }

            id = R.id.txt_hint;
            TextView txtHint = rootView.findViewById(id);
            if (txtHint == null) {
                break missingId;
            }

            id = R.id.txt_idf_result_title;
            TextView txtIdfResultTitle = rootView.findViewById(id);
            if (txtIdfResultTitle == null) {
                break missingId;
            }

            // Reached only when all seven views are found; the cast requires a LinearLayout root.
            return new ActivityResultIdentifyBinding((LinearLayout) rootView, idfResultLayout,
                    llyGroupName, lvIdentifyResult, rllytIdfResultTitle, txtGroupName, txtHint,
                    txtIdfResultTitle);
        }
        // If txt_hint is missing, for example, id still equals R.id.txt_hint, and the message ends
        // with id/txt_hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
