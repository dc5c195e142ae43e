/*
 * Lists the ids of entities whose timestamp member falls in an inclusive range, in ascending order
 * of that member. The constructors fix the range and the member name once, and performBusiness
 * binds both bounds as TIMESTAMP parameters. The member defaults to lastUpdatedTime unless a
 * constructor takes a field name.
 */
package com.daldevex.data.operations.data;

import static com.daldevex.data.utils.CommonDateUtils.beginningOfTheDayFromMidnight;
import static com.daldevex.data.utils.CommonDateUtils.endOfTheDayFromMidnight;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TemporalType;

public class DefaultListObjectUpdatedOnDateOperation<T> extends AbstractReadListOperation<Long> {
    private final Date startDate;
    private final Date endDate;
    private final Class<T> domain;
    private final String lastUpdatedTime;
        
    /**
     * Unlike the four-argument constructor, these bounds are adjusted by the CommonDateUtils day
     * helpers before being stored.
     */
    public DefaultListObjectUpdatedOnDateOperation(Class<T> domain,Date startDate, Date endDate) {
        this.startDate = beginningOfTheDayFromMidnight(startDate);
        this.endDate = endOfTheDayFromMidnight(endDate);        
        this.domain = domain;
        this.lastUpdatedTime = "lastUpdatedTime";
    }
    
    
    /**
     * Uses both dates exactly as given, without day adjustment, plus a caller-chosen timestamp
     * member. The parameter order differs from the three-argument constructor: here the class
     * comes last.
     */
    public DefaultListObjectUpdatedOnDateOperation(Date startDate, Date endDate, Class<T> domain,String lastUpdatedTimeField) {
        this.startDate = startDate;
        this.endDate = endDate;        
        this.domain = domain;
        this.lastUpdatedTime = lastUpdatedTimeField;
    }    
    
    /**
     * Both bounds come from the same date through the two day helpers, so the range is built
     * around that single date.
     */
    public DefaultListObjectUpdatedOnDateOperation(Class<T> domain,Date date) {
        this.startDate = beginningOfTheDayFromMidnight(date);
        this.endDate = endOfTheDayFromMidnight(date);        
        this.domain = domain;
        this.lastUpdatedTime = "lastUpdatedTime";
    }
    
    public DefaultListObjectUpdatedOnDateOperation(Class<T> domain,Date date, String lastUpdateField) {
        this.startDate = beginningOfTheDayFromMidnight(date);
        this.endDate = endOfTheDayFromMidnight(date);        
        this.domain = domain;
        this.lastUpdatedTime = lastUpdateField;
    }    
    
    /**
     * Uses the current time as the date for both bounds.
     */
    public DefaultListObjectUpdatedOnDateOperation(Class<T> domain) {
        this.startDate = beginningOfTheDayFromMidnight(new Date());
        this.endDate = endOfTheDayFromMidnight(new Date());        
        this.domain = domain;
        this.lastUpdatedTime = "lastUpdatedTime";
    }    
        
    public DefaultListObjectUpdatedOnDateOperation(Class<T> domain,String lastUpdatedTimeField) {
        this.domain = domain;
        this.lastUpdatedTime = lastUpdatedTimeField;
        this.startDate = beginningOfTheDayFromMidnight(new Date());
        this.endDate = endOfTheDayFromMidnight(new Date());        
    }    
    
    @Override
    public List<Long> performBusiness(EntityManager em) throws Exception {
        // The member name is placed into the query text in both the WHERE clause and the ORDER BY,
        // so it must name a persistent field of the entity, which is referenced by its simple
        // class name.
        return (List<Long>)getQuery(em,"SELECT c.id FROM "+domain.getSimpleName()+" c WHERE c."+lastUpdatedTime+" >= :date1 AND "
                + "c."+lastUpdatedTime+" <= :date2 ORDER BY c."+lastUpdatedTime)
                .setParameter("date1",startDate,TemporalType.TIMESTAMP)
                .setParameter("date2",endDate,TemporalType.TIMESTAMP)
                .getResultList();
    }    
}
