/*
 * A JPA entity indexed for full-text search on name and category, with the id as document id.
 * Price, the sync flag and the update time are stored but not indexed. It meets CloudEntity
 * through getId, setSynchedOnline and setLastUpdatedTime. The tests save it through the executor,
 * insert its id, name, category and price columns by native SQL, and search it.
 */
package com.daldevex;

import com.daldevex.data.operations.cloud.CloudEntity;
import java.io.Serializable;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.hibernate.search.annotations.DocumentId;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Indexed;

/** A caller's entity: synched to the cloud and full-text indexed. */
@Entity
@Indexed
public class ShopItem implements CloudEntity, Serializable {
    /**
     * The id is null until the item is saved, since the provider generates it; the three-argument
     * constructor leaves it unset.
     */
    @Id
    @GeneratedValue
    @DocumentId
    private Long id;
    @Field
    private String name;
    @Field
    private String category;
    private Long price;
    private Boolean synchedOnline;
    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastUpdatedTime;

    /**
     * JPA needs the no-argument constructor to build items read back from the table.
     */
    public ShopItem() {
    }

    public ShopItem(String name, String category, Long price) {
        this.name = name;
        this.category = category;
        this.price = price;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Boolean getSynchedOnline() {
        return synchedOnline;
    }

    @Override
    public void setSynchedOnline(Boolean synchedOnline) {
        this.synchedOnline = synchedOnline;
    }

    public Date getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    @Override
    public void setLastUpdatedTime(Date lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }
}
