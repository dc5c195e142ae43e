/*
 * Collects standalone experiments behind several main-style entry points; main prints every run of
 * consecutive words in a sample sentence. partWords produces those runs: for each word it takes
 * the rest of the text and passes it to doTokens, which builds the growing prefixes. The other
 * entry points print an SMS part factor, the available charsets, a weighted count from
 * countCharactersBasedOnSMS and inclusive, a rounded BigDecimal, address lookups, and split and
 * TreeSet behaviour on an empty string.
 */
package com.daldevex.data.utils;

import com.daldevex.data.utils.hex.ObjectHexUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class NewClass {

    public static void main(String[] args) {

        String tt = "transfer between customers via internet banking hardware repairs (tablet) from example trading co to john doe".toLowerCase();

        List<String> tokenlst = partWords(tt);

        for (String string : tokenlst) {
            System.out.println(string);
        }

        System.out.println("Lenght: " + tokenlst.size());
    }

    /**
     * Splits on any single whitespace or punctuation character and skips the empty pieces left
     * between adjacent separators. After each word it adds all the text built so far, so "to john
     * doe" gives "to", "to john", "to john doe". The caller's buf is appended to, so any text
     * already in it prefixes every entry.
     */
    public static List<String> doTokens(StringBuilder buf, String tt) {
        String[] tokensarr = tt.toLowerCase().split("\\p{Space}|\\p{Punct}");
        List<String> tokenlst = Arrays.asList(tokensarr);

        int letk = 0;

        List<String> tokensMap = new ArrayList();

        for (String token : tokenlst) {
            if (token.isEmpty()) {
                continue;
            }
            letk += token.length();
            buf.append(token).append(" ");
            tokensMap.add(buf.toString().trim());
        }

        return tokensMap;
    }

    public static List<String> partWords(String tt) {
        List<String> alltokens = new ArrayList();
        String lower = tt.toLowerCase();
        String[] tokensarr = lower.split("\\p{Space}|\\p{Punct}");
        List<String> tokenlst = Arrays.asList(tokensarr);
        // each token is looked for after the one before it, so a short word is not found inside an
        // earlier one
        int from = 0;
        for (String token : tokenlst) {
            if (token.isEmpty()) {
                continue;
            }
            from = lower.indexOf(token, from);
            // The suffix from this word to the end yields every run starting here; for "to john
            // doe" the three starting words give six runs in total.
            String tokenlong = lower.substring(from);
            from += token.length();
            List<String> doTokens = doTokens(new StringBuilder(), tokenlong);
            alltokens.addAll(doTokens);
        }
        return alltokens;
    }

    public static void mains(String[] args) {

        try {
            String hash512 = ObjectHexUtils.stringHashSHA512("");
            System.out.println(hash512.toUpperCase());
        } catch (Exception ex) {
        }
    }

    public static void mainf(String[] args) {
        int chaCount = 306;

        int rnewfactor = 0;
        if (chaCount > 160) {
            int nChaCount = chaCount - 160;
            // Ceiling division of the overflow: 306 characters leave 146 beyond 160, and 146/152
            // is 0 with a remainder, so there is one extra part and the factor is 2.
            rnewfactor = (nChaCount / 152) + ((nChaCount % 152) > 0 ? 1 : 0);
        }
        int newfactor = 1 + rnewfactor;
        System.out.println("Factor: " + newfactor + "Message Lenght: " + chaCount);

        // availableCharsets returns a sorted map, so copying it into a HashMap prints the names in
        // hash order; names containing "windows" get a label.
        Map<String, Charset> m = new HashMap(Charset.availableCharsets());

        Set<String> keyss = m.keySet();
        Iterator<String> it = keyss.iterator();
        while (it.hasNext()) {
            String string = it.next();
            if (string.contains("windows")) {
                System.out.println("Windows: " + string);
                continue;
            }
            System.out.println(string);
        }

        char ij = 125;
        System.out.println("" + (int) ij);

        byte[] arrrs = Charset.forName("UTF-16BE").encode("").array();
        System.out.println(new String(arrrs));
        System.out.println(ObjectHexUtils.encodeBinToHTMLEntities(arrrs));

        System.out.println(new String(new char[]{}));

        System.out.println(countCharactersBasedOnSMS("This is a test"));

        char f = 94;
        System.out.println("" + (int) f);

        try {
            System.out.println(URLEncoder.encode("", "ISO-8859-1"));
        } catch (UnsupportedEncodingException ex) {
        }
    }

    // characters that take two positions in the SMS length count
    private static boolean inclusive(int hex) {
        if (hex == 0x0012
                || hex == 0x005e
                || hex == 0x007b
                || hex == 0x007d
                || hex == 0x005c
                || hex == 0x005b
                || hex == 0x007e
                || hex == 0x005d
                || hex == 0x007c
                || hex == 0x00a4) {
            return true;
        }
        return false;
    }

    /**
     * Counts one per char plus one more for each char that inclusive accepts, so "This is a test"
     * gives 14. The first char is read before the loop because next() only follows first(). For an
     * empty string first() returns DONE, which inclusive rejects, so the result is 1.
     */
    private static int countCharactersBasedOnSMS(String sms) {
        CharacterIterator it = new StringCharacterIterator(sms);
        int count = 0;
        char c;
        int hex = 0;
        c = it.first();
        hex = (int) c;
        if (inclusive(hex)) {
            count++;
        }
        count++;

        while ((c = it.next()) != CharacterIterator.DONE) {
            hex = (int) c;
            if (inclusive(hex)) {
                count++;
            }
            count++;

        }
        return count;
    }

    public static void maingb(String[] args) {
        System.out.println(STATE37.length);

        System.out.println(("").substring(0, 9));
        String val = "34";
        BigDecimal point = new BigDecimal(val);
        // Rounding mode UP matters only when digits are dropped; here 34 just gains seven zero
        // places and prints 34.0000000.
        point = point.setScale(7, RoundingMode.UP);
        System.out.println(point.toString());

        System.out.println(32);

        System.out.println(Math.abs(9));

        try {
            // getByName with an empty host resolves to the loopback address; any lookup or
            // reachability failure goes to the catch and is printed.
            boolean status = InetAddress.getByName("").isReachable(1000);
            System.out.println("isReachable: " + status);

            String serverAddress = InetAddress.getLocalHost().getHostAddress();
            String serverHostname = InetAddress.getLocalHost().getHostName();

            System.out.println(serverAddress);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public static void maind(String[] args) {

        String s = "";
        // Splitting an empty string yields one empty element, so this prints 1 and the set built
        // below also has size 1.
        System.out.println(s.split(",").length);
        String[] va = s.split(",");
        TreeSet<String> set = new TreeSet(Arrays.asList(s.split(",")));
        System.out.println(set.size());

        for (int i = 0; i < va.length; i++) {
            String string = va[i];
            System.out.println("Removing: " + string);
            // remove returns false only when an earlier element already removed the same value,
            // and that is how repeated entries are reported.
            boolean ok = set.remove(string);
            if (!ok) {
                System.out.println("Duplicate: " + string);
            }
        }
        // Removes every whitespace character after lowercasing, so this prints "addacustomer".
        System.out.println("Add A Customer".toLowerCase().replaceAll("\\p{Space}", ""));

    }

    public static final String[] STATE37 = new String[]{
        "", "BWARI", "GWAGWALADA",
        "", "KWALI", "MUNICIPAL AREA COUNCIL"
    };
}
