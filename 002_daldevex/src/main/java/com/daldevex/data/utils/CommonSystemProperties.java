/*
 * Reads the JVM's os.name system property.
 */
package com.daldevex.data.utils;

public class CommonSystemProperties {

    public static String getOperationSystem() {
        return System.getProperty("os.name");
    }
}
