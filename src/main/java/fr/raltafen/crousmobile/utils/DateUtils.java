/*
 * Converts between date strings, Calendar values and localized day and month names: dateToCalendar
 * reads the date part of a year-month-day string as midnight GMT, isExpiredDate compares that to
 * now, and the formatters build zero-padded year-month-day or day/month/year strings.
 */
package fr.raltafen.crousmobile.utils;

import com.evradex.app.ResManager;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils {

	/**
	 * Indexed by Calendar.MONTH, which is 0-based, so index 0 is January.
	 */
	private static int[] monthNames = new int[]{
			R.string.JANUARY,
			R.string.FEBRUARY,
			R.string.MARCH,
			R.string.APRIL,
			R.string.MAY,
			R.string.JUNE,
			R.string.JULY,
			R.string.AUGUST,
			R.string.SEPTEMBER,
			R.string.OCTOBER,
			R.string.NOVEMBER,
			R.string.DECEMBER
	};

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from 1 for Sunday to 7 for
	 * Saturday.
	 */
	private static int[] dayNames = new int[]{
		R.string.SUNDAY,
		R.string.MONDAY,
		R.string.TUESDAY,
		R.string.WEDNESDAY,
		R.string.THURSDAY,
		R.string.FRIDAY,
		R.string.SATURDAY
	};

	private static final int ENDED_LUNCH_TIME = 15;

	private DateUtils() { }
	
	/**
	 * day is 1-based like Calendar.DAY_OF_WEEK: 1 gives the Sunday string, 7 the Saturday one, and
	 * 8 or more throws.
	 */
	public static String getDayString(int day) {
		if(day-1 >= dayNames.length) {
			throw new IllegalArgumentException("DateUtils.getDayString(): cannot find month with id: " + day);
		}
		return ResManager.getString(dayNames[day-1]);
	}

	public static String getMonthString(int month) {
		if(month >= monthNames.length) {
			throw new IllegalArgumentException("DateUtils.getMonthString(): cannot find month with id: " + month);
		}
		return ResManager.getString(monthNames[month]);
	}

	/**
	 * Anything from the first space on, such as a time part, is dropped; the rest must hold three
	 * numeric fields split by '-', and the month is shifted to Calendar's 0-based form, so a
	 * middle field of 03 becomes index 2.
	 */
	public static Calendar dateToCalendar(String dateStr) {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

		if(dateStr.indexOf(" ") != -1) {
			dateStr = dateStr.substring(0, dateStr.indexOf(" "));
		}

		String[] arrDate = StringUtils.split(dateStr, "-");
		calendar.set(Calendar.YEAR, Integer.parseInt(arrDate[0]));
		calendar.set(Calendar.MONTH, Integer.parseInt(arrDate[1])-1);
		calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(arrDate[2]));
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar;
	}

	public static boolean isExpiredDate(String dateStr) {
		Calendar calendar = dateToCalendar(dateStr);
		
		return calendar.getTime().getTime() < Calendar.getInstance().getTime().getTime();
	}

	public static String longToShortDate(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(date));

		StringBuffer dateStr = new StringBuffer();
		dateStr.append(calendar.get(Calendar.YEAR));
		dateStr.append("-");
		appendWithTwoDigit(dateStr, calendar.get(Calendar.MONTH)+1);
		dateStr.append("-");
		appendWithTwoDigit(dateStr, calendar.get(Calendar.DAY_OF_MONTH));

		return dateStr.toString();
	}

	private static void appendWithTwoDigit(StringBuffer stringBuf, int nb) {
		if(nb<10) {
			stringBuf.append("0");
		}
		stringBuf.append(nb);
	}
	
	public static String getDateOfToDay() {
		Calendar calendar = Calendar.getInstance();
		
		StringBuffer dateStr = new StringBuffer();
		appendWithTwoDigit(dateStr, calendar.get(Calendar.DAY_OF_MONTH));
		dateStr.append("/");
		appendWithTwoDigit(dateStr, calendar.get(Calendar.MONTH)+1);
		dateStr.append("/");
		
		appendWithTwoDigit(dateStr, calendar.get(Calendar.YEAR));

		return dateStr.toString();
	}

	/**
	 * Adds 24 × 60 × 60 × 1000 = 86,400,000 ms when the hour is 15 or later, so at 16:00 the
	 * result is the same time the next day, while at 12:00 it is unchanged.
	 */
	public static Date getTimeForLunch(Calendar calendar) {
		return new Date(calendar.getTime().getTime() + (calendar.get(Calendar.HOUR_OF_DAY) >= ENDED_LUNCH_TIME ? (24*60*60*1000) : 0)); // 24h * 60m * 60s * 1000ms
	}
}
