/*
 * Binds the activity_makecard layout, whose root is a LinearLayout, to typed references for two
 * row layouts, two divider views and eight text views. inflate and inflateAndAttach inflate that
 * layout and pass the root to bind. bind looks up each child by id in a fixed order and either
 * returns a fully populated instance or throws, naming the first id it could not find. The
 * instance stores only those references, and getRoot returns the root.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

/**
 * The constructor is private, so every instance comes from bind. An instance therefore never has a
 * null field, which matches its NonNull annotations.
 */
public final class MakecardBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * This is the only field typed as a bare View. bind accepts any view class under
     * R.id.iv_shuxian for it, while the neighbouring verticalDividerImage must be an ImageView.
     */
    @androidx.annotation.NonNull
    public final View verticalDivider;

    @androidx.annotation.NonNull
    public final ImageView verticalDividerImage;

    /**
     * receiveLayout and certificateLayout are LinearLayout containers inside the root. Callers get
     * the groups themselves, not just their children.
     */
    @androidx.annotation.NonNull
    public final LinearLayout receiveLayout;

    @androidx.annotation.NonNull
    public final LinearLayout certificateLayout;

    @androidx.annotation.NonNull
    public final TextView makecardTel;

    @androidx.annotation.NonNull
    public final TextView date;

    @androidx.annotation.NonNull
    public final TextView notaryOffice;

    @androidx.annotation.NonNull
    public final TextView notaryOfficeName;

    @androidx.annotation.NonNull
    public final TextView notaryOfficeLocation;

    @androidx.annotation.NonNull
    public final TextView receiveDate;

    @androidx.annotation.NonNull
    public final TextView location;

    @androidx.annotation.NonNull
    public final TextView tips;

    private MakecardBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull View verticalDivider,
            @androidx.annotation.NonNull ImageView verticalDividerImage,
            @androidx.annotation.NonNull LinearLayout receiveLayout,
            @androidx.annotation.NonNull LinearLayout certificateLayout,
            @androidx.annotation.NonNull TextView makecardTel,
            @androidx.annotation.NonNull TextView date,
            @androidx.annotation.NonNull TextView notaryOffice,
            @androidx.annotation.NonNull TextView notaryOfficeName,
            @androidx.annotation.NonNull TextView notaryOfficeLocation,
            @androidx.annotation.NonNull TextView receiveDate,
            @androidx.annotation.NonNull TextView location,
            @androidx.annotation.NonNull TextView tips
    ) {
        this.rootView = rootView;
        this.verticalDivider = verticalDivider;
        this.verticalDividerImage = verticalDividerImage;
        this.receiveLayout = receiveLayout;
        this.certificateLayout = certificateLayout;
        this.makecardTel = makecardTel;
        this.date = date;
        this.notaryOffice = notaryOffice;
        this.notaryOfficeName = notaryOfficeName;
        this.notaryOfficeLocation = notaryOfficeLocation;
        this.receiveDate = receiveDate;
        this.location = location;
        this.tips = tips;
    }

    @androidx.annotation.NonNull
    public static MakecardBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // This labeled block is never exited with break. A failed null check simply skips the
        // remaining nested ifs and reaches the throw, so success is possible only through the
        // innermost return.
        missingId:
        {
            id = R.id.iv_shuxian;
            // The local names here use underscores while the fields use camelCase. Only the order
            // of the constructor arguments links each found view to its field.
            View vertical_divider = rootView.findViewById(id);
            if (vertical_divider != null) {
                id = R.id.iv_shuxian1;
                ImageView vertical_divider_image = rootView.findViewById(id);
                if (vertical_divider_image != null) {
                    id = R.id.ll_lingqu;
                    LinearLayout receiveLayout = rootView.findViewById(id);
                    if (receiveLayout != null) {
                        id = R.id.ll_zhizheng;
                        LinearLayout certificateLayout = rootView.findViewById(id);
                        if (certificateLayout != null) {
                            id = R.id.makecard_tel;
                            TextView makecardTel = rootView.findViewById(id);
                            if (makecardTel != null) {
                                id = R.id.tv_date;
                                TextView date = rootView.findViewById(id);
                                if (date != null) {
                                    id = R.id.tv_gongzhengchu;
                                    TextView notary_office = rootView.findViewById(id);
                                    if (notary_office != null) {
                                        id = R.id.tv_gongzhengchu_name;
                                        TextView notary_office_name = rootView.findViewById(id);
                                        if (notary_office_name != null) {
                                            id = R.id.tv_gonzhengchu_loc;
                                            TextView notary_office_location = rootView.findViewById(id);
                                            if (notary_office_location != null) {
                                                id = R.id.tv_lingqu_date;
                                                TextView receive_date = rootView.findViewById(id);
                                                if (receive_date != null) {
                                                    id = R.id.tv_loc;
                                                    TextView location = rootView.findViewById(id);
                                                    if (location != null) {
                                                        id = R.id.tv_tis;
                                                        // This is the twelfth and final lookup. Its success
                                                        // is the only path to the return.
                                                        TextView tips = rootView.findViewById(id);
                                                        if (tips != null) {
                                                            // The root is cast to LinearLayout, so bind also
                                                            // fails with ClassCastException when the layout's
                                                            // root element is some other view class.
                                                            return new MakecardBinding((LinearLayout) rootView, vertical_divider,
                                                                    vertical_divider_image, receiveLayout, certificateLayout, makecardTel, date, notary_office,
                                                                    notary_office_name, notary_office_location, receive_date, location, tips);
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
        // The message reflects the last id assigned. If R.id.tv_date is the first lookup to return
        // null, id equals R.id.tv_date here, and getResourceName turns it into that id's full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static MakecardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MakecardBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
                                                   @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params, because attachToRoot is false.
        // Attachment, when requested, happens on the next lines.
        View root = inflater.inflate(R.layout.activity_makecard, parent, false);
        // A true flag with a null parent would call addView on null, so callers that attach must
        // supply the container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // This returns the stored root, already typed as LinearLayout.
        return rootView;
    }
}
