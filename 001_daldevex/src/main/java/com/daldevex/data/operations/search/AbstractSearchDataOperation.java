/*
 * Searches one entity class by running the same query string once per analyzer and merging every
 * hit into one list without duplicates. getSearchAnalyzer supplies the analyzers and
 * getIndexedFields supplies the searched fields. operate opens an entity manager for a persistence
 * unit and passes this operation to a DataTransactionManager, whose manager must reach
 * performBusiness as a full-text one.
 */
package com.daldevex.data.operations.search;

import com.daldevex.data.operations.core.DataTransactionManager;
import com.daldevex.data.operations.core.MultiplePersistenceUnitManager;
import com.daldevex.data.operations.data.AbstractReadDataOperation;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.StopAnalyzer;
import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.analysis.snowball.SnowballAnalyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.queryParser.MultiFieldQueryParser;
import org.apache.lucene.search.Query;
import org.hibernate.search.jpa.FullTextEntityManager;

public class AbstractSearchDataOperation<T> extends AbstractReadDataOperation<List<T>> implements SearchOperation<List<T>> {

    private Class<T> objectClass;
    private String searchQuery;
    /**
     * Shared by other search operations: standard tokenising, English stemming with English stop
     * words, and plain whitespace splitting, so a query can match under different word forms.
     */
    public final static Analyzer[] DEFAULTS = {new StandardAnalyzer(), new SnowballAnalyzer("English", StopAnalyzer.ENGLISH_STOP_WORDS), new WhitespaceAnalyzer()};

    @Override
    public Analyzer[] getSearchAnalyzer() {
        return DEFAULTS;
    }

    @Override
    public String[] getIndexedFields() throws Exception {
        return SearchUtils.getIndexedFields(objectClass);
    }

    public AbstractSearchDataOperation(Class<T> objectClass, String searchQuery) {
        this.objectClass = objectClass;
        this.searchQuery = searchQuery;
    }

    @Override
    public final List<T> performBusiness(EntityManager em) throws Exception {
        // The cast happens before the empty-query check, so a plain manager fails even for a query
        // with no text.
        FullTextEntityManager fullTextEntityManager = (FullTextEntityManager) em;
        List<T> results = new LinkedList<T>();
        if (searchQuery != null && !searchQuery.equalsIgnoreCase("")) {
            // Duplicates are judged by the entities' equals and hashCode, and the merged list
            // follows HashSet order, not relevance.
            Set<T> scList = new HashSet<T>();
            Analyzer[] analyzers = getSearchAnalyzer();
            // If the standard pass finds A and B, the stemming pass finds B and C, and the
            // whitespace pass finds nothing, the result holds A, B and C once each.
            for (int i = 0; i < analyzers.length; i++) {
                Analyzer analyzer = analyzers[i];
                MultiFieldQueryParser parser = new MultiFieldQueryParser(getIndexedFields(), analyzer);
                Query query = parser.parse(searchQuery);
                javax.persistence.Query persistenceQuery = fullTextEntityManager.createFullTextQuery(query, new Class[]{objectClass});
                List<T> foundInAnalyzer = persistenceQuery.getResultList();
                scList.addAll(foundInAnalyzer);
            }
            results.addAll(scList);
            return results;
        }
        return results;
    }

    @Override
    public String operationName() {
        // Uses the runtime class name, so each subclass reports itself.
        return getClass().getSimpleName();
    }

    @Override
    public String operationDescriptions() {
        return "Searching..." + operationName();
    }

    @Override
    public String debugInfo(Exception e) {
        return operationDescriptions();
    }

    @Override
    public String log() {
        return operationDescriptions();
    }

    @Override
    public List<T> operate() {
        return operate(MultiplePersistenceUnitManager.get().getDefaulUnit());
    }

    @Override
    public List<T> operate(String unitName) {
        EntityManager em = MultiplePersistenceUnitManager.get().open(unitName);
        DataTransactionManager dataManager =
                new DataTransactionManager<List<T>>(em);
        return (List<T>) dataManager.search(this);
    }
}
