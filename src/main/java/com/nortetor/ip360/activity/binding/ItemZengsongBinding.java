/*
 * Gives typed access to twelve views of the item_zengsong layout, rooted at a LinearLayout, one of
 * them a MyListview. Both inflate overloads build the tree and feed it to bind. bind finds each
 * view by ID in a fixed order. On the first miss it throws with that resource name; otherwise it
 * returns a binding whose fields are all non-null. Callers keep the returned object and read its
 * final fields instead of searching the tree again.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.MyListview;

public final class ItemZengsongBinding implements ViewBinding {

  /**
   * This is the same view bind received. It is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbOptionGift;

  /**
   * Typed as a plain View, so the layout may place any widget at item_bottom_view.
   */
  @NonNull
  public final View itemBottomView;

  @NonNull
  public final RelativeLayout itemTotalRl;

  @NonNull
  public final TextView itemTotalRlCount;

  @NonNull
  public final ImageView itemTotalRlIcon;

  @NonNull
  public final TextView itemTotalRlName;

  /**
   * The layout must use MyListview, or a subclass of it, at item_zengsong_listview, or bind throws
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final MyListview itemZengsongListview;

  @NonNull
  public final ImageView ivYewuTypesIcon;

  @NonNull
  public final RelativeLayout rlTaocanDetail;

  /**
   * This is a LinearLayout, while rlTaocanDetail is a RelativeLayout. Each field's type must keep
   * matching its own ID in the layout.
   */
  @NonNull
  public final LinearLayout rlTaocanDetailLine;

  @NonNull
  public final TextView tvLiang;

  @NonNull
  public final TextView tvYewuName;

  /**
   * Private, so instances exist only after bind has found all twelve views.
   */
  private ItemZengsongBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbOptionGift,
      @NonNull View itemBottomView, @NonNull RelativeLayout itemTotalRl,
      @NonNull TextView itemTotalRlCount, @NonNull ImageView itemTotalRlIcon,
      @NonNull TextView itemTotalRlName, @NonNull MyListview itemZengsongListview,
      @NonNull ImageView ivYewuTypesIcon, @NonNull RelativeLayout rlTaocanDetail,
      @NonNull LinearLayout rlTaocanDetailLine, @NonNull TextView tvLiang,
      @NonNull TextView tvYewuName) {
    this.rootView = rootView;
    this.cbOptionGift = cbOptionGift;
    this.itemBottomView = itemBottomView;
    this.itemTotalRl = itemTotalRl;
    this.itemTotalRlCount = itemTotalRlCount;
    this.itemTotalRlIcon = itemTotalRlIcon;
    this.itemTotalRlName = itemTotalRlName;
    this.itemZengsongListview = itemZengsongListview;
    this.ivYewuTypesIcon = ivYewuTypesIcon;
    this.rlTaocanDetail = rlTaocanDetail;
    this.rlTaocanDetailLine = rlTaocanDetailLine;
    this.tvLiang = tvLiang;
    this.tvYewuName = tvYewuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type, so callers need no cast to use the root.
    return rootView;
  }

  @NonNull
  public static ItemZengsongBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZengsongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent is used only for layout parameters, and adding the root
    // is done in the next step, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_zengsong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZengsongBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID still in id.
    int id;
    missingId: {
      // Lookups go in field declaration order. When several views are missing, the earliest in
      // this sequence, starting with cb_option_gift, is the one reported.
      id = R.id.cb_option_gift;
      CheckBox cbOptionGift = rootView.findViewById(id);
      if (cbOptionGift == null) {
        break missingId;
      }

      id = R.id.item_bottom_view;
      View itemBottomView = rootView.findViewById(id);
      if (itemBottomView == null) {
        break missingId;
      }

      id = R.id.item_total_rl;
      RelativeLayout itemTotalRl = rootView.findViewById(id);
      if (itemTotalRl == null) {
        break missingId;
      }

      id = R.id.item_total_rl_count;
      TextView itemTotalRlCount = rootView.findViewById(id);
      if (itemTotalRlCount == null) {
        break missingId;
      }

      id = R.id.item_total_rl_icon;
      ImageView itemTotalRlIcon = rootView.findViewById(id);
      if (itemTotalRlIcon == null) {
        break missingId;
      }

      id = R.id.item_total_rl_name;
      TextView itemTotalRlName = rootView.findViewById(id);
      if (itemTotalRlName == null) {
        break missingId;
      }

      id = R.id.item_zengsong_listview;
      // The generic findViewById result is checked against MyListview at this assignment, before
      // the null test. A wrong type therefore throws ClassCastException, not the missing-view
      // exception.
      MyListview itemZengsongListview = rootView.findViewById(id);
      if (itemZengsongListview == null) {
        break missingId;
      }

      id = R.id.iv_yewu_types_icon;
      ImageView ivYewuTypesIcon = rootView.findViewById(id);
      if (ivYewuTypesIcon == null) {
        break missingId;
      }

      id = R.id.rl_taocan_detail;
      RelativeLayout rlTaocanDetail = rootView.findViewById(id);
      if (rlTaocanDetail == null) {
        break missingId;
      }

      id = R.id.rl_taocan_detail_line;
      LinearLayout rlTaocanDetailLine = rootView.findViewById(id);
      if (rlTaocanDetailLine == null) {
        break missingId;
      }

      id = R.id.tv_liang;
      TextView tvLiang = rootView.findViewById(id);
      if (tvLiang == null) {
        break missingId;
      }

      id = R.id.tv_yewu_name;
      TextView tvYewuName = rootView.findViewById(id);
      if (tvYewuName == null) {
        break missingId;
      }

      // The cast needs the root of item_zengsong to be a LinearLayout, matching the rootView field
      // and getRoot.
      return new ItemZengsongBinding((LinearLayout) rootView, cbOptionGift, itemBottomView,
          itemTotalRl, itemTotalRlCount, itemTotalRlIcon, itemTotalRlName, itemZengsongListview,
          ivYewuTypesIcon, rlTaocanDetail, rlTaocanDetailLine, tvLiang, tvYewuName);
    }
    // Example: if the first eight views are found but rl_taocan_detail is not, id holds
    // R.id.rl_taocan_detail, and the message ends with a resource name ending in
    // id/rl_taocan_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
