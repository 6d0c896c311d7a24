/*
 * Holds typed references to the progress bar and three text views of the my_progress_dialog
 * layout, whose root is a FrameLayout. The inflate methods inflate that layout and end in bind.
 * bind finds the four views by ID and throws at the first one missing; otherwise it stores them
 * through the private constructor.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class MyProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView percentText;

  /**
   * Fields are renamed from their IDs: progressBar from progress, messageText from
   * progress_message, numberText from progress_number and percentText from progress_percent. The
   * three TextView arguments are matched only by position.
   */
  private MyProgressDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress,
      @NonNull TextView progressMessage,
      @NonNull TextView progressNumber,
      @NonNull TextView progressPercent) {
    this.rootView = rootView;
    this.progressBar = progress;
    this.messageText = progressMessage;
    this.numberText = progressNumber;
    this.percentText = progressPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root rather than parent. If
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.my_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProgressDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // For example, if progress and progress_message are found but progress_number is not, id is
    // R.id.progress_number at the break and the message names it; progress_percent is never looked
    // up.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = rootView.findViewById(id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.progress_number;
      TextView progressNumber = rootView.findViewById(id);
      if (progressNumber == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = rootView.findViewById(id);
      if (progressPercent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MyProgressDialogBinding((FrameLayout) rootView, progress, progressMessage,
          progressNumber, progressPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
