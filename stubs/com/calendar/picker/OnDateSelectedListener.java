// Stand-in for the calendar library interface com.calendar.picker.OnDateSelectedListener, written from
// this app's callers (factory/CalendarDialog).
package com.calendar.picker;

/**
 * Hears the day the user taps in a MaterialCalendarView.
 */
public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
