/*
 * Binds the popup_screen_voice_set layout, rooted at a FrameLayout, to a RadioGroup and two
 * RadioButtons found by id. inflate creates the tree and delegates to bind. bind either returns a
 * binding holding all three views or throws, naming the first absent id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * View Binding 类。
 */
public final class PopupScreenVoiceSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton selectClose;

  @NonNull
  public final RadioButton selectMic;

  /**
   * Looked up independently of the two buttons; bind does not check that they sit inside this
   * group. They are mutually exclusive only if the layout nests them directly in it, since a
   * RadioGroup manages only its own RadioButton children.
   */
  @NonNull
  public final RadioGroup selectParent;

  private PopupScreenVoiceSetBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton selectClose, @NonNull RadioButton selectMic,
      @NonNull RadioGroup selectParent) {
    this.rootView = rootView;
    this.selectClose = selectClose;
    this.selectMic = selectMic;
    this.selectParent = selectParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupScreenVoiceSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so that it returns this layout's FrameLayout root, which the cast in
   * bind requires. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static PopupScreenVoiceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_screen_voice_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupScreenVoiceSetBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // The lookups run close, MIC, then parent. For example, if only mItemSRVSelectMIC is missing,
    // the break leaves id at that value and the group is never looked up.
    missingId: {
      id = R.id.mItemSRVSelectClose;
      RadioButton selectClose = rootView.findViewById(id);
      if (selectClose == null) {
        break missingId;
      }

      id = R.id.mItemSRVSelectMIC;
      RadioButton selectMic = rootView.findViewById(id);
      if (selectMic == null) {
        break missingId;
      }

      id = R.id.mItemSRVSelectParent;
      RadioGroup selectParent = rootView.findViewById(id);
      if (selectParent == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here, after all three
      // views were found.
      return new PopupScreenVoiceSetBinding((FrameLayout) rootView, selectClose, selectMic,
          selectParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
