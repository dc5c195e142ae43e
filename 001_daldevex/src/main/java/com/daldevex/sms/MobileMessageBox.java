/*
 * JPA entity recording one outgoing SMS or email, with its recipient, text, timestamps, delivery
 * state and a billing factor. The factor counts 160-character segments and is recomputed whenever
 * the short or long message is set; the getter computes it from the billing text when none is
 * stored. Several Boolean and String getters replace null with fixed defaults, and equals and
 * hashCode rest on the generated id alone.
 */
package com.daldevex.sms;

import com.daldevex.data.operations.utils.DOSRandomIDGen;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class MobileMessageBox implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Assigned by the persistence provider on save, so it is null on instances not yet persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private String destMobile;
    private Boolean charged;
    private String senderName;
    @Lob
    private String shortMessage;
    @Lob
    private String longMessage;
    @Temporal(TemporalType.TIMESTAMP)
    private Date messageDate;
    private String eventTriggerName;
    private String status;
    private Boolean delivered;
    @Temporal(TemporalType.TIMESTAMP)
    private Date deliverDate;
    private Long originJobexId;
    @Temporal(TemporalType.TIMESTAMP)
    private Date originTime;
    private Integer msgFactor;
    private Long destJobexId;
    private Boolean isEmail;
    private Boolean isSMS;
    private Boolean draft;
    private String destAddress;
    private String issue;
    /**
     * Filled at construction by DOSRandomIDGen.createRandomNumber(12), so each new instance has a
     * value before any setter runs.
     */
    private String messageUniqueCode = DOSRandomIDGen.createRandomNumber(12);

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Only id feeds the hash. Every unsaved instance hashes to 0, and the hash changes once an
        // id is assigned.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MobileMessageBox)) {
            return false;
        }
        MobileMessageBox other = (MobileMessageBox) object;
        // Two instances with null ids compare equal, as do any two with the same id, whatever
        // their other fields hold.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Fields are joined with no separators between them. senderName, charged, msgFactor,
        // draft, eventTriggerName and messageUniqueCode are left out.
        return "MobileMessageBox{" + "id=" + id + "destMobile=" + destMobile + "shortMessage=" + shortMessage + "longMessage=" + longMessage + "messageDate=" + messageDate + "status=" + status + "delivered=" + delivered + "deliverDate=" + deliverDate + "originJobexId=" + originJobexId + "originTime=" + originTime + "destJobexId=" + destJobexId + "isEmail=" + isEmail + "isSMS=" + isSMS + "destAddress=" + destAddress + "issue=" + issue + '}';
    }

    public String getDestMobile() {
        return destMobile;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setDestMobile(String destMobile) {
        this.destMobile = destMobile;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public Integer getMsgFactor() {
        // Null only when neither message setter has run and no factor was set. The factor is then
        // computed from the billing text, with the short message preferred.
        if (msgFactor == null) {
            return calculateFactor(getMessageForBillingPurpose());
        }

        return msgFactor;
    }

    public void setMsgFactor(Integer msgFactor) {
        this.msgFactor = msgFactor;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getMessageUniqueCode() {
        return messageUniqueCode;
    }

    public void setMessageUniqueCode(String messageUniqueCode) {
        this.messageUniqueCode = messageUniqueCode;
    }

    /**
     * A null flag reads as false; getIsSMS and getDraft follow the same rule.
     */
    public Boolean getIsEmail() {
        if (isEmail == null) {
            return Boolean.FALSE;
        }
        return isEmail;
    }

    public Boolean getDraft() {
        if (draft == null) {
            return Boolean.FALSE;
        }
        return draft;
    }

    public void setDraft(Boolean draft) {
        this.draft = draft;
    }

    public String getIssue() {
        // A null issue reads as the literal "None".
        if (issue == null) {
            return "None";
        }
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setIsEmail(Boolean isEmail) {
        this.isEmail = isEmail;
    }

    public Boolean getIsSMS() {
        if (isSMS == null) {
            return Boolean.FALSE;
        }
        return isSMS;
    }

    public void setIsSMS(Boolean isSMS) {
        this.isSMS = isSMS;
    }

    public String getShortMessage() {
        return shortMessage;
    }

    public String getMessageForBillingPurpose() {
        // The short message wins whenever it is non-null, even when it is empty.
        if (shortMessage != null) {
            return shortMessage;
        }
        return longMessage;
    }

    public void setShortMessage(String shortMessage) {
        // The stored factor follows whichever of setShortMessage and setLongMessage ran last,
        // while billing text prefers the short message. Setting the long message after the short
        // one therefore stores a factor for the long text's length.
        msgFactor = calculateFactor(shortMessage);
        this.shortMessage = shortMessage;
    }

    public Boolean getCharged() {
        // A null charged flag reads as true, unlike the other Boolean getters, which default to
        // false.
        if (charged == null) {
            return Boolean.TRUE;
        }
        return charged;
    }

    public void setCharged(Boolean charged) {
        this.charged = charged;
    }

    public String getLongMessage() {
        return longMessage;
    }

    private int calculateFactor(String message) {
        if (message != null) {

            int chaCount = message.length();
            // Ceiling division by 160: 160 characters give 1, 161 give 2 and 320 give 2. An empty
            // string gives 0, while null gives 1.
            int newfactor = chaCount / 160 + (chaCount % 160 > 0 ? 1 : 0);
            return newfactor;

        } else {
            return 1;
        }
    }

    public Date getDeliverDate() {
        return deliverDate;
    }

    public void setDeliverDate(Date deliverDate) {
        this.deliverDate = deliverDate;
    }

    public Long getDestJobexId() {
        return destJobexId;
    }

    public void setDestJobexId(Long destJobexId) {
        this.destJobexId = destJobexId;
    }

    public Long getOriginJobexId() {
        return originJobexId;
    }

    public void setOriginJobexId(Long originJobexId) {
        this.originJobexId = originJobexId;
    }

    public Date getOriginTime() {
        return originTime;
    }

    public void setOriginTime(Date originTime) {
        this.originTime = originTime;
    }

    /**
     * No default here, so delivered may come back null.
     */
    public Boolean getDelivered() {
        return delivered;
    }

    public void setDelivered(Boolean delivered) {
        this.delivered = delivered;
    }

    public void setLongMessage(String longMessage) {
        msgFactor = calculateFactor(longMessage);
        this.longMessage = longMessage;
    }

    public Date getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(Date messageDate) {
        this.messageDate = messageDate;
    }

    public String getEventTriggerName() {
        return eventTriggerName;
    }

    public void setEventTriggerName(String eventTriggerName) {
        this.eventTriggerName = eventTriggerName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
