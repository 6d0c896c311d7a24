/*
 * Gives typed access to the views of the activity_charge_rules layout, whose LinearLayout root
 * holds a RelativeLayout, an ImageView and a WebView. Both inflate overloads build the tree and
 * pass its root to bind. bind looks up every child by id and returns a binding only when all three
 * are present.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ChargeRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView nonetView;

  @NonNull
  public final WebView webView;

  private ChargeRulesBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout background,
      @NonNull ImageView nonetView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.background = background;
    this.nonetView = nonetView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, and
    // bind expects that root. A non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_charge_rules, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRulesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming that view, which skips the
    // return. For example, if nonet_view is absent, the webview lookup never runs and the
    // exception names nonet_view.
    missingId: {
      id = R.id.ll_background;
      RelativeLayout background = rootView.findViewById(R.id.ll_background);
      if (background == null) {
        break missingId;
      }

      id = R.id.nonet_view;
      ImageView nonetView = rootView.findViewById(R.id.nonet_view);
      if (nonetView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = rootView.findViewById(R.id.webview);
      if (webView == null) {
        break missingId;
      }

      return new ChargeRulesBinding((LinearLayout) rootView, background, nonetView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
