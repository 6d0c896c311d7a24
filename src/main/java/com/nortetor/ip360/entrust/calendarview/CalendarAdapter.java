/*
 * Lists one row per day, from the first to the last valid day inclusive. dayAt turns a position
 * into a day by adding calendar days to validStart, and getDatePosition goes the other way by
 * dividing a millisecond gap by one day. Every stored day is local midnight in milliseconds, so
 * days compare exactly. Taps go through choose, which rejects days outside the allowed range,
 * updates the selection, tells the listener when notify is on, and redraws all rows. The
 * configuration setters return the adapter so they can be chained before refresh.
 */
package com.nortetor.ip360.entrust.calendarview;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The days of a CalendarView, one row a day from the first to the last valid day. Set up with a
 * chain (single or range choice, festival provider, valid days, notes of a range's ends, the days
 * selected, the range a choice may span) and refresh. In single mode a tap picks a day; in range
 * mode a first tap starts a range and a second ends it.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.DayHolder> {

    /**
     * One day in milliseconds. It is used only to count whole days between two local midnights.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private boolean notify = true;
    private boolean single = true;
    private FestivalProvider festivalProvider;
    private long validStart;
    private long validEnd;
    private String startNote = "开始";
    private String endNote = "结束";
    /**
     * -1 marks no selection. The checks treat any negative value as unset.
     */
    private long selectStart = -1;
    private long selectEnd = -1;
    /**
     * With these defaults every tap is accepted until range is called.
     */
    private long rangeStart = Long.MIN_VALUE;
    private long rangeEnd = Long.MAX_VALUE;
    private OnDateSelectedListener listener;

    /**
     * Cuts a time down to local midnight in the default time zone. Every stored day passes through
     * here, so the equality checks in onBindViewHolder compare like with like.
     */
    private static long dayOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Whether listeners are told of each choice. */
    public CalendarAdapter notify(boolean notify) {
        this.notify = notify;
        return this;
    }

    public CalendarAdapter single(boolean single) {
        this.single = single;
        return this;
    }

    public CalendarAdapter festivalProvider(FestivalProvider provider) {
        this.festivalProvider = provider;
        return this;
    }

    public CalendarAdapter valid(Date start, Date end) {
        validStart = dayOf(start.getTime());
        validEnd = dayOf(end.getTime());
        return this;
    }

    public CalendarAdapter intervalNotes(String startNote, String endNote) {
        this.startNote = startNote;
        this.endNote = endNote;
        return this;
    }

    public CalendarAdapter select(long start, long end) {
        selectStart = dayOf(start);
        selectEnd = dayOf(end);
        return this;
    }

    public CalendarAdapter select(Date start, Date end) {
        return select(start.getTime(), end.getTime());
    }

    /** The days a range may start and end in. */
    public CalendarAdapter range(Date start, Date end) {
        rangeStart = dayOf(start.getTime());
        rangeEnd = dayOf(end.getTime());
        return this;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setOnCalendarSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** The row of the day, or -1 before the first valid day. */
    public int getDatePosition(long time) {
        long day = dayOf(time);
        // Rounding absorbs 23- and 25-hour days at daylight-saving changes. Example: two days that
        // include one 23-hour day make a 47-hour gap, and 47/24 ≈ 1.96 rounds to 2. A time on the
        // third day after validStart maps to row 3.
        return day < validStart ? -1 : (int) Math.round((day - validStart) / (double) DAY);
    }

    public int getDatePosition(Date date) {
        return getDatePosition(date.getTime());
    }

    /**
     * Adds calendar days instead of multiples of DAY, so rows stay on midnight across
     * daylight-saving changes.
     */
    private long dayAt(int position) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(validStart);
        c.add(Calendar.DAY_OF_MONTH, position);
        return c.getTimeInMillis();
    }

    @Override
    public int getItemCount() {
        // For a valid span of 31 days this gives 31 rows. An end before the start gives none.
        return validEnd < validStart ? 0 : getDatePosition(validEnd) + 1;
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DayHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        final long day = dayAt(position);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        // Locale.CHINA makes the weekday in brackets appear as its Chinese name.
        StringBuilder label = new StringBuilder(new SimpleDateFormat("yyyy-MM-dd(EEE)", Locale.CHINA).format(new Date(day)));
        String festival = festivalProvider == null ? null : festivalProvider.festivalOf(c);
        if (festival != null) {
            label.append("  ").append(festival);
        }
        // A day is highlighted when it lies between the selected start and end inclusive. While a
        // range has only its start, only that day is highlighted.
        boolean selected = selectStart >= 0 && day >= selectStart && day <= (selectEnd < 0 ? selectStart : selectEnd);
        if (!single && day == selectStart) {
            label.append("  ").append(startNote);
        }
        // The end note is left out when a range starts and ends on the same day, so that day shows
        // only the start note.
        if (!single && day == selectEnd && selectEnd != selectStart) {
            label.append("  ").append(endNote);
        }
        TextView text = (TextView) holder.itemView;
        text.setText(label);
        text.setBackgroundColor(selected ? Color.parseColor("#FFE0B2") : Color.WHITE);
        text.setTextColor(Color.parseColor("#333333"));
        holder.itemView.setOnClickListener(v -> choose(day));
    }

    private void choose(long day) {
        // A day outside the allowed range is ignored entirely: the selection stays the same and
        // nothing is redrawn.
        if (day < rangeStart || day > rangeEnd) {
            return;
        }
        if (single) {
            selectStart = day;
            selectEnd = day;
            if (notify && listener != null) {
                listener.onSingleSelected(new Date(day));
            }
        } else if (selectStart < 0 || selectEnd >= 0 || day < selectStart) {
            selectStart = day;
            selectEnd = -1;
        } else {
            selectEnd = day;
            if (notify && listener != null) {
                listener.onRangeSelected(new Date(selectStart), new Date(selectEnd));
            }
        }
        // All rows are redrawn because the highlighted span can change anywhere in the list.
        notifyDataSetChanged();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        DayHolder(TextView itemView) {
            super(itemView);
        }
    }
}
