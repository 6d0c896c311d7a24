/*
 * Gives typed access to the dialog_top_voice layout, whose FrameLayout root holds a confirm text,
 * a content text and a hint image. Callers get an instance through inflate, which builds the tree
 * and defers to bind, or by calling bind on an existing root. bind resolves all three children
 * before it constructs anything, so a returned binding never has a null field.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

public final class DialogTopVoiceBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final TextView confirmText;

  @androidx.annotation.NonNull
  public final TextView contentText;

  @androidx.annotation.NonNull
  public final ImageView hintImage;

  private DialogTopVoiceBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull TextView mTopVoiceConfirm, @androidx.annotation.NonNull TextView mTopVoiceContent,
      @androidx.annotation.NonNull ImageView mTopVoiceHint) {
    this.rootView = rootView;
    this.confirmText = mTopVoiceConfirm;
    this.contentText = mTopVoiceContent;
    this.hintImage = mTopVoiceHint;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogTopVoiceBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving the block early means the view with this id is missing.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // naming exactly that view. For example, a missing mTopVoiceHint is reported by that id even
    // though the first two views were found.
    missingId: {
      id = R.id.mTopVoiceConfirm;
      TextView mTopVoiceConfirm = rootView.findViewById(id);
      if (mTopVoiceConfirm == null) {
        break missingId;
      }

      id = R.id.mTopVoiceContent;
      TextView mTopVoiceContent = rootView.findViewById(id);
      if (mTopVoiceContent == null) {
        break missingId;
      }

      id = R.id.mTopVoiceHint;
      ImageView mTopVoiceHint = rootView.findViewById(id);
      if (mTopVoiceHint == null) {
        break missingId;
      }

      return new DialogTopVoiceBinding((FrameLayout) rootView, mTopVoiceConfirm, mTopVoiceContent,
          mTopVoiceHint);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This is the shorthand for inflating without a parent. With no parent, the root's layout
   * attributes are not turned into layout params, so whoever adds the view supplies its size.
   */
  @androidx.annotation.NonNull
  public static DialogTopVoiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogTopVoiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_top_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
