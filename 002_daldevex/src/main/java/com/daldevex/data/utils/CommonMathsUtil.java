/*
 * Static money and percentage arithmetic, with overloads of most formulas for Long, Double, Float
 * and BigDecimal inputs. The percent helpers take, add or remove a percentage of an amount, and
 * the VAT-style pairs convert between net and gross amounts. The allocation methods turn a map of
 * raw values into per-key percentage or discount shares. The parsers turn cash strings into whole
 * hundredths, and formatToFinanceStandard divides hundredths back out for display. The class keeps
 * no fields: besides their arguments, methods read only a locale lookup and a currency-sign string
 * from two helper classes, many results end in longValue (which drops the fraction toward zero),
 * and the main-style methods print sample results to standard output.
 */
package com.daldevex.data.utils;

import com.daldevex.data.utils.locale.CommonLocaleUtil;
import com.daldevex.data.utils.locale.Country;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CommonMathsUtil {

	/**
	 * Returns xValue as a percentage of yTotal, rounded HALF_UP to two places from the exact
	 * binary value of the double. A zero total returns positive infinity instead of dividing. For
	 * example, 3 of 8 gives 0.375, then 37.5, which is kept as 37.5.
	 */
	public static Double calculatePercentXValueofYTotal(Long yTotal, Long xValue){

		if(yTotal == 0){
			return Double.POSITIVE_INFINITY;
		}

	    Double val = new Double(xValue) / new Double(yTotal);

		Double rate = val * 100.0;

		BigDecimal decimal = new BigDecimal(rate);
		decimal = decimal.setScale(2, RoundingMode.HALF_UP);
		return decimal.doubleValue();
	}

	/**
	 * Gives the size of the change from fromValue to toValue as a percentage of fromValue.
	 * Math.abs makes a fall and a rise of the same size both positive. The arithmetic is done in
	 * float and then trimmed by makeMorePrecise. From 20 to 10 gives abs(20 - 10) / 20 * 100 =
	 * 50.0, and equal values give 0.0.
	 */
	public static Double calculatePercentageRiseFromValue(Long fromValue, Long toValue){
		if(fromValue == 0){
			return Double.POSITIVE_INFINITY;
		}
		Double dif = new Float((Math.abs(fromValue.floatValue() - toValue.floatValue()) / fromValue.floatValue())*100.0f).doubleValue();
		return makeMorePrecise(dif);
	}

	/**
	 * Rounds through the double's shortest decimal string to 12 significant digits HALF_EVEN. This
	 * drops the long binary tail that a float gains when it is widened to double. For example,
	 * 1.382 passes through unchanged.
	 */
	private static Double makeMorePrecise(Double v){

		BigDecimal db = new BigDecimal(v + "", new MathContext(12, RoundingMode.HALF_EVEN));
		return db.doubleValue();
	}

	/**
	 * Double overload of the same absolute percentage change. A zero fromValue gives NaN rather
	 * than infinity, and the widened float is returned without the 12-digit trimming.
	 */
	public static Double calculatePercentageRiseFromValue(Double fromValue, Double toValue){
		if(fromValue == 0){
			return Double.NaN;
		}
		Double dif = new Float((Math.abs(fromValue.floatValue() - toValue.floatValue()) / fromValue.floatValue())*100.0f).doubleValue();
		return dif;
	}
	/**
	 * Signed percentage change from fromValue to toValue, so a fall comes out negative. An
	 * infinite or NaN argument returns ZERO before any BigDecimal is built, because new
	 * BigDecimal(double) throws NumberFormatException for those values.
	 */
	public static BigDecimal calculatePercentageRiseFromValueB(Double fromValue, Double toValue){

		if(Double.isInfinite(fromValue) || Double.isNaN(fromValue) || Double.isInfinite(toValue) || Double.isNaN(toValue)){
			return BigDecimal.ZERO;
		}

		// The difference uses each double's exact binary value, while the divisor is rounded to 16
		// significant digits. The quotient is cut to 5 places HALF_EVEN before the times-100, so
		// the result keeps scale 5. From 200 to 250 gives 50 / 200 = 0.25000, then 25.00000. A
		// zero fromValue makes divide throw ArithmeticException.
		BigDecimal diff = new BigDecimal(toValue).subtract(new BigDecimal(fromValue));
		BigDecimal denom = new BigDecimal(fromValue, MathContext.DECIMAL64);
		BigDecimal rate = diff.divide(denom, 5, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100));
		return rate;
	}

	/**
	 * Formats a total held in hundredths as a two-place currency string for the en-NG locale, then
	 * removes the currency text taken from that locale's Country record.
	 */
	public static String formatToFinanceStandard(Long total){
		    Locale loc = new Locale("en", "NG");
		    Country c = CommonLocaleUtil.getLocalDetails(loc);
		    // ctag is passed to replaceAll as a regular expression, so the removal works only
		    // where it matches the currency text that NumberFormat puts in the output.
		    String ctag = c.getCurrency();
        	
            NumberFormat ff =	NumberFormat.getCurrencyInstance(loc);        
            
            // A null total gives the fixed string "0.00", but only after the locale lookup above
            // has already run.
            if(total == null){
        		return "0.00";
        	}
        	
        	// total is in hundredths. For example, 12345 becomes 123.45, which setScale(2, HALF_UP)
        	// keeps as 123.45 before formatting.
        	BigDecimal dec = new BigDecimal(total.longValue()).divide(new BigDecimal(100) ,89, RoundingMode.HALF_UP);
        	if(total >= 0){
        	   return ff.format(dec.setScale(2, RoundingMode.HALF_UP).doubleValue()).replaceAll(ctag, "");
            }
        	// Negative totals are formatted from their absolute value and wrapped in parentheses.
        	// For example, -12345 shows 123.45 formatted inside "(" and ")".
        	return "(" + ff.format(Math.abs(dec.setScale(2, RoundingMode.HALF_UP).doubleValue())).replaceAll(ctag, "") + ")";
    	
        }

	/**
	 * Computes n! as a double product, so a result is exact only while it can be held as a double,
	 * and it becomes Infinity beyond 170!. Zero and any negative n give 1, because the loop body
	 * never runs for them.
	 */
	public static double nFactorial(int n){
		if(n == 0){
			return 1;
		}

		double val = 1;
		for (int i = 1; i <= n; i++) {
			val = val * i;
		}

		return val;
	}

	/**
	 * Counts the k-element choices from n using three factorials, so C(5, 2) = 120 / (2 * 6) = 10.
	 * For large n, nFactorial loses precision or reaches Infinity before the division happens.
	 */
	public static double combination(int n, int k) {
        return nFactorial(n)/(nFactorial(k)*nFactorial(n-k));
    }

    /**
     * a nPr r = n!/(n-r)!
     * @param n
     * @param k
     * @return
     */
    public static double permutation(int n, int k) {
        // For example, permutation(10, 4) = 3628800 / 720 = 5040.
        return (nFactorial(n)) /(nFactorial(n-k));
    }
    /**
     * Absolute percentage difference between pval and divider, relative to divider, worked in
     * float. A zero divider returns NaN. For example, divider 1000 and pval 10 give 990 / 1000 *
     * 100 = 99.0.
     */
    public static Double calculatePercentFromValue(Float divider, Float pval){
    	if(divider == 0){
    		return Double.NaN;
    	}
		Double dif = new Float((Math.abs(divider.floatValue() - pval.floatValue()) / divider.floatValue())*100.0f).doubleValue();
		return dif;
    }


    
	/**
	 * Returns the level monthly payment on a loan as a negative number. The rate is annual and in
	 * percent, and the term is given in years, which the first line turns into months.
	 */
	public static double computePayment(double loanAmt, double rate, int numPeriods){
        numPeriods = 12 * numPeriods;
        
	    double I;
		
		double denominator;
		// Rates of 0.01 or below are treated as interest-free, so the loan is split evenly over
		// the months. Above that, the divisor is the annuity factor (1 - (1 + I)^-n) / I. A loan
		// of 1200 over 1 year gives -100 at rate 0. At 12 percent, I = 0.01, the factor is about
		// 11.2551, and the payment is about -106.62.
		if (rate > 0.01) {
			 //Monthly rate from the annual interest rate
			 I = (rate / 100.0) / 12.0;
			 double partial1 = Math.pow((1 + I), (0 - numPeriods));
			 denominator = (1.0 - partial1) / I;
		} else {
		   denominator = numPeriods;
		}
		 
		 double answer = (-1 * loanAmt / denominator);
		return answer;
	}
    
    public static void maind(String[] args) {
	   	   try {
	   		 System.out.println(convertStringToLong("20000.40"));
	   		 DecimalFormat twoDForm = new DecimalFormat("###,###.##");
	   		 System.out.println(twoDForm.format(12434.34));
	   		 System.out.println(twoDForm.parse("12,434.34"));
			  System.out.println(decreaseByPercent(1000L, 10.0d));
			  System.out.println(calculatePercentFromValue(1000.0f, 10.0f));
			  System.out.println(calculateXPercentageOfValue(0.0f, 120000L));
			  System.out.println(calculateXPercentageOfValue(10.f, 120000L));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	 	 
    }
	
    /**
     * Splits the total special discount across the items in proportion to each item's value.
     * @param totalSpecialDiscount
     * @param batchItemSalesMap
     * @return
     */
    public static Map<Long, BigDecimal> sortOutDiscount(Long totalSpecialDiscount, Map<Long, Long> batchItemSalesMap){
    	
    	Map<Long, BigDecimal> discountsList = new HashMap<Long, BigDecimal>();
    	
    	 // The first pass sums the item values, so that each share is taken against the map's own
    	 // total. An empty map returns an empty result. A non-empty map whose values sum to zero
    	 // makes the divide below throw ArithmeticException.
    	 Set<Long> batchItemSales = batchItemSalesMap.keySet();
    	 Long totalUnitValue = 0L;
    	 for (Long itemKey : batchItemSales) {
        	 Long unitValue = batchItemSalesMap.get(itemKey);
        	 totalUnitValue = totalUnitValue + unitValue;
         }
    	 
    	for (Long itemKey : batchItemSales) {
    		Long unitValue = batchItemSalesMap.get(itemKey);
    		// Each share is cut to 5 places HALF_EVEN before it is multiplied by the discount, and
    		// only that product is rounded to cents, so the parts can differ slightly from the
    		// total. With 450000, 450000 and 380000 and a discount of 80000, the shares 0.35156,
    		// 0.35156 and 0.29688 give 28124.80, 28124.80 and 23750.40.
    		BigDecimal percent = new BigDecimal(unitValue).divide(new BigDecimal(totalUnitValue), 5, RoundingMode.HALF_EVEN)
    				                           .multiply(BigDecimal.valueOf(100L));
    		
    		BigDecimal discountPortionForItem = percent.divide(BigDecimal.valueOf(100L), 5, RoundingMode.HALF_EVEN)
    				.multiply(BigDecimal.valueOf(totalSpecialDiscount));
    		BigDecimal tdisc = discountPortionForItem.setScale(2, RoundingMode.HALF_UP);
    		discountsList.put(itemKey, tdisc);
    	}
    	
		  return discountsList;
	}
    
    /**
     * round to 2 decimal places
     * @param cash
     * @return
     */
    public static Long doubleCashToLongCash(Double cash){
    	// "#.##" keeps up to two places HALF_EVEN, then the cast drops the fraction: 12.5 gives 12.
    	DecimalFormat twoDForm = new DecimalFormat("#.##");
        String cashStr = twoDForm.format(cash);
        return (long) Double.parseDouble(cashStr);
    }
    
    public static void mainx(String[] args) {
    	
    	  StringBuilder b = new StringBuilder();
    	  
    	  System.out.println(Math.log(12d));
    	  for (int i = 0; i < 40; i++) {
			int plot = 37 + i + 11 * (int)Math.log(i + 1);
    		b.append(i).append(",").append(plot).append("\n");
		  }
    	  
    	  System.out.println(calculateXPercentageOfValue(20f, 10L));
    	  System.out.println(calculateXPercentageOfYAsInt(20d, 10d));
    	  System.out.println(calculateIncludedPercent(new BigDecimal(165000), new BigDecimal(5.0)));
    	  System.out.println( "2: " + calculateIncludedPercent(165000L, 5.f));
    	  System.out.println("XX; " + calculatePercentageDiscountValueFromSum(5.0f, 10000L));
    	  System.out.println("XY; " + getDiscountOfValue(5.0f, 10000L));
    	  System.out.println("XYZ; " + calculatePercentFromValue(10000L, 5L));
    	  System.out.println("Test: " + new BigDecimal(24999.99999999).multiply(BigDecimal.valueOf(100)).setScale(1, RoundingMode.UP));
    	  
    	  Map<Long, Long> mapOfPrices = new HashMap<Long, Long>();
    	  mapOfPrices.put(new Long(12l), 2500000L);
    	  mapOfPrices.put(new Long(14l), 1250000L);
    	  
    	  System.out.println("Items Map: " + mapOfPrices);
    	  Map<Long, BigDecimal> discountMap = createAutoDiscountValuesFromTotal(3750000L,500000L, mapOfPrices);
    	  System.out.println("Sort Out: " + discountMap);
    	  Set<Long> diskeys = discountMap.keySet();
    	  for (Long string : diskeys) {
		    	BigDecimal disc = discountMap.get(string);
		    	BigDecimal unitDiscountBig = disc.divide(new BigDecimal(12), 0, RoundingMode.UP);
		    	
		    	System.out.println("Item a " + disc);
		    	System.out.println("Item b " + unitDiscountBig);
		  }
    	  
    	  DecimalFormat twoDForm = new DecimalFormat("#.###");
    	  System.out.println(twoDForm.format( calculatePercentageRiseFromValueB(-0.083d, -0.086d)));
    	  System.out.println("Change: " + calculatePercentageRiseFromValueB(0d, Double.NEGATIVE_INFINITY).doubleValue());
    	  System.out.println(permutation(10, 4));
    	  System.out.println(nFactorial(10));
    	  System.out.println("Double: " + calculateXPercentageOfY(65d, 10d));
    }

    /**
     * Prints the 12-digit rounding of 1.382, then the absolute change from 120 to 120, which is
     * 0.0.
     */
    public static void main(String[] args) {
		Double v = 1.382;
		BigDecimal db = new BigDecimal(v + "", new MathContext(12, RoundingMode.HALF_EVEN));
		System.out.println(db.doubleValue());

		Long discount = 120L;
		Long normalPrice = 120L;
		System.out.println(calculatePercentageRiseFromValue(normalPrice, discount));
	}

	public static void mainvcb(String[] args) {
		System.out.println("10% of "+ CommonDataUtils.formatToOrdinaryViewable(1000000l));

		System.out.println(CommonDataUtils.formatToOrdinaryViewable(calculateXPercentageOfValueY(10d, 1000000d)));

		long costPrice = 2l * 100000;

		float markup = 100f;

		float vat = 5f;

		System.out.println(calculateSellPriceFromAverageMarkup(costPrice, markup));

		long sellprice = calculateSellPriceFromAverageMarkup(costPrice, markup);

		System.out.println(CommonDataUtils.formatToOrdinaryViewable(costPrice));
		System.out.println(CommonDataUtils.formatToOrdinaryViewable(sellprice));

		long vatamt = calculateExcludedPercentValue(sellprice, vat);
		System.out.println(CommonDataUtils.formatToOrdinaryViewable(vatamt));
		long vatplusamount = sellprice + vatamt;
		System.out.println(CommonDataUtils.formatToOrdinaryViewable(vatplusamount));

		System.out.println(roundUpPriceFigureMore2(400, 1000));
		System.out.println(roundUpPriceFigureMore2(1400, 1000));

		System.out.println(CommonDataUtils.formatToOrdinaryViewable(roundUpPriceFigureMore2(400, 1000)));


	}

	/**
	 * Divides by 1000, rounding away from zero, and returns the count of thousands rather than a
	 * rounded amount. For example, 1400 gives 2 and 1000 gives 1.
	 */
	public static long roundUpPriceFigureMore(long amount) {
		BigDecimal bd = new BigDecimal(amount);
		return bd.divide(new BigDecimal(1000), RoundingMode.UP).longValue();
	}

	/**
	 * Raises amount to the next multiple of denom unless it is already one. With denom 1000, 400
	 * gives 1000, 1400 gives 2000, and 2000 stays 2000. A zero denom makes the % throw
	 * ArithmeticException.
	 */
	public static long roundUpPriceFigureMore2(long amount, long denom) {
		long roundedPath = amount % denom;
		if(roundedPath == 0){
			return amount;
		}
		if (roundedPath < denom) {
			return amount - roundedPath + denom;
		}
		 return amount;
	}

	/**
	 * Applies the markup to the cost first, then adds the VAT percentage of the marked-up price. A
	 * cost of 200000 with markup 100 and VAT 5 gives 400000 plus 20000, which is 420000.
	 */
	public static long calculateSellPriceFromCostAndVAT(long costPrice, float markup, float vat){
		long sellprice = calculateSellPriceFromAverageMarkup((costPrice), markup);
		long vatamt = calculateExcludedPercentValue((sellprice), vat);
		long vatplusamount = sellprice + vatamt;
		return vatplusamount ;
	}
    
    public static void maindfg(String[] args) {
	  
	  long value = 2682089609l;
	  System.out.println(CommonMathsUtil.calculateExcludedPercentValue(BigDecimal.valueOf(2500000l), BigDecimal.valueOf(5.0)));
	  	System.out.println(formatToFinanceStandard(value));
	  	System.out.println(convertStringToLong("12,000.00"));
	  	System.out.println(calculateXPercentageOfValueNegative(10f, 7000l));
	  
	  System.out.println(getWhatPercentageOfYisX3(11l, 1l));
	  System.out.println("5000l: " + calculateXPercentageOfValueNegative2(getWhatPercentageOfYisX3(11000l, 1200l), 5000l));
	  System.out.println("6000l: " + calculateXPercentageOfValueNegative2(getWhatPercentageOfYisX3(11000l, 1200l), 6000l));
	  System.out.println(calculateXPercentageOfValueNegative2(getWhatPercentageOfYisX3(11000l, 1200l), 6000l)
			  .add(calculateXPercentageOfValueNegative2(getWhatPercentageOfYisX3(11000l, 1200l), 5000l)));
	}

    /**
     * Double ratio of x to y as a percentage, so 1 of 4 gives 25.0. A zero y yields an infinity
     * from double division, or NaN when x is also zero.
     */
    public static double getWhatPercentageOfYisX2(long y, long x){
    	return  (x/(double)y) * 100d;
    }
   /**
    * Same ratio, narrowed to float after the double arithmetic.
    */
   public static float getWhatPercentageOfYisX(long y, long x){
    	return  (float)((x/(double)y) * 100d);
    }
    /**
     * Keeps the quotient to 100 decimal places, rounded UP, before multiplying by 100, so the long
     * tail survives later scaling. Both intermediate values are also printed. For example, 1 of 11
     * gives 0.0909..., then 9.09.... A zero y makes divide throw ArithmeticException.
     */
    public static BigDecimal getWhatPercentageOfYisX3(long y, long x){
    	BigDecimal xd = new BigDecimal(x);
    	xd = xd.divide(new BigDecimal(y), 100, RoundingMode.UP);
    	System.out.println(xd);
    	xd = xd.multiply(new BigDecimal(100));
    	System.out.println(xd);
    	return xd;
     }
    /**
     * Takes xd percent of value and rounds the result HALF_UP to a whole number. The divide by 100
     * needs no scale, because that quotient always terminates. For example, 12.5 percent of 5000
     * gives 625.
     */
    public static BigDecimal calculateXPercentageOfValueNegative2(BigDecimal xd, Long value) {
    	xd = xd.divide(new BigDecimal(100));
    	xd = xd.multiply(new BigDecimal(value.longValue()));
    	return xd.setScale(0, RoundingMode.HALF_UP);
    }
    
    /**
     * value2 is rounded to 16 significant digits before the exact product, and intValue drops the
     * fraction toward zero, so 7 times 1.5 gives 10.
     */
    public static int multiply(int value1, double value2){
	    
	    BigDecimal valuePlan = new BigDecimal(value1);
	    BigDecimal value2Plan = new BigDecimal(value2, MathContext.DECIMAL64);
	    
	    return valuePlan.multiply(value2Plan).intValue();    
 	}
    /**
     * Converts the double through its decimal string, so 0.1 enters as exactly 0.1 rather than its
     * binary expansion, and the product is then truncated. For example, 250 times 1.2 gives 300,
     * and 3 times 0.1 gives 0.3, which becomes 0.
     */
    public static Long multiply(Long v1, Double v2){
 		BigDecimal b1 = new BigDecimal(v2.toString());
 		return b1.multiply(BigDecimal.valueOf(v1.longValue())).longValue(); 		
 	}
 	/**
 	 * Same decimal-string product, but returned as a double with its fraction kept.
 	 */
 	public static Double multiplyAsDouble(Long v1, Double v2){
 		BigDecimal b1 = new BigDecimal(v2.toString());
 		return b1.multiply(BigDecimal.valueOf(v1.longValue())).doubleValue();
 	}
 	
 	/**
 	 * Multiplies the decimal strings of both doubles, so 0.1 times 3.0 gives 0.3 rather than the
 	 * 0.30000000000000004 that plain double arithmetic gives.
 	 */
 	public static Double multiply(Double v1, Double v2){
 		BigDecimal b1 = new BigDecimal(v1.toString());
 		BigDecimal b2 = new BigDecimal(v2.toString());
 		return b1.multiply(b2).doubleValue();
 	}
 	
 	public static Double multiply2(Integer v1, Double v2){
 		BigDecimal b1 = new BigDecimal(v1.toString());
 		BigDecimal b2 = new BigDecimal(v2.toString());
 		return b1.multiply(b2).doubleValue();
 	}

 	/**
 	 * Divides to 2 places HALF_UP, and a zero divisor returns 0.0 instead of throwing. For
 	 * example, 10 divided by 3.0 gives 3.33.
 	 */
 	public static Double divide(Long v1, Double v2){
 		if(v2 == 0){
 			return 0.0;
 		}
 		BigDecimal b1 = new BigDecimal(v1.toString());
 		BigDecimal b2 = new BigDecimal(v2.toString());
 		return b1.divide(b2, 2, RoundingMode.HALF_UP).doubleValue();
 	}
 	
 	public static Double divide(Double v1, Double v2){
 		if(v2 == 0){
 			return 0.0;
 		}
 		BigDecimal b1 = new BigDecimal(v1.toString());
 		BigDecimal b2 = new BigDecimal(v2.toString());
 		return b1.divide(b2, 2, RoundingMode.HALF_UP).doubleValue();
 	}
 	
 	/**
 	 * Same as the two-place divide, but the number of places is given by pre. A negative pre
 	 * rounds to tens, hundreds and so on.
 	 */
 	public static Double divide(Double v1, Double v2, int pre){
 		if(v2 == 0){
 			return 0.0;
 		}
 		BigDecimal b1 = new BigDecimal(v1.toString());
 		BigDecimal b2 = new BigDecimal(v2.toString());
 		return b1.divide(b2, pre, RoundingMode.HALF_UP).doubleValue();
 	}
 	
 	/**
 	 * Divides to 2 places HALF_UP and then truncates, so 10 divided by 4.0 gives 2.50 and then 2.
 	 * A zero divisor returns 0.
 	 */
 	public static Long divideAsLong(Long v1, Double v2){
 		if(v2 == 0){
 			return 0L;
 		}
 		BigDecimal b1 = new BigDecimal(v1.toString());
 		BigDecimal b2 = new BigDecimal(v2.toString());
 		return b1.divide(b2, 2, RoundingMode.HALF_UP).longValue();
 	}
 	
 	/**
 	 * Returns y raised by x percent, where x is first rounded to 16 significant digits. The divide
 	 * by 100 always terminates, and longValue then truncates. For example, x = 7.5 and y = 1000
 	 * give 107.5 * 1000 / 100 = 1075.
 	 */
 	public static Long XPercentOfYPlusY(double x, long y){
		// y + (x/100) * y
		BigDecimal yd = new BigDecimal(y);
		BigDecimal xd = new BigDecimal(x, MathContext.DECIMAL64);
	    BigDecimal V100 = new BigDecimal(100);
	    BigDecimal V = V100.add(xd).multiply(yd).divide(V100);
	    
		return V.longValue();
	}

	 /**
	  * Returns the base amount when v already includes x percent. x enters as its exact binary
	  * value, so a percentage that binary cannot hold exactly carries a long tail into the
	  * divisor.
	  */
	 public static Long WhatIsXPercentOfWhenValueIsV(double x, long v){
		 // 100 * v / (100 + x)
		 BigDecimal vd = new BigDecimal(v);
		 BigDecimal xd = new BigDecimal(x);
	     BigDecimal V100= new BigDecimal(100);
	     BigDecimal V100_plusx =  V100.add(xd);
	     // The quotient is truncated to whole units. For example, x = 25 and v = 1250 give 125000
	     // / 125 = 1000, and x = 5 and v = 100 give 95.238..., which becomes 95.
	     BigDecimal yd = V100.multiply(vd).divide(V100_plusx, 0, RoundingMode.DOWN);
		 return yd.longValue();
	}

	/**
	 * Formats n with the default locale's number format and exactly two fraction digits, rounding
	 * toward negative infinity. For example, 2.999 gives 2.99 and -2.991 gives -3.00.
	 */
	public static String format(Number n) {
	    NumberFormat format = DecimalFormat.getInstance();
	    format.setRoundingMode(RoundingMode.FLOOR);
	    format.setMinimumFractionDigits(2);
	    format.setMaximumFractionDigits(2);
	    return format.format(n);
	}
    
	public static void main1(String[] args) {

		//Save 0% now
	    float rate = (float)(0);
	    Long value = new Long(10000);
	    
	    double v = 0.5d;
	    System.out.println("v=" + v);
	    System.out.println("Round: " + Math.round(v));
	    
	    System.out.println(calculateXPercentageOfValue(rate, value));
	    
	    double num1 = 10d;
	    double num2 = 200d;
	    
	    System.out.println("(Math.log10(num1): " + Math.log(num1));
	    System.out.println("(Math.log10(num2): " + Math.log(num2));
	    
	    Map<Long, Long> rawData = new HashMap<Long, Long>();
	    
	    rawData.put(1L, 2000L);
	    rawData.put(2L, 4000L);
	    rawData.put(3L, 5500L);
	    
	    System.out.println(allocateWithinPercentageApprox(rawData));
	    
	    Double d = 45d;
	    
	    System.out.println(formatDecimalsIntoCurrency(d));
	    System.out.println(calculateXPercentageOfValueY(new Double(25), new Double(2000.0)));
	    System.out.println("Double: " + calculateXPercentageOfYAsInt(65d, 10d));
	    System.out.println(calculatePercentageRiseFromValue(20L, 10L));
	    
	    System.out.println(CommonMathsUtil.calculateIncludedPercent(15000L, 5.0));
	    System.out.println(15000L - CommonMathsUtil.calculateIncludedPercent(15000L, 5.0).longValue());
	    System.out.println("calculatePercentageRiseFromValue: " + calculatePercentageRiseFromValue(12000L , 12000L));
	}
	
	public static void mainddd(String[] args) {
		Long pc = 10L;
		Long price = 15000L;
		System.out.println(calculatePercentageDiscountValueFromSum(pc.floatValue(), price));
		System.out.println("a9001e581b524838916be1ee80700afd".length());
		
		Map<String, Double> rawData = new HashMap<String, Double>();

		rawData.put("A", 4.0);
	    rawData.put("B", 6.0);
	    rawData.put("C", 10.0);
	    
	    System.out.println(allocateWithinPercentage(rawData));
		Integer gaVal = 0;
		Integer gbVal = 31;
		Integer gcVal = 30;
		Integer gdVal = 40;
		Integer geVal = 2;
		Integer gfVal = 4;
		Integer ggVal = 5;

	    boolean case2 = false;
	    case2 = ((gaVal == 1) && (gbVal >= 0 || gcVal >= 0 || gdVal >= 0 || geVal >= 0 || gfVal >= 0 || ggVal >= 0));
	   
		System.out.println("Combined Cases: " + case2);
	    
	    float rate = (float)(5);
	    Long value = new Long(10000);
	    System.out.println(calculateXPercentageOfValue(rate, value));
	    
	    
	    Map<Long, Long> pricesMap = new HashMap<Long, Long>();
	    pricesMap.put(new Long(1l), 450000L);
	    pricesMap.put(new Long(2l), 450000L);
	    pricesMap.put(new Long(3l), 380000L);
	    
	    
	    Long totalDiscount = new Long(80000l);
	    
	    System.out.println(allocateWithinPercentageApprox(pricesMap));
	    Map<Long, BigDecimal> computedMap = sortOutDiscount(totalDiscount, pricesMap);
	    new ArrayList<BigDecimal>(computedMap.values());
	    Double computedTotal = 0d;
	    Set<Long> diskeys = computedMap.keySet();
	    Map<Long, BigDecimal> unitcomputedMap = new HashMap<Long, BigDecimal>();
	    Map<Long, BigDecimal> totalcomputedMap = new HashMap<Long, BigDecimal>();
	    for (Long string : diskeys) {
	    	BigDecimal totalDiscountB = computedMap.get(string);
	    	computedTotal = computedTotal + totalDiscountB.doubleValue();
	    	
	    	BigDecimal unitDiscountBig = totalDiscountB.divide(new BigDecimal(1), 2, RoundingMode.HALF_UP);
	    	
	    	unitcomputedMap.put(string, unitDiscountBig);
	    	
	    	BigDecimal toBal = unitDiscountBig.multiply(new BigDecimal(1))
	    				.setScale(2, RoundingMode.HALF_UP);
	    	totalcomputedMap.put(string, toBal);
	    	
	    	BigDecimal point = unitDiscountBig.remainder(BigDecimal.ONE);
	    	if(point.doubleValue() >= 0.5d){
	    		
	    		System.out.println("> " + unitDiscountBig.setScale(0, RoundingMode.UP));
		    }else{
		    	System.out.println("> " + unitDiscountBig.setScale(0, RoundingMode.DOWN));
		    }
	    	
		 }
	    
	    System.out.println("Provided Discount: " + totalDiscount);
	    System.out.println("Computed Discount: " + computedTotal.longValue());
	    System.out.println(computedMap);
	    System.out.println(unitcomputedMap);
	    System.out.println(totalcomputedMap);
	    
	    System.out.println(CommonDataUtils.formatToOrdinaryViewable(Long.valueOf(computedTotal.longValue())));
	}
	
	/**
	 * Pairs keys[i] with values[i]. Arrays of different lengths give null rather than a partial
	 * map, and a repeated key keeps the value from its last position.
	 */
	public static Map<String, ?> convertToMap(String[] keys, Object[] values){
		if(keys.length != values.length){
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		
		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			Object value = values[i];
			map.put(key, value);
		}
		return map;
	}
	
	/**
	 * Turns each raw value into its unrounded percentage of the sum. A zero sum, which includes an
	 * empty map, maps every key to 0. For example, 4, 6 and 10 sum to 20, so the rate is 5 and the
	 * shares are 20, 30 and 50.
	 */
	public static Map<String, Double> allocateWithinPercentage(Map<String, Double> rawData) {
		
		Collection<Double> values = rawData.values();
		Double totalValue = 0.0;
		
		for (Double double1 : values) {
			totalValue = totalValue + double1;
		}
		//Each value is a percentage of the total
		
		Map<String, Double> percentTranslates = new HashMap<String, Double>();
		Set<String> keys = rawData.keySet();
		 
		 
		if(totalValue == 0){
			for (String string : keys) {
				percentTranslates.put(string, 0d);
			}
			return percentTranslates;	
		}
		Double multiplyRate = 100.0 / totalValue;
		for (String string : keys) {
			Double rawValue = rawData.get(string);
			Double translateValue = rawValue * multiplyRate;
			percentTranslates.put(string, translateValue);
		}
		
		return percentTranslates;
	}
	
	/**
	 * String-keyed variant of allocateWithinPercentageApprox. Each share is rounded HALF_UP to two
	 * places from the double's exact binary value, so the rounded shares need not add up to
	 * exactly 100.
	 */
	public static Map<String, Double> allocateWithinPercentageApproxWithStrId(Map<String, Long> rawData) {
		
		Collection<Long> values = rawData.values();
		Double totalValue = 0.0;
		
		for (Long double1 : values) {
			totalValue = totalValue + double1;
		}
		//Each value is a percentage of the total
		
		Map<String, Double> percentTranslates = new HashMap<String, Double>();
		Set<String> keys = rawData.keySet();
		 
		 
		if(totalValue == 0){
			for (String string : keys) {
				percentTranslates.put(string, 0d);
			}
			return percentTranslates;	
		}
		Double multiplyRate = 100.0 / totalValue;
		for (String string : keys) {
			Long rawValue = rawData.get(string);
			Double translateValue = rawValue * multiplyRate;
			
			BigDecimal bg = new BigDecimal(translateValue.doubleValue());
			bg = bg.setScale(2, RoundingMode.HALF_UP);
			
			percentTranslates.put(string, bg.doubleValue());
		}
		
		return percentTranslates;
	}
	
	/**
	 * Gives each key's percentage share, rounded HALF_UP to two places. With 2000, 4000 and 5500
	 * the sum is 11500, so the shares are 17.39, 34.78 and 47.83. A zero sum maps every key to 0.
	 */
	public static Map<Long, Double> allocateWithinPercentageApprox(Map<Long, Long> rawData) {
		
		Collection<Long> values = rawData.values();
		Double totalValue = 0.0;
		
		for (Long double1 : values) {
			totalValue = totalValue + double1;
		}
		//Each value is a percentage of the total
		 Map<Long, Double> percentTranslates = new HashMap<Long, Double>();
		 Set<Long> keys = rawData.keySet();
		 
		if(totalValue == 0){
			 for (Long string : keys) {
				  percentTranslates.put(string, 0d);
		     }
			return percentTranslates;
		}
		
		 
		 Double multiplyRate = 100.0 / totalValue;
		 for (Long string : keys) {
			Long rawValue = rawData.get(string);
			Double translateValue = rawValue * multiplyRate;
			
			BigDecimal bg = new BigDecimal(translateValue.doubleValue());
			bg = bg.setScale(2, RoundingMode.HALF_UP);
			
			percentTranslates.put(string, bg.doubleValue());
		 }		
		return percentTranslates;
	}
	
	/**
	 * Keys whose raw value is below the mean are merged into one OTHERS entry that holds the sum
	 * of their rounded shares. An empty map returns an empty result. For example, with A = 10, B =
	 * 20, C = 60 and D = 10 the mean is 25, so C keeps 60.0 and A, B and D together give OTHERS
	 * 40.0.
	 */
	public static Map<String, Double> allocateWithinPercentageApproxWithAvg(Map<String, Long> rawData, boolean moneys) {
		
		Collection<Long> values = rawData.values();
		Double totalValue = 0.0;
		
		for (Long double1 : values) {
			totalValue = totalValue + double1;
		}
		
		Map<String, Double> percentTranslates = new HashMap<String, Double>();
		
		if(values.isEmpty()){
			return percentTranslates;
		}
		//Each value is a percentage of the total; values below the average are summed under OTHERS
		
		Set<String> keys = rawData.keySet();
		 
		if(totalValue == 0){
			for (String string : keys) {
				percentTranslates.put(string, 0d);
			}
			return percentTranslates;	
		}
		Double multiplyRate = 100.0 / totalValue;
		
		Double avg = totalValue / new Double(values.size());
		
		for (String string : keys) {
			Long rawValue = rawData.get(string);
			Double translateValue = rawValue * multiplyRate;
			
			BigDecimal bg = new BigDecimal(translateValue.doubleValue());
			bg = bg.setScale(2, RoundingMode.HALF_UP);
			 
			// The test is against the raw mean, not the percentage, so a value exactly at the mean
			// keeps its own key. OTHERS is summed as doubles in the map's iteration order.
			if(rawValue >= avg){
				percentTranslates.put(string, bg.doubleValue());
			}else{
			   Double others = percentTranslates.get("OTHERS");
			   if(others == null){
			      percentTranslates.put("OTHERS", bg.doubleValue());
			   }else{
				  percentTranslates.put("OTHERS", bg.doubleValue() + others);
			   }			   
			}
		}
		
		return percentTranslates;
	}
	
	/**
	 * Double-valued copy of allocateWithinPercentageApproxWithAvg. Here each share is rounded from
	 * the double's shortest decimal string rather than its exact binary value, so the rounding
	 * follows the printed digits.
	 */
	public static Map<String, Double> allocateWithinPercentageApproxWithAvgDouble(Map<String, Double> rawData, boolean moneys) {
		
		Collection<Double> values = rawData.values();
		Double totalValue = 0.0;
		
		for (Double double1 : values) {
			totalValue = totalValue + double1;
		}
		
		Map<String, Double> percentTranslates = new HashMap<String, Double>();
		
		if(values.isEmpty()){
			return percentTranslates;
		}
		//Each value is a percentage of the total; values below the average are summed under OTHERS
		
		Set<String> keys = rawData.keySet();
		 
		if(totalValue == 0){
			for (String string : keys) {
				percentTranslates.put(string, 0d);
			}
			return percentTranslates;	
		}
		Double multiplyRate = 100.0 / totalValue;
		
		Double avg = totalValue / new Double(values.size());
		
		for (String string : keys) {
			Double rawValue = rawData.get(string);
			Double translateValue = rawValue * multiplyRate;
			
			BigDecimal bg = new BigDecimal(translateValue.toString());
			bg = bg.setScale(2, RoundingMode.HALF_UP);
			 
			if(rawValue >= avg){
				percentTranslates.put(string, bg.doubleValue());
			}else{
			   Double others = percentTranslates.get("OTHERS");
			   if(others == null){
			      percentTranslates.put("OTHERS", bg.doubleValue());
			   }else{
				  percentTranslates.put("OTHERS", bg.doubleValue() + others);
			   }			   
			}
		}
		
		return percentTranslates;
	}
	
	/**
	 * Splits the total special discount across the items in proportion to each item's share of the total sales.
	 * @param totalSalesWithout
	 * @param totalSpecialDiscount
	 * @param batchItemSalesMap
	 * @return
	 */
	public static Map<Long, BigDecimal> createAutoDiscountValuesFromTotal(Long totalSalesWithout, 
			Long totalSpecialDiscount, Map<Long, Long> batchItemSalesMap){
		
		Map<Long, BigDecimal> discountsList = new HashMap<Long, BigDecimal>();
		
		 // Each portion is value * discount / totalSalesWithout, with the multiplication done
		 // before the division so that only one rounding, to 2 places HALF_UP, happens. A zero
		 // totalSalesWithout makes divide throw ArithmeticException.
		 Set<Long> batchItemSales = batchItemSalesMap.keySet();
		 long totalAllocatedDiscount = 0l;
		 for (Long itemKey : batchItemSales) {
        	 Long long1 = batchItemSalesMap.get(itemKey);
        	 // Shares are taken against totalSalesWithout, not the map's sum, at two places. For
        	 // example, with 3750000 and 500000, 2500000 gives 333333.33, and 1250000 gives
        	 // 166666.67. The totals are only printed.
        	 BigDecimal percent = new BigDecimal(long1).divide(new BigDecimal(totalSalesWithout), 2, RoundingMode.HALF_UP)
        			 .multiply(BigDecimal.valueOf(100L));
        	 System.out.println("Percent: " + percent);
        	 BigDecimal d1Big = new BigDecimal(long1).multiply(BigDecimal.valueOf(totalSpecialDiscount))
        	 .divide(new BigDecimal(totalSalesWithout), 2, RoundingMode.HALF_UP);
        	 discountsList.put(itemKey, d1Big);
        	 // The running total adds only whole units from longValue, so 333333.33 and 166666.67
        	 // count as 333333 and 166666.
        	 totalAllocatedDiscount = totalAllocatedDiscount + d1Big.longValue();
         }
		 
		 System.out.println("Total Allocated: " + totalAllocatedDiscount);
		 System.out.println("Actual Allocated: " + totalSpecialDiscount);
	
		return discountsList;
	}
	
	/**
	 * take the final Amount plus Vat portion and calculate the withouvat amount
	 * 2500*100/(100+VATrate) 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static Long calculateAmountWhenPercentIncluded(Long amountWithVat, Double vatPercent){
		
		// x = AMOUNT * 100 / (P + 100)
		BigDecimal A = new BigDecimal(amountWithVat);
		BigDecimal A100 = A.multiply(new BigDecimal(100));
		// The percent enters from its decimal string, so 7.5 is exact. The quotient is truncated
		// to whole units: 1000 with 7.5 gives 100000 / 107.5 = 930.23, then 930, and 10500 with 5
		// gives 10000. A percent of -100 makes divide throw ArithmeticException.
		BigDecimal P_PLUS_100 = new BigDecimal(vatPercent.toString()).add(new BigDecimal(100));
		Long newAmount =  A100.divide(P_PLUS_100, 0, RoundingMode.DOWN).longValue();
		
		return newAmount;
	}
	
	/**
	 * take the final Amount plus Vat portion and calculate the withouvat amount
	 * 2500*100/(100+VATrate) 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static Long calculateAmountWhenPercentIncluded(Long amountWithVat, Float vatPercent){
		
		// x = AMOUNT * 100 / (P + 100)
		BigDecimal A = new BigDecimal(amountWithVat);
		BigDecimal A100 = A.multiply(new BigDecimal(100));
		// Float.toString gives the float's shortest decimal form, so 7.5f also enters here as
		// exactly 7.5.
		BigDecimal P_PLUS_100 = new BigDecimal(vatPercent.toString()).add(new BigDecimal(100));
		Long newAmount =  A100.divide(P_PLUS_100, 0, RoundingMode.DOWN).longValue();
		
		return newAmount;
	}

	public static Long increaseByPercent(Long amount, Double percent){
		// percent / 100 is applied exactly, since division by 100 always terminates. So 1000 at
		// 7.5 gives 1075, and at 2.5 gives 1025. The final longValue truncates.
		Long amtWithVat = new BigDecimal(amount).add(new BigDecimal(percent.toString(), 
				MathContext.DECIMAL64)
				.divide(new BigDecimal(100))
				.multiply(new BigDecimal(amount)))
				.longValue();
		return amtWithVat;
	}

	/**
	 * Mirror of increaseByPercent that subtracts the percentage instead, so 1000 at 10 gives 900.
	 * The fraction is truncated toward zero, so 999 at 10 gives 899.1 and then 899.
	 */
	public static Long decreaseByPercent(Long amount, Double percent){
		Long amtWithVat = new BigDecimal(amount).subtract(new BigDecimal(percent.toString(), 
				MathContext.DECIMAL64)
				.divide(new BigDecimal(100))
				.multiply(new BigDecimal(amount)))
				.longValue();
		return amtWithVat;
	}
	
	/**
	 * Returns value reduced by x percent, worked in float and then truncated. For example, 10 on
	 * 120000 gives 108000, and 0 returns value unchanged. Float keeps only a 24-bit significand,
	 * so larger amounts are rounded before the truncation.
	 */
	public static Long calculateXPercentageOfValue(float x, Long value){
		return new Float(value -  (x/100.f * value)).longValue();
	}
	
	/**
	 * Returns x percent of value in float arithmetic, truncated, so 10 of 7000 gives 700.
	 */
	public static Long calculateXPercentageOfValueNegative(float x, Long value){
		return new Float(x/100.f * value).longValue();
	}
	
/**
 * y - (y - x/100 * y) is worked in double and truncated, which gives x percent of y up to double
 * rounding. For example, 65 of 10 gives 6.5, then 6.
 */
public static Long calculateXPercentageOfY(double x, double y){
	return  new Double(y - (y -  x/100 * y)).longValue();
}


/**
 * Same expression without truncation, so 65 of 10 gives 6.5.
 */
public static Double calculateXPercentageOfYAsDouble(double x, double y){
	return  new Double(y - (y -  x/100 * y));
}


	/**
	 * Same expression narrowed to int, so 20 of 10 gives 2.
	 */
	public static Integer calculateXPercentageOfYAsInt(double x, double y){
		return  new Double(y - (y -  x/100 * y)).intValue();
	}
	
	/**
	 * Returns the p percent portion of value, as taken away by a discount:
	 * value - (value - value * p / 100)
	 * @param p
	 * @param value
	 * @return
	 */
	public static Long calculatePercentageDiscountValueFromSum(Float p, Long value){
		BigDecimal valueBig = new BigDecimal(value);
		// The fraction is exact, since division by 100 always terminates, so 12.5 on 10000 gives
		// 1250. The two subtractions leave exactly p_div_hundred_times_val, which is then
		// truncated to a long. For example, 5 on 10000 gives 500.
		BigDecimal p_div_hundred = new BigDecimal(p.toString()).divide(BigDecimal.valueOf(100));
		BigDecimal p_div_hundred_times_val = p_div_hundred.multiply(valueBig);
		BigDecimal values_p_div_hundred = valueBig.subtract(p_div_hundred_times_val);
		BigDecimal t = valueBig.subtract(values_p_div_hundred);
		return t.longValue();
 	}
	
	
	/**
	 * Float version of p percent of value, truncated, so 5 of 10000 gives 500.
	 */
	public static Long getDiscountOfValue(Float p, Long value){
      return new Float((p/100 * value)).longValue();
 	}
	
	/**
	 * Gives the signed drop from total to pval as a whole percentage of total, worked in float and
	 * truncated. For example, 10000 and 5 give 99.95, then 99. A zero total gives a float NaN or
	 * an infinity, which longValue turns into 0 or a long limit.
	 */
	public static Long calculatePercentFromValue(Long total, Long pval){
		Long dif = new Float(((total.floatValue() - pval.floatValue()) / total.floatValue())*100.0f).longValue();
		return dif;
	}

	
/**
 * The VAT portion is the gross minus the truncated base, so any rounding loss lands in the VAT.
 * For example, 1000 at 7.5 gives 1000 - 930 = 70.
 */
public static Long getVATInAmount(Long amountWithVAt, Double vatPercent){
			   return amountWithVAt - calculateAmountWhenPercentIncluded(amountWithVAt, vatPercent);
}

/**
 * Adds vatPercent percent to a net amount. The percent is cut to a fraction of 4 places HALF_UP,
 * so percentages past two decimals are rounded. For example, 7.5 becomes 0.0750 and 10000 gives
 * 10750, while 12.345 becomes 0.1235.
 */
public static Long calculateAmountWhenPercentExcluded(Long amountWithoutVAT, Double vatPercent){
	return new BigDecimal(amountWithoutVAT).add(new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64)
	.divide(new BigDecimal(100), 4, RoundingMode.HALF_UP)
	.multiply(new BigDecimal(amountWithoutVAT)))
	.longValue();
}

