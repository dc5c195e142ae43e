/*
 * Hosts several standalone entry points that each print the outcome of a small experiment, plus
 * helpers that turn text into word phrases and count SMS characters. partWords drives doTokens:
 * for each word of the lower-cased text it passes the remainder starting at that word, and
 * doTokens returns the growing phrases built from it. countCharactersBasedOnSMS relies on
 * inclusive to count some characters twice. No method writes shared state, so the entry points can
 * run in any order.
 */
package com.daldevex.data.utils;

import com.daldevex.data.utils.hex.ObjectHexUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.CharacterIterator;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NewClass {
    /**
     * Six entries, two of them empty strings; maingb prints the length, 6.
     */
    public static final String[] STATE37 = {"", "BWARI", "GWAGWALADA", "", "KWALI", "MUNICIPAL AREA COUNCIL"};

    public static void maindd(String args[]) throws ParseException {
        // The US number format accepts a number that starts at the decimal point, so ".0" parses
        // to 0.0.
        Double hyu = NumberFormat.getNumberInstance(Locale.US).parse(".0").doubleValue();
        System.out.println(hyu);
    }

    /**
     * Reads the resource beside this class into an array sized by what available() reports, using
     * a single read call; after a failure the stack trace is printed and the array may be null.
     */
    private static byte[] readRawKey() {
        InputStream input = NewClass.class.getResourceAsStream("key_.i");
        byte[] ra = null;
        try {
            ra = new byte[input.available()];
            input.read(ra);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                input.close();
            } catch (IOException ex) {
                Logger.getLogger("global").log(Level.SEVERE, null, ex);
            }
        }
        return ra;
    }

    public static void main(String args[]) {
        // Passes the raw resource bytes to ObjectHexUtils.binHexaData and prints the string it
        // returns.
        System.out.println(ObjectHexUtils.binHexaData(readRawKey()));
    }

    /**
     * Splits on any single whitespace or punctuation character, skips the empty pieces that runs
     * of separators leave, appends each word to buf and records the trimmed buffer after every
     * word. For "Hi, there you" and an empty buf the result is [hi, hi there, hi there you]; a
     * non-empty buf on entry would prefix every entry.
     */
    public static List<String> doTokens(StringBuilder buf, String tt) {
        String[] tokensarr = tt.toLowerCase().split("\\p{Space}|\\p{Punct}");
        List<String> tokenlst = Arrays.asList(tokensarr);
        int letk = 0;
        List<String> tokensMap = new ArrayList<>();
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

    /**
     * Gathers, for each word, the phrases that begin at it, so every contiguous run of words
     * appears once. For "a b c" the result is [a, a b, a b c, b, b c, c]: "b" is found at 2, "c"
     * at 4.
     */
    public static List<String> partWords(String tt) {
        List<String> alltokens = new ArrayList<>();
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
            // tokens are lower case, so search the lower-cased text
            from = lower.indexOf(token, from);
            String tokenlong = lower.substring(from);
            from += token.length();
            // A new builder for each starting word keeps phrases from different starts apart.
            alltokens.addAll(doTokens(new StringBuilder(), tokenlong));
        }
        return alltokens;
    }

    /**
     * @param args the command line arguments
     */
    public static void mainsdv(String[] args) {
        int rows = 4;
        int columns = 4;
        // 1600 / 4 gives tiles 400 pixels wide and high.
        int subimage_Width = 1600 / columns;
        int subimage_Height = 1600 / rows;
        int current_img = 0;
        System.out.println("subimage_Width; " + subimage_Width);
        System.out.println("subimage_Height; " + subimage_Height);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {

                int src_first_x = subimage_Width * j;
                int src_first_y = subimage_Height * i;
                // The second corner is one tile past the first, so tile row 1, column 2 spans
                // 800,400 to 1200,800.
                int dst_corner_x = subimage_Width * j + subimage_Width;
                int dst_corner_y = subimage_Height * i + subimage_Height;

                current_img++;
                System.out.println("" + src_first_x + "," + src_first_y + "," + dst_corner_x + "," + dst_corner_y);
            }
        }
    }

    public static void mainddxx(String[] args) {
        String projectpath = "jar:file:/home/ec2-user/boss-0.0.5-SNAPSHOT.war!/WEB-INF/classes!/";
        System.out.println("Package Title Name: >>>>>>>>>>>> " + projectpath);
        // lastIndexOf("") returns the string's length, so the substring keeps everything after the
        // "jar:file:" prefix up to the end, trailing "!/" included.
        String filejar = projectpath.substring(projectpath.indexOf("jar:file:") + "jar:file:".length(),
                projectpath.lastIndexOf("")) + "";
        System.out.println("File Name: >>>>>>>>>>>> " + filejar);
    }

    public static void mains(String[] args) {
        try {
            // Any exception from hashing is swallowed, so nothing prints in that case.
            String hash512 = ObjectHexUtils.stringHashSHA512("");
            System.out.println(hash512.toUpperCase());
        } catch (Exception e) {
        }
    }

    public static void mainf(String[] args) {
        int chaCount = 306;
        int rnewfactor = 0;
        if (chaCount > 160) {
            int nChaCount = chaCount - 160;
            // The first 160 characters make one part and each further 152, or part of 152, adds
            // one. For 306: 306 − 160 = 146, 146 / 152 = 0, remainder 146 > 0 adds 1, so newfactor
            // is 2.
            rnewfactor = (nChaCount / 152) + (((nChaCount % 152) > 0) ? 1 : 0);
        }
        int newfactor = 1 + rnewfactor;
        System.out.println("Factor: " + newfactor + "Message Lenght: " + chaCount);
        Map m = new HashMap<String, Charset>(Charset.availableCharsets());
        Set<String> keyss = m.keySet();
        for (Iterator<String> it = keyss.iterator(); it.hasNext(); ) {
            String string = it.next();
            if (string.contains("windows")) {
                System.out.println("Windows: " + string);
            } else {
                System.out.println(string);
            }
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
        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * Returns true for the ten characters listed in the switch and false for every other code.
     */
    private static boolean inclusive(int hex) {
        switch (hex) {
            case '\u0012':
                return true;
            case '^':
                return true;
            case '{':
                return true;
            case '}':
                return true;
            case '\\':
                return true;
            case '[':
                return true;
            case '~':
                return true;
            case ']':
                return true;
            case '|':
                return true;
            case '¤':
                return true;
            default:
                return false;
        }
    }

    /**
     * Counts one per character and one more for each character inclusive accepts; "a{b" gives 4
     * and "This is a test" gives 14. The first character is taken with first() before the loop,
     * because next() moves past it and returns DONE after the last.
     */
    private static int countCharactersBasedOnSMS(String sms) {
        CharacterIterator it = new StringCharacterIterator(sms);
        int count = 0;
        char c = it.first();
        int hex = (int) c;
        if (inclusive(hex)) {
            count++;
        }
        count++;
        {
            while ((c = it.next()) != CharacterIterator.DONE) {
                hex = (int) c;
                if (inclusive(hex)) {
                    count++;
                }
                count++;
            }
        }
        return count;
    }

    public static void maingb(String[] args) {
        System.out.println(STATE37.length);
        System.out.println("".substring(0, 9));
        String val = "34";
        BigDecimal point = new BigDecimal(val);
        // Raising the scale of 34 to 7 only adds zeros, giving 34.0000000, so the rounding mode
        // has no effect here.
        point = point.setScale(7, RoundingMode.UP);
        System.out.println(point.toString());
        System.out.println("" + 32);
        System.out.println(Math.abs(9));
        try {
            // An empty host name resolves to a loopback address, which is then probed with a 1000
            // ms timeout.
            boolean status = InetAddress.getByName("").isReachable(1000);
            System.out.println("isReachable: " + status);
            String serverAddress = InetAddress.getLocalHost().getHostAddress();
            InetAddress.getLocalHost().getHostName();
            System.out.println(serverAddress);
        } catch (Exception unknownHostException) {
            unknownHostException.printStackTrace();
        }
    }

    public static void maind(String[] args) {
        String s = "";
        // Splitting an empty string yields one empty element, so this prints 1.
        System.out.println(s.split(",").length);
        String[] va = s.split(",");
        TreeSet set = new TreeSet<>(Arrays.asList(s.split(",")));
        System.out.println(set.size());
        for (int i = 0; i < va.length; i++) {
            String string = va[i];
            System.out.println("Removing: " + string);
            // The TreeSet keeps each distinct piece once, so removing a repeated piece a second
            // time returns false and it is reported as a duplicate.
            boolean ok = set.remove(string);
            if (!ok) {
                System.out.println("Duplicate: " + string);
            }
        }
        System.out.println("Add A Customer".toLowerCase().replaceAll("\\p{Space}", ""));
    }
}
