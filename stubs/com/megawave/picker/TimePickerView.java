// Stand-in for the picker library class com.megawave.picker.TimePickerView, written from this app's
// callers (activity/ReportListActivity, fragment/NewTaskFragment).
package com.megawave.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog that picks a date or a time of day with the platform DatePicker or TimePicker. OK hands
 * the chosen moment to the OnTimeSelectListener; cancel hands nothing.
 */
public class TimePickerView {

    public enum Type {
        /** A day; the Date given back is its midnight. */
        YEAR_MONTH_DAY,
        /** Hours and minutes; the Date given back is on the day of setTime. */
        HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context mContext;
    private final Type mType;
    private final Calendar mTime = Calendar.getInstance();
    private int mStartYear;
    private int mEndYear;
    private boolean mCyclic;
    private boolean mCancelable = true;
    private String mTitle;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        mContext = context;
        mType = type;
    }

    /**
     * The moment the picker opens on.
     */
    public void setTime(Date date) {
        mTime.setTime(date == null ? new Date() : date);
    }

    /**
     * Limits the days to the years startYear through endYear.
     */
    public void setRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;
    }

    /**
     * Wheels that wrap around. The platform pickers have no such option, so it is only kept.
     */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        final View picker;
        if (mType == Type.HOURS_MINS) {
            TimePicker timePicker = new TimePicker(mContext);
            timePicker.setIs24HourView(true);
            timePicker.setHour(mTime.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(mTime.get(Calendar.MINUTE));
            picker = timePicker;
        } else {
            DatePicker datePicker = new DatePicker(mContext);
            if (mStartYear > 0 && mEndYear >= mStartYear) {
                Calendar bound = Calendar.getInstance();
                bound.clear();
                bound.set(mEndYear, Calendar.DECEMBER, 31, 23, 59, 59);
                datePicker.setMaxDate(bound.getTimeInMillis());
                bound.clear();
                bound.set(mStartYear, Calendar.JANUARY, 1);
                datePicker.setMinDate(bound.getTimeInMillis());
            }
            datePicker.updateDate(mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH), mTime.get(Calendar.DAY_OF_MONTH));
            picker = datePicker;
        }
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(picker)
                .setCancelable(mCancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onTimeSelect(chosen(picker));
                    }
                })
                .show();
    }

    private Date chosen(View picker) {
        Calendar calendar = (Calendar) mTime.clone();
        if (picker instanceof TimePicker) {
            TimePicker timePicker = (TimePicker) picker;
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            calendar.set(Calendar.MINUTE, timePicker.getMinute());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else {
            DatePicker datePicker = (DatePicker) picker;
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        return calendar.getTime();
    }
}
