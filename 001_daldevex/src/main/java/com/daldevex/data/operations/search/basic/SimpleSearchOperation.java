/*
 * Base for list searches returning strings, where getSearch cuts and cleans the held search text
 * before it is used.
 */
package com.daldevex.data.operations.search.basic;

import com.daldevex.data.operations.data.AbstractReadListOperation;

public abstract class SimpleSearchOperation extends AbstractReadListOperation<String> {

	
	private String search;
	
	public SimpleSearchOperation(String search) {
		this.search = search;
	}

	public String getSearch() {
		// The cuts are stored back into search: "ab,c'd" is first cut at the ' to "ab,c", then at
		// the comma to "ab".
		if(search.contains("'")) {
			search = search.substring(0, search.indexOf("'"));
		}
		if(search.contains(",")) {
			search = search.substring(0, search.indexOf(","));
		}
		if(search.contains("\"")) {
			search = search.substring(0, search.indexOf("\""));
		}
		return search.replaceAll("'", "").replaceAll("`", "").replaceAll(",", "");
	}

	public void setSearch(String search) {
		this.search = search;
	}
	
	
}
