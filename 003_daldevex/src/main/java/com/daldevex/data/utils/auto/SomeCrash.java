/*
 * Independent scratch entry points, each printing the result of one small experiment: string
 * lengths and splitting with CommonDataUtils.breakString, a DateDuration between now and a
 * computed date, BigDecimal multiplication, Gson serialization of nested private classes, and
 * sorting a category list. They share no state. Only main has the signature the JVM launches; the
 * others run only if called by name.
 */
package com.daldevex.data.utils.auto;

import com.daldevex.data.utils.CommonDataUtils;
import com.daldevex.data.utils.CommonDateUtils;
import com.daldevex.data.utils.DateDuration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SomeCrash {

    public static void mainss(String[] args) {

        String sample1 = "NEW ARRIVALS! Everytin 4Back 2 skool 4 kids,trendy clothing 4adults.Buy 2items,get d 3rd half price.SAMPLESTOREZ suite 1/10 Sample Plaza Opp Main Street 08000000000";
        String sample2 = "To set a main class in a standard Java project, right-click the project node in the Projects window and choose Properties. Then click Run and enter theg ggggfgg\n";

        System.out.println("S1: " + sample1.length());
        // Newlines are removed before counting, so sample2's trailing "\n" is not included in its
        // length.
        System.out.println("S2: " + sample2.replaceAll("\n", "").length());
        {
            // Splitting on "@" gives the local part at index 0 and the domain at index 1; input
            // without "@" leaves no index 1.
            String[] sss = "sampleaccountuser@mail.example".split("@");
            StringBuilder buf = new StringBuilder();

            // The local part's pieces are joined with "<br/>" so that a long address can wrap in
            // HTML, and the domain is appended once after "@".
            List<String> items = CommonDataUtils.breakString(sss[0], 12);

            for (String string : items) {
                buf.append(string).append("<br/>");
            }

            buf.append("@").append(sss[1]);

            System.out.println(buf);
        }

        {
            System.out.println(2);
            // Math.round(0.4) gives the long 0, which the cast turns into the int 0.
            int k = (int) Math.round(0.4);
            System.out.println(k);
        }

    }

    public static void maindd(String[] args) {
        Date next = CommonDateUtils.nextNHours(CommonDateUtils.nextFullMinute(), 2);
        System.out.println("next: " + next);
        DateDuration dur = new DateDuration(new Date(), next, false);

        System.out.println(dur);

    }

    /**
     * Wrapper that makes Gson output an object with a "deductRequest" array; Gson reads the
     * private fields by reflection and uses the field names as JSON keys.
     */
    private static class DeductRequestLists {

        private List<DeductRequest> deductRequest;

    }

    private static class DeductRequest {

        private String itemId;
        private Double qtyDeducted;
        private String auditAction;
    }

    /**
     * Traces multiply(12, 1166666.0): the BigDecimal is 1166666, the product is 13999992, and that
     * number is printed.
     */
    public static void main(String[] args) {
        System.out.println(multiply(12, 1.166666E06));
        String tes = "{\"cartSessionId\":\"00591-1400153-01748\",\"deviceId\":\"a205240d14132e16\",\"moduleCallId\":\"CART_PAY_SUCCESS\",\"paymentResults\":{\"amount\":10.0,\"deviceBtAddr\":\"AC:74:B1:88:D1:7C\",\"deviceId\":\"7E1C5DFCE0CBA66C318BF8624C4C55B9\",\"invoiceId\":\"00591-1400153-01748\",\"method\":\"null\",\"orderNo\":\"aac33c37bdde4da585b5cff82d4ebc2c\",\"results\":\"201\",\"source\":\"AUTO_PREVIEW\",\"startTime\":\"Nov 25, 2022 17:08:48\",\"synched\":false,\"timestamp\":\"Nov 25, 2022 17:08:53\",\"userMobile\":\"\"}}";

        // setDateFormat makes Gson write and parse java.util.Date fields in this pattern, with a
        // literal T between date and time.
        GsonBuilder gb = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Gson gs = gb.create();
    }

    private static long multiply(long value1, double value2) {
        BigDecimal valuePlan = new BigDecimal(value1);
        // The double is first expanded exactly, then rounded to 16 significant digits by
        // DECIMAL64; for example, 0.1 becomes 0.1000000000000000 instead of its long binary
        // expansion.
        BigDecimal value2Plan = new BigDecimal(value2, MathContext.DECIMAL64);
        System.out.println(value2Plan);
        // longValue drops any fractional part, truncating toward zero.
        return valuePlan.multiply(value2Plan).longValue();
    }

    /**
     * Prints two requests inside the wrapper, shaped like
     * {"deductRequest":[{"itemId":"0101039933","qtyDeducted":1.0,"auditAction":"USED"},...]}.
     */
    public static void maindsd(String[] args) {
        DeductRequest dr = new DeductRequest();
        dr.auditAction = "USED";
        dr.itemId = "0101039933";
        dr.qtyDeducted = 1.0;

        DeductRequest dr2 = new DeductRequest();
        dr2.auditAction = "SOLD";
        dr2.itemId = "AUU3939390293";
        dr2.qtyDeducted = 2.0;

        List<DeductRequest> deductRequest = new ArrayList<>();
        deductRequest.add(dr);
        deductRequest.add(dr2);

        DeductRequestLists drr = new DeductRequestLists();
        drr.deductRequest = deductRequest;

        Gson gs = new Gson();

        System.out.println(gs.toJson(drr));
    }

    /**
     * Splits the category list into lines, trims each one and collects them in a TreeSet.
     */
    public static void mainddaa(String[] args) {
        String items = "Agro Products\n"
                + "Air Conditioning\n"
                + "Arts/Crafts\n"
                + "Audio/Visual/Photography\n"
                + "Beauty/Personal Care/Hygiene\n"
                + "Books\n"
                + "Building Products\n"
                + "Camping\n"
                + "Cleaning/Hygiene Products\n"
                + "Clothing\n"
                + "Clothing Accessories\n"
                + "Communications\n"
                + "Computing\n"
                + "Electrical Supplies\n"
                + "Food/Beverage\n"
                + "Footwear\n"
                + "Fuels/Gases\n"
                + "Healthcare\n"
                + "Heating\n"
                + "Home Appliances\n"
                + "Horticulture Plants\n"
                + "Household/Decoration\n"
                + "Household/Office Furniture/Furnishings\n"
                + "Kitchen Merchandise\n"
                + "Lawn/Garden Supplies\n"
                + "Live Animals\n"
                + "Lubricants\n"
                + "Maternity\n"
                + "Men Clothing\n"
                + "Mobile Phones/Tablets\n"
                + "Music\n"
                + "Needlework\n"
                + "Occasion Supplies\n"
                + "Office Machinery\n"
                + "Pet Care/Food\n"
                + "Plumbing\n"
                + "Safety Protection\n"
                + "Safety/Security/Surveillance\n"
                + "Sports Equipment\n"
                + "Stationery\n"
                + "Storage/Haulage/Containers\n"
                + "Textual/Printed/Reference Materials\n"
                + "Tobacco\n"
                + "Tool Storage/Workshop Aids\n"
                + "Ventilation\n"
                + "Women Clothing";

    String[] itemsarr = items.split("\n");
    // TreeSet sorts by String natural order and drops duplicates, so a prefix sorts first:
    // "Clothing" comes before "Clothing Accessories".
    Set<String> sett = new TreeSet<>();
        for(
    String li : itemsarr)

    {
        // Trimming first makes entries that differ only by surrounding spaces collapse into one.
        String litem = li.trim();
        sett.add(litem);
    }

        System.out.println(sett);
}

}
