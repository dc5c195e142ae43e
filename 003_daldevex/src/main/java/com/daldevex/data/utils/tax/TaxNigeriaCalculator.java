/*
 * Holds the results of a Nigerian pay tax computation without changing them. The full constructor
 * takes every computed figure, the no-argument one yields all zeros in Money.NIGERIA, and the
 * getters return them through TaxCalculator. Public constants give the band widths and percentage
 * rates from the table in the comment, and the duration code is the only state that can change.
 */
package com.daldevex.data.utils.tax;

import com.daldevex.data.utils.money.Money;

import java.io.Serializable;

public final class TaxNigeriaCalculator implements Serializable, TaxCalculator {

    /*
     First 300,000 --- 7%
     Next 300,000 ---- 11%
     Next 500,000 ---  15%
     Next 500,000 -----19%
     Next 1,600,000 ----21%
     Above 3,200,000 -- 24%
     */
    public static final long FIRST_DEDUCT = 30000000;
    /**
     * Rates are whole percentages, so 7 means 7 percent; each amount constant is the table's
     * figure times 100, so 300,000 becomes 30,000,000, and 7 percent of that first band is
     * 2,100,000 in the same units.
     */
    public static final double FIRST_DEDUCT_RATE = 7;
    public static final long SECOND_DEDUCT = 30000000;
    public static final double SECOND_DEDUCT_RATE = 11;
    public static final long THIRD_DEDUCT = 50000000;
    public static final double THIRD_DEDUCT_RATE = 15;
    public static final long FOURTH_DEDUCT = 50000000;
    public static final double FOURTH_DEDUCT_RATE = 19;
    public static final long FIFTH_DEDUCT = 160000000;
    public static final double FIFTH_DEDUCT_RATE = 21;
    /**
     * Unlike the others, this is not a band width but the threshold above which 24 percent
     * applies: the five widths before it add up to 30,000,000 + 30,000,000 + 50,000,000 +
     * 50,000,000 + 160,000,000 = 320,000,000.
     */
    public static final long SIXTH_DEDUCT = 320000000;
    public static final double SIXTH_DEDUCT_RATE = 24;

    private final Long grossPayValue;
    private final Long freePayValue;
    private final Long taxableAmount;
    private final Long taxDue;
    private final Long healthDeductDue;
    private final Long pensionDeductDue;
    private final Long totalDeductDue;
    private final Long netPaymentDue;
    private final Double effectiveRates;
    private final Money money;

    /**
     * Stores each value exactly as given, with no checks, so any argument may be null and no
     * figure is derived from another.
     */
    public TaxNigeriaCalculator(Long grossPayValue, Long freePayValue, Long taxableAmount, Long taxDue, Long healthDeductDue, Long pensionDeductDue, Long totalDeductDue, Long netPaymentDue, Double effectiveRates, Money money) {
        this.grossPayValue = grossPayValue;
        this.freePayValue = freePayValue;
        this.taxableAmount = taxableAmount;
        this.taxDue = taxDue;
        this.healthDeductDue = healthDeductDue;
        this.pensionDeductDue = pensionDeductDue;
        this.totalDeductDue = totalDeductDue;
        this.netPaymentDue = netPaymentDue;
        this.effectiveRates = effectiveRates;
        this.money = money;
    }

    /**
     * Gives a result with every amount and rate at zero, in the Money.NIGERIA currency.
     */
    public TaxNigeriaCalculator() {
        this.grossPayValue = 0L;
        this.freePayValue = 0L;
        this.taxableAmount = 0L;
        this.taxDue = 0L;
        this.healthDeductDue = 0L;
        this.pensionDeductDue = 0L;
        this.totalDeductDue = 0L;
        this.netPaymentDue = 0L;
        this.effectiveRates = 0.0;
        this.money = Money.NIGERIA;
    }

    @Override
    public String getCountryCode() {
        // Fixed code that does not depend on the constructor arguments, even when a different
        // Money was passed in.
        return "NGN";
    }
    /**
     * The only field that can change, defaulting to "M"; getDuration and getDurationCode both
     * return it, so setDuration changes both.
     */
    private String duration = "M";

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public String getDurationCode() {
        return duration;
    }

    @Override
    public Money getCurrency() {
        return money;
    }

    public Long getGrossPayValue() {
        return grossPayValue;
    }

    @Override
    public Long getFreePayValue() {
        return freePayValue;
    }

    @Override
    public Long getTaxableAmount() {
        return taxableAmount;
    }

    @Override
    public Long getTaxDue() {
        return taxDue;
    }

    @Override
    public Long getHealthDeductDue() {
        return healthDeductDue;
    }

    @Override
    public Long getPensionDeductDue() {
        return pensionDeductDue;
    }

    @Override
    public Long getTotalDeductDue() {
        return totalDeductDue;
    }

    @Override
    public Long getNetPaymentDue() {
        return netPaymentDue;
    }

    @Override
    public Double getEffectiveRates() {
        return effectiveRates;
    }
}
