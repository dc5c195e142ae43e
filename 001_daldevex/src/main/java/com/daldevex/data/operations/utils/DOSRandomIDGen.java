/*
 * Static helpers that produce random strings: four-letter lowercase keys, digit strings of a given
 * or fixed length, and 11-digit phone-style numbers that start with "080". The private constructor
 * stops instances from being made, and each public generator either does the work itself or
 * delegates to a private one. main writes 500 of the phone-style numbers to a file.
 */
package com.daldevex.data.operations.utils;

import java.io.FileOutputStream;
import java.util.Random;

public class DOSRandomIDGen {

    private DOSRandomIDGen() {
    }
    private static final char[] alpha = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
        'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

    public static String randKey() {
        return getRandomId();
    }

    /**
     * Math.random() returns values in [0,1), so each index falls between 0 and 25 and any letter
     * of alpha can appear, as in "qzab".
     */
    private static String getRandomId() {
        StringBuffer id = new StringBuffer();


        char rand0 = alpha[(int) (Math.random() * 26)];
        char rand1 = alpha[(int) (Math.random() * 26)];
        char rand2 = alpha[(int) (Math.random() * 26)];
        char rand3 = alpha[(int) (Math.random() * 26)];



        id.append(rand0).append(rand1).append(rand2).append(rand3);

        return id.toString();


    }

    /**
     * Each digit is 0-9 from a new Random, so leading zeros can occur; a len of 0 or less gives an
     * empty string.
     */
    public static String createRandomNumber(int len) {
        Random rand = new Random();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < len; i++) {
            key.append(rand.nextInt(10));
        }
        return key.toString();
    }

    /**
     * The output is "080", then rand3 + 2 (2 to 6, since rand3 is 0 to 4), then seven digits each
     * from 0 to 8, for example "08041234567".
     */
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



        id.append(0).append(8).append(0).append(rand3 + 2).append(rand4);
        id.append(rand5).append(rand6).append(rand7).append(rand8).append(rand9).append(rand10);

        return id.toString();


    }

    public static String nextGSM() {
        return getRandomGsm();
    }

    /**
     * A fixed twelve-digit form of createRandomNumber.
     */
    private static String generateKey() {
        Random rand = new Random();
        StringBuffer key = new StringBuffer();
        for (int i = 0; i < 12; i++) {
            key.append(rand.nextInt(10));
        }
        return key.toString();
    }

    public static String randUserKey() {
        return generateKey();
    }

    /**
     * Writes to a fixed Windows path, with a comma after each number and no line breaks.
     */
    public static void main(String[] args) throws Exception {
        FileOutputStream out = new FileOutputStream("c:\\gsms.txt");
        for (int o = 0; o < 500; o++) {
            out.write((DOSRandomIDGen.nextGSM() + ",").getBytes());
        }
        out.close();
    }
}
