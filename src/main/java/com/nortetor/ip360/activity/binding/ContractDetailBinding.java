/*
 * Holds typed references to the views of the activity_contractdetail layout, so callers never look
 * them up by hand. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by ID in a fixed order and calls the private constructor only once all
 * of them are present. The included top title is wrapped in its own TopTitleBinding2 rather than
 * kept as a plain view. Every field is final and set once, so a binding always reflects the tree
 * it was built from.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field is a
 * non-null view found under getRoot().
 */
public final class ContractDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView help;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView oldMoney;

  @NonNull
  public final TextView pageViews;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * A nested binding for the included title bar, not a View; its children are reached through this
   * object.
   */
  @NonNull
  public final TopTitleBinding2 topTitle;

  @NonNull
  public final TextView type;

  @NonNull
  public final WebView wv;

  private ContractDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView buy,
      @NonNull TextView help, @NonNull LinearLayout llBottom, @NonNull LinearLayout llTop,
      @NonNull TextView money, @NonNull TextView oldMoney, @NonNull TextView pageViews,
      @NonNull TextView text, @NonNull TextView title, @NonNull TopTitleBinding2 topTitle,
      @NonNull TextView type, @NonNull WebView wv) {
    this.rootView = rootView;
    this.buy = buy;
    this.help = help;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.money = money;
    this.oldMoney = oldMoney;
    this.pageViews = pageViews;
    this.text = text;
    this.title = title;
    this.topTitle = topTitle;
    this.type = type;
    this.wv = wv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is built without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching is requested. The parent is used only to create
    // layout params, and inflate returns the new root instead of the parent. The addView call
    // below does the attaching, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_contractdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first view
    // missing in this order. For example, if contractdetail_buy exists but contractdetail_help
    // does not, the error names help and the later IDs are never searched.
    missingId: {
      id = R.id.contractdetail_buy;
      TextView buy = rootView.findViewById(id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.contractdetail_help;
      TextView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.contractdetail_ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.contractdetail_ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.contractdetail_money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.contractdetail_oldmoney;
      TextView oldMoney = rootView.findViewById(id);
      if (oldMoney == null) {
        break missingId;
      }

      id = R.id.contractdetail_pageviews;
      TextView pageViews = rootView.findViewById(id);
      if (pageViews == null) {
        break missingId;
      }

      id = R.id.contractdetail_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.contractdetail_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.contractdetail_top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Built only after the include root has been found, so the nested bind is never handed a
      // null view.
      TopTitleBinding2 binding_topTitle = TopTitleBinding2.bind(topTitle);

      id = R.id.contractdetail_type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.contractdetail_wv;
      WebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Any other root class fails
      // here with ClassCastException instead of the missing-ID error.
      return new ContractDetailBinding((RelativeLayout) rootView, buy, help, llBottom, llTop, money,
          oldMoney, pageViews, text, title, binding_topTitle, type, wv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
