/*
 * Models a fixed table of currencies, with one enum constant per country or currency area, each
 * holding a currency code, a display symbol and a Locale. Static helpers scan values() in
 * declaration order to look constants up by currency code or by the locale's country, to list
 * country codes and display titles, and to filter by a set of codes. Instance methods turn the
 * constant name into a readable country name. They also render a minor-unit amount as text: divide
 * by 100, format with the locale's currency NumberFormat, strip the currency tag that
 * CommonLocaleUtil reports for that locale, then prefix the constant's own symbol. The only state
 * is the final per-constant fields, which hold immutable Strings and Locales.
 */
package com.daldevex.data.utils.money;

import com.daldevex.data.utils.locale.CommonLocaleUtil;
import com.daldevex.data.utils.locale.Country;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Declaration order matters: every lookup returns the first match in values() order, and every
 * list built here follows that order, so inserting or reordering constants changes results.
 */
public enum Money {
    /**
     * NIGERIA is the fallback that findByCode returns for null, empty or unmatched codes.
     */
    NIGERIA("", new String(new char[]{}), new Locale("", "")),
    USA("", "$", Locale.US),
    EUROPE("", new String(new char[]{}), Locale.UK),
    UNITED_KINGDOM("", new String(new char[]{}), new Locale("", "")),
    CHINA("", new String(new char[]{}), new Locale("", "")),
    AFGHANISTAN("", new String(new char[]{}), new Locale("", "")),
    ALBANIA("ALL", new String(new char[]{}), new Locale("", "")),
    ARMENIA("", new String(new char[]{}), new Locale("", "")),
    NETHERLANDS_ANTILLES("", new String(new char[]{}), new Locale("", "")),
    ANGOLA("", new String(new char[]{}), new Locale("", "")),
    ARGENTINA("", new String(new char[]{}), new Locale("", "")),
    AUSTRALIA("", new String(new char[]{}), new Locale("", "")),
    ARUBA("", new String(new char[]{}), new Locale("", "")),
    AZERBAIJAN("", new String(new char[]{}), new Locale("", "")),
    BOSNIA_AND_HERZEGOVINA("", new String(new char[]{}), new Locale("", "")),
    BARBADOS("", new String(new char[]{}), new Locale("", "BB")),
    BANGLADESH("", new String(new char[]{}), new Locale("", "")),
    BULGARIA("", new String(new char[]{}), new Locale("", "")),
    BAHRAIN("", new String(new char[]{}), new Locale("", "")),
    BURUNDI("", new String(new char[]{}), new Locale("", "")),
    BERMUDA("", new String(new char[]{}), new Locale("", "")),
    BRUNEI("", new String(new char[]{}), new Locale("", "")),
    BOLIVIA("", new String(new char[]{}), new Locale("", "")),
    BRAZIL("", new String(new char[]{}), new Locale("", "")),
    BAHAMAS("", new String(new char[]{}), new Locale("", "")),
    BHUTAN("BTN", new String(new char[]{}), new Locale("", "")),
    BOTSWANA("", new String(new char[]{}), new Locale("", "")),
    BELARUS("", new String(new char[]{}), new Locale("", "")),
    BELIZE("", new String(new char[]{}), new Locale("", "")),
    CANADA("", new String(new char[]{}), new Locale("", "")),
    DEMOCRATIC_REPUBLIC_OF_THE_CONGO("", new String(new char[]{}), new Locale("", "")),
    SWITZERLAND("", new String(new char[]{}), new Locale("", "")),
    CHILE("", new String(new char[]{}), new Locale("", "")),
    COLOMBIA("", new String(new char[]{}), new Locale("", "")),
    COSTA_RICA("", new String(new char[]{}), new Locale("", "")),
    CUBA("", new String(new char[]{}), new Locale("", "")),
    CAPE_VERDE("", new String(new char[]{}), new Locale("", "")),
    CZECH_REPUBLIC("", new String(new char[]{}), new Locale("", "")),
    DJIBOUTI("", new String(new char[]{}), new Locale("", "")),
    DENMARK("", new String(new char[]{}), new Locale("", "")),
    ALGERIA("", new String(new char[]{}), new Locale("", "")),
    EGYPT("", new String(new char[]{}), new Locale("", "")),
    ERITREA("", new String(new char[]{}), new Locale("", "")),
    ETHIOPIA("", new String(new char[]{}), new Locale("", "")),
    EUROPEAN_UNION("", new String(new char[]{}), new Locale("", "")),
    FIJI("", new String(new char[]{}), new Locale("", "")),
    FALKLAND_ISLANDS("", new String(new char[]{}), new Locale("", "")),
    FAROE_ISLANDS("", new String(new char[]{}), new Locale("", "")),
    GEORGIA("", new String(new char[]{}), new Locale("", "")),
    GUERNSEY("", new String(new char[]{}), new Locale("", "GG")),
    GHANA("", new String(new char[]{}), new Locale("", "")),
    GIBRALTAR("", new String(new char[]{}), new Locale("", "")),
    GAMBIA("", new String(new char[]{}), new Locale("", "")),
    GUINEA("", new String(new char[]{70, 71}), new Locale("", "")),
    GUATEMALA("", new String(new char[]{}), new Locale("", "")),
    GUYANA("", new String(new char[]{}), new Locale("", "")),
    HONG_KONG("", new String(new char[]{}), new Locale("", "")),
    HONDURAS("", new String(new char[]{}), new Locale("", "")),
    CROATIA("", new String(new char[]{}), new Locale("", "")),
    HAITI("", new String(new char[]{}), new Locale("", "")),
    HUNGARY("", new String(new char[]{}), new Locale("", "")),
    INDONESIA("", new String(new char[]{}), new Locale("", "")),
    ISRAEL("", new String(new char[]{}), new Locale("", "")),
    ISLE_OF_MAN("", new String(new char[]{}), new Locale("", "")),
    INDIA("", new String(new char[]{}), new Locale("", "")),
    IRAQ("", new String(new char[]{}), new Locale("", "")),
    IRAN("", new String(new char[]{}), new Locale("", "")),
    ICELAND("", new String(new char[]{}), new Locale("", "")),
    JERSEY("", new String(new char[]{}), new Locale("", "")),
    JAMAICA("", new String(new char[]{}), new Locale("", "")),
    JORDAN("", new String(new char[]{}), new Locale("", "")),
    JAPAN("", new String(new char[]{}), new Locale("", "")),
    KENYA("", new String(new char[]{}), new Locale("", "")),
    KYRGYZSTAN("", new String(new char[]{}), new Locale("", "")),
    CAMBODIA("", new String(new char[]{}), new Locale("", "")),
    KIRIBATI("", "", new Locale("", "")),
    COMOROS("", "", new Locale("", "")),
    SOUTH_KOREA("", new String(new char[]{}), new Locale("", "")),
    KUWAIT("", new String(new char[]{}), new Locale("", "")),
    CAYMAN_ISLANDS("", "", new Locale("", "")),
    KAZAKHSTAN("", new String(new char[]{}), new Locale("kk", "")),
    LAOS("", new String(new char[]{}), new Locale("", "")),
    LEBANON("", new String(new char[]{}), new Locale("", "")),
    SRI_LANKA("", new String(new char[]{}), new Locale("", "")),
    LIBERIA("", new String(new char[]{}), new Locale("", "")),
    LESOTHO("", "", new Locale("", "")),
    LIBYA("", new String(new char[]{}), new Locale("", "")),
    MOROCCO("", new String(new char[]{}), new Locale("", "")),
    MOLDOVA("", new String(new char[]{}), new Locale("", "")),
    MADAGASCAR("", "", new Locale("", "")),
    NORTH_MACEDONIA("", new String(new char[]{}), new Locale("", "")),
    MYANMAR("", new String(new char[]{}), new Locale("", "MM")),
    MONGOLIA("", new String(new char[]{}), new Locale("", "")),
    MACAU("", new String(new char[]{}), new Locale("", "")),
    MAURITANIA("", "", new Locale("", "")),
    MAURITIUS("", new String(new char[]{}), new Locale("", "")),
    MALDIVES("", new String(new char[]{}), new Locale("", "")),
    MALAWI("", new String(new char[]{}), new Locale("", "")),
    MEXICO("", new String(new char[]{}), new Locale("", "")),
    MALAYSIA("", new String(new char[]{}), new Locale("", "")),
    MOZAMBIQUE("", "", new Locale("", "")),
    NAMIBIA("", new String(new char[]{}), new Locale("", "")),
    NICARAGUA("", new String(new char[]{}), new Locale("", "")),
    NORWAY("", new String(new char[]{}), new Locale("", "")),
    NEPAL("", new String(new char[]{}), new Locale("", "")),
    NEW_ZEALAND("", new String(new char[]{}), new Locale("", "")),
    OMAN("", new String(new char[]{}), new Locale("", "")),
    PANAMA("", new String(new char[]{}), new Locale("", "")),
    PERU("", new String(new char[]{}), new Locale("", "")),
    PAPUA_NEW_GUINEA("", "", new Locale("", "")),
    PHILIPPINES("", new String(new char[]{}), new Locale("", "")),
    PAKISTAN("", new String(new char[]{}), new Locale("", "")),
    POLAND("", new String(new char[]{}), new Locale("", "")),
    PARAGUAY("", new String(new char[]{}), new Locale("", "")),
    QATAR("", new String(new char[]{}), new Locale("", "")),
    ROMANIA("", new String(new char[]{}), new Locale("", "")),
    SERBIA("", new String(new char[]{}), new Locale("", "")),
    RUSSIA("", new String(new char[]{}), new Locale("", "")),
    RWANDA("", "", new Locale("", "")),
    SAUDI_ARABIA("", new String(new char[]{}), new Locale("", "")),
    SOLOMON_ISLANDS("", "", new Locale("", "")),
    SEYCHELLES("", new String(new char[]{}), new Locale("", "")),
    SUDAN("", new String(new char[]{}), new Locale("", "")),
    SWEDEN("", new String(new char[]{}), new Locale("", "")),
    SINGAPORE("", new String(new char[]{}), new Locale("", "")),
    SAINT_HELENA("", new String(new char[]{}), new Locale("", "")),
    SIERRA_LEONE("", new String(new char[]{}), new Locale("", "")),
    SOMALIA("", new String(new char[]{}), new Locale("", "")),
    SURINAME("", new String(new char[]{}), new Locale("", "")),
    SOUTH_SUDAN("", new String(new char[]{}), new Locale("", "SS")),
    SAO_TOME_AND_PRINCIPE("", new String(new char[]{}), new Locale("", "")),
    SYRIA("", new String(new char[]{}), new Locale("", "")),
    ESWATINI("", new String(new char[]{}), new Locale("ss", "")),
    THAILAND("", new String(new char[]{}), new Locale("", "")),
    TAJIKISTAN("", new String(new char[]{}), new Locale("", "")),
    TURKMENISTAN("", new String(new char[]{}), new Locale("", "")),
    TUNISIA("", new String(new char[]{}), new Locale("", "")),
    TONGA("TOP", new String(new char[]{}), new Locale("", "")),
    TURKEY("", new String(new char[]{}), new Locale("", "")),
    TRINIDAD_AND_TOBAGO("", new String(new char[]{}), new Locale("", "TT")),
    TUVALU("", "", new Locale("", "")),
    TAIWAN("", new String(new char[]{}), new Locale("", "")),
    TANZANIA("", new String(new char[]{}), new Locale("", "")),
    UKRAINE("", new String(new char[]{}), new Locale("", "")),
    UGANDA("", "", new Locale("", "")),
    URUGUAY("", new String(new char[]{}), new Locale("", "")),
    UZBEKISTAN("", new String(new char[]{}), new Locale("", "")),
    VENEZUELA("", new String(new char[]{}), new Locale("", "")),
    VIETNAM("", new String(new char[]{}), new Locale("", "")),
    VANUATU("", "", new Locale("", "")),
    SAMOA("", new String(new char[]{}), new Locale("", "")),
    CENTRAL_AFRICAN_CFA("", new String(new char[]{}), new Locale("", "")),
    EAST_CARIBBEAN_DOLLAR("", new String(new char[]{}), new Locale("", "")),
    WEST_AFRICAN_CFA("", new String(new char[]{}), new Locale("", "")),
    CFP_FRANC("", new String(new char[]{}), new Locale("", "")),
    YEMEN("", new String(new char[]{}), new Locale("", "")),
    SOUTH_AFRICA("", new String(new char[]{}), new Locale("", "")),
    ZAMBIA("", "", new Locale("", "")),
    ZIMBABWE("", "", new Locale("", "")),

