/*
 * Binds the item_entrust_task_list layout, whose root must be a ConstraintLayout, to twenty-five
 * final view fields: twenty-three TextViews and two plain Views. inflate creates the view tree and
 * hands its root to bind. bind resolves each id in turn and returns a binding only if all
 * twenty-five exist; otherwise it throws with the first absent id's resource name. Callers then
 * read and update the views through the public fields and reach the root through getRoot.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * Holds no state beyond the references fixed at construction, and nothing here changes which views
 * the fields point to.
 */
public final class ItemEntrustTaskListBinding implements ViewBinding {
  /**
   * The root exactly as passed to bind; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView belongText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView locationTrText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView sendCountText;

  @NonNull
  public final TextView startTaskText;

  @NonNull
  public final TextView tabText;

  @NonNull
  public final TextView tabLocationText;

  @NonNull
  public final TextView tabTimeText;

  @NonNull
  public final TextView tabTrText;

  @NonNull
  public final TextView tabTypeText;

  @NonNull
  public final View tabLine;

  @NonNull
  public final View tabLine2;

  @NonNull
  public final TextView tabNeedText;

  @NonNull
  public final TextView tabNeedStrText;

  @NonNull
  public final TextView tabStimeText;

  @NonNull
  public final TextView tabStrText;

  @NonNull
  public final TextView tab1Text;

  @NonNull
  public final TextView tab2Text;

  @NonNull
  public final TextView taskListText;

  @NonNull
  public final TextView taskListCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeTrText;

  /**
   * Parameters arrive in the same order in which bind resolves the ids. Because most share the
   * TextView type, swapping two arguments would compile yet wire the wrong view to a field.
   */
  private ItemEntrustTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView belongText, @NonNull TextView cancelText, @NonNull TextView locationTrText,
      @NonNull TextView priceText, @NonNull TextView questionText, @NonNull TextView sendText,
      @NonNull TextView sendCountText, @NonNull TextView startTaskText, @NonNull TextView tabText,
      @NonNull TextView tabLocationText, @NonNull TextView tabTimeText,
      @NonNull TextView tabTrText, @NonNull TextView tabTypeText, @NonNull View tabLine,
      @NonNull View tabLine2, @NonNull TextView tabNeedText, @NonNull TextView tabNeedStrText,
      @NonNull TextView tabStimeText, @NonNull TextView tabStrText, @NonNull TextView tab1Text,
      @NonNull TextView tab2Text, @NonNull TextView taskListText,
      @NonNull TextView taskListCountText, @NonNull TextView titleText,
      @NonNull TextView typeTrText) {
    // Only references are stored; the views stay in the tree under rootView.
    this.rootView = rootView;
    this.belongText = belongText;
    this.cancelText = cancelText;
    this.locationTrText = locationTrText;
    this.priceText = priceText;
    this.questionText = questionText;
    this.sendText = sendText;
    this.sendCountText = sendCountText;
    this.startTaskText = startTaskText;
    this.tabText = tabText;
    this.tabLocationText = tabLocationText;
    this.tabTimeText = tabTimeText;
    this.tabTrText = tabTrText;
    this.tabTypeText = tabTypeText;
    this.tabLine = tabLine;
    this.tabLine2 = tabLine2;
    this.tabNeedText = tabNeedText;
    this.tabNeedStrText = tabNeedStrText;
    this.tabStimeText = tabStimeText;
    this.tabStrText = tabStrText;
    this.tab1Text = tab1Text;
    this.tab2Text = tab2Text;
    this.taskListText = taskListText;
    this.taskListCountText = taskListCountText;
    this.titleText = titleText;
    this.typeTrText = typeTrText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the view to add to a parent
    // when the binding was inflated detached.
    return rootView;
  }

  @NonNull
  public static ItemEntrustTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntrustTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, if given, only provides layout params
    // for the root.
    View root = inflater.inflate(R.layout.item_entrust_task_list, parent, false);
    // Attaching is done here instead, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-built root: it performs no inflation and only searches rootView and its
   * descendants by id.
   */
  @NonNull
  public static ItemEntrustTaskListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the error: with several ids absent, only the first in this sequence is
      // reported, so a missing mItemETBelong would mask a missing mItemETTitle.
      TextView belongText = rootView.findViewById(R.id.mItemETBelong);
      if (belongText == null) {
        id = R.id.mItemETBelong;
        break missingId;
      }

      TextView cancelText = rootView.findViewById(R.id.mItemETCancel);
      if (cancelText == null) {
        id = R.id.mItemETCancel;
        break missingId;
      }

      TextView locationTrText = rootView.findViewById(R.id.mItemETLocationTr);
      if (locationTrText == null) {
        id = R.id.mItemETLocationTr;
        break missingId;
      }

      TextView priceText = rootView.findViewById(R.id.mItemETPrice);
      if (priceText == null) {
        id = R.id.mItemETPrice;
        break missingId;
      }

      TextView questionText = rootView.findViewById(R.id.mItemETQuestion);
      if (questionText == null) {
        id = R.id.mItemETQuestion;
        break missingId;
      }

      TextView sendText = rootView.findViewById(R.id.mItemETSend);
      if (sendText == null) {
        id = R.id.mItemETSend;
        break missingId;
      }

      TextView sendCountText = rootView.findViewById(R.id.mItemETSendCount);
      if (sendCountText == null) {
        id = R.id.mItemETSendCount;
        break missingId;
      }

      TextView startTaskText = rootView.findViewById(R.id.mItemETStartTask);
      if (startTaskText == null) {
        id = R.id.mItemETStartTask;
        break missingId;
      }

      TextView tabText = rootView.findViewById(R.id.mItemETTab);
      if (tabText == null) {
        id = R.id.mItemETTab;
        break missingId;
      }

      TextView tabLocationText = rootView.findViewById(R.id.mItemETTabELocation);
      if (tabLocationText == null) {
        id = R.id.mItemETTabELocation;
        break missingId;
      }

      TextView tabTimeText = rootView.findViewById(R.id.mItemETTabETime);
      if (tabTimeText == null) {
        id = R.id.mItemETTabETime;
        break missingId;
      }

      TextView tabTrText = rootView.findViewById(R.id.mItemETTabETr);
      if (tabTrText == null) {
        id = R.id.mItemETTabETr;
        break missingId;
      }

      TextView tabTypeText = rootView.findViewById(R.id.mItemETTabEType);
      if (tabTypeText == null) {
        id = R.id.mItemETTabEType;
        break missingId;
      }

      // tabLine and tabLine2 are read as plain View, so their layout entries may be any widget.
      // Every other lookup here expects a TextView and throws ClassCastException at the assignment
      // if the id holds something else.
      View tabLine = rootView.findViewById(R.id.mItemETTabLine);
      if (tabLine == null) {
        id = R.id.mItemETTabLine;
        break missingId;
      }

      View tabLine2 = rootView.findViewById(R.id.mItemETTabLine2);
      if (tabLine2 == null) {
        id = R.id.mItemETTabLine2;
        break missingId;
      }

      TextView tabNeedText = rootView.findViewById(R.id.mItemETTabNeed);
      if (tabNeedText == null) {
        id = R.id.mItemETTabNeed;
        break missingId;
      }

      TextView tabNeedStrText = rootView.findViewById(R.id.mItemETTabNeedStr);
      if (tabNeedStrText == null) {
        id = R.id.mItemETTabNeedStr;
        break missingId;
      }

      TextView tabStimeText = rootView.findViewById(R.id.mItemETTabSTime);
      if (tabStimeText == null) {
        id = R.id.mItemETTabSTime;
        break missingId;
      }

      TextView tabStrText = rootView.findViewById(R.id.mItemETTabSTr);
      if (tabStrText == null) {
        id = R.id.mItemETTabSTr;
        break missingId;
      }

      // mItemETTabTab1 and mItemETTabTab2 are separate ids and each must be present; nothing here
      // reuses one view for both fields.
      TextView tab1Text = rootView.findViewById(R.id.mItemETTabTab1);
      if (tab1Text == null) {
        id = R.id.mItemETTabTab1;
        break missingId;
      }

      TextView tab2Text = rootView.findViewById(R.id.mItemETTabTab2);
      if (tab2Text == null) {
        id = R.id.mItemETTabTab2;
        break missingId;
      }

      TextView taskListText = rootView.findViewById(R.id.mItemETTaskList);
      if (taskListText == null) {
        id = R.id.mItemETTaskList;
        break missingId;
      }

      TextView taskListCountText = rootView.findViewById(R.id.mItemETTaskListCount);
      if (taskListCountText == null) {
        id = R.id.mItemETTaskListCount;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.mItemETTitle);
      if (titleText == null) {
        id = R.id.mItemETTitle;
        break missingId;
      }

      // This is the final check, so reaching the return below means all twenty-five ids resolved.
      TextView typeTrText = rootView.findViewById(R.id.mItemETTypeTr);
      if (typeTrText == null) {
        id = R.id.mItemETTypeTr;
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException even though every child lookup succeeded.
      return new ItemEntrustTaskListBinding((ConstraintLayout) rootView, belongText, cancelText,
          locationTrText, priceText, questionText, sendText, sendCountText, startTaskText, tabText,
          tabLocationText, tabTimeText, tabTrText, tabTypeText, tabLine, tabLine2, tabNeedText,
          tabNeedStrText, tabStimeText, tabStrText, tab1Text, tab2Text, taskListText,
          taskListCountText, titleText, typeTrText);
    }
    // id holds whichever resource id triggered the break. getResourceName turns it into a
    // package:id/entry string, for example one ending in id/mItemETPrice, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
