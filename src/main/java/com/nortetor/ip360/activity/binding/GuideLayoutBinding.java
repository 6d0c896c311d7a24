/*
 * Binds the guide_layout screen, a FrameLayout containing a ViewPager2, a LinearLayout and four
 * ImageViews, to final fields. inflate creates the layout and forwards the root to bind. bind
 * resolves the six ids in a fixed order and throws at the first one that is missing, naming it in
 * the message. Because construction happens only after all six lookups succeed, every field of a
 * binding is non-null.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nortetor.ip360.activity.R;

public final class GuideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView selectDot1;

  @NonNull
  public final ImageView selectDot2;

  @NonNull
  public final ImageView selectDot3;

  @NonNull
  public final ImageView selectDot4;

  @NonNull
  public final LinearLayout selectDotParent;

  /**
   * Private; its only caller is bind, once each of the six views has been found.
   */
  private GuideLayoutBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 guideViewpager,
      @NonNull ImageView mGuideSelectDot1, @NonNull ImageView mGuideSelectDot2,
      @NonNull ImageView mGuideSelectDot3, @NonNull ImageView mGuideSelectDot4,
      @NonNull LinearLayout mGuideSelectDotParent) {
    this.root = rootView;
    this.viewPager = guideViewpager;
    this.selectDot1 = mGuideSelectDot1;
    this.selectDot2 = mGuideSelectDot2;
    this.selectDot3 = mGuideSelectDot3;
    this.selectDot4 = mGuideSelectDot4;
    this.selectDotParent = mGuideSelectDotParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is a separate step, so a
    // false flag leaves that to the caller, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Success returns from inside this block, while a break jumps to the throw with the failing id
    // still set. With mGuideSelectDot3 absent, the pager and first two dot lookups pass and the
    // message names mGuideSelectDot3.
    missingId: {
      id = R.id.guide_viewpager;
      ViewPager2 guideViewpager = rootView.findViewById(id);
      if (guideViewpager == null) {
        break missingId;
      }

      id = R.id.mGuideSelectDot1;
      ImageView mGuideSelectDot1 = rootView.findViewById(id);
      if (mGuideSelectDot1 == null) {
        break missingId;
      }

      id = R.id.mGuideSelectDot2;
      ImageView mGuideSelectDot2 = rootView.findViewById(id);
      if (mGuideSelectDot2 == null) {
        break missingId;
      }

      id = R.id.mGuideSelectDot3;
      ImageView mGuideSelectDot3 = rootView.findViewById(id);
      if (mGuideSelectDot3 == null) {
        break missingId;
      }

      id = R.id.mGuideSelectDot4;
      ImageView mGuideSelectDot4 = rootView.findViewById(id);
      if (mGuideSelectDot4 == null) {
        break missingId;
      }

      id = R.id.mGuideSelectDotParent;
      LinearLayout mGuideSelectDotParent = rootView.findViewById(id);
      if (mGuideSelectDotParent == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new GuideLayoutBinding((FrameLayout) rootView, guideViewpager, mGuideSelectDot1,
          mGuideSelectDot2, mGuideSelectDot3, mGuideSelectDot4, mGuideSelectDotParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
