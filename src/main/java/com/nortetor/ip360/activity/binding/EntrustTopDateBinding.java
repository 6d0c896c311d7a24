/*
 * Binds the entrust_top_date panel, whose root is a ConstraintLayout, to typed fields: a confirm
 * text, a restart text, a calendar view and a RecyclerView of times. inflate builds the tree and
 * hands its root to bind, which finds the four children by id and fails on the first one that is
 * absent. Panel code works only through these fields and getRoot once binding returns.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.entrust.calendarview.CalendarView;

/**
 * ViewBinding for R.layout.entrust_top_date
 */
public final class EntrustTopDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmText;

  /**
   * This is com.nortetor.ip360.entrust.calendarview.CalendarView, not android.widget.CalendarView.
   * The layout must use that class at m_e_top_calendar_list.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView restartText;

  @NonNull
  public final RecyclerView timeList;

  /**
   * The arguments follow bind's lookup order. Confirm and restart are both TextView, so mixing
   * them up would compile but swap the two fields.
   */
  private EntrustTopDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mETopCalendarConfirm, @NonNull CalendarView mETopCalendarList,
      @NonNull TextView mETopCalendarRestart, @NonNull RecyclerView mETopTimeList) {
    this.rootView = rootView;
    this.confirmText = mETopCalendarConfirm;
    this.calendarView = mETopCalendarList;
    this.restartText = mETopCalendarRestart;
    this.timeList = mETopTimeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntrustTopDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntrustTopDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. The view is added to it afterwards, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.entrust_top_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntrustTopDateBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView mETopCalendarConfirm = rootView.findViewById(R.id.m_e_top_calendar_confirm);
      if (mETopCalendarConfirm == null) {
        id = R.id.m_e_top_calendar_confirm;
        break missingId;
      }
      // The declared type fixes what class this lookup returns. If the layout puts another view
      // class at this id, the assignment throws ClassCastException before the null check runs.
      CalendarView mETopCalendarList = rootView.findViewById(R.id.m_e_top_calendar_list);
      if (mETopCalendarList == null) {
        id = R.id.m_e_top_calendar_list;
        break missingId;
      }
      TextView mETopCalendarRestart = rootView.findViewById(R.id.m_e_top_calendar_restart);
      if (mETopCalendarRestart == null) {
        id = R.id.m_e_top_calendar_restart;
        break missingId;
      }
      RecyclerView mETopTimeList = rootView.findViewById(R.id.mETopTimeList);
      if (mETopTimeList == null) {
        id = R.id.mETopTimeList;
        break missingId;
      }
      // The cast needs a ConstraintLayout at the root of entrust_top_date.
      return new EntrustTopDateBinding((ConstraintLayout) rootView, mETopCalendarConfirm,
          mETopCalendarList, mETopCalendarRestart, mETopTimeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
