/*
 * Static helpers for money held as a Long of minor units, where the last two digits are the
 * fraction, so 1234.34 is stored as 123434. One group converts between this form and split
 * whole/fraction values, strings and doubles. Another does percentage, VAT, discount and interest
 * arithmetic, mostly through BigDecimal with explicit scales and rounding. The formatting methods
 * divide by 100 and pass the result to a NumberFormat currency instance, either for the en-NG
 * locale or for a Money's locale, and often strip the currency tag looked up through
 * CommonLocaleUtil. The only shared state is the df2 formatter and the compiled special-character
 * pattern.
 */
package com.daldevex.data.utils;

import com.daldevex.data.utils.locale.CommonLocaleUtil;
import com.daldevex.data.utils.locale.Country;
import com.daldevex.data.utils.money.Money;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every method is static except formatByDoubleDigit, which needs an instance.
 */
public class CommonCashUtils {

	/**
	 * Joins a whole part and a fraction part into minor units, e.g. "12" and "5" give 1205 (the
	 * coins string is a count, not digits after a point, so "5" is not 50). If block fails to
	 * parse, both parts stay 0; if only coins fails, the whole part is kept and the fraction is 0.
	 */
	public static Long computeMoney(String block, String coins) { 
		int naira=0;
		int kobo=0;
		try {
			naira = Integer.parseInt(block);
			kobo = Integer.parseInt(coins); 
		}catch (NumberFormatException nfe) {
		}
		 
		// The multiply and add run in int before boxing, so the inputs must keep naira*100+kobo
		// within int range.
		Long money = new Long((naira*100)+kobo) ;
		return money;
	}

	/**
	 * 
	 * 4. Simple Interest I = P r t
	 * 
	 */
	public static long calculateInterest(long principal, double ratePerPeriod,
			int period) {
		// Multiplies in double and truncates toward zero, e.g. 1000000 at 5 for 3 periods gives
		// 150000.
		return new Double(principal * ratePerPeriod * period / 100).longValue();
	}

	public static long calculatePrincipalPlusInterest(long principal,
			double ratePerPeriod, int period) {
		// Same formula with the principal added back, e.g. 1000000 at 5 for 3 gives 1150000.
		return new Double(
				principal + (principal * ratePerPeriod * period / 100))
				.longValue();
	}

	/**
	 * Expects a major-unit amount and returns minor units through doubleToLong, e.g. 9.99 gives
	 * 999.
	 */
	public static Long doubleToCashLong(Double cash) {
		return doubleToLong(cash);
	}

	/**
	 * Same conversion as doubleToCashLong.
	 */
	public static Long doubleToCashLongKobo(Double cash) {
		return doubleToLong(cash);
	}

	/**
	 * 
	 * @param loanAmount
	 *            The total amount borrowed
	 * @param termInYears
	 *            The repayment period in years
	 * @param interestRate
	 *            Annual interest rate in percent
	 * @return Monthly Payment
	 */
	public static double calculateMonthlyPayment(long loanAmount,
			int termInYears, double interestRate) {
		// Annuity formula P*r/(1-(1+r)^-n) on the monthly rate. Example: 120000 over 1 year at 12
		// gives r = 0.01, n = 12 and about 10661.85. A zero rate makes the denominator 0 as well,
		// so the result is NaN.
		interestRate = interestRate / 100;
		double monthlyRate = interestRate / 12;
		int termInMonths = termInYears * 12;
		double monthlyPayment = loanAmount * monthlyRate
				/ (1 - Math.pow(1 + monthlyRate, -termInMonths));

		return monthlyPayment;
	}

