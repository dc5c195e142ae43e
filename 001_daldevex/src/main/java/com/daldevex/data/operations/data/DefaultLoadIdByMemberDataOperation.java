/*
 * Returns the id of the single row whose named member equals the value, querying by the class's
 * simple name.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class DefaultLoadIdByMemberDataOperation extends AbstractReadDataOperation<Long> {
    private String clazzName;
    private String memberName;
    private Object value;

    public DefaultLoadIdByMemberDataOperation(Class clazzName,String memberName,Object value) {
        this.clazzName = clazzName.getSimpleName();
        this.memberName = memberName;
        this.value = value;
    }

    @Override
    public Long performBusiness(EntityManager em) throws Exception {
        // Any failure, such as no match or several matches, returns 0 instead of throwing, so 0
        // also means not found.
        try {
            String qry = "SELECT c.id FROM "+clazzName+" c WHERE c."+memberName+"= :value";
            Long l = (Long) getQuery(em, qry).setParameter("value",value).getSingleResult();            
            return l;
        }
        catch(Exception e) {
            return 0l;
        }
    }
}
