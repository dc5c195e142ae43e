/*
 * Keeps one shared map from each parser's binder() name to a parser instance, filled with the two
 * built-in parsers when the class loads. loadParser returns the registered instance, or null for
 * an unknown name.
 */
package com.daldevex.data.utils.bankutils;

import com.daldevex.data.utils.bankutils.impl.EcobankAlertParser;
import com.daldevex.data.utils.bankutils.impl.GTBankAlertParser;
import java.util.HashMap;
import java.util.Map;

public class DefaultBankAlertParserFactory implements BankAlertParserFactory{
	
	private static final Map<String, BankAlertParser> PARSERS = new HashMap<>();

	// the parsers of impl/, under their binder() names
	static {
		registerParserFactory(new GTBankAlertParser());
		registerParserFactory(new EcobankAlertParser());
	}
        
        public static void registerParserFactory(BankAlertParser binder){
             // A parser whose binder() matches an existing key replaces the earlier one.
             PARSERS.put(binder.binder(), binder);
        }
 
	@Override
	public final synchronized BankAlertParser loadParser(String engineName) {
            return PARSERS.get(engineName);
	}	
}
