/*
 * Holds typed references to the views of the activity_abroad_web layout so callers reach them
 * without repeated lookups. Both inflate methods end in bind, and bind also accepts a root that
 * was inflated elsewhere. bind finds all fifteen child views by ID and throws at the first one not
 * present. Otherwise it passes them to the private constructor, which stores each in a final
 * field. The layout's root must be a LinearLayout, since bind casts it to one and getRoot returns
 * it as one.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityAbroadWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView forwardImage;

  @NonNull
  public final ImageView listImage;

  @NonNull
  public final LinearLayout webErrorLayout;

  @NonNull
  public final TextView webErrorText;

  @NonNull
  public final View webLoadingView;

  @NonNull
  public final ImageView webErrorImage;

  @NonNull
  public final TextView webText;

  @NonNull
  public final TextView webVideoText;

  @NonNull
  public final ImageView webCloseImage;

  @NonNull
  public final ImageView webRefreshImage;

  @NonNull
  public final EditText webUrlText;

  @NonNull
  public final WebView webPage;

  @NonNull
  public final ProgressBar webProgressBar;

  /**
   * Field names differ from the IDs they come from: reloadButton holds btn_reload, forwardImage
   * holds iv_front and webPage holds webView. bind passes arguments by position, so two of the six
   * ImageView or three TextView parameters can be swapped without a compile error.
   */
  private ActivityAbroadWebBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReload, @NonNull ImageView ivBack,
      @NonNull ImageView ivFront, @NonNull ImageView ivList,
      @NonNull LinearLayout llWebError,
      @NonNull TextView tvWebError, @NonNull View vWebLoading,
      @NonNull ImageView ivWebError, @NonNull TextView tvWeb,
      @NonNull TextView tvWebVideo, @NonNull ImageView webClose,
      @NonNull ImageView webRefresh, @NonNull EditText webTvUrl,
      @NonNull WebView webView,
      @NonNull ProgressBar webProgressbar) {
    this.rootView = rootView;
    this.reloadButton = btnReload;
    this.backImage = ivBack;
    this.forwardImage = ivFront;
    this.listImage = ivList;
    this.webErrorLayout = llWebError;
    this.webErrorText = tvWebError;
    this.webLoadingView = vWebLoading;
    this.webErrorImage = ivWebError;
    this.webText = tvWeb;
    this.webVideoText = tvWebVideo;
    this.webCloseImage = webClose;
    this.webRefreshImage = webRefresh;
    this.webUrlText = webTvUrl;
    this.webPage = webView;
    this.webProgressBar = webProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbroadWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbroadWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent. When parent is given, it is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_abroad_web, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbroadWebBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block past the constructor call, leaving id set
    // to the ID that failed. For example, if btn_reload is found but iv_back is not, id is
    // R.id.iv_back at the break, the message names iv_back, and the remaining views are never
    // looked up.
    missingId: {
      id = R.id.btn_reload;
      // findViewById checks rootView itself and then its descendants. A view with this ID that is
      // not a Button throws ClassCastException here rather than taking the missing-view path.
      Button btnReload = rootView.findViewById(id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_front;
      ImageView ivFront = rootView.findViewById(id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = rootView.findViewById(id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_web_error;
      ImageView ivWebError = rootView.findViewById(id);
      if (ivWebError == null) {
        break missingId;
      }

      id = R.id.ll_web_error;
      LinearLayout llWebError = rootView.findViewById(id);
      if (llWebError == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = rootView.findViewById(id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tv_web_error;
      TextView tvWebError = rootView.findViewById(id);
      if (tvWebError == null) {
        break missingId;
      }

      id = R.id.tv_web_video;
      TextView tvWebVideo = rootView.findViewById(id);
      if (tvWebVideo == null) {
        break missingId;
      }

      id = R.id.v_web_loading;
      View vWebLoading = rootView.findViewById(id);
      if (vWebLoading == null) {
        break missingId;
      }

      id = R.id.web_close;
      ImageView webClose = rootView.findViewById(id);
      if (webClose == null) {
        break missingId;
      }

      id = R.id.web_progressbar;
      ProgressBar webProgressbar = rootView.findViewById(id);
      if (webProgressbar == null) {
        break missingId;
      }

      id = R.id.web_refresh;
      ImageView webRefresh = rootView.findViewById(id);
      if (webRefresh == null) {
        break missingId;
      }

      id = R.id.web_tv_url;
      EditText webTvUrl = rootView.findViewById(id);
      if (webTvUrl == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout, even after
      // every lookup has succeeded.
      return new ActivityAbroadWebBinding((LinearLayout) rootView, btnReload, ivBack, ivFront,
          ivList, llWebError, tvWebError, vWebLoading, ivWebError, tvWeb, tvWebVideo, webClose,
          webRefresh, webTvUrl, webView, webProgressbar);
    }
    // getResourceName gives the package:type/entry form, for example <package>:id/web_close, so
    // the message names the missing view instead of showing its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
