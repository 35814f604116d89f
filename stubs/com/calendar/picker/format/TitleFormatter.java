// Stand-in for the calendar library's title formatter type (com.calendar.picker.format), written from
// this app's callers (factory/CalendarDialog passes a DateFormatTitleFormatter to setTitleFormatter).
package com.calendar.picker.format;

import com.calendar.picker.CalendarDay;

/**
 * Makes the month title of a MaterialCalendarView.
 */
public interface TitleFormatter {

    CharSequence format(CalendarDay day);
}
