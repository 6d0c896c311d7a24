/*
 * Binds the activity_web_detail layout, a LinearLayout root with a confirm button, three
 * EditTexts, two ImageViews and an included title. inflate inflates the layout, adds it to a
 * parent on request and passes the root to bind. bind resolves the views by id in order and wraps
 * the title container in a TopTitleWhiteBinding. It constructs the binding only when every lookup
 * succeeds; otherwise it throws NullPointerException with the name of the first missing id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class WebDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRemake;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final ImageView ivClearUrl;

  /**
   * Held as a nested binding, not a View: bind finds the title container by id and passes it to
   * TopTitleWhiteBinding.bind.
   */
  @NonNull
  public final TopTitleWhiteBinding title;

  private WebDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etName, @NonNull EditText etRemake, @NonNull EditText etUrl,
      @NonNull ImageView ivClearName, @NonNull ImageView ivClearUrl,
      @NonNull TopTitleWhiteBinding title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etName = etName;
    this.etRemake = etRemake;
    this.etUrl = etUrl;
    this.ivClearName = ivClearName;
    this.ivClearUrl = ivClearUrl;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_remake;
      EditText etRemake = rootView.findViewById(id);
      if (etRemake == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = rootView.findViewById(id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      ImageView ivClearName = rootView.findViewById(id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.iv_clear_url;
      ImageView ivClearUrl = rootView.findViewById(id);
      if (ivClearUrl == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View; only its presence is checked before the nested binding is built
      // from it.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Runs after the six other views have been found, so the title is the last check before
      // construction.
      TopTitleWhiteBinding binding_title = TopTitleWhiteBinding.bind(title);

      return new WebDetailBinding((LinearLayout) rootView, btnConfirm, etName, etRemake, etUrl,
          ivClearName, ivClearUrl, binding_title);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
