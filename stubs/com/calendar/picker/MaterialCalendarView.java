// Stand-in for the calendar library view com.calendar.picker.MaterialCalendarView, written from this
// app's callers (factory/CalendarDialog, and its layout dialog_calendar).
package com.calendar.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calendar.picker.format.TitleFormatter;

import java.util.Calendar;
import java.util.Date;

/**
 * A month calendar: a title line over the platform CalendarView. Tapping a day selects it and
 * tells the OnDateSelectedListener.
 */
public class MaterialCalendarView extends LinearLayout {
    private final TextView mTitle;
    private final CalendarView mCalendarView;
    private TitleFormatter mTitleFormatter;
    private OnDateSelectedListener mListener;
    private CalendarDay mSelected;
    private int mShowOtherDates;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setVisibility(GONE);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCalendarView = new CalendarView(context);
        addView(mCalendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCalendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            mSelected = new CalendarDay(year, month, dayOfMonth);
            updateTitle();
            if (mListener != null) {
                mListener.onDateSelected(this, mSelected, true);
            }
        });
    }

    /**
     * Selects and shows the day of date; null leaves the selection as it is.
     */
    public void setSelectedDate(Date date) {
        if (date == null) {
            return;
        }
        mCalendarView.setDate(date.getTime(), false, true);
        mSelected = toDay(date);
        updateTitle();
    }

    /**
     * Days before the day of date cannot be picked; null leaves the limit as it is.
     */
    public void setMinimumDate(Date date) {
        if (date == null) {
            return;
        }
        Calendar start = toDay(date).getCalendar();
        mCalendarView.setMinDate(start.getTimeInMillis());
    }

    /**
     * Which days of the neighbouring months show. The platform calendar decides that itself, so the
     * value is only kept.
     */
    public void setShowOtherDates(int showOtherDates) {
        mShowOtherDates = showOtherDates;
    }

    public void setTitleFormatter(TitleFormatter titleFormatter) {
        mTitleFormatter = titleFormatter;
        updateTitle();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    private void updateTitle() {
        if (mTitleFormatter == null) {
            return;
        }
        CalendarDay day = mSelected != null ? mSelected : toDay(new Date(mCalendarView.getDate()));
        mTitle.setText(mTitleFormatter.format(day));
        mTitle.setVisibility(VISIBLE);
    }

    private static CalendarDay toDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
