/*
 * Binds the activity_invoice_apply layout, in which a ConstraintLayout root contains a
 * SlidingTabLayout, a ViewPager and one included view exposed as a TopTitleWhiteBinding. Both
 * inflate overloads end in bind, which resolves the three ids in a fixed order. It either returns
 * a binding with every field set or throws a NullPointerException carrying the resource name of
 * the first id that was not found.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.tablayout.SlidingTabLayout;

public final class ActivityInvoiceApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout mInvoiceApplyTag;

  /**
   * Nested binding for the included view; its own children are reached through this object rather
   * than through fields here.
   */
  @NonNull
  public final TopTitleWhiteBinding mInvoiceApplyTop;

  @NonNull
  public final ViewPager mInvoiceApplyVP;

  private ActivityInvoiceApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout mInvoiceApplyTag, @NonNull TopTitleWhiteBinding mInvoiceApplyTop,
      @NonNull ViewPager mInvoiceApplyVP) {
    this.rootView = rootView;
    this.mInvoiceApplyTag = mInvoiceApplyTag;
    this.mInvoiceApplyTop = mInvoiceApplyTop;
    this.mInvoiceApplyVP = mInvoiceApplyVP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invoice_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceApplyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mInvoiceApplyTag;
      SlidingTabLayout mInvoiceApplyTag = rootView.findViewById(id);
      if (mInvoiceApplyTag == null) {
        break missingId;
      }

      id = R.id.mInvoiceApplyTop;
      // Fetched as an untyped View because it is only tested for presence before
      // TopTitleWhiteBinding.bind wraps it, and that call is reached only when the view exists.
      View mInvoiceApplyTop = rootView.findViewById(id);
      if (mInvoiceApplyTop == null) {
        break missingId;
      }
      TopTitleWhiteBinding binding_mInvoiceApplyTop = TopTitleWhiteBinding.bind(mInvoiceApplyTop);

      id = R.id.mInvoiceApplyVP;
      ViewPager mInvoiceApplyVP = rootView.findViewById(id);
      if (mInvoiceApplyVP == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast assumes the root element is a
      // ConstraintLayout.
      return new ActivityInvoiceApplyBinding((ConstraintLayout) rootView, mInvoiceApplyTag,
          binding_mInvoiceApplyTop, mInvoiceApplyVP);
    }
    // Example: if the tab layout is absent, the block is left on its first lookup with id equal to
    // R.id.mInvoiceApplyTag, and neither later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
