/*
 * Binds the photo setting layout, which pairs a CheckBox with a title section. bind finds the
 * CheckBox by R.id.cb_auto, then finds the view under R.id.title and hands it to
 * TopTitleWhiteBinding.bind. The title is therefore exposed as its own binding rather than as a
 * raw view. inflate reads R.layout.activity_photo_setting and ends in the same bind call.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * View Binding for {@code activity_photo_setting.xml}.
 */
public final class ActivityPhotoSettingBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final CheckBox autoCheck;

  /**
   * A nested binding created from the view found under R.id.title, not that view itself.
   */
  @NonNull public final TopTitleWhiteBinding title;

  private ActivityPhotoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox mPhotoSettingCbAuto, @NonNull TopTitleWhiteBinding title) {
    this.root = rootView;
    this.autoCheck = mPhotoSettingCbAuto;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cb_auto;
      CheckBox mPhotoSettingCbAuto = rootView.findViewById(id);
      if (mPhotoSettingCbAuto == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the title view was found. Anything TopTitleWhiteBinding.bind throws is not
      // caught here and passes straight to the caller, instead of becoming this method's
      // missing-id error.
      TopTitleWhiteBinding binding = TopTitleWhiteBinding.bind(title);

      return new ActivityPhotoSettingBinding((LinearLayout) rootView, mPhotoSettingCbAuto,
          binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
