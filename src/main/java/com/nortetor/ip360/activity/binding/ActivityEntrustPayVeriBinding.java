/*
 * Holds typed references to the views of the activity_entrust_pay_veri layout, so callers reach
 * them without their own findViewById calls. Either inflate overload builds a view tree from that
 * layout and passes it to bind. bind looks up fourteen child views by id in a fixed order and
 * hands them, with the root, to the private constructor. Every field is final and set once, so a
 * binding always refers to the views of the one tree it was built from. A tree whose root is not a
 * ConstraintLayout, or which lacks any of the listed ids, throws instead of yielding a binding.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * View Binding 类。
 */
public final class ActivityEntrustPayVeriBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. Its ConstraintLayout type comes from the cast
   * in bind, so the root of any tree passed to bind must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable view in the binding; every other child is a TextView or a plain View.
   */
  @NonNull
  public final EditText accountInput;

  @NonNull
  public final View accountLine;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final View codeLine;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final View typeLine;

  @NonNull
  public final TextView typeLabel;

  /**
   * Found under the id mEVerAccountLine, whose prefix differs from the mEPVeri ids of the other
   * views. accountLine is a separate view, found under mEPVeriAccountLine.
   */
  @NonNull
  public final View accountDivider;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   * The parameters follow the lookup order in bind.
   */
  private ActivityEntrustPayVeriBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText accountInput, @NonNull View accountLine, @NonNull TextView accountLabel,
      @NonNull TextView codeText, @NonNull View codeLine, @NonNull TextView codeLabel,
      @NonNull TextView hintText, @NonNull TextView nameText, @NonNull TextView nameLabel,
      @NonNull TextView nextButton, @NonNull TextView typeText, @NonNull View typeLine,
      @NonNull TextView typeLabel, @NonNull View accountDivider) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.accountLine = accountLine;
    this.accountLabel = accountLabel;
    this.codeText = codeText;
    this.codeLine = codeLine;
    this.codeLabel = codeLabel;
    this.hintText = hintText;
    this.nameText = nameText;
    this.nameLabel = nameLabel;
    this.nextButton = nextButton;
    this.typeText = typeText;
    this.typeLine = typeLine;
    this.typeLabel = typeLabel;
    this.accountDivider = accountDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root element's layout parameters, so the returned
   * root has none until something adds it to a container.
   */
  @NonNull
  public static ActivityEntrustPayVeriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, even when attachToParent is true, and the root is added
   * afterwards. With true it would return the parent rather than this layout's root, and bind
   * would search the wrong view. A non-null parent still supplies layout parameters. If
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityEntrustPayVeriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entrust_pay_veri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere. findViewById
   * searches the root and all of its descendants.
   */
  @NonNull
  public static ActivityEntrustPayVeriBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the view it was
    // looking for, and the rest are skipped. For example, if mEPVeriCode is absent, three lookups
    // pass, id stays at R.id.mEPVeriCode, and the ten later lookups never run.
    missingId: {
      id = R.id.mEPVeriAccount;
      EditText accountInput = rootView.findViewById(id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.mEPVeriAccountLine;
      View accountLine = rootView.findViewById(id);
      if (accountLine == null) {
        break missingId;
      }

      id = R.id.mEPVeriAccountStr;
      TextView accountLabel = rootView.findViewById(id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.mEPVeriCode;
      TextView codeText = rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.mEPVeriCodeLine;
      View codeLine = rootView.findViewById(id);
      if (codeLine == null) {
        break missingId;
      }

      id = R.id.mEPVeriCodeStr;
      TextView codeLabel = rootView.findViewById(id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.mEPVeriHint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.mEPVeriName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.mEPVeriNameStr;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.mEPVeriNext;
      TextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.mEPVeriType;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.mEPVeriTypeLine;
      View typeLine = rootView.findViewById(id);
      if (typeLine == null) {
        break missingId;
      }

      id = R.id.mEPVeriTypeStr;
      TextView typeLabel = rootView.findViewById(id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.mEVerAccountLine;
      View accountDivider = rootView.findViewById(id);
      if (accountDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // all fourteen lookups succeed.
      return new ActivityEntrustPayVeriBinding((ConstraintLayout) rootView, accountInput,
          accountLine, accountLabel, codeText, codeLine, codeLabel, hintText, nameText, nameLabel,
          nextButton, typeText, typeLine, typeLabel, accountDivider);
    }
    // Reached only through a break. The resource name has the package:type/entry form, so the
    // message shows a readable id instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
