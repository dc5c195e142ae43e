package com.daldevex.data.utils;

import com.daldevex.data.utils.locale.CommonLocaleUtil;
import com.daldevex.data.utils.locale.Country;
import com.daldevex.data.utils.money.Money;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for money held as whole minor units (1250.50 stored as 125050), percentages, VAT
 * and formatting.
 */
public class CommonMathsUtil {

	/**
	 * A yTotal of 0 returns 0 instead of dividing. 1 of 3 gives 33.33, rounded HALF_UP on the
	 * double's exact binary value.
	 */
	public static Double calculatePercentXValueofYTotal(Long yTotal, Long xValue) {
		if (yTotal == 0)
			return 0D;
		Double val = new Double(xValue) / new Double(yTotal);
		Double rate = val * 100;
		return new BigDecimal(rate).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	public static Double calculatePercentXValueofYTotalDouble(Double yTotal, Double xValue) {
		if (yTotal == 0)
			return 0D;
		Double val = xValue / yTotal;
		Double rate = val * 100;
		return new BigDecimal(rate).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	public static BigDecimal divideAsBigDecimal(BigDecimal v1, BigDecimal v2) {
		// A zero divisor returns ZERO rather than throwing. Otherwise the result
		// has two places HALF_UP: 10 / 3 gives 3.33.
		if(v2.signum() == 0)
			return BigDecimal.ZERO;
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return b1.divide(b2, 2, RoundingMode.HALF_UP);
	}

	/**
	 * Joins whole and fractional parts into minor units: "12" and "50" give 1250. coins is a
	 * count, not digits, so "5" gives 1205. If block fails to parse, both stay 0; if only coins
	 * fails, block is kept with 0 coins.
	 */
	public static Long computeMoney(String block, String coins) {
		int naira = 0;
		int kobo = 0;
		try {
			naira = Integer.parseInt(block);
			kobo = Integer.parseInt(coins);
		} catch (NumberFormatException e) {

		}
		Long money = new Long((naira * 100) + kobo);
		return money;
	}

	/**
	 * <pre>
	 * Formulae: Simple Interest = P * R * T / 100
	 * Where:
	 * P = principal
	 * R = rate of interest per period
	 * T = number of periods
	 * </pre>
	 * 
	 * @param principal
	 *            : Principal (Initial Amount)
	 * @param ratePerPeriod
	 *            : Rate of Interest per period
	 * @param period
	 *            : No of periods
	 * @return : value of interest
	 */
	public static long calculateInterest(long principal, double ratePerPeriod, int period) {
		// Computed in double and truncated toward zero: 1000 at 2.5 for 3 periods gives 75, and
		// 999 at 2.5 for 1 period gives 24.
		return new Double(principal * (ratePerPeriod) * (period) / 100.0).longValue();
	}

	/**
	 * Calculate Principal plus Interest
	 */
	public static long calculatePrincipalPlusInterest(long principal, double ratePerPeriod, int period) {
		// Same truncation on the total: 1000 at 2.5 for 3 periods gives 1075.
		return new Double(principal + (principal * (ratePerPeriod) * (period) / 100.0)).longValue();
	}

	/**
	 * Converts a cash value with 2 decimal places into its long coin value
	 */
	public static Long doubleToCashLong(Double cash) {
		// Both this and doubleToCashLongKobo scale by 100 through doubleToLong, so 12.345 gives
		// 1235.
		return doubleToLong(cash);
	}

	/**
	 * Convert kobo value formated into naira till 2 decimal places to kobo value
	 * 
	 * @param cash
	 * @return
	 */
	public static Long doubleToCashLongKobo(Double cash) {
		return doubleToLong(cash);
	}

	
	/**
	 * Assuming annual interest rate
	 * 
	 * @param loanAmount 					: Loan Amount
	 * @param termInYears 				: No of Years the payment will last
	 * @param interestRate 				: Interest rate in percent
	 * @return monthlyPayment : the value of the monthly payment
	 */
	
	public static double calculateMonthlyPayment(long loanAmount, int termInYears, double interestRate) {
		// This is the same annuity formula but positive, with no zero-rate branch. 120000 over 1
		// year at 12 percent gives about 10661.85, and a rate of 0 gives 0 / 0, which is NaN.
		interestRate = interestRate / 100; // Convert to decimal
		double monthlyRate = interestRate / 12;// Monthly rate
		int termInMonths = termInYears * 12;// Payment duration in months
		double monthlyPayment = loanAmount * monthlyRate / (1 - Math.pow(1+monthlyRate, -termInMonths));
		return monthlyPayment;
	}

	/**
	 * <b>This performs the auto discount allocation feature. The value should have
	 * been gotten from the user.
	 * </b>
	 * <p>
	 * This algorithm computes the percentage discount value for each item based on
	 * their sales. It computes their percentage by diving the
	 * sale value of the item by the total sum of discountable sales then multiply
	 * by 100. It then computes the auto discount values by taking the percentage of
	 * each item and dividing by 100 then multiply with the total discount value
	 * </p>
	 * 
	 * @param totalSpecialDiscount
	 *            : The total discount value to be allocated
	 * @param batchItemSalesMap
	 *            : The sale values keyed by item
	 * @return {@link Map}{@code <}{@link Long}{@code,} {@link BigDecimal}{@code >}
	 *         : Returns a map with the item key that should
	 *         be discounted and the value of the
	 *         discount allocated for the item
	 */
	public static Map<Long, BigDecimal> sortOutDiscount(Long totalSpecialDiscount, Map<Long, Long> batchItemSalesMap) {
		// Each share is item sales / total sales times totalSpecialDiscount; {1: 300, 2: 700} with
		// 1000 gives 300.00000 and 700.00000. Shares are not adjusted to add up: three equal sales
		// and 100 give 33.33300 each, 99.999 in all. An empty map returns an empty map, and sales
		// summing to 0 with keys present throw ArithmeticException.
		Map<Long, BigDecimal> discountsList = new HashMap<>();

		Set<Long> batchItemSales = batchItemSalesMap.keySet();

		Long totalUnitValue = 0L;

		for (Long itemKey : batchItemSales) {
			Long unitValue = batchItemSalesMap.get(itemKey);
			totalUnitValue = totalUnitValue + unitValue;
		}

		for (Long itemKey : batchItemSales) {
			Long unitValue = batchItemSalesMap.get(itemKey);
			BigDecimal percent = new BigDecimal(unitValue).divide(new BigDecimal(totalUnitValue), 5,
					RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100));

			BigDecimal discountPortionForItemGroup = percent.divide(BigDecimal.valueOf(100), 5, RoundingMode.HALF_EVEN)
					.multiply(BigDecimal.valueOf(totalSpecialDiscount));
			discountsList.put(itemKey, discountPortionForItemGroup);
		}

		return discountsList;

	}

	/**
	 * Formula amount inclusive of percentage
	 * 
	 * <pre>
	 * A = amt
	 * P = % percent
	 * NewAmount = (A * 100) / (P + 100)]
	 * </pre>
	 * 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static BigDecimal calculateAmountWhenPercentIncluded(BigDecimal amountWithVat, BigDecimal vatPercent) {
		// divide(divisor, RoundingMode) keeps the dividend's scale, which is amountWithVat's
		// scale. So 100 at 7.5 returns 93, 100.00 returns 93.02, and 1075 returns exactly 1000. A
		// vatPercent of -100 throws ArithmeticException.
		BigDecimal A100 = amountWithVat.multiply(new BigDecimal(100));
		BigDecimal P_PLUS_100 = vatPercent.add(new BigDecimal(100));
		BigDecimal newAmount = A100.divide(P_PLUS_100, RoundingMode.HALF_EVEN);
		return newAmount;
	}
	
	/**
	 * Formula amount inclusive of percentage
	 * 
	 * <pre>
	 * A = amt
	 * P = % percent
	 * NewAmount = (A - [(A * 100) / (P + 100)])
	 * </pre>
	 * 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static BigDecimal calculateIncludedPercent(BigDecimal amountWithVat, BigDecimal vatPercent) {
		// Same scale rule as above: 1075 at 7.5 gives 75, 100 at 7.5 gives 7, and 100.00 gives
		// 6.98.
		BigDecimal A100 = amountWithVat.multiply(new BigDecimal(100));
		BigDecimal P_PLUS_100 = vatPercent.add(new BigDecimal(100));
		BigDecimal newAmount = A100.divide(P_PLUS_100, RoundingMode.HALF_EVEN);
		return amountWithVat.subtract(newAmount);
	}
	
	
	/**
	 * 
	 * @param amountWithoutVAT
	 * @param vatPercent
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Long calculateAmountWhenPercentExcluded(Long amountWithoutVAT, double vatPercent) {
		// The rate is used as given: 1000 at 10 gives 1100, and 1000 at 7.5 gives 1075. The sum is
		// truncated.
		return new BigDecimal(amountWithoutVAT.longValue())
				.add(BigDecimal.valueOf(vatPercent).divide(new BigDecimal(100))
						.multiply(new BigDecimal(amountWithoutVAT.longValue())))
				.longValue();
	}

	/**
	 * 
	 * @param amountWithoutVAT
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Long calculateExcludedPercentValueMorePlaces(Long amountWithoutVAT, double vatPercent, int places) {
		// converts cash amount into long value
		Long amtWithVat = new BigDecimal(amountWithoutVAT.longValue())
				.add(new BigDecimal(vatPercent).divide(new BigDecimal(100), places, RoundingMode.HALF_UP)
						.multiply(new BigDecimal(amountWithoutVAT.longValue())))
				.longValue();

		// Returns only the added portion, and places sets how finely the rate is kept: 1000 at 7.5
		// gives 80 with places 2 and 75 with places 3.
		return amtWithVat - amountWithoutVAT;
	}

	/**
	 * 
	 * @param money
	 * @return
	 */
	public static String[] splitMoney(Long money) {
		// converts cash amount into long value
		BigDecimal cost = new BigDecimal(money).divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN);

		cost = cost.setScale(2, BigDecimal.ROUND_HALF_EVEN);

		String value = cost.toPlainString();
		// Scale 2 guarantees one '.' with two digits after it: 125050 gives {"1250", "50"}, and 5
		// gives {"0", "05"}.
		String kobo = value.substring(value.indexOf(".") + 1);
		String naira = value.substring(0, value.indexOf("."));
		String[] vv = { naira, kobo };
		return vv;

	}

	/**
	 * 
	 * @param naire
	 * @param kobo
	 * @return
	 */
	public static String formatToViewableValue(long naire, long kobo) {
		BigDecimal amount = new BigDecimal("" + naire + "." + (kobo < 10 ? "0" : "") + kobo);
		amount.setScale(4);
		return amount.toString();
	}

	/**
	 * Long value of the kobo sent in naira float
	 * 
	 * @param naire
	 * @param kobo
	 * @return
	 */
	public static Long formatToStorableValue(long naire, long kobo) {
		BigDecimal amount = new BigDecimal("" + naire + "." + (kobo < 10 ? "0" : "") + kobo);
		amount.setScale(4);
		return amount.movePointRight(2).longValue();
	}

	/**
	 * 
	 * @param value
	 * @return
	 */
	public static float formatToMathValue(Long value) {
		BigDecimal amount = new BigDecimal(getBlockValue(value) + "." + (getCoinValue(value) < 10 ? "0" : "") + getCoinValue(value));
		amount.setScale(4);
		return amount.floatValue();
	}

	/**
	 * 
	 * @param value
	 * @return
	 */
	public static Long calculatePercentageDiscountValueFromSum(float p, Long value) {
		// value - (value - share) is the share itself. p / 100 is used exactly, so 20 of 5000
		// gives 1000, and 12.5 gives 625.
		BigDecimal valueBig = new BigDecimal(value);
		BigDecimal p_div_hundred = new BigDecimal(p).divide(BigDecimal.valueOf(100));
		BigDecimal p_div_hundred_times_val = p_div_hundred.multiply(valueBig);
		BigDecimal values_p_div_hundred = valueBig.subtract(p_div_hundred_times_val);
		return valueBig.subtract(values_p_div_hundred).longValue();
	}

