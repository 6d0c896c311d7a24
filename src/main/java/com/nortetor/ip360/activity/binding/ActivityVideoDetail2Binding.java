/*
 * Holds typed references to the views of the activity_video_detail2 layout: a MyJzvdStd video
 * view, location and time TextViews with their LinearLayout parents, and a nested TopTitleBinding2
 * for the included title bar. inflate inflates the layout and passes the root to bind. bind looks
 * up the five direct views, then finds the title view and builds its binding through
 * TopTitleBinding2.bind. The root must be a FrameLayout.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.video.MyJzvdStd;

public final class ActivityVideoDetail2Binding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyJzvdStd video;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout locationParent;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeParent;

  /**
   * A nested binding rather than a view, which gives access to the title bar's own children.
   */
  @NonNull
  public final TopTitleBinding2 titleBar;

  private ActivityVideoDetail2Binding(@NonNull FrameLayout rootView, @NonNull MyJzvdStd jzVideo,
      @NonNull TextView mPhotoDetailLocation, @NonNull LinearLayout mPhotoDetailLocationParent,
      @NonNull TextView mPhotoDetailTime, @NonNull LinearLayout mPhotoDetailTimeParent,
      @NonNull TopTitleBinding2 title) {
    this.rootView = rootView;
    this.video = jzVideo;
    this.location = mPhotoDetailLocation;
    this.locationParent = mPhotoDetailLocationParent;
    this.time = mPhotoDetailTime;
    this.timeParent = mPhotoDetailTimeParent;
    this.titleBar = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView attaches it only on request. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_video_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetail2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported below.
    int id;
    // Before each lookup its ID is stored in id, so a break out of this block reports exactly the
    // view that was not found.
    missingId: {
      id = R.id.jz_video;
      MyJzvdStd jzVideo = rootView.findViewById(id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.m_photo_detail_location;
      TextView mPhotoDetailLocation = rootView.findViewById(id);
      if (mPhotoDetailLocation == null) {
        break missingId;
      }

      id = R.id.m_photo_detail_location_parent;
      LinearLayout mPhotoDetailLocationParent = rootView.findViewById(id);
      if (mPhotoDetailLocationParent == null) {
        break missingId;
      }

      id = R.id.m_photo_detail_time;
      TextView mPhotoDetailTime = rootView.findViewById(id);
      if (mPhotoDetailTime == null) {
        break missingId;
      }

      id = R.id.m_photo_detail_time_parent;
      LinearLayout mPhotoDetailTimeParent = rootView.findViewById(id);
      if (mPhotoDetailTimeParent == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View, because only its presence is checked here; its own children are
      // resolved by TopTitleBinding2.bind.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // TopTitleBinding2.bind casts this view to FrameLayout and throws its own exception, naming
      // the inner ID, if a title child is missing. In that case the outer error code below is
      // never reached.
      TopTitleBinding2 binding_title = TopTitleBinding2.bind(title);

      return new ActivityVideoDetail2Binding((FrameLayout) rootView, jzVideo, mPhotoDetailLocation,
          mPhotoDetailLocationParent, mPhotoDetailTime, mPhotoDetailTimeParent, binding_title);
    }
    // The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
