/*
 * Binds the views of the fragment_personalcenter layout to typed public fields, so callers reach
 * each view without looking it up again. Callers get an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or they call bind directly on a
 * root that is already inflated. bind looks up every field's id in a fixed order inside one
 * labeled block. The first lookup that returns null skips the constructor and throws a
 * NullPointerException naming that resource. Once built, the binding's references never change,
 * and getRoot returns the layout's top-level FrameLayout.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.ImageViewCircle;
import com.nortetor.ip360.view.RefreshScrollView;

/**
 * ViewBinding for R.layout.fragment_personalcenter
 */
public final class FragmentPersonalcenterBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. It is the same
   * object that was passed to bind, cast to FrameLayout.
   */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final View accountClickview;

  @androidx.annotation.NonNull
  public final Button btnCountPay;

  @androidx.annotation.NonNull
  public final ImageView btnMsg;

  @androidx.annotation.NonNull
  public final ImageView btnShezhi;

  /**
   * A FrameLayout found by the fl_root id somewhere in the tree. It is a different object from
   * rootView unless the root itself carries that id, because findViewById also checks the view it
   * is called on.
   */
  @androidx.annotation.NonNull
  public final FrameLayout flRoot;

  @androidx.annotation.NonNull
  public final FrameLayout fragmentPercenterConsumptioncenterRela;

  @androidx.annotation.NonNull
  public final FrameLayout fragmentPercenterDynamicRela;

  /**
   * Declared as a LinearLayout, while the similarly named fragmentPercenterMyserviceRela1 is a
   * FrameLayout, so the two are not interchangeable when cast or given layout params.
   */
  @androidx.annotation.NonNull
  public final LinearLayout fragmentPercenterMyserviceRela;

  @androidx.annotation.NonNull
  public final FrameLayout fragmentPercenterMyserviceRela1;

  /**
   * Typed as the custom RefreshScrollView, so its own methods can be called without a cast.
   */
  @androidx.annotation.NonNull
  public final RefreshScrollView fragmentPersonalcenterRefreshscrollview;

  @androidx.annotation.NonNull
  public final View headRefreshview;

  /**
   * Typed as ImageViewCircle, so the view with id iv_ac must be that class or a subclass. Any
   * other class makes the assignment in bind fail with a ClassCastException instead of the
   * missing-id error.
   */
  @androidx.annotation.NonNull
  public final ImageViewCircle ivAc;

  @androidx.annotation.NonNull
  public final ImageView ivAccoune;

  @androidx.annotation.NonNull
  public final ImageView ivBuypackage;

  @androidx.annotation.NonNull
  public final ImageView ivCompany;

  @androidx.annotation.NonNull
  public final ImageView ivDownload;

  @androidx.annotation.NonNull
  public final ImageView ivDynamicRela;

  @androidx.annotation.NonNull
  public final ImageView ivExpensecenter;

  @androidx.annotation.NonNull
  public final ImageView ivGuize;

  @androidx.annotation.NonNull
  public final ImageView ivGz;

  @androidx.annotation.NonNull
  public final ImageView ivHot;

  @androidx.annotation.NonNull
  public final ImageView ivNextYue;

  @androidx.annotation.NonNull
  public final ImageView ivPercenterRela;

  @androidx.annotation.NonNull
  public final ImageView ivPersonal;

  @androidx.annotation.NonNull
  public final ImageView ivRong;

  @androidx.annotation.NonNull
  public final ImageView ivShare;

  @androidx.annotation.NonNull
  public final ImageView ivSuggestion;

  @androidx.annotation.NonNull
  public final ImageView mEntrustListImg;

  @androidx.annotation.NonNull
  public final FrameLayout mEntrustListParent;

  @androidx.annotation.NonNull
  public final FrameLayout mPersonalAddressParent;

  @androidx.annotation.NonNull
  public final FrameLayout mPersonalApplyParent;

  @androidx.annotation.NonNull
  public final FrameLayout rlAccount;

  @androidx.annotation.NonNull
  public final FrameLayout rlBuypackage;

  @androidx.annotation.NonNull
  public final FrameLayout rlChargeRules;

  @androidx.annotation.NonNull
  public final FrameLayout rlDownloadList;

  @androidx.annotation.NonNull
  public final FrameLayout rlMyNotar;

  @androidx.annotation.NonNull
  public final FrameLayout rlSuggestion;

  @androidx.annotation.NonNull
  public final TextView tvAccount;

  @androidx.annotation.NonNull
  public final TextView tvAccountBalance;

  @androidx.annotation.NonNull
  public final TextView tvMsgcount;

  @androidx.annotation.NonNull
  public final TextView tvRecommendApp;

  /**
   * tvRong and tvShare are FrameLayout containers, and tvSignin below is an ImageView, despite the
   * tv prefix. Use them by their declared types; casting them to TextView fails at runtime.
   */
  @androidx.annotation.NonNull
  public final FrameLayout tvRong;

  @androidx.annotation.NonNull
  public final FrameLayout tvShare;

  @androidx.annotation.NonNull
  public final ImageView tvSignin;

  /**
   * Looked up last in bind, so a missing title is reported only when every other view was found.
   */
  @androidx.annotation.NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup returned
   * non-null, which keeps the NonNull annotations true.
   */
  private FragmentPersonalcenterBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull View accountClickview, @androidx.annotation.NonNull Button btnCountPay,
      @androidx.annotation.NonNull ImageView btnMsg, @androidx.annotation.NonNull ImageView btnShezhi,
      @androidx.annotation.NonNull FrameLayout flRoot,
      @androidx.annotation.NonNull FrameLayout fragmentPercenterConsumptioncenterRela,
      @androidx.annotation.NonNull FrameLayout fragmentPercenterDynamicRela,
      @androidx.annotation.NonNull LinearLayout fragmentPercenterMyserviceRela,
      @androidx.annotation.NonNull FrameLayout fragmentPercenterMyserviceRela1,
      @androidx.annotation.NonNull RefreshScrollView fragmentPersonalcenterRefreshscrollview,
      @androidx.annotation.NonNull View headRefreshview, @androidx.annotation.NonNull ImageViewCircle ivAc,
      @androidx.annotation.NonNull ImageView ivAccoune, @androidx.annotation.NonNull ImageView ivBuypackage,
      @androidx.annotation.NonNull ImageView ivCompany, @androidx.annotation.NonNull ImageView ivDownload,
      @androidx.annotation.NonNull ImageView ivDynamicRela,
      @androidx.annotation.NonNull ImageView ivExpensecenter, @androidx.annotation.NonNull ImageView ivGuize,
      @androidx.annotation.NonNull ImageView ivGz, @androidx.annotation.NonNull ImageView ivHot,
      @androidx.annotation.NonNull ImageView ivNextYue, @androidx.annotation.NonNull ImageView ivPercenterRela,
      @androidx.annotation.NonNull ImageView ivPersonal, @androidx.annotation.NonNull ImageView ivRong,
      @androidx.annotation.NonNull ImageView ivShare, @androidx.annotation.NonNull ImageView ivSuggestion,
      @androidx.annotation.NonNull ImageView mEntrustListImg,
      @androidx.annotation.NonNull FrameLayout mEntrustListParent,
      @androidx.annotation.NonNull FrameLayout mPersonalAddressParent,
      @androidx.annotation.NonNull FrameLayout mPersonalApplyParent,
      @androidx.annotation.NonNull FrameLayout rlAccount,
      @androidx.annotation.NonNull FrameLayout rlBuypackage,
      @androidx.annotation.NonNull FrameLayout rlChargeRules,
      @androidx.annotation.NonNull FrameLayout rlDownloadList, @androidx.annotation.NonNull FrameLayout rlMyNotar, @androidx.annotation.NonNull FrameLayout rlSuggestion,
      @androidx.annotation.NonNull TextView tvAccount, @androidx.annotation.NonNull TextView tvAccountBalance,
      @androidx.annotation.NonNull TextView tvMsgcount, @androidx.annotation.NonNull TextView tvRecommendApp,
      @androidx.annotation.NonNull FrameLayout tvRong, @androidx.annotation.NonNull FrameLayout tvShare,
      @androidx.annotation.NonNull ImageView tvSignin, @androidx.annotation.NonNull TextView tvTitle) {
    // Every field is final, so a binding always points at the views it was built with.
    // Re-inflating the layout needs a new binding.
    this.rootView = rootView;
    this.accountClickview = accountClickview;
    this.btnCountPay = btnCountPay;
    this.btnMsg = btnMsg;
    this.btnShezhi = btnShezhi;
    this.flRoot = flRoot;
    this.fragmentPercenterConsumptioncenterRela = fragmentPercenterConsumptioncenterRela;
    this.fragmentPercenterDynamicRela = fragmentPercenterDynamicRela;
    this.fragmentPercenterMyserviceRela = fragmentPercenterMyserviceRela;
    this.fragmentPercenterMyserviceRela1 = fragmentPercenterMyserviceRela1;
    this.fragmentPersonalcenterRefreshscrollview = fragmentPersonalcenterRefreshscrollview;
    this.headRefreshview = headRefreshview;
    this.ivAc = ivAc;
    this.ivAccoune = ivAccoune;
    this.ivBuypackage = ivBuypackage;
    this.ivCompany = ivCompany;
    this.ivDownload = ivDownload;
    this.ivDynamicRela = ivDynamicRela;
    this.ivExpensecenter = ivExpensecenter;
    this.ivGuize = ivGuize;
    this.ivGz = ivGz;
    this.ivHot = ivHot;
    this.ivNextYue = ivNextYue;
    this.ivPercenterRela = ivPercenterRela;
    this.ivPersonal = ivPersonal;
    this.ivRong = ivRong;
    this.ivShare = ivShare;
    this.ivSuggestion = ivSuggestion;
    this.mEntrustListImg = mEntrustListImg;
    this.mEntrustListParent = mEntrustListParent;
    this.mPersonalAddressParent = mPersonalAddressParent;
    this.mPersonalApplyParent = mPersonalApplyParent;
    this.rlAccount = rlAccount;
    this.rlBuypackage = rlBuypackage;
    this.rlChargeRules = rlChargeRules;
    this.rlDownloadList = rlDownloadList;
    this.rlMyNotar = rlMyNotar;
    this.rlSuggestion = rlSuggestion;
    this.tvAccount = tvAccount;
    this.tvAccountBalance = tvAccountBalance;
    this.tvMsgcount = tvMsgcount;
    this.tvRecommendApp = tvRecommendApp;
    this.tvRong = tvRong;
    this.tvShare = tvShare;
    this.tvSignin = tvSignin;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    // Returns the root as a FrameLayout rather than a plain View, because bind casts the root to
    // that type before building the binding.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentPersonalcenterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. With no parent, the inflater cannot build layout
    // params from the root element's layout attributes, so the caller supplies params when adding
    // the view.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentPersonalcenterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent still
    // shapes the root's layout params, but adding the view is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_personalcenter, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException before
      // bind runs. The root is appended as the parent's last child.
      parent.addView(root);
    }
    // bind runs after the view is added, so if a required view is missing, the exception is thrown
    // while the root stays attached to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from the inflate overloads. For example, a fragment can
   * inflate the layout itself and pass the result here, provided the root is a FrameLayout.
   */
  @androidx.annotation.NonNull
  public static FragmentPersonalcenterBinding bind(@androidx.annotation.NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each break missingId jumps past the return to the error path after the block. Example: if
    // btn_msg is absent, the first two lookups succeed, id is set to R.id.btn_msg, the third
    // lookup returns null, and the thrown message names btn_msg.
    missingId: {
      id = R.id.account_clickview;
      // findViewById searches the root and all its descendants. If two views share an id, the
      // first match in the search is bound.
      View accountClickview = rootView.findViewById(id);
      if (accountClickview == null) {
        break missingId;
      }

      id = R.id.btn_count_pay;
      // The generic findViewById result is cast to the declared type here. A view with the right
      // id but an unrelated class throws a ClassCastException rather than reaching the missing-id
      // check.
      Button btnCountPay = rootView.findViewById(id);
      if (btnCountPay == null) {
        break missingId;
      }

      id = R.id.btn_msg;
      ImageView btnMsg = rootView.findViewById(id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.btn_shezhi;
      ImageView btnShezhi = rootView.findViewById(id);
      if (btnShezhi == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.fragment_percenter_consumptioncenter_rela;
      FrameLayout fragmentPercenterConsumptioncenterRela = rootView.findViewById(id);
      if (fragmentPercenterConsumptioncenterRela == null) {
        break missingId;
      }

      id = R.id.fragment_percenter_dynamic_rela;
      FrameLayout fragmentPercenterDynamicRela = rootView.findViewById(id);
      if (fragmentPercenterDynamicRela == null) {
        break missingId;
      }

      id = R.id.fragment_percenter_myservice_rela;
      // This lookup expects a LinearLayout, unlike the FrameLayout containers around it.
      LinearLayout fragmentPercenterMyserviceRela = rootView.findViewById(id);
      if (fragmentPercenterMyserviceRela == null) {
        break missingId;
      }

      id = R.id.fragment_percenter_myservice_rela1;
      FrameLayout fragmentPercenterMyserviceRela1 = rootView.findViewById(id);
      if (fragmentPercenterMyserviceRela1 == null) {
        break missingId;
      }

      id = R.id.fragment_personalcenter_refreshscrollview;
      RefreshScrollView fragmentPersonalcenterRefreshscrollview = rootView.findViewById(id);
      if (fragmentPersonalcenterRefreshscrollview == null) {
        break missingId;
      }

      id = R.id.head_refreshview;
      View headRefreshview = rootView.findViewById(id);
      if (headRefreshview == null) {
        break missingId;
      }

      id = R.id.iv_ac;
      ImageViewCircle ivAc = rootView.findViewById(id);
      if (ivAc == null) {
        break missingId;
      }

      id = R.id.iv_accoune;
      ImageView ivAccoune = rootView.findViewById(id);
      if (ivAccoune == null) {
        break missingId;
      }

      id = R.id.iv_buypackage;
      ImageView ivBuypackage = rootView.findViewById(id);
      if (ivBuypackage == null) {
        break missingId;
      }

      id = R.id.iv_company;
      ImageView ivCompany = rootView.findViewById(id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_rela;
      ImageView ivDynamicRela = rootView.findViewById(id);
      if (ivDynamicRela == null) {
        break missingId;
      }

      id = R.id.iv_expensecenter;
      ImageView ivExpensecenter = rootView.findViewById(id);
      if (ivExpensecenter == null) {
        break missingId;
      }

      id = R.id.iv_guize;
      ImageView ivGuize = rootView.findViewById(id);
      if (ivGuize == null) {
        break missingId;
      }

      id = R.id.iv_gz;
      ImageView ivGz = rootView.findViewById(id);
      if (ivGz == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_next_yue;
      ImageView ivNextYue = rootView.findViewById(id);
      if (ivNextYue == null) {
        break missingId;
      }

      id = R.id.iv_percenter_rela;
      ImageView ivPercenterRela = rootView.findViewById(id);
      if (ivPercenterRela == null) {
        break missingId;
      }

      id = R.id.iv_personal;
      ImageView ivPersonal = rootView.findViewById(id);
      if (ivPersonal == null) {
        break missingId;
      }

      id = R.id.iv_rong;
      ImageView ivRong = rootView.findViewById(id);
      if (ivRong == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_suggestion;
      ImageView ivSuggestion = rootView.findViewById(id);
      if (ivSuggestion == null) {
        break missingId;
      }

      id = R.id.mEntrustListImg;
      ImageView mEntrustListImg = rootView.findViewById(id);
      if (mEntrustListImg == null) {
        break missingId;
      }

      id = R.id.mEntrustListParent;
      FrameLayout mEntrustListParent = rootView.findViewById(id);
      if (mEntrustListParent == null) {
        break missingId;
      }

      id = R.id.mPersonalAddressParent;
      FrameLayout mPersonalAddressParent = rootView.findViewById(id);
      if (mPersonalAddressParent == null) {
        break missingId;
      }

      id = R.id.mPersonalApplyParent;
      FrameLayout mPersonalApplyParent = rootView.findViewById(id);
      if (mPersonalApplyParent == null) {
        break missingId;
      }

      id = R.id.rl_account;
      FrameLayout rlAccount = rootView.findViewById(id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_buypackage;
      FrameLayout rlBuypackage = rootView.findViewById(id);
      if (rlBuypackage == null) {
        break missingId;
      }

      id = R.id.rl_charge_rules;
      FrameLayout rlChargeRules = rootView.findViewById(id);
      if (rlChargeRules == null) {
        break missingId;
      }

      id = R.id.rl_download_list;
      FrameLayout rlDownloadList = rootView.findViewById(id);
      if (rlDownloadList == null) {
        break missingId;
      }

      id = R.id.rl_my_notar;
      FrameLayout rlMyNotar = rootView.findViewById(id);
      if (rlMyNotar == null) {
        break missingId;
      }

      id = R.id.rl_suggestion;
      FrameLayout rlSuggestion = rootView.findViewById(id);
      if (rlSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_balance;
      TextView tvAccountBalance = rootView.findViewById(id);
      if (tvAccountBalance == null) {
        break missingId;
      }

      id = R.id.tv_msgcount;
      TextView tvMsgcount = rootView.findViewById(id);
      if (tvMsgcount == null) {
        break missingId;
      }

      id = R.id.tv_recommend_app;
      TextView tvRecommendApp = rootView.findViewById(id);
      if (tvRecommendApp == null) {
        break missingId;
      }

      id = R.id.tv_rong;
      // Bound as a FrameLayout, so the view with id tv_rong in the layout must be a container, not
      // a text view.
      FrameLayout tvRong = rootView.findViewById(id);
      if (tvRong == null) {
        break missingId;
      }

      id = R.id.tv_share;
      FrameLayout tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_signin;
      // Bound as an ImageView, so the layout must declare tv_signin as an image view or a
      // subclass.
      ImageView tvSignin = rootView.findViewById(id);
      if (tvSignin == null) {
        break missingId;
      }

      // The title view id comes from the chat UI library's resources
      id = io.rong.imkit.R.id.tv_title;
      // Resolves to whichever view in the tree carries that library id. The layout must use that
      // exact id for the lookup to succeed.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all child lookups succeed. A missing child is
      // therefore reported before a wrong root type, which would surface here as a
      // ClassCastException.
      return new FragmentPersonalcenterBinding((FrameLayout) rootView, accountClickview,
          btnCountPay, btnMsg, btnShezhi, flRoot, fragmentPercenterConsumptioncenterRela,
          fragmentPercenterDynamicRela, fragmentPercenterMyserviceRela, fragmentPercenterMyserviceRela1,
          fragmentPersonalcenterRefreshscrollview, headRefreshview, ivAc, ivAccoune, ivBuypackage,
          ivCompany, ivDownload, ivDynamicRela, ivExpensecenter, ivGuize, ivGz, ivHot, ivNextYue,
          ivPercenterRela, ivPersonal, ivRong, ivShare, ivSuggestion, mEntrustListImg,
          mEntrustListParent, mPersonalAddressParent, mPersonalApplyParent, rlAccount, rlBuypackage,
          rlChargeRules, rlDownloadList, rlMyNotar, rlSuggestion, tvAccount, tvAccountBalance, tvMsgcount,
          tvRecommendApp, tvRong, tvShare, tvSignin, tvTitle);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName returns the
    // full "package:type/entry" form, so the message ends in something like ":id/btn_msg".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not forced to catch it. It signals that the
    // layout and this binding's expected views disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
