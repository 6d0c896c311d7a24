/*
 * Binds activity_recorddetail, a RelativeLayout with a CheckBox btnStart, location and time texts
 * along with their own LinearLayout parents, a RelativeLayout rlBottom, a SeekBar, and tvCurrent
 * and tvTotal texts. bind checks the nine ids in a fixed order inside a labeled block and jumps
 * past the constructor at the first miss, leaving id set to that view's id for the error. When
 * every lookup succeeds, the views go to the private constructor in its parameter order and are
 * kept in public final fields.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class RecordDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a CheckBox, so callers read or set its checked state through CheckBox methods.
     */
    @NonNull
    public final CheckBox btnStart;

    @NonNull
    public final TextView recordDetailLocation;

    @NonNull
    public final LinearLayout recordDetailLocationParent;

    @NonNull
    public final TextView recordDetailTime;

    @NonNull
    public final LinearLayout recordDetailTimeParent;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final SeekBar sbRecorddetail;

    @NonNull
    public final TextView tvCurrent;

    @NonNull
    public final TextView tvTotal;

    /**
     * Parameters arrive from bind in lookup order; each is stored unchanged, with the m prefix
     * dropped from the record detail field names.
     */
    private RecordDetailBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox btnStart,
                                @NonNull TextView mRecordDetailLocation,  @NonNull LinearLayout mRecordDetailLocationParent,
                                @NonNull TextView mRecordDetailTime,  @NonNull LinearLayout mRecordDetailTimeParent,
                                @NonNull RelativeLayout rlBottom, @NonNull SeekBar sbRecorddetail,
                                @NonNull TextView tvCurrent, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.recordDetailLocation = mRecordDetailLocation;
        this.recordDetailLocationParent = mRecordDetailLocationParent;
        this.recordDetailTime = mRecordDetailTime;
        this.recordDetailTimeParent = mRecordDetailTimeParent;
        this.rlBottom = rlBottom;
        this.sbRecorddetail = sbRecorddetail;
        this.tvCurrent = tvCurrent;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching; attachment, when requested, is the addView call
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_recorddetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // btn_start is checked first, so if it and any later view are absent, btn_start is the
            // id reported.
            id = R.id.btn_start;
            CheckBox btnStart = rootView.findViewById(id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.mRecordDetailLocation;
            TextView recordDetailLocation = rootView.findViewById(id);
            if (recordDetailLocation == null) {
                break missingId;
            }

            id = R.id.mRecordDetailLocationParent;
            LinearLayout recordDetailLocationParent = rootView.findViewById(id);
            if (recordDetailLocationParent == null) {
                break missingId;
            }

            id = R.id.mRecordDetailTime;
            TextView recordDetailTime = rootView.findViewById(id);
            if (recordDetailTime == null) {
                break missingId;
            }

            id = R.id.mRecordDetailTimeParent;
            LinearLayout recordDetailTimeParent = rootView.findViewById(id);
            if (recordDetailTimeParent == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = rootView.findViewById(id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.sb_recorddetail;
            SeekBar sbRecorddetail = rootView.findViewById(id);
            if (sbRecorddetail == null) {
                break missingId;
            }

            id = R.id.tv_current;
            TextView tvCurrent = rootView.findViewById(id);
            if (tvCurrent == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }

            // The argument order must match the constructor. Swapping two TextViews such as
            // tvCurrent and tvTotal would still compile but bind the wrong views.
            return new RecordDetailBinding((RelativeLayout) rootView, btnStart, recordDetailLocation, recordDetailLocationParent, recordDetailTime, recordDetailTimeParent, rlBottom,sbRecorddetail,tvCurrent,tvTotal);
        }
        // Reached only through a break, so id names the first view that was not found.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
