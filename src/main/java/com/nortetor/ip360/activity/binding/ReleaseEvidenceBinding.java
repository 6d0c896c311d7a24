/*
 * Binds the activity_release_evidence layout to final typed fields: a LinearLayout root with text
 * views, an EditText, a ProgressBar, two Buttons and several image views. inflate inflates the
 * layout and passes its root to bind. bind casts the root first, then finds fourteen children by
 * id and passes them, with the root, to the private constructor. Any missing child makes bind
 * throw a NullPointerException naming the first missing id, so a partial binding is never
 * returned.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ReleaseEvidenceBinding implements ViewBinding {
  /**
   * The bound root, exposed through getRoot. It is the same object as releaseRoot.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same view as rootView, so changes made through releaseRoot and through getRoot act
   * on one object.
   */
  @androidx.annotation.NonNull
  public final LinearLayout releaseRoot;

  @androidx.annotation.NonNull
  public final TextView addressText;

  @androidx.annotation.NonNull
  public final LinearLayout addressLayout;

  @androidx.annotation.NonNull
  public final TextView addressNameText;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final Button cancelButton;

  @androidx.annotation.NonNull
  public final Button confirmButton;

  @androidx.annotation.NonNull
  public final EditText contentEdit;

  @androidx.annotation.NonNull
  public final TextView idText;

  @androidx.annotation.NonNull
  public final LinearLayout infoLayout;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final ImageView playButton;

  @androidx.annotation.NonNull
  public final TextView timeText;

  @androidx.annotation.NonNull
  public final TextView timeNameText;

  @androidx.annotation.NonNull
  public final ImageView closeButton;

  /**
   * Every call from bind passes the same view as the first two arguments. Field names differ from
   * the parameter names, which follow the layout ids; for example, idText comes from
   * release_evidence_id and closeButton from release_evidence_x.
   */
  private ReleaseEvidenceBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout activityReleaseRoot, @androidx.annotation.NonNull TextView releaseEvidenceAddress,
      @androidx.annotation.NonNull LinearLayout releaseEvidenceAddressLl, @androidx.annotation.NonNull TextView releaseEvidenceAddressName,
      @androidx.annotation.NonNull ProgressBar releaseEvidenceBar, @androidx.annotation.NonNull Button releaseEvidenceCancel,
      @androidx.annotation.NonNull Button releaseEvidenceConfirm, @androidx.annotation.NonNull EditText releaseEvidenceContent,
      @androidx.annotation.NonNull TextView releaseEvidenceId, @androidx.annotation.NonNull LinearLayout releaseEvidenceInfo,
      @androidx.annotation.NonNull ImageView releaseEvidenceIv, @androidx.annotation.NonNull ImageView releaseEvidencePlay,
      @androidx.annotation.NonNull TextView releaseEvidenceTime, @androidx.annotation.NonNull TextView releaseEvidenceTimeName,
      @androidx.annotation.NonNull ImageView releaseEvidenceX) {
    this.rootView = rootView;
    this.releaseRoot = activityReleaseRoot;
    this.addressText = releaseEvidenceAddress;
    this.addressLayout = releaseEvidenceAddressLl;
    this.addressNameText = releaseEvidenceAddressName;
    this.progressBar = releaseEvidenceBar;
    this.cancelButton = releaseEvidenceCancel;
    this.confirmButton = releaseEvidenceConfirm;
    this.contentEdit = releaseEvidenceContent;
    this.idText = releaseEvidenceId;
    this.infoLayout = releaseEvidenceInfo;
    this.imageView = releaseEvidenceIv;
    this.playButton = releaseEvidencePlay;
    this.timeText = releaseEvidenceTime;
    this.timeNameText = releaseEvidenceTimeName;
    this.closeButton = releaseEvidenceX;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ReleaseEvidenceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ReleaseEvidenceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back; the parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.activity_release_evidence, parent, false);
    // Requesting attachment with a null parent fails here with a NullPointerException, so a parent
    // must be given whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ReleaseEvidenceBinding bind(@androidx.annotation.NonNull View rootView) {
    // The root view doubles as the release root layout; the remaining views are looked up by id.
    LinearLayout releaseEvidenceRoot = (LinearLayout) rootView;

    // The root was already cast above, so a root that is not a LinearLayout throws
    // ClassCastException before any child is checked. That ordering differs from the other
    // bindings, which cast the root only after all lookups succeed.
    int id;
    // A failed lookup breaks out of this block, skips the return and reaches the throw with id
    // still set. For example, if release_evidence_info is absent, eight lookups succeed, id is
    // left at R.id.release_evidence_info, and the message names it.
    missingId: {
      id = R.id.release_evidence_address;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.release_evidence_address_ll;
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.release_evidence_address_name;
      TextView addressNameText = rootView.findViewById(id);
      if (addressNameText == null) {
        break missingId;
      }

      id = R.id.release_evidence_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.release_evidence_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.release_evidence_confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // A typed lookup: if release_evidence_content were declared on a plain TextView rather than
      // an EditText, this assignment would throw ClassCastException instead of reporting a missing
      // view.
      id = R.id.release_evidence_content;
      EditText contentEdit = rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.release_evidence_id;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.release_evidence_info;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.release_evidence_iv;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.release_evidence_play;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.release_evidence_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.release_evidence_time_name;
      TextView timeNameText = rootView.findViewById(id);
      if (timeNameText == null) {
        break missingId;
      }

      // This is the last of the fourteen lookups, so reaching the return means every child was
      // found.
      id = R.id.release_evidence_x;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as releaseRoot. The repeated cast cannot
      // fail here, because the same cast already succeeded at the start of bind.
      return new ReleaseEvidenceBinding((LinearLayout) rootView, releaseEvidenceRoot, addressText,
          addressLayout, addressNameText, progressBar, cancelButton, confirmButton, contentEdit,
          idText, infoLayout, imageView, playButton, timeText, timeNameText, closeButton);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
