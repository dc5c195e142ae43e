package com.daldevex.data.operations.search.basic;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a query code made of a group name, a level ("L" plus digits) and a grade ("S" plus
 * digits). For example, "CONTISS L12S4" gives group "CONTISS", level "L12" and grade "S4".
 */
public class QueryProcessor {


	private static final String LEVEL = "L";
	private static final String GRADE = "S";
	
	private final Map queue = new Hashtable();
	private String commandMap;
	private String groupNameMap;
	private String stageMap;
	
	
	/**
	 * matches() must cover the whole word, so exactly one digit is allowed after each letter.
	 * "L1S2" passes; "L12S4" does not.
	 */
	private final String REGEX = LEVEL +  "\\p{Digit}" + GRADE + "\\p{Digit}";
	private final List commands = Arrays.asList(new String[]{"COMPARE", "INCREASE", "GET", "RECOMMEND"});

	private String groupUnit;
	private String levelUnit;
	private String gradeUnit;
	
	
	/**
	 * If the first word is a known command (compared in upper case), it is stored as typed;
	 * otherwise the command is "GET". Input of fewer than two words changes nothing, and entries
	 * from earlier calls are never cleared.
	 */
	private final synchronized void buildTree(final String command) {
		// Each whitespace character splits, so repeated spaces give empty words that still take up
		// positions.
		String[] subCommands = command.split("\\p{Space}");
		if(subCommands.length < 2) {
			return;
		}
		if(commands.contains(subCommands[0].toUpperCase())) {
			setCommandMap(subCommands[0]);
		} else {
			setCommandMap("GET");
		}
		for (int i=1;i < subCommands.length; i++) {
			if(subCommands[i].matches(REGEX)) {
				// The key is the word's position, starting at 1. Words that don't match leave
				// gaps, so an index up to getEntityLength() need not hold an entity.
				queue.put(new Integer(i), subCommands[i]);
			}
		}
	}
	
	// group name, level ("L" + digits) and grade ("S" + digits) units of a query code
	private static final Pattern groupPattern = Pattern.compile("[\\p{Upper}\\p{Lower}]{3,9}[\\p{Space}]");
	/**
	 * The leading whitespace keeps an "L" inside a word from matching, so a level at the very
	 * start of a segment is not found. The two-digit cap turns "L123" into "L12".
	 */
	private static final Pattern levelPattern = Pattern.compile("[\\p{Space}]" + LEVEL + "[0-9]{1,2}");
	/**
	 * There is no boundary before "S", so the first "S" followed by a digit anywhere in the
	 * segment wins.
	 */
	private static final Pattern gradePattern = Pattern.compile(GRADE + "[0-9]{1,2}");
	
	/**
	 * Each ";" segment can overwrite the units found in earlier segments, so the last match wins.
	 * A unit that is not found keeps its previous value. A null queryCode throws.
	 */
	private final void process()  {
		String[] parts = getQueryCode().split(";");
		Matcher m = null;
		for (int i=0; i < parts.length; i++) {
			m = groupPattern.matcher(parts[i]);
		
			if(m.find()) {
				// The group is the first run of 3 to 9 letters followed by whitespace. A longer
				// word gives its last nine letters: "ABCDEFGHIJK X" gives "CDEFGHIJK".
				setGroupUnit(m.group().trim());
			}
			m = levelPattern.matcher(parts[i]);
			if(m.find()) {
				setLevelUnit(m.group().trim());
			}
			m = gradePattern.matcher(parts[i]);
			if(m.find()) {
				setGradeUnit(m.group().trim());
			}
			
		}
	}
	
	/**
	 * @uml.property  name="queryCode"
	 */
	private String queryCode;

	/**
	 * Setter of the property <tt>queryCode</tt>; also parses the group, level and grade units.
	 * @param _queryCode  The queryCode to set.
	 * @uml.property  name="queryCode"
	 */
	public final void setQueryCode(final String _queryCode) {
		this.queryCode = _queryCode;
		// Parsing runs on every set, so units left over from an earlier code survive when the new
		// code lacks them.
		this.process();
	}
	
	public final String getQueryCode() {
		return queryCode;
	}
	
	
	public int getEntityLength()  {
		return queue.size();
	}
	
	public String getCommand() {
		return this.getCommandMap();
	}
	
	public String getEntity(final int index) {
		// Returns null for a position that holds no entity.
		return (String) this.queue.get(new Integer(index));
	}

	/**
	 * Getter of the property <tt>commandMap</tt>
	 * @return  Returns the commandMap.
	 * @uml.property  name="commandMap"
	 */
	private String getCommandMap() {
		return commandMap;
	}

	/**
	 * Setter of the property <tt>commandMap</tt>
	 * @param commandMap The commandMap to set.
	 * @uml.property  name="commandMap"
	 */
	private void setCommandMap(String commandMap) {
		this.commandMap = commandMap;
	}

	/**
	 * Getter of the property <tt>groupNameMap</tt>
	 * @return  Returns the groupNameMap.
	 * @uml.property  name="groupNameMap"
	 */
	private String getGroupNameMap() {
		return groupNameMap;
	}

	/**
	 * Setter of the property <tt>groupNameMap</tt>
	 * @param groupNameMap The groupNameMap to set.
	 * @uml.property  name="groupNameMap"
	 */
	private void setGroupNameMap(String groupNameMap) {
		this.groupNameMap = groupNameMap;
	}

	/**
	 * Getter of the property <tt>stageMap</tt>
	 * @return  Returns the stageMap.
	 * @uml.property  name="stageMap"
	 */
	private String getStageMap() {
		return stageMap;
	}

	/**
	 * Setter of the property <tt>stageMap</tt>
	 * @param stageMap The stageMap to set.
	 * @uml.property  name="stageMap"
	 */
	private void setStageMap(String stageMap) {
		this.stageMap = stageMap;
	}

	/**
	 * Getter of the property <tt>groupUnit</tt>
	 * @return  Returns the groupUnit.
	 * @uml.property  name="groupUnit"
	 */
	public String getGroupUnit() {
		return groupUnit;
	}

	/**
	 * Setter of the property <tt>groupUnit</tt>
	 * @param groupUnit  The groupUnit to set.
	 * @uml.property  name="groupUnit"
	 */
	public void setGroupUnit(String groupUnit) {
		this.groupUnit = groupUnit;
	}

	/**
	 * Getter of the property <tt>levelUnit</tt>
	 * @return  Returns the levelUnit.
	 * @uml.property  name="levelUnit"
	 */
	public String getLevelUnit() {
		return levelUnit;
	}

	/**
	 * Setter of the property <tt>levelUnit</tt>
	 * @param levelUnit  The levelUnit to set.
	 * @uml.property  name="levelUnit"
	 */
	public void setLevelUnit(String levelUnit) {
		this.levelUnit = levelUnit;
	}

	/**
	 * Getter of the property <tt>gradeUnit</tt>
	 * @return  Returns the gradeUnit.
	 * @uml.property  name="gradeUnit"
	 */
	public String getGradeUnit() {
		return gradeUnit;
	}

	/**
	 * Setter of the property <tt>gradeUnit</tt>
	 * @param gradeUnit  The gradeUnit to set.
	 * @uml.property  name="gradeUnit"
	 */
	public void setGradeUnit(String gradeUnit) {
		this.gradeUnit = gradeUnit;
	}

	

	public static void main(String[] args) {
		QueryProcessor pp = new QueryProcessor();
		pp.setQueryCode("CONTISS L12S4");
		System.out.println(pp.getGroupUnit());
		System.out.println(pp.getLevelUnit());
		System.out.println(pp.getGradeUnit());
	}
	
}
