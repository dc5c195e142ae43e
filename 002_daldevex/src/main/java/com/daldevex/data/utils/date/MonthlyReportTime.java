/*
 * Represents a single report month as a month index (0 for January through 11 for December) and a
 * year. Years above EPOCH are stored as an offset from it. Constructors accept explicit values, a
 * Date, a "month,year" string, or the current clock. Instances step forward by months, quarters or
 * years through one shared totalMonths calculation (year * 12 + month). The static list builders
 * walk that calculation from a start time, and the string and Date accessors add EPOCH back to
 * give full years. Equality uses the stored month and year; ordering compares each period's last
 * date.
 */
package com.daldevex.data.utils.date;

import com.daldevex.data.utils.CommonDataUtils;
import com.daldevex.data.utils.CommonDateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * MonthlyReportTime represents a period for which a report is generated.
 * The period is normally one month, so the time provided represents a month.
 *
 */
public class MonthlyReportTime implements Serializable, Comparable<MonthlyReportTime> {



    /**
     * Base year for storage: a year above it is kept as its offset, so 2024 is stored as 14, while
     * any year of 2010 or less is kept exactly as passed. The full-year strings and
     * getReportYearWithoutEpoch add it back.
     */
    public static final int EPOCH = 2010;
    private final int reportMonth;
    private final int reportYear;
    public static final int JANUARY = 0;
    /**
     * Built with the one-argument constructor, so its year is the current year at the time the
     * class loads, not the time of use.
     */
    public static final MonthlyReportTime JANUARY_PERIOD = new MonthlyReportTime(JANUARY);
    private static final int UNIT_MONTHLY = 60;
    private static final int UNIT_WEEKLY = 40;
    private static final int UNIT_DAILY = 50;
    public static final int FEBRUARY = 1;
    public static final int MARCH = 2;
    public static final int APRIL = 3;
    public static final int MAY = 4;
    public static final int JUNE = 5;
    public static final int JULY = 6;
    public static final int AUGUST = 7;
    public static final int SEPTEMBER = 8;
    public static final int OCTOBER = 9;
    public static final int NOVEMBER = 10;
    public static final int DECEMBER = 11;
    public static final int MONTHLY = 1;
    public static final int QUARTERLY = 3;
    public static final int BIANNUAL = 6;
    public static final int YEARLY = 12;
    /**
     * The four quarter starts (months 0, 3, 6 and 9) share the class-load year, like
     * JANUARY_PERIOD.
     */
    public static final MonthlyReportTime Q1 = new MonthlyReportTime(JANUARY);
    public static final MonthlyReportTime Q2 = new MonthlyReportTime(QUARTERLY);
    public static final MonthlyReportTime Q3 = new MonthlyReportTime(QUARTERLY * 2);
    public static final MonthlyReportTime Q4 = new MonthlyReportTime(QUARTERLY * 3);
    public static final MonthlyReportTime MARCH_PERIOD = new MonthlyReportTime(MARCH);

    /**
     *
     * @param reportMonth the month the reportExists to be generated for.
     * @param reportYear the year the report exists to be generated for.
     */
    public MonthlyReportTime(int reportMonth, int reportYear) {

        // The month is kept unchecked; the name arrays only accept 0–11 and throw
        // ArrayIndexOutOfBoundsException for anything else.
        this.reportMonth = reportMonth;

        //Shorten
        if (reportYear > EPOCH) {
            this.reportYear = reportYear - EPOCH;
        } else {
            this.reportYear = reportYear;
        }
    }

    /**
     * Represents the date a report is run.
     */
    public MonthlyReportTime(Date time) {
        // Reads month and year in the default time zone and locale calendar, then applies the same
        // EPOCH offset rule as the other constructors.
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        int reportYear = c.get(Calendar.YEAR);
        this.reportMonth = c.get(Calendar.MONTH);


        //Shorten
        if (reportYear > EPOCH) {
            this.reportYear = reportYear - EPOCH;
        } else {
            this.reportYear = reportYear;
        }
    }

