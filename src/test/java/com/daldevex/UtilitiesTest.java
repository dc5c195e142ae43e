/*
 * Checks the money, wording, phone-list, hex, random-ID, breakdown, date and state helpers by
 * calling them with fixed inputs and comparing each result with a hand-worked value. Amounts go in
 * as whole kobo, a hundredth of a naira, so 125050 stands for 1,250.50. The tests share no state;
 * the one that changes the default locale puts it back in a finally block. One test runs a main
 * method through Mains.run in a temporary directory and searches the text it returns.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.data.utils.CommonCashUtils;
import com.daldevex.data.utils.CommonDataUtils;
import com.daldevex.data.utils.CommonMathsUtil;
import com.daldevex.data.operations.data.display.MoneyBeanTypeConverter;
import com.daldevex.data.operations.utils.CashUtils;
import com.daldevex.data.utils.DateDuration;
import com.daldevex.data.utils.FigureToWord;
import com.daldevex.data.utils.RandomIDGen;
import com.daldevex.data.utils.auto.BreakDownTotal;
import com.daldevex.data.utils.coding.StateCodingUtils;
import com.daldevex.data.utils.date.MonthlyReportTime;
import com.daldevex.data.utils.gsm.GSMMathematics;
import com.daldevex.data.utils.gsm.GSMRevisionMathematics;
import com.daldevex.data.utils.hex.ColorUtils;
import com.daldevex.data.utils.hex.ObjectHexUtils;
import com.daldevex.data.utils.money.Money;
import java.awt.Color;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The 002 utility classes and the jobs that rest on them. */
class UtilitiesTest {

    @Test
    void moneyInKoboIsShownInNaira() {
        // 125050 kobo is 1250 naira and 50 kobo, so both formatters divide by 100, group thousands
        // with commas and keep two decimals.
        assertEquals("1,250.50", CommonMathsUtil.formatToOrdinaryViewable(125050L));
        assertEquals("1,250.50", CommonCashUtils.formatToOrdinaryViewable(125050L));
        // Simple interest of 5 percent for 3 periods on 100000 is 100000 × 5 × 3 / 100 = 15000.
        assertEquals(15000L, CommonCashUtils.calculateInterest(100000, 5, 3));
        // Parsing goes the other way: the commas are dropped and 1,234.34 naira becomes 123434
        // kobo.
        assertEquals(123434L, CommonCashUtils.cashStringAsLong("1,234.34"));
        // Grouping alone adds no decimal point, so the long is shown as it is and not read as
        // kobo.
        assertEquals("545,646,463", CommonMathsUtil.formatByGrouping(545646463L));
        // "$" is plain text to strip, not a regular expression
        assertEquals("$9,876,543.21", Money.USA.formatToMoneyFormat(987654321L));
        // With Locale.US the figure comes without the currency symbol that Money.USA adds above.
        assertEquals("9,876,543.21", CommonCashUtils.formatToOrdinaryViewable(987654321L, Locale.US));
    }

