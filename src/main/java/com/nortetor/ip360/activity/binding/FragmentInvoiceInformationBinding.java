/*
 * Binds a layout with a FrameLayout root that holds a Button, a RecyclerView and a
 * SmartRefreshLayout. Each child is looked up once by ID in bind and stored as a final field. The
 * two inflate overloads create the tree and delegate to bind, and bind can also take a tree that
 * was inflated elsewhere.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetor.ip360.activity.R;

/**
 * View binding for {@code R.layout.fragment_invoice_information}.
 */
public final class FragmentInvoiceInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button save;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentInvoiceInformationBinding(@NonNull FrameLayout rootView, @NonNull Button save,
      @NonNull RecyclerView list, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.save = save;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but passing false lets the inflater create the parent's layout params
    // without attaching the view. parent must be non-null when attachToParent is true, because the
    // next step calls addView on it.
    View root = inflater.inflate(R.layout.fragment_invoice_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceInformationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on failure, id holds the missing one.
    int id;
    missingId: {
      // The lookup order is save, then list, then refreshLayout. If several are absent, only the
      // first in this order is named in the exception.
      id = R.id.mIInformationFmSave;
      Button save = rootView.findViewById(R.id.mIInformationFmSave);
      if (save == null) {
        break missingId;
      }

      id = R.id.mInvoiceInformationFmList;
      RecyclerView list = rootView.findViewById(R.id.mInvoiceInformationFmList);
      if (list == null) {
        break missingId;
      }

      id = R.id.mInvoiceInformationFmRl;
      // The element must be a SmartRefreshLayout or a subclass. Otherwise the inferred cast throws
      // ClassCastException before the null check is reached.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.mInvoiceInformationFmRl);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root element must be a FrameLayout, or this cast throws.
      return new FragmentInvoiceInformationBinding((FrameLayout) rootView, save, list,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
