/*
 * Binds the item_ipx_obtainrecord layout: a LinearLayout root with seven required children, six
 * TextViews and one ImageView. inflate creates the layout from resources, optionally adds it to a
 * parent, and passes the root to bind. bind finds the children one at a time in a fixed order and
 * stops at the first absent id, throwing a NullPointerException with that id's resource name. A
 * successful bind therefore leaves every public field non-null, and the constructor is reachable
 * only through it.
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

public final class ItemObtainRecordBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemIpxObtainrecordCount;

  @NonNull
  public final TextView itemIpxObtainrecordDate;

  @NonNull
  public final ImageView itemIpxObtainrecordIcon;

  @NonNull
  public final TextView itemIpxObtainrecordMonth;

  @NonNull
  public final TextView itemIpxObtainrecordPlatform;

  @NonNull
  public final TextView itemIpxObtainrecordTitle;

  @NonNull
  public final TextView itemIpxObtainrecordWay;

  /**
   * Private; each argument arrives here only after bind has checked that its lookup returned
   * non-null.
   */
  private ItemObtainRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemIpxObtainrecordCount, @NonNull TextView itemIpxObtainrecordDate,
      @NonNull ImageView itemIpxObtainrecordIcon, @NonNull TextView itemIpxObtainrecordMonth,
      @NonNull TextView itemIpxObtainrecordPlatform, @NonNull TextView itemIpxObtainrecordTitle,
      @NonNull TextView itemIpxObtainrecordWay) {
    this.rootView = rootView;
    this.itemIpxObtainrecordCount = itemIpxObtainrecordCount;
    this.itemIpxObtainrecordDate = itemIpxObtainrecordDate;
    this.itemIpxObtainrecordIcon = itemIpxObtainrecordIcon;
    this.itemIpxObtainrecordMonth = itemIpxObtainrecordMonth;
    this.itemIpxObtainrecordPlatform = itemIpxObtainrecordPlatform;
    this.itemIpxObtainrecordTitle = itemIpxObtainrecordTitle;
    this.itemIpxObtainrecordWay = itemIpxObtainrecordWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObtainRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root gets no layout params from a container; use
    // the three-argument form when the view goes into one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObtainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can give the root layout params
    // matching parent while still returning the root itself, which bind needs rather than parent.
    View root = inflater.inflate(R.layout.item_ipx_obtainrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObtainRecordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id left on the missing view's id; only a
    // block that runs to its end returns a binding.
    missingId: {
      id = R.id.item_ipx_obtainrecord_count;
      // findViewById also checks the root itself and returns the first match, so an id repeated in
      // this tree binds whichever view is found first.
      TextView itemIpxObtainrecordCount = rootView.findViewById(id);
      if (itemIpxObtainrecordCount == null) {
        break missingId;
      }

      id = R.id.item_ipx_obtainrecord_date;
      TextView itemIpxObtainrecordDate = rootView.findViewById(id);
      if (itemIpxObtainrecordDate == null) {
        break missingId;
      }

      id = R.id.item_ipx_obtainrecord_icon;
      ImageView itemIpxObtainrecordIcon = rootView.findViewById(id);
      if (itemIpxObtainrecordIcon == null) {
        break missingId;
      }

      id = R.id.item_ipx_obtainrecord_month;
      TextView itemIpxObtainrecordMonth = rootView.findViewById(id);
      if (itemIpxObtainrecordMonth == null) {
        break missingId;
      }

      id = R.id.item_ipx_obtainrecord_platform;
      TextView itemIpxObtainrecordPlatform = rootView.findViewById(id);
      if (itemIpxObtainrecordPlatform == null) {
        break missingId;
      }

      id = R.id.item_ipx_obtainrecord_title;
      TextView itemIpxObtainrecordTitle = rootView.findViewById(id);
      if (itemIpxObtainrecordTitle == null) {
        break missingId;
      }

      id = R.id.item_ipx_obtainrecord_way;
      TextView itemIpxObtainrecordWay = rootView.findViewById(id);
      if (itemIpxObtainrecordWay == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout and throws
      // ClassCastException for any other root.
      return new ItemObtainRecordBinding((LinearLayout) rootView, itemIpxObtainrecordCount,
          itemIpxObtainrecordDate, itemIpxObtainrecordIcon, itemIpxObtainrecordMonth,
          itemIpxObtainrecordPlatform, itemIpxObtainrecordTitle, itemIpxObtainrecordWay);
    }
    // Example: with item_ipx_obtainrecord_icon missing, the count and date lookups succeed, id
    // holds R.id.item_ipx_obtainrecord_icon when the block is left, and the remaining four views
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
