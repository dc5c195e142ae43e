/*
 * Reads a local file or the content at a URL whole into a UTF-8 string. On any I/O failure it
 * prints the stack trace and returns "", so callers cannot tell a failed read from empty content.
 */
package com.daldevex.data.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CommonFileUtils {

    /** The whole text of the file; "" when it cannot be read. */
    public static String readStringFile(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The body of a GET of the address; "" when it cannot be read. */
    public static String readURLPath(String url) {
        // try-with-resources closes the stream even when the read fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
