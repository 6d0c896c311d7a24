/*
 * Gives typed, non-null handles to the views of the fragment_home layout, so callers need not look
 * each one up by ID. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required ID under the root in a fixed order. It then either builds the holder through the
 * private constructor or throws, naming the first ID it could not find. The object only holds
 * final references to those views; it keeps no other state and needs no further calls after
 * construction.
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
import com.youth.banner.Banner;

/**
 * Instances exist only after every lookup in bind has succeeded, which is why each public field
 * can be marked non-null. Because the fields are final, a holder always points at the views found
 * when it was bound.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, which bind requires to be a FrameLayout; it is exposed
   * through getRoot rather than as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed with the Banner widget from the com.youth.banner library, so the view under R.id.banner
   * must be of that class or the lookup fails with ClassCastException.
   */
  @NonNull
  public final Banner banner;

  /**
   * Field names do not match the layout IDs one to one: this field is found under iv_home_abroad,
   * each home* image field uses the same iv_ prefix with its suffix in snake case, and kefu comes
   * from iv_kefu.
   */
  @NonNull
  public final ImageView homeAbroad;

  @NonNull
  public final ImageView homeCall;

  @NonNull
  public final ImageView homeFuwu;

  @NonNull
  public final ImageView homeIdentityVerification;

  @NonNull
  public final ImageView homePhotoFree;

  @NonNull
  public final ImageView homePhotoHint;

  @NonNull
  public final ImageView homeScreenRecord;

  @NonNull
  public final ImageView homeSoundRecord;

  @NonNull
  public final ImageView homeTuomin;

  @NonNull
  public final ImageView homeVideo;

  @NonNull
  public final ImageView homeWeb;

  @NonNull
  public final ImageView homeWebVideo;

  @NonNull
  public final ImageView kefu;

  /**
   * Found under the short ID ll1; linearLayout2 and linearLayout3 come from ll2 and ll3 in the
   * same way.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llHomeEntrance;

  @NonNull
  public final LinearLayout llHomeGongzheng;

  /**
   * The rl* fields keep the home_ part of their IDs, so this one is rl_home_abroad. Note that
   * rlHomePhoto is found under rl_home_photo, while the nearby image field homePhotoFree uses
   * iv_home_photo_free.
   */
  @NonNull
  public final RelativeLayout rlHomeAbroad;

  @NonNull
  public final RelativeLayout rlHomeCall;

  @NonNull
  public final RelativeLayout rlHomeFuwu;

  @NonNull
  public final RelativeLayout rlHomeIdentityVerification;

  @NonNull
  public final RelativeLayout rlHomePhoto;

  @NonNull
  public final RelativeLayout rlHomePhotoHint;

  @NonNull
  public final RelativeLayout rlHomeScreenRecord;

  @NonNull
  public final RelativeLayout rlHomeSoundRecord;

  @NonNull
  public final RelativeLayout rlHomeTuomin;

  @NonNull
  public final RelativeLayout rlHomeVideo;

  @NonNull
  public final RelativeLayout rlHomeWeb;

  @NonNull
  public final RelativeLayout rlHomeWebVideo;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Private, so bind is the only way to create a holder; it only stores views that bind has
   * already checked and does no lookups or null checks of its own.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
                              @NonNull ImageView homeAbroad, @NonNull ImageView homeCall,
                              @NonNull ImageView homeFuwu,
                              @NonNull ImageView homeIdentityVerification,
                              @NonNull ImageView homePhotoFree, @NonNull ImageView homePhotoHint,
                              @NonNull ImageView homeScreenRecord,
                              @NonNull ImageView homeSoundRecord, @NonNull ImageView homeTuomin,
                              @NonNull ImageView homeVideo, @NonNull ImageView homeWeb,
                              @NonNull ImageView homeWebVideo, @NonNull ImageView kefu,
                              @NonNull LinearLayout linearLayout1,
                              @NonNull LinearLayout linearLayout2,
                              @NonNull LinearLayout linearLayout3,
                              @NonNull LinearLayout llHomeEntrance,
                              @NonNull LinearLayout llHomeGongzheng,
                              @NonNull RelativeLayout rlHomeAbroad,
                              @NonNull RelativeLayout rlHomeCall,
                              @NonNull RelativeLayout rlHomeFuwu,
                              @NonNull RelativeLayout rlHomeIdentityVerification,
                              @NonNull RelativeLayout rlHomePhoto,
                              @NonNull RelativeLayout rlHomePhotoHint,
                              @NonNull RelativeLayout rlHomeScreenRecord,
                              @NonNull RelativeLayout rlHomeSoundRecord,
                              @NonNull RelativeLayout rlHomeTuomin,
                              @NonNull RelativeLayout rlHomeVideo,
                              @NonNull RelativeLayout rlHomeWeb,
                              @NonNull RelativeLayout rlHomeWebVideo, @NonNull TextView tv1,
                              @NonNull TextView tv2) {
    this.rootView = rootView;
    this.banner = banner;
    this.homeAbroad = homeAbroad;
    this.homeCall = homeCall;
    this.homeFuwu = homeFuwu;
    this.homeIdentityVerification = homeIdentityVerification;
    this.homePhotoFree = homePhotoFree;
    this.homePhotoHint = homePhotoHint;
    this.homeScreenRecord = homeScreenRecord;
    this.homeSoundRecord = homeSoundRecord;
    this.homeTuomin = homeTuomin;
    this.homeVideo = homeVideo;
    this.homeWeb = homeWeb;
    this.homeWebVideo = homeWebVideo;
    this.kefu = kefu;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.llHomeEntrance = llHomeEntrance;
    this.llHomeGongzheng = llHomeGongzheng;
    this.rlHomeAbroad = rlHomeAbroad;
    this.rlHomeCall = rlHomeCall;
    this.rlHomeFuwu = rlHomeFuwu;
    this.rlHomeIdentityVerification = rlHomeIdentityVerification;
    this.rlHomePhoto = rlHomePhoto;
    this.rlHomePhotoHint = rlHomePhotoHint;
    this.rlHomeScreenRecord = rlHomeScreenRecord;
    this.rlHomeSoundRecord = rlHomeSoundRecord;
    this.rlHomeTuomin = rlHomeTuomin;
    this.rlHomeVideo = rlHomeVideo;
    this.rlHomeWeb = rlHomeWeb;
    this.rlHomeWebVideo = rlHomeWebVideo;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  /**
   * Returns the exact FrameLayout passed to bind, typed concretely so callers need no cast; every
   * bound child lies somewhere below it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when a parent is available.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false even when attachToParent is true, because
   * LayoutInflater would otherwise return the parent instead of the inflated root. The parent is
   * still passed so the root's layout params are built for it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true requires a non-null parent, since the root is added here with
    // parent.addView; adding after inflation still leaves root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, because findViewById searches rootView and all of its
   * descendants. A view with a matching ID but another class fails with ClassCastException at its
   * assignment. A root that is not a FrameLayout fails at the cast before the constructor runs.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so control falls through to the throw below. Reaching the end of the block means every view
    // was found, and the method returns from inside it.
    missingId: {
      // The check order decides which ID is reported when several are missing: with banner present
      // and both iv_home_abroad and iv_home_call absent, the block breaks at iv_home_abroad and
      // only that name appears in the exception.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_home_abroad;
      ImageView homeAbroad = rootView.findViewById(id);
      if (homeAbroad == null) {
        break missingId;
      }

      id = R.id.iv_home_call;
      ImageView homeCall = rootView.findViewById(id);
      if (homeCall == null) {
        break missingId;
      }

      id = R.id.iv_home_fuwu;
      ImageView homeFuwu = rootView.findViewById(id);
      if (homeFuwu == null) {
        break missingId;
      }

      id = R.id.iv_home_identity_verification;
      ImageView homeIdentityVerification = rootView.findViewById(id);
      if (homeIdentityVerification == null) {
        break missingId;
      }

      id = R.id.iv_home_photo_free;
      ImageView homePhotoFree = rootView.findViewById(id);
      if (homePhotoFree == null) {
        break missingId;
      }

      id = R.id.iv_home_photo_hint;
      ImageView homePhotoHint = rootView.findViewById(id);
      if (homePhotoHint == null) {
        break missingId;
      }

      id = R.id.iv_home_screen_record;
      ImageView homeScreenRecord = rootView.findViewById(id);
      if (homeScreenRecord == null) {
        break missingId;
      }

      id = R.id.iv_home_sound_record;
      ImageView homeSoundRecord = rootView.findViewById(id);
      if (homeSoundRecord == null) {
        break missingId;
      }

      id = R.id.iv_home_tuomin;
      ImageView homeTuomin = rootView.findViewById(id);
      if (homeTuomin == null) {
        break missingId;
      }

      id = R.id.iv_home_video;
      ImageView homeVideo = rootView.findViewById(id);
      if (homeVideo == null) {
        break missingId;
      }

      id = R.id.iv_home_web;
      ImageView homeWeb = rootView.findViewById(id);
      if (homeWeb == null) {
        break missingId;
      }

      id = R.id.iv_home_web_video;
      ImageView homeWebVideo = rootView.findViewById(id);
      if (homeWebVideo == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ImageView kefu = rootView.findViewById(id);
      if (kefu == null) {
        break missingId;
      }

      // These three lookups use the short IDs ll1 to ll3, so the exception for a missing one names
      // ll1, ll2 or ll3, not linearLayout1, linearLayout2 or linearLayout3.
      id = R.id.ll1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_home_entrance;
      LinearLayout llHomeEntrance = rootView.findViewById(id);
      if (llHomeEntrance == null) {
        break missingId;
      }

      id = R.id.ll_home_gongzheng;
      LinearLayout llHomeGongzheng = rootView.findViewById(id);
      if (llHomeGongzheng == null) {
        break missingId;
      }

      // The twelve relative layouts are checked only after all thirteen image views, so a layout
      // missing both an iv_ and an rl_ view reports the iv_ one.
      id = R.id.rl_home_abroad;
      RelativeLayout rlHomeAbroad = rootView.findViewById(id);
      if (rlHomeAbroad == null) {
        break missingId;
      }

      id = R.id.rl_home_call;
      RelativeLayout rlHomeCall = rootView.findViewById(id);
      if (rlHomeCall == null) {
        break missingId;
      }

      id = R.id.rl_home_fuwu;
      RelativeLayout rlHomeFuwu = rootView.findViewById(id);
      if (rlHomeFuwu == null) {
        break missingId;
      }

      id = R.id.rl_home_identity_verification;
      RelativeLayout rlHomeIdentityVerification = rootView.findViewById(id);
      if (rlHomeIdentityVerification == null) {
        break missingId;
      }

      id = R.id.rl_home_photo;
      RelativeLayout rlHomePhoto = rootView.findViewById(id);
      if (rlHomePhoto == null) {
        break missingId;
      }

      id = R.id.rl_home_photo_hint;
      RelativeLayout rlHomePhotoHint = rootView.findViewById(id);
      if (rlHomePhotoHint == null) {
        break missingId;
      }

      id = R.id.rl_home_screen_record;
      RelativeLayout rlHomeScreenRecord = rootView.findViewById(id);
      if (rlHomeScreenRecord == null) {
        break missingId;
      }

      id = R.id.rl_home_sound_record;
      RelativeLayout rlHomeSoundRecord = rootView.findViewById(id);
      if (rlHomeSoundRecord == null) {
        break missingId;
      }

      id = R.id.rl_home_tuomin;
      RelativeLayout rlHomeTuomin = rootView.findViewById(id);
      if (rlHomeTuomin == null) {
        break missingId;
      }

      id = R.id.rl_home_video;
      RelativeLayout rlHomeVideo = rootView.findViewById(id);
      if (rlHomeVideo == null) {
        break missingId;
      }

      id = R.id.rl_home_web;
      RelativeLayout rlHomeWeb = rootView.findViewById(id);
      if (rlHomeWeb == null) {
        break missingId;
      }

      id = R.id.rl_home_web_video;
      RelativeLayout rlHomeWebVideo = rootView.findViewById(id);
      if (rlHomeWebVideo == null) {
        break missingId;
      }

      // The text views come last; a missing tv2 is reported only after all thirty-two earlier
      // views were found.
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast only after all thirty-three child lookups succeed, so a missing child is
      // reported before a wrong root type would surface.
      return new FragmentHomeBinding((FrameLayout) rootView, banner, homeAbroad, homeCall,
          homeFuwu, homeIdentityVerification, homePhotoFree,
          homePhotoHint, homeScreenRecord, homeSoundRecord, homeTuomin,
          homeVideo, homeWeb, homeWebVideo, kefu, linearLayout1, linearLayout2, linearLayout3,
          llHomeEntrance, llHomeGongzheng, rlHomeAbroad, rlHomeCall, rlHomeFuwu,
          rlHomeIdentityVerification, rlHomePhoto, rlHomePhotoHint, rlHomeScreenRecord,
          rlHomeSoundRecord, rlHomeTuomin, rlHomeVideo, rlHomeWeb, rlHomeWebVideo, tv1, tv2);
    }
    // Turns the numeric ID left in id into its full resource name in package:type/entry form, so
    // the message names the view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled holder, which keeps the non-null promise on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
