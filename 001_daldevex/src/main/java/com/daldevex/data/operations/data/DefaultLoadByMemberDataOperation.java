/*
 * Loads the single entity of a class whose named member equals the value, matching on the class's
 * simple name.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class DefaultLoadByMemberDataOperation<T> extends AbstractReadDataOperation<T> {
    private String clazzName;
    private String memberName;
    private Object value;

    public DefaultLoadByMemberDataOperation(Class<T> clazzName,String memberName,Object value) {
        this.clazzName = clazzName.getSimpleName();
        this.memberName = memberName;
        this.value = value;
    }

    @Override
    public T performBusiness(EntityManager em) throws Exception {
        // Any exception gives null, including JPA's NoResultException for no match and
        // NonUniqueResultException for several. Callers cannot tell a missing row from a failed
        // query.
        try {
            return (T)getQuery(em,"SELECT c FROM "+clazzName+" c WHERE c."+memberName+"=:value")
                    .setParameter("value",value).getSingleResult();           
        }
        catch(Exception e) {
            return null;
        }
    }
}