/**
 * Float overload of the same steps, with the percent taken from Float.toString.
 */
public static Long calculateAmountWhenPercentExcluded(Long amountWithoutVAT, Float vatPercent){
	return new BigDecimal(amountWithoutVAT).add(new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64)
	.divide(new BigDecimal(100), 4, RoundingMode.HALF_UP)
	.multiply(new BigDecimal(amountWithoutVAT)))
	.longValue();
}

/**
 * Returns xPercent of yValue, truncated, by way of calculateExcludedPercentValue, with both
 * doubles entering from their decimal strings. A zero percent returns 0 at once. For example, 25
 * of 2000.0 gives 500.
 */
public static Long calculateXPercentageOfValueY(Double xPercent, Double yValue){
	
	if(xPercent == 0.0){
		return 0l;
	}
	
	BigDecimal a = new BigDecimal(yValue.toString(), MathContext.DECIMAL64);
	BigDecimal b = new BigDecimal(xPercent.toString(), MathContext.DECIMAL64);
	
	return calculateExcludedPercentValue(a, b).longValue();
}

/**
 * Long-amount variant that truncates the result of calculateXPercentageOfValueYDecimal.
 */
public static Long calculateXPercentageOfValueY(Double xPercent, Long yValue){
	
	if(xPercent == 0.0){
		return 0l;
	}
	return calculateXPercentageOfValueYDecimal(xPercent, yValue).longValue();
}

