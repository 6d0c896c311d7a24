/*
 * Binds the dialog_check_result layout to typed fields. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up eight child views by ID and throws as soon
 * as one is absent. The root must be a ConstraintLayout, because bind casts it to that type. Every
 * field is final, so a binding keeps the same view objects for its whole life, and callers reach
 * them directly without repeating findViewById.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * A view binding for {@code dialog_check_result.xml} layout.
 */
public final class CheckResultDialogBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as the ConstraintLayout type that
   * bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView resultHint;

  @NonNull
  public final TextView resultHintNo;

  @NonNull
  public final TextView resultHintStr;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final View resultListLine;

  @NonNull
  public final TextView resultNow;

  @NonNull
  public final ImageView resultRight;

  @NonNull
  public final TextView resultTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null. The
   * parameters carry the layout ID names with the mDCheckResult prefix, while the public fields
   * drop that prefix. Arguments are matched by position, so the call in bind must list them in
   * this same order.
   */
  private CheckResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mDCheckResultHint, @NonNull TextView mDCheckResultHintNo,
      @NonNull TextView mDCheckResultHintStr, @NonNull RecyclerView mDCheckResultList,
      @NonNull View mDCheckResultListLine, @NonNull TextView mDCheckResultNow,
      @NonNull ImageView mDCheckResultRight, @NonNull TextView mDCheckResultTitle) {
    this.rootView = rootView;
    this.resultHint = mDCheckResultHint;
    this.resultHintNo = mDCheckResultHintNo;
    this.resultHintStr = mDCheckResultHintStr;
    this.resultList = mDCheckResultList;
    this.resultListLine = mDCheckResultListLine;
    this.resultNow = mDCheckResultNow;
    this.resultRight = mDCheckResultRight;
    this.resultTitle = mDCheckResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no layout params from a
    // parent and is returned detached.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach false; this lets the parent supply layout params
   * without the inflater adding the view. The view is then added by hand, so parent must be
   * non-null whenever attachToParent is true, or addView throws.
   */
  @NonNull
  public static CheckResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckResultDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return below. id always
    // holds the last ID tried, so the error reports the first view missing in this lookup order.
    missingId: {
      id = R.id.mDCheckResultHint;
      TextView mDCheckResultHint = rootView.findViewById(id);
      if (mDCheckResultHint == null) {
        break missingId;
      }

      id = R.id.mDCheckResultHintNo;
      TextView mDCheckResultHintNo = rootView.findViewById(id);
      if (mDCheckResultHintNo == null) {
        break missingId;
      }

      id = R.id.mDCheckResultHintStr;
      TextView mDCheckResultHintStr = rootView.findViewById(id);
      if (mDCheckResultHintStr == null) {
        break missingId;
      }

      id = R.id.mDCheckResultList;
      RecyclerView mDCheckResultList = rootView.findViewById(id);
      if (mDCheckResultList == null) {
        break missingId;
      }

      id = R.id.mDCheckResultListLine;
      View mDCheckResultListLine = rootView.findViewById(id);
      if (mDCheckResultListLine == null) {
        break missingId;
      }

      id = R.id.mDCheckResultNow;
      TextView mDCheckResultNow = rootView.findViewById(id);
      if (mDCheckResultNow == null) {
        break missingId;
      }

      id = R.id.mDCheckResultRight;
      ImageView mDCheckResultRight = rootView.findViewById(id);
      if (mDCheckResultRight == null) {
        break missingId;
      }

      id = R.id.mDCheckResultTitle;
      TextView mDCheckResultTitle = rootView.findViewById(id);
      if (mDCheckResultTitle == null) {
        break missingId;
      }

      return new CheckResultDialogBinding((ConstraintLayout) rootView, mDCheckResultHint,
          mDCheckResultHintNo, mDCheckResultHintStr, mDCheckResultList, mDCheckResultListLine,
          mDCheckResultNow, mDCheckResultRight, mDCheckResultTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows a readable
    // identifier rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
