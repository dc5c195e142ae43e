/*
 * Checked exception whose message appends the item's string form, or "null".
 */
package com.daldevex.data.utils.web;

public class BadStreamItemException extends Exception {
	public BadStreamItemException(StreamItem item) {
		super("Bad Stream Item. Null or Empty: "+item);
	}
}
