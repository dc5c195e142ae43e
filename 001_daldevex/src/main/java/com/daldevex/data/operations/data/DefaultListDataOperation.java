/*
 * Loads all entities of one class. The String constructor uses the given entity name as is; the
 * Class constructor uses the simple class name.
 */
package com.daldevex.data.operations.data;

import java.util.List;

import javax.persistence.EntityManager;

public class DefaultListDataOperation<T> extends AbstractReadListOperation<T>  {
    private String clazzName;

    public DefaultListDataOperation(String clazzName) {
        this.clazzName = clazzName;
    }    
    
    public DefaultListDataOperation(Class<T> clazzName) {
        this.clazzName = clazzName.getSimpleName();
    }

    @Override
    public List<T> performBusiness(EntityManager em) throws Exception {
        return getQuery(em,"SELECT c FROM "+clazzName+" c").getResultList();
    }
}
