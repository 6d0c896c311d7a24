/*
 * Gives typed access to the 24 identified child views of the item_dynamichomepage layout, whose
 * root is a LinearLayout. Both inflate overloads build the view tree from that layout and pass it
 * to bind. bind looks up each child by ID in a fixed order and feeds the results to the private
 * constructor. No binding is created unless all 24 lookups succeed; the first failure ends bind
 * with an exception naming the missing ID. Every field is final and assigned once, so a binding
 * always refers to the same views.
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
import com.nortetor.ip360.view.ImageViewCircle;

public final class ItemDynamicHomepageBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot hands back exactly this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDynamicAlltext;

  /**
   * Declared as CheckBox, so the view under item_dynamic_cb_praise must be a CheckBox or a
   * subclass, or bind fails with a ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final CheckBox itemDynamicCbPraise;

  @NonNull
  public final TextView itemDynamicContent;

  @NonNull
  public final LinearLayout itemDynamicContentLl;

  @NonNull
  public final LinearLayout itemDynamicDelete;

  @NonNull
  public final TextView itemDynamicEvidenceAddress;

  @NonNull
  public final LinearLayout itemDynamicEvidenceAddressLl;

  @NonNull
  public final TextView itemDynamicEvidenceAddressName;

  @NonNull
  public final TextView itemDynamicEvidenceId;

  @NonNull
  public final TextView itemDynamicEvidenceTime;

  @NonNull
  public final TextView itemDynamicEvidenceTimeName;

  /**
   * Typed as ImageViewCircle rather than ImageView, so the layout must declare that class for
   * item_dynamic_head_img; a plain ImageView under this ID makes bind throw ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final ImageViewCircle itemDynamicHeadImg;

  @NonNull
  public final TextView itemDynamicHeadName;

  @NonNull
  public final TextView itemDynamicHeadTime;

  @NonNull
  public final ImageView itemDynamicImg;

  @NonNull
  public final RelativeLayout itemDynamicImgRl;

  @NonNull
  public final LinearLayout itemDynamicLlComment;

  @NonNull
  public final LinearLayout itemDynamicLlPraise;

  @NonNull
  public final ImageView itemDynamicPlay;

  @NonNull
  public final ImageView itemDynamicRecord;

  @NonNull
  public final LinearLayout itemDynamicReport;

  @NonNull
  public final RelativeLayout itemDynamicRl;

  @NonNull
  public final TextView itemDynamicTvComment;

  @NonNull
  public final TextView itemDynamicTvPraise;

  /**
   * Private, so only bind constructs it. Many parameters share the type TextView or LinearLayout,
   * so the compiler cannot catch two swapped arguments; the order here must match the call in bind
   * exactly, or fields silently point at the wrong views.
   */
  private ItemDynamicHomepageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDynamicAlltext, @NonNull CheckBox itemDynamicCbPraise,
      @NonNull TextView itemDynamicContent, @NonNull LinearLayout itemDynamicContentLl,
      @NonNull LinearLayout itemDynamicDelete, @NonNull TextView itemDynamicEvidenceAddress,
      @NonNull LinearLayout itemDynamicEvidenceAddressLl,
      @NonNull TextView itemDynamicEvidenceAddressName, @NonNull TextView itemDynamicEvidenceId,
      @NonNull TextView itemDynamicEvidenceTime, @NonNull TextView itemDynamicEvidenceTimeName,
      @NonNull ImageViewCircle itemDynamicHeadImg, @NonNull TextView itemDynamicHeadName,
      @NonNull TextView itemDynamicHeadTime, @NonNull ImageView itemDynamicImg,
      @NonNull RelativeLayout itemDynamicImgRl, @NonNull LinearLayout itemDynamicLlComment,
      @NonNull LinearLayout itemDynamicLlPraise, @NonNull ImageView itemDynamicPlay,
      @NonNull ImageView itemDynamicRecord, @NonNull LinearLayout itemDynamicReport,
      @NonNull RelativeLayout itemDynamicRl, @NonNull TextView itemDynamicTvComment,
      @NonNull TextView itemDynamicTvPraise) {
    this.rootView = rootView;
    this.itemDynamicAlltext = itemDynamicAlltext;
    this.itemDynamicCbPraise = itemDynamicCbPraise;
    this.itemDynamicContent = itemDynamicContent;
    this.itemDynamicContentLl = itemDynamicContentLl;
    this.itemDynamicDelete = itemDynamicDelete;
    this.itemDynamicEvidenceAddress = itemDynamicEvidenceAddress;
    this.itemDynamicEvidenceAddressLl = itemDynamicEvidenceAddressLl;
    this.itemDynamicEvidenceAddressName = itemDynamicEvidenceAddressName;
    this.itemDynamicEvidenceId = itemDynamicEvidenceId;
    this.itemDynamicEvidenceTime = itemDynamicEvidenceTime;
    this.itemDynamicEvidenceTimeName = itemDynamicEvidenceTimeName;
    this.itemDynamicHeadImg = itemDynamicHeadImg;
    this.itemDynamicHeadName = itemDynamicHeadName;
    this.itemDynamicHeadTime = itemDynamicHeadTime;
    this.itemDynamicImg = itemDynamicImg;
    this.itemDynamicImgRl = itemDynamicImgRl;
    this.itemDynamicLlComment = itemDynamicLlComment;
    this.itemDynamicLlPraise = itemDynamicLlPraise;
    this.itemDynamicPlay = itemDynamicPlay;
    this.itemDynamicRecord = itemDynamicRecord;
    this.itemDynamicReport = itemDynamicReport;
    this.itemDynamicRl = itemDynamicRl;
    this.itemDynamicTvComment = itemDynamicTvComment;
    this.itemDynamicTvPraise = itemDynamicTvPraise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is returned detached,
    // leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters that suit it, but
    // attachment is turned off here and done by the flag below instead.
    View root = inflater.inflate(R.layout.item_dynamichomepage, parent, false);
    // When the flag is true the parent must be non-null, since addView is called on it without a
    // check; the root is then added with the layout parameters made during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicHomepageBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by its ID.
    int id;
    // A null result anywhere breaks out of this labeled block and skips the constructor call, so a
    // half-filled binding never exists.
    missingId: {
      // The 24 lookups run in alphabetical order of their IDs, and that order decides which ID is
      // reported when several are absent: if both item_dynamic_play and item_dynamic_record are
      // missing, the message names item_dynamic_play.
      id = R.id.item_dynamic_alltext;
      TextView itemDynamicAlltext = rootView.findViewById(id);
      if (itemDynamicAlltext == null) {
        break missingId;
      }

      id = R.id.item_dynamic_cb_praise;
      CheckBox itemDynamicCbPraise = rootView.findViewById(id);
      if (itemDynamicCbPraise == null) {
        break missingId;
      }

      id = R.id.item_dynamic_content;
      TextView itemDynamicContent = rootView.findViewById(id);
      if (itemDynamicContent == null) {
        break missingId;
      }

      id = R.id.item_dynamic_content_ll;
      LinearLayout itemDynamicContentLl = rootView.findViewById(id);
      if (itemDynamicContentLl == null) {
        break missingId;
      }

      id = R.id.item_dynamic_delete;
      LinearLayout itemDynamicDelete = rootView.findViewById(id);
      if (itemDynamicDelete == null) {
        break missingId;
      }

      id = R.id.item_dynamic_evidence_address;
      TextView itemDynamicEvidenceAddress = rootView.findViewById(id);
      if (itemDynamicEvidenceAddress == null) {
        break missingId;
      }

      id = R.id.item_dynamic_evidence_address_ll;
      LinearLayout itemDynamicEvidenceAddressLl = rootView.findViewById(id);
      if (itemDynamicEvidenceAddressLl == null) {
        break missingId;
      }

      id = R.id.item_dynamic_evidence_address_name;
      TextView itemDynamicEvidenceAddressName = rootView.findViewById(id);
      if (itemDynamicEvidenceAddressName == null) {
        break missingId;
      }

      id = R.id.item_dynamic_evidence_id;
      TextView itemDynamicEvidenceId = rootView.findViewById(id);
      if (itemDynamicEvidenceId == null) {
        break missingId;
      }

      id = R.id.item_dynamic_evidence_time;
      TextView itemDynamicEvidenceTime = rootView.findViewById(id);
      if (itemDynamicEvidenceTime == null) {
        break missingId;
      }

      id = R.id.item_dynamic_evidence_time_name;
      TextView itemDynamicEvidenceTimeName = rootView.findViewById(id);
      if (itemDynamicEvidenceTimeName == null) {
        break missingId;
      }

      // findViewById's result is cast to the declared variable type on assignment, which is where
      // a wrong view class for this ID surfaces.
      id = R.id.item_dynamic_head_img;
      ImageViewCircle itemDynamicHeadImg = rootView.findViewById(id);
      if (itemDynamicHeadImg == null) {
        break missingId;
      }

      id = R.id.item_dynamic_head_name;
      TextView itemDynamicHeadName = rootView.findViewById(id);
      if (itemDynamicHeadName == null) {
        break missingId;
      }

      id = R.id.item_dynamic_head_time;
      TextView itemDynamicHeadTime = rootView.findViewById(id);
      if (itemDynamicHeadTime == null) {
        break missingId;
      }

      id = R.id.item_dynamic_img;
      ImageView itemDynamicImg = rootView.findViewById(id);
      if (itemDynamicImg == null) {
        break missingId;
      }

      id = R.id.item_dynamic_img_rl;
      RelativeLayout itemDynamicImgRl = rootView.findViewById(id);
      if (itemDynamicImgRl == null) {
        break missingId;
      }

      id = R.id.item_dynamic_ll_comment;
      LinearLayout itemDynamicLlComment = rootView.findViewById(id);
      if (itemDynamicLlComment == null) {
        break missingId;
      }

      id = R.id.item_dynamic_ll_praise;
      LinearLayout itemDynamicLlPraise = rootView.findViewById(id);
      if (itemDynamicLlPraise == null) {
        break missingId;
      }

      id = R.id.item_dynamic_play;
      ImageView itemDynamicPlay = rootView.findViewById(id);
      if (itemDynamicPlay == null) {
        break missingId;
      }

      id = R.id.item_dynamic_record;
      ImageView itemDynamicRecord = rootView.findViewById(id);
      if (itemDynamicRecord == null) {
        break missingId;
      }

      id = R.id.item_dynamic_report;
      LinearLayout itemDynamicReport = rootView.findViewById(id);
      if (itemDynamicReport == null) {
        break missingId;
      }

      id = R.id.item_dynamic_rl;
      RelativeLayout itemDynamicRl = rootView.findViewById(id);
      if (itemDynamicRl == null) {
        break missingId;
      }

      id = R.id.item_dynamic_tv_comment;
      TextView itemDynamicTvComment = rootView.findViewById(id);
      if (itemDynamicTvComment == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 24 views were found, because every
      // earlier null left the block.
      id = R.id.item_dynamic_tv_praise;
      TextView itemDynamicTvPraise = rootView.findViewById(id);
      if (itemDynamicTvPraise == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is some other type;
      // the arguments follow the constructor's parameter order one for one.
      return new ItemDynamicHomepageBinding((LinearLayout) rootView, itemDynamicAlltext,
          itemDynamicCbPraise, itemDynamicContent, itemDynamicContentLl, itemDynamicDelete,
          itemDynamicEvidenceAddress, itemDynamicEvidenceAddressLl, itemDynamicEvidenceAddressName,
          itemDynamicEvidenceId, itemDynamicEvidenceTime, itemDynamicEvidenceTimeName,
          itemDynamicHeadImg, itemDynamicHeadName, itemDynamicHeadTime, itemDynamicImg,
          itemDynamicImgRl, itemDynamicLlComment, itemDynamicLlPraise, itemDynamicPlay,
          itemDynamicRecord, itemDynamicReport, itemDynamicRl, itemDynamicTvComment,
          itemDynamicTvPraise);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a readable
    // name such as package:id/item_dynamic_tv_praise.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so the message tells which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
