/*
 * Binds the xrefreshview_header layout to typed fields. It has a RelativeLayout root that holds an
 * inner RelativeLayout, two ImageViews and a hint TextView. bind looks up the children by id and
 * throws a NullPointerException naming the first one that is absent. headerContent is taken from
 * the root itself, not found by id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class XrefreshviewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout leftImages;

  @NonNull
  public final ImageView headerArrow;

  @NonNull
  public final ImageView headerArrow1;

  @NonNull
  public final RelativeLayout headerContent;

  @NonNull
  public final TextView headerHintText;

  private XrefreshviewHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout leftImages, @NonNull ImageView headerArrow,
      @NonNull ImageView headerArrow1, @NonNull RelativeLayout headerContent,
      @NonNull TextView headerHintText) {
    this.root = rootView;
    this.leftImages = leftImages;
    this.headerArrow = headerArrow;
    this.headerArrow1 = headerArrow1;
    this.headerContent = headerContent;
    this.headerHintText = headerHintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static XrefreshviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XrefreshviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, so a null parent with attachToParent true
    // fails there. A later bind failure leaves the root attached.
    View root = inflater.inflate(R.layout.xrefreshview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XrefreshviewHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // Lookups run left_images, the arrow, arrow1, then the hint text. If both arrows are missing,
    // the message names xrefreshview_header_arrow, and the later ids are not checked.
    missingId: {
      id = R.id.left_images;
      RelativeLayout leftImages = rootView.findViewById(id);
      if (leftImages == null) {
        break missingId;
      }

      id = R.id.xrefreshview_header_arrow;
      ImageView headerArrow = rootView.findViewById(id);
      if (headerArrow == null) {
        break missingId;
      }

      id = R.id.xrefreshview_header_arrow1;
      ImageView headerArrow1 = rootView.findViewById(id);
      if (headerArrow1 == null) {
        break missingId;
      }

      // headerContent is the root cast, not a lookup, so it is the object getRoot returns. The
      // cast comes before the hint-text lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if that text is missing.
      RelativeLayout headerContent = (RelativeLayout) rootView;

      id = R.id.xrefreshview_header_hint_textview;
      TextView headerHintText = rootView.findViewById(id);
      if (headerHintText == null) {
        break missingId;
      }

      // The repeated cast cannot fail here, because the same object already passed it for
      // headerContent.
      return new XrefreshviewHeaderBinding((RelativeLayout) rootView, leftImages, headerArrow,
          headerArrow1, headerContent, headerHintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
