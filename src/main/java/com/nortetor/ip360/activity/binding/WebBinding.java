/*
 * Binds the activity_web layout: a LinearLayout root holding image views, two LinearLayouts, a
 * ProgressBar, an EditText and a WebView. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, and hands the root to bind. bind resolves each view by id in
 * turn and throws, with the resource name of the first one that is absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nortetor.ip360.activity.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class WebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView front;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout quzheng;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final EditText url;

  /**
   * The WebView is only referenced here; loading, settings and clients are left to whoever holds
   * the binding.
   */
  @NonNull
  public final WebView webView;

  private WebBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView close, @NonNull ImageView front, @NonNull LinearLayout list,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout quzheng,
      @NonNull ImageView refresh, @NonNull EditText url, @NonNull WebView webView) {
    this.root = rootView;
    this.back = back;
    this.close = close;
    this.front = front;
    this.list = list;
    this.progressBar = progressBar;
    this.quzheng = quzheng;
    this.refresh = refresh;
    this.url = url;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView is called on
   * it.
   */
  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set, so the exception below names
    // exactly the view that was absent.
    missingId: {
      id = R.id.web_back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.web_close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.web_front;
      ImageView front = rootView.findViewById(id);
      if (front == null) {
        break missingId;
      }

      id = R.id.web_list;
      LinearLayout list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.web_progressbar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_quzheng;
      LinearLayout quzheng = rootView.findViewById(id);
      if (quzheng == null) {
        break missingId;
      }

      id = R.id.web_refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.web_tv_url;
      EditText url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // The WebView is checked last, so if it is missing, every view above was found and no
      // binding is returned.
      id = R.id.web_webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The constructor only stores the references; the cast to LinearLayout throws
      // ClassCastException if the layout's root is another type.
      return new WebBinding((LinearLayout) rootView, back, close, front, list, progressBar,
          quzheng, refresh, url, webView);
    }
    // The numeric id is turned into its resource name so the message names the missing view rather
    // than an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
