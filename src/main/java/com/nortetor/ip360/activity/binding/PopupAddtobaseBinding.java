/*
 * Binds popup_addtobase's three required LinearLayout children to public fields under a
 * RelativeLayout root. inflate creates the tree and calls bind. bind looks up the children in
 * order and throws, naming the first id not found, before any binding object exists. The private
 * constructor makes bind the only source of instances.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class PopupAddtobaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout bottomHideview;

  @NonNull
  public final LinearLayout popupAddtobaseAdd;

  @NonNull
  public final LinearLayout popupAddtobaseDown;

  private PopupAddtobaseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomHideview, @NonNull LinearLayout popupAddtobaseAdd,
      @NonNull LinearLayout popupAddtobaseDown) {
    this.rootLayout = rootView;
    this.bottomHideview = bottomHideview;
    this.popupAddtobaseAdd = popupAddtobaseAdd;
    this.popupAddtobaseDown = popupAddtobaseDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopupAddtobaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddtobaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. The root is attached below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_addtobase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddtobaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // All three children share the LinearLayout type, so only their ids tell them apart. The
      // lookup order here decides which id is reported when several are missing.
      id = R.id.bottom_hideview;
      LinearLayout bottomHideview = rootView.findViewById(id);
      if (bottomHideview == null) {
        break missingId;
      }

      id = R.id.popup_addtobase_add;
      LinearLayout popupAddtobaseAdd = rootView.findViewById(id);
      if (popupAddtobaseAdd == null) {
        break missingId;
      }

      id = R.id.popup_addtobase_down;
      LinearLayout popupAddtobaseDown = rootView.findViewById(id);
      if (popupAddtobaseDown == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for the cast. The three LinearLayout arguments must stay
      // in constructor order, since a swap would still compile.
      return new PopupAddtobaseBinding((RelativeLayout) rootView, bottomHideview, popupAddtobaseAdd,
          popupAddtobaseDown);
    }
    // id holds the failed lookup's id; for example, if only popup_addtobase_down is absent, that
    // name is reported after the first two succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
