/*
 * Binds the item_city_select_group layout to typed references for one image and one name label
 * under a LinearLayout root. inflate always builds the tree detached, adds it to the parent only
 * on request, then passes it to bind. bind looks up the image first and the name second, and the
 * first one it cannot find aborts with an exception that names its id. The fields are final, so
 * the references stay fixed once bind returns.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class CitySelectGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cityImage;

  @NonNull
  public final TextView cityName;

  private CitySelectGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mItemCitySelectImg, @NonNull TextView mItemCitySelectName) {
    this.root = rootView;
    // The public names cityImage and cityName differ from the ids mItemCitySelectImg and
    // mItemCitySelectName that supply them, so search by id when matching them to the layout.
    this.cityImage = mItemCitySelectImg;
    this.cityName = mItemCitySelectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CitySelectGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySelectGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand means the view is added at most once,
    // even when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySelectGroupItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.mItemCitySelectImg;
      ImageView mItemCitySelectImg = rootView.findViewById(id);
      if (mItemCitySelectImg == null) {
        break missingId;
      }

      // id is only overwritten after the previous view was found. If the image exists but the name
      // does not, id still holds R.id.mItemCitySelectName when the block is left.
      id = R.id.mItemCitySelectName;
      TextView mItemCitySelectName = rootView.findViewById(id);
      if (mItemCitySelectName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new CitySelectGroupItemBinding((LinearLayout) rootView, mItemCitySelectImg,
          mItemCitySelectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
