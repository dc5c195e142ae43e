/*
 * Holds scratch entry points that print library and string behaviour: splitting TEST_RESPONSE on a
 * regex pipe and on a literal pipe, printing a grid of letter-number labels, and reading a JSON
 * object into an integer-keyed map with Gson. Each main-style method runs on its own.
 */
package com.daldevex.data.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Map;

public class NewClass1 {

    public static void maind(String[] args) {

        double aMOUNT = 5000;

        System.out.println(CommonMathsUtil.doubleCashToLongCash(aMOUNT));

        // A bare "|" is a regex alternation of two empty patterns, so this splits between every
        // character; the escaped form below splits on the literal bar.
        String[] strArrays = TEST_RESPONSE.split("|");
        System.out.println(Arrays.asList(strArrays));

        String[] strArrays2 = TEST_RESPONSE.split("\\|");
        System.out.println(Arrays.asList(strArrays2));

    }

    public static void maindf(String[] args) {
        for (int f = 0; f < 10; f++) {
            // 65 plus 0 to 9 gives the chars 'A' to 'J', so the loops print A-0 through J-9, one
            // hundred lines.
            int f5 = 65 + f;
            String findex = (char) f5 + "";
            for (int i = 0; i < 10; i++) {
                System.out.println(findex + "-" + i);
            }
        }
    }

    public static void main(String[] args) {

        MapsUtil.mapInts(0, "", 1, "Customer Name", 2, "Email Address", 3, "Mobile No", 4, "Birthday", 5, "Loyalty Id", 6, "Wallet Bal", 7, "Added Date", 8, "Last Visit", 9, "Loyalty Class", 10, "Gender", 11, "Last Sync Date");

        // The anonymous TypeToken subclass keeps the generic type at runtime, which lets Gson
        // convert JSON string keys such as "0" into Integer keys.
        Type empMapType = new TypeToken<Map<Integer, String>>() {
        }.getType();

        String input = "{\"0\":\"S/N\",\"1\":\"Customer Name\",\"2\":\"Email Address\",\"3\":\"Mobile No\",\"4\":\"Birthday\",\"5\":\"Loyalty Id\",\"6\":\"Wallet Bal\",\"7\":\"Added Date\",\"8\":\"Last Visit\",\"9\":\"Loyalty Class\",\"10\":\"Gender\",\"11\":\"Last Sync Date\"}";

        Map<Integer, String> opemap = new Gson().fromJson(input, empMapType);

        System.out.println(opemap);
        System.out.println("".length());

    }

    public static String TEST_RESPONSE = "1|040000|35Approved or completed successfully|06123456|06393279|082UP10451|011|1420171130064749|12Contact chip|06Online|00|16418742******6072|12000000000004|16VISA PRESTIGE CR|06188651|18DOE/JONATHAN SMITH|00|041910|12000000000100|12000000000000";

    public static void maincv(String[] args) {

        String d = "";

        // Splitting an empty string gives a single empty element, so the loop prints just one
        // comma.
        String[] ary = d.split(" ");

        for (String string : ary) {
            System.out.print("" + string + ",");
        }
    }
}
