/*
 * Wraps the views of the activity_entrust_cash_list layout in typed fields. Both inflate overloads
 * end in bind. bind looks up each required view by ID in a fixed order, turns the two included
 * layouts into their own binding objects, and passes everything to the private constructor. If a
 * view is missing, the chain stops with a NullPointerException naming that ID. Instances can only
 * come from bind, so each view field holds a view that bind actually found.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetor.ip360.activity.R;

public final class ActivityEntrustCashListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
     * root it is given.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final View cashBgView;

    @androidx.annotation.NonNull
    public final RecyclerView cashList;

    @androidx.annotation.NonNull
    public final TextView cashListAll;

    @androidx.annotation.NonNull
    public final TextView cashListDate;

    /**
     * 列表刷新
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout cashListRefresh;

    /**
     * 顶部标题布局
     */
    @androidx.annotation.NonNull
    public final TopTitleWhiteBinding cashListTop;

    /**
     * 无数据
     */
    @androidx.annotation.NonNull
    public final TextView cashNoData;

    /**
     * 状态列表
     */
    @androidx.annotation.NonNull
    public final RecyclerView cashStateList;

    /**
     * A nested binding rather than a view: it wraps the included layout found under ID
     * mEntrustCashDateParent.
     */
    @androidx.annotation.NonNull
    public final EntrustTopDateBinding entrustCashDateParent;

    /**
     * Parameter names follow the layout's view IDs, while the fields use other names; for example
     * mEnCashListRl is stored in cashListRefresh and mEnCashBgView in cashBgView, so check both
     * sides when renaming.
     */
    private ActivityEntrustCashListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull View mEnCashBgView,
            @androidx.annotation.NonNull RecyclerView mEnCashList,
            @androidx.annotation.NonNull TextView mEnCashListAll,
            @androidx.annotation.NonNull TextView mEnCashListDate,
            @androidx.annotation.NonNull SmartRefreshLayout mEnCashListRl,
            @androidx.annotation.NonNull TopTitleWhiteBinding mEnCashListTop,
            @androidx.annotation.NonNull TextView mEnCashNoData,
            @androidx.annotation.NonNull RecyclerView mEnCashStateList,
            @androidx.annotation.NonNull EntrustTopDateBinding mEntrustCashDateParent) {
        this.rootView = rootView;
        this.cashBgView = mEnCashBgView;
        this.cashList = mEnCashList;
        this.cashListAll = mEnCashListAll;
        this.cashListDate = mEnCashListDate;
        this.cashListRefresh = mEnCashListRl;
        this.cashListTop = mEnCashListTop;
        this.cashNoData = mEnCashNoData;
        this.cashStateList = mEnCashStateList;
        this.entrustCashDateParent = mEntrustCashDateParent;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityEntrustCashListBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the inflated root gets no layout params
        // generated by a parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityEntrustCashListBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself; a given
        // parent only shapes its layout params, and attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_entrust_cash_list, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; the root is added
            // before bind runs, so a bind failure leaves it already attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityEntrustCashListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the ID of the view that was not
        // found.
        int id;
        // Labeled block used as an early exit: each failed lookup breaks to the shared error path
        // after the block instead of repeating the throw.
        missingId: {
            id = R.id.mEnCashBgView;
            View cashBgView = rootView.findViewById(id);
            if (cashBgView == null) {
                break missingId;
            }

            id = R.id.mEnCashList;
            RecyclerView cashList = rootView.findViewById(id);
            if (cashList == null) {
                break missingId;
            }

            id = R.id.mEnCashListAll;
            TextView cashListAll = rootView.findViewById(id);
            if (cashListAll == null) {
                break missingId;
            }

            id = R.id.mEnCashListDate;
            TextView cashListDate = rootView.findViewById(id);
            if (cashListDate == null) {
                break missingId;
            }

            id = R.id.mEnCashListRl;
            SmartRefreshLayout cashListRefresh = rootView.findViewById(id);
            if (cashListRefresh == null) {
                break missingId;
            }

            id = R.id.mEnCashListTop;
            // Found as a plain View because it is the root of an included layout; it goes to
            // TopTitleWhiteBinding.bind before the remaining lookups run.
            View mEnCashListTop = rootView.findViewById(id);
            if (mEnCashListTop == null) {
                break missingId;
            }
            TopTitleWhiteBinding binding_mEnCashListTop = TopTitleWhiteBinding.bind(mEnCashListTop);

            id = R.id.mEnCashNoData;
            TextView cashNoData = rootView.findViewById(id);
            if (cashNoData == null) {
                break missingId;
            }

            id = R.id.mEnCashStateList;
            RecyclerView cashStateList = rootView.findViewById(id);
            if (cashStateList == null) {
                break missingId;
            }

            id = R.id.mEntrustCashDateParent;
            View entrustCashDateParent = rootView.findViewById(id);
            if (entrustCashDateParent == null) {
                break missingId;
            }
            EntrustTopDateBinding binding_entrustCashDateParent = EntrustTopDateBinding.bind(entrustCashDateParent);

            // Reached only when all nine lookups succeed; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ActivityEntrustCashListBinding((ConstraintLayout) rootView, cashBgView,
                    cashList, cashListAll, cashListDate, cashListRefresh,
                    binding_mEnCashListTop, cashNoData, cashStateList, binding_entrustCashDateParent);
        }
        // getResourceName turns the int ID into its package:type/entry name; if mEnCashNoData is
        // absent, for example, the message ends with id/mEnCashNoData.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