	/**
	 * Gets discount of value sent in whole based
	 * 
	 * @param p
	 * @param value
	 * @return
	 */
	public static Long getDiscountOfValue(float p, Long value) {
		// Float arithmetic truncated toward zero: 10 percent of 999 gives 99. A float holds
		// integers exactly only up to 16,777,216, so larger values lose low digits.
		return new Float((p / 100) * value.floatValue()).longValue();
	}

	/**
	 * 
	 * @param total
	 * @param pval
	 * @return expected value of percentile
	 */
	public static Long calculatePercentFromValue(Long total, Long pval) {
		// (total - pval) / total × 100 in float, truncated: 1000 and 900 give 10. A zero total
		// gives NaN or an infinity, which longValue turns into 0, Long.MAX_VALUE or
		// Long.MIN_VALUE.
		Long dif = new Float(((total.floatValue() - pval.floatValue()) / total.floatValue()) * 100).longValue();
		return dif;
	}

	/**
	 * 
	 * @param xPercent
	 * @param yValue
	 * @return
	 */
	public static BigDecimal calculateXPercentageOfValueYDecimal(Double xPercent, Long yValue) {
		// Dividing by 100 always terminates, so the result is exact: 7.5 of 1000 gives 75.000.
		if(xPercent.doubleValue() == 0)
			return BigDecimal.ZERO;
		BigDecimal a = new BigDecimal(yValue.toString());
		BigDecimal b = new BigDecimal(xPercent.toString(), MathContext.DECIMAL64);
		BigDecimal aa = b.divide(BigDecimal.valueOf(100));
		return aa.multiply(a);
	}

	/**
	 * 
	 * @param percentage
	 *            should be between 0 and 100
	 * @param value
	 *            in long like 1250 coins
	 * @return percentage discounted value
	 */
	public static Long calculateDiscountFromPercent(float percentage, Long value) {
		// Ensure the percentage is within the valid range
		if (percentage < 0 || percentage > 100) {
			throw new IllegalArgumentException("Percentage should be between 0 and 100.");
		}
		// Calculate the amount to subtract based on the percentage
		double subtractionAmount = (percentage / 100.0) * value;
		// Subtract the calculated amount from the original value
		long result = Math.round(value - subtractionAmount);
		// Rounded half up rather than truncated: 3.5 percent off 3650000 gives 3522250.
		return result;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

		// Prints sample results; "1,20.00" parses to 12000.
		System.out.println(CommonMathsUtil.cashStringAsLong("1,20.00"));

		System.out.println(calculateDiscountFromPercent(3.5f, 3650000L));

		System.out.println(3650000L - calculateXPercentageOfY(3.5, 3650000.00));

		System.out.println(CommonMathsUtil.calculateExcludedPercentValueDouble(12.00D, 20F));
		BigDecimal xx = new BigDecimal("8000.00");
		System.out.println(xx);

		DecimalFormat twoDForm = new DecimalFormat("###,###,###.##");
		twoDForm.setMinimumFractionDigits(2);
		String ivalue = twoDForm.format(8000D);
		System.out.println(ivalue);

	}

	
	 /**
	  * Accepts an optional $, ¢ or £, digits, and an optional fraction of exactly two digits:
	  * "£12.50" and "1250" pass, while "1,250.00" and "12.5" fail.
	  */
	 public static boolean isValidMoneyFormat(String text) {
	        // Regular expression to match money format
	        String regex = "^(\\$|\\u00A2|\\u00A3)?\\d+(\\.\\d{2})?$";

	        // Compile the regular expression
	        Pattern pattern = Pattern.compile(regex);

	        // Create a matcher with the input text
	        Matcher matcher = pattern.matcher(text);

	        // Check if the text matches the regex
	        return matcher.matches();
	    }
	    
	    /**
	     * Same shape, but the $ is required.
	     */
	    public static boolean isValidMoneyFormat1(String text) {
	        // Regular expression to match money format
	        String regex = "^\\$\\d+(\\.\\d{2})?$";

	        // Compile the regular expression
	        Pattern pattern = Pattern.compile(regex);

	        // Create a matcher with the input text
	        Matcher matcher = pattern.matcher(text);

	        // Check if the text matches the regex
	        return matcher.matches();
	    }

	/**
	 * Finds the percentage from amounts given
	 * 
	 * @param total
	 *            : This is the base value
	 * @param result
	 *            : This the expected value
	 * @return percentage of result in the total value i.e result = percentile / 100
	 *         of base value {@code total}
	 */
	public static Float findPercentFromAmounts(Long total, Long result) {
		// Two places HALF_EVEN: 1 of 3 gives 33.33. A total of 0 throws ArithmeticException.
		return new BigDecimal(100).multiply(new BigDecimal(result)).divide(new BigDecimal(total), 2, RoundingMode.HALF_EVEN).floatValue();
	}
	
	/**
	 * Finds the percentage from amounts given
	 * 
	 * @param total
	 *            : This is the base value
	 * @param result
	 *            : This the expected value
	 * @return percentage of result in the total value i.e result = percentile / 100
	 *         of base value {@code total}
	 */
	public static String findPercentStrFromAmounts(Long total, Long result) {
		// toPlainString avoids exponent form: 1 of 3 gives "33.33".
		return new BigDecimal(100).multiply(new BigDecimal(result)).divide(new BigDecimal(total), 2, RoundingMode.HALF_EVEN).toPlainString();
	}

	
	
	/**
	 * Converts number to appropriate standard number grouping. Not used in Naira
	 * value formats
	 * 
	 * <pre>
	 * For instance, if kobo-kobo
	 * 
	 * <li>1 -> 1</li>
	 * <li>10 -> 10</li>
	 * <li>100 -> 100</li>
	 * <li>1000 -> 1,000</li>
	 * <li>10000 -> 10,000</li>
	 * <li>100000 -> 100,000</li>
	 * <li>1000000 -> 1,000,000</li>
	 * 
	 * </pre>
	 * 
	 * @param number
	 * @return
	 */
	public static String formatByGrouping(Long number) {
		return formatByGrouping(String.valueOf(number));
	}

	
	/**
	 * Converts number to appropriate standard number grouping. Not used in Naira
	 * value formats
	 * 
	 * <pre>
	 * For instance, if kobo-kobo
	 * 
	 * <li>1 -> 1</li>
	 * <li>10 -> 10</li>
	 * <li>100 -> 100</li>
	 * <li>1000 -> 1,000</li>
	 * <li>10000 -> 10,000</li>
	 * <li>100000 -> 100,000</li>
	 * <li>1000000 -> 1,000,000</li>
	 * 
	 * </pre>
	 * 
	 * @param number
	 * @return
	 */
	public static String formatByGrouping(Double number) {
		String text = String.valueOf(number);
		int dot = text.indexOf('.');
		if (dot < 0)
			return formatByGrouping(text);
		return formatByGrouping(text.substring(0, dot)) + text.substring(dot);
	}

	
	/**
	 * Converts number to appropriate standard number grouping. Not used in Naira
	 * value formats
	 * 
	 * <pre>
	 * For instance, if kobo-kobo
	 * 
	 * <li>1 -> 1</li>
	 * <li>10 -> 10</li>
	 * <li>100 -> 100</li>
	 * <li>1000 -> 1,000</li>
	 * <li>10000 -> 10,000</li>
	 * <li>100000 -> 100,000</li>
	 * <li>1000000 -> 1,000,000</li>
	 * 
	 * </pre>
	 * 
	 * @param number
	 * @return
	 */
	public static String formatByGrouping(String number) {
		// Every character counts toward the groups of three, so only plain digit strings group as
		// in the table; a sign or '.' counts like a digit.
		StringBuffer buffer = new StringBuffer();
		char[] cc = number.toCharArray();
		int j = 0;
		for (int i = cc.length - 1; i >= 0; i--) {
			j++;
			char c = cc[i];
			buffer.insert(0, c);
			// j < cc.length stops a leading comma: "100000" gives "100,000", not ",100,000".
			if (j < cc.length && ((j % 3) == 0))
				buffer.insert(0, ',');
		}
		return buffer.toString();
	}

	/**
	 * Returns the coin value of the total sent
	 * 
	 * @param total
	 *            : the total value sent
	 * @return the value after the decimal point
	 */
	public static Long getCoinValue(Long total) {
		// A negative total gives a negative remainder, reported as 0: 125050 gives 50, and -1250
		// gives 0.
		Long m = new Long(total.longValue() % 100);
		if (m < 0)
			return new Long(0);
		return m;
	}

	/**
	 * Returns the coin value of the total sent
	 * 
	 * @param total
	 *            : the total value sent
	 * @return the value after the decimal point
	 */
	public static String getCoinValueAsStr(Long total) {
		// Not zero-padded: 125005 gives "5". Negative totals give "00".
		Long m = new Long(total.longValue() % 100);
		if (m < 0)
			return "00";
		return String.valueOf(m);
	}

	/**
	 * Returns the block value of the total sent
	 * 
	 * @param total
	 *            : the total value sent
	 * @return the value before the decimal point
	 */
	public static Long getBlockValue(Long total) {
		// 125050 gives 1250.
		return new Long((total.longValue() - getCoinValue(total).longValue()) / 100);
	}

	/**
	 * Returns the block value of the total sent
	 * 
	 * @param total
	 *            : the total value sent
	 * @return the value before the decimal point
	 */
	public static String getBlockValueAsStr(Long total) {
		return new Long((total.longValue() - getCoinValue(total).longValue()) / 100)
				.toString();
	}

	/**
	 * 
	 * @param value
	 * @return
	 */
	public static String formatCashValue(double value) {
		// At most two decimals, trailing zeros dropped, HALF_EVEN, with the default locale's
		// separator: 12.5 gives "12.5", and 12.0 gives "12".
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		return twoDForm.format(value);
	}

	/**
	 * Format to naira reference format. That locale specific format
	 * 
	 * @param total
	 * @param loc
	 * @return
	 */
	public static String formatToViewable(Long total, Locale loc) {
		// Format to naira
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);
		if (total == null)
			return ff.format(0);

		// Whole minor units divided by 100 have at most two decimals, so this division and the UP
		// rounding to two places change nothing: 125050 formats as 1250.50.
		BigDecimal dec = new BigDecimal(total).divide(new BigDecimal(100), 89, RoundingMode.HALF_UP);

