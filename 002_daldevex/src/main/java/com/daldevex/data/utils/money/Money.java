/*
 * Enum of currencies, each with a code, a display name and a Locale, plus lookups that map free
 * text or codes to a constant. The lookups return null only for null input and fall back to NAIRA
 * for empty or unmatched input. formatToMoneyFormat turns an amount in hundredths into text
 * prefixed with the constant's name, after removing a currency string obtained through
 * CommonLocaleUtil.
 */
package com.daldevex.data.utils.money;

import com.daldevex.data.utils.locale.CommonLocaleUtil;
import com.daldevex.data.utils.locale.Country;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public enum Money {

    NAIRA("", new String(new char[]{}), new Locale("", "")),
    DOLLAR("", "$", Locale.US), RUPEE("", new String(new char[]{}),
    new Locale("", "")),POUNDS("", new String(new char[]{}),
    Locale.UK), RSA("", "Rand",
        new Locale("", "")), UAE("", "",
    new Locale("", "")), 
    CEDI("", new String(new char[]{}),
        new Locale("", "")),EURO("", "Euro",
            Locale.UK);

   private final Locale locale;
    private final String ccCode;
    private final String name;

    /**
     * ccCode backs both getType and getCcCode, so the two always agree.
     */
    private Money(String ccCode, String name, Locale locale) {
        this.ccCode = ccCode;
        this.name = name;
        this.locale = locale;
    }

    public String getType() {
        return this.ccCode;
    }

    public String getCcCode() {
        return this.ccCode;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Both branches return NAIRA, so every non-null argument gives NAIRA; a null argument throws
     * NullPointerException from equalsIgnoreCase.
     */
    public static Money get(String typeNum) {
        if (typeNum.equalsIgnoreCase("")) {
            return NAIRA;
        } else {
            return NAIRA;
        }
    }

    /**
     * Matching ignores case, so "euro" gives EURO and "$" also gives DOLLAR; only the singular
     * "Pound" maps to POUNDS, and unmatched text such as "Yen" falls back to NAIRA.
     */
    public static Money findByName(String name) {
        if (name == null) {
            return null;
        }
        if (name.isEmpty()) {
            return NAIRA;
        }
         if (name.equalsIgnoreCase("Naira")) {
            return NAIRA;
        } else if (name.equalsIgnoreCase("Euro")) {
            return EURO;
        } else if (name.equalsIgnoreCase("Dollar") || name.equalsIgnoreCase("$")) {
            return DOLLAR;
        } else if (name.equalsIgnoreCase("Pound")) {
            return POUNDS;
        } else if (name.equalsIgnoreCase("Rand")) {
            return RSA;
        } else if (name.equalsIgnoreCase("Cedi")) {
            return CEDI;
        } else if (name.equalsIgnoreCase("")) {
            return UAE;
        } else {
            return NAIRA;
        }
    }

    /**
     * After the fixed comparisons, scans values() in declaration order and returns the first
     * constant whose code matches ignoring case; no match yields NAIRA.
     */
    public static Money findByCode(String name) {
        if (name == null) {
            return null;
        }
        if (name.isEmpty()) {
            return NAIRA;
        }
        if (name.equalsIgnoreCase("")) {
            return NAIRA;
        } else if (name.equalsIgnoreCase("")) {
            return DOLLAR;
        } else if (name.equalsIgnoreCase("")) {
            return EURO;
        } else if (name.equalsIgnoreCase("")) {
            return POUNDS;
        } else if (name.equalsIgnoreCase("")) {
            return RSA;
        } else if (name.equalsIgnoreCase("")) {
            return CEDI;
        } else if (name.equalsIgnoreCase("")) {
            return UAE;
        } else {
            Money[] mm = Money.values();
            for (Money mm1 : mm) {
                if (name.equalsIgnoreCase(mm1.getCcCode())) {
                    return mm1;
                }
            }
        }
        return NAIRA;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * total is in hundredths: 123456 becomes 1234.56, rounded half up to two places, formatted
     * with the locale's currency format, stripped of the country's currency text and prefixed with
     * getName(). A null total returns "0.00" with no name, but the locale lookup runs before that
     * check.
     */
    public String formatToMoneyFormat(Long total) {
        Locale loc = new Locale("", "");
        Country c = CommonLocaleUtil.getLocalDetails(loc);
        String ctag = c.getCurrency();
        NumberFormat ff = NumberFormat.getCurrencyInstance(loc);

        if (total == null) {
            return "0.00";
        } else {
            // Dividing by 100 always gives a finite decimal, so BigDecimal.divide without a scale
            // does not throw here.
            BigDecimal dec = (new BigDecimal(total)).divide(new BigDecimal(100));
            // replaceAll treats ctag as a regular expression when removing it from the formatted
            // text.
            return getName() + "" + ff.format(dec.setScale(2, RoundingMode.HALF_UP).doubleValue()).replaceAll(ctag, "");

        }
    }
}
