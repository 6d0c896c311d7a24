/*
 * Collects the views of the fragment_entrust_income layout, whose root is a ConstraintLayout, into
 * typed final fields: a background view, a set of text views, two ConstraintLayout containers, a
 * RecyclerView, a SmartRefreshLayout and a nested binding for an included section. Both inflate
 * methods produce the view tree and hand it to bind, which also works on a tree inflated
 * elsewhere. bind checks eighteen ids one after another, converts the included section with
 * EntrustTopDateBinding.bind, and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetor.ip360.activity.R;

public final class EntrustIncomeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView mEnIncomeBindAccount;
    @NonNull
    public final View mEnIncomeBgView;
    /**
     * Not a view but the binding built by EntrustTopDateBinding.bind from the view found under id
     * mEnIncomeDateParent.
     */
    @NonNull
    public final EntrustTopDateBinding mEnIncomeDateParent;
    @NonNull
    public final TextView mEnIncomeGetMoney;
    @NonNull
    public final RecyclerView mEnIncomeList;
    @NonNull
    public final TextView mEnIncomeListNoData;
    @NonNull
    public final SmartRefreshLayout mEnIncomeListRL;
    @NonNull
    public final TextView mEnIncomeOrder1;
    @NonNull
    public final TextView mEnIncomeOrder2;
    @NonNull
    public final TextView mEnIncomeOrder3;
    /**
     * Like every typed field, this assumes the view with this id is a ConstraintLayout; a view of
     * another type makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout mEnIncomeOrderParent;
    @NonNull
    public final TextView mEnIncomeOrderStr1;
    @NonNull
    public final TextView mEnIncomeOrderStr2;
    @NonNull
    public final TextView mEnIncomeOrderStr3;
    @NonNull
    public final TextView mEnIncomePrice;
    @NonNull
    public final TextView mEnIncomeSelect;
    @NonNull
    public final ConstraintLayout mEnIncomeTopParent;
    @NonNull
    public final TextView mEnIncomeTopStr;

    /**
     * The parameter order differs from the field order, with mEnIncomeBgView before
     * mEnIncomeBindAccount, so arguments must follow this order; bind does.
     */
    private EntrustIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull View mEnIncomeBgView, @NonNull TextView mEnIncomeBindAccount, @NonNull EntrustTopDateBinding mEnIncomeDateParent, @NonNull TextView mEnIncomeGetMoney, @NonNull RecyclerView mEnIncomeList, @NonNull TextView mEnIncomeListNoData, @NonNull SmartRefreshLayout mEnIncomeListRL, @NonNull TextView mEnIncomeOrder1, @NonNull TextView mEnIncomeOrder2, @NonNull TextView mEnIncomeOrder3, @NonNull ConstraintLayout mEnIncomeOrderParent, @NonNull TextView mEnIncomeOrderStr1, @NonNull TextView mEnIncomeOrderStr2, @NonNull TextView mEnIncomeOrderStr3, @NonNull TextView mEnIncomePrice, @NonNull TextView mEnIncomeSelect, @NonNull ConstraintLayout mEnIncomeTopParent, @NonNull TextView mEnIncomeTopStr) {
        this.rootView = rootView;
        this.mEnIncomeBgView = mEnIncomeBgView;
        this.mEnIncomeBindAccount = mEnIncomeBindAccount;
        this.mEnIncomeDateParent = mEnIncomeDateParent;
        this.mEnIncomeGetMoney = mEnIncomeGetMoney;
        this.mEnIncomeList = mEnIncomeList;
        this.mEnIncomeListNoData = mEnIncomeListNoData;
        this.mEnIncomeListRL = mEnIncomeListRL;
        this.mEnIncomeOrder1 = mEnIncomeOrder1;
        this.mEnIncomeOrder2 = mEnIncomeOrder2;
        this.mEnIncomeOrder3 = mEnIncomeOrder3;
        this.mEnIncomeOrderParent = mEnIncomeOrderParent;
        this.mEnIncomeOrderStr1 = mEnIncomeOrderStr1;
        this.mEnIncomeOrderStr2 = mEnIncomeOrderStr2;
        this.mEnIncomeOrderStr3 = mEnIncomeOrderStr3;
        this.mEnIncomePrice = mEnIncomePrice;
        this.mEnIncomeSelect = mEnIncomeSelect;
        this.mEnIncomeTopParent = mEnIncomeTopParent;
        this.mEnIncomeTopStr = mEnIncomeTopStr;
    }

    @NonNull
    public static EntrustIncomeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; any null result skips every remaining check and
        // leaves id at the failing view for the exception message.
        int id;
        id = R.id.mEnIncomeBgView;
        // The background view is kept as a plain View, so any view class is accepted under this
        // id.
        View mEnIncomeBgView = rootView.findViewById(id);
        if (mEnIncomeBgView != null) {
            id = R.id.mEnIncomeBindAccount;
            TextView mEnIncomeBindAccount = rootView.findViewById(id);
            if (mEnIncomeBindAccount != null) {
                id = R.id.mEnIncomeDateParent;
                // Looked up as a plain View because the included section is stored as its own
                // binding rather than as this view.
                View mEnIncomeDateParent = rootView.findViewById(id);
                if (mEnIncomeDateParent != null) {
                    // EntrustTopDateBinding.bind runs before the later lookups, as soon as the
                    // included root is found; the local name binding is this nested result, not
                    // the outer one.
                    EntrustTopDateBinding binding = EntrustTopDateBinding.bind(mEnIncomeDateParent);
                    id = R.id.mEnIncomeGetMoney;
                    TextView mEnIncomeGetMoney = rootView.findViewById(id);
                    if (mEnIncomeGetMoney != null) {
                        id = R.id.mEnIncomeList;
                        RecyclerView mEnIncomeList = rootView.findViewById(id);
                        if (mEnIncomeList != null) {
                            id = R.id.mEnIncomeListNoData;
                            TextView mEnIncomeListNoData = rootView.findViewById(id);
                            if (mEnIncomeListNoData != null) {
                                id = R.id.mEnIncomeListRL;
                                // Assigning to SmartRefreshLayout casts the found view, so a view
                                // of a different class under this id throws ClassCastException
                                // here instead of the missing-view exception.
                                SmartRefreshLayout mEnIncomeListRL = rootView.findViewById(id);
                                if (mEnIncomeListRL != null) {
                                    id = R.id.mEnIncomeOrder1;
                                    TextView mEnIncomeOrder1 = rootView.findViewById(id);
                                    if (mEnIncomeOrder1 != null) {
                                        id = R.id.mEnIncomeOrder2;
                                        TextView mEnIncomeOrder2 = rootView.findViewById(id);
                                        if (mEnIncomeOrder2 != null) {
                                            id = R.id.mEnIncomeOrder3;
                                            TextView mEnIncomeOrder3 = rootView.findViewById(id);
                                            if (mEnIncomeOrder3 != null) {
                                                id = R.id.mEnIncomeOrderParent;
                                                ConstraintLayout mEnIncomeOrderParent = rootView.findViewById(id);
                                                if (mEnIncomeOrderParent != null) {
                                                    id = R.id.mEnIncomeOrderStr1;
                                                    TextView mEnIncomeOrderStr1 = rootView.findViewById(id);
                                                    if (mEnIncomeOrderStr1 != null) {
                                                        id = R.id.mEnIncomeOrderStr2;
                                                        TextView mEnIncomeOrderStr2 = rootView.findViewById(id);
                                                        if (mEnIncomeOrderStr2 != null) {
                                                            id = R.id.mEnIncomeOrderStr3;
                                                            TextView mEnIncomeOrderStr3 = rootView.findViewById(id);
                                                            if (mEnIncomeOrderStr3 != null) {
                                                                id = R.id.mEnIncomePrice;
                                                                TextView mEnIncomePrice = rootView.findViewById(id);
                                                                if (mEnIncomePrice != null) {
                                                                    id = R.id.mEnIncomeSelect;
                                                                    TextView mEnIncomeSelect = rootView.findViewById(id);
                                                                    if (mEnIncomeSelect != null) {
                                                                        id = R.id.mEnIncomeTopParent;
                                                                        ConstraintLayout mEnIncomeTopParent = rootView.findViewById(id);
                                                                        if (mEnIncomeTopParent != null) {
                                                                            id = R.id.mEnIncomeTopStr;
                                                                            TextView mEnIncomeTopStr = rootView.findViewById(id);
                                                                            if (mEnIncomeTopStr != null) {
                                                                                // Reached only after all eighteen lookups pass; the
                                                                                // arguments follow the constructor's order, and the
                                                                                // cast of rootView throws if the root is not a
                                                                                // ConstraintLayout.
                                                                                return new EntrustIncomeBinding((ConstraintLayout) rootView, mEnIncomeBgView, mEnIncomeBindAccount, binding, mEnIncomeGetMoney, mEnIncomeList, mEnIncomeListNoData, mEnIncomeListRL, mEnIncomeOrder1, mEnIncomeOrder2, mEnIncomeOrder3, mEnIncomeOrderParent, mEnIncomeOrderStr1, mEnIncomeOrderStr2, mEnIncomeOrderStr3, mEnIncomePrice, mEnIncomeSelect, mEnIncomeTopParent, mEnIncomeTopStr);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if mEnIncomeOrder2 is missing, the first eight lookups succeed, the ninth
        // returns null, id still equals R.id.mEnIncomeOrder2, and the message ends with a name in
        // the form package:id/mEnIncomeOrder2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EntrustIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntrustIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so attaching happens only through the addView call
        // below; a parent still lets the inflater build matching layout parameters, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_entrust_income, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
