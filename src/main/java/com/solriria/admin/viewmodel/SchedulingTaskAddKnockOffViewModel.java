/*
 * Formats mileage and duration text, and decides whether a weather reading is recent enough to
 * show for a scheduling time.
 */
package com.solriria.admin.viewmodel;

import java.text.DecimalFormat;

public class SchedulingTaskAddKnockOffViewModel {
    private final DecimalFormat mDecimalFormat = new DecimalFormat("0.##");

    public String formatMileage(float meters) {
        return mDecimalFormat.format(meters / 1000f);
    }

    public String formatDuration(int seconds, String unitHour, String unitMinute) {
        int minutes = seconds / 60;
        if (minutes < 60) return minutes + unitMinute;
        // Example: 3725 seconds gives 62 minutes, which becomes 1 hour plus 2 minutes; leftover
        // seconds are dropped.
        return minutes / 60 + unitHour + minutes % 60 + unitMinute;
    }

    // Business logic for weather visibility
    public boolean shouldShowWeather(long schedulingTime, long weatherTime, long validTime) {
        return (schedulingTime - weatherTime < validTime);
    }
}
