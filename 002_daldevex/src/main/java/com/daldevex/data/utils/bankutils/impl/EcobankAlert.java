/*
 * Keeps the parent's stored fields but maps the type from the full words "credited" and "debited"
 * instead of short codes.
 */
package com.daldevex.data.utils.bankutils.impl;

import com.daldevex.data.utils.bankutils.BankAlert;

public class EcobankAlert extends DefaultGTBBankAlert{

    /**
     * Kept here because the parent's copy of the type is private.
     */
    private String type;
    public EcobankAlert(String type, String curr, Double value, String accNo, String rem) {
        super(type, curr, value, accNo, rem);
        this.type = type;
    }
    
    
    
    @Override
    public AlertType getType() {
        if(type.equalsIgnoreCase("credited"))
            return AlertType.CREDIT;
        else if(type.equalsIgnoreCase("debited"))
            return AlertType.DEBIT;
        else
            return AlertType.INFO;
    }
    
}
