/*
 * Turns a fixed multi-line list of expense accounts into JSON. Each line is split into a
 * four-character account number and the name after it, wrapped in an AccountTemplate, and the
 * whole list is printed through Gson.
 */
package com.daldevex.data.utils.auto;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ExpenseUtils {

	public static void main(String[] args) {
		String name = "6010 Advertising Expense\n" + 
				"6050 Amortization Expense\n" + 
				"6100 Auto Expense\n" + 
				"6150 Bad Debt Expense\n" + 
				"6200 Bank Charges\n" + 
				"6250 Cash Over and Short\n" + 
				"6300 Commission Expense\n" + 
				"6340 Communication Expense\n" + 
				"6350 Depreciation Expense\n" + 
				"6400 Employee Benefit Program\n" + 
				"6550 Freight Expense\n" + 
				"6600 Gifts Expense\n" + 
				"6650 Insurance Expense\n" + 
				"6700 Interest Expense\n" + 
				"6750 Professional Fees\n" + 
				"6800 License Expense\n" + 
				"6850 Maintenance Expense\n" + 
				"6900 Meals and Entertainment\n" + 
				"6950 Office Expense\n" + 
				"7000 Payroll Taxes\n" + 
				"7050 Printing/Stationery Expense\n" + 
				"7150 Postage Expense\n" + 
				"7200 Rent Expense\n" + 
				"7250 Repairs Expense\n" + 
				"7300 Salaries Expense\n" + 
				"7350 Supplies Expense\n" + 
				"7400 Taxes Expense\n" + 
				"7500 Utilities Expense\n" + 
				"7900 Gain/Loss on Sale of Assets  ";
		String parts[] = name.split("\n");
		List<AccountTemplate> accList = new ArrayList<>();
		for(String part : parts) {
			// Each line needs at least five characters, the number and one separator, or substring
			// throws StringIndexOutOfBoundsException; the name keeps any trailing spaces, as on
			// the last line.
			String accno = part.substring(0, 4);
			String accname = part.substring(5);
			System.out.println(accno + ", " + accname);
			AccountTemplate acc = new AccountTemplate(accno, accname);
			accList.add(acc);
		}
		Gson hs = new Gson();
		// Gson reads the private fields by reflection, so the JSON keys are the field names
		// accountId and acccountTitle, even though the class has no getters.
		String json = hs.toJson(accList);
		System.out.println(json);
	}
	
	public static class AccountTemplate{
		private String accountId;
		private String acccountTitle;
		public AccountTemplate(String accountId, String acccountTitle) {
			super();
			this.accountId = accountId;
			this.acccountTitle = acccountTitle;
		}
		
		
	}

}
