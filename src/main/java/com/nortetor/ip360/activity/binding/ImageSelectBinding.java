/*
 * Binds the views of the activity_image_select layout: a LinearLayout root holding a check box and
 * its surrounding layout, two RecyclerViews, a Button and several TextViews. The two inflate
 * methods inflate the layout and pass the root to bind, which finds each view by id and throws,
 * naming the first one absent. An instance then only holds those references.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_image_select. Its ids are taken from the imported R.
 */
public final class ImageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox allCheck;

  @NonNull
  public final LinearLayout allCheckLayout;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final Button titleLeft;

  @NonNull
  public final RecyclerView folders;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final TextView checkedCount;

  @NonNull
  public final TextView title;

  private ImageSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allCheck,
      @NonNull LinearLayout allCheckLayout, @NonNull TextView confirm,
      @NonNull Button titleLeft, @NonNull RecyclerView folders, @NonNull RecyclerView images,
      @NonNull TextView checkedCount, @NonNull TextView title) {
    this.root = rootView;
    this.allCheck = allCheck;
    this.allCheckLayout = allCheckLayout;
    this.confirm = confirm;
    this.titleLeft = titleLeft;
    this.folders = folders;
    this.images = images;
    this.checkedCount = checkedCount;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through its fully qualified R class because the imported R is a
    // different class; the parent, if any, supplies layout parameters and is attached to only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(com.nortetor.ip360.activity.R.layout.activity_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectBinding bind(@NonNull View rootView) {
    int id;
    // The id checks run in field order; the first lookup that returns null breaks to the throw,
    // leaving id set to that view's id.
    missingId: {
      id = R.id.all_check;
      CheckBox allCheck = rootView.findViewById(id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.all_check_layout;
      LinearLayout allCheckLayout = rootView.findViewById(id);
      if (allCheckLayout == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.btn_title_left_text;
      Button titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      // folders and images are both RecyclerViews; bind only checks that they exist and does not
      // set adapters or layout managers.
      id = R.id.lv_folders;
      RecyclerView folders = rootView.findViewById(id);
      if (folders == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView images = rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      id = R.id.tv_checked_count;
      TextView checkedCount = rootView.findViewById(id);
      if (checkedCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast needs rootView to be a LinearLayout
      // or it throws ClassCastException.
      return new ImageSelectBinding((LinearLayout) rootView, allCheck, allCheckLayout, confirm,
          titleLeft, folders, images, checkedCount, title);
    }
    // The message carries the resource name of the missing id, so the failing view can be matched
    // to its entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
