/*
 * Keeps an ordered list of search intelligences and, for a search string, picks the first one or
 * all of those that accept it, handing each the string. A shared default registry and any number
 * of named registries are available; named ones are created on first request and reused after
 * that.
 */
package com.daldevex.data.operations.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchIntelligenceRegistry<T> {

    private List<SearchIntelligence<T>> searches = new ArrayList<SearchIntelligence<T>>();
    private static final SearchIntelligenceRegistry INSTANCE = new SearchIntelligenceRegistry();
    private static final Map<String,SearchIntelligenceRegistry> registers = new HashMap<String, SearchIntelligenceRegistry>();
    private int missIndex;

    private SearchIntelligenceRegistry() {
    }

    public static SearchIntelligenceRegistry getInstance() {
        return INSTANCE;
    }

       public static SearchIntelligenceRegistry loadI(String name) {
        // The same name always gives back the same registry, so intelligences added through one
        // lookup are seen by later lookups.
        if (registers.containsKey(name)) {
            return registers.get(name);
        }
        SearchIntelligenceRegistry rr =
                new SearchIntelligenceRegistry();
        registers.put(name, rr);
        return rr;
    }

    public void addIntelligence(SearchIntelligence<T> i) {
        searches.add(i);
    }

    public SearchIntelligence<T> loadSearch(String search) {
        int index = 0;
        for (SearchIntelligence i : searches) {
            index += 1;
            // The order of addIntelligence calls decides the winner; a matching intelligence is
            // handed the search before it is returned.
            if (i.matchIntelligence(search)) {
                i.setSearch(search);
                return i;
            }
        }
        // The fallback accepts the search but throws UnsupportedOperationException from
        // getResultView.
        return new NoIntelligenceSearchOperation();
    }

    public List<SearchIntelligence<T>> loadSearches(String search) {
        int index = 0;
        List<SearchIntelligence<T>> isearches = new LinkedList<SearchIntelligence<T>>();
        for (SearchIntelligence i : searches) {
            index += 1;
            if (i.matchIntelligence(search)) {
                i.setSearch(search);
                isearches.add(i);
            }
        }
        return isearches;
    }
    public List<SearchIntelligence<T>> getSearches() {
        return new LinkedList<SearchIntelligence<T>>(searches);
    }
}
