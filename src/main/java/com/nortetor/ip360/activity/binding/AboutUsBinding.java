/*
 * Gives typed access to the views of the layout activity_about_us, so callers don't look them up
 * by id themselves. Callers either call inflate, which builds a fresh tree and hands it to bind,
 * or pass an already inflated tree straight to bind. bind resolves thirteen child views in a fixed
 * order and builds an instance only when every one is found. The instance's fields then hold those
 * references for as long as the caller keeps it, and a missing view ends the call with an
 * exception naming it.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * {@link ViewBinding} for {@link R.layout#activity_about_us}
 */
public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView aboutusMail;

  @NonNull
  public final TextView aboutusTel;

  @NonNull
  public final ImageView btnWeichat;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout rlAdvice;

  @NonNull
  public final FrameLayout rlPingfen;

  @NonNull
  public final FrameLayout rlPrivacyAgreement;

  @NonNull
  public final FrameLayout rlUseragreement;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersioncode;

  @NonNull
  public final TextView tvWebUrl;

  private AboutUsBinding(@NonNull LinearLayout root, @NonNull TextView aboutusMail,
      @NonNull TextView aboutusTel, @NonNull ImageView btnWeichat, @NonNull ImageView ivLogo,
      @NonNull FrameLayout rlAdvice, @NonNull FrameLayout rlPingfen,
      @NonNull FrameLayout rlPrivacyAgreement, @NonNull FrameLayout rlUseragreement,
      @NonNull TextView textView3, @NonNull TextView tvLogo, @NonNull TextView tvName,
      @NonNull TextView tvVersioncode, @NonNull TextView tvWebUrl) {
    this.root = root;
    this.aboutusMail = aboutusMail;
    this.aboutusTel = aboutusTel;
    this.btnWeichat = btnWeichat;
    this.ivLogo = ivLogo;
    this.rlAdvice = rlAdvice;
    this.rlPingfen = rlPingfen;
    this.rlPrivacyAgreement = rlPrivacyAgreement;
    this.rlUseragreement = rlUseragreement;
    this.textView3 = textView3;
    this.tvLogo = tvLogo;
    this.tvName = tvName;
    this.tvVersioncode = tvVersioncode;
    this.tvWebUrl = tvWebUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes
    // on the layout's root element are dropped until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. A parent, if given, still supplies
    // LayoutParams, and addView below does the real attach, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws here
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup searches rootView and its descendants, and the checks run in the order written,
    // so with both tv_name and tv_web_url absent the exception names tv_name.
    missingId: {
      id = R.id.aboutus_mail;
      TextView aboutusMail = rootView.findViewById(id);
      if (aboutusMail == null) {
        break missingId;
      }

      id = R.id.aboutus_tel;
      TextView aboutusTel = rootView.findViewById(id);
      if (aboutusTel == null) {
        break missingId;
      }

      id = R.id.btn_weichat;
      ImageView btnWeichat = rootView.findViewById(id);
      if (btnWeichat == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rl_advice;
      FrameLayout rlAdvice = rootView.findViewById(id);
      if (rlAdvice == null) {
        break missingId;
      }

      id = R.id.rl_pingfen;
      FrameLayout rlPingfen = rootView.findViewById(id);
      if (rlPingfen == null) {
        break missingId;
      }

      id = R.id.rl_privacy_agreement;
      FrameLayout rlPrivacyAgreement = rootView.findViewById(id);
      if (rlPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.rl_useragreement;
      FrameLayout rlUseragreement = rootView.findViewById(id);
      if (rlUseragreement == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = rootView.findViewById(id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_versioncode;
      TextView tvVersioncode = rootView.findViewById(id);
      if (tvVersioncode == null) {
        break missingId;
      }

      id = R.id.tv_web_url;
      TextView tvWebUrl = rootView.findViewById(id);
      if (tvWebUrl == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a tree that holds all thirteen ids under a
      // root of another type fails here with ClassCastException.
      return new AboutUsBinding((LinearLayout) rootView, aboutusMail, aboutusTel, btnWeichat,
          ivLogo, rlAdvice, rlPingfen, rlPrivacyAgreement, rlUseragreement, textView3, tvLogo,
          tvName, tvVersioncode, tvWebUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
