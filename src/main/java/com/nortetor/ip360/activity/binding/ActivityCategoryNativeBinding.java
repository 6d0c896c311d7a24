/*
 * Binds the category layout by turning R.layout.activity_category_native into one holder of its
 * empty-state FrameLayout and six TextViews. Both inflate methods build the tree and end in bind,
 * and callers with an already inflated view can call bind directly. bind finds the seven views by
 * id in a fixed order and stops at the first null, throwing with that id's resource name. A
 * returned instance therefore has every field set, and since the fields are final they never
 * change.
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

/**
 * View Binding for {@code activity_category_native.xml}.
 */
public final class ActivityCategoryNativeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed view to LinearLayout, so a layout
   * whose root is another type fails with ClassCastException, but only after all seven lookups
   * succeed.
   */
  @NonNull private final LinearLayout root;

  @NonNull public final TextView all;

  @NonNull public final TextView file;

  @NonNull public final TextView pc;

  @NonNull public final TextView photo;

  @NonNull public final TextView record;

  @NonNull public final TextView video;

  @NonNull public final FrameLayout emptyFrame;

  /**
   * The parameter order (root, frame, then the six text views) differs from the field order, and
   * the body maps arguments to fields by name. The six TextView parameters share one type, so
   * swapping two arguments at the call in bind would still compile and cross the fields.
   */
  private ActivityCategoryNativeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mCategoryEmptyFrame,
      @NonNull TextView mCategoryAll,
      @NonNull TextView mCategoryFile,
      @NonNull TextView mCategoryPc,
      @NonNull TextView mCategoryPhoto,
      @NonNull TextView mCategoryRecord,
      @NonNull TextView mCategoryVideo) {
    this.root = rootView;
    this.all = mCategoryAll;
    this.file = mCategoryFile;
    this.pc = mCategoryPc;
    this.photo = mCategoryPhoto;
    this.record = mCategoryRecord;
    this.video = mCategoryVideo;
    this.emptyFrame = mCategoryEmptyFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCategoryNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself, which bind needs,
    // and the parent only supplies layout params. Attaching is done separately by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_category_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryNativeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.fl_empty;
      FrameLayout emptyFrame = rootView.findViewById(id);
      if (emptyFrame == null) {
        break missingId;
      }
      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_pc;
      TextView tvPc = rootView.findViewById(id);
      if (tvPc == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      return new ActivityCategoryNativeBinding((LinearLayout) rootView, emptyFrame, tvAll, tvFile, tvPc, tvPhoto, tvRecord, tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
