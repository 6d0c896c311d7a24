/*
 * Gives typed access to fourteen child views of the share_bottom_view layout, including a
 * GridView, a ProgressBar and a ShareRoundCornerImageView. The root is a RelativeLayout returned
 * by getRoot. The inflate overloads inflate the layout detached, optionally add it to a parent,
 * and call bind. bind resolves the ids in the order the fields are declared. It builds the binding
 * only if all are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.ShareRoundCornerImageView;

/**
 * Only bind can create instances, because the constructor is private. Fields are final, so the
 * binding stays tied to one view tree.
 */
public final class ShareBottomBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final TextView cancelBottomshare;

    @androidx.annotation.NonNull
    public final RelativeLayout shareBottomCenterview;

    @androidx.annotation.NonNull
    public final ImageView shareBottomIcon;

    @androidx.annotation.NonNull
    public final ShareRoundCornerImageView shareBottomIv;

    @androidx.annotation.NonNull
    public final ImageView shareBottomQrcode;

    @androidx.annotation.NonNull
    public final RelativeLayout shareBottomRl;

    @androidx.annotation.NonNull
    public final TextView shareBottomTime;

    @androidx.annotation.NonNull
    public final TextView shareBottomTitle;

    @androidx.annotation.NonNull
    public final TextView shareBottomType;

    @androidx.annotation.NonNull
    public final View shareCancleview;

    @androidx.annotation.NonNull
    public final GridView shareGv;

    @androidx.annotation.NonNull
    public final TextView shareTitle;

    @androidx.annotation.NonNull
    public final ProgressBar sharepicProgressbar;

    @androidx.annotation.NonNull
    public final ImageView sharepicRecordBar;

    /**
     * Arguments arrive in the same order bind finds them, and each is stored in the field of the
     * same name.
     */
    private ShareBottomBinding(
            @androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull TextView cancelBottomshare,
            @androidx.annotation.NonNull RelativeLayout shareBottomCenterview,
            @androidx.annotation.NonNull ImageView shareBottomIcon,
            @androidx.annotation.NonNull ShareRoundCornerImageView shareBottomIv,
            @androidx.annotation.NonNull ImageView shareBottomQrcode,
            @androidx.annotation.NonNull RelativeLayout shareBottomRl,
            @androidx.annotation.NonNull TextView shareBottomTime,
            @androidx.annotation.NonNull TextView shareBottomTitle,
            @androidx.annotation.NonNull TextView shareBottomType,
            @androidx.annotation.NonNull View shareCancleview,
            @androidx.annotation.NonNull GridView shareGv,
            @androidx.annotation.NonNull TextView shareTitle,
            @androidx.annotation.NonNull ProgressBar sharepicProgressbar,
            @androidx.annotation.NonNull ImageView sharepicRecordBar) {
        this.rootView = rootView;
        this.cancelBottomshare = cancelBottomshare;
        this.shareBottomCenterview = shareBottomCenterview;
        this.shareBottomIcon = shareBottomIcon;
        this.shareBottomIv = shareBottomIv;
        this.shareBottomQrcode = shareBottomQrcode;
        this.shareBottomRl = shareBottomRl;
        this.shareBottomTime = shareBottomTime;
        this.shareBottomTitle = shareBottomTitle;
        this.shareBottomType = shareBottomType;
        this.shareCancleview = shareCancleview;
        this.shareGv = shareGv;
        this.shareTitle = shareTitle;
        this.sharepicProgressbar = sharepicProgressbar;
        this.sharepicRecordBar = sharepicRecordBar;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ShareBottomBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ShareBottomBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's root. The parent, when
        // given, is used only for layout parameters until the addView below.
        View root = inflater.inflate(R.layout.share_bottom_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ShareBottomBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.cancel_bottomshare;
            // findViewById checks the root and all its descendants and returns the first view with
            // this id.
            TextView cancelBottomshare = rootView.findViewById(id);
            if (cancelBottomshare == null) {
                break missingId;
            }

            id = R.id.share_bottom_centerview;
            RelativeLayout shareBottomCenterview = rootView.findViewById(id);
            if (shareBottomCenterview == null) {
                break missingId;
            }

            id = R.id.share_bottom_icon;
            ImageView shareBottomIcon = rootView.findViewById(id);
            if (shareBottomIcon == null) {
                break missingId;
            }

            id = R.id.share_bottom_iv;
            ShareRoundCornerImageView shareBottomIv = rootView.findViewById(id);
            if (shareBottomIv == null) {
                break missingId;
            }

            id = R.id.share_bottom_qrcode;
            ImageView shareBottomQrcode = rootView.findViewById(id);
            if (shareBottomQrcode == null) {
                break missingId;
            }

            id = R.id.share_bottom_rl;
            RelativeLayout shareBottomRl = rootView.findViewById(id);
            if (shareBottomRl == null) {
                break missingId;
            }

            id = R.id.share_bottom_time;
            TextView shareBottomTime = rootView.findViewById(id);
            if (shareBottomTime == null) {
                break missingId;
            }

            id = R.id.share_bottom_title;
            TextView shareBottomTitle = rootView.findViewById(id);
            if (shareBottomTitle == null) {
                break missingId;
            }

            id = R.id.share_bottom_type;
            TextView shareBottomType = rootView.findViewById(id);
            if (shareBottomType == null) {
                break missingId;
            }

            id = R.id.share_cancleview;
            // Because the type is plain View, only a missing id can stop binding at this step.
            View shareCancleview = rootView.findViewById(id);
            if (shareCancleview == null) {
                break missingId;
            }

            id = R.id.share_gv;
            GridView shareGv = rootView.findViewById(id);
            if (shareGv == null) {
                break missingId;
            }

            id = R.id.share_title;
            TextView shareTitle = rootView.findViewById(id);
            if (shareTitle == null) {
                break missingId;
            }

            id = R.id.sharepic_progressbar;
            ProgressBar sharepicProgressbar = rootView.findViewById(id);
            if (sharepicProgressbar == null) {
                break missingId;
            }

            id = R.id.sharepic_record_bar;
            ImageView sharepicRecordBar = rootView.findViewById(id);
            if (sharepicRecordBar == null) {
                // sharepic_record_bar is the last lookup, so passing this check means all fourteen
                // views exist.
                break missingId;
            }

            // Throws ClassCastException if the root of the bound tree is not a RelativeLayout.
            return new ShareBottomBinding((RelativeLayout) rootView, cancelBottomshare,
                    shareBottomCenterview, shareBottomIcon, shareBottomIv, shareBottomQrcode,
                    shareBottomRl, shareBottomTime, shareBottomTitle, shareBottomType,
                    shareCancleview, shareGv, shareTitle, sharepicProgressbar, sharepicRecordBar);
        }
        // Example: if share_gv is missing, the ten earlier lookups succeed and id stays
        // R.id.share_gv, so the message ends in id/share_gv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
