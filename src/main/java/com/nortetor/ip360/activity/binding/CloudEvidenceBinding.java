/*
 * Holds typed references to the views of the activity_category_cloudcvidence layout: a
 * LinearLayout root, an empty-state FrameLayout, and eleven groups that each pair a RelativeLayout
 * container with an ImageView and a TextView. The inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up every required id under that root in a fixed
 * order and builds the binding only when all are found. If any lookup returns null, bind throws
 * and names the first missing id, so a caller never receives a binding with a null field.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class CloudEvidenceBinding implements ViewBinding {
  /**
   * The root view given to bind, exposed through getRoot; bind casts it to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Found under id fl_empty; like every field here it is non-null once the constructor runs,
   * because bind checks each lookup before constructing.
   */
  @NonNull
  public final FrameLayout emptyFrame;

  /**
   * The eleven groups that follow share one shape: a container under id tv_X, its icon under
   * tv_X_img and its label under tv_X_text. Field names drop the tv_ prefix, so alleviContainer
   * holds the view found under tv_allevi.
   */
  @NonNull
  public final RelativeLayout alleviContainer;

  @NonNull
  public final ImageView alleviIcon;

  @NonNull
  public final TextView alleviLabel;

  @NonNull
  public final RelativeLayout applpContainer;

  @NonNull
  public final ImageView applpIcon;

  @NonNull
  public final TextView applpLabel;

  @NonNull
  public final RelativeLayout gcContainer;

  @NonNull
  public final ImageView gcIcon;

  @NonNull
  public final TextView gcLabel;

  @NonNull
  public final RelativeLayout pcContainer;

  @NonNull
  public final ImageView pcIcon;

  @NonNull
  public final TextView pcLabel;

  @NonNull
  public final RelativeLayout phoneContainer;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final RelativeLayout photoContainer;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final TextView photoLabel;

  @NonNull
  public final RelativeLayout qqContainer;

  @NonNull
  public final ImageView qqIcon;

  @NonNull
  public final TextView qqLabel;

  @NonNull
  public final RelativeLayout recordContainer;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final TextView recordLabel;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextView videoLabel;

  @NonNull
  public final RelativeLayout webContainer;

  @NonNull
  public final ImageView webIcon;

  @NonNull
  public final TextView webLabel;

  @NonNull
  public final RelativeLayout yddContainer;

  @NonNull
  public final ImageView yddIcon;

  @NonNull
  public final TextView yddLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call in bind exactly, because neighbouring parameters often
   * share a type and a swap would still compile.
   */
  private CloudEvidenceBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flEmpty,
      @NonNull RelativeLayout tvAllevi, @NonNull ImageView tvAlleviImg,
      @NonNull TextView tvAlleviText, @NonNull RelativeLayout tvApplp,
      @NonNull ImageView tvApplpImg, @NonNull TextView tvApplpText, @NonNull RelativeLayout tvGc,
      @NonNull ImageView tvGcImg, @NonNull TextView tvGcText, @NonNull RelativeLayout tvPc,
      @NonNull ImageView tvPcImg, @NonNull TextView tvPcText, @NonNull RelativeLayout tvPhone,
      @NonNull ImageView tvPhoneImg, @NonNull TextView tvPhoneText, @NonNull RelativeLayout tvPhoto,
      @NonNull ImageView tvPhotoImg, @NonNull TextView tvPhotoText, @NonNull RelativeLayout tvQq,
      @NonNull ImageView tvQqImg, @NonNull TextView tvQqText, @NonNull RelativeLayout tvRecord,
      @NonNull ImageView tvRecordImg, @NonNull TextView tvRecordText,
      @NonNull RelativeLayout tvVideo, @NonNull ImageView tvVideoImg,
      @NonNull TextView tvVideoText, @NonNull RelativeLayout tvWeb, @NonNull ImageView tvWebImg,
      @NonNull TextView tvWebText, @NonNull RelativeLayout tvYdd, @NonNull ImageView tvYddImg,
      @NonNull TextView tvYddText) {
    this.root = rootView;
    this.emptyFrame = flEmpty;
    this.alleviContainer = tvAllevi;
    this.alleviIcon = tvAlleviImg;
    this.alleviLabel = tvAlleviText;
    this.applpContainer = tvApplp;
    this.applpIcon = tvApplpImg;
    this.applpLabel = tvApplpText;
    this.gcContainer = tvGc;
    this.gcIcon = tvGcImg;
    this.gcLabel = tvGcText;
    this.pcContainer = tvPc;
    this.pcIcon = tvPcImg;
    this.pcLabel = tvPcText;
    this.phoneContainer = tvPhone;
    this.phoneIcon = tvPhoneImg;
    this.phoneLabel = tvPhoneText;
    this.photoContainer = tvPhoto;
    this.photoIcon = tvPhotoImg;
    this.photoLabel = tvPhotoText;
    this.qqContainer = tvQq;
    this.qqIcon = tvQqImg;
    this.qqLabel = tvQqText;
    this.recordContainer = tvRecord;
    this.recordIcon = tvRecordImg;
    this.recordLabel = tvRecordText;
    this.videoContainer = tvVideo;
    this.videoIcon = tvVideoImg;
    this.videoLabel = tvVideoText;
    this.webContainer = tvWeb;
    this.webIcon = tvWebImg;
    this.webLabel = tvWebText;
    this.yddContainer = tvYdd;
    this.yddIcon = tvYddImg;
    this.yddLabel = tvYddText;
  }

  /**
   * Satisfies ViewBinding while returning the root typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloudEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attach is
    // false here: with true, inflate would return the parent instead of the layout root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_category_cloudcvidence, parent, false);
    // Attaching is done by hand afterwards; parent is dereferenced only on this path, so it must
    // be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; it must be a LinearLayout whose tree holds all 34 ids
   * below, searched with findViewById.
   */
  @NonNull
  public static CloudEvidenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block serves as a jump target: any null lookup breaks out past the return and
    // lands at the throw with id still holding the failing id; only a full pass reaches the
    // constructor.
    missingId: {
      // Lookups run in this order and stop at the first failure, so each call reports only one
      // missing id. For example, if tv_gc were absent, fl_empty and the two earlier groups would
      // be found, id would hold R.id.tv_gc when the break runs, and the message would name tv_gc
      // even if later ids were also missing.
      id = R.id.fl_empty;
      FrameLayout flEmpty = rootView.findViewById(R.id.fl_empty);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.tv_allevi;
      RelativeLayout tvAllevi = rootView.findViewById(R.id.tv_allevi);
      if (tvAllevi == null) {
        break missingId;
      }

      id = R.id.tv_allevi_img;
      ImageView tvAlleviImg = rootView.findViewById(R.id.tv_allevi_img);
      if (tvAlleviImg == null) {
        break missingId;
      }

      id = R.id.tv_allevi_text;
      TextView tvAlleviText = rootView.findViewById(R.id.tv_allevi_text);
      if (tvAlleviText == null) {
        break missingId;
      }

      id = R.id.tv_applp;
      RelativeLayout tvApplp = rootView.findViewById(R.id.tv_applp);
      if (tvApplp == null) {
        break missingId;
      }

      id = R.id.tv_applp_img;
      ImageView tvApplpImg = rootView.findViewById(R.id.tv_applp_img);
      if (tvApplpImg == null) {
        break missingId;
      }

      id = R.id.tv_applp_text;
      TextView tvApplpText = rootView.findViewById(R.id.tv_applp_text);
      if (tvApplpText == null) {
        break missingId;
      }

      id = R.id.tv_gc;
      RelativeLayout tvGc = rootView.findViewById(R.id.tv_gc);
      if (tvGc == null) {
        break missingId;
      }

      id = R.id.tv_gc_img;
      ImageView tvGcImg = rootView.findViewById(R.id.tv_gc_img);
      if (tvGcImg == null) {
        break missingId;
      }

      id = R.id.tv_gc_text;
      TextView tvGcText = rootView.findViewById(R.id.tv_gc_text);
      if (tvGcText == null) {
        break missingId;
      }

      id = R.id.tv_pc;
      RelativeLayout tvPc = rootView.findViewById(R.id.tv_pc);
      if (tvPc == null) {
        break missingId;
      }

      id = R.id.tv_pc_img;
      ImageView tvPcImg = rootView.findViewById(R.id.tv_pc_img);
      if (tvPcImg == null) {
        break missingId;
      }

      id = R.id.tv_pc_text;
      TextView tvPcText = rootView.findViewById(R.id.tv_pc_text);
      if (tvPcText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      RelativeLayout tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_img;
      ImageView tvPhoneImg = rootView.findViewById(R.id.tv_phone_img);
      if (tvPhoneImg == null) {
        break missingId;
      }

      id = R.id.tv_phone_text;
      TextView tvPhoneText = rootView.findViewById(R.id.tv_phone_text);
      if (tvPhoneText == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      RelativeLayout tvPhoto = rootView.findViewById(R.id.tv_photo);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_photo_img;
      ImageView tvPhotoImg = rootView.findViewById(R.id.tv_photo_img);
      if (tvPhotoImg == null) {
        break missingId;
      }

      id = R.id.tv_photo_text;
      TextView tvPhotoText = rootView.findViewById(R.id.tv_photo_text);
      if (tvPhotoText == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      RelativeLayout tvQq = rootView.findViewById(R.id.tv_qq);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_qq_img;
      ImageView tvQqImg = rootView.findViewById(R.id.tv_qq_img);
      if (tvQqImg == null) {
        break missingId;
      }

      id = R.id.tv_qq_text;
      TextView tvQqText = rootView.findViewById(R.id.tv_qq_text);
      if (tvQqText == null) {
        break missingId;
      }

      id = R.id.tv_record;
      RelativeLayout tvRecord = rootView.findViewById(R.id.tv_record);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_img;
      ImageView tvRecordImg = rootView.findViewById(R.id.tv_record_img);
      if (tvRecordImg == null) {
        break missingId;
      }

      id = R.id.tv_record_text;
      TextView tvRecordText = rootView.findViewById(R.id.tv_record_text);
      if (tvRecordText == null) {
        break missingId;
      }

      id = R.id.tv_video;
      RelativeLayout tvVideo = rootView.findViewById(R.id.tv_video);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_img;
      ImageView tvVideoImg = rootView.findViewById(R.id.tv_video_img);
      if (tvVideoImg == null) {
        break missingId;
      }

      id = R.id.tv_video_text;
      TextView tvVideoText = rootView.findViewById(R.id.tv_video_text);
      if (tvVideoText == null) {
        break missingId;
      }

      id = R.id.tv_web;
      RelativeLayout tvWeb = rootView.findViewById(R.id.tv_web);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tv_web_img;
      ImageView tvWebImg = rootView.findViewById(R.id.tv_web_img);
      if (tvWebImg == null) {
        break missingId;
      }

      id = R.id.tv_web_text;
      TextView tvWebText = rootView.findViewById(R.id.tv_web_text);
      if (tvWebText == null) {
        break missingId;
      }

      id = R.id.tv_ydd;
      RelativeLayout tvYdd = rootView.findViewById(R.id.tv_ydd);
      if (tvYdd == null) {
        break missingId;
      }

      id = R.id.tv_ydd_img;
      ImageView tvYddImg = rootView.findViewById(R.id.tv_ydd_img);
      if (tvYddImg == null) {
        break missingId;
      }

      // The last check; after it all 34 locals are non-null, which is what lets the constructor's
      // @NonNull parameters hold.
      id = R.id.tv_ydd_text;
      TextView tvYddText = rootView.findViewById(R.id.tv_ydd_text);
      if (tvYddText == null) {
        break missingId;
      }

      // The cast relies on the root element; a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new CloudEvidenceBinding((LinearLayout) rootView, flEmpty, tvAllevi, tvAlleviImg,
          tvAlleviText, tvApplp, tvApplpImg, tvApplpText, tvGc, tvGcImg, tvGcText, tvPc, tvPcImg,
          tvPcText, tvPhone, tvPhoneImg, tvPhoneText, tvPhoto, tvPhotoImg, tvPhotoText, tvQq,
          tvQqImg, tvQqText, tvRecord, tvRecordImg, tvRecordText, tvVideo, tvVideoImg, tvVideoText,
          tvWeb, tvWebImg, tvWebText, tvYdd, tvYddImg, tvYddText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name; the lookup runs only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing to find a view is reported here at bind time as a NullPointerException, not later as
    // a null dereference in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
