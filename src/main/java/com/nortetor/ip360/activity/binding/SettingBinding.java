/*
 * Binds the activity_setting layout, whose root is a LinearLayout, to seventeen required views: a
 * button, two check boxes, two images, five RelativeLayout rows and seven TextViews. Both inflate
 * overloads end in bind. bind looks the ids up in a fixed order and throws NullPointerException
 * naming the first one that is absent. Otherwise it passes every view to the private constructor,
 * positionally. Fields are final and set once, so a new tree needs a new binding.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * Created only through bind, since the constructor is private; getRoot returns the LinearLayout
 * that was bound.
 */
public final class SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * Typed as CheckBox, as is cbRecommend, so callers can read and set the checked state without
   * casting.
   */
  @NonNull
  public final CheckBox cbIswifi;

  @NonNull
  public final CheckBox cbRecommend;

  @NonNull
  public final ImageView ivCheckRedDot;

  @NonNull
  public final ImageView ivNextCheck;

  /**
   * Each of these five fields is typed as RelativeLayout, so the layout must declare that type or
   * a subclass under its id, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlAmendPsd;

  @NonNull
  public final RelativeLayout rlCheckUpdate;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlUnsubscribe;

  /**
   * Found under id tv1; the field name is taken as it stands from that id.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAiName;

  @NonNull
  public final TextView tvAiNumber;

  @NonNull
  public final TextView tvAiTitle;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvCheckVersionName;

  @NonNull
  public final TextView tvChecktext;

  /**
   * Seventeen view parameters follow the root, in the same order as the fields and lookups.
   * Several share a type, so a swapped argument compiles and silently misassigns.
   */
  private SettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull CheckBox cbIswifi, @NonNull CheckBox cbRecommend,
      @NonNull ImageView ivCheckRedDot, @NonNull ImageView ivNextCheck,
      @NonNull RelativeLayout rlAboutUs, @NonNull RelativeLayout rlAmendPsd,
      @NonNull RelativeLayout rlCheckUpdate, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlUnsubscribe, @NonNull TextView tv1, @NonNull TextView tvAiName,
      @NonNull TextView tvAiNumber, @NonNull TextView tvAiTitle, @NonNull TextView tvCacheSize,
      @NonNull TextView tvCheckVersionName, @NonNull TextView tvChecktext) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cbIswifi = cbIswifi;
    this.cbRecommend = cbRecommend;
    this.ivCheckRedDot = ivCheckRedDot;
    this.ivNextCheck = ivNextCheck;
    this.rlAboutUs = rlAboutUs;
    this.rlAmendPsd = rlAmendPsd;
    this.rlCheckUpdate = rlCheckUpdate;
    this.rlClearCache = rlClearCache;
    this.rlUnsubscribe = rlUnsubscribe;
    this.tv1 = tv1;
    this.tvAiName = tvAiName;
    this.tvAiNumber = tvAiNumber;
    this.tvAiTitle = tvAiTitle;
    this.tvCacheSize = tvCacheSize;
    this.tvCheckVersionName = tvCheckVersionName;
    this.tvChecktext = tvChecktext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; the root's layout_ attributes then get no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root even when attaching. The parent must not
    // be null if attachToParent is true, since it is dereferenced below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup so that, after a break, it names the absent view.
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(R.id.btn_logout);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cb_iswifi;
      CheckBox cbIswifi = rootView.findViewById(R.id.cb_iswifi);
      if (cbIswifi == null) {
        break missingId;
      }

      id = R.id.cb_recommend;
      CheckBox cbRecommend = rootView.findViewById(R.id.cb_recommend);
      if (cbRecommend == null) {
        break missingId;
      }

      id = R.id.iv_check_red_dot;
      ImageView ivCheckRedDot = rootView.findViewById(R.id.iv_check_red_dot);
      if (ivCheckRedDot == null) {
        break missingId;
      }

      id = R.id.iv_next_check;
      ImageView ivNextCheck = rootView.findViewById(R.id.iv_next_check);
      if (ivNextCheck == null) {
        break missingId;
      }

      id = R.id.rl_about_us;
      RelativeLayout rlAboutUs = rootView.findViewById(R.id.rl_about_us);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rl_amend_psd;
      RelativeLayout rlAmendPsd = rootView.findViewById(R.id.rl_amend_psd);
      if (rlAmendPsd == null) {
        break missingId;
      }

      id = R.id.rl_check_update;
      RelativeLayout rlCheckUpdate = rootView.findViewById(R.id.rl_check_update);
      if (rlCheckUpdate == null) {
        break missingId;
      }

      // The id mixes case, as tv_check_versionName does as well; the reference must match the
      // layout's id exactly.
      id = R.id.rl_clearCache;
      RelativeLayout rlClearCache = rootView.findViewById(R.id.rl_clearCache);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_unsubscribe;
      RelativeLayout rlUnsubscribe = rootView.findViewById(R.id.rl_unsubscribe);
      if (rlUnsubscribe == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_ai_name;
      TextView tvAiName = rootView.findViewById(R.id.tv_ai_name);
      if (tvAiName == null) {
        break missingId;
      }

      id = R.id.tv_ai_number;
      TextView tvAiNumber = rootView.findViewById(R.id.tv_ai_number);
      if (tvAiNumber == null) {
        break missingId;
      }

      id = R.id.tv_ai_title;
      TextView tvAiTitle = rootView.findViewById(R.id.tv_ai_title);
      if (tvAiTitle == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(R.id.tv_cache_size);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_check_versionName;
      TextView tvCheckVersionName = rootView.findViewById(R.id.tv_check_versionName);
      if (tvCheckVersionName == null) {
        break missingId;
      }

      // Example: if only tv_checktext is absent, all sixteen earlier lookups succeed, this check
      // breaks, and the message ends in id/tv_checktext.
      id = R.id.tv_checktext;
      TextView tvChecktext = rootView.findViewById(R.id.tv_checktext);
      if (tvChecktext == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast to LinearLayout happens
      // last.
      return new SettingBinding((LinearLayout) rootView, btnLogout, cbIswifi, cbRecommend,
          ivCheckRedDot, ivNextCheck, rlAboutUs, rlAmendPsd, rlCheckUpdate, rlClearCache,
          rlUnsubscribe, tv1, tvAiName, tvAiNumber, tvAiTitle, tvCacheSize, tvCheckVersionName,
          tvChecktext);
    }
    // Converts the numeric id into its package:type/entry name, so the exception message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
