/*
 * Regex helpers that pull text starting at a pattern out of a tag string; null, empty or "#" input
 * gives an empty result.
 */
package com.daldevex.data.utils.bankutils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParserUtils {
    	
 	public static String grabSingle(String grab, String tags){
            String found = "";
            // grab is a regex and . stops at line ends, so a match runs from grab to the end of
            // its line, then every grab in it is removed: grab "amt:" on "x amt: 500" returns
            // "500".
            Pattern pt = Pattern.compile("("+grab+".*){1,}+"); 
	    
              if(tags!=null && !tags.isEmpty() && !tags.equalsIgnoreCase("#") ) { 
                 
             	   Matcher match = pt.matcher(tags);
            
                     if(match.find()){
            			 found = match.group(); 
            			 return found.replaceAll(grab, "").trim();
			 }
               }
	    return "";
	 }
 	
 	public static List<String> grabList(String grab, String tags){
 		
            Pattern pt = Pattern.compile("("+grab+".*){1,}+"); 
            List<String> fList = new ArrayList<>();
             
             if(tags!=null && !tags.isEmpty() && !tags.equalsIgnoreCase("#") ) {
 		    Matcher match = pt.matcher(tags);
 		    String found ;
 		    
 		    // Each find resumes after the previous match, giving at most one lowercased result per
 		    // line that still includes grab.
 		    while(match.find())
                    {
 			 found = match.group(); 
 			 fList.add(found.toLowerCase().trim());
 		    }
            }
	    return fList;
		
	 }
      public ParserUtils() { }
    
}
