/*
 * Binds the activity_evidence_confirm layout, whose root is a FrameLayout, to thirteen typed child
 * references held in final public fields. The inflate overloads create the tree and pass it to
 * bind. bind looks up each id in order and builds the holder only when all thirteen are found, and
 * the first missing id aborts with an exception naming it. Because every field is set once in the
 * private constructor, a binding always reflects the single tree it was bound from.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class EvidenceConfirmBinding implements ViewBinding {
  /**
   * The view handed to bind, stored after its cast to FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget class that carries this id satisfies the lookup, and no
   * cast can fail for it.
   */
  @NonNull
  public final View background1;

  @NonNull
  public final View background2;

  @NonNull
  public final TextView cancel;

  /**
   * Also a plain View, like both background fields, so bind checks only that it is present.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout listParent;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView require;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private EvidenceConfirmBinding(@NonNull FrameLayout rootView, @NonNull View background1,
      @NonNull View background2, @NonNull TextView cancel, @NonNull View line,
      @NonNull RecyclerView list, @NonNull LinearLayout listParent, @NonNull ImageView more,
      @NonNull TextView ok, @NonNull TextView price1, @NonNull TextView price2,
      @NonNull TextView require, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.background1 = background1;
    this.background2 = background2;
    this.cancel = cancel;
    this.line = line;
    this.list = list;
    this.listParent = listParent;
    this.more = more;
    this.ok = ok;
    this.price1 = price1;
    this.price2 = price2;
    this.require = require;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This narrows the return type from View to FrameLayout, so callers can use the root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static EvidenceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's top-level layout_* attributes have no parent to be
    // applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvidenceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root and not the parent.
    // Attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_evidence_confirm, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvidenceConfirmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mEvidenceConfirmBg1;
      // Declared as View, so the lookup needs no narrowing, and this step fails only when the id
      // is absent.
      View background1 = rootView.findViewById(id);
      if (background1 == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmBg2;
      View background2 = rootView.findViewById(id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmCancel;
      // From here on, the generic lookup narrows to the declared class at assignment. A view with
      // this id but of another class throws ClassCastException rather than breaking out.
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmLine;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmList;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmListParent;
      LinearLayout listParent = rootView.findViewById(id);
      if (listParent == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmMore;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmOk;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmPrice1;
      TextView price1 = rootView.findViewById(id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmPrice2;
      TextView price2 = rootView.findViewById(id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmRequire;
      TextView require = rootView.findViewById(id);
      if (require == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmT1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.mEvidenceConfirmT2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. A root of any other class throws ClassCastException after
      // all thirteen lookups have passed.
      return new EvidenceConfirmBinding((FrameLayout) rootView, background1, background2, cancel,
          line, list, listParent, more, ok, price1, price2, require, text1, text2);
    }
    // For example, if mEvidenceConfirmOk is missing, seven lookups have succeeded and id holds
    // R.id.mEvidenceConfirmOk. The five later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
