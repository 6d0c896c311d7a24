/*
 * Binds the activity_contractlibrary layout, keeping non-null references to nine child views,
 * including a GridView and a MyScrollView, beside the LinearLayout root. The inflate overloads
 * build the tree and pass it to bind. Bind resolves each id in a fixed order and constructs the
 * binding only when all nine are present; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.MyScrollView;

public final class ContractlibraryBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind; getRoot returns it, and it is not among the looked-up
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contractlibraryCount;

  @NonNull
  public final GridView contractlibraryGv;

  @NonNull
  public final ImageView contractlibraryHeaderArrow;

  @NonNull
  public final ImageView contractlibraryHeaderArrow1;

  @NonNull
  public final TextView contractlibraryHeaderHintTextview;

  @NonNull
  public final LinearLayout contractlibraryHeaderview;

  @NonNull
  public final EditText contractlibraryInput;

  /**
   * Typed as MyScrollView, so a view of another class under contractlibrary_scrollview makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MyScrollView contractlibraryScrollview;

  @NonNull
  public final RelativeLayout leftImages;

  /**
   * Only bind calls this, after every argument has been found, so no field needs a null check
   * later.
   */
  private ContractlibraryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contractlibraryCount, @NonNull GridView contractlibraryGv,
      @NonNull ImageView contractlibraryHeaderArrow,
      @NonNull ImageView contractlibraryHeaderArrow1,
      @NonNull TextView contractlibraryHeaderHintTextview,
      @NonNull LinearLayout contractlibraryHeaderview, @NonNull EditText contractlibraryInput,
      @NonNull MyScrollView contractlibraryScrollview, @NonNull RelativeLayout leftImages) {
    this.rootView = rootView;
    this.contractlibraryCount = contractlibraryCount;
    this.contractlibraryGv = contractlibraryGv;
    this.contractlibraryHeaderArrow = contractlibraryHeaderArrow;
    this.contractlibraryHeaderArrow1 = contractlibraryHeaderArrow1;
    this.contractlibraryHeaderHintTextview = contractlibraryHeaderHintTextview;
    this.contractlibraryHeaderview = contractlibraryHeaderview;
    this.contractlibraryInput = contractlibraryInput;
    this.contractlibraryScrollview = contractlibraryScrollview;
    this.leftImages = leftImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractlibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractlibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own top view; attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.activity_contractlibrary, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractlibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. Example: with
    // every view present except left_images, the lookups run through to the last one, and id
    // equals R.id.left_images at the throw.
    missingId: {
      id = R.id.contractlibrary_count;
      TextView contractlibraryCount = rootView.findViewById(id);
      if (contractlibraryCount == null) {
        break missingId;
      }

      id = R.id.contractlibrary_gv;
      GridView contractlibraryGv = rootView.findViewById(id);
      if (contractlibraryGv == null) {
        break missingId;
      }

      id = R.id.contractlibrary_header_arrow;
      ImageView contractlibraryHeaderArrow = rootView.findViewById(id);
      if (contractlibraryHeaderArrow == null) {
        break missingId;
      }

      id = R.id.contractlibrary_header_arrow1;
      ImageView contractlibraryHeaderArrow1 = rootView.findViewById(id);
      if (contractlibraryHeaderArrow1 == null) {
        break missingId;
      }

      id = R.id.contractlibrary_header_hint_textview;
      TextView contractlibraryHeaderHintTextview = rootView.findViewById(id);
      if (contractlibraryHeaderHintTextview == null) {
        break missingId;
      }

      id = R.id.contractlibrary_headerview;
      LinearLayout contractlibraryHeaderview = rootView.findViewById(id);
      if (contractlibraryHeaderview == null) {
        break missingId;
      }

      id = R.id.contractlibrary_input;
      EditText contractlibraryInput = rootView.findViewById(id);
      if (contractlibraryInput == null) {
        break missingId;
      }

      id = R.id.contractlibrary_scrollview;
      MyScrollView contractlibraryScrollview = rootView.findViewById(id);
      if (contractlibraryScrollview == null) {
        break missingId;
      }

      id = R.id.left_images;
      RelativeLayout leftImages = rootView.findViewById(id);
      if (leftImages == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException.
      return new ContractlibraryBinding((LinearLayout) rootView, contractlibraryCount,
          contractlibraryGv, contractlibraryHeaderArrow, contractlibraryHeaderArrow1,
          contractlibraryHeaderHintTextview, contractlibraryHeaderview, contractlibraryInput,
          contractlibraryScrollview, leftImages);
    }
    // Turns the integer id into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
