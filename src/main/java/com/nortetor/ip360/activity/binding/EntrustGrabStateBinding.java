/*
 * Binds an inflated dialog_entrust_grab_state layout, rooted at a LinearLayout, to its Button and
 * two TextViews. Either inflate overload builds the tree and calls bind. bind looks up
 * mDEGrabConfirm, mDEGrabContent and mDEGrabHint in that order and constructs the binding only
 * once all three are found; otherwise it throws with the resource name of the first missing id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;

/**
 * View binding for the <code>dialog_entrust_grab_state</code> layout.
 */
public final class EntrustGrabStateBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it as is.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final Button mDEGrabConfirm;

  @androidx.annotation.NonNull
  public final TextView mDEGrabContent;

  @androidx.annotation.NonNull
  public final TextView mDEGrabHint;

  private EntrustGrabStateBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button mDEGrabConfirm, @androidx.annotation.NonNull TextView mDEGrabContent,
      @androidx.annotation.NonNull TextView mDEGrabHint) {
    this.rootView = rootView;
    this.mDEGrabConfirm = mDEGrabConfirm;
    this.mDEGrabContent = mDEGrabContent;
    this.mDEGrabHint = mDEGrabHint;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so nothing is attached.
   */
  @androidx.annotation.NonNull
  public static EntrustGrabStateBinding inflate(@androidx.annotation.NonNull LayoutInflater root) {
    return inflate(root, null, false);
  }

  @androidx.annotation.NonNull
  public static EntrustGrabStateBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
    // Inflating against root with attachToRoot false only takes layout params from it. The later
    // addView does the attaching, so root must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.dialog_entrust_grab_state, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * id is updated before each search, so leaving missingId by break keeps the id that failed. If
   * mDEGrabConfirm exists but mDEGrabContent does not, mDEGrabHint is never searched and the
   * exception names mDEGrabContent.
   */
  @androidx.annotation.NonNull
  public static EntrustGrabStateBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mDEGrabConfirm;
      // The assignment casts the found view to Button, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      Button mDEGrabConfirm = rootView.findViewById(R.id.mDEGrabConfirm);
      if (mDEGrabConfirm == null) {
        break missingId;
      }

      id = R.id.mDEGrabContent;
      TextView mDEGrabContent = rootView.findViewById(R.id.mDEGrabContent);
      if (mDEGrabContent == null) {
        break missingId;
      }

      id = R.id.mDEGrabHint;
      TextView mDEGrabHint = rootView.findViewById(R.id.mDEGrabHint);
      if (mDEGrabHint == null) {
        break missingId;
      }

      return new EntrustGrabStateBinding((LinearLayout) rootView, mDEGrabConfirm, mDEGrabContent,
          mDEGrabHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
