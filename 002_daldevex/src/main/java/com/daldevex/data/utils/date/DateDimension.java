/*
 * Holds a start and end Date plus period descriptors (a label, metric, value and number). The
 * start and end getters normalize to day bounds through CommonDateUtils, and an optional
 * limitBackDate can replace the start. Static factories build common ranges such as yesterday or
 * last week. equals and hashCode use the stored dates, compareTo uses the normalized end, and
 * toString picks a label from the period and metric.
 */
package com.daldevex.data.utils.date;

import com.daldevex.data.utils.CommonDateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Used for temporal selection. Represents generic time intervals which can
 * be used for selections (with a) a start date and b) an ending date).
 */
public final class DateDimension implements Serializable, Comparable<DateDimension> {

    private static final long serialVersionUID = -7001766946929235658L;
    /**
     * When set and later than startDate, it replaces startDate in getStartDate and
     * getExactStartTime; limitToBackDate is only stored and returned.
     */
    private Date limitBackDate;
    private boolean limitToBackDate;
    private String periods;
    private int periodNo;
    private String metric;
    private int value;
    private Date startDate;
    private Date endDate;

    public DateDimension() {
        this.startDate = new Date();
        this.endDate = new Date();
        int days = 1;
        setPeriodNo(1);
        setPeriods("" + days + " Days");
        setMetric("days");
        setValue(days);
    }

    public DateDimension(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        int days = CommonDateUtils.countDaysBetweenDates(startDate, endDate);
        setPeriodNo(1);
        setPeriods("" + days + " Days");
        setMetric("days");
        setValue(days);
    }

    /**
     * The shift flag is not read. The end moves one second back, and the period fields keep their
     * defaults, so getPeriods and getMetric return "" and value and periodNo are 0.
     */
    public DateDimension(Date startDate, Date endDate, boolean shift) {
        this.startDate = startDate;
        this.endDate = CommonDateUtils.shiftOneSecondBackwards(endDate);

    }

    public Date getLimitBackDate() {
        return limitBackDate;
    }

    /**
     * Null gives an empty string. Matching ignores case, so "7 days" becomes "Weekly", and both "1
     * Year" and "12 Months" become "Yearly"; other labels pass through unchanged.
     */
    public String getPeriods() {
        if (periods == null) {
            return "";
        }
        if (periods.equalsIgnoreCase("3 Months")) {
            return "Quarterly";
        }
        if (periods.equalsIgnoreCase("7 Days")) {
            return "Weekly";
        }
        if (periods.equalsIgnoreCase("6 Months")) {
            return "Bi-Annually";
        }
        if (periods.equalsIgnoreCase("1 Year")) {
            return "Yearly";
        }
        if (periods.equalsIgnoreCase("12 Months")) {
            return "Yearly";
        }
        return periods;
    }

    public int getPeriodNo() {
        return periodNo;
    }

    public final void setPeriodNo(int periodNo) {
        this.periodNo = periodNo;
    }

    public String getMetric() {
        if (metric == null) {
            return "";
        }
        return metric;
    }

    public final void setMetric(String metric) {
        this.metric = metric;
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;

    }

    public final void setPeriods(String periods) {
        this.periods = periods;

    }

    public final void setLimitBackDate(Date limitBackDate) {
        this.limitBackDate = limitBackDate;
    }

    public boolean isLimitToBackDate() {
        return limitToBackDate;
    }

    public void setLimitToBackDate(boolean limitToBackDate) {
        this.limitToBackDate = limitToBackDate;
    }

    /**
     * Passed through endOfTheDayFromMidnight; getExactEndTime returns the stored value unchanged.
     */
    public Date getEndDate() {
        return CommonDateUtils.endOfTheDayFromMidnight(endDate);
    }

    public Date getExactEndTime() {
        return endDate;
    }

    /**
     * Returns the later of startDate and limitBackDate, and startDate when they are equal. For
     * example, a start on day 1 with a limit on day 5 yields day 5.
     */
    public Date getExactStartTime() {
        if (limitBackDate == null) {
            return startDate;
        } else if (limitBackDate.after(startDate)) {
            return limitBackDate;
        } else {
            return startDate;

        }
    }

