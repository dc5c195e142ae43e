/*
 * Recognises Ecobank SMS text and parses it into an EcobankAlert. isCompliant screens a message by
 * its first two tokens and the balance phrase. processMessage assumes the message already passed
 * that check and reads each field from a fixed token position.
 */
package com.daldevex.data.utils.bankutils.impl;

import com.daldevex.data.utils.bankutils.BankAlert;
import com.daldevex.data.utils.bankutils.BankAlertParser;

import java.util.Arrays;

public class EcobankAlertParser implements BankAlertParser{

    @Override
    public String binder() {
        return "ECOBANK-NIGERIA";
    }

    @Override
    public boolean isCompliant(String data) {
     String tokenSplits[] = data.split("\\p{Space}");
     // too short to hold a currency-prefixed amount and a transaction type
     if (tokenSplits.length < 2 || tokenSplits[0].length() < 3)
         return false;
     String value = tokenSplits[0];
     String curr = value.substring(0,3);
     String valueStr = value.replaceFirst(curr, "").replace(",", "").trim();
     try{
        // This only checks that the amount parses; the parsed value is discarded.
        Double.valueOf(Double.parseDouble(valueStr));
      }catch(NumberFormatException numberFormatException){
          return false;
      }
     String type = tokenSplits[1];
     return (type.equalsIgnoreCase("credited") || type.equalsIgnoreCase("debited")) && data.contains("Your Available Balance");
    }

    @Override
    public BankAlert processMessage(String data) {
        
        // Splitting on runs of whitespace matters here, because the sample's double spaces would
        // otherwise add empty tokens and shift positions 6 and 7.
        String tokenSplits[] = data.split("\\p{Space}+");
        String value = tokenSplits[0];
        String type = tokenSplits[1];
        // For the sample in main this gives "NGN7.57", "credited", then the account token at index
        // 5, then "INTEREST" and "PAID", so curr is "NGN", the amount is 7.57 and the remarks are
        // "INTEREST PAID". Fewer than eight tokens throws ArrayIndexOutOfBoundsException.
        String accNo = tokenSplits[5];
        String curr = value.substring(0, 3);
        String rem = tokenSplits[6] + " " + tokenSplits[7];
        String valueStr = value.replaceFirst(curr, "").replace(",", "").trim();
        Double value1 = Double.parseDouble(valueStr);
        return new EcobankAlert(type, curr, value1, accNo, rem);
    }

    public static void main(String[] args) {
        String ecosms = "NGN7.57 credited to a/c no 336****192 INTEREST  PAID  on 05-Jun-13. Your Available Balance is NGN5,952.69";
        String tokenSplits[] = ecosms.split("\\p{Space}");
        String value = tokenSplits[0];//AMT
        String type = tokenSplits[1];

        String accNo = tokenSplits[5];
      System.out.println(   Arrays.asList(tokenSplits));
    }
}
