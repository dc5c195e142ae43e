/*
 * Base class for read operations: subclasses implement performBusiness against an EntityManager.
 * This class supplies three ways to run it: call on the default persistence unit, operate through
 * AbstractBridgeOperation, or operate(unitName) on a named unit. It also holds a mutable query
 * builder that callers drive in the order start, condition, grouping, ordering, query, collecting
 * JPQL text, paging and parameter binders. getQuery and getNativeQuery wipe the builder and its
 * once-only flags, so every built query must begin again with start. The where condition and
 * parameters are copied to the result counter and to the coupled summary operations, so counts and
 * totals filter the same way as the main read.
 */
package com.daldevex.data.operations.data;

import com.daldevex.data.operations.Global;
import com.daldevex.data.operations.Operation;
import com.daldevex.data.operations.bridge.AbstractBridgeOperation;
import com.daldevex.data.operations.bridge.BridgeSettings;
import com.daldevex.data.operations.cloud.CloudEntity;
import com.daldevex.data.operations.cloud.CloudEntitySyncInfo;
import com.daldevex.data.operations.cloud.CloudEntitySyncOperations;
import com.daldevex.data.operations.core.MultiplePersistenceUnitManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public abstract class AbstractReadDataOperation<T> implements ReadingDataOperation<T>, Serializable, Callable<T> {


    private static final long serialVersionUID = 1l;
    private boolean rollback;

    @Override
    public abstract T performBusiness(EntityManager em) throws Exception;

    @Override
    public String operationName() {
        return getClass().getName();
    }

    @Override
    public String debugInfo(Exception e) {
        return operationName() + " produced an error : " + e.getMessage();
    }

    /**
     * Opens the default unit's EntityManager and calls completeBusiness in finally, even when
     * performBusiness throws; the exception still reaches the caller.
     */
    @Override
    public T call() throws Exception {
        EntityManager em = MultiplePersistenceUnitManager.get().open();
        try {
            return performBusiness(em);
        } finally {
            MultiplePersistenceUnitManager.get().completeBusiness();
        }
    }

    @Override
    public String operationDescriptions() {
        return operationName();
    }

    @Override
    public boolean isRollback() {
        return rollback;
    }

    public void setRollback(boolean rollback) {
        this.rollback = rollback;
    }

    @Override
    public Operation[] relatedOperations() {
        // Callers receive null here, not an empty array, unless a subclass overrides this.
        return null;
    }

    @Override
    public boolean isDatabase() {
        return true;
    }

    /**
     * By pass the IN Memory Cache
     */
    public void byPassCache() {
    }

    /**
     * This formats the results of a read operation
     */
    public String formatResults(T t) {
        return "";
    }

    @Override
    public int maxCacheAgeInSeconds() {
        // 2700 seconds is 45 minutes.
        return 2700;
    }
    /**
     * Accumulates JPQL text between start and query. getQuery and getNativeQuery replace it with
     * an empty buffer.
     */
    private StringBuffer queryBuilder = new StringBuffer();
    /**
     * Set by the first condition call and cleared only by getQuery or getNativeQuery. Any later
     * condition call before then is ignored.
     */
    private boolean conditionCalled;
    private String whereCondition;
    private boolean orderingCalled;
    private boolean groupingCalled;
    private String orderingStr;
    private String groupingStr;
    private Ordering order;

    /**
     * Does not clear the condition or grouping flags. If start is called twice before a query is
     * created, a second condition or grouping adds nothing.
     */
    protected AbstractReadDataOperation<T> start(String initQuery) {
        queryBuilder.delete(0, queryBuilder.length());
        queryBuilder = new StringBuffer();
        queryBuilder.append(initQuery);
        return this;
    }

    /**
     * The first call per query consumes the flag even when whereCondition is null or empty. In
     * that case no WHERE is added, and a later call cannot add one.
     */
    public final AbstractReadDataOperation<T> condition(String whereCondition) {
        if (conditionCalled) {
            return this;
        }
        conditionCalled = true;
        if (whereCondition == null || whereCondition.isEmpty()) {
            return this;
        }
        queryBuilder.append(" WHERE ").append(whereCondition);
        return this;
    }

    public final AbstractReadDataOperation<T> condition() {
        // Appends the condition stored by setWhereCondition or compileComplexQuery.
        return condition(whereCondition);
    }

    /**
     * Callback that binds values onto the created Query. query applies every stored Parameter
     * after paging is set.
     */
    public interface Parameter{
        public void updateQuery(Query q);
    }
    
    public static enum Ordering {

        ASC,
        DESC
    }

    public final AbstractReadDataOperation<T> ordering() {
        // Reuses the expression and direction stored by an earlier ordering call, setOrderingStr
        // or compileComplexQuery.
        return ordering(orderingStr, order);
    }

    public final AbstractReadDataOperation<T> grouping() {
        return grouping(groupingStr);
    }

    public final AbstractReadDataOperation<T> ordering(Ordering order) {
        return ordering(orderingStr, order);
    }

    public final Ordering getOrder() {
        return order;
    }

    /**
     * Checks for all {@link CloudEntity} objects in the parameters and marks their synch off
     */
    @Override
    public void cloudSync(EntityManager em, Object... objectList) {
        try {
            for (Object t : objectList) {
                if (t instanceof CloudEntity) {
                    CloudEntity cloud = (CloudEntity) t;
                    // The sync record is looked up by the entity class and its id. If none exists,
                    // a new record marked not synched is persisted; otherwise the existing one is
                    // set not synched and merged.
                    CloudEntitySyncInfo syncInfo = new CloudEntitySyncOperations.LoadSynched<>(t.getClass(), cloud.getId()).performBusiness(em);
                    if (syncInfo == null) {
                        syncInfo = new CloudEntitySyncInfo();
                        syncInfo.setDomainClassId(cloud.getId());
                        syncInfo.setDomainClassName(t.getClass().getSimpleName());
                        syncInfo.setSynchedOnline(Boolean.FALSE);
                        em.persist(syncInfo);
                    } else {
                        syncInfo.setSynchedOnline(Boolean.FALSE);
                        em.merge(syncInfo);
                    }
                }
            }
        } catch (Exception exception) {
            Global.log(this, exception);
        }
    }

    public void setOrder(Ordering order) {
        this.order = order;
    }

    public String getGroupingStr() {
        return groupingStr;
    }

    public void setGroupingStr(String groupingStr) {
        this.groupingStr = groupingStr;
    }

    public String getOrderingStr() {
        return orderingStr;
    }

    public void setOrderingStr(String orderingStr) {
        System.out.println("Set Ordering..." + orderingStr);
        this.orderingStr = orderingStr;
    }

    public String getWhereCondition() {
        return whereCondition;
    }
    
    /**
     * Created lazily by addParameter; reset clears it but keeps the list.
     */
    private List<Parameter> parameters;
    
    /**
     * The same binder is forwarded to the result counter and every coupled operation. Each of
     * their queries must declare every named parameter the binder sets, or JPA's setParameter
     * throws IllegalArgumentException.
     */
    public void addParameter(Parameter p){
        if(parameters == null){
            parameters = new ArrayList<Parameter>();
        }
        parameters.add(p);
        if(getResultCounter() != null){
            getResultCounter().addParameter(p);
        }
        if(coupledOperationList != null){
            for(AbstractReadDataOperation<? extends Number> couple: coupledOperationList){
                if(couple != null){
                    couple.addParameter(p);
                }
            }
        }
    }

    /**
     * A startIndex and totalCount of -1 turn paging off in query. The stored where condition is
     * kept. Counter and coupled operations are reset as well.
     */
    public void reset() {
        queryCalled = false;
        startIndex = -1;
        totalCount = -1;
        if (parameters != null) {
            parameters.clear();
        }
        if (getResultCounter() != null) {
            getResultCounter().reset();
        }
        if (coupledOperationList != null) {
            for (AbstractReadDataOperation<? extends Number> couple : coupledOperationList) {
                if (couple != null) {
                    couple.reset();
                }
            }
        }
    }

    /**
     * Pages from the first row with size rows. Counter and coupled operations get the plain reset,
     * so their queries stay unpaged.
     */
    public void reset(int size) {
        queryCalled = false;
        startIndex = 0;
        totalCount = size;
        if (parameters != null) {
            parameters.clear();
        }
        if (getResultCounter() != null) {
            getResultCounter().reset();
        }
        if (coupledOperationList != null) {
            for (AbstractReadDataOperation<? extends Number> couple : coupledOperationList) {
                if (couple != null) {
                    couple.reset();
                }
            }
        }
    }

 
    /**
     * Final and never null. Null entries are allowed and skipped, and the same operation added
     * twice receives every parameter twice.
     */
    private final List<AbstractReadDataOperation<? extends Number>> coupledOperationList = new ArrayList<AbstractReadDataOperation<? extends Number>>();

    /**
     * Treat as a list of counting operations including any total sum operatons
     */
    public List<AbstractReadDataOperation<? extends Number>> getCoupledOperationList() {
        return coupledOperationList;
    }

    public void addSummaryOperation(AbstractReadDataOperation<? extends Number> couple) {
        coupledOperationList.add(couple);
    }

    /**
     * Only stores the condition; nothing is appended until condition() runs after start. The
     * condition is also pushed to the counter and the coupled operations.
     */
    public void setWhereCondition(String whereCondition) {
        this.whereCondition = whereCondition;
        orderingCalled = false;
        if(parameters != null){
            
        }
        if (getResultCounter() != null) {
            getResultCounter().setWhereCondition(whereCondition);
        }
        if (coupledOperationList != null) {
            for (AbstractReadDataOperation<? extends Number> couple : coupledOperationList) {
                if (couple != null) {
                    couple.setWhereCondition(whereCondition);
                }
            }
        }
    }

    /**
     * Stores the expression and direction first, even on the paths that append nothing. An ORDER
     * BY already present anywhere in the buffer text blocks a second one. For example,
     * ("e.created", DESC) appends " ORDER BY e.created DESC".
     */
    public final AbstractReadDataOperation<T> ordering(String orderingStr, Ordering order) {

        setOrderingStr(orderingStr);
        setOrder(order);
        if (queryBuilder.toString().contains("ORDER BY")) {
            System.out.println("Already contains ORDER BY..ignoring...: " + queryBuilder);
            return this;
        }
        orderingCalled = true;
        if (orderingStr == null) {
            System.out.println("NULL Str ORDER BY..ignoring...: " + queryBuilder);
            return this;
        }
        // With no direction the clause is appended without ASC or DESC, so the database's default
        // ordering applies.
        if (order == null) {
            System.out.println("NULL ORDER BY..ignoring...: " + queryBuilder);
            queryBuilder.append(" ORDER BY ").append(orderingStr);
            return this;
        }

        switch (order) {
            case ASC:
                System.out.println("Add Str ORDER BY.." + order + "...: " + queryBuilder);
                queryBuilder.append(" ORDER BY ").append(orderingStr).append(" ASC");
                 break;
            case DESC:
                System.out.println("Add Str ORDER BY.." + order + "...: " + queryBuilder);
                queryBuilder.append(" ORDER BY ").append(orderingStr).append(" DESC");
                break;
            default:
        }

        System.out.println(queryBuilder);
        return this;
    }

    /**
     * Appends at the end of the buffer, so it must run before ordering for GROUP BY to precede
     * ORDER BY. A null groupingStr returns without consuming the flag, unlike condition.
     */
    public final AbstractReadDataOperation<T> grouping(String groupingStr) {
        if (groupingCalled) {
            return this;
        }

        if (groupingStr == null) {
            return this;
        }

        queryBuilder.append(" GROUP BY ").append(groupingStr);
        groupingCalled = true;
        return this;
    }
    /**
     * -1 in either field means no paging; query applies paging only when startIndex is 0 or more
     * and totalCount is above 0.
     */
    private int startIndex = -1;
    private int totalCount = -1;
    private boolean queryCalled;
    private String lastQuery;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final Query query(EntityManager em) {
        
        // getQuery empties the buffer, so calling query again without a new start builds an empty
        // query string.
        String query = queryBuilder.toString();
        Query q = getQuery(em,query);
        if (startIndex > -1 && totalCount > 0) {
            q.setFirstResult(startIndex).setMaxResults(totalCount);
        }

        if (parameters == null) {
                return q;
        }
        
        // Binders accumulate until reset, so every one added since then is applied to each created
        // query.
        for(Parameter parameter: parameters){
            parameter.updateQuery(q);
        }
        
        queryCalled = true;
        return q;
    }

    /**
     * Also used by subclasses with raw query strings. That clears any builder text in progress and
     * records the string as lastQuery.
     */
    protected Query getQuery(EntityManager em,String query) {
        queryBuilder = new StringBuffer();
        orderingCalled = false;
        groupingCalled = false;
        conditionCalled = false;
        lastQuery = query;
        return em.createQuery(query);
    }

    protected Query getNativeQuery(EntityManager em,String query) {
        queryBuilder = new StringBuffer();
        orderingCalled = false;
        groupingCalled = false;
        conditionCalled = false;
        lastQuery = query;
        return em.createNativeQuery(query);

    }

    @Override
    public String getLastQuery() {
        return lastQuery;
    }

    @Override
    public T defaultValue() {
        return null;
    }

    /**
     * Does this operation have its results cached to minimize calls to the db
     */
    @Override
    public boolean cacheable() {
        return false;
    }

    @Override
    public String log() {
        return "Successfully Executed";
    }

    @SuppressWarnings("unchecked")
    @Override
    public T operate() {
        // A null read result becomes defaultValue(), so list subclasses get an empty list instead
        // of null.
        T t = new AbstractBridgeOperation<T>().read(this);
        if (t == null) {
            return defaultValue();
        }
        return t;
    }
    
    public T operate(BridgeSettings sett) {
        AbstractBridgeOperation<T> ops = new AbstractBridgeOperation<T>(sett);
        return ops.read(this);
    }
    private String unitName;

    public String getUnitName() {
        return unitName;
    }

    /**
     * Runs performBusiness directly on the named unit without the bridge. Failures are logged and
     * answered with defaultValue(), and completeBusiness for the same unit runs in finally.
     */
    public T operate(String unitName) {
        this.unitName = unitName;
        EntityManager em = MultiplePersistenceUnitManager.get().open(unitName);
        try {
            return performBusiness(em);
        } catch (Exception exception) {
            Global.log().error("Could Not Execute " + operationName() + " under p.Unitname " + unitName, exception);
            return defaultValue();
        } finally {
            MultiplePersistenceUnitManager.get().completeBusiness(unitName);
        }
    }
    
    
    
    /**
     * Null by default. A subclass that returns a counter gets the where condition, parameters and
     * resets mirrored onto it.
     */
    public AbstractReadDataOperation<?> getResultCounter(){
        return null;
    }

    /**
     * Builds the where condition, ordering, paging and parameters from the given variable map
     */
    protected final void compileComplexQuery(Map<String, Object> variableNameMap, String defaultReference, String orderingVariable) {
        // Every field is compared with "=" against the default reference, and paging is off
        // because maxPage is -1.
        compileComplexQuery(variableNameMap, null, null, defaultReference, defaultReference, orderingVariable, -1);
    }

    protected final void compileComplexQuery(Map<String, Object> variableNameMap, String defaultReference, String orderingVariable, int maxPage) {
        compileComplexQuery(variableNameMap, null, null, defaultReference, defaultReference, orderingVariable, maxPage);
    }

    protected final void compileComplexQuery(Map<String, Object> variableNameMap, Map<String, String> operandMap, String defaultReference, String orderingVariable, int maxPage) {
        compileComplexQuery(variableNameMap, operandMap, null, defaultReference, defaultReference, orderingVariable, maxPage);
    }

    protected final void compileComplexQuery(Map<String, Object> variableNameMap, Map<String, String> operandMap, Map<String, String> objectReferenceMap, String defaultReference, String orderingVariable, int maxPage) {
        compileComplexQuery(variableNameMap, operandMap, objectReferenceMap, defaultReference, defaultReference, orderingVariable, maxPage);
    }

    /**
     * Only stores state, so the subclass must still call start, condition() and ordering(). For
     * example, keys status and createdBy with reference "t" and ordering "created" give "t.status
     * = :status AND t.createdBy = :createdby AND  t IS NOT NULL", ordered t.created DESC, with
     * paging from row 0 for maxPage rows.
     */
    protected final void compileComplexQuery(Map<String, Object> variableNameMap, Map<String, String> operandMap, Map<String, String> objectReferenceMap, String defaultReference, String orderingReference, String orderingVariable, int maxPage) {
        final Set<String> params = variableNameMap.keySet();
        StringBuilder buffer = new StringBuilder();
        final Map<String, String> variableKeyMap = new HashMap<String, String>();
        for (String param : params) {
            String operand = "=";
            if (operandMap != null) {
                operand = operandMap.get(param);
                if (operand == null) {
                    operand = "=";
                }
            }
            String defaultRef = defaultReference;
            if (objectReferenceMap != null) {
                String ref = objectReferenceMap.get(param);
                if (ref != null) {
                    defaultRef = ref;
                }
            }
            // Keys that differ only in case or whitespace collapse to the same named parameter,
            // and the later bind overwrites the earlier value.
            String key = param.toLowerCase().replaceAll("\\p{Space}", "");
            buffer.append(""+defaultRef+".").append(param).append(" "+operand+" :").append(key).append(" AND ");
            variableKeyMap.put(param, key);
        }
        buffer.append(" "+defaultReference+" IS NOT NULL ");
        System.out.println("Query Bufer: " + buffer);
        setWhereCondition(buffer.toString());
        setOrder(Ordering.DESC);
        setOrderingStr(""+orderingReference+"."+orderingVariable);
        setStartIndex(0);
        setTotalCount(maxPage);
        // Values are read from variableNameMap when query binds them, not when this method runs.
        // Each call adds one more binder until reset.
        addParameter(new Parameter() {
            @Override
            public void updateQuery(Query q) {
                for (String param : params) {
                    String key = variableKeyMap.get(param);
                    Object value = variableNameMap.get(param);
                    System.out.println("adding " + key + " " + value);
                    q.setParameter(key, value);
                }
            }
        });
    }
}
