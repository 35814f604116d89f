/*
 * Converts between time strings, epoch milliseconds and display text using SimpleDateFormat in the
 * default locale and, except in formatZoomTime, the default time zone. The string parsers share
 * one approach: strip every ".0", then try the longest pattern first and fall back to shorter
 * ones. They rely on parse accepting trailing text, so "yyyy-MM-dd HH:mm" also reads a string with
 * seconds. getLongTime is the common entry for spans: formatDay, formatDayNumber and getDayNumber
 * convert both ends with it and divide by the 86,400,000 ms in a day. A new formatter is built on
 * each call, so the methods share no state.
 */
package com.solriria.admin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solriria.admin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期类
 */
public class DateUtil {

    /**
     * Formats the current moment with only the year field and parses the digits back, giving the
     * year in the default time zone; getMonth and getDay work the same way.
     */
    public static int getYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        return Integer.parseInt(sdf.format(new Date()));
    }

    public static int getMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.getDefault());
        return Integer.parseInt(sdf.format(new Date()));
    }

    public static int getDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
        return Integer.parseInt(sdf.format(new Date()));
    }

    /**
     * Relative age of a past epoch-millisecond time, with units picked by truncated elapsed time.
     * For example, 90 minutes ago gives sTime 5400, mTime 90 and hTime 1, so the hour branch
     * returns ">1" plus text_hour.
     */
    public static String getJetLag(Context context, long time) {
        long msTime = System.currentTimeMillis() - time;

        // A time in the future gets the same text_gg result as one under a minute old.
        if (msTime < 0) {
            return context.getResources().getString(R.string.text_gg);
        }

        long sTime = msTime / 1000;
        long mTime = sTime / 60;
        long hTime = mTime / 60;
        long dTime = hTime / 24;
        if (sTime < 60) {
            return context.getResources().getString(R.string.text_gg);
        } else if (mTime < 60) {
            return mTime + context.getResources().getString(R.string.text_minute);
        } else if (hTime < 24) {
            return ">" + hTime + context.getResources().getString(R.string.text_hour);
        } else if (dTime == 1) {
            return context.getResources().getString(R.string.text_yesterday);
        }
        return ">" + dTime + context.getResources().getString(R.string.text_day);
    }

    public static String getYYYY_MM_dd_HH_mm_ss(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Returns null when neither pattern parses; a null argument throws NullPointerException from
     * replace before any parsing.
     */
    public static String getHHmm(String result) {
        // Removes every ".0", which strips a trailing fraction such as "HH:mm:ss.0" so the seconds
        // pattern can match.
        result = result.replace(".0", "");

        String t = null;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            t = format.format(parse.parse(result));
        } catch (ParseException ignored) {
        }
        // t stays null only when the first parse threw, so this branch means the seconds pattern
        // failed.
        if (TextUtils.isEmpty(t)) {
            parse = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                t = format.format(parse.parse(result));
            } catch (ParseException e) {
                e.printStackTrace(System.err);
            }
        }
        return t;
    }

    public static String getHHmm(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * Pads month and day below 10 with a leading zero, so month 3 becomes "03"; the year is used
     * exactly as given and never padded.
     */
    public static String getYYYMMDDForStr(int y, int m, int d) {
        String year = String.valueOf(y);
        String month = String.valueOf(m);
        String day = String.valueOf(d);
        if (m < 10) {
            month = "0" + month;
        }
        if (d < 10) {
            day = "0" + day;
        }
        return year + "-" + month + "-" + day;
    }

    /**
     * Unlike the other string parsers, this one returns "" for null or empty input and tries a
     * date-only pattern as a third fallback. It returns null rather than the input when nothing
     * parses.
     */
    public static String getMM_dd(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        time = time.replace(".0", "");

        String t = null;
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            t = format.format(parse.parse(time));
        } catch (ParseException ignored) {
        }
        if (TextUtils.isEmpty(t)) {
            parse = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                t = format.format(parse.parse(time));
            } catch (ParseException ignored) {
            }
        }

        if (TextUtils.isEmpty(t)) {
            parse = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                t = format.format(parse.parse(time));
            } catch (ParseException ignored) {
            }
        }

        return t;
    }

    public static String getMM_dd(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * When neither pattern parses, the input comes back with its ".0" parts removed instead of
     * null; a null argument throws NullPointerException.
     */
    public static String getYYYY_MM_DD(String time) {
        time = time.replace(".0", "");

        String t = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            t = format.format(parse.parse(time));
        } catch (ParseException ignored) {
        }
        if (TextUtils.isEmpty(t)) {
            parse = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                t = format.format(parse.parse(time));
            } catch (ParseException ignored) {
            }
        }
        return t != null ? t : time;
    }

    /**
     * Same fallback as getYYYY_MM_DD: unparseable input comes back as the stripped string, after
     * the second failure's stack trace is printed.
     */
    public static String getMM_DD_HH_mm(String startTime) {
        startTime = startTime.replace(".0", "");

        String t = null;
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            t = format.format(parse.parse(startTime));
        } catch (ParseException ignored) {
        }
        if (TextUtils.isEmpty(t)) {
            parse = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                t = format.format(parse.parse(startTime));
            } catch (ParseException e) {
                e.printStackTrace(System.err);
            }
        }
        return t != null ? t : startTime;
    }

    /**
     * Empty or null input returns null; an input with only minutes parses through the fallback and
     * is shown with ":00" seconds.
     */
    public static String getMM_DD_HH_mm_ss(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }

        time = time.replace(".0", "");

        String t = null;
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            t = format.format(parse.parse(time));
        } catch (ParseException ignored) {
        }
        if (TextUtils.isEmpty(t)) {
            parse = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            try {
                t = format.format(parse.parse(time));
            } catch (ParseException e) {
                e.printStackTrace(System.err);
            }
        }
        return t != null ? t : time;
    }

    public static String getYYYY_MM_DD(long result) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(result));
    }

    public static String getMM_DD_HH_mm(long result) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return sdf.format(new Date(result));
    }

    /**
     * Returns 0 when no pattern parses, which cannot be told apart from a real epoch-zero time; a
     * null argument throws NullPointerException.
     */
    public static long getLongTime(String in_time) {
        in_time = in_time.replace(".0", "");
        // Slashes become dashes, so slash-separated dates also match the dash patterns below.
        in_time = in_time.replace("/", "-");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return sdf.parse(in_time).getTime();
        } catch (ParseException e) {
            try {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                return sdf.parse(in_time).getTime();
            } catch (ParseException e1) {
                try {
                    sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    return sdf.parse(in_time).getTime();
                } catch (ParseException e2) {
                    try {
                        // Last resort: a bare "HH:mm" parses to that time on the epoch's first day
                        // in the default zone, so the result is a small offset from epoch zero,
                        // not a time today.
                        sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        return sdf.parse(in_time).getTime();
                    } catch (ParseException ignored) {
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Splits a millisecond duration into days, hours and minutes. Zero parts and leftover seconds
     * are dropped, and anything under one minute gives "". For example, 90,060,000 ms is 1 day
     * with 3,660,000 left, which is 1 hour and 1 minute, so the result is "1天1小时1分钟".
     */
    public static String formatDayHoursMinutesDuring(long dur) {
        String identifier = "";
        // The multiplied constants are int but fit, since 86,400,000 is below 2^31; dividing the
        // long by them keeps long arithmetic.
        long day = dur / (1000 * 60 * 60 * 24);
        long hour = (dur % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long min = (dur % (1000 * 60 * 60)) / (1000 * 60);
        if (day > 0) {
            identifier += day + "天";
        }
        if (hour > 0) {
            identifier += hour + "小时";
        }
        if (min > 0) {
            identifier += min + "分钟";
        }
        return identifier;
    }

    /**
     * Hours are not folded into days, and an empty result becomes "0分". For example, 3,660,000 ms
     * gives "1小时1分", and 59,999 ms gives "0分".
     */
    public static String formatHoursMinutesDuring(long dur) {
        String identifier = "";
        long hour = dur / (1000 * 60 * 60);
        long min = (dur % (1000 * 60 * 60)) / (1000 * 60);
        if (hour > 0) {
            identifier += hour + "小时";
        }
        if (min > 0) {
            identifier += min + "分";
        }
        if (TextUtils.isEmpty(identifier)) {
            identifier = "0分";
        }
        return identifier;
    }

    /**
     * Takes seconds, not milliseconds. For example, 3725 gives dm 62, so h is 1, m is 2 and s is
     * 3725 - 3600 - 120 = 5, for "01:02:05".
     */
    public static String formatHhMmSs(long second) {
        if (second <= 0) {
            return "00:00:00";
        }
        long h;
        long m;
        long s;

        long dm = second / 60;  //除以60除整，把秒全部去掉，留下分钟数
        if (dm < 60) {          //判断分钟数是否不足60分钟
            m = dm;
            s = second % 60;
            return "00:" + unitFormat(m) + ":" + unitFormat(s);
        }

        h = dm / 60;
        // Display is capped at two hour digits: 360,000 seconds (100 hours) or more all show
        // "99:59:59".
        if (h > 99) {
            return "99:59:59";
        }
        m = dm % 60;
        s = second - h * 60 * 60 - m * 60;
        return unitFormat(h) + ":" + unitFormat(m) + ":" + unitFormat(s);
    }

    /**
     * Left-pads 0 to 9 with a zero; negative values and values of 10 or more pass through
     * unchanged.
     */
    private static String unitFormat(long i) {
        String retStr;
        if (i >= 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Day offset of end relative to start, truncated toward zero by integer division. For example,
     * 36 hours later gives "+1", 36 hours earlier gives "-1", and less than 24 hours either way
     * gives "". An unparseable side counts as epoch zero through getLongTime.
     */
    public static String formatDay(String start, String end) {
        long startTime = getLongTime(start);
        long endTime = getLongTime(end);
        long different = endTime - startTime;
        long dayDuring = different / (1000 * 60 * 60 * 24);
        if (dayDuring == 0) {
            return "";
        } else if (dayDuring < 0) {
            return String.valueOf(dayDuring);
        }
        return "+" + dayDuring;
    }

    /**
     * Whole days between time and now in either direction, truncated; both 30 hours ago and 30
     * hours ahead give 1.
     */
    public static long formatDayNumber(String time) {
        long startTime = getLongTime(time);
        Date now = new Date(System.currentTimeMillis());
        long nowTime = now.getTime();
        long different = nowTime - startTime;
        long dayDuring = different / (1000 * 60 * 60 * 24);
        return Math.abs(dayDuring);
    }

    /**
     * 开始到结束一共多少天
     */
    public static long getDayNumber(String start, String end) {
        long startTime = getLongTime(start);
        long endTime = getLongTime(end);
        long different = endTime - startTime;
        // Adds 1 so the count is inclusive after truncating partial days. For example, the same
        // instant gives 1, and ends exactly two days apart give 3; if both sides fail to parse,
        // the result is also 1.
        return (different / (1000 * 60 * 60 * 24)) + 1;
    }

    /**
     * Produces "yyyy-MM-dd HH:mm:ss" in the device's default zone from either epoch milliseconds
     * as a Long or a string; any other type, Integer included, gives "".
     */
    public static String formatZoomTime(Object object) {
        if (object == null) {
            return "";
        }

        Date date;
        if (object instanceof Long) {
            date = new Date((Long) object);
        } else if (object instanceof String) {
            if (TextUtils.isEmpty((String) object)) {
                return "";
            }
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // The string is read as Asia/Shanghai wall time (UTC+8) and then reformatted in
                // the default zone. For example, on a device set to UTC, a reading of 08:00:00
                // comes out as 00:00:00 on the same day.
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                date = sdf.parse((String) object);
            } catch (ParseException e) {
                e.printStackTrace(System.err);
                return "";
            }
        } else {
            return "";
        }
        if (date == null) {
            return "";
        }

        TimeZone defTimeZone = TimeZone.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sdf.setTimeZone(defTimeZone);

        return sdf.format(date);
    }

}
