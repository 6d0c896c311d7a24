/*
 * Binds the entrust message layout, a LinearLayout root holding nineteen TextViews and two plain
 * Views, with the root itself also exposed as customParent. inflate reads
 * R.layout.rong_text_entrust without attaching, adds it to the parent when asked, and passes it to
 * bind. bind walks twenty-one ids in a fixed order, stopping at the first null and throwing with
 * that id's resource name. It calls the private constructor only when every lookup succeeds, so
 * any instance has all fields non-null.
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

/**
 * View Binding for {@code rong_text_entrust.xml}.
 */
public final class RongTextEntrustBinding implements ViewBinding {
    /**
     * Returned by getRoot. It holds the same object as customParent because bind passes the root
     * view for both.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView cancel, location, locationStr, price, startTask, tab, tabETime, tabETr,
            tabNeed, tabNeedStr, tabSTime, tabSTr, tabTab1, tabTab2, taskDetails, taskState, title,
            type, typeStr;
    /**
     * Not looked up by id: bind assigns the root view here, so adding children to it adds them
     * directly under the layout root.
     */
    @NonNull
    public final LinearLayout customParent;
    /**
     * Declared as plain View, so any widget type under R.id.mRongTabLine or R.id.mRongTabLine2
     * passes the lookup without a cast error.
     */
    @NonNull
    public final View tabLine, tabLine2;

