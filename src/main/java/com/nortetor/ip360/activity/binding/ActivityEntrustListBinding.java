/*
 * Binds the activity_entrust_list layout, whose ConstraintLayout root holds a SlidingTabLayout, a
 * ViewPager and an included view that is wrapped in its own TopTitleWhiteBinding. inflate builds
 * the layout and hands it to bind. bind resolves the three ids in order and returns an object
 * whose fields are all non-null, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.tablayout.SlidingTabLayout;

public final class ActivityEntrustListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout mEntrustListTab;

  /**
   * A nested binding rather than a raw view: the included layout's children are reached through
   * this object's fields, not through fields of this class.
   */
  @NonNull
  public final TopTitleWhiteBinding mEntrustListTop;

  @NonNull
  public final ViewPager mEntrustListVP;

  private ActivityEntrustListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout mEntrustListTab, @NonNull TopTitleWhiteBinding mEntrustListTop,
      @NonNull ViewPager mEntrustListVP) {
    this.rootView = rootView;
    this.mEntrustListTab = mEntrustListTab;
    this.mEntrustListTop = mEntrustListTop;
    this.mEntrustListVP = mEntrustListVP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntrustListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntrustListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entrust_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntrustListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mEntrustListTab;
      SlidingTabLayout mEntrustListTab = rootView.findViewById(id);
      if (mEntrustListTab == null) {
        break missingId;
      }

      id = R.id.mEntrustListTop;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // are resolved by the nested bind on the next line, which runs only after the null check and
      // so never receives null.
      View mEntrustListTop = rootView.findViewById(id);
      if (mEntrustListTop == null) {
        break missingId;
      }
      TopTitleWhiteBinding binding_mEntrustListTop = TopTitleWhiteBinding.bind(mEntrustListTop);

      id = R.id.mEntrustListVP;
      ViewPager mEntrustListVP = rootView.findViewById(id);
      if (mEntrustListVP == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityEntrustListBinding((ConstraintLayout) rootView, mEntrustListTab,
          binding_mEntrustListTop, mEntrustListVP);
    }
    // id still holds the last attempted lookup; for example, when only the pager is missing it is
    // R.id.mEntrustListVP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
