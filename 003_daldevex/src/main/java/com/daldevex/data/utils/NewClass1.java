/*
 * Runs small experiments from separate entry points; the main one fills an HTML invoice template.
 * main fills a map from tag names to sample values, reads the template through getTemplateStream,
 * and on each line replaces the first "$report-name;" marker with the value stored under that
 * name, collecting lines in a buffer. getTemplateStream gives null when the resource cannot be
 * opened, and main then returns before reading. Other entry points try splitting a bar-separated
 * response, parsing JSON into an Integer-keyed map and generating letter-number labels.
 */
package com.daldevex.data.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NewClass1 {

    /**
     * Sample bar-separated response that maind splits two ways for comparison.
     */
    public static String TEST_RESPONSE = "1|040000|35Approved or completed successfully|06123456|06393279|082UP10451|011|1420171130064749|12Contact chip|06Online|00|16418742******6072|12000000000004|16VISA PRESTIGE CR|06188651|18JOHNSON/MICHAEL A.|00|041910|12000000000100|12000000000000";

    public static void maind(String[] args) {
        double aMOUNT = 5000;
        System.out.println(CommonMathsUtil.doubleCashToLongCash(aMOUNT));
        // split takes a regex, and a lone "|" is an empty alternation matching between characters,
        // so this yields single-character pieces.
        String strArrays[] = TEST_RESPONSE.split("|");
        System.out.println(Arrays.asList(strArrays));
        // The escaped bar splits on the literal separator only.
        String strArrays2[] = TEST_RESPONSE.split("\\|");
        System.out.println(Arrays.asList(strArrays2));
    }

    public static void maindf(String[] args) {

        for (int f = 0; f < 10; f++) {
            // 'A' + f runs from A to J, so the two loops print a hundred labels, A-0 through J-9.
            String findex = Character.valueOf((char) ('A' + f)) + "";
            for (int i = 0; i < 10; i++) {
                System.out.println(findex + "-" + i);
            }
        }

    }

    public static void maincc(String[] args) {
        MapsUtil.mapInts(0, "", 1, "Customer Name", 2, "Email Address", 3, "Mobile No", 4, "Birthday", 5, "Loyalty Id", 6, "Wallet Bal", 7, "Added Date", 8, "Last Visit", 9, "Loyalty Class", 10, "Gender", 11, "Last Sync Date");

        // The anonymous TypeToken subclass keeps the generic Map<Integer, String> type, letting
        // Gson turn the JSON keys "0" to "11" into Integer keys.
        java.lang.reflect.Type empMapType = new TypeToken<Map<Integer, String>>() {
        }.getType();
        Map<Integer, String> opemap = new Gson().fromJson("{\"0\":\"S/N\",\"1\":\"Customer Name\",\"2\":\"Email Address\",\"3\":\"Mobile No\",\"4\":\"Birthday\",\"5\":\"Loyalty Id\",\"6\":\"Wallet Bal\",\"7\":\"Added Date\",\"8\":\"Last Visit\",\"9\":\"Loyalty Class\",\"10\":\"Gender\",\"11\":\"Last Sync Date\"}",
                empMapType);

        System.out.println(opemap);

        System.out.println("".length());
    }

    public static void main(String[] args) {
        StringBuilder buf = new StringBuilder();
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("tableset", "tableset");
        dataMap.put("logo", "logo");
        dataMap.put("invoiceno", "123456");
        dataMap.put("invoicetime", CommonDateUtils.formatTime(new Date()));
        dataMap.put("invoicedate", CommonDateUtils.formatDate3(new Date()));
        dataMap.put("storename", "My Store");
        dataMap.put("storeaddress", "");
        dataMap.put("storeemail", "");
        dataMap.put("storephone", "");
        dataMap.put("customername", "");
        dataMap.put("customerphone", "");
        dataMap.put("customeremail", "");
        dataMap.put("discounts", CommonMathsUtil.formatToOrdinaryViewable(12000L));
        dataMap.put("total", CommonMathsUtil.formatToOrdinaryViewable(12000L));
        StringBuilder linePayBuf = new StringBuilder();
        linePayBuf.append("Cash");
        // The amount goes in as plain digits right after "Cash", giving "Cash12000".
        linePayBuf.append(12000L);
        dataMap.put("payments", linePayBuf.toString());
        String footerMessage = "Thanks for shopping with us";
        dataMap.put("remarks", footerMessage);
        dataMap.put("cashier", "user");
        try {
            String read = "";
            BufferedReader readin = getTemplateStream();
            if (readin == null) {
                return;
            }
            while ((read = readin.readLine()) != null) {
                int start = read.indexOf("$report-");
                int end = 0;
                if (start != -1) {
                    // end is the first ";" after the marker, and the element keeps it so the whole
                    // marker is replaced.
                    end = read.indexOf(";", start);
                    String reportElement = read.substring(start, end + 1);
                    // the tag without the ";" that closes it
                    String tag = reportElement.split("-")[1].replace(";", "");
                    String tagValue = dataMap.get(tag);
                    // Every copy of this exact marker on the line is replaced;
                    // "<td>$report-total;</td>" gets the formatted total, while a different marker
                    // later on the same line stays as written.
                    String uread = read.replace(reportElement, tagValue);
                    System.out.println(uread);
                    buf.append(uread);
                } else {
                    // No line break is added between lines, so buf ends up holding the template as
                    // one line.
                    buf.append(read);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens invoicetemp.html beside this class; any exception, including a missing resource, makes
     * it return null, and the caller owns the reader it returns.
     */
    public static BufferedReader getTemplateStream() {
        try {
            URL template = NewClass1.class.getResource("invoicetemp.html");
            InputStream in = template.openStream();
            BufferedReader readIn = new BufferedReader(new InputStreamReader(in));
            return readIn;
        } catch (Exception e) {
            return null;
        }
    }

    public static void maincv(String[] args) {
        String d = "";
        // An empty string splits into one empty element, so a single comma is printed.
        String[] ary = d.split(" ");
        for (String string : ary) {
            System.out.print("" + string + ",");
        }
    }
}
