/*
 * Binds item_identify_result's three required TextViews and its root LinearLayout to public
 * fields. inflate creates the tree and passes it to bind, which finds the text views by id in
 * order and throws, naming the first one missing. The fourth field is not looked up, because it is
 * the root itself. The constructor is private, so instances come only from bind.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemIdentifyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView identifyItemNumber;

  @NonNull
  public final TextView identifyItemScore;

  @NonNull
  public final TextView identifyItemUser;

  /**
   * Holds the same object as rootLayout, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout listItemIdentify;

  private ItemIdentifyResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView identifyItemNumber, @NonNull TextView identifyItemScore,
      @NonNull TextView identifyItemUser, @NonNull LinearLayout listItemIdentify) {
    this.rootLayout = rootView;
    this.identifyItemNumber = identifyItemNumber;
    this.identifyItemScore = identifyItemScore;
    this.identifyItemUser = identifyItemUser;
    this.listItemIdentify = listItemIdentify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemIdentifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only provides layout params. Attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_identify_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentifyResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.identify_item_number;
      TextView identifyItemNumber = rootView.findViewById(id);
      if (identifyItemNumber == null) {
        break missingId;
      }

      id = R.id.identify_item_score;
      TextView identifyItemScore = rootView.findViewById(id);
      if (identifyItemScore == null) {
        break missingId;
      }

      id = R.id.identify_item_user;
      TextView identifyItemUser = rootView.findViewById(id);
      if (identifyItemUser == null) {
        break missingId;
      }

      // No lookup or null check is needed here: this is the root view, so it cannot be missing.
      LinearLayout listItemIdentify = (LinearLayout) rootView;

      // The root is passed twice, once as rootLayout and once as listItemIdentify, so both casts
      // need a LinearLayout root.
      return new ItemIdentifyResultBinding((LinearLayout) rootView, identifyItemNumber,
          identifyItemScore, identifyItemUser, listItemIdentify);
    }
    // If only identify_item_user is missing, the first two lookups succeed and id is still
    // R.id.identify_item_user here, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
