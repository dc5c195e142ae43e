/*
 * Static region-code helpers: getStatesForCountry returns the ChoiceLists state list only when the
 * country code is null and a new empty list for any other code, and getHeaderCodeForState returns
 * the state unchanged.
 */
package com.daldevex.data.utils.coding;

import com.daldevex.data.utils.ChoiceLists;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class StateCodingUtils {

    public static List<String> getStatesForCountry(String countryCode) {
        if (countryCode == null) {
            return ChoiceLists.getStateList2();
        }
        return new ArrayList<String>();
    }

    public static String getHeaderCodeForState(String country, String state) {
        return state;
    }

    /**
     * Echoes lgamix2.txt line by line to standard output.
     */
    public static void main(String[] args) {
        try {
            BufferedReader br;

            br = new BufferedReader(new InputStreamReader(new FileInputStream("lgamix2.txt")));
            String read = "";
            while ((read = br.readLine()) != null) {
                System.out.println(read);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With a = 2 and b = 2.2, a / b is about 0.909 and its floor 0.0 is smaller, so the first
     * branch prints "1: 1.0".
     */
    public static void maingg(String[] args) {
        double a = 2,
                b = 2.2;
        double c = (a / b);
        System.out.println(Math.floor(.9f));

        if (Math.floor(a / b) < (a / b)) {
            System.out.println("1: " + (1 + Math.floor(a / b)));
        } else {
            System.out.println("2: " + (a / b));
        }

    }
}
