/*
 * Orders Country objects by their name field using the default locale's Collator, so names sort by
 * language rules rather than raw char codes.
 */
package com.daldevex.data.utils;

import java.text.Collator;
import java.util.Comparator;
import com.daldevex.data.utils.locale.Country;

class CountryComparator implements Comparator<Country> {
    private Comparator comparator = Collator.getInstance();

    @Override
    public int compare(Country o1, Country o2) {
        return comparator.compare(o1.name, o2.name);
    }
}
