/*
 * Turns month indices and Dates into short or full month-name text, using zero-based month tables
 * that line up with Calendar.MONTH.
 */
package com.daldevex.data.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonCalendarUtils {

    /**
     * months and months_short hold the same names, so monthName and getShortName give the same
     * spelling.
     */
    public static final String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    public static final String[] months_short = {"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    public static final String[] months_full = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    /**
     * Prints sample output: Jan 13, a parsed timestamp, then Dec.
     */
    public static void main(String[] args) throws ParseException {
        int month = 0, day = 13;
        System.out.println(describeDate(month, day));
        SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        System.out.println(ff.parse("2011-06-18 22:58:16.55"));

        System.out.println(getShortName("December"));
    }

    public static String monthFullName(int index) {
        if (index < months_full.length && index >= 0) {
            return months_full[index];
        }
        return "";
    }

    /**
     * Case-insensitive match against the full names that returns the short name at the same index:
     * december gives Dec, and an unknown name gives an empty string.
     */
    public static String getShortName(String full) {
        int i = 0;
        for (String string : months_full) {
            if (string.equalsIgnoreCase(full)) {
                return months_short[i];
            }
            i++;
        }
        return "";
    }

    /**
     * An out-of-range index gives an empty string rather than throwing.
     */
    public static String monthName(int index) {
        if (index < months.length && index >= 0) {
            return months[index];
        }
        return "";
    }

    /**
     * A null date leaves the Calendar at the current time, so today's month and day are described.
     */
    public static String expressFullDate(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.setTime(date);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return monthFullName(month) + " " + day;
    }

    public static String expressDate(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.setTime(date);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return monthName(month) + " " + day;
    }

    /**
     * Returns Not Provided for a month outside 0 to 11 or a day below 1; days beyond a month's
     * length are not checked, so month 0 with day 13 gives Jan 13.
     */
    public static String describeDate(int month, int date) {
        if (month < months.length && month >= 0) {
            if (date < 1) {
                return "Not Provided";
            }

            return monthName(month) + " " + date;
        }
        return "Not Provided";
    }

    public static String describeFullDate(int month, int date) {
        if (month < months_full.length && month >= 0) {
            if (date < 1) {
                return "Not Provided";
            }

            return monthFullName(month) + " " + date;
        }
        return "Not Provided";
    }
}
