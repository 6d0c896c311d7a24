/*
 * Gives typed, non-null access to the views of the activity_dynamichome layout, so callers avoid
 * repeated lookups. Callers either call inflate, which inflates the layout, may add the root to a
 * parent, and hands it to bind, or they call bind directly on a view that is already inflated.
 * bind resolves each ID under the root in a fixed order. It then either builds an instance through
 * the private constructor or throws a NullPointerException naming the first ID it could not find.
 * Instances hold no state beyond these final view references, all set once at construction.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.RefreshListView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * layout type.
 */
public final class ActivityDynamichomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root it is given to
   * LinearLayout, so a layout whose root is any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is assigned once in the constructor from a lookup that bind has
   * already checked for null. Callers can use them without null checks as long as the instance
   * came from bind or inflate.
   */
  @NonNull
  public final ImageView btnTitleLeft;

  @NonNull
  public final ImageButton btnTitleRightIv;

  @NonNull
  public final TextView btnTitleRightTv;

  @NonNull
  public final ImageView dyEvApplp;

  @NonNull
  public final RelativeLayout dyEvApplpRl;

  @NonNull
  public final TextView dyEvApplpTv;

  @NonNull
  public final ImageView dyEvBase;

  @NonNull
  public final RelativeLayout dyEvBaseRl;

  @NonNull
  public final TextView dyEvBaseTv;

  @NonNull
  public final ImageView dyEvCall;

  @NonNull
  public final RelativeLayout dyEvCallRl;

  @NonNull
  public final TextView dyEvCallTv;

  @NonNull
  public final ImageView dyEvLp;

  @NonNull
  public final RelativeLayout dyEvLpRl;

  @NonNull
  public final ImageView dyEvSp;

  @NonNull
  public final RelativeLayout dyEvSpRl;

  @NonNull
  public final TextView dyEvSpTv;

  @NonNull
  public final ImageView dyEvTp;

  @NonNull
  public final RelativeLayout dyEvTpRl;

  @NonNull
  public final TextView dyEvTpTv;

  @NonNull
  public final LinearLayout dyEvTypes;

  @NonNull
  public final ImageView dyEvWy;

  @NonNull
  public final RelativeLayout dyEvWyRl;

  @NonNull
  public final TextView dyEvWyTv;

  @NonNull
  public final ImageView dyEvYp;

  @NonNull
  public final RelativeLayout dyEvYpRl;

  @NonNull
  public final TextView dyEvYpTv;

  @NonNull
  public final View dynamichomeDismiss;

  @NonNull
  public final RefreshListView dynamichomeLv;

  @NonNull
  public final LinearLayout kongView;

  @NonNull
  public final TextView kongViewHint;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout zjkLlLogin;

  @NonNull
  public final TextView zjkTvLogin;

  /**
   * Private, so bind is the only route to an instance. Arguments arrive in the same order the
   * lookups run, and the constructor copies them into fields with no further checks.
   */
  private ActivityDynamichomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTitleLeft, @NonNull ImageButton btnTitleRightIv, @NonNull TextView btnTitleRightTv,
      @NonNull ImageView dyEvApplp, @NonNull RelativeLayout dyEvApplpRl, @NonNull TextView dyEvApplpTv,
      @NonNull ImageView dyEvBase, @NonNull RelativeLayout dyEvBaseRl, @NonNull TextView dyEvBaseTv,
      @NonNull ImageView dyEvCall, @NonNull RelativeLayout dyEvCallRl, @NonNull TextView dyEvCallTv,
      @NonNull ImageView dyEvLp, @NonNull RelativeLayout dyEvLpRl, @NonNull ImageView dyEvSp,
      @NonNull RelativeLayout dyEvSpRl, @NonNull TextView dyEvSpTv, @NonNull ImageView dyEvTp,
      @NonNull RelativeLayout dyEvTpRl, @NonNull TextView dyEvTpTv, @NonNull LinearLayout dyEvTypes,
      @NonNull ImageView dyEvWy, @NonNull RelativeLayout dyEvWyRl, @NonNull TextView dyEvWyTv,
      @NonNull ImageView dyEvYp, @NonNull RelativeLayout dyEvYpRl, @NonNull TextView dyEvYpTv,
      @NonNull View dynamichomeDismiss, @NonNull RefreshListView dynamichomeLv,
      @NonNull LinearLayout kongView, @NonNull TextView kongViewHint, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTitle, @NonNull LinearLayout zjkLlLogin, @NonNull TextView zjkTvLogin) {
    this.rootView = rootView;
    this.btnTitleLeft = btnTitleLeft;
    this.btnTitleRightIv = btnTitleRightIv;
    this.btnTitleRightTv = btnTitleRightTv;
    this.dyEvApplp = dyEvApplp;
    this.dyEvApplpRl = dyEvApplpRl;
    this.dyEvApplpTv = dyEvApplpTv;
    this.dyEvBase = dyEvBase;
    this.dyEvBaseRl = dyEvBaseRl;
    this.dyEvBaseTv = dyEvBaseTv;
    this.dyEvCall = dyEvCall;
    this.dyEvCallRl = dyEvCallRl;
    this.dyEvCallTv = dyEvCallTv;
    this.dyEvLp = dyEvLp;
    this.dyEvLpRl = dyEvLpRl;
    this.dyEvSp = dyEvSp;
    this.dyEvSpRl = dyEvSpRl;
    this.dyEvSpTv = dyEvSpTv;
    this.dyEvTp = dyEvTp;
    this.dyEvTpRl = dyEvTpRl;
    this.dyEvTpTv = dyEvTpTv;
    this.dyEvTypes = dyEvTypes;
    this.dyEvWy = dyEvWy;
    this.dyEvWyRl = dyEvWyRl;
    this.dyEvWyTv = dyEvWyTv;
    this.dyEvYp = dyEvYp;
    this.dyEvYpRl = dyEvYpRl;
    this.dyEvYpTv = dyEvYpTv;
    this.dynamichomeDismiss = dynamichomeDismiss;
    this.dynamichomeLv = dynamichomeLv;
    this.kongView = kongView;
    this.kongViewHint = kongViewHint;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
    this.zjkLlLogin = zjkLlLogin;
    this.zjkTvLogin = zjkTvLogin;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to LinearLayout by the cast made
   * there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. With a null parent the inflater has no
   * container to build layout parameters from, so the root's own layout_ attributes take no effect
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityDynamichomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets the inflater create matching layout
   * parameters for the root. When attachToParent is true the parent must be non-null, because the
   * root is added to it with addView.
   */
  @NonNull
  public static ActivityDynamichomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false, so the returned view is the layout's root rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_dynamichome, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a view turns out to be missing, the exception is
      // thrown after the root is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all these IDs, since findViewById searches the root and
   * its descendants. Each result is assigned to a declared type, so an ID bound to a view of
   * another class fails with a ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public static ActivityDynamichomeBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one that is missing ends the lookup.
    int id;
    // The labeled block lets any null result jump past the constructor call straight to the error
    // path. The local id always holds the ID of the lookup that failed, because it is reassigned
    // before each findViewById.
    missingId: {
      // Lookup order decides which ID is reported. If both dy_ev_base and rl_top are absent, the
      // block stops at dy_ev_base, and rl_top is never checked.
      id = R.id.btn_title_left;
      ImageView btnTitleLeft = rootView.findViewById(id);
      if (btnTitleLeft == null) {
        break missingId;
      }

      id = R.id.btn_title_right_iv;
      ImageButton btnTitleRightIv = rootView.findViewById(id);
      if (btnTitleRightIv == null) {
        break missingId;
      }

      id = R.id.btn_title_right_tv;
      TextView btnTitleRightTv = rootView.findViewById(id);
      if (btnTitleRightTv == null) {
        break missingId;
      }

      id = R.id.dy_ev_applp;
      ImageView dyEvApplp = rootView.findViewById(id);
      if (dyEvApplp == null) {
        break missingId;
      }

      id = R.id.dy_ev_applp_rl;
      RelativeLayout dyEvApplpRl = rootView.findViewById(id);
      if (dyEvApplpRl == null) {
        break missingId;
      }

      id = R.id.dy_ev_applp_tv;
      TextView dyEvApplpTv = rootView.findViewById(id);
      if (dyEvApplpTv == null) {
        break missingId;
      }

      id = R.id.dy_ev_base;
      ImageView dyEvBase = rootView.findViewById(id);
      if (dyEvBase == null) {
        break missingId;
      }

      id = R.id.dy_ev_base_rl;
      RelativeLayout dyEvBaseRl = rootView.findViewById(id);
      if (dyEvBaseRl == null) {
        break missingId;
      }

      id = R.id.dy_ev_base_tv;
      TextView dyEvBaseTv = rootView.findViewById(id);
      if (dyEvBaseTv == null) {
        break missingId;
      }

      id = R.id.dy_ev_call;
      ImageView dyEvCall = rootView.findViewById(id);
      if (dyEvCall == null) {
        break missingId;
      }

      id = R.id.dy_ev_call_rl;
      RelativeLayout dyEvCallRl = rootView.findViewById(id);
      if (dyEvCallRl == null) {
        break missingId;
      }

      id = R.id.dy_ev_call_tv;
      TextView dyEvCallTv = rootView.findViewById(id);
      if (dyEvCallTv == null) {
        break missingId;
      }

      id = R.id.dy_ev_lp;
      ImageView dyEvLp = rootView.findViewById(id);
      if (dyEvLp == null) {
        break missingId;
      }

      id = R.id.dy_ev_lp_rl;
      RelativeLayout dyEvLpRl = rootView.findViewById(id);
      if (dyEvLpRl == null) {
        break missingId;
      }

      id = R.id.dy_ev_sp;
      ImageView dyEvSp = rootView.findViewById(id);
      if (dyEvSp == null) {
        break missingId;
      }

      id = R.id.dy_ev_sp_rl;
      RelativeLayout dyEvSpRl = rootView.findViewById(id);
      if (dyEvSpRl == null) {
        break missingId;
      }

      id = R.id.dy_ev_sp_tv;
      TextView dyEvSpTv = rootView.findViewById(id);
      if (dyEvSpTv == null) {
        break missingId;
      }

      id = R.id.dy_ev_tp;
      ImageView dyEvTp = rootView.findViewById(id);
      if (dyEvTp == null) {
        break missingId;
      }

      id = R.id.dy_ev_tp_rl;
      RelativeLayout dyEvTpRl = rootView.findViewById(id);
      if (dyEvTpRl == null) {
        break missingId;
      }

      id = R.id.dy_ev_tp_tv;
      TextView dyEvTpTv = rootView.findViewById(id);
      if (dyEvTpTv == null) {
        break missingId;
      }

      id = R.id.dy_ev_types;
      LinearLayout dyEvTypes = rootView.findViewById(id);
      if (dyEvTypes == null) {
        break missingId;
      }

      id = R.id.dy_ev_wy;
      ImageView dyEvWy = rootView.findViewById(id);
      if (dyEvWy == null) {
        break missingId;
      }

      id = R.id.dy_ev_wy_rl;
      RelativeLayout dyEvWyRl = rootView.findViewById(id);
      if (dyEvWyRl == null) {
        break missingId;
      }

      id = R.id.dy_ev_wy_tv;
      TextView dyEvWyTv = rootView.findViewById(id);
      if (dyEvWyTv == null) {
        break missingId;
      }

      id = R.id.dy_ev_yp;
      ImageView dyEvYp = rootView.findViewById(id);
      if (dyEvYp == null) {
        break missingId;
      }

      id = R.id.dy_ev_yp_rl;
      RelativeLayout dyEvYpRl = rootView.findViewById(id);
      if (dyEvYpRl == null) {
        break missingId;
      }

      id = R.id.dy_ev_yp_tv;
      TextView dyEvYpTv = rootView.findViewById(id);
      if (dyEvYpTv == null) {
        break missingId;
      }

      id = R.id.dynamichome_dismiss;
      View dynamichomeDismiss = rootView.findViewById(id);
      if (dynamichomeDismiss == null) {
        break missingId;
      }

      // The returned view is typed as the app's RefreshListView, so the layout must declare that
      // class, or a subclass of it, at this ID.
      id = R.id.dynamichome_lv;
      RefreshListView dynamichomeLv = rootView.findViewById(id);
      if (dynamichomeLv == null) {
        break missingId;
      }

      id = R.id.kongView;
      LinearLayout kongView = rootView.findViewById(id);
      if (kongView == null) {
        break missingId;
      }

      id = R.id.kongViewHint;
      TextView kongViewHint = rootView.findViewById(id);
      if (kongViewHint == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      // This ID comes from a library's R class rather than the app's own, so the layout must use
      // that library's tv_title ID for this lookup to succeed.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.zjk_ll_login;
      LinearLayout zjkLlLogin = rootView.findViewById(id);
      if (zjkLlLogin == null) {
        break missingId;
      }

      id = R.id.zjk_tv_login;
      TextView zjkTvLogin = rootView.findViewById(id);
      if (zjkTvLogin == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. The cast of rootView here
      // is what requires the layout root to be a LinearLayout.
      return new ActivityDynamichomeBinding((LinearLayout) rootView, btnTitleLeft, btnTitleRightIv,
          btnTitleRightTv, dyEvApplp, dyEvApplpRl, dyEvApplpTv, dyEvBase, dyEvBaseRl, dyEvBaseTv,
          dyEvCall, dyEvCallRl, dyEvCallTv, dyEvLp, dyEvLpRl, dyEvSp, dyEvSpRl, dyEvSpTv, dyEvTp,
          dyEvTpRl, dyEvTpTv, dyEvTypes, dyEvWy, dyEvWyRl, dyEvWyTv, dyEvYp, dyEvYpRl, dyEvYpTv,
          dynamichomeDismiss, dynamichomeLv, kongView, kongViewHint, rlTop, tvTitle, zjkLlLogin,
          zjkTvLogin);
    }
    // Turns the numeric ID left in id into its full resource name, in the package:type/entry form.
    // For a missing rl_top, the message ends in id/rl_top after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a failure at bind time rather than as a null field met
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
