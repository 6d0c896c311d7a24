/*
 * Binds the activity_invoice_state layout to four required children, a text view, two buttons and
 * an image view, exposed as final fields. Each inflate overload builds the tree and calls bind.
 * bind checks each id in order and either returns a complete holder or throws a
 * NullPointerException carrying the resource name of the first missing id. getRoot hands back the
 * same LinearLayout that bind was given.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class InvoiceStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button history;

  @NonNull
  public final Button home;

  @NonNull
  public final ImageView image;

  private InvoiceStateBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull Button history, @NonNull Button home, @NonNull ImageView image) {
    this.rootView = rootView;
    this.content = content;
    this.history = history;
    this.home = home;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceStateBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the inflater drops the root's top-level layout_* attributes
    // because no parent can build params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call yields the layout's own root rather than the
    // parent. The optional attach is done manually below.
    View root = inflater.inflate(R.layout.activity_invoice_state, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceStateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mInvoiceStateContent;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mInvoiceStateHistory;
      // The generic lookup casts to Button at assignment, so a view with this id of another class
      // throws ClassCastException instead of breaking out.
      Button history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.mInvoiceStateHome;
      Button home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.mInvoiceStateImg;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. Any other root class throws ClassCastException after all
      // four lookups succeed.
      return new InvoiceStateBinding((LinearLayout) rootView, content, history, home, image);
    }
    // If the id names no resource, getResourceName throws Resources.NotFoundException in place
    // of the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with every view present except mInvoiceStateHome, the message names that id and
    // mInvoiceStateImg is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
