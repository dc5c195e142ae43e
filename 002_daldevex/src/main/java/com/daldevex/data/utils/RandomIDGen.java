/*
 * Produces random identifiers: four-letter keys, fixed-length digit strings, bounded integers,
 * dash-free UUIDs and 11-digit numbers that start with 080. The letter and digit builders share
 * one SecureRandom, while getRandomGsm uses Math.random and distribute creates a fresh Random on
 * each call. distribute splits a total into random parts that add back up to it, and main prints
 * the parts and their sum over 200 runs.
 */
package com.daldevex.data.utils;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

public class RandomIDGen {

    private static final char[] alpha = {
        'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
        'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p',
        'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
        'y', 'z'
    };

    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    public static String randKey() {
        return getRandomId();
    }

    private static String getRandomId() {
        StringBuffer id = new StringBuffer();

        // Four independent draws from 26 letters give 26^4 = 456,976 possible keys.
        char rand0 = alpha[SECURE_RANDOM.nextInt(alpha.length)];
        char rand1 = alpha[SECURE_RANDOM.nextInt(alpha.length)];
        char rand2 = alpha[SECURE_RANDOM.nextInt(alpha.length)];
        char rand3 = alpha[SECURE_RANDOM.nextInt(alpha.length)];

        id.append(rand0).append(rand1).append(rand2).append(rand3);

        return id.toString();
    }

    public static String createRandomNumber(int len) {
        Random rand = SECURE_RANDOM;
        StringBuffer id = new StringBuffer();
        // Each position is a digit from 0 to 9, so leading zeros are kept; a len of zero or less
        // returns an empty string.
        for (int i = 0; i < len; i++) {
            id.append(rand.nextInt(10));
        }
        return id.toString();
    }

    public static int[] distribute(int value, int width) {
        int[] dists = new int[width];
        for (int i = 0; i < dists.length; i++) {
            dists[i] = 0;
        }

        Random rand = new Random();

        int v_ = 0;
        for (int i = 0; i < width; i++) {
            // Each draw lies in 0..value/2, so 170 gives 0..85; a value below -1 makes the bound
            // non-positive, and nextInt then throws IllegalArgumentException.
            int vi__ = rand.nextInt((value / 2) + 1);

            // Once the running total reaches value this branch is skipped, so every later slot
            // stays 0.
            if (v_ < value) {
                v_ += vi__;
                dists[i] = vi__;
            }

            // Overshoot is cut from the current slot so the total lands exactly on value: with 80
            // and 85 drawn (165), a draw of 30 reaches 195 and the slot is cut to 5.
            if (v_ > value) {
                int s_ = v_ - value;
                vi__ = vi__ - s_;
                dists[i] = vi__;
                v_ = v_ - s_;
            } else if (v_ == value) {
                if (dists[i] == 0) {
                    dists[i] = 0;
                    continue;
                }
            }
        }

        // If the draws never reach value, the shortfall goes to the last slot, so with width of at
        // least 1 the parts always sum to value.
        if (v_ < value) {
            int s_ = value - v_;
            dists[width - 1] = dists[width - 1] + s_;
        }

        return dists;
    }

    public static int createRandomNumberInt(int len) {
        Random rand = SECURE_RANDOM;
        // Returns 0 to len - 1; len must be positive or nextInt throws IllegalArgumentException.
        return rand.nextInt(len);
    }

    public static String getRandomUUID() {
        String uniqueID = UUID.randomUUID().toString();
        // Removing the four dashes leaves the 32 hex digits.
        uniqueID = uniqueID.replaceAll("-", "");
        return uniqueID;
    }

    private static String getRandomGsm() {
        StringBuffer id = new StringBuffer();

        int rand0 = (int) (Math.random() * 9);
        int rand1 = (int) (Math.random() * 9);
        int rand2 = (int) (Math.random() * 9);
        int rand3 = (int) (Math.random() * 5);
        int rand4 = (int) (Math.random() * 9);
        int rand5 = (int) (Math.random() * 9);
        int rand6 = (int) (Math.random() * 9);
        int rand7 = (int) (Math.random() * 9);
        int rand8 = (int) (Math.random() * 9);
        int rand9 = (int) (Math.random() * 9);
        int rand10 = (int) (Math.random() * 9);

        id.append(0).append(8).append(0);
        // (int)(Math.random() * 9) gives 0 to 8, so these digits never reach 9; the fourth digit
        // is rand3 + 2, which gives 2 to 6.
        id.append(rand3 + 2).append(rand4);
        id.append(rand5).append(rand6).append(rand7).append(rand8).append(rand9).append(rand10);

        return id.toString();
    }

    public static String nextGSM() {
        return getRandomGsm();
    }

    private static String generateKey() {
        Random rand = SECURE_RANDOM;
        StringBuffer key = new StringBuffer();
        for (int i = 0; i < 12; i++) {
            key.append(rand.nextInt(10));
        }

        return key.toString();
    }

    public static String randUserKey() {
        return generateKey();
    }

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < 200; i++) {
            int[] dist = distribute(170, 6);
            int j = 0;

            int total = 0;
            String jk = "";
            for (int k = 0; k < dist.length; k++) {
                j = dist[k];
                total += j;
                jk = jk.concat("," + j);
            }
            // substring(1) drops the comma before the first part, and since distribute's parts
            // always add up, each total prints as 170.
            System.out.println(jk.substring(1) + " = " + total);
        }

    }
}
