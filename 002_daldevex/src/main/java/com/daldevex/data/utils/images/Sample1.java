/*
 * Downloads whatever a web address returns and hands it back as one Base64 string. main runs this
 * once against a fixed address and prints the encoded text and its length.
 */
package com.daldevex.data.utils.images;

import java.io.BufferedInputStream;
import java.net.URL;
import java.util.Base64;

import org.apache.log4j.lf5.util.StreamUtils;

public class Sample1 {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws Exception{
         String bb = getImageAsBase64("http://cloud.example:8080/service/cloudget/5tA0K");
         System.out.println(bb);
         System.out.println(bb.length());
    }

    public static String getImageAsBase64(String weblink) throws Exception {

        URL url = new URL(weblink);
        BufferedInputStream bis = new BufferedInputStream(url.openConnection().getInputStream());
        // StreamUtils.getBytes reads the buffered stream to its end, so the whole response is held
        // in memory before encoding.
        byte[] data = StreamUtils.getBytes(bis);
        // Base64 turns every 3 bytes into 4 characters, so 3000 bytes become a 4000-character
        // string, the length main prints.
        String ss = Base64.getEncoder().encodeToString(data);
        return ss;
    }

}
