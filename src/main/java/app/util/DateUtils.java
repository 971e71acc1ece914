/*
 * Date helpers built on SimpleDateFormat. Shared static formatters serve now and addOneSecond,
 * while getAge and parseDateCalendar build their own yyyy-MM-dd parser on each call. Times are
 * wall-clock milliseconds from System.currentTimeMillis, which also seeds newId and the two-minute
 * window.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("unused")
public class DateUtils {
	public static SimpleDateFormat chineseTimeFormat;

	public static SimpleDateFormat dateTimeFormat;

	static {
		new SimpleDateFormat("yyyy-MM-dd");
		new SimpleDateFormat("yyyy年MM月");
		new SimpleDateFormat("MM月dd日");
		chineseTimeFormat = new SimpleDateFormat("MM月dd日HH.mm.ss");
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	}

	public static int getAge(String birthDay) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			Date birthDate = sdf.parse(birthDay);
			Calendar cal = Calendar.getInstance();
			if (cal.getTime().before(birthDate)) {
				throw new IllegalArgumentException("The birthDay is before Now. It's unbelievable!");
			}
			int yearNow = cal.get(Calendar.YEAR);
			int monthNow = cal.get(Calendar.MONTH);
			int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
			cal.setTime(birthDate);
			int yearDay = cal.get(Calendar.YEAR);
			int monthDay = cal.get(Calendar.MONTH);
			int dayOfMonthDay = cal.get(Calendar.DAY_OF_MONTH);
			// Age is the year difference, lowered by one while this year's birthday is still
			// ahead. A difference of 24, with today in the birth month but two days before the
			// birth day, gives 23.
			int age = yearNow - yearDay;
			if (monthNow <= monthDay) {
				if (monthNow == monthDay) {
					if (dayOfMonthNow < dayOfMonthDay) {
						age--;
					}
				} else {
					age--;
				}
			}
			return age;
		} catch (Throwable error) {
			// A parse failure comes out as the original ParseException, rethrown through
			// sneakyThrow without a checked-exception declaration.
			throw sneakyThrow(error);
		}
	}

	/**
	 * 获取当前时间
	 *
	 * @return 当前日期与时间
	 */
	public static String now() {
		return dateTimeFormat.format(new Date());
	}

	/**
	 * 给yyyy-MM-dd HH:mm:ss格式的时间加一秒, 解析失败返回null
	 */
	public static String addOneSecond(String dateTime) {
		try {
			Date date = dateTimeFormat.parse(dateTime);
			// Adding 1000 ms rolls over the other fields, so 23:59:59 becomes 00:00:00 of the next
			// day; unparseable input returns null instead.
			long newTime = date.getTime() + 1000;
			date.setTime(newTime);
			return dateTimeFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * A new local id, taken from the current time in milliseconds.
	 */
	public static Long newId() {
		return currentTimeMillis();
	}

	/**
	 * 判断这个时间是否在2分钟之内
	 */
	public static boolean isWithinTwoMinutes(long timeMillis) {
		// The window is 120000 ms; a time in the future gives a negative difference and also
		// counts as within.
		return currentTimeMillis() - timeMillis < 2 * 60 * 1000;
	}

	/**
	 * String字符类型判空 并 日期类型转化为Calendar
	 *
	 * @return 转换完成安且不为空的Calendar
	 */
	public static Calendar parseDateCalendar(String dateString) {
		// Starts at the current time, so null or unparseable input returns now rather than null.
		Calendar date = Calendar.getInstance();
		try {
			if (dateString != null) {
				date.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateString));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	// 不声明受检异常, 原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
