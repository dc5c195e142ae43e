/*
 * Builds a Country from a Locale, using the locale's country code twice, the display country, the
 * locale's currency symbol and the language code.
 */
package com.daldevex.data.utils.locale;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CommonLocaleUtil {

    /** The locale's country, with the currency symbol that NumberFormat prints for it. */
    public static Country getLocalDetails(Locale locale) {
        String currency = DecimalFormatSymbols.getInstance(locale).getCurrencySymbol();
        return new Country(locale.getCountry(), locale.getCountry(), locale.getDisplayCountry(), currency, locale.getLanguage());
    }
}
