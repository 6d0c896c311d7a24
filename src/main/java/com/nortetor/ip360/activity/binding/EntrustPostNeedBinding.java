/*
 * Binds the layout activity_entrust_post_need, exposing a Button, an EditText and a TextView under
 * field names without the m prefix their ids carry. Instances come only from bind, called directly
 * or through inflate. bind checks the three ids in order and throws on the first one that is
 * absent.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * {@link ViewBinding} for {@link R.layout#activity_entrust_post_need}
 */
public final class EntrustPostNeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button postNeedCommit;

  @NonNull
  public final EditText postNeedContent;

  @NonNull
  public final TextView postNeedNum;

  /**
   * Arguments arrive in the order bind looks them up, and each is stored unchanged in the field
   * with the matching name.
   */
  private EntrustPostNeedBinding(@NonNull LinearLayout root, @NonNull Button mPostNeedCommit,
      @NonNull EditText mPostNeedContent, @NonNull TextView mPostNeedNum) {
    this.root = root;
    this.postNeedCommit = mPostNeedCommit;
    this.postNeedContent = mPostNeedContent;
    this.postNeedNum = mPostNeedNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EntrustPostNeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so this overload can never attach; the
    // caller adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrustPostNeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entrust_post_need, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrustPostNeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mPostNeedCommit;
      Button postNeedCommit = rootView.findViewById(id);
      if (postNeedCommit == null) {
        break missingId;
      }

      id = R.id.mPostNeedContent;
      EditText postNeedContent = rootView.findViewById(id);
      if (postNeedContent == null) {
        break missingId;
      }

      id = R.id.mPostNeedNum;
      TextView postNeedNum = rootView.findViewById(id);
      if (postNeedNum == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires rootView to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new EntrustPostNeedBinding((LinearLayout) rootView, postNeedCommit, postNeedContent,
          postNeedNum);
    }
    // getResourceName turns the id back into a name for the message. It throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
