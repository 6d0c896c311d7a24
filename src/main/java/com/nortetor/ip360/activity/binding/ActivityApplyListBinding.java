/*
 * Gives typed access to the activity_apply_list layout: its ConstraintLayout root and the nested
 * title bar binding. Either inflate variant builds the view tree and passes its root to bind. bind
 * looks up the one required child and stops with its resource name if that child is absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortetor.ip360.activity.R;

public final class ActivityApplyListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by TopTitleWhiteBinding.bind from the child found under id mInvoiceListTop, so that
   * child's own required views are checked as well.
   */
  @androidx.annotation.NonNull
  public final TopTitleWhiteBinding invoiceListTop;

  private ActivityApplyListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TopTitleWhiteBinding mInvoiceListTop) {
    this.rootView = rootView;
    this.invoiceListTop = mInvoiceListTop;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityApplyListBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving the block early means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.mInvoiceListTop;
      View mInvoiceListTop = rootView.findViewById(id);
      if (mInvoiceListTop == null) {
        break missingId;
      }
      TopTitleWhiteBinding binding_mInvoiceListTop = TopTitleWhiteBinding.bind(mInvoiceListTop);

      return new ActivityApplyListBinding((ConstraintLayout) rootView, binding_mInvoiceListTop);
    }
    // This is reached only through the break, and id still holds the id that was being looked up.
    // getResourceName turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static ActivityApplyListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityApplyListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // attributes. Attaching is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
