/*
 * Binds the fragment_entrust_task layout, whose root is a ConstraintLayout rather than a
 * LinearLayout. It exposes the SlidingTabLayout m_entrust_task_tab as tabLayout and the ViewPager
 * m_entrust_task_v_p as viewPager. The inflate overloads produce the tree and pass it to bind,
 * which looks both views up in turn and throws, naming the first missing one.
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

public final class FragmentEntrustTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentEntrustTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout mEntrustTaskTab, @NonNull ViewPager mEntrustTaskVP) {
    this.root = rootView;
    this.tabLayout = mEntrustTaskTab;
    this.viewPager = mEntrustTaskVP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEntrustTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntrustTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root, which bind then
    // casts to ConstraintLayout. An attached inflate would return parent instead.
    View root = inflater.inflate(R.layout.fragment_entrust_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntrustTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.m_entrust_task_tab;
      SlidingTabLayout mEntrustTaskTab = rootView.findViewById(id);
      if (mEntrustTaskTab == null) {
        break missingId;
      }

      id = R.id.m_entrust_task_v_p;
      ViewPager mEntrustTaskVP = rootView.findViewById(id);
      if (mEntrustTaskVP == null) {
        break missingId;
      }

      // Reached only once both children are found. A root of any class other than ConstraintLayout
      // throws ClassCastException here.
      return new FragmentEntrustTaskBinding((ConstraintLayout) rootView, mEntrustTaskTab,
          mEntrustTaskVP);
    }
    // For example, a tree lacking the ViewPager yields a message ending in id/m_entrust_task_v_p.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
