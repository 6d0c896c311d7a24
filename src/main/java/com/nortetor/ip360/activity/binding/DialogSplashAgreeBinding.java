/*
 * Binds the dialog_splash_agree layout, a LinearLayout holding four TextViews, to final fields.
 * inflate builds the layout and passes its root to bind. bind checks the four ids in order and
 * throws on the first one it cannot find, so any binding it returns always holds four non-null
 * views.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class DialogSplashAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView noButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yesButton;

  private DialogSplashAgreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mDSAgreeContent, @NonNull TextView mDSAgreeNo,
      @NonNull TextView mDSAgreeTitle, @NonNull TextView mDSAgreeYes) {
    this.root = rootView;
    this.content = mDSAgreeContent;
    this.noButton = mDSAgreeNo;
    this.title = mDSAgreeTitle;
    this.yesButton = mDSAgreeYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSplashAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here by addView rather than by the inflater, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_splash_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashAgreeBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Success returns from inside this block, and any break falls through to the throw. For
    // example, a layout lacking mDSAgreeNo fails right after the content lookup, and the message
    // names mDSAgreeNo.
    missingId: {
      id = R.id.mDSAgreeContent;
      TextView mDSAgreeContent = rootView.findViewById(id);
      if (mDSAgreeContent == null) {
        break missingId;
      }

      id = R.id.mDSAgreeNo;
      TextView mDSAgreeNo = rootView.findViewById(id);
      if (mDSAgreeNo == null) {
        break missingId;
      }

      id = R.id.mDSAgreeTitle;
      TextView mDSAgreeTitle = rootView.findViewById(id);
      if (mDSAgreeTitle == null) {
        break missingId;
      }

      id = R.id.mDSAgreeYes;
      TextView mDSAgreeYes = rootView.findViewById(id);
      if (mDSAgreeYes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogSplashAgreeBinding((LinearLayout) rootView, mDSAgreeContent, mDSAgreeNo,
          mDSAgreeTitle, mDSAgreeYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
