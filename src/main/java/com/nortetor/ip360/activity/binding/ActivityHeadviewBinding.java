/*
 * Holds typed references to the views of the activity_headview layout: two Buttons,
 * headview_choosephoto and headview_takephoto, and an ImageViewCircle. inflate inflates the layout
 * without attaching it, adds it to the parent only when asked, and hands the root to bind. bind
 * must find all three children and casts the root to LinearLayout before it builds the instance.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.ImageViewCircle;

public final class ActivityHeadviewBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button choosePhoto;

  @NonNull
  public final Button takePhoto;

  @NonNull
  public final ImageViewCircle headview;

  private ActivityHeadviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button headviewChoosephoto, @NonNull Button headviewTakephoto,
      @NonNull ImageViewCircle headviewView) {
    this.rootView = rootView;
    this.choosePhoto = headviewChoosephoto;
    this.takePhoto = headviewTakephoto;
    this.headview = headviewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported below.
    int id;
    // The ID is written to id before each lookup, so a break out of this block carries the missing
    // ID to the error code below.
    missingId: {
      id = R.id.headview_choosephoto;
      Button headviewChoosephoto = rootView.findViewById(id);
      if (headviewChoosephoto == null) {
        break missingId;
      }

      id = R.id.headview_takephoto;
      Button headviewTakephoto = rootView.findViewById(id);
      if (headviewTakephoto == null) {
        break missingId;
      }

      id = R.id.headview_view;
      ImageViewCircle headviewView = rootView.findViewById(id);
      if (headviewView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast fails with ClassCastException after every
      // lookup has succeeded.
      return new ActivityHeadviewBinding((LinearLayout) rootView, headviewChoosephoto,
          headviewTakephoto, headviewView);
    }
    // The numeric ID is turned into its resource name, so the exception message names the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