    NAIRA("", new String(new char[]{}), new Locale("", ""));

    /**
     * Supplies the country part used by getCountryISOCode in lookups and titles, and selects both
     * the NumberFormat and the Country details used when formatting amounts.
     */
    private final Locale locale;
    /**
     * Matched ignoring case by findByCode, and with exact equals by filterByCcCode.
     */
    private final String ccCode;
    /**
     * Prefixed to every formatted amount and shown in toString and toFullString; getName also
     * returns it.
     */
    private final String symbol;

    private Money(final String ccCode, final String symbol, final Locale locale) {
        this.ccCode = ccCode;
        this.symbol = symbol;
        this.locale = locale;
    }
    /**
     * Returns the same field as getCcCode, so the two are interchangeable.
     */
    public String getType(){
        return ccCode;
    }

    public String getCcCode() {
        return ccCode;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Reads only the country part of the locale; a constant given only a language, such as
     * KAZAKHSTAN with "kk", yields an empty country string here, per Locale.getCountry.
     */
    public String getCountryISOCode() {
        return locale.getCountry();
    }

    /**
     * Builds a new list with one entry per constant in declaration order; entries are not
     * de-duplicated, so constants whose locales share a country value repeat.
     */
    public static List<String> getCountryCodes() {
        List<String> lol = new ArrayList<String>();
        Money[] mm = Money.values();
        for(Money mm1 : mm) {
            lol.add(mm1.getCountryISOCode());
        }
        return lol;
    }

    /**
     * Each title is the readable name, " - " and the ISO country, e.g. USA with Locale.US gives
     * "Usa - US"; the trailing concatenation of "" adds nothing.
     */
    public static List<String> getCountryTitles() {
        List<String> lol = new ArrayList<String>();
        Money[] mm = Money.values();
        for(Money mm1 : mm) {
            lol.add(mm1.getCountryName()+" - " + mm1.getCountryISOCode()+"");
        }
        return lol;
    }

    /**
     * Never returns null: null, empty or unmatched input all fall back to NIGERIA. Matching
     * ignores case and the first constant in declaration order wins, e.g. "top" returns TONGA and
     * "ALL" returns ALBANIA.
     */
    public static Money findByCode(String moneyCode)  {
        // The null check must precede isEmpty, which would otherwise throw a NullPointerException.
        if(moneyCode == null) {
            return NIGERIA;
        }
        if(moneyCode.isEmpty()) {
            return NIGERIA;
        }
        Money[] mm = Money.values();
        for(Money mm1 : mm) {
            if(moneyCode.equalsIgnoreCase(mm1.getCcCode())) {
                return mm1;
            }
        }
        return NIGERIA;
    }

    /**
     * Despite its name it returns the symbol, the same value as getSymbol; the readable country
     * name comes from getCountryName.
     */
    @Deprecated
    public String getName() {
        return symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Renders the code followed by the symbol in parentheses, e.g. "TOP (" then TONGA's symbol
     * then ")".
     */
    public String toString() {
        return getCcCode()+" ("+getSymbol()+")";
    }

    /**
     * Turns an enum name into title-case words: "UNITED_KINGDOM" splits into "UNITED" and
     * "KINGDOM", which become "United" and "Kingdom", and the joined "United Kingdom " is trimmed.
     * Input must be non-null, which name() always is.
     */
    private String convertCountryName(String input) {
        if(input.equalsIgnoreCase("")) {
            return "";
        }
        String[] words = input.split("_");
        StringBuilder result = new StringBuilder();

        for (String word : words) {
            // Skips empty pieces that split yields for leading or doubled underscores, where
            // substring(0, 1) would throw.
            if (word.length() > 0) {
                String firstLetter = word.substring(0, 1).toUpperCase();
                String restOfWord = word.substring(1).toLowerCase();

                result.append(firstLetter).append(restOfWord).append(" ");
            }
        }

        // trim drops the space appended after the last word.
        return result.toString().trim();
    }

    /**
     * Output follows enum declaration order, not the order of ccCodeList, and holds each constant
     * at most once even if a code repeats in the list. Codes are compared with equals, so case
     * must agree, and a null list makes contains throw.
     */
    public static List<Money> filterByCcCode(List<String> ccCodeList) {
        List<Money> filteredMoneyList = new ArrayList<>();
        Money[] mm = Money.values();

        for (Money money : mm) {
            if (ccCodeList.contains(money.getCcCode())) {
                filteredMoneyList.add(money);
            }
        }

        return filteredMoneyList;
    }

    /**
     * Unlike findByCode there is no default: null, empty or unmatched codes raise a checked
     * Exception saying "Country not found". Matching ignores case and the first constant wins,
     * e.g. "bb" returns BARBADOS and "us" returns USA.
     */
    public static Money findByCountryISOCode(String code) throws Exception {
        if(code == null) {
            throw new Exception("Country not found");
        }
        if(code.isEmpty()) {
            throw new Exception("Country not found");
        }
        Money[] mm = Money.values();
        for(Money mm1 : mm) {
            if(code.equalsIgnoreCase(mm1.getCountryISOCode())) {
                return mm1;
            }
        }
        throw new Exception("Country not found");
    }

    /**
     * Derived from the constant name, e.g. SOUTH_SUDAN gives "South Sudan" and USA gives "Usa".
     */
    public String getCountryName() {
        return convertCountryName(this.name());
    }

    /**
     * Joins the readable name, the code and the symbol, e.g. TONGA gives "Tonga, TOP (" then its
     * symbol then ")".
     */
    public String toFullString() {
        return getCountryName()+", "+getCcCode()+" ("+getSymbol()+")";
    }

    /**
     * Treats total as minor units: 123456 is divided by 100 to 1234.56 and set to two places with
     * HALF_UP. The locale's currency NumberFormat then formats it, every occurrence of the Country
     * currency tag is removed, and this constant's symbol is put in front, so the visible symbol
     * depends on both steps.
     */
    public String formatToMoneyFormat(Long total){
        Locale loc = this.getLocale();
        // The stripped tag and the formatter both derive from the same locale of this constant.
        Country c = CommonLocaleUtil.getLocalDetails(loc);

        String ctag = c.getCurrency();
        NumberFormat ff = NumberFormat.getCurrencyInstance(loc);

        // A null total returns the literal "0.00", with no symbol and no locale formatting.
        if (total == null) {
            return "0.00";
        }
        // Dividing a whole number by 100 leaves at most two decimals, so setScale only pads and
        // HALF_UP never actually rounds in this overload.
        BigDecimal dec = new BigDecimal(total).divide(new BigDecimal(100));
        // doubleValue hands a binary double to format, which then applies the formatter's own
        // fraction-digit settings.
        return getSymbol() + "" + ff.format(dec.setScale(2, RoundingMode.HALF_UP).doubleValue()).replace(ctag,"");
    }

    /**
     * Follows the same steps as the Long overload, but total may carry a fraction. new
     * BigDecimal(double) takes the exact binary value, so 12345.6 becomes about 123.456 after
     * division, and HALF_UP rounds that to 123.46.
     */
    public String formatToMoneyFormat(Double total){
        Locale loc = this.getLocale();
        Country c = CommonLocaleUtil.getLocalDetails(loc);

        String ctag = c.getCurrency();
        NumberFormat ff = NumberFormat.getCurrencyInstance(loc);

        if (total == null) {
            return "0.00";
        }
        // The exact binary value divided by 100 always has a terminating decimal, so divide
        // without a MathContext does not throw here.
        BigDecimal dec = (new BigDecimal(total)).divide(new BigDecimal(100));
        return getSymbol() + "" + ff.format(dec.setScale(2, RoundingMode.HALF_UP).doubleValue()).replace(ctag,"");
    }
}
