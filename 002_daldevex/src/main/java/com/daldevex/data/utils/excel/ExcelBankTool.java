/*
 * Builds a spreadsheet of monthly totals per account from bank statement exports. main reads the
 * first sheet of two .xls workbooks and takes each dated row's debit, credit and narration cells.
 * It sorts the narration into an account by cutting it into word phrases (partWords, doTokens) and
 * letting the keyword-to-account maps vote on them (processHeaderMap, entriesSortedByValues). A
 * narration that carries amounts such as "fuel 20k" is split into several debit postings. Totals
 * build up per month under a year-month key, and the write helpers, which share cached cell
 * formats and the static workbook that configureExcel opens, lay them out as account rows against
 * month columns before closeBook writes the file.
 */
package com.daldevex.data.utils.excel;

import com.daldevex.data.utils.CommonDateUtils;
import com.daldevex.data.utils.CommonMathsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Cell;
import jxl.HeaderFooter;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.PageOrientation;
import jxl.format.PaperSize;
import jxl.write.DateFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.commons.codec.binary.Base64;

/**
 * Holds only static state and helpers: the account maps, regex patterns, the month list and the
 * cached formats are shared by every call, so main is meant to run once per JVM.
 */
public class ExcelBankTool {

    /**
     * One classified statement line with its date, amount, DEBIT or CREDIT type, account tag and
     * source row. writeOut lays it out as one row of five cells.
     */
    public static class BankReportToken {

        /**
         * All fields are boxed and can be null, but writeOut unboxes amount, so a token written
         * out needs a non-null amount.
         */
        private Date date;
        private Double amount;
        private String type;
        private String entryTag;
        private Integer rowNo;

        /**
         * Stores the values as given, with no checks; rowNo is whatever row number the caller
         * chooses to record.
         */
        public BankReportToken(Date date, Double amount, String type, String entryTag, Integer rowNo) {
            this.date = date;
            this.amount = amount;
            this.type = type;
            this.entryTag = entryTag;
            this.rowNo = rowNo;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEntryTag() {
            return entryTag;
        }

        public void setEntryTag(String entryTag) {
            this.entryTag = entryTag;
        }

        public Integer getRowNo() {
            return rowNo;
        }

        public void setRowNo(Integer rowNo) {
            this.rowNo = rowNo;
        }

        /**
         * Writes the cells in the fixed column order date, tag, type, amount, row number. The
         * amount goes through floatValue, so large values keep only about seven significant
         * digits. Each helper swallows its own exceptions, so a cell that fails to write is left
         * blank and the rest of the row is still written.
         */
        public void writeOut(WritableSheet wrt, int row) {
            writeDate(wrt, 0, row, date);
            writeString(wrt, 1, row, entryTag);
            writeString(wrt, 2, row, type);
            writeDecimalNumber(wrt, 3, row, amount.floatValue());
            writeNumber(wrt, 4, row, rowNo);
        }

        @Override
        public String toString() {
            // Formats the amount with CommonMathsUtil grouping so that log lines show readable
            // totals.
            return "BankReportToken{" + "date=" + date + ", amount=" + CommonMathsUtil.formatByGrouping(amount) + ", type=" + type + ", entryTag=" + entryTag + ", rowNo=" + rowNo + '}';
        }
    }

    /**
     * Lowercase keyword phrases mapped to account names. Debit rows are looked up here and credit
     * rows in the credit map. The keys are matched exactly against phrases cut from the narration,
     * so a key only matches when the narration holds the same words in the same order, joined by
     * single spaces.
     */
    public static Map<String, String> DEBIT_ACCOUNT_TOKEN_MAP = new HashMap<String, String>();
    public static Map<String, String> CREDIT_ACCOUNT_TOKEN_MAP = new HashMap<String, String>();