    /**
     * Twenty-three arguments with the root first. customParent sits second, after cancel, matching
     * the order in which bind collects them. Most parameters are TextViews, so swapping two of
     * them at the call site would still compile and mix up the fields.
     */
    private RongTextEntrustBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mRongCancel,
            @NonNull LinearLayout mRongCustomParent,
            @NonNull TextView mRongLocation,
            @NonNull TextView mRongLocationStr,
            @NonNull TextView mRongPrice,
            @NonNull TextView mRongStartTask,
            @NonNull TextView mRongTab,
            @NonNull TextView mRongTabETime,
            @NonNull TextView mRongTabETr,
            @NonNull View mRongTabLine,
            @NonNull View mRongTabLine2,
            @NonNull TextView mRongTabNeed,
            @NonNull TextView mRongTabNeedStr,
            @NonNull TextView mRongTabSTime,
            @NonNull TextView mRongTabSTr,
            @NonNull TextView mRongTabTab1,
            @NonNull TextView mRongTabTab2,
            @NonNull TextView mRongTaskDetails,
            @NonNull TextView mRongTaskState,
            @NonNull TextView mRongTitle,
            @NonNull TextView mRongType,
            @NonNull TextView mRongTypeStr
    ) {
        this.root = rootView;
        this.cancel = mRongCancel;
        this.customParent = mRongCustomParent;
        this.location = mRongLocation;
        this.locationStr = mRongLocationStr;
        this.price = mRongPrice;
        this.startTask = mRongStartTask;
        this.tab = mRongTab;
        this.tabETime = mRongTabETime;
        this.tabETr = mRongTabETr;
        this.tabLine = mRongTabLine;
        this.tabLine2 = mRongTabLine2;
        this.tabNeed = mRongTabNeed;
        this.tabNeedStr = mRongTabNeedStr;
        this.tabSTime = mRongTabSTime;
        this.tabSTr = mRongTabSTr;
        this.tabTab1 = mRongTabTab1;
        this.tabTab2 = mRongTabTab2;
        this.taskDetails = mRongTaskDetails;
        this.taskState = mRongTaskState;
        this.title = mRongTitle;
        this.type = mRongType;
        this.typeStr = mRongTypeStr;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the layout root receives no parent layout
     * params.
     */
    @NonNull
    public static RongTextEntrustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RongTextEntrustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the layout root rather than the
        // parent, which is what bind expects. attachToParent is handled by addView below, which
        // needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.rong_text_entrust, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RongTextEntrustBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each step records its id before the lookup, and a null breaks out of this block to the
        // throw while id still holds that value. For example, if mRongPrice and mRongTitle are
        // both absent, the lookups for cancel, location and locationStr succeed and price fails.
        // The message then names mRongPrice, and the mRongTitle lookup is never reached.
        missingId:
        {
            id = R.id.mRongCancel;
            TextView mRongCancel = rootView.findViewById(id);
            if (mRongCancel == null) {
                break missingId;
            }

            // The root doubles as customParent. This cast runs after the cancel lookup but before
            // all the others, so a root that is not a LinearLayout throws ClassCastException even
            // if ids further down are missing.
            LinearLayout mRongCustomParent = (LinearLayout) rootView;

            id = R.id.mRongLocation;
            TextView mRongLocation = rootView.findViewById(id);
            if (mRongLocation == null) {
                break missingId;
            }

            id = R.id.mRongLocationStr;
            TextView mRongLocationStr = rootView.findViewById(id);
            if (mRongLocationStr == null) {
                break missingId;
            }

            id = R.id.mRongPrice;
            TextView mRongPrice = rootView.findViewById(id);
            if (mRongPrice == null) {
                break missingId;
            }

            id = R.id.mRongStartTask;
            TextView mRongStartTask = rootView.findViewById(id);
            if (mRongStartTask == null) {
                break missingId;
            }

            id = R.id.mRongTab;
            TextView mRongTab = rootView.findViewById(id);
            if (mRongTab == null) {
                break missingId;
            }

            id = R.id.mRongTabETime;
            TextView mRongTabETime = rootView.findViewById(id);
            if (mRongTabETime == null) {
                break missingId;
            }

            id = R.id.mRongTabETr;
            TextView mRongTabETr = rootView.findViewById(id);
            if (mRongTabETr == null) {
                break missingId;
            }

            id = R.id.mRongTabLine;
            View mRongTabLine = rootView.findViewById(id);
            if (mRongTabLine == null) {
                break missingId;
            }

            id = R.id.mRongTabLine2;
            View mRongTabLine2 = rootView.findViewById(id);
            if (mRongTabLine2 == null) {
                break missingId;
            }

            id = R.id.mRongTabNeed;
            TextView mRongTabNeed = rootView.findViewById(id);
            if (mRongTabNeed == null) {
                break missingId;
            }

            id = R.id.mRongTabNeedStr;
            TextView mRongTabNeedStr = rootView.findViewById(id);
            if (mRongTabNeedStr == null) {
                break missingId;
            }

            id = R.id.mRongTabSTime;
            TextView mRongTabSTime = rootView.findViewById(id);
            if (mRongTabSTime == null) {
                break missingId;
            }

            id = R.id.mRongTabSTr;
            TextView mRongTabSTr = rootView.findViewById(id);
            if (mRongTabSTr == null) {
                break missingId;
            }

            id = R.id.mRongTabTab1;
            TextView mRongTabTab1 = rootView.findViewById(id);
            if (mRongTabTab1 == null) {
                break missingId;
            }

            id = R.id.mRongTabTab2;
            TextView mRongTabTab2 = rootView.findViewById(id);
            if (mRongTabTab2 == null) {
                break missingId;
            }

            id = R.id.mRongTaskDetails;
            TextView mRongTaskDetails = rootView.findViewById(id);
            if (mRongTaskDetails == null) {
                break missingId;
            }

            id = R.id.mRongTaskState;
            TextView mRongTaskState = rootView.findViewById(id);
            if (mRongTaskState == null) {
                break missingId;
            }

            id = R.id.mRongTitle;
            TextView mRongTitle = rootView.findViewById(id);
            if (mRongTitle == null) {
                break missingId;
            }

            id = R.id.mRongType;
            TextView mRongType = rootView.findViewById(id);
            if (mRongType == null) {
                break missingId;
            }

            id = R.id.mRongTypeStr;
            TextView mRongTypeStr = rootView.findViewById(id);
            if (mRongTypeStr == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups return non-null. The root is cast again
            // here for the root field, which gives the same object as mRongCustomParent.
            return new RongTextEntrustBinding((LinearLayout) rootView, mRongCancel,
                    mRongCustomParent, mRongLocation, mRongLocationStr, mRongPrice, mRongStartTask,
                    mRongTab, mRongTabETime, mRongTabETr, mRongTabLine, mRongTabLine2, mRongTabNeed,
                    mRongTabNeedStr, mRongTabSTime, mRongTabSTr, mRongTabTab1, mRongTabTab2,
                    mRongTaskDetails, mRongTaskState, mRongTitle, mRongType, mRongTypeStr);
        }
        // id still holds the value from the lookup that broke out, so the message carries its full
        // resource name. The NullPointerException propagates to whichever inflate or bind caller
        // started the binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
