/*
 * Static date and time helpers built on java.util.Calendar and SimpleDateFormat: offsets from now
 * or from a given date, start and end of days, weeks, months, quarters and years, month names and
 * indexes, and string formatting and parsing. Methods keep no state between calls; each one that
 * needs a calendar or formatter creates it from the default time zone and locale, apart from the
 * helpers that ask for GMT+1 or a given zone ID. The string-unit methods all pass through
 * getDateLongFromDate or one of the getBackDateLong methods, which turn a unit name such as "Days"
 * plus a count into a millisecond instant. Month numbers follow Calendar.MONTH, so 0 is January,
 * and month names are matched against months_full. The main-style methods only print sample
 * results to standard output.
 */
package com.daldevex.data.utils;

import com.daldevex.data.utils.date.DateDimension;
import com.daldevex.data.utils.date.DateSeriesCalculator;
import com.daldevex.data.utils.date.MonthlyReportTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"serial", "rawtypes", "unchecked", "unused"})
public class CommonDateUtils {
	// Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1 and Saturday
	// as 7.
	public static final String[] WEEKS = new String[] { "Sunday", "Monday",
			"Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	// Short names used by monthName, expressDate and the fallback scan in scanForDate; June, July
	// and Sept are not three letters, so these do not match SimpleDateFormat's MMM output.
	public static final String[] months = new String[] { "Jan", "Feb", "Mar",
			"Apr", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec" };
	// Index matches Calendar.MONTH (0 = January); the name lookups below return 12 when no entry
	// matches.
	public static final String[] months_full = new String[] { "January",
			"February", "March", "April", "May", "June", "July", "August",
			"September", "October", "November", "December" };
	// Twelve-hour clock with AM/PM marker, e.g. 3:05 PM; used by formatTime.
	public static final String TIME_PI = "h:mm a";

	// Day first, then month and year, with a twelve-hour hour but no AM/PM marker.
	public static final String DATE_TIME_PI = "dd/MM/yyyy h:mm";

	// Fixed periods in milliseconds: minute 60,000, hour 3,600,000, day 86,400,000, week
	// 604,800,000. They ignore daylight-saving shifts, unlike Calendar.add.
	public static final long MINUTE_PERIOD = 60000;

	public static final long HOUR_PERIOD = (60 * MINUTE_PERIOD);

	public static final long DAY_PERIOD = (24 * HOUR_PERIOD);

	public static final long WEEK_PERIOD = (24 * 7 * HOUR_PERIOD);

	public static final long MONTH_PERIOD = -1875767296L;

	// Prints sample results of many helpers against the current clock; it returns nothing and
	// keeps no state.
	public static void maind(String[] args) {
		String exp = computeTimeFromSlider("PM", 3);
		System.out.println(exp);

		System.out.println(prepareDateFromExpression("3 months"));
		System.out.println(beginningOfTheDayFromMidnight());

		System.out.println(getHourOfDay("6pm"));

		System.out.println(getLastDateForMonth("September", true));
		System.out.println(getMonthNameForPresentDate());

		System.out.println(getBackDateFromToday("Months", 3));

		String month = getMonthNameForPresentDate();
		System.out.println(getAllDaysInPeriod(
				getFirstDateForMonth(month, true), new Date()));

		System.out.println(scanForDate("Sept 30"));
		System.out.println(getHourOfDay("9am"));
		System.out.println(formatDate4x(new Date()));
		String met = "Months";
		Integer val = 3;

		String las = "last 3 weeks";
		System.out.println(getNumberInDateExpression(las));
		System.out.println(getExprInDateExpression(las));

		System.out.println(countDaysWithin("Weeks", 2));

		Calendar c = Calendar.getInstance();
		c.set(Calendar.WEEK_OF_YEAR, c.get(Calendar.WEEK_OF_YEAR) - 1);

		System.out.println(c.getFirstDayOfWeek());

		Date startDate = c.getTime();

		System.out.println("Last Week: " + startDate);

		String monthName = CommonDateUtils.getMonthNameForPresentDate();
		Date indexendDate = CommonDateUtils.getLastDateForMonth(monthName, true);
		Date timeAgo = CommonDateUtils.getBackDateFromSomeDate(indexendDate,
				met, val);
		System.out.println(indexendDate);
		System.out.println(timeAgo);

		System.out.println(nextNDaysFromDate(new Date(), -2));

		System.out.println("Data Scan");
		String query = "@expires on November 11";

		System.out.println(query.replaceAll("@expires", "")
				.replaceAll("on", "").trim());

		Date resultDate = CommonDateUtils.scanForDate(query.replaceAll(
				"@expires", "").replaceAll("on", "").trim());
		System.out.println(resultDate);

		System.out.println(endOfLastWeekFromMidnight());

		Date tt = new Date();
		Date tt2 = getDateFromToday("Days", 2);
		System.out.println(countHoursBetweenDates(tt, tt2));
		System.out.println(nextNWeeks(1));

		System.out.println(getDistanceBtw2Dates(new Date(), nextNDays(2)));
		Date d1 = CommonDateUtils.parseDate6("11/01/2011");
		Date d2 = CommonDateUtils.parseDate6("02/07/2012");
		Date d3 = CommonDateUtils.parseDate6("11/02/2014");

		System.out.println("Count: " + countHoursBetweenDates(d1, d2));
		System.out.println("Count: " + countHoursBetweenDates(d1, d3));

		System.out.println(new Double(countHoursBetweenDates(d1, d2))
				/ new Double(countHoursBetweenDates(d1, d3)));

		Date ddg = getBackDateFromToday("Months", 3);
		System.out.println(ddg);

		System.out.println(isMonthEnd());

		Date startPerf = getFirstDateForMonth(getMonthNameForPresentDate(),
				true);
		Date endPerf = getLastDateForMonth(getMonthNameForPresentDate(), true);

		Date startPerf2 = getBackDateFromSomeDate(startPerf, "Months", 1);
		Date endPerf2 = getLastDateForMonth(getBackDateFromSomeDate(endPerf,
				"Months", 1));
		System.out.println("Start Perf: " + startPerf);
		System.out.println("End Perf: " + endPerf);

		System.out.println("Start Perf 1: " + startPerf2);
		System.out.println("End Perf 1: " + endPerf2);

		System.out.println(formatDateTo("MMM, yy", new Date()));

		DateSeriesCalculator dateSeries = new DateSeriesCalculator(new Date());

		List<Date> dates = getAllDaysInPeriod(nextNMonths(-4), new Date());

		System.out.println(dates);

		int totalDayinMonth = getDaysCountInMonthForDate(nextNMonths(-1));
		System.out.println(totalDayinMonth);

		Date d = getLastDateForMonth(nextNMonths(-1));
		Date t = CommonDateUtils.constructDate(2012, 8, 28);

		System.out.println(t);

		System.out.println("Last Date: " + d);

		System.out.println("isLastWorkingDate: " + isLastWorkingDayofTheMonth(t));

		System.out.println(countDaysBetweenDates(nextNMonths(-1), new Date()));

		System.out.println(getLastDateForWeek(new Date()));

		System.out.println("Today: " + new Date());
		System.out.println(nextNDays(-1));
	}

	// Calendar.add rolls across month and year ends, so 31 January plus 1 gives 1 February; a
	// negative count moves back.
	public static Date nextNDays(int nDays) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.add(Calendar.DAY_OF_MONTH, nDays);

		return naijaCal.getTime();
	}
	
	// Turns, for example, a day start of 00:00:00 into 23:59:59 of the previous day.
	public static Date shiftOneSecondBackwards(Date date) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.setTime(date);
		naijaCal.add(Calendar.SECOND, -1);

		return naijaCal.getTime();
	}

	public static Date nextNMinutes(int nMinutes) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.add(Calendar.MINUTE, nMinutes);

