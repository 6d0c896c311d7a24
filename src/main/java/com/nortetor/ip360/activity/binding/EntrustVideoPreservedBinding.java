/*
 * Gives typed access to the views of the activity_entrust_video_preserved layout under a
 * LinearLayout root. Those views are a Button, an ImageView inside a RelativeLayout, four plain
 * Views, six TextViews, an EditText and a nested binding for the view with id include1. inflate
 * builds the tree and passes its root to bind, which checks each id in a fixed order and throws at
 * the first one missing. As a result, a returned binding always has every field set. Callers read
 * the public final fields and attach the view returned by getRoot.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class EntrustVideoPreservedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button preservedButton;

  /**
   * Holds the binding that TopTitle1Binding.bind returns for the view with id include1, not that
   * view itself.
   */
  @NonNull
  public final TopTitle1Binding includedInfo;

  @NonNull
  public final ImageView videoImage;

  /**
   * The four preservedLine fields are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View preservedLine1;

  @NonNull
  public final View preservedLine2;

  @NonNull
  public final View preservedLine3;

  @NonNull
  public final View preservedLine4;

  @NonNull
  public final TextView preservedNameText;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final TextView dateText;

  /**
   * This field is typed EditText although its id is tv_filename. The lookup assignment casts to
   * EditText, so if the XML element were a plain TextView, bind would throw ClassCastException.
   */
  @NonNull
  public final EditText filenameEdit;

  @NonNull
  public final TextView filesizeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView location2Text;

  @NonNull
  public final TextView timeText;

  private EntrustVideoPreservedBinding(@NonNull LinearLayout rootView,
      @NonNull Button preservedButton, @NonNull TopTitle1Binding includedInfo,
      @NonNull ImageView videoImage, @NonNull View preservedLine1, @NonNull View preservedLine2,
      @NonNull View preservedLine3, @NonNull View preservedLine4,
      @NonNull TextView preservedNameText, @NonNull RelativeLayout videoLayout,
      @NonNull TextView dateText, @NonNull EditText filenameEdit, @NonNull TextView filesizeText,
      @NonNull TextView locationText, @NonNull TextView location2Text, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.preservedButton = preservedButton;
    this.includedInfo = includedInfo;
    this.videoImage = videoImage;
    this.preservedLine1 = preservedLine1;
    this.preservedLine2 = preservedLine2;
    this.preservedLine3 = preservedLine3;
    this.preservedLine4 = preservedLine4;
    this.preservedNameText = preservedNameText;
    this.videoLayout = videoLayout;
    this.dateText = dateText;
    this.filenameEdit = filenameEdit;
    this.filesizeText = filesizeText;
    this.locationText = locationText;
    this.location2Text = location2Text;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrustVideoPreservedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrustVideoPreservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root itself, which is what bind
    // needs. A non-null parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_entrust_video_preserved, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrustVideoPreservedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return to the throw below, with id holding the view that was
    // missing. Only the first absent id in this order is reported.
    missingId: {
      id = R.id.btn_preserved;
      Button preservedButton = rootView.findViewById(R.id.btn_preserved);
      if (preservedButton == null) {
        break missingId;
      }

      id = R.id.include1;
      View include1 = rootView.findViewById(R.id.include1);
      if (include1 == null) {
        break missingId;
      }
      // This runs only after include1 was found, so the nested bind never receives null. Any
      // exception it raises propagates out of this method unchanged.
      TopTitle1Binding includedInfo = TopTitle1Binding.bind(include1);

      id = R.id.iv_video;
      ImageView videoImage = rootView.findViewById(R.id.iv_video);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.mEPreservedLine1;
      View preservedLine1 = rootView.findViewById(R.id.mEPreservedLine1);
      if (preservedLine1 == null) {
        break missingId;
      }

      id = R.id.mEPreservedLine2;
      View preservedLine2 = rootView.findViewById(R.id.mEPreservedLine2);
      if (preservedLine2 == null) {
        break missingId;
      }

      id = R.id.mEPreservedLine3;
      View preservedLine3 = rootView.findViewById(R.id.mEPreservedLine3);
      if (preservedLine3 == null) {
        break missingId;
      }

      id = R.id.mEPreservedLine4;
      View preservedLine4 = rootView.findViewById(R.id.mEPreservedLine4);
      if (preservedLine4 == null) {
        break missingId;
      }

      id = R.id.mEPreservedNameStr;
      TextView preservedNameText = rootView.findViewById(R.id.mEPreservedNameStr);
      if (preservedNameText == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout videoLayout = rootView.findViewById(R.id.rl_video);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(R.id.tv_date);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      EditText filenameEdit = rootView.findViewById(R.id.tv_filename);
      if (filenameEdit == null) {
        break missingId;
      }

      id = R.id.tv_filesize;
      TextView filesizeText = rootView.findViewById(R.id.tv_filesize);
      if (filesizeText == null) {
        break missingId;
      }

      id = R.id.tv_loc;
      TextView locationText = rootView.findViewById(R.id.tv_loc);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_loc1;
      TextView location2Text = rootView.findViewById(R.id.tv_loc1);
      if (location2Text == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(R.id.tv_time);
      if (timeText == null) {
        break missingId;
      }

      // rootView is cast here without a check, so it must be a LinearLayout. Any other root type
      // throws ClassCastException even after all lookups succeed.
      return new EntrustVideoPreservedBinding((LinearLayout) rootView, preservedButton,
          includedInfo, videoImage, preservedLine1, preservedLine2, preservedLine3, preservedLine4,
          preservedNameText, videoLayout, dateText, filenameEdit, filesizeText, locationText,
          location2Text, timeText);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_time yields a
    // message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
