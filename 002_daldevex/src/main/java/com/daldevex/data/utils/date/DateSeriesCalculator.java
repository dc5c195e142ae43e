/*
 * Builds lists of dates, and lists of DateDimension periods, that step through time by a chosen
 * unit from Minute to Year, starting at a given date. Unit words match case-insensitively in
 * singular or plural form. The Date-returning methods append to one LinkedList held by the
 * instance and return that same list, so successive calls pile up unless setDateSeries supplies a
 * fresh list. Unit lengths come from CommonDateUtils: the code asks for the date one unit, or the
 * whole span, after the start, and the gap in milliseconds decides how many steps fit.
 * getDatePeriods turns each appended date into the end of a period reaching one unit back, while
 * getDateDimensionSeries builds periods forward; the getLastN methods wrap these for recent
 * quarters, years, months or units.
 */
package com.daldevex.data.utils.date;

import com.daldevex.data.utils.CommonDateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DateSeriesCalculator {

	/**
	 * Milliseconds in one minute, hour, day, week and 28-day month, which getTimeSeries multiplies
	 * by the requested counts. The minute value also sets the width of the boundary window in its
	 * scan.
	 */
	private static final long MINUTE_ALERT = 60000;
	private static final long HOUR_ALERT = 3600000;
	private static final long DAY_ALERT = 86400000;
	private static final long WEEK_ALERT = 604800000;
	private static final long MONTH_ALERT = 2419200000L; // 28 days
	private static final long YEAR_ALERT = 693628928;
	/**
	 * Base date read by the overloads that take no start date and by the unit-based getTimeSeries.
	 * It is public and also settable through setToday, so changing it moves every later series
	 * built from it.
	 */
	public Date startIndexDate;

	/**
	 * Scan step of the getTimeSeries loop. It equals the one-minute boundary window, so each
	 * boundary of the repeat interval is caught by exactly one step.
	 */
	private static final long INCREMENT = 60000;

	/**
	 * Unit names compared with equalsIgnoreCase; each unit accepts this plural form or the
	 * singular form below.
	 */
	public static final String MINUTE_WORD = "Minutes";
	public static final String HOUR_WORD = "Hours";
	public static final String DAY_WORD = "Days";
	public static final String WEEK_WORD = "Weeks";
	public static final String MONTH_WORD = "Months";
	public static final String YEAR_WORD = "Years";

	public static final String MINUTE_WORD1 = "Minute";
	public static final String HOUR_WORD1 = "Hour";
	public static final String DAY_WORD1 = "Day";
	public static final String WEEK_WORD1 = "Week";
	public static final String MONTH_WORD1 = "Month";
	public static final String YEAR_WORD1 = "Year";


	/**
	 * Shared output of every date-series method, which each append to and return. No method here
	 * clears it, which is why getDatePeriods records its size before a call, so it can pick out
	 * only the new dates.
	 */
	private LinkedList<Date> dateSeries;
	/**
	 * Recorded by the unit-based getTimeSeries for the getters below; no calculation in this class
	 * reads these four fields back.
	 */
	private int repeatTimeValue;
	private String repeatTimeUnit;
	private int spanTimeValue;
	private String spanTimeUnit;
	// when set, series advance by calendar units instead of fixed millisecond spans
	private boolean alignDates;

	public DateSeriesCalculator() {
		// The current moment is taken once here, and later calls keep this instant until setToday
		// changes it.
		this(new Date());
	}

	public DateSeriesCalculator(Date epoch) {
		this.startIndexDate = epoch;
		dateSeries = new LinkedList<Date>();
	}

	/**
	 * Scans minute by minute from startIndexDate to startIndexDate plus the span. Each time the
	 * scan enters a new multiple of the repeat interval, counted in UTC epoch milliseconds, it
	 * appends the start plus one more interval. Example: repeat 1 Hour, span 1 Day, start 10:30:00
	 * UTC. The scan hits 11:00, 12:00 and so on through the next day's 10:00, which is 24 hits,
	 * and appends 11:30, 12:30 and so on through the next day's 10:30. The count follows the
	 * boundaries crossed, while the dates are whole-interval offsets from the start.
	 */
	public List<Date> getTimeSeries(String repeatTimeUnit, int repeatTimeValue, String spanTimeUnit, int spanTimeValue,
			boolean addFirst) {
		long start = this.startIndexDate.getTime();

		setRepeatTimeUnit(repeatTimeUnit);
		setRepeatTimeValue(repeatTimeValue);
		setSpanTimeUnit(spanTimeUnit);
		setSpanTimeValue(spanTimeValue);

		// Span in milliseconds. A span unit that matches none of the checks, Years included,
		// leaves this at zero, so the scan covers only the start minute.
		long addition = 0;
		if ((spanTimeUnit.equalsIgnoreCase(MINUTE_WORD) || spanTimeUnit.equalsIgnoreCase(MINUTE_WORD1))) {
			addition = (spanTimeValue * MINUTE_ALERT);
		}

		if (spanTimeUnit.equalsIgnoreCase(HOUR_WORD) || spanTimeUnit.equalsIgnoreCase(HOUR_WORD1)) {
			addition = (spanTimeValue * HOUR_ALERT);
		}

		if (spanTimeUnit.equalsIgnoreCase(DAY_WORD) || spanTimeUnit.equalsIgnoreCase(DAY_WORD1)) {
			addition = (spanTimeValue * DAY_ALERT);
		}

		if (spanTimeUnit.equalsIgnoreCase(WEEK_WORD) || spanTimeUnit.equalsIgnoreCase(WEEK_WORD1)) {
			addition = (spanTimeValue * WEEK_ALERT);
		}

		if (spanTimeUnit.equalsIgnoreCase(MONTH_WORD) || spanTimeUnit.equalsIgnoreCase(MONTH_WORD1)) {
			// calendar months, so 12 Months spans the whole year
			addition = CommonDateUtils.getDateFromToday(this.startIndexDate, spanTimeUnit, spanTimeValue).getTime() - start;
		}

		long end = start + addition;

		// Defaults to one minute when the repeat unit is not recognised, Years included. A repeat
		// value of zero makes this zero, and the modulo below then throws ArithmeticException.
		long unitBreak = MINUTE_ALERT;
		if (repeatTimeUnit.equalsIgnoreCase(MINUTE_WORD) || repeatTimeUnit.equalsIgnoreCase(MINUTE_WORD1)) {
			unitBreak = (repeatTimeValue * MINUTE_ALERT);
		}

		if (repeatTimeUnit.equalsIgnoreCase(HOUR_WORD) || repeatTimeUnit.equalsIgnoreCase(HOUR_WORD1)) {
			unitBreak = (repeatTimeValue * HOUR_ALERT);
		}

		if (repeatTimeUnit.equalsIgnoreCase(DAY_WORD) || repeatTimeUnit.equalsIgnoreCase(DAY_WORD1)) {
			unitBreak = (repeatTimeValue * DAY_ALERT);
		}

		if (repeatTimeUnit.equalsIgnoreCase(WEEK_WORD) || repeatTimeUnit.equalsIgnoreCase(WEEK_WORD1)) {
			unitBreak = (repeatTimeValue * WEEK_ALERT);
		}

		if (repeatTimeUnit.equalsIgnoreCase(MONTH_WORD) || repeatTimeUnit.equalsIgnoreCase(MONTH_WORD1)) {
			unitBreak = (repeatTimeValue * MONTH_ALERT);
		}


		// markDate only ever moves by whole intervals, so each appended date is the start plus a
		// whole number of unitBreak spans.
		Calendar markDate = Calendar.getInstance();
		markDate.setTime(this.startIndexDate);
		
		// addFirst puts the start Date object itself in front of the stepped dates.
		if (addFirst) {
		dateSeries.add(this.startIndexDate);
		}
		for (long dateCount = start; dateCount <= end; dateCount += INCREMENT)

		{
			// True only for the one scan step inside the first minute after a boundary. Both the
			// step and the window are one minute, and unitBreak is a whole number of minutes, so
			// no boundary is counted twice or skipped.
			if ((dateCount % unitBreak) < MINUTE_ALERT) {
				// Each hit moves markDate forward by unitBreak, the full repeat interval.
				markDate.setTimeInMillis(markDate.getTimeInMillis() + unitBreak);
				dateSeries.add(markDate.getTime());
			}
		}

		return dateSeries;
	}

	/**
	 * Same as the five-argument version with addFirst false.
	 */
	@Deprecated
	public List<Date> getTimeSeries(String repeatTimeUnit, int repeatTimeValue, String spanTimeUnit, int spanTimeValue) {
		return getTimeSeries(repeatTimeUnit, repeatTimeValue, spanTimeUnit, spanTimeValue, false);
	}
	
	/**
	 * One-unit steps from startIndexDate across the total span.
	 */
	public List<Date> getTimeSeries(String unitMetric, int totalTimeValue, String totalTimeMetric, boolean inclusive) {
		return getTimeSeries2(startIndexDate, 1, unitMetric, totalTimeValue, totalTimeMetric, inclusive);
	}

	public List<Date> getTimeSeries(int unitTimeValue, String unitMetric, int totalTimeValue, String totalTimeMetric,
			boolean inclusive) {
		return getTimeSeries2(startIndexDate, unitTimeValue, unitMetric, totalTimeValue, totalTimeMetric, inclusive);
	}

	public List<Date> getTimeSeries(Date start, String unitMetric, int totalTimeValue, String totalTimeMetric,
			boolean inclusive) {
		return getTimeSeries2(start, 1, unitMetric, totalTimeValue, totalTimeMetric, inclusive);
	}

	/**
	 * Uses the current moment as start and the date totalTimeValue totalTimeMetric later as end,
	 * so the window moves with each call.
	 */
	public List<DateDimension> getDatePeriods(int totalTimeValue, String totalTimeMetric, int unitTimeValue,
			String unitMetric, boolean inclusive) {

		Date startDate = new Date();
		Date endDate = CommonDateUtils.getDateFromToday(startDate, totalTimeMetric, totalTimeValue);
		return getDatePeriods(startDate, endDate, unitTimeValue, unitMetric, inclusive);
	}

	public List<DateDimension> getDatePeriods(Date startDate, int totalTimeValue, String totalTimeMetric,
			int unitTimeValue, String unitMetric, boolean inclusive) {

		Date endDate = CommonDateUtils.getDateFromToday(startDate, totalTimeMetric, totalTimeValue);
		return getDatePeriods(startDate, endDate, unitTimeValue, unitMetric, inclusive);
	}

	public List<DateDimension> getDatePeriods(Date startDate, Date endDate, int unitTimeValue, String unitMetric,
			boolean inclusive) {
		return getDatePeriods(startDate, unitTimeValue, unitMetric, endDate, inclusive);
	}

	/**
	 * Turns each date appended by the end-date getTimeSeries2 into a period that runs one unit
	 * back to that date, numbered from 1 in series order. For Day, Month or Year units, the start
	 * is first normalised by the matching CommonDateUtils helper; Hour and Week starts are used as
	 * given. With inclusive set, the first date is the start itself, so the first period ends at
	 * the start.
	 */
	public List<DateDimension> getDatePeriods(Date startDate, int unitTimeValue, String unitMetric, Date endDate,
			boolean inclusive) {
		
		
		if (unitMetric.equalsIgnoreCase(DAY_WORD) || unitMetric.equalsIgnoreCase(DAY_WORD1)) {
			startDate = CommonDateUtils.beginningOfTheDayFromMidnight(startDate);
		}

		if (unitMetric.equalsIgnoreCase(MONTH_WORD) || unitMetric.equalsIgnoreCase(MONTH_WORD1)) {
			startDate = CommonDateUtils.getFirstDateForMonthOfDate(startDate);
		}

		if (unitMetric.equalsIgnoreCase(YEAR_WORD) || unitMetric.equalsIgnoreCase(YEAR_WORD1)) {
			startDate = CommonDateUtils.getFirstDateOfTheYear(startDate);
		}


		// Each date from the series is used as the end of a period. The list is the shared
		// dateSeries, so only the dates appended by this call become periods here.
		int seriesStart = dateSeries.size();
		List<Date> days = getTimeSeries2(startDate, unitTimeValue, unitMetric,
				endDate, inclusive);
		// subList is a view of the shared list. It is read at once in the loop below, before any
		// other call appends to that list.
		days = days.subList(seriesStart, days.size());
		
		List<DateDimension> datePeriods = new ArrayList<DateDimension>();
		
		int i = 0;
		for (Date endPointDate : days) {
			// Each period's end is the series date itself, and its start is that date moved back
			// by unitTimeValue units through CommonDateUtils.
			Date startPoint = CommonDateUtils.getBackDateFromSomeDate(endPointDate, unitMetric, unitTimeValue);

			DateDimension dateDim = new DateDimension(startPoint, endPointDate, true);
			// Label such as "3 Months", built from the count and the metric word exactly as
			// passed.
			dateDim.setPeriods(unitTimeValue + " " + unitMetric);
			dateDim.setValue(unitTimeValue);
			dateDim.setMetric(unitMetric);
			dateDim.setPeriodNo(++i);

			datePeriods.add(dateDim);
		}
		return datePeriods;
	}

	/**
	 * Same periods as getDatePeriods starting now, with the unit and total arguments given in the
	 * other order.
	 */
	public List<DateDimension> getPeriodsFromStartDates(int unitTimeValue, String unitMetric, int totalTimeValue,
			String totalTimeMetric, boolean inclusive) {
		Date startdate = new Date();
		return getPeriodsFromStartDates(startdate, unitTimeValue, unitMetric, totalTimeValue, totalTimeMetric,
				inclusive);
	}

	public List<DateDimension> getPeriodsFromStartDates(Date startdate, int unitTimeValue, String unitMetric,
			int totalTimeValue, String totalTimeMetric, boolean inclusive) {
		return getDatePeriods(startdate, totalTimeValue, totalTimeMetric, unitTimeValue, unitMetric, inclusive);
	}

	
	/**
	 * Appends to the series one date per unit step from start up to start plus the total span.
	 */
	public List<Date> getTimeSeries2(Date start, int unitTimeValue, String unitMetric, int totalTimeValue,
			String totalTimeMetric, boolean inclusive) {

		// The calendar is the moving cursor, while markerStart keeps the original instant for
		// measuring spans.
		Calendar durationStartCalendar = Calendar.getInstance();
		durationStartCalendar.setTime(start);
		long markerStart = durationStartCalendar.getTimeInMillis();

		Date periodEndDate = CommonDateUtils.getDateFromToday(start, totalTimeMetric, totalTimeValue);
		Calendar durationEndCalendar = Calendar.getInstance();
		durationEndCalendar.setTime(periodEndDate);
		long spanEnd = durationEndCalendar.getTimeInMillis();

		// fullSpan is the whole span in milliseconds, and markerSpan below is one unit from start.
		// Their integer quotient is the step count, so a final partial unit is dropped. Example: 1
		// Day steps over 1 Week gives 604800000 / 86400000 = 7 dates after start, or 8 with
		// inclusive.
		long fullSpan = spanEnd - markerStart;

		Date marker = CommonDateUtils.getDateFromToday(start, unitMetric, unitTimeValue);
		Calendar durationMarkerCalendar = Calendar.getInstance();
		durationMarkerCalendar.setTime(marker);
		long markerSpan = durationMarkerCalendar.getTimeInMillis() - markerStart;

		if (inclusive) {
			dateSeries.add(start);
		}

		// A markerSpan of zero makes this division throw ArithmeticException.
		long totalSpanUnits = fullSpan / markerSpan;

		for (int i = 0; i < totalSpanUnits; ++i) {
			// Aligned steps add whole calendar fields, so a month step follows that month's real
			// length. Only Hour, Day, Week, Month and Year move the cursor in this branch.
			if (alignDates) {
				if (unitMetric.equalsIgnoreCase(HOUR_WORD) || unitMetric.equalsIgnoreCase(HOUR_WORD1)) {
					durationStartCalendar.add(Calendar.HOUR_OF_DAY, unitTimeValue);
				}

				if (unitMetric.equalsIgnoreCase(DAY_WORD) || unitMetric.equalsIgnoreCase(DAY_WORD1)) {
					durationStartCalendar.add(Calendar.DAY_OF_MONTH, unitTimeValue);
				}

				if (unitMetric.equalsIgnoreCase(WEEK_WORD) || unitMetric.equalsIgnoreCase(WEEK_WORD1)) {
					durationStartCalendar.add(Calendar.WEEK_OF_YEAR, unitTimeValue);
				}

				if (unitMetric.equalsIgnoreCase(MONTH_WORD) || unitMetric.equalsIgnoreCase(MONTH_WORD1)) {
					durationStartCalendar.add(Calendar.MONTH, unitTimeValue);
				}

				if (unitMetric.equalsIgnoreCase(YEAR_WORD) || unitMetric.equalsIgnoreCase(YEAR_WORD1)) {
					durationStartCalendar.add(Calendar.YEAR, unitTimeValue);
				}

			} else {
				// Fixed steps reuse the first unit's length in milliseconds every time, so they do
				// not follow varying month lengths.
				durationStartCalendar.setTimeInMillis(durationStartCalendar.getTimeInMillis() + markerSpan);
			}
			dateSeries.add(durationStartCalendar.getTime());
		}

		return dateSeries;
	}

	/**
	 * Like the total-span version, but bounded by an explicit end date, and the loop runs
	 * totalSpanUnits + 1 times. Example: start on the 1st at 00:00, end on the 10th at 00:00, 1
	 * Day. fullSpan is 9 days, so ten dates, the 2nd to the 11th, are appended, and the last lies
	 * one unit past the end.
	 */
	public List<Date> getTimeSeries2(Date periodStartdate, int unitTimeValue, String unitMetric, Date periodEndDate,
			boolean inclusive) {

		Calendar durationStartCalendar = Calendar.getInstance();
		durationStartCalendar.setTime(periodStartdate);
		long markerStart = durationStartCalendar.getTimeInMillis();

		Calendar durationEndCalendar = Calendar.getInstance();
		durationEndCalendar.setTime(periodEndDate);
		long spanEnd = durationEndCalendar.getTimeInMillis();

		long fullSpan = spanEnd - markerStart;

		Date marker = CommonDateUtils.getDateFromToday(periodStartdate, unitMetric, unitTimeValue);
		Calendar durationMarkerCalendar = Calendar.getInstance();
		durationMarkerCalendar.setTime(marker);
		long markerSpan = durationMarkerCalendar.getTimeInMillis() - markerStart;

		if (inclusive) {
			dateSeries.add(periodStartdate);
		}

		// When the end is before the start by less than one unit, the quotient truncates to zero
		// and the loop still appends one date.
		long totalSpanUnits = fullSpan / markerSpan;

		for (int i = 0; i <= totalSpanUnits; ++i) {
			// Here each matched unit appends its own date, so in aligned mode a metric outside
			// Hour to Year appends nothing.
			if (alignDates) {
				if (unitMetric.equalsIgnoreCase(HOUR_WORD) || unitMetric.equalsIgnoreCase(HOUR_WORD1)) {
					durationStartCalendar.add(Calendar.HOUR_OF_DAY, unitTimeValue);
					dateSeries.add(durationStartCalendar.getTime());
				}

				if (unitMetric.equalsIgnoreCase(DAY_WORD) || unitMetric.equalsIgnoreCase(DAY_WORD1)) {
					durationStartCalendar.add(Calendar.DAY_OF_MONTH, unitTimeValue);
					dateSeries.add(durationStartCalendar.getTime());
				}

				if (unitMetric.equalsIgnoreCase(WEEK_WORD) || unitMetric.equalsIgnoreCase(WEEK_WORD1)) {
					durationStartCalendar.add(Calendar.WEEK_OF_YEAR, unitTimeValue);
					dateSeries.add(durationStartCalendar.getTime());
				}

				if (unitMetric.equalsIgnoreCase(MONTH_WORD) || unitMetric.equalsIgnoreCase(MONTH_WORD1)) {
					durationStartCalendar.add(Calendar.MONTH, unitTimeValue);
					dateSeries.add(durationStartCalendar.getTime());

				}

				if (unitMetric.equalsIgnoreCase(YEAR_WORD) || unitMetric.equalsIgnoreCase(YEAR_WORD1)) {
					durationStartCalendar.add(Calendar.YEAR, unitTimeValue);
					dateSeries.add(durationStartCalendar.getTime());

				}

			} else {
				// This branch steps the calendar by the fixed markerSpan and appends the date.
				durationStartCalendar.setTimeInMillis(durationStartCalendar.getTimeInMillis() + markerSpan);
				dateSeries.add(durationStartCalendar.getTime());
			}

		}

		return dateSeries;
	}
	
	/**
	 * Builds consecutive periods from nextNMonthsFromDate at -6 months before the first date of
	 * startIndexDate's year, up to startIndexDate. It reverses them so the newest comes first and
	 * returns at most n of them as a view backed by that list.
	 */
	public List<DateDimension> getLastNTimeDimension(boolean avoidcurrent, int n, int timeUnitValue, String timeUnitMetric) {
		Date startOfYear = CommonDateUtils.nextNMonthsFromDate(CommonDateUtils.getFirstDateOfTheYear(this.startIndexDate), -6);
		List<DateDimension> dims = getDateDimensionSeries(startOfYear, timeUnitValue, timeUnitMetric, this.startIndexDate);
		for (DateDimension dimension: dims) {
		}
		Collections.reverse(dims);
		for (DateDimension dimension: dims) {
		}
		
		if (avoidcurrent) {
			// Index 0 is the current period. If fewer than n + 1 dimensions exist (n when
			// avoidcurrent is false), all available dimensions are returned.
			return dims.subList(1, Math.min(n + 1, dims.size()));
		} else {
			return dims.subList(0, Math.min(n, dims.size()));	
		}

	}

	/**
	 * Quarter periods in three-month steps, from n quarters before the latest quarter start up to
	 * now, with the start date included.
	 */
	public List<DateDimension> getLastNQuarters(boolean avoidcurrent, int n) {

		int totalMonthBackDate = n * 3;
		Date qtrEpoch = CommonDateUtils.getLastQuarterBeginning(new Date());
		Date startMOnth = CommonDateUtils.nextNMonthsFromDate(qtrEpoch, -totalMonthBackDate);
		// The period ending at the start date is always included. With avoidcurrent the last
		// period, which runs past the present moment, is dropped.
		List<DateDimension> dates = getDatePeriods(startMOnth, new Date(), 3, MONTH_WORD, true);
		// inclusive is true above, so the list holds at least the period ending at the start, and
		// this removal always has an element to take.
		if (avoidcurrent) {
			dates.remove(dates.size() - 1);
		}
		return dates;

	}

	/**
	 * Yearly periods from n*12 months before now; getDatePeriods moves the start to its year's
	 * first date through CommonDateUtils. Here avoidcurrent only turns off the inclusive start
	 * date, which drops the earliest period, the one ending at that first date.
	 */
	public List<DateDimension> getLastNYears(boolean avoidcurrent, int n) {

		int totalMonthBackDate = n * 12;
		Date startMOnth = CommonDateUtils.nextNMonthsFromDate(new Date(), -totalMonthBackDate);
		List<DateDimension> dates = getDatePeriods(startMOnth, new Date(), 1, YEAR_WORD1, !avoidcurrent);
		return dates;
	}
	
	
	/**
	 * Monthly periods from n months before now. As with years, avoidcurrent only drops the period
	 * that ends at the normalised start.
	 */
	public List<DateDimension> getLastNMonths(boolean avoidcurrent, int n) {
		Date startMOnth = CommonDateUtils.nextNMonthsFromDate(new Date(), -n);
		List<DateDimension> dates = getDatePeriods(startMOnth, new Date(), 1, MONTH_WORD, !avoidcurrent);
		return dates;
	}

	/**
	 * One-unit dimensions from startIndexDate across the total span.
	 */
	public List<DateDimension> getDateDimensionSeries(String unitMetric, int totalTimeValue, String totalTimeMetric) {
		return getDateDimensionSeries(this.startIndexDate, 1,  unitMetric,  totalTimeValue, totalTimeMetric);
	}
	
	public List<DateDimension> getDateDimensionSeries(int unitTimeValue, String unitMetric, int totalTimeValue, String totalTimeMetric) {
		return getDateDimensionSeries(this.startIndexDate, unitTimeValue,  unitMetric,  totalTimeValue,  totalTimeMetric);
	}
	
	/**
	 * Builds periods forward: one from start up to the next unit, then one for each whole unit
	 * that fits before fullSpanDate, so the list holds totalSpanUnits + 1 entries. Example: start
	 * on the 5th at 10:00, 1 Day, end on the 8th at 10:00. The quotient is 3, giving periods for
	 * the 5th, 6th, 7th and 8th.
	 */
	public List<DateDimension> getDateDimensionSeries(Date start, int unitTimeValue, String unitMetric, Date fullSpanDate) {
		
		List<DateDimension> dateDimensionList = new ArrayList<DateDimension>();

		Calendar cstart = Calendar.getInstance();
		cstart.setTime(start);
		long markerStart = cstart.getTimeInMillis();

		Calendar cend = Calendar.getInstance();
		cend.setTime(fullSpanDate);
		long spanEnd = cend.getTimeInMillis();

		long fullSpan = spanEnd - markerStart;

		Date marker = CommonDateUtils.getDateFromToday(start, unitMetric, unitTimeValue);
		Calendar cMarker = Calendar.getInstance();
		cMarker.setTime(marker);
		long markerSpan = cMarker.getTimeInMillis() - markerStart;
		Date starto = start;
		// The first dimension runs from the first hour of start to the last hour of the day before
		// marker. Ending each dimension one day short keeps neighbouring dimensions from sharing a
		// day. Hour units keep their time of day and end one second before the next unit.
		boolean hourly = unitMetric.equalsIgnoreCase(HOUR_WORD) || unitMetric.equalsIgnoreCase(HOUR_WORD1);
		dateDimensionList.add(new DateDimension(hourly ? starto : CommonDateUtils.getFirstHourOfTheDay(starto), hourly ? new Date(marker.getTime() - 1000) : CommonDateUtils.getLastHourOfTheDay(CommonDateUtils.nextNDaysFromDate(marker, -1))));

		// Integer division drops a final partial unit, and a zero markerSpan throws
		// ArithmeticException.
		long totalSpanUnits = fullSpan / markerSpan;
		System.out.println("Full Span : " + fullSpan);
		System.out.println("Marker: " + markerSpan);
		System.out.println("Total Span: " + totalSpanUnits);

		// The cursor moves by calendar fields whatever alignDates holds, and only Hour to Year
		// units move it.
		for (int i = 0; i < totalSpanUnits; ++i) {
			if (unitMetric.equalsIgnoreCase(HOUR_WORD) || unitMetric.equalsIgnoreCase(HOUR_WORD1)) {
				cstart.add(Calendar.HOUR_OF_DAY, unitTimeValue);
			}

			if (unitMetric.equalsIgnoreCase(DAY_WORD) || unitMetric.equalsIgnoreCase(DAY_WORD1)) {
				cstart.add(Calendar.DAY_OF_MONTH, unitTimeValue);
			}

			if (unitMetric.equalsIgnoreCase(WEEK_WORD) || unitMetric.equalsIgnoreCase(WEEK_WORD1)) {
				cstart.add(Calendar.WEEK_OF_YEAR, unitTimeValue);
			}

			if (unitMetric.equalsIgnoreCase(MONTH_WORD) || unitMetric.equalsIgnoreCase(MONTH_WORD1)) {
				cstart.add(Calendar.MONTH, unitTimeValue);
			}

			if (unitMetric.equalsIgnoreCase(YEAR_WORD) || unitMetric.equalsIgnoreCase(YEAR_WORD1)) {
				cstart.add(Calendar.YEAR, unitTimeValue);
			}
			
			Date startDate = hourly ? cstart.getTime() : CommonDateUtils.getFirstHourOfTheDay(cstart.getTime());
			// Each end is worked out from this period's own start, not from the previous end.
			Date endDate = CommonDateUtils.getDateFromToday(startDate, unitMetric, unitTimeValue);
			
			
			// The end is the last hour of the day before the next unit begins, or for hours the
			// second before it.
			DateDimension dd = new DateDimension(startDate, hourly ? new Date(endDate.getTime() - 1000) : CommonDateUtils.getLastHourOfTheDay(CommonDateUtils.nextNDaysFromDate(endDate, -1)));
			
			dateDimensionList.add(dd);
		}
		return dateDimensionList;
	}

	/**
	 * Resolves the total span to an end date first, then builds dimensions up to it.
	 */
	public List<DateDimension> getDateDimensionSeries(Date start, int unitTimeValue, String unitMetric, int totalTimeValue, String totalTimeMetric) {
		
		Date fullSpanDate = CommonDateUtils.getDateFromToday(start, totalTimeMetric, totalTimeValue);
		return getDateDimensionSeries(start, unitTimeValue, unitMetric, fullSpanDate);
	}
	
	

	public boolean isAlignDates() {
		return alignDates;
	}

	/**
	 * Affects only the getTimeSeries2 methods: getDateDimensionSeries always steps by calendar
	 * fields, and getTimeSeries always steps by fixed milliseconds.
	 */
	public void setAlignDates(boolean alignDates) {
		this.alignDates = alignDates;
	}

	/**
	 * Prints the daily periods, with aligned stepping, from the first date of the current week to
	 * a fixed end date, one indexed line per period.
	 */
	public static void main(String args[]) {

			DateSeriesCalculator dateSeriesCalc = new DateSeriesCalculator();
			dateSeriesCalc.alignDates = true;
			
			DateSeriesCalculator dateSeriesCalc1 = new DateSeriesCalculator();
			dateSeriesCalc1.alignDates = true;
			
			List<DateDimension> qtrs = dateSeriesCalc1.getDatePeriods(  CommonDateUtils.getFirstDateoftheWeek(   new Date()), CommonDateUtils.constructDate(2018, 11, 31), 1, DAY_WORD1, false);

			
			int i = 0;
			for (DateDimension date: qtrs) {
				System.out.println((i++) + "D: " + date.toDumpString());
			}

	}

	/**
	 * Returns the live shared list, so a caller's changes show in later results, and later calls
	 * change what the caller holds.
	 */
	public List<Date> getDateSeries() {
		return dateSeries;
	}

	/**
	 * Replacing the list is the only shown way to start a series from empty; later calls append to
	 * the list given here.
	 */
	public void setDateSeries(LinkedList<Date> dateSeries) {
		this.dateSeries = dateSeries;
	}

	public String getRepeatTimeUnit() {
		return repeatTimeUnit;
	}

	public void setRepeatTimeUnit(String repeatTimeUnit) {
		this.repeatTimeUnit = repeatTimeUnit;
	}

	public int getRepeatTimeValue() {
		return repeatTimeValue;
	}

	public void setRepeatTimeValue(int repeatTimeValue) {
		this.repeatTimeValue = repeatTimeValue;
	}

	public String getSpanTimeUnit() {
		return spanTimeUnit;
	}

	public void setSpanTimeUnit(String spanTimeUnit) {
		this.spanTimeUnit = spanTimeUnit;
	}

	public int getSpanTimeValue() {
		return spanTimeValue;
	}

	public void setSpanTimeValue(int spanTimeValue) {
		this.spanTimeValue = spanTimeValue;
	}

	/**
	 * Same field as startIndexDate; setToday changes the start for every overload that reads it.
	 */
	public Date getToday() {
		return this.startIndexDate;
	}

	public void setToday(Date today) {
		this.startIndexDate = today;
	}

}
