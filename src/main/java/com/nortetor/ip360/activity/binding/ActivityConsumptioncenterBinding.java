/*
 * Gives typed access to the views of the activity_consumptioncenter layout, whose root is a
 * LinearLayout, so callers do not repeat findViewById calls. Either inflate overload builds the
 * layout and hands its root to bind, and bind can also take a root that already exists. bind looks
 * up seven ids in a fixed order. It stops at the first id it cannot find and throws an exception
 * naming that id, so an instance is built only when all seven views were found. After construction
 * the references never change, and getRoot returns the same root that bind was given.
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
import androidx.viewpager.widget.ViewPager;

import com.nortetor.ip360.activity.R;

public final class ActivityConsumptioncenterBinding implements ViewBinding {

    /**
     * The root that was passed to bind, kept as a LinearLayout because bind casts it to that type
     * before building the instance.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView chongzhiText;

    @NonNull
    public final TextView consumptionRecordText;

    @NonNull
    public final TextView purchaseRecordText;

    @NonNull
    public final TextView rechargeRecordText;

    @NonNull
    public final LinearLayout centerLine;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The parameters keep the lookup names used in bind and are stored under shorter field names;
     * for example, consumptionChongzhi becomes chongzhiText. Their order must match the call at
     * the end of bind, because two swapped TextView arguments would still compile but would
     * connect the wrong views.
     */
    private ActivityConsumptioncenterBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView consumptionBalance, @NonNull TextView consumptionChongzhi,
                                             @NonNull TextView consumptionConsumptionrecord,
                                             @NonNull TextView consumptionPurchaserecord,
                                             @NonNull TextView consumptionRechargerecord,
                                             @NonNull LinearLayout consumptioncenterLine,
                                             @NonNull ViewPager consumptioncenterViewPager) {
        this.rootView = rootView;
        this.balanceText = consumptionBalance;
        this.chongzhiText = consumptionChongzhi;
        this.consumptionRecordText = consumptionConsumptionrecord;
        this.purchaseRecordText = consumptionPurchaserecord;
        this.rechargeRecordText = consumptionRechargerecord;
        this.centerLine = consumptioncenterLine;
        this.viewPager = consumptioncenterViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * to anything.
     */
    @NonNull
    public static ActivityConsumptioncenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConsumptioncenterBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so it can supply layout params, but attachToRoot is false. With
        // attachToRoot true, inflate would return the parent instead of the layout's own root, and
        // bind would then search from the wrong view.
        View root = inflater.inflate(R.layout.activity_consumptioncenter, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConsumptioncenterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block while id still holds the id just
        // tried. For example, if consumption_purchaserecord is absent, the first three lookups
        // succeed, id is left at consumption_purchaserecord, and the last three are never tried.
        missingId: {
            id = R.id.consumption_balance;
            TextView consumptionBalance = rootView.findViewById(id);
            if (consumptionBalance == null) {
                break missingId;
            }

            id = R.id.consumption_chongzhi;
            TextView consumptionChongzhi = rootView.findViewById(id);
            if (consumptionChongzhi == null) {
                break missingId;
            }

            id = R.id.consumption_consumptionrecord;
            TextView consumptionConsumptionrecord = rootView.findViewById(id);
            if (consumptionConsumptionrecord == null) {
                break missingId;
            }

            id = R.id.consumption_purchaserecord;
            TextView consumptionPurchaserecord = rootView.findViewById(id);
            if (consumptionPurchaserecord == null) {
                break missingId;
            }

            id = R.id.consumption_rechargerecord;
            TextView consumptionRechargerecord = rootView.findViewById(id);
            if (consumptionRechargerecord == null) {
                break missingId;
            }

            id = R.id.consumptioncenter_line;
            LinearLayout consumptioncenterLine = rootView.findViewById(id);
            if (consumptioncenterLine == null) {
                break missingId;
            }

            id = R.id.consumptioncenter_viewPager;
            ViewPager consumptioncenterViewPager = rootView.findViewById(id);
            if (consumptioncenterViewPager == null) {
                break missingId;
            }

            // The cast requires the root of the layout to be a LinearLayout. Any other root type
            // fails here with ClassCastException instead of the missing-view error.
            return new ActivityConsumptioncenterBinding((LinearLayout) rootView, consumptionBalance,
                    consumptionChongzhi, consumptionConsumptionrecord, consumptionPurchaserecord,
                    consumptionRechargerecord, consumptioncenterLine, consumptioncenterViewPager);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, and that
        // name is what the exception message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
