/*
 * Binds the activity_ipx_center layout, rooted in a LinearLayout, to 23 typed child views of
 * several widget classes. Callers either inflate through one of the two overloads or bind an
 * existing view. bind resolves each id in a fixed order and then either constructs the holder with
 * all 23 views or throws a NullPointerException naming the first absent id. The fields are public
 * and final, so callers read the views directly and the set never changes after construction.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.CustomTextView;
import com.nortetor.ip360.view.MyScrollView;

public final class IpxCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTitleLeft;

  /**
   * Typed ImageButton, unlike the ImageView of btnTitleLeft, so the view under btn_title_right_iv
   * must be an ImageButton or subclass or the assignment in bind fails its cast.
   */
  @NonNull
  public final ImageButton btnTitleRightIv;

  @NonNull
  public final TextView btnTitleRightTv;

  @NonNull
  public final ImageView contractlibraryHeaderArrow;

  @NonNull
  public final ImageView contractlibraryHeaderArrow1;

  @NonNull
  public final TextView contractlibraryHeaderHintTextview;

  @NonNull
  public final LinearLayout contractlibraryHeaderview;

  @NonNull
  public final TextView ipxCenterAddress;

  @NonNull
  public final ImageView ipxCenterBg;

  @NonNull
  public final TextView ipxCenterConsumptionrecord;

  @NonNull
  public final TextView ipxCenterCopy;

  /**
   * A project view class; bind's assignment casts the view found under ipx_center_count to
   * CustomTextView, so the layout element must be that class or a subclass.
   */
  @NonNull
  public final CustomTextView ipxCenterCount;

  @NonNull
  public final TextView ipxCenterGetrecord;

  @NonNull
  public final LinearLayout ipxCenterLine;

  /**
   * Same cast rule as ipxCenterCount, here requiring MyScrollView or a subclass under
   * ipx_center_sv.
   */
  @NonNull
  public final MyScrollView ipxCenterSv;

  @NonNull
  public final ImageView ipxCenterTransferIv;

  @NonNull
  public final TextView ipxCenterTransferRecord;

  @NonNull
  public final TextView ipxCenterTransferTv;

  @NonNull
  public final TextView ipxCenterTranstoRecord;

  @NonNull
  public final TextView ipxCenterTv;

  /**
   * Must be the androidx ViewPager class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final ViewPager ipxCenterViewPager;

  @NonNull
  public final RelativeLayout leftImages;

  /**
   * Resolved in bind through an id taken from another package's R class, not this module's R.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private; the arguments arrive in bind's lookup order and are stored unchanged, so an instance
   * exists only once every view has been found.
   */
  private IpxCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnTitleLeft,
      @NonNull ImageButton btnTitleRightIv, @NonNull TextView btnTitleRightTv,
      @NonNull ImageView contractlibraryHeaderArrow,
      @NonNull ImageView contractlibraryHeaderArrow1,
      @NonNull TextView contractlibraryHeaderHintTextview,
      @NonNull LinearLayout contractlibraryHeaderview, @NonNull TextView ipxCenterAddress,
      @NonNull ImageView ipxCenterBg, @NonNull TextView ipxCenterConsumptionrecord,
      @NonNull TextView ipxCenterCopy, @NonNull CustomTextView ipxCenterCount,
      @NonNull TextView ipxCenterGetrecord, @NonNull LinearLayout ipxCenterLine,
      @NonNull MyScrollView ipxCenterSv, @NonNull ImageView ipxCenterTransferIv,
      @NonNull TextView ipxCenterTransferRecord, @NonNull TextView ipxCenterTransferTv,
      @NonNull TextView ipxCenterTranstoRecord, @NonNull TextView ipxCenterTv,
      @NonNull ViewPager ipxCenterViewPager, @NonNull RelativeLayout leftImages,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTitleLeft = btnTitleLeft;
    this.btnTitleRightIv = btnTitleRightIv;
    this.btnTitleRightTv = btnTitleRightTv;
    this.contractlibraryHeaderArrow = contractlibraryHeaderArrow;
    this.contractlibraryHeaderArrow1 = contractlibraryHeaderArrow1;
    this.contractlibraryHeaderHintTextview = contractlibraryHeaderHintTextview;
    this.contractlibraryHeaderview = contractlibraryHeaderview;
    this.ipxCenterAddress = ipxCenterAddress;
    this.ipxCenterBg = ipxCenterBg;
    this.ipxCenterConsumptionrecord = ipxCenterConsumptionrecord;
    this.ipxCenterCopy = ipxCenterCopy;
    this.ipxCenterCount = ipxCenterCount;
    this.ipxCenterGetrecord = ipxCenterGetrecord;
    this.ipxCenterLine = ipxCenterLine;
    this.ipxCenterSv = ipxCenterSv;
    this.ipxCenterTransferIv = ipxCenterTransferIv;
    this.ipxCenterTransferRecord = ipxCenterTransferRecord;
    this.ipxCenterTransferTv = ipxCenterTransferTv;
    this.ipxCenterTranstoRecord = ipxCenterTranstoRecord;
    this.ipxCenterTv = ipxCenterTv;
    this.ipxCenterViewPager = ipxCenterViewPager;
    this.leftImages = leftImages;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpxCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated standalone, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpxCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here and done by hand below, so root stays the layout root; when a
    // parent is given, the inflater still uses it to build layout params for root, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ipx_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpxCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each break leaves id at the failing view's id, so only the
    // first missing view is reported: if both ipx_center_copy and left_images were absent, the
    // message would name ipx_center_copy.
    missingId: {
      id = R.id.btn_title_left;
      ImageView btnTitleLeft = rootView.findViewById(id);
      if (btnTitleLeft == null) {
        break missingId;
      }

      id = R.id.btn_title_right_iv;
      ImageButton btnTitleRightIv = rootView.findViewById(id);
      if (btnTitleRightIv == null) {
        break missingId;
      }

      id = R.id.btn_title_right_tv;
      TextView btnTitleRightTv = rootView.findViewById(id);
      if (btnTitleRightTv == null) {
        break missingId;
      }

      id = R.id.contractlibrary_header_arrow;
      ImageView contractlibraryHeaderArrow = rootView.findViewById(id);
      if (contractlibraryHeaderArrow == null) {
        break missingId;
      }

      id = R.id.contractlibrary_header_arrow1;
      ImageView contractlibraryHeaderArrow1 = rootView.findViewById(id);
      if (contractlibraryHeaderArrow1 == null) {
        break missingId;
      }

      id = R.id.contractlibrary_header_hint_textview;
      TextView contractlibraryHeaderHintTextview = rootView.findViewById(id);
      if (contractlibraryHeaderHintTextview == null) {
        break missingId;
      }

      id = R.id.contractlibrary_headerview;
      LinearLayout contractlibraryHeaderview = rootView.findViewById(id);
      if (contractlibraryHeaderview == null) {
        break missingId;
      }

      id = R.id.ipx_center_address;
      TextView ipxCenterAddress = rootView.findViewById(id);
      if (ipxCenterAddress == null) {
        break missingId;
      }

      id = R.id.ipx_center_bg;
      ImageView ipxCenterBg = rootView.findViewById(id);
      if (ipxCenterBg == null) {
        break missingId;
      }

      id = R.id.ipx_center_consumptionrecord;
      TextView ipxCenterConsumptionrecord = rootView.findViewById(id);
      if (ipxCenterConsumptionrecord == null) {
        break missingId;
      }

      id = R.id.ipx_center_copy;
      TextView ipxCenterCopy = rootView.findViewById(id);
      if (ipxCenterCopy == null) {
        break missingId;
      }

      id = R.id.ipx_center_count;
      // findViewById is generic, so a view under this id that is not a CustomTextView throws
      // ClassCastException at this assignment, before the null check runs.
      CustomTextView ipxCenterCount = rootView.findViewById(id);
      if (ipxCenterCount == null) {
        break missingId;
      }

      id = R.id.ipx_center_getrecord;
      TextView ipxCenterGetrecord = rootView.findViewById(id);
      if (ipxCenterGetrecord == null) {
        break missingId;
      }

      id = R.id.ipx_center_line;
      LinearLayout ipxCenterLine = rootView.findViewById(id);
      if (ipxCenterLine == null) {
        break missingId;
      }

      id = R.id.ipx_center_sv;
      MyScrollView ipxCenterSv = rootView.findViewById(id);
      if (ipxCenterSv == null) {
        break missingId;
      }

      id = R.id.ipx_center_transfer_iv;
      ImageView ipxCenterTransferIv = rootView.findViewById(id);
      if (ipxCenterTransferIv == null) {
        break missingId;
      }

      id = R.id.ipx_center_transfer_record;
      TextView ipxCenterTransferRecord = rootView.findViewById(id);
      if (ipxCenterTransferRecord == null) {
        break missingId;
      }

      id = R.id.ipx_center_transfer_tv;
      TextView ipxCenterTransferTv = rootView.findViewById(id);
      if (ipxCenterTransferTv == null) {
        break missingId;
      }

      id = R.id.ipx_center_transto_record;
      TextView ipxCenterTranstoRecord = rootView.findViewById(id);
      if (ipxCenterTranstoRecord == null) {
        break missingId;
      }

      id = R.id.ipx_center_tv;
      TextView ipxCenterTv = rootView.findViewById(id);
      if (ipxCenterTv == null) {
        break missingId;
      }

      id = R.id.ipx_center_viewPager;
      ViewPager ipxCenterViewPager = rootView.findViewById(id);
      if (ipxCenterViewPager == null) {
        break missingId;
      }

      id = R.id.left_images;
      RelativeLayout leftImages = rootView.findViewById(id);
      if (leftImages == null) {
        break missingId;
      }

      // This id belongs to another package's R class, so the lookup succeeds only if a view in
      // this layout carries that exact id.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; the cast requires the layout root to
      // be a LinearLayout.
      return new IpxCenterBinding((LinearLayout) rootView, btnTitleLeft, btnTitleRightIv,
          btnTitleRightTv, contractlibraryHeaderArrow, contractlibraryHeaderArrow1,
          contractlibraryHeaderHintTextview, contractlibraryHeaderview, ipxCenterAddress, ipxCenterBg,
          ipxCenterConsumptionrecord, ipxCenterCopy, ipxCenterCount, ipxCenterGetrecord, ipxCenterLine,
          ipxCenterSv, ipxCenterTransferIv, ipxCenterTransferRecord, ipxCenterTransferTv,
          ipxCenterTranstoRecord, ipxCenterTv, ipxCenterViewPager, leftImages, tvTitle);
    }
    // getResourceName turns the numeric id left by the break into its full package:type/entry name
    // for the message; an id with no resource entry raises Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
