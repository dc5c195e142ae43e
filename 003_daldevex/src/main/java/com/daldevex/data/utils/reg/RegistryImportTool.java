/*
 * Holds three static methods with the main signature, of which only main is the JVM entry point.
 * main capitalizes each word of a sample phrase and wraps it at 30 characters with <br/> breaks,
 * letting overlong words split. mainvb checks whether one file exists, and mainss feeds a file to
 * Preferences.importPreferences, which reads the preferences XML format.
 */
package com.daldevex.data.utils.reg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

import org.apache.commons.lang.WordUtils;

public class RegistryImportTool {

    public static void mainvb(String[] args) {
        File fin = new File("lgIxL.hlk");
        System.out.println(fin.exists());
    }

    public static void main(String[] args) {
        String dd = WordUtils.wrap(WordUtils.capitalize("maple grove road, westfield block 7"), 30, "<br/>", true);
        System.out.println(dd);
    }

    public static void mainss(String[] args) {
        try {
            InputStream in = new FileInputStream(new File("vpryy.hlk"));
            Preferences.importPreferences(in);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (InvalidPreferencesFormatException ex) {
            ex.printStackTrace();
        }
    }
}
