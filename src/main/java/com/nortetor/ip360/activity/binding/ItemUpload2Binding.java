/*
 * Holds typed references to the views of one row built from the item_upload2 layout: image views,
 * a CheckBox, relative and linear containers, a ProgressBar, several TextViews and a custom
 * SpeedView2. inflate creates the row and bind fills every field. Thirteen fields are found by id
 * in declaration order, while llItemUpdownload is the root itself. The first lookup that returns
 * null stops binding and raises a NullPointerException naming that id, so a returned binding never
 * holds a null field.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.SpeedView2;

public final class ItemUpload2Binding implements ViewBinding {
    /**
     * Same object as llItemUpdownload; both come from the single view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnUploadDownloadAgain;

    @NonNull
    public final CheckBox cbChoice;

    @NonNull
    public final RelativeLayout itemUploadRl;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llItemUpdownload;

    @NonNull
    public final LinearLayout llItemUpdownloadLine;

    @NonNull
    public final ProgressBar probar;

    @NonNull
    public final RelativeLayout rlProgress;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvSize;

    /**
     * Declared as the custom SpeedView2 type, so a view of another class under tv_status fails
     * with ClassCastException when the lookup result is assigned.
     */
    @NonNull
    public final SpeedView2 tvStatus;

    /**
     * Its id comes from a different package's R class than the other fields, so the row layout
     * must give this TextView that library id.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView tvUploadDetail;

    private ItemUpload2Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnUploadDownloadAgain, @NonNull CheckBox cbChoice,
            @NonNull RelativeLayout itemUploadRl, @NonNull ImageView ivIcon,
            @NonNull LinearLayout llItemUpdownload, @NonNull LinearLayout llItemUpdownloadLine,
            @NonNull ProgressBar probar, @NonNull RelativeLayout rlProgress,
            @NonNull TextView tvDesc, @NonNull TextView tvFileName, @NonNull TextView tvSize,
            @NonNull SpeedView2 tvStatus, @NonNull TextView tvTitle,
            @NonNull ImageView tvUploadDetail) {
        this.rootView = rootView;
        this.btnUploadDownloadAgain = btnUploadDownloadAgain;
        this.cbChoice = cbChoice;
        this.itemUploadRl = itemUploadRl;
        this.ivIcon = ivIcon;
        this.llItemUpdownload = llItemUpdownload;
        this.llItemUpdownloadLine = llItemUpdownloadLine;
        this.probar = probar;
        this.rlProgress = rlProgress;
        this.tvDesc = tvDesc;
        this.tvFileName = tvFileName;
        this.tvSize = tvSize;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvUploadDetail = tvUploadDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpload2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpload2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and added manually only when attachToParent is true; a
        // null parent is allowed only when it is false.
        View root = inflater.inflate(R.layout.item_upload2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpload2Binding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Each null check breaks out of this block, leaving id at the failing view so the code
        // after the block can name it; falling through to the return means all thirteen lookups
        // succeeded.
        missingId: {
            id = R.id.btn_upload_download_again;
            ImageView btnUploadDownloadAgain = rootView.findViewById(R.id.btn_upload_download_again);
            if (btnUploadDownloadAgain == null) {
                break missingId;
            }

            id = R.id.cb_choice;
            CheckBox cbChoice = rootView.findViewById(R.id.cb_choice);
            if (cbChoice == null) {
                break missingId;
            }

            id = R.id.item_upload_rl;
            RelativeLayout itemUploadRl = rootView.findViewById(R.id.item_upload_rl);
            if (itemUploadRl == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            // The row container needs no lookup because it is the root cast to LinearLayout, and
            // id is left unchanged since nothing can be missing at this step.
            LinearLayout llItemUpdownload = (LinearLayout) rootView;

            id = R.id.ll_item_updownload_line;
            LinearLayout llItemUpdownloadLine = rootView.findViewById(R.id.ll_item_updownload_line);
            if (llItemUpdownloadLine == null) {
                break missingId;
            }

            id = R.id.probar;
            ProgressBar probar = rootView.findViewById(R.id.probar);
            if (probar == null) {
                break missingId;
            }

            id = R.id.rl_progress;
            RelativeLayout rlProgress = rootView.findViewById(R.id.rl_progress);
            if (rlProgress == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_fileName;
            TextView tvFileName = rootView.findViewById(R.id.tv_fileName);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = rootView.findViewById(R.id.tv_size);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_status;
            SpeedView2 tvStatus = rootView.findViewById(R.id.tv_status);
            if (tvStatus == null) {
                break missingId;
            }

            // The recorded id and the lookup use the same foreign R id, so the error message stays
            // accurate if this view is missing.
            id = io.rong.imkit.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(io.rong.imkit.R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_upload_detail;
            ImageView tvUploadDetail = rootView.findViewById(R.id.tv_upload_detail);
            if (tvUploadDetail == null) {
                break missingId;
            }

            // rootView reaches the constructor twice: once as the root and once, already cast, as
            // llItemUpdownload.
            return new ItemUpload2Binding((LinearLayout) rootView, btnUploadDownloadAgain, cbChoice,
                    itemUploadRl, ivIcon, llItemUpdownload, llItemUpdownloadLine, probar,
                    rlProgress, tvDesc, tvFileName, tvSize, tvStatus, tvTitle, tvUploadDetail);
        }
        // If, say, probar were absent, the five lookups before it succeeded, id holds R.id.probar,
        // and getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
