/*
 * Value holder for one country's ISO code, code, name, currency and language, set once in the
 * constructor and read through getters; only name is also public and writable directly.
 */
package com.daldevex.data.utils.locale;

public class Country {
    private String iso;
    private String code;
    public String name;
    private String currency;
    private String language;

    public Country(String iso, String code, String name, String currency, String language) {
        this.iso = iso;
        this.code = code;
        this.name = name;
        this.currency = currency;
        this.language = language;
    }

    public String getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIso() {
        return iso;
    }

    public String getLanguage() {

        return language;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Joins all five fields with " - " and upper-cases the name, so a null name throws
        // NullPointerException while other null fields print as "null".
        return iso + " - " + code + " - " + name.toUpperCase() + " - " + currency + " - " + language;
    }
}
