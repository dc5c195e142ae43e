/*
 * Converts between bytes and lowercase hex text, and uses this to keep Java-serialised objects as
 * strings: convertObjectToString serialises and then hex-encodes, and convertStringToObject undoes
 * both steps. It also writes bytes as decimal HTML character references and hashes text with
 * SHA-512.
 */
package com.daldevex.data.utils.hex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex text of bytes and of serialised objects.
 */
public class ObjectHexUtils {

    public static String encodeBinToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // Writes the high nibble, then the low one, each as a lowercase digit. The masks keep
            // sign extension of negative bytes out: byte -1 gives "ff" and byte 10 gives "0a".
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    public static String binHexaData(byte[] data) {
        return encodeBinToHex(data);
    }

    public static byte[] decodeHexToBin(String hex) {
        // Two hex characters make one byte. A trailing odd character is ignored, because integer
        // division halves the length.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    /** The object serialised, as hex; "" when it cannot be serialised. */
    public static String convertObjectToString(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before toByteArray is called, and closing it flushes the serialised
        // bytes into the buffer.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return encodeBinToHex(bytes.toByteArray());
    }

    public static Object convertStringToObject(String hex) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(decodeHexToBin(hex)))) {
            return in.readObject();
        }
    }

    /** As convertStringToObject, with null for text that holds no object. */
    public static Object stringInObjectLoader(String hex) {
        try {
            return convertStringToObject(hex);
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encodeBinToHTMLEntities(byte[] data) {
        StringBuilder html = new StringBuilder();
        for (byte b : data) {
            // b & 0xFF maps the signed byte to 0..255, so byte -1 becomes "&#255;".
            html.append("&#").append(b & 0xFF).append(';');
        }
        return html.toString();
    }

    public static String stringHashSHA512(String text) {
        try {
            // Hashes the text's UTF-8 bytes into a 64-byte digest, which gives 128 hex characters.
            // If the algorithm is unavailable, this throws IllegalStateException.
            return encodeBinToHex(MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
