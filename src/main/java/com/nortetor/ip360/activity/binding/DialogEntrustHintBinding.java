/*
 * Finds the eleven child views of the dialog_entrust_hint layout once and keeps them as final,
 * typed fields, so callers do not repeat findViewById calls. Both inflate overloads build the
 * layout's view tree and pass its root to bind. bind looks up each ID in a fixed order and calls
 * the private constructor only when every lookup succeeds. The first ID not found stops the
 * search, and its resource name goes into a NullPointerException. The root is cast to
 * LinearLayout, so the layout's top-level view must be a LinearLayout.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is final, so a binding always points at the views of the one tree it was built from.
 */
public final class DialogEntrustHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView deHintCancel;

    @NonNull
    public final Button deHintConfirm;

    @NonNull
    public final TextView deHintContent;

    @NonNull
    public final TextView deHintContent2;

    @NonNull
    public final TextView deHintOk;

    /**
     * The one editable view in this binding. Its text lives in the widget, not in this object, so
     * rebinding the same root returns the same EditText with the same contents.
     */
    @NonNull
    public final EditText deHintReason;

    @NonNull
    public final TextView deHintReasonCount;

    @NonNull
    public final LinearLayout deHintReasonParent;

    @NonNull
    public final TextView deHintTitle;

    @NonNull
    public final TextView deHintTitle2;

    @NonNull
    public final LinearLayout deHintTwoParent;

    private DialogEntrustHintBinding(@NonNull LinearLayout rootView, @NonNull TextView mDEHintCancel,
            @NonNull Button mDEHintConfirm, @NonNull TextView mDEHintContent, @NonNull TextView mDEHintContent2,
            @NonNull TextView mDEHintOk, @NonNull EditText mDEHintReason, @NonNull TextView mDEHintReasonCount,
            @NonNull LinearLayout mDEHintReasonParent, @NonNull TextView mDEHintTitle,
            @NonNull TextView mDEHintTitle2, @NonNull LinearLayout mDEHintTwoParent) {
        this.root = rootView;
        this.deHintCancel = mDEHintCancel;
        this.deHintConfirm = mDEHintConfirm;
        this.deHintContent = mDEHintContent;
        this.deHintContent2 = mDEHintContent2;
        this.deHintOk = mDEHintOk;
        this.deHintReason = mDEHintReason;
        this.deHintReasonCount = mDEHintReasonCount;
        this.deHintReasonParent = mDEHintReasonParent;
        this.deHintTitle = mDEHintTitle;
        this.deHintTitle2 = mDEHintTitle2;
        this.deHintTwoParent = mDEHintTwoParent;
    }

    /**
     * Returns the exact view passed to bind, narrowed from View to LinearLayout, so callers can
     * use LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater has no container to build layout params for the root, so the
     * root's layout_ attributes are not applied until some caller adds it to a parent.
     */
    @NonNull
    public static DialogEntrustHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEntrustHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit that parent, and false
        // stops it from attaching. Attaching is done by hand below, so root is always the layout's
        // own top view and never the parent.
        View root = inflater.inflate(R.layout.dialog_entrust_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEntrustHintBinding bind(@NonNull View rootView) {
        // Holds the last ID tried. After a break it names exactly the view that was missing, which
        // the error path relies on.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the constructor. The return
        // inside is reached only if all eleven views were found.
        missingId: {
            id = R.id.mDEHintCancel;
            TextView deHintCancel = rootView.findViewById(id);
            if (deHintCancel == null) {
                break missingId;
            }

            id = R.id.mDEHintConfirm;
            Button deHintConfirm = rootView.findViewById(id);
            if (deHintConfirm == null) {
                break missingId;
            }

            id = R.id.mDEHintContent;
            TextView deHintContent = rootView.findViewById(id);
            if (deHintContent == null) {
                break missingId;
            }

            id = R.id.mDEHintContent2;
            TextView deHintContent2 = rootView.findViewById(id);
            if (deHintContent2 == null) {
                break missingId;
            }

            id = R.id.mDEHintOk;
            TextView deHintOk = rootView.findViewById(id);
            if (deHintOk == null) {
                break missingId;
            }

            id = R.id.mDEHintReason;
            EditText deHintReason = rootView.findViewById(id);
            if (deHintReason == null) {
                break missingId;
            }

            id = R.id.mDEHintReasonCount;
            TextView deHintReasonCount = rootView.findViewById(id);
            if (deHintReasonCount == null) {
                break missingId;
            }

            id = R.id.mDEHintReasonParent;
            LinearLayout deHintReasonParent = rootView.findViewById(id);
            if (deHintReasonParent == null) {
                break missingId;
            }

            id = R.id.mDEHintTitle;
            TextView deHintTitle = rootView.findViewById(id);
            if (deHintTitle == null) {
                break missingId;
            }

            id = R.id.mDEHintTitle2;
            TextView deHintTitle2 = rootView.findViewById(id);
            if (deHintTitle2 == null) {
                break missingId;
            }

            id = R.id.mDEHintTwoParent;
            LinearLayout deHintTwoParent = rootView.findViewById(id);
            if (deHintTwoParent == null) {
                break missingId;
            }

            return new DialogEntrustHintBinding((LinearLayout) rootView, deHintCancel, deHintConfirm,
                    deHintContent, deHintContent2, deHintOk, deHintReason, deHintReasonCount,
                    deHintReasonParent, deHintTitle, deHintTitle2, deHintTwoParent);
        }
        // Example: if mDEHintOk is the first view not found, the four lookups before it succeeded,
        // id still holds R.id.mDEHintOk, and the message ends with that ID's full
        // package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