/**
 * Exact xPercent of yValue: the percent's decimal string is divided by 100, which always
 * terminates, then multiplied by the amount. For example, 2.5 of 1000 gives 25.
 */
public static BigDecimal calculateXPercentageOfValueYDecimal(Double xPercent, Long yValue){
	
	if(xPercent == 0.0){
		return BigDecimal.ZERO;
	}
	
	BigDecimal a = new BigDecimal(yValue.toString());
	BigDecimal b = new BigDecimal(xPercent.toString(), MathContext.DECIMAL64);
	
	BigDecimal aa = b.divide(BigDecimal.valueOf(100));
	
	return aa.multiply(a);
}

/**
 * Float overload that takes the percent from its decimal string and truncates the result, so 5 of
 * 400000 gives 20000.
 */
public static Long calculateExcludedPercentValue(Long amountWithoutVAT, Float vatPercent){
	BigDecimal a = new BigDecimal(amountWithoutVAT);
	BigDecimal b = new BigDecimal(vatPercent.toString());
	
	 return calculateExcludedPercentValue(a, b).longValue();
}

/**
 * Computes vatPercent percent of amountWithoutVAT exactly, since the plain divide by 100 always
 * terminates. For example, 5.0 of 2500000 gives 125000.
 */
public static BigDecimal calculateExcludedPercentValue(BigDecimal amountWithoutVAT, BigDecimal vatPercent){
	
	BigDecimal vatDivider = vatPercent.divide(BigDecimal.valueOf(100));
	BigDecimal vat = vatDivider.multiply(amountWithoutVAT);
			
	return vat;
}

