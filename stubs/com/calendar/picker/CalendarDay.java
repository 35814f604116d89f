// Stand-in for the calendar library class com.calendar.picker.CalendarDay, written from this app's
// callers (factory/CalendarDialog).
package com.calendar.picker;

import java.util.Calendar;

/**
 * One day of the calendar: year, month (0-11, as Calendar counts) and day of month.
 */
public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * @return a new Calendar at the start of this day
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }
}
