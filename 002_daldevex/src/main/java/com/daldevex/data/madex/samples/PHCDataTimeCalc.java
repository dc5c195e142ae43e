/*
 * Lists every monthly PHCDataTime from a start period to an end period, both included, by counting
 * the months between them and stepping the start forward with nextTime.
 */
package com.daldevex.data.madex.samples;

import java.util.ArrayList;
import java.util.List;

public class PHCDataTimeCalc {
    private PHCDataTime timeFrom;
    private PHCDataTime timeTo;

    public PHCDataTimeCalc(PHCDataTime timeFrom, PHCDataTime timeTo) {
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
    }

    public List<PHCDataTime> listTimesBtwIncl() {
        // Both ends go on one month scale: the end month plus twelve per year of difference, minus
        // the start month. From month 10 of year 3 to month 1 of year 4 gives 13 - 10 = 3, so four
        // periods are listed; an end before the start gives a negative count and an empty list.
        int multiplier = 0, diffInYear = (timeTo.getReportYear() - timeFrom.getReportYear());
        multiplier = diffInYear;
        int toMonth = (timeTo.getReportMonth() + (12 * multiplier));
        int fromMonth = timeFrom.getReportMonth();
        int totalDiffCount = (toMonth - fromMonth);
        List<PHCDataTime> timeList = new ArrayList<>();
        for (int i = 0; i <= totalDiffCount; i++) {
            timeList.add(timeFrom.nextTime(i));
        }
        return timeList;
    }

    /**
     * Zero-based month indices that match PHCDataTime's month numbering.
     */
    public static int JANUARY = 0;
    public static int FEBRUARY = 1;
    public static int MARCH = 2;
    public static int APRIL = 3;
    public static int MAY = 4;
    public static int JUNE = 5;
    public static int JULY = 6;
    public static int AUGUST = 7;
    public static int SEPTEMBER = 8;
    public static int OCTOBER = 9;
    public static int NOVEMBER = 10;
    public static int DECEMBER = 11;

    /**
     * Equal start and end give a one-element list, printed as December 2013.
     */
    public static void main(String[] args) {
        PHCDataTime ft = new PHCDataTime(DECEMBER, 3);
        PHCDataTime tt = new PHCDataTime(DECEMBER, 3);
        PHCDataTimeCalc calc = new PHCDataTimeCalc(ft, tt);
        List<PHCDataTime> list = calc.listTimesBtwIncl();
        System.out.println(list);
    }
}
