/*
 * Binds the activity_city_select layout to typed fields: an expandable list, several text views, a
 * CustomTagView and a nested title-bar binding. inflate builds the tree and passes it to bind,
 * which looks up each view by id in a fixed order. bind throws a NullPointerException naming the
 * first view it cannot find; only when all are present does the private constructor store them.
 * The title bar is wrapped as a TopTitleWhiteBinding instead of being kept as a raw view.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.entrust.CustomTagView;

public final class CitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cityStr;

  @NonNull
  public final ExpandableListView list;

  @NonNull
  public final TextView name;

  /**
   * Looked up under id mCitySelectName1, while name uses m_city_select_name.
   */
  @NonNull
  public final TextView secondaryName;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView selectStr;

  @NonNull
  public final TextView start;

  /**
   * Built by passing the view with id mCitySelectTop to TopTitleWhiteBinding.bind, so the title
   * bar is reached as that binding type, not as a View.
   */
  @NonNull
  public final TopTitleWhiteBinding top;

  @NonNull
  public final CustomTagView usedCity;

  private CitySelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityStr,
      @NonNull ExpandableListView list, @NonNull TextView name, @NonNull TextView secondaryName,
      @NonNull TextView selectAll, @NonNull TextView selectStr, @NonNull TextView start,
      @NonNull TopTitleWhiteBinding top, @NonNull CustomTagView usedCity) {
    this.rootView = rootView;
    this.cityStr = cityStr;
    this.list = list;
    this.name = name;
    this.secondaryName = secondaryName;
    this.selectAll = selectAll;
    this.selectStr = selectStr;
    this.start = start;
    this.top = top;
    this.usedCity = usedCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params, while the
    // returned view stays the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.activity_city_select, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.mCitySelectCityStr;
      TextView cityStr = rootView.findViewById(id);
      if (cityStr == null) {
        break missingId;
      }

      id = R.id.m_city_select_list;
      ExpandableListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.m_city_select_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.mCitySelectName1;
      TextView secondaryName = rootView.findViewById(id);
      if (secondaryName == null) {
        break missingId;
      }

      id = R.id.m_city_select_select_all;
      TextView selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.mCitySelectSelectStr;
      TextView selectStr = rootView.findViewById(id);
      if (selectStr == null) {
        break missingId;
      }

      id = R.id.m_city_select_start;
      TextView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.mCitySelectTop;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // This nested bind runs before the usedCity lookup, so an exception from
      // TopTitleWhiteBinding.bind is raised before a missing m_city_select_used_city would be
      // reported.
      TopTitleWhiteBinding topBinding = TopTitleWhiteBinding.bind(top);

      id = R.id.m_city_select_used_city;
      CustomTagView usedCity = rootView.findViewById(id);
      if (usedCity == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown instead of the missing-view message.
      return new CitySelectBinding((ConstraintLayout) rootView, cityStr, list, name, secondaryName,
          selectAll, selectStr, start, topBinding, usedCity);
    }
    // getResourceName expands the failing id into its full name, for example
    // package:id/m_city_select_list, which the message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
