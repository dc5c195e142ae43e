/*
 * Base class for e-mail operations run through the Operation<Boolean> contract: operate() sends
 * one message and returns whether the MailBean reported success. Subclasses supply only the body
 * through createMessage(). The recipient, the subject and two flags held here pick which MailBean
 * send method is called, and emailProperties() may replace the settings passed to it. Sender
 * address and name are kept here and also copied into the bean when set, so the bean must exist
 * before those setters run.
 */
package com.daldevex.email;

import com.daldevex.data.operations.Operation;

import java.util.Properties;
import java.util.ResourceBundle;

public abstract class AbstractEmailOperation implements Operation<Boolean> {

	private String emailAddress;
	private MailBean bean;
	private String subject;
	private boolean rollback;
	private boolean multipleAddresses;
	private boolean htmlType;
	private String mailFromAddress;
	private String senderName;

	public AbstractEmailOperation(String emailAddress, MailBean bean) {
		this.emailAddress = emailAddress;
		this.bean = bean;
	}

	public AbstractEmailOperation(String emailAddress, Properties prop) {
		this.emailAddress = emailAddress;
		this.bean = new MailBean(prop);
	}

	/**
	 * Leaves the recipient null until setEmailAddress is called.
	 */
	public AbstractEmailOperation(MailBean bean) {
		this.bean = bean;
	}

	public AbstractEmailOperation(Properties prop) {
		this.bean = new MailBean(prop);
	}

	public boolean isRollback() {
		return rollback;
	}

	public void setRollback(boolean rollback) {
		this.rollback = rollback;
	}

	public String getSubject() {
		// Only a null subject falls back to "INFO!"; an empty string is returned as it is.
		if (subject == null) {
			return "INFO!";
		}
		return subject;
	}

	public boolean isDatabase() {
		return false;
	}

	public boolean cacheable() {
		return false;
	}

	public Operation[] relatedOperations() {
		return null;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setMultipleAddresses(boolean multipleAddresses) {
		this.multipleAddresses = multipleAddresses;
	}

	public boolean isMultipleAddresses() {
		return multipleAddresses;
	}

	public boolean isHtmlType() {
		return htmlType;
	}

	public void setHtmlType(boolean htmlType) {
		this.htmlType = htmlType;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getMailFromAddress() {
		return mailFromAddress;
	}

	/**
	 * Writes through to the bean, so a null bean makes this setter throw.
	 */
	public void setMailFromAddress(String mailFromAddress) {
		this.mailFromAddress = mailFromAddress;
		this.bean.setMailFromAddress(mailFromAddress);
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
		bean.setSenderName(senderName);
	}

	public int maxCacheAgeInSeconds() {
		return -1;
	}

	public String log() {
		return "Sending Email to " + getEmailAddress();
	}

	abstract public StringBuilder createMessage();

	/**
	 * Hook called on every send with the bean's current properties and SendMail.rb; returning def
	 * unchanged sends with the bean's own settings.
	 */
	protected java.util.Properties emailProperties(java.util.Properties def, ResourceBundle rb) {
		return def;
	}

	public Boolean operate() {
		return send();
	}

	/**
	 * Chooses by two flags: HTML or plain text, and one address or a ';'-separated list that
	 * MailBean filters through its pattern. For example, htmlType true and multipleAddresses false
	 * leads to sendHTMLMessage. createMessage() is called once per send, and the properties hook
	 * runs once per send as well.
	 */
	private final boolean send() {
		if (isHtmlType()) {
			if (isMultipleAddresses()) {
				return bean.sendHTMLMessageToMany(getEmailAddress(), createMessage(), getSubject(),
				        emailProperties(bean.getProperties(), SendMail.rb));
			} else {
				return bean.sendHTMLMessage(getEmailAddress(), createMessage(), getSubject(),
				        emailProperties(bean.getProperties(), SendMail.rb));
			}
		} else {
			if (isMultipleAddresses()) {
				return bean.sendMessageToMany(getEmailAddress(), createMessage(), getSubject(),
				        emailProperties(bean.getProperties(), SendMail.rb));
			} else {
				return bean.sendMessage(getEmailAddress(), createMessage(), getSubject(),
				        emailProperties(bean.getProperties(), SendMail.rb));
			}
		}

	}

	public String operationName() {
		return this.getClass().getName();
	}

	public String operationDescriptions() {
		return operationName();
	}

	/**
	 * Reads the field directly, so an unset recipient shows as "null" in the text.
	 */
	public String debugInfo(Exception e) {
		return "The Email initiated by " + operationName() + " Could not be delivered to " + emailAddress + " : " + e.getMessage();
	}

}
