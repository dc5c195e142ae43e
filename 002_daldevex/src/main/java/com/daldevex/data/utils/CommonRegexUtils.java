/*
 * Gathers static string helpers, mostly built on java.util.regex. They turn words into lower-case
 * keys, split text into sorted unique upper-case token sets, and pull the first URL, "@tag" value
 * mappings, hashtag runs and labelled lines out of alert-style messages. A further helper joins
 * lines of mixed markup with <br/> breaks. The methods keep no mutable state: fixed patterns are
 * compiled once into static final fields, while getArtSignMappings, contain and grabber compile a
 * pattern on each call. The main-style methods feed fixed inputs to the helpers and print the
 * results to standard output.
 */
package com.daldevex.data.utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonRegexUtils {

    public static void mainf(String[] args) {
        String item = "Books &                Stationery             Store";

        // Splitting gives "<p>", "Hello", "</p>"; the middle line follows a tag so it gets no
        // break, and the printed result is "<p>Hello</p>".
        System.out.println(breakContent("<p>\nHello\n</p>"));


    }


    /**
     * Joins the lines with no separator, adding "<br/>" only after a plain line that does not
     * directly follow a markup line. The split alternation tries "\r" before "\r\n", so a CRLF
     * ending yields an extra empty piece: "a\r\nb" splits into "a", "", "b". String.split also
     * drops trailing empty pieces.
     */
    private static String breakContent(String selected) {

        /*
         * split into lines and append a <br/> after lines that carry no markup
         */
        String[] items = selected.split("\n|\r|\r\n");
        StringBuilder buf = new StringBuilder();

        // Remembers that the previous line carried markup; it suppresses the break only for the
        // next plain line.
        boolean foundTagearlier = false;

        for (String line : items) {
            // Any line containing "<" or "/>" counts as markup and is appended without a break.
            if (line.contains("<") || line.contains("/>") || line.contains("</")) {
                //tag on the lines....ignore this line terminator
                buf.append(line);
                foundTagearlier = true;
            } else {
                // Example: "<p>\nA\nB" gives "<p>AB<br/>", since A resets the flag and B then gets
                // a break.
                if (foundTagearlier) {
                    foundTagearlier = false;
                    buf.append(line);
                } else {
                        /*
                         * check that previous line has no tag, else ignore adding a <br/>
                         */
                    buf.append(line).append("<br/>");
                }

            }
        }

        selected = buf.toString();

        return selected;

    }

    public static String convertPunctToUnderScore(String rawWord) {
        // "Books & Stationery" becomes "books _ stationery" after the first replace and
        // "books_stationery" once whitespace runs are removed; \p{Punct} here covers ASCII
        // punctuation only.
        return rawWord.toLowerCase().replaceAll("\\p{Punct}", "_").replaceAll("\\p{Space}+", "");
    }

    public static String convertPunctToUnderScore(String rawWord, char replace) {
        // replace becomes a replaceAll replacement string, where '$' and '\\' are read as
        // group-reference and escape characters rather than literally.
        return rawWord.toLowerCase().replaceAll("\\p{Punct}", String.valueOf(replace)).replaceAll("\\p{Space}+", "");
    }

    private static final Pattern urlPattern = Pattern.compile(
            "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)" +
                    "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*" +
                    "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);

    /**
     * Returns only the first URL, cut from group 1's start to the match end, or "" when none is
     * found. In mainbanks the match begins at the space before the scheme and stops at the next
     * whitespace, which lies outside the trailing character class.
     */
    public static String extractURL(String string) {

        Matcher matcher = urlPattern.matcher(string);

        if (matcher.find()) {  // if find at least one match

            // get the matching group
            // group zero is the entire match, 1st group is the match of the 
            // parenthetical subexpression in REGEX
            int matchStart = matcher.start(1);  // starting index of the match
            // Group 1 closes the pattern, so the end of the whole match is also the end of group
            // 1.
            int matchEnd = matcher.end();       // ending index of the match

            // extract matching substring from the input string
            return string.substring(matchStart, matchEnd);
        }

        return "";
    }

    public static void maind(String[] args) {

        // The printed symbols come from the JDK's locale data for the en-NG and US currency
        // formats.
        NumberFormat ff = NumberFormat.getCurrencyInstance(new Locale("en", "NG"));
        System.out.println(ff.format(350));

        NumberFormat ff2 = NumberFormat.getCurrencyInstance(Locale.US);
        System.out.println(ff2.format(350));

    }

    public static void maindd(String[] args) {
        // replaceFirst with an escaped dot changes only the first ".", printing "tsp to uuu".
        System.out.println("tsp.uuu".replaceFirst("\\.", " to "));
    }

    /**
     * These overloads differ only in which parameter is boxed, so a call with two int or two
     * Integer arguments matches both and is rejected as ambiguous. Only the first argument is
     * printed.
     */
    public static void setMe(int me, Integer me2) {
        System.out.println("Me: " + me);
    }

    public static void setMe(Integer me, int me2) {
        System.out.println("Me Object: " + me);
    }

    /**
     * One "@" followed by ASCII letters, digits or underscores; the match stops at the first other
     * character.
     */
    private static final String ART_REGEX = "@[a-zA-Z_0-9]+";

    /**
     * @param expr the expression wth id tags to be refencing
     * @return a map of mappings of the items
     */
    public static Map<String, String> getArtSignMappings(String expr) {
        // Each tag maps to the text that starts one character after it and runs up to the next "@"
        // or the end, untrimmed. For "@a x @b yy", "@a" maps to "x " and "@b" to "yy". In "@a@b",
        // "@a" gets "" because subStart passes subEnd. A repeated tag keeps the value of its last
        // occurrence.
        Pattern p = Pattern.compile(ART_REGEX);
        Matcher m = p.matcher(expr);
        int start, end;
        Map<String, String> mmappings = new HashMap<String, String>();
        while (m.find()) {
            start = m.start();
            end = m.end();
            int subStart = end + 1;
            int subEnd = expr.indexOf("@", end);
            if (subEnd == -1) {
                subEnd = expr.length();
            }
            String key = m.group();
            String value = "";

            if (subStart >= subEnd) {
                value = "";
            } else {
                value = expr.substring(subStart, subEnd);
            }

            mmappings.put(key, value);

        }
        return mmappings;

    }

    /**
     * Uses find, so any matching substring is enough, and anchors are needed to test the whole
     * string, as in main. A malformed regex throws PatternSyntaxException.
     */
    public static boolean contain(String exprData, String regex) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(exprData);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param string representatin of words separated by punct characters
     * @return a treeset of words
     */
    public static Set<String> getUniqueSet(String words) {
        // Null gives an empty set. Splitting is on single ASCII punctuation characters only, so
        // inner spaces stay in a token and empty pieces are skipped. After upper-casing, the
        // TreeSet sorts and removes duplicates: "tea, Tea;bread" gives [BREAD, TEA]. A piece of
        // only spaces passes the isEmpty check and is stored as an empty string.
        Set<String> items = new TreeSet<String>();

        if (words == null) {
            return items;
        }

        List<String> lists = Arrays.asList(words.trim().split("\\p{Punct}"));

        for (String string : lists) {
            if (string != null && !string.isEmpty()) {
                items.add(string.toUpperCase().trim());
            }
        }

        return items;
    }

    /**
     * @param string representatin of words separated by punct characters
     * @return a treeset of words
     */
    public static Set<String> getUniqueSetWithoutSpaces(String words) {
        Set<String> items = new TreeSet<String>();

        if (words == null) {
            return items;
        }

        // Also splits on each single whitespace character, so runs of spaces leave empty pieces
        // that are skipped; "TM White's" gives [S, TM, WHITE].
        List<String> lists = Arrays.asList(words.trim().split("\\p{Punct}|\\p{Space}"));

        for (String string : lists) {
            if (string != null && !string.isEmpty()) {
                items.add(string.toUpperCase().trim());
            }
        }

        return items;
    }

    private static final Pattern numbers = Pattern.compile("@V[0-9]{2,8}+%|@value[0-9]{2,8}+%");

    /**
     * A word wrapped in braces, double quotes, hyphens or underscores, used to pull the id out of
     * an INTERACTIVE_PAT match.
     */
    public static final Pattern INTERACTIVE_ID = Pattern.compile("[{]\\w+[}]|\"\\w+\"|\\-\\w+\\-|_\\w+_");

    /**
     * Six bean reference forms: <bean id="x"/>, [bean{x}], [bean={x}], [bean id={x}], $bean-x-$
     * and $bean_x_$.
     */
    public static final Pattern INTERACTIVE_PAT = Pattern.compile("<bean id=\"\\w+\"/>|\\[bean[{]\\w+[}]\\]|\\[bean=[{]\\w+[}]\\]|\\[bean id=[{]\\w+[}]\\]|\\$bean\\-\\w+\\-\\$|\\$bean_\\w+_\\$");

    public static void main(String[] args) {
        String num = "^[0-9]*$";

        // "^[0-9]*$" also matches an empty string, so "" would test true as well.
        System.out.println(contain("2323", "^[0-9]*$"));
    }

    public static void mainx(String[] args) {


        String line2 = "This is the item [bean={gsmcount}]info. rerunCast" +
                "$bean_reportItemId_$ float: [bean{style1}]padding-right: 3px;<bean id=\"showquick\"/>," +
                "<div class=\"contactDiv\" style=\"height: 25px;letter-spacing: 1px;\" onclick=\"insertCheckedContactToQuickOne('[bean id={cid}]','[bean={contactname}]');\">";
        Matcher mbean2 = INTERACTIVE_PAT.matcher(line2);
        List<String> mbeanactivities2 = new ArrayList<String>();
        while (mbean2.find()) {
            mbeanactivities2.add(mbean2.group());
        }

        System.out.println(mbeanactivities2);

        for (String activity : mbeanactivities2) {

            // Takes the first wrapped id in each reference and strips the wrapper characters, so
            // "[bean={gsmcount}]" prints "gsmcount"; the strip also removes any "-" or "_" inside
            // the id.
            Matcher mbean1 = INTERACTIVE_ID.matcher(activity);
            if (mbean1.find()) {
                System.out.println(mbean1.group().replaceAll("\"", "").replaceAll("[{]", "").replaceAll("[}]", "")
                        .replaceAll("-", "").replaceAll("_", ""));
            }
        }

        System.out.println("2+e".replaceAll("\\+", ""));

        String ll = "1701|2348030000001|a3cf1881-236c-4982-ab96-ecb3d3d8621d";
        // "|" is regex alternation, so it is escaped; indexes 1 and 2 are the second and third
        // fields.
        System.out.println(ll.split("\\|")[1]);
        System.out.println(ll.split("\\|")[2]);


        String t = "Teststsf \\";
        // The Java literal "\\\\" is the regex for one backslash, so the trailing backslash is
        // removed.
        System.out.println(t.replaceAll("\\\\", ""));

        String lll = "1701|2348030000001|98f9e542-389f-4ab0-a685-339de41601e0,1702|2348030000001|98f9e542-3333-4ab0-a685-339de41601e0";

        String[] iop = lll.split(",");
        System.out.println(iop.length);

        for (int i = 0; i < iop.length; i++) {
            String string = iop[i];
            String[] ids1 = string.split("\\|");
            String mobileNo = ids1[1];
            String gatewayTrackId = ids1[2];

            System.out.println("Mobile: " + mobileNo);
            System.out.println("Gateway Id: " + gatewayTrackId);
        }

        String testn = "12345";
        System.out.println(testn.matches("\\d+"));

        String testn2 = "#friends";
        // matches needs the whole string, and '#' is not \p{Alnum}, so this prints false.
        System.out.println(testn2.matches("(\\p{Alnum}+\\p{Space}*){1,}+"));

        String sharedProtocol = "#register Jordan";
        System.out.println(sharedProtocol);

    }

    /**
     * Possessive repetition of "#word" plus optional whitespace, so consecutive tags form one
     * match: "#a #b x" yields the single entry "#a #b".
     */
    private static final Pattern MATCH_HASHTAG = Pattern.compile("(#\\p{Alnum}+\\p{Space}*){1,}+");

    public static List<String> getHashTags(String tags) {
        List<String> fList = new ArrayList<String>();
        // Null, empty or a lone "#" return an empty list; text with no "#" followed by a letter or
        // digit also yields an empty list, as in mainbanks.
        if ((tags == null) || (tags.isEmpty()) || (tags.equalsIgnoreCase("#"))) {
            return fList;
        }

        Matcher match = MATCH_HASHTAG.matcher(tags);
        while (match.find()) {
            String found = match.group();
            fList.add(found.toLowerCase().trim());
        }

        return fList;
    }

    public static void maindddd(String[] args) {
        String val = "12,000.00";
        System.out.println(val.replaceAll(",", ""));

        // replaceAll receives the replacement \\' and emits a backslash then the quote, printing
        // ITEM\'.
        System.out.println("ITEM'".replaceAll("'", "\\\\'"));

        System.out.println("e3db6c46995a4d08b71b062fe33a67e1".length());

    }


    /**
     * patterns for pulling fields out of bank alert messages
     */
    private static final Pattern GTBAMTTAG = Pattern.compile("(. *){1,}+");
    /**
     * Without DOTALL, .* stops at a line terminator, so this takes from "credited" to the end of
     * its line; matching is case-sensitive.
     */
    private static final Pattern GTBACCTAG = Pattern.compile("(credited.*){1,}+");
    private static final Pattern GTBDESCTAG = Pattern.compile("(Desc:.*){1,}+");

    /**
     * Collects every match of pt, trimmed, and returns an empty list for null, empty or "#" input.
     * GTBAMTTAG (one character plus optional spaces, repeated) matches each whole line, so a
     * one-line alert comes back as a single entry.
     */
    public static List<String> getGTBTags(Pattern pt, String tags) {
        List<String> fList = new ArrayList<String>();
        if ((tags == null) || (tags.isEmpty()) || (tags.equalsIgnoreCase("#"))) {
            return fList;
        }

        Matcher match = pt.matcher(tags);
        while (match.find()) {
            String found = match.group();
            fList.add(found.trim());
        }

        return fList;
    }

    public static String grabber(String grab, String tags) {
        // grab goes into the pattern unescaped and is used again as the regex in replaceAll, so
        // any metacharacters in it act as regex syntax.
        Pattern pt = Pattern.compile("(" + grab + ".*){1,}+");

        if ((tags == null) || (tags.isEmpty()) || (tags.equalsIgnoreCase("#"))) {
            return "";
        }

        Matcher match = pt.matcher(tags);
        // Returns on the first match, removing every occurrence of grab from that line: "Amt:" on
        // "Amt: NGN10.30 Cr" gives "NGN10.30 Cr".
        while (match.find()) {
            String found = match.group();
            return found.replaceAll(grab, "").trim();
        }

        return "";
    }

    public static void maindv(String[] args) {

        String search = "TM White's";
        // Splits on a punctuation character or a whitespace run, printing [TM, White, s].
        String[] tokens = search.split("\\p{Punct}|\\p{Space}+");
        System.out.println(Arrays.asList(tokens));

        String message = "<table border=\"0\"><tr><th>S/No<th><th>Item Description<th><th>SKU<th><th>Total Units<th><th>Total Volume" +
                "<th><th>Total Price<th></tr>\n<tr><td style=\"background-color:#EEEEEE;\">1<td><td style=\"background-color:#EEEEEE;" +
                "\">BEEF COW HEAD<td><td style=\"background-color:#EEEEEE;\">553231110532<td><td style=\"background-color:#EEEEEE;\">3" +
                "<td><td style=\"background-color:#EEEEEE;\">3<td><td style=\"background-color:#EEEEEE;\">30,000.00<td></tr>\n<tr><td>2" +
                "<td><td>BEEF SPECIAL<td><td>553231310121<td><td>1<td><td>1<td><td>1,500.00<td></tr>\n" +
                "<tr><td style=\"background-color:#EEEEEE;\">3<td><td style=\"background-color:#EEEEEE;\">BEEF NO-WAHALA PACK<td><td style=" +
                "\"background-color:#EEEEEE;\">553231910479<td><td style=\"background-color:#EEEEEE;\">6<td><td style=\"background-color:#EEEEEE;\">6" +
                "<td><td style=\"background-color:#EEEEEE;\">5,400.00<td></tr>\n<tr><td>4<td><td>BEEF HUMP<td><td>553211710528<td><td>3<td><td>3<td>" +
                "<td>4,500.00<td></tr>\n<tr><td style=\"background-color:#EEEEEE;\">5<td><td style=\"background-color:#EEEEEE;\">ROASTED FISH, JIJO<td>" +
                "<td style=\"background-color:#EEEEEE;\">327303111019<td><td style=\"background-color:#EEEEEE;\">7<td><td style=\"background-color:#EEEEEE;\">11" +
                "<td><td style=\"background-color:#EEEEEE;\">27,500.00<td></tr>\n<tr><td>6<td><td>BEEF SPECIAL<td><td>553241110906<td><td>1<td><td>1<td><td>1,200.00<td></tr>" +
                "\n<tr><td style=\"background-color:#EEEEEE;\">7<td><td style=\"background-color:#EEEEEE;\">PACK BEANS, BABA FARMS, RED, 200ML<td>" +
                "<td style=\"background-color:#EEEEEE;\">327191111021<td><td style=\"background-color:#EEEEEE;\">1<td><td style=\"background-color:#EEEEEE;\">1<td><td " +
                "style=\"background-color:#EEEEEE;\">1,200.00<td></tr>\n<tr><td><td><td>Summary/7 items<td><td><td><td><td><td><td><td><td></tr>\n</table>";

        // Turns newlines into <br/> and double quotes into single quotes, giving one line of
        // markup.
        message = message.replaceAll("\n", "<br/>").replaceAll("\"", "'");
        System.out.println(message);

    }

    public static void mainbanks(String[] args) {
        String testn2 = "#friends";
        String sharedProtocol = "register for this shirts and get bread";
        // The text has no "#", so this prints [].
        System.out.println(getHashTags(sharedProtocol));
        String testUrl = "#register joinFoods http://foods.com/register";
        String url = "sendsms https://sms-gateway.example/service?act=test info";
        System.out.println(extractURL(url));

        String[] tokens = "girls album".split("\\p{Punct}|\\p{Space}+");
        System.out.println(Arrays.asList(tokens));

        System.out.println("Jordan,".replaceAll("\\p{Punct}|\\p{Space}+", ""));

 	/*
		e.g. GTB
		INPUT: Acct: ******6953
			  Amt: NGN10.30 Cr 
			   Desc: CASH REFUND FOR POS USAGE-NIBSS POS Loyalty Reward: Transactions on 270815?10.3?0?0?GTB -
			   NIBSS POS Loyalty Reward: Transactions on 270815	Avail Bal: NGN-14,001.52
		Extract :- 	Acct  	: *****6953    	(expected with constructed data :- Acct:|account|)
					Amt		: NGN10.30 Cr  	(expected with constructed data :- |value{NGN10.30}| | crdr {Cr}|)
					Desc    : CASH REFUND FOR POS USAGE-NIBSS POS Loyalty Reward: Transactions on 270815?10.3?0?0?GTB -
                             NIBSS POS Loyalty Reward: Transactions on 270815
	  
		* OTHER ALERT VARIANTS
		"NGN7.57 credited to a/c no 336****192 INTEREST  PAID  on 05-Jun-13. Your Available Balance is NGN5,952.69"
		"Credit Alert for a/c no:336****192 INTEREST  PAID  on 05-Jun-13. Your Avail Bal is NGN1536.09 "
		"Your a/c 003854**508 has been debited with NGN173.40. Reason: TRANSFER TO .. Your Avail Bal is NGN4011.49. "
		"Your a/c 003854**508 has been debited with NGN1512.00. Your AVAILABLE BALANCE is NGN2661.49"
		"Your account has been debited with a value of NGN32.45 on 06-Jun-13. Your Avail Balance is NGN1503.64"
		"You have been debited by NGN20.00 on 12/06/2013 via a Standing Order initiated on GTBank Online Banking.Your Available Balance is NGN-85.48."
	   */
        String dataSMS = "Acct: ******6953\nAmt: NGN10.30 Cr\nDesc: CASH REFUND FOR POS USAGE-NIBSS POS Loyalty Reward: Transactions on 270815?10.3?0?0?GTB - NIBSS POS Loyalty Reward: Transactions on 270815 Avail Bal: NGN-14,001.52";
        String ecosms = "NGN7.57 credited to a/c no 336****192 INTEREST  PAID  on 05-Jun-13. Your Available Balance is NGN5,952.69";
        System.out.println(getGTBTags(GTBAMTTAG, ecosms));

        // dataSMS has no lower-case "credited", so this prints [].
        System.out.println(getGTBTags(GTBACCTAG, dataSMS));
        // Prints from "Desc:" through the end of the string, since no newline follows it.
        System.out.println(getGTBTags(GTBDESCTAG, dataSMS));

        String vvt = "Amt: NGN10.30 Cr";
        String vv = grabber("Amt:", vvt);
        System.out.println(vv);
        // From "NGN10.30 Cr" the first three characters give "NGN", the last two give "Cr", and
        // removing both leaves "10.30". substring(0, 3) throws when grabber returns fewer than
        // three characters, such as "" on no match.
        String curr = vv.substring(0, 3);
        int len = vv.length();
        String type = vv.substring(len - 2);

        System.out.println("curr: " + curr);
        System.out.println("type: " + type);
        String value1 = vv.replaceFirst(curr, "").replaceFirst(type, "").trim();

        System.out.println("amount: " + value1);
    }

}
