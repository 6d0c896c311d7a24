/*
 * Wraps the inflated activity_bind_entrust layout and holds direct references to its seven child
 * views, so callers don't need to repeat findViewById. Both inflate methods build the view tree
 * and pass it to bind. bind looks up each required id in a fixed order and constructs the binding
 * only when every one is found. Otherwise it throws a NullPointerException naming the first absent
 * id. All fields are final and set once in the private constructor, so an instance keeps the views
 * that were present at bind time.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityBindEntrustBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView changeBindText;

  @NonNull
  public final TextView goText;

  @NonNull
  public final LinearLayout stateParent;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unbindText;

  @NonNull
  public final FrameLayout showParent;

  private ActivityBindEntrustBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mBindEntrustAccount, @NonNull TextView mBindEntrustChangeBind,
      @NonNull TextView mBindEntrustGo, @NonNull LinearLayout mBindEntrustStateParent,
      @NonNull TextView mBindEntrustTime, @NonNull TextView mBindEntrustUnbind,
      @NonNull FrameLayout mBindShowParent) {
    this.rootView = rootView;
    this.accountText = mBindEntrustAccount;
    this.changeBindText = mBindEntrustChangeBind;
    this.goText = mBindEntrustGo;
    this.stateParent = mBindEntrustStateParent;
    this.timeText = mBindEntrustTime;
    this.unbindText = mBindEntrustUnbind;
    this.showParent = mBindShowParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEntrustBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEntrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attachment, if wanted, happens just below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_entrust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEntrustBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup sets id before calling findViewById, so when a check fails the block exits with
    // id still holding the missing view's id. For example, if both account and time are absent,
    // the message names m_bind_entrust_account because it is checked first.
    missingId: {
      id = R.id.m_bind_entrust_account;
      TextView mBindEntrustAccount = rootView.findViewById(id);
      if (mBindEntrustAccount == null) {
        break missingId;
      }

      id = R.id.m_bind_entrust_change_bind;
      TextView mBindEntrustChangeBind = rootView.findViewById(id);
      if (mBindEntrustChangeBind == null) {
        break missingId;
      }

      id = R.id.m_bind_entrust_go;
      TextView mBindEntrustGo = rootView.findViewById(id);
      if (mBindEntrustGo == null) {
        break missingId;
      }

      id = R.id.m_bind_entrust_state_parent;
      LinearLayout mBindEntrustStateParent = rootView.findViewById(id);
      if (mBindEntrustStateParent == null) {
        break missingId;
      }

      id = R.id.m_bind_entrust_time;
      TextView mBindEntrustTime = rootView.findViewById(id);
      if (mBindEntrustTime == null) {
        break missingId;
      }

      id = R.id.m_bind_entrust_unbind;
      TextView mBindEntrustUnbind = rootView.findViewById(id);
      if (mBindEntrustUnbind == null) {
        break missingId;
      }

      id = R.id.m_bind_show_parent;
      FrameLayout mBindShowParent = rootView.findViewById(id);
      if (mBindShowParent == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a FrameLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ActivityBindEntrustBinding((FrameLayout) rootView, mBindEntrustAccount,
          mBindEntrustChangeBind, mBindEntrustGo, mBindEntrustStateParent, mBindEntrustTime,
          mBindEntrustUnbind, mBindShowParent);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
