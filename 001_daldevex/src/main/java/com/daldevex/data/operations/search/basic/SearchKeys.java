/*
 * Turns a free-text keyword into JPQL LIKE conditions over an entity's text bean properties, plus
 * the named parameters needed to bind them. The constructor splits the keyword into words, expands
 * each word into case variants and gives each distinct variant a random parameter key.
 * getSearchableFields writes the conditions for those keys, and callers bind each key from
 * getQueryKeyValueMap. The operator chosen at construction decides whether conditions are
 * OR-joined per field or grouped per word with AND, and fieldCount grows with each
 * getSearchableFields call.
 */
package com.daldevex.data.operations.search.basic;

import com.daldevex.data.utils.CommonDataUtils;
import com.daldevex.data.utils.CommonRandomNoUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchKeys {
	
	private String specificField;

	public enum SearchLogicOperator { AND, OR };
	private final SearchLogicOperator so;
	private final String keyword;
	/**
	 * Maps each generated parameter key to the word variant it stands for; queryKeys holds the
	 * same keys in insertion order.
	 */
	private Map<String,String> keyValueMap;
	private List<String> queryKeys;
	private int fieldCount;
			
			
	
	public SearchKeys(String keyword, SearchLogicOperator so) {
		this.keyword = keyword;
		queryKeys = new ArrayList<String>();
		keyValueMap  = new HashMap<String,String>(); 
		createKeywords(keyword);
		this.so = so;
	}
	
	
	public SearchKeys(String keyword) {
		this(keyword, SearchLogicOperator.OR);
	}
	
	public SearchKeys(String keyword, String specificField) {
		this(keyword, SearchLogicOperator.OR);
		this.specificField = specificField;
	}
	
		
	/**
	 * Create new search keys
	 * @param keyword - keyword to search fields
	 * @param specificField - if specified, only search specific fields
	 * @param so - the search operator whether "AND" or "OR"
	 */
	public SearchKeys(String keyword, String specificField, SearchLogicOperator so) {
		this(keyword, so);
		this.specificField = specificField;
	}


	public String getKeyword() {
		return keyword;
	}
	
	private void createKeywords(String word) {
		// A set drops duplicate variants, so "foo" is added once for its own form and its
		// lower-case form; the set's iteration order, and so the order of queryKeys, is not fixed.
		Set<String> keywords = new HashSet<String>();
		try {
			// no keyword reads as an empty one
			String[] keys = (word == null ? "" : word).trim().split("\\p{Space}+");
			for (int i=0; i < keys.length;i++) {
				String string = keys[i];
				keywords.add(string);
				keywords.add(string.toLowerCase());
				keywords.add(string.toUpperCase());
				
				keywords.add(toSentenceCase(string));
			}
			
			
		} catch (Exception e) {
			// If splitting fails, no keys are created.
			e.printStackTrace();
		}
		
		System.out.println("keywords: "+keywords);
		for(String string :keywords) {
			// Each variant gets its own "q"-prefixed key so that the same word can be bound once
			// per case form.
			String queryKey = "q"+CommonRandomNoUtils.generateRandomAlphabet62Key(5);
			keyValueMap.put(queryKey, string);
			queryKeys.add(queryKey);
		}
		System.out.println("keyValueMap: "+keyValueMap);
		System.out.println("queryKeys: "+queryKeys);
	}

	/**
	 * Getter of the property <tt>queryKeys</tt>
	 * @return  Returns the queryKeys.
	 * @uml.property  name="queryKeys"
	 */
	public List<String> getQueryKeys() {
		return queryKeys;
	}
	
	/**
	 * Getter of the property <tt>queryKeyValueMap</tt>
	 * @return  Returns the queryKeyValueMap.
	 * @uml.property  name="queryKeyValueMap"
	 */
	public Map<String, String> getQueryKeyValueMap() {
		return keyValueMap;
	}
	
	
	private boolean hasBeanPattern(final Class clazz, final Field field)  {
		try {
			// Requires a public setter taking the field's type and a public no-argument getter,
			// named by upper-casing the first letter: a field called name needs setName(String)
			// and getName(). Any failed lookup counts as no bean property.
			clazz.getMethod("set" + field.getName().substring(0,1).toUpperCase() + field.getName().substring(1), new Class[]{field.getType()});
			clazz.getMethod("get" + field.getName().substring(0,1).toUpperCase() + field.getName().substring(1), (Class[]) null);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	public int getFieldCount() {
		return fieldCount;
	}
	
	/**
	 * Appends one bracketed group per word, holding the case variants of that word over every
	 * field joined by OR, each group followed by " AND ".
	 */
	private void appendWordGroups(StringBuffer buffer, String ref, List<String> fieldNames, List<String> qkeysList) {
		if (fieldNames.isEmpty())
			return;
		Map<String, List<String>> words = new LinkedHashMap<String, List<String>>();
		for (String key : qkeysList) {
			String value = keyValueMap.get(key);
			// Keys are grouped by the lower-cased word, so "Foo", "foo" and "FOO" fall into one
			// group, which a match on any one of them satisfies; a key without a value groups
			// under itself.
			String word = value == null ? key : value.toLowerCase();
			List<String> group = words.get(word);
			if (group == null) {
				group = new ArrayList<String>();
				words.put(word, group);
			}
			group.add(key);
		}
		for (List<String> group : words.values()) {
			buffer.append("(");
			for (Iterator<String> fi = fieldNames.iterator(); fi.hasNext(); ) {
				String fieldName = fi.next();
				for (Iterator<String> ki = group.iterator(); ki.hasNext(); ) {
					buffer.append(ref).append(".").append(fieldName).append(" LIKE :").append(ki.next());
					// OR goes between every condition of the group except after the last key of
					// the last field; fields a and b with keys k1 and k2 give "(p.a LIKE :k1 OR
					// p.a LIKE :k2 OR p.b LIKE :k1 OR p.b LIKE :k2) AND ".
					if (ki.hasNext() || fi.hasNext())
						buffer.append(" OR ");
				}
			}
			buffer.append(") AND ");
		}
	}
	
	@SuppressWarnings("unused")
	public StringBuffer getSearchableFields(Class clazz, String ref, List<String> qkeysList, StringBuffer ubuffer, boolean skipFirstCondition) throws Exception {
		
		StringBuffer buffer = new StringBuffer();
		try {
			try {
				// adds "ref.field LIKE :key" conditions for every String bean property, joined by the operator
				Field[] fields = clazz.getDeclaredFields();
				List<String> andFields = new ArrayList<String>();
				
				
				for (int i = 0; i < fields.length; i++) {
						
						final Field field = fields[i];
						// isAssignableFrom accepts fields declared as String or as a supertype of
						// it, such as Object, and getDeclaredFields sees only fields declared on
						// clazz itself, not inherited ones.
						if(fields[i].getType().isAssignableFrom(String.class) && hasBeanPattern(clazz, field)) {
								if(specificField != null && !specificField.isEmpty()) {
										if(field.getName().equalsIgnoreCase(specificField)) {
											fieldCount++;
											// Under AND the field is only collected here; its
											// conditions are written after the loop by
											// appendWordGroups.
											if(so == SearchLogicOperator.AND) { andFields.add(field.getName()); continue; }
											for(Iterator<String> it = qkeysList.iterator(); it.hasNext(); ) {
												final String string = it.next();
												// One field with keys k1 and k2 gives "p.f LIKE :k1
												// OR p.f LIKE :k2 ", then the operator is appended
												// after the group. With AND, conditions are instead
												// grouped per word by appendWordGroups.
												buffer.append(ref).append( ".").append(field.getName()) .append(" LIKE :")  .append(string)  .append( it.hasNext() ?  " " + so.name() + " " : " ");
											}
											buffer.append(" " + so.name()+ " ");
										}
								} else {
											fieldCount++;
											if(so == SearchLogicOperator.AND) { andFields.add(field.getName()); continue; }
											for(Iterator<String> it = qkeysList.iterator(); it.hasNext(); ) {
												final String string = it.next();
												buffer.append(ref).append( ".").append(field.getName()) .append(" LIKE :")  .append(string)  .append( it.hasNext() ?  " " + so.name() + " " : " ");
											}
											buffer.append(" " + so.name()+" ");
								}
						}
				}
				
				if(so == SearchLogicOperator.AND)
					appendWordGroups(buffer, ref, andFields, qkeysList);
				
				// drop the trailing operator
				if(so == SearchLogicOperator.OR) {
					// Under OR the buffer ends with " OR " (4 characters) and under AND with " AND
					// " (5 characters), which these deletions remove; an empty buffer is left as
					// it is.
					if(buffer.length() > 4)
						buffer.delete(buffer.length()-4, buffer.length());
				}
				else if(buffer.length() > 5)
					buffer.delete(buffer.length()-5, buffer.length());
				
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		} finally {
		}
		return ubuffer.append(buffer);
	}
	


	private static final List<String> ignoreList = new LinkedList<String>();
	
	static {
		BufferedReader ignoref = null;
		try {
			// The resource is looked up relative to the package of SearchKeys; any failure to open
			// or read it is swallowed, leaving the list holding whatever lines were read.
			ignoref = new BufferedReader(new InputStreamReader(SearchKeys.class.getResourceAsStream("ignore.l")));
			String read = "";
			while((read = ignoref.readLine()) != null)
				ignoreList.add(read);
			
			ignoref.close();ignoref = null;
		} catch (Exception ex) {
			if(ignoref != null) {
				try { ignoref.close();  } catch (Exception ime) { }
			}
			ignoref = null;
		} finally { }
	}
	
	public static final String flattenOutString(final String str) {
		// Removes whitespace and punctuation, so "a, b-c" becomes "abc".
		return str.replaceAll("\\p{Space}", "").replaceAll("\\p{Punct}", "");
	}
	
	public static final String toSentenceCase(final String cases) {
		return CommonDataUtils.toSentence(cases);
	}


}
