/*
 * Contract for adding units from raw bytes, deducting credit, saving message reports and reading
 * the balance.
 */
package com.daldevex.sms;

import java.io.Serializable;

public interface CreditDeductingOperation extends Serializable {
    Long addUnits(byte[] rawdata, String type);

    Boolean deductingCredit(Long amnt);
    void saveReport(MobileMessageBox obj);
    Long getBalance();
}
