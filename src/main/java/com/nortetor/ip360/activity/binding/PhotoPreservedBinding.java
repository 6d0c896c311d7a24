/*
 * Binds the activity_photopreserved layout, rooted at a RelativeLayout, to nine required children.
 * One of them is the view with id include1, which is wrapped in a TopTitle1Binding. Each inflate
 * overload creates the tree and delegates to bind. bind checks ids in a fixed order and builds the
 * nested binding as soon as that view is found. It returns the full holder only when every lookup
 * succeeds; otherwise it throws, naming the first id not found.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class PhotoPreservedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPreserved;

  /**
   * A nested binding made by TopTitle1Binding.bind from the view with id include1, once that view
   * is known to exist.
   */
  @NonNull
  public final TopTitle1Binding include1;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView date;

  /**
   * Typed EditText, so the view with id tv_filename must be an EditText or a subclass, or the
   * lookup's cast throws ClassCastException.
   */
  @NonNull
  public final EditText filename;

  @NonNull
  public final TextView filenameHint;

  @NonNull
  public final TextView filesize;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView location1;

  private PhotoPreservedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPreserved,
      @NonNull TopTitle1Binding include1, @NonNull ImageView photo, @NonNull TextView date,
      @NonNull EditText filename, @NonNull TextView filenameHint, @NonNull TextView filesize,
      @NonNull TextView location, @NonNull TextView location1) {
    this.rootView = rootView;
    this.btnPreserved = btnPreserved;
    this.include1 = include1;
    this.photo = photo;
    this.date = date;
    this.filename = filename;
    this.filenameHint = filenameHint;
    this.filesize = filesize;
    this.location = location;
    this.location1 = location1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreservedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_photopreserved, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreservedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_preserved;
      Button btnPreserved = rootView.findViewById(id);
      if (btnPreserved == null) {
        break missingId;
      }

      id = R.id.include1;
      View include1 = rootView.findViewById(id);
      if (include1 == null) {
        break missingId;
      }
      // Created before the remaining seven lookups run. If one of those ids is missing, the
      // exception below is thrown and this nested binding is discarded.
      TopTitle1Binding binding_include1 = TopTitle1Binding.bind(include1);

      id = R.id.iv_photo;
      // The generic lookup casts to the declared type at assignment. A view of another class with
      // this id throws ClassCastException rather than breaking out.
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      EditText filename = rootView.findViewById(id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.tv_filename_hint;
      TextView filenameHint = rootView.findViewById(id);
      if (filenameHint == null) {
        break missingId;
      }

      id = R.id.tv_filesize;
      TextView filesize = rootView.findViewById(id);
      if (filesize == null) {
        break missingId;
      }

      id = R.id.tv_loc;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.tv_loc1;
      TextView location1 = rootView.findViewById(id);
      if (location1 == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A root of another class throws ClassCastException after
      // all nine lookups pass.
      return new PhotoPreservedBinding((RelativeLayout) rootView, btnPreserved, binding_include1,
          photo, date, filename, filenameHint, filesize, location, location1);
    }
    // For example, if include1 is absent, only btn_preserved has been found. TopTitle1Binding.bind
    // is never called, and the message names include1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
