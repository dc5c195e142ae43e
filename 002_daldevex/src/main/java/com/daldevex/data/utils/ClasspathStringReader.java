/*
 * Reads a text resource through Class.getResourceAsStream, so a path without a leading slash
 * resolves against this class's package, and returns its lines each followed by a newline.
 */
package com.daldevex.data.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ClasspathStringReader {
    public static StringBuilder readFromPath(String fileJarPath) {
        try {
            InputStream in = ClasspathStringReader.class.getResourceAsStream(fileJarPath);
            System.out.println(in);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String read = "";
            StringBuilder buider = new StringBuilder();
            while ((read = reader.readLine()) != null) {
                buider.append(read).append("\n");
            }
            return buider;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, which gives an empty builder.
        return new StringBuilder();
    }
}
