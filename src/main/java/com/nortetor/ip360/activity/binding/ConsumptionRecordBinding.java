/*
 * Binds the fragment_consumptionrecord layout, a RelativeLayout root holding an image and the
 * project's RefreshListView, to two final fields. inflate creates the tree and hands it to bind.
 * bind requires both views, in order, before it builds the binding.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

/**
 * A view binding for {@code fragment_consumptionrecord.xml} layout.
 */
public final class ConsumptionRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Typed as the project's RefreshListView, so the view with this ID must be of that class or a
   * subclass.
   */
  @NonNull
  public final RefreshListView recordList;

  private ConsumptionRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentConsumptionrecordBg,
      @NonNull RefreshListView fragmentConsumptionrecordLv) {
    this.rootView = rootView;
    this.background = fragmentConsumptionrecordBg;
    this.recordList = fragmentConsumptionrecordLv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumptionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumptionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_consumptionrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumptionRecordBinding bind(@NonNull View rootView) {
    int id;
    // If the background image is missing, the list is never looked up, and the error names the
    // image ID.
    missingId: {
      id = R.id.fragment_consumptionrecord_bg;
      ImageView fragmentConsumptionrecordBg = rootView.findViewById(id);
      if (fragmentConsumptionrecordBg == null) {
        break missingId;
      }

      id = R.id.fragment_consumptionrecord_lv;
      RefreshListView fragmentConsumptionrecordLv = rootView.findViewById(id);
      if (fragmentConsumptionrecordLv == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new ConsumptionRecordBinding((RelativeLayout) rootView, fragmentConsumptionrecordBg,
          fragmentConsumptionrecordLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
