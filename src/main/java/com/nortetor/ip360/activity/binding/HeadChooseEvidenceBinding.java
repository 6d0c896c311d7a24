/*
 * Binds the head_choose_evidence layout, a RelativeLayout holding a search text field and a search
 * icon, to typed fields. bind checks the text field first and the icon second, and throws with the
 * name of the first one absent. inflate creates the tree from that layout and routes it through
 * the same bind, so both paths enforce the same checks.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nortetor.ip360.activity.R;

public final class HeadChooseEvidenceBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * Text field found under id et_find_evidence; it is the first view bind requires.
   */
  @androidx.annotation.NonNull
  public final EditText searchEditText;

  @androidx.annotation.NonNull
  public final ImageView searchIcon;

  private HeadChooseEvidenceBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull EditText etFindEvidence, @androidx.annotation.NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.searchEditText = etFindEvidence;
    this.searchIcon = ivSearch;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static HeadChooseEvidenceBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaving the block early means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.et_find_evidence;
      EditText etFindEvidence = rootView.findViewById(id);
      if (etFindEvidence == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // bind accepts any View, but only a RelativeLayout root gets past this cast.
      return new HeadChooseEvidenceBinding((RelativeLayout) rootView, etFindEvidence, ivSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static HeadChooseEvidenceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HeadChooseEvidenceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind expects. Passing true here would hand the parent to bind instead.
    View root = inflater.inflate(R.layout.head_choose_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