/**
 * Converts to BigDecimal and truncates the included portion from the core overload, so 15000 at
 * 5.0 gives 714.
 */
public static Long calculateIncludedPercent(Long amountWithVat, Double vatPercent){
	       BigDecimal a = new BigDecimal(amountWithVat);
	       BigDecimal b = new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64);
	     return calculateIncludedPercent(a, b).longValue();
}

public static Long calculateIncludedPercent(Long amountWithVat, Float vatPercent){
   BigDecimal a = new BigDecimal(amountWithVat);
   BigDecimal b = new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64);
 return calculateIncludedPercent(a, b).longValue();
   }

public static BigDecimal calculateIncludedPercentAsBig(Long amountWithVat, Double vatPercent){
    BigDecimal a = new BigDecimal(amountWithVat);
    BigDecimal b = new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64);
    
     return calculateIncludedPercent(a, b);
     
}

/**
 * Returns the part of a gross amount that an included vatPercent accounts for: the gross minus the
 * base A * 100 / (100 + P).
 */
public static BigDecimal calculateIncludedPercent(BigDecimal amountWithVat, BigDecimal vatPercent){
    
	BigDecimal A100 = amountWithVat.multiply(new BigDecimal(100));// A * 100
     
	BigDecimal P_PLUS_100 = vatPercent.add(new BigDecimal(100));
     
    // This divide keeps the dividend's scale, so for whole-number amounts the base is rounded
    // HALF_EVEN to whole units. For example, 15000 at 5 gives 1500000 / 105 = 14285.71, rounded to
    // 14286, which leaves 714. Likewise 165000 gives 157143 and leaves 7857.
    BigDecimal newAmount =  A100.divide(P_PLUS_100, RoundingMode.HALF_EVEN);
   
    return amountWithVat.subtract(newAmount);
	}

