/*
 * Scratch entry points that try out Jsoup scraping and a hex color helper, each method standing
 * alone with no shared state. Three of them fetch or parse HTML and print what they find: one
 * reads a single element's own text from a remote page, one flattens a table cell into
 * whitespace-separated tokens, and main lists the option texts of an inline select element. Only
 * main has the name the JVM launches; the other static methods run only when some caller invokes
 * them. Network and parse failures are printed rather than rethrown, though handlers that catch
 * only IOException let runtime exceptions through.
 */
package com.daldevex.data.utils.jsoup;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SoupTest {

    /**
     * Fetches a page, picks the second element matched by the selector and prints its own text,
     * meaning text directly inside that element and not inside its children. When fewer than two
     * elements match, get(1) throws IndexOutOfBoundsException, which escapes because only
     * IOException is handled here.
     */
    public static void maindds(String[] args) {
        try {
            // The timeout is in milliseconds, so 30000 allows 30 seconds for connecting and
            // reading; the user agent and referrer are sent as headers on the GET request.
            String newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=com.daldevex.storeharmony.stocker&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                    .select("")
                    .get(1)
                    .ownText();
            System.out.println("Version: " + newVersion);

        } catch (IOException e) {
            // Connection, timeout and HTTP status errors arrive as IOException and end here after
            // the stack trace is printed, so the version line is never printed.
            e.printStackTrace();
        }
    }

    /**
     * Takes a web color such as "#1A2B3C", drops the first '#' and returns the remaining hex text:
     * "1A2B3C" splits into "1A", "2B" and "3C", all parse, and "1A2B3C" comes back. Blue is
     * everything from index 4 on, so "#1A2B3C4D" keeps "3C4D" as blue and is returned whole. Fewer
     * than four characters after stripping throws StringIndexOutOfBoundsException, a non-hex part
     * throws NumberFormatException, and null throws NullPointerException.
     */
    public static String getJavaColorFromWebColor(String colorHex) {
        // replaceFirst removes only the first '#', so "##112233" keeps one '#' and then fails the
        // hex check on the red part "#1".
        colorHex = colorHex.replaceFirst("#", "");
        String r = colorHex.substring(0, 2);
        String g = colorHex.substring(2, 4);
        String b = colorHex.substring(4);
        // Only validates that each component is hex; the stripped input is returned
        Integer.parseInt(r, 16);
        Integer.parseInt(g, 16);
        Integer.parseInt(b, 16);
        return colorHex;
    }

    /**
     * Strips the first '#' from a hex string and prints its value as a base-16 long, once from a
     * fresh parse and once from the stored result. Nothing catches the NumberFormatException that
     * parseLong throws for text that is not a valid hex long, including values above
     * 7FFFFFFFFFFFFFFF.
     */
    public static void mainsas(String[] args) {

        String hex = "";
        hex = hex.replaceFirst("#", "");
        long i = Long.parseLong(hex, 16);
        System.out.println("" + Long.parseLong(hex, 16));
        System.out.println(i);
    }

    /**
     * Plain holder for a currency label with its buy and sell figures kept as strings; the fields
     * are package-private and have no accessors.
     */
    public static class Pack {

        String curr;
        String buy;
        String sell;
    }

    /**
     * Reads a page, takes the first element with class entry-content, flattens the first matching
     * descendant's HTML into lines and splits the fourth line into tokens gathered in a local
     * list. Only IOException is caught, so a page without that class makes first() return null and
     * the next call throws NullPointerException out of the method.
     */
    public static void mainss(String[] args) {
        // Character.toChars(160) yields the non-breaking space U+00A0, printed on its own line.
        System.out.println(Character.toChars(160)[0]);
        String url = "http://abokifx.com/";
        try {
            // Jsoup.parse(URL, int) fetches the page with a GET and a 5000 ms timeout for
            // connecting and reading.
            Document doc = Jsoup.parse(new URL(url), 5000);
            Elements divfoo = doc.getElementsByClass("entry-content");
            Element divfoo2 = divfoo.first();
            Elements tbodies = divfoo2.getElementsByTag("");
            List<String> components = new ArrayList<String>();
            String iData = "";
            Element td = tbodies.first();
            // toString() returns the element's outer HTML, tags included, not its text, so the
            // replacements act on markup; the trimmed result is then split on newline characters.
            String data = td.toString().replaceAll("", " ").replaceAll("", "\n").trim();
            String[] lines = data.split("\n");
            // Index 3 exists only when there are at least four lines, so shorter content leaves
            // the token list empty.
            if (lines.length > 3) {
                iData = lines[3];
                // \p{Space}++ matches a run of one or more ASCII whitespace characters
                // possessively, so "A  460   465" splits into "A", "460" and "465"; a line
                // starting with whitespace yields an empty first token.
                String[] idSet = iData.split("\\p{Space}++");
                for (int i = 0; i < idSet.length; i++) {
                    String id = idSet[i];
                    // Prints a blank line per token, so the output shows only how many tokens were
                    // found.
                    System.out.println();
                    // \p{Space} covers only ASCII whitespace such as space, tab and newline, so a
                    // non-breaking space inside a token is kept.
                    components.add(id.replaceAll("\\p{Space}", ""));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses a select element held in a string, prints the text of each option in document order
     * and then the markup of the first option. No network is involved, so the catch sees only
     * parse or runtime errors.
     */
    public static void main(String[] args) {

        String html = "<select name=\"category\">\n" +
                "                                                                                    <option value=\"\">Categories</option>\n" +
                "                                                                                        <option value=\"babies-kids\">Babies &amp; Kids</option>\n" +
                "                                                                                            <option value=\"baby-food\">Baby Food</option>\n" +
                "                                                                                            <option value=\"bakery\">Bakery</option>\n" +
                "                                                                                            <option value=\"baking-supplies\">Baking Supplies</option>\n" +
                "                                                                                            <option value=\"bath-shower\">Bath &amp; Shower</option>\n" +
                "                                                                                            <option value=\"biscuits-cookies-snacks\">Biscuits, Cookies, Snacks</option>\n" +
                "                                                                                            <option value=\"body-lotions\">Body Lotions</option>\n" +
                "                                                                                            <option value=\"bottles-plates-utensils\">Bottles, Plates &amp; Utensils</option>\n" +
                "                                                                                            <option value=\"bread\">Bread</option>\n" +
                "                                                                                            <option value=\"canned-food\">Canned Food</option>\n" +
                "                                                                                            <option value=\"cereals-breakfast-foods\">Cereals &amp; Breakfast Foods</option>\n" +
                "                                                                                            <option value=\"condiments-spreads-sauces\">Condiments, Spreads &amp; Sauces</option>\n" +
                "                                                                                            <option value=\"condoms\">Condoms</option>\n" +
                "                                                                                            <option value=\"cooking-oils-cheese\">Cooking Oils &amp; Cheese</option>\n" +
                "                                                                                            <option value=\"cosmetics-toiletries\">Cosmetics &amp; Toiletries</option>\n" +
                "                                                                                            <option value=\"diapers-toileteries\">Cosmetics, Diapers &amp; Toileteries</option>\n" +
                "                                                                                            <option value=\"dental-care\">Dental Care</option>\n" +
                "                                                                                            <option value=\"deodorants\">Deodorants</option>\n" +
                "                                                                                            <option value=\"drinks\">Drinks</option>\n" +
                "                                                                                            <option value=\"electrical-appliances\">Electrical Appliances</option>\n" +
                "                                                                                            <option value=\"energy-drinks\">Energy Drinks</option>\n" +
                "                                                                                            <option value=\"female-sanitary-products\">Female Sanitary Products</option>\n" +
                "                                                                                            <option value=\"food-pantry\">Food Pantry</option>\n" +
                "                                                                                            <option value=\"fragrance\">Fragrance</option>\n" +
                "                                                                                            <option value=\"frozen-food\">Frozen Food</option>\n" +
                "                                                                                            <option value=\"gift-sets\">Gift sets</option>\n" +
                "                                                                                            <option value=\"gum-sweets-chocolates\">Gum, Sweets &amp; Chocolates</option>\n" +
                "                                                                                            <option value=\"hair-care\">Hair Care</option>\n" +
                "                                                                                            <option value=\"hand-sanitiser\">Hand Sanitiser</option>\n" +
                "                                                                                            <option value=\"household\">Household</option>\n" +
                "                                                                                            <option value=\"ice-cream\">Ice Cream</option>\n" +
                "                                                                                            <option value=\"interior-decor\">Interior Decor</option>\n" +
                "                                                                                            <option value=\"juices\">Juices</option>\n" +
                "                                                                                            <option value=\"keto-corner\">Keto Corner</option>\n" +
                "                                                                                            <option value=\"kitchen-dining\">Kitchen &amp; Dining</option>\n" +
                "                                                                                            <option value=\"laundry-cleaning\">Laundry &amp; Cleaning</option>\n" +
                "                                                                                            <option value=\"makeup\">Makeup</option>\n" +
                "                                                                                            <option value=\"non-alcoholic-wine\">Non-alcoholic Wine</option>\n" +
                "                                                                                            <option value=\"party-supplies\">Party Supplies</option>\n" +
                "                                                                                            <option value=\"pastries\">Pastries</option>\n" +
                "                                                                                            <option value=\"perfumes-cologne\">Perfumes &amp; Cologne</option>\n" +
                "                                                                                            <option value=\"pesticides\">Pesticides</option>\n" +
                "                                                                                            <option value=\"pharmacy\">Pharmacy</option>\n" +
                "                                                                                            <option value=\"powdered-mixing-drinks\">Powdered Mixing Drinks</option>\n" +
                "                                                                                            <option value=\"rice-pasta\">Rice &amp; Pasta</option>\n" +
                "                                                                                            <option value=\"skincare\">Skincare</option>\n" +
                "                                                                                            <option value=\"soft-drinks\">Soft Drinks</option>\n" +
                "                                                                                            <option value=\"spices-seasoning\">Spices &amp; Seasoning</option>\n" +
                "                                                                                            <option value=\"stationary-office\">Stationary &amp; Office</option>\n" +
                "                                                                                            <option value=\"sugar-sweetners\">Sugar &amp; Sweetners</option>\n" +
                "                                                                                            <option value=\"swallows\">Swallows</option>\n" +
                "                                                                                            <option value=\"tea-hot-chocolate-coffee\">Tea, Hot Chocolate, Coffee</option>\n" +
                "                                                                                            <option value=\"toilet-paper\">Toilet Paper</option>\n" +
                "                                                                                            <option value=\"yoghurt-milk\">Yoghurt &amp; Milk</option>\n" +
                "                                                                                </select>";

        try {
            // Jsoup.parse on a fragment builds a full document, placing the select inside a
            // generated html and body.
            Document doc = Jsoup.parse(html);
            // Collects every option element in document order, including the leading "Categories"
            // entry.
            Elements divfoo = doc.getElementsByTag("option");
            divfoo.listIterator();
            Iterator<Element> iterator = divfoo.iterator();
            while (iterator.hasNext()) {
                Element next = iterator.next();
                // text() decodes entities and collapses the indentation whitespace, so "Babies
                // &amp; Kids" prints as "Babies & Kids".
                System.out.println(next.text());
            }

            // first() gives the first option, or null for an empty list; printing an Element
            // outputs its outer HTML, here the "Categories" option tag.
            Element rep = divfoo.first();
            System.out.println(rep);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