    public MonthlyReportTime(String param) {
        // Parses the "month,year" form written by toParams. An offset such as 14 is at most EPOCH,
        // so it is kept and round-trips unchanged. Fewer than two parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] vars = param.split(",");
        this.reportMonth = Integer.parseInt(vars[0]);
        int sreportYear = Integer.parseInt(vars[1]);

        //Shorten
        if (sreportYear > EPOCH) {
            this.reportYear = sreportYear - EPOCH;
        } else {
            this.reportYear = sreportYear;
        }
    }

    public MonthlyReportTime(int reportMonth) {

        this.reportMonth = reportMonth;
        // Subtracts EPOCH directly instead of using the greater-than check the other constructors
        // apply.
        this.reportYear = CommonDateUtils.getCurrentYear() - EPOCH;

    }
    /**
     * Gets a report time using current date
     */
    public MonthlyReportTime() {
        this.reportMonth = CommonDateUtils.getCurrentMonth();
        this.reportYear = CommonDateUtils.getCurrentYear() - EPOCH;
    }

    /**
     *
     * @param reportMonth Integer specifying month where JANUARY is 0 and DECEMBER is 11
     * @param reportYear Integer year, either full or counted from EPOCH
     */
    public static MonthlyReportTime valueOf(int reportMonth, int reportYear) {
        return new MonthlyReportTime(reportMonth, reportYear);
    }

    public static MonthlyReportTime valueOf(Date date) {
        return new MonthlyReportTime(date);
    }

    public int getReportMonth(){
        return this.reportMonth;
    }

    public String getMonthName(){
        // MONTHS is a static field declared further down, but it is set during class
        // initialisation, before any instance method can run.
        return MONTHS[reportMonth];
    }

    public int getReportYear(){
        return this.reportYear;
    }

    public int getReportYearWithoutEpoch(){
        // Adds EPOCH back to the stored offset, so a stored 14 returns 2024.
        return reportYear + EPOCH;
    }

    private static final String[] MONTHS = new String[]{
        "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"
    };

    private static final String[] MONTHS_SHORT = new String[]{
        "Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"
    };

    @Override
    public String toString(){
        return toString(MONTHLY);
    }

    /**
     * MONTHLY gives "Feb 2024", QUARTERLY gives "Q1 2024", YEARLY gives "Year 2024". Any other
     * mode, BIANNUAL included, gives the full month name, as in "February 2024".
     */
    public String toString(int mode) {

        switch (mode) {
            case MONTHLY:
                return MONTHS_SHORT[this.reportMonth] + " " + (EPOCH + this.reportYear);
            case QUARTERLY:
                // Integer division groups three months per quarter: May (4) gives 4 / 3 + 1 = Q2,
                // and December (11) gives Q4.
                return "Q" + (this.reportMonth / QUARTERLY + 1) + " " + (EPOCH + this.reportYear);
            case YEARLY:
                return "Year " + (EPOCH + this.reportYear);
            default:
                return MONTHS[this.reportMonth] + " " + (EPOCH + this.reportYear);
        }
    }

    public String toParams() {

        // Writes the stored offset rather than the full year, e.g. "4,14". This matches what the
        // String constructor reads back.
        return reportMonth + "," + reportYear;

    }

    public String mappingKey(){
        // Unlike toParams, uses the full year, e.g. "4-2024".
        return reportMonth + "-" + (EPOCH + this.reportYear);
    }

    public String toShorterString(int mode) {

        // QUARTERLY and the default case drop the year, giving "Q2" or "May". MONTHLY and YEARLY
        // match toString.
        switch (mode) {
            case MONTHLY:
                return MONTHS_SHORT[this.reportMonth] + " " + (EPOCH + this.reportYear);
            case QUARTERLY:
                return "Q" + (this.reportMonth / QUARTERLY + 1);
            case YEARLY:
                return "Year " + (EPOCH + this.reportYear);
            default:
                return MONTHS_SHORT[this.reportMonth];
        }
    }

