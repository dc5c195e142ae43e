/*
 * Holds a contact query string and an optional catch phrase behind getters and setters, while the
 * suggestion methods return fixed results whatever the fields hold: empty names, a new empty list
 * and zero words.
 */
package com.daldevex.data.utils.auto;

import java.util.ArrayList;
import java.util.List;

public class AutoContacts {

	private String contactInQuery;
	private String catchPhrase;
	
	public AutoContacts(String contactInQuery, String catchPhrase) {
		super();
		this.contactInQuery = contactInQuery;
		this.catchPhrase = catchPhrase;
	}
	
	/**
	 * catchPhrase stays null until setCatchPhrase is called.
	 */
	public AutoContacts(String contactInQuery) {
		super();
		this.contactInQuery = contactInQuery;
	}
	
	public String getSuggestedFirstName() {
		return "";
	}

	public String getSuggestedLastName() {
		return "";
	}
	
	public String getCatchPhrase() {
		return catchPhrase;
	}

	public void setCatchPhrase(String catchPhrase) {
		this.catchPhrase = catchPhrase;
	}

	public String getContactInQuery() {
		return contactInQuery;
	}

	public void setContactInQuery(String contactInQuery) {
		this.contactInQuery = contactInQuery;
	}
	
	
	public List<String> getSuggestedMobiles() {
		List<String> tempMobileList = new ArrayList<>();
		
		return tempMobileList;
	}
	
	public int getNumberOfWords() {
		return 0;
	}
	
	
}
