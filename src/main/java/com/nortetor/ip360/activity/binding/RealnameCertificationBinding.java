/*
 * Binds the six views of the activity_realname_certification layout under a LinearLayout root: a
 * button, two EditText inputs, an ImageView and two TextViews. inflate creates the layout and
 * passes it to bind, which finds each id in turn and throws with the name of the first missing id.
 * A returned instance therefore has no null fields.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class RealnameCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText etCardId;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvAccount;

  /**
   * Parameters keep the layout id names, such as btnVer, etCardid, tvMima and tvZhanghao, and are
   * stored under the public field names. As the assignments show, tvMima goes to tvPassword and
   * tvZhanghao goes to tvAccount.
   */
  private RealnameCertificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnVer,
      @NonNull EditText etCardid, @NonNull EditText etRealname, @NonNull ImageView ivFace,
      @NonNull TextView tvMima, @NonNull TextView tvZhanghao) {
    this.rootView = rootView;
    this.btnVerify = btnVer;
    this.etCardId = etCardid;
    this.etRealName = etRealname;
    this.ivFace = ivFace;
    this.tvPassword = tvMima;
    this.tvAccount = tvZhanghao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealnameCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealnameCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching afterwards needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_realname_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealnameCertificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_ver;
      Button btnVer = rootView.findViewById(id);
      if (btnVer == null) {
        break missingId;
      }

      id = R.id.et_cardid;
      EditText etCardid = rootView.findViewById(id);
      if (etCardid == null) {
        break missingId;
      }

      id = R.id.et_realname;
      EditText etRealname = rootView.findViewById(id);
      if (etRealname == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.tv_mima;
      TextView tvMima = rootView.findViewById(id);
      if (tvMima == null) {
        break missingId;
      }

      id = R.id.tv_zhanghao;
      TextView tvZhanghao = rootView.findViewById(id);
      if (tvZhanghao == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's top element to be a LinearLayout; otherwise
      // this throws ClassCastException even though every id was found.
      return new RealnameCertificationBinding((LinearLayout) rootView, btnVer, etCardid, etRealname,
          ivFace, tvMima, tvZhanghao);
    }
    // Runs only after a break, with id naming the failed lookup. For example, it is R.id.iv_face
    // when btn_ver, et_cardid and et_realname were found but iv_face was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
