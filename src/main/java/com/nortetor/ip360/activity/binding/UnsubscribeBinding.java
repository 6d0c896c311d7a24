/*
 * Binds activity_unsubscribe, a ConstraintLayout holding line views, cancel and confirm buttons, a
 * checkbox with its LinearLayout and left label, a notice layout, text views text1 to text4 and
 * text3Value, two titles, an agreement text and a top_title view. bind checks seventeen ids in
 * order inside a labeled block, and the first missing one breaks out so that the
 * NullPointerException names it. The top_title view is passed to TopTitleBinding2.bind, and the
 * resulting nested binding, not the raw view, is stored in topTitle.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class UnsubscribeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final CheckBox cbCheckbox;

    /**
     * Bound from the cb_checkbox_p id; the constructor parameter keeps that name, while the field
     * is cbCheckboxContainer.
     */
    @NonNull
    public final LinearLayout cbCheckboxContainer;

    @NonNull
    public final ConstraintLayout layoutNotice;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text3Value;

    @NonNull
    public final TextView text4;

    @NonNull
    public final View topLine;

    /**
     * A nested binding object rather than a View, built in bind from the view found under
     * top_title.
     */
    @NonNull
    public final TopTitleBinding2 topTitle;

    @NonNull
    public final TextView tvCheckLeft;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView unsubscribeAgreement;

    /**
     * Parameters come in the same order in which bind looks up the ids, except that topTitle
     * receives the nested binding built from top_title.
     */
    private UnsubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
                               @NonNull Button btnCancel, @NonNull Button btnConfirm,
                               @NonNull CheckBox cbCheckbox, @NonNull LinearLayout cbCheckboxP,
                               @NonNull ConstraintLayout layoutNotice, @NonNull TextView text1,
                               @NonNull TextView text2, @NonNull TextView text3,
                               @NonNull TextView text3Value,
                               @NonNull TextView text4, @NonNull View topLine,
                               @NonNull TopTitleBinding2 topTitle, @NonNull TextView tvCheckLeft,
                               @NonNull TextView tvTitle, @NonNull TextView tvTitle2,
                               @NonNull TextView unsubscribeAgreement) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.cbCheckbox = cbCheckbox;
        this.cbCheckboxContainer = cbCheckboxP;
        this.layoutNotice = layoutNotice;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text3Value = text3Value;
        this.text4 = text4;
        this.topLine = topLine;
        this.topTitle = topTitle;
        this.tvCheckLeft = tvCheckLeft;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.unsubscribeAgreement = unsubscribeAgreement;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnsubscribeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching; a true attachToParent adds it through addView
        // below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_unsubscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnsubscribeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // bottom_line is the first of seventeen checks; if it is missing, it is reported even
            // when later views are also missing.
            id = R.id.bottom_line;
            View bottomLine = rootView.findViewById(id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cb_checkbox;
            CheckBox cbCheckbox = rootView.findViewById(id);
            if (cbCheckbox == null) {
                break missingId;
            }

            id = R.id.cb_checkbox_p;
            LinearLayout cbCheckboxP = rootView.findViewById(id);
            if (cbCheckboxP == null) {
                break missingId;
            }

            id = R.id.layout_notice;
            ConstraintLayout layoutNotice = rootView.findViewById(id);
            if (layoutNotice == null) {
                break missingId;
            }

            id = R.id.text_1;
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_2;
            TextView text2 = rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text_3;
            TextView text3 = rootView.findViewById(id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text_3_value;
            TextView text3Value = rootView.findViewById(id);
            if (text3Value == null) {
                break missingId;
            }

            id = R.id.text_4;
            TextView text4 = rootView.findViewById(id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = rootView.findViewById(id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.top_title;
            // Looked up as a plain View because only its presence is checked here; typed access to
            // its contents comes from TopTitleBinding2.
            View topTitle = rootView.findViewById(id);
            if (topTitle == null) {
                break missingId;
            }
            // This call runs before the last four ids are checked. Any exception thrown by
            // TopTitleBinding2.bind leaves this method unchanged, ahead of a missing tv_check_left
            // or any later id.
            TopTitleBinding2 binding2 = TopTitleBinding2.bind(topTitle);

            id = R.id.tv_check_left;
            TextView tvCheckLeft = rootView.findViewById(id);
            if (tvCheckLeft == null) {
                break missingId;
            }

            // This id is taken from the io.rong.imkit R class rather than the app's own R, so both
            // the lookup and any error message use that package's tv_title resource.
            id = io.rong.imkit.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            TextView tvTitle2 = rootView.findViewById(id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.unsubscribe_agreement;
            TextView unsubscribeAgreement = rootView.findViewById(id);
            if (unsubscribeAgreement == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the root must be a
            // ConstraintLayout for the cast.
            return new UnsubscribeBinding((ConstraintLayout) rootView, bottomLine, btnCancel, btnConfirm, cbCheckbox, cbCheckboxP, layoutNotice, text1, text2, text3, text3Value, text4, topLine, binding2, tvCheckLeft, tvTitle, tvTitle2, unsubscribeAgreement);
        }
        // Only a break from the block gets here, so id holds the first missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
