/*
 * Fetches a web page with Jsoup and turns it into USD, GBP and EUR buy and sell rates. process
 * downloads and parses the page from the engine's feed URL, then hands the document to that
 * engine's parseData, so each engine decides both where to read and how to read. The no-argument
 * constructor uses EverDonBdcNGParseEngine, which scans table-cell tokens for currency codes;
 * AbokiLagosNGParseEngine reads fixed positions from one line of a paragraph. Results are
 * ExchangeRateEntity objects whose fields only the enclosing class can set and only toString
 * exposes.
 */
package com.daldevex.data.utils.bankutils;

import com.daldevex.data.utils.CommonDateUtils;

import java.io.IOException;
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
     * Fixed at construction; every call to process uses this engine.
     */
    private final ExchangeRateParseEngine parseEngine;
    
    public ExchangeRatesService(){
        parseEngine = new EverDonBdcNGParseEngine();
    }
    
    public ExchangeRatesService(ExchangeRateParseEngine parseEngine) {
        this.parseEngine = parseEngine;
    }

    public static void main(String[] args) {
        try {
           ExchangeRatesService ee = new ExchangeRatesService(new AbokiLagosNGParseEngine());
           System.out.println(ee.process(5000));
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }
    
    /**
     * Jsoup.parse(URL, int) fetches and parses in one step, with the timeout in milliseconds;
     * network and HTTP failures surface as IOException before any parsing.
     */
    public List<ExchangeRateEntity> process(int timeout) throws MalformedURLException, IOException{
        Document doc = Jsoup.parse(this.parseEngine.getDataFeedURL(), timeout);
        return this.parseEngine.parseData(doc);
    }
    
    public static interface ExchangeRateParseEngine{
        
        public List<ExchangeRateEntity> parseData(Document doc);
        
        public URL getDataFeedURL()throws MalformedURLException;
    }

    public static class EverDonBdcNGParseEngine implements ExchangeRateParseEngine{
        
        private static final String DATA_FEED = "http://us9.campaign-archive2.com/?u=YOUR_USER_ID&id=YOUR_CAMPAIGN_ID";

        @Override
        public List<ExchangeRateEntity> parseData(Document doc) {
            List<ExchangeRateEntity> entities = new ArrayList<>();
            // A flat list of non-empty cell texts, in document order.
            List<String> components = basicScrapping(doc);
            String [] currs = new String []{"USD", "GBP", "EUR"};
            
            // All matches for USD come first, then GBP, then EUR; a currency that appears in
            // several tokens gives one entity per occurrence.
            for(String curr : currs){
                for(int j = 0; j < components.size(); j++){
                    String get = components.get(j);
                    // Any token containing the code counts as a match. Buy is three tokens on and
                    // sell four, so at least j + 5 tokens must exist: for tokens [USD, a, b, 460,
                    // 465], j = 0 yields buy 460 and sell 465.
                    if(get.contains(curr) && components.size() > j+4){

                        String bidBuy = components.get(j+3);
                        String askSell = components.get(j+4);
                        System.out.println("Values: "+bidBuy+", "+askSell);
                        
                        ExchangeRateEntity ent = new ExchangeRateEntity();
                        // The timestamp is the time of parsing, not a date taken from the page.
                        ent.timestamp = System.currentTimeMillis();
                        ent.currency = curr;
                        
                        try {
                            
                            ent.buyRate = Double.parseDouble(bidBuy);
                            ent.sellRate = Double.parseDouble(askSell);
                            
                        } catch (NumberFormatException numberFormatException) {
                            ent.buyRate = 0;
                            ent.sellRate = 0;
                        }
                        
                        entities.add(ent);
                    }
                }
                
            }
            return entities;
        }

        @Override
        public URL getDataFeedURL() throws MalformedURLException {
          return new URL(DATA_FEED);
        }
        
        /**
         * Takes the first element with class mcnBoxedTextBlockOuter, its first table and every td
         * inside it, nested ones included, skipping the first two. Jsoup's first() returns null
         * when nothing matches, so a page without that block fails here with a
         * NullPointerException.
         */
        private  List<String> basicScrapping(Document doc){
             Elements divfoo = doc.getElementsByClass("mcnBoxedTextBlockOuter");
             Element divfoo2 = divfoo.first();
             Elements tbodies = divfoo2.getElementsByTag("table");
             Element rep = tbodies.first();
             Elements repEle = rep.getElementsByTag("td");
             List<Element> items = repEle.subList(2, repEle.size());
          
             List<String> components = new ArrayList<>();
             Iterator<Element> iterator = items.iterator();
             while(iterator.hasNext()){
                 Element td = iterator.next();
                 
                 try{
                     // A cell without a child element throws here and is skipped by the catch, as
                     // is any other exception from this cell.
                     Element inn = td.child(0);
                     String txt = inn.text();
                     // strip non-breaking spaces, whitespace and asterisks
                     txt = txt.replaceAll(new String(Character.toChars(160)), "").replaceAll("\\p{Space}", "").replaceAll("\\*", "");
                     // Empty cells are dropped, so token offsets in parseData count only cells
                     // with text.
                     if(!txt.isEmpty())
                        components.add(txt);
                     
                 }catch(Exception e){
                 }
             }
             
             return components;
        }
    }
    
    public static class AbokiLagosNGParseEngine implements ExchangeRateParseEngine{
        
        private static final String DATA_FEED = "http://abokifx.com/";

        @Override
        public List<ExchangeRateEntity> parseData(Document doc) {
            List<ExchangeRateEntity> entities = new ArrayList<>();
            List<String> components = basicScrapping(doc);
            
            // Prints each token with its index, showing the positions that the fixed indices below
            // depend on.
            for(int i = 0; i < components.size(); i++){
                String get = components.get(i);
                System.out.println(i+" - "+get);
            }
            
            String [] currs = new String []{"USD", "GBP", "EUR"};
            
             // Token 1 is read as the date and token 0 is unused. The highest index read is 10, so
             // fewer than 11 tokens ends in IndexOutOfBoundsException; that includes the empty
             // list basicScrapping returns for a short paragraph.
             String dateperiod = components.get(1);
             
             Date tdate = CommonDateUtils.parseDate3(dateperiod);
             
             Calendar cc = Calendar.getInstance();
             cc.setTime(tdate);
             
             ExchangeRateEntity usdEnt = new ExchangeRateEntity();
             // Rates sit at fixed positions: USD at 2 and 4, GBP at 5 and 7, EUR at 8 and 10;
             // tokens 3, 6 and 9 are not read.
             String usdDollarBuy = components.get(2);
             String usdDollarSell = components.get(4);
             
             // The Calendar holds tdate unchanged, so this equals the tdate.getTime() used for GBP
             // and EUR, and all three share the page's date.
             usdEnt.timestamp = cc.getTimeInMillis();
             usdEnt.currency = "USD";
                        
                        try {
                            
                            usdEnt.buyRate = Double.parseDouble(usdDollarBuy);
                            usdEnt.sellRate = Double.parseDouble(usdDollarSell);
                            
                        } catch (NumberFormatException numberFormatException) {
                            usdEnt.buyRate = 0;
                            usdEnt.sellRate = 0;
                        }
                        
                        entities.add(usdEnt);
                        
           
           ExchangeRateEntity gbpEnt = new ExchangeRateEntity();
           String gbpBuy = components.get(5);
           String gbpSell = components.get(7);
            
           gbpEnt.timestamp = tdate.getTime();
           gbpEnt.currency = "GBP";
                        
                        try {                            
                            gbpEnt.buyRate = Double.parseDouble(gbpBuy);
                            gbpEnt.sellRate = Double.parseDouble(gbpSell);
                            
                        } catch (NumberFormatException numberFormatException) {
                            // Only the GBP branch prints the stack trace; all three fall back to 0
                            // rates.
                            numberFormatException.printStackTrace();
                            gbpEnt.buyRate = 0;
                            gbpEnt.sellRate = 0;
                        }
                        
                        entities.add(gbpEnt);
                    
                    ExchangeRateEntity eurEnt = new ExchangeRateEntity();
                    String eurBuy = components.get(8);
                    String eurSell = components.get(10);
                    
                    eurEnt.currency = "EUR";
                    eurEnt.timestamp = tdate.getTime();
                        
                        try {                            
                            eurEnt.buyRate = Double.parseDouble(eurBuy);
                            eurEnt.sellRate = Double.parseDouble(eurSell);
                            
                        } catch (NumberFormatException numberFormatException) {
                            eurEnt.buyRate = 0;
                            eurEnt.sellRate = 0;
                        }
                        
                        entities.add(eurEnt);
            return entities;
        }

        @Override
        public URL getDataFeedURL() throws MalformedURLException {
          return new URL(DATA_FEED);
        }
        
         /**
          * Reads only the first p inside the first element with class entry-content; a missing
          * element or paragraph gives a NullPointerException.
          */
         private  List<String> basicScrapping(Document doc){
             List<String> components = new ArrayList<>();
             
             Elements divfoo = doc.getElementsByClass("entry-content");
             Element divfoo2 = divfoo.first();
             Elements tbodies = divfoo2.getElementsByTag("p");
             
             String iData = "";
             
             Element td = tbodies.first();
                 
                // The paragraph's inner HTML (without its own tags, which would stick to the last
                // rate) is taken so that <br> can become a line break and &nbsp; a plain space
                // before splitting into lines. The printer's own line break and indent after each
                // <br> go with it.
                String data = td.html().replaceAll("&nbsp;", " ").replaceAll("<br>\\s*", "\n").trim(); 
                
                // the fourth line of the first paragraph carries the rates
                String [] lines = data.split("\n");
                // Fewer than four lines leaves the list empty.
                if(lines.length > 3){
                    iData = lines[3];
                    // Splits on runs of whitespace, so tokens hold none. A line starting with
                    // whitespace would give an empty first token and shift every index in
                    // parseData by one.
                    String [] idSet = iData.split("\\p{Space}++"); 
                    for(int i = 0; i < idSet.length; i++){
                        String string = idSet[i];
                        components.add(string.replaceAll("\\p{Space}", ""));
                    }
                }
             
             return components;
        }
    }
    
    /**
     * Plain value holder; the engines set its private fields directly, as nested classes of the
     * same outer class may.
     */
    public static final class ExchangeRateEntity{
        private String currency;
        private double buyRate;
        private double sellRate;
        private long timestamp;

        @Override
        public String toString() {
            return "ExchangeRateEntity{" + "currency=" + currency + ", buyRate=" + buyRate + ", sellRate=" + sellRate + ", timestamp=" + timestamp + '}';
        }
    }
}
