package com.daldevex.data.utils.cipher;

import com.daldevex.data.utils.CommonRandomNoUtils;

import java.math.BigDecimal;

public class Span {

	public static void main(String[] args) {
		String val = "2050499.02";
		BigDecimal bid = new BigDecimal(val);
		System.out.println(bid);
		
		// longValue drops the fraction, so 2050499.02 becomes 2050499.
		long total = bid.longValue();
		
		long values = 0;
		
		// subtract random amounts of at most 200000 until the total is used up
		while(total>0){

			long rand = Long.parseLong(CommonRandomNoUtils.generateKey(6));
			
			if(rand>200000){
				continue;
			}
			
			total -= rand;
			System.out.println(rand);
		}
		
		// The last subtraction can overshoot, so total may be zero or negative here.
		System.out.println("Remain: " + total);
	}

}