/**
 * Change cost price to how it should be sold with the desired profit percent added
 * @param costPrice
 * @param desiredProfit
 * @return
 */
public static Long calculateSellingPriceFromDesiredCostPriceRate(Long costPrice, Float desiredProfit){
   // Computes (p * cost + 100 * cost) / 100, where dividing by 100 always terminates and longValue
   // then truncates. For example, a cost of 1000 at 12.5 gives 1125, and 999 at 12.5 gives
   // 1123.875, then 1123.
   BigDecimal _100 = new BigDecimal("100");
   BigDecimal percentProfit = new BigDecimal(desiredProfit.toString());
   BigDecimal costPriceDec = new BigDecimal(costPrice);
   //x = y * (100+b)/100
   return percentProfit.multiply(costPriceDec).add(_100.multiply(costPriceDec)).divide(_100).longValue();
}

/**
 * Reverse of {@link #calculateSellingPriceFromDesiredCostPriceRate(Long, Float)}
 * @param sellingPrice
 * @param averageMarkup
 * @return
 */
public static Long calculateCostPriceFromAverageMarkup(Long sellingPrice, Float averageMarkup){
	  // The division keeps the dividend's scale of 0, so the cost is rounded HALF_UP to whole
	  // units. For example, 1125 at 12.5 gives 1000, and 1000 at 7.5 gives 930.23, rounded to 930.
	  BigDecimal _100 = new BigDecimal("100");
	  BigDecimal percentProfit = new BigDecimal(averageMarkup.toString());
	  BigDecimal sellingPriceDec = new BigDecimal(sellingPrice);
	  //100 * y / (100 + b)
	  return _100.multiply(sellingPriceDec).divide(_100.add(percentProfit), RoundingMode.HALF_UP).longValue();
}

