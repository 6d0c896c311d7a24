/*
 * Binds the item_callrecord layout, a RelativeLayout root with three TextViews exposed as
 * belongText, dateText and numberText. inflate builds a fresh view tree and passes it to bind,
 * while bind alone can wrap a tree inflated elsewhere. In both paths the three ids are looked up
 * in the order belong, date, number before the holder is constructed.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemCallrecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView belongText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView numberText;

  private ItemCallrecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemCallrecordBelong, @NonNull TextView itemCallrecordDate,
      @NonNull TextView itemCallrecordNumber) {
    this.rootView = rootView;
    this.belongText = itemCallrecordBelong;
    this.dateText = itemCallrecordDate;
    this.numberText = itemCallrecordNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated without attaching, so the inflater only uses parent for layout
    // parameters. attachToParent true then adds the root with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_callrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallrecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so this id may sit at any depth in the
      // item layout.
      id = R.id.item_callrecord_belong;
      TextView itemCallrecordBelong = rootView.findViewById(id);
      if (itemCallrecordBelong == null) {
        break missingId;
      }

      id = R.id.item_callrecord_date;
      TextView itemCallrecordDate = rootView.findViewById(id);
      if (itemCallrecordDate == null) {
        break missingId;
      }

      id = R.id.item_callrecord_number;
      TextView itemCallrecordNumber = rootView.findViewById(id);
      if (itemCallrecordNumber == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the layout's root is a RelativeLayout.
      return new ItemCallrecordBinding((RelativeLayout) rootView, itemCallrecordBelong,
          itemCallrecordDate, itemCallrecordNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
