/*
 * Converts money between a whole-unit and minor-unit pair and a single Long count of minor units,
 * at 100 minor units to one whole unit. It also formats such counts and dates for display and
 * blanks out some placeholder texts. getCoinValue and getBlockValue split a total, and
 * formatToMathValue rebuilds it as a float. Display output goes through a shared en-NG currency
 * format and shared date formats.
 */
package com.daldevex.data.operations.utils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CashUtils {

    /**
     * If block fails to parse, both parts stay 0 because coins is never reached. If only coins
     * fails, block is kept. So ("12","5") gives 1205, ("12","x") gives 1200 and ("x","5") gives 0.
     */
    public static Long computeMoney(String block, String coins) {
        int naira = 0;
        int kobo = 0;
        try {
            naira = Integer.parseInt(block);
            kobo = Integer.parseInt(coins);
        } catch (NumberFormatException e) {

        }
        Long money = new Long(naira * 100L + kobo);
        return money;
    }

    /**
     * Divides by 100 as a double, rounds half up to two places, then splits the plain string at
     * the dot. So 1205 gives {"12","05"} and -1205 gives {"-12","05"}.
     */
    public static String[] splitMoney(Long money) {
        BigDecimal cost = new BigDecimal(money / 100D);
        cost = cost.setScale(2, BigDecimal.ROUND_HALF_UP);
        String value = cost.toPlainString();
        String kobo = value.substring(value.indexOf(".") + 1);
        String naira = value.substring(0, value.indexOf("."));
        String[] vv = new String[2];
        vv[0] = naira;
        vv[1] = kobo;
        return vv;
    }

    /**
     * A single-digit second part is padded with a zero, so (12, 5) gives "12.05" and (12, 50)
     * gives "12.50".
     */
    public static String formatToViewableValue(long naire, long kobo) {
        BigDecimal amount = new BigDecimal("" + naire + "." + (kobo < 10 ? "0" : "") + kobo);
        amount.setScale(4);
        return amount.toString();
    }

    /**
     * Gives minor units: (12, 50) gives 1250, and (12, 5) gives 1205.
     */
    public static Long formatToStorableValue(long naire, long kobo) {
        BigDecimal amount = new BigDecimal("" + naire + "." + (kobo < 10 ? "0" : "") + kobo);
        amount.setScale(4);
        return amount.movePointRight(2).longValue();
    }

    /**
     * For example, 1205 splits into 12 and 5 and is rebuilt as "12.05" before the conversion to
     * float.
     */
    public static float formatToMathValue(Long value) {
        Long k = getCoinValue(value);
        BigDecimal amount = new BigDecimal("" + getBlockValue(value) + "." + (k < 10 ? "0" : "") + k);
        amount.setScale(4);
        return amount.floatValue();
    }

    public static void main(String[] args) {

        String vv = "100.20";
        Float fv = Float.parseFloat(vv);
        Float uv = fv * 100;
    }

    /**
     * Java's % keeps the sign of the total, so a negative remainder is replaced by 0; for -1205
     * this returns 0 rather than -5.
     */
    public static Long getCoinValue(Long total) {
        Long m = new Long(total.longValue() % 100);
        if (m < 0) {
            return new Long(0);
        }
        return m;
    }

    /**
     * Subtracts the coin part before dividing, so 1205 gives 12. For -1205 the coin part is 0 and
     * the division truncates to -12.
     */
    public static Long getBlockValue(Long total) {
        return new Long((total - getCoinValue(total)) / 100);

    }

    public final static NumberFormat ff = NumberFormat.getCurrencyInstance(new Locale("en", "NG"));

    /**
     * Null gives "NGN 0.00". 1205 is formatted as 12.05 with the en-NG locale.
     */
    public static String formatToViewable(Long total) {
        if (total == null) {
            return "NGN 0.00";
        }
        return ff.format(BigDecimal.valueOf(total, 2));
    }

    /**
     * Uses the caller's format, and null gives "0.00" with no currency text, unlike the
     * one-argument form.
     */
    public static String formatToViewable(NumberFormat ff, Long total) {
        if (total == null) {
            return "0.00";
        }
        return ff.format(BigDecimal.valueOf(total, 2));
    }

    /**
     * Removes every "NGN" occurrence from the en-NG currency output, so 1205 shows as 12.05
     * without that text.
     */
    public static String formatToOrdinaryViewable(Long total) {
        if (total == null) {
            return "0.00";
        }
        return ff.format(BigDecimal.valueOf(total, 2)).replaceAll("NGN", "");
    }

    /**
     * Long date and time styles in the JVM's default locale.
     */
    private final static DateFormat DATE = DateFormat.getDateInstance(DateFormat.LONG);
    private final static DateFormat TIME = DateFormat.getTimeInstance(DateFormat.LONG);
    public static final String DATE_PAT = "yyyy.MM.dd";
    public final static SimpleDateFormat DATE_F = new SimpleDateFormat(DATE_PAT);

    public static String formatDate(Date d) {
        if (d != null) {
            return DATE.format(d);
        }
        return "N/A";
    }

    /**
     * Null gives "0000.00.00", which has the same shape as the yyyy.MM.dd pattern.
     */
    public static String formatDate2(Date d) {
        if (d != null) {
            return DATE_F.format(d);
        }
        return "0000.00.00";
    }

    public static String formatTime(Date d) {
        if (d != null) {
            return TIME.format(d);
        }
        return "Time Unknown";
    }

    /**
     * For example, "9 AND HALF UK" becomes "9(1/2)UK"; the spaces on both sides of the phrase are
     * consumed.
     */
    public static String cleanSize(String size) {
        return size.replaceAll(" AND HALF ", "(1/2)");
    }

    /**
     * Null, "N/A" and "NOT APPLICABLE", in any letter case, become an empty string; any other text
     * is returned unchanged.
     */
    public static String cleanGeneral(String str) {
        if (str == null) {
            return "";
        }
        if (str.equalsIgnoreCase("N/A")) {
            return "";
        }
        if (str.equalsIgnoreCase("NOT APPLICABLE")) {
            return "";
        }
        return str;
    }

}
