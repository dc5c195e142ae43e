/*
 * Holds several throwaway entry points for binary and hex experiments; only main has the name the
 * JVM launches, and it prints a file's path and whole-megabyte size. The others encode sample
 * bytes as hex and Base64, split a file into 16384-byte parts and write them back as a copy,
 * Base64-encode a whole file into a text file, and split a hex colour into channels.
 */
package com.daldevex.data.utils.hex;

import com.daldevex.data.utils.CommonDataUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class ObjectFileCompressor {

    /**
     * Encodes the same three bytes with ObjectHexUtils and SimpleBase64, then decodes an unrelated
     * literal with the Apache Commons Base64 codec; new String uses the platform charset.
     */
    public static void mainf(String[] args) {
        byte[] bytes = new byte[]{50, 51, 52};
        System.out.println("Started: " + new String(bytes));
        System.out.println(ObjectHexUtils.encodeBinToHex(bytes));
        System.out.println();

        String base64Text = SimpleBase64.encode(new String(bytes));

        System.out.println(base64Text);
        byte[] decoded = Base64.decodeBase64("aaee00110011".getBytes());

        System.out.println("Final: " + new String(decoded));
    }

    public static void maing(String[] args) {
        File file = new File("BlackBerryUSBandModemDrivers_ENG.msi");
        List<byte[]> parts = CommonDataUtils.partitionBinaryFile(file, 16384);
        System.out.println(parts.size());

        try {
            FileOutputStream out = new FileOutputStream("BlackBerryUSBandModemDrivers_ENG2.msi");
            // Parts are written in list order, so the copy matches the source only if
            // partitionBinaryFile returns them in file order.
            for (byte[] bs : parts) {
                out.write(bs, 0, bs.length);
            }
            out.close();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }

    }

    public static void main(String[] args) {
        File f = new File("Oracle_Corporation_HQ.jpg");
        long sz = f.length();
        System.out.println(f.getAbsoluteFile());
        // Integer division truncates, e.g. 3,500,000 bytes gives 3MB; a missing file reports
        // length 0 and so 0MB.
        String sizeStr = sz / (1024L * 1024L) + "MB";
        System.out.println(sizeStr);
    }

    public static void mainv(String[] args) {
        try {
            File file = new File("Oracle_Corporation_HQ.jpg");
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream outb = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            int read = 0;
            int blockCounter = 0;
            // A read may return fewer than 16384 bytes, so blockCounter counts reads rather than
            // exact 16 KB blocks.
            while ((read = in.read(buf))
                    != -1) {
                outb.write(buf, 0, read);
                blockCounter++;
            }
            System.out.println(blockCounter + " blocks");

            in.close();
            outb.close();
            byte[] backingarray = outb.toByteArray();

            File file2 = new File("Oracle_Corporation_HQ_Base64.txt");
            FileOutputStream outputStream2 = new FileOutputStream(file2);
            outputStream2.write(Base64.encodeBase64(backingarray));
            outputStream2.close();
        } catch (Exception fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        }
    }

    public static void maind(String[] args) {

        String colorHex = "#FFB901";
        colorHex = colorHex.replaceFirst("#", "");
        String r = colorHex.substring(0, 2);
        String g = colorHex.substring(2, 4);
        String b = colorHex.substring(4);
        System.out.println(r + "," + g + "," + b);
        // Parsing "FF" in base 16 prints 255.
        int intValue = Integer.parseInt(r, 16);
        System.out.println(intValue);
        
    }

    public static void mainj(String[] args) {
        String party = "PDP";
        int r = 0x3f;
        int g = 0x00;
        int b = 0x00;
        // Shifting 0x3f (63) left by two prints 252.
        System.out.println(r << 2);
    }
}
