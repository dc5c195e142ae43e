/*
 * Holds standalone main-style routines that print the results of string splitting, batching and
 * simple arithmetic on hard-coded inputs. It also holds two private helpers: a case-insensitive
 * substring filter over a list, and a level lookup against score thresholds. mainfff is the one
 * shown caller of the filter.
 */
package com.daldevex.data.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class StringBreaker {

    public static void mainq(String[] args) {
        String key = "08000000000:0:155:5";
        String[] items = key.split(":");
        for (String string : items) {
            System.out.println(string);
            
        }
        // items[3] is the fourth colon-separated field, 5 for the sample. A key with fewer than
        // four fields would throw ArrayIndexOutOfBoundsException.
        System.out.println(items[3]);
    }
    /**
     * Scans the whole list linearly and returns, in list order, every element that contains
     * subString ignoring case. An empty subString matches every element, and no match gives an
     * empty list.
     */
    private static List<String> indexedBinarySearch(List<String> list, String subString) {
        List<String> ss = new ArrayList<>();
        for (String string : list) {            
            int cmp = string.toLowerCase().contains(subString.toLowerCase()) ? 1 : -1;
            if (cmp > 0) {
                ss.add(string);
            }
        }
        return ss;
    }

    public static void maindf(String[] args) {
        for (int i = 1; i < 220; ++i) {
            for (int j = 1; j < 220; ++j) {
                System.out.println(String.valueOf(i) + " x " + String.valueOf(j) + " = " + (i * j));
            }

        }
    }

    /**
     * Applies i = 2i + 2 ten times starting from 0, printing 2, 6, 14, 30 and so on up to 2046.
     * Each value equals 2^(n+1) - 2.
     */
    public static void main(String[] args) {
        int i = 0;
        for (int j = 0; j < 10; ++j) {
            i = (i * 2) + 2;
            System.out.println(i);
        }
    }

    /**
     * Sorts the caller's list in place into descending order, then returns how many thresholds lie
     * strictly below score. For thresholds [10, 20, 30] and score 25, the first threshold below 25
     * sits at index 1, so the method returns 3 - 1 = 2. A score equal to a threshold does not
     * count it, and a score at or below all thresholds returns 0.
     */
    private static int findLevel(int score, List<Integer> levelScores) {
        Collections.sort(levelScores);
        Collections.reverse(levelScores);
        System.out.println(levelScores);
        for (int i = 0; i < levelScores.size(); ++i) {
            Integer get = levelScores.get(i);
            if (score > get) {
                return levelScores.size() - i;
            }
        }
        return 0;
    }

    public static void mainddd(String[] args) {
        String d = "c;99;NC7CL0;5762;0;3;0;40;25;15;12;25;23;15;8;2;0;10;10;4;6;2;2;2;2;1;1;15;3;12;5;3;4;3;10;2;8;1;1;3;2;2;1;8;1;7;3;1;1;1;1;1;15;13;10;10;10;8;8;0;0;0;5;7;10;10;18;15;0;0;0;0;0;0;0;35;15;10;10;5;2;1;2;15;20;50;20;15;60;100;70;50;30;15;5;17;7;60;20;20;5;10;2";
        System.out.println(d.split(";").length);
        // The constructor argument is only an initial size. set(1, 5) sets bits 1 to 4 because the
        // end index is exclusive, so this prints {1, 2, 3, 4}.
        BitSet s = new BitSet(1);
        s.set(1, 5, true);
        System.out.println(s.toString());

        // Even i prints under #1 and odd i under #2, with div = i / 2. So 0 and 1 share div 0, 2
        // and 3 share div 1, and so on up to 4.
        for (int i = 0; i < 10; i++) {
            int mod = i % 2;
            int div = i / 2;
            System.out.println("Modulo: " + mod);
            if (mod == 0) {
                System.out.println("Pick Div #1: " + div);
            }
            if (mod == 1) {
                System.out.println("Pick Div #2: " + div);
            }
        }
    }

    public static void mainfff(String[] args) {
        String[] simpsons = {"Bart", "Hugo", "Lisa", "Marge", "Homer", "Maggie", "Roy"};
        ArrayList<String> list = new ArrayList<>(Arrays.asList(simpsons));
        Collections.sort(list);
        System.out.println(list);
        // Returns every name containing "a" or "A", not a single position.
        List<String> index = indexedBinarySearch(list, "a");
        System.out.println("Found Maggie @ " + index);
        List<String> index2 = indexedBinarySearch(list, "Jimbo Jones");       
        System.out.println("Didn't find Jimbo Jones @ " + index2);

        String barcode = "0123456789";
        // Drops the first character, giving 123456789.
        String alternate = barcode.substring(1, barcode.length());
        System.out.println(alternate);
    }

    public static void mainff(String[] args) {
        String hello = " Men Shirst:Shoes 34";
        // Splits the trimmed text on whitespace or commas only, so Shirst:Shoes stays one token.
        // The list's brackets are then stripped, leaving "Men, Shirst:Shoes, 34".
        System.out.println(Arrays.asList(hello.trim().split("\\p{Space}|,")).toString().replaceAll("\\[", "").replaceAll("\\]",""));
    }
    

    public static void mainrr(String[] args) {

        String numbers = "08000000001,08000000002,08000000003,08000000004,08000000005,08000000006,08000000007,08000000008,08000000009,08000000010,08000000011,08000000012,08000000013,08000000014,08000000015,08000000016,08000000017,08000000018,08000000019,08000000020,08000000021,08000000022,08000000023,08000000024,08000000025,08000000026,08000000027,08000000028,08000000029,08000000030";
        int len = numbers.length();
        Vector v = new Vector();
        StringBuffer buf = new StringBuffer();
        int batchPerList = 0;
        // split the comma separated list into batches of 23 numbers
        for (int i = 0; i < len; i++) {
            String it = numbers.substring(i, i + 1);
            if (it.equalsIgnoreCase(",")) {
                batchPerList++;
                buf.append(it);
            } else {
                buf.append(it);
            }
            // The 23rd comma has just been appended, so it is removed before the batch is stored.
            // With 30 numbers, the first batch holds 23, and the remaining 7 are added after the
            // loop without a trailing comma.
            if (batchPerList == 23) {
                buf = buf.deleteCharAt(buf.length() - 1);
                v.addElement(buf.toString());
                buf = new StringBuffer();
                batchPerList = 0;
            }
        }
        v.addElement(buf.toString());
        for (Object object : v) {
            System.out.println(object);
        }
    }

    public static void maing(String[] args) {
        // parseInt accepts leading zeros and prints 1. parseFloat on "454555" prints 454555.0.
        System.out.println("Value " + Integer.parseInt("001"));
        String f = "454555";
        System.out.println(Float.parseFloat(f));
    }
    public static void maingj(String[] args) {
        Long details = null;
        long g = details;
        System.out.println(g);
    }
}
