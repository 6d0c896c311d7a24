/*
 * Binds the item_buypackage layout, whose root must be a LinearLayout, to final fields for ten of
 * its views. inflate builds the tree and passes the root to bind, which looks up those ten views
 * by id. bind either returns a filled binding or throws a NullPointerException naming the first
 * absent id. Callers then use the public fields, and getRoot, to fill and attach the item.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.MyListview;

public final class ItemBuypackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout clickView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final View lvClickView;

  @NonNull
  public final TextView minusText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView plusText;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MyListview packageListview;

  /**
   * Only bind calls this, and only once every argument has been found, so no field is ever null.
   */
  private ItemBuypackageBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull LinearLayout clickView, @NonNull CheckBox checkbox, @NonNull View lvClickView,
      @NonNull TextView minusText, @NonNull TextView moneyText, @NonNull TextView plusText,
      @NonNull TextView sumText, @NonNull TextView titleText,
      @NonNull MyListview packageListview) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clickView = clickView;
    this.checkbox = checkbox;
    this.lvClickView = lvClickView;
    this.minusText = minusText;
    this.moneyText = moneyText;
    this.plusText = plusText;
    this.sumText = sumText;
    this.titleText = titleText;
    this.packageListview = packageListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuypackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent; the root's layout_ attributes are then not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuypackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on. The parent only supplies the root's layout params, and the
    // view is added here by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_buypackage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuypackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Fields typed View, such as bottomView and lvClickView, accept any widget. Typed ones such
      // as clickView throw ClassCastException if the view under that id is of another type.
      View bottomView = rootView.findViewById(R.id.buypackage_bottom_view);
      if (bottomView == null) {
        id = R.id.buypackage_bottom_view;
        break missingId;
      }

      LinearLayout clickView = rootView.findViewById(R.id.click_view);
      if (clickView == null) {
        id = R.id.click_view;
        break missingId;
      }

      CheckBox checkbox = rootView.findViewById(R.id.item_buypackage_checkbox);
      if (checkbox == null) {
        id = R.id.item_buypackage_checkbox;
        break missingId;
      }

      View lvClickView = rootView.findViewById(R.id.item_buypackage_lv_clickview);
      if (lvClickView == null) {
        id = R.id.item_buypackage_lv_clickview;
        break missingId;
      }

      TextView minusText = rootView.findViewById(R.id.item_buypackage_minus);
      if (minusText == null) {
        id = R.id.item_buypackage_minus;
        break missingId;
      }

      TextView moneyText = rootView.findViewById(R.id.item_buypackage_money);
      if (moneyText == null) {
        id = R.id.item_buypackage_money;
        break missingId;
      }

      TextView plusText = rootView.findViewById(R.id.item_buypackage_plus);
      if (plusText == null) {
        id = R.id.item_buypackage_plus;
        break missingId;
      }

      TextView sumText = rootView.findViewById(R.id.item_buypackage_sum);
      if (sumText == null) {
        id = R.id.item_buypackage_sum;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.item_buypackage_title);
      if (titleText == null) {
        id = R.id.item_buypackage_title;
        break missingId;
      }

      // This is the last lookup: if every earlier id resolved but item_package_listview is
      // missing, this is the id the exception will name.
      MyListview packageListview = rootView.findViewById(R.id.item_package_listview);
      if (packageListview == null) {
        id = R.id.item_package_listview;
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout, and it runs only after
      // all lookups succeed.
      return new ItemBuypackageBinding((LinearLayout) rootView, bottomView, clickView, checkbox,
          lvClickView, minusText, moneyText, plusText, sumText, titleText, packageListview);
    }
    // Converts the saved numeric id to its resource name, for example one ending in id/click_view,
    // so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
