/*
 * Downloads an exchange-rate page and turns it into a list of ExchangeRateEntity values through a
 * pluggable parse engine. process asks the engine for its feed URL, fetches and parses the page
 * with Jsoup under the caller's timeout, and hands the Document back to the same engine's
 * parseData. Each engine flattens the page into a list of strings and reads buy and sell rates
 * from fixed positions or offsets in that list, storing 0 for both when either rate does not
 * parse. The engine is fixed at construction, and the no-argument constructor picks
 * EverDonBdcNGParseEngine.
 */
package com.daldevex.data.utils.money;

import com.daldevex.data.utils.CommonDateUtils;

import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ExchangeRatesService {

    /**
     * Chosen once per service and used by both steps of process, so the URL and the parsing always
     * come from the same engine.
     */
    private final ExchangeRateParseEngine parseEngine;

    public ExchangeRatesService() {
        parseEngine = new EverDonBdcNGParseEngine();
    }

    /**
     * The engine is stored as given; a null one fails with NullPointerException on the first
     * process call.
     */
    public ExchangeRatesService(ExchangeRateParseEngine parseEngine) {
        this.parseEngine = parseEngine;
    }

    /**
     * Runs AbokiLagosNGParseEngine with a 5000 ms timeout and prints the entity list; any failure
     * is printed rather than rethrown.
     */
    public static void main(String[] args) {
        try {
            ExchangeRatesService ee = new ExchangeRatesService(new AbokiLagosNGParseEngine());
            System.out.println(ee.process(5000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * timeout is in milliseconds and covers connecting and reading. URL and network failures
     * propagate as checked exceptions, and runtime exceptions thrown by the engine while it walks
     * the Document propagate unchanged.
     */
    public List<ExchangeRateEntity> process(int timeout) throws MalformedURLException, IOException {
        Document doc = Jsoup.parse(parseEngine.getDataFeedURL(), timeout);
        return parseEngine.parseData(doc);

    }

    /**
     * Contract for a data source: getDataFeedURL names the page and parseData reads rates from the
     * Document fetched from it.
     */
    public static interface ExchangeRateParseEngine {

        public List<ExchangeRateEntity> parseData(Document doc);

        public URL getDataFeedURL() throws MalformedURLException;
    }

    public static class EverDonBdcNGParseEngine implements ExchangeRateParseEngine {

        private static final String DATA_FEED = "";

        @Override
        public List<ExchangeRateEntity> parseData(Document doc) {
            List<ExchangeRateEntity> entities = new ArrayList<ExchangeRateEntity>();
            List<String> components = basicScrapping(doc);
            String[] currs = {"", "", ""};
            for (String curr : currs) {
                for (int j = 0; j < components.size(); j++) {
                    String get = components.get(j);
                    // The size check keeps j+3 and j+4 inside the list, so a match among the last
                    // four tokens is skipped.
                    if (get.contains(curr) && components.size() > j + 4) {
                        String bidBuy = components.get(j + 3);
                        String askSell = components.get(j + 4);
                        System.out.println("Values: " + bidBuy + ", " + askSell);
                        ExchangeRateEntity ent = new ExchangeRateEntity();
                        ent.timestamp = System.currentTimeMillis();
                        ent.currency = curr;
                        // One bad value sets both rates to 0, so "450" with "4,60" gives 0 and 0;
                        // parseDouble accepts "460.5" but not thousands separators.
                        try {
                            ent.buyRate = Double.parseDouble(bidBuy);
                            ent.sellRate = Double.parseDouble(askSell);
                        } catch (NumberFormatException ex) {
                            ent.buyRate = 0;
                            ent.sellRate = 0;
                        }

                        entities.add(ent);
                    }
                }
            }
            return entities;
        }

        /**
         * Takes the first element of class mcnBoxedTextBlockOuter, its first table and that
         * table's matching descendants, drops the first two, and keeps each remaining element's
         * first child's text after stripping spaces and asterisks. Fewer than two descendants
         * makes subList throw, and a missing block or table gives null and a NullPointerException
         * from the next call.
         */
        private List<String> basicScrapping(Document doc) {
            Elements divfoo = doc.getElementsByClass("mcnBoxedTextBlockOuter");
            Element divfoo2 = divfoo.first();
            Elements tbodies = divfoo2.getElementsByTag("table");
            Element rep = tbodies.first();
            Elements repEle = rep.getElementsByTag("");
            // subList is a view over repEle from index 2, so the first two matched elements never
            // reach the token list.
            List<Element> items = repEle.subList(2, repEle.size());
            List<String> components = new ArrayList<String>();

            for (Iterator<Element> iterator = items.iterator(); iterator.hasNext();) {
                Element td = iterator.next();
                try {
                    Element inn = td.child(0);
                    // Non-breaking spaces (char 160) are removed first because \p{Space} matches
                    // only ASCII whitespace; "\\*" escapes the regex star, so "450.00 *" becomes
                    // "450.00".
                    String txt = inn.text().replaceAll(new String(Character.toChars(160)), "").replaceAll("\\p{Space}", "").replaceAll("\\*", "");
                    // Cells left empty after stripping are dropped, so the offsets in parseData
                    // count only non-empty cells.
                    if (!txt.isEmpty()) {
                        components.add(txt);
                    }
                } catch (Exception e) {
                    // cells without a child element are skipped
                }
            }
            return components;
        }

        @Override
        public URL getDataFeedURL() throws MalformedURLException {
            // new URL throws MalformedURLException for text without a known protocol, and process
            // passes that exception to its caller.
            return new URL("");
        }

    }

    /**
     * Engine that reads one date and three slash-separated buy/sell cells from fixed cell
     * positions in a grid table.
     */
    public static class AbokiLagosNGParseEngine implements ExchangeRateParseEngine {

        private static final String DATA_FEED = "https://abokifx.com/";

        @Override
        public List<ExchangeRateEntity> parseData(Document doc) {
            System.out.println("Doc: " + doc);
            List<ExchangeRateEntity> entities = new ArrayList<ExchangeRateEntity>();
            List<String> components = basicScrapping(doc);
            System.out.println("components: " + components);
            for (int i = 0; i < components.size(); i++) {
                String get = components.get(i);
                System.out.println(i + " - " + get);

            }
            // An empty list returns no entities instead of failing on the index reads below.
            if (components.isEmpty()) {
                return entities;
            }
            String[] currs = {"", "", ""};
            String dateperiod = components.get(0);
            // The date text is read by CommonDateUtils.parseDate3, and its time becomes the
            // timestamp for all three entities.
            Date tdate = CommonDateUtils.parseDate3(dateperiod);
            // Going through Calendar gives the same millisecond value as tdate.getTime(), which
            // the other two entities use directly.
            Calendar cc = Calendar.getInstance();
            cc.setTime(tdate);

            ExchangeRateEntity usdEnt = new ExchangeRateEntity();
            String usdDollarBuy = components.get(1);
            String usdDollarSell = components.get(2);
            usdEnt.timestamp = cc.getTimeInMillis();
            usdEnt.currency = "";
            try {
                usdEnt.buyRate = Double.parseDouble(usdDollarBuy);
                usdEnt.sellRate = Double.parseDouble(usdDollarSell);
            } catch (NumberFormatException ex) {
                usdEnt.buyRate = 0;
                usdEnt.sellRate = 0;
            }
            entities.add(usdEnt);

            ExchangeRateEntity gbpEnt = new ExchangeRateEntity();
            String gbpBuy = components.get(3);
            String gbpSell = components.get(4);
            gbpEnt.timestamp = tdate.getTime();
            gbpEnt.currency = "";
            try {
                gbpEnt.buyRate = Double.parseDouble(gbpBuy);
                gbpEnt.sellRate = Double.parseDouble(gbpSell);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                gbpEnt.buyRate = 0;
                gbpEnt.sellRate = 0;
            }
            entities.add(gbpEnt);

            ExchangeRateEntity eurEnt = new ExchangeRateEntity();
            String eurBuy = components.get(5);
            String eurSell = components.get(6);
            eurEnt.currency = "";
            eurEnt.timestamp = tdate.getTime();
            try {
                eurEnt.buyRate = Double.parseDouble(eurBuy);
                eurEnt.sellRate = Double.parseDouble(eurSell);
            } catch (NumberFormatException e) {
                eurEnt.buyRate = 0;
                eurEnt.sellRate = 0;
            }
            entities.add(eurEnt);

            return entities;
        }

        // Collects the date followed by buy/sell pairs for USD, GBP and EUR
        private List<String> basicScrapping(Document doc) {
            List<String> components = new ArrayList<String>();

            // Only the first element with class grid-table is used; without one, first() returns
            // null and the next call throws NullPointerException.
            Elements divfoo = doc.getElementsByClass("grid-table");
            System.out.println(divfoo);
            Element divfoo2 = divfoo.first();
            Elements tbodies = divfoo2.getElementsByTag("");
            String iData = "";
            // Matched elements 12 to 15 are taken as the date and the three rate cells, so the
            // page layout must keep them at those positions; fewer than 16 elements throws
            // IndexOutOfBoundsException.
            Element tdDate = tbodies.get(12);
            Element usdVals = tbodies.get(13);
            Element gbpVals = tbodies.get(14);
            Element eurVals = tbodies.get(15);
            // The date is stored as shown on the page and parsed later in parseData.
            components.add(tdDate.text());

            // A cell such as "460 / 465*" splits into "460 " and " 465*", which become "460" and
            // "465" after removing stars and trimming. trim removes only characters up to U+0020,
            // so a non-breaking space survives and makes that rate read as 0.
            String[] usdBS = usdVals.text().split("/");
            if (usdBS.length == 2) {
                components.add(usdBS[0].replaceAll("\\*", "").trim());
                components.add(usdBS[1].replaceAll("\\*", "").trim());
            } else {
                // keeps the later pairs in place; the empty rates read as 0
                components.add("");
                components.add("");
            }

            // Same split as above, producing entries 3 and 4 for the second rate cell.
            String[] gbpValsBS = gbpVals.text().split("/");
            if (gbpValsBS.length == 2) {
                components.add(gbpValsBS[0].replaceAll("\\*", "").trim());
                components.add(gbpValsBS[1].replaceAll("\\*", "").trim());
            } else {
                components.add("");
                components.add("");
            }

            // Same split, producing entries 5 and 6, so a call that gets this far always returns
            // exactly seven entries.
            String[] eurValsBS = eurVals.text().split("/");
            if (eurValsBS.length == 2) {
                components.add(eurValsBS[0].replaceAll("\\*", "").trim());
                components.add(eurValsBS[1].replaceAll("\\*", "").trim());
            } else {
                components.add("");
                components.add("");
            }

            return components;
        }

        @Override
        public URL getDataFeedURL() throws MalformedURLException {
            // Builds a new URL from DATA_FEED on each call.
            return new URL(DATA_FEED);
        }

    }

    /**
     * Serializable record of one currency's buy and sell rate with a millisecond timestamp; there
     * are no setters, and the engines fill the private fields directly, which nested-class access
     * allows. Unset rates read 0.0 and an unset timestamp 0.
     */
    public static final class ExchangeRateEntity implements Serializable {

        private String currency;
        private double buyRate;
        private double sellRate;
        private long timestamp;

        public String getCurrency() {
            return currency;
        }

        public double getBuyRate() {
            return buyRate;
        }

        public double getSellRate() {
            return sellRate;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public String toString() {
            return "ExchangeRateEntity{" + "currency=" + currency + ", buyRate=" + buyRate + ", sellRate=" + sellRate + ", timestamp=" + timestamp + '}';
        }

    }
}