    @Test
    void ratesPercentsAndKoboAreUsedAsGiven() {
        // 7.5 percent of 1000 is 75, which is added to give 1075 or taken off to give 925.
        assertEquals(1075L, CommonMathsUtil.increaseByPercent(1000L, 7.5));
        assertEquals(925L, CommonMathsUtil.decreaseByPercent(1000L, 7.5));
        // The excluded percentage is added back, so 100000 plus 7.5 percent is 107500.
        assertEquals(107500L, CommonCashUtils.calculateAmountWhenPercentExcluded(100000L, 7.5));
        // The discount is the given percent of the sum: 12.5 percent of 5000 is 625 and 12.3
        // percent is 615, whether the rate comes as a float or a Float.
        assertEquals(625L, CommonMathsUtil.calculatePercentageDiscountValueFromSum(12.5f, Long.valueOf(5000)));
        assertEquals(615L, CommonMathsUtil.calculatePercentageDiscountValueFromSum(Float.valueOf(12.3f), Long.valueOf(5000)));
        assertEquals(625L, CommonCashUtils.calculatePercentageDiscountValueFromSum(12.5f, 5000L));
        // Tax is taken out of a tax-inclusive price: 10000 / 1.075 ≈ 9302.33, checked to within
        // 0.01.
        assertEquals(9302.33, CommonMathsUtil.calculatePriceExclusiveOfTax(10000L, 7.5f), 0.01);
        // 1000 is taken as the value after a 20 percent rise, so the base is 1000 / 1.20 ≈ 833.33,
        // kept as 833.
        assertEquals(833L, CommonMathsUtil.WhatIsXPercentOfWhenValueIsV(20, 1000L));
        // 1 / 0.5 must come back as 2.00 with two decimals, because BigDecimal equality also
        // compares scale, so 2 or 2.0 would fail.
        assertEquals(new BigDecimal("2.00"), CommonMathsUtil.divideAsBigDecimal(BigDecimal.ONE, new BigDecimal("0.5")));
        // A naira string with a decimal point is read into kobo, so 1.15 becomes 115.
        assertEquals(115L, CommonMathsUtil.convertStringToLong("1.15"));
        // kobo under ten keep their place, and stored values are in kobo
        assertEquals("12.05", CommonMathsUtil.formatToViewableValue(12, 5));
        assertEquals(1205L, CommonMathsUtil.formatToStorableValue(12, 5));
        assertEquals(1205L, CommonCashUtils.formatToStorableValue(12, 5));
        assertEquals(1205L, CashUtils.formatToStorableValue(12, 5));
        // 30000000 naira and 0 kobo is 3000000000 kobo, past the int limit of 2147483647, so the
        // result has to be held as a long.
        assertEquals(3000000000L, CashUtils.computeMoney("30000000", "0"));
        // a fraction of a kobo is rounded away
        assertEquals(12L, CommonMathsUtil.doubleKoboToLongKobo(12.3));
        assertEquals(12L, CommonCashUtils.doubleKoboToLongKobo(12.3));
        // A double keeps only the decimals it has: 1234.5 is grouped and shown with one place, not
        // padded to two.
        assertEquals("1,234.5", CommonMathsUtil.formatByGrouping(1234.5));
        // a refund keeps its kobo
        assertTrue(new MoneyBeanTypeConverter().formatToOrdinaryViewable(-150L).contains("1.50"));
        // Only the digits are checked, so any sign or bracket style for a negative amount passes.
        assertTrue(CashUtils.formatToOrdinaryViewable(-150L).contains("1.50"));
    }

