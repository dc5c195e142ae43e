/*
 * Returns the BankAlertParser registered for an engine name.
 */
package com.daldevex.data.utils.bankutils;

public interface BankAlertParserFactory {
	
	public BankAlertParser loadParser(String engineName);
}