    public Date getStartDate() {
        if (limitBackDate == null) {
            return CommonDateUtils.beginningOfTheDayFromMidnight(startDate);
        } else if (limitBackDate.after(startDate)) {
            return CommonDateUtils.beginningOfTheDayFromMidnight(limitBackDate);
        } else {
            return CommonDateUtils.beginningOfTheDayFromMidnight(startDate);
        }


    }

    public static DateDimension today() {
        return new DateDimension(new Date(), new Date());
    }

    /**
     * i counts the days since the first day of the week. For example, with Sunday (1) first and
     * today a Wednesday (4), i = (4 - 1 + 7) % 7 = 3; adding -10 reaches the previous Sunday and
     * adding 6 reaches the Saturday. With Monday (2) first and today a Sunday (1), i = 6, and
     * adding -13 reaches the previous Monday.
     */
    public static DateDimension lastWeek() {
        Date date = new Date();

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int i = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        // move to the first day of last week
        c.add(Calendar.DATE, -i - 7);

        Date startWeekDate = c.getTime();

        c.add(Calendar.DATE, 6); //Shifts to the last day of that week.
        Date endWeekDate = c.getTime();
        return new DateDimension(CommonDateUtils.beginningOfTheDayFromMidnight(startWeekDate), CommonDateUtils.endOfTheDayFromMidnight(endWeekDate));
    }

    public static DateDimension yesterday() {
        return new DateDimension(CommonDateUtils.nextNDays(-1), CommonDateUtils.nextNDays(-1));
    }

    public static DateDimension lastMonth() {
        return new DateDimension(CommonDateUtils.getFirstDateForMonthOfDate(CommonDateUtils.nextNMonths(-1)),
                CommonDateUtils.getLastDateForMonth(CommonDateUtils.nextNMonths(-1)));
    }

    public static DateDimension last3Months() {
        return new DateDimension(CommonDateUtils.getFirstDateForMonthOfDate(CommonDateUtils.nextNMonths(-3)),
                CommonDateUtils.getLastDateForMonth(CommonDateUtils.nextNMonths(-1)));
    }

    public static DateDimension thisMonth() {
        return new DateDimension(CommonDateUtils.beginningOfTheDayFromMidnight(CommonDateUtils.getFirstDateForPresentMonth()),
                new Date()
                );
    }

    @Override
    public int compareTo(DateDimension o) {
        // The ordering uses the normalized end, so two dimensions ending on the same day compare
        // as 0 even when equals, which uses the exact stored dates, is false.
        return this.getEndDate().compareTo(o.getEndDate());
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 89 * hash + (this.startDate != null ? this.startDate.hashCode() : 0);
        hash = 89 * hash + (this.endDate != null ? this.endDate.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final DateDimension other = (DateDimension) obj;

        if (this.startDate != other.startDate && (this.startDate == null || !this.startDate.equals(other.startDate))) {
            return false;
        }
        if (this.endDate != other.endDate && (this.endDate == null || !this.endDate.equals(other.endDate))) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        if (getPeriods().equalsIgnoreCase("Quarterly")) {
            return "Q" + this.periodNo + "(" + this.toEndingDateString() + ")";
        }

        if (getMetric().equalsIgnoreCase("Months")) {
            return CommonDateUtils.getMonthNameForPresentDate(this.startDate) + " " + CommonDateUtils.getYearForDate(startDate);
        }

        if (getMetric().equalsIgnoreCase("Weeks")) {
            Calendar c = Calendar.getInstance();
            c.setTime(this.startDate);
            int weekno = c.get(Calendar.WEEK_OF_MONTH);
            String wkstr = "";
            wkstr = "Week " + weekno;
            return wkstr + " " + CommonDateUtils.getMonthNameForPresentDate(this.startDate) + " " + CommonDateUtils.getYearForDate(startDate);
        }
        if (getMetric().equalsIgnoreCase("Years")) {
            return "Y'" + CommonDateUtils.getYearForDate(startDate);
        }
        return this.toExpressString();
    }

    /**
     * Formats the stored endDate, not the normalized getEndDate value.
     */
    public String toEndingDateString() {
        return CommonDateUtils.formatDate3(this.endDate);
    }

    public String toStartingDateString() {
        return CommonDateUtils.formatDate3(this.startDate);
    }

    public String toExpressString() {
        return CommonDateUtils.formatDate3(this.startDate) + " to " + CommonDateUtils.formatDate3(this.endDate);
    }

    public String toDumpString() {
        return startDate + " - " + endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
