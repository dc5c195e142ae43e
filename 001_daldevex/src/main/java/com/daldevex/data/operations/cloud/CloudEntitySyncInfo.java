/*
 * JPA entity that records, for one domain object named by its class name and id, whether it has
 * been synched online and when it was last synced. It is built with the no-argument constructor
 * and filled through setters, and the persistence provider assigns its own id.
 */
package com.daldevex.data.operations.cloud;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Sync record of one {@link CloudEntity}: its simple class name and id, whether it has been
 * synched online, and when.
 */
@Entity
public class CloudEntitySyncInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Primary key chosen by the provider under the AUTO strategy. There is no setter, so it stays
     * null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String domainClassName;
    private Long domainClassId;
    /**
     * Boxed, so null (never recorded) is kept apart from false.
     */
    private Boolean synchedOnline;
    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastSyncDate;

    public CloudEntitySyncInfo() {
    }

    public Long getId() {
        return id;
    }

    public String getDomainClassName() {
        return domainClassName;
    }

    public void setDomainClassName(String domainClassName) {
        this.domainClassName = domainClassName;
    }

    public Long getDomainClassId() {
        return domainClassId;
    }

    public void setDomainClassId(Long domainClassId) {
        this.domainClassId = domainClassId;
    }

    public Boolean getSynchedOnline() {
        return synchedOnline;
    }

    public void setSynchedOnline(Boolean synchedOnline) {
        this.synchedOnline = synchedOnline;
    }

    public Date getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(Date lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }
}
