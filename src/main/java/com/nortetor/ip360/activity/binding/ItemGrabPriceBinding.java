/*
 * Binds the views of R.layout.item_grab_price, whose root is a LinearLayout, into final typed
 * fields. Both inflate overloads end in bind. bind looks up eleven children by id in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. The root itself is reused
 * as parentLayout instead of being looked up, and on success the private constructor only stores
 * the references.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.entrust.DoubleSelectBar;

public final class ItemGrabPriceBinding implements ViewBinding {

    /**
     * Holds the same object as parentLayout, since bind passes the root cast to LinearLayout for
     * both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView endText;

    /**
     * Typed as the project's DoubleSelectBar, so the view under R.id.mFmEGONPoLine must be that
     * class or a subclass.
     */
    @NonNull
    public final DoubleSelectBar lineBar;

    /**
     * Declared as plain View, so any view class under its id is accepted, and a caller needing a
     * specific type must cast it.
     */
    @NonNull
    public final View linePoint;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final View nullView;

    /**
     * Not a child view but the root again, so it has no id and can never be reported missing.
     */
    @NonNull
    public final LinearLayout parentLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ConstraintLayout priceParent;

    @NonNull
    public final TextView priceStrText;

    @NonNull
    public final TextView restartText;

    @NonNull
    public final TextView startText;

    /**
     * Argument order must match the call in bind exactly, because several parameters share the
     * TextView and View types and a swap would still compile.
     */
    private ItemGrabPriceBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView confirmText,
            @NonNull TextView endText,
            @NonNull DoubleSelectBar lineBar,
            @NonNull View linePoint,
            @NonNull RecyclerView list,
            @NonNull View nullView,
            @NonNull LinearLayout parentLayout,
            @NonNull TextView priceText,
            @NonNull ConstraintLayout priceParent,
            @NonNull TextView priceStrText,
            @NonNull TextView restartText,
            @NonNull TextView startText) {
        this.rootView = rootView;
        this.confirmText = confirmText;
        this.endText = endText;
        this.lineBar = lineBar;
        this.linePoint = linePoint;
        this.list = list;
        this.nullView = nullView;
        this.parentLayout = parentLayout;
        this.priceText = priceText;
        this.priceParent = priceParent;
        this.priceStrText = priceStrText;
        this.restartText = restartText;
        this.startText = startText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGrabPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGrabPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the new root rather than the parent;
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.item_grab_price, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGrabPriceBinding bind(@NonNull View rootView) {
        // Written before each search, so after a break it holds the id that was not found.
        int id;
        missingId:
        {
            // Order decides the report: if both mFmEGONPoEnd and mFmEGONPoStart were missing, only
            // mFmEGONPoEnd would be named, since it is searched first.
            id = R.id.mFmEGONPoConfirm;
            TextView confirmText = rootView.findViewById(R.id.mFmEGONPoConfirm);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.mFmEGONPoEnd;
            TextView endText = rootView.findViewById(R.id.mFmEGONPoEnd);
            if (endText == null) {
                break missingId;
            }

            id = R.id.mFmEGONPoLine;
            DoubleSelectBar lineBar = rootView.findViewById(R.id.mFmEGONPoLine);
            if (lineBar == null) {
                break missingId;
            }

            id = R.id.mFmEGONPoLinePoint;
            View linePoint = rootView.findViewById(R.id.mFmEGONPoLinePoint);
            if (linePoint == null) {
                break missingId;
            }

            id = R.id.mFmEGONPoList;
            RecyclerView list = rootView.findViewById(R.id.mFmEGONPoList);
            if (list == null) {
                break missingId;
            }

            id = R.id.mFmEGONPoNullView;
            View nullView = rootView.findViewById(R.id.mFmEGONPoNullView);
            if (nullView == null) {
                break missingId;
            }

            // No lookup and no update of id happen here. If the root is not a LinearLayout, this
            // cast throws ClassCastException before the remaining lookups run.
            LinearLayout parentLayout = (LinearLayout) rootView;

            id = R.id.mFmEGONPoPrice;
            TextView priceText = rootView.findViewById(R.id.mFmEGONPoPrice);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.mFmEGONPoPriceParent;
            ConstraintLayout priceParent = rootView.findViewById(R.id.mFmEGONPoPriceParent);
            if (priceParent == null) {
                break missingId;
            }

            id = R.id.mFmEGONPoPriceStr;
            TextView priceStrText = rootView.findViewById(R.id.mFmEGONPoPriceStr);
            if (priceStrText == null) {
                break missingId;
            }

            id = R.id.mFmEGONPoRestart;
            TextView restartText = rootView.findViewById(R.id.mFmEGONPoRestart);
            if (restartText == null) {
                break missingId;
            }

            id = R.id.mFmEGONPoStart;
            TextView startText = rootView.findViewById(R.id.mFmEGONPoStart);
            if (startText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups found their views.
            return new ItemGrabPriceBinding((LinearLayout) rootView, confirmText, endText, lineBar, linePoint, list, nullView, parentLayout, priceText, priceParent, priceStrText, restartText, startText);
        }
        // Turns the failing id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
