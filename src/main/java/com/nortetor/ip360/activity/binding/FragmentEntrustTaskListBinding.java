/*
 * Collects the views of the fragment_entrust_task_list layout, under a ConstraintLayout root, into
 * typed fields: lists, a calendar, a refresh layout and three numbered sets of tab parent, image
 * and title views. inflate builds the tree and hands it to bind. bind resolves all twenty-one
 * child views by ID in a fixed order and passes them to the private constructor. Every field is
 * final and marked non-null, so code holding a binding made by bind can use any of its views
 * without checks.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.entrust.calendarview.CalendarView;

public final class FragmentEntrustTaskListBinding implements ViewBinding {
  @NonNull
      private final ConstraintLayout root;

  @NonNull
      public final TextView listNoData;

  /**
   * SmartRefreshLayout comes from a third-party library, but it is found with the same generic
   * findViewById as the platform views. The ID must therefore point to a view of that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
      public final SmartRefreshLayout listRefresh;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
      public final View taskBgView;

  /**
   * This CalendarView is the app's own class from the entrust.calendarview package, not
   * android.widget.CalendarView.
   */
  @NonNull
      public final CalendarView calendarList;

  @NonNull
      public final RecyclerView stateList;

  @NonNull
      public final RecyclerView stateTimeList;

  /**
   * Shares the ConstraintLayout type with root but is a different view: root is the layout's top
   * view, while this one is found by mETTaskStateTimeParent.
   */
  @NonNull
      public final ConstraintLayout stateTimeParent;

  @NonNull
      public final RecyclerView typeList;

  @NonNull
      public final LinearLayout topParent;

  @NonNull
      public final ImageView topTabImg1;

  @NonNull
      public final ImageView topTabImg2;

  @NonNull
      public final ImageView topTabImg3;

  @NonNull
      public final LinearLayout topTabParent1;

  @NonNull
      public final LinearLayout topTabParent2;

  @NonNull
      public final LinearLayout topTabParent3;

  @NonNull
      public final TextView topTabTitle1;

  @NonNull
      public final TextView topTabTitle2;

  @NonNull
      public final TextView topTabTitle3;

  @NonNull
      public final TextView fmCalendarConfirm;

  @NonNull
      public final TextView fmCalendarRestart;

  @NonNull
      public final RecyclerView fmList;

  /**
   * Parameters are named after layout IDs while the fields drop the prefix; for example, mETListRl
   * is stored in listRefresh and mmETFmList in fmList. Renaming a field therefore does not change
   * which ID fills it.
   */
  private FragmentEntrustTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mETListNoData, @NonNull SmartRefreshLayout mETListRl,
      @NonNull View mETTaskBgView, @NonNull CalendarView mETTaskCalendarList,
      @NonNull RecyclerView mETTaskStateList, @NonNull RecyclerView mETTaskStateTimeList,
      @NonNull ConstraintLayout mETTaskStateTimeParent, @NonNull RecyclerView mETTaskTypeList,
      @NonNull LinearLayout mETTopParent, @NonNull ImageView mETTopTabImg1,
      @NonNull ImageView mETTopTabImg2, @NonNull ImageView mETTopTabImg3,
      @NonNull LinearLayout mETTopTabParent1, @NonNull LinearLayout mETTopTabParent2,
      @NonNull LinearLayout mETTopTabParent3, @NonNull TextView mETTopTabTitle1,
      @NonNull TextView mETTopTabTitle2, @NonNull TextView mETTopTabTitle3,
      @NonNull TextView mFmCalendarConfirm, @NonNull TextView mFmCalendarRestart,
      @NonNull RecyclerView mmETFmList) {
    this.root = rootView;
    this.listNoData = mETListNoData;
    this.listRefresh = mETListRl;
    this.taskBgView = mETTaskBgView;
    this.calendarList = mETTaskCalendarList;
    this.stateList = mETTaskStateList;
    this.stateTimeList = mETTaskStateTimeList;
    this.stateTimeParent = mETTaskStateTimeParent;
    this.typeList = mETTaskTypeList;
    this.topParent = mETTopParent;
    this.topTabImg1 = mETTopTabImg1;
    this.topTabImg2 = mETTopTabImg2;
    this.topTabImg3 = mETTopTabImg3;
    this.topTabParent1 = mETTopTabParent1;
    this.topTabParent2 = mETTopTabParent2;
    this.topTabParent3 = mETTopTabParent3;
    this.topTabTitle1 = mETTopTabTitle1;
    this.topTabTitle2 = mETTopTabTitle2;
    this.topTabTitle3 = mETTopTabTitle3;
    this.fmCalendarConfirm = mFmCalendarConfirm;
    this.fmCalendarRestart = mFmCalendarRestart;
    this.fmList = mmETFmList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEntrustTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntrustTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is returned and attached by hand
    // below. Callers that pass attachToParent as true must also pass a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_entrust_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntrustTaskListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in this order and stop at the first miss, leaving id on that view. For example,
    // if every view through mETTaskTypeList is found but mETTopParent is absent, the exception
    // names mETTopParent, and none of the tab views after it are searched.
    missingId: {
      id = R.id.mETListNoData;
      TextView listNoData = rootView.findViewById(id);
      if (listNoData == null) {
        break missingId;
      }

      id = R.id.mETListRl;
      // findViewById searches the whole subtree under rootView, so these views need not be direct
      // children of the root.
      SmartRefreshLayout listRefresh = rootView.findViewById(id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.mETTaskBgView;
      View taskBgView = rootView.findViewById(id);
      if (taskBgView == null) {
        break missingId;
      }

      id = R.id.mETTaskCalendarList;
      CalendarView calendarList = rootView.findViewById(id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.mETTaskStateList;
      RecyclerView stateList = rootView.findViewById(id);
      if (stateList == null) {
        break missingId;
      }

      id = R.id.mETTaskStateTimeList;
      RecyclerView stateTimeList = rootView.findViewById(id);
      if (stateTimeList == null) {
        break missingId;
      }

      id = R.id.mETTaskStateTimeParent;
      ConstraintLayout stateTimeParent = rootView.findViewById(id);
      if (stateTimeParent == null) {
        break missingId;
      }

      id = R.id.mETTaskTypeList;
      RecyclerView typeList = rootView.findViewById(id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.mETTopParent;
      LinearLayout mETTopParent = rootView.findViewById(id);
      if (mETTopParent == null) {
        break missingId;
      }

      id = R.id.mETTopTabImg1;
      ImageView topTabImg1 = rootView.findViewById(id);
      if (topTabImg1 == null) {
        break missingId;
      }

      id = R.id.mETTopTabImg2;
      ImageView topTabImg2 = rootView.findViewById(id);
      if (topTabImg2 == null) {
        break missingId;
      }

      id = R.id.mETTopTabImg3;
      ImageView topTabImg3 = rootView.findViewById(id);
      if (topTabImg3 == null) {
        break missingId;
      }

      id = R.id.mETTopTabParent1;
      LinearLayout topTabParent1 = rootView.findViewById(id);
      if (topTabParent1 == null) {
        break missingId;
      }

      id = R.id.mETTopTabParent2;
      LinearLayout topTabParent2 = rootView.findViewById(id);
      if (topTabParent2 == null) {
        break missingId;
      }

      id = R.id.mETTopTabParent3;
      LinearLayout topTabParent3 = rootView.findViewById(id);
      if (topTabParent3 == null) {
        break missingId;
      }

      id = R.id.mETTopTabTitle1;
      TextView topTabTitle1 = rootView.findViewById(id);
      if (topTabTitle1 == null) {
        break missingId;
      }

      id = R.id.mETTopTabTitle2;
      TextView topTabTitle2 = rootView.findViewById(id);
      if (topTabTitle2 == null) {
        break missingId;
      }

      id = R.id.mETTopTabTitle3;
      TextView topTabTitle3 = rootView.findViewById(id);
      if (topTabTitle3 == null) {
        break missingId;
      }

      id = R.id.mFmCalendarConfirm;
      TextView fmCalendarConfirm = rootView.findViewById(id);
      if (fmCalendarConfirm == null) {
        break missingId;
      }

      id = R.id.mFmCalendarRestart;
      TextView fmCalendarRestart = rootView.findViewById(id);
      if (fmCalendarRestart == null) {
        break missingId;
      }

      id = R.id.mmETFmList;
      RecyclerView fmList = rootView.findViewById(id);
      if (fmList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. The views must be passed in
      // the constructor's parameter order, because several share a type (three ImageViews, four
      // RecyclerViews) and a swap would still compile.
      return new FragmentEntrustTaskListBinding((ConstraintLayout) rootView, listNoData,
          listRefresh, taskBgView, calendarList, stateList, stateTimeList, stateTimeParent, typeList,
          mETTopParent, topTabImg1, topTabImg2, topTabImg3, topTabParent1, topTabParent2,
          topTabParent3, topTabTitle1, topTabTitle2, topTabTitle3, fmCalendarConfirm,
          fmCalendarRestart, fmList);
    }
    // Converts the failing numeric ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