	/**
	 * Demo entry point; it prints grouped totals only when the two item prices sum to the sales
	 * total and throws otherwise.
	 */
	public static void main2(String[] args) throws Exception {
		System.out.println(formatByGrouping("545646463"));

		System.out.println(calculateIncludedPercent(100000L, 5));
		System.out.println(calculateExcludedPercentValue(100000L, 5));
		Long totalSales = 30000L;
		Long totalDiscount = 1000L;
		Long item1 = 20000L;
		Long item2 = 10000L;
		if (item1 + item2 == totalSales) {
			Map<Long, Long> items = new HashMap<Long, Long>();
			items.put(1L, item1);
			items.put(2L, item2);
			System.out.println("Total Sales Cost: " + formatByGrouping(totalSales));
			System.out.println("Total Discount: " + formatByGrouping(totalDiscount));

		} else {
			throw new Exception("Prices Do Not Add Up");
		}

	}

	/**
	 * Splits a discount across items in proportion to each item's value. Example: items 20000 and
	 * 10000 with a discount of 1000 give 0.66667 and 0.33333 as shares, so 666.67000 and
	 * 333.33000. Because each share is rounded to 5 places, the parts may differ slightly from the
	 * total. An empty map returns an empty map. Entries whose values sum to zero throw
	 * ArithmeticException on the divide.
	 */
	public static Map<Long, BigDecimal> sortOutDiscount(Long totalSpecialDiscount, Map<Long, Long> batchItemSalesMap) {

		Map<Long, BigDecimal> discountsList = new HashMap<Long, BigDecimal>();
		Set<Long> batchItemSales = batchItemSalesMap.keySet();
		Long totalUnitValue = 0L;
		// The first pass sums all values, and the second pass needs this sum as the divisor.
		for (Long itemKey : batchItemSales) {
			Long unitValue = batchItemSalesMap.get(itemKey);
			totalUnitValue = totalUnitValue + unitValue;
		}

		for (Long itemKey : batchItemSales) {
			Long unitValue = batchItemSalesMap.get(itemKey);

			BigDecimal percent = new BigDecimal(unitValue).divide(new BigDecimal(totalUnitValue), 5,
					RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100L));

			BigDecimal discountPortionForItemGroup = percent
					.divide(BigDecimal.valueOf(100L), 5, RoundingMode.HALF_EVEN)
					.multiply(BigDecimal.valueOf(totalSpecialDiscount));

			discountsList.put(itemKey, discountPortionForItemGroup);

		}

