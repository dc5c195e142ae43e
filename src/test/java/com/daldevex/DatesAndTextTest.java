/*
 * Checks the date, calendar, period-series, tax and text helpers, mostly with fixed inputs and
 * exact expected outputs. Dates are built and printed with the at and show helpers in the default
 * time zone at minute precision, so each expectation reads as a local clock time. Tests that
 * depend on the current clock, such as this year's monthly periods or the last N months, assert
 * sizes and relations instead of exact dates. The text test points user.home at a temporary
 * directory while it runs and restores the old value in a finally block.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.data.utils.CommonCalendarUtils;
import com.daldevex.data.utils.CommonDateUtils;
import com.daldevex.data.utils.MapsUtil;
import com.daldevex.data.utils.NewClass;
import com.daldevex.data.utils.SpikeCommonDataUtils;
import com.daldevex.data.utils.date.DateDimension;
import com.daldevex.data.utils.date.DateSeriesCalculator;
import com.daldevex.data.madex.samples.PHCDataTime;
import com.daldevex.data.madex.samples.PHCDataTimeCalc;
import com.daldevex.data.utils.tax.NigerianTaxCalculator;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Dates, periods, tax and text utilities of 002. */
class DatesAndTextTest {

    /**
     * Uses the default time zone, with a new SimpleDateFormat on each call because that class is
     * not thread-safe.
     */
    private static Date at(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
    }

