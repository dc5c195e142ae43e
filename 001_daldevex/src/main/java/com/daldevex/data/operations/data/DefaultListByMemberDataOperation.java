/*
 * Loads every entity of the given class whose named member equals the value. The query uses the
 * class's simple name and binds the value as a named parameter; under JPA, no match gives an empty
 * list.
 */
package com.daldevex.data.operations.data;

import java.util.List;

import javax.persistence.EntityManager;

@SuppressWarnings("hiding")
public class DefaultListByMemberDataOperation<T> extends AbstractReadListOperation<T>  {
    private String clazzName;
    private String memberName;
    private Object value;

    public DefaultListByMemberDataOperation(Class<T> clazzName, String memberName,Object value) {
        this.clazzName = clazzName.getSimpleName();
        this.memberName = memberName;
        this.value = value;
    }

    @Override
    public List<T> performBusiness(EntityManager em) throws Exception {
        List<T> ret = (List<T>)getQuery(em,"SELECT c FROM "+clazzName+" c WHERE c."+memberName+"=:value")
                .setParameter("value",value).getResultList();
        return ret;
    }
}
