/*
 * Binds an inflated item_dynamic_comment layout, whose root is a RelativeLayout, to typed
 * references for five children: four TextViews and one ImageViewCircle. Both inflate overloads
 * build the tree and pass it to bind. bind finds each child in a fixed order and builds the
 * instance through the private constructor only when all five exist; otherwise it throws naming
 * the first missing id. The fields are final, so they stay fixed for the life of the binding, and
 * getRoot returns the same RelativeLayout that bind received.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.ImageViewCircle;

/**
 * View binding for the <code>item_dynamic_comment</code> layout.
 */
public final class DynamicCommentItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Holds the view passed to bind after its cast to RelativeLayout; a root of any other class
   * makes bind throw ClassCastException before this is set.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final TextView itemDynamicCommentHeadContent;

  /**
   * Typed as ImageViewCircle, so the view under item_dynamic_comment_head_img must be of that
   * class or a subclass for bind to succeed.
   */
  @androidx.annotation.NonNull
  public final ImageViewCircle itemDynamicCommentHeadImg;

  @androidx.annotation.NonNull
  public final TextView itemDynamicCommentHeadName;

  @androidx.annotation.NonNull
  public final TextView itemDynamicCommentNumber;

  @androidx.annotation.NonNull
  public final TextView itemDynamicCommentTime;

  private DynamicCommentItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TextView itemDynamicCommentHeadContent,
      @androidx.annotation.NonNull ImageViewCircle itemDynamicCommentHeadImg,
      @androidx.annotation.NonNull TextView itemDynamicCommentHeadName,
      @androidx.annotation.NonNull TextView itemDynamicCommentNumber,
      @androidx.annotation.NonNull TextView itemDynamicCommentTime) {
    this.rootView = rootView;
    this.itemDynamicCommentHeadContent = itemDynamicCommentHeadContent;
    this.itemDynamicCommentHeadImg = itemDynamicCommentHeadImg;
    this.itemDynamicCommentHeadName = itemDynamicCommentHeadName;
    this.itemDynamicCommentNumber = itemDynamicCommentNumber;
    this.itemDynamicCommentTime = itemDynamicCommentTime;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the returned root is
   * left without a parent.
   */
  @androidx.annotation.NonNull
  public static DynamicCommentItemBinding inflate(@androidx.annotation.NonNull LayoutInflater root) {
    return inflate(root, null, false);
  }

  @androidx.annotation.NonNull
  public static DynamicCommentItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. The addView below
    // does the attaching and requires root to be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.item_dynamic_comment, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookups run content, img, name, number, time, with id updated before each one, so a break
   * leaves it on the absent view. If the first three are found and item_dynamic_comment_number is
   * missing, time is never searched and the exception names item_dynamic_comment_number.
   */
  @androidx.annotation.NonNull
  public static DynamicCommentItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_dynamic_comment_head_content;
      TextView itemDynamicCommentHeadContent = rootView.findViewById(R.id.item_dynamic_comment_head_content);
      if (itemDynamicCommentHeadContent == null) {
        break missingId;
      }

      id = R.id.item_dynamic_comment_head_img;
      // The assignment casts the found view to ImageViewCircle, so a view of a different class
      // under this id throws ClassCastException rather than reaching the null check.
      ImageViewCircle itemDynamicCommentHeadImg = rootView.findViewById(R.id.item_dynamic_comment_head_img);
      if (itemDynamicCommentHeadImg == null) {
        break missingId;
      }

      id = R.id.item_dynamic_comment_head_name;
      TextView itemDynamicCommentHeadName = rootView.findViewById(R.id.item_dynamic_comment_head_name);
      if (itemDynamicCommentHeadName == null) {
        break missingId;
      }

      id = R.id.item_dynamic_comment_number;
      TextView itemDynamicCommentNumber = rootView.findViewById(R.id.item_dynamic_comment_number);
      if (itemDynamicCommentNumber == null) {
        break missingId;
      }

      id = R.id.item_dynamic_comment_time;
      TextView itemDynamicCommentTime = rootView.findViewById(R.id.item_dynamic_comment_time);
      if (itemDynamicCommentTime == null) {
        break missingId;
      }

      return new DynamicCommentItemBinding((RelativeLayout) rootView, itemDynamicCommentHeadContent,
          itemDynamicCommentHeadImg, itemDynamicCommentHeadName, itemDynamicCommentNumber,
          itemDynamicCommentTime);
    }
    // Converts the numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
