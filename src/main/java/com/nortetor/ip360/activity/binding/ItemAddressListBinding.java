/*
 * Wraps the views of the item_address_list layout in one object: a LinearLayout root and twelve
 * required children, each in its own final field. inflate creates the layout and passes it to
 * bind. bind looks up each child by ID and either builds the holder or throws, naming the first ID
 * it cannot find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * Only bind calls the private constructor, and bind checks every lookup, so all twelve public
 * fields are non-null for the object's lifetime.
 */
public final class ItemAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView code;

  /**
   * Typed as plain View, so any view class found under mAddressItemCodeLine is accepted; spaceLine
   * works the same way for mAddressSpaceLine.
   */
  @NonNull
  public final View codeLine;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView name;

  /**
   * Despite its name, this is a ConstraintLayout child found under mAddressItemParent. It is
   * neither the root nor the ViewGroup passed to inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView selectStr;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ImageView update;

  @NonNull
  public final View spaceLine;

  private ItemAddressListBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
                                 @NonNull TextView code, @NonNull View codeLine,
                                 @NonNull TextView delete, @NonNull TextView name,
                                 @NonNull ConstraintLayout parent, @NonNull TextView phone,
                                 @NonNull ImageView selectImg, @NonNull TextView selectStr,
                                 @NonNull TextView tag, @NonNull ImageView update,
                                 @NonNull View spaceLine) {
    this.rootView = rootView;
    this.address = address;
    this.code = code;
    this.codeLine = codeLine;
    this.delete = delete;
    this.name = name;
    this.parent = parent;
    this.phone = phone;
    this.selectImg = selectImg;
    this.selectStr = selectStr;
    this.tag = tag;
    this.update = update;
    this.spaceLine = spaceLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so that the inflated root, not the parent, reaches bind.
   * When attachToParent is true, parent must be non-null because the root is then added with
   * addView.
   */
  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be this layout's LinearLayout root. Any other root class fails at the
   * cast, and only after all twelve children have been found.
   */
  @NonNull
  public static ItemAddressListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, so with both mAddressItemCode and
      // mAddressItemTag missing, only mAddressItemCode is reported.
      id = R.id.mAddressItemAddress;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.mAddressItemCode;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.mAddressItemCodeLine;
      View codeLine = rootView.findViewById(id);
      if (codeLine == null) {
        break missingId;
      }

      id = R.id.mAddressItemDelete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.mAddressItemName;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.mAddressItemParent;
      ConstraintLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.mAddressItemPhone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.mAddressItemSelectImg;
      ImageView selectImg = rootView.findViewById(id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.mAddressItemSelectStr;
      TextView selectStr = rootView.findViewById(id);
      if (selectStr == null) {
        break missingId;
      }

      id = R.id.mAddressItemTag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.mAddressItemUpdate;
      ImageView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      id = R.id.mAddressSpaceLine;
      View spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      return new ItemAddressListBinding((LinearLayout) rootView, address, code, codeLine, delete,
          name, parent, phone, selectImg, selectStr, tag, update, spaceLine);
    }
    // Builds the message from the full resource name of the ID that failed, not from its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