/**
 * Adds the average markup percent to the cost price.
 * @param costPrice
 * @param averageMarkup
 * @return
 */
public static Long calculateSellPriceFromAverageMarkup(Long costPrice, Float averageMarkup){
	   // A percent string such as 12.5 has scale 1, and this divide keeps that scale, so the
	   // markup is rounded HALF_UP to one place before the cost is added and the sum truncated.
	   // For example, 999 at 12.5 gives 124.9, then 1123.9, then 1123, and 200000 at 100 gives
	   // 400000.
	   BigDecimal _100 = new BigDecimal("100");
	   BigDecimal percentProfit = new BigDecimal(averageMarkup.toString());
	   BigDecimal costPriceDec = new BigDecimal(costPrice);
	   //x = y + y * b/100
	   return costPriceDec.add(percentProfit.multiply(costPriceDec)
				 .divide(_100, RoundingMode.HALF_UP)).longValue();
	}
	
/**
 * Rounds the amount up to the next multiple of 100.
 */
public static long roundUpPriceFigure(long amount){
	// Takes a scale-0 quotient rounded away from zero and multiplies it back by 100. For example,
	// 101 gives 2 and then 200, 100 stays 100, and -101 gives -200.
	BigDecimal bd = new BigDecimal(amount);
	return bd.divide(new BigDecimal(100), RoundingMode.UP).longValue() * 100;	
}

