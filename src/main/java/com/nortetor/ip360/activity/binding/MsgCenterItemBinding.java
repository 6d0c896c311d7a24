/*
 * Binds one item_msgcenter list item layout, giving typed access to its text views, icons, dot and
 * containers. Both inflate overloads end in bind, which checks the nine children in a fixed order
 * and throws on the first missing one, naming its id. Two icon views are bound, a plain ImageView
 * and an ImageViewCircle, and both must exist in the layout for bind to succeed.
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
import com.nortetor.ip360.view.ImageViewCircle;

public final class MsgCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the item_msgcenter_ prefix of their ids; for example, content comes from
   * item_msgcenter_content.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView contentRefer;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView icon;

  /**
   * Declared as ImageViewCircle, so the view under item_msgcenter_icon_dynamic must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageViewCircle iconDynamic;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private MsgCenterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout contentLl, @NonNull TextView contentRefer, @NonNull ImageView dot,
      @NonNull ImageView icon, @NonNull ImageViewCircle iconDynamic, @NonNull RelativeLayout rl,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.contentLl = contentLl;
    this.contentRefer = contentRefer;
    this.dot = dot;
    this.icon = icon;
    this.iconDynamic = iconDynamic;
    this.rl = rl;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Layout parameters declared on the item's root are not resolved without a parent. The
    // three-argument form with a parent and false keeps them while still leaving the item
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the item itself and can be cast in bind. Passing
    // parent only resolves its layout parameters.
    View root = inflater.inflate(R.layout.item_msgcenter, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break leaves id at the first absent view's id for the message below. Falling through to
    // the return means all nine were found.
    missingId: {
      id = R.id.item_msgcenter_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_msgcenter_content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.item_msgcenter_content_refer;
      TextView contentRefer = rootView.findViewById(id);
      if (contentRefer == null) {
        break missingId;
      }

      id = R.id.item_msgcenter_dot;
      ImageView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.item_msgcenter_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_msgcenter_icon_dynamic;
      ImageViewCircle iconDynamic = rootView.findViewById(id);
      if (iconDynamic == null) {
        break missingId;
      }

      id = R.id.item_msgcenter_rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.item_msgcenter_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.item_msgcenter_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MsgCenterItemBinding((LinearLayout) rootView, content, contentLl, contentRefer,
          dot, icon, iconDynamic, rl, time, title);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
