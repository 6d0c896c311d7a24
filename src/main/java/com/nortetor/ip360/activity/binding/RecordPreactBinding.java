/*
 * Binds the activity_recordpreact layout to typed references for four buttons, a check box and a
 * seek bar under a LinearLayout root. inflate and inflateAndAttach inflate the layout and then
 * call bind. bind checks all six ids in a fixed order and throws on the first one it cannot find,
 * so a returned instance always has every field set.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.nortetor.ip360.activity.R;

public final class RecordPreactBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final Button continueButton;

    @androidx.annotation.NonNull
    public final Button saveButton;

    /**
     * startCheckBox is typed as a CheckBox, so the view under R.id.btn_start must be of that class
     * for the assignment in bind to succeed.
     */
    @androidx.annotation.NonNull
    public final CheckBox startCheckBox;

    @androidx.annotation.NonNull
    public final Button cancelButton;

    @androidx.annotation.NonNull
    public final Button confirmButton;

    /**
     * recordSeekBar comes from R.id.sb_recordpaly. That name is spelled as it appears in the
     * resource ids.
     */
    @androidx.annotation.NonNull
    public final SeekBar recordSeekBar;

    private RecordPreactBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull Button continueButton,
            @androidx.annotation.NonNull Button saveButton,
            @androidx.annotation.NonNull CheckBox startCheckBox,
            @androidx.annotation.NonNull Button cancelButton,
            @androidx.annotation.NonNull Button confirmButton,
            @androidx.annotation.NonNull SeekBar recordSeekBar
    ) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.saveButton = saveButton;
        this.startCheckBox = startCheckBox;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.recordSeekBar = recordSeekBar;
    }

    @androidx.annotation.NonNull
    public static RecordPreactBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // There is no break in this labeled block. When a lookup returns null, control falls
        // through to the throw with id still set to the id that failed.
        missingId:
        {
            id = R.id.btn_continue;
            Button continueButton = rootView.findViewById(id);
            if (continueButton != null) {
                id = R.id.btn_save;
                Button saveButton = rootView.findViewById(id);
                if (saveButton != null) {
                    id = R.id.btn_start;
                    CheckBox startCheckBox = rootView.findViewById(id);
                    if (startCheckBox != null) {
                        id = R.id.cancel;
                        Button cancelButton = rootView.findViewById(id);
                        if (cancelButton != null) {
                            id = R.id.confirm;
                            Button confirmButton = rootView.findViewById(id);
                            if (confirmButton != null) {
                                id = R.id.sb_recordpaly;
                                SeekBar recordSeekBar = rootView.findViewById(id);
                                if (recordSeekBar != null) {
                                    // This is reached only when all six lookups are non-null. The
                                    // root is then cast to LinearLayout, which throws
                                    // ClassCastException if the root is another type.
                                    return new RecordPreactBinding((LinearLayout) rootView, continueButton, saveButton,
                                            startCheckBox, cancelButton, confirmButton, recordSeekBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn_continue, btn_save and btn_start are found but cancel is not, the
        // message names R.id.cancel.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static RecordPreactBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecordPreactBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
                                                       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that the attach decision rests with attachToParent
        // alone. The parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_recordpreact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // This returns the LinearLayout root stored by bind.
        return rootView;
    }
}