    public String toShortString(int mode) {

        switch (mode) {
            case MONTHLY:
                // The short forms pass the last two digits of the full year to padBefore.
                return MONTHS_SHORT[this.reportMonth] + " '" + CommonDataUtils.padBefore("" + ((EPOCH + this.reportYear) % 100), 2, '0');
            case QUARTERLY:
                // The apostrophe follows the quarter number here, e.g. "Q1' 24", while the month
                // forms place it before the year, as in "Jan '24".
                return "Q" + (this.reportMonth / QUARTERLY + 1) + "' " + CommonDataUtils.padBefore("" + ((EPOCH + this.reportYear) % 100), 2, '0');
            case YEARLY:
                return "Year " + (EPOCH + this.reportYear);
            default:
                return MONTHS_SHORT[this.reportMonth] + " '" + CommonDataUtils.padBefore("" + ((EPOCH + this.reportYear) % 100), 2, '0');
        }
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MonthlyReportTime other = (MonthlyReportTime) obj;
        // Compares the stored fields, so two instances are equal only if they have the same month
        // index and the same stored year value.
        if (this.reportMonth != other.reportMonth) {
            return false;
        }
        if (this.reportYear != other.reportYear) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Combines the same two fields that equals compares, so equal instances hash alike.
        hash = 29 * hash + this.reportMonth;
        hash = 29 * hash + this.reportYear;
        return hash;
    }



    public int diff(MonthlyReportTime b4Me){
        // Counts months inclusively in both directions. For June of offset 3 against January of
        // offset 2, that is 3*12+5 = 41 against 2*12+0 = 24, which gives |41 − 24| + 1 = 18.
        int nYearVal = this.reportYear * 12;
        nYearVal += this.reportMonth;

        int nYearVal2 = b4Me.getReportYear() * 12;
        nYearVal2 += b4Me.getReportMonth();

        return Math.abs(nYearVal - nYearVal2) + 1;
    }


    public MonthlyReportTime nextTime(int i){

        int nReportMonth = this.reportMonth;
        int nReportYear = this.reportYear;

        // Carries whole years out of the month total. December of 14 plus 2 gives 14*12 + 13 =
        // 181, which is year 15 and month 1 (February).
        int totalMonths = (this.reportYear * 12) + (this.reportMonth + i);
            nReportYear = (totalMonths / 12);
            nReportMonth = (totalMonths % 12);
        MonthlyReportTime next = new MonthlyReportTime(nReportMonth, nReportYear);

        return next;
    }

    public MonthlyReportTime nextYear(){
        // Passes YEARLY as the period type, so the step is 1 * 12 months.
        return nextTime(1, YEARLY);
    }

    public MonthlyReportTime nextQuarter(){
        return nextTime(1, QUARTERLY);
    }

    public MonthlyReportTime nextTime(int i, int periodType){

        switch(periodType){
            // Each period type counts i in its own length of months. Any other periodType uses i
            // as a plain month count.
            case MONTHLY:
                i = i * MONTHLY;
                break;
            case QUARTERLY:
                i = i * QUARTERLY;
                break;
            case BIANNUAL:
                i = i * BIANNUAL;
                break;
            case YEARLY:
                i = i * YEARLY;
                break;
            default:
                break;
        }

        int nReportMonth = this.reportMonth;
        int nReportYear = this.reportYear;

        // After scaling, this is the same carry as the single-argument nextTime. nextTime(2,
        // QUARTERLY) from November of 14 adds 6 months: 168 + 16 = 184, which is May of 15.
        int totalMonths = (this.reportYear * 12) + (this.reportMonth + i);
            nReportYear = (totalMonths / 12);
            nReportMonth = (totalMonths % 12);
        MonthlyReportTime next = new MonthlyReportTime(nReportMonth, nReportYear);

        return next;
    }


