/*
 * Binds the pupup_grap_location layout, whose root is a ConstraintLayout, exposing its text views,
 * an ExpandableListView and a CustomTagView as typed fields. Each child's id carries an
 * mPGLocation prefix that the public field names drop, so cityStr is the view with id
 * mPGLocationCityStr. Both inflate overloads reach bind, which looks up the nine children in order
 * and throws, naming the first one absent. Instances never change after construction.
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

public final class PopupGrapLocationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cityStr;

  /**
   * bind requires the view under mPGLocationList to be an ExpandableListView, or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final ExpandableListView list;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView selectStr;

  @NonNull
  public final TextView start;

  /**
   * A view of another class under mPGLocationUsedCity fails the same way, since bind assigns it to
   * a CustomTagView.
   */
  @NonNull
  public final CustomTagView usedCity;

  /**
   * Parameters keep the id-based names and are stored under the shorter field names, for example
   * mPGLocationSelectAll into selectAll. The argument order must stay in step with the call in
   * bind.
   */
  private PopupGrapLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mPGLocationCityStr, @NonNull ExpandableListView mPGLocationList,
      @NonNull TextView mPGLocationName, @NonNull TextView mPGLocationName1,
      @NonNull TextView mPGLocationName2, @NonNull TextView mPGLocationSelectAll,
      @NonNull TextView mPGLocationSelectStr, @NonNull TextView mPGLocationStart,
      @NonNull CustomTagView mPGLocationUsedCity) {
    this.rootView = rootView;
    this.cityStr = mPGLocationCityStr;
    this.list = mPGLocationList;
    this.name = mPGLocationName;
    this.name1 = mPGLocationName1;
    this.name2 = mPGLocationName2;
    this.selectAll = mPGLocationSelectAll;
    this.selectStr = mPGLocationSelectStr;
    this.start = mPGLocationStart;
    this.usedCity = mPGLocationUsedCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGrapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without parent-derived layout parameters and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGrapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the popup root itself, which bind
    // needs for its cast. Attaching is done afterward, and only if asked.
    View root = inflater.inflate(R.layout.pupup_grap_location, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGrapLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block is left by break on the first failed lookup, with id set for the
    // exception. For instance, if only mPGLocationName1 is missing, the three earlier lookups pass
    // and the message names mPGLocationName1.
    missingId: {
      id = R.id.mPGLocationCityStr;
      TextView mPGLocationCityStr = rootView.findViewById(id);
      if (mPGLocationCityStr == null) {
        break missingId;
      }

      id = R.id.mPGLocationList;
      ExpandableListView mPGLocationList = rootView.findViewById(id);
      if (mPGLocationList == null) {
        break missingId;
      }

      id = R.id.mPGLocationName;
      TextView mPGLocationName = rootView.findViewById(id);
      if (mPGLocationName == null) {
        break missingId;
      }

      id = R.id.mPGLocationName1;
      TextView mPGLocationName1 = rootView.findViewById(id);
      if (mPGLocationName1 == null) {
        break missingId;
      }

      id = R.id.mPGLocationName2;
      TextView mPGLocationName2 = rootView.findViewById(id);
      if (mPGLocationName2 == null) {
        break missingId;
      }

      id = R.id.mPGLocationSelectAll;
      TextView mPGLocationSelectAll = rootView.findViewById(id);
      if (mPGLocationSelectAll == null) {
        break missingId;
      }

      id = R.id.mPGLocationSelectStr;
      TextView mPGLocationSelectStr = rootView.findViewById(id);
      if (mPGLocationSelectStr == null) {
        break missingId;
      }

      id = R.id.mPGLocationStart;
      TextView mPGLocationStart = rootView.findViewById(id);
      if (mPGLocationStart == null) {
        break missingId;
      }

      id = R.id.mPGLocationUsedCity;
      CustomTagView mPGLocationUsedCity = rootView.findViewById(id);
      if (mPGLocationUsedCity == null) {
        break missingId;
      }

      // Fails with ClassCastException if bind is called on a view that is not a ConstraintLayout.
      return new PopupGrapLocationBinding((ConstraintLayout) rootView, mPGLocationCityStr,
          mPGLocationList, mPGLocationName, mPGLocationName1, mPGLocationName2, mPGLocationSelectAll,
          mPGLocationSelectStr, mPGLocationStart, mPGLocationUsedCity);
    }
    // getResourceName maps the numeric id back to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
