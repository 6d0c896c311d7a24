/*
 * Holds the views of one item_choose_evidence row under a LinearLayout root: an icon, a checkbox,
 * title and time text, and two container layouts. inflate creates the row, adds it to a parent if
 * asked, and hands it to bind. bind can also be called directly on a view inflated elsewhere. The
 * binding is built only if all six children are present.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ItemChooseEvidenceBinding implements ViewBinding {
  /**
   * This is the same view bind received; getRoot returns it, and each child search starts from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChooseEvidenceIcon;

  @NonNull
  public final LinearLayout itemChooseEvidenceLl;

  @NonNull
  public final CheckBox itemChooseEvidenceRb;

  @NonNull
  public final RelativeLayout itemChooseEvidenceRl;

  @NonNull
  public final TextView itemChooseEvidenceTime;

  @NonNull
  public final TextView itemChooseEvidenceTitle;

  private ItemChooseEvidenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChooseEvidenceIcon, @NonNull LinearLayout itemChooseEvidenceLl,
      @NonNull CheckBox itemChooseEvidenceRb, @NonNull RelativeLayout itemChooseEvidenceRl,
      @NonNull TextView itemChooseEvidenceTime, @NonNull TextView itemChooseEvidenceTitle) {
    this.rootView = rootView;
    this.itemChooseEvidenceIcon = itemChooseEvidenceIcon;
    this.itemChooseEvidenceLl = itemChooseEvidenceLl;
    this.itemChooseEvidenceRb = itemChooseEvidenceRb;
    this.itemChooseEvidenceRl = itemChooseEvidenceRl;
    this.itemChooseEvidenceTime = itemChooseEvidenceTime;
    this.itemChooseEvidenceTitle = itemChooseEvidenceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row's own root instead of parent, while a given
    // parent still shapes its layout params; addView then attaches the row explicitly. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_choose_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseEvidenceBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order and stop at the first null. Because id is assigned before
    // each lookup, it still holds the failing id when control leaves the block. For example, if
    // both item_choose_evidence_rb and item_choose_evidence_time are missing, only
    // item_choose_evidence_rb is reported.
    missingId: {
      id = R.id.item_choose_evidence_icon;
      ImageView itemChooseEvidenceIcon = rootView.findViewById(id);
      if (itemChooseEvidenceIcon == null) {
        break missingId;
      }

      id = R.id.item_choose_evidence_ll;
      LinearLayout itemChooseEvidenceLl = rootView.findViewById(id);
      if (itemChooseEvidenceLl == null) {
        break missingId;
      }

      id = R.id.item_choose_evidence_rb;
      CheckBox itemChooseEvidenceRb = rootView.findViewById(id);
      if (itemChooseEvidenceRb == null) {
        break missingId;
      }

      id = R.id.item_choose_evidence_rl;
      RelativeLayout itemChooseEvidenceRl = rootView.findViewById(id);
      if (itemChooseEvidenceRl == null) {
        break missingId;
      }

      id = R.id.item_choose_evidence_time;
      TextView itemChooseEvidenceTime = rootView.findViewById(id);
      if (itemChooseEvidenceTime == null) {
        break missingId;
      }

      id = R.id.item_choose_evidence_title;
      TextView itemChooseEvidenceTitle = rootView.findViewById(id);
      if (itemChooseEvidenceTitle == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ItemChooseEvidenceBinding((LinearLayout) rootView, itemChooseEvidenceIcon,
          itemChooseEvidenceLl, itemChooseEvidenceRb, itemChooseEvidenceRl, itemChooseEvidenceTime,
          itemChooseEvidenceTitle);
    }
    // This runs only after a break. It turns the numeric id into its package:type/entry resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
