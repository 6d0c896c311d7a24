/*
 * Holds typed references to the five child views of the activity_bind_wechat layout, whose root
 * must be a LinearLayout. Both inflate overloads inflate that layout and pass its root to bind,
 * which finds each child by ID and only then calls the private constructor, so an instance exists
 * only when every view was found. Callers keep the returned object and read its public final
 * fields rather than searching the view tree again.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class BindWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindWechat;

  @NonNull
  public final LinearLayout llWechatInfo;

  @NonNull
  public final TextView tvNoWxAccount;

  @NonNull
  public final TextView tvWxNickname;

  @NonNull
  public final FrameLayout wechatNickname;

  private BindWechatBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindWechat,
      @NonNull LinearLayout llWechatInfo, @NonNull TextView tvNoWxAccount,
      @NonNull TextView tvWxNickname, @NonNull FrameLayout wechatNickname) {
    this.rootView = rootView;
    this.btnBindWechat = btnBindWechat;
    this.llWechatInfo = llWechatInfo;
    this.tvNoWxAccount = tvNoWxAccount;
    this.tvWxNickname = tvWxNickname;
    this.wechatNickname = wechatNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and the caller
    // must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is always done by the addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindWechatBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still holds the ID of the view that was not
      // found.
      id = R.id.btn_bind_wechat;
      Button btnBindWechat = rootView.findViewById(id);
      if (btnBindWechat == null) {
        break missingId;
      }

      id = R.id.ll_wechat_info;
      LinearLayout llWechatInfo = rootView.findViewById(id);
      if (llWechatInfo == null) {
        break missingId;
      }

      id = R.id.tv_no_wx_account;
      TextView tvNoWxAccount = rootView.findViewById(id);
      if (tvNoWxAccount == null) {
        break missingId;
      }

      id = R.id.tv_wx_nickname;
      TextView tvWxNickname = rootView.findViewById(id);
      if (tvWxNickname == null) {
        break missingId;
      }

      id = R.id.wechat_nickname;
      FrameLayout wechatNickname = rootView.findViewById(id);
      if (wechatNickname == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root of another class ends in
      // ClassCastException, not in the missing-view message.
      return new BindWechatBinding((LinearLayout) rootView, btnBindWechat, llWechatInfo,
          tvNoWxAccount, tvWxNickname, wechatNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
