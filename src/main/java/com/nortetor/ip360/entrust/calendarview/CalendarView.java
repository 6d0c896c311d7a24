/*
 * A vertical RecyclerView that creates its own CalendarAdapter and LinearLayoutManager and
 * installs both in the three-argument constructor. The shorter constructors reach that constructor
 * with null attributes and style 0. getAdapter and getLayoutManager are overridden to return these
 * two fields with their own types, so callers need no cast.
 */
package com.nortetor.ip360.entrust.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A scrolling list of days to pick a day or a range from; see {@link CalendarAdapter}.
 */
public class CalendarView extends RecyclerView {

    private final CalendarAdapter calendarAdapter = new CalendarAdapter();
    private final LinearLayoutManager linearLayoutManager;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        setAdapter(calendarAdapter);
    }

    /**
     * Returns the field, not what RecyclerView holds, so the answer is this adapter even if
     * setAdapter is later given another.
     */
    @Override
    public CalendarAdapter getAdapter() {
        return calendarAdapter;
    }

    @NonNull
    @Override
    public LinearLayoutManager getLayoutManager() {
        return linearLayoutManager;
    }
}
