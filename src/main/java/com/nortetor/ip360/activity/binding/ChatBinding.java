/*
 * Binds the activity_chat layout to its ten required child views and keeps them in final public
 * fields for the screen's code. One of these is the view with id title, which is wrapped in its
 * own TopTitle2Binding. The inflate overloads produce the view tree and delegate to bind, so the
 * same checks run whether the tree was just inflated or built elsewhere. bind walks the ids in a
 * fixed order and throws at the first missing one, so a partly filled binding is never returned.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetor.ip360.activity.R;

public final class ChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout llChat1;

  @NonNull
  public final LinearLayout llChat2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * A nested binding made by TopTitle2Binding.bind from the view with id title, created only after
   * that view is confirmed present.
   */
  @NonNull
  public final TopTitle2Binding title;

  @NonNull
  public final TextView tvChatStop;

  @NonNull
  public final TextView tvClearChat;

  private ChatBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView ivSend, @NonNull ImageView ivSound, @NonNull LinearLayout llChat1,
      @NonNull LinearLayout llChat2, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TopTitle2Binding title,
      @NonNull TextView tvChatStop, @NonNull TextView tvClearChat) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivSend = ivSend;
    this.ivSound = ivSound;
    this.llChat1 = llChat1;
    this.llChat2 = llChat2;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.title = title;
    this.tvChatStop = tvChatStop;
    this.tvClearChat = tvClearChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has nothing to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, not the
    // parent. The manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editText;
      // The generic findViewById casts to the declared type at assignment. A view with this id but
      // another class throws ClassCastException instead of breaking out.
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = rootView.findViewById(id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ll_chat_1;
      LinearLayout llChat1 = rootView.findViewById(id);
      if (llChat1 == null) {
        break missingId;
      }

      id = R.id.ll_chat_2;
      LinearLayout llChat2 = rootView.findViewById(id);
      if (llChat2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      // Nothing here catches an exception it throws, so that exception leaves ChatBinding.bind.
      TopTitle2Binding binding_title = TopTitle2Binding.bind(title);

      id = R.id.tv_chat_stop;
      TextView tvChatStop = rootView.findViewById(id);
      if (tvChatStop == null) {
        break missingId;
      }

      id = R.id.tv_clear_chat;
      TextView tvClearChat = rootView.findViewById(id);
      if (tvClearChat == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of another class fails with ClassCastException
      // after every lookup has succeeded.
      return new ChatBinding((LinearLayout) rootView, editText, ivSend, ivSound, llChat1, llChat2,
          recyclerView, smartRefreshLayout, binding_title, tvChatStop, tvClearChat);
    }
    // For example, if iv_sound is absent, id still holds R.id.iv_sound when the break lands here.
    // The message then names that id, and the seven later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
