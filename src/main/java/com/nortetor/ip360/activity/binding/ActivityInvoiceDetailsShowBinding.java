/*
 * Binds the activity_invoice_details_show layout, whose root must be a FrameLayout, to three typed
 * child views: a RecyclerView and two TextViews. Both inflate overloads build the tree and
 * delegate to bind. bind resolves the children by id and either returns a fully populated binding
 * or throws, so callers never get a partly filled one.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * View Binding 类。
 */
public final class ActivityInvoiceDetailsShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView invoiceList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleLabel;

  private ActivityInvoiceDetailsShowBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView invoiceList, @NonNull TextView titleText,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.invoiceList = invoiceList;
    this.titleText = titleText;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceDetailsShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with false so that it returns this layout's root, not the parent.
   * Attaching is then done by addView, which needs a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static ActivityInvoiceDetailsShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoice_details_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceDetailsShowBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // A null lookup breaks out with id naming the absent view, so only the first gap is reported
    // even if several ids are missing. With none missing, the return inside the block is reached.
    missingId: {
      id = R.id.mInvoiceDetailsShowList;
      RecyclerView invoiceList = rootView.findViewById(id);
      if (invoiceList == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsShowTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.mInvoiceDetailsShowTitleStr;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast expects the root to be a FrameLayout. Any other root type ends in
      // ClassCastException rather than the missing-view error.
      return new ActivityInvoiceDetailsShowBinding((FrameLayout) rootView, invoiceList, titleText,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