    private static String show(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);
    }

    @Test
    void dateArithmeticAndPeriodBounds() throws Exception {
        Date d = at("2024-05-15 10:30");
        // From 15 May: 3 days gives 18 May, 2 weeks gives 29 May and 3 months gives 15 August,
        // always keeping 10:30.
        assertEquals("2024-05-18 10:30", show(CommonDateUtils.nextNDaysFromDate(d, 3)));
        assertEquals("2024-05-29 10:30", show(CommonDateUtils.nextNWeeksFromDate(d, 2)));
        assertEquals("2024-08-15 10:30", show(CommonDateUtils.nextNMonthsFromDate(d, 3)));
        // The unit of time is passed as the string "Days".
        assertEquals("2024-05-14 10:30", show(CommonDateUtils.getBackDateFromSomeDate(d, "Days", 1)));
        // The first of the month comes out at midnight; the last date is compared by day only, so
        // its time of day is not checked.
        assertEquals("2024-05-01 00:00", show(CommonDateUtils.getFirstDateForMonthOfDate(d)));
        assertEquals("2024-05-31", new SimpleDateFormat("yyyy-MM-dd").format(CommonDateUtils.getLastDateForMonth(d)));
        // 15 May lies in the quarter starting 1 April, and that start is what comes back.
        assertEquals("2024-04-01 00:00", show(CommonDateUtils.getLastQuarterBeginning(d)));
        assertEquals("2024-01-01 00:00", show(CommonDateUtils.getFirstDateOfTheYear(d)));
        assertEquals("2024-12-31", new SimpleDateFormat("yyyy-MM-dd").format(CommonDateUtils.getLastDateOfTheYear(d)));
        Calendar week = Calendar.getInstance();
        week.setTime(CommonDateUtils.getFirstDateoftheWeek(d));
        // Compared with the first day of the week as Calendar sets it for the default locale, so
        // the check holds in any locale.
        assertEquals(week.getFirstDayOfWeek(), week.get(Calendar.DAY_OF_WEEK));
    }

    @Test
    void formattingParsingAndNaturalExpressions() throws Exception {
        // Formats as yyyy.MM.dd; parseDate gives midnight of that day and null for text it cannot
        // read; scanForDate also accepts slashes.
        assertEquals("2024.05.15", CommonDateUtils.formatDate(at("2024-05-15 10:30")));
        assertEquals(at("2024-05-15 00:00"), CommonDateUtils.parseDate("2024.05.15"));
        assertNull(CommonDateUtils.parseDate("not a date"));
        assertEquals(at("2024-05-15 00:00"), CommonDateUtils.scanForDate("2024/05/15"));

        Calendar six = Calendar.getInstance();
        // "6PM" gives 18:00 with minute 0, "9am" gives 9, "12pm" gives 12 (noon, not midnight),
        // and "six" gives null.
        six.setTime(CommonDateUtils.getHourOfDay("6PM"));
        assertEquals(18, six.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, six.get(Calendar.MINUTE));
        six.setTime(CommonDateUtils.getHourOfDay("9am"));
        assertEquals(9, six.get(Calendar.HOUR_OF_DAY));
        six.setTime(CommonDateUtils.getHourOfDay("12pm"));
        assertEquals(12, six.get(Calendar.HOUR_OF_DAY));
        assertNull(CommonDateUtils.getHourOfDay("six"));

        // Takes the day from the first date and the time from the second: 15 May with 15:30.
        assertEquals("2024-05-15 15:30", show(CommonDateUtils.joinDates(at("2024-05-15 09:00"), at("2000-01-01 15:30"))));
        // 18 May 2024 falls on a Saturday.
        assertEquals("Saturday", CommonDateUtils.getNameOfWeek(at("2024-05-18 10:00")));
    }

    @Test
    void countingSpans() throws Exception {
        // 10:00 to 10:00 three days later is 3 days, 10:00 to 15:00 is 5 hours, and 10:00 to 11:30
        // is 90 minutes.
        assertEquals(3, CommonDateUtils.countDaysBetweenDates(at("2024-05-15 10:00"), at("2024-05-18 10:00")));
        assertEquals(5, CommonDateUtils.countHoursBetweenDates(at("2024-05-15 10:00"), at("2024-05-15 15:00")));
        assertEquals(90, CommonDateUtils.countMinutesBetweenDates(at("2024-05-15 10:00"), at("2024-05-15 11:30")));
        // measured from one reading of the clock: no call may see a millisecond pass mid-way
        for (int i = 0; i < 20000; i++) {
            // One week is expected to be 7 days every time.
            assertEquals(7L, CommonDateUtils.countDaysWithin("Weeks", 1));
        }
        // A "Month" counts as 28 days and "Years" as 12 such months, which is 336 days rather than
        // a calendar year.
        assertEquals(28L * 86400000L, CommonDateUtils.countMillisInUnitMetric("Month"));
        assertEquals(12L * 28 * 86400000L, CommonDateUtils.countMillisInUnitMetric("Years"));

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Monthly periods of this year run from January to the current month, so there are
        // Calendar.MONTH + 1 of them, since that field starts at 0.
        List<DateDimension> months = CommonDateUtils.getDatePeriodsForDateRange("Months", 1, year);
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, months.size());
        assertEquals(CommonDateUtils.getFirstDateOfTheYear(new Date()), months.get(0).getStartDate());
    }

    @Test
    void monthAndDayNames() {
        // Months are numbered from 0, so 2 is March and 11 is December; 12 is out of range and
        // gives an empty string; "september" shortens to four letters.
        assertEquals("March", CommonCalendarUtils.monthFullName(2));
        assertEquals("", CommonCalendarUtils.monthFullName(12));
        assertEquals("Sept", CommonCalendarUtils.getShortName("september"));
        assertEquals("Dec", CommonCalendarUtils.monthName(11));
    }

    @Test
    void dateSeriesAndPeriods() throws Exception {
        // The calculator is anchored at midnight on 1 January 2024.
        DateSeriesCalculator calc = new DateSeriesCalculator(at("2024-01-01 00:00"));
        // Steps of one day across one month.
        List<Date> days = calc.getTimeSeries("Days", 1, "Months", 1);
        // a month's span is the calendar month, all 31 days of January
        assertTrue(days.size() >= 31 && days.size() <= 32, String.valueOf(days.size()));
        // The series runs forward in time.
        assertTrue(days.get(1).after(days.get(0)));

        DateSeriesCalculator aligned = new DateSeriesCalculator();
        // With alignment, each month ends one second before the next one starts; the check allows
        // 1000 ms of slack.
        aligned.setAlignDates(true);
        List<DateDimension> last = aligned.getLastNMonths(false, 3);
        assertTrue(last.size() >= 3, String.valueOf(last.size()));
        assertEquals(last.get(0).getEndDate().getTime() + 1000, last.get(1).getStartDate().getTime(), 1000);
        // A yearly series begins exactly at the given start of 2022.
        List<DateDimension> years = new DateSeriesCalculator(at("2024-06-01 00:00")).getDateDimensionSeries(at("2022-01-01 00:00"), 1, "Years", at("2024-06-01 00:00"));
        assertEquals(at("2022-01-01 00:00"), years.get(0).getStartDate());
        // Two-hour steps from 06:00: the second period starts at 08:00 and ends at 10:00 minus
        // 1000 ms, so periods never overlap.
        List<DateDimension> hours = new DateSeriesCalculator().getDateDimensionSeries(at("2024-01-01 06:00"), 2, "Hours", at("2024-01-01 12:00"));
        assertEquals(at("2024-01-01 08:00"), hours.get(1).getExactStartTime());
        assertEquals(at("2024-01-01 10:00").getTime() - 1000, hours.get(1).getExactEndTime().getTime());
        for (DateDimension hour : hours) {
            assertTrue(hour.getEndDate().after(hour.getStartDate()), hour.toDumpString());
        }
        // periods stepped by a fixed span, and each call lists only its own
        DateSeriesCalculator fixed = new DateSeriesCalculator(at("2024-01-01 00:00"));
        // Weekly periods from 1 January, where the second one ends on 8 January within a second; a
        // repeat call returns the same number of periods.
        List<DateDimension> weeks = fixed.getDatePeriods(at("2024-01-01 00:00"), at("2024-01-29 00:00"), 1, "Weeks", true);
        assertEquals(weeks.size(), fixed.getDatePeriods(at("2024-01-01 00:00"), at("2024-01-29 00:00"), 1, "Weeks", true).size());
        assertEquals(at("2024-01-08 00:00").getTime(), weeks.get(1).getEndDate().getTime(), 1000);

        // November to February across the year end, both ends included, gives four months in
        // order.
        List<PHCDataTime> span = new PHCDataTimeCalc(new PHCDataTime(PHCDataTimeCalc.NOVEMBER, 3), new PHCDataTime(PHCDataTimeCalc.FEBRUARY, 4)).listTimesBtwIncl();
        assertEquals("[November 2013, December 2013, January 2014, February 2014]", span.toString());
        // The class's main method, run and trimmed, must print a list with one month in it.
        assertEquals("[December 2013]", Mains.run(Path.of("."), List.of(), "com.daldevex.data.madex.samples.PHCDataTimeCalc", "main").trim());
    }

    @Test
    void nigerianPaye() {
        // These monthly figures times 12 are the yearly ones (25000 gives 300000, 10000 gives
        // 120000), so both cases come to 12880 in tax per year.
        NigerianTaxCalculator monthly = new NigerianTaxCalculator(25000.0, 10000.0, 10000.0, NigerianTaxCalculator.IncomeMode.MONTHLY);
        monthly.compute();
        assertEquals(12880.0, monthly.getTotalTax() * 12, 0.01);
        NigerianTaxCalculator yearly = new NigerianTaxCalculator(300000.0, 120000.0, 120000.0, NigerianTaxCalculator.IncomeMode.YEARLY);
        yearly.compute();
        assertEquals(12880.0, yearly.getTotalTax(), 0.01);
        // An income of 10000 a year is below the taxable level, so the tax is 0.
        NigerianTaxCalculator low = new NigerianTaxCalculator(10000.0, 0.0, 0.0, NigerianTaxCalculator.IncomeMode.YEARLY);
        low.compute();
        assertEquals(0.0, low.getTotalTax());
        // below the allowance a monthly earner still takes home pay less pension and NHF
        NigerianTaxCalculator lowMonthly = new NigerianTaxCalculator(10000.0, 0.0, 0.0, NigerianTaxCalculator.IncomeMode.MONTHLY);
        lowMonthly.compute();
        assertEquals(10000.0, lowMonthly.getGrossPay(), 0.01);
        // Of the gross 10000, 1000 is taken off, which leaves a net of 9000.
        assertEquals(9000.0, lowMonthly.getNetPayment(), 0.01);
    }

    @Test
    void textHelpers(@TempDir Path home) throws Exception {
        // Builds a map from alternating keys and values; an odd number of arguments throws
        // IllegalArgumentException.
        assertEquals(Map.of("a", 1, "b", "x"), MapsUtil.map("a", 1, "b", "x"));
        assertThrows(IllegalArgumentException.class, () -> MapsUtil.map("odd"));
        // Words come back lower-cased, each word alone and also each pair of neighbouring words.
        assertTrue(NewClass.partWords("Big Shoe").containsAll(List.of("big", "big shoe", "shoe")));
        // a short word inside an earlier one, and the gaps that brackets leave
        assertEquals(List.of("pin", "pin in", "in"), NewClass.partWords("Pin in"));
        assertEquals(List.of("big", "big shoe", "shoe"), NewClass.partWords("big (shoe)"));

        // Saved here so the finally block can restore user.home for the other tests.
        String old = System.getProperty("user.home");
        try {
            System.setProperty("user.home", home.toString());
            // The data directory is created under the temporary home.
            File data = home.resolve(".smsspike/1.6").toFile();
            data.mkdirs();
            Files.writeString(new File(data, "a.sql").toPath(), "insert");
            Files.writeString(new File(data, "keep.txt").toPath(), "not zipped");
            File zip = home.resolve("out.zip").toFile();
            // Only the .sql file is expected in the archive; it is deleted afterwards, while
            // keep.txt stays where it is.
            SpikeCommonDataUtils.zipAll(zip.getPath());
            try (ZipFile z = new ZipFile(zip)) {
                assertEquals(1, z.size());
                assertTrue(z.entries().nextElement().getName().endsWith("a.sql"));
            }
            assertFalse(new File(data, "a.sql").exists());
            assertTrue(new File(data, "keep.txt").exists());
        } finally {
            System.setProperty("user.home", old);
        }
    }
}
