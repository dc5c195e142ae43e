/*
 * Passes named values over a stream as alternating key and value lines. An instance built on an
 * OutputStream writes with addItem, and one built on an InputStream reads with getItem; calls
 * meant for the other side return without effect.
 */
package com.daldevex.data.utils.web;

import com.daldevex.data.utils.hex.ObjectHexUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DataStreamBridge implements Serializable{

	private BufferedReader reader;
	private OutputStreamWriter writer;
	private Map<String, String> paramValueMap = new HashMap<String, String>();

	public DataStreamBridge(InputStream in) {
		reader = new BufferedReader(new InputStreamReader(in));
	}
	
	public DataStreamBridge(OutputStream out) {
		writer = new OutputStreamWriter(out);		
	}
	/**
	 * Neither key nor value may contain a line break, or the reader's key/value pairing shifts by
	 * a line.
	 */
	public void addItem(String keyName, String itemValue){
		if (writer == null) {
			return;
		}
		try {
			writer.write(keyName);
			writer.write("\n");
			writer.write(itemValue);
			writer.write("\n");
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The expression is written as is; it ends its own lines.
	 */
	public void addItem(StreamItem itemValue){
		if (writer == null) {
			return;
		}
		try {
			writer.write(itemValue.toStreamExpression());
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The key is the class's simple name, so a second object of the same class replaces the first
	 * when the stream is read.
	 */
	public void addItem(Object item){
		if (writer == null) {
			return;
		}
		try {
			writer.write(item.getClass().getSimpleName());
			writer.write("\n");
			writer.write(ObjectHexUtils.convertObjectToString(item));
			writer.write("\n");
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public String getItem(String keyName){
		if (reader == null) {
			return null;
		}
		try {
			// The whole stream is loaded on the first call. A later duplicate key wins, and an
			// unpaired last line maps to null. An empty stream leaves the map empty, so each call
			// reads again and finds end of stream.
			if (paramValueMap.isEmpty()) {
				String keyItem = "";
				while((keyItem=reader.readLine())!=null){
					String valueItem = reader.readLine();
					paramValueMap.put(keyItem, valueItem);
				}
					
			}
			return paramValueMap.get(keyName);
		} catch (IOException e) {
			// A read failure returns "" rather than null, which sets it apart from a missing key.
			return "";
		}
	}
}
