/*
 * Binds the views of the activity_entrust_veri_pass layout under a ConstraintLayout root: two
 * EditTexts, three TextViews, a plain View, and a title bar wrapped in its own
 * TopTitleWhiteBinding. The inflate overloads create the tree and pass its root to bind. bind
 * finds each id in order and throws, naming the first missing one, instead of returning a partial
 * binding.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class EntrustVeriPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText aPassEdit;

  @NonNull
  public final EditText passEdit;

  @NonNull
  public final TextView passAStrText;

  @NonNull
  public final View passAStrLine;

  @NonNull
  public final TextView passNextText;

  @NonNull
  public final TextView passStrText;

  /**
   * A nested binding rather than a raw view, built by passing the view found under id
   * mEnVeriPassTop to TopTitleWhiteBinding.bind.
   */
  @NonNull
  public final TopTitleWhiteBinding passTop;

  /**
   * Field names drop the mEnVeri prefix of the ids, so aPassEdit holds mEnVeriAPass, and passTop
   * holds the nested binding rather than the raw view.
   */
  private EntrustVeriPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText mEnVeriAPass, @NonNull EditText mEnVeriPass,
      @NonNull TextView mEnVeriPassAStr, @NonNull View mEnVeriPassAStrLine,
      @NonNull TextView mEnVeriPassNext, @NonNull TextView mEnVeriPassStr,
      @NonNull TopTitleWhiteBinding mEnVeriPassTop) {
    this.root = rootView;
    this.aPassEdit = mEnVeriAPass;
    this.passEdit = mEnVeriPass;
    this.passAStrText = mEnVeriPassAStr;
    this.passAStrLine = mEnVeriPassAStrLine;
    this.passNextText = mEnVeriPassNext;
    this.passStrText = mEnVeriPassStr;
    this.passTop = mEnVeriPassTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EntrustVeriPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrustVeriPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than the parent, and bind
    // then casts that root to ConstraintLayout; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_entrust_veri_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrustVeriPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mEnVeriAPass;
      EditText mEnVeriAPass = rootView.findViewById(R.id.mEnVeriAPass);
      if (mEnVeriAPass == null) {
        break missingId;
      }

      id = R.id.mEnVeriPass;
      EditText mEnVeriPass = rootView.findViewById(R.id.mEnVeriPass);
      if (mEnVeriPass == null) {
        break missingId;
      }

      id = R.id.mEnVeriPassAStr;
      TextView mEnVeriPassAStr = rootView.findViewById(R.id.mEnVeriPassAStr);
      if (mEnVeriPassAStr == null) {
        break missingId;
      }

      id = R.id.mEnVeriPassAStrLine;
      View mEnVeriPassAStrLine = rootView.findViewById(R.id.mEnVeriPassAStrLine);
      if (mEnVeriPassAStrLine == null) {
        break missingId;
      }

      id = R.id.mEnVeriPassNext;
      TextView mEnVeriPassNext = rootView.findViewById(R.id.mEnVeriPassNext);
      if (mEnVeriPassNext == null) {
        break missingId;
      }

      id = R.id.mEnVeriPassStr;
      TextView mEnVeriPassStr = rootView.findViewById(R.id.mEnVeriPassStr);
      if (mEnVeriPassStr == null) {
        break missingId;
      }

      id = R.id.mEnVeriPassTop;
      // Fetched as a plain View and checked for null before the nested bind, so an absent title
      // bar is reported here under mEnVeriPassTop; anything the nested bind throws for its own
      // contents passes through unchanged.
      View mEnVeriPassTop = rootView.findViewById(R.id.mEnVeriPassTop);
      if (mEnVeriPassTop == null) {
        break missingId;
      }
      TopTitleWhiteBinding binding_mEnVeriPassTop = TopTitleWhiteBinding.bind(mEnVeriPassTop);

      return new EntrustVeriPassBinding((ConstraintLayout) rootView, mEnVeriAPass, mEnVeriPass,
          mEnVeriPassAStr, mEnVeriPassAStrLine, mEnVeriPassNext, mEnVeriPassStr,
          binding_mEnVeriPassTop);
    }
    // Reached only by a break, with id holding the first id whose lookup failed. For example, if
    // that TextView is absent, id is R.id.mEnVeriPassNext and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
