/*
 * Reports whether any row of the record class has the named member equal to the given string, by
 * fetching the matching ids.
 */
package com.daldevex.data.operations.data;

import java.util.List;

import javax.persistence.EntityManager;

public class DefaultIsRecordViaIDUsedOperation<T> extends AbstractReadDataOperation<Boolean> {
    private Class<T> recordClass;
    private String recordMemberName;
    private String recordMemberIDValue;

    public DefaultIsRecordViaIDUsedOperation(Class<T> recordClass,String recordMemberName,String recordMemberIDValue) {
        this.recordClass = recordClass;
        this.recordMemberName = recordMemberName;
        this.recordMemberIDValue = recordMemberIDValue;
    }
    
    @Override
    public Boolean performBusiness(EntityManager em) throws Exception {
        // Every matching id is loaded, though only whether the list is empty decides the result;
        // one match or many both give true.
        List<Long> count = getQuery(em,"SELECT c.id FROM "+recordClass.getName()+" c WHERE c."+recordMemberName+"=:cid")
               .setParameter("cid",recordMemberIDValue).getResultList();        
        return !count.isEmpty();
    }
}
