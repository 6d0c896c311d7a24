/*
 * Binds the activity_legal_service layout to typed fields, so callers reach its views without
 * their own findViewById calls. The fields form three groups sharing the rl1, rl2 and rl3
 * prefixes, each made of one RelativeLayout, one ImageView and one TextView. inflate builds the
 * hierarchy from R.layout.activity_legal_service and passes it to bind. bind looks up all nine ids
 * and throws a NullPointerException naming the first absent one; otherwise it returns an instance
 * whose fields are all non-null and never change.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityLegalServiceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is set from the view passed to bind, which must therefore be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView legalServiceRl1Icon;

  @NonNull
  public final RelativeLayout legalServiceRl1Textconsulting;

  @NonNull
  public final TextView legalServiceRl1Title;

  @NonNull
  public final RelativeLayout legalServiceRl2Caseentrust;

  @NonNull
  public final ImageView legalServiceRl2Icon;

  @NonNull
  public final TextView legalServiceRl2Title;

  @NonNull
  public final ImageView legalServiceRl3Icon;

  @NonNull
  public final RelativeLayout legalServiceRl3Searchcontract;

  @NonNull
  public final TextView legalServiceRl3Title;

  /**
   * Private, so bind is the only source of instances, and every argument has already passed its
   * null check.
   */
  private ActivityLegalServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView legalServiceRl1Icon,
      @NonNull RelativeLayout legalServiceRl1Textconsulting,
      @NonNull TextView legalServiceRl1Title,
      @NonNull RelativeLayout legalServiceRl2Caseentrust,
      @NonNull ImageView legalServiceRl2Icon,
      @NonNull TextView legalServiceRl2Title,
      @NonNull ImageView legalServiceRl3Icon,
      @NonNull RelativeLayout legalServiceRl3Searchcontract,
      @NonNull TextView legalServiceRl3Title) {
    this.rootView = rootView;
    this.legalServiceRl1Icon = legalServiceRl1Icon;
    this.legalServiceRl1Textconsulting = legalServiceRl1Textconsulting;
    this.legalServiceRl1Title = legalServiceRl1Title;
    this.legalServiceRl2Caseentrust = legalServiceRl2Caseentrust;
    this.legalServiceRl2Icon = legalServiceRl2Icon;
    this.legalServiceRl2Title = legalServiceRl2Title;
    this.legalServiceRl3Icon = legalServiceRl3Icon;
    this.legalServiceRl3Searchcontract = legalServiceRl3Searchcontract;
    this.legalServiceRl3Title = legalServiceRl3Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container. A later
    // addView(View) elsewhere falls back to that container's default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the new root rather than
    // parent, which is the view bind needs to cast.
    View root = inflater.inflate(R.layout.activity_legal_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalServiceBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order. If legal_service_rl2_icon and legal_service_rl3_title are both
    // absent, the first four lookups succeed and the message names only legal_service_rl2_icon.
    missingId: {
      id = R.id.legal_service_rl1_icon;
      ImageView legalServiceRl1Icon = rootView.findViewById(id);
      if (legalServiceRl1Icon == null) {
        break missingId;
      }

      id = R.id.legal_service_rl1_textconsulting;
      // The generic findViewById result is cast on assignment. A view with this id that is not a
      // RelativeLayout throws ClassCastException instead of reaching the missing-id path.
      RelativeLayout legalServiceRl1Textconsulting = rootView.findViewById(id);
      if (legalServiceRl1Textconsulting == null) {
        break missingId;
      }

      id = R.id.legal_service_rl1_title;
      TextView legalServiceRl1Title = rootView.findViewById(id);
      if (legalServiceRl1Title == null) {
        break missingId;
      }

      id = R.id.legal_service_rl2_caseentrust;
      RelativeLayout legalServiceRl2Caseentrust = rootView.findViewById(id);
      if (legalServiceRl2Caseentrust == null) {
        break missingId;
      }

      id = R.id.legal_service_rl2_icon;
      ImageView legalServiceRl2Icon = rootView.findViewById(id);
      if (legalServiceRl2Icon == null) {
        break missingId;
      }

      id = R.id.legal_service_rl2_title;
      TextView legalServiceRl2Title = rootView.findViewById(id);
      if (legalServiceRl2Title == null) {
        break missingId;
      }

      id = R.id.legal_service_rl3_icon;
      ImageView legalServiceRl3Icon = rootView.findViewById(id);
      if (legalServiceRl3Icon == null) {
        break missingId;
      }

      id = R.id.legal_service_rl3_searchcontract;
      RelativeLayout legalServiceRl3Searchcontract = rootView.findViewById(id);
      if (legalServiceRl3Searchcontract == null) {
        break missingId;
      }

      id = R.id.legal_service_rl3_title;
      TextView legalServiceRl3Title = rootView.findViewById(id);
      if (legalServiceRl3Title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The LinearLayout cast of rootView can still
      // throw if the root is another class.
      return new ActivityLegalServiceBinding((LinearLayout) rootView, legalServiceRl1Icon,
          legalServiceRl1Textconsulting, legalServiceRl1Title, legalServiceRl2Caseentrust,
          legalServiceRl2Icon, legalServiceRl2Title, legalServiceRl3Icon,
          legalServiceRl3Searchcontract, legalServiceRl3Title);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
