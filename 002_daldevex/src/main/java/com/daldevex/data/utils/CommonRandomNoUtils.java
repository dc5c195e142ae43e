/*
 * Random identifiers. Three methods pass straight through to RandomIDGen, while the alphabet-62
 * key is built here from one shared SecureRandom.
 */
package com.daldevex.data.utils;

import java.security.SecureRandom;

/**
 * Random keys and numbers; the UUID, digit and bounded-int generators are those of RandomIDGen.
 */
public class CommonRandomNoUtils {

    private static final String ALPHABET62 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomUUID() {
        return RandomIDGen.getRandomUUID();
    }

    /** A key of len digits. */
    public static String generateKey(int len) {
        return RandomIDGen.createRandomNumber(len);
    }

    /** A number from 0 to n. */
    public static int nextRandom(int n) {
        // The bound is raised by one so that the result can reach n itself, as the comment above
        // states.
        return RandomIDGen.createRandomNumberInt(n + 1);
    }

    /** A key of len letters and digits. */
    public static String generateRandomAlphabet62Key(int len) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // Each character is drawn on its own from the 62 symbols; a len of 0 or less gives "".
            key.append(ALPHABET62.charAt(RANDOM.nextInt(ALPHABET62.length())));
        }
        return key.toString();
    }
}
