/*
 * Gives callers typed, final references to the views of the activity_home layout, so they never
 * cast or search the view tree themselves. Construction runs one way: the one-argument inflate
 * calls the three-argument inflate, which inflates the layout and hands the root to bind, and bind
 * finds every child by id before calling the private constructor. bind can also be called directly
 * on a view that was inflated elsewhere. Each field is assigned once, so a binding keeps the views
 * that were found when it was bound. A binding is returned only when all 32 child lookups succeed;
 * otherwise bind throws a NullPointerException naming the first id it could not find.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * Implements ViewBinding, so code that accepts any binding can reach this layout's root through
 * getRoot.
 */
public final class HomeBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot with its concrete
   * FrameLayout type.
   */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * Most views come in pairs, one with a plain id and one with a _2 suffix, and each member of a
   * pair has its own field. Nothing here links the two, so changing one member of a pair leaves
   * the other as it was.
   */
  @androidx.annotation.NonNull
  public final LinearLayout homeBottomLine;

  @androidx.annotation.NonNull
  public final LinearLayout homeBottomLine2;

  @androidx.annotation.NonNull
  public final LinearLayout homeChat;

  @androidx.annotation.NonNull
  public final LinearLayout homeChat2;

  @androidx.annotation.NonNull
  public final RadioButton homeChatRb;

  @androidx.annotation.NonNull
  public final RadioButton homeChatRb2;

  @androidx.annotation.NonNull
  public final TextView homeChatTv;

  @androidx.annotation.NonNull
  public final TextView homeChatTv2;

  /**
   * The dynamic group exists only in its _2 form, with no unsuffixed container, radio button or
   * text view, unlike the chat, evidencelist, personalcenter and quzheng groups.
   */
  @androidx.annotation.NonNull
  public final LinearLayout homeDynamic2;

  @androidx.annotation.NonNull
  public final RadioButton homeDynamicRb2;

  @androidx.annotation.NonNull
  public final TextView homeDynamicTv2;

  @androidx.annotation.NonNull
  public final LinearLayout homeEvidencelist;

  @androidx.annotation.NonNull
  public final LinearLayout homeEvidencelist2;

  @androidx.annotation.NonNull
  public final RadioButton homeEvidencelistRb;

  @androidx.annotation.NonNull
  public final RadioButton homeEvidencelistRb2;

  @androidx.annotation.NonNull
  public final TextView homeEvidencelistTv;

  @androidx.annotation.NonNull
  public final TextView homeEvidencelistTv2;

  /**
   * The only child with no _2 counterpart, and the only child typed as FrameLayout.
   */
  @androidx.annotation.NonNull
  public final FrameLayout homeFragment;

  @androidx.annotation.NonNull
  public final LinearLayout homePersonalcenter;

  @androidx.annotation.NonNull
  public final LinearLayout homePersonalcenter2;

  /**
   * The personalcenter group is the only one that also carries an ImageView, in both its plain and
   * _2 forms.
   */
  @androidx.annotation.NonNull
  public final ImageView homePersonalcenterDot;

  @androidx.annotation.NonNull
  public final ImageView homePersonalcenterDot2;

  @androidx.annotation.NonNull
  public final RadioButton homePersonalcenterRb;

  @androidx.annotation.NonNull
  public final RadioButton homePersonalcenterRb2;

  @androidx.annotation.NonNull
  public final TextView homePersonalcenterTv;

  @androidx.annotation.NonNull
  public final TextView homePersonalcenterTv2;

  @androidx.annotation.NonNull
  public final LinearLayout homeQuzheng;

  @androidx.annotation.NonNull
  public final LinearLayout homeQuzheng2;

  @androidx.annotation.NonNull
  public final RadioButton homeQuzhengRb;

  @androidx.annotation.NonNull
  public final RadioButton homeQuzhengRb2;

  @androidx.annotation.NonNull
  public final TextView homeQuzhengTv;

  @androidx.annotation.NonNull
  public final TextView homeQuzhengTv2;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * constructor copies each reference into its field and does no checking of its own.
   */
  private HomeBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull LinearLayout homeBottomLine,
      @androidx.annotation.NonNull LinearLayout homeBottomLine2,
      @androidx.annotation.NonNull LinearLayout homeChat,
      @androidx.annotation.NonNull LinearLayout homeChat2,
      @androidx.annotation.NonNull RadioButton homeChatRb,
      @androidx.annotation.NonNull RadioButton homeChatRb2,
      @androidx.annotation.NonNull TextView homeChatTv,
      @androidx.annotation.NonNull TextView homeChatTv2,
      @androidx.annotation.NonNull LinearLayout homeDynamic2,
      @androidx.annotation.NonNull RadioButton homeDynamicRb2,
      @androidx.annotation.NonNull TextView homeDynamicTv2,
      @androidx.annotation.NonNull LinearLayout homeEvidencelist,
      @androidx.annotation.NonNull LinearLayout homeEvidencelist2,
      @androidx.annotation.NonNull RadioButton homeEvidencelistRb,
      @androidx.annotation.NonNull RadioButton homeEvidencelistRb2,
      @androidx.annotation.NonNull TextView homeEvidencelistTv,
      @androidx.annotation.NonNull TextView homeEvidencelistTv2,
      @androidx.annotation.NonNull FrameLayout homeFragment,
      @androidx.annotation.NonNull LinearLayout homePersonalcenter,
      @androidx.annotation.NonNull LinearLayout homePersonalcenter2,
      @androidx.annotation.NonNull ImageView homePersonalcenterDot,
      @androidx.annotation.NonNull ImageView homePersonalcenterDot2,
      @androidx.annotation.NonNull RadioButton homePersonalcenterRb,
      @androidx.annotation.NonNull RadioButton homePersonalcenterRb2,
      @androidx.annotation.NonNull TextView homePersonalcenterTv,
      @androidx.annotation.NonNull TextView homePersonalcenterTv2,
      @androidx.annotation.NonNull LinearLayout homeQuzheng,
      @androidx.annotation.NonNull LinearLayout homeQuzheng2,
      @androidx.annotation.NonNull RadioButton homeQuzhengRb,
      @androidx.annotation.NonNull RadioButton homeQuzhengRb2,
      @androidx.annotation.NonNull TextView homeQuzhengTv,
      @androidx.annotation.NonNull TextView homeQuzhengTv2) {
    this.rootView = rootView;
    this.homeBottomLine = homeBottomLine;
    this.homeBottomLine2 = homeBottomLine2;
    this.homeChat = homeChat;
    this.homeChat2 = homeChat2;
    this.homeChatRb = homeChatRb;
    this.homeChatRb2 = homeChatRb2;
    this.homeChatTv = homeChatTv;
    this.homeChatTv2 = homeChatTv2;
    this.homeDynamic2 = homeDynamic2;
    this.homeDynamicRb2 = homeDynamicRb2;
    this.homeDynamicTv2 = homeDynamicTv2;
    this.homeEvidencelist = homeEvidencelist;
    this.homeEvidencelist2 = homeEvidencelist2;
    this.homeEvidencelistRb = homeEvidencelistRb;
    this.homeEvidencelistRb2 = homeEvidencelistRb2;
    this.homeEvidencelistTv = homeEvidencelistTv;
    this.homeEvidencelistTv2 = homeEvidencelistTv2;
    this.homeFragment = homeFragment;
    this.homePersonalcenter = homePersonalcenter;
    this.homePersonalcenter2 = homePersonalcenter2;
    this.homePersonalcenterDot = homePersonalcenterDot;
    this.homePersonalcenterDot2 = homePersonalcenterDot2;
    this.homePersonalcenterRb = homePersonalcenterRb;
    this.homePersonalcenterRb2 = homePersonalcenterRb2;
    this.homePersonalcenterTv = homePersonalcenterTv;
    this.homePersonalcenterTv2 = homePersonalcenterTv2;
    this.homeQuzheng = homeQuzheng;
    this.homeQuzheng2 = homeQuzheng2;
    this.homeQuzhengRb = homeQuzhengRb;
    this.homeQuzhengRb2 = homeQuzhengRb2;
    this.homeQuzhengTv = homeQuzhengTv;
    this.homeQuzhengTv2 = homeQuzhengTv2;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the root as a FrameLayout without
   * casting.
   */
  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static HomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller must add it to a window or view.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. attachToRoot
    // is always false so that inflate returns the layout's own root rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Passing attachToParent as true with a null parent fails at addView with a
    // NullPointerException, so a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a lookup fails, the root has already been added
    // to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids; findViewById also checks the view
   * itself. If an id occurs more than once in the tree, only one match is returned and bound.
   */
  @androidx.annotation.NonNull
  public static HomeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skips the return and falls through to the
    // throw, with id still holding the id that was not found. For example, if home_chat is absent,
    // the first two lookups succeed, id is set to R.id.home_chat, the null check breaks out, and
    // the message names that id.
    missingId: {
      // The lookups run in a fixed order and stop at the first miss, so only one missing id is
      // reported even when several are absent.
      id = R.id.home_bottom_line;
      LinearLayout homeBottomLine = rootView.findViewById(id);
      if (homeBottomLine == null) {
        break missingId;
      }

      id = R.id.home_bottom_line_2;
      LinearLayout homeBottomLine2 = rootView.findViewById(id);
      if (homeBottomLine2 == null) {
        break missingId;
      }

      id = R.id.home_chat;
      LinearLayout homeChat = rootView.findViewById(id);
      if (homeChat == null) {
        break missingId;
      }

      id = R.id.home_chat_2;
      LinearLayout homeChat2 = rootView.findViewById(id);
      if (homeChat2 == null) {
        break missingId;
      }

      id = R.id.home_chat_rb;
      RadioButton homeChatRb = rootView.findViewById(id);
      if (homeChatRb == null) {
        break missingId;
      }

      id = R.id.home_chat_rb_2;
      RadioButton homeChatRb2 = rootView.findViewById(id);
      if (homeChatRb2 == null) {
        break missingId;
      }

      id = R.id.home_chat_tv;
      TextView homeChatTv = rootView.findViewById(id);
      if (homeChatTv == null) {
        break missingId;
      }

      id = R.id.home_chat_tv_2;
      TextView homeChatTv2 = rootView.findViewById(id);
      if (homeChatTv2 == null) {
        break missingId;
      }

      id = R.id.home_dynamic_2;
      LinearLayout homeDynamic2 = rootView.findViewById(id);
      if (homeDynamic2 == null) {
        break missingId;
      }

      id = R.id.home_dynamic_rb_2;
      RadioButton homeDynamicRb2 = rootView.findViewById(id);
      if (homeDynamicRb2 == null) {
        break missingId;
      }

      id = R.id.home_dynamic_tv_2;
      TextView homeDynamicTv2 = rootView.findViewById(id);
      if (homeDynamicTv2 == null) {
        break missingId;
      }

      id = R.id.home_evidencelist;
      LinearLayout homeEvidencelist = rootView.findViewById(id);
      if (homeEvidencelist == null) {
        break missingId;
      }

      id = R.id.home_evidencelist_2;
      LinearLayout homeEvidencelist2 = rootView.findViewById(id);
      if (homeEvidencelist2 == null) {
        break missingId;
      }

      id = R.id.home_evidencelist_rb;
      RadioButton homeEvidencelistRb = rootView.findViewById(id);
      if (homeEvidencelistRb == null) {
        break missingId;
      }

      id = R.id.home_evidencelist_rb_2;
      RadioButton homeEvidencelistRb2 = rootView.findViewById(id);
      if (homeEvidencelistRb2 == null) {
        break missingId;
      }

      id = R.id.home_evidencelist_tv;
      TextView homeEvidencelistTv = rootView.findViewById(id);
      if (homeEvidencelistTv == null) {
        break missingId;
      }

      id = R.id.home_evidencelist_tv_2;
      TextView homeEvidencelistTv2 = rootView.findViewById(id);
      if (homeEvidencelistTv2 == null) {
        break missingId;
      }

      // Each typed lookup assumes the right widget class. If home_fragment were declared on a view
      // that is not a FrameLayout, this assignment would throw ClassCastException rather than the
      // missing-view NullPointerException.
      id = R.id.home_fragment;
      FrameLayout homeFragment = rootView.findViewById(id);
      if (homeFragment == null) {
        break missingId;
      }

      id = R.id.home_personalcenter;
      LinearLayout homePersonalcenter = rootView.findViewById(id);
      if (homePersonalcenter == null) {
        break missingId;
      }

      id = R.id.home_personalcenter_2;
      LinearLayout homePersonalcenter2 = rootView.findViewById(id);
      if (homePersonalcenter2 == null) {
        break missingId;
      }

      id = R.id.home_personalcenter_dot;
      ImageView homePersonalcenterDot = rootView.findViewById(id);
      if (homePersonalcenterDot == null) {
        break missingId;
      }

      id = R.id.home_personalcenter_dot_2;
      ImageView homePersonalcenterDot2 = rootView.findViewById(id);
      if (homePersonalcenterDot2 == null) {
        break missingId;
      }

      id = R.id.home_personalcenter_rb;
      RadioButton homePersonalcenterRb = rootView.findViewById(id);
      if (homePersonalcenterRb == null) {
        break missingId;
      }

      id = R.id.home_personalcenter_rb_2;
      RadioButton homePersonalcenterRb2 = rootView.findViewById(id);
      if (homePersonalcenterRb2 == null) {
        break missingId;
      }

      id = R.id.home_personalcenter_tv;
      TextView homePersonalcenterTv = rootView.findViewById(id);
      if (homePersonalcenterTv == null) {
        break missingId;
      }

      id = R.id.home_personalcenter_tv_2;
      TextView homePersonalcenterTv2 = rootView.findViewById(id);
      if (homePersonalcenterTv2 == null) {
        break missingId;
      }

      id = R.id.home_quzheng;
      LinearLayout homeQuzheng = rootView.findViewById(id);
      if (homeQuzheng == null) {
        break missingId;
      }

      id = R.id.home_quzheng_2;
      LinearLayout homeQuzheng2 = rootView.findViewById(id);
      if (homeQuzheng2 == null) {
        break missingId;
      }

      id = R.id.home_quzheng_rb;
      RadioButton homeQuzhengRb = rootView.findViewById(id);
      if (homeQuzhengRb == null) {
        break missingId;
      }

      id = R.id.home_quzheng_rb_2;
      RadioButton homeQuzhengRb2 = rootView.findViewById(id);
      if (homeQuzhengRb2 == null) {
        break missingId;
      }

      id = R.id.home_quzheng_tv;
      TextView homeQuzhengTv = rootView.findViewById(id);
      if (homeQuzhengTv == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all 32 children were found.
      id = R.id.home_quzheng_tv_2;
      TextView homeQuzhengTv2 = rootView.findViewById(id);
      if (homeQuzhengTv2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup has succeeded. A root of another
      // type therefore fails here with ClassCastException even when all its children exist.
      return new HomeBinding((FrameLayout) rootView, homeBottomLine, homeBottomLine2, homeChat,
          homeChat2, homeChatRb, homeChatRb2, homeChatTv, homeChatTv2, homeDynamic2, homeDynamicRb2,
          homeDynamicTv2, homeEvidencelist, homeEvidencelist2, homeEvidencelistRb,
          homeEvidencelistRb2, homeEvidencelistTv, homeEvidencelistTv2, homeFragment,
          homePersonalcenter, homePersonalcenter2, homePersonalcenterDot, homePersonalcenterDot2,
          homePersonalcenterRb, homePersonalcenterRb2, homePersonalcenterTv, homePersonalcenterTv2,
          homeQuzheng, homeQuzheng2, homeQuzhengRb, homeQuzhengRb2, homeQuzhengTv, homeQuzhengTv2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // This local and the block label share the name missingId, which Java allows because labels
    // have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