		return discountsList;

	}

	/**
	 * new BigDecimal(double) takes the exact binary value of the rate, so 5 or 7.5 are exact but
	 * rates such as 0.1 are not.
	 */
	public static Long calculateAmountWhenPercentIncluded(Long amountWithVat, double vatPercent) {
		BigDecimal a = new BigDecimal(amountWithVat);
		BigDecimal b = new BigDecimal(vatPercent);
		return calculateAmountWhenPercentIncluded(a, b).longValue();
	}

	/**
	 * Removes an included percentage: A*100/(P+100). The result keeps the scale of amountWithVat
	 * and rounds HALF_EVEN, e.g. 105000 at 5 gives 100000.
	 */
	public static BigDecimal calculateAmountWhenPercentIncluded(BigDecimal amountWithVat, BigDecimal vatPercent) {
		BigDecimal A100 = amountWithVat.multiply(new BigDecimal(100));
		BigDecimal P_PLUS_100 = vatPercent.add(new BigDecimal(100));
		BigDecimal newAmount = A100.divide(P_PLUS_100, RoundingMode.HALF_EVEN);
		return newAmount;
	}

	public static Long calculateIncludedPercent(Long amountWithVat, double vatPercent) {
		BigDecimal a = new BigDecimal(amountWithVat);
		BigDecimal b = new BigDecimal(vatPercent);
		return calculateIncludedPercent(a, b).longValue();
	}

	/**
	 * Returns the included tax rather than the net amount, e.g. 100000 at 5 gives a net of 95238
	 * (9523809.5... rounded) and so 4762.
	 */
	public static BigDecimal calculateIncludedPercent(BigDecimal amountWithVat, BigDecimal vatPercent) {
		BigDecimal A100 = amountWithVat.multiply(new BigDecimal(100));
		BigDecimal P_PLUS_100 = vatPercent.add(new BigDecimal(100));
		BigDecimal newAmount = A100.divide(P_PLUS_100, RoundingMode.HALF_EVEN);
		return amountWithVat.subtract(newAmount);
	}

	public static Long calculateAmountWhenPercentExcluded(Long amountWithoutVAT, double vatPercent) {
		// The rate is used as given, and the sum is truncated. Example: 100000 at 5 gives 105000,
		// and at 7.5 gives 107500.
		Long amtWithVat = new BigDecimal(amountWithoutVAT)
				.add(BigDecimal.valueOf(vatPercent).divide(new BigDecimal(100))
						.multiply(new BigDecimal(amountWithoutVAT)))
				.longValue();
		return amtWithVat;
	}
	
	/**
	 * The rate/100 is rounded to 4 places HALF_UP before multiplying, and only the added tax is
	 * returned. Example: 100000 at 5 gives 5000, but 7.125 becomes 0.0713 and gives 7130.
	 */
	public static Long calculateExcludedPercentValue(Long amountWithoutVAT, double vatPercent) {
		Long amtWithVat = new BigDecimal(amountWithoutVAT)
				.add(new BigDecimal(vatPercent).divide(new BigDecimal(100), 4, RoundingMode.HALF_UP)
						.multiply(new BigDecimal(amountWithoutVAT)))
				.longValue();
		return amtWithVat - amountWithoutVAT;
	}
	
	/**
	 * Same as calculateExcludedPercentValue with the caller choosing the places, so 7.125 at 5
	 * places gives 7125.
	 */
	public static Long calculateExcludedPercentValueMorePlaces(Long amountWithoutVAT, double vatPercent, int places) {
		Long amtWithVat = new BigDecimal(amountWithoutVAT)
				.add(new BigDecimal(vatPercent).divide(new BigDecimal(100), places, RoundingMode.HALF_UP)
						.multiply(new BigDecimal(amountWithoutVAT)))
				.longValue();
		return amtWithVat - amountWithoutVAT;
	}

	/**
	 * Splits minor units into whole and fraction strings. The scale of 2 guarantees a "." and a
	 * two-digit fraction, e.g. 123434 gives "1234" and "34", and 5 gives "0" and "05".
	 */
	public static String[] splitMoney(Long money) {
		BigDecimal cost = new BigDecimal(money).divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN);
		cost = cost.setScale(2, BigDecimal.ROUND_HALF_EVEN);
		String value = cost.toPlainString();
		String kobo = value.substring(value.indexOf(".") + 1);
		String naira = value.substring(0, value.indexOf("."));
		String[] vv = new String[2];
		vv[0] = naira;
		vv[1] = kobo;
		return vv;
	}

	public static String formatToViewableValue(long naire, long kobo) {
		// Pads a fraction below 10 with one zero, so 12 and 5 give "12.05". Fractions of 100 or
		// more are appended as digits, so 150 reads as "12.150".
		BigDecimal amount = new BigDecimal("" + naire + "." + (kobo < 10 ? "0" : "") + kobo);
		amount.setScale(4);
		return amount.toString();
	}

	public static Long formatToStorableValue(long naire, long kobo) {
		BigDecimal amount = new BigDecimal("" + naire + "." + (kobo < 10 ? "0" : "") + kobo);
		amount.setScale(4);
		// Moves the point two places and truncates, e.g. 12 and 5 give 1205, and 12 and 150 give
		// 1215.
		return amount.movePointRight(2).longValue();
	}

	public static float formatToMathValue(Long value) {
		// Rebuilds the decimal from getBlockValue and getCoinValue, so 123434 gives 1234.34 as a
		// float. A negative total loses its fraction because getCoinValue returns 0 for it.
		BigDecimal amount = new BigDecimal("" + getBlockValue(value) + "." + (getCoinValue(value) < 10 ? "0" : "") + getCoinValue(value));
		amount.setScale(4);
		return amount.floatValue();
	}


	/**
	 * p / 100 is used exactly, so 2.5 percent applies as 0.025. Returns the value after the
	 * discount, truncated. Example: 5 and 1000 give 950.
	 */
	public static Long calculateDiscountFromPercent(float p, Long value) {
		BigDecimal valueBig = new BigDecimal(value);
		BigDecimal p_div_hundred = (new BigDecimal(p)).divide(BigDecimal.valueOf(100L));
		BigDecimal p_div_hundred_times_val = p_div_hundred.multiply(valueBig);
		BigDecimal values_p_div_hundred = valueBig.subtract(p_div_hundred_times_val);

		return values_p_div_hundred.longValue();

	}

	/**
	 * Returns the discount itself rather than the reduced value, with the same exact p / 100.
	 * Example: 5 and 10000 give 500.
	 */
	public static Long calculatePercentageDiscountValueFromSum(float p, Long value) {
		BigDecimal valueBig = new BigDecimal(value);
		BigDecimal p_div_hundred = (new BigDecimal(p)).divide(BigDecimal.valueOf(100L));
		BigDecimal p_div_hundred_times_val = p_div_hundred.multiply(valueBig);
		BigDecimal values_p_div_hundred = valueBig.subtract(p_div_hundred_times_val);

		return valueBig.subtract(values_p_div_hundred).longValue();

	}

	public static Long getDiscountOfValue(float p, Long value) {
		// Float arithmetic truncated toward zero, e.g. 5 and 13000 give 650. A float keeps only 24
		// bits of mantissa, so values above 16777216 are not exact.
		return new Float((p / 100f) * value).longValue();
	}

	public static Long calculatePercentFromValue(Long total, Long pval) {
		// Returns the percentage of the total left after removing pval, truncated, e.g. 1000 and
		// 950 give 5. A zero total yields NaN or an infinity in float, which converts to 0 or to a
		// Long limit.
		Long dif = new Float(((total.floatValue() - pval.floatValue()) / total.floatValue()) * 100).longValue();
		return dif;
	}

	/**
	 * Prints 10 from the HALF_DOWN kobo rounding and 999 from the exact ×100 conversion of 9.99.
	 */
	public static void main(String[] args) {
		double value = 9.99;

		System.out.println("here: " + doubleKoboToLongKobo(value));
		System.out.println(doubleToLong(value));
	}

	public static boolean isValidMoneyFormat(String str) {
		// Accepts an optional leading $, ¢ or £, then digits, then optionally exactly two
		// decimals. So "$12.50" and "1200" match, but "12.5" and "1,000" do not.
		Pattern pattern = Pattern.compile("^(\\$|\\u00A2|\\u00A3)?\\d+(\\.\\d{2})?$");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	public static boolean isValidMoneyFormat1(String str) {
		// Like isValidMoneyFormat but the $ sign is required.
		Pattern pattern = Pattern.compile("^\\$\\d+(\\.\\d{2})?$");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	public static void mainddd(String[] args) {

		String vv = "13000";
		Float fv = Float.parseFloat(vv);
		Float fval = fv * 100;

		// With these inputs the demo prints 650, then 4.17, then 1000 for a 100 percent increase
		// on 1000.
		System.out.println(getDiscountOfValue(5f, new Long(13000)));
		System.out.println(findPercentFromAmounts(12000L, 500L));

		Long pIncreaseOnSellout = CommonCashUtils.calculateExcludedPercentValue(1000L, 100.0);
		System.out.println(pIncreaseOnSellout);

		System.out.println(calculatePrincipalPlusInterest(1000000L, 5d, 3) - 1000000L);

		System.out.println(calculateDiscountFromPercent(5, 1000L));

		Map<Long, Long> mapOfPrices = new HashMap<Long, Long>();
		mapOfPrices.put(12L, 180000L);

		Map<Long, BigDecimal> discountMap = sortOutDiscount(180000L, mapOfPrices);

		System.out.println("Sort Out: " + discountMap);

		Set<Long> diskeys = discountMap.keySet();
		for (Long string : diskeys) {

			BigDecimal disc = discountMap.get(string);
			BigDecimal unitDiscountBig = disc.divide(new BigDecimal(12), 0, RoundingMode.UP);

			System.out.println("Item a " + disc);
			System.out.println("Item b " + unitDiscountBig);

		}

		System.out.println(new BigDecimal(1000000).divide(new BigDecimal(12), 3, RoundingMode.HALF_EVEN)
				.multiply(new BigDecimal(12)).longValue());
		System.out.println(new BigDecimal(16666.6666666).multiply(new BigDecimal(1)));

		System.out.println(formatToViewable(17000004L, Money.NIGERIA));

		BigDecimal vev = new BigDecimal(16666.6666666).multiply(new BigDecimal(1));
		System.out.println(vev.setScale(1, RoundingMode.UP).longValue());

		System.out.println("XX; " + calculatePercentageDiscountValueFromSum(5f, Long.valueOf(10000L)));

		DecimalFormat twoDForm = new DecimalFormat("####.##");
		BigDecimal ddVal = (new BigDecimal(2500000)).divide((new BigDecimal(160.0).multiply(BigDecimal.valueOf(100L))), 12,
				RoundingMode.HALF_EVEN);
		String val = twoDForm.format(ddVal.setScale(3, RoundingMode.HALF_EVEN)) + " Dollars";
		System.out.println("Rounded Currency: " + val);

		String val2 = "1234.34";
		long vvs = cashStringAsLong(val2);
		System.out.println(vvs);
		System.out.println(formatToOrdinaryViewable(vvs));

	}

	/**
	 * Gives result as a percentage of total to 2 places HALF_EVEN, e.g. 12000 and 500 give 4.17. A
	 * zero total throws ArithmeticException.
	 */
	public static Float findPercentFromAmounts(Long total, Long result) {
		return new BigDecimal(100).multiply(new BigDecimal(result)).divide(new BigDecimal(total), 2,
				RoundingMode.HALF_EVEN).floatValue();
	}

	/**
	 * Same computation returned as a plain string such as "4.17".
	 */
	public static String findPercentStrFromAmounts(Long total, Long result) {
		return new BigDecimal(100).multiply(new BigDecimal(result)).divide(new BigDecimal(total), 2,
				RoundingMode.HALF_EVEN).toPlainString();
	}

	public static String formatByGrouping(Long number) {
		return formatByGrouping(String.valueOf(number));
	}

	public static String formatByGrouping(Double number) {
		return CommonMathsUtil.formatByGrouping(number);
	}

	/**
	 * Walks from the right and puts a comma before every third character. The j < length check
	 * prevents a leading comma, so "123456" gives "123,456" rather than ",123,456", and
	 * "545646463" gives "545,646,463". Every character counts toward a group.
	 */
	public static String formatByGrouping(String number) {
		StringBuffer buffer = new StringBuffer();
		char[] cc = number.toCharArray();
		int j = 0;
		for (int i = cc.length - 1; i >= 0; i--) {
			j++;
			char c = cc[i];
			buffer.insert(0, c);
			if (j < cc.length && j % 3 == 0) {
				buffer.insert(0, ',');
			}
		}
		return buffer.toString();
	}

	/**
	 * Returns total % 100, which is the fraction for non-negative totals. A negative remainder
	 * becomes 0, e.g. -150 gives 0.
	 */
	public static Long getCoinValue(Long total) {
		Long m = new Long(total % 100);
		if (m < 0) {
			return new Long(0);
		}
		return m;
	}

	/**
	 * Unpadded, so 5 gives "5" rather than "05". A negative remainder gives "00".
	 */
	public static String getCoinValueAsStr(Long total) {
		Long m = new Long(total % 100);
		if (m < 0) {
			return "00";
		}
		return String.valueOf(m);
	}

	/**
	 * Subtracts the coin value and divides by 100; with a coin value of 0 for negatives, -150
	 * gives -1.
	 */
	public static Long getBlockValue(Long total) {
		return new Long((total - getCoinValue(total)) / 100);
	}

	public static String getBlockValueAsStr(Long total) {
		return new Long((total - getCoinValue(total)) / 100).toString();
	}


	public static String formatCashValue(double value) {
		// Uses "#.##" with the default HALF_EVEN rounding and drops trailing zeros, e.g. 12.0
		// gives "12" and 12.345 gives "12.34".
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		return twoDForm.format(value);
	}

	public static String formatToViewable(Long total, Locale loc) {
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);
		if (total == null) {
			return ff.format(0);
		}
		// Amounts in minor units have at most two decimals after /100, so the ROUND_UP at scale 2
		// only matters for values carried through the 89-place division. A null total formats 0
		// with the symbol.
		BigDecimal dec = (new BigDecimal(total)).divide(new BigDecimal(100), 89, BigDecimal.ROUND_HALF_UP);
		return ff.format(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue());
	}

	public static String formatToFinanceStandard(Long totalx) {
		// Rounding happens first through CommonMathsUtil.roundUpPriceFigure2, and the null check
		// below applies to its result.
		Long total = CommonMathsUtil.roundUpPriceFigure2(totalx);
		Locale loc = new Locale("en", "NG");

		Country c = CommonLocaleUtil.getLocalDetails(loc);
		String ctag = c.getCurrency();

		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);
		if (total == null) {
			return "0.00";
		}
		BigDecimal dec = (new BigDecimal(total)).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
		// Negative amounts are formatted as absolute values inside parentheses, and the tag is
		// stripped in both branches.
		if (total >= 0) {
			return ff.format(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue()).replace(ctag, "");
		} else{
			return "(" + ff.format(Math.abs(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue())).replace(ctag, "") + ")";
		}
		
	}

	public static String formatToFinanceStandard(Double total) {
		Locale loc = new Locale("en", "NG");
		Country c = CommonLocaleUtil.getLocalDetails(loc);
		String ctag = c.getCurrency();
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);
		if (total == null) {
			return "0.00";
		}
		// The Double is also minor units: toString avoids the binary expansion, so 12345.6 gives
		// 123.46 after HALF_UP.
		BigDecimal dec = (new BigDecimal(total.toString())).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
		if (total >= 0) {
			return ff.format(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue()).replace(ctag, "");
		} else{
			return "(" + ff.format(Math.abs(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue())).replace(ctag, "") + ")";
		}
	}

	/**
	 * Shared by every instance; formatByDoubleDigit sets DOWN on it before each use, so 1.239
	 * gives "1.23".
	 */
	private static DecimalFormat df2 = new DecimalFormat("#.##");

	public String formatByDoubleDigit(Double v) {

		df2.setRoundingMode(RoundingMode.DOWN);
		return df2.format(v);

	}

	/**
	 * Unlike formatToFinanceStandard, the Double is already in major units and is not divided.
	 * ROUND_UP gives 123.451 as 123.46.
	 */
	public static String formatDirectToFinanceStandard(Double total) {

		Locale loc = new Locale("en", "NG");
		Country c = CommonLocaleUtil.getLocalDetails(loc);
		String ctag = c.getCurrency();
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);
		if (total == null) {
			return "0.00";
		}
		BigDecimal dec = (new BigDecimal(total.toString()));
		if (total >= 0) {
			return ff.format(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue()).replace(ctag, "");
		} else{
			return "(" + ff.format(Math.abs(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue())).replace(ctag, "") + ")";
		}
	}

	public static String formatToFinanceStandardWithSymbol(Long total, Money m) {
		Locale loc = new Locale("en", "NG");
		Country c = CommonLocaleUtil.getLocalDetails(loc);
		String ctag = c.getCurrency();
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);
		if (total == null) {
			return "0.00";
		}
		// Only the negative branch puts the name of m in place of the stripped tag; non-negative
		// results carry no currency marker.
		BigDecimal dec = (new BigDecimal(total)).divide(new BigDecimal(100), 89, BigDecimal.ROUND_HALF_UP);
		if (total >= 0) {
			return ff.format(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue()).replace(ctag, "");
		} else{
			return "(" + ff.format(Math.abs(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue())).replace(ctag, m.getName()) + ")";
		}		
	}

	/**
	 * Multiplies through CommonMathsUtil before formatting. A null total returns "0", not "0.00".
	 */
	public static String formatToOrdinaryViewable(Long total, Double units) {

		if (total == null) {
			return "0";
		}
		return formatToOrdinaryViewable(CommonMathsUtil.multiply(total, units));
	}

	public static Long multiplyToApproxCoins(Long v1, Double v2) {

		Long total = CommonMathsUtil.multiply(v1, v2);
		total = CommonMathsUtil.roundUpPriceFigure2(total);
		return total;

	}
	
	public static BigDecimal multiplyToApproxCoinsAsBig(Long v1, Double v2) {

		BigDecimal total = CommonMathsUtil.multiplyAsBig(v1, v2);
		return CommonMathsUtil.roundUpPriceFigure2AsBig(total);

	}

	/**
	 * The null check covers the product returned by CommonMathsUtil.multiply, and the rounding is
	 * applied only after it.
	 */
	public static String multiplyandApproxCoinsInDisplay(Long v1, Double v2) {

		Long total = CommonMathsUtil.multiply(v1, v2);

		if (total == null) {
			return "0.00";
		}
		total = CommonMathsUtil.roundUpPriceFigure2(total);
		Locale loc = new Locale("en", "NG");
		Country c = CommonLocaleUtil.getLocalDetails(loc);
		String ctag = c.getCurrency();
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);
		BigDecimal dec = (new BigDecimal(total)).divide(new BigDecimal(100), 89, BigDecimal.ROUND_HALF_UP);
		return ff.format(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue()).replace(ctag, "");

	}

	public static String formatToApproximate(Long total) {
		if (total == null) {
			return "0.00";
		}
		total = CommonMathsUtil.roundUpPriceFigure2(total);

		Locale loc = new Locale("en", "NG");
		Country c = CommonLocaleUtil.getLocalDetails(loc);
		String ctag = c.getCurrency();
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);

		BigDecimal dec = (new BigDecimal(total)).divide(new BigDecimal(100), 89, BigDecimal.ROUND_HALF_UP);

		return ff.format(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue()).replace(ctag, "");
	}

	/**
	 * Double-to-string conversion keeps 9.99 as "9.99", so ×100 is exactly 999.00. An input like
	 * 9.999 throws ArithmeticException, and a null input throws NumberFormatException because it
	 * parses the text "null".
	 */
	public static Long doubleToLong(Double value) {
		BigDecimal number = new BigDecimal("" + value);
		BigDecimal multiplied = number.multiply(BigDecimal.valueOf(100));
		long result = multiplied.longValueExact(); // will throw an exception if
													// any fractional value
													// exists
		return result;

	}

	/**
	 * Rounds HALF_DOWN to whole kobo. So 9.99 returns 10, and 9.94 returns 9.
	 */
	public static Long doubleKoboToLongKobo(Double value) {

		BigDecimal number = BigDecimal.valueOf(value);
		// Ties go toward zero, so 9.5 becomes 9 and -9.5 becomes -9.
		BigDecimal number2 = number.setScale(0, RoundingMode.HALF_DOWN);
		long result = number2.longValueExact();
		return result;
	}

	public static String formatToOrdinaryViewable(Long total) {

		if (total == null) {
			return "0.00";
		}
		Locale loc = new Locale("en", "NG");
		Country c = CommonLocaleUtil.getLocalDetails(loc);
		String ctag = c.getCurrency();
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);
		BigDecimal dec = (new BigDecimal(total)).divide(new BigDecimal(100), 89, BigDecimal.ROUND_HALF_UP);
		return ff.format(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue()).replace(ctag, "");
	}

	public static String formatToOrdinaryViewable(Long total, Locale loc) {

		// The Country lookup runs before the null check, so the locale is used even when the total
		// is null.
		Country c = CommonLocaleUtil.getLocalDetails(loc);
		String ctag = c.getCurrency();
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);
		if (total == null) {
			return "0.00";
		}
		BigDecimal dec = (new BigDecimal(total)).divide(new BigDecimal(100), 89, BigDecimal.ROUND_HALF_UP);
		return ff.format(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue()).replace(ctag, "");
	}

	public static String formatToViewable(Long total, Money money) {
		NumberFormat ff = NumberFormat.getCurrencyInstance(money.getLocale());

		Country c = CommonLocaleUtil.getLocalDetails(money.getLocale());

		if (total == null) {
			// A null total still shows the currency tag of the Money's locale.
			return c.getCurrency() + " 0.00";
		}

		BigDecimal dec = (new BigDecimal(total)).divide(new BigDecimal(100), 89, BigDecimal.ROUND_HALF_UP);
		return ff.format(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue());
	}

	public static String formatToOrdinaryViewable(Long total, Money money) {

		NumberFormat ff = NumberFormat.getCurrencyInstance(money.getLocale());
		Country c = CommonLocaleUtil.getLocalDetails(money.getLocale());
		String ctag = c.getCurrency();
		if (total == null) {
			return "0.00";

		}

		BigDecimal dec = (new BigDecimal(total)).divide(new BigDecimal(100), 89, BigDecimal.ROUND_HALF_UP);
		return ff.format(dec.setScale(2, BigDecimal.ROUND_UP).doubleValue()).replace(ctag, "");
	}


	/**
	 * Matches non-empty strings without '.', ',' or '-', so "1234" passes while "12.5" and ""
	 * fail.
	 */
	static final Pattern special_charpattern = Pattern.compile("^[^.,-]+$");

	public static boolean checkString(String str) {
		Matcher matcher = special_charpattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * Parses a major-unit string into minor units, e.g. "1,234.34" gives 123434. Lone "-" and "."
	 * are caught early because BigDecimal rejects them. Extra decimals are truncated, so "1.239"
	 * gives 123. Any other unparseable text prints a stack trace and returns 0.
	 */
	public static long cashStringAsLong(String cashStr) {
		if (cashStr == null) {
			return 0;
		}
		if (cashStr.equalsIgnoreCase("")) {
			return 0;
		}
		if (cashStr.equalsIgnoreCase("-")) {
			return 0;
		}
		if (cashStr.equalsIgnoreCase(".")) {
			return 0;
		}
		String fmt = cashStr.replaceAll(",", "");
		try {
			BigDecimal decimal = new BigDecimal(fmt);
			decimal = decimal.multiply(new BigDecimal(100));

			return decimal.longValue();
		} catch (Exception pe) {
			pe.printStackTrace();
		}
		return 0; 

	}

	/**
	 * Null and, ignoring case, "N/A" or "NOT APPLICABLE" become ""; any other string is returned
	 * unchanged.
	 */
	public static String cleanGeneral(String str) {
		if(str==null) {
			return "";
		}
		if(str.equalsIgnoreCase("N/A")) {
			return "";

		}
		if(str.equalsIgnoreCase("NOT APPLICABLE")) {
			return "";

		}
		
		return str;
	}

	/**
	 * Single-method listener, so a lambda can implement it; its Long parameter is named kobo, in
	 * line with the minor-unit amounts used here.
	 */
	public interface CashUpdateValueListener {
		void onCashEntry(Long kobo);
	}

}
