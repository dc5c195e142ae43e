/*
 * Reads a spreadsheet file into memory, posts its raw bytes to a local upload URL and returns the
 * server's first response line.
 */
package com.daldevex.data.utils.web;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.FileUtils;

public class ByteStreamTest {

    public static void main(String[] args) {
	try {
	    File f = new File("new_stock1.xls");
	    byte[] data = FileUtils.readFileToByteArray(f);
	    System.out.println(data.length);
	    postBinaryData("http://localhost:8080/service/binUpload", data);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    /**
     * Copies the array to the connection in 4096-byte chunks and logs a running total. For
     * example, 10000 bytes go as 4096, 4096 and 1808, printing 4096, 8192 and 10000 of 10000.
     */
    public static String postBinaryData(String appUrl, byte[] soundBytes) throws Exception {
	URL url = new URL(appUrl);
	URLConnection conn = url.openConnection();
	conn.setDoOutput(true);
	conn.setDoInput(true);
	InputStream input = new ByteArrayInputStream(soundBytes);
	OutputStream outData = conn.getOutputStream();
	long totalLenght = soundBytes.length;
	long totalLengthSent = 0;
	int bufRead = 0;
	byte[] wbuffer = new byte[4096];
	while((bufRead=input.read(wbuffer))!=-1){
	    outData.write(wbuffer, 0, bufRead);
	    totalLengthSent+=bufRead;
	    System.out.println("Byte: "+totalLengthSent+" of "+totalLenght+" sent");
	}
	// Asking for the input stream completes the request and waits for the reply. Only its first
	// line is returned, or null if the body is empty.
	BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	String response = rd.readLine();
	rd.close();
	outData.close();
	return response;
    }
}
