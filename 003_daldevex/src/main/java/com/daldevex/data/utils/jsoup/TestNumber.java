/*
 * Prints what CommonDataUtils.filterGsmFromDump returns for one fixed number string.
 */
package com.daldevex.data.utils.jsoup;

import com.daldevex.data.utils.CommonDataUtils;

public class TestNumber {

	public static void main(String[] args) {
		System.out.println(CommonDataUtils.filterGsmFromDump("09120000001"));
	}

}
