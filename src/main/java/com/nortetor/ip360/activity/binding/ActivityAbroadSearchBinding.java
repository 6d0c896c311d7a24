/*
 * Wraps an inflated search screen layout with a LinearLayout root and holds a typed reference to
 * each of thirteen child views plus a nested title bar binding. Callers either inflate the layout
 * through one of the two inflate factories or pass an existing view tree to bind. Both paths end
 * in bind, which looks up every required id in a fixed order and passes the results to the private
 * constructor. The first id with no view stops the lookup and raises a NullPointerException naming
 * that id, so no instance ever holds a missing view.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityAbroadSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout abroadList;

  @NonNull
  public final LinearLayout desc;

  @NonNull
  public final LinearLayout hot;

  @NonNull
  public final RelativeLayout historyLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView hotList;

  /**
   * Not a view but a binding of the subtree found under R.id.title, built in bind from that
   * subtree.
   */
  @NonNull
  public final TopTitleWhiteBinding titleBar;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final TextView descText;

  /**
   * Found under R.id.v_line as a plain View, since bind asks for no narrower type.
   */
  @NonNull
  public final View divider;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null; the
   * arguments arrive in field order.
   */
  private ActivityAbroadSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView ivClear, @NonNull ImageView ivScan, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llAbroadList, @NonNull LinearLayout llDesc, @NonNull LinearLayout llHot,
      @NonNull RelativeLayout rlHistory, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvHot, @NonNull TopTitleWhiteBinding title,
      @NonNull TextView tvClearHistory, @NonNull TextView tvDesc, @NonNull View vLine) {
    this.root = rootView;
    this.searchEdit = editText;
    this.clearIcon = ivClear;
    this.scanIcon = ivScan;
    this.searchIcon = ivSearch;
    this.abroadList = llAbroadList;
    this.desc = llDesc;
    this.hot = llHot;
    this.historyLayout = rlHistory;
    this.historyList = rvHistory;
    this.hotList = rvHot;
    this.titleBar = title;
    this.clearHistory = tvClearHistory;
    this.descText = tvDesc;
    this.divider = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAbroadSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbroadSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the root
    // without attaching it; the root is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.activity_abroad_search, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbroadSearchBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block and is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call while id still
    // holds the id that was just tried.
    missingId: {
      id = R.id.edit_Text;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView scanIcon = rootView.findViewById(id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ll_abroad_list;
      LinearLayout abroadList = rootView.findViewById(id);
      if (abroadList == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ll_hot;
      LinearLayout hot = rootView.findViewById(id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView hotList = rootView.findViewById(id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because this subtree is wrapped by its own binding class rather
      // than used as a single widget.
      View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }
      TopTitleWhiteBinding titleBar = TopTitleWhiteBinding.bind(titleBarView);

      id = R.id.tv_clear_history;
      TextView clearHistory = rootView.findViewById(id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with a
      // ClassCastException after every lookup has passed.
      return new ActivityAbroadSearchBinding((LinearLayout) rootView, searchEdit, clearIcon,
          scanIcon, searchIcon, abroadList, desc, hot, historyLayout, historyList, hotList,
          titleBar, clearHistory, descText, divider);
    }
    // Reached only by a break, so id names the first missing view. For example, when the edit text
    // and clear icon exist but the scan icon does not, id is R.id.iv_scan, and getResourceName
    // turns it into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