/**
 * Shows up to two fraction digits with no trailing zeros, HALF_EVEN, in the default locale. For
 * example, 45.0 gives "45" and 2.5 gives "2.5".
 */
public static String formatDecimalsIntoCurrency(double value){
	DecimalFormat twoDForm = new DecimalFormat("#.##");
    return twoDForm.format(value);
}


/**
 * Parses a cash string into hundredths. Null or empty input gives 0, commas are dropped, and the
 * product is truncated, so "1,234.567" gives 123456.7, then 123456. Any parse failure also returns
 * 0.
 */
public static long cashStringAsLong(String cashStr) {
	
	if(cashStr == null){
		return 0l;
	}
	if(cashStr.equalsIgnoreCase("")){
		return 0l;
	}	
	
	cashStr = cashStr.replaceAll(",", "");	
   	try{
		BigDecimal decimal = new BigDecimal(cashStr);
	   	decimal = decimal.multiply(new BigDecimal(100));
	    return decimal.longValue();
	}catch(Exception e){}
	return 0l;
}

/**
 * Parses a display string into hundredths as a double. With exactly one dot, punctuation and the
 * currency sign are stripped from the whole part only. Otherwise all ASCII punctuation, including
 * dots and a minus sign, is removed. For example, "12,000.50" gives 12000.50 and then 1200050.0.
 * Any exception returns 0.
 */
