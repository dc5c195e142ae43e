/*
 * Immutable report period made of a zero-based month, 0 for January to 11 for December, and a year
 * counted from 2010, which can be stepped forward by whole months.
 */
package com.daldevex.data.madex.samples;

public class PHCDataTime {
    private final int reportMonth;
    private final int reportYear;
    private static final String[] MONTHS = {
            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"
    };

    public PHCDataTime(int reportMonth, int reportYear) {
        this.reportMonth = reportMonth;
        this.reportYear = reportYear;
    }

    public int getReportMonth() {
        return reportMonth;
    }

    public int getReportYear() {
        return reportYear;
    }

    @Override
    public String toString() {
        // Month 11 with year 3 prints as December 2013; a month outside 0 to 11 throws
        // ArrayIndexOutOfBoundsException.
        return MONTHS[reportMonth] + " " + (2010 + reportYear);
    }

    public PHCDataTime nextTime(int monthOffset){
        int nReportMonth = reportMonth, nReportYear = reportYear;
        // Example: month 10 plus offset 5 is 15, so the year grows by 15 / 12 = 1 and the month
        // becomes 15 % 12 = 3.
        if(reportMonth + monthOffset > 11) {
            // roll over as many years as the offset spans
            nReportYear = reportYear + (reportMonth + monthOffset) / 12;
            nReportMonth = (reportMonth + monthOffset) % 12;
        }else{
            nReportMonth = reportMonth + monthOffset;

        }
        PHCDataTime next = new PHCDataTime(nReportMonth, nReportYear);
        return next;
    }
}
