/*
 * Binds the toucherlayout layout, exposing a LinearLayout root and one StrokeTextView, found under
 * id imageButton1, as strokeText. inflate builds the tree and forwards it to bind, which throws
 * naming imageButton1 if that view is absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.StrokeTextView;

public final class ToucherlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final StrokeTextView strokeText;

  private ToucherlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull StrokeTextView strokeText) {
    this.root = rootView;
    this.strokeText = strokeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToucherlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToucherlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for bind to cast. attachToParent
    // true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.toucherlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToucherlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageButton1;
      // The found view is cast to StrokeTextView on assignment. A view of another class under
      // imageButton1 therefore throws ClassCastException rather than the missing-view error.
      StrokeTextView strokeText = rootView.findViewById(id);
      if (strokeText == null) {
        break missingId;
      }

      return new ToucherlayoutBinding((LinearLayout) rootView, strokeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
