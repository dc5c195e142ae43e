/*
 * breakDown resets the static fields, copies the map's keys into temp, then alternates
 * generateRandomInt and testAndAddPie until the latter returns false. Only the keys of the given
 * map are read, never its values. maines runs it on sample prices and prints the pieces with their
 * sum, and main traces a round-robin split in fixed steps.
 */
package com.daldevex.data.utils.auto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Splits a total into random pieces, one per key. The state is static and each breakDown call
 * starts it afresh, so the map it returns holds that call's pieces only.
 */
public class BreakDownTotal {
	/**
	 * sum is the amount placed so far, index the next slot of temp, and rounds one more than the
	 * number of keys already given a piece.
	 */
	private static Map<String, Long> map = new HashMap<String, Long>();
	private static int sum = 0;
	private static int rounds = 1;
	private static int index = 0;
	private static String [] temp;
	private static boolean breakDown = true;
	
	public static void maines(String[] args) {
		Map<String, Long> map = new HashMap<>();
		map.put("bean", 5000000L);
		map.put("rice", 5000000L);
		map.put("egg",  4000000L);
		map.put("yam", 4000000L);
		
		Map<String, Long> bdids = breakDown(map, 1000000L);
		
		List<Long> prices = new ArrayList<>(bdids.values());
		
		long totald = 0L;
		for(Long price : prices) {
			totald += price;
		}
		
		System.out.println("total: " + totald);
		
		System.out.println("Discounts: " + bdids);
		
		
		
	}
	
	/**
	 * Hands out 100 at a time to keys 1 to 4 in turn until less than 100 remains: 455 steps from
	 * 45500 give keys 1 to 3 11400 each and key 4 11300, with 0 left.
	 */
	public static void main(String[] args) {
		long d = 45500;
		long ab = 100;
		Map<Integer, Long> mm = new HashMap<>();
		mm.put(1, 0L);
		mm.put(2, 0L);
		mm.put(3, 0L);
		mm.put(4, 0L);
		 
		 while(d > ab) {
			 d -= ab;
			 long oldvalue = mm.get(1);
			 oldvalue += ab;
			 mm.put(1, oldvalue);
			 if(d < ab) {
				 break;
			 }
			 
			 d -= ab;
			 long oldvalue2 = mm.get(2);
			 oldvalue2 += ab;
			 mm.put(2, oldvalue2);
			 if(d < ab) {
				 break;
			 }
			 
			 d -= ab;
			 long oldvalue3 = mm.get(3);
			 oldvalue3 += ab;
			 mm.put(3, oldvalue3);
			 if(d < ab) {
				 break;
			 }
			 
			 d -= ab;
			 long oldvalue4 = mm.get(4);
			 oldvalue4 += ab;
			 mm.put(4, oldvalue4);
			 if(d < ab) {
				 break;
			 }
		 }
		System.out.println("mm: " + mm);
		System.out.println("last d: " + d);
		
		
	}
	
	public static Map<String, Long> breakDown (Map<String, Long> map,long total){
		// A null map, a zero total or an empty map returns null rather than an empty map.
		if(map == null || total == 0) {
			System.err.println("Map size or long argument was zero");
			return null;
		}
		
		int size = map.size();
		if(size == 0) {
			System.err.println("Map size or long argument was zero");
			return null;
		}
		temp = new String [size];
		BreakDownTotal.map = new HashMap<String, Long>();
		sum = 0;
		rounds = 1;
		index = 0;
		breakDown = true;
		
		Set set = map.keySet();
		Iterator it = set.iterator();

		for(int i=0; i<set.size(); i++) {
			String key = (String) it.next();
			temp[i] = key;
		}
		// keep drawing random pieces until the total is fully split
		while(breakDown) {
			// Draws larger than what remains are dropped by testAndAddPie, and the loop simply
			// draws again.
			int pie = generateRandomInt((int) total);
			breakDown = testAndAddPie(pie, total);
		}
	
		printMapContent();
		return BreakDownTotal.map;
		
		
	}
	
	/**
	 * nextInt needs total > 0. The result is a multiple of 100 from 0 to (total - 1) * 100,
	 * capped at Integer.MAX_VALUE.
	 */
	public static int generateRandomInt(int total) {
		Random rand = new Random();
		long randomInt = (long) rand.nextInt(total)*100;
		 return (int) Math.min(randomInt, Integer.MAX_VALUE);
	}
	
	/**
	 * Returns whether to keep drawing. A pie landing exactly on the total is kept only for the
	 * last key, and a pie that leaves room is stored for the next key while keys remain. Once
	 * every key has a piece, the next pie that leaves room instead tops up the last key by total -
	 * sum. Overshooting pies are dropped, so the pieces end up summing to total.
	 */
	private static boolean testAndAddPie (int pie, long total) {
		long check = (long) sum + pie;
		if(check == total) {
			if(rounds == temp.length) {
				map.put(temp[index], (long)pie);
				rounds ++;
				index++;
				sum +=pie; 
				return false;
			}else if(rounds < temp.length) {
				return true;
			}else {
				return true;
			}
			
		}
		else if(check < total) {
			if(rounds <= temp.length) {
				map.put(temp[index],(long) pie);
				rounds ++;
				index++;
				sum +=pie;
				return true;
			}else {
				if(sum != total) {
					int roundup = (int)total - sum;
					long lastValue = map.get(temp[--index]);
					lastValue += roundup;
					map.put(temp[index], lastValue);
				}
				return false;
			}
			
		}
		return true;
	}
	
	private static void printMapContent() {
		for (Map.Entry<String, Long> entry : map.entrySet()) {
			String key = entry.getKey();
			Long value = entry.getValue();
		System.out.println("Key is " + key +" Value is "+value);
		}

	}
	
}
