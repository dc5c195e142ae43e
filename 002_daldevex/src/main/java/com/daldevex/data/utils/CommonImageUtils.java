/*
 * Loads a picture file whole into memory, giving an empty array instead of an exception when the
 * read fails.
 */
package com.daldevex.data.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CommonImageUtils {

    /** The picture file's bytes; empty when it cannot be read. */
    public static byte[] loadPictureBytes(File picture) {
        try {
            return Files.readAllBytes(picture.toPath());
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