		return naijaCal.getTime();
	}

	public static Date nextNMinutes(Date from, int nMinutes) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.setTime(from);
		naijaCal.add(Calendar.MINUTE, nMinutes);

		return naijaCal.getTime();
	}

	public static Date nextNHours(int nHours) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.add(Calendar.HOUR_OF_DAY, nHours);

		return naijaCal.getTime();
	}

	public static Date nextNHours(Date from, int nHours) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.setTime(from);
		naijaCal.add(Calendar.HOUR_OF_DAY, nHours);

		return naijaCal.getTime();
	}

	// Prints sample results of parsing and back-dating helpers.
	public static void maindd(String[] args) {
		System.out.println(parseDateWithPattern("2013102942021",
				"yyyyMMddHHmm"));

		System.out.println(getBackDateFromSomeDate(new Date(), "Days", 2));

		Date alertDate = getBackDateFromSomeDate(new Date(), "Days", 2);
		Date two_daystime = getDateFromPastDate(new Date(), "Days", 2);

		Date today = new Date();

		System.out.println("2 Days Ago: " + alertDate);
		System.out.println("2 Days Time: " + two_daystime);

		System.out.println(today.after(alertDate));

		System.out.println();

		System.out.println(getFirstDateoftheWeek(new Date()));

		System.out.println(getLastQuarterBeginning(nextNMonths(-4)));

	}

	// Strict comparison, so a date equal to the current instant gives false.
	public static boolean isDateInThePast(Date date) {
		Date today = new Date();
		return (today.after(date));
	}

	public static boolean isDateInTheFuture(Date date) {
		Date today = new Date();
		return (today.before(date));
	}

	// Prints sample results of isNTimeSinceTime and getNumberOfDaysBtw.
	public static void mainddd(String[] args) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.add(Calendar.MINUTE, -7);

		Date whenLastSms = naijaCal.getTime();

		boolean yet = isNTimeSinceTime(new Date(), 3);

		System.out.println("Is it 6 minutes yet? " + yet);

		Date reportDue = constructDate(2013, 7, 31);
		Date reportArrived = constructDate(2013, 8, 12);

		System.out.println("Report Due: " + reportDue);
		System.out.println("Report Arrived: " + reportArrived);
		System.out.println("Timeliness: "
				+ getNumberOfDaysBtw(reportDue, reportArrived));
	}

	// Whole 24-hour blocks between the two instants, truncated and made non-negative, so argument
	// order does not matter: 1.9 days gives 1.
	private static int getNumberOfDaysBtw(Date from, Date to) {
		Calendar c = Calendar.getInstance();
		c.setTime(to);
		long toTimeLong = c.getTimeInMillis();
		c.setTime(from);
		long fromTimeLong = c.getTimeInMillis();

		long diff = fromTimeLong - toTimeLong;

		return (int) Math.abs((diff / CommonDateUtils.DAY_PERIOD));

	}

	// Elapsed minutes are truncated and must strictly exceed nTime: 7 minutes since lastTime with
	// nTime 6 gives true, while 6 minutes 59 seconds gives inMinutes 6 and so false. A future
	// lastTime gives a negative count and false for any non-negative nTime.
	public static boolean isNTimeSinceTime(Date lastTime, int nTime) {
		long nowMill = System.currentTimeMillis();
		Calendar c = Calendar.getInstance();
		c.setTime(lastTime);

		long then = c.getTimeInMillis();
		long diff = nowMill - then;

		int inMinutes = (int) (diff / MINUTE_PERIOD);

		return (nTime < inMinutes);
	}

	// Only hour and minute are replaced; seconds and milliseconds keep the current clock's values.
	public static Date getTodayAt(int hour, int min) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, hour);
		timeToSendCalendar.set(Calendar.MINUTE, min);
		return timeToSendCalendar.getTime();
	}

	// Returns today at hour:min while that time is still ahead, otherwise tomorrow at hour:min.
	// Example: at 14:10 with 14:30 the second branch gives today 14:30; at exactly 14:30 the
	// minute test fails and the result is tomorrow 14:30; at 15:00 it is also tomorrow. Diagnostic
	// lines go to standard output.
	public static Date getNextAvailableTodayAt(int hour, int min) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		int todayHour = timeToSendCalendar.get(Calendar.HOUR_OF_DAY);
		int todayMin = timeToSendCalendar.get(Calendar.MINUTE);

		System.out.println("Today Hour: " + todayHour);
		System.out.println("Closing Hour: " + hour);
		System.out.println("GT: " + (todayHour < hour));

		System.out.println("Today Minute: " + todayMin);
		System.out.println("Closing Minute: " + min);
		System.out.println("GM: " + (todayHour <= hour && todayMin < min));

		// An earlier hour always leaves the target ahead, whatever the minutes.
		if ((todayHour < hour)) {
			timeToSendCalendar.set(Calendar.HOUR_OF_DAY, hour);
			timeToSendCalendar.set(Calendar.MINUTE, min);
			return timeToSendCalendar.getTime();
		} else if (todayHour <= hour && todayMin < min) {
			timeToSendCalendar.set(Calendar.HOUR_OF_DAY, hour);
			timeToSendCalendar.set(Calendar.MINUTE, min);
			return timeToSendCalendar.getTime();
		} else {
			// Adding the day before setting the fields lets Calendar roll over month and year
			// ends.
			timeToSendCalendar.add(Calendar.DAY_OF_MONTH, 1);
			timeToSendCalendar.set(Calendar.HOUR_OF_DAY, hour);
			timeToSendCalendar.set(Calendar.MINUTE, min);

			return timeToSendCalendar.getTime();
		}

	}

	// Tests the current day only; DAY_OF_WEEK 1 is Sunday and 7 is Saturday.
	public static boolean isWeekend() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		return ((timeToSendCalendar.get(Calendar.DAY_OF_WEEK) == 1 || timeToSendCalendar
				.get(Calendar.DAY_OF_WEEK) == 7));
	}

	// Like isWeekend but also counts Friday (6).
	public static boolean isFridayWeekend() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		return ((timeToSendCalendar.get(Calendar.DAY_OF_WEEK) == 1
				|| timeToSendCalendar.get(Calendar.DAY_OF_WEEK) == 7 || timeToSendCalendar
					.get(Calendar.DAY_OF_WEEK) == 6));
	}

	// Same Sunday/Saturday test applied to the given date.
	public static boolean isWeekendDate(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();

		timeToSendCalendar.setTime(date);

		return ((timeToSendCalendar.get(Calendar.DAY_OF_WEEK) == 1 || timeToSendCalendar
				.get(Calendar.DAY_OF_WEEK) == 7));
	}

	// mm is a zero-based Calendar month, so constructDate(2012, 8, 28) gives 28 September 2012.
	// Time of day comes from the current clock, and out-of-range values roll over under Calendar's
	// lenient mode.
	public static Date constructDate(int yy, int mm, int dd) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.set(Calendar.YEAR, yy);
		timeToSendCalendar.set(Calendar.MONTH, mm);
		timeToSendCalendar.set(Calendar.DAY_OF_MONTH, dd);
		return timeToSendCalendar.getTime();
	}

	// True only on the last calendar day of the current month, e.g. the 30th of a 30-day month; it
	// also prints both numbers.
	public static boolean isMonthEnd() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		int month = timeToSendCalendar.get(Calendar.MONTH);
		int date = timeToSendCalendar.get(Calendar.DAY_OF_MONTH);
		int totalMonthDay = timeToSendCalendar
				.getActualMaximum(Calendar.DAY_OF_MONTH);

		System.out.println("Date: " + date + ", Total: " + totalMonthDay);
		return (totalMonthDay == date);
	}

	// m is one-based here (1 to 12), because mo is read at m - 1. af is 1 for January and February
	// so that the current year's possible leap day is not counted before March; the result is w
	// modulo 7, in 0..6 while w stays non-negative.
	public static int getWeekday(int y, int m, int d) {
		int[] mo = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 }; /*
																			 * days
																			 * to
																			 * start
																			 * of
																			 * each
																			 * month
																			 */
		int af = (m > 2) ? 0 : 1;
		int w = 5 + ((y - 1700) * 365 + ((y - 1700 - af) / 4))
				- ((y - 1700 - af) / 100) + ((y - 1600 - af) / 400) + mo[m - 1]
				+ (d - 1);
		int gh = (w % 7);
		return gh;
	}

	// DAY_OF_WEEK 6 is Friday in Calendar numbering.
	public static boolean isFriday() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		return ((timeToSendCalendar.get(Calendar.DAY_OF_WEEK) == 6));
	}

	public static boolean isFriday(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);
		return ((timeToSendCalendar.get(Calendar.DAY_OF_WEEK) == 6));
	}

	// If the month's last day already qualifies it is returned. Otherwise candidates run from ten
	// days before the end forward to the end, and the first one isLastWorkingDayofTheMonth accepts
	// is returned; if none is accepted the month end itself comes back. Candidates keep the
	// 23:59:59 time of lastDate.
	public static Date getLastWorkingDate(Date date) {
		Date lastDate = getLastDateForMonth(date);
		if (isLastWorkingDayofTheMonth(lastDate)) {
			return lastDate;
		}

		// Counting j down from 10 tests the earliest candidate first and moves toward the month
		// end.
		for (int j = 10; j >= 0; j--) {
			Date nDate = nextNDaysFromDate(lastDate, -j);
			if (isLastWorkingDayofTheMonth(nDate)) {
				return nDate;
			}

		}

		return lastDate;
	}

	// When the month ends on a weekday, only that final day qualifies. When it ends on a weekend,
	// a weekday qualifies if the following day is a weekend day and it lies within seven days of
	// month end. Example: a 30-day month ending Sunday 30th: Friday 28th qualifies (Saturday
	// follows, 30 - 28 = 2), Thursday 27th does not (Friday follows).
	public static boolean isLastWorkingDayofTheMonth(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);

		int dayOfMonth = timeToSendCalendar.get(Calendar.DAY_OF_MONTH);
		Date lastDate = getLastDateForMonth(date);
		int totalDays = getDaysCountInMonthForDate(date);

		if (!isWeekendDate(lastDate) && totalDays == dayOfMonth) {
			return true;
		}

		// Last day is a weekday but date is not that day.
		if (!isWeekendDate(lastDate)) {
			return false;
		}

		// Setting DAY_OF_MONTH on this calendar only builds the candidate day; the comparison
		// itself uses dayOfMonth read before the loop.
		for (int i = totalDays; i > 0; i--) {
			timeToSendCalendar.set(Calendar.DAY_OF_MONTH, i);
			Date n = timeToSendCalendar.getTime();
			if (!isWeekendDate(n)) {

				if (i == dayOfMonth) {
					if (isWeekendDate(nextNDaysFromDate(date, 1))
							&& (totalDays - dayOfMonth < 7)) {
						return true;
					}
				}

			}
		}

		return false;
	}

	// 28 to 31 depending on the current month and leap year.
	public static int getDaysCountInPresentMonth() {
		return Calendar.getInstance()
				.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static int getDaysCountInMonthForDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	// Calendar.MONTH is zero-based, which matches the months_full index.
	public static String getMonthNameForPresentDate() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		return CommonDateUtils
				.monthFullName(timeToSendCalendar.get(Calendar.MONTH));
	}

	public static String getDateValueForPresentDate() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		return "" + timeToSendCalendar.get(Calendar.DAY_OF_MONTH);
	}

	// Also prints the raw DAY_OF_WEEK number before mapping it through WEEKS.
	public static String getNameOfWeek(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);
		System.out.println(timeToSendCalendar.get(Calendar.DAY_OF_WEEK));
		return WEEKS[timeToSendCalendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	public static String getHourValueForPresentDate() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		return "" + timeToSendCalendar.get(Calendar.HOUR_OF_DAY);
	}

	public static String getMinuteValueForPresentDate() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		return "" + timeToSendCalendar.get(Calendar.MINUTE);
	}

	public static int getDateValueForPresentDateInt() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		return timeToSendCalendar.get(Calendar.DAY_OF_MONTH);
	}

	public static int getCurrentYear() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		return timeToSendCalendar.get(Calendar.YEAR);
	}

	public static int getNextNYear(int n) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.add(Calendar.YEAR, n);
		return timeToSendCalendar.get(Calendar.YEAR);
	}

	public static int getCurrentMonth() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		return timeToSendCalendar.get(Calendar.MONTH);
	}

	public static int getYearForDate(Date d) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(d);

		return timeToSendCalendar.get(Calendar.YEAR);
	}

	// Fields are joined with no separators and the month is zero-based: 14:xx in March 2015 gives
	// "14" + "2" + "2015" = "1422015".
	public static String getHourMonthYearStr() {
		Calendar timeToSendCalendar = Calendar.getInstance();
		String hoday = "" + timeToSendCalendar.get(Calendar.HOUR_OF_DAY);
		hoday = hoday + "" + timeToSendCalendar.get(Calendar.MONTH);
		hoday = hoday + "" + timeToSendCalendar.get(Calendar.YEAR);
		return hoday;
	}

	// Hour, day, month and year run together, e.g. 09:xx on 5 March 2015 gives "0905032015".
	public static String getHHDDMMyyyy() {
		return formatDateTo(new Date(), "HHddMMyyyy");
	}

	public static String getHHDDMMyyyy(Date date) {
		return formatDateTo(date, "HHddMMyyyy");
	}

	public static String getDDMMyyyy(Date date) {
		return formatDateTo(date, "ddMMyyyy");
	}

	public static String getMonthNameForPresentDate(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);
		return CommonDateUtils
				.monthFullName(timeToSendCalendar.get(Calendar.MONTH));
	}

	// Name of the month n months before now; n = 0 gives the current month.
	public static String getMonthNameForLastNMonths(int n) {
		Calendar timeToSendCalendar = nextNMonthsInCal(-n);

		return CommonDateUtils
				.monthFullName(timeToSendCalendar.get(Calendar.MONTH));
	}

	public static Date getFirstDateForMonth(String monthName) {
		return getFirstDateForMonth(monthName, false);
	}

	// With autoAdjust, a month later in the year than the current one is taken from the previous
	// year, so in March "September" gives 1 September of last year. Without it the current year is
	// always used.
	public static Date getFirstDateForMonth(String monthName,
			boolean autoAdjust) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		int monthNameIndex = getMonthIndexForMonthName(monthName);
		int monthPresent = timeToSendCalendar.get(Calendar.MONTH);

		int year = timeToSendCalendar.get(Calendar.YEAR);

		if ((monthPresent < monthNameIndex) && autoAdjust) {
			year--;
		}

		return getFirstDateForMonth(monthName, year);
	}

	// Start of the current month at 00:00:00; milliseconds keep the clock's value.
	public static Date getFirstDateForPresentMonth() {
		String monthName = getMonthNameForPresentDate();
		Calendar timeToSendCalendar = Calendar.getInstance();
		int year = timeToSendCalendar.get(Calendar.YEAR);
		return getFirstDateForMonth(monthName, year);
	}

	// The month name is taken from date and then looked up again by name to get its index.
	public static Date getFirstDateForMonthOfDate(Date date) {
		String monthName = CommonDateUtils.getMonthNameForPresentDate(date);
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);

		int year = timeToSendCalendar.get(Calendar.YEAR);
		return getFirstDateForMonth(monthName, year);
	}

	// A null date means now. Which Sunday is chosen depends on the default locale's first day of
	// week, since setting DAY_OF_WEEK stays inside the current week; the time of day is kept.
	public static Date getFirstDateoftheWeek(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		if (date != null) {
			timeToSendCalendar.setTime(date);
		}
		timeToSendCalendar.set(Calendar.DAY_OF_WEEK,
				Calendar.SUNDAY);
		return timeToSendCalendar.getTime();
	}

	// Unlike the Date overload, MILLISECOND is not cleared, so the result carries the clock's
	// current milliseconds.
	public static Date getFirstDateOfTheYear() {
		Calendar timeToSendCalendar = Calendar.getInstance();

		int year = timeToSendCalendar.get(Calendar.YEAR);

		timeToSendCalendar.set(Calendar.MONTH, Calendar.JANUARY);
		timeToSendCalendar.set(Calendar.DAY_OF_MONTH, 1);
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 0);
		timeToSendCalendar.set(Calendar.MINUTE, 0);
		timeToSendCalendar.set(Calendar.SECOND, 0);

		return timeToSendCalendar.getTime();
	}

	// Same fields as getFirstDateOfTheYear but returns the Calendar so callers can keep adjusting
	// it.
	public static Calendar getFirstDateOfTheYearCal() {
		Calendar timeToSendCalendar = Calendar.getInstance();

		timeToSendCalendar.set(Calendar.MONTH, Calendar.JANUARY);
		timeToSendCalendar.set(Calendar.DAY_OF_MONTH, 1);
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 0);
		timeToSendCalendar.set(Calendar.MINUTE, 0);
		timeToSendCalendar.set(Calendar.SECOND, 0);

		return timeToSendCalendar;
	}

	// Clears every time field down to milliseconds, giving exactly 1 January 00:00:00.000 of the
	// date's year.
	public static Date getFirstDateOfTheYear(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);

		int year = timeToSendCalendar.get(Calendar.YEAR);
		timeToSendCalendar.set(Calendar.YEAR, year);

		timeToSendCalendar.set(Calendar.MONTH, Calendar.JANUARY);
		timeToSendCalendar.set(Calendar.DAY_OF_MONTH, 1);
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 0);
		timeToSendCalendar.set(Calendar.MINUTE, 0);
		timeToSendCalendar.set(Calendar.SECOND, 0);
		timeToSendCalendar.set(Calendar.MILLISECOND, 0);

		return timeToSendCalendar.getTime();
	}

	// 31 December 23:59:59 of the date's year; milliseconds are kept from the input.
	public static Date getLastDateOfTheYear(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);

		timeToSendCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
		timeToSendCalendar.set(Calendar.DAY_OF_MONTH, 31);
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 23);
		timeToSendCalendar.set(Calendar.MINUTE, 59);
		timeToSendCalendar.set(Calendar.SECOND, 59);

		return timeToSendCalendar.getTime();
	}

	public static Calendar getLastDateOfTheYearCal(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);

		timeToSendCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
		timeToSendCalendar.set(Calendar.DAY_OF_MONTH, 31);
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 23);
		timeToSendCalendar.set(Calendar.MINUTE, 59);
		timeToSendCalendar.set(Calendar.SECOND, 59);

		return timeToSendCalendar;
	}

	// Case-insensitive match on full names only, so "sept" or "Sep" are not found; no match gives
	// 12, one past the last index.
	public static int getMonthIndexForMonthName(String monthName) {
		int monthIndex = 0;
		for (String string : months_full) {
			if (string.equalsIgnoreCase(monthName)) {
				break;
			}
			monthIndex++;
		}
		return monthIndex;

	}

	// Same lookup as getMonthIndexForMonthName. An unknown name gives index 12, which Calendar's
	// lenient mode rolls into January of year + 1.
	public static Date getFirstDateForMonth(String monthName, int year) {
		int monthIndex = 0;
		for (String string : months_full) {
			if (string.equalsIgnoreCase(monthName)) {
				break;
			}
			monthIndex++;
		}

		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.set(Calendar.YEAR, year);
		timeToSendCalendar.set(Calendar.MONTH, monthIndex);
		timeToSendCalendar.set(Calendar.DAY_OF_MONTH, 1);
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 0);
		timeToSendCalendar.set(Calendar.MINUTE, 0);
		timeToSendCalendar.set(Calendar.SECOND, 0);

		return timeToSendCalendar.getTime();
	}

	// Without year adjustment, the current year is always used.
	public static Date getLastDateForMonth(String monthName) {
		return getLastDateForMonth(monthName, false);
	}

	// With autoAdjust, a month later than the current one is taken from the previous year,
	// matching getFirstDateForMonth.
	public static Date getLastDateForMonth(String monthName,
			boolean autoAdjust) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		int monthIndex = getMonthIndexForMonthName(monthName);
		int monthPresent = timeToSendCalendar.get(Calendar.MONTH);

		int year = timeToSendCalendar.get(Calendar.YEAR);

		if ((monthPresent < monthIndex) && autoAdjust) {
			year--;
		}

		return getLastDateForMonth(monthName, year);
	}

	// Last day of the date's month at 23:59:59; milliseconds are kept from the input, so the
	// result is not always the very last instant.
	public static Date getLastDateForMonth(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);

		timeToSendCalendar.set(Calendar.DAY_OF_MONTH, timeToSendCalendar
				.getActualMaximum(Calendar.DAY_OF_MONTH));
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 23);
		timeToSendCalendar.set(Calendar.MINUTE, 59);
		timeToSendCalendar.set(Calendar.SECOND, 59);

		return timeToSendCalendar.getTime();
	}

	// getActualMaximum(DAY_OF_WEEK) is 7, Saturday, so this moves to the Saturday of the date's
	// week as the default locale defines that week, at 23:59:59.
	public static Date getLastDateForWeek(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);

		timeToSendCalendar.set(Calendar.DAY_OF_WEEK, timeToSendCalendar
				.getActualMaximum(Calendar.DAY_OF_WEEK));
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 23);
		timeToSendCalendar.set(Calendar.MINUTE, 59);
		timeToSendCalendar.set(Calendar.SECOND, 59);

		return timeToSendCalendar.getTime();
	}

	// Milliseconds keep the input's value.
	public static Date getLastHourOfTheDay(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();

		timeToSendCalendar.setTime(date);
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 23);
		timeToSendCalendar.set(Calendar.MINUTE, 59);
		timeToSendCalendar.set(Calendar.SECOND, 59);

		return timeToSendCalendar.getTime();
	}

	// Start of the date's day; milliseconds are not cleared, unlike
	// beginningOfTheDayFromMidnight(Date).
	public static Date getFirstHourOfTheDay(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();

		timeToSendCalendar.setTime(date);
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 0);
		timeToSendCalendar.set(Calendar.MINUTE, 0);
		timeToSendCalendar.set(Calendar.SECOND, 0);

		return timeToSendCalendar.getTime();
	}

	// Keeps the date's day and hour and moves to mm:ss 59:59.
	public static Date getLastMinuteOfTheHour(Date date) {
		Calendar timeToSendCalendar = Calendar.getInstance();

		timeToSendCalendar.setTime(date);
		timeToSendCalendar.set(Calendar.MINUTE, 59);
		timeToSendCalendar.set(Calendar.SECOND, 59);

		return timeToSendCalendar.getTime();
	}

	// Same lookup as getMonthIndexForMonthName, returning 12 when the name is not found.
	public static int getIndexForMonth(String monthName) {
		int monthIndex = 0;
		for (String string : months_full) {
			if (string.equalsIgnoreCase(monthName)) {
				break;
			}
			monthIndex++;
		}

		return monthIndex;
	}

	// Year and month are set before getActualMaximum, so February of a leap year gives 29. An
	// unknown name gives month 12, which rolls into December of... January of the next year under
	// lenient mode.
	public static Date getLastDateForMonth(String monthName, int year) {
		int monthIndex = 0;
		for (String string : months_full) {
			if (string.equalsIgnoreCase(monthName)) {
				break;
			}
			monthIndex++;
		}

		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.set(Calendar.YEAR, year);
		timeToSendCalendar.set(Calendar.MONTH, monthIndex);
		timeToSendCalendar.set(Calendar.DAY_OF_MONTH, timeToSendCalendar
				.getActualMaximum(Calendar.DAY_OF_MONTH));
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 23);
		timeToSendCalendar.set(Calendar.MINUTE, 59);
		timeToSendCalendar.set(Calendar.SECOND, 59);

		return timeToSendCalendar.getTime();
	}

	// Joins the text of a DateDuration built from eventDate, now and the flag true with the event
	// formatted as dd/MM/yyyy HH:mm.
	public static String getDateInEventExpression(Date eventDate) {
		DateDuration dur = new DateDuration(eventDate, new Date(), true);

		return dur.toString() + " | " + formatDateNTime(eventDate);
	}

	// Lists days from now to now plus value units; a negative value puts the end before the start
	// and gives an empty list.
	public static List<Date> getAllDaysInPeriod(String metric, Integer value) {
		Date endDate = getDateFromPastDate(new Date(), metric, value);

		return getAllDaysInPeriod(new Date(), endDate);
	}

	// The end is startDate moved forward by value units of metric.
	public static List<Date> getAllDaysInPeriod(Date startDate, String metric,
			Integer value) {
		Date endDate = getDateFromPastDate(startDate, metric, value);

		return getAllDaysInPeriod(startDate, endDate);
	}

	// Steps a fixed 86,400,000 ms from start, including end when it lands exactly. Every element
	// keeps start's time of day, e.g. Monday 10:00 to Wednesday 09:00 yields Monday 10:00 and
	// Tuesday 10:00 only; across a daylight-saving change the shown hour shifts. End before start
	// gives an empty list.
	public static List<Date> getAllDaysInPeriod(Date start, Date end) {

		Calendar cStart = Calendar.getInstance();
		cStart.setTime(start);
		long startDateTime = cStart.getTimeInMillis();
		cStart.setTime(end);
		long endDateTime = cStart.getTimeInMillis();

		long dayInMillis = DAY_PERIOD;

		List<Date> daysList = new ArrayList<Date>();
		int g = 0;
		for (long i = startDateTime; i <= endDateTime; i += dayInMillis) {
			g++;
			cStart.setTimeInMillis(i);
			daysList.add(cStart.getTime());
		}

		return daysList;

	}

	// Any value other than "AM" adds 12 hours: 3 with "PM" gives hour 15 and "3 PM". 12 with "PM"
	// gives 24, which rolls to hour 0 of tomorrow and "0 AM".
	public static String computeTimeFromSlider(String mm, Integer value) {
		int minute = 0;
		int sliderValue = (mm.equalsIgnoreCase("AM") ? value.intValue()
				: value.intValue() + 12);

		return setBroadcastTime(sliderValue, minute);
	}

	// \p{Digit} matches one character, so only the first digit is read: "last 3 weeks" gives 3,
	// "last 12 weeks" gives 1, and text with no digit gives 0.
	public static Integer getNumberInDateExpression(String las) {
		Pattern p = Pattern.compile("\\p{Digit}");
		Matcher m = p.matcher(las);
		if (m.find()) {
			String num = m.group();
			return Integer.parseInt(num);
		}
		return 0;
	}

	// Removes every occurrence of the first digit found (used as a regex) and all whitespace:
	// "last 3 weeks" gives "lastweeks". No digit gives an empty string.
	public static String getExprInDateExpression(String las) {
		Pattern p = Pattern.compile("\\p{Digit}");
		Matcher m = p.matcher(las);
		if (m.find()) {
			String num = m.group();

			return las.replaceAll(num, "").replaceAll("\\p{Space}", "");
		}
		return "";
	}

	// Builds today at the given hour and minute with seconds zeroed, then formats it; hours above
	// 23 roll into the next day.
	public static String setBroadcastTime(int hourOfday, int minuteLeft) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, hourOfday);
		timeToSendCalendar.set(Calendar.MINUTE, minuteLeft);
		timeToSendCalendar.set(Calendar.SECOND, 0);

		return setBroadcastTime(timeToSendCalendar.getTime());
	}

	// Hours up to 12 are labelled AM, so 12:xx gives "12 AM" and 00:10 gives "0 AM". Minutes are
	// reduced to a half-hour marker: 13:45 gives "1:30 PM", 13:20 gives "1 PM". The calendar time
	// is printed first.
	public static String setBroadcastTime(Date timetoSend) {
		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(timetoSend);

		int hourTimeSlot = timeToSendCalendar.get(Calendar.HOUR_OF_DAY);
		int minuteSlot = timeToSendCalendar.get(Calendar.MINUTE);

		System.out.println(timeToSendCalendar.getTime());

		return (hourTimeSlot <= 12) ? (hourTimeSlot + ((minuteSlot >= 30) ? ":30"
				: "") + " AM") : ((hourTimeSlot - 12) + ((minuteSlot >= 30) ? ":30"
				: "") + " PM");
	}

	// A new SimpleDateFormat per call, so no formatter instance is shared between threads; null
	// gives "---".
	public static String formatTime(Date d) {
		SimpleDateFormat TIME_F = new SimpleDateFormat(TIME_PI);

		if (d != null) {
			return TIME_F.format(d);
		}

		return "---";
	}

	// Out-of-range index, including 12 from a failed name lookup, gives an empty string.
	public static String monthFullName(int index) {
		if ((index < months_full.length) && index >= 0) {
			return months_full[index];
		} else {
			return "";
		}
	}

	// Milliseconds since the epoch, same as the Date's own instant.
	public static long toTimestamp(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.getTimeInMillis();
	}

	// Uses the short names, e.g. 8 gives "Sept".
	public static String monthName(int index) {
		if ((index < months.length) && index >= 0) {
			return months[index];
		} else {
			return "";
		}
	}

	// A null date means today; gives e.g. "September 5".
	public static String expressFullDate(Date date) {
		Calendar c = Calendar.getInstance();
		if (date != null) {
			c.setTime(date);
		}
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		return monthFullName(month) + " " + day;
	}

	public static String expressDate(Date date) {
		Calendar c = Calendar.getInstance();
		if (date != null) {
			c.setTime(date);
		}
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		return monthName(month) + " " + day;
	}

	// month is zero-based; a day below 1 or a month out of range gives "Not Provided". The day is
	// not checked against the month's length, so (1, 31) gives "Feb 31".
	public static String describeDate(int month, int date) {
		if ((month < months.length) && month >= 0) {
			if (date < 1)
				return "Not Provided";

			return monthName(month) + " " + date;
		} else {
			return "Not Provided";
		}
	}

	// Same checks as describeDate with full month names.
	public static String describeFullDate(int month, int date) {
		if ((month < months_full.length) && month >= 0) {
			if (date < 1)
				return "Not Provided";

			return monthFullName(month) + " " + date;
		} else {
			return "Not Provided";
		}
	}

	public static Date nextOneYear() {
		return nextNYears(1);
	}

	public static Date nextNYears(int nYears) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.add(Calendar.YEAR, nYears);

		return naijaCal.getTime();
	}

	public static Date nextNYearsFromDate(Date start, int nYears) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.setTime(start);
		naijaCal.add(Calendar.YEAR, nYears);
		return naijaCal.getTime();
	}

	public static Date nextOneMonth() {
		return nextNMonths(1);
	}

	// Calendar.add clamps to the target month's length: 31 January plus 1 gives the last day of
	// February.
	public static Date nextNMonths(int nMonths) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.add(Calendar.MONTH, nMonths);

		return naijaCal.getTime();
	}

	// Returns the Calendar instead of a Date so callers can read its fields, as
	// getMonthNameForLastNMonths does.
	public static Calendar nextNMonthsInCal(int nMonths) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.add(Calendar.MONTH, nMonths);

		return naijaCal;
	}

	// Milliseconds are not cleared, unlike the Date overload below, so the result can lie up to
	// 999 ms after 00:00:00.
	public static Date beginningOfTheDayFromMidnight() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);

		return c.getTime();
	}

	// Today at 23:59:59 with the clock's milliseconds.
	public static Date endOfTheDayFromMidnight() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);

		return c.getTime();
	}

	// Same result as endOfTheDayFromMidnight().
	public static Date endOfTheDayAtMidnight() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);

		return c.getTime();
	}

	// Sunday of the current week at 00:00:00, where the week follows the default locale's first
	// day; milliseconds are kept.
	public static Date beginningOfTheWeekFromMidnight() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);

		return c.getTime();
	}

	// One day before that Sunday start, i.e. the preceding Saturday at 00:00:00.
	public static Date endOfLastWeekFromMidnight() {
		return nextNDaysFromDate(beginningOfTheWeekFromMidnight(), -1);
	}

	// Clears milliseconds as well, giving the exact start of the date's day.
	public static Date beginningOfTheDayFromMidnight(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		return c.getTime();
	}

	// The date's day at 23:59:59; milliseconds are kept from the input.
	public static Date endOfTheDayFromMidnight(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);

		return c.getTime();
	}

	// Same result as endOfTheDayFromMidnight(Date).
	public static Date endOfThisDateAtMidnight(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);

		return c.getTime();
	}

	public static Date nextOneWeek() {
		return nextNWeeks(1);
	}

	public static Date lastOneWeek() {
		return nextNWeeks(-1);
	}

	// Weeks are counted Sunday-first; day of week and time are kept. A week number below 1 rolls
	// into the previous year under lenient mode.
	public static Date lastWeek(int n) {
		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.SUNDAY);
		int weekno = c.get(Calendar.WEEK_OF_YEAR);
		c.set(Calendar.WEEK_OF_YEAR, weekno - n);

		return c.getTime();
	}

	// month is zero-based. If this year's month/date at 00:00:00 is already before now, next
	// year's is returned, so a call on the day itself after midnight gives next year. Example: on
	// 20 September, getNext(8, 14) gives 14 September next year. The result time is 06:01 with the
	// clock's seconds.
	public static Date getNext(int month, int date) {
		Calendar today = Calendar.getInstance();

		Calendar bdate = Calendar.getInstance();
		bdate.set(Calendar.MONTH, month);
		bdate.set(Calendar.DATE, date);
		bdate.set(Calendar.HOUR_OF_DAY, 0);
		bdate.set(Calendar.MINUTE, 0);
		bdate.set(Calendar.SECOND, 0);

		Calendar c = Calendar.getInstance();
		// Comparing the midnight form means today's date counts as passed.
		if (bdate.getTime().before(today.getTime())) {
			c.add(Calendar.YEAR, 1);
			c.set(Calendar.MONTH, month);
			c.set(Calendar.DATE, date);
			c.set(Calendar.HOUR_OF_DAY, 6);
			c.set(Calendar.MINUTE, 1);
			return c.getTime();
		} else {
			c.set(Calendar.MONTH, month);
			c.set(Calendar.DATE, date);
			c.set(Calendar.HOUR_OF_DAY, 6);
			c.set(Calendar.MINUTE, 1);
			return c.getTime();
		}
	}

	public static Date nextNWeeks(int nWeeks) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.add(Calendar.WEEK_OF_YEAR, nWeeks);

		return naijaCal.getTime();
	}

	public static Date nextNWeeksFromDate(Date date, int nWeeks) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.setTime(date);
		naijaCal.add(Calendar.WEEK_OF_YEAR, nWeeks);

		return naijaCal.getTime();
	}

	// Negative nDays moves back, rolling across month and year ends.
	public static Date nextNDaysFromDate(Date date, int nDays) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.setTime(date);
		naijaCal.add(Calendar.DAY_OF_MONTH, nDays);
		return naijaCal.getTime();
	}

	// Adds nDays months, clamping the day to the target month's length.
	public static Date nextNMonthsFromDate(Date date, int nDays) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.setTime(date);
		naijaCal.add(Calendar.MONTH, nDays);

		return naijaCal.getTime();
	}

	// Counts back to a month index divisible by 3 (0, 3, 6, 9), then returns the first day of that
	// month at 00:00:00. Example: May is 4, so one step back reaches April (3) and the result is 1
	// April; January (0) needs no step.
	public static Date getLastQuarterBeginning(Date date) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.setTime(date);

		int mno = naijaCal.get(Calendar.MONTH);
		int countBack = 0;
		while ((mno--) % 3 != 0) {
			countBack++;
		}

		naijaCal.add(Calendar.MONTH, -countBack);

		return getFirstDateForMonthOfDate(naijaCal.getTime());
	}

	// Adds nDays years; 29 February moved to a non-leap year clamps to 28 February.
	public static Date nextNMYearsFromDate(Date date, int nDays) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.setTime(date);
		naijaCal.add(Calendar.YEAR, nDays);

		return naijaCal.getTime();
	}

	public static Date nextOneDay() {
		return nextNDays(1);
	}

	// Hour 23 becomes 24, which rolls to 00:00:00.000 of the next day.
	public static Date nextFullHour() {
		Calendar naijaCal = Calendar.getInstance();
		int hour = naijaCal.get(Calendar.HOUR_OF_DAY);
		hour++;
		naijaCal.set(Calendar.HOUR_OF_DAY, hour);
		naijaCal.set(Calendar.MINUTE, 0);
		naijaCal.set(Calendar.SECOND, 0);
		naijaCal.set(Calendar.MILLISECOND, 0);

		return naijaCal.getTime();
	}

	// Adds h hours, then truncates to the hour: at 10:40, h = 1 gives 11:00 and h = 0 gives 10:00.
	public static Date nextFullHour(int h) {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.add(Calendar.HOUR_OF_DAY, h);
		naijaCal.set(Calendar.MINUTE, 0);
		naijaCal.set(Calendar.SECOND, 0);
		naijaCal.set(Calendar.MILLISECOND, 0);

		return naijaCal.getTime();
	}

	// At 10:40:25 this gives 10:41:00.000.
	public static Date nextFullMinute() {
		Calendar naijaCal = Calendar.getInstance();
		naijaCal.add(Calendar.MINUTE, 1);
		naijaCal.set(Calendar.SECOND, 0);
		naijaCal.set(Calendar.MILLISECOND, 0);

		return naijaCal.getTime();
	}

	// Minute values past 59 roll into the next hour under lenient mode, e.g. minute 50 plus 15
	// gives 05 of the next hour.
	public static Date nextFullNminute(int mins) {
		Calendar naijaCal = Calendar.getInstance();
		int minute = naijaCal.get(Calendar.MINUTE);
		minute = minute + mins;
		naijaCal.set(Calendar.MINUTE, minute);
		naijaCal.set(Calendar.SECOND, 0);
		naijaCal.set(Calendar.MILLISECOND, 0);

		return naijaCal.getTime();
	}

	// Returns today at the given hour; the text left after removing the marker must be a bare
	// integer, so "6pm" gives 18:00 while "6:30pm" fails parsing and returns null. Text with
	// neither marker also returns null.
	public static Date getHourOfDay(String timeExpr) {
		// begin - 3pm
		// end - 5am
		try {

			// pm is checked before am, so a string containing both is treated as PM.
			boolean containsPM = timeExpr.toLowerCase().contains("pm");
			if (containsPM) {
				Integer hour = Integer.parseInt(timeExpr.replaceAll("(?i)pm", "").trim());
				Calendar c = Calendar.getInstance();
				// the 12-hour field, which AM_PM then places: 12pm is noon, 12am midnight
				c.set(Calendar.HOUR, hour % 12);
				c.set(Calendar.AM_PM, Calendar.PM);
				c.set(Calendar.MINUTE, 0);
				c.set(Calendar.SECOND, 0);
				c.set(Calendar.MILLISECOND, 0);
				return c.getTime();
			}

			boolean containsAM = timeExpr.toLowerCase().contains("am");
			if (containsAM) {
				Integer hour = Integer.parseInt(timeExpr.replaceAll("(?i)am", "").trim());
				Calendar c = Calendar.getInstance();
				// the 12-hour field, which AM_PM then places: 12pm is noon, 12am midnight
				c.set(Calendar.HOUR, hour % 12);
				c.set(Calendar.AM_PM, Calendar.AM);
				c.set(Calendar.MINUTE, 0);
				c.set(Calendar.SECOND, 0);
				c.set(Calendar.MILLISECOND, 0);

				return c.getTime();

			}
		} catch (NumberFormatException e) {
			return null;
		}
		return null;

	}

	// Today's date with only the hour taken from dateWithHourWeNeed, at mm:ss 00:00.
	public static Date getAtHour(Date dateWithHourWeNeed) {
		Calendar naijaCal = Calendar.getInstance();
		Calendar nHourCal = Calendar.getInstance();
		nHourCal.setTime(dateWithHourWeNeed);
		naijaCal.set(Calendar.HOUR_OF_DAY, nHourCal.get(Calendar.HOUR_OF_DAY));
		naijaCal.set(Calendar.MINUTE, 0);
		naijaCal.set(Calendar.SECOND, 0);
		naijaCal.set(Calendar.MILLISECOND, 0);

		return naijaCal.getTime();
	}

	// Today's date at that hour with minutes and seconds 59:59.
	public static Date getEndOfHour(Date dateWithHourWeNeed) {
		Calendar naijaCal = Calendar.getInstance();
		Calendar nHourCal = Calendar.getInstance();
		nHourCal.setTime(dateWithHourWeNeed);
		naijaCal.set(Calendar.HOUR_OF_DAY, nHourCal.get(Calendar.HOUR_OF_DAY));
		naijaCal.set(Calendar.MINUTE, 59);
		naijaCal.set(Calendar.SECOND, 59);
		naijaCal.set(Calendar.MILLISECOND, 0);

		return naijaCal.getTime();
	}

	// Today's date at hour:00:00.000.
	public static Date setHour(int hour, Date dateWithHourWeNeed) {
		Calendar naijaCal = Calendar.getInstance();
		Calendar nHourCal = Calendar.getInstance();
		nHourCal.setTime(dateWithHourWeNeed);
		naijaCal.set(Calendar.HOUR_OF_DAY, hour);
		naijaCal.set(Calendar.MINUTE, 0);
		naijaCal.set(Calendar.SECOND, 0);
		naijaCal.set(Calendar.MILLISECOND, 0);

		return naijaCal.getTime();
	}

	// A Date holds only an instant, so the GMT+1 zone governs the calendar's field reads while the
	// returned value is the current instant.
	public static Date naijaNow() {
		TimeZone zone = TimeZone.getTimeZone("GMT+1");
		Calendar calTime = Calendar.getInstance(zone);

		return calTime.getTime();
	}	
	
	public static Date naijaNow(Date date) {
		TimeZone zone = TimeZone.getTimeZone("GMT+1");
		Calendar calTime = Calendar.getInstance(zone);
		calTime.setTime(date);
		return calTime.getTime();
	}

	// An unrecognised zone ID makes TimeZone.getTimeZone fall back to GMT; the returned Date is
	// the same instant as date.
	public static Date naijaNow(Date date, String tzone) {
		TimeZone zone = TimeZone.getTimeZone(tzone);
		Calendar calTime = Calendar.getInstance(zone);
		calTime.setTime(date);
		calTime.setTimeZone(zone);
		return calTime.getTime();
	}

	public static Date naijaNow(long date) {
		TimeZone zone = TimeZone.getTimeZone("GMT+1");
		Calendar calTime = Calendar.getInstance(zone);
		calTime.setTimeInMillis(date);

		calTime.setTimeZone(zone);

		return calTime.getTime();
	}

	// The formatter uses the default zone, so the text shows default-zone fields; null gives
	// "----".
	public static String formatDateNG(Date date, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);

		if (date == null)
			return "----";

		return formatter.format(CommonDateUtils.naijaNow(date.getTime()));
	}

	// Epoch milliseconds do not depend on the calendar's zone.
	public static long naijaTimeNow() {
		TimeZone zone = TimeZone.getTimeZone("GMT+1");
		Calendar calTime = Calendar.getInstance(zone);

		return calTime.getTimeInMillis();
	}

	// Strict comparison of instants: an exactly equal time counts as not passed.
	public static Boolean hasDatePassed(Date nDate) {
		long nowInMillis = naijaTimeNow();

		TimeZone zone = TimeZone.getTimeZone("GMT+1");
		Calendar calTime = Calendar.getInstance(zone);
		calTime.setTime(nDate);
		long nDateInMillis = calTime.getTimeInMillis();

		return (nowInMillis > nDateInMillis);
	}

	// yyyy.MM.dd form; null gives "Date Unknown".
	public static String formatDate(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("yyyy.MM.dd");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// Rules shared by the parse methods below: null gives null, an empty string gives the current
	// instant, and a parse failure gives null. SimpleDateFormat is lenient by default and parse
	// may stop before the end of the text, so "2015.13.01" rolls to January 2016.
	public static Date parseDate(String dateStr) {
		SimpleDateFormat DATE_F = new SimpleDateFormat("yyyy.MM.dd");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			Date dateVal = DATE_F.parse(dateStr);
			return dateVal;
		} catch (ParseException e) {
			return null;
		}
	}

	// Same rules as parseDate with yyyy-MM-dd.
	public static Date parseDate7(String dateStr) {
		SimpleDateFormat DATE_F = new SimpleDateFormat("yyyy-MM-dd");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			Date dateVal = DATE_F.parse(dateStr);
			return dateVal;
		} catch (ParseException e) {
			return null;
		}
	}

	// Compact form, e.g. 5 March 2015 gives "20150305".
	public static String formatDate2(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("yyyyMMdd");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// Month number, space, year, e.g. "03 2015".
	public static String formatMonthYear(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("MM yyyy");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// Same rules as parseDate with compact yyyyMMdd.
	public static Date parseDate2(String dateStr) {
		SimpleDateFormat DATE_F = new SimpleDateFormat("yyyyMMdd");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			Date dateVal = DATE_F.parse(dateStr);

			return dateVal;
		} catch (ParseException e) {
			return null;
		}
	}

	// Unlike the other parsers, a failure returns def; null still gives null and empty gives now.
	// Seconds and milliseconds are zeroed on success.
	public static Date parseDateSpecial(String dateStr, String format, Date def) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat(format);

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			java.util.Date dateVal = DATE_F2.parse(dateStr);

			Calendar c = Calendar.getInstance();
			c.setTime(dateVal);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);

			return c.getTime();
		} catch (ParseException e) {
			return def;
		}
	}

	// MONTH MMM dd, yyyy HH:mm

	public static Date parseDateSpecial(String dateStr, Date def) {
		// MMM reads a month abbreviation in the default locale, e.g. "Mar 05, 2015 14:30";
		// failures return def and seconds and milliseconds are zeroed.
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("MMM dd, yyyy HH:mm");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			java.util.Date dateVal = DATE_F2.parse(dateStr);
			Calendar c = Calendar.getInstance();
			c.setTime(dateVal);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);

			return c.getTime();
		} catch (ParseException e) {
			return def;
		}

	}

	// Day first, e.g. "05/03/2015" for 5 March.
	public static String formatDate3(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("dd/MM/yyyy");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// Weekday, day without padding, month abbreviation, year, e.g. "Thu, 5 Mar 2015".
	public static String formatDayDate(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("EEE, d MMM yyyy");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// Month first, e.g. "03/05/2015" for 5 March.
	public static String formatDateN(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("MM/dd/yyyy");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// Day first with 24-hour time, the format also used by getDateInEventExpression.
	public static String formatDateNTime(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// Day-first date with 24-hour time; same null, empty and failure rules as parseDate.
	public static Date parseDateAndTime(String dateStr) {
		SimpleDateFormat DATE_F = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			Date dateVal = DATE_F.parse(dateStr);
			return dateVal;
		} catch (ParseException e) {
			return null;
		}
	}

	// Day-first date; same rules as parseDate.
	public static Date parseDate3(String dateStr) {
		SimpleDateFormat DATE_F = new SimpleDateFormat("dd/MM/yyyy");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}

		try {
			Date dateVal = DATE_F.parse(dateStr);
			return dateVal;
		} catch (ParseException e) {
			return null;
		}
	}

	// Month first: "11/01/2011" is 1 November 2011. A day-first string such as "23/07/2015" is
	// still accepted by lenient parsing, with month 23 rolling into the following year.
	public static Date parseDate6(String dateStr) {
		SimpleDateFormat DATE_F = new SimpleDateFormat("MM/dd/yyyy");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			Date dateVal = DATE_F.parse(dateStr);
			return dateVal;
		} catch (ParseException e) {
			return null;
		}
	}

	// "022012" gives the last day of February 2012 at 23:59:59 rather than its first day.
	public static Date parseMonthYear(String dateStr) {
		SimpleDateFormat DATE_F = new SimpleDateFormat("MMyyyy");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			Date dateVal = (DATE_F.parse(dateStr));
			return getLastDateForMonth(dateVal);
		} catch (ParseException e) {
			return null;
		}

	}

	// Like parseMonthYear but with a month abbreviation, e.g. "Feb 2012".
	public static Date parseMonthNameYear(String dateStr) {
		SimpleDateFormat DATE_F = new SimpleDateFormat("MMM yyyy");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			Date dateVal = (DATE_F.parse(dateStr));
			return getLastDateForMonth(dateVal);
		} catch (ParseException e) {
			return null;
		}

	}

	// Day and month only, e.g. "05/03".
	public static String formatDate4(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("dd/MM");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// Month abbreviation, zero-padded day and year, e.g. "Mar 05, 2015".
	public static String formatDate4x(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("MMM dd, yyyy");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// Quoted 'at' is literal text: "Mar 05, 2015 at 14:30".
	public static String formatDate4xLong(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat(
				"MMM dd, yyyy 'at' HH:mm");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// Month-first date with 24-hour time, e.g. "03/05/2015, 14:30".
	public static String formatDate5xLong(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("MM/dd/yyyy, HH:mm");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// No year in the pattern, so the parsed date falls in 1970, SimpleDateFormat's default for
	// missing fields.
	public static Date parseDate4(String dateStr) {
		SimpleDateFormat DATE_F = new SimpleDateFormat("dd/MM");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			Date dateVal = DATE_F.parse(dateStr);
			return dateVal;
		} catch (ParseException e) {
			return null;
		}

	}

	// Full month name and year; missing fields default, giving the first of that month at 00:00.
	public static Date parseMonthYearMMMMyyyy(String dateStr) {
		SimpleDateFormat DATE_F = new SimpleDateFormat("MMMM yyyy");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			Date dateVal = DATE_F.parse(dateStr);
			return dateVal;
		} catch (ParseException e) {
			return null;
		}
	}

	// Year, month and day come from date, hour, minute and second from time; milliseconds stay
	// those of date.
	public static Date joinDates(Date date, Date time) {
		Calendar cDate = Calendar.getInstance();
		cDate.setTime(date);

		Calendar cTime = Calendar.getInstance();
		cTime.setTime(time);

		int hour = cTime.get(Calendar.HOUR_OF_DAY);
		int minute = cTime.get(Calendar.MINUTE);
		int sec = cTime.get(Calendar.SECOND);

		cDate.set(Calendar.HOUR_OF_DAY, hour);
		cDate.set(Calendar.MINUTE, minute);
		cDate.set(Calendar.SECOND, sec);

		return cDate.getTime();
	}

	// Full precision, e.g. "2015-03-05 14:30:00.000"; parseDateTime reads the same form.
	public static String formatDateTime(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSS");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "Date Unknown";
	}

	// Argument-order variant of formatDateTo(String, Date).
	public static String formatDateTo(Date d, String pat) {
		return formatDateTo(pat, d);
	}

	// A null date or a formatting error gives "00/00/0000". An invalid pattern fails in the
	// SimpleDateFormat constructor, which sits outside the try, so that exception reaches the
	// caller.
	public static String formatDateTo(String pat, Date d) {
		SimpleDateFormat DATE_F3 = new SimpleDateFormat(pat);

		try {
			if (d != null) {
				return DATE_F3.format(d);
			}

		} catch (Exception e) {
			return "00/00/0000";
		}

		return "00/00/0000";
	}

	// Same rules as parseDate, but a failure also prints the stack trace.
	public static Date parseDateTime(String dateStr) {
		SimpleDateFormat DATE_F = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			Date dateVal = DATE_F.parse(dateStr);
			return dateVal;
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	// ISO-style date; null gives an empty string rather than "Date Unknown".
	public static String formatWebDate(Date d) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("yyyy-MM-dd");

		if (d != null) {
			return DATE_F2.format(d);
		}

		return "";
	}

	// Any exception, not only ParseException, is printed and turned into null.
	public static Date parseWebFormDate(String dateStr) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat("yyyy-MM-dd");

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return new Date();
		}
		try {

			Date dateVal = DATE_F2.parse(dateStr);

			return dateVal;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Counts calendar months inclusively and ignores days: January to March 2015 gives 2 + 1 = 3,
	// and the same month gives 1.
	private static int getMonthsBtw(Date startDate, Date endDate) {
		Calendar startCalendar = new GregorianCalendar();
		startCalendar.setTime(startDate);
		Calendar endCalendar = new GregorianCalendar();
		endCalendar.setTime(endDate);

		int diffYear = endCalendar.get(Calendar.YEAR)
				- startCalendar.get(Calendar.YEAR);
		int diffMonth = diffYear * 12 + endCalendar.get(Calendar.MONTH)
				- startCalendar.get(Calendar.MONTH);
		return diffMonth + 1;

	}

	// Prints a sample day count between two month-first parsed dates.
	public static void main(String[] args) {
		Date d1 = parseDate6("23/07/2015");
		Date d2 = parseDate6("27/04/2017");

		System.out.println("Count Days: " + countDaysBetweenDates(d1, d2));

	}

	// Prints sample results of pattern parsing, MonthlyReportTime.nextNMonthsIncl and
	// getAllDaysInPeriod.
	public static void mainddsss(String[] args) {
		String datestr = "9/2/08 0:00";
		Date d = parseDateWithPattern(datestr, "MM/dd/yy HH:mm");
		System.out.println(d);

		List<MonthlyReportTime> mreport = MonthlyReportTime
				.nextNMonthsIncl(3);
		for (MonthlyReportTime monthlyReportTime : mreport) {
			System.out.println(monthlyReportTime);
		}

		List<Date> dds = getAllDaysInPeriod(nextNMonths(-1), "month", 1);

		for (Date dd : dds) {
			System.out.println("-: " + dd);
		}
	}

	// Unlike most parsers here, an empty string gives null; any exception from parsing gives null.
	public static Date parseDateWithPattern(String dateStr, String patternFrom) {
		SimpleDateFormat DATE_F2 = new SimpleDateFormat(patternFrom);

		if (dateStr == null) {
			return null;
		} else if (dateStr.equalsIgnoreCase("")) {
			return null;
		}
		try {
			java.util.Date dateVal = DATE_F2.parse(dateStr);

			return dateVal;
		} catch (Exception e) {
			return null;
		}
	}

	// Each matched unit strips its name and every "s", then parses the rest: "3 months" becomes "3
	// s", then "3", giving three months before now. Later checks overwrite earlier ones, text with
	// no unit keeps metric "" and value 0 and so returns the current instant, and a non-numeric
	// remainder throws NumberFormatException to the caller.
	public static Date prepareBackDateFromExpression(String expression) {
		Integer value = 0;
		String metric = "";

		expression = expression.toLowerCase();
		if (expression.contains("hours") || expression.contains("hour")) {
			value = Integer.parseInt(expression.toLowerCase()
					.replaceAll("hour", "").replaceAll("s", "").trim());
			metric = "hours";
		}

		if (expression.contains("days") || expression.contains("day")) {
			value = Integer.parseInt(expression.toLowerCase()
					.replaceAll("day", "").replaceAll("s", "").trim());
			metric = "days";
		}

		if (expression.contains("weeks") || expression.contains("week")) {
			value = Integer.parseInt(expression.toLowerCase()
					.replaceAll("week", "").replaceAll("s", "").trim());
			metric = "weeks";
		}

		if (expression.contains("months") || expression.contains("month")) {
			value = Integer.parseInt(expression.toLowerCase()
					.replaceAll("month", "").replaceAll("s", "").trim());
			metric = "months";
		}

		if (expression.contains("years") || expression.contains("year")) {
			value = Integer.parseInt(expression.toLowerCase()
					.replaceAll("year", "").replaceAll("s", "").trim());
			metric = "years";
		}

		return getBackDateFromToday(metric, value);
	}

	// Same expression handling as prepareBackDateFromExpression but moves forward from now: "3
	// months" gives three months ahead.
	public static Date prepareDateFromExpression(String expression) {
		Integer value = 0;
		String metric = "";

		expression = expression.toLowerCase();
		if (expression.contains("hours") || expression.contains("hour")) {
			value = Integer.parseInt(expression.toLowerCase()
					.replaceAll("hour", "").replaceAll("s", "").trim());
			metric = "hours";
		}

		if (expression.contains("days") || expression.contains("day")) {
			value = Integer.parseInt(expression.toLowerCase()
					.replaceAll("day", "").replaceAll("s", "").trim());
			metric = "days";
		}

		if (expression.contains("weeks") || expression.contains("week")) {
			value = Integer.parseInt(expression.toLowerCase()
					.replaceAll("week", "").replaceAll("s", "").trim());
			metric = "weeks";
		}

		if (expression.contains("months") || expression.contains("month")) {
			value = Integer.parseInt(expression.toLowerCase()
					.replaceAll("month", "").replaceAll("s", "").trim());
			metric = "months";
		}

		if (expression.contains("years") || expression.contains("year")) {
			value = Integer.parseInt(expression.toLowerCase()
					.replaceAll("year", "").replaceAll("s", "").trim());
			metric = "years";
		}

		return getDateFromToday(metric, value);
	}

	// Prints a sample monthly billing run: it steps a due date forward a month at a time while
	// hasDatePassed holds and counts the steps.
	public static void maindddsss(String[] args) {
		String date = "01/10/2012";

		Date lastBillPay = constructDate(2014, 4, 19);
		Date nextPayDate = constructDate(2014, 6, 17);

		System.out.println("Last Bill Date: " + formatDateNG(lastBillPay, "MMM dd yyyy"));
		System.out.println("Next Due Date: " + formatDateNG(nextPayDate, "MMM dd yyyy"));
		int totalUnits = 0;
		while (hasDatePassed(nextPayDate)) {

			System.out.println("Bills Due On: "
					+ formatDateNG(nextPayDate, "MMM dd yyyy"));
			totalUnits++;
			Calendar cc = Calendar.getInstance();
			cc.setTime(nextPayDate);
			cc.add(Calendar.MONTH, 1);
			nextPayDate = cc.getTime();
		}

		System.out.println("Total Months to Bill : " + totalUnits
				+ " . Next Due Date: "
				+ formatDateNG(nextPayDate, "MMM dd yyyy"));



		System.out.println(getDateFromPastDate(new Date(), "Year", 1));
		System.out.println(parseDateWithPattern("June 12", "MMM dd"));

	}

	// Patterns are tried in list order and the first successful parse wins; one without yyyy gets
	// the current year. Because parse may accept a matching prefix and is lenient, an early
	// pattern such as "MMMM dd" can succeed on "November 11 2015", and that year is then replaced
	// by the current one. Each attempt prints "Found" or "Bad".
	public static Date scanForDate(String dateStr) {
		List<String> patterns = new ArrayList<String>();

		patterns.add("MMMM dd");
		patterns.add("MMMM yyyy");
		patterns.add("yyyy.MM.dd");
		patterns.add("yyyy:MM:dd");
		patterns.add("dd MMMM yyyy");
		patterns.add("dd MMM yyyy");
		patterns.add("MMM dd yyyy");
		patterns.add("MMMM dd yyyy");

		patterns.add("yyyy/MM/dd");
		patterns.add("dd/MM/yyyy");
		patterns.add("dd.MM.yyyy");
		patterns.add("dd:MM:yyyy");
		patterns.add("MMMM dd");
		patterns.add("MMMM yyyy");
		patterns.add("MMMMyyyy");

		patterns.add("MMMM,yyyy");

		patterns.add("MMM dd");
		patterns.add("dd MMMM");
		patterns.add("dd MMM");
		patterns.add("MMMM dd yyyy");
		patterns.add("MMMM dd");

		Calendar cc = Calendar.getInstance();
		Calendar current = Calendar.getInstance();
		int i = 0;
		for (String string : patterns) {
			i++;
			try {

				SimpleDateFormat sdF = new SimpleDateFormat(string);
				Date expDate = sdF.parse(dateStr);
				System.out.println("Found: " + string);
				cc.setTime(expDate);

				// A pattern without a year parses into 1970, so the current year is put in its
				// place.
				if (string.contains("yyyy")) {
					return expDate;
				} else {
					cc.set(Calendar.YEAR, current.get(Calendar.YEAR));
					return cc.getTime();
				}

			} catch (Exception parseException) {
				Exception parseError = null;
				System.out.println("Bad: " + string);
			}
		}

		// fall back to a short month name followed by a day number
		for (int j = 0; j < months.length; j++) {
			// Here cc still holds the current instant, because it is changed only on a successful
			// parse, which returns at once; year and time of day therefore come from now.
			String string = months[j];

			// Matching is by substring: "Mar 5" works, but "March 5" leaves "CH 5" after removal,
			// fails to parse as an integer and the search moves on.
			if (dateStr.toUpperCase().contains(string.toUpperCase())) {
				try {
					int mon = j;
					int date = Integer.parseInt(dateStr.toUpperCase()
							.replaceAll(string.toUpperCase(), "").trim());
					cc.set(Calendar.MONTH, mon);
					cc.set(Calendar.DAY_OF_MONTH, date);

					return cc.getTime();

				} catch (java.lang.NumberFormatException e) {
				}

			}

		}
		return null;
	}

	// Prints sample results of scanning, parsing, zone helpers, ratios and last working dates.
	public static void maina(String[] args) throws ParseException {

		String date = "012012";
		System.out.println(scanForDate(date));

		System.out.println(parseMonthYearMMMMyyyy("February 2012"));

		System.out.println(Calendar.getInstance().get(Calendar.MONTH));

		System.out.println(new Date(0));

		System.out.println(CommonDateUtils.getNext(8, 14));

		Date d = CommonDateUtils.parseDateWithPattern("25/09/2012",
				"dd/MM/yyyy");

		System.out.println(d.after(new Date()));

		System.out.println(new Date());

		System.out.println(CommonDateUtils.naijaNow());

		System.out.println(CommonDateUtils.naijaNow(new Date(), "GMT+6"));
		System.out.println(CommonDateUtils.nextNMonths(-3));

		System.out.println(parseDateWithPattern("2012.12.23#12.33",
				"yyyy.MM.dd#HH.mm"));

		System.out.println(formatDateTo(new Date(), "yyyy.MM.dd#HH.mm"));

		String[] ss = "1".split(",");
		System.out.println(ss.length);

		System.out
				.println("Ratio: "
						+ getRatioTillFutureDateFromDaysBefore(new Date(),
								"Weeks", 3, nextNMonths(6)));

		Date s = new Date();
		System.out.println(s + "LW: " + getLastWorkingDate(s));

		s = nextNMonthsFromDate(s, 2);
		System.out.println(s + "LW: " + getLastWorkingDate(s));
		
		
		s = nextNMonthsFromDate(s, 2);
		System.out.println(s + "LW: " + getLastWorkingDate(s));
	

	}

	// Moves forward from start, not from today, by value units of metric; an unknown unit returns
	// start unchanged.
	public static Date getDateFromToday(Date start, String metric, Integer value) {
		long addition = getDateLongFromDate(start, metric, value);

		Calendar cc = Calendar.getInstance();
		cc.setTimeInMillis(addition);
		return cc.getTime();
	}

	// Moves back from start by value units of metric through getBackDateLongFromToday.
	public static Date getBackDateFromToday(Date start, String metric,
			Integer value) {
		long addition = getBackDateLongFromToday(start, metric, value);

		Calendar cc = Calendar.getInstance();
		cc.setTimeInMillis(addition);
		return cc.getTime();
	}

	// Forward offset from the current instant.
	public static Date getDateFromToday(String metric, Integer value) {
		long addition = getDateLongFromToday(metric, value);

		Calendar cc = Calendar.getInstance();
		cc.setTimeInMillis(addition);
		return cc.getTime();
	}

	// Backward offset from the current instant.
	public static Date getBackDateFromToday(String metric, Integer value) {
		long addition = getBackDateLongFromToday(metric, value);

		Calendar cc = Calendar.getInstance();
		cc.setTimeInMillis(addition);
		return cc.getTime();
	}

	public static List<DateDimension> getDatePeriodsForDateRange(String metric,
			Integer value, int yearSince) {
		Calendar cc = Calendar.getInstance();
		// Only the year is changed here; getFirstDateOfTheYear then resets month, day and time, so
		// the series starts at 1 January 00:00:00.000 of yearSince.
		cc.set(Calendar.YEAR, yearSince);

		Date start = getFirstDateOfTheYear(cc.getTime());
		Date end = new Date();
		long addition = getDateLongFromToday(metric, value);

		// periods of value metric each, from the start of yearSince up to now
		return new DateSeriesCalculator(start).getDateDimensionSeries(start, value, metric, end);
	}

	// Same as getBackDateFromToday(Date, String, Integer).
	public static Date getBackDateFromSomeDate(Date someDate, String metric,
			Integer value) {
		return getBackDateFromToday(someDate, metric, value);
	}

	// Signed milliseconds: negative when end is before start.
	public static long getDistanceBtw2Dates(Date start, Date end) {
		Calendar cc = Calendar.getInstance();
		cc.setTime(start);
		long startl = cc.getTimeInMillis();

		cc.setTime(end);
		long endl = cc.getTimeInMillis();

		return (endl - startl);
	}

	public static Long getDateLongFromToday(String metric, Integer value) {

		return getDateLongFromDate(new Date(), metric, value);
	}

	// Despite the past/future wording, value is added to date, so a positive value moves forward.
	public static Date getDateFromPastDate(Date date, String metric,
			Integer value) {
		long addition = getDateLongFromDate(date, metric, value);
		Calendar cc = Calendar.getInstance();
		cc.setTimeInMillis(addition);
		return cc.getTime();

	}

	// Hours from now to now plus value units, truncated toward zero.
	public static Integer countHoursWithin(String metric, Integer value) {
		Date start = new Date();
		Date end = getDateFromPastDate(start, metric, value);

		return countHoursBetweenDates(start, end);

	}

	// Unit names are matched case-insensitively and also accept Sec., Secs, Mins and Min. The
	// names do not overlap, so at most one branch applies; an unknown unit leaves startDate
	// unchanged. Calendar.add clamps days, so 31 January plus 1 Month gives the end of February.
	public static Long getDateLongFromDate(Date startDate, String metric,
			Integer value) {
		String spanTimeUnit = metric;

		Calendar cc = Calendar.getInstance();
		cc.setTime(startDate);

		long addition = 0;

		if (spanTimeUnit.equalsIgnoreCase("Seconds")
				|| spanTimeUnit.equalsIgnoreCase("Second")
				|| spanTimeUnit.equalsIgnoreCase("Sec.")
				|| spanTimeUnit.equalsIgnoreCase("Secs")) {
			cc.add(Calendar.SECOND, value.intValue());
		}

		if (spanTimeUnit.equalsIgnoreCase("Minutes")
				|| spanTimeUnit.equalsIgnoreCase("Minute")
				|| spanTimeUnit.equalsIgnoreCase("Mins")
				|| spanTimeUnit.equalsIgnoreCase("Min.")) {
			cc.add(Calendar.MINUTE, value.intValue());
		}

		if (spanTimeUnit.equalsIgnoreCase("Hours")
				|| spanTimeUnit.equalsIgnoreCase("Hour")) {
			// HOUR_OF_DAY and HOUR behave the same for add, both moving by whole hours.
			cc.add(Calendar.HOUR_OF_DAY, value.intValue());
		}

		if (spanTimeUnit.equalsIgnoreCase("Days")
				|| spanTimeUnit.equalsIgnoreCase("Day")) {
			cc.add(Calendar.DAY_OF_MONTH, value.intValue());
		}

		if (spanTimeUnit.equalsIgnoreCase("Weeks")
				|| spanTimeUnit.equalsIgnoreCase("Week")) {
			cc.add(Calendar.WEEK_OF_YEAR, value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Months")
				|| spanTimeUnit.equalsIgnoreCase("Month")) {
			cc.add(Calendar.MONTH, value.intValue());
		}

		if (spanTimeUnit.equalsIgnoreCase("Years")
				|| spanTimeUnit.equalsIgnoreCase("Year")) {
			cc.add(Calendar.YEAR, value.intValue());
		}

		addition = cc.getTimeInMillis();
		return addition;
	}

	// Moves back by value units from startDate. This variant accepts fewer abbreviations than
	// getDateLongFromDate: Secs, Mins and Min. match no branch and leave the date unchanged.
	public static Long getBackDateLongFromToday(Date startDate, String metric,
			Integer value) {
		String spanTimeUnit = metric;

		Calendar cc = Calendar.getInstance();
		cc.setTime(startDate);

		long addition = 0;
		if (spanTimeUnit.equalsIgnoreCase("Seconds")
				|| spanTimeUnit.equalsIgnoreCase("Second")
				|| spanTimeUnit.equalsIgnoreCase("Sec.")) {
			cc.add(Calendar.SECOND, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Minutes")
				|| spanTimeUnit.equalsIgnoreCase("Minute")) {
			cc.add(Calendar.MINUTE, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Hours")
				|| spanTimeUnit.equalsIgnoreCase("Hour")) {
			cc.add(Calendar.HOUR_OF_DAY, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Days")
				|| spanTimeUnit.equalsIgnoreCase("Day")) {
			cc.add(Calendar.DAY_OF_MONTH, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Weeks")
				|| spanTimeUnit.equalsIgnoreCase("Week")) {
			cc.add(Calendar.WEEK_OF_YEAR, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Months")
				|| spanTimeUnit.equalsIgnoreCase("Month")) {
			cc.add(Calendar.MONTH, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Years")
				|| spanTimeUnit.equalsIgnoreCase("Year")) {
			cc.add(Calendar.YEAR, -value.intValue());
		}

		addition = cc.getTimeInMillis();
		return addition;
	}

	// Same unit handling as the Date overload above, starting from the current instant.
	public static Long getBackDateLongFromToday(String metric, Integer value) {
		String spanTimeUnit = metric;

		Calendar cc = Calendar.getInstance();

		long addition = 0;
		if (spanTimeUnit.equalsIgnoreCase("Seconds")
				|| spanTimeUnit.equalsIgnoreCase("Second")
				|| spanTimeUnit.equalsIgnoreCase("Sec.")) {
			cc.add(Calendar.SECOND, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Minutes")
				|| spanTimeUnit.equalsIgnoreCase("Minute")) {
			cc.add(Calendar.MINUTE, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Hours")
				|| spanTimeUnit.equalsIgnoreCase("Hour")) {
			cc.add(Calendar.HOUR_OF_DAY, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Days")
				|| spanTimeUnit.equalsIgnoreCase("Day")) {
			cc.add(Calendar.DAY_OF_MONTH, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Weeks")
				|| spanTimeUnit.equalsIgnoreCase("Week")) {
			cc.add(Calendar.WEEK_OF_YEAR, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Months")
				|| spanTimeUnit.equalsIgnoreCase("Month")) {
			cc.add(Calendar.MONTH, -value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Years")
				|| spanTimeUnit.equalsIgnoreCase("Year")) {
			cc.add(Calendar.YEAR, -value.intValue());
		}

		addition = cc.getTimeInMillis();
		return addition;
	}

	// Fixed lengths: Day 86,400,000, Week 604,800,000, Month 2,419,200,000 (28 days), Year
	// 29,030,400,000 (336 days). Any other unit, hours and minutes included, gives 0.
	public static Long countMillisInUnitMetric(String metric) {
		String spanTimeUnit = metric;

		long addition = 0;

		if (spanTimeUnit.equalsIgnoreCase("Days")
				|| spanTimeUnit.equalsIgnoreCase("Day")) {
			addition = 86400000;
		}

		if (spanTimeUnit.equalsIgnoreCase("Weeks")
				|| spanTimeUnit.equalsIgnoreCase("Week")) {
			addition = 604800000;
		}
		// The 4L keeps the product in long arithmetic; as an int, 4 × 604,800,000 = 2,419,200,000
		// would exceed Integer.MAX_VALUE.
		if (spanTimeUnit.equalsIgnoreCase("Months")
				|| spanTimeUnit.equalsIgnoreCase("Month")) {
			// four weeks, as DateSeriesCalculator counts a month
			addition = 4L * 604800000;

		}

		// 12 × 4 × 604,800,000 = 29,030,400,000 ms.
		if (spanTimeUnit.equalsIgnoreCase("Years")
				|| spanTimeUnit.equalsIgnoreCase("Year")) {
			// twelve of those months
			addition = 12L * 4 * 604800000;

		}

		return addition;
	}

	// Null metric or value gives 0. Otherwise the calendar offset from now is divided into whole
	// 24-hour days and truncated: "Weeks", 2 gives 14, while one Month depends on the current
	// month, e.g. from 31 January it reaches the end of February.
	public static Long countDaysWithin(String metric, Integer value) {
		if (metric == null) {
			return 0l;
		} else {
			if (value == null) {
				return 0l;
			}
		}

		long fuldateLong = getDateAdditionFromToday(metric, value);

		long dayLong = 86400000;

		return (fuldateLong / dayLong);
	}

	// Either argument null gives 0. Otherwise signed whole hours truncated toward zero: 90 minutes
	// gives 1 and minus 90 minutes gives -1.
	public static Integer countHoursBetweenDates(Date start, Date end) {
		if (start == null)
			return 0;
		if (end == null)
			return 0;

		Calendar cc = Calendar.getInstance();
		cc.setTime(start);
		long timeLen1 = cc.getTimeInMillis();
		cc.setTime(end);
		long timeLen2 = cc.getTimeInMillis();

		long diff = timeLen2 - timeLen1;

		int noOfHours = (new Long(diff / new Long(3600000L))).intValue();
		return noOfHours;
	}


	// Signed whole minutes truncated toward zero; there is no null check here.
	public static Integer countMinutesBetweenDates(Date start, Date end) {

		Calendar cc = Calendar.getInstance();
		cc.setTime(start);
		long timeLen1 = cc.getTimeInMillis();
		cc.setTime(end);
		long timeLen2 = cc.getTimeInMillis();

		long diff = timeLen2 - timeLen1;

		int noOfHours = (new Long(diff / new Long(60000L))).intValue();
		return noOfHours;
	}

	
	
	// Counts elapsed 24-hour blocks, not calendar dates: 23:00 to 01:00 the next day gives 0.
	public static Integer countDaysBetweenDates(Date start, Date end) {

		Calendar cc = Calendar.getInstance();
		cc.setTime(start);
		long timeLen1 = cc.getTimeInMillis();
		cc.setTime(end);
		long timeLen2 = cc.getTimeInMillis();

		long diff = timeLen2 - timeLen1;

		int noOfHours = (new Long(diff / new Long(86400000L))).intValue();
		return noOfHours;
	}

	// period is in milliseconds and, being an int, cannot exceed about 24.8 days. The quotient is
	// truncated toward zero; a zero period with a non-zero gap gives infinity, which narrows to
	// Integer.MAX_VALUE or MIN_VALUE.
	public static Integer countPeriodsBetweenDates(int period, Date start,
			Date end) {

		Calendar cc = Calendar.getInstance();
		cc.setTime(start);
		long timeLen1 = cc.getTimeInMillis();
		cc.setTime(end);
		long timeLen2 = cc.getTimeInMillis();

		long diff = timeLen2 - timeLen1;

		int noOfHours = (new Double(
				new Double(diff) / (new Double(period)))).intValue();

		return noOfHours;
	}

	// Percentage of the past-to-future span that lies before point, which is future moved back by
	// val units. Example: future six months ahead (about 4,380 hours) and 3 Weeks (504 hours)
	// gives (4,380 - 504) / 4,380 × 100 ≈ 88.5. A future before past gives 0.0; equal dates make
	// 0/0, giving NaN.
	public static double getRatioTillFutureDateFromDaysBefore(Date past,
			String metric, Integer val, Date future) {

		if (future.before(past)) {
			return 0.0;
		}

		// If point falls before past, lifeInAlert is negative and so is the result.
		Date point = getBackDateFromSomeDate(future, metric, val);

		int lifeInHours = countHoursBetweenDates(past, future);
		int lifeInAlert = countHoursBetweenDates(past, point);

		double halfLife = ((new Double(lifeInAlert) / new Double(lifeInHours)) * new Double(
				100));

		return halfLife;
	}

	// Subtracts by setting a field to its value minus value and letting lenient mode normalise,
	// which can overflow into the next month instead of clamping: 31 March minus 1 Month sets 31
	// February, which becomes early March. Only hour through year units are handled.
	public static Long getBackDateLongFromSomeDate(Date someDate,
			String metric, Integer value) {
		String spanTimeUnit = metric;

		Calendar cc = Calendar.getInstance();
		cc.setTime(someDate);

		long addition = 0;

		if (spanTimeUnit.equalsIgnoreCase("Hours")
				|| spanTimeUnit.equalsIgnoreCase("Hour")) {
			cc.set(Calendar.HOUR_OF_DAY,
					cc.get(Calendar.HOUR_OF_DAY) - value.intValue());
		}

		if (spanTimeUnit.equalsIgnoreCase("Days")
				|| spanTimeUnit.equalsIgnoreCase("Day")) {
			cc.set(Calendar.DAY_OF_MONTH,
					cc.get(Calendar.DAY_OF_MONTH) - value.intValue());
		}

		if (spanTimeUnit.equalsIgnoreCase("Weeks")
				|| spanTimeUnit.equalsIgnoreCase("Week")) {
			cc.set(Calendar.WEEK_OF_YEAR,
					cc.get(Calendar.WEEK_OF_YEAR) - value.intValue());
		}
		if (spanTimeUnit.equalsIgnoreCase("Months")
				|| spanTimeUnit.equalsIgnoreCase("Month")) {
			cc.set(Calendar.MONTH, cc.get(Calendar.MONTH) - value.intValue());
		}

		if (spanTimeUnit.equalsIgnoreCase("Years")
				|| spanTimeUnit.equalsIgnoreCase("Year")) {
			cc.set(Calendar.YEAR, cc.get(Calendar.YEAR) - value.intValue());
		}

		addition = cc.getTimeInMillis();
		return addition;
	}

	// Offset length from now in milliseconds, e.g. "Days", 1 usually gives 86,400,000.
	public static long getDateAdditionFromToday(String metric, Integer value) {
		return getDateAdditionFromDate(new Date(), metric, value);
	}

	// Difference between start moved by value units and start itself; it stays negative for
	// negative values and 0 for unknown units.
	public static long getDateAdditionFromDate(Date start, String metric,
			Integer value) {
		long fuldateLong = getDateLongFromDate(start, metric, value);
		Calendar cc = Calendar.getInstance();
		cc.setTime(start);
		return (fuldateLong - cc.getTimeInMillis());
	}

	// Shifts start by value milliseconds; a negative value moves back.
	public static Date addLongToDate(Date start, Long value) {
		Calendar cc = Calendar.getInstance();
		cc.setTime(start);
		cc.setTimeInMillis(value + cc.getTimeInMillis());
		return (cc.getTime());
	}

	// Adds the offset computed by getDateAdditionFromDate back onto start, giving the same instant
	// as getDateFromPastDate.
	public static Date getDateAdditionFromDateAsDate(Date start, String metric,
			Integer value) {
		long fuldateLong = getDateAdditionFromDate(start, metric, value);
		Calendar cc = Calendar.getInstance();
		cc.setTime(start);

		Calendar ccd = Calendar.getInstance();
		ccd.setTimeInMillis(fuldateLong + cc.getTimeInMillis());
		return (ccd.getTime());
	}

	// The year is yearEpoch + yearIndex and month is zero-based. constructDate fixes day 1 first
	// so the month cannot roll over before getActualMaximum reads its length; the result is that
	// month's last day at 23:59:59 with the clock's milliseconds.
	public static 	Date getLastDateForMonthEpochYearStr(int yearEpoch, int yearIndex, int month) {
		
		
		Integer fullyear = (yearEpoch + yearIndex);
		
		
		Date date = CommonDateUtils.constructDate(fullyear, month, 1);

		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);

		timeToSendCalendar.set(Calendar.DAY_OF_MONTH, timeToSendCalendar
				.getActualMaximum(Calendar.DAY_OF_MONTH));
	
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 23);
		timeToSendCalendar.set(Calendar.MINUTE, 59);
		timeToSendCalendar.set(Calendar.SECOND, 59);

		return timeToSendCalendar.getTime();
	
	}
	
	// Same year and month rules as getLastDateForMonthEpochYearStr, giving the first day at
	// 00:00:00 with the clock's milliseconds.
	public static 	Date getFirstDateForMonthEpochYearStr(int yearEpoch, int yearIndex, int month) {
		
		
		Integer fullyear = (yearEpoch + yearIndex);
		
		
		Date date = CommonDateUtils.constructDate(fullyear, month, 1);

		Calendar timeToSendCalendar = Calendar.getInstance();
		timeToSendCalendar.setTime(date);

		timeToSendCalendar.set(Calendar.DAY_OF_MONTH, 1);
	
		timeToSendCalendar.set(Calendar.HOUR_OF_DAY, 0);
		timeToSendCalendar.set(Calendar.MINUTE, 0);
		timeToSendCalendar.set(Calendar.SECOND, 0);

		return timeToSendCalendar.getTime();
	
	}

}
