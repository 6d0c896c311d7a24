/*
 * Wraps the item_invoice_order_list layout, a ConstraintLayout root with five children, in an
 * object whose public final fields name each child. The inflate overloads create the view tree and
 * hand it to bind, which finds the children in a fixed order and throws on the first that is
 * absent, so an instance only ever holds found views. The field names img, line, price, time and
 * title drop the mInvoiceOrderItem prefix of their IDs.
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
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class InvoiceOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Typed as plain View, so any view class under mInvoiceOrderItemLine is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private InvoiceOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mInvoiceOrderItemImg, @NonNull View mInvoiceOrderItemLine,
      @NonNull TextView mInvoiceOrderItemPrice, @NonNull TextView mInvoiceOrderItemTime,
      @NonNull TextView mInvoiceOrderItemTitle) {
    this.rootView = rootView;
    this.img = mInvoiceOrderItemImg;
    this.line = mInvoiceOrderItemLine;
    this.price = mInvoiceOrderItemPrice;
    this.time = mInvoiceOrderItemTime;
    this.title = mInvoiceOrderItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the caller adds the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invoice_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceOrderItemBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id tracks the ID being searched; after a break it names the first missing view, e.g.
      // mInvoiceOrderItemPrice if the image and line were found but not the price.
      id = R.id.mInvoiceOrderItemImg;
      ImageView mInvoiceOrderItemImg = rootView.findViewById(id);
      if (mInvoiceOrderItemImg == null) {
        break missingId;
      }

      id = R.id.mInvoiceOrderItemLine;
      View mInvoiceOrderItemLine = rootView.findViewById(id);
      if (mInvoiceOrderItemLine == null) {
        break missingId;
      }

      id = R.id.mInvoiceOrderItemPrice;
      TextView mInvoiceOrderItemPrice = rootView.findViewById(id);
      if (mInvoiceOrderItemPrice == null) {
        break missingId;
      }

      id = R.id.mInvoiceOrderItemTime;
      TextView mInvoiceOrderItemTime = rootView.findViewById(id);
      if (mInvoiceOrderItemTime == null) {
        break missingId;
      }

      id = R.id.mInvoiceOrderItemTitle;
      TextView mInvoiceOrderItemTitle = rootView.findViewById(id);
      if (mInvoiceOrderItemTitle == null) {
        break missingId;
      }

      // The cast follows the five lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException only once every child was found.
      return new InvoiceOrderItemBinding((ConstraintLayout) rootView, mInvoiceOrderItemImg,
          mInvoiceOrderItemLine, mInvoiceOrderItemPrice, mInvoiceOrderItemTime,
          mInvoiceOrderItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
