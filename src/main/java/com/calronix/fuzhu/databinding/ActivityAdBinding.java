/*
 * Inflates fuzhu_activity_ad and keeps typed references to its FrameLayout root, its image and its
 * skip text. The one-argument inflate passes a null parent without attaching, and both paths end
 * in bind(), which looks each view up once and throws before building when one is absent.
 */
package com.calronix.fuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calronix.fuzhu.R;

/** Binds fuzhu_activity_ad (activity_ad is the evidence app's ad page). */
public final class ActivityAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView skip;

  /**
   * Reached only from bind() after its checks, so no field is ever null.
   */
  private ActivityAdBinding(@NonNull FrameLayout root, @NonNull ImageView img, @NonNull TextView skip) {
    this.root = root;
    this.img = img;
    this.skip = skip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout's root, not parent,
    // which is what bind() must search; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fuzhu_activity_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one is reported by its id name. */
  @NonNull
  public static ActivityAdBinding bind(@NonNull View root) {
    ImageView img = root.findViewById(R.id.img);
    if (img == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.img));
    }
    TextView skip = root.findViewById(R.id.skip);
    if (skip == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.skip));
    }
    // Casting throws ClassCastException if the layout's top view stops being a FrameLayout.
    return new ActivityAdBinding((FrameLayout) root, img, skip);
  }
}
