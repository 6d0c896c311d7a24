/*
 * Holds typed references to the views of the activity_buypackages layout: a LinearLayout root plus
 * eleven required children, namely an ImageView, an ImageButton, seven TextViews, a nested
 * LinearLayout and a ViewPager. A caller gets an instance either from inflate, which builds the
 * layout from resources and hands its root to bind, or from bind on a view tree it already holds.
 * bind looks each child up by id once, in a fixed order, and either returns a fully populated
 * object or throws at the first id it cannot find. Every public field of a returned binding is
 * therefore non-null.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nortetor.ip360.activity.R;

public final class ActivityBuypackagesBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot, which returns it with its
   * LinearLayout type so callers can pass it straight to setContentView or a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTitleLeft;

  @NonNull
  public final ImageButton btnTitleRight;

  @NonNull
  public final TextView buypackagesActive;

  @NonNull
  public final TextView buypackagesBase;

  @NonNull
  public final LinearLayout buypackagesLine;

  @NonNull
  public final TextView buypackagesTopay;

  @NonNull
  public final TextView buypackagesTotlemoney;

  @NonNull
  public final TextView buypackagesTotletext;

  @NonNull
  public final ViewPager buypackagesViewPager;

  @NonNull
  public final TextView buypackagesY;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * has returned non-null.
   */
  private ActivityBuypackagesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTitleLeft, @NonNull ImageButton btnTitleRight,
      @NonNull TextView buypackagesActive, @NonNull TextView buypackagesBase,
      @NonNull LinearLayout buypackagesLine, @NonNull TextView buypackagesTopay,
      @NonNull TextView buypackagesTotlemoney, @NonNull TextView buypackagesTotletext,
      @NonNull ViewPager buypackagesViewPager, @NonNull TextView buypackagesY,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTitleLeft = btnTitleLeft;
    this.btnTitleRight = btnTitleRight;
    this.buypackagesActive = buypackagesActive;
    this.buypackagesBase = buypackagesBase;
    this.buypackagesLine = buypackagesLine;
    this.buypackagesTopay = buypackagesTopay;
    this.buypackagesTotlemoney = buypackagesTotlemoney;
    this.buypackagesTotletext = buypackagesTotletext;
    this.buypackagesViewPager = buypackagesViewPager;
    this.buypackagesY = buypackagesY;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuypackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; use the three-argument form when the view will be placed into one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuypackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while still returning the layout's own root rather than parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_buypackages, parent, false);
    // Attaching is done here instead of by the inflater; it uses parent, so a caller asking to
    // attach must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuypackagesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out past the return, leaving id set to the view that
    // was missing, while reaching the return means all eleven lookups succeeded.
    missingId: {
      id = R.id.btn_title_left;
      // findViewById checks the root itself and then its descendants and returns the first match,
      // so a duplicated id binds whichever view is found first.
      ImageView btnTitleLeft = rootView.findViewById(id);
      if (btnTitleLeft == null) {
        break missingId;
      }

      id = R.id.btn_title_right;
      ImageButton btnTitleRight = rootView.findViewById(id);
      if (btnTitleRight == null) {
        break missingId;
      }

      id = R.id.buypackages_active;
      TextView buypackagesActive = rootView.findViewById(id);
      if (buypackagesActive == null) {
        break missingId;
      }

      id = R.id.buypackages_base;
      TextView buypackagesBase = rootView.findViewById(id);
      if (buypackagesBase == null) {
        break missingId;
      }

      id = R.id.buypackages_line;
      LinearLayout buypackagesLine = rootView.findViewById(id);
      if (buypackagesLine == null) {
        break missingId;
      }

      id = R.id.buypackages_topay;
      TextView buypackagesTopay = rootView.findViewById(id);
      if (buypackagesTopay == null) {
        break missingId;
      }

      id = R.id.buypackages_totlemoney;
      TextView buypackagesTotlemoney = rootView.findViewById(id);
      if (buypackagesTotlemoney == null) {
        break missingId;
      }

      id = R.id.buypackages_totletext;
      TextView buypackagesTotletext = rootView.findViewById(id);
      if (buypackagesTotletext == null) {
        break missingId;
      }

      id = R.id.buypackages_viewPager;
      ViewPager buypackagesViewPager = rootView.findViewById(id);
      if (buypackagesViewPager == null) {
        break missingId;
      }

      id = R.id.buypackages_y;
      TextView buypackagesY = rootView.findViewById(id);
      if (buypackagesY == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; binding any other root
      // type throws ClassCastException here, after every lookup has already succeeded.
      return new ActivityBuypackagesBinding((LinearLayout) rootView, btnTitleLeft, btnTitleRight,
          buypackagesActive, buypackagesBase, buypackagesLine, buypackagesTopay,
          buypackagesTotlemoney, buypackagesTotletext, buypackagesViewPager, buypackagesY, tvTitle);
    }
    // Example: if buypackages_topay is absent, the first five lookups succeed, id still holds
    // R.id.buypackages_topay, its full resource name goes into the message, and the lookups after
    // it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
