/*
 * Counts rows of an entity whose named member equals a given value. The query is built from the
 * class's simple name and the member name.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class DefaultCountByMemberDataOperation extends AbstractReadDataOperation<Long>{
    private String clazzName;
    private String memberName;
    private Object value;

    public DefaultCountByMemberDataOperation(Class clazzName, String memberName,Object value) {
        this.clazzName = clazzName.getSimpleName();
        this.memberName = memberName;
        this.value = value;
    }

    @Override
    public Long performBusiness(EntityManager em) throws Exception {
        Long l = null;
        String qry = "SELECT COUNT(c.id) FROM "+clazzName+" c WHERE c."+memberName+"=:value";        
        // Any query failure is printed and swallowed. Both a failure and a null result return 0,
        // so an error looks the same as no matches.
        try {
            l=(Long) getQuery(em,qry).setParameter("value",value).getSingleResult();
        }
        catch(Exception e) {
            e.printStackTrace();
        }        
        if(l==null) {
            return 0l;
        }
        return l;
    }
}
