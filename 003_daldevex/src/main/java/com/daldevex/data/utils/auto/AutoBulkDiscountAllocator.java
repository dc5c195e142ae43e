/*
 * Splits a total discount across items keyed by id and returns the amount given to each item. The
 * ratio methods give each item a share proportional to its price and pass that share through
 * CommonMathsUtil.roundUpPriceFigureMore2. They then take the difference between the sum of those
 * results and the total off the first key the key set yields, so a ratio spread on long amounts
 * sums exactly to the total. splitByratio returns unrounded BigDecimal shares at scale 4. allocate
 * and allocateDiscountsItemId instead hand the discount out in fixed steps, each item capped at
 * its price. The methods are static and share no state; which item absorbs a remainder depends on
 * the input map's key-set iteration order.
 */
package com.daldevex.data.utils.auto;

import com.daldevex.data.utils.CommonMathsUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AutoBulkDiscountAllocator {
	//given a map of items and total discount this method will spread the discount to the items based on their selling price
	public static Map<String, Double> allocateCostByRatioSpread(Map<String, Double> itemsMap, Double totalSpecialDiscount) {
		System.out.println("Working on: " + itemsMap);
		Map<String, Double> discountAlloMap = new HashMap<>();
		Set<String> itemsIdSet = itemsMap.keySet();
		Double totalItemPrices = (double) 0;
		// Holds the first key in key-set iteration order, which may differ from insertion order
		// for a HashMap; that item later absorbs the rounding difference.
		String firstItem = null;
		for (String itemKey : itemsIdSet) {
			if (firstItem == null) {
				firstItem = itemKey;
			}
			Double unitValue = itemsMap.get(itemKey);
			totalItemPrices += unitValue;
		}

		double totalRounded = 0;
		for (String itemKey : itemsIdSet) {
			Double unitValue = itemsMap.get(itemKey);

			// Multiplying by 100 here and dividing by 100 on the next line cancel out, so the
			// share is the price ratio rounded to 5 places, times the discount.
			BigDecimal percent = (new BigDecimal(unitValue).divide(new BigDecimal(totalItemPrices), 5, RoundingMode.HALF_EVEN)).multiply(BigDecimal.valueOf(100));
			BigDecimal discountPortionForItem = (percent.divide(BigDecimal.valueOf(100), 5, RoundingMode.HALF_EVEN)).multiply(BigDecimal.valueOf(totalSpecialDiscount));
			// longValue() drops these two decimals, so only the whole part reaches the helper.
			BigDecimal tdisc = discountPortionForItem.setScale(2, RoundingMode.HALF_UP);

			double rounded = CommonMathsUtil.roundUpPriceFigureMore2(tdisc.longValue(), 1000);

			double rrrd = rounded / 100;

			double roundde1 = rrrd * 100;

			totalRounded += roundde1;
			discountAlloMap.put(itemKey, roundde1);

			System.out.println("rounded: " + roundde1);

		}

		// A positive diffChange means the rounded shares overshoot the total. For example, if the
		// shares were 40, 40 and 40 for a total of 100, diffChange is 20 and the first item drops
		// to 20.
		double diffChange = totalRounded - totalSpecialDiscount;

		System.out.println("Diff Change: " + diffChange);

		Double topOneDiscount = discountAlloMap.get(firstItem);
		System.out.println("topOneDiscount: " + topOneDiscount);
		Double newDiscountForTopOne = topOneDiscount - diffChange;
		System.out.println("newDiscountForTopOne: " + newDiscountForTopOne);

		discountAlloMap.put(firstItem, newDiscountForTopOne);

		boolean assertops = true;
		if (assertops) {
			Set<String> finalTotalSet = discountAlloMap.keySet();
			Double assertingTotal = (double) 0;
			for (String itemKey : finalTotalSet) {
				Double unitValue = discountAlloMap.get(itemKey);
				assertingTotal += unitValue;
			}

			// The doubles are compared with ==, so the message prints only on exact equality, and
			// nothing is thrown when they differ.
			if (assertingTotal.doubleValue() == totalSpecialDiscount.doubleValue()) {
				System.out.println("Adds up to total discount: " + totalSpecialDiscount);
			}
		}

		return discountAlloMap;
	}
	
	/**
	 * Unlike the other ratio methods, this one applies no rounding helper and no correction.
	 */
	public static Map<String, BigDecimal> splitByratio(Map<String, Double> itemsMap, Long totalSpecialDiscount) {
		Map<String, BigDecimal> discountAlloMap = new HashMap<>();
		Set<String> itemsIdSet = itemsMap.keySet();
		BigDecimal totalRatio = BigDecimal.ZERO;
		for (String itemKey : itemsIdSet) {
			Double unitValue = itemsMap.get(itemKey);
			// BigDecimal.valueOf uses the double's shortest string form, so 0.1 stays 0.1 rather
			// than its full binary expansion.
			BigDecimal bigDecimalUnitValue = BigDecimal.valueOf(unitValue);
			totalRatio = totalRatio.add(bigDecimalUnitValue);
		} 
		for (String itemKey : itemsIdSet) {
			Double unitValue = itemsMap.get(itemKey);
			BigDecimal bigDecimalUnitValue = BigDecimal.valueOf(unitValue);
			// The fraction is rounded to 4 places HALF_UP; a zero total throws
			// ArithmeticException.
			BigDecimal fract = (bigDecimalUnitValue.divide(totalRatio, 4, RoundingMode.HALF_UP));
			// With three equal prices and a discount of 100, each fraction is 0.3333 and each part
			// is 33.3300, so the parts sum to 99.9900.
			BigDecimal part = BigDecimal.valueOf(totalSpecialDiscount).multiply(fract).setScale(4, RoundingMode.HALF_UP);
			discountAlloMap.put(itemKey, part);
		}
		return discountAlloMap;
	}
	
	/**
	 * Runs allocateDiscountsByRatioSpread on three items priced 1000 with a discount of 100, then
	 * prints the map and the sum of its values.
	 */
	public static void main(String[] args) {
		Map<Long, Long> items = new HashMap<>();
		items.put(1L, 1000L);
		items.put(2L, 1000L);
		items.put(3L, 1000L);
		
		Map<Long, Long> map = allocateDiscountsByRatioSpread(items, 100L);
		
		System.out.println(map);
		
		
		double sum =0; 
	    for(long value : map.values()){
	        sum += value;
	    }
		
	    System.out.println(sum);

	}
	
	
	//given a map of total caps qty per item and items with total discount this method will spread the discount to the items based on their selling price  
		public static Map<Long, Long> allocateDiscountsByRatioSpreadWithQty(Map<Long, Double> qtymaps, Map<Long, Long> itemsMap, Long totalSpecialDiscount) {
			// Performs the same integer ratio spread as allocateDiscountsByRatioSpread, including
			// the truncation to hundreds and the correction on the first key.
			System.out.println("Working on: " + itemsMap);
			Map<Long, Long> discountAlloMap = new HashMap<>();
			Set<Long> itemsIdSet = itemsMap.keySet();
			Long totalItemPrices = (long) 0;
			Long firstItem = null;
			for (Long itemKey : itemsIdSet) {
				if (firstItem == null) {
					firstItem = itemKey;
				}
				Long unitValue = itemsMap.get(itemKey);
				totalItemPrices += unitValue;
			}

			long totalRounded = 0;
			for (Long itemKey : itemsIdSet) {
				Long unitValue = itemsMap.get(itemKey);
				
				Double qty = qtymaps.get(itemKey);

				BigDecimal percent = (new BigDecimal(unitValue).divide(new BigDecimal(totalItemPrices), 5, RoundingMode.HALF_EVEN)).multiply(BigDecimal.valueOf(100));
				BigDecimal discountPortionForItem = (percent.divide(BigDecimal.valueOf(100), 5, RoundingMode.HALF_EVEN)).multiply(BigDecimal.valueOf(totalSpecialDiscount));
				BigDecimal tdisc = discountPortionForItem.setScale(2, RoundingMode.HALF_UP);
				
				long rounded = CommonMathsUtil.roundUpPriceFigureMore2(tdisc.longValue(), 1000);

				// Because rounded is a long, rounded / 100 is integer division and truncates
				// before the result becomes a double.
				double rrrd = rounded / 100;

				// The cast binds to rrrd before the multiply, so roundde1 is rounded cut down to a
				// multiple of 100. For example, 1250 gives 12, which becomes 1200.
				int roundde1 = (int) rrrd * 100;

				totalRounded += roundde1;
				discountAlloMap.put(itemKey, (long) roundde1);

				System.out.println("rounded: " + roundde1);

			}

			// The amount cut off by truncation shows up here as a negative diffChange, which is
			// then added back to the first key's share.
			long diffChange = totalRounded - totalSpecialDiscount;

			System.out.println("Diff Change: " + diffChange);

			Long topOneDiscount = discountAlloMap.get(firstItem);
			System.out.println("topOneDiscount: " + topOneDiscount);
			Long newDiscountForTopOne = topOneDiscount - diffChange;
			System.out.println("newDiscountForTopOne: " + newDiscountForTopOne);

			discountAlloMap.put(firstItem, newDiscountForTopOne);

			boolean assertops = false;
			if (assertops) {
				Set<Long> finalTotalSet = discountAlloMap.keySet();
				long assertingTotal =  0;
				for (Long itemKey : finalTotalSet) {
					Long unitValue = discountAlloMap.get(itemKey);
					assertingTotal += unitValue;
				}

				if (assertingTotal == totalSpecialDiscount) {
					System.out.println("Adds up to total discount: " + totalSpecialDiscount);
				}
			}

			return discountAlloMap;
		}
	
	
	@SuppressWarnings("unused")
	//given a map of items and total discount this method will spread the discount to the items based on their selling price  
			public static Map<Long, Long> allocateDiscountsByRatioSpread(Map<Long, Long> itemsMap, Long totalSpecialDiscount) {
				// This is the method main calls. For each key, the helper's result is cut down to
				// a multiple of 100, and the first key then absorbs whatever difference is left,
				// so the values sum to totalSpecialDiscount.
				System.out.println("Working on: " + itemsMap);
				Map<Long, Long> discountAlloMap = new HashMap<>();
				Set<Long> itemsIdSet = itemsMap.keySet();
				Long totalItemPrices = (long) 0;
				Long firstItem = null;
				for (Long itemKey : itemsIdSet) {
					if (firstItem == null) {
						firstItem = itemKey;
					}
					Long unitValue = itemsMap.get(itemKey);
					totalItemPrices += unitValue;
				}

				long totalRounded = 0;
				for (Long itemKey : itemsIdSet) {
					Long unitValue = itemsMap.get(itemKey);

					BigDecimal percent = (new BigDecimal(unitValue).divide(new BigDecimal(totalItemPrices), 5, RoundingMode.HALF_EVEN)).multiply(BigDecimal.valueOf(100));
					BigDecimal discountPortionForItem = (percent.divide(BigDecimal.valueOf(100), 5, RoundingMode.HALF_EVEN)).multiply(BigDecimal.valueOf(totalSpecialDiscount));
					BigDecimal tdisc = discountPortionForItem.setScale(2, RoundingMode.HALF_UP);

					long rounded = CommonMathsUtil.roundUpPriceFigureMore2(tdisc.longValue(), 1000);

					// Integer division: a helper result below 100 becomes 0, and that share is
					// then carried entirely by the first key.
					double rrrd = rounded / 100;

					int roundde1 = (int) rrrd * 100;

					totalRounded += roundde1;
					discountAlloMap.put(itemKey, (long) roundde1);

					System.out.println("rounded: " + roundde1);

				}

				long diffChange = totalRounded - totalSpecialDiscount;

				System.out.println("Diff Change: " + diffChange);

				Long topOneDiscount = discountAlloMap.get(firstItem);
				System.out.println("topOneDiscount: " + topOneDiscount);
				Long newDiscountForTopOne = topOneDiscount - diffChange;
				System.out.println("newDiscountForTopOne: " + newDiscountForTopOne);

				discountAlloMap.put(firstItem, newDiscountForTopOne);

				boolean assertops = true;
				if (assertops) {
					Set<Long> finalTotalSet = discountAlloMap.keySet();
					long assertingTotal =  0;
					for (Long itemKey : finalTotalSet) {
						Long unitValue = discountAlloMap.get(itemKey);
						assertingTotal += unitValue;
					}

					if (assertingTotal == totalSpecialDiscount) {
						System.out.println("Adds up to total discount: " + totalSpecialDiscount);
					}
				}

				return discountAlloMap;
			}

	
	
	//spreads the discount over the items in equal steps, each item capped at its price; the remainder goes to the highest priced item
public static Map<Long, Long> allocate(Map<Long, Long> cartItemMaps, Long nDiscount) {
		
		// d keeps the requested amount, because the step-size loop below divides nDiscount down to
		// a single digit.
		long d = nDiscount;
		Map<Long, Long> allocatedDiscountMap = new HashMap<>();
		Set<Long> keys = cartItemMaps.keySet();
		
		// The strict > starting from 0 means only a positive price can be chosen as the highest.
		Long itemWithHighestPrice = 0L;
		Long itemIdWithHighestPrice = 0L;
		Long totalAll = 0L;
		for(Long itemId: keys) {
			// Every key is seeded with 0, so the get() calls below always find a value.
			allocatedDiscountMap.put(itemId, 0L);
			long price = cartItemMaps.get(itemId);
			totalAll+=price;
			if(price > itemWithHighestPrice) {
				itemWithHighestPrice = price;
				itemIdWithHighestPrice = itemId;
			}
		}
		
		// A discount at or above the total fails the < test below and falls to the final else,
		// where each item is discounted by its full price.
		if(nDiscount > totalAll) {
			nDiscount = totalAll;
		}
		long modula = 0l;
		long smallestPossible = 1;
		
		
		if(nDiscount > 0 && nDiscount < totalAll) {
				// Sets ab to 10 to the power of (trailing zeros + 1). For example, 453 gives 10,
				// 450 gives 100 and 100 gives 1000. The loop ends because a positive number always
				// has a nonzero digit.
				while(modula == 0) {
				modula = nDiscount % 10;
				smallestPossible*=10;
				nDiscount = nDiscount /10;
			}
			long ab = smallestPossible;
			// Take three items priced 500 and a discount of 1200, so ab is 1000. The first key
			// takes 1000, is capped at 500 and hands 500 back, leaving d at 700, and the loop
			// breaks. A discount of 100 on items priced 1000 gives ab of 1000, so this loop is
			// skipped and the remainder step places all 100.
			while(d > ab) {
				for(Long itemKey : keys) {
					long oldvalue = allocatedDiscountMap.get(itemKey);
					oldvalue+=ab;
					
					d -= ab;
					long itempriceAsMax = cartItemMaps.get(itemKey);
					
					// Handing the overflow back to d means a capped item uses up only its own
					// price.
					if(oldvalue > itempriceAsMax) {
						long overflow = oldvalue - itempriceAsMax;
						d+=overflow;
						allocatedDiscountMap.put(itemKey, itempriceAsMax);
					}else {
						allocatedDiscountMap.put(itemKey, oldvalue);
					}
					
					
					// The outer while also stops when d equals ab, so the remainder step may
					// receive a full step.
					if(d < ab) {
						break;
					}
				}
			}
			// The leftover, at most ab, goes to the highest priced item up to its price, and any
			// rest to the other items in key order, each capped at its price. Ties go to the first one
			// seen. In the 450 example A ends on 250 and B on 200, summing to 450.
			long oldvalue = allocatedDiscountMap.get(itemIdWithHighestPrice);
			long take = Math.min(d, cartItemMaps.get(itemIdWithHighestPrice) - oldvalue);
			oldvalue+=take;
			d -= take;
			allocatedDiscountMap.put(itemIdWithHighestPrice, oldvalue);
			// Revisiting the highest priced item adds nothing here, because after the step above
			// either d is 0 or that item is already at its price. In the 1200 example this loop
			// fills the second item to 500 and the third to 200.
			for(Long itemKey : keys) {
				long current = allocatedDiscountMap.get(itemKey);
				long add = Math.min(d, cartItemMaps.get(itemKey) - current);
				allocatedDiscountMap.put(itemKey, current + add);
				d -= add;
			}
		}else if(nDiscount == 0) {
			return allocatedDiscountMap;
		}else {
			
			
			// Reached when the capped discount equals the price total.
			for(Long itemId: keys) {
				long price = cartItemMaps.get(itemId);
				allocatedDiscountMap.put(itemId, price);
			}
		}
		
		return allocatedDiscountMap;
	}



	
	/**
	 * Runs the same step spread as allocate on String keys and prints d, the step size and the
	 * remainder.
	 */
	public static Map<String, Long> allocateDiscountsItemId(Map<String, Long> cartItemMaps, Long nDiscount) {
		
		long d = nDiscount;
		System.out.println("d: "+ d);
		Map<String, Long> allocatedDiscountMap = new HashMap<>();
		Set<String> keys = cartItemMaps.keySet();
		
		Long itemWithHighestPrice = 0L;
		String itemIdWithHighestPrice = "";
		Long totalAll = 0L;
		for(String itemId: keys) {
			allocatedDiscountMap.put(itemId, 0L);
			long price = cartItemMaps.get(itemId);
			totalAll+=price;
			if(price > itemWithHighestPrice) {
				itemWithHighestPrice = price;
				itemIdWithHighestPrice = itemId;
			}
		}
		
		if(nDiscount > totalAll) {
			nDiscount = totalAll;
		}
		long modula = 0l;
		long smallestPossible = 1;
		
		
		if(nDiscount > 0 && nDiscount < totalAll) {
				while(modula == 0) {
				modula = nDiscount % 10;
				smallestPossible*=10;
				nDiscount = nDiscount /10;
			}
			System.out.println("smallestPossibleInNigeria: "+smallestPossible);
			long ab = smallestPossible;
			while(d > ab) {
				for(String itemKey : keys) {
					long oldvalue = allocatedDiscountMap.get(itemKey);
					oldvalue+=ab;
					
					d -= ab;
					long itempriceAsMax = cartItemMaps.get(itemKey);
					
					if(oldvalue > itempriceAsMax) {
						long overflow = oldvalue - itempriceAsMax;
						d+=overflow;
						allocatedDiscountMap.put(itemKey, itempriceAsMax);
					}else {
						allocatedDiscountMap.put(itemKey, oldvalue);
					}
					
					
					if(d < ab) {
						break;
					}
				}
			}
			long oldvalue = allocatedDiscountMap.get(itemIdWithHighestPrice);
			long take = Math.min(d, cartItemMaps.get(itemIdWithHighestPrice) - oldvalue);
			oldvalue+=take;
			d -= take;
			allocatedDiscountMap.put(itemIdWithHighestPrice, oldvalue);
			for(String itemKey : keys) {
				long current = allocatedDiscountMap.get(itemKey);
				long add = Math.min(d, cartItemMaps.get(itemKey) - current);
				allocatedDiscountMap.put(itemKey, current + add);
				d -= add;
			}
			
			// The discount is below the price total and every allocation stays within its price,
			// so the fill loops have room for all of d and this prints 0.
			System.out.println("remian: "+d);
		}else if(nDiscount == 0) {
			return allocatedDiscountMap;
		}else {
			for(String itemId: keys) {
				long price = cartItemMaps.get(itemId);
				allocatedDiscountMap.put(itemId, price);
			}
		}
		
		return allocatedDiscountMap;
	}


	
	/**
	 * The total comes first in the parameter list here. The helper's result is kept as it is,
	 * without truncation to hundreds, and the first key absorbs the difference, so the long values
	 * sum to totalSpecialDiscount.
	 */
	public static Map<String, Long> sortOutDiscount(Long totalSpecialDiscount, Map<String, Long> itemsMap) {
		Map<String, Long> discountAlloMap = new HashMap<>();
		Set<String> itemsIdSet = itemsMap.keySet();
		Long totalItemPrices = (long) 0;
		String firstItem = null;
		for(String itemKey : itemsIdSet) {
			if(firstItem == null) {
				firstItem = itemKey;
			}
			Long unitValue = itemsMap.get(itemKey);
			totalItemPrices+=unitValue;
		}
		
		long totalRounded = 0;
		for(String itemKey : itemsIdSet) {
			Long unitValue = itemsMap.get(itemKey);
			
			BigDecimal percent = (new BigDecimal(unitValue).divide(new BigDecimal(totalItemPrices), 5, RoundingMode.HALF_EVEN)).multiply(BigDecimal.valueOf(100));
			BigDecimal discountPortionForItem = (percent.divide(BigDecimal.valueOf(100), 5, RoundingMode.HALF_EVEN)).multiply(BigDecimal.valueOf(totalSpecialDiscount));
			BigDecimal tdisc = discountPortionForItem.setScale(2, RoundingMode.HALF_UP);
			
			
			long rounded = CommonMathsUtil.roundUpPriceFigureMore2(tdisc.longValue(), 1000);
			
			
			totalRounded += rounded;
			
			System.out.println("rounded: " + CommonMathsUtil.roundUpPriceFigureMore2(tdisc.longValue(), 1000));
			
			
			discountAlloMap.put(itemKey, rounded);
			
			
			
		}
		
		// If the helper's results overshoot the total, diffChange is positive and the first key's
		// share falls, possibly below zero.
		long diffChange = totalRounded-totalSpecialDiscount;
		
		Long topOneDiscount = discountAlloMap.get(firstItem);
		Long newDiscountForTopOne = topOneDiscount-diffChange;
		
		discountAlloMap.put(firstItem, newDiscountForTopOne);
		
		
		boolean assertops = false;
		if(assertops) {
			Set<String> finalTotalSet = discountAlloMap.keySet();
			long assertingTotal =  0;
			for(String itemKey : finalTotalSet) {
				Long unitValue = discountAlloMap.get(itemKey);
				assertingTotal+=unitValue;
			}
		}
		
		return discountAlloMap;
	}
	
	
	

}
