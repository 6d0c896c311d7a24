/*
 * Binds the xrefreshview_footer layout, exposing its content container, hint text and progress bar
 * as typed fields. The inflate overloads end in bind, which finds the three children under the
 * root in order and throws, naming the first one missing. The root is kept privately and returned
 * by getRoot.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class XrefreshviewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the xrefreshview_footer_ prefix of their ids; for example, hintText comes
   * from xrefreshview_footer_hint_textview.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progressBar;

  private XrefreshviewFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout xrefreshviewFooterContent,
      @NonNull TextView xrefreshviewFooterHintTextview,
      @NonNull ProgressBar xrefreshviewFooterProgressbar) {
    this.rootView = rootView;
    this.content = xrefreshviewFooterContent;
    this.hintText = xrefreshviewFooterHintTextview;
    this.progressBar = xrefreshviewFooterProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XrefreshviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the footer is inflated detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XrefreshviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the footer itself rather than parent. This keeps the
    // LinearLayout cast in bind valid even when the caller asks to attach.
    View root = inflater.inflate(R.layout.xrefreshview_footer, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XrefreshviewFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break leaves id at the missing view's id. For example, if only the progress bar is absent,
    // the first two lookups pass and the message names xrefreshview_footer_progressbar.
    missingId: {
      id = R.id.xrefreshview_footer_content;
      RelativeLayout xrefreshviewFooterContent = rootView.findViewById(id);
      if (xrefreshviewFooterContent == null) {
        break missingId;
      }

      id = R.id.xrefreshview_footer_hint_textview;
      TextView xrefreshviewFooterHintTextview = rootView.findViewById(id);
      if (xrefreshviewFooterHintTextview == null) {
        break missingId;
      }

      id = R.id.xrefreshview_footer_progressbar;
      ProgressBar xrefreshviewFooterProgressbar = rootView.findViewById(id);
      if (xrefreshviewFooterProgressbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new XrefreshviewFooterBinding((LinearLayout) rootView, xrefreshviewFooterContent,
          xrefreshviewFooterHintTextview, xrefreshviewFooterProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