    static {
        // Later puts with an existing key replace the earlier value. Keys that contain commas are
        // stored whole here and are split into single keys only when compileMap runs at the start
        // of main.
        CREDIT_ACCOUNT_TOKEN_MAP.put("storeharmony", "SOFTWARE SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("harmony", "SOFTWARE SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("subscription", "SOFTWARE SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("deposit", "SOFTWARE SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("license", "SOFTWARE SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("cash", "SOFTWARE SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("cash deposit", "SOFTWARE SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("credit", "SMS SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("spike", "SMS SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("sms", "SMS SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("fgbmfi,milo brandt", "SMS SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("renacs", "SMS SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("interest capitalised", "BANK INTRESTS");
        CREDIT_ACCOUNT_TOKEN_MAP.put("own", "INTERNAL");
        CREDIT_ACCOUNT_TOKEN_MAP.put("own account", "INTERNAL");
        CREDIT_ACCOUNT_TOKEN_MAP.put("own account transfer", "INTERNAL");
        CREDIT_ACCOUNT_TOKEN_MAP.put("sweep frm pos acct", "SMS SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("gtpay", "SMS SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("theo varga", "SOFTWARE SALES");
        CREDIT_ACCOUNT_TOKEN_MAP.put("felix norbert quill", "EQUITY");
        CREDIT_ACCOUNT_TOKEN_MAP.put("conceptuals", "SHORT TERM LOAN");
        CREDIT_ACCOUNT_TOKEN_MAP.put("ronan varga", "EQUITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("airtime", "COMMUNICATIONS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("credits", "SMS COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("master moulders", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("master moulders international", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("trip", "TRAVEL");
        DEBIT_ACCOUNT_TOKEN_MAP.put("repair,repairs,fix,furniture fix", "OFFICE REPAIRS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("pc repairs,hardware repairs,hardware repairs  tablet,repairs tablet,tablet repairs", "COMPUTER/REPAIRS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("pc repair,tablet repairs,pc repairs and upgrade,tablet repairs any,devicesrepair", "COMPUTER/REPAIRS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("devices,tablet order,hardware devices tsp,tecno k7 spark,tecno,orbra", "COMPUTER/DEVICES PURCHASE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("edwin,lasko,partition", "FURNITURE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("gregor", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("pemberton", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("commission from daldevex,salesoperations", "SALES COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("sales commission", "SALES COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("commission,tsp commission", "SALES COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("trasport to fcmb gregor", "SUPPORT COST");
        // compileMap splits on bare commas and does not trim, so the parts after ", " keep their
        // leading space (for example " feb pay"), while the phrases cut from narrations are
        // trimmed.
        DEBIT_ACCOUNT_TOKEN_MAP.put("salary,partsalary,december pay,november pay,january pay, feb pay, march pay, march salary,april pay,june pay", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("welfare,welfaresalary,welfarefeeding,safehands,nursery", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("welfare trip,welfarepack", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("welfare fuel,tspfuel", "FUEL EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("internet to", "INTERNET");
        DEBIT_ACCOUNT_TOKEN_MAP.put("internet to mirela sonja", "INTERNET");
        DEBIT_ACCOUNT_TOKEN_MAP.put("internet to mirela sonja castell", "INTERNET");
        DEBIT_ACCOUNT_TOKEN_MAP.put("sms credits to mirela sonja castell", "SMS COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("server", "SERVER COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("servers", "SERVER COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("server to", "SERVER COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("servers to", "SERVER COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("server internet", "SERVER COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("server credits", "SERVER COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("server cost", "SERVER COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("server bills,server renewal bills", "SERVER COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("server fee", "SERVER COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("recharge", "COMMUNICATIONS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("nepa", "POWER/UTILITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("nepa fuel", "POWER/UTILITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("gen service,hugo lindqvist ambrose", "POWER/GENERATOR");
        DEBIT_ACCOUNT_TOKEN_MAP.put("generator", "POWER/GENERATOR");
        DEBIT_ACCOUNT_TOKEN_MAP.put("nuobjects", "SMS COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("infobip", "SMS COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("bulksms", "SMS COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("sms", "SMS COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("power credit", "POWER/UTILITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("power", "POWER/UTILITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("gen services", "REPAIRS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("water bill", "WATER/UTILITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("smsorder", "SMS COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("sms order,power sms,sms,sms bills,sms credit", "SMS COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("welfaregas,welfareservice,welfaretransport,piet,anselm dorrit", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("ac repair,caspar kinsey,ac servicing,kinsey,ac fixes", "OFFICE REPAIRS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("ac repairs", "OFFICE REPAIRS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("ac service", "OFFICE REPAIRS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("furniture,wendel brisk,oskar feldt", "FURNITURE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("jeje", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("salaries", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("feeding,whitlock", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("grocery", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("allowance,health,health allowance,tsp allowance,tsp allowance any,june allowance,ysolde", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("short loan", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("asae contributions", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("operating exp", "POWER/UTILITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("deploy internet", "INTERNET");
        DEBIT_ACCOUNT_TOKEN_MAP.put("support,tsp work,tspsalescommissions", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("tsp work allowance,tsp transport", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("welfare health fuel", "FUEL EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("fuel allowance", "FUEL EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("fuel generator", "FUEL EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("insurance", "INSURANCE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("curtain", "FURNITURE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("expenses,cac acc,meetingfee,business meetup,company registration,auditor,legal,dunmore", "ADMIN/LEGAL EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("furniture chair", "FURNITURE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("value added", "TAXES");
        DEBIT_ACCOUNT_TOKEN_MAP.put("value added tax", "TAXES");
        DEBIT_ACCOUNT_TOKEN_MAP.put("added tax", "TAXES");
        DEBIT_ACCOUNT_TOKEN_MAP.put("tax", "TAXES");
        DEBIT_ACCOUNT_TOKEN_MAP.put("fuel,fuel operations,fuel pay,fuel power,fuelpower", "FUEL EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("transport fuel", "FUEL EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("transport", "TRANSPORTATION");
        DEBIT_ACCOUNT_TOKEN_MAP.put("hosting fees,aws hosting fees,aws,server hostname bills,hosting,website service, strategic,consulting", "SERVER COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("car battery,jory halvard,vehiclerepairs,carservice", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("brake pad", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("brake pads", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("car", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("vehicle servicebrake,stenberg ivo,carbatteryservice", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("vehicle,vehicle repairs,vehiclerepairs,vehiclepartsensor", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("vehicle parts", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("vehicle service", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("pell rainier,lucan morrow", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("plumbingservice,paintingwork,plumbings,servicefees,banking chair repairs,chair repairs,electricalworksikotaflat", "OFFICE REPAIRS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("utility", "POWER/UTILITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("loyalty card printing", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("repairsplumbing,plumbing,office repairs,plumbingservicesflat4,freezer service fees,service fee,plumbingrepairs", "OFFICE REPAIRS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("macbook repairs,kobobit macbook repairs,working tools", "COMPUTER PURCHASE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("dstv", "ENTERTAINMENT");
        DEBIT_ACCOUNT_TOKEN_MAP.put("welfare dstv", "ENTERTAINMENT");
        DEBIT_ACCOUNT_TOKEN_MAP.put("welfare power,power repairs,utilities", "POWER/UTILITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("welfare nepa", "POWER/UTILITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("utility water", "WATER/UTILITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("water project", "WATER/UTILITY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("harmony support", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("dstv to", "ENTERTAINMENT");
        DEBIT_ACCOUNT_TOKEN_MAP.put("marketing,social media ads,social media,printmediamarketing,biz cards,helm,ferris,quist,radioshow", "MARKETING EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("dstv bills", "ENTERTAINMENT");
        DEBIT_ACCOUNT_TOKEN_MAP.put("transport welfare", "ENTERTAINMENT");
        DEBIT_ACCOUNT_TOKEN_MAP.put("feeding tsp,auditservice,cedric aldous brenn", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("tsp feeding,tspservice,tspprinterservice,tspdelivery,supportallowance1,morrow lucan,tspdeployment", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("tsp meeting allowance,welfaretsp", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("transport allowance,transport any", "TRANSPORTATION");
        DEBIT_ACCOUNT_TOKEN_MAP.put("fuel to zbn mirela", "FUEL EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("fuel,fuel any,fuel welfare,fuel gen any,fuel welfare salary any,fuel data any", "FUEL EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("vasko,aws deploy,work lodge app,research work app,storeharmony project,store harmony ecommerce,storeharmony work", "R&D");
        DEBIT_ACCOUNT_TOKEN_MAP.put("bills,operations", "OFFICE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("it world ltd", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("printer,laptop batt,hardwaresupplies", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("printers,merit halloran", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("bixolon", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("dollars", "FX CHARGE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("label generator paper", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("label generator,brix elodie,brix, brix s, brix s elodie", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("scanner", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("hardware,shipping hardware", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("all in one pc,posh and sassy supplies", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("all in one", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("ups", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("phones,data survery,survery,market survey", "R&D");
        DEBIT_ACCOUNT_TOKEN_MAP.put("antivirus", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("tools wifi,annika solberg", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("infobip", "SMS COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("calls,credit", "COMMUNICATIONS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("tarrow", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("data bundle", "INTERNET");
        DEBIT_ACCOUNT_TOKEN_MAP.put("service charge", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("data,internet from,internet any,internet", "INTERNET");
        DEBIT_ACCOUNT_TOKEN_MAP.put("interest on loan to felix", "INTERESTS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("loan interest", "INTERESTS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("ikades tech world,product dev", "R&D");
        DEBIT_ACCOUNT_TOKEN_MAP.put("loan service", "INTERESTS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("maintenance,reportprocessing", "BANK CHARGES");
        DEBIT_ACCOUNT_TOKEN_MAP.put("loan refund", "INTERESTS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("office to rock and rule nig", "OFFICE RENT");
        DEBIT_ACCOUNT_TOKEN_MAP.put("personal allowance,welfaremelchops,welfare any, castell,rosalind vane,tbcgiving,petra", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("account maintenance", "BANK CHARGES");
        DEBIT_ACCOUNT_TOKEN_MAP.put("xmas,land cleaning,short market,greta larkin", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("stationery,welfare stationery,accessories", "STATIONERY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("stamp duty", "STAMP DUTY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("gregor pemberton,tspinventoryaudit,deployment", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("rufus special", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("tsp xmas gift,mentor gift", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("tsp operations,deliverytsp,tspallowance,tsptransport,tspoperationexp,transport tsp,tsp transport,tsp transport any", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("tsp setup,tsp transport,pc tp", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("tsp tp,harmony logistics,inventoryservicetsp,inventoryserviceadvance", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("savings", "SAVINGS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("emeric,liesel,felix dorian", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("bartholomew", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("theo varga,tobiah pell rainier", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("macedonia,methalon,baptizing church", "OWNER WITHDRAWAL");
        DEBIT_ACCOUNT_TOKEN_MAP.put("lorcan wystan", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("trainingfees,retailgiantsexpense,training food and drinks,training fees,retail gaints", "TRAINING EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("domain,ssl cert,ssl", "SERVER COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("tsp", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("rent,rock and rule,rent savings,rentsavings,phinehas and partners", "OFFICE RENT");
        DEBIT_ACCOUNT_TOKEN_MAP.put("kestrel", "OFFICE RENT");
        DEBIT_ACCOUNT_TOKEN_MAP.put("serverinstallationhp,network support service", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("castell hester,0dokoro", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("own", "INTERNAL");
        DEBIT_ACCOUNT_TOKEN_MAP.put("bank charges,chg on,withdrawals min balance", "BANK CHARGES");
        DEBIT_ACCOUNT_TOKEN_MAP.put("own account", "INTERNAL");
        DEBIT_ACCOUNT_TOKEN_MAP.put("own account transfer", "INTERNAL");
        DEBIT_ACCOUNT_TOKEN_MAP.put("trf", "INTERNAL");
        DEBIT_ACCOUNT_TOKEN_MAP.put("charity giving", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("r&d", "R&D");
        DEBIT_ACCOUNT_TOKEN_MAP.put("seed entry", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("donations", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("donation", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("returned cheque", "RETURNED CHECK");
        DEBIT_ACCOUNT_TOKEN_MAP.put("felix norbert quill", "INTERESTS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("osric", "INTERESTS");
        DEBIT_ACCOUNT_TOKEN_MAP.put("fuel transport,transport fuel,fuel gas,fuelvehicle,fueltsp,fuel tsp,fuel any,fuel car", "FUEL EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("welfare transport,transport welfare,welfare water", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("carservicing", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("printerbalancemyg2g,hp envy desktop,shipping hp", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("dressing,dress loan mel,dstar services", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("presentation", "OFFICE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("citiwebb,car repairs,jasper wellby,transport to dbn", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("refundwelfare,medicals,welfare house", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("refunds,sales refund,salescommission", "SALES COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("kia cerato service,castellcarpapers", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("gas supply,welfare market fuel,welfare health fuel,percy nolan drayke,feedinggas,drayke", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("gas,gtb refund,gassupply,freezerrelayservice", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("ivo stenberg,stenberg,ivos", "VEHICLE EXPENSE");
        DEBIT_ACCOUNT_TOKEN_MAP.put("maren,reds greens,tsp network double rose", "SUPPORT COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("ceo cto pay,ceo salary,salary,lorc pay,lorc advance,ceo retreat", "SALARY");
        DEBIT_ACCOUNT_TOKEN_MAP.put("networking services", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("referral,referrals,referral commission", "SALES COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("networking,networking fenna", "HARDWARE COST");
        DEBIT_ACCOUNT_TOKEN_MAP.put("network,network cables,networking cables", "HARDWARE COST");
        // The uppercase key matches the MISCELLANEOUS remainder that main adds to the grouped-bill
        // map, so that remainder posts to the MISCELLANEOUS account. Narration phrases are
        // lowercased, so they never hit this key.
        DEBIT_ACCOUNT_TOKEN_MAP.put("MISCELLANEOUS", "MISCELLANEOUS");
    }

    // Splits comma separated keys into individual keys mapped to the same account
    private static void compileMap(Map<String, String> trainingMap) {
        // Iterates over a copy of the key set because the loop adds new keys to the same map,
        // which would disturb a live iterator.
        List<String> keys = new ArrayList<String>(trainingMap.keySet());
        for (String key : keys) {
            // The comma-joined key itself stays in the map after the split, so lookups still find
            // it, though it rarely equals a narration phrase.
            if (key.contains(",")) {
                System.out.println("Compiling...." + key);
                String[] keypart = key.split(",");
                String value = trainingMap.get(key);
                for (String string : keypart) {
                    // A part that also exists as a plain key takes the value of the comma list,
                    // because this put runs after the static block. When one part appears in two
                    // comma lists with different accounts, the HashMap's key order decides which
                    // put comes last and wins.
                    trainingMap.put(string, value);
                }
            }
        }
    }

    /**
     * Matches one grouped bill: a run of at least three word characters, one whitespace, one to
     * three digits and a "k". In "airtime 5k fuel 20k" it finds "airtime 5k" and then "fuel 20k".
     */
    static String regex = "\\w{3,}+\\p{Space}\\d{1,3}+k";
    /**
     * Only the amount part of a grouped bill, e.g. "20k", used to strip the amount and leave the
     * tag.
     */
    static String regex_bill = "\\d{1,3}+k";
    /**
     * Only the tag and its trailing space, e.g. "fuel ", used to strip the tag and leave the
     * amount.
     */
    static String regex_bill_tag = "\\w{3,}+\\p{Space}";
    static Pattern groupedBillRegex = Pattern.compile(regex);
    static Pattern billregex = Pattern.compile(regex_bill);

    /**
     * Year-month keys in the order they are first met across all sheets. This order sets the order
     * of the month columns in the output.
     */
    static List<Integer> timeList = new ArrayList<Integer>();

    /**
     * The input names are fixed relative paths. Each workbook contributes only its first sheet,
     * and a sheet that cannot be read comes back null and is skipped in the loop below.
     */
    public static void main(String[] args) throws Exception {
        FileInputStream book1 = new FileInputStream(new File("gtbank_2014_1.xls"));
        FileInputStream book2 = new FileInputStream(new File("gtbank_2014_2.xls"));
        List<Sheet> sheets = new ArrayList<Sheet>();
        sheets.add(readExcelSheet(book1));
        sheets.add(readExcelSheet(book2));

        // Also sets the static workbook that closeBook writes at the end, so this call has to come
        // before any writing.
        WritableSheet wrt = configureExcel("bank_cleaned_2014_joinedtest.xls");

        Map<String, Integer> wordMap = new HashMap<String, Integer>();
        Map<Integer, Map<String, Double>> creditsummations = new HashMap<Integer, Map<String, Double>>();
        Map<Integer, Map<String, Double>> debitsummations = new HashMap<Integer, Map<String, Double>>();

        Set<String> expenseCol = new TreeSet<String>();
        Set<String> revenueCol = new TreeSet<String>();
        // The keyword maps must be expanded before the first processHeaderMap lookup, or
        // comma-listed keywords would never match.
        compileMap(DEBIT_ACCOUNT_TOKEN_MAP);
        compileMap(CREDIT_ACCOUNT_TOKEN_MAP);

        for (Sheet sheet : sheets) {
            if (sheet != null) {
                // Row 0 is taken as the column header row, so reading starts at index 1. The loop
                // reads column 0 for the date, 3 for debit, 4 for credit and 6 for the narration.
                int startRow = 1;
                int endRow = sheet.getRows();
                int maxCols = sheet.getColumns();

                System.out.println("Max Columns: " + maxCols);
                System.out.println("Total Rows: " + endRow);
                System.out.println("End: " + endRow);
                int ignoredRows = 0;
                for (int start = startRow; start < endRow; start++) {
                    Cell dateCell = sheet.getCell(0, start);
                    // Rows whose first cell does not give a date in dd/MM/yyyy form, such as
                    // titles or balance lines, get null here and are skipped before they touch any
                    // total.
                    Date entryDate = CommonDateUtils.parseDateWithPattern(dateCell.getContents(), "dd/MM/yyyy");
                    if (entryDate == null) {
                        System.out.println("Ignoring row: " + start + ", Date: " + dateCell.getContents());
                        continue;
                    }

                    Calendar cc = Calendar.getInstance();
                    cc.setTime(entryDate);
                    int year = cc.get(Calendar.YEAR);
                    int month = 1 + cc.get(Calendar.MONTH);
                    // Joins the year and the 1-based month without zero padding, so March 2014
                    // gives 20143 and October 2014 gives 201410.
                    Integer monthKey = Integer.parseInt("" + year + "" + month);
                    // contains is a linear scan, which is cheap here because there is at most one
                    // key per month.
                    if (!timeList.contains(monthKey)) {
                        timeList.add(monthKey);
                    }

                    // The credit and debit month maps are created together for every month key, so
                    // both lookups in the writing loops below find a map for each month in
                    // timeList.
                    Map<String, Double> creditmonthMap = creditsummations.get(monthKey);
                    if (creditmonthMap == null) {
                        creditmonthMap = new HashMap<String, Double>();
                        creditsummations.put(monthKey, creditmonthMap);
                    }

                    Map<String, Double> debitmonthMap = debitsummations.get(monthKey);
                    if (debitmonthMap == null) {
                        debitmonthMap = new HashMap<String, Double>();
                        debitsummations.put(monthKey, debitmonthMap);
                    }

                    Cell debitCell = sheet.getCell(3, start);
                    Double debitValue = CommonMathsUtil.convertStringToDouble(debitCell.getContents());
                    // The cell value is divided by 100 and rounded half-up to two decimals, so a
                    // cell that reads 250000 becomes 2500.00. This scaling is applied to both
                    // debit and credit.
                    BigDecimal debitdec = new BigDecimal(debitValue).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                    Double debitAmount = debitdec.doubleValue();

                    Cell creditCell = sheet.getCell(4, start);
                    Double creditValue = CommonMathsUtil.convertStringToDouble(creditCell.getContents());

                    BigDecimal creditdec = new BigDecimal(creditValue).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                    Double creditAmount = creditdec.doubleValue();

                    String type = "";
                    Cell cell1 = sheet.getCell(6, start);
                    String fvalue = cell1.getContents();
                    // The raw text is kept in fvalue for log messages. nword is lowercased and
                    // trimmed because all keyword map keys are lowercase.
                    String nword = cell1.getContents().trim().toLowerCase();
                    // Strips stock channel phrases from the front of the narration so that the
                    // words left over are the payee or purpose. These are literal texts, so a
                    // narration with other wording keeps them.
                    nword = nword.replaceAll("transfer between customers via internet banking ", "");
                    nword = nword.replaceAll("nibss instant payment outward ", "");
                    nword = nword.replaceAll("transfer between customers mbanking ", "");
                    nword = nword.replaceAll("transfer between customers ussd gtbank transfer ", "");
                    nword = nword.replaceAll("via internet banking", "");
                    nword = nword.replaceAll("commission 0000", "");

                    // groupedBillValueMap maps each tag to its amount. A tag that appears twice
                    // keeps only its last amount, while the running total adds both.
                    Matcher mat = groupedBillRegex.matcher(nword);
                    Map<String, Double> groupedBillValueMap = new HashMap<String, Double>();

                    //Handling grouped bills
                    Double totalGroupedBills = 0D;
                    // Each match such as "fuel 20k" gives tag "fuel" and value 20000. For "airtime
                    // 5k fuel 20k" the map becomes airtime 5000 and fuel 20000, with a total of
                    // 25000.
                    while (mat.find()) {
                        String groupedBill = mat.group();
                        // Removing the amount and trimming leaves the tag, e.g. "fuel 20k" becomes
                        // "fuel".
                        String tag = groupedBill.replaceAll(regex_bill, "").trim();
                        Matcher groupbillmat = groupedBillRegex.matcher(groupedBill);

                        if (groupbillmat.find()) {
                            String valk = groupbillmat.group();
                            // Removing the tag leaves "20k", and replacing the first "k" with
                            // "000" gives "20000", which is then parsed.
                            valk = valk.replaceAll(regex_bill_tag, "");
                            valk = valk.replaceFirst("k", "000").trim();
                            Double groupkvalue = 0D;
                            // A value that does not parse is printed and left out of both the map
                            // and the total, so the total can fall short of the amounts in the
                            // text.
                            try {
                                groupkvalue = Double.parseDouble(valk);
                                groupedBillValueMap.put(tag, groupkvalue);
                                totalGroupedBills += groupkvalue;
                            } catch (Exception nuber) {
                                nuber.printStackTrace();
                            }
                        }
                    }

                    // On a debit, a grouped total that differs from the row amount is balanced
                    // with a MISCELLANEOUS entry for the difference. A 30000 debit with bills
                    // adding up to 25000 posts 5000 there. A 20000 debit with bills of 25000 posts
                    // -5000.
                    if (debitAmount > 0) {
                        if (!Objects.equals(totalGroupedBills, debitAmount)) {
                            if (totalGroupedBills > 0) {
                                System.out.println("Clearing grouped tags: " + groupedBillValueMap + " ...not tallyed: Total: " + totalGroupedBills + ", Found: " + debitAmount + " : " + nword);
                                Double diff = debitAmount - totalGroupedBills;
                                if (diff > 0) {
                                    groupedBillValueMap.put("MISCELLANEOUS", diff);
                                } else {
                                    System.out.println("Posting negative miscellenous: " + diff);
                                    groupedBillValueMap.put("MISCELLANEOUS", diff);
                                }
                            }
                        }
                    }

                    // On a credit, a grouped total that does not equal the amount throws away
                    // every grouped tag for this row. Grouped tags only ever affect debit postings
                    // below.
                    if (creditAmount > 0) {
                        if (!Objects.equals(totalGroupedBills, creditAmount)) {
                            if (totalGroupedBills > 0) {
                                System.out.println("Clearing grouped tags: " + groupedBillValueMap + " ...not tallyed: Total: " + totalGroupedBills + ", Found: " + creditAmount + " : " + nword);
                                groupedBillValueMap.clear();
                            }
                        }
                    }

                    if (!groupedBillValueMap.isEmpty()) {
                        System.out.println("Found Grouped Bills: " + groupedBillValueMap + ", totalGroupedBills: " + CommonMathsUtil.formatByGrouping(totalGroupedBills) + ", Amount: " + CommonMathsUtil.formatByGrouping(creditAmount) + ", " + CommonMathsUtil.formatByGrouping(debitAmount) + " : " + nword);
                    }

                    String nworkd = nword;
                    // Turns the narration into every run of consecutive words from each word to
                    // the end. "sms order 5k" gives "sms", "sms order", "sms order 5k", "order",
                    // "order 5k" and "5k".
                    List<String> tokens = partWords(nworkd);
                    // Only the distinct phrases (the key set) are used, so a phrase that occurs
                    // twice still counts once in the vote.
                    Map<String, Integer> wordMapIn = wordCount(tokens, new HashMap<String, Integer>());

                    Set<String> tokenKeys = wordMapIn.keySet();
                    String header = "";

                    // Each account gets one vote for each distinct phrase that maps to it. "fuel
                    // generator" gives FUEL EXPENSE two votes ("fuel" and "fuel generator") and
                    // POWER/GENERATOR one ("generator").
                    Map<String, Integer> miniMap = processHeaderMap(tokenKeys, debitAmount, creditAmount);
                    // Entries are sorted by vote count in ascending order, so last() holds the
                    // account with the most votes. In the example above that is FUEL EXPENSE.
                    SortedSet<Entry<String, Integer>> setsin = entriesSortedByValues(miniMap);

                    int mappcount = setsin.size();
                    // Because the set is sorted, equal first and last counts mean every candidate
                    // account is tied. Such ties are logged for debits above 500.
                    if (setsin.size() > 1) {
                        int firsthit = setsin.first().getValue();
                        int lasthit = setsin.last().getValue();
                        if (firsthit == lasthit) {
                            if (debitAmount > 500) {
                                System.out.println("Decision collision for: " + fvalue.toLowerCase() + " Map[" + firsthit + " : " + mappcount + "]. From : " + miniMap + ", Amount: " + CommonMathsUtil.formatByGrouping(creditAmount) + ", " + CommonMathsUtil.formatByGrouping(debitAmount));
                            }
                        }
                    }
                    // On a tie, last() is the tied entry added last, which follows the HashMap's
                    // iteration order over miniMap.
                    if (!setsin.isEmpty()) {
                        header = setsin.last().getKey();
                    } else {
                        // When no phrase matches, credits above 5000 go to SOFTWARE SALES and
                        // smaller ones to OTHER INCOME.
                        if (creditAmount > 0) {
                            if (creditAmount > 5000) {
                                header = "SOFTWARE SALES";
                            } else {
                                header = "OTHER INCOME";
                            }
                        }

                        // Unmatched debits above 1000 are logged and booked to OFFICE EXPENSE, and
                        // smaller ones to MISCELLANEOUS. On a row with both amounts, this debit
                        // choice replaces the credit one, since both share header.
                        if (debitAmount > 0) {
                            if (debitAmount > 1000) {
                                System.out.println("Cannot find any headers for: " + fvalue.toLowerCase() + ", Amount: " + CommonMathsUtil.formatByGrouping(creditAmount) + ", " + CommonMathsUtil.formatByGrouping(debitAmount));
                                header = "OFFICE EXPENSE";
                            } else {
                                header = "MISCELLANEOUS";
                            }
                        }
                    }

                    if (debitAmount > 0) {
                        type = "DEBIT";
                        BankReportToken report = new BankReportToken(entryDate, debitAmount, type, header, start + 1);
                        if (!groupedBillValueMap.isEmpty()) {
                            Iterator<Entry<String, Double>> ite = groupedBillValueMap.entrySet().iterator();
                            while (ite.hasNext()) {
                                Entry<String, Double> entry = ite.next();
                                String key = entry.getKey();
                                // Each grouped tag is looked up as a whole in the debit map, e.g.
                                // "fuel" gives FUEL EXPENSE and "MISCELLANEOUS" gives
                                // MISCELLANEOUS.
                                String account = DEBIT_ACCOUNT_TOKEN_MAP.get(key);
                                System.out.println("Found: " + account + " for " + key);
                                Double value = entry.getValue();
                                if (account != null) {
                                    // The account name becomes both the key of the monthly sum and
                                    // an expense row label. Two tags that map to the same account
                                    // add into one total.
                                    wordSummmer(account, value, debitmonthMap);
                                    expenseCol.add(account);
                                } else {
                                    // A tag with no account is booked under its own text, so it
                                    // appears as its own expense row in the output.
                                    wordSummmer(key, value, debitmonthMap);
                                    expenseCol.add(key);
                                }

                            }

                        } else {
                            // Without grouped bills, the whole debit goes to the account chosen by
                            // the vote or by the fallback above.
                            wordSummmer(header, debitAmount, debitmonthMap);
                            expenseCol.add(header);
                        }
                    }

                    // Credits always post the full amount under header, even when grouped tags
                    // were found.
                    if (creditAmount > 0) {
                        type = "CREDIT";

                        BankReportToken report = new BankReportToken(entryDate, creditAmount, type, header, start + 1);
                        revenueCol.add(header);
                        wordSummmer(header, creditAmount, creditmonthMap);
                    }
                }

                // Runs after each sheet and uses the totals built up so far across sheets. Row
                // labels go in column 0: revenue accounts first from row 1, then expense accounts
                // below them. The TreeSets keep each group in alphabetical order.
                int colheader = 0;
                Iterator<String> iterator = revenueCol.iterator();
                while (iterator.hasNext()) {
                    colheader++;
                    String next = iterator.next();
                    writeString(wrt, 0, colheader, next);
                }

                // colheader carries on from the revenue rows, so expense labels start at row
                // revenueCol.size() + 1.
                iterator = expenseCol.iterator();
                while (iterator.hasNext()) {
                    colheader++;
                    String next = iterator.next();
                    writeString(wrt, 0, colheader, next);
                }

                int valCol = 0;
                int valRow = 0;
                // Each month in timeList takes the next column from 1, with its name in row 0.
                // valRow is reset after each month so that every column fills the same revenue
                // rows.
                for (Integer monthkey : timeList) {
                    valCol++;
                    // The key is parsed back with yyyyMM. Keys for months 1 to 9 have five digits,
                    // e.g. 20143.
                    Date monthFIrst = CommonDateUtils.parseDateWithPattern("" + monthkey, "yyyyMM");
                    String monthName = CommonDateUtils.formatDateNG(monthFIrst, "MMM yyyy");
                    writeString(wrt, valCol, 0, monthName);
                    for (String header : revenueCol) {
                        valRow++;
                        // An account with no credit in this month gets 0, which the sheet shows
                        // because display of zero values is turned on.
                        Map<String, Double> creditMaps = creditsummations.get(monthkey);
                        Double valueop = creditMaps.get(header);
                        if (valueop == null) {
                            valueop = 0D;
                        }

                        writeDecimalNumber(wrt, valCol, valRow, valueop.floatValue());
                    }
                    valRow = 0;
                }

                // Expense values start right below the revenue block, in the same rows as the
                // labels written above.
                valRow = revenueCol.size();
                valCol = 0;
                for (Integer monthkey : timeList) {
                    valCol++;
                    for (String header : expenseCol) {
                        valRow++;
                        // The debit maps were created together with timeList entries, so each
                        // month has one. Accounts without spending that month get 0.
                        Map<String, Double> debitMaps = debitsummations.get(monthkey);
                        Double valueop = debitMaps.get(header);
                        if (valueop == null) {
                            valueop = 0D;
                        }

                        writeDecimalNumber(wrt, valCol, valRow, valueop.floatValue());
                    }

                    valRow = revenueCol.size();
                }
            }
        }

        // Writes and closes the static workbook that configureExcel opened. Failures are swallowed
        // inside closeBook.
        closeBook(workbook);
    }

    /**
     * Counts votes per account. A token is checked against the debit map only when debitAmount is
     * positive, and against the credit map only when creditAmount is positive. A row with both
     * amounts can collect votes from both maps in one result. Empty tokens or zero amounts give an
     * empty map.
     */
    public static Map<String, Integer> processHeaderMap(Set<String> tokenKeys, Double debitAmount, Double creditAmount) {
        Map<String, Integer> miniMap = new HashMap<String, Integer>();
        Iterator<String> iterator = tokenKeys.iterator();
        while (iterator.hasNext()) {
            String token = iterator.next();
            // Both amounts are unboxed, so callers must pass non-null values, as main does.
            if (debitAmount > 0) {
                if (DEBIT_ACCOUNT_TOKEN_MAP.containsKey(token)) {
                    String s = DEBIT_ACCOUNT_TOKEN_MAP.get(token);
                    if (!miniMap.containsKey(s)) {
                        miniMap.put(s, 1);
                    } else {
                        int count = miniMap.get(s);
                        miniMap.put(s, count + 1);
                    }
                }
            }

            // When a token is in both maps and both amounts are positive, each matching account
            // gets a vote. If both name the same account, that account gets two.
            if (creditAmount > 0) {
                if (CREDIT_ACCOUNT_TOKEN_MAP.containsKey(token)) {
                    String s = CREDIT_ACCOUNT_TOKEN_MAP.get(token);
                    if (!miniMap.containsKey(s)) {
                        miniMap.put(s, 1);
                    } else {
                        int count = miniMap.get(s);
                        miniMap.put(s, count + 1);
                    }
                }
            }
        }

        // Keys are account names and values are the number of distinct phrases that voted for
        // them.
        return miniMap;
    }

    /**
     * Sorts the entries in ascending order by value and returns them in a TreeSet. last() gives
     * the entry with the highest value.
     */
    static <K, V extends Comparable<? super V>>
            SortedSet<Entry<K, V>> entriesSortedByValues(Map<K, V> map) {
        SortedSet<Entry<K, V>> sortedEntries = new TreeSet<Entry<K, V>>(
                new Comparator<Entry<K, V>>() {
            @Override
            public int compare(Entry<K, V> e1, Entry<K, V> e2) {
                int res = e1.getValue().compareTo(e2.getValue());
                // compare never returns 0, so entries with equal values are all kept. A new entry
                // that ties with an existing one is placed after it, which makes insertion order
                // the tiebreak.
                return res != 0 ? res : 1; // Special fix to preserve items with equal values
            }
        }
                );
        // Entries are added in the map's own iteration order, which for a HashMap decides how ties
        // are ordered.
        sortedEntries.addAll(map.entrySet());
        return sortedEntries;
    }

    /**
     * Builds the growing prefixes of tt's words. "order 5k" gives "order" and then "order 5k".
     * Text already in buf becomes part of every prefix, so callers pass a fresh builder.
     */
    public static List<String> doTokens(StringBuilder buf, String tt) {
        // Splits on each single space or punctuation character. Two separators in a row give an
        // empty token, which adds an extra space inside the phrases that follow it.
        String[] tokensarr = tt.toLowerCase().split("\\p{Space}|\\p{Punct}");
        List<String> tokenlst = Arrays.asList(tokensarr);
        int letk = 0;
        List<String> tokensMap = new ArrayList<String>();
        for (String token : tokenlst) {
            letk += token.length();
            buf.append(token).append(" ");
            // Trimming removes only the trailing space, so each entry is the words so far joined
            // by single spaces.
            tokensMap.add(buf.toString().trim());
        }

        return tokensMap;
    }

    /**
     * For each word, it takes the text from that word's first occurrence to the end and adds all
     * its prefixes. The result holds every run of consecutive words that ends anywhere after the
     * word. The input should already be lowercase, as main passes it, so that the lowercase tokens
     * are found by indexOf.
     */
    public static List<String> partWords(String tt) {
        List<String> alltokens = new ArrayList<String>();
        String[] tokensarr = tt.toLowerCase().split("\\p{Space}|\\p{Punct}");
        List<String> tokenlst = Arrays.asList(tokensarr);
        for (String token : tokenlst) {
            // Consecutive separators leave empty strings from split, and these are skipped here.
            if (token.isEmpty()) {
                continue;
            }
            // indexOf finds the first occurrence, which may lie inside an earlier longer word. For
            // a word that repeats, the same tail is used each time, so its phrases show up more
            // than once in the list.
            String tokenlong = tt.substring(tt.indexOf(token));
            alltokens.addAll(doTokens(new StringBuilder(), tokenlong));
        }

        return alltokens;
    }

    /**
     * Adds each string's count to the given map and returns that same map. main passes a fresh map
     * and uses only its keys.
     */
    public static Map<String, Integer> wordCount(final List<String> strings,
            Map<String, Integer> map) {
        for (final String s : strings) {
            if (!map.containsKey(s)) {
                map.put(s, 1);
            } else {
                final int count = map.get(s);
                map.put(s, count + 1);
            }
        }
        return map;
    }

    /**
     * Adds value to the running total for key s in the given map and returns that map. The first
     * value for a key is stored as it is. Negative values, such as a negative MISCELLANEOUS
     * remainder, lower the total.
     */
    public static Map<String, Double> wordSummmer(String s, Double value,
            Map<String, Double> map) {
        if (!map.containsKey(s)) {
            map.put(s, value);
        } else {
            final Double count = map.get(s);
            map.put(s, count + value);
        }

        return map;
    }

    /**
     * Opens the workbook with jxl and returns its first sheet. An empty workbook, or any read
     * error (which is printed), gives null, and main skips a null sheet.
     */
    private static Sheet readExcelSheet(
            FileInputStream excelStream) {
        Workbook book;
        try {
            book = Workbook.getWorkbook(excelStream);
            if (book.getNumberOfSheets() <= 0) {
                return null;
            }

            // Only sheet 0 is read, so data on any later sheet of the workbook is ignored.
            return book.getSheet(0);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the output workbook at the given path and stores it in the static workbook field
     * that closeBook later writes. Any failure is thrown to the caller.
     */
    private static WritableSheet configureExcel(String name) throws Exception {
        File file = new File(name);
        WorkbookSettings settings = new WorkbookSettings();
        // The en_NG locale affects how the workbook treats locale-dependent content.
        settings.setLocale(new Locale("en", "NG"));
        workbook = Workbook.createWorkbook(file, settings);

        return configureSheets(workbook);
    }

    private static WritableSheet configureSheets(WritableWorkbook workbook)
            throws Exception {
        // Inserts one sheet named Record at index 0. All output cells from main are written to it.
        WritableSheet sheet = workbook.createSheet("Record", 0);

        WritableCellFormat twoBorders = new WritableCellFormat();
        twoBorders.setBackground(jxl.format.Colour.LIGHT_GREEN);
        WritableFont times13ptBoldUnderline = new WritableFont(
                WritableFont.TAHOMA, 13, WritableFont.BOLD);

        twoBorders.setFont(times13ptBoldUnderline);

        int[] margins = {0, 0, 0, 0};
        // A4
        sheet.getSettings().setPaperSize(PaperSize.A4);
        // Landscape
        sheet.getSettings().setOrientation(PageOrientation.LANDSCAPE);
        // Show Zero
        sheet.getSettings().setDisplayZeroValues(true);
        // Set Default Column Width
        sheet.getSettings().setDefaultColumnWidth(15);
        // Left Margin
        sheet.getSettings().setLeftMargin(1.0);
        // Header Margin
        sheet.getSettings().setHeaderMargin(2.0);
        // Footer Margin
        sheet.getSettings().setFooterMargin(2.0);
        // Top Margin
        sheet.getSettings().setTopMargin(3.0);
        // Bottom Margin
        sheet.getSettings().setBottomMargin(3.0);
        // Set Header
        HeaderFooter header = new HeaderFooter();
        // Adds a fixed centred page header, shown when the sheet is printed.
        header.getCentre().append("Harmony Data");
        sheet.getSettings().setHeader(header);
        // Set Footer
        HeaderFooter footer = new HeaderFooter();
        // The footer shows a page number on the right, the print date in the centre and fixed text
        // on the left.
        footer.getRight().append("Page ");
        footer.getRight().appendPageNumber();
        footer.getLeft().append("Generated by Examplesoft Harmony");
        footer.getCentre().appendDate();
        sheet.getSettings().setFooter(footer);
        WritableCellFormat wageGradeformat = new WritableCellFormat();
        wageGradeformat.setBorder(Border.TOP, BorderLineStyle.THIN);
        wageGradeformat.setFont(new WritableFont(WritableFont.TAHOMA));

        return sheet;
    }
    /**
     * Cached cell formats, each created on first use by its configure method and then shared by
     * every cell of that kind.
     */
    static WritableCellFormat strGradeformat;
    static WritableCellFormat numberFormat;
    static WritableCellFormat numberFormat2;
    static WritableCellFormat dateFormat;
    static WritableCellFormat timeFormat;
    /**
     * Set by configureExcel and used by main's final closeBook call.
     */
    static WritableWorkbook workbook;

    /**
     * String Format Customized
     */
    public static WritableCellFormat configureFormat() throws Exception {
        // Returns the cached string format once it exists, so every label shares one format with a
        // thin top border and the Tahoma font.
        if (strGradeformat != null) {
            return strGradeformat;
        }
        strGradeformat = new WritableCellFormat();
        strGradeformat.setBorder(Border.TOP, BorderLineStyle.THIN);
        strGradeformat.setFont(new WritableFont(WritableFont.TAHOMA));
        return strGradeformat;
    }

    /**
     * Number Format Customized
     */
    public static WritableCellFormat configureNumberFormat() throws Exception {
        // Cached integer format used by writeNumber.
        if (numberFormat != null) {
            return numberFormat;
        }
        numberFormat = new WritableCellFormat(jxl.write.NumberFormats.INTEGER);
        return numberFormat;
    }

    /**
     * Number Format Customized
     */
    public static WritableCellFormat configureNumberFormat2() throws Exception {
        // Cached FLOAT number format used by writeDecimalNumber for every amount in the summary.
        if (numberFormat2 != null) {
            return numberFormat2;
        }
        numberFormat2 = new WritableCellFormat(jxl.write.NumberFormats.FLOAT);
        return numberFormat2;
    }

    /**
     * Builds the dd/MM/yyyy date format once and then returns the same object, so all date cells
     * share it.
     */
    public static WritableCellFormat configureDateFormat() {
        if (dateFormat != null) {
            return dateFormat;
        }
        DateFormat customDateFormat = new DateFormat("dd/MM/yyyy");
        dateFormat = new WritableCellFormat(customDateFormat);
        return dateFormat;
    }

    /**
     * Builds the hh:mm:ss format once. It is used only by writeTime.
     */
    public static WritableCellFormat configureTimeFormat() {
        if (timeFormat != null) {
            return timeFormat;
        }
        DateFormat customDateFormat = new DateFormat("hh:mm:ss");
        timeFormat = new WritableCellFormat(customDateFormat);
        return timeFormat;
    }

    /**
     * Writing has to come before close. Any exception in either step is swallowed, so a failed
     * save leaves no sign in the output.
     */
    public static void closeBook(WritableWorkbook workbook) {
        try {
            // The workbook is null if configureExcel was never called. The resulting exception
            // would also be swallowed here.
            workbook.write();
            workbook.close();
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * Stores data as a whole number cell. data.toString() must parse as a long, so "42" is written
     * while "42.5" or null throws and leaves the cell blank.
     */
    protected static void writeNumber(WritableSheet wsheet, int column,
            int row, Object data) {
        try {
            // Parsing from the string form accepts any object whose text is a plain integer, such
            // as an Integer row number.
            Long vv = Long.parseLong(data.toString());
            jxl.write.Number numberCell = new jxl.write.Number(column, row,
                    vv.longValue(), ExcelBankTool.configureNumberFormat());

            wsheet.addCell(numberCell);
        } catch (Exception exception) {
            //ignored
        }
    }

    /**
     * Writes data.toString() as a text cell in the shared string format. A null data value throws
     * inside the try and the cell is left unwritten.
     */
    protected static void writeString(WritableSheet wsheet, int columne,
            int row, Object data) {
        try {
            jxl.write.Label labelCell = new jxl.write.Label(columne, row,
                    data.toString(), ExcelBankTool.configureFormat());
            wsheet.addCell(labelCell);
        } catch (Exception exception) {
            //ignored
        }
    }

    /**
     * Stores the bytes as Base64 text in a label cell, so binary data stays readable as a string
     * in the sheet.
     */
    protected static void writeByte(WritableSheet wsheet, int columne,
            int row, byte[] data) {
        try {
            jxl.write.Label labelCell = new jxl.write.Label(columne, row,
                    new String(Base64.encodeBase64(data)),
                    ExcelBankTool.configureFormat());
            wsheet.addCell(labelCell);
        } catch (Exception exception) {
            //ignored
        }
    }

    /**
     * Writes a date cell in dd/MM/yyyy format. Any exception, for example from a null date, is
     * dropped silently and the cell stays empty.
     */
    protected static void writeDate(WritableSheet wsheet, int column,
            int row, Date date) {
        try {
            jxl.write.DateTime dateCell = new jxl.write.DateTime(column,
                    row, date, ExcelBankTool.configureDateFormat());

            wsheet.addCell(dateCell);
        } catch (Exception exception) {
        }
    }

    /**
     * Writes a time cell using the shared hh:mm:ss format. Errors are swallowed like the other
     * helpers.
     */
    protected static void writeTime(WritableSheet wsheet, int columne,
            int row, java.util.Date time) {
        try {
            jxl.write.DateTime timeCell = new jxl.write.DateTime(columne,
                    row, time, ExcelBankTool.configureTimeFormat());
            wsheet.addCell(timeCell);
        } catch (Exception exception) {
            //ignored
        }
    }

    /**
     * Writes a numeric cell from a Float. Amounts keep only float precision, so 12345678.91 is
     * stored as about 12345679. A null data value throws and leaves the cell empty.
     */
    protected static void writeDecimalNumber(WritableSheet wsheet, int column,
            int row, Float data) {
        try {
            jxl.write.Number decimalCell = new jxl.write.Number(column, row,
                    data.floatValue(), ExcelBankTool.configureNumberFormat2());
            wsheet.addCell(decimalCell);
        } catch (Exception exception) {
            //ignored
        }
    }

}
