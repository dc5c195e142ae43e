/*
 * Reads one field of the entity row with the given id, using the class's simple name as the JPQL
 * entity name.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class DefaultLoadMemberByDataIdOperation<T> extends AbstractReadDataOperation<T> {
    private String clazzName;
    private String memberName;
    private Long cid;

    public DefaultLoadMemberByDataIdOperation(final Class clazzName, final String memberName, final Long cid){
        this.clazzName = clazzName.getSimpleName();
        this.memberName = memberName;
        this.cid = cid;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T performBusiness(EntityManager em) throws Exception {
    	// For example, member name and class Job give SELECT c.name FROM Job c WHERE c.id=:cid.
    	// getSingleResult throws when no row matches, rather than returning null.
    	return (T) this.getQuery(em,"SELECT c."+memberName+" FROM "+clazzName+" c WHERE c.id=:cid").setParameter("cid", cid).getSingleResult();
    }

}
