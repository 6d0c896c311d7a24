/*
 * Gives typed access to the eight child views of the item_ipx_transferto_record layout, whose root
 * is a LinearLayout. The inflate overloads build the view tree and hand it to bind, which finds
 * every child by ID and passes them to the private constructor. A binding is only created when all
 * eight lookups succeed; the first missing view stops bind with an exception naming its ID. Fields
 * are final, so the references never change once set.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemIpxTransfertoRecordBinding implements ViewBinding {
  /**
   * Same object bind was given, cast to LinearLayout; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemIpxTransfertoAddress;

  @NonNull
  public final TextView itemIpxTransfertoConsume;

  @NonNull
  public final TextView itemIpxTransfertoCount;

  @NonNull
  public final TextView itemIpxTransfertoDate;

  /**
   * The only ImageView among these fields; the view under item_ipx_transferto_icon must be an
   * ImageView or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView itemIpxTransfertoIcon;

  @NonNull
  public final TextView itemIpxTransfertoMonth;

  @NonNull
  public final TextView itemIpxTransfertoStatus;

  @NonNull
  public final TextView itemIpxTransfertoTitle;

  /**
   * Private, so bind is the only caller; seven of the parameters are TextView, so swapping two of
   * them would compile but bind the wrong views.
   */
  private ItemIpxTransfertoRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemIpxTransfertoAddress, @NonNull TextView itemIpxTransfertoConsume,
      @NonNull TextView itemIpxTransfertoCount, @NonNull TextView itemIpxTransfertoDate,
      @NonNull ImageView itemIpxTransfertoIcon, @NonNull TextView itemIpxTransfertoMonth,
      @NonNull TextView itemIpxTransfertoStatus, @NonNull TextView itemIpxTransfertoTitle) {
    this.rootView = rootView;
    this.itemIpxTransfertoAddress = itemIpxTransfertoAddress;
    this.itemIpxTransfertoConsume = itemIpxTransfertoConsume;
    this.itemIpxTransfertoCount = itemIpxTransfertoCount;
    this.itemIpxTransfertoDate = itemIpxTransfertoDate;
    this.itemIpxTransfertoIcon = itemIpxTransfertoIcon;
    this.itemIpxTransfertoMonth = itemIpxTransfertoMonth;
    this.itemIpxTransfertoStatus = itemIpxTransfertoStatus;
    this.itemIpxTransfertoTitle = itemIpxTransfertoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIpxTransfertoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root receives no layout parameters from a container and comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpxTransfertoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to build fitting layout parameters; false keeps
    // the root detached until the flag below adds it.
    View root = inflater.inflate(R.layout.item_ipx_transferto_record, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpxTransfertoRecordBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this labeled block by break is the only way to reach the throw below; a normal pass
    // ends in the return inside it.
    missingId: {
      // Lookups run in alphabetical order of their IDs, so when item_ipx_transferto_month and
      // item_ipx_transferto_status are both absent, the message names item_ipx_transferto_month.
      id = R.id.item_ipx_transferto_address;
      TextView itemIpxTransfertoAddress = rootView.findViewById(id);
      if (itemIpxTransfertoAddress == null) {
        break missingId;
      }

      id = R.id.item_ipx_transferto_consume;
      TextView itemIpxTransfertoConsume = rootView.findViewById(id);
      if (itemIpxTransfertoConsume == null) {
        break missingId;
      }

      id = R.id.item_ipx_transferto_count;
      TextView itemIpxTransfertoCount = rootView.findViewById(id);
      if (itemIpxTransfertoCount == null) {
        break missingId;
      }

      id = R.id.item_ipx_transferto_date;
      TextView itemIpxTransfertoDate = rootView.findViewById(id);
      if (itemIpxTransfertoDate == null) {
        break missingId;
      }

      id = R.id.item_ipx_transferto_icon;
      ImageView itemIpxTransfertoIcon = rootView.findViewById(id);
      if (itemIpxTransfertoIcon == null) {
        break missingId;
      }

      id = R.id.item_ipx_transferto_month;
      TextView itemIpxTransfertoMonth = rootView.findViewById(id);
      if (itemIpxTransfertoMonth == null) {
        break missingId;
      }

      id = R.id.item_ipx_transferto_status;
      TextView itemIpxTransfertoStatus = rootView.findViewById(id);
      if (itemIpxTransfertoStatus == null) {
        break missingId;
      }

      id = R.id.item_ipx_transferto_title;
      TextView itemIpxTransfertoTitle = rootView.findViewById(id);
      if (itemIpxTransfertoTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ItemIpxTransfertoRecordBinding((LinearLayout) rootView, itemIpxTransfertoAddress,
          itemIpxTransfertoConsume, itemIpxTransfertoCount, itemIpxTransfertoDate,
          itemIpxTransfertoIcon, itemIpxTransfertoMonth, itemIpxTransfertoStatus,
          itemIpxTransfertoTitle);
    }
    // id holds the ID of the failed lookup, set just before it, and getResourceName turns it into
    // a readable name such as package:id/item_ipx_transferto_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
