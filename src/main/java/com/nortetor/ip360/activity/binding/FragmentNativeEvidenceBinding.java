/*
 * Binds the native evidence fragment layout, a LinearLayout root holding a MainActionBar and a
 * ListView. The inflate methods build the layout and pass its root to bind. bind finds both views
 * by id and hands them, with the root, to the private constructor, or throws naming the first id
 * that is missing.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.MainActionBar;

public final class FragmentNativeEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainActionBar actionBar;

  @NonNull
  public final ListView evidenceList;

  /**
   * Parameters keep the layout id names, but the public fields expose them as actionBar and
   * evidenceList.
   */
  private FragmentNativeEvidenceBinding(@NonNull LinearLayout rootView,
      @NonNull MainActionBar actionbarNativeevidence, @NonNull ListView lvNativeevidence) {
    this.rootView = rootView;
    this.actionBar = actionbarNativeevidence;
    this.evidenceList = lvNativeevidence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNativeEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativeEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the returned root is the inflated LinearLayout that
    // bind later casts.
    View root = inflater.inflate(R.layout.fragment_native_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNativeEvidenceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id kept in "id".
    int id;
    missingId: {
      // The action bar is checked first, so when both views are absent the error names
      // actionbar_nativeevidence.
      id = R.id.actionbar_nativeevidence;
      MainActionBar actionbarNativeevidence = rootView.findViewById(id);
      if (actionbarNativeevidence == null) {
        break missingId;
      }

      id = R.id.lv_nativeevidence;
      ListView lvNativeevidence = rootView.findViewById(id);
      if (lvNativeevidence == null) {
        break missingId;
      }

      return new FragmentNativeEvidenceBinding((LinearLayout) rootView, actionbarNativeevidence,
          lvNativeevidence);
    }
    // Only reached through a break. The message gives the full resource name of the one id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
