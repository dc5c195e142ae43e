/*
 * Counts the full-text hits for one entity class and query string without loading the entities, so
 * that a paged search can report its total. The query is parsed across every field of the class
 * marked as a search field, using the single analyzer this class supplies.
 */
package com.daldevex.data.operations.search;

import com.daldevex.data.operations.data.CountingDataOperation;

import javax.persistence.EntityManager;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.queryParser.MultiFieldQueryParser;
import org.apache.lucene.search.Query;
import org.hibernate.search.jpa.FullTextEntityManager;
import org.hibernate.search.jpa.FullTextQuery;

public class AbstractCountSearchHitOperation<T> extends CountingDataOperation implements SearchOperation<Long> {

    private Class<T> objectClass;
    private String searchQuery;

    public AbstractCountSearchHitOperation(Class objectClass, String searchQuery) {
        this.objectClass = objectClass;
        this.searchQuery = searchQuery;
    }

    @Override
    public Long performBusiness(EntityManager em) throws Exception {
        // A null or empty query counts as zero hits; a blank query such as " " is not empty and
        // still goes to the parser.
        if (searchQuery != null && !searchQuery.equalsIgnoreCase("")) {            
            // The manager must already be a full-text one, or this cast throws ClassCastException.
            FullTextEntityManager fullTextEntityManager = (FullTextEntityManager) em;
            MultiFieldQueryParser parser = new MultiFieldQueryParser(getIndexedFields(), getSearchAnalyzer()[0]);
            Query query = parser.parse(searchQuery);
            FullTextQuery ftQuery = fullTextEntityManager.createFullTextQuery(query, new Class[]{objectClass});
            return new Long(ftQuery.getResultSize());
        }
        return 0L;
    }

    @Override
    public final Analyzer[] getSearchAnalyzer() {
        return new Analyzer[]{new StandardAnalyzer()};
    }

    @Override
    public String[] getIndexedFields() throws Exception {
        String[] arr = SearchUtils.getIndexedFields(objectClass);
        if (arr == null) {
            throw new Exception("Illegal Search Operation");
        }
        return arr;
    }
}
