/*
 * Wraps an inflated invoice-header form layout and hands callers typed, non-null references to its
 * inputs, labels, type icons, save button and two nested sub-bindings. The entry points are
 * inflate, inflateAndAttach and bind: the first two inflate the activity_head_invoice layout and
 * then delegate to bind. bind resolves every field by id in a fixed order and throws if any one is
 * absent. After construction the object holds no other state, and getRoot returns the same root
 * view that bind received.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortetor.ip360.activity.R;

/**
 * Instances can only be obtained through the static bind, inflate or inflateAndAttach methods,
 * because the constructor is private. Every public field is final and set exactly once, so the
 * references stay tied to the single view tree they were read from.
 */
public final class HeadInvoiceBinding implements androidx.viewbinding.ViewBinding {

    /**
     * This field is kept private and exposed only through getRoot, which narrows the ViewBinding
     * return type to ConstraintLayout. bind casts its argument to that type before storing it
     * here.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final EditText bankInput;

    @androidx.annotation.NonNull
    public final EditText bankAccountInput;

    @androidx.annotation.NonNull
    public final TextView bankAccountLabel;

    @androidx.annotation.NonNull
    public final TextView bankLabel;

    @androidx.annotation.NonNull
    public final ConstraintLayout bankContainer;

    @androidx.annotation.NonNull
    public final EditText companyInput;

    @androidx.annotation.NonNull
    public final TextView companyLabel;

    /**
     * Unlike the plain widget fields, this holds a nested binding. It was built by
     * ViewLineAccountBinding.bind from the view found under R.id.mHeadAddLine1, so callers reach
     * that included layout's children through it.
     */
    @androidx.annotation.NonNull
    public final ViewLineAccountBinding line1;

    @androidx.annotation.NonNull
    public final EditText nameInput;

    @androidx.annotation.NonNull
    public final TextView nameLabel;

    @androidx.annotation.NonNull
    public final ConstraintLayout nameContainer;

    @androidx.annotation.NonNull
    public final TextView nameStateLabel;

    @androidx.annotation.NonNull
    public final EditText numInput;

    @androidx.annotation.NonNull
    public final TextView numLabel;

    @androidx.annotation.NonNull
    public final EditText phoneInput;

    @androidx.annotation.NonNull
    public final TextView phoneLabel;

    @androidx.annotation.NonNull
    public final TextView phoneStateLabel;

    @androidx.annotation.NonNull
    public final Button saveButton;

    /**
     * This is also a nested binding rather than a View. It wraps the view found under
     * R.id.mHeadAddTopTitle through TopTitleWhiteBinding.bind.
     */
    @androidx.annotation.NonNull
    public final TopTitleWhiteBinding topTitle;

    @androidx.annotation.NonNull
    public final ImageView typeCompanyIcon;

    @androidx.annotation.NonNull
    public final TextView typeCompanyLabel;

    @androidx.annotation.NonNull
    public final ImageView typePersonIcon;

    @androidx.annotation.NonNull
    public final TextView typePersonLabel;

    @androidx.annotation.NonNull
    public final TextView typeLabel;

