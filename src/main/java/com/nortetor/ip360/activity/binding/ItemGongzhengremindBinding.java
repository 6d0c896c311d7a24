/*
 * Holds typed references to the seven child views of the item_gongzhengremind layout. Each inflate
 * method inflates that layout and ends in bind. bind finds each child by ID and throws at the
 * first one not present; otherwise it passes all of them to the private constructor to store in
 * final fields. The layout root must be a LinearLayout, which bind casts it to.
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

public final class ItemGongzhengremindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView remainder;

  @NonNull
  public final TextView title;

  /**
   * Each field drops the item_gongzhengremind prefix of its ID, and checkBox and relativeLayout
   * come from the _cb and _rela IDs. Arguments are matched by position, so the four TextView
   * parameters can be swapped without a compile error.
   */
  private ItemGongzhengremindBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemGongzhengremindCb,
      @NonNull TextView itemGongzhengremindContent,
      @NonNull TextView itemGongzhengremindDate,
      @NonNull ImageView itemGongzhengremindIcon,
      @NonNull RelativeLayout itemGongzhengremindRela,
      @NonNull TextView itemGongzhengremindRemainder,
      @NonNull TextView itemGongzhengremindTitle) {
    this.rootView = rootView;
    this.checkBox = itemGongzhengremindCb;
    this.content = itemGongzhengremindContent;
    this.date = itemGongzhengremindDate;
    this.icon = itemGongzhengremindIcon;
    this.relativeLayout = itemGongzhengremindRela;
    this.remainder = itemGongzhengremindRemainder;
    this.title = itemGongzhengremindTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGongzhengremindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGongzhengremindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, not parent. When parent is
    // non-null, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_gongzhengremind, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGongzhengremindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks past the constructor call with id still holding that lookup's ID.
    // For example, if only item_gongzhengremind_date is absent, the two views before it are found,
    // id is R.id.item_gongzhengremind_date at the break, and the message names it.
    missingId: {
      id = R.id.item_gongzhengremind_cb;
      // A view with this ID that is not a CheckBox causes a ClassCastException here instead of the
      // missing-view message.
      CheckBox itemGongzhengremindCb = rootView.findViewById(id);
      if (itemGongzhengremindCb == null) {
        break missingId;
      }

      id = R.id.item_gongzhengremind_content;
      TextView itemGongzhengremindContent = rootView.findViewById(id);
      if (itemGongzhengremindContent == null) {
        break missingId;
      }

      id = R.id.item_gongzhengremind_date;
      TextView itemGongzhengremindDate = rootView.findViewById(id);
      if (itemGongzhengremindDate == null) {
        break missingId;
      }

      id = R.id.item_gongzhengremind_icon;
      ImageView itemGongzhengremindIcon = rootView.findViewById(id);
      if (itemGongzhengremindIcon == null) {
        break missingId;
      }

      id = R.id.item_gongzhengremind_rela;
      RelativeLayout itemGongzhengremindRela = rootView.findViewById(id);
      if (itemGongzhengremindRela == null) {
        break missingId;
      }

      id = R.id.item_gongzhengremind_remainder;
      TextView itemGongzhengremindRemainder = rootView.findViewById(id);
      if (itemGongzhengremindRemainder == null) {
        break missingId;
      }

      id = R.id.item_gongzhengremind_title;
      TextView itemGongzhengremindTitle = rootView.findViewById(id);
      if (itemGongzhengremindTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ItemGongzhengremindBinding((LinearLayout) rootView, itemGongzhengremindCb,
          itemGongzhengremindContent, itemGongzhengremindDate, itemGongzhengremindIcon,
          itemGongzhengremindRela, itemGongzhengremindRemainder, itemGongzhengremindTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
