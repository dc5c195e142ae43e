/*
 * Parser named by binder(); isCompliant tests a message and processMessage turns it into a
 * BankAlert.
 */
package com.daldevex.data.utils.bankutils;

public interface BankAlertParser{
    
    public String binder();

    public boolean isCompliant(String messageBody);
    
    public BankAlert processMessage(String messageBody);
}
