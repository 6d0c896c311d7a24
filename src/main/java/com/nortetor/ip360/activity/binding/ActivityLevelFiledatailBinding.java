/*
 * Gives typed access to five views of the activity_level_filedatail layout, whose root is a
 * RelativeLayout. Either inflate overload builds the layout and passes its root to bind, and bind
 * can also take an existing root. bind resolves each id in order and throws an exception naming
 * the first id it cannot find. Four ids come from this app's R class. The title id comes from
 * another package's R class, so the layout must contain a view that uses that id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

public final class ActivityLevelFiledatailBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * A RefreshListView from the app's view package, bound to the id lv_cloudevidence.
     */
    @NonNull
    public final RefreshListView listView;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView titleText;

    private ActivityLevelFiledatailBinding(@NonNull RelativeLayout rootView,
                                           @NonNull LinearLayout kongView, @NonNull RefreshListView lvCloudevidence,
                                           @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.emptyView = kongView;
        this.listView = lvCloudevidence;
        this.leftText = tvLeft;
        this.rightText = tvRight;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLevelFiledatailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLevelFiledatailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the root passed to bind is the inflated layout itself. The
        // parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_level_filedatail, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLevelFiledatailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup leaves id at the id that failed and jumps past the return. For
        // example, if tv_right is missing, ll_kong, lv_cloudevidence and tv_left are found, the
        // title lookup is skipped, and tv_right is reported.
        missingId: {
            id = R.id.ll_kong;
            LinearLayout kongView = rootView.findViewById(id);
            if (kongView == null) {
                break missingId;
            }

            id = R.id.lv_cloudevidence;
            RefreshListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView leftText = rootView.findViewById(id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView rightText = rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            // This id is read from the R class of the io.rong.imkit package, not from this
            // package's R, so the title view must carry that id for the lookup to succeed.
            id = io.rong.imkit.R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the root of the layout to be a RelativeLayout, and it is checked
            // only after all five lookups succeed.
            return new ActivityLevelFiledatailBinding((RelativeLayout) rootView, kongView,
                    listView, leftText, rightText, titleText);
        }
        // Turns the id that failed into its full resource name. If the title lookup failed, the
        // name comes from the other package's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
