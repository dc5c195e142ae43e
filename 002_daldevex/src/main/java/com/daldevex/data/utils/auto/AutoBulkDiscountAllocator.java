/*
 * Splits a total discount across the items of a map, with each allocator returning a new map from
 * the same keys to their shares and only reading its input. The ratio-spread methods work out each
 * share from the item's part of the summed prices with BigDecimal and pass it through
 * CommonMathsUtil.roundUpPriceFigureMore2. They then push the gap between the rounded shares and
 * the total onto whichever key the map yields first. The allocate methods instead hand out fixed
 * steps round-robin, capped at each item's price, and put the remainder on the highest-priced
 * item. The methods share no state and can be called in any order.
 */
package com.daldevex.data.utils.auto;

import com.daldevex.data.utils.CommonMathsUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AutoBulkDiscountAllocator {
	
	/**
	 * The first pass sums the prices and remembers the key the HashMap yields first, which later
	 * absorbs the rounding gap. An empty map leaves that key null, so the adjustment throws
	 * NullPointerException when unboxing. A zero price total makes BigDecimal.divide throw
	 * ArithmeticException.
	 */
	public static Map<String, Double> allocateCostByRatioSpread(Map<String, Double> itemsMap, Double totalSpecialDiscount) {
		System.out.println("Working on: " + itemsMap);
		Map<String, Double> discountAlloMap = new HashMap<>();
		Set<String> itemsIdSet = itemsMap.keySet();
		Double totalItemPrices = 0D;
		String firstItem = null;
		for (String itemKey : itemsIdSet) {
			if (firstItem == null) {
				firstItem = itemKey;
			}
			Double unitValue = itemsMap.get(itemKey);
			totalItemPrices += unitValue;
		}		
		double totalRounded = 0D;
		for (String itemKey : itemsIdSet) {
			Double unitValue = itemsMap.get(itemKey);

			// The share is kept to five decimals: for prices 300 and 700 with a discount of 1000,
			// the first item gets 0.30000, then 30.00000 as a percent, then back to 0.30000 and
			// 300.00000 of the discount.
			final BigDecimal percent  = new BigDecimal(unitValue.doubleValue()).divide(new BigDecimal(totalItemPrices.doubleValue()), 5, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100));
			BigDecimal discountPortionForItem = percent.divide(BigDecimal.valueOf(100), 5, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(totalSpecialDiscount.doubleValue()));
			
			// longValue drops the two kept decimals before the rounding helper sees the figure, so
			// 123.45 goes in as 123.
			BigDecimal tdisc = discountPortionForItem.setScale(2, RoundingMode.HALF_UP);
			
			double rounded = CommonMathsUtil.roundUpPriceFigureMore2(tdisc.longValue(), 1000);
			double rrrd = rounded / 100;
			double roundde1 = rrrd * 100;
			totalRounded += roundde1;
			discountAlloMap.put(itemKey, roundde1);
			System.out.println("rounded: " +  roundde1);
		}
		// The gap is signed, so the first item is reduced when the rounded shares came out above
		// the total and raised when they came out below.
		double diffChange = totalRounded - totalSpecialDiscount;
		System.out.println("Diff Change: " +  diffChange);
		// the rounding difference is absorbed by the first item
		Double topOneDiscount = discountAlloMap.get(firstItem);
		System.out.println("topOneDiscount: " +  topOneDiscount);
		Double newDiscountForTopOne = topOneDiscount - diffChange;
		System.out.println("newDiscountForTopOne: " +  newDiscountForTopOne);
		discountAlloMap.put(firstItem, newDiscountForTopOne);
		
		// With the flag set, the shares are summed again and a message is printed only when that
		// sum equals the total under exact double comparison; the map is returned either way.
		boolean assertops = true;
		if (assertops) {
			Set<String> finalTotalSet = discountAlloMap.keySet();
			Double assertingTotal = 0D;
			for (String itemKey : finalTotalSet) {
				Double unitValue = discountAlloMap.get(itemKey);
				assertingTotal += unitValue;
			}
			if(assertingTotal.doubleValue() == totalSpecialDiscount.doubleValue()) {
				System.out.println("Adds up to total discount: " + totalSpecialDiscount);
			}
		}
		
		
		return discountAlloMap;
	}

	/**
	 * Each key's share is its value over the summed values, applied to the total through
	 * CommonMathsUtil.multiplyAsDouble and rounded to a long with Math.round. Each part is rounded
	 * on its own, and no step moves any difference between their sum and the total. A zero sum
	 * gives a NaN or infinite fraction rather than an exception, since this is double division.
	 */
	public static Map<String, Long> splitByratio(Map<String, Double> itemsMap, Long totalSpecialDiscount) {
		Map<String, Long> discountAlloMap = new HashMap<>();
		Set<String> itemsIdSet = itemsMap.keySet();
		Double totalRatio = 0D;
		for (String itemKey : itemsIdSet) {
			Double unitValue = itemsMap.get(itemKey);
			totalRatio += unitValue;
		}		
		for (String itemKey : itemsIdSet) {
			// each item gets the share of the total discount matching its part of the total ratio
			Double unitValue = itemsMap.get(itemKey);
			Double fract = unitValue / totalRatio;
			Double part = CommonMathsUtil.multiplyAsDouble(totalSpecialDiscount, fract);
			discountAlloMap.put(itemKey, (long) Math.round(part));
		}
		return discountAlloMap;
	}

	/**
	 * Runs splitByratio on three equal values of 2.5 and a total of 5000, so each fraction is 2.5
	 * / 7.5, about 0.3333, and prints the map.
	 */
	public static void main(String[] args) {
		Map<String, Double> items = new HashMap<>();
		items.put("1", 2.5D);
		items.put("2", 2.5D);
		items.put("3", 2.5D);
		
		System.out.println(splitByratio(items, 5000L));
	}

	/**
	 * Splits a long discount over long prices in the same two passes as
	 * allocateDiscountsByRatioSpread, with the result keyed like itemsMap.
	 */
	public static Map<Long, Long> allocateDiscountsByRatioSpreadWithQty(Map<Long, Double> qtymaps, Map<Long, Long> itemsMap, Long totalSpecialDiscount) {
		System.out.println("Working on: " + itemsMap);
		Map<Long, Long> discountAlloMap = new HashMap<>();
		Set<Long> itemsIdSet = itemsMap.keySet();
		Long totalItemPrices = 0L;
		Long firstItem = null;
		for (Long itemKey : itemsIdSet) {
			if (firstItem == null) {
				firstItem = itemKey;
			}
			Long unitValue = itemsMap.get(itemKey);
			totalItemPrices += unitValue;
		}		
		long totalRounded = 0L;
		for (Long itemKey : itemsIdSet) {
			Long unitValue = itemsMap.get(itemKey);
			Double qty = qtymaps.get(itemKey);
			

			final BigDecimal percent  = new BigDecimal(unitValue.longValue()).divide(new BigDecimal(totalItemPrices.longValue()), 5, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100));
			BigDecimal discountPortionForItem = percent.divide(BigDecimal.valueOf(100), 5, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(totalSpecialDiscount.longValue()));
			
			BigDecimal tdisc = discountPortionForItem.setScale(2, RoundingMode.HALF_UP);
			
			long rounded = CommonMathsUtil.roundUpPriceFigureMore2(tdisc.longValue(), 1000);
			// rounded / 100 is long division, so with the cast and the multiplication the share
			// comes down to a whole multiple of 100: 12345 becomes 123 and then 12300.
			double rrrd = rounded / 100;
			int roundde1 = (int) rrrd * 100;
			totalRounded += roundde1;
			discountAlloMap.put(itemKey, (long) roundde1);
			System.out.println("rounded: " +  roundde1);
		}
		// Positive when the shares overshoot the total, negative when they fall short; subtracting
		// it from the first key makes the values sum to totalSpecialDiscount, e.g. shares of 900
		// against 1000 give -100 and the first key gains 100.
		long diffChange = totalRounded - totalSpecialDiscount;
		System.out.println("Diff Change: " +  diffChange);
		Long topOneDiscount = discountAlloMap.get(firstItem);
		System.out.println("topOneDiscount: " +  topOneDiscount);
		Long newDiscountForTopOne = topOneDiscount - diffChange;
		System.out.println("newDiscountForTopOne: " +  newDiscountForTopOne);
		discountAlloMap.put(firstItem, newDiscountForTopOne);
		
		boolean assertops = false;
		if (assertops) {
			Set<Long> finalTotalSet = discountAlloMap.keySet();
			long assertingTotal = 0L;
			for (Long itemKey : finalTotalSet) {
				Long unitValue = discountAlloMap.get(itemKey);
				assertingTotal += unitValue;
			}
			if(assertingTotal == totalSpecialDiscount) {
				System.out.println("Adds up to total discount: " + totalSpecialDiscount);
			}
		}
		
		return discountAlloMap;
	}
	
	
	/**
	 * The long counterpart of allocateCostByRatioSpread: prices are whole numbers, so new
	 * BigDecimal(long) is exact and only the five-decimal divisions round.
	 */
	public static Map<Long, Long> allocateDiscountsByRatioSpread(Map<Long, Long> itemsMap, Long totalSpecialDiscount) {
		System.out.println("Working on: " + itemsMap);
		Map<Long, Long> discountAlloMap = new HashMap<>();
		Set<Long> itemsIdSet = itemsMap.keySet();
		Long totalItemPrices = 0L;
		Long firstItem = null;
		for (Long itemKey : itemsIdSet) {
			if (firstItem == null) {
				firstItem = itemKey;
			}
			Long unitValue = itemsMap.get(itemKey);
			totalItemPrices += unitValue;
		}		
		long totalRounded = 0L;
		for (Long itemKey : itemsIdSet) {
			Long unitValue = itemsMap.get(itemKey);

			final BigDecimal percent  = new BigDecimal(unitValue.longValue()).divide(new BigDecimal(totalItemPrices.longValue()), 5, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100));
			BigDecimal discountPortionForItem = percent.divide(BigDecimal.valueOf(100), 5, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(totalSpecialDiscount.longValue()));
			
			BigDecimal tdisc = discountPortionForItem.setScale(2, RoundingMode.HALF_UP);
			
			long rounded = CommonMathsUtil.roundUpPriceFigureMore2(tdisc.longValue(), 1000);
			double rrrd = rounded / 100;
			int roundde1 = (int) rrrd * 100;
			totalRounded += roundde1;
			discountAlloMap.put(itemKey, (long) roundde1);
			System.out.println("rounded: " +  roundde1);
		}
		long diffChange = totalRounded - totalSpecialDiscount;
		System.out.println("Diff Change: " +  diffChange);
		Long topOneDiscount = discountAlloMap.get(firstItem);
		System.out.println("topOneDiscount: " +  topOneDiscount);
		Long newDiscountForTopOne = topOneDiscount - diffChange;
		System.out.println("newDiscountForTopOne: " +  newDiscountForTopOne);
		discountAlloMap.put(firstItem, newDiscountForTopOne);
		
		boolean assertops = true;
		if (assertops) {
			Set<Long> finalTotalSet = discountAlloMap.keySet();
			long assertingTotal = 0L;
			for (Long itemKey : finalTotalSet) {
				Long unitValue = discountAlloMap.get(itemKey);
				assertingTotal += unitValue;
			}
			if(assertingTotal == totalSpecialDiscount) {
				System.out.println("Adds up to total discount: " + totalSpecialDiscount);
			}
		}
		
		return discountAlloMap;
	}

	/**
	 * The first pass seeds every key with 0, sums the prices and picks the highest-priced key, the
	 * first one seen on ties because the test is strict. d keeps the requested amount, while
	 * nDiscount is clamped and then consumed by the digit loop.
	 */
	public static Map<Long, Long> allocate(Map<Long, Long> cartItemMaps, Long nDiscount ){
		long d = nDiscount;
		Map<Long, Long> allocatedDiscountMap = new HashMap<Long, Long>();
		Set<Long> keys = cartItemMaps.keySet();
		Long itemWithHighestPrice = 0L;
		Long itemIdWithHighestPrice = 0L;
		Long totalAll = 0L;
		for(Long itemId : keys) {
			allocatedDiscountMap.put(itemId, 0L);
			long price = cartItemMaps.get(itemId);
			totalAll += price;
			if(price > itemWithHighestPrice) {
				itemWithHighestPrice = price;
				itemIdWithHighestPrice = itemId;
			}
		}
		// A discount equal to or above the price total is clamped to it, fails the range test
		// below, and reaches the last branch, which discounts every item by its full price.
		if(nDiscount > totalAll) {
			nDiscount = totalAll;
		}
		long modula = 0;
		long smallestPossible = 1L;
		if(nDiscount > 0 &&  nDiscount < totalAll) {
			// step size from the trailing zeros of the discount
			while(modula == 0) {
				// smallestPossible grows tenfold for every trailing zero plus once more for the
				// first non-zero digit: 4500 gives 10, 100 and then 1000, so steps are 1000, while
				// 45 gives steps of 10. A positive nDiscount always has a non-zero digit, so the
				// loop ends.
				modula = nDiscount % 10;
				smallestPossible *= 10;
				nDiscount = nDiscount / 10;
			}	
			long ab = smallestPossible;
			// hand out the discount in steps, never exceeding an item's price
			while(d > ab) {
				for (Long key : keys) {
					long oldvalue = allocatedDiscountMap.get(key);
					oldvalue = oldvalue + ab;
					d -= ab;
					long itempriceAsMax = cartItemMaps.get(key);
					if(oldvalue > itempriceAsMax) {
						long overflow = oldvalue - itempriceAsMax;
						d += overflow;
						allocatedDiscountMap.put(key, itempriceAsMax);
					}else {
						allocatedDiscountMap.put(key, oldvalue);
					}
					// The outer test is strict, so a d exactly equal to one step skips the
					// round-robin. With prices A 3000 and B 2000, a discount of 4500 and a step of
					// 1000, visiting A first: A 1000, B 1000, A 2000, B 2000, leaving 500.
					if(d < ab) {
						break;
					}
				}
			}
			// the remainder goes to the most expensive item, and any part above its price to the others
			long oldvalue = allocatedDiscountMap.get(itemIdWithHighestPrice);
			// This last addition is capped by the item's price.
			long room = Math.min(d, cartItemMaps.get(itemIdWithHighestPrice) - oldvalue);
			// In that example A has 1000 of room, so it takes the 500 and the discounts sum to
			// 4500.
			oldvalue = oldvalue + room;
			d -= room;
			allocatedDiscountMap.put(itemIdWithHighestPrice, oldvalue);
			// Whatever the top item cannot take is spread over the keys in iteration order, each
			// up to its price; the discount is below the price total, so there is room for it.
			for (Long key : keys) {
				if (d <= 0) {
					break;
				}
				long current = allocatedDiscountMap.get(key);
				long extra = Math.min(d, cartItemMaps.get(key) - current);
				allocatedDiscountMap.put(key, current + extra);
				d -= extra;
			}


			return allocatedDiscountMap;
		}else if(nDiscount == 0){
			return allocatedDiscountMap;
		}else {
			for(Long itemId : keys) {
				long price = cartItemMaps.get(itemId);
				allocatedDiscountMap.put(itemId, price);
			}
		
			return allocatedDiscountMap;
		}

	}
	
	/**
	 * Uses the same share arithmetic with String keys and the discount first. It stores the
	 * helper's result as it is, without bringing it down to a multiple of 100, and the gap again
	 * goes to the first key in iteration order.
	 */
	public static Map<String, Long> sortOutDiscount(Long totalSpecialDiscount, Map<String, Long> itemsMap) {
		Map<String, Long> discountAlloMap = new HashMap<>();
		Set<String> itemsIdSet = itemsMap.keySet();
		Long totalItemPrices = 0L;
		String firstItem = null;
		for (String itemKey : itemsIdSet) {
			if (firstItem == null) {
				firstItem = itemKey;
			}
			Long unitValue = itemsMap.get(itemKey);
			totalItemPrices += unitValue;
		}		
		long totalRounded = 0L;
		for (String itemKey : itemsIdSet) {
			Long unitValue = itemsMap.get(itemKey);

			final BigDecimal percent  = new BigDecimal(unitValue.longValue()).divide(new BigDecimal(totalItemPrices.longValue()), 5, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100));
			BigDecimal discountPortionForItem = percent.divide(BigDecimal.valueOf(100), 5, RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(totalSpecialDiscount.longValue()));
			
			BigDecimal tdisc = discountPortionForItem.setScale(2, RoundingMode.HALF_UP);
			
			long rounded = CommonMathsUtil.roundUpPriceFigureMore2(tdisc.longValue(), 1000);
			totalRounded += rounded;
			System.out.println("rounded: " +  CommonMathsUtil.roundUpPriceFigureMore2(tdisc.longValue(), 1000));
			discountAlloMap.put(itemKey, rounded);
		}
		long diffChange = totalRounded - totalSpecialDiscount;
		Long topOneDiscount = discountAlloMap.get(firstItem);
		Long newDiscountForTopOne = topOneDiscount - diffChange;
		discountAlloMap.put(firstItem, newDiscountForTopOne);
		
		boolean assertops = false;
		if (assertops) {
			Set<String> finalTotalSet = discountAlloMap.keySet();
			long assertingTotal = 0L;
			for (String itemKey : finalTotalSet) {
				Long unitValue = discountAlloMap.get(itemKey);
				assertingTotal += unitValue;
			}
		}
		
		return discountAlloMap;
	}
	
	/**
	 * Same step allocation as allocate for String keys, except that the final remainder is added
	 * whole to the highest-priced item, with no check against its price and nothing passed on to
	 * other keys.
	 */
	public static Map<String, Long> allocateDiscountsItemId(Map<String, Long> cartItemMaps, Long nDiscount ){
		long d = nDiscount;
		System.out.println("d: " + d);
		Map<String, Long> allocatedDiscountMap = new HashMap<String, Long>();
		Set<String> keys = cartItemMaps.keySet();
		Long itemWithHighestPrice = 0L;
		String itemIdWithHighestPrice = "";
		Long totalAll = 0L;
		for(String itemId : keys) {
			allocatedDiscountMap.put(itemId, 0L);
			long price = cartItemMaps.get(itemId);
			totalAll += price;
			if(price > itemWithHighestPrice) {
				itemWithHighestPrice = price;
				itemIdWithHighestPrice = itemId;
			}
		}
		if(nDiscount > totalAll) {
			nDiscount = totalAll;
		}
		long modula = 0;
		long smallestPossible = 1L;
		if(nDiscount > 0 &&  nDiscount < totalAll) {
			while(modula == 0) {
				modula = nDiscount % 10;
				smallestPossible *= 10;
				nDiscount = nDiscount / 10;
			}	
			System.out.println("smallestPossibleInNigeria: " + smallestPossible);;
			long ab = smallestPossible;
			
			while(d > ab) {
				for (String key : keys) {
					long oldvalue = allocatedDiscountMap.get(key);
					oldvalue = oldvalue + ab;
					d -= ab;
					long itempriceAsMax = cartItemMaps.get(key);
					if(oldvalue > itempriceAsMax) {
						long overflow = oldvalue - itempriceAsMax;
						d += overflow;
						allocatedDiscountMap.put(key, itempriceAsMax);
					}else {
						allocatedDiscountMap.put(key, oldvalue);
					}
					if(d < ab) {
						break;
					}
				}
			}
			long oldvalue = allocatedDiscountMap.get(itemIdWithHighestPrice);
			oldvalue = oldvalue + d;
			allocatedDiscountMap.put(itemIdWithHighestPrice, oldvalue);

			System.out.println("remian: " + d);

			return allocatedDiscountMap;
		}else if(nDiscount == 0){
			return allocatedDiscountMap;
		}else {
			for(String itemId : keys) {
				long price = cartItemMaps.get(itemId);
				allocatedDiscountMap.put(itemId, price);
			}
		
			return allocatedDiscountMap;
		}

	}
	

}
