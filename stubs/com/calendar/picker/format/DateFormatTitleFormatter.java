// Stand-in for the calendar library class com.calendar.picker.format.DateFormatTitleFormatter, written
// from this app's callers (factory/CalendarDialog).
package com.calendar.picker.format;

import com.calendar.picker.CalendarDay;

import java.text.DateFormat;

/**
 * A month title written by a DateFormat.
 */
public class DateFormatTitleFormatter implements TitleFormatter {
    private final DateFormat dateFormat;

    public DateFormatTitleFormatter(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return dateFormat.format(day.getCalendar().getTime());
    }
}