public static Double convertStringToDouble(String mValue){
	try {
		String p = mValue.trim();
		
		String[] tag = mValue.split("\\.");
		if(tag.length == 2){
			// The sign string from CommonDataUtils.getNairaSign is used as a regular expression by
			// replaceAll.
			tag[0] = tag[0].replaceAll("\\p{Punct}","").replaceAll(CommonDataUtils.getNairaSign(), "");
			p = tag[0] + "." + tag[1];
		}else{
		  p = p.replaceAll("\\p{Punct}","");
		}
		
		p = p.replaceAll(",", "");
		Double price = Double.parseDouble(""+ p);
		BigDecimal bigDec = new BigDecimal(price);
		bigDec = bigDec.multiply(BigDecimal.valueOf(100));
		return bigDec.doubleValue();
	}catch(Exception e){
		return 0d;
	}
}


/**
 * Same cleaning as convertStringToDouble but without the times-100, so "12,000.50" gives 12000.5.
 */
public static Double convertStringToNumberDouble(String mValue){
	try {
		String p = mValue.trim();
		
		String[] tag = mValue.split("\\.");
		if(tag.length == 2){
			tag[0] = tag[0].replaceAll("\\p{Punct}","").replaceAll(CommonDataUtils.getNairaSign(), "");
			p = tag[0] + "." + tag[1];
		}else{
		  p = p.replaceAll("\\p{Punct}","");
		}
		
		p = p.replaceAll(",", "");
		Double price = Double.parseDouble(""+ p);
		BigDecimal bigDec = new BigDecimal(price);
		return bigDec.doubleValue();
	}catch(Exception e){ }
	
	return 0d;
}

/**
 * Same cleaning with ASCII letters also removed, then the value times 100 is truncated to a long.
 * BigDecimal.valueOf works from Double.toString, so "20000.40" becomes exactly 2000040 and
 * "12,000.00" becomes 1200000.
 */
public static Long convertStringToLong(String mValue){
	
	try {
		String p = mValue.trim();
		
		// The split reads the untrimmed mValue. A string with two or more dots falls to the else
		// branch, where every dot is removed as well, so "1.2.3" parses as 123 before scaling.
		String[] tag = mValue.split("\\.");
		if(tag.length == 2){
			tag[0] = tag[0].replaceAll("\\p{Punct}","").replaceAll(CommonDataUtils.getNairaSign(), "");
			p = tag[0] + "." + tag[1];
		}else{
		  p = p.replaceAll("\\p{Punct}","");
		}
		
		p = p.replaceAll(",", "");
		p = p.replaceAll("\\p{Alpha}","");
		Double price = Double.parseDouble(""+ p);
		BigDecimal bigDec = BigDecimal.valueOf(price);
		bigDec = bigDec.multiply(BigDecimal.valueOf(100));
		return bigDec.longValue();
	}catch(Exception e){
	}
	return 0l;
	}
	
}
