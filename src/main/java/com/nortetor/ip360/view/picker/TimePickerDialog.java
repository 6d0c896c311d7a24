/*
 * Builds in code a bottom-anchored dialog with a cancel and confirm bar, spinner-style date picker
 * and a 24-hour time picker, and reports the chosen moment through the builder's listeners. The
 * builder is read live: its listeners and type array at each event, and its title choice, time
 * visibility and outside-cancel setting at each show. Change events fire as the user turns the
 * wheels; confirm dismisses and passes a Date, its formatted text and the anchor given to show.
 */
package com.nortetor.ip360.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog to pick a date (and a time when the builder's type asks for hours): the wheels of the
 * picked parts, and "取消" / "确定"; confirming hands the time to the builder's listener with the
 * view the dialog was shown for.
 */
public class TimePickerDialog {

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final FrameLayout dialogContainer;
    private final TextView titleView;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    /**
     * Null until show is called; confirm passes it back as the listener's view.
     */
    private View anchor;

    public TimePickerDialog(Context context, TimePickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(context);
        dialogContainer = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        Button confirm = new Button(context);
        confirm.setText("确定");
        bar.addView(cancel);
        // Weight 1 with zero width gives the title all the space between the two buttons.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        content.addView(bar);

        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
        content.addView(datePicker);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        content.addView(timePicker);

        dialogContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(dialogContainer);

        Calendar today = Calendar.getInstance(); // the picker opens on today's date
        // Every date change is reported, while the time listener below reports only when the time
        // part is shown.
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> {
            if (builder.timeSelectChangeListener != null) {
                builder.timeSelectChangeListener.onTimeSelectChanged(pickedDate());
            }
        });
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            if (showsTime() && builder.timeSelectChangeListener != null) {
                builder.timeSelectChangeListener.onTimeSelectChanged(pickedDate());
            }
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (builder.timeSelectListener != null) {
                Date date = pickedDate();
                // The text follows pattern(), so a picked time of 9:05 ends the text with 09:05
                // after the date.
                builder.timeSelectListener.onTimeSelect(date, new SimpleDateFormat(pattern(), Locale.CHINA).format(date), anchor);
            }
        });
    }

    private boolean showsTime() {
        // Only the hour flag at index 3 switches the time part on; a three-element array such as
        // {true, true, true} passes the length check as date only.
        return builder.type.length > 3 && builder.type[3];
    }

    private String pattern() {
        return showsTime() ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
    }

    /** The picked day (at midnight unless hours are picked). */
    private Date pickedDate() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field first, so seconds and milliseconds are always 0 rather than
        // taken from the current clock.
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (showsTime()) {
            c.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            c.set(Calendar.MINUTE, timePicker.getMinute());
        }
        return c.getTime();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainer() {
        return dialogContainer;
    }

    /**
     * Returns the same container as getDialogContainer.
     */
    public ViewGroup getDialogContainerLayout() {
        return dialogContainer;
    }

    /** Shows the picker for the given view (handed back with the time). */
    public void show(View anchor) {
        this.anchor = anchor;
        // Applied on every show, so builder changes between shows take effect; the time picker is
        // taken out of layout (GONE) when only a date is picked.
        titleView.setText(builder.start ? "开始时间" : "结束时间");
        timePicker.setVisibility(showsTime() ? View.VISIBLE : View.GONE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
    }
}
