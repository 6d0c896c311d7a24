/*
 * Binds the layout web_search_item, holding its LinearLayout root, an ImageView and a TextView.
 * bind looks up the two children in order and returns an instance only if both exist, otherwise
 * throwing with the first missing id. inflate creates the tree and delegates to bind.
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
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * {@link ViewBinding} for {@link R.layout#web_search_item}
 */
public final class WebSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView webHistoryItemLine;

  @NonNull
  public final TextView webHistoryItemTv;

  private WebSearchItemBinding(@NonNull LinearLayout root, @NonNull ImageView webHistoryItemLine,
      @NonNull TextView webHistoryItemTv) {
    this.root = root;
    this.webHistoryItemLine = webHistoryItemLine;
    this.webHistoryItemTv = webHistoryItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own LinearLayout root, which bind
    // casts; parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.web_search_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.web_history_item_line;
      ImageView webHistoryItemLine = rootView.findViewById(id);
      if (webHistoryItemLine == null) {
        break missingId;
      }

      id = R.id.web_history_item_tv;
      TextView webHistoryItemTv = rootView.findViewById(id);
      if (webHistoryItemTv == null) {
        break missingId;
      }

      // Both lookups succeeded; rootView must be a LinearLayout or the cast throws
      // ClassCastException.
      return new WebSearchItemBinding((LinearLayout) rootView, webHistoryItemLine,
          webHistoryItemTv);
    }
    // Reached only through a break, so the name printed is web_history_item_line or
    // web_history_item_tv, whichever was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
