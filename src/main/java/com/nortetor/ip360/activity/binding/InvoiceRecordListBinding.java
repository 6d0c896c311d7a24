/*
 * Gives typed access to the views of the activity_invoice_record_list layout, whose FrameLayout
 * root holds a SmartRefreshLayout, a RecyclerView and two TextViews. inflate builds the tree, and
 * bind resolves the four children by id. bind returns a binding only when all four are found;
 * otherwise it throws with the resource name of the first missing id.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetor.ip360.activity.R;

public final class InvoiceRecordListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * SmartRefreshLayout comes from the com.scwang smart refresh library, so the XML element for
   * this id must be that class or a subclass for the assignment to succeed.
   */
  @NonNull
  public final SmartRefreshLayout historyLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView historySelect;

  @NonNull
  public final TextView historyTitle;

  private InvoiceRecordListBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout historyLayout, @NonNull RecyclerView historyList,
      @NonNull TextView historySelect, @NonNull TextView historyTitle) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.historyList = historyList;
    this.historySelect = historySelect;
    this.historyTitle = historyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, so bind
    // can cast it to FrameLayout.
    View root = inflater.inflate(R.layout.activity_invoice_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceRecordListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run top to bottom, and the first null breaks here with id left on that view. For
    // example, a missing mInvoiceHistorySelect stops the method before mInvoiceHistoryStr is
    // checked.
    missingId: {
      id = R.id.mInvoiceHistoryLayout;
      SmartRefreshLayout historyLayout = rootView.findViewById(R.id.mInvoiceHistoryLayout);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.mInvoiceHistoryList;
      RecyclerView historyList = rootView.findViewById(R.id.mInvoiceHistoryList);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.mInvoiceHistorySelect;
      TextView historySelect = rootView.findViewById(R.id.mInvoiceHistorySelect);
      if (historySelect == null) {
        break missingId;
      }

      id = R.id.mInvoiceHistoryStr;
      TextView historyTitle = rootView.findViewById(R.id.mInvoiceHistoryStr);
      if (historyTitle == null) {
        break missingId;
      }

      // This cast is unchecked, so the layout root must be a FrameLayout.
      return new InvoiceRecordListBinding((FrameLayout) rootView, historyLayout, historyList,
          historySelect, historyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
