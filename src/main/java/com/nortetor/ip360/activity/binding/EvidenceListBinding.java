/*
 * Gives typed access to thirty child views of the activity_evidence_list layout, held in public
 * final fields, with the FrameLayout root behind getRoot. Both inflate overloads inflate the
 * layout detached, attach it by hand when asked, and pass the root to bind. bind looks the views
 * up one at a time in declaration order and stops at the first id that is not found. Only when
 * every lookup succeeds does it call the private constructor. A failed lookup becomes a
 * NullPointerException naming that id, and the views already found are dropped.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nortetor.ip360.activity.R;

/**
 * Instances are built only through bind, because the constructor is private. All fields are final,
 * so a binding always points at the views of the one tree it was built from.
 */
public final class EvidenceListBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final View preservedLine1;

    @androidx.annotation.NonNull
    public final View preservedLine2;

    @androidx.annotation.NonNull
    public final View preservedLine3;

    @androidx.annotation.NonNull
    public final View preservedLine4;

    @androidx.annotation.NonNull
    public final TextView preservedNameStr;

    @androidx.annotation.NonNull
    public final LinearLayout evidenceListTop;

    @androidx.annotation.NonNull
    public final RelativeLayout evidenceListTopLine;

    @androidx.annotation.NonNull
    public final LinearLayout photolistDetail;

    @androidx.annotation.NonNull
    public final Button photolistDetailBtnPreserved;

    @androidx.annotation.NonNull
    public final ImageView photolistDetailIvPhoto;

    @androidx.annotation.NonNull
    public final ImageView photolistDetailIvVideo;

    @androidx.annotation.NonNull
    public final RelativeLayout photolistDetailRlVideo;

    @androidx.annotation.NonNull
    public final Button photolistDetailTitleLeft;

    @androidx.annotation.NonNull
    public final Button photolistDetailTitleRight;

    @androidx.annotation.NonNull
    public final TextView photolistDetailTvDate;

    @androidx.annotation.NonNull
    public final EditText photolistDetailTvFilename;

    @androidx.annotation.NonNull
    public final TextView photolistDetailTvFilesize;

    @androidx.annotation.NonNull
    public final TextView photolistDetailTvFiletime;

    @androidx.annotation.NonNull
    public final TextView photolistDetailTvLoc;

    @androidx.annotation.NonNull
    public final TextView photolistDetailTvVideotime;

    @androidx.annotation.NonNull
    public final TextView photolistFinish;

    @androidx.annotation.NonNull
    public final ImageView photolistIvTakephoto;

    @androidx.annotation.NonNull
    public final FrameLayout photolistLlTakephoto;

    @androidx.annotation.NonNull
    public final TextView photolistRecord;

    @androidx.annotation.NonNull
    public final TextView photolistTakephoto;

    @androidx.annotation.NonNull
    public final ViewPager photolistViewPager;

    @androidx.annotation.NonNull
    public final ImageView redCirclelineview;

    @androidx.annotation.NonNull
    public final LinearLayout redLine;

    @androidx.annotation.NonNull
    public final TextView redView;

    @androidx.annotation.NonNull
    public final TextView tvLoc1;

    /**
     * Argument order must match the order bind passes values. Several parameters carry their id
     * names, for example mEPreservedNameStr, and are stored under shorter field names, for example
     * preservedNameStr.
     */
    private EvidenceListBinding(
            @androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull View mEPreservedLine1,
            @androidx.annotation.NonNull View mEPreservedLine2,
            @androidx.annotation.NonNull View mEPreservedLine3,
            @androidx.annotation.NonNull View mEPreservedLine4,
            @androidx.annotation.NonNull TextView mEPreservedNameStr,
            @androidx.annotation.NonNull LinearLayout mEvidenceListTop,
            @androidx.annotation.NonNull RelativeLayout mEvidenceListTopLine,
            @androidx.annotation.NonNull LinearLayout photolistDetail,
            @androidx.annotation.NonNull Button photolistDetailBtnPreserved,
            @androidx.annotation.NonNull ImageView photolistDetailIvPhoto,
            @androidx.annotation.NonNull ImageView photolistDetailIvVideo,
            @androidx.annotation.NonNull RelativeLayout photolistDetailRlVideo,
            @androidx.annotation.NonNull Button photolistDetailTitleLeft,
            @androidx.annotation.NonNull Button photolistDetailTitleRight,
            @androidx.annotation.NonNull TextView photolistDetailTvDate,
            @androidx.annotation.NonNull EditText photolistDetailTvFilename,
            @androidx.annotation.NonNull TextView photolistDetailTvFilesize,
            @androidx.annotation.NonNull TextView photolistDetailTvFiletime,
            @androidx.annotation.NonNull TextView photolistDetailTvLoc,
            @androidx.annotation.NonNull TextView photolistDetailTvVideotime,
            @androidx.annotation.NonNull TextView photolistFinish,
            @androidx.annotation.NonNull ImageView photolistIvTakephoto,
            @androidx.annotation.NonNull FrameLayout photolistLlTakephoto,
            @androidx.annotation.NonNull TextView photolistRecord,
            @androidx.annotation.NonNull TextView photolistTakephoto,
            @androidx.annotation.NonNull ViewPager photolistViewPager,
            @androidx.annotation.NonNull ImageView redCirclelineview,
            @androidx.annotation.NonNull LinearLayout redLine,
            @androidx.annotation.NonNull TextView redView,
            @androidx.annotation.NonNull TextView tvLoc1) {
        this.rootView = rootView;
        this.preservedLine1 = mEPreservedLine1;
        this.preservedLine2 = mEPreservedLine2;
        this.preservedLine3 = mEPreservedLine3;
        this.preservedLine4 = mEPreservedLine4;
        this.preservedNameStr = mEPreservedNameStr;
        this.evidenceListTop = mEvidenceListTop;
        this.evidenceListTopLine = mEvidenceListTopLine;
        this.photolistDetail = photolistDetail;
        this.photolistDetailBtnPreserved = photolistDetailBtnPreserved;
        this.photolistDetailIvPhoto = photolistDetailIvPhoto;
        this.photolistDetailIvVideo = photolistDetailIvVideo;
        this.photolistDetailRlVideo = photolistDetailRlVideo;
        this.photolistDetailTitleLeft = photolistDetailTitleLeft;
        this.photolistDetailTitleRight = photolistDetailTitleRight;
        this.photolistDetailTvDate = photolistDetailTvDate;
        this.photolistDetailTvFilename = photolistDetailTvFilename;
        this.photolistDetailTvFilesize = photolistDetailTvFilesize;
        this.photolistDetailTvFiletime = photolistDetailTvFiletime;
        this.photolistDetailTvLoc = photolistDetailTvLoc;
        this.photolistDetailTvVideotime = photolistDetailTvVideotime;
        this.photolistFinish = photolistFinish;
        this.photolistIvTakephoto = photolistIvTakephoto;
        this.photolistLlTakephoto = photolistLlTakephoto;
        this.photolistRecord = photolistRecord;
        this.photolistTakephoto = photolistTakephoto;
        this.photolistViewPager = photolistViewPager;
        this.redCirclelineview = redCirclelineview;
        this.redLine = redLine;
        this.redView = redView;
        this.tvLoc1 = tvLoc1;
    }

    @androidx.annotation.NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static EvidenceListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static EvidenceListBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own FrameLayout root and not
        // the parent. The parent, if given, still decides the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_evidence_list, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must not be null or addView
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static EvidenceListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.mEPreservedLine1;
            // findViewById searches the root and every descendant and returns the first match it
            // finds. A duplicated id therefore binds whichever copy the search reaches first.
            View mEPreservedLine1 = rootView.findViewById(id);
            if (mEPreservedLine1 == null) {
                break missingId;
            }

            id = R.id.mEPreservedLine2;
            View mEPreservedLine2 = rootView.findViewById(id);
            if (mEPreservedLine2 == null) {
                break missingId;
            }

            id = R.id.mEPreservedLine3;
            View mEPreservedLine3 = rootView.findViewById(id);
            if (mEPreservedLine3 == null) {
                break missingId;
            }

            id = R.id.mEPreservedLine4;
            View mEPreservedLine4 = rootView.findViewById(id);
            if (mEPreservedLine4 == null) {
                break missingId;
            }

            id = R.id.mEPreservedNameStr;
            // findViewById is generic, so the cast to TextView happens on this assignment. If the
            // view under mEPreservedNameStr is of another type, it throws ClassCastException here,
            // before the missing-view error is reached.
            TextView mEPreservedNameStr = rootView.findViewById(id);
            if (mEPreservedNameStr == null) {
                break missingId;
            }

            id = R.id.mEvidenceListTop;
            LinearLayout mEvidenceListTop = rootView.findViewById(id);
            if (mEvidenceListTop == null) {
                break missingId;
            }

            id = R.id.mEvidenceListTopLine;
            RelativeLayout mEvidenceListTopLine = rootView.findViewById(id);
            if (mEvidenceListTopLine == null) {
                break missingId;
            }

            id = R.id.photolist_detail;
            LinearLayout photolistDetail = rootView.findViewById(id);
            if (photolistDetail == null) {
                break missingId;
            }

            id = R.id.photolist_detail_btn_preserved;
            Button photolistDetailBtnPreserved = rootView.findViewById(id);
            if (photolistDetailBtnPreserved == null) {
                break missingId;
            }

            id = R.id.photolist_detail_iv_photo;
            ImageView photolistDetailIvPhoto = rootView.findViewById(id);
            if (photolistDetailIvPhoto == null) {
                break missingId;
            }

            id = R.id.photolist_detail_iv_video;
            ImageView photolistDetailIvVideo = rootView.findViewById(id);
            if (photolistDetailIvVideo == null) {
                break missingId;
            }

            id = R.id.photolist_detail_rl_video;
            RelativeLayout photolistDetailRlVideo = rootView.findViewById(id);
            if (photolistDetailRlVideo == null) {
                break missingId;
            }

            id = R.id.photolist_detail_title_left;
            Button photolistDetailTitleLeft = rootView.findViewById(id);
            if (photolistDetailTitleLeft == null) {
                break missingId;
            }

            id = R.id.photolist_detail_title_right;
            Button photolistDetailTitleRight = rootView.findViewById(id);
            if (photolistDetailTitleRight == null) {
                break missingId;
            }

            id = R.id.photolist_detail_tv_date;
            TextView photolistDetailTvDate = rootView.findViewById(id);
            if (photolistDetailTvDate == null) {
                break missingId;
            }

            id = R.id.photolist_detail_tv_filename;
            // The target type is EditText, so a view that is only a TextView under this id fails
            // here, not at the null check.
            EditText photolistDetailTvFilename = rootView.findViewById(id);
            if (photolistDetailTvFilename == null) {
                break missingId;
            }

            id = R.id.photolist_detail_tv_filesize;
            TextView photolistDetailTvFilesize = rootView.findViewById(id);
            if (photolistDetailTvFilesize == null) {
                break missingId;
            }

            id = R.id.photolist_detail_tv_filetime;
            TextView photolistDetailTvFiletime = rootView.findViewById(id);
            if (photolistDetailTvFiletime == null) {
                break missingId;
            }

            id = R.id.photolist_detail_tv_loc;
            TextView photolistDetailTvLoc = rootView.findViewById(id);
            if (photolistDetailTvLoc == null) {
                break missingId;
            }

            id = R.id.photolist_detail_tv_videotime;
            TextView photolistDetailTvVideotime = rootView.findViewById(id);
            if (photolistDetailTvVideotime == null) {
                break missingId;
            }

            id = R.id.photolist_finish;
            TextView photolistFinish = rootView.findViewById(id);
            if (photolistFinish == null) {
                break missingId;
            }

            id = R.id.photolist_iv_takephoto;
            ImageView photolistIvTakephoto = rootView.findViewById(id);
            if (photolistIvTakephoto == null) {
                break missingId;
            }

            id = R.id.photolist_ll_takephoto;
            // The cast to FrameLayout happens here, and any other ViewGroup type under
            // photolist_ll_takephoto fails on this line.
            FrameLayout photolistLlTakephoto = rootView.findViewById(id);
            if (photolistLlTakephoto == null) {
                break missingId;
            }

            id = R.id.photolist_record;
            TextView photolistRecord = rootView.findViewById(id);
            if (photolistRecord == null) {
                break missingId;
            }

            id = R.id.photolist_takephoto;
            TextView photolistTakephoto = rootView.findViewById(id);
            if (photolistTakephoto == null) {
                break missingId;
            }

            id = R.id.photolist_viewPager;
            // The pager is looked up like any other child. Its adapter and pages are not touched
            // here.
            ViewPager photolistViewPager = rootView.findViewById(id);
            if (photolistViewPager == null) {
                break missingId;
            }

            id = R.id.red_circlelineview;
            ImageView redCirclelineview = rootView.findViewById(id);
            if (redCirclelineview == null) {
                break missingId;
            }

            id = R.id.red_line;
            LinearLayout redLine = rootView.findViewById(id);
            if (redLine == null) {
                break missingId;
            }

            id = R.id.red_view;
            TextView redView = rootView.findViewById(id);
            if (redView == null) {
                break missingId;
            }

            id = R.id.tv_loc1;
            TextView tvLoc1 = rootView.findViewById(id);
            if (tvLoc1 == null) {
                // tv_loc1 is the last of the thirty lookups. Getting past it means every id was
                // found.
                break missingId;
            }

            // Throws ClassCastException if the root of the bound tree is not a FrameLayout.
            return new EvidenceListBinding((FrameLayout) rootView, mEPreservedLine1, mEPreservedLine2,
                    mEPreservedLine3, mEPreservedLine4, mEPreservedNameStr, mEvidenceListTop,
                    mEvidenceListTopLine, photolistDetail, photolistDetailBtnPreserved,
                    photolistDetailIvPhoto, photolistDetailIvVideo, photolistDetailRlVideo,
                    photolistDetailTitleLeft, photolistDetailTitleRight, photolistDetailTvDate,
                    photolistDetailTvFilename, photolistDetailTvFilesize, photolistDetailTvFiletime,
                    photolistDetailTvLoc, photolistDetailTvVideotime, photolistFinish,
                    photolistIvTakephoto, photolistLlTakephoto, photolistRecord, photolistTakephoto,
                    photolistViewPager, redCirclelineview, redLine, redView, tvLoc1);
        }
        // Example: if photolist_finish is absent, the twenty-one lookups before it succeed and the
        // break leaves id at R.id.photolist_finish, so the message ends in id/photolist_finish.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
