/*
 * Binds five Buttons and one ImageView of R.layout.photopre2 under a FrameLayout root into final
 * fields. inflate builds the view tree and calls bind. bind searches btn_continue, btn_play,
 * btn_save, cancel, confirm and photoImage in that order and throws a NullPointerException naming
 * the first absent one. Only when all six are found does the private constructor store them.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class PhotoPreBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final Button btnPlay;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button cancel;

    @NonNull
    public final Button confirm;

    @NonNull
    public final ImageView photoImage;

    /**
     * Five Button parameters sit in a row, so swapping two in the call from bind would compile yet
     * attach the wrong buttons.
     */
    private PhotoPreBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button btnContinue,
            @NonNull Button btnPlay,
            @NonNull Button btnSave,
            @NonNull Button cancel,
            @NonNull Button confirm,
            @NonNull ImageView photoImage) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnPlay = btnPlay;
        this.btnSave = btnSave;
        this.cancel = cancel;
        this.confirm = confirm;
        this.photoImage = photoImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoPreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoPreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the value handed to bind is the new root rather than the
        // parent.
        View root = inflater.inflate(R.layout.photopre2, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoPreBinding bind(@NonNull View rootView) {
        // Set before each search so the exception below can name the view that was absent.
        int id;
        missingId:
        {
            // If both cancel and photoImage were missing, the message would name only cancel,
            // because it is searched first.
            id = R.id.btn_continue;
            Button btnContinue = rootView.findViewById(R.id.btn_continue);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_play;
            Button btnPlay = rootView.findViewById(R.id.btn_play);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = rootView.findViewById(R.id.btn_save);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = rootView.findViewById(R.id.cancel);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            Button confirm = rootView.findViewById(R.id.confirm);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.photoImage;
            ImageView photoImage = rootView.findViewById(R.id.photoImage);
            if (photoImage == null) {
                break missingId;
            }

            // All six lookups succeeded by this point; the cast requires the layout root to be a
            // FrameLayout.
            return new PhotoPreBinding((FrameLayout) rootView, btnContinue, btnPlay, btnSave, cancel, confirm, photoImage);
        }
        // Resolves the failing id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