    @Test
    void amountsInWordsKeepTheirTens() {
        // 1010 reads as one thousand and ten, with the tens kept after the thousands.
        assertEquals("one thousand and ten", FigureToWord.convertToWord("1010"));
        String[] thousands = {"one thousand", "two thousands", "three thousands", "four thousands", "five thousands",
            "six thousands", "seven thousands", "eight thousands", "nine thousands"};
        // For each leading digit d from 1 to 9, the figure d040 must give that digit's thousands
        // followed by "and forty"; only one thousand stays singular.
        for (int d = 1; d <= 9; d++) {
            assertEquals(thousands[d - 1] + " and forty", FigureToWord.convertToWord(d + "040"));
        }
        assertEquals("one thousand and seven", FigureToWord.convertToWord("1007"));
        // 101000 kobo is 1010 naira and no kobo, so no Kobo part is written and the first letter
        // is capitalised.
        assertEquals("One thousand and ten Naira", FigureToWord.convertCashToWords(101000L));
        // 102005 splits into 1020 naira and 5 kobo.
        assertEquals("One thousand and twenty Naira five Kobo", FigureToWord.convertCashToWords(102005L));
        // The default locale is switched to Germany to show the wording does not depend on it, and
        // the old default is restored in finally for later tests.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("One thousand and twenty Naira five Kobo", FigureToWord.convertCashToWords(102005L));
        } finally {
            Locale.setDefault(saved);
        }
        // 3045000 is three millions and forty five thousands: the two groups are joined by a comma
        // with no "and", and capitalize2 raises only the first letter.
        assertEquals("Three millions, forty five thousands", CommonDataUtils.capitalize2(FigureToWord.convertToWord("3045000")));
    }

    @Test
    void phoneListsSplitAgainstExemptionsAndPrefixes() {
        // The first list is the full set and the second the exemptions; entries split on commas
        // whether or not a space follows.
        GSMMathematics maths = new GSMMathematics("08000000001, 08000000002, 08000000003,08000000005,08000000006",
                "08000000001, 08000000002, 08000000003, 08000000004");
        // Numbers in both lists form the intersection, numbers only in the first remain, and
        // 08000000004, only in the exemptions, is the outer part; each list keeps the input order.
        assertEquals(List.of("08000000001", "08000000002", "08000000003"), maths.getIntersectionList());
        assertEquals(List.of("08000000005", "08000000006"), maths.getActualRemainingList());
        assertEquals(List.of("08000000004"), maths.getOuterSymmetryList());

        // An exemption ending in * matches by prefix, so 0803* takes 08031111111 and leaves the
        // 0805 number remaining.
        GSMMathematics wild = new GSMMathematics("08031111111, 08051111111", "0803*");
        assertEquals(List.of("08031111111"), wild.getIntersectionList());
        assertEquals(List.of("08051111111"), wild.getActualRemainingList());
        // A single full number gives an empty list from the prefix filter.
        assertEquals(List.of(), CommonDataUtils.filterGsmPrefix("08031111111"));
        // Only complete addresses are kept, so the dangling x@ is dropped.
        assertEquals(List.of("jane.doe@mail.example"), CommonDataUtils.filterEmailsFromDump("to: jane.doe@mail.example, x@"));

        // The first list is the revised set and the second the old one: shared numbers stay,
        // numbers only in the new list are added, and numbers only in the old list are removed.
        GSMRevisionMathematics rev = new GSMRevisionMathematics("08000000001,08000000003", "08000000001,08000000002");
        assertEquals(List.of("08000000001"), rev.getIntersectionList());
        assertEquals(List.of("08000000003"), rev.getNewlyAddedNumberList());
        assertEquals(List.of("08000000002"), rev.getRemovedNumbersList());
        // an old prefix keeps the new numbers it covers
        GSMRevisionMathematics prefixed = new GSMRevisionMathematics("08031111111, 08051111111", "0803*");
        assertEquals(List.of("08031111111"), prefixed.getIntersectionList());
        assertEquals(List.of("08051111111"), prefixed.getNewlyAddedNumberList());
        // The prefix entry itself is not reported as removed, so the removed list is empty.
        assertEquals(List.of(), prefixed.getRemovedNumbersList());
    }

    @Test
    void groupRevisionCountsTheExemptedNumbers(@TempDir Path dir) throws Exception {
        // The text returned for the class's main is searched for its summary line.
        String out = Mains.run(dir, List.of(), "com.daldevex.data.utils.GSMGroupRevision", "main");
        // The counts agree: 126 in the full set less the 10 exempted leaves 116, and the revision
        // is the change of -10.
        assertTrue(out.contains("Super: 126. Subset: 10, Remain: 116 Revision: -10"), out);
    }

    @Test
    void hexSerialisationAndHashing() throws Exception {
        byte[] data = {0, 10, -1, 127, -128};
        // Each byte becomes two lowercase hex digits of its unsigned value, so -1 is ff and -128
        // is 80.
        assertEquals("000aff7f80", ObjectHexUtils.encodeBinToHex(data));
        // binHexaData and decodeHexToBin must undo each other for every byte value, the negative
        // ones included.
        assertArrayEquals(data, ObjectHexUtils.decodeHexToBin(ObjectHexUtils.binHexaData(data)));
        ArrayList<String> list = new ArrayList<>(List.of("a", "b"));
        // A serialisable list survives being written to a string and read back through either
        // loader.
        assertEquals(list, ObjectHexUtils.convertStringToObject(ObjectHexUtils.convertObjectToString(list)));
        assertEquals(list, ObjectHexUtils.stringInObjectLoader(ObjectHexUtils.convertObjectToString(list)));
        // A string that holds no serialised object gives null from stringInObjectLoader instead of
        // an exception.
        assertNull(ObjectHexUtils.stringInObjectLoader("00"));
        // HTML entities use the unsigned decimal value, so 65 is &#65; and -1 is &#255;.
        assertEquals("&#65;&#255;", ObjectHexUtils.encodeBinToHTMLEntities(new byte[] {65, -1}));
        assertTrue(ObjectHexUtils.stringHashSHA512("").startsWith("cf83e1357eefb8bd"));
        // The channels 255, 185 and 1 become ff, b9 and 01, each padded to two digits, and the
        // reverse call parses them back to the same Color.
        assertEquals("#ffb901", ColorUtils.getWebColorFromJavaColor(new Color(255, 185, 1)));
        assertEquals(new Color(255, 185, 1), ColorUtils.getJavaColorFromWebColor("#ffb901"));
    }

    @Test
    void randomIdsHaveTheirLength() {
        // Only the length of the random string is checked, not its digits.
        assertEquals(6, RandomIDGen.createRandomNumber(6).length());
        // However 170 is spread over the 6 asked for, the parts must add back to 170 with nothing
        // lost to rounding.
        int[] dist = RandomIDGen.distribute(170, 6);
        int total = 0;
        for (int d : dist) {
            total += d;
        }
        assertEquals(170, total);
    }

    @Test
    void eachBreakDownSplitsItsOwnTotal() {
        // Two totals are split in turn, each from a fresh map of zero weights, so the second split
        // shows no effect of the first: every key comes back and the parts add up to that call's
        // total.
        for (long total : new long[] {1000L, 2000L}) {
            Map<String, Long> parts = BreakDownTotal.breakDown(new HashMap<>(Map.of("a", 0L, "b", 0L)), total);
            assertEquals(Set.of("a", "b"), parts.keySet());
            assertEquals(total, parts.values().stream().mapToLong(Long::longValue).sum());
        }
    }

    @Test
    void durationsAndReportPeriods() {
        // The later date comes first: 5400000 ms is 90 minutes, shown as 1 hr 30 mins.
        DateDuration d = new DateDuration(new Date(5400000L), new Date(0L), false, 3);
        assertEquals("1 hr 30 mins", d.toString());
        // Exactly 60000 ms must start with 1 min; only the start is checked, so a plural s or a
        // trailing unit still passes.
        assertTrue(new DateDuration(new Date(60000L), new Date(0L), false, 3).toString().startsWith("1 min"));
        // The second argument 6 is shown as the year '16, and 15 below shows as '25.
        MonthlyReportTime march16 = new MonthlyReportTime(MonthlyReportTime.MARCH, 6);
        assertEquals("Mar '16", march16.toShortString(MonthlyReportTime.MONTHLY));
        // March falls in the first quarter.
        assertEquals("Q1", march16.toShorterString(MonthlyReportTime.QUARTERLY));
        assertEquals("Mar '25", new MonthlyReportTime(MonthlyReportTime.MARCH, 15).toShortString(MonthlyReportTime.MONTHLY));
        // The one-argument nextTime must give the same result as the monthly form.
        assertEquals(march16.nextTime(1), march16.nextTime(1, MonthlyReportTime.MONTHLY));
        // Quarterly steps from January give January and April, and June, the end, is included
        // although it is not three months on from April.
        assertEquals(List.of(new MonthlyReportTime(MonthlyReportTime.JANUARY, 15), new MonthlyReportTime(MonthlyReportTime.APRIL, 15), new MonthlyReportTime(MonthlyReportTime.JUNE, 15)),
                MonthlyReportTime.listQuarterlyBtwIncl(new MonthlyReportTime(MonthlyReportTime.JANUARY, 15), new MonthlyReportTime(MonthlyReportTime.JUNE, 15)));
    }

    @Test
    void statesForCountry() {
        // A null country gives the 37-entry list that holds Lagos, while the code NG gives an
        // empty list.
        List<String> states = StateCodingUtils.getStatesForCountry(null);
        assertEquals(37, states.size());
        assertTrue(states.contains("Lagos"));
        assertTrue(StateCodingUtils.getStatesForCountry("NG").isEmpty());
    }
}
