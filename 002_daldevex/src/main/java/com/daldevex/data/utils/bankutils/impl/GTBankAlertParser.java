/*
 * Parses GTBank SMS alerts that carry "Acct:", "Amt:" and "Desc:" markers into DefaultGTBBankAlert
 * objects. isCompliant only checks that ParserUtils finds each marker. processMessage takes the
 * first match for each marker and hands the three parts to processMessageParts. That method
 * extracts the value after each marker and splits the amount into currency, value and type.
 */
package com.daldevex.data.utils.bankutils.impl;

import com.daldevex.data.utils.bankutils.BankAlert;
import com.daldevex.data.utils.bankutils.BankAlertParser;
import com.daldevex.data.utils.bankutils.ParserUtils;

import java.util.List;

public class GTBankAlertParser implements BankAlertParser{

    public static final String GTB_AMT_MARKER = "Amt:";
    public static final String GTB_ACC_MARKER = "Acct:";
    public static final String GTB_DESC_MARKER = "Desc:";
    
    @Override
    public String binder() {
        return "GTBANK-NIGERIA";
    }
    
    @Override
    public boolean isCompliant(String dataSMS){
        List<String> accInfo = ParserUtils.grabList(GTB_ACC_MARKER, dataSMS);
        List<String> amtInfo = ParserUtils.grabList(GTB_AMT_MARKER, dataSMS);
        List<String> descInfo = ParserUtils.grabList(GTB_DESC_MARKER, dataSMS);
        // All three markers are required because processMessage calls get(0) on each list.
        if(accInfo.isEmpty() || amtInfo.isEmpty() || descInfo.isEmpty())
            return false;
        return true;
    }
    
    @Override
    public BankAlert processMessage(String dataSMS ){
        List<String> accInfo = ParserUtils.grabList(GTB_ACC_MARKER, dataSMS);
        List<String> amtInfo = ParserUtils.grabList(GTB_AMT_MARKER, dataSMS);
        List<String> descInfo = ParserUtils.grabList(GTB_DESC_MARKER, dataSMS);
        String accInfoStr = accInfo.get(0);
        String amtInfoStr = amtInfo.get(0);
        String descInfoStr = descInfo.get(0);
        return processMessageParts(accInfoStr, amtInfoStr, descInfoStr);
    }
    public BankAlert processMessageParts(String accountDetails, String amountDetails, String descDetails){
       String amountText = amountDetails;
       // the parts come lower-cased from grabList, so the markers are matched in any case
       String amountInfo = ParserUtils.grabSingle("(?i)" + GTB_AMT_MARKER, amountText);
       // The amount is read as a three-letter currency, then a number, then a two-letter type
       // code. An amount of "ngn5,000.00cr" gives curr "ngn", type "cr" and value 5000.0; the
       // alert later upper-cases the currency and matches the type ignoring case.
       String curr = amountInfo.substring(0,3);
       int len = amountInfo.length();
       String type = amountInfo.substring(len-2);
       String valueStr = amountInfo.replaceFirst(curr, "").replaceFirst(type, "").trim();
       // Commas act as thousands separators and are dropped before parsing.
       Double value1 = Double.parseDouble(valueStr.replace(",", ""));
        String accNo = ParserUtils.grabSingle("(?i)" + GTB_ACC_MARKER, accountDetails);
        String rem = ParserUtils.grabSingle("(?i)" + GTB_DESC_MARKER, descDetails);
         return new DefaultGTBBankAlert(type, curr, value1, accNo, rem);
    }
   
}
