/*
 * Binds the views of the fragment_entrust_grab_orders layout to typed fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks up each required id in a fixed order and hands two sub-views to their own binding classes.
 * Only after every lookup succeeds does it call the private constructor, which stores the results
 * in final fields. A missing view stops the lookups and raises a NullPointerException naming that
 * id, so bind never returns a half-filled instance.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.entrust.calendarview.CalendarView;

public final class EntrustGrabOrdersBinding implements ViewBinding {
    /**
     * Root of the bound layout. It is private so it is reached only through getRoot, and it is
     * typed FrameLayout because bind casts the root view to that class before constructing.
     */
    @androidx.annotation.NonNull
    private final FrameLayout root;

    /**
     * Every public field below is final and assigned once in the constructor from bind's lookups,
     * so a field keeps the same view for the life of this object; the view under mFmCalendarList
     * must be of the imported CalendarView class.
     */
    @androidx.annotation.NonNull
    public final CalendarView calendarList;

    /**
     * Typed as plain View, so bind accepts any view class under mFmEGONBgView without a cast
     * failing.
     */
    @androidx.annotation.NonNull
    public final View bgView;

    /**
     * This is a nested binding, not a view: bind finds the view under mFmEGONLocation and passes
     * it to PopupGrapLocationBinding.bind, so that layout's own views are reached through this
     * object.
     */
    @androidx.annotation.NonNull
    public final PopupGrapLocationBinding location;

    @androidx.annotation.NonNull
    public final RecyclerView poStateList;

    @androidx.annotation.NonNull
    public final ConstraintLayout poTimeParent;

    @androidx.annotation.NonNull
    public final RecyclerView poTypeList;

    /**
     * Nested binding built the same way as location, from the view under mFmEGONPriceParent via
     * ItemGrabPriceBinding.bind.
     */
    @androidx.annotation.NonNull
    public final ItemGrabPriceBinding priceParent;

    @androidx.annotation.NonNull
    public final TextView noData;

    @androidx.annotation.NonNull
    public final RecyclerView refreshList;

    /**
     * Must be the imported SmartRefreshLayout class for the typed lookup under mFmEGORefreshParent
     * to succeed.
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshParent;

    /**
     * Images exist only for slots 2, 3 and 5, while the selectParent and selectTitle groups each
     * cover slots 1 to 5; slots 1 and 4 have no image field.
     */
    @androidx.annotation.NonNull
    public final ImageView selectImg2;

    @androidx.annotation.NonNull
    public final ImageView selectImg3;

    @androidx.annotation.NonNull
    public final ImageView selectImg5;

    /**
     * First of five fields of the same LinearLayout type that differ only by name, so their order
     * in the constructor call inside bind decides which view lands in which field.
     */
    @androidx.annotation.NonNull
    public final LinearLayout selectParent1;

    @androidx.annotation.NonNull
    public final LinearLayout selectParent2;

    @androidx.annotation.NonNull
    public final LinearLayout selectParent3;

    @androidx.annotation.NonNull
    public final LinearLayout selectParent4;

    @androidx.annotation.NonNull
    public final LinearLayout selectParent5;

    @androidx.annotation.NonNull
    public final TextView selectTitle1;

    @androidx.annotation.NonNull
    public final TextView selectTitle2;

    @androidx.annotation.NonNull
    public final TextView selectTitle3;

    @androidx.annotation.NonNull
    public final TextView selectTitle4;

    @androidx.annotation.NonNull
    public final TextView selectTitle5;

    @androidx.annotation.NonNull
    public final TextView grabCalendarConfirm;

    @androidx.annotation.NonNull
    public final TextView grabCalendarRestart;

    @androidx.annotation.NonNull
    public final RecyclerView grabCalendarTimeList;

    /**
     * Private, so instances come only from bind, which passes its 27 results by position. Many
     * neighbouring parameters share a type, among them five LinearLayouts, eight TextViews and
     * four RecyclerViews, so swapping two arguments still compiles but binds the wrong view.
     */
    private EntrustGrabOrdersBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull
                                     CalendarView calendarList, @androidx.annotation.NonNull View bgView,
                                     @androidx.annotation.NonNull PopupGrapLocationBinding location,
                                     @androidx.annotation.NonNull RecyclerView poStateList,
                                     @androidx.annotation.NonNull ConstraintLayout poTimeParent,
                                     @androidx.annotation.NonNull RecyclerView poTypeList,
                                     @androidx.annotation.NonNull ItemGrabPriceBinding priceParent,
                                     @androidx.annotation.NonNull TextView noData, @androidx.annotation.NonNull
                                     RecyclerView refreshList,
                                     @androidx.annotation.NonNull SmartRefreshLayout refreshParent,
                                     @androidx.annotation.NonNull ImageView selectImg2,
                                     @androidx.annotation.NonNull ImageView selectImg3,
                                     @androidx.annotation.NonNull ImageView selectImg5,
                                     @androidx.annotation.NonNull LinearLayout selectParent1,
                                     @androidx.annotation.NonNull LinearLayout selectParent2,
                                     @androidx.annotation.NonNull LinearLayout selectParent3,
                                     @androidx.annotation.NonNull LinearLayout selectParent4,
                                     @androidx.annotation.NonNull LinearLayout selectParent5,
                                     @androidx.annotation.NonNull TextView selectTitle1,
                                     @androidx.annotation.NonNull TextView selectTitle2,
                                     @androidx.annotation.NonNull TextView selectTitle3,
                                     @androidx.annotation.NonNull TextView selectTitle4,
                                     @androidx.annotation.NonNull TextView selectTitle5,
                                     @androidx.annotation.NonNull TextView grabCalendarConfirm,
                                     @androidx.annotation.NonNull TextView grabCalendarRestart,
                                     @androidx.annotation.NonNull RecyclerView grabCalendarTimeList) {
        this.root = rootView;
        this.calendarList = calendarList;
        this.bgView = bgView;
        this.location = location;
        this.poStateList = poStateList;
        this.poTimeParent = poTimeParent;
        this.poTypeList = poTypeList;
        this.priceParent = priceParent;
        this.noData = noData;
        this.refreshList = refreshList;
        this.refreshParent = refreshParent;
        this.selectImg2 = selectImg2;
        this.selectImg3 = selectImg3;
        this.selectImg5 = selectImg5;
        this.selectParent1 = selectParent1;
        this.selectParent2 = selectParent2;
        this.selectParent3 = selectParent3;
        this.selectParent4 = selectParent4;
        this.selectParent5 = selectParent5;
        this.selectTitle1 = selectTitle1;
        this.selectTitle2 = selectTitle2;
        this.selectTitle3 = selectTitle3;
        this.selectTitle4 = selectTitle4;
        this.selectTitle5 = selectTitle5;
        this.grabCalendarConfirm = grabCalendarConfirm;
        this.grabCalendarRestart = grabCalendarRestart;
        this.grabCalendarTimeList = grabCalendarTimeList;
    }

    /**
     * Fulfils ViewBinding.getRoot with the narrower FrameLayout type and returns the same view
     * that was passed to bind.
     */
    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the inflater has no parent to build layout params from and the
     * root's layout_ attributes are not applied until the caller adds the view to a container.
     */
    @androidx.annotation.NonNull
    public static EntrustGrabOrdersBinding inflate(@androidx.annotation.NonNull
                                                   LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_entrust_grab_orders and binds it. When attachToParent is true, parent must
     * be non-null, because the view is added to it with addView.
     */
    @androidx.annotation.NonNull
    public static EntrustGrabOrdersBinding inflate(@androidx.annotation.NonNull
                                                   LayoutInflater inflater, @androidx.annotation.Nullable
                                                   ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent while still
        // returning the inflated root; passing true would return parent instead, which bind could
        // not use as the root.
        View root = inflater.inflate(R.layout.fragment_entrust_grab_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Returns bind's result, so a layout that lacks any required id throws here rather than
        // later.
        return bind(root);
    }

    /**
     * Each lookup searches rootView and its descendants with findViewById and assigns the result
     * to a typed local, so a view of the wrong class under an id raises ClassCastException at that
     * assignment instead of the missing-view error.
     */
    @androidx.annotation.NonNull
    public static EntrustGrabOrdersBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view leaves the block with its id, which the thrown error then names.
        int id;
        missingId:
        {
            // Lookups run in this fixed order and stop at the first miss. If mFmCalendarList is
            // present but mFmEGONBgView is absent, id holds mFmEGONBgView when the block is left,
            // and the error names only that id even if later ids are also absent.
            id = R.id.mFmCalendarList;
            CalendarView calendarList = rootView.findViewById(id);
            if (calendarList == null) {
                break missingId;
            }

            id = R.id.mFmEGONBgView;
            View bgView = rootView.findViewById(id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.mFmEGONLocation;
            // Held as a plain View because it is only passed on to the nested binding.
            View locationView = rootView.findViewById(id);
            if (locationView == null) {
                break missingId;
            }
            // The nested bind runs before the lookups below it, so any failure inside
            // PopupGrapLocationBinding.bind surfaces before the later ids in this layout are
            // checked.
            PopupGrapLocationBinding location = PopupGrapLocationBinding.bind(locationView);

            id = R.id.mFmEGONPoStateList;
            RecyclerView poStateList = rootView.findViewById(id);
            if (poStateList == null) {
                break missingId;
            }

            id = R.id.mFmEGONPoTimeParent;
            ConstraintLayout poTimeParent = rootView.findViewById(id);
            if (poTimeParent == null) {
                break missingId;
            }

            id = R.id.mFmEGONPoTypeList;
            RecyclerView poTypeList = rootView.findViewById(id);
            if (poTypeList == null) {
                break missingId;
            }

            id = R.id.mFmEGONPriceParent;
            View priceParentView = rootView.findViewById(id);
            if (priceParentView == null) {
                break missingId;
            }
            ItemGrabPriceBinding priceParent = ItemGrabPriceBinding.bind(priceParentView);

            id = R.id.mFmEGONoData;
            TextView noData = rootView.findViewById(id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.mFmEGORefreshList;
            RecyclerView refreshList = rootView.findViewById(id);
            if (refreshList == null) {
                break missingId;
            }

            id = R.id.mFmEGORefreshParent;
            SmartRefreshLayout refreshParent = rootView.findViewById(id);
            if (refreshParent == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectImg2;
            ImageView selectImg2 = rootView.findViewById(id);
            if (selectImg2 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectImg3;
            ImageView selectImg3 = rootView.findViewById(id);
            if (selectImg3 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectImg5;
            ImageView selectImg5 = rootView.findViewById(id);
            if (selectImg5 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectParent1;
            LinearLayout selectParent1 = rootView.findViewById(id);
            if (selectParent1 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectParent2;
            LinearLayout selectParent2 = rootView.findViewById(id);
            if (selectParent2 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectParent3;
            LinearLayout selectParent3 = rootView.findViewById(id);
            if (selectParent3 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectParent4;
            LinearLayout selectParent4 = rootView.findViewById(id);
            if (selectParent4 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectParent5;
            LinearLayout selectParent5 = rootView.findViewById(id);
            if (selectParent5 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectTitle1;
            TextView selectTitle1 = rootView.findViewById(id);
            if (selectTitle1 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectTitle2;
            TextView selectTitle2 = rootView.findViewById(id);
            if (selectTitle2 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectTitle3;
            TextView selectTitle3 = rootView.findViewById(id);
            if (selectTitle3 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectTitle4;
            TextView selectTitle4 = rootView.findViewById(id);
            if (selectTitle4 == null) {
                break missingId;
            }

            id = R.id.mFmEGOSelectTitle5;
            TextView selectTitle5 = rootView.findViewById(id);
            if (selectTitle5 == null) {
                break missingId;
            }

            id = R.id.mFmGrabCalendarConfirm;
            TextView grabCalendarConfirm = rootView.findViewById(id);
            if (grabCalendarConfirm == null) {
                break missingId;
            }

            id = R.id.mFmGrabCalendarRestart;
            TextView grabCalendarRestart = rootView.findViewById(id);
            if (grabCalendarRestart == null) {
                break missingId;
            }

            id = R.id.mFmGrabCalendarTimeList;
            RecyclerView grabCalendarTimeList = rootView.findViewById(id);
            if (grabCalendarTimeList == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view. The cast requires the layout
            // root to be a FrameLayout, and otherwise throws ClassCastException; the argument
            // order must match the constructor's parameter list exactly.
            return new EntrustGrabOrdersBinding((FrameLayout) rootView, calendarList, bgView,
                    location, poStateList, poTimeParent, poTypeList, priceParent, noData,
                    refreshList, refreshParent, selectImg2, selectImg3, selectImg5,
                    selectParent1, selectParent2, selectParent3, selectParent4, selectParent5,
                    selectTitle1, selectTitle2, selectTitle3, selectTitle4, selectTitle5,
                    grabCalendarConfirm, grabCalendarRestart, grabCalendarTimeList);
        }
        // Turns the numeric id kept from the failed lookup into its full package:type/entry
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to the message, so the caller sees which required view the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
