/*
 * Runs a full-text search for one entity class and returns a single page of matching entities,
 * taking the page bounds from getStart and getCount of the paging base class. Its counter repeats
 * the same class and query, so the total and the page agree.
 */
package com.daldevex.data.operations.search;

import com.daldevex.data.operations.data.AbstractReadListByPageOperation;
import com.daldevex.data.operations.data.CountingDataOperation;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.queryParser.MultiFieldQueryParser;
import org.apache.lucene.search.Query;
import org.hibernate.search.jpa.FullTextEntityManager;
import org.hibernate.search.jpa.FullTextQuery;

public class AbstractPageSearchDataOperation<T> extends AbstractReadListByPageOperation<T> implements SearchOperation<List<T>> {
    
    private Class<T> objectClass;
    private String searchQuery;

    public AbstractPageSearchDataOperation(Class<T> objectClass, String searchQuery) {
        this.objectClass = objectClass;
        this.searchQuery = searchQuery;
    }
    
    @Override
    public List<T> performBusiness(EntityManager em) throws Exception {
        // A null or empty query yields an empty page without touching the index.
        if (searchQuery != null && !searchQuery.equalsIgnoreCase("")) {            
            FullTextEntityManager fullTextEntityManager = (FullTextEntityManager) em;
            // Only the first analyzer is used for parsing.
            MultiFieldQueryParser parser = new MultiFieldQueryParser(getIndexedFields(), getSearchAnalyzer()[0]);
            Query query = parser.parse(searchQuery);
            FullTextQuery ftQuery = fullTextEntityManager.createFullTextQuery(query, new Class[]{objectClass});
            // With start 20 and count 10, the query skips the first 20 hits and returns at most
            // the next 10, in the order the index ranks them.
            ftQuery.setFirstResult(getStart());
            ftQuery.setMaxResults(getCount());            
            return ftQuery.getResultList();
        }
        return new ArrayList<T>();
    }
    
    @Override
    public CountingDataOperation getCounter() {
        return new AbstractCountSearchHitOperation<T>(objectClass, searchQuery);
    }
    
    @Override
    public final Analyzer[] getSearchAnalyzer() {
        return new Analyzer[]{new StandardAnalyzer()};
    }

    @Override
    public String[] getIndexedFields() throws Exception {
        return SearchUtils.getIndexedFields(objectClass);
    }
}
