/*
 * Wraps the curcor_right_deit_text layout, whose root must be a ConstraintLayout, and holds direct
 * references to its edit field and hint label. Both inflate overloads end in bind, which looks up
 * the two children by id and builds the immutable holder, or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class CursorRightEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText cursorRightEditTextEtContent;

  @NonNull
  public final TextView cursorRightEditTextTvHint;

  /**
   * Private, so instances come only from bind, after both child lookups have returned non-null
   * views.
   */
  private CursorRightEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText cursorRightEditTextEtContent,
      @NonNull TextView cursorRightEditTextTvHint) {
    this.rootView = rootView;
    this.cursorRightEditTextEtContent = cursorRightEditTextEtContent;
    this.cursorRightEditTextTvHint = cursorRightEditTextTvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CursorRightEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated standalone, with no layout params from a
    // container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CursorRightEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so root is always the layout root
    // rather than the parent, which is what bind expects; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.curcor_right_deit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CursorRightEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so when a check breaks out of this block, id still
    // holds the missing view's id for the message below.
    missingId: {
      id = R.id.cursor_right_editText_et_content;
      AppCompatEditText cursorRightEditTextEtContent = rootView.findViewById(id);
      if (cursorRightEditTextEtContent == null) {
        break missingId;
      }

      id = R.id.cursor_right_editText_tv_hint;
      TextView cursorRightEditTextTvHint = rootView.findViewById(id);
      if (cursorRightEditTextTvHint == null) {
        break missingId;
      }

      return new CursorRightEditTextBinding((ConstraintLayout) rootView,
          cursorRightEditTextEtContent, cursorRightEditTextTvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
