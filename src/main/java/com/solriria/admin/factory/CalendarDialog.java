/*
 * Dialog wrapping a MaterialCalendarView that opens on a preset selected date and forbids dates
 * before a preset minimum. Callers set both dates and the listener before the view is built. Each
 * date tap forwards that day's Calendar to the listener.
 */
package com.solriria.admin.factory;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.calendar.picker.CalendarDay;
import com.calendar.picker.MaterialCalendarView;
import com.calendar.picker.OnDateSelectedListener;
import com.calendar.picker.format.DateFormatTitleFormatter;
import com.solriria.admin.R;
import com.solriria.admin.dialog.TopBaseDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历
 */
public class CalendarDialog extends TopBaseDialog<CalendarDialog> {

    /**
     * Both dates are read only in onInitView, so later setter calls don't change a calendar
     * already shown.
     */
    private Date mSelectDate;
    private Date mMinDate;
    private OnDateSelectListener mOnDateSelectListener;

    public CalendarDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(context).inflate(R.layout.dialog_calendar, null);
    }

    @Override
    public void onInitView() {
        MaterialCalendarView mCalendarView = findViewById(R.id.calendar);
        mCalendarView.setSelectedDate(mSelectDate);
        mCalendarView.setSelected(true);
        mCalendarView.setMinimumDate(mMinDate);
        // Passes 2 to the calendar's other-dates display setting.
        mCalendarView.setShowOtherDates(2);
        // Month titles use a year-month pattern in the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
        mCalendarView.setTitleFormatter(new DateFormatTitleFormatter(simpleDateFormat));
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date,
                                       boolean selected) {
                Calendar calendar = date.getCalendar();
                // No null check, so the listener must be set before any date is tapped.
                mOnDateSelectListener.onSelected(calendar);
            }
        });
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.mOnDateSelectListener = listener;
    }

    /**
     * Receives the tapped day as a Calendar.
     */
    public interface OnDateSelectListener {
        void onSelected(Calendar calendar);
    }

    public void setMinDate(Date minDate) {
        this.mMinDate = minDate;
    }

    public void setSelectDate(Date selectDate) {
        this.mSelectDate = selectDate;
    }
}
