/*
 * Static helpers with no shared state: slicing text and changing its case, pulling e-mail
 * addresses and phone numbers out of free text with regexes, zero padding, splitting a file into
 * byte chunks and reading a file's extension. The three finders share findAll, which returns one
 * group of every match, in order, and an empty list for null text.
 */
package com.daldevex.data.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text, number and file helpers shared by the three parts.
 */
public class CommonDataUtils {

    private static final Pattern EMAIL = Pattern.compile("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    /**
     * Matches a 0, 234 or +234 prefix followed by ten digits. The lookarounds reject a match that
     * touches another digit or a '*', so wildcard entries such as "0803*" and longer digit runs
     * are not taken as numbers.
     */
    private static final Pattern GSM = Pattern.compile("(?<![\\d*])(\\+?234|0)\\d{10}(?![\\d*])");
    private static final Pattern GSM_PREFIX = Pattern.compile("(\\d+)\\*");

    public static List<String> breakString(String text, int size) {
        List<String> parts = new ArrayList<String>();
        // Cuts the text into chunks of size characters, the last one shorter: "abcde" with size 2
        // gives ab, cd, e. size must be positive or i never advances.
        for (int i = 0; i < text.length(); i += size) {
            parts.add(text.substring(i, Math.min(text.length(), i + size)));
        }
        return parts;
    }

    public static String capitalize2(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static String toSentence(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Lowercases the whole text, then raises the first letter: "HELLO WORLD" gives "Hello
        // world".
        return capitalize2(text.toLowerCase());
    }

    public static List<String> filterEmailsFromDump(String dump) {
        return findAll(EMAIL, dump, 0);
    }

    public static List<String> filterGsmFromDump(String dump) {
        return findAll(GSM, dump, 0);
    }

    /** The wildcard prefixes of an exemption dump: "0803*" gives "0803". */
    public static List<String> filterGsmPrefix(String dump) {
        return findAll(GSM_PREFIX, dump, 1);
    }

    private static List<String> findAll(Pattern pattern, String dump, int group) {
        List<String> found = new ArrayList<String>();
        if (dump == null) {
            return found;
        }
        Matcher m = pattern.matcher(dump);
        while (m.find()) {
            found.add(m.group(group));
        }
        return found;
    }

    /** The naira sign, as a regex for replaceAll. */
    public static String getNairaSign() {
        return "\u20A6";
    }

    public static String padBefore(String text, int len, char pad) {
        StringBuilder sb = new StringBuilder(text);
        // Text already at least len long comes back unchanged. Example: padNumWithZeroBefore(7, 3)
        // gives "007".
        while (sb.length() < len) {
            sb.insert(0, pad);
        }
        return sb.toString();
    }

    public static String padNumWithZeroBefore(int n, int width) {
        return padBefore(String.valueOf(n), width, '0');
    }

    public static List<byte[]> partitionBinaryFile(File file, int partSize) {
        List<byte[]> parts = new ArrayList<byte[]>();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[partSize];
            int read;
            // readNBytes fills the buffer fully except at end of file, so every chunk but the last
            // holds partSize bytes. The copy keeps the chunks from sharing the buffer. On a read
            // error, the chunks read so far are returned.
            while ((read = in.readNBytes(buffer, 0, partSize)) > 0) {
                parts.add(Arrays.copyOf(buffer, read));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return parts;
    }

    public static String getFileExtensionWithoutDot(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Gives the text after the last dot, or "" when there is none: "a.tar.gz" gives "gz".
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
