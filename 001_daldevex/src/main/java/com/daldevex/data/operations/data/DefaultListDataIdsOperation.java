package com.daldevex.data.operations.data;

import java.util.List;

import javax.persistence.EntityManager;

/**
 * This Operation Object is sometimes useful when the Data Identification (Id) record    
 * and matching is all that is needed. 
 * <p>
 * 
 */
public class DefaultListDataIdsOperation extends AbstractReadListOperation<Long>  {
    private String clazzName;

    /**
     * The String is used as the entity name exactly as given.
     */
    public DefaultListDataIdsOperation(String clazzName) {
        this.clazzName = clazzName;
    }    
    
    public DefaultListDataIdsOperation(Class clazzName) {
        // A class is reduced to its simple name.
        this.clazzName = clazzName.getSimpleName();
    }
    
    @Override
    public List<Long> performBusiness(EntityManager em) throws Exception {
        // Loads the id of every row, without any limit.
        return getQuery(em,"SELECT c.id FROM "+clazzName+" c").getResultList();
    }
}