    /**
     * The constructor only assigns its arguments. All null checks and the root cast have already
     * happened in bind, which is its only caller.
     */
    private HeadInvoiceBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull EditText bankInput,
            @androidx.annotation.NonNull EditText bankAccountInput,
            @androidx.annotation.NonNull TextView bankAccountLabel,
            @androidx.annotation.NonNull TextView bankLabel,
            @androidx.annotation.NonNull ConstraintLayout bankContainer,
            @androidx.annotation.NonNull EditText companyInput,
            @androidx.annotation.NonNull TextView companyLabel,
            @androidx.annotation.NonNull ViewLineAccountBinding line1,
            @androidx.annotation.NonNull EditText nameInput,
            @androidx.annotation.NonNull TextView nameLabel,
            @androidx.annotation.NonNull ConstraintLayout nameContainer,
            @androidx.annotation.NonNull TextView nameStateLabel,
            @androidx.annotation.NonNull EditText numInput,
            @androidx.annotation.NonNull TextView numLabel,
            @androidx.annotation.NonNull EditText phoneInput,
            @androidx.annotation.NonNull TextView phoneLabel,
            @androidx.annotation.NonNull TextView phoneStateLabel,
            @androidx.annotation.NonNull Button saveButton,
            @androidx.annotation.NonNull TopTitleWhiteBinding topTitle,
            @androidx.annotation.NonNull ImageView typeCompanyIcon,
            @androidx.annotation.NonNull TextView typeCompanyLabel,
            @androidx.annotation.NonNull ImageView typePersonIcon,
            @androidx.annotation.NonNull TextView typePersonLabel,
            @androidx.annotation.NonNull TextView typeLabel
    ) {
        this.rootView = rootView;
        this.bankInput = bankInput;
        this.bankAccountInput = bankAccountInput;
        this.bankAccountLabel = bankAccountLabel;
        this.bankLabel = bankLabel;
        this.bankContainer = bankContainer;
        this.companyInput = companyInput;
        this.companyLabel = companyLabel;
        this.line1 = line1;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.nameContainer = nameContainer;
        this.nameStateLabel = nameStateLabel;
        this.numInput = numInput;
        this.numLabel = numLabel;
        this.phoneInput = phoneInput;
        this.phoneLabel = phoneLabel;
        this.phoneStateLabel = phoneStateLabel;
        this.saveButton = saveButton;
        this.topTitle = topTitle;
        this.typeCompanyIcon = typeCompanyIcon;
        this.typeCompanyLabel = typeCompanyLabel;
        this.typePersonIcon = typePersonIcon;
        this.typePersonLabel = typePersonLabel;
        this.typeLabel = typeLabel;
    }

    @androidx.annotation.NonNull
    public static HeadInvoiceBinding bind(@androidx.annotation.NonNull View rootView) {
        // The id is declared outside the labeled block so that the throw after the block can still
        // read whichever id was tried last.
        int id;
        // No statement breaks out of this block. When any lookup returns null, control falls past
        // the end of the nested ifs to the throw below, and the only way out without an exception
        // is the return at the innermost level.
        missingId:
        {
            // Each step stores the id before calling findViewById, which searches rootView and its
            // descendants and returns null on no match. Because of this, id always names the
            // lookup that just failed.
            id = R.id.mHeadAddBank;
            EditText bankInput = rootView.findViewById(id);
            if (bankInput != null) {
                id = R.id.mHeadAddBankAccount;
                EditText bankAccountInput = rootView.findViewById(id);
                if (bankAccountInput != null) {
                    id = R.id.mHeadAddBankAccountStr;
                    TextView bankAccountLabel = rootView.findViewById(id);
                    if (bankAccountLabel != null) {
                        id = R.id.mHeadAddBankStr;
                        TextView bankLabel = rootView.findViewById(id);
                        if (bankLabel != null) {
                            id = R.id.mHeadAddBankStrParent;
                            ConstraintLayout bankContainer = rootView.findViewById(id);
                            if (bankContainer != null) {
                                id = R.id.mHeadAddCompany;
                                EditText companyInput = rootView.findViewById(id);
                                if (companyInput != null) {
                                    id = R.id.mHeadAddCompanyStr;
                                    TextView companyLabel = rootView.findViewById(id);
                                    if (companyLabel != null) {
                                        id = R.id.mHeadAddLine1;
                                        // The included layout is fetched as a plain View because
                                        // it is not stored directly. It is converted into a
                                        // ViewLineAccountBinding immediately, before the lookups
                                        // continue.
                                        View line1 = rootView.findViewById(id);
                                        if (line1 != null) {
                                            // The nested bind runs as soon as its view is found,
                                            // which is before the name, phone and type fields are
                                            // looked up. Any exception it raises would therefore
                                            // leave this method before those later ids are
                                            // checked.
                                            ViewLineAccountBinding binding_line1 = ViewLineAccountBinding.bind(line1);
                                            id = R.id.mHeadAddName;
                                            EditText nameInput = rootView.findViewById(id);
                                            if (nameInput != null) {
                                                id = R.id.mHeadAddNameStr;
                                                TextView nameLabel = rootView.findViewById(id);
                                                if (nameLabel != null) {
                                                    id = R.id.mHeadAddNameStrParent;
                                                    ConstraintLayout nameContainer = rootView.findViewById(id);
                                                    if (nameContainer != null) {
                                                        id = R.id.mHeadAddNameStrState;
                                                        TextView nameStateLabel = rootView.findViewById(id);
                                                        if (nameStateLabel != null) {
                                                            id = R.id.mHeadAddNum;
                                                            EditText numInput = rootView.findViewById(id);
                                                            if (numInput != null) {
                                                                id = R.id.mHeadAddNumStr;
                                                                TextView numLabel = rootView.findViewById(id);
                                                                if (numLabel != null) {
                                                                    id = R.id.mHeadAddPhone;
                                                                    EditText phoneInput = rootView.findViewById(id);
                                                                    if (phoneInput != null) {
                                                                        id = R.id.mHeadAddPhoneStr;
                                                                        TextView phoneLabel = rootView.findViewById(id);
                                                                        if (phoneLabel != null) {
                                                                            id = R.id.mHeadAddPhoneStrState;
                                                                            TextView phoneStateLabel = rootView.findViewById(id);
                                                                            if (phoneStateLabel != null) {
                                                                                id = R.id.mHeadAddSave;
                                                                                Button saveButton = rootView.findViewById(id);
                                                                                if (saveButton != null) {
                                                                                    id = R.id.mHeadAddTopTitle;
                                                                                    // This is the second included layout, handled the
                                                                                    // same way as line1: it is found as a View and then
                                                                                    // wrapped by its own binding class.
                                                                                    View topTitle = rootView.findViewById(id);
                                                                                    if (topTitle != null) {
                                                                                        // Only the nested binding object is passed to the
                                                                                        // constructor, not the raw topTitle view.
                                                                                        TopTitleWhiteBinding binding_topTitle = TopTitleWhiteBinding.bind(topTitle);
                                                                                        id = R.id.mHeadAddTypeCompany;
                                                                                        ImageView typeCompanyIcon = rootView.findViewById(id);
                                                                                        if (typeCompanyIcon != null) {
                                                                                            id = R.id.mHeadAddTypeCompanyStr;
                                                                                            TextView typeCompanyLabel = rootView.findViewById(id);
                                                                                            if (typeCompanyLabel != null) {
                                                                                                id = R.id.mHeadAddTypePerson;
                                                                                                ImageView typePersonIcon = rootView.findViewById(id);
                                                                                                if (typePersonIcon != null) {
                                                                                                    id = R.id.mHeadAddTypePersonStr;
                                                                                                    TextView typePersonLabel = rootView.findViewById(id);
                                                                                                    if (typePersonLabel != null) {
                                                                                                        id = R.id.mHeadAddTypeStr;
                                                                                                        TextView typeLabel = rootView.findViewById(id);
                                                                                                        // This is the last of the 24 required lookups.
                                                                                                        // Reaching its body means every earlier findViewById
                                                                                                        // returned a non-null view.
                                                                                                        if (typeLabel != null) {
                                                                                                            // rootView is cast to ConstraintLayout here, so a
                                                                                                            // root of any other class throws ClassCastException
                                                                                                            // even if every child was found. The argument order
                                                                                                            // must match the constructor's parameter list
                                                                                                            // exactly, because several adjacent parameters share
                                                                                                            // a type (EditText or TextView) and a swap would
                                                                                                            // still compile.
                                                                                                            return new HeadInvoiceBinding((ConstraintLayout) rootView, bankInput,
                                                                                                                    bankAccountInput, bankAccountLabel, bankLabel, bankContainer,
                                                                                                                    companyInput, companyLabel, binding_line1, nameInput, nameLabel, nameContainer, nameStateLabel,
                                                                                                                    numInput, numLabel, phoneInput, phoneLabel, phoneStateLabel,
                                                                                                                    saveButton, binding_topTitle, typeCompanyIcon, typeCompanyLabel,
                                                                                                                    typePersonIcon, typePersonLabel, typeLabel);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception names the first id that could not be found. For example, if mHeadAddBank
        // and mHeadAddBankAccount are found but mHeadAddBankAccountStr is not, id still holds
        // R.id.mHeadAddBankAccountStr when the block ends, so the message reports that resource's
        // full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static HeadInvoiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params derived from a container, and
        // nothing is attached.
        return inflateAndAttach(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HeadInvoiceBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater,
                                                      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while still giving false lets LayoutInflater build layout params for the
        // root from that parent without attaching it. Attachment is handled separately below.
        View root = inflater.inflate(R.layout.activity_head_invoice, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root after any attachment, so the root returned by getRoot is
        // the same view that was added to the parent.
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // This returns the view that was passed to bind, already cast, so callers can use it, for
        // example as setContentView content, without a further cast.
        return rootView;
    }
}
