/*
 * Holds figures for an already computed tax result, as whole kobo in Long fields. It computes
 * nothing: the full constructor stores the given values, and the no-argument constructor sets
 * every amount to zero. The band constants state widths and rates as values only. The duration
 * code is the one mutable field; it defaults to "M" and is returned by both getDuration and
 * getDurationCode.
 */
package com.daldevex.data.utils.tax;

import com.daldevex.data.utils.money.Money;

import java.io.Serializable;

public final class TaxNigeriaCalculator implements Serializable, TaxCalculator {

    /**
     * At 100 kobo to the naira, 30,000,000 kobo is N300,000, the width of the first band in
     * NigerianTaxCalculator.
     */
    public static final long FIRST_DEDUCT=30000000;//in kobo
    public static final double FIRST_DEDUCT_RATE=7.0;//7%

    public static final long SECOND_DEDUCT=30000000;//in kobo
    public static final double SECOND_DEDUCT_RATE=11.0;//11%

    public static final long THIRD_DEDUCT=50000000;//in kobo
    public static final double THIRD_DEDUCT_RATE=15.0;//15%

    public static final long FOURTH_DEDUCT=50000000;//in kobo
    public static final double FOURTH_DEDUCT_RATE=19.0;//19%

    public static final long FIFTH_DEDUCT=160000000;//in kobo
    public static final double FIFTH_DEDUCT_RATE=21.0;//21%

    /**
     * 320,000,000 kobo is N3,200,000, the income level above which NigerianTaxCalculator applies
     * 24%.
     */
    public static final long SIXTH_DEDUCT=320000000;//in kobo
    public static final double SIXTH_DEDUCT_RATE=24.0;//24%

    private final Long grossPayValue; //in kobo
    private final Long freePayValue; //in kobo
    private final Long taxableAmount; //in kobo
    private final Long taxDue; //in kobo
    private final Long healthDeductDue; //in kobo
    private final Long pensionDeductDue; //in kobo
    private final Long totalDeductDue; //in kobo
    private final Long netPaymentDue; //in kobo
    private final Double effectiveRates;

    /**
     * Stores the values as given, nulls included. It does not check that total deductions or net
     * pay agree with the other amounts.
     */
    public TaxNigeriaCalculator(Long grossPayValue, Long freePayValue, Long taxableAmount, Long taxDue, Long healthDeductDue, Long pensionDeductDue, Long totalDeductDue, Long netPaymentDue, Double effectiveRates) {
        this.grossPayValue = grossPayValue;
        this.freePayValue = freePayValue;
        this.taxableAmount = taxableAmount;
        this.taxDue = taxDue;
        this.healthDeductDue = healthDeductDue;
        this.pensionDeductDue = pensionDeductDue;
        this.totalDeductDue = totalDeductDue;
        this.netPaymentDue = netPaymentDue;
        this.effectiveRates = effectiveRates;
    }

    public TaxNigeriaCalculator(){
        this.grossPayValue = 0L;
        this.freePayValue = 0L;
        this.taxableAmount = 0L;
        this.taxDue = 0L;
        this.healthDeductDue = 0L;
        this.pensionDeductDue = 0L;
        this.totalDeductDue = 0L;
        this.netPaymentDue = 0L;
        this.effectiveRates = 0d;
    }

    @Override
    public String getCountryCode() {
        return "NGN";
    }

    /**
     * Unlike the final amount fields, this can change after construction through setDuration.
     */
    private String duration="M";
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationCode() {
        return duration;
    }

    /**
     * Always returns Money.NAIRA, whatever the duration or amounts.
     */
    public Money getCurrency() {
        return Money.NAIRA;
    }
    public Long getGrossPayValue() {
        return grossPayValue;
    }

    public Long getFreePayValue() {
        return freePayValue;
    }

    public Long getTaxableAmount() {
        return taxableAmount;
    }

    public Long getTaxDue() {
        return taxDue;
    }

    public Long getHealthDeductDue() {
        return healthDeductDue;
    }

    public Long getPensionDeductDue() {
        return pensionDeductDue;
    }

    public Long getTotalDeductDue() {
        return totalDeductDue;
    }

    public Long getNetPaymentDue() {
        return netPaymentDue;
    }

    public Double getEffectiveRates() {
        return effectiveRates;
    }
}
