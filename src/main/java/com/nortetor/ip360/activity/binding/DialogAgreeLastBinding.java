/*
 * Holds the three TextViews of the dialog_agree_last layout, a message and two answer labels,
 * under a FrameLayout root. inflate builds the layout and delegates to bind, which finds each view
 * by id and throws, naming the first missing one. A returned instance therefore never carries a
 * null field.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class DialogAgreeLastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreeLastMsg;

  @NonNull
  public final TextView agreeLastNo;

  @NonNull
  public final TextView agreeLastYes;

  /**
   * The constructor parameters keep the m_DS_ id names, while the public fields drop that prefix;
   * only bind calls it.
   */
  private DialogAgreeLastBinding(@NonNull FrameLayout rootView, @NonNull TextView mDSAgreeLastMsg,
      @NonNull TextView mDSAgreeLastNo, @NonNull TextView mDSAgreeLastYes) {
    this.rootView = rootView;
    this.agreeLastMsg = mDSAgreeLastMsg;
    this.agreeLastNo = mDSAgreeLastNo;
    this.agreeLastYes = mDSAgreeLastYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreeLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_agree_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreeLastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_DS_agree_last_msg;
      TextView mDSAgreeLastMsg = rootView.findViewById(id);
      if (mDSAgreeLastMsg == null) {
        break missingId;
      }

      id = R.id.m_DS_agree_last_no;
      TextView mDSAgreeLastNo = rootView.findViewById(id);
      if (mDSAgreeLastNo == null) {
        break missingId;
      }

      id = R.id.m_DS_agree_last_yes;
      TextView mDSAgreeLastYes = rootView.findViewById(id);
      if (mDSAgreeLastYes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new DialogAgreeLastBinding((FrameLayout) rootView, mDSAgreeLastMsg, mDSAgreeLastNo,
          mDSAgreeLastYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
