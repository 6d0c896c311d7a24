/*
 * Binds the popup_packagenum layout: an EditText popup_package_et_num exposed as etNum and four
 * TextViews exposed as cancel, confirm, minus and plus, under a LinearLayout root. inflate creates
 * the tree and optionally attaches it. bind then finds the five views in order, throws on the
 * first absent one, and passes them to the constructor by position.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class PopupPackagenumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView minus;

  @NonNull
  public final TextView plus;

  /**
   * The four TextView parameters share a type, so their order here must match the argument order
   * in bind to keep cancel, confirm, minus and plus on the right views.
   */
  private PopupPackagenumBinding(@NonNull LinearLayout rootView, @NonNull EditText popupPackageEtNum,
      @NonNull TextView popupPackagenumCancle, @NonNull TextView popupPackagenumConfirm,
      @NonNull TextView popupPackagenumMin, @NonNull TextView popupPackagenumPlus) {
    this.root = rootView;
    this.etNum = popupPackageEtNum;
    this.cancel = popupPackagenumCancle;
    this.confirm = popupPackagenumConfirm;
    this.minus = popupPackagenumMin;
    this.plus = popupPackagenumPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupPackagenumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPackagenumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    View root = inflater.inflate(R.layout.popup_packagenum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPackagenumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.popup_package_et_num;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.popup_packagenum_cancle;
      TextView cancle = rootView.findViewById(id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.popup_packagenum_confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.popup_packagenum_min;
      TextView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.popup_packagenum_plus;
      TextView plus = rootView.findViewById(id);
      if (plus == null) {
        break missingId;
      }

      return new PopupPackagenumBinding((LinearLayout) rootView, etNum, cancle, confirm, min,
          plus);
    }
    // For example, if only the plus view is absent, the four earlier lookups succeed and the
    // message ends in id/popup_packagenum_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
