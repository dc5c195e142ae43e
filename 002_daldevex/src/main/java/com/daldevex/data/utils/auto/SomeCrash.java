/*
 * Holds runnable experiments that print their results to standard output; only main is a real
 * entry point, and the other main-like methods run only if something calls them. They exercise
 * string lengths and splitting, date helpers, BigDecimal multiplication, and sorted sets joined
 * into text. They also show Gson serialization of the two private request holder classes. The
 * methods share no state.
 */
package com.daldevex.data.utils.auto;

import com.daldevex.data.utils.CommonDataUtils;
import com.daldevex.data.utils.CommonDateUtils;
import com.daldevex.data.utils.DateDuration;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;

public class SomeCrash {
    /**
     * Prints the lengths of two sample texts. It then splits an address at '@' and rejoins the
     * pieces that CommonDataUtils.breakString returns for the part before it, each followed by
     * <br/>.
     */
    public static void mainss(String[] args) {
        
               String sample1 = "NEW ARRIVALS! Everytin 4Back 2 skool 4 kids,trendy clothing 4adults.Buy 2items,get d 3rd half price.SAMPLESHOPXYZ suite 1/11 Main Plaza Opp Bank Town 08000000000";
        String sample2 = "To set a main class in a standard Java project, right-click the project node in the Projects window and choose Properties. Then click Run a"
                + "nd en"
                + "ter theg "
                + "ggggfgg\n"
                + "";
        
        System.out.println("S1: "+sample1.length());
        // The single newline is removed before counting, so it does not add to the printed length.
        System.out.println("S2: "+sample2.replaceAll("\n", "").length());
        
        // Index 0 is the text before '@' and index 1 the text after it; input without '@' would
        // leave only index 0 and fail at sss[1].
        String [] sss = "janedoesampleuserlongname@mail.example".split("@");
        
       StringBuilder buf = new StringBuilder();
       List<String> items = CommonDataUtils.breakString(sss[0], 12);
       for(String string : items){
           buf.append(string).append("<br/>");
       }
       buf.append("@").append(sss[1]);
       System.out.println(buf);
        
        System.out.println(2);
        // Math.round(0.4) returns the long 0, since it rounds half up: floor(0.4 + 0.5) = 0.
        System.out.println(
             Math.round(0.4)
        );
    }
    
    
    public static void maindd(String[] args) {
        Date next = CommonDateUtils.nextNHours(CommonDateUtils.nextFullMinute(), 2);
        System.out.println("next: "+ next);
       DateDuration dur = new DateDuration(new Date(), next, false);
       System.out.println(dur);
        
    }
    
    /**
     * Gson writes private fields by their names, so this serializes as {"deductRequest":[...]}.
     */
    private static class DeductRequestLists {
        private List<DeductRequest> deductRequest;
        
    }
    
    private static class DeductRequest {
       private String itemId;
       private Double qtyDeducted;
       private String auditAction;
    }
    public static void main(String[] args) {
        // Prints 1.200000000000000 from inside multiply, then 1200.
        System.out.println(multiply(1000, 1.2));
        Set<String> tags = new TreeSet<>();
        tags.add("Head");
        tags.add("Men");
        List<String> iiii = new ArrayList<>(tags);
        // The TreeSet keeps the tags sorted and without duplicates, so this prints "Head, Men".
        System.out.println(StringUtils.join(iiii.iterator(), ", "));
    }
    
    private static long multiply(long value1, double value2){
        BigDecimal valuePlan = new BigDecimal(value1);
        // DECIMAL64 rounds the double to 16 significant digits, turning 1.1999999999999999555...
        // into 1.200000000000000; without it, 1000 times the exact binary value would be
        // 1199.999..., which longValue truncates to 1199.
        BigDecimal value2Plan = new BigDecimal(value2, MathContext.DECIMAL64);
        System.out.println(value2Plan);
        // longValue drops any fraction, truncating toward zero.
        return valuePlan.multiply(value2Plan).longValue();
    }
    
    
    /**
     * Builds two requests and prints their JSON, keyed by the field names itemId, qtyDeducted and
     * auditAction.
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
        
        DeductRequestLists drr = new SomeCrash.DeductRequestLists();
        drr.deductRequest = deductRequest;
        
        Gson gs = new Gson();
        System.out.println(gs.toJson(drr));
    }
    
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
        String [] itemsarr = items.split("\n");
        // TreeSet orders names by String natural order, which is case-sensitive, and drops
        // duplicates.
        Set<String> sett = new TreeSet<>();
        for(String litem : itemsarr){
            // Trimming stops stray spaces from making otherwise equal names distinct.
            litem = litem.trim();
            sett.add(litem);
        }
           System.out.println(sett);
    }
}
