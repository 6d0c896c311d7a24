package com.calronix.fuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calronix.fuzhu.R;

/** Binds activity_search_result. */
public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView list;

  private ActivitySearchResultBinding(@NonNull LinearLayout root, @NonNull RecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one is reported by its id name. */
  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View root) {
    RecyclerView list = root.findViewById(R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.list));
    }
    return new ActivitySearchResultBinding((LinearLayout) root, list);
  }
}
