/*
 * Binds the activity_video_select layout, exposing the RecyclerView rv_video as recyclerView and
 * the androidx Toolbar tb_video as toolbar under a LinearLayout root. inflate produces the view
 * tree unattached, optionally adds it to a parent, then delegates to bind. bind resolves both
 * views or throws, naming the first missing id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityVideoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityVideoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVideo, @NonNull Toolbar tbVideo) {
    this.root = rootView;
    this.recyclerView = rvVideo;
    this.toolbar = tbVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here only shapes layout parameters, because the attach flag passed to the
    // inflater is false.
    View root = inflater.inflate(R.layout.activity_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_video;
      RecyclerView rvVideo = rootView.findViewById(id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.tb_video;
      // The generic findViewById result is cast to Toolbar on assignment. A view of another class
      // under tb_video therefore throws ClassCastException instead of breaking out.
      Toolbar tbVideo = rootView.findViewById(id);
      if (tbVideo == null) {
        break missingId;
      }

      return new ActivityVideoSelectBinding((LinearLayout) rootView, rvVideo, tbVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
