/*
 * Collects the views of sharepic_parent_layout under one object: text views, image views, a
 * WebView, a plain View and the Linear and Relative layouts that group them. bind walks the IDs in
 * a fixed order and stops at the first one it cannot find, throwing with its resource name. It
 * builds the binding only when every lookup succeeds. The RelativeLayout root serves both as
 * rootView and as sharepicSuperParent, so those two fields refer to one view. Both inflate
 * overloads only create the tree and delegate to bind.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class SharePicParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sharePic;

  /**
   * Typed only as View, so callers get no widget-specific methods, and any view class placed under
   * share_pic_half satisfies the lookup.
   */
  @NonNull
  public final View sharePicHalf;

  /**
   * Found like the others; bind neither configures this WebView nor loads anything into it.
   */
  @NonNull
  public final WebView shareWebview;

  @NonNull
  public final TextView sharepicAddress;

  @NonNull
  public final TextView sharepicAddressname;

  @NonNull
  public final RelativeLayout sharepicBottom;

  @NonNull
  public final ImageView sharepicIcon;

  @NonNull
  public final TextView sharepicId;

  @NonNull
  public final TextView sharepicIdname;

  @NonNull
  public final LinearLayout sharepicLeft;

  @NonNull
  public final LinearLayout sharepicParent;

  @NonNull
  public final ImageView sharepicPlay;

  @NonNull
  public final ImageView sharepicPlayTop;

  @NonNull
  public final ImageView sharepicQrcode;

  @NonNull
  public final LinearLayout sharepicRight;

  @NonNull
  public final TextView sharepicSha512;

  @NonNull
  public final TextView sharepicSha512name;

  /**
   * Same object as rootView, set by a cast in bind rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout sharepicSuperParent;

  @NonNull
  public final TextView sharepicTime;

  @NonNull
  public final TextView sharepicTitle;

  @NonNull
  public final ImageView sharepicTopPic;

  @NonNull
  public final RelativeLayout sharepicToprl;

  @NonNull
  public final TextView sharepicType;

  /**
   * Takes views that are already resolved and performs no checks. It is private, so instances come
   * only from bind, which passes only non-null views.
   */
  private SharePicParentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView sharePic,
      @NonNull View sharePicHalf, @NonNull WebView shareWebview, @NonNull TextView sharepicAddress,
      @NonNull TextView sharepicAddressname, @NonNull RelativeLayout sharepicBottom,
      @NonNull ImageView sharepicIcon, @NonNull TextView sharepicId,
      @NonNull TextView sharepicIdname, @NonNull LinearLayout sharepicLeft,
      @NonNull LinearLayout sharepicParent, @NonNull ImageView sharepicPlay,
      @NonNull ImageView sharepicPlayTop, @NonNull ImageView sharepicQrcode,
      @NonNull LinearLayout sharepicRight, @NonNull TextView sharepicSha512,
      @NonNull TextView sharepicSha512name, @NonNull RelativeLayout sharepicSuperParent,
      @NonNull TextView sharepicTime, @NonNull TextView sharepicTitle,
      @NonNull ImageView sharepicTopPic, @NonNull RelativeLayout sharepicToprl,
      @NonNull TextView sharepicType) {
    this.rootView = rootView;
    this.sharePic = sharePic;
    this.sharePicHalf = sharePicHalf;
    this.shareWebview = shareWebview;
    this.sharepicAddress = sharepicAddress;
    this.sharepicAddressname = sharepicAddressname;
    this.sharepicBottom = sharepicBottom;
    this.sharepicIcon = sharepicIcon;
    this.sharepicId = sharepicId;
    this.sharepicIdname = sharepicIdname;
    this.sharepicLeft = sharepicLeft;
    this.sharepicParent = sharepicParent;
    this.sharepicPlay = sharepicPlay;
    this.sharepicPlayTop = sharepicPlayTop;
    this.sharepicQrcode = sharepicQrcode;
    this.sharepicRight = sharepicRight;
    this.sharepicSha512 = sharepicSha512;
    this.sharepicSha512name = sharepicSha512name;
    this.sharepicSuperParent = sharepicSuperParent;
    this.sharepicTime = sharepicTime;
    this.sharepicTitle = sharepicTitle;
    this.sharepicTopPic = sharepicTopPic;
    this.sharepicToprl = sharepicToprl;
    this.sharepicType = sharepicType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePicParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePicParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater create layout params from it
    // without adding the view. addView below attaches only on request and fails if parent is null.
    View root = inflater.inflate(R.layout.sharepic_parent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePicParentBinding bind(@NonNull View rootView) {
    // id always holds the most recent ID searched, so after a break it identifies the view that
    // was missing.
    int id;
    missingId: {
      // The lookups run in this order. If two views are absent, only the earlier one is reported;
      // share_pic, for example, is reported before sharepic_type.
      id = R.id.share_pic;
      ImageView sharePic = rootView.findViewById(id);
      if (sharePic == null) {
        break missingId;
      }

      id = R.id.share_pic_half;
      // Any View type is accepted for this ID, so this step fails only if the ID is absent.
      View sharePicHalf = rootView.findViewById(id);
      if (sharePicHalf == null) {
        break missingId;
      }

      id = R.id.share_webview;
      // A view with this ID that is not a WebView throws ClassCastException at this assignment
      // rather than the missing-view exception.
      WebView shareWebview = rootView.findViewById(id);
      if (shareWebview == null) {
        break missingId;
      }

      id = R.id.sharepic_address;
      TextView sharepicAddress = rootView.findViewById(id);
      if (sharepicAddress == null) {
        break missingId;
      }

      id = R.id.sharepic_addressname;
      TextView sharepicAddressname = rootView.findViewById(id);
      if (sharepicAddressname == null) {
        break missingId;
      }

      id = R.id.sharepic_bottom;
      RelativeLayout sharepicBottom = rootView.findViewById(id);
      if (sharepicBottom == null) {
        break missingId;
      }

      id = R.id.sharepic_icon;
      ImageView sharepicIcon = rootView.findViewById(id);
      if (sharepicIcon == null) {
        break missingId;
      }

      id = R.id.sharepic_id;
      TextView sharepicId = rootView.findViewById(id);
      if (sharepicId == null) {
        break missingId;
      }

      id = R.id.sharepic_idname;
      TextView sharepicIdname = rootView.findViewById(id);
      if (sharepicIdname == null) {
        break missingId;
      }

      id = R.id.sharepic_left;
      LinearLayout sharepicLeft = rootView.findViewById(id);
      if (sharepicLeft == null) {
        break missingId;
      }

      id = R.id.sharepic_parent;
      LinearLayout sharepicParent = rootView.findViewById(id);
      if (sharepicParent == null) {
        break missingId;
      }

      id = R.id.sharepic_play;
      ImageView sharepicPlay = rootView.findViewById(id);
      if (sharepicPlay == null) {
        break missingId;
      }

      id = R.id.sharepic_play_top;
      ImageView sharepicPlayTop = rootView.findViewById(id);
      if (sharepicPlayTop == null) {
        break missingId;
      }

      id = R.id.sharepic_qrcode;
      ImageView sharepicQrcode = rootView.findViewById(id);
      if (sharepicQrcode == null) {
        break missingId;
      }

      id = R.id.sharepic_right;
      LinearLayout sharepicRight = rootView.findViewById(id);
      if (sharepicRight == null) {
        break missingId;
      }

      id = R.id.sharepic_sha512;
      TextView sharepicSha512 = rootView.findViewById(id);
      if (sharepicSha512 == null) {
        break missingId;
      }

      id = R.id.sharepic_sha512name;
      TextView sharepicSha512name = rootView.findViewById(id);
      if (sharepicSha512name == null) {
        break missingId;
      }

      // The root is used directly instead of being searched, so no ID is checked at this step. A
      // root that is not a RelativeLayout throws ClassCastException here, before the remaining
      // lookups run.
      RelativeLayout sharepicSuperParent = (RelativeLayout) rootView;

      id = R.id.sharepic_time;
      TextView sharepicTime = rootView.findViewById(id);
      if (sharepicTime == null) {
        break missingId;
      }

      id = R.id.sharepic_title;
      TextView sharepicTitle = rootView.findViewById(id);
      if (sharepicTitle == null) {
        break missingId;
      }

      id = R.id.sharepic_top_pic;
      ImageView sharepicTopPic = rootView.findViewById(id);
      if (sharepicTopPic == null) {
        break missingId;
      }

      id = R.id.sharepic_toprl;
      RelativeLayout sharepicToprl = rootView.findViewById(id);
      if (sharepicToprl == null) {
        break missingId;
      }

      id = R.id.sharepic_type;
      TextView sharepicType = rootView.findViewById(id);
      if (sharepicType == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The second cast of the root for rootView cannot
      // fail, because the same cast already succeeded above.
      return new SharePicParentBinding((RelativeLayout) rootView, sharePic, sharePicHalf,
          shareWebview, sharepicAddress, sharepicAddressname, sharepicBottom, sharepicIcon,
          sharepicId, sharepicIdname, sharepicLeft, sharepicParent, sharepicPlay, sharepicPlayTop,
          sharepicQrcode, sharepicRight, sharepicSha512, sharepicSha512name, sharepicSuperParent,
          sharepicTime, sharepicTitle, sharepicTopPic, sharepicToprl, sharepicType);
    }
    // getResourceName turns the saved integer ID into its package-qualified name, so the message
    // identifies the missing view, for example sharepic_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
