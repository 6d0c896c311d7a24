/*
 * Gives typed access to the 26 child views of the activity_photolist layout under a FrameLayout
 * root. Seventeen of them have ids starting with photolist_detail; the other nine include a
 * ViewPager. inflate builds the tree and passes its root to bind, which checks every id in a fixed
 * order and throws on the first one absent. A binding therefore exists only with all fields set.
 * Callers read the public final fields and attach the view returned by getRoot.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nortetor.ip360.activity.R;

public final class PhotolistBinding implements ViewBinding {
  /**
   * This field is private and exposed only through getRoot, whose return type is narrowed to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The LinearLayout under photolist_detail is looked up separately from the detail views below.
   * bind does not check that those views are nested inside it.
   */
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final Button detailPreservedButton;

  @NonNull
  public final ImageView detailPhotoImage;

  @NonNull
  public final ImageView detailVideoImage;

  /**
   * This field is declared as plain View, so the element behind photolist_detail_line can be any
   * View subclass.
   */
  @NonNull
  public final View detailLine;

  @NonNull
  public final RelativeLayout detailVideoLayout;

  @NonNull
  public final Button detailTitleLeft;

  @NonNull
  public final Button detailTitleRight;

  @NonNull
  public final TextView detailDateText;

  /**
   * There are two filename views. This one is an EditText under photolist_detail_tv_filename,
   * while detailFilenameText is a TextView under photolist_detail_tv_filename1. The XML element
   * types must match these field types, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText detailFilenameEdit;

  @NonNull
  public final TextView detailFilenameText;

  @NonNull
  public final TextView detailFilesizeText;

  @NonNull
  public final TextView detailFiletimeText;

  @NonNull
  public final TextView detailLocationText;

  @NonNull
  public final TextView detailLocation2Text;

  @NonNull
  public final TextView detailVideotimeText;

  @NonNull
  public final RelativeLayout detailVideotimeLayout;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final ImageView takephotoImage;

  @NonNull
  public final FrameLayout takephotoLayout;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView takephotoText;

  /**
   * This is the androidx.viewpager ViewPager class, so the XML element must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView redCircleImage;

  @NonNull
  public final LinearLayout redLine;

  @NonNull
  public final TextView redText;

  /**
   * Arguments are stored in the same order as the fields. Many parameters share the same few
   * types, so a swapped argument in the call from bind would still compile. Keep that call's order
   * in step with this list.
   */
  private PhotolistBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout detailLayout,
      @NonNull Button detailPreservedButton, @NonNull ImageView detailPhotoImage,
      @NonNull ImageView detailVideoImage, @NonNull View detailLine,
      @NonNull RelativeLayout detailVideoLayout, @NonNull Button detailTitleLeft,
      @NonNull Button detailTitleRight, @NonNull TextView detailDateText,
      @NonNull EditText detailFilenameEdit, @NonNull TextView detailFilenameText,
      @NonNull TextView detailFilesizeText, @NonNull TextView detailFiletimeText,
      @NonNull TextView detailLocationText, @NonNull TextView detailLocation2Text,
      @NonNull TextView detailVideotimeText, @NonNull RelativeLayout detailVideotimeLayout,
      @NonNull TextView finishText, @NonNull ImageView takephotoImage,
      @NonNull FrameLayout takephotoLayout, @NonNull TextView recordText,
      @NonNull TextView takephotoText, @NonNull ViewPager viewPager,
      @NonNull ImageView redCircleImage, @NonNull LinearLayout redLine, @NonNull TextView redText) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.detailPreservedButton = detailPreservedButton;
    this.detailPhotoImage = detailPhotoImage;
    this.detailVideoImage = detailVideoImage;
    this.detailLine = detailLine;
    this.detailVideoLayout = detailVideoLayout;
    this.detailTitleLeft = detailTitleLeft;
    this.detailTitleRight = detailTitleRight;
    this.detailDateText = detailDateText;
    this.detailFilenameEdit = detailFilenameEdit;
    this.detailFilenameText = detailFilenameText;
    this.detailFilesizeText = detailFilesizeText;
    this.detailFiletimeText = detailFiletimeText;
    this.detailLocationText = detailLocationText;
    this.detailLocation2Text = detailLocation2Text;
    this.detailVideotimeText = detailVideotimeText;
    this.detailVideotimeLayout = detailVideotimeLayout;
    this.finishText = finishText;
    this.takephotoImage = takephotoImage;
    this.takephotoLayout = takephotoLayout;
    this.recordText = recordText;
    this.takephotoText = takephotoText;
    this.viewPager = viewPager;
    this.redCircleImage = redCircleImage;
    this.redLine = redLine;
    this.redText = redText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotolistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams for the root. The root's
    // layout_width and layout_height from the XML are then dropped until a container assigns
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout root
    // and bind can cast it to FrameLayout. The parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_photolist, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotolistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup sets id before calling findViewById, so a null result breaks out with id naming
    // exactly that view. With 26 lookups in sequence, only the first missing one is reported and
    // the rest are never checked.
    missingId: {
      id = R.id.photolist_detail;
      // findViewById searches rootView and all its descendants. These ids must be unique within
      // the layout; otherwise whichever match the search reaches first is bound.
      LinearLayout detailLayout = rootView.findViewById(R.id.photolist_detail);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.photolist_detail_btn_preserved;
      Button detailPreservedButton = rootView.findViewById(R.id.photolist_detail_btn_preserved);
      if (detailPreservedButton == null) {
        break missingId;
      }

      id = R.id.photolist_detail_iv_photo;
      ImageView detailPhotoImage = rootView.findViewById(R.id.photolist_detail_iv_photo);
      if (detailPhotoImage == null) {
        break missingId;
      }

      id = R.id.photolist_detail_iv_video;
      ImageView detailVideoImage = rootView.findViewById(R.id.photolist_detail_iv_video);
      if (detailVideoImage == null) {
        break missingId;
      }

      id = R.id.photolist_detail_line;
      View detailLine = rootView.findViewById(R.id.photolist_detail_line);
      if (detailLine == null) {
        break missingId;
      }

      id = R.id.photolist_detail_rl_video;
      RelativeLayout detailVideoLayout = rootView.findViewById(R.id.photolist_detail_rl_video);
      if (detailVideoLayout == null) {
        break missingId;
      }

      id = R.id.photolist_detail_title_left;
      Button detailTitleLeft = rootView.findViewById(R.id.photolist_detail_title_left);
      if (detailTitleLeft == null) {
        break missingId;
      }

      id = R.id.photolist_detail_title_right;
      Button detailTitleRight = rootView.findViewById(R.id.photolist_detail_title_right);
      if (detailTitleRight == null) {
        break missingId;
      }

      id = R.id.photolist_detail_tv_date;
      TextView detailDateText = rootView.findViewById(R.id.photolist_detail_tv_date);
      if (detailDateText == null) {
        break missingId;
      }

      id = R.id.photolist_detail_tv_filename;
      // The generic findViewById result is cast by this assignment. An element of another type
      // therefore throws ClassCastException here rather than breaking to the label.
      EditText detailFilenameEdit = rootView.findViewById(R.id.photolist_detail_tv_filename);
      if (detailFilenameEdit == null) {
        break missingId;
      }

      id = R.id.photolist_detail_tv_filename1;
      TextView detailFilenameText = rootView.findViewById(R.id.photolist_detail_tv_filename1);
      if (detailFilenameText == null) {
        break missingId;
      }

      id = R.id.photolist_detail_tv_filesize;
      TextView detailFilesizeText = rootView.findViewById(R.id.photolist_detail_tv_filesize);
      if (detailFilesizeText == null) {
        break missingId;
      }

      id = R.id.photolist_detail_tv_filetime;
      TextView detailFiletimeText = rootView.findViewById(R.id.photolist_detail_tv_filetime);
      if (detailFiletimeText == null) {
        break missingId;
      }

      id = R.id.photolist_detail_tv_loc;
      TextView detailLocationText = rootView.findViewById(R.id.photolist_detail_tv_loc);
      if (detailLocationText == null) {
        break missingId;
      }

      id = R.id.photolist_detail_tv_loc1;
      TextView detailLocation2Text = rootView.findViewById(R.id.photolist_detail_tv_loc1);
      if (detailLocation2Text == null) {
        break missingId;
      }

      id = R.id.photolist_detail_tv_videotime;
      TextView detailVideotimeText = rootView.findViewById(R.id.photolist_detail_tv_videotime);
      if (detailVideotimeText == null) {
        break missingId;
      }

      id = R.id.photolist_detail_videotime_rl;
      // detailVideotimeLayout and detailVideotimeText are separate lookups, so both ids must be
      // present.
      RelativeLayout detailVideotimeLayout = rootView.findViewById(R.id.photolist_detail_videotime_rl);
      if (detailVideotimeLayout == null) {
        break missingId;
      }

      id = R.id.photolist_finish;
      TextView finishText = rootView.findViewById(R.id.photolist_finish);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.photolist_iv_takephoto;
      ImageView takephotoImage = rootView.findViewById(R.id.photolist_iv_takephoto);
      if (takephotoImage == null) {
        break missingId;
      }

      id = R.id.photolist_ll_takephoto;
      FrameLayout takephotoLayout = rootView.findViewById(R.id.photolist_ll_takephoto);
      if (takephotoLayout == null) {
        break missingId;
      }

      id = R.id.photolist_record;
      TextView recordText = rootView.findViewById(R.id.photolist_record);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.photolist_takephoto;
      TextView takephotoText = rootView.findViewById(R.id.photolist_takephoto);
      if (takephotoText == null) {
        break missingId;
      }

      id = R.id.photolist_viewPager;
      ViewPager viewPager = rootView.findViewById(R.id.photolist_viewPager);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.red_circlelineview;
      // The red_circlelineview id is bound as an ImageView, so its XML element must be an
      // ImageView or a subclass.
      ImageView redCircleImage = rootView.findViewById(R.id.red_circlelineview);
      if (redCircleImage == null) {
        break missingId;
      }

      id = R.id.red_line;
      LinearLayout redLine = rootView.findViewById(R.id.red_line);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.red_view;
      TextView redText = rootView.findViewById(R.id.red_view);
      if (redText == null) {
        break missingId;
      }

      // This line is reached only after all 26 lookups succeed. The root itself is cast without a
      // check, so the layout's root element must be a FrameLayout.
      return new PhotolistBinding((FrameLayout) rootView, detailLayout, detailPreservedButton,
          detailPhotoImage, detailVideoImage, detailLine, detailVideoLayout, detailTitleLeft,
          detailTitleRight, detailDateText, detailFilenameEdit, detailFilenameText,
          detailFilesizeText, detailFiletimeText, detailLocationText, detailLocation2Text,
          detailVideotimeText, detailVideotimeLayout, finishText, takephotoImage, takephotoLayout,
          recordText, takephotoText, viewPager, redCircleImage, redLine, redText);
    }
    // For example, if red_view were missing, id would still hold R.id.red_view and the message
    // would end with its package:id/red_view resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
