/*
 * Opens a preferences export file from the working directory and passes it to
 * Preferences.importPreferences, which loads its entries into the Java preferences store. Read and
 * format errors are printed, not rethrown. mainvb only prints whether a different file exists.
 */
package com.daldevex.data.utils.reg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

public class RegistryImportTool {

    public static void mainvb(String[] args) {
        File fin=new File("lgIxL.hlk");
        System.out.println(fin.exists());
    }

    public static void main(String[] args) {

        try {
            InputStream in=new FileInputStream(new File("vpryy.hlk"));

            Preferences.importPreferences(in);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidPreferencesFormatException e) {
            e.printStackTrace();
        }
    }
}
