/*
 * Bulk-deletes every row of the named entity whose member equals the value, in a single update
 * query.
 */
package com.daldevex.data.operations.data;

import javax.persistence.EntityManager;

public class DefaultDeleteByMemberDataOperation extends AbstractWriteDataOperation {
    private String clazzName;
    private String memberName;
    private Object value;

    public DefaultDeleteByMemberDataOperation(String clazzName, String memberName,Object value) {
        this.clazzName = clazzName;
        this.memberName = memberName;
        this.value = value;
    }

    @Override
    public void performBusiness(EntityManager em) throws Exception {
        int i = getQuery(em,"DELETE FROM "+clazzName+" c WHERE c."+memberName+"=:value")
                .setParameter("value",value).executeUpdate();
        // A delete that removes zero rows throws, so operate() rolls back and reports FALSE;
        // deleting nothing counts as failure.
        if(i<=0) {
            throw new Exception("delete operation failed");
        }
    }
}
