/*
 * Turns each line of a comma-separated file into a printed map-put statement, first field
 * lowercased as key and second uppercased as value; only main runs directly, and it just prints a
 * lowercased literal.
 */
package com.daldevex.data.utils.excel;

import com.daldevex.data.utils.CommonFileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class BankToolModelLoader {

    public static void maind(String[] args) {

        File trainingFile = new File("Training_data_tbc");
        // Splitting on \r?\n accepts both Windows and Unix line endings.
        String[] lines = CommonFileUtils.readStringFile(trainingFile.getAbsolutePath()).split("\\r?\\n");
        List<String> lineList = Arrays.asList(lines);
        for(String string : lineList){
            List<String> fields = Arrays.asList(string.split(","));
            String header = fields.get(0);
            String tag = fields.get(1);
            System.out.println("DEBIT_ACCOUNT_TOKEN_MAP.put(\""+header.toLowerCase().trim()+"\",\""+tag.toUpperCase().trim()+"\");");
        }
    }
    
    public static void main(String[] args) {
        System.out.println("JOHN SAMPLE DOE,example trading ltd".toLowerCase());
    }

}