    /**
     * Gets the last date for the period referenced
     */
    public Date getDatePoint() {
        // The date is built by CommonDateUtils from EPOCH, the stored year and the month.
        // compareTo relies on this method.
        return CommonDateUtils.getLastDateForMonthEpochYearStr(EPOCH, reportYear, reportMonth);
    }

    /**
     * Alias for getDatePoint
     */
    public Date getLastDay() {
        return CommonDateUtils.getLastDateForMonthEpochYearStr(EPOCH, reportYear, reportMonth);
    }


    /**
     * Returns the same value as getExclusiveDatePoint.
     */
    public Date getFirstDay() {
        return CommonDateUtils.getFirstDateForMonthEpochYearStr(EPOCH, reportYear, reportMonth);
    }

    /**
     * Gets the first date of the period referenced.
     */
    public Date getExclusiveDatePoint() {
        return CommonDateUtils.getFirstDateForMonthEpochYearStr(EPOCH, reportYear, reportMonth);
    }

    public static MonthlyReportTime thisMonth() {
        // The offset year - EPOCH is small, so the two-argument constructor keeps it as passed.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);

        return new MonthlyReportTime(month, year - EPOCH);
    }

    public static MonthlyReportTime lastMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries across the year boundary: run in January, this gives December of
        // the previous year.
        c.add(Calendar.MONTH, -1);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);

        return new MonthlyReportTime(month, year - EPOCH);

    }

    public static MonthlyReportTime lastNMonth(int n) {
        Calendar c = Calendar.getInstance();
        // A negative n moves forward in time instead.
        c.add(Calendar.MONTH, -n);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);

        return new MonthlyReportTime(month, year - EPOCH);

    }

    public static List<MonthlyReportTime> lastNMonths(int n) {
        Calendar c = Calendar.getInstance();
        // The list stops before the current month, so it has n entries. Run in May with n = 3, it
        // returns February, March and April.
        c.add(Calendar.MONTH, -n);//EXcluded thisMonth
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        MonthlyReportTime end = new MonthlyReportTime(month, year - EPOCH);
        return listTimesBtwExcl(end, MonthlyReportTime.thisMonth());
    }

    public DateDimension getAsDateDimension(){
        // The dimension spans this month's first through last date, with value and period number
        // set to MONTHLY (1).
        DateDimension dimension = new DateDimension(getFirstDay(), getLastDay());
        dimension.setValue(MONTHLY);
        dimension.setMetric("Months");
        dimension.setPeriods("1 Months");
        dimension.setPeriodNo(MONTHLY);

        return dimension;
    }

    public static  List<MonthlyReportTime> lastNYearsEndings(int n) {
        Calendar c = Calendar.getInstance();
        // Month is pinned to December, so each entry is December of a year. The loop counts the
        // year down from the current one, and the reverse puts the list in ascending order: n = 2
        // in 2024 gives December 2023, then December 2024.
        c.set(Calendar.MONTH,11);
        List<MonthlyReportTime> years = new ArrayList<MonthlyReportTime>();
        int year = c.get(Calendar.YEAR);
        for(int i = 0; i < n; i++){
            int month = c.get(Calendar.MONTH);
            MonthlyReportTime end = new MonthlyReportTime(month, year - EPOCH);
            years.add(end);
            year--;
        }
        Collections.reverse(years);
        return years;
    }

    public static List<MonthlyReportTime> lastNMonthsIncl(int n) {
        Calendar c = Calendar.getInstance();
        // The inclusive list spans n months back through the current month, giving n + 1 entries.
        // nextNMonthsIncl below mirrors it forward from the current month.
        c.add(Calendar.MONTH, -n);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        MonthlyReportTime end = new MonthlyReportTime(month, year - EPOCH);
        return listTimesBtwIncl(end, MonthlyReportTime.thisMonth());
    }

    public static List<MonthlyReportTime> nextNMonthsIncl(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, n);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        MonthlyReportTime end = new MonthlyReportTime(month, year - EPOCH);
        return listTimesBtwIncl(MonthlyReportTime.thisMonth(),end);
    }


    public List<MonthlyReportTime> lastNMonthsFromNowIncl(int n) {
        Calendar c = Calendar.getInstance();
        // Counts back from this instance's last date rather than from today. Calendar.add clamps
        // the day when the target month is shorter, so only the month and year read below matter.
        Date dpoint = this.getDatePoint();
        c.setTime(dpoint);
        // Includes this instance, giving n + 1 entries.
        c.add(Calendar.MONTH, -n);//Included thisMonth
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        MonthlyReportTime end = new MonthlyReportTime(month, year - EPOCH);
        return listTimesBtwIncl(end, this);
    }

    public List<MonthlyReportTime> lastNMonthsFromNowExcl(int n) {
        Calendar c = Calendar.getInstance();
        Date dpoint = this.getDatePoint();
        c.setTime(dpoint);
        // Stops before this instance, giving n entries. January 2012 with n = 3 yields October,
        // November and December 2011.
        c.add(Calendar.MONTH, -n);//Excluded thisMonth
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        MonthlyReportTime end = new MonthlyReportTime(month, year - EPOCH);
        return listTimesBtwExcl(end, this);
    }


    public static MonthlyReportTime beginningOfYear(){
        // Month and year are read from whatever calendar CommonDateUtils returns.
        Calendar c = CommonDateUtils.getFirstDateOfTheYearCal();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);

        return new MonthlyReportTime(month, year - EPOCH);
    }

    public static MonthlyReportTime endOfYear(){
        // Same as beginningOfYear, using the calendar CommonDateUtils returns for today's date.
        Calendar c = CommonDateUtils.getLastDateOfTheYearCal(new Date());
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);

        return new MonthlyReportTime(month, year - EPOCH);
    }

    public static List<MonthlyReportTime> listTimesBtwIncl(MonthlyReportTime timeFrom, MonthlyReportTime timeTo){
        int diffInYear = 0;
        // The year difference is folded into the end month, so the difference counts months on one
        // scale. If timeTo is before timeFrom, the count is negative and the list comes back
        // empty.
        diffInYear = timeTo.getReportYear() - timeFrom.getReportYear();
        int toMonth = timeTo.getReportMonth() + (12 * diffInYear);
        int fromMonth = timeFrom.getReportMonth();

        int totalDiffCount = toMonth - fromMonth;

        List<MonthlyReportTime> timeList = new ArrayList<MonthlyReportTime>();

        // The loop runs from 0 through the count, so both ends are included: January to March
        // gives three entries.
        for(int i = 0; i <= totalDiffCount; i++){
            MonthlyReportTime nxt = timeFrom.nextTime(i);
            timeList.add(nxt);
        }

        return timeList;
    }

    public static List<MonthlyReportTime> listTimesBtwExcl(MonthlyReportTime timeFrom, MonthlyReportTime timeTo){
        int diffInYear = 0;
        diffInYear = timeTo.getReportYear() - timeFrom.getReportYear();
        int toMonth = timeTo.getReportMonth() + (12 * diffInYear);
        int fromMonth = timeFrom.getReportMonth();

        int totalDiffCount = toMonth - fromMonth;

        List<MonthlyReportTime> timeList = new ArrayList<MonthlyReportTime>();

        // The loop stops one short, so timeTo is left out. Equal start and end give an empty list,
        // and a one-month gap gives only timeFrom.
        for(int i = 0; i < totalDiffCount; i++){
            timeList.add(timeFrom.nextTime(i));
        }

        return timeList;
    }

    public static List<MonthlyReportTime> listQuarterlyBtwIncl(MonthlyReportTime timeFrom, MonthlyReportTime timeTo){
        int diffInYear = 0;
        diffInYear = timeTo.getReportYear() - timeFrom.getReportYear();
        int toMonth = timeTo.getReportMonth() + (12 * diffInYear);
        int fromMonth = timeFrom.getReportMonth();

        int totalDiffCount = toMonth - fromMonth;

        List<MonthlyReportTime> timeList = new ArrayList<MonthlyReportTime>();

        // Steps three months at a time from timeFrom, so the loop reaches timeTo only when it lies
        // a whole number of quarters after timeFrom.
        for(int i = 0; i <= totalDiffCount; i+=MonthlyReportTime.QUARTERLY){
            timeList.add(timeFrom.nextTime(i));
        }
        // Appends timeTo when the loop's last step fell short of it. January to June yields
        // January, April and then June.
        if (totalDiffCount > 0 && totalDiffCount % MonthlyReportTime.QUARTERLY != 0)
            timeList.add(timeFrom.nextTime(totalDiffCount));

        return timeList;
    }


    public static List<MonthlyReportTime> listYearlylyBtwIncl(MonthlyReportTime timeFrom, MonthlyReportTime timeTo){
        int diffInYear = 0;
        diffInYear = timeTo.getReportYear() - timeFrom.getReportYear();
        int toMonth = timeTo.getReportMonth() + (12 * diffInYear);
        int fromMonth = timeFrom.getReportMonth();

        int totalDiffCount = toMonth - fromMonth;

        List<MonthlyReportTime> timeList = new ArrayList<MonthlyReportTime>();

        // Steps twelve months at a time, with no final append like the quarterly version. January
        // 2022 to June 2024 is a gap of 29 months, so the loop yields January of 2022, 2023 and
        // 2024.
        for(int i = 0; i <= totalDiffCount; i+=MonthlyReportTime.YEARLY){
            timeList.add(timeFrom.nextTime(i));
        }

        return timeList;
    }

    public static void main(String[] args){

        // Offset 2 is below EPOCH, so it is stored as given and prints as "Jan 2012".
        MonthlyReportTime r1 = new MonthlyReportTime(JANUARY, 2);
        System.out.println(r1.getFirstDay());
        System.out.println(r1.getLastDay());
        System.out.println(r1);

        System.out.println(lastNYearsEndings(2));
        System.out.println(r1.lastNMonthsFromNowExcl(3));

        MonthlyReportTime r2 = new MonthlyReportTime(JUNE,3);
        // Prints 18, as traced in diff.
        System.out.println("Diff: " + r2.diff(r1));

        List<MonthlyReportTime> qQs = listTimesBtwExcl(r1, r1.nextTime(1));
        System.out.println(qQs);

        System.out.println(r1);

        System.out.println(r1.nextTime(3).getExclusiveDatePoint());
        System.out.println(r1.nextTime(3).getDatePoint());


        List<MonthlyReportTime> periods = listTimesBtwIncl(JANUARY_PERIOD, MARCH_PERIOD);
        System.out.println("periods: " + periods);


        MonthlyReportTime end = MonthlyReportTime.thisMonth();
        MonthlyReportTime start = MonthlyReportTime.lastNMonth(1);

        System.out.println("End: " + end.getLastDay());
        System.out.println("Start: " + start.getFirstDay());

        // The gap from last month to this month is one month. The loop adds only the start, then
        // the remainder check appends this month, so the list has two entries.
        List<MonthlyReportTime> mReportTimeList = listQuarterlyBtwIncl(start, end);

        System.out.println("mReportTimeList: " + mReportTimeList);

        // The same start and end give an empty exclusive list, so this prints size 0.
        List<MonthlyReportTime> mRepor = listTimesBtwExcl(start, start);

        System.out.println("Size: " + mRepor.size());
    }

    @Override
    public int compareTo(MonthlyReportTime o) {
            // Ordering follows each period's last date, so earlier months sort first. Equal
            // instances have the same date and compare as 0.
            return getDatePoint().compareTo(o.getDatePoint());
    }


}
