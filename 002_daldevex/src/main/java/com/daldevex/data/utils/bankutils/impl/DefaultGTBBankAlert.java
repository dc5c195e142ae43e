/*
 * Holds one parsed bank alert in final fields and serves it through BankAlert. The raw type code
 * is kept as given and turned into an AlertType on every call, and the currency is upper-cased
 * when read, so "ngn" comes back as "NGN".
 */
package com.daldevex.data.utils.bankutils.impl;

import com.daldevex.data.utils.bankutils.BankAlert;

public class DefaultGTBBankAlert implements BankAlert{

    private final String type,  curr, rem, accNo;
    private final Double value1;
    
    public DefaultGTBBankAlert(String type, String curr, Double value, String accNo, String rem) {
        this.type = type;
        this.curr = curr;
        this.value1 = value;
        this.accNo = accNo;
        this.rem = rem;
    }
    
    
    
    @Override
    public AlertType getType() {
        // Matching ignores case: "CR" or "cr" gives CREDIT, "dr" gives DEBIT, and any other code
        // gives INFO; a null type throws NullPointerException.
        if(type.equalsIgnoreCase("cr"))
            return AlertType.CREDIT;
        else if(type.equalsIgnoreCase("dr"))
            return AlertType.DEBIT;
        else
            return AlertType.INFO;
    }

    @Override
    public String getAccountNo() {
        return accNo;
    }

    @Override
    public Double getAmount() {
        return value1;
    }

    @Override
    public String getCurrency() {
        return curr.toUpperCase();
    }

    @Override
    public String getRemarks() {
        return rem;
    }
    
}
