/*
 * Read-only view of one tax result: period and country codes, currency, whole-number amounts for
 * free pay, taxable pay, tax and deductions, and an effective rate.
 */
package com.daldevex.data.utils.tax;

import com.daldevex.data.utils.money.Money;

public interface TaxCalculator {
    public String getDurationCode();
    public String getCountryCode();
    public Money getCurrency();
    public Long getFreePayValue();
    public Long getTaxableAmount();
    public Long getTaxDue();
    public Long getHealthDeductDue();
    public Long getPensionDeductDue();
    public Long getTotalDeductDue();
    public Long getNetPaymentDue();
    public Double getEffectiveRates();

}
