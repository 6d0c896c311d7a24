/*
 * Binds the popup_contractdetail_buy layout: under a LinearLayout root it exposes an email field,
 * a content layout, a submit button and a close image. Instances come from bind, either directly
 * or through inflate. bind checks the four ids in order and stops at the first absent one with a
 * NullPointerException naming it. The binding only holds references; reading the email or reacting
 * to the button is up to the code that receives it.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortetor.ip360.activity.R;

public final class PopupContractdetailBuyBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * EditText under id popup_contractdetail_email_input; the binding neither reads nor checks its
   * content.
   */
  @androidx.annotation.NonNull
  public final EditText emailInput;

  /**
   * Inner LinearLayout under id popup_contractdetail_ll, distinct from the root returned by
   * getRoot.
   */
  @androidx.annotation.NonNull
  public final LinearLayout contentLayout;

  @androidx.annotation.NonNull
  public final Button submitButton;

  @androidx.annotation.NonNull
  public final ImageView closeImage;

  private PopupContractdetailBuyBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull EditText popupContractdetailEmailInput,
      @androidx.annotation.NonNull LinearLayout popupContractdetailLl,
      @androidx.annotation.NonNull Button popupContractdetailSubmit,
      @androidx.annotation.NonNull ImageView popupContractdetailX) {
    this.rootView = rootView;
    this.emailInput = popupContractdetailEmailInput;
    this.contentLayout = popupContractdetailLl;
    this.submitButton = popupContractdetailSubmit;
    this.closeImage = popupContractdetailX;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PopupContractdetailBuyBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving the block early means the view with this id is missing.
    int id;
    // The order is email input, content layout, submit, then close. id keeps the one being looked
    // up, so the message after the block can name it.
    missingId: {
      id = R.id.popup_contractdetail_email_input;
      EditText popupContractdetailEmailInput = rootView.findViewById(id);
      if (popupContractdetailEmailInput == null) {
        break missingId;
      }

      id = R.id.popup_contractdetail_ll;
      LinearLayout popupContractdetailLl = rootView.findViewById(id);
      if (popupContractdetailLl == null) {
        break missingId;
      }

      id = R.id.popup_contractdetail_submit;
      Button popupContractdetailSubmit = rootView.findViewById(id);
      if (popupContractdetailSubmit == null) {
        break missingId;
      }

      id = R.id.popup_contractdetail_x;
      ImageView popupContractdetailX = rootView.findViewById(id);
      if (popupContractdetailX == null) {
        break missingId;
      }

      return new PopupContractdetailBuyBinding((LinearLayout) rootView,
          popupContractdetailEmailInput, popupContractdetailLl, popupContractdetailSubmit,
          popupContractdetailX);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root's layout attributes are not turned into layout params, so whoever
   * shows the view supplies its size.
   */
  @androidx.annotation.NonNull
  public static PopupContractdetailBuyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it
   * directly.
   */
  @androidx.annotation.NonNull
  public static PopupContractdetailBuyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_contractdetail_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
