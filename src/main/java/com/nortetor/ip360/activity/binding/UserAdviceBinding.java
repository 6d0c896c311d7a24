/*
 * Binds the activity_useradvice layout to typed references for three text inputs, two images, two
 * text views and a commit button under a LinearLayout root. inflate and inflateAndAttach inflate
 * the layout and route the root through bind. bind performs eight id lookups in sequence and
 * either constructs the instance or throws, naming the first id it could not find. The only state
 * kept is these final references and the root returned by getRoot.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

/**
 * Construction goes only through bind, so every public field is guaranteed non-null once an
 * instance exists.
 */
public final class UserAdviceBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView addSuggestionText;

    @androidx.annotation.NonNull
    public final Button commitButton;

    @androidx.annotation.NonNull
    public final EditText accountInput;

    @androidx.annotation.NonNull
    public final EditText nameInput;

    @androidx.annotation.NonNull
    public final EditText adviceInput;

    @androidx.annotation.NonNull
    public final ImageView deleteImage;

    @androidx.annotation.NonNull
    public final ImageView suggestionImage;

    /**
     * Despite its place beside the image fields, suggestionNumber is a TextView. bind looks it up
     * under R.id.iv_suggestion_number.
     */
    @androidx.annotation.NonNull
    public final TextView suggestionNumber;

    private UserAdviceBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView addSuggestionText,
            @androidx.annotation.NonNull Button commitButton,
            @androidx.annotation.NonNull EditText accountInput,
            @androidx.annotation.NonNull EditText nameInput,
            @androidx.annotation.NonNull EditText adviceInput,
            @androidx.annotation.NonNull ImageView deleteImage,
            @androidx.annotation.NonNull ImageView suggestionImage,
            @androidx.annotation.NonNull TextView suggestionNumber
    ) {
        this.rootView = rootView;
        this.addSuggestionText = addSuggestionText;
        this.commitButton = commitButton;
        this.accountInput = accountInput;
        this.nameInput = nameInput;
        this.adviceInput = adviceInput;
        this.deleteImage = deleteImage;
        this.suggestionImage = suggestionImage;
        this.suggestionNumber = suggestionNumber;
    }

    @androidx.annotation.NonNull
    public static UserAdviceBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // No statement breaks out of the labeled block. Every failed check drops through to the
        // throw below the block.
        missingId:
        {
            // The id is set before each lookup, so the throw can report the failing view. The
            // order of the eight lookups fixes which missing view is reported when several are
            // absent.
            id = R.id.add_suggestion_tv;
            TextView addSuggestionText = rootView.findViewById(id);
            if (addSuggestionText != null) {
                id = R.id.btn_commit;
                Button commitButton = rootView.findViewById(id);
                if (commitButton != null) {
                    id = R.id.et_account;
                    EditText accountInput = rootView.findViewById(id);
                    if (accountInput != null) {
                        id = R.id.et_name;
                        EditText nameInput = rootView.findViewById(id);
                        if (nameInput != null) {
                            id = R.id.et_useradvice;
                            EditText adviceInput = rootView.findViewById(id);
                            if (adviceInput != null) {
                                id = R.id.iv_delete_img;
                                ImageView deleteImage = rootView.findViewById(id);
                                if (deleteImage != null) {
                                    id = R.id.iv_suggestion;
                                    ImageView suggestionImage = rootView.findViewById(id);
                                    if (suggestionImage != null) {
                                        id = R.id.iv_suggestion_number;
                                        // This is the final lookup. Only when it is non-null does
                                        // bind construct the object.
                                        TextView suggestionNumber = rootView.findViewById(id);
                                        if (suggestionNumber != null) {
                                            // The constructor arguments follow the field order.
                                            // accountInput, nameInput and adviceInput are all
                                            // EditText, so swapping any two of them here would
                                            // still compile.
                                            return new UserAdviceBinding((LinearLayout) rootView, addSuggestionText, commitButton,
                                                    accountInput, nameInput, adviceInput, deleteImage, suggestionImage,
                                                    suggestionNumber);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If only R.id.et_name is absent, accountInput has already been found and id holds
        // R.id.et_name, so the message names that resource. If several views are absent, the first
        // in lookup order is the one reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static UserAdviceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static UserAdviceBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
                                                     @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params at this point. Adding the root to the parent
        // is left to the attachToParent check.
        View root = inflater.inflate(R.layout.activity_useradvice, parent, false);
        // Attachment requires a non-null parent, because addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // This returns the root passed to bind, typed as LinearLayout.
        return rootView;
    }
}
