/*
 * Binds the dialog_check_app layout: a ConstraintLayout holding a title, two hint texts, a
 * RecyclerView list with a separate line view, and the noButton and nowButton TextViews. bind
 * checks the seven ids one at a time in a fixed order inside a labeled block. The first failed
 * lookup breaks out with id still holding that view's id, and only the code after the block
 * throws. When all seven are found, the constructor stores them in public final fields, so callers
 * reach every view without their own lookups.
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

import com.nortetor.ip360.activity.R;

public final class DialogCheckAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView hint;

    /**
     * Bound from the mDialogCheckHintStr id, not mDialogCheckHint, which goes to hint.
     */
    @NonNull
    public final TextView hintText;

    @NonNull
    public final RecyclerView list;

    /**
     * Typed as a plain View, so any view type under the mDialogCheckListLine id satisfies the
     * lookup.
     */
    @NonNull
    public final View listLine;

    @NonNull
    public final TextView noButton;

    @NonNull
    public final TextView nowButton;

    @NonNull
    public final TextView title;

    private DialogCheckAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mDialogCheckHint,
                                  @NonNull TextView mDialogCheckHintStr, @NonNull RecyclerView mDialogCheckList,
                                  @NonNull View mDialogCheckListLine, @NonNull TextView mDialogCheckNo,
                                  @NonNull TextView mDialogCheckNow, @NonNull TextView mDialogCheckTitle) {
        this.rootView = rootView;
        this.hint = mDialogCheckHint;
        this.hintText = mDialogCheckHintStr;
        this.list = mDialogCheckList;
        this.listLine = mDialogCheckListLine;
        this.noButton = mDialogCheckNo;
        this.nowButton = mDialogCheckNow;
        this.title = mDialogCheckTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCheckAppBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters. Attaching happens in
        // the addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_check_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckAppBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The lookup order decides the error message. For example, if both mDialogCheckList
            // and mDialogCheckTitle are absent, id is left at mDialogCheckList and only that name
            // is reported.
            id = R.id.mDialogCheckHint;
            TextView mDialogCheckHint = rootView.findViewById(id);
            if (mDialogCheckHint == null) {
                break missingId;
            }

            id = R.id.mDialogCheckHintStr;
            TextView mDialogCheckHintStr = rootView.findViewById(id);
            if (mDialogCheckHintStr == null) {
                break missingId;
            }

            id = R.id.mDialogCheckList;
            RecyclerView mDialogCheckList = rootView.findViewById(id);
            if (mDialogCheckList == null) {
                break missingId;
            }

            id = R.id.mDialogCheckListLine;
            View mDialogCheckListLine = rootView.findViewById(id);
            if (mDialogCheckListLine == null) {
                break missingId;
            }

            id = R.id.mDialogCheckNo;
            TextView mDialogCheckNo = rootView.findViewById(id);
            if (mDialogCheckNo == null) {
                break missingId;
            }

            id = R.id.mDialogCheckNow;
            TextView mDialogCheckNow = rootView.findViewById(id);
            if (mDialogCheckNow == null) {
                break missingId;
            }

            id = R.id.mDialogCheckTitle;
            TextView mDialogCheckTitle = rootView.findViewById(id);
            if (mDialogCheckTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout
            // or the cast throws.
            return new DialogCheckAppBinding((ConstraintLayout) rootView, mDialogCheckHint,
                    mDialogCheckHintStr, mDialogCheckList, mDialogCheckListLine, mDialogCheckNo,
                    mDialogCheckNow, mDialogCheckTitle);
        }
        // Runs only after a break, because the return inside the block skips it on success, so id
        // here is always the first missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
