/*
 * Inflates activity_content and holds typed references to its LinearLayout root and ten views: a
 * start button and image, a text, an inner LinearLayout and six radio buttons. Each inflate
 * overload ends in bind(), which looks the views up in a fixed order and throws on the first one
 * absent, so a binding is never built with a null field.
 */
package com.calronix.fuzhu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calronix.fuzhu.R;

/** Binds activity_content. */
public final class ActivityContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvDdlj;

  /**
   * Typed as LinearLayout, so if ll_qhxl is declared as another view type, the assignment in
   * bind() throws ClassCastException rather than returning null.
   */
  @NonNull
  public final LinearLayout llQhxl;

  /**
   * Each of radio1 to radio6 is its own field bound to the id of the same name; nothing here
   * groups them or tracks which one is checked.
   */
  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioButton radio5;

  @NonNull
  public final RadioButton radio6;

  /**
   * The parameters follow the order in which bind() finds the views; keep both in step when a view
   * is added, since six arguments are RadioButtons and a swapped pair would still compile.
   */
  private ActivityContentBinding(@NonNull LinearLayout root, @NonNull Button startBtn, @NonNull ImageView ivStart, @NonNull TextView tvDdlj, @NonNull LinearLayout llQhxl, @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3, @NonNull RadioButton radio4, @NonNull RadioButton radio5, @NonNull RadioButton radio6) {
    this.root = root;
    this.startBtn = startBtn;
    this.ivStart = ivStart;
    this.tvDdlj = tvDdlj;
    this.llQhxl = llQhxl;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.radio6 = radio6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind() searches the layout's own root; when attachToParent is true
    // the view is added to parent afterwards, with layout params still taken from parent.
    View root = inflater.inflate(R.layout.activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one is reported by its id name. */
  @NonNull
  public static ActivityContentBinding bind(@NonNull View root) {
    // Lookups run in field order, so when several views are missing only the first one, start_btn
    // before iv_start and so on, is named in the exception.
    Button startBtn = root.findViewById(R.id.start_btn);
    if (startBtn == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.start_btn));
    }
    ImageView ivStart = root.findViewById(R.id.iv_start);
    if (ivStart == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.iv_start));
    }
    TextView tvDdlj = root.findViewById(R.id.tv_ddlj);
    if (tvDdlj == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_ddlj));
    }
    LinearLayout llQhxl = root.findViewById(R.id.ll_qhxl);
    if (llQhxl == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ll_qhxl));
    }
    // getResourceName gives the full id name, so a missing radio1 is reported in the form
    // package:id/radio1 rather than as a bare number.
    RadioButton radio1 = root.findViewById(R.id.radio1);
    if (radio1 == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.radio1));
    }
    RadioButton radio2 = root.findViewById(R.id.radio2);
    if (radio2 == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.radio2));
    }
    RadioButton radio3 = root.findViewById(R.id.radio3);
    if (radio3 == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.radio3));
    }
    RadioButton radio4 = root.findViewById(R.id.radio4);
    if (radio4 == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.radio4));
    }
    RadioButton radio5 = root.findViewById(R.id.radio5);
    if (radio5 == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.radio5));
    }
    RadioButton radio6 = root.findViewById(R.id.radio6);
    if (radio6 == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.radio6));
    }
    // The root is cast to LinearLayout, so this throws ClassCastException if activity_content's
    // top view becomes another type.
    return new ActivityContentBinding((LinearLayout) root, startBtn, ivStart, tvDdlj, llQhxl, radio1, radio2, radio3, radio4, radio5, radio6);
  }
}
