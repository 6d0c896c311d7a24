/*
 * Wraps the views of the activity_buypackage layout so callers reach them as typed final fields
 * instead of repeated id lookups. Both inflate methods end in bind, and bind can also take a root
 * that was inflated elsewhere. bind looks up six required views by id, turns the title view into
 * its own TopTitleWhiteBinding, and throws a NullPointerException naming the first view it cannot
 * find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class BuypackageActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final TextView buypackageTotletext;

  @androidx.annotation.NonNull
  public final TextView buypackageY;

  @androidx.annotation.NonNull
  public final ListView lv;

  /**
   * Holds a binding over the title view rather than the raw view, so the title's children are
   * reached through that binding's fields.
   */
  @androidx.annotation.NonNull
  public final TopTitleWhiteBinding title;

  @androidx.annotation.NonNull
  public final TextView topay;

  @androidx.annotation.NonNull
  public final TextView tvMoney;

  private BuypackageActivityBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TextView buypackageTotletext, @androidx.annotation.NonNull TextView buypackageY,
      @androidx.annotation.NonNull ListView lv, @androidx.annotation.NonNull TopTitleWhiteBinding title,
      @androidx.annotation.NonNull TextView topay, @androidx.annotation.NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.buypackageTotletext = buypackageTotletext;
    this.buypackageY = buypackageY;
    this.lv = lv;
    this.title = title;
    this.topay = topay;
    this.tvMoney = tvMoney;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BuypackageActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached, so
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BuypackageActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout parameters and
    // returns the layout's own root. Attaching is done by hand below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_buypackage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BuypackageActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buypackage_totletext;
      TextView buypackageTotletext = rootView.findViewById(id);
      if (buypackageTotletext == null) {
        break missingId;
      }

      id = R.id.buypackage_y;
      TextView buypackageY = rootView.findViewById(id);
      if (buypackageY == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TopTitleWhiteBinding binding_title = TopTitleWhiteBinding.bind(title);

      id = R.id.topay;
      TextView topay = rootView.findViewById(id);
      if (topay == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new BuypackageActivityBinding((RelativeLayout) rootView, buypackageTotletext,
          buypackageY, lv, binding_title, topay, tvMoney);
    }
    // id still holds the lookup that failed; if buypackage_y is absent, the message ends with
    // id/buypackage_y, taken from the package:type/entry name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
