/*
 * Read-only, serializable view of a parsed bank alert: its credit, debit or info type, currency,
 * amount, account number and remarks.
 */
package com.daldevex.data.utils.bankutils;

import java.io.Serializable;

public interface BankAlert  extends Serializable{
   
	public enum  AlertType {
		CREDIT, DEBIT, INFO
	}
	
	public AlertType getType();
	
	public String getCurrency(); 
	
	public Double getAmount();
	
	public String getAccountNo();
	
	public String getRemarks();

}
