/*
 * Fetches the single search hit at a given position in the results for one entity class, parsing
 * the query over the class's search fields.
 */
package com.daldevex.data.operations.search;

import com.daldevex.data.operations.data.AbstractReadDataOperation;

import javax.persistence.EntityManager;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.queryParser.MultiFieldQueryParser;
import org.apache.lucene.search.Query;
import org.hibernate.search.jpa.FullTextEntityManager;
import org.hibernate.search.jpa.FullTextQuery;

public class AbstractSearchDataByRowIndexOperation<T> extends AbstractReadDataOperation<T> implements SearchOperation<T> {
    
    private Class<T> objectClass;
    private String searchQuery;
    private int rowIndex;

    public AbstractSearchDataByRowIndexOperation(Class<T> objectClass, String searchQuery, int rowIndex) {
        this.objectClass = objectClass;
        this.searchQuery = searchQuery;
        this.rowIndex = rowIndex;
    }
   
    @Override
    public T performBusiness(EntityManager em) throws Exception {
        if (searchQuery != null && !searchQuery.equalsIgnoreCase("")) {            
            FullTextEntityManager fullTextEntityManager = (FullTextEntityManager) em;
            // Parses with its own StandardAnalyzer, so changing getSearchAnalyzer does not change
            // how this query is read.
            MultiFieldQueryParser parser = new MultiFieldQueryParser(getIndexedFields(), new StandardAnalyzer());
            Query query = parser.parse(searchQuery);
            FullTextQuery ftQuery = fullTextEntityManager.createFullTextQuery(query, new Class[]{objectClass});
            // rowIndex is a zero-based offset: 4 skips four hits and returns the fifth; when no
            // hit sits at that position, JPA getSingleResult throws NoResultException.
            ftQuery.setFirstResult(rowIndex);
            ftQuery.setMaxResults(1);
            return (T) ftQuery.getSingleResult();
        }
        // An empty query gives a fresh instance made by the class's no-argument constructor, which
        // must exist and be accessible.
        return objectClass.newInstance();
    }

    @Override
    public Analyzer[] getSearchAnalyzer() {
        return AbstractSearchDataOperation.DEFAULTS;
    }

    @Override
    public String[] getIndexedFields() throws Exception {
        return SearchUtils.getIndexedFields(objectClass);
    }   

}
