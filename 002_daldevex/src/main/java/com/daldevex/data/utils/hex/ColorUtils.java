/*
 * Converts colours between java.awt.Color and six-digit hex text and produces random hex colours.
 * getJavaColorFromWebColor parses two hex digits per channel, and getWebColorFromJavaColor writes
 * them back in lowercase with a leading '#'. Both random generators go through the latter, then
 * strip the '#' and uppercase the result; main only prints sample conversions.
 */
package com.daldevex.data.utils.hex;

import com.daldevex.data.utils.CommonRandomNoUtils;

import java.awt.Color;
import java.util.Locale;
import java.util.Random;

public class ColorUtils {

    public static void main(String[] args) {
        Color c = getJavaColorFromWebColor("#CCCCCC");
        System.out.println(c);
        
        StringBuffer buf = new StringBuffer();
        buf.append("a");
        buf.append(",");
        System.out.println(buf);
        // Drops the trailing comma, so "a" prints after "a,".
        System.out.println(buf.deleteCharAt(buf.length() -1));
        
        for (int i = 0; i < 100; ++i) {
            int r = CommonRandomNoUtils.nextRandom(255);
            int g = CommonRandomNoUtils.nextRandom(255);
            int b = CommonRandomNoUtils.nextRandom(255);
            String color = getWebColorFromJavaColor(new Color(r, g, b));
            String colHex = "\"" + color + "\",";
            System.out.println(colHex.toUpperCase(Locale.ENGLISH));
        }
        int rv = Integer.parseInt("1", 16);
        System.out.println(rv);
        
    }

    /**
     * nextFloat gives each channel in [0,1); brighter() then scales each channel up, capped at
     * 255.
     */
    public static String getRandomColorHex(){
        Random rand = new Random();
        float r = rand.nextFloat();
        float g = rand.nextFloat();
        float b = rand.nextFloat();

        Color randomColor = new Color(r, g, b);
        return getWebColorFromJavaColor(randomColor.brighter()).replaceFirst("#", "").toUpperCase();
    }
    
    public static String getRandomColorHex2() {

        int r = CommonRandomNoUtils.nextRandom(255);
        int g = CommonRandomNoUtils.nextRandom(255);
        int b = CommonRandomNoUtils.nextRandom(255);
        String color = getWebColorFromJavaColor(new Color(r, g, b));
        return color.replaceFirst("#", "").toUpperCase();
    }

    /**
     * Only the first '#' is removed, so input with or without it works; blue takes the rest of the
     * string, e.g. "#CCCCCC" gives 204 for each channel.
     */
    public static Color getJavaColorFromWebColor(String colorHex) {
        colorHex = colorHex.replaceFirst("#", "");
        String r = colorHex.substring(0, 2);
        String g = colorHex.substring(2, 4);
        String b = colorHex.substring(4);

        int rv = Integer.parseInt(r, 16);
        int gv = Integer.parseInt(g, 16);
        int bv = Integer.parseInt(b, 16);
        return new Color(rv, gv, bv);
    }

    public static String getWebColorFromJavaColor(Color color) {
        String r;
        String g;
        String b;
        int rv = color.getRed();
        int gv = color.getGreen();
        int bv = color.getBlue();

        // toHexString yields lowercase digits without leading zeros, e.g. 10 becomes "a".
        r = Integer.toHexString(rv);
        g = Integer.toHexString(gv);
        b = Integer.toHexString(bv);

        // pad each component to two hex digits
        if (b.length() == 1) {
            b = "0" + b;
        }
        if (r.length() == 1) {
            r = "0" + r;
        }
        if (g.length() == 1) {
            g = "0" + g;
        }
        return "#" + r + "" + g + "" + b;
    }
}
