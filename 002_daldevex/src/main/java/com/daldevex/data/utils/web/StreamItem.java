/*
 * Immutable key and value pair with two renderings: newline-separated lines for a stream, and
 * key=value text for display.
 */
package com.daldevex.data.utils.web;

/**
 * A key and its value, written to a {@link DataStreamBridge} as a key line and a value line.
 */
public class StreamItem {
	private final String key;
	private final String value;

	public StreamItem(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String toStreamExpression() {
		return key + "\n" + value + "\n";
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}
}
