/*
 * Starts external processes: it opens a link with the platform's handler, and runs a database dump
 * through the Windows command shell and reports the result.
 */
package com.daldevex.data.utils;

import java.io.IOException;
import java.io.InputStream;

public class CommonProcessUtils {

	/**
	 * The command depends on whether the OS name from CommonSystemProperties contains windows; an
	 * IOException is swallowed and -1 is returned in every case, so the result says nothing about
	 * success.
	 */
	public static int launchBrowser(String link) {
		try {
			if (CommonSystemProperties.getOperationSystem().toLowerCase().contains("windows")) {
				Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", link});
			} else {
				Runtime.getRuntime().exec(new String[]{"open", link});
			}
		} catch(IOException e) {
		}
		return -1;
	}
	
	/**
	 * Prints Integer.MAX_VALUE, boxed as a Long, through CommonMathsUtil.formatByGrouping.
	 */
	public static void main(String[] args) {
		System.out.println(CommonMathsUtil.formatByGrouping(Long.valueOf(2147483647L)));
	}
    
    /**
     * Waits for the dump to exit before reading its output, and reads only the bytes available at
     * that moment.
     */
    public static void maindd(String[] args) {
        try {
            ProcessBuilder pb2 = new ProcessBuilder("cmd", "/c", "mysqldump.exe -u root -pYOUR_DB_PASSWORD adsmadex > \"C:\\Users\\user\\.harmony\\backup\\Ab3CdE9f_DB_MySql.sql\"");
            Process p = pb2.start();
            
            int i = p.waitFor();
            System.out.println("Output: > " + i);
            InputStream in = p.getInputStream();
            int inv = in.available();
            byte[] o = new byte[inv];
            in.read(o);
            
            System.out.println(new String(o));
        } catch (Exception fne) {
            fne.printStackTrace();
        }
    }
    
    /**
     * Returns true only when the process exits with code 0; any exception, including an
     * interruption while waiting, gives false.
     */
    private boolean doExecCommand(String stat, String password) {
        try {
            String rootPassCms = "";
            ProcessBuilder pb2 = new ProcessBuilder("cmd", "/c", 
            		"mysqldump.exe",
            		"-u", "root", 
            		"-p", password, 
            		"salespoint", 
            		"<", "");
            Process p = pb2.start();
            int exitCode = p.waitFor();
            if (exitCode != 0) {
                return false;
            }
            return true;
        } catch (Exception ex) {
        	return false;
        }
    }
}
