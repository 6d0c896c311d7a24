/*
 * Binds the item_zhengju_detail layout: a LinearLayout root plus eight views, namely three
 * LinearLayouts, an ImageView, a RelativeLayout and three TextViews. inflate builds the tree and
 * calls bind, which resolves the views one by one in a fixed order, each into its own local, and
 * constructs the binding only when all eight are present. The field names differ from the ids; for
 * example, itemLayout holds rl_item and date holds tv_date.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemZhengjuDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout ckzs;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout zhengjiuyulan;

  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView filesize;

  /**
   * Takes the views in the same order bind finds them. Swapping two same-typed LinearLayout or
   * TextView arguments would still compile but would attach the fields to the wrong views.
   */
  private ItemZhengjuDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivCkzs,
      @NonNull ImageView ivIcon, @NonNull LinearLayout ivZhengjiuyulan,
      @NonNull LinearLayout lineLayout, @NonNull RelativeLayout rlItem, @NonNull TextView tvDate,
      @NonNull TextView tvFilename, @NonNull TextView tvFilesize) {
    this.root = rootView;
    this.ckzs = ivCkzs;
    this.icon = ivIcon;
    this.zhengjiuyulan = ivZhengjiuyulan;
    this.lineLayout = lineLayout;
    this.itemLayout = rlItem;
    this.date = tvDate;
    this.filename = tvFilename;
    this.filesize = tvFilesize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemZhengjuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhengjuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root itself, which bind casts. If parent
    // is given, it only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_zhengju_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhengjuDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is iv_ckzs, iv_icon, iv_zhengjiuyulan, line_layout, rl_item, tv_date,
      // tv_filename, tv_filesize. The first null ends the search, so a row missing both rl_item
      // and tv_date reports rl_item.
      id = R.id.iv_ckzs;
      LinearLayout ckzs = rootView.findViewById(id);
      if (ckzs == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_zhengjiuyulan;
      LinearLayout zhengjiuyulan = rootView.findViewById(id);
      if (zhengjiuyulan == null) {
        break missingId;
      }

      id = R.id.line_layout;
      LinearLayout lineLayout = rootView.findViewById(id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView filename = rootView.findViewById(id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.tv_filesize;
      TextView filesize = rootView.findViewById(id);
      if (filesize == null) {
        break missingId;
      }

      return new ItemZhengjuDetailBinding((LinearLayout) rootView, ckzs, icon, zhengjiuyulan,
          lineLayout, itemLayout, date, filename, filesize);
    }
    // getResourceName needs id to exist in the resources. It then yields a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
