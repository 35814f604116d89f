/*
 * Formats and parses dates and durations into Chinese display strings for the app. String inputs
 * are cleaned of a trailing ".0" and tried against patterns from longest to shortest, because
 * SimpleDateFormat.parse(String) accepts a matching prefix and would otherwise drop the time. On
 * failure, methods fall back to null, to the cleaned input, or to 0. getLongTime is the shared
 * parser behind the day-count and difference methods. getDifference splits a millisecond span with
 * the unit divisors and the getYear…getSecond helpers. The only shared state is the per-thread
 * formatter used by getJetLag, and all formatting uses the default time zone.
 */
package com.solriria.admin.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	/**
	 * 31,536,000 seconds is 365 days, so a year here is a fixed 365-day span in milliseconds.
	 */
	private static final long yearLevelValue = 31536000L * 1000;
	/**
	 * 2,592,000 seconds is 30 days, so a month here is a fixed 30-day span in milliseconds.
	 */
	private static final long monthLevelValue = 2592000L * 1000;
	/**
	 * The product 86,400,000 fits in an int before widening, so no overflow occurs.
	 */
	private static final long dayLevelValue = 24 * 60 * 60 * 1000;
	private static final long hourLevelValue = 60 * 60 * 1000;
	private static final long minuteLevelValue = 60 * 1000;
	private static final long secondLevelValue = 1000;
	private static final long DayTimeLong = 24 * 60 * 60 * 1000;


	/**
	 * 获取当前年
	 * 
	 * @return
	 */
	public static int getYear() {
		// Formats today's date with the year pattern only and parses the digits back to a number,
		// in the default locale and zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
		Date curDate = new Date();
		String str = formatter.format(curDate);
		return Integer.parseInt(str);
	}

	/**
	 * 获取当前月
	 * 
	 * @return
	 */
	public static int getMonth() {
		// "MM" gives a zero-padded month such as "03", which parses to 3, so the result ranges
		// from 1 to 12.
		SimpleDateFormat formatter = new SimpleDateFormat("MM", Locale.getDefault());
		Date curDate = new Date();
		String str = formatter.format(curDate);
		return Integer.parseInt(str);
	}

	/**
	 * 获取当前日
	 * 
	 * @return
	 */
	public static int getDay() {
		SimpleDateFormat formatter = new SimpleDateFormat("dd", Locale.getDefault());
		Date curDate = new Date();
		String str = formatter.format(curDate);
		return Integer.parseInt(str);
	}

	/**
	 * Builds a relative label for a past timestamp: minutes or hours ago for today, "昨天" for one
	 * day back, "N天前" for two to seven days, and the plain yyyy-MM-dd date beyond that.
	 */
	public static String getJetLag(long time) {
		Date date = new Date(time);

		// 获取当前时间
		String jetlag = "";
		Calendar c = Calendar.getInstance();

		// Same calendar date in the default zone, compared through the shared yyyy-MM-dd
		// formatter; only elapsed whole hours are shown.
		if (dateFormatThreadLocal.get().format(c.getTime()).equals(dateFormatThreadLocal.get().format(date))) {
			int hour = (int) ((c.getTimeInMillis() - date.getTime()) / 3600000);
			if (hour == 0) {
				// Under one hour, minutes are floored but never below 1, so a post from 30 seconds
				// ago reads "1分钟前".
				jetlag = Math.max((c.getTimeInMillis() - date.getTime()) / 60000, 1) + "分钟前";
			} else {
				jetlag = hour + "小时前";
			}
		} else {
			// Both instants are shifted by their zone offset before dividing into whole days, so
			// the day numbers count local midnights rather than UTC ones.
			long stime = (date.getTime() + c.getTimeZone().getOffset(date.getTime())) / 1000;

			long etime = (c.getTimeInMillis() + c.getTimeZone().getOffset(c.getTimeInMillis())) / 1000;

			// 判断当前与发布时间天数差距
			int between1 = (int) (etime / (24 * 3600) - stime / (24 * 3600));

			if (between1 == 0) {
				// 同一天--计算小时差
				int hour = (int) ((c.getTimeInMillis() - date.getTime()) / 3600000);
				if (hour == 0) {
					jetlag = Math.max((c.getTimeInMillis() - date.getTime()) / 60000, 1) + "分钟前";
				} else {
					jetlag = hour + "小时前";
				}
			} else if (between1 == 1) {
				jetlag = "昨天";
			}
			// A negative difference, meaning the timestamp is in the future, matches no branch and
			// returns the empty string.
			if (between1 >= 2 && between1 <= 7) {
				jetlag = between1 + "天前";
			} else if (between1 > 7) {
				jetlag = dateFormatThreadLocal.get().format(date);
			}
		}
		return jetlag;
	}

	/**
	 * SimpleDateFormat keeps mutable parse state and is not thread-safe, so each thread gets its
	 * own instance instead of sharing one.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};

	public static String getYYYY_MM_dd_HH_mm(Date date) {
		String result = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		result = sdf.format(date);
		return result;

	}

	/**
	 * 获取时间差
	 * 
	 * @param leaveTime 离开时间
	 * @param cueString 前缀
	 * @return
	 */
	public static SpannableString getDifference(long leaveTime, String cueString) {
		long timeDifference = leaveTime;
		int year = getYear(timeDifference);
		// Years and then 30-day months are removed first, so day is only the remainder below one
		// month, and the year and month counts do not appear in the text.
		timeDifference -= year * yearLevelValue;
		int month = getMonth(timeDifference);
		timeDifference -= month * monthLevelValue;
		int day = getDay(timeDifference);
		timeDifference -= day * dayLevelValue;
		int hour = getHour(timeDifference);
		timeDifference -= hour * hourLevelValue;
		int minute = getMinute(timeDifference);
		timeDifference -= minute * minuteLevelValue;
		int second = getSecond(timeDifference);

		StringBuilder leavetimeString = new StringBuilder();
		leavetimeString.append(cueString).append(day).append("天").append(hour).append("时").append(minute).append("分")
				.append(second).append("秒");

		SpannableString fontString = new SpannableString(leavetimeString.toString());
		// length tracks the start of the current number, and each later span begins at length + 1
		// to skip the one-character unit before it.
		int length = cueString.length();
		// For example, with a two-character prefix and day 5, the span covers [2,3) and length
		// becomes 3. An hour of 3 then covers [4,5) after skipping "天".
		if (day > 9) {
			fontString.setSpan(new ForegroundColorSpan(Color.RED), length, length + 2,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			length += 2;
		} else {
			fontString.setSpan(new ForegroundColorSpan(Color.RED), length, length + 1,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			length += 1;
		}

		// Each number is assumed to take one or two characters, decided only by whether it exceeds
		// 9.
		if (hour > 9) {
			fontString.setSpan(new ForegroundColorSpan(Color.RED), length + 1, length + 3,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			length += 3;
		} else {
			fontString.setSpan(new ForegroundColorSpan(Color.RED), length + 1, length + 2,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			length += 2;
		}

		if (minute > 9) {
			fontString.setSpan(new ForegroundColorSpan(Color.RED), length + 1, length + 3,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			length += 3;
		} else {
			fontString.setSpan(new ForegroundColorSpan(Color.RED), length + 1, length + 2,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			length += 2;
		}

		if (second > 9) {
			fontString.setSpan(new ForegroundColorSpan(Color.RED), length + 1, length + 3,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		} else {
			fontString.setSpan(new ForegroundColorSpan(Color.RED), length + 1, length + 2,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}

		return fontString;
	}

	/**
	 * Whole units are found by truncating integer division. getDifference calls these helpers on
	 * what remains after the larger units are removed.
	 */
	public static int getYear(long timeDifferenceLong) {
		int year = (int) (timeDifferenceLong / (yearLevelValue));
		return year;
	}

	public static int getMonth(long timeDifferenceLong) {
		int month = (int) (timeDifferenceLong / (monthLevelValue));
		return month;
	}

	public static int getDay(long timeDifferenceLong) {
		int day = (int) (timeDifferenceLong / (dayLevelValue));
		return day;
	}

	public static int getHour(long timeDifferenceLong) {
		int hour = (int) (timeDifferenceLong / (hourLevelValue));
		return hour;
	}

	public static int getMinute(long timeDifferenceLong) {
		int minute = (int) (timeDifferenceLong / (minuteLevelValue));
		return minute;
	}

	public static int getSecond(long timeDifferenceLong) {
		int second = (int) (timeDifferenceLong / (secondLevelValue));
		return second;
	}

	/**
	 * 获得时间 08:00
	 * 
	 * @param date
	 * @return
	 */
	public static String getHHmm(String date) {
		// replace strips a fractional-seconds suffix, so "2016-03-01 08:05:00.0" becomes
		// "2016-03-01 08:05:00". It removes every occurrence of ".0", not just the last.
		String temp = date.replace(".0", "");
		String result = null;
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			result = sdf2.format(sdf1.parse(temp));
		} catch (ParseException e) {
		}
		// Runs only when the seconds pattern failed. If both patterns fail, the result stays null.
		if (TextUtils.isEmpty(result)) {
			sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				result = sdf2.format(sdf1.parse(temp));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 获得时间 03-01
	 * 
	 * @param date
	 * @return
	 */
	public static String getMM_dd(String date) {
		// Tries three patterns in turn, so a date-only string such as "2016-03-01" still gives
		// "03-01". Returns null if none match.
		String temp = date.replace(".0", "");
		String result = null;
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			result = sdf2.format(sdf1.parse(temp));
		} catch (ParseException e) {
		}
		if (TextUtils.isEmpty(result)) {
			sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				result = sdf2.format(sdf1.parse(temp));
			} catch (ParseException e) {
			}
		}
		// The date-only pattern is tried last because it would also accept longer strings by
		// parsing just their prefix.
		if (TextUtils.isEmpty(result)) {
			sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			try {
				result = sdf2.format(sdf1.parse(temp));
			} catch (ParseException e) {
			}
		}
		return result;
	}

	/**
	 * Formats an epoch-millisecond value as month-day in the default zone.
	 */
	public static String getMM_dd(long times) {
		String result = null;
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
		Date date = new Date(times);
		result = sdf2.format(date);
		return result;
	}

	/**
	 * 获得时间 03月01日
	 * 
	 * @param date
	 * @return
	 */
	public static String getMMdd(String date) {
		// Same fallback chain as getMM_dd(String), but the output uses Chinese month and day
		// suffixes, for example "03月01日".
		String temp = date.replace(".0", "");
		String result = null;
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			result = sdf2.format(sdf1.parse(temp));
		} catch (ParseException e) {
		}
		if (TextUtils.isEmpty(result)) {
			sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				result = sdf2.format(sdf1.parse(temp));
			} catch (ParseException e) {
			}
		}
		if (TextUtils.isEmpty(result)) {
			sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			try {
				result = sdf2.format(sdf1.parse(temp));
			} catch (ParseException e) {
			}
		}
		return result;
	}

	/**
	 * 获得时间 2016-03-01
	 * 
	 * @param date
	 * @return
	 */
	public static String getYYYY_MM_DD(String date) {
		String temp = date.replace(".0", "");
		String result = null;
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			result = sdf2.format(sdf1.parse(temp));
		} catch (ParseException e) {
		}
		if (TextUtils.isEmpty(result)) {
			sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				result = sdf2.format(sdf1.parse(temp));
			} catch (ParseException e) {
			}
		}
		// Unlike getHHmm, an unparsable input comes back as the cleaned string instead of null.
		return result != null ? result:temp;
	}

	/**
	 * 08-10 15:35
	 * @param date
	 * @return
	 */
	public static String getMM_DD_HH_mm(String date) {
		// Returns month-day hour:minute, or the cleaned input when neither datetime pattern
		// matches.
		String temp = date.replace(".0", "");
		String result = null;
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			result = sdf2.format(sdf1.parse(temp));
		} catch (ParseException e) {
		}
		if (TextUtils.isEmpty(result)) {
			sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				result = sdf2.format(sdf1.parse(temp));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result != null ? result:temp;
	}

	public static String getYYYY_MM_DD(long time) {
		String result = null;
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(time);
		result = sdf2.format(date);
		return result;
	}
	/**
	 * 08-10 15:35
	 * 
	 * @param time
	 * @return
	 */
	public static String getMM_DD_HH_mm(long time) {
		String result = null;
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm");
		Date date = new Date(time);
		result = sdf2.format(date);
		return result;
	}

	/**
	 * 2016-03-01 12:37
	 * 
	 * @param date
	 * @return
	 */
	public static String getYYYY_MM_DD_HH_mm(String date) {
		// A date-only input matches neither pattern, so the result is null.
		String temp = date.replace(".0", "");
		String result = null;
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			result = sdf2.format(sdf1.parse(temp));
		} catch (ParseException e) {
		}
		if (TextUtils.isEmpty(result)) {
			sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				result = sdf2.format(sdf1.parse(temp));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/***
	 * 将yyyy-MM-dd HH:mm:ss时间转换成时间戳，依次尝试更短的格式，都失败时返回0
	 */
	public static long getLongTime(String date) {
		// Slashes are converted to dashes, so "2016/03/01" parses like "2016-03-01".
		String temp = date.replace(".0", "").replace("/", "-");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return format.parse(temp).getTime();
		} catch (ParseException e) {
			try {
				return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(temp).getTime();
			} catch (ParseException e1) {
				try {
					return new SimpleDateFormat("yyyy-MM-dd").parse(temp).getTime();
				} catch (ParseException e2) {
					try {
						// A bare "HH:mm" string parses as that time on 1970-01-01 in the default
						// zone, so the result is a small offset from the epoch.
						return new SimpleDateFormat("HH:mm").parse(temp).getTime();
					} catch (ParseException e3) {
						// A return of 0 is indistinguishable from the epoch itself, so callers
						// that subtract it get spans measured from 1970.
						return 0;
					}
				}
			}
		}
	}

	/**
	 * 得到日时分秒，毫米单位时间
	 * 
	 * @param date2
	 * @return
	 */
	public static String formatDayHoursMinutesDuring(long date2) {
		long date = date2;
		// Each remainder drops the larger unit first. For example, 90,061,000 ms gives 1 day, 1
		// hour, 1 minute and 1 second, and the text is "1天1小时1分钟".
		long day = date / (24 * 60 * 60 * 1000);
		long hour = (date % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
		long min = (date % (60 * 60 * 1000)) / (60 * 1000);
		long s = (date % (60 * 1000)) / 1000;
		String text = "";
		// Zero parts are omitted, so any span under one minute yields the empty string.
		if (day > 0) {
			text = day + "天";
		}
		if (hour > 0) {
			text += hour + "小时";
		}
		if (min > 0) {
			text += min + "分钟";
		}

		return text;
	}

	/**
	 * 计算时间差
	 * 
	 * @param date 毫秒
	 * @return
	 */
	public static String formatHoursMinutesDuring(long date) {
		// Hours are not capped at 24. For example, 26 hours 5 minutes gives "26小时5分钟".
		long hour = date / (60 * 60 * 1000);
		long min = (date % (60 * 60 * 1000)) / (60 * 1000);
		String text = "";
		if (hour > 0) {
			text = hour + "小时";
		}
		if (min > 0) {
			text += min + "分钟";
		}
		return text;
	}

	/**
	 * 计算时间差
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static String formatHoursMinutesDuring(String date1, String date2) {
		// Subtracts the first time from the second. An unparsable string counts as 0, and a
		// negative or sub-minute span gives "".
		long dateTime1 = DateUtil.getLongTime(date2) - DateUtil.getLongTime(date1);
		long hour = dateTime1 / (60 * 60 * 1000);
		long min = (dateTime1 % (60 * 60 * 1000)) / (60 * 1000);
		String text = "";
		if (hour > 0) {
			text = hour + "时";
		}
		if (min > 0) {
			text += min + "分";
		}
		return text;
	}

	/**
	 * 计算时间差
	 * 
	 * @param date1 开始时间
	 * @param date2 结束时间
	 * @return
	 */
	public static String formatDay(String date1, String date2) {
		long dateTime1 = DateUtil.getLongTime(date1);
		long dateTime2 = DateUtil.getLongTime(date2);

		// Integer division truncates toward zero, so +36 hours gives "+1", −36 hours gives "-1",
		// and anything under a day either way gives "".
		long day = (dateTime2 - dateTime1) / (24 * 60 * 60 * 1000);
		if (day == 0) {
			return "";
		}
		return day < 0 ? String.valueOf(day) : ("+" + day);
	}

	/**
	 * 计算天数--开始时间到当前
	 * 
	 * @param date1
	 */
	public static long formatDay(String date1) {
		long dateTime1 = DateUtil.getLongTime(date1);

		// Whole days from the start time to now are floored at 1, so a start later today or in the
		// future still reports 1.
		long day = (new Date(System.currentTimeMillis()).getTime() - dateTime1) / (24 * 60 * 60 * 1000);

		return day >= 1 ? day : 1;
	}

	/**
	 * 计算天数--开始时间到当前
	 * 
	 * 负数取正
	 * 
	 * @param date1
	 */
	public static long formatDayNumber(String date1) {
		long dateTime1 = DateUtil.getLongTime(date1);

		long day = (new Date(System.currentTimeMillis()).getTime() - dateTime1) / (24 * 60 * 60 * 1000);

		// The sign is dropped, so a start date three days ahead and one three days back both give
		// 3.
		return Math.abs(day);
	}

	/**
	 * 计算天数--开始时间到结束时间，含首尾
	 * 
	 * @param date1 开始时间
	 * @param date2 结束时间
	 * @return
	 */
	public static long getDayNumber(String date1, String date2) {
		long dateTime1 = DateUtil.getLongTime(date1);
		long dateTime2 = DateUtil.getLongTime(date2);

		// The +1 makes the count inclusive: the same day gives 1, and 2016-03-01 to 2016-03-03
		// gives 3.
		long day = (dateTime2 - dateTime1) / (24 * 60 * 60 * 1000) + 1;
		return day;
	}

	/**
	 * 得到时间，2015/01/01周五
	 * 
	 * @param year
	 * @param monthOfYear
	 * @param dayOfMonth
	 * @return
	 */
	public static String getSelectTime(int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is 1-based here. The string already ends with "周" before parsing, which
		// works because parse ignores trailing text after the matched date.
		String date = year + "/" + (monthOfYear < 10 ? ("0" + monthOfYear) : monthOfYear) + "/"
				+ (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth) + "周";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
			Date datetime = formatter.parse(date);

			Calendar cal = Calendar.getInstance();
			cal.setTime(datetime);

			// Calendar numbers days from 1 for Sunday to 7 for Saturday. They map to 日 and 一
			// through 六, so the output reads like "2015/01/01周四".
			switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case 2:
				date += "一";
				break;
			case 3:
				date += "二";
				break;
			case 4:
				date += "三";
				break;
			case 5:
				date += "四";
				break;
			case 6:
				date += "五";
				break;
			case 7:
				date += "六";
				break;
			case 1:
				date += "日";
				break;
			default:
				break;
			}
		} catch (ParseException e) {
			// On a parse failure, the padded date with a bare "周" and no weekday character is
			// returned.
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 获取年
	 * 
	 * @param str
	 * @return
	 */
	public static int getSelectYear(String str) {
		// Returns 0 when the string does not start with a yyyy-MM-dd date.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date datetime;
		try {
			datetime = formatter.parse(str);
			Calendar cal = Calendar.getInstance();
			cal.setTime(datetime);
			return cal.get(Calendar.YEAR);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取月份
	 * 
	 * @param str
	 * @return
	 */
	public static int getSelectMonth(String str) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date datetime;
		try {
			datetime = formatter.parse(str);
			Calendar cal = Calendar.getInstance();
			cal.setTime(datetime);

			// Calendar.MONTH is 0-based, so 1 is added to give 1 through 12.
			return cal.get(Calendar.MONTH) + 1;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取日
	 * 
	 * @param str
	 * @return
	 */
	public static int getSelectDay(String str) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date datetime;
		try {
			datetime = formatter.parse(str);
			Calendar cal = Calendar.getInstance();
			cal.setTime(datetime);

			return cal.get(Calendar.DATE);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取月日 01月01日
	 * 
	 * @param str
	 * @return
	 */
	public static String getSelectMonthDay(String str) {
		// Goes through getLongTime, so an unparsable string becomes time 0 and yields the month
		// and day of the epoch in the default zone.
		Date datetime = new Date(getLongTime(str));
		Calendar cal = Calendar.getInstance();
		cal.setTime(datetime);

		int month = cal.get(Calendar.MONTH) + 1;
		int date = cal.get(Calendar.DATE);
		// Both fields are zero-padded to two digits, for example "03月07日".
		return (month < 10 ? ("0" + month) : month) + "月" + (date < 10 ? ("0" + date) : date) + "日";

	}

	/**
	 * 得到日期加星期 2016/01/01周五
	 * 
	 * @param date
	 * @return
	 */
	public static String getSelectTime(String date) {
		String temp = date.replace(".0", "");
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date datetime = null;
		try {
			// Both patterns are attempted, and a successful full datetime parse overwrites the
			// date-only result.
			datetime = format1.parse(temp);
		} catch (Exception e1) {
		}
		try {
			datetime = format2.parse(temp);
		} catch (Exception e1) {
		}
		// result starts as the cleaned input, so if neither parse set datetime, any exception from
		// the calendar steps is caught and that input is returned.
		String result = temp;
		Calendar cal;
		try {
			cal = Calendar.getInstance();
			cal.setTime(datetime);

			String year = cal.get(Calendar.YEAR) + "/";
			int month = cal.get(Calendar.MONTH) + 1;
			String months = (month < 10 ? ("0" + month) : ("" + month)) + "/";
			int d = cal.get(Calendar.DATE);
			String days = (d < 10 ? ("0" + d) : ("" + d)) + "周";

			result = year + months + days;

			switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case 2:
				result += "一";
				break;
			case 3:
				result += "二";
				break;
			case 4:
				result += "三";
				break;
			case 5:
				result += "四";
				break;
			case 6:
				result += "五";
				break;
			case 7:
				result += "六";
				break;
			case 1:
				result += "日";
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取月日和星期
	 * 
	 * @param str
	 * @return 01月01日,周五
	 */
	public static String getSelectMonthDaySS(String str) {
		// The month-day text comes from getSelectMonthDay, and the weekday comes from parsing the
		// same string again through getLongTime.
		String result = getSelectMonthDay(str) + ",周";

		try {
			Date datetime = new Date(getLongTime(str));
			Calendar cal = Calendar.getInstance();
			cal.setTime(datetime);

			switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case 2:
				result += "一";
				break;
			case 3:
				result += "二";
				break;
			case 4:
				result += "三";
				break;
			case 5:
				result += "四";
				break;
			case 6:
				result += "五";
				break;
			case 7:
				result += "六";
				break;
			case 1:
				result += "日";
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 获取月日和星期
	 * 
	 * @param year
	 * @param monthOfYear
	 * @param dayOfMonth
	 * @return 01月01日,周五
	 */
	public static String getSelectMonthDaySS(int year, int monthOfYear, int dayOfMonth) {
		String result = (monthOfYear < 10 ? ("0" + monthOfYear) : monthOfYear) + "月"
				+ (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth) + "日" + ",周";

		try {
			Calendar cal = Calendar.getInstance();
			// Calendar.set keeps the current time of day and changes only the date. Only
			// DAY_OF_WEEK is read afterwards, and monthOfYear is converted from 1-based.
			cal.set(year, monthOfYear - 1, dayOfMonth);

			switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case 2:
				result += "一";
				break;
			case 3:
				result += "二";
				break;
			case 4:
				result += "三";
				break;
			case 5:
				result += "四";
				break;
			case 6:
				result += "五";
				break;
			case 7:
				result += "六";
				break;
			case 1:
				result += "日";
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 得到时间，2015-01-01
	 * 
	 * @param year
	 * @param monthOfYear
	 * @param dayOfMonth
	 * @return
	 */
	public static String getOnlySelectTime(int year, int monthOfYear, int dayOfMonth) {
		// Pads month and day to two digits without validating them. For example, (2015, 3, 7)
		// gives "2015-03-07".
		String date = year + "-" + (monthOfYear < 10 ? ("0" + monthOfYear) : monthOfYear) + "-"
				+ (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth) + "";
		return date;
	}

}
