/*
 * Contract for search operations: the analyzers used to parse a query and the entity fields
 * searched, alongside the reading performBusiness that runs the search.
 */
package com.daldevex.data.operations.search;

import com.daldevex.data.operations.data.ReadingDataOperation;

import javax.persistence.EntityManager;

import org.apache.lucene.analysis.Analyzer;

/**
 * A search operation that searches on Hibernate Search
 */
public interface SearchOperation<T> extends ReadingDataOperation<T>{

    public Analyzer[] getSearchAnalyzer();

    public String[] getIndexedFields() throws Exception;


    @Override
    public T performBusiness(EntityManager em) throws Exception;
}
