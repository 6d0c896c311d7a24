/*
 * Binds the activity_useragreement layout, whose root LinearLayout is exposed both through getRoot
 * and as webViewParent. bind does no child lookups: it checks the root for null, casts it, and
 * builds the binding.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * A view binding for {@code activity_useragreement.xml} layout.
 */
public final class UserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root view for both
   * arguments.
   */
  @NonNull
  public final LinearLayout webViewParent;

  private UserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mWebViewParent) {
    this.rootView = rootView;
    this.webViewParent = mWebViewParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_useragreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAgreementBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException carrying the message rootView before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException here.
    LinearLayout mWebViewParent = (LinearLayout) rootView;

    return new UserAgreementBinding((LinearLayout) rootView, mWebViewParent);
  }
}