		return ff.format(dec.setScale(2, RoundingMode.UP).doubleValue());
	}

	/**
	 * Formats kobo value into ordinary naira value of 2 decimal places
	 * 1250.00, etc
	 * 
	 * @param value
	 * @return
	 */
	public static String formatToViewable(Long value) {
		return formatToOrdinaryViewable(value);
	}

	/**
	 * 
	 * @param price
	 * @param qty
	 * @return
	 */
	public static String formatToOrdinaryViewableBig(BigDecimal price, BigDecimal qty) {
		return formatToOrdinaryViewableBig(price.multiply(qty));
	}

	/**
	 * Formats kobo value into ordinary naira value. with { ,} symbols for example
	 * like 1,250.00, etc
	 * 
	 * @param total
	 * @return
	 */
	public static String formatToOrdinaryViewableBig(BigDecimal total) {

		Locale loc = new Locale("en", "NG");
		Country c = CommonLocaleUtil.getLocalDetails(loc);
		String ctag = c.getCurrency();

		// Format to naira
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);

		// Unlike the Long overloads, a null total returns "-0.00".
		if (total == null)
			return "-0.00";
		// Division by 100 terminates, and HALF_UP then keeps two places: 12345.6 becomes 123.46.
		BigDecimal dec = total.divide(new BigDecimal(100));
		return ff.format(dec.setScale(2, RoundingMode.HALF_UP).doubleValue()).replace(ctag, "");
	}

	/**
	 * Formats kobo value into ordinary naira value after multiplying the price by
	 * the given quantity
	 * 
	 * @param price
	 * @param qty
	 * @return
	 */
	public static String formatToOrdinaryViewable(Long price, Double qty) {
		return formatToOrdinaryViewable(CommonMathsUtil.multiply(price, qty));
	}

	/**
	 * Formats kobo value into ordinary naira value with { ,} symbols for example
	 * like 1,250.00, etc
	 * 
	 * @param total
	 * @return
	 */
	public static String formatToOrdinaryViewable(Long total) {
		// Format to naira
		if (total == null)
			return "0.00";

		// Input is minor units. The pattern replaces the currency prefix, and US symbols fix ','
		// and '.': 125050 gives "1,250.50", and -5 gives "-0.05".
		double moneyInDollars = total / 100.0;

		// Create a NumberFormat instance with the US locale (which uses commas)
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);

		// To format without currency symbol
		DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
		decimalFormat.applyPattern("###,###,##0.00");
		String formattedMoney = decimalFormat.format(moneyInDollars);

		return formattedMoney;
	}

	/**
	 * 
	 * Formats kobo value into ordinary naira value with { ,} symbols for example
	 * like 1,250.00, etc
	 * 
	 * @param total
	 * @param loc
	 * @return
	 */
	public static String formatToOrdinaryViewable(Long total, Locale loc) {

		// Same pattern with loc's symbols, e.g. "1.250,50" for Locale.GERMANY. A null total is not
		// handled here.
		double moneyInDollars = total / 100.0;

		// Create a NumberFormat instance with the given locale
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(loc);

		// To format without currency symbol
		DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
		decimalFormat.applyPattern("###,###,##0.00");
		String formattedMoney = decimalFormat.format(moneyInDollars);

		return formattedMoney;
	}

	/**
	 * standard finance standard for decimal format
	 * 
	 * @param totalx
	 * @return
	 */
	public static String formatToFinanceStandard(Long totalx) {

		double moneyInDollars = totalx / 100.0;

		// Create a NumberFormat instance with the US locale (which uses commas)
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);

		// To format without currency symbol
		DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
		decimalFormat.applyPattern("###,###,##0.00");
		String formattedMoney = decimalFormat.format(moneyInDollars);
		return formattedMoney;
	}

	/**
	 * This is the number format we use to display decimals to users Format is
	 * "###,###,##0.00", for example 1,200.00
	 * 
	 * @param totalx
	 * @return formattedMoney
	 */
	public static String formatToFinanceStandard(BigDecimal totalx) {
		// Rounded HALF_UP to whole minor units before dividing: 12345.6 gives "123.46".
		double moneyInDollars = totalx.setScale(0, RoundingMode.HALF_UP).doubleValue() / 100.0;

		// Create a NumberFormat instance with the US locale (which uses commas)
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);

		// To format without currency symbol
		DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
		decimalFormat.applyPattern("###,###,##0.00");
		String formattedMoney = decimalFormat.format(moneyInDollars);

		return formattedMoney;
	}

	public static String formatToFinanceStandard(Double total) {

		double moneyInDollars = total / 100.0;

		// Create a NumberFormat instance with the US locale (which uses commas)
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);

		// To format without currency symbol
		DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
		decimalFormat.applyPattern("###,###,##0.00");
		String formattedMoney = decimalFormat.format(moneyInDollars);

		return formattedMoney;
	}

	/**
	 * 
	 * @param total
	 * @param rate
	 * @return
	 */
	public static String formatToFinanceFxStandard(Double total, Double rate) {

		// total is in minor units and rate divides the major-unit value: 500000 at 410.0 gives
		// "12.20".
		double moneyInFiat = total / 100.0;

		// Create a NumberFormat instance with the US locale (which uses commas)
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);

		// To format without currency symbol
		DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
		decimalFormat.applyPattern("###,###,##0.00");
		String formattedMoney = decimalFormat.format(moneyInFiat / rate);

		return formattedMoney;
	}

	/**
	 * df2 is static and shared by every instance. setRoundingMode below changes it for all
	 * callers, and DecimalFormat is not synchronized.
	 */
	private static DecimalFormat df2 = new DecimalFormat("#.##");

	public String formatByDoubleDigit(Double v) {
		// DOWN truncates: 1.239 gives "1.23".
		df2.setRoundingMode(RoundingMode.DOWN);
		return df2.format(v);
	}

	/**
	 * This is the number format we use to display decimals to users Format is
	 * "###,###,##0.00", for example 1,200.00
	 * 
	 * @param total
	 * @return
	 */
	public static String formatDirectToFinanceStandard(Double total) {
		Locale loc = new Locale("en", "NG");
		Country c = CommonLocaleUtil.getLocalDetails(loc);
		String ctag = c.getCurrency();

		// Format to naira
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);

		if (total == null)
			return "0.00";

		// Parsing total.toString() keeps the digits as printed. new BigDecimal(0.1) would carry
		// the binary tail and round UP to 0.11 instead of 0.10.
		BigDecimal dec = new BigDecimal(total.toString());

		// UP rounds away from zero past the second decimal. 1.231 shows as 1.24, and -1.231 shows
		// as (1.24), with parentheses in place of the sign.
		if (total >= 0)
			return ff.format(dec.setScale(2, RoundingMode.UP).doubleValue()).replace(ctag, "");
		else {
			return "(" + ff.format(Math.abs(dec.setScale(2, RoundingMode.UP).doubleValue())).replace(ctag, "") + ")";
		}
	}

	/**
	 * This is the number format we use to display decimals to users Format is
	 * "###,###,##0.00", for example 1,200.00
	 * 
	 * @param total
	 * @return
	 */
	public static String formatToFinanceStandardWithSymbol(Long total, Money m) {
		Locale loc = new Locale("en", "NG");
		Country c = CommonLocaleUtil.getLocalDetails(loc);
		String ctag = c.getCurrency();

		// Format to naira
		NumberFormat ff = NumberFormat.getCurrencyInstance(loc);

		if (total == null)
			return "0.00";

		BigDecimal dec = new BigDecimal(total).divide(new BigDecimal(100), 89, RoundingMode.HALF_UP);

		// Non-negative amounts have the currency text removed. Only negative amounts, shown in
		// parentheses, get m's name in its place.
		if (total >= 0)
			return ff.format(dec.setScale(2, RoundingMode.UP).doubleValue()).replace(ctag, "");
		else {
			return "(" + ff.format(Math.abs(dec.setScale(2, RoundingMode.UP).doubleValue())).replace(ctag, m.getName())
					+ ")";
		}
	}

	/**
	 * Calculate Price Exclusive Of Tax
	 * 
	 * @param totalPriceInCents
	 * @param vatRate
	 * @return
	 */
	public static Double calculatePriceExclusiveOfTax(long totalPriceInCents, float vatRate) {
		// The gross price is divided by one plus the rate: 10000 at 7.5 gives about 9302.33,
		// as calculateAmountWhenPercentIncluded gives 9302.
		BigDecimal priceInCents = BigDecimal.valueOf(totalPriceInCents);
		// valueOf widens the float to double, so 7.3f enters as 7.300000190734863. Dividing by
		// 100.0 always terminates, so no scale is needed.
		BigDecimal taxRate = BigDecimal.valueOf(vatRate);

		// Calculate the tax amount
		BigDecimal taxFraction = taxRate.divide(BigDecimal.valueOf(100.0));
		BigDecimal taxAmount = priceInCents.multiply(taxFraction).divide(BigDecimal.ONE.add(taxFraction), MathContext.DECIMAL64);

		// Calculate the price exclusive of tax
		BigDecimal priceExclusiveOfTax = priceInCents.subtract(taxAmount);

		// Convert the BigDecimal to a double in cents
		double priceExclusiveOfTaxInCents = priceExclusiveOfTax.doubleValue();

		return priceExclusiveOfTaxInCents;
	}

	/**
	 * 
	 * @param total
	 * @param units
	 * @return
	 */
	public static String formatToOrdinaryViewable2(Long total, Double units) {
		// Format to naira
		if (total == null)
			return "0";
		return formatToOrdinaryViewable(CommonMathsUtil.multiply(total, units));
	}

	/**
	 * 
	 * @param total
	 * @return
	 */
	public static String formatToOrdinaryViewable(Double total, Double units) {
		// Format to naira
		if (total == null)
			return "0";

		return formatToFinanceStandard(CommonMathsUtil.multiply(total, units));
	}

	/**
	 * 
	 * @param total
	 * @return
	 */
	public static String formatToOrdinaryViewable(BigDecimal total, Double units) {
		// Format to naira
		if (total == null)
			return "0";
		return formatToFinanceStandard(CommonMathsUtil.multiplyAsBig(total, units));
	}

	/**
	 * valueOf reads the double's shortest decimal form, so 0.1 gives 10. The multiply by 100
	 * rounds HALF_UP, so 12.345 gives 1235. longValueExact throws ArithmeticException beyond the
	 * long range.
	 */
	public static Long doubleToLong(Double value) {
		BigDecimal number = BigDecimal.valueOf(value);
		BigDecimal multiplied = number.multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP);
		return multiplied.longValueExact();
	}
	
	public static Long doubleKoboToLongKobo(Double value) {
		BigDecimal number = BigDecimal.valueOf(value);
		BigDecimal number2 = number.setScale(0, RoundingMode.HALF_DOWN);
		// Rounded half-down to whole kobo: 12.05 and 12.3 give 12, 12.51 gives 13.
		// longValueExact throws ArithmeticException beyond the long range.
		long result = number2.longValueExact();
		return result;
	}
	
	
	/**
	 * 
	 * @param total
	 * @return
	 */
	public static String formatToOrdinaryViewable(Double total) {
		// Format to naira
		return formatToFinanceStandard(total);
	}

	/**
	 * 
	 * @param total
	 * @return
	 */
	public static String formatToOrdinaryViewable(BigDecimal total) {
		// Format to naira
		return formatToFinanceStandard(total.setScale(0, RoundingMode.HALF_UP).longValue());
	}

	/**
	 * Format a particular currency to its exchanged equivalent and then provide the
	 * format as a nice {@link String} .
	 * 
	 * This can be seen to be a dangerous feature be used directly. Ensure you know
	 * what you are doing
	 * 
	 * @param total
	 * @param rates
	 * @return
	 */
	public static String formatToOrdinaryExchange(Long total, Double rates) {

		if (total == null)
			return "0.00";

		double moneyInDollars = total / 100.0;

		// Create a NumberFormat instance with the US locale (which uses commas)
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);

		// To format without currency symbol
		DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
		decimalFormat.applyPattern("###,###,##0.00");
		String formattedMoney = decimalFormat.format(moneyInDollars / rates);
		return formattedMoney;
	}

	/**
	 * Format the monetary value into ordinary standard using money.
	 * 
	 * @param total
	 * @param money
	 * @return
	 */
	public static String formatToViewable(Long total, Money money) {
		NumberFormat.getCurrencyInstance(money.getLocale());

		// Output always uses US symbols and this pattern, whatever money's locale: 125050 gives
		// "1,250.50".
		double moneyInDollars = total / 100.0;

		// Create a NumberFormat instance with the US locale (which uses commas)
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);

		// To format without currency symbol
		DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
		decimalFormat.applyPattern("###,###,##0.00");
		String formattedMoney = decimalFormat.format(moneyInDollars);

		return formattedMoney;
	}

	/**
	 * Format the monetary value into ordinary standard using money. Standard uses
	 * {0.00} notation one must make sure number ends with 2 decimal places
	 * 
	 * @param total
	 * @param money
	 * @return
	 */
	public static String formatToOrdinaryViewable(Long total, Money money) {

		NumberFormat ff = NumberFormat.getCurrencyInstance(money.getLocale());
		Country c = CommonLocaleUtil.getLocalDetails(money.getLocale());
		String ctag = c.getCurrency();

		if (total == null)
			return "0.00";

		// As in formatToViewable(Long, Locale), the division and UP rounding leave whole minor
		// units unchanged.
		BigDecimal dec = new BigDecimal(total).divide(new BigDecimal(100), 89, RoundingMode.HALF_UP);
		return ff.format(dec.setScale(2, RoundingMode.UP).doubleValue()).replace(ctag, "");
	}

	/**
	 * Non-empty text with no '.', ',' or '-': "1250" passes, while "1,250" and "" fail.
	 */
	final static Pattern special_charpattern = Pattern.compile("^[^.,-]+$");

	public static boolean checkString(String text) {
		Matcher matcher = special_charpattern.matcher(text);
		return matcher.matches();
	}
	
	
	/**
	 * Commas are dropped wherever they appear, so "1,20.00" gives 12000. Digits past the second
	 * decimal are truncated, so "1.239" gives 123. The lone "-" and "." are answered before
	 * parsing, because BigDecimal rejects them and the catch would print a stack trace. Other
	 * unparsable text, including " 12" with a space, also returns 0.
	 */
	public static long cashStringAsLong(String cashStr) {
		if (cashStr == null)
			return 0;
		if (cashStr.equalsIgnoreCase(""))
			return 0;
		if (cashStr.equalsIgnoreCase("-"))
            return 0;
        if (cashStr.equalsIgnoreCase("."))
            return 0;
		String fmt = cashStr.replaceAll(",","");
		try {

			BigDecimal decimal = new BigDecimal(fmt);
			decimal = decimal.multiply(new BigDecimal(100));
			return decimal.longValue();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Returns an empty string for null or not applicable values
	 * 
	 * @param text
	 * @return
	 */
	public static String cleanGeneral(String text) {
		// Case is ignored but spaces are not: "n/a" becomes "", and " N/A" is returned as is.
		if (text == null)
			return "";
		if (text.equalsIgnoreCase("N/A"))
			return "";
		if (text.equalsIgnoreCase("NOT APPLICABLE"))
            return "";
		return text;
	}

	/**
	 * 
	 * @param fromValue
	 * @param toValue
	 * @return
	 */
	public static Double calculatePercentageRiseFromValue(Long fromValue, Long toValue) {
		// The difference is absolute, so 100 to 120 and 100 to 80 both give 20.0. A fromValue of 0
		// returns positive infinity. The arithmetic is in float.
		if (fromValue == 0)
			return Double.POSITIVE_INFINITY;
		Double dif = new Float(
				(Math.abs(fromValue.floatValue() - toValue.floatValue()) / fromValue.floatValue()) * 100)
				.doubleValue();
		return makeMorePrecise(dif);
	}

	private static Double makeMorePrecise(Double v) {
		// Rounds only the decimal text to 12 significant digits, so 0.10000000149011612 becomes
		// 0.10000000149; precision lost to float is not restored.
		BigDecimal db = new BigDecimal(v + "", new MathContext(12, RoundingMode.HALF_EVEN));
		return db.doubleValue();
	}
	
	/**
	 * 
	 * @param fromValue
	 * @param toValue
	 * @return
	 */
	public static Double calculatePercentageRiseFromValue(Double fromValue, Double toValue) {
		// A fromValue of 0 returns NaN here, where the Long overload returns positive infinity. No
		// rounding follows.
		if (fromValue == 0)
			return Double.NaN;
		Double dif = new Float((Math.abs(fromValue.floatValue() - toValue.floatValue()) / fromValue.floatValue()) * 100)
				.doubleValue();
		return dif;
	}

	/**
	 * Computes the precentage rise difference in BigDecimal format with all
	 * precision maintained
	 * 
	 * @param fromValue
	 * @param toValue
	 * @return
	 */
	public static BigDecimal calculatePercentageRiseFromValueB(Double fromValue, Double toValue) {
		// These checks must come first, because new BigDecimal(double) throws
		// NumberFormatException for NaN and infinities. Such inputs return ZERO instead.
		if (Double.isInfinite(fromValue)) {
			return BigDecimal.ZERO;
		}
		if (Double.isNaN(fromValue)) {
			return BigDecimal.ZERO;

		}

		if (Double.isInfinite(toValue)) {
			return BigDecimal.ZERO;

		}
		if (Double.isNaN(toValue)) {
			return BigDecimal.ZERO;

		}
		// Unlike the Long and Double overloads, the result is signed: 100 to 120 gives 20.00000
		// and 100 to 80 gives -20.00000.
		BigDecimal diff = new BigDecimal(toValue).subtract(new BigDecimal(fromValue));
		BigDecimal denom = new BigDecimal(fromValue, MathContext.DECIMAL64);
		// A fromValue of 0 throws ArithmeticException here. Five places are kept before scaling to
		// percent.
		BigDecimal rate = diff.divide(denom, 5, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100));
		return rate;
	}

	/**
	 * Negative n returns 1 because the loop never runs. Results are exact up to 22! and become
	 * Infinity from 171!.
	 */
	public static double nFactorial(int n) {
		if (n == 0)
			return 1;
		double val = 1;
		for (int i = 1; i <= n; i++) {
			val = val * i;
		}
		return val;
	}

	/**
	 * <pre>
	 * Combination usually notated as nCk
	 * nCk = n! / (k! * (n - k)!)
	 * </pre>
	 * 
	 * @param n
	 * @param k
	 * @return
	 */
	public static double combination(int n, int k) {

		// 5C2 = 120 / (2 × 6) = 10. From n = 171 the factorials overflow, so combination(200, 100)
		// is NaN.
		return nFactorial(n) / (nFactorial(k) * nFactorial((n - k)));
	}

	/**
	 * <pre>
	 * Permutation formular usually notated as nPk
	 * nPk = n!/(n-k)!
	 * </pre>
	 * 
	 * @param n
	 * @param k
	 * @return
	 */
	public static double permutation(int n, int k) {

		// 5P2 = 120 / 6 = 20. An n of 171 or more gives Infinity or NaN.
		return nFactorial(n) / nFactorial((n - k));
	}

	/**
	 * 
	 * @param divider
	 * @param pval
	 * @return percentage difference between pval and the base value, i.e
	 *         |base - pval| / base * 100
	 */
	public static Double calculatePercentFromValue(Float divider, Float pval) {
		// In float: 1000 and 10 give 99.0, and a zero divider returns NaN.
		if (divider == 0)
			return Double.NaN;
		Double dif = new Float((Math.abs(divider.floatValue() - pval) / divider) * 100)
				.doubleValue();
		return dif;
	}

	/**
	 * Used to calculate the monthly mortgage payment for a loan.
	 * 
	 * @param loanAmt
	 *            the total amount to finance
	 * @param rate
	 *            the annual interest rate in percent
	 * @param numPeriods
	 *            the total number of years to pay back the loan
	 * @return the monthly payment, as a negative value
	 */
	public static double computePayment(double loanAmt, double rate, int numPeriods) {

		// numPeriods arrives in years and becomes months here.
		numPeriods = numPeriods * 12;
		// Now compute the monthly payment figure, using esoteric math.
		double denominator;
		if (rate > 0.01) {
			double I = (rate / 100) / 12;
			double partial1 = Math.pow((1 + I), (0 - numPeriods));
			denominator = (1 - partial1) / I;
		} else {
			denominator = numPeriods;
		}

		// The payment is negative: 120000 over 1 year at 12 percent gives about -10661.85.
		double answer = (-1 * loanAmt) / denominator;
		return answer;
	}

	public static void maind(String[] args) {
		try {
			System.out.println(CommonMathsUtil.convertStringToLong("20000.40"));
			DecimalFormat twoDForm = new DecimalFormat("###,###.##");
			System.out.println(twoDForm.format(12434.34));
			System.out.println(twoDForm.parse("12,434.34"));

			System.out.println(CommonMathsUtil.decreaseByPercent(1000L, 10D));

			System.out.println(CommonMathsUtil.calculatePercentFromValue(1000f, 10f));

			System.out.println(CommonMathsUtil.calculateXPercentageOfValue(0, 120000L));
			System.out.println(CommonMathsUtil.calculateXPercentageOfValue(10, 120000L));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @param cash
	 * @return
	 */
	public static Long doubleCashToLongCash(Double cash) {
		// Formats to at most two decimals (HALF_EVEN), then the cast drops the fraction: 12.99
		// gives 12, and 12.999 gives 13.
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		String cashStr = twoDForm.format(cash);
		return (long) Double.parseDouble(cashStr);
	}
	
	
	/**
	 * Rounds the amount to the nearest 100 when its last digit is below 5, otherwise
	 * to the nearest 10. Amounts ending in zero are returned unchanged
	 * 
	 * @param amount
	 * @return
	 */
	public static long roundUpPriceFigure(long amount) {
		// A last digit of 0 returns the amount unchanged. Digits 1 to 4 round half up to hundreds,
		// and 5 to 9 round to tens: 1234 gives 1200, 1251 gives 1300, 1237 gives 1240. The digit
		// comes from the absolute value and HALF_UP rounds away from zero, so -1237 gives -1240.
		BigDecimal bd = new BigDecimal(amount);
		
		long rd = Math.abs(amount) % 10L;
		
		if(rd == 0)
			return bd.longValue();
		if(rd < 5L) {
			BigDecimal bd2 = bd.setScale(-2, RoundingMode.HALF_UP);
			return bd2.longValue();
		}else if(rd > 4L) {

			BigDecimal bd2 = bd.setScale(-1, RoundingMode.HALF_UP);
			return bd2.longValue();
		}
		return bd.longValue();
	}

	/**
	 * Rounds the amount to the nearest 100
	 * 
	 * @param amount
	 * @return
	 */
	public static long roundUpPriceFigure2(long amount) {
		BigDecimal bd = new BigDecimal(amount);
		// HALF_UP on the tens digit: 1249 gives 1200, 1250 gives 1300, -1250 gives -1300.
		BigDecimal bd2 = bd.setScale(-2, RoundingMode.HALF_UP);
		return bd2.longValue();
	}
	
	/**
	 * Rounds the amount to the nearest 100
	 * 
	 * @param amount
	 * @return
	 */
	public static BigDecimal roundUpPriceFigure2AsBig(BigDecimal amount) {
		// A negative scale makes toString use exponent form: 1250 rounds to 1.3E+3, and
		// toPlainString gives 1300.
		BigDecimal bd2 = amount.setScale(-2, RoundingMode.HALF_UP);
		return bd2;
	}

	/**
	 * Divides the amount by 1000, rounding up
	 * 
	 * @param amount
	 * @return
	 */
	public static long roundUpPriceFigureMore(long amount) {
		BigDecimal bd = new BigDecimal(amount);
		// The scale stays 0 and UP rounds away from zero: 1000 gives 1, 1001 gives 2, -1001 gives
		// -2.
		return bd.divide(new BigDecimal(1000), RoundingMode.UP).longValue();
	}
	
	/**
	 * Add end value to make the amount a multiple of the given denominator
	 * 
	 * @param amount
	 * @return
	 */
	public static long roundUpPriceFigureMore2(long amount, long denom) {
		// 1234 with denom 100 gives 1300, and 1200 stays 1200. A denom of 0 throws
		// ArithmeticException from the remainder.
		long roundedPath = (long) (amount % denom);
		if (roundedPath == 0)
			return amount;
		if (roundedPath < denom) {
			return (amount - roundedPath) + denom;
		}
		return amount;
	}
	
	/**
	 * Add end value to make the amount a multiple of the given denominator
	 * @param amount
	 * @return
	 */
	public static double roundUpPriceFigureDouble(double amount, long denom) {
		// 12.5 with denom 10 gives 20.0. A denom of 0 gives a NaN remainder, which fails both
		// tests, so the amount comes back unchanged.
		double roundedPath = (double) (amount % denom);
		if (roundedPath == 0)
			return amount;
		if (roundedPath < denom) {
			return (amount - roundedPath) + denom;
		}
		return amount;
	}

	/**
	 * 
	 * To be used to calculate Sell Price From a given costprice and VAT
	 * 
	 * @param costPrice
	 * @param markup
	 * @param vat
	 * 
	 * @return
	 */
	public static long calculateSellPriceFromCostAndVAT(long costPrice, float markup, float vat) {
		// Markup is applied first, then VAT on the marked-up price. 10000 at 20 and 7.5 gives
		// 12000, then 900, so 12900. Each step truncates to a whole unit.
		long sellprice = CommonMathsUtil.calculateSellPriceFromAverageMarkup(costPrice, markup);
		long vatamt = CommonMathsUtil.calculateExcludedPercentValue(sellprice, vat);
		long vatplusamount = sellprice + vatamt;
		return vatplusamount;
	}
	
	
	/**
	 * 
	 * To be used to calculate Sell Price From a given costprice and markup percent
	 * @param costPriceDec
	 * @param averageMarkup
	 * 
	 * @return
	 */
	public static BigDecimal calculateSellPriceFromAverageMarkupBig(BigDecimal costPriceDec, Float averageMarkup) {
		// Float.toString keeps 7.3f as 7.3, and dividing by 100 terminates, so the result is
		// exact: 1000 at 20 gives 1200.0.
		BigDecimal _100 = new BigDecimal("100");

		BigDecimal percentProfit = new BigDecimal(averageMarkup.toString());
	    
		return costPriceDec.add(percentProfit.multiply(costPriceDec).divide(_100));
	}

	
	/**
	 * 
	 * To be used to calculate Sell Price From a given costprice and VAT
	 * 
	 * @param costPrice
	 * @param markup
	 * @param vat
	 * 
	 * @return
	 */
	public static BigDecimal calculateSellPriceFromCostAndVATBig(BigDecimal costPrice, float markup, float vat) {
		BigDecimal sellprice = CommonMathsUtil.calculateSellPriceFromAverageMarkupBig(costPrice, markup);
		BigDecimal vatamt = CommonMathsUtil.calculateExcludedPercentValueBig(sellprice, vat);
		BigDecimal vatplusamount = sellprice.add(vatamt);
		return vatplusamount;
	}
	
	
	/**
	 * 
	 * To be used to calculate Sell Price From a given costprice and VAT
	 * 
	 * @param costPrice
	 * @param markup
	 * @param vat
	 * 
	 * @return
	 */
	public static double calculateSellPriceFromCostAndVATDouble(double costPrice, float markup, float vat) {
		// vat enters through the float widened to double (7.3f as 7.300000190734863), unlike the
		// markup, which is read as 7.3. 100.0 at 20 and 7.5 gives 129.0.
		BigDecimal sellprice = CommonMathsUtil.calculateSellPriceFromAverageMarkupBig(BigDecimal.valueOf(costPrice), markup);
		BigDecimal vatamt = CommonMathsUtil.calculateExcludedPercentValue(sellprice, BigDecimal.valueOf(vat));
		double vatplusamount = sellprice.doubleValue() + vatamt.doubleValue();
		return vatplusamount;
	}
	
	/**
	 * @param args
	 */
	public static void maindfg(String[] args) {
		long value = 2682089609l;

		System.out.println(CommonMathsUtil.calculateExcludedPercentValue(BigDecimal.valueOf(2500000L), BigDecimal.valueOf(5.0)));
		
		System.out.println(CommonMathsUtil.formatToFinanceStandard(value));

		System.out.println(CommonMathsUtil.convertStringToLong("12,000.00"));

		System.out.println(CommonMathsUtil.calculateXPercentageOfValueNegative(10f, 7000L));

		System.out.println(CommonMathsUtil.getWhatPercentageOfYisX3(11L, 1L));

		System.out.println("5000l: " + CommonMathsUtil.calculateXPercentageOfValueNegative2(
				CommonMathsUtil.getWhatPercentageOfYisX3(11000L, 1200L), 5000L));
		System.out.println("6000l: " + CommonMathsUtil.calculateXPercentageOfValueNegative2(
				CommonMathsUtil.getWhatPercentageOfYisX3(11000L, 1200L), 6000L));

		System.out.println(CommonMathsUtil.calculateXPercentageOfValueNegative2(
				CommonMathsUtil.getWhatPercentageOfYisX3(11000L, 1200L), 6000L)
				.add(CommonMathsUtil.calculateXPercentageOfValueNegative2(
						CommonMathsUtil.getWhatPercentageOfYisX3(11000L, 1200L), 5000L)));
	}
	
	/**
	 * Computes what percentage the value x is of y.
	 * 
	 * @param y
	 * @param x
	 * @return
	 */
	public static double getWhatPercentageOfYisX2(long y, long x) {
		
		//x = current value
		//y = total
		
		return (((double)x / y)*100.00d);
	}
	
	/**
	 * Computes what percentage the value x is of y.
	 * 
	 * @param y
	 * @param x
	 * @return
	 */
	public static float getWhatPercentageOfYisX(long y, long x) {
		
		//x = current value
		//y = total
		
		return (float) (((double)x / y)*100.00d);
	}
	
	
	/**
	 * Computes what percentage the value x is of y.
	 * 
	 * @param y
	 * @param x
	 * @return 
	 * 
	 * @see #calculateXPercentageOfValueNegative(float, Long)
	 */
	public static BigDecimal getWhatPercentageOfYisX3(long y, long x) {
		// Keeps 100 places rounded UP and prints both intermediate values to standard output. 1 of
		// 11 gives about 9.0909 at scale 100, and y = 0 throws ArithmeticException.
		BigDecimal xd = new BigDecimal(x);
		xd = xd.divide(new BigDecimal(y), 100, RoundingMode.UP);
		System.out.println(xd);
		xd = xd.multiply(new BigDecimal(100));
		System.out.println(xd);
		return xd;
	}
	
	
	
	public static BigDecimal calculateXPercentageOfValueNegative2(BigDecimal xd, Long value) {
		// Dividing by 100 always terminates, and the product is rounded HALF_UP to a whole number.
		// With 1200 of 11000 as the percentage, 5000 gives 545 and 6000 gives 655, which add back
		// to 1200.
		xd = xd.divide(new BigDecimal(100));
		xd = xd.multiply(new BigDecimal(value));
		
		return xd.setScale(0, RoundingMode.HALF_UP);
	}
	
	public static int multiply(int value1, double value2) {
		BigDecimal valuePlan = new BigDecimal(value1);
		BigDecimal value2Plan = new BigDecimal(value2, MathContext.DECIMAL64);
		// The exact product is truncated toward zero: 10 × 1.25 gives 12.
		return valuePlan.multiply(value2Plan).intValue();
	}
	
	public static Long multiply(Long v1, Double v2) {
		if(v1 == null)
			return 0L;
		if(v2 == null)
			return 0L;
		// Double.toString keeps 0.1 as 0.1, and the product is truncated: 999 × 0.5 gives 499.
		// Null on either side gives 0.
		BigDecimal b1 = new BigDecimal(v2.toString()); 
		Long dd = b1.multiply(BigDecimal.valueOf(v1)).longValue();
		return dd;
	}
	
	public static BigDecimal multiplyAsBig(Long v1, Double v2) {
		if(v1 == null)
			return BigDecimal.ZERO;
		if(v2 == null)
			return BigDecimal.ZERO;
		BigDecimal b1 = new BigDecimal(v2.toString()); 
		BigDecimal dd = b1.multiply(BigDecimal.valueOf(v1));
		return dd;
	}
	
	public static Double multiplyAsDouble(Long v1, Double v2) {
		if(v1 == null)
			return 0D;
		if(v2 == null)
			return 0D;
		BigDecimal b1 = new BigDecimal(v2.toString()); 
		return b1.multiply(BigDecimal.valueOf(v1)).doubleValue();
	}
	
	public static Double multiplyAsDouble(Double v1, Double v2) {
		if(v1 == null)
			return 0D;
		if(v2 == null)
			return 0D;
		BigDecimal b1 = new BigDecimal(v2.toString()); 
		return b1.multiply(BigDecimal.valueOf(v1)).doubleValue();
	}
	
	public static BigDecimal multiplyAsBig(BigDecimal v1, Double v2) {
		if(v1 == null)
			return BigDecimal.ZERO;
		if(v2 == null)
			return BigDecimal.ZERO;
		BigDecimal b1 = new BigDecimal(v2.toString()); 
		return b1.multiply(v1);
	}
	
	public static Double multiply(Double v1, Double v2) {
		// Unlike the Long overloads, null is not handled here.
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return b1.multiply(b2).doubleValue();
	}
	
	public static Double multiply2(Integer v1, Double v2) {
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return b1.multiply(b2).doubleValue();
	}
	
	public static Double divide(Long v1, Double v2) {
		// A divisor of 0 returns 0. Otherwise four places HALF_UP: 10 / 3.0 gives 3.3333.
		if (v2 == 0D)
			return 0D;
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return b1.divide(b2, 4,RoundingMode.HALF_UP).doubleValue();
	}
	
	
	public static BigDecimal divideBig(Long v1, Double v2) {
		if (v2 == 0D)
			return BigDecimal.ZERO;
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return b1.divide(b2, 4,RoundingMode.HALF_UP);
	}
	
	public static Double divide(Double v1, Double v2) {
		// Two places: 10.0 / 3.0 gives 3.33.
		if (v2 == 0D)
			return 0D;
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return b1.divide(b2, 2,RoundingMode.HALF_UP).doubleValue();
	}
	
	public static Double divide(Double v1, Double v2, int pre) {
		// pre may be negative: 125.0 / 1.0 with pre -1 gives 130.0.
		if (v2 == 0D)
			return 0D;
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return b1.divide(b2, pre, RoundingMode.HALF_UP).doubleValue();
	}
	
	public static Long divideAsLong(Long v1, Double v2) {
		// Rounds to two places before truncating, so a HALF_UP carry reaches the whole part: 1999
		// / 1000.0 gives 2.
		if (v2 == 0D)
			return 0L;
		BigDecimal b1 = new BigDecimal(v1.toString());
		BigDecimal b2 = new BigDecimal(v2.toString());
		return b1.divide(b2, 2,RoundingMode.HALF_UP).longValue();
	}
	
	/**
	 * X PERCENTAGE OF y
	 *  Y + Y(percentage)
	 * @param x
	 * @param y
	 * @return
	 */
	public static Long XPercentOfYPlusY(double x, long y) {
		BigDecimal yd = new BigDecimal(y);
		BigDecimal xd = new BigDecimal(x, MathContext.DECIMAL64);
		BigDecimal V100 = new BigDecimal(100);
		// Dividing by 100 always terminates, and the result is truncated: 7.5 and 1000 give 1075.
		BigDecimal V = (V100.add(xd)).multiply(yd).divide(V100);
		return V.longValue();
	}
	
	/**
	 * What is X percentage of when value is v
	 * 100y +/- xy = 100v
	 * @param x
	 * @param v
	 * @return
	 */
	public static Long WhatIsXPercentOfWhenValueIsV(double x, long v) {
		// Inverts XPercentOfYPlusY: it finds the y for which y plus x percent of y equals v,
		// truncated toward zero.
		BigDecimal vd = new BigDecimal(v);
		BigDecimal xd = new BigDecimal(x);
		BigDecimal V100 = new BigDecimal(100);
		BigDecimal V100_plusx = V100.add(xd);
		// The quotient is truncated to a whole number.
		// x = 7.5 with v = 1075 gives exactly 1000, and x = 20 with v = 1000 (100000 / 120)
		// gives 833.
		BigDecimal yd = V100.multiply(vd).divide(V100_plusx, 0, RoundingMode.DOWN);
		return yd.longValue();
	}

	/**
	 * Uses the default locale's separators and always shows two decimals. FLOOR goes toward
	 * negative infinity: 1234.567 gives "1,234.56" in a US locale, and -1.231 gives "-1.24".
	 */
	public static String format(Number n) {
	    NumberFormat format = DecimalFormat.getInstance();
	    format.setRoundingMode(RoundingMode.FLOOR);
	    format.setMinimumFractionDigits(2);
	    format.setMaximumFractionDigits(2);
	    return format.format(n);
	}
	
	/**
	 * Mismatched lengths return null. A repeated key keeps the value from its last position.
	 */
	public static Map<String, ?> convertToMap(String[] keys, Object[] values) {
	    if (keys.length != values.length) {
	        // The arrays must have the same length
	        return null;
	    }

	    Map<String, Object> map = new HashMap<>();
	    for (int i = 0; i < keys.length; i++) {
	        String key = keys[i];
	        Object value = values[i];
	        map.put(key, value);
	    }

	    return map;
	}
	
	/**
	 * Shares are unrounded: {a: 1, b: 3} gives 25.0 and 75.0. A zero total maps every key to 0, an
	 * empty map gives an empty map, and negative values count as they are.
	 */
	public static Map<String, Double> allocateWithinPercentage(Map<String, Double> rawData){
		Collection<Double> values = rawData.values();
		
		Double totalValue = 0D;
		
		for (Double value : values) {
			totalValue = totalValue + value.doubleValue();
		}
		
		Map<String, Double> percentTranslates = new HashMap<>();
		
		Set<String> keys = rawData.keySet();
		
		if(totalValue == 0) {
			for (String key : keys) {
				percentTranslates.put(key, 0D);
			}
			return percentTranslates;
		}
		
		Double multiplyRate = 100D / totalValue;
		
		for (String key : keys) {
			Double rawValue = rawData.get(key);
			Double translateValue = rawValue*multiplyRate;
			percentTranslates.put(key, translateValue);
		}
		
		return percentTranslates;
	}
	

	public static Map<String, Double> allocateWithinPercentageApproxWithStrId(Map<String, Long> rawData){
		Collection<Long> values = rawData.values();
		
		Double totalValue = 0D;
		
		for (Long value : values) {
			totalValue = totalValue + value.longValue();
		}
		
		Map<String, Double> percentTranslates = new HashMap<>();
		
		Set<String> keys = rawData.keySet();
		
		if(totalValue == 0) {
			for (String key : keys) {
				percentTranslates.put(key, 0D);
			}
			return percentTranslates;
		}
		
		// Shares are rounded to two places HALF_UP, so they need not sum to 100: three equal
		// values give 33.33 each.
		Double multiplyRate = 100D / totalValue;
		
		for (String key : keys) {
			Long rawValue = rawData.get(key);
			Double translateValue = rawValue.longValue()*multiplyRate;
			BigDecimal bg = new BigDecimal(translateValue);
			bg = bg.setScale(2, RoundingMode.HALF_UP);
			percentTranslates.put(key, bg.doubleValue());
		}
		
		return percentTranslates;
	}
	
	public static Map<Long, Double> allocateWithinPercentageApprox(Map<Long, Long> rawData){
		Collection<Long> values = rawData.values();
		
		Double totalValue = 0D;
		
		for (Long value : values) {
			totalValue = totalValue + value.longValue();
		}
		
		Map<Long, Double> percentTranslates = new HashMap<>();
		
		Set<Long> keys = rawData.keySet();
		
		if(totalValue == 0) {
			for (Long key : keys) {
				percentTranslates.put(key, 0D);
			}
			return percentTranslates;
		}
		
		Double multiplyRate = 100D / totalValue;
		
		for (Long key : keys) {
			Long rawValue = rawData.get(key);
			Double translateValue = rawValue.longValue()*multiplyRate;
			BigDecimal bg = new BigDecimal(translateValue);
			bg = bg.setScale(2, RoundingMode.HALF_UP);
			percentTranslates.put(key, bg.doubleValue());
		}
		
		return percentTranslates;
	}
	
	
	/**
	 * Values below the average are summed up under the "OTHERS" key
	 * 
	 * @param rawData
	 * @return
	 */
	public static Map<String, Double> allocateWithinPercentageApproxWithAvg(Map<String, Long> rawData,boolean moneys){
		// Entries at or above the mean keep their own rounded share, and the rest are summed under
		// "OTHERS". {a: 60, b: 30, c: 10} has mean 33.33 and gives a = 60.0 and OTHERS = 40.0. An
		// input key named "OTHERS" uses the same slot, so it is overwritten or added into,
		// depending on HashMap iteration order.
		Collection<Long> values = rawData.values();
		
		Double totalValue = 0D;
		
		for (Long value : values) {
			totalValue = totalValue + value.doubleValue();
		}
		
		Map<String, Double> percentTranslates = new HashMap<>();
		
		if(values.isEmpty())
			return percentTranslates;
		
		Set<String> keys = rawData.keySet();
		
		if(totalValue == 0) {
			for (String key : keys) {
				percentTranslates.put(key, 0D);
			}
			return percentTranslates;
		}
		
		Double multiplyRate = 100D / totalValue;
		
		
		Double avg = totalValue/ (new Double(values.size()));
		
		for (String key : keys) {
			Long rawValue = rawData.get(key);
			Double translateValue = rawValue.longValue()*multiplyRate;
			// new BigDecimal(double) rounds the exact binary value, so a share whose double is
			// 1.005 (stored just below it) becomes 1.00. The Double overload goes through toString
			// and gets 1.01.
			BigDecimal bg = new BigDecimal(translateValue);
			bg = bg.setScale(2, RoundingMode.HALF_UP);
			
			if(rawValue >= avg)
				percentTranslates.put(key, bg.doubleValue());
			else {
				Double others = percentTranslates.get("OTHERS");
				if(others == null) {
					percentTranslates.put("OTHERS", bg.doubleValue());
				}else {
					// Adding rounded doubles can carry binary error; 0.1 + 0.2 gives
					// 0.30000000000000004.
					percentTranslates.put("OTHERS", bg.doubleValue() + others);
				}
			}
		}
		
		return percentTranslates;
	}
	
	/**
	 * Values below the average are summed up under the "OTHERS" key
	 * 
	 * @param rawData
	 * @return
	 */
	public static Map<String, Double> allocateWithinPercentageApproxWithAvgDouble(Map<String, Double> rawData,boolean moneys){
		Collection<Double> values = rawData.values();
		
		Double totalValue = 0D;
		
		for (Double value : values) {
			totalValue = totalValue + value.doubleValue();
		}
		
		Map<String, Double> percentTranslates = new HashMap<>();
		
		if(values.isEmpty())
			return percentTranslates;
		
		Set<String> keys = rawData.keySet();
		
		if(totalValue == 0) {
			for (String key : keys) {
				percentTranslates.put(key, 0D);
			}
			return percentTranslates;
		}
		
		Double multiplyRate = 100D / totalValue;
		
		
		Double avg = totalValue/ (new Double(values.size()));
		
		for (String key : keys) {
			Double rawValue = rawData.get(key);
			Double translateValue = rawValue*multiplyRate;
			// toString rounds the printed digits, so a share of 1.005 gives 1.01 here.
			BigDecimal bg = new BigDecimal(translateValue.toString()); 
			bg = bg.setScale(2, RoundingMode.HALF_UP);
			
			if(rawValue >= avg)
				percentTranslates.put(key, bg.doubleValue());
			else {
				Double others = percentTranslates.get("OTHERS");
				if(others == null) {
					percentTranslates.put("OTHERS", bg.doubleValue());
				}else {
					percentTranslates.put("OTHERS", bg.doubleValue() + others);
				}
			}
		}
		
		return percentTranslates;
	}
	
	
	/**
	 * <b>This performs the auto discount allocation feature. The value should have been gotten from the user.
	 * </b>
	 * <p>
	 * This algorithm computes the percentage discount value for each item based on their sales. 
	 * It computes their percentage by diving the sale value of the item by the total sum of discountable sales then multiply by 100.
	 * It then computes the auto discount values by taking the percentage of each item and dividing by 100 then multiply with the total discounted value 
	 * </p>
	 * @param totalSalesWithout : The total value of the sales made
	 * @param totalSpecialDiscount : The total discount value to be allocated
	 * @param batchItemSalesMap : The sale values keyed by item  
	 * @return {@link Map}{@code <}{@link Long}{@code,} {@link BigDecimal}{@code >} : Returns a map with the item key that should
	 * be discounted and the value of the discount allocated for the item
	 * 
	 */
	public static Map<Long, BigDecimal> createAutoDiscountValuesFromTotal(Long totalSalesWithout, Long totalSpecialDiscount, Map<Long, Long> batchItemSalesMap){
		// Shares are taken against totalSalesWithout, not the map's own sum. Each share is
		// rounded to two places: three sales of 1, a total of 3
		// and a discount of 1000 give 333.33 each, 999.99 in all. Both totals are printed to standard
		// output and nothing closes the gap. A totalSalesWithout of 0 throws ArithmeticException.
		Map<Long, BigDecimal> discountsList = new HashMap<>();
		
		Set<Long> batchItemSales = batchItemSalesMap.keySet();
		
		long totalAllocatedDiscount = 0L;
		
		for (Long itemKey : batchItemSales) {
			Long unitValue = batchItemSalesMap.get(itemKey);
			BigDecimal percent = new BigDecimal(unitValue).divide(new BigDecimal(totalSalesWithout), 2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100));
			System.out.println("Percent: " + percent);
			BigDecimal d1Big = new BigDecimal(unitValue).multiply(BigDecimal.valueOf(totalSpecialDiscount)).divide(new BigDecimal(totalSalesWithout), 2, RoundingMode.HALF_UP);
			discountsList.put(itemKey, d1Big);
			totalAllocatedDiscount += d1Big.longValue();
		}
		
		System.out.println("Total Allocated: "+ totalAllocatedDiscount);
		System.out.println("Actual Allocated: "+ totalSpecialDiscount);
		
		return discountsList;
		
	}
	
	/**
	 * Formula amount inclusive of percentage.
	 * 
	 * <pre>
	 * Amount, A = amt
	 * Percentage, P = % percent
	 * CalcAmount = (A * 100) / (P + 100)]
	 * NewAmt = CalcAmount
	 * </pre>
	 * 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static Long calculateAmountWhenPercentIncluded(Long amountWithVat, Double vatPercent) {
		BigDecimal A = new BigDecimal(amountWithVat);
		BigDecimal A100 = A.multiply(new BigDecimal(100));
		BigDecimal P_PLUS_100 = new BigDecimal(vatPercent.toString()).add(new BigDecimal(100));
		
		// Scale 0 with DOWN truncates the net amount: 100 at 7.5 is 93.02 and returns 93. toString
		// keeps 7.5 as written.
		Long newAmount = A100.divide(P_PLUS_100, 0, RoundingMode.DOWN).longValue();
		return newAmount;
	}
	
	
	/**
	 * Formula amount inclusive of percentage.
	 * 
	 * <pre>
	 * Amount, A = amt
	 * Percentage, P = % percent
	 * CalcAmount = (A * 100) / (P + 100)]
	 * NewAmt = CalcAmount
	 * </pre>
	 * 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static Long calculateAmountWhenPercentIncluded(Long amountWithVat, Float vatPercent) {
		BigDecimal A = new BigDecimal(amountWithVat);
		BigDecimal A100 = A.multiply(new BigDecimal(100));
		// Float.toString gives the float's shortest decimal, so 7.3f is read as 7.3 rather than
		// 7.300000190734863.
		BigDecimal P_PLUS_100 = new BigDecimal(vatPercent.toString()).add(new BigDecimal(100));
		
		Long newAmount = A100.divide(P_PLUS_100, 0, RoundingMode.DOWN).longValue();
		return newAmount;
	}
	
	
	/**
	 * <pre>
	 * Compute what is X percent of Y (X = percent of Y) + Y
	 * </pre>
	 * @param amount
	 * @param percent
	 * @return
	 */
	public static Long increaseByPercent(Long amount, Double percent) {
		
		// percent / 100 is used exactly. 1000 at 10 gives 1100, and 1000
		// at 7.5 gives 1075. The sum is truncated toward zero.
		Long amtWithVat = new BigDecimal(amount).add(new BigDecimal(percent.toString(), MathContext.DECIMAL64)
				.divide(new BigDecimal(100)).multiply(new BigDecimal(amount))).longValue();
		
		return amtWithVat;
	}
	
	
	/**
	 * <pre>
	 * Compute Y - X percent of Y
	 * </pre>
	 * @param amount
	 * @param percent
	 * @return
	 */
	public static Long decreaseByPercent(Long amount, Double percent) {
		
		// Uses the same exact rate: 1000 at 10 gives 900, and 1000 at 7.5 gives 925.
		Long amtWithVat = new BigDecimal(amount)
				.subtract(new BigDecimal(percent.toString(), MathContext.DECIMAL64)
						.divide(new BigDecimal(100)).multiply(new BigDecimal(amount)))
				.longValue();

		return amtWithVat;
	}
	
	
	/**
	 * <pre>
	 * Calculate what is x percent of value. Result is value - x% of value
	 * 
	 * E.g
	 * x = 20% from value 5000
	 * 
	 * Result = 5000 - 20 % x 5000 
	 *        = 5000 - 1000
	 *        = 4000
	 * </pre>
	 * 
	 * @param x
	 * @param value
	 * @return
	 */
	public static Long calculateXPercentageOfValue(float x, Long value) {
		// Float arithmetic, truncated: 20 and 5000 give 4000.
		return new Float(value - ((x / 100) * value)).longValue();
	}
	
	/**
	 * <pre>
	 * Calculate what is x percent of value. Result is x% of value
	 * 
	 * E.g
	 * x = 20% from value 5000
	 * 
	 * Result = 20% of 5000 
	 *        = 20% x 5000
	 *        = 20/100 x 5000
	 * </pre>
	 * 
	 * @param x
	 * @param value
	 * @return
	 */
	public static Long calculateXPercentageOfValueNegative(float x, Long value) {
		// Float arithmetic, truncated: 20 and 5000 give 1000.
		return new Float(((x / 100) * value)).longValue();
	}
	
	
	/**
	 * <pre>
	 * Calculate what is x percent of value. Result is x% of value
	 * 
	 * E.g
	 * x = 20% from value 5000
	 * 
	 * Result = 20% of 5000 
	 *        = 20% x 5000
	 *        = 20/100 x 5000
	 * </pre>
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public static Long calculateXPercentageOfY(double x, double y) {
		// y - (y - share) is the share up to double rounding, then truncated: 20 and 5000 give
		// 1000.
		return new Double((y - (y - ((x / 100)  * y)))).longValue();
	}
	
	
	/**
	 * <pre>
	 * Calculate what is x percent of value. Result is x% of value
	 * 
	 * E.g
	 * x = 20% from value 5000
	 * 
	 * Result = 20% of 5000 
	 *        = 20% x 5000
	 *        = 20/100 x 5000
	 * </pre>
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public static Double calculateXPercentageOfYAsDouble(double x, double y) {
		return new Double(y - (y - ((x / 100)  * y)));
	}
	
	
	/**
	 * <pre>
	 * Calculate what is x percent of value. Result is x% of value
	 * 
	 * E.g
	 * x = 20% from value 5000
	 * 
	 * Result = 20% of 5000 
	 *        = 20% x 5000
	 *        = 20/100 x 5000
	 * </pre>
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public static Integer calculateXPercentageOfYAsInt(double x, double y) {
		return new Double(y - (y - (((x) / 100)  * y))).intValue();
	}

	/**
	 * 
	 * @param p
	 * @param value
	 * @return
	 */
	public static Long calculatePercentageDiscountValueFromSum(Float p, Long value) {
		BigDecimal valueBig = new BigDecimal(value);
		// Float.toString reads 12.3f as 12.3, used exactly as 0.123, so 5000 returns 615.
		BigDecimal p_div_hundred = new BigDecimal(p.toString()).divide(BigDecimal.valueOf(100));
		BigDecimal p_div_hundred_times_val = p_div_hundred.multiply(valueBig);
		BigDecimal values_p_div_hundred = valueBig.subtract(p_div_hundred_times_val);
		return valueBig.subtract(values_p_div_hundred).longValue();
	}

	/**
	 * Gets discount of value sent in whole based
	 * 
	 * @param p
	 * @param value
	 * @return
	 */
	public static Long getDiscountOfValue(Float p, Long value) {
		return new Float((p/100f) * value).longValue();
	}

	/**
	 * 
	 * @param total
	 * @param pval
	 * @return expected value of percentile
	 */
	public static Long calculatePercentFromValue2(Long total, Long pval) {
		// Same computation as calculatePercentFromValue(Long, Long).
		Long dif = new Float(((total.floatValue() - pval.floatValue()) / total.floatValue()) * 100).longValue();
		return dif;
	}

	/**
	 * Computes the amount to take off for VAT as in returns the actual VAT figure
	 * instead of what the value should be if it was taken off with VAT AGAIN.
	 * <p>
	 * Implying the VAT of a VAT is not included here.
	 * </p>
	 * 
	 * @param amountWithVAt
	 * @param vatPercent
	 * @return
	 */
	public static Long getVATInAmount(Long amountWithVAt, Double vatPercent) {
		// The net part is rounded DOWN to a whole unit, so the rounding remainder stays in the
		// VAT: 1075 at 7.5 gives 75, and 100 at 7.5 gives 100 - 93 = 7.
		return amountWithVAt - calculateAmountWhenPercentIncluded(amountWithVAt, vatPercent);
	}

	/**
	 * 
	 * @param amountWithoutVAT
	 * @param vatPercent
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Long calculateAmountWhenPercentExcluded(Long amountWithoutVAT, Double vatPercent) {
		// converts cash amount into long value
		return new BigDecimal(amountWithoutVAT.longValue())
				.add(new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64)
						.divide(new BigDecimal(100), 4, RoundingMode.HALF_UP)
						.multiply(new BigDecimal(amountWithoutVAT.longValue())))
				.longValue();
	}

	/**
	 * 
	 * @param amountWithoutVAT
	 * @param vatPercent
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Long calculateAmountWhenPercentExcluded(Long amountWithoutVAT, Float vatPercent) {
		// converts cash amount into long value
		return new BigDecimal(amountWithoutVAT.longValue())
				.add(new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64)
						.divide(new BigDecimal(100), 4, RoundingMode.HALF_UP)
						.multiply(new BigDecimal(amountWithoutVAT.longValue())))
				.longValue();
	}

	/**
	 * 
	 * @param xPercent
	 * @param yValue
	 * @return
	 */
	public static Long calculateXPercentageOfValueY(Double xPercent, Double yValue) {
		if(xPercent.doubleValue() == 0)
			return 0L;
		// 7.5 of 1000.0 gives 75; the product is truncated toward zero.
		BigDecimal a = new BigDecimal(yValue.toString(), MathContext.DECIMAL64);
		BigDecimal b = new BigDecimal(xPercent.toString(), MathContext.DECIMAL64);
		
		return calculateExcludedPercentValue(a, b).longValue();
	}

	/**
	 * 
	 * @param xPercent
	 * @param yValue
	 * @return
	 */
	public static Long calculateXPercentageOfValueY(Double xPercent, Long yValue) {
		if(xPercent.doubleValue() == 0)
			return 0L;
		return calculateXPercentageOfValueYDecimal(xPercent, yValue).longValue();
	}

	

	/**
	 * Computes the VAT to be excluded from the amount sent in kobo
	 * 
	 * @param amountWithoutVAT
	 * @param vatPercent
	 * @return
	 */
	public static Long calculateExcludedPercentValue(Long amountWithoutVAT, Float vatPercent) {
		// converts cash amount into long value
		return calculateExcludedPercentValueDouble(amountWithoutVAT, vatPercent).longValue();
	}
	
	/**
	 * Computes the VAT to be excluded from the amount sent in kobo
	 * 
	 * @param amountWithoutVAT
	 * @param vatPercent
	 * @return
	 */
	public static Double calculateExcludedPercentValueDouble(Long amountWithoutVAT, Float vatPercent) {
		// converts cash amount into Double value
		BigDecimal vatDivider = BigDecimal.valueOf(vatPercent).divide(BigDecimal.valueOf(100));
		// valueOf widens the float, so 7.3f enters as 7.300000190734863, while 7.5 stays exact:
		// 7.5 of 12000 gives 900.0. Dividing by 100 always terminates.
		BigDecimal vat = vatDivider.multiply(new BigDecimal(amountWithoutVAT.longValue()));
		return vat.doubleValue();

	}
	
	/**
	 * Computes the VAT to be excluded from the amount sent in naira
	 * 
	 * @param amountWithoutVAT
	 * @param vatPercent
	 * @return
	 */
	public static BigDecimal calculateExcludedPercentValueBig(BigDecimal amountWithoutVAT, Float vatPercent) {
		// The product is exact: 7.5 of 100.00 gives 7.50000.
		BigDecimal vatDivider = BigDecimal.valueOf(vatPercent).divide(BigDecimal.valueOf(100));
		BigDecimal vat = vatDivider.multiply(amountWithoutVAT);
		return vat;

	}

	
	/**
	 * Computes the VAT to be excluded from the amount sent in kobo
	 * 
	 * @param amountWithoutVAT
	 * @param vatPercent
	 * @return
	 */
	public static Double calculateExcludedPercentValueDouble(Double amountWithoutVAT, Float vatPercent) {
		BigDecimal vatDivider = BigDecimal.valueOf(vatPercent).divide(BigDecimal.valueOf(100));
		BigDecimal vat = vatDivider.multiply(new BigDecimal(amountWithoutVAT));
		return vat.doubleValue();

	}
	
	
	/**
	 * Computes the VAT to be excluded from the amount sent in naira
	 * 
	 * @param amountWithoutVAT
	 * @param vatPercent
	 * @return
	 */
	public static BigDecimal calculateExcludedPercentAsBig(Long amountWithoutVAT, Float vatPercent) {
		BigDecimal vatDivider = BigDecimal.valueOf(vatPercent).divide(BigDecimal.valueOf(100));
		BigDecimal vat = vatDivider.multiply(new BigDecimal(amountWithoutVAT.longValue()));
		return vat;

	}
	
	

	/**
	 * Computes the VAT to be excluded from the amount sent in kobo
	 * 
	 * @param amountWithoutVAT
	 * @param vatPercent
	 * @return
	 */
	public static BigDecimal calculateExcludedPercentValueDouble3(BigDecimal amountWithoutVAT, Float vatPercent) {
		BigDecimal vatDivider = BigDecimal.valueOf(vatPercent).divide(BigDecimal.valueOf(100));
		BigDecimal vat = vatDivider.multiply(amountWithoutVAT);
		return vat;
	}
	
	
	/**
	 * Computes the VAT to be excluded from the amount sent in kobo
	 * 
	 * @param amountWithoutVAT
	 * @param vatPercent
	 * @return
	 */
	public static BigDecimal calculateExcludedPercentValue(Long amountWithoutVAT, BigDecimal vatPercent) {
		BigDecimal vatDivider = BigDecimal.valueOf(vatPercent.doubleValue()).divide(BigDecimal.valueOf(100));
		BigDecimal vat = vatDivider.multiply(new BigDecimal(amountWithoutVAT.longValue()));
		return vat;
	}
	

	/**
	 * Computes the VAT to be excluded from the amount sent in kobo
	 * 
	 * @param amountWithoutVAT
	 * @param vatPercent
	 * @return
	 */
	public static BigDecimal calculateExcludedPercentValue(BigDecimal amountWithoutVAT, BigDecimal vatPercent) {
		// vatPercent passes through doubleValue, so digits beyond double precision are dropped
		// before the exact division.
		BigDecimal vatDivider = BigDecimal.valueOf(vatPercent.doubleValue()).divide(BigDecimal.valueOf(100));
		BigDecimal vat = vatDivider.multiply(amountWithoutVAT);
		return vat;
	}

	
	
	/**
	 * Computes the percent portion included in the amount sent in kobo
	 * 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static Long calculateIncludedPercent(Long amountWithVat, Double vatPercent) {
		// The net part keeps scale 0 and rounds HALF_EVEN, so the share is whole: 1075 at 7.5
		// gives 75, and 100 at 7.5 gives 7.
		BigDecimal a = new BigDecimal(amountWithVat);
		BigDecimal b = new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64);
		return calculateIncludedPercent(a, b).longValue();
	}
	

	/**
	 * Computes the percent portion included in the amount sent in kobo
	 * 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static Long calculateIncludedPercent(Long amountWithVat, Float vatPercent) {
		BigDecimal a = new BigDecimal(amountWithVat);
		BigDecimal b = new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64);
		return calculateIncludedPercent(a, b).longValue();
	}


	/**
	 * Computes the percent portion included in the amount sent in kobo
	 * 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static Double calculateIncludedPercentDouble(Long amountWithVat, Float vatPercent) {
		// Scale 0 as above, so 100 at 7.5 gives 7.0.
		BigDecimal a = new BigDecimal(amountWithVat);
		BigDecimal b = new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64);
		return calculateIncludedPercent(a, b).doubleValue();
	}
	
	/**
	 * Computes the percent portion included value in the amount sent in naira
	 * 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static BigDecimal calculateIncludedPercentValueBig(BigDecimal amountWithVat, Float vatPercent) {
		// The scale follows amountWithVat: 100 at 7.5 gives 7, and 100.00 gives 6.98.
		BigDecimal b = new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64);
		return calculateIncludedPercent(amountWithVat, b);
	}
	
	
	/**
	 * Computes the percent portion included value in the amount sent in naira
	 * 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static BigDecimal calculateIncludedPercentAsBig(Long amountWithVat, Double vatPercent) {
		BigDecimal a = new BigDecimal(amountWithVat);
		BigDecimal b = new BigDecimal(vatPercent.toString(), MathContext.DECIMAL64);
		return calculateIncludedPercent(a, b);
	}

	/**
	 * <p>
	 * A = AmountBig <br>
	 * B = % <br>
	 * 
	 * Formulae : (A) - {@code ((A*100)/(B + 100))}
	 * </p>
	 * 
	 * @param amountWithVat
	 * @param vatPercent
	 * @return
	 */
	public static BigDecimal calculateIncludedPercent2(BigDecimal amountWithVat, BigDecimal vatPercent) {

		// Same computation as calculateIncludedPercent(BigDecimal, BigDecimal), and the result has
		// amountWithVat's scale.
		BigDecimal A100 = amountWithVat.multiply(new BigDecimal(100));
		BigDecimal P_PLUS_100 = vatPercent.add(new BigDecimal(100));

		BigDecimal newAmount = A100.divide(P_PLUS_100, RoundingMode.HALF_EVEN);
		return amountWithVat.subtract(newAmount);
	}
	
	

	/**
	 * <b>Computes the Selling Price From Desired CostPrice Rate</b>
	 * 
	 * <br> <br>
	 * To be used to compute the Selling Price utilizing a given Margin (in
	 * percent), CostPrice supplied as well.
	 * 
	 * Computes: (P * Cp + 100 * Cp) / 100 where p : percentage of profit and Cp : cost
	 * price
	 * 
	 * @param costPrice
	 *            : CostPrice supplied should be in whole float value
	 * @param desiredProfit
	 *            : Rate of profit in percentage
	 * @return Selling Price of the product
	 */
	public static Long calculateSellingPriceFromDesiredCostPriceRate(Long costPrice, Float desiredProfit) {
		BigDecimal _100 = new BigDecimal("100");
		BigDecimal percentProfit = new BigDecimal(desiredProfit.toString());
		BigDecimal costPriceDec = new BigDecimal(costPrice);

		// Division by 100 always terminates, then longValue truncates: 999 at 12.5 gives 1123.875
		// and returns 1123.
		return percentProfit.multiply(costPriceDec).add(_100.multiply(costPriceDec)).divide(_100).longValue();
	}
	

	/**
	 * <b>Computes the Cost Price From Average Markup Rate</b>
	 * 
	 * <br> <br>
	 * To be used to compute the CostPrice utilizing a given AverageMarkup (in
	 * percent), Selling Price supplied as well.
	 * 
	 * 100 * SellPrice
	 * Computes: -------------------- where p : percentage of profit and SellPrice
	 * 100+p
	 * 
	 * @param sellingPrice
	 *            : SellingPrice supplied should be in whole float value
	 * @param averageMarkup
	 *            : Rate of profit in percentage
	 * @return Cost Price of the product
	 */
	public static Long calculateCostPriceFromAverageMarkup(Long sellingPrice, Float averageMarkup) {
		BigDecimal _100 = new BigDecimal("100");
		BigDecimal percentProfit = new BigDecimal(averageMarkup.toString());
		BigDecimal sellingPriceDec = new BigDecimal(sellingPrice);

		// The quotient keeps scale 0 and rounds HALF_UP: 1200 at 20 gives 1000, and 1000 at 12.5
		// gives 889. A markup of -100 throws ArithmeticException.
		return _100.multiply(sellingPriceDec).divide((_100.add(percentProfit)), RoundingMode.HALF_UP).longValue();
	}
	
	/**
	 * <b>Computes the Selling Price From Average Markup Rate</b>
	 * 
	 * <br> <br>
	 * To be used to compute the Selling Price utilizing a given Margin (in
	 * percent), Cost Price supplied as well.
	 * 
	 * CostPrice + (P * CostPrice/100)
	 * p : percentage of profit
	 * 
	 * @param costPrice
	 *            : CostPrice supplied should be in whole float value
	 * @param averageMarkup
	 *            : Rate of profit in percentage
	 * @return Selling Price of the product
	 */
	public static Long calculateSellPriceFromAverageMarkup(Long costPrice, Float averageMarkup) {
		BigDecimal _100 = new BigDecimal("100");
		BigDecimal percentProfit = new BigDecimal(averageMarkup.toString());
		BigDecimal costPriceDec = new BigDecimal(costPrice);

		// The markup is rounded HALF_UP at the scale of markup times cost, then the sum is
		// truncated. 999 at 12.5 gives 124.875, which becomes 124.9, and returns 1123. Feeding
		// 1123 to calculateCostPriceFromAverageMarkup gives 998, not 999.
		return costPriceDec.add(percentProfit.multiply(costPriceDec).divide(_100, RoundingMode.HALF_UP)).longValue();
	}
	
	/**
	 * Formats the value to at most 2 decimal places
	 * 
	 * @param value
	 * @return
	 */
	public static String formatDecimalsIntoCurrency(double value) {
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		return twoDForm.format(value);
	}


	/**
	 * 
	 * @param cashStr
	 * @return
	 */
	public static long cashStringAsLong2(String cashStr) {
		// Same as cashStringAsLong, except failures return 0 without a stack trace, and "-" and
		// "." reach that failure path.
		if (cashStr == null)
			return 0;
		if (cashStr.equalsIgnoreCase(""))
			return 0;
		cashStr = cashStr.replaceAll(",","");
		try {
			BigDecimal decimal = new BigDecimal(cashStr);
			decimal = decimal.multiply(new BigDecimal(100));
			return decimal.longValue();
		} catch (Exception e) {
			return 0;
		}
	}


	/**
	 * @param mValue
	 * @return
	 */
	public static Double convertStringToDouble(String mValue) {
		// With exactly one '.', punctuation and the getNairaSign() text are stripped from the
		// whole part only; otherwise all punctuation goes, including '.' and '-'. So "1,250.50"
		// gives 125050.0, "1.2.3" is read as 123, and a minus sign is always lost. Null or
		// unparsable input returns 0.
		try {
			String p = mValue.trim();
			String[] tag = mValue.split("\\.");
			if(tag.length == 2) {
				tag[0] = tag[0].replaceAll("\\p{Punct}","").replaceAll(CommonDataUtils.getNairaSign(),"");
				p =  tag[0] + "." + tag[1];
			}
			else {
				p = p.replaceAll("\\p{Punct}","");
			}

			p = p.replaceAll(",", "");
			Double price =  Double.valueOf("" + p);
			BigDecimal bigDec = new BigDecimal(price);
			bigDec = bigDec.multiply(BigDecimal.valueOf(100));
			return bigDec.doubleValue();
		} catch (Exception e) {
			return 0D;
		}
	}
	
	
	/**
	 * @param mValue
	 * @return
	 */
	public static Double convertStringToNumberDouble(String mValue) {
		// Same parsing, but the value stays in major units: "1,250.50" gives 1250.5.
		try {
			String p = mValue.trim();
			String[] tag = mValue.split("\\.");
			if(tag.length == 2) {
				tag[0] = tag[0].replaceAll("\\p{Punct}","").replaceAll(CommonDataUtils.getNairaSign(),"");
				p =  tag[0] + "." + tag[1];
			}
			else {
				p = p.replaceAll("\\p{Punct}","");
			}

			p = p.replaceAll(",", "");
			Double price =  Double.parseDouble("" + p);
			BigDecimal bigDec = new BigDecimal(price);
			return bigDec.doubleValue();
		} catch (Exception e) {
			return 0D;
		}
	}
	
	
	/**
	 * @param mValue
	 * @return
	 */
	public static Double convertStringToNumberDoubleAsCoins(String mValue) {
		// Same parsing, then a double multiply by 100: "1,250.50" gives 125050.0.
		try {
			String p = mValue.trim();
			String[] tag = mValue.split("\\.");
			if(tag.length == 2) {
				tag[0] = tag[0].replaceAll("\\p{Punct}","").replaceAll(CommonDataUtils.getNairaSign(),"");
				p =  tag[0] + "." + tag[1];
			}
			else {
				p = p.replaceAll("\\p{Punct}","");
			}

			p = p.replaceAll(",", "");
			Double price =  Double.parseDouble("" + p);
			BigDecimal bigDec = new BigDecimal(price);
			return bigDec.doubleValue()*100.00D;
		} catch (Exception e) {
			return 0D;
		}
	}
	
	
	/**
	 * Converts a string decimal value into its long coin value
	 * 
	 * @param mValue
	 * @return
	 */
	public static Long convertStringToLong(String mValue) {
		// Same parsing, plus removal of ASCII letters, so "USD 1,250.50" gives 125050. The final
		// longValue truncates toward zero.
		try {
			String p = mValue.trim();
			String[] tag = mValue.split("\\.");
			if(tag.length == 2) {
				tag[0] = tag[0].replaceAll("\\p{Punct}","").replaceAll(CommonDataUtils.getNairaSign(),"");
				p =  tag[0] + "." + tag[1];
			}
			else {
				p = p.replaceAll("\\p{Punct}","");
			}

			p = p.replaceAll(",", "");
			p =  p.replaceAll("\\p{Alpha}", "");

			Double price = Double.parseDouble("" + p);
			BigDecimal bigDec = BigDecimal.valueOf(price);
			bigDec = bigDec.multiply(BigDecimal.valueOf(100));
			return bigDec.longValue();
			
		} catch (Exception e) {
			return 0L;
		}
	}

	
	/**
	 * Has a single abstract method, so a lambda can implement it.
	 */
	public interface CashUpdateValueListener{
		public void onCashEntry(Long value);
	}


}
