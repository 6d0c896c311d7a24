/*
 * Binds the activity_commitmsg layout to typed fields, so an activity or fragment can reach its
 * buttons, text inputs, images and containers without its own findViewById calls. The inflate
 * overloads build the hierarchy from R.layout.activity_commitmsg and pass it to bind, or a caller
 * can call bind directly on a view it has already inflated. bind resolves each id once and stops
 * at the first id it cannot find, throwing a NullPointerException that names it. Only when every
 * lookup succeeds does it build the object, so each public field is non-null and final for the
 * life of the instance.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class ActivityCommitmsgBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot. bind fills it by casting the bound view, so
   * that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etCarsidLingqu;

  @NonNull
  public final EditText etCurrloc;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFenshu;

  @NonNull
  public final EditText etHuji;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNameLingqu;

  @NonNull
  public final EditText etPhonenum;

  @NonNull
  public final ImageView ivShuxian1;

  @NonNull
  public final ImageView ivShuxian2;

  @NonNull
  public final ImageView ivShuxian3;

  /**
   * Typed as plain View, so the layout may put this id on any view class without causing a cast
   * failure in bind.
   */
  @NonNull
  public final View lineAboveCurrloc;

  @NonNull
  public final RelativeLayout rlGongzhengchu;

  @NonNull
  public final RelativeLayout rlGzcLoc;

  /**
   * Declared as LinearLayout, unlike the other rl fields. bind's assignment from findViewById
   * throws ClassCastException if the layout puts this id on a RelativeLayout or any other
   * non-LinearLayout view.
   */
  @NonNull
  public final LinearLayout rlHuji;

  @NonNull
  public final RelativeLayout rlLingquren;

  @NonNull
  public final TextView tvCardid;

  @NonNull
  public final TextView tvCardidShenqing;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCurrloc;

  @NonNull
  public final TextView tvFenshu;

  @NonNull
  public final TextView tvGongzhengchu;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameShenqing;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvZhengju;

  /**
   * Private, so bind is the only way to get an instance, and every argument is a non-null view
   * found under the same root.
   */
  private ActivityCommitmsgBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etCarsidLingqu, @NonNull EditText etCurrloc, @NonNull EditText etEmail,
      @NonNull EditText etFenshu, @NonNull EditText etHuji, @NonNull EditText etName,
      @NonNull EditText etNameLingqu, @NonNull EditText etPhonenum, @NonNull ImageView ivShuxian1,
      @NonNull ImageView ivShuxian2, @NonNull ImageView ivShuxian3, @NonNull View lineAboveCurrloc,
      @NonNull RelativeLayout rlGongzhengchu, @NonNull RelativeLayout rlGzcLoc,
      @NonNull LinearLayout rlHuji, @NonNull RelativeLayout rlLingquren, @NonNull TextView tvCardid,
      @NonNull TextView tvCardidShenqing, @NonNull TextView tvCityName,
      @NonNull TextView tvCurrloc, @NonNull TextView tvFenshu, @NonNull TextView tvGongzhengchu,
      @NonNull TextView tvName, @NonNull TextView tvNameShenqing, @NonNull TextView tvReceiver,
      @NonNull TextView tvZhengju) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etCarsidLingqu = etCarsidLingqu;
    this.etCurrloc = etCurrloc;
    this.etEmail = etEmail;
    this.etFenshu = etFenshu;
    this.etHuji = etHuji;
    this.etName = etName;
    this.etNameLingqu = etNameLingqu;
    this.etPhonenum = etPhonenum;
    this.ivShuxian1 = ivShuxian1;
    this.ivShuxian2 = ivShuxian2;
    this.ivShuxian3 = ivShuxian3;
    this.lineAboveCurrloc = lineAboveCurrloc;
    this.rlGongzhengchu = rlGongzhengchu;
    this.rlGzcLoc = rlGzcLoc;
    this.rlHuji = rlHuji;
    this.rlLingquren = rlLingquren;
    this.tvCardid = tvCardid;
    this.tvCardidShenqing = tvCardidShenqing;
    this.tvCityName = tvCityName;
    this.tvCurrloc = tvCurrloc;
    this.tvFenshu = tvFenshu;
    this.tvGongzhengchu = tvGongzhengchu;
    this.tvName = tvName;
    this.tvNameShenqing = tvNameShenqing;
    this.tvReceiver = tvReceiver;
    this.tvZhengju = tvZhengju;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers can use layout-specific methods
   * without a cast. It is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
   * container. Use the three-argument form when the result will go into a known ViewGroup.
   */
  @NonNull
  public static ActivityCommitmsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommitmsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies LayoutParams. With true, inflate
    // would return parent instead of the new root, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_commitmsg, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true an absent view throws only after the
    // root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCommitmsgBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed. A full pass returns from inside the block and never
    // reaches that code.
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, if
      // et_email and tv_name are both absent, btn_commit, et_carsid_lingqu and et_currloc are
      // found, the break happens at et_email, and only et_email is named in the message.
      id = R.id.btn_commit;
      // findViewById searches rootView and all its descendants, and the assignment casts the
      // result to Button. A view with this id of another class therefore throws ClassCastException
      // rather than being reported as missing.
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_carsid_lingqu;
      EditText etCarsidLingqu = rootView.findViewById(id);
      if (etCarsidLingqu == null) {
        break missingId;
      }

      id = R.id.et_currloc;
      EditText etCurrloc = rootView.findViewById(id);
      if (etCurrloc == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_fenshu;
      EditText etFenshu = rootView.findViewById(id);
      if (etFenshu == null) {
        break missingId;
      }

      id = R.id.et_huji;
      EditText etHuji = rootView.findViewById(id);
      if (etHuji == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_name_lingqu;
      EditText etNameLingqu = rootView.findViewById(id);
      if (etNameLingqu == null) {
        break missingId;
      }

      id = R.id.et_phonenum;
      EditText etPhonenum = rootView.findViewById(id);
      if (etPhonenum == null) {
        break missingId;
      }

      id = R.id.iv_shuxian1;
      ImageView ivShuxian1 = rootView.findViewById(id);
      if (ivShuxian1 == null) {
        break missingId;
      }

      id = R.id.iv_shuxian2;
      ImageView ivShuxian2 = rootView.findViewById(id);
      if (ivShuxian2 == null) {
        break missingId;
      }

      id = R.id.iv_shuxian3;
      ImageView ivShuxian3 = rootView.findViewById(id);
      if (ivShuxian3 == null) {
        break missingId;
      }

      id = R.id.line_above_currloc;
      View lineAboveCurrloc = rootView.findViewById(id);
      if (lineAboveCurrloc == null) {
        break missingId;
      }

      id = R.id.rl_gongzhengchu;
      RelativeLayout rlGongzhengchu = rootView.findViewById(id);
      if (rlGongzhengchu == null) {
        break missingId;
      }

      id = R.id.rl_gzc_loc;
      RelativeLayout rlGzcLoc = rootView.findViewById(id);
      if (rlGzcLoc == null) {
        break missingId;
      }

      id = R.id.rl_huji;
      LinearLayout rlHuji = rootView.findViewById(id);
      if (rlHuji == null) {
        break missingId;
      }

      id = R.id.rl_lingquren;
      RelativeLayout rlLingquren = rootView.findViewById(id);
      if (rlLingquren == null) {
        break missingId;
      }

      id = R.id.tv_cardid;
      TextView tvCardid = rootView.findViewById(id);
      if (tvCardid == null) {
        break missingId;
      }

      id = R.id.tv_cardid_shenqing;
      TextView tvCardidShenqing = rootView.findViewById(id);
      if (tvCardidShenqing == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_currloc;
      TextView tvCurrloc = rootView.findViewById(id);
      if (tvCurrloc == null) {
        break missingId;
      }

      id = R.id.tv_fenshu;
      TextView tvFenshu = rootView.findViewById(id);
      if (tvFenshu == null) {
        break missingId;
      }

      id = R.id.tv_gongzhengchu;
      TextView tvGongzhengchu = rootView.findViewById(id);
      if (tvGongzhengchu == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_shenqing;
      TextView tvNameShenqing = rootView.findViewById(id);
      if (tvNameShenqing == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_zhengju;
      TextView tvZhengju = rootView.findViewById(id);
      if (tvZhengju == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed. A root that is not a LinearLayout still throws
      // ClassCastException here.
      return new ActivityCommitmsgBinding((LinearLayout) rootView, btnCommit, etCarsidLingqu,
          etCurrloc, etEmail, etFenshu, etHuji, etName, etNameLingqu, etPhonenum, ivShuxian1,
          ivShuxian2, ivShuxian3, lineAboveCurrloc, rlGongzhengchu, rlGzcLoc, rlHuji, rlLingquren,
          tvCardid, tvCardidShenqing, tvCityName, tvCurrloc, tvFenshu, tvGongzhengchu, tvName,
          tvNameShenqing, tvReceiver, tvZhengju);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if the id is not among the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is built on this path, so callers never receive an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
