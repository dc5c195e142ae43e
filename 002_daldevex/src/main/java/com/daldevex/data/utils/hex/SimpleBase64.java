/*
 * Encodes and decodes strings with the standard Base64 alphabet, treating each char as one byte.
 * The int overloads map between 6-bit values and alphabet characters, and the String overloads
 * pack three chars into four symbols with '=' padding or unpack four symbols into up to three
 * chars. Null or empty input yields an empty string.
 */
package com.daldevex.data.utils.hex;

public class SimpleBase64 {

    private static final char PAD = '=';

    public static String decode(String value) {
        if (value != null && value.length() > 0) {
            int len = value.length();
            int padding = 0;

            // count trailing padding characters
            for (int i = len - 1; value.charAt(i) == PAD; i--) {
                padding++;
            }
            // Output length is len*6/8 minus padding, e.g. 8 symbols ending in one '=' give 5
            // chars; this capacity also stops the inner loop, and it stays fixed because appends
            // never exceed it.
            StringBuffer buff = new StringBuffer((len * 6 >> 3) - padding);

            int index = 0;
            // Reads four symbols per pass, so input length must be a multiple of four.
            for (int i = 0; i < len; i += 4) {
                int chunk = (decode(value.charAt(i)) << 18)
                        + (decode(value.charAt(i + 1)) << 12)
                        + (decode(value.charAt(i + 2)) << 6)
                        + decode(value.charAt(i + 3));
                for (int j = 0; j < 3 && index + j < buff.capacity(); j++) {
                    buff.append((char) ((chunk >> ((2 - j) * 8)) & 0xff));
                }
                index += 3;
            }
            return buff.toString();
        }
        return "";
    }

    /**
     * Anything outside A–Z, a–z, 0–9 and '+' maps to 63, which covers '/' and also '='; the bits
     * from '=' land only in bytes the capacity check discards.
     */
    public static int decode(int i) {
        if (i >= 'A' && i <= 'Z') {
            return i - 65;
        }
        if (i >= 'a' && i <= 'z') {
            return 26 + i - 97;
        }
        if (i >= '0' && i <= '9') {
            return 52 + i - 48;
        }
        if (i == '+') {
            return 62;
        }
        return 63;
    }

    public static int encode(int i) {
        i &= 63;
        if (i < 26) {
            return i + 65;
        }
        if (i < 52) {
            return i + 97 - 26;
        }
        if (i < 62) {
            return i + 48 - 52;
        }
        if (i == 62) {
            return '+';
        }
        return 47;
    }

    public static String encode(String value) {
        if (value != null && value.length() > 0) {
            int len = value.length();
            // By operator precedence this is (len/3+1)*4, e.g. 3 chars reserve 8.
            StringBuffer buff = new StringBuffer(len / 3 + 1 << 2);

            for (int i = 0; i < len; i++) {
                int c = value.charAt(i) >> 2;
                buff.append((char) encode(c));
                c = value.charAt(i) << 4;
                // i is advanced inside the body to consume up to three chars per pass; a one-char
                // tail gets two '=' and a two-char tail one.
                if (++i < len) {
                    c |= value.charAt(i) >> 4;
                }
                buff.append((char) encode(c));
                if (i < len) {
                    c = value.charAt(i) << 2;
                    if (++i < len) {
                        c |= value.charAt(i) >> 6;
                    }
                    buff.append((char) encode(c));
                } else {
                    i++;
                    buff.append(PAD);
                }
                if (i < len) {
                    c = value.charAt(i);
                    buff.append((char) encode(c));
                } else {
                    buff.append(PAD);
                }
            }
            return buff.toString();
        }
        return "";
    }
}
