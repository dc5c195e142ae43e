/*
 * Console experiments. One method strips a READ_CLOB_DB(n, m) call from a sample SQL INSERT.
 * Another rewrites an SQL script line by line, doing the same replacement only on INSERTs into
 * O_223. main prints string-equality results.
 */
package com.daldevex.data.utils.tests;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class TestDataUtils {
	
	
	public static void maindd(String[] args) {
		// f is never read here; only the literal below is processed.
		File f = new File("C:/Users/user/.harmony/storage/salespoint.h2.sql");
		String gg = "INSERT INTO O_182 VALUES(2176, 'All', 0, FALSE, '131813502858', 'A21031333', 'FOOT WEARS SLIPERS PATRIZIO DOLCI U016S032/020 BROWN 44 #A21031333 BARCODE: 131813502858 591871644040461', '18815', NULL, FALSE, DATE '2013-03-21', TIMESTAMP '2013-03-21 15:40:57.1', NULL, FALSE, FALSE, DATE '2093-03-21', '131813502858', 'FOOT WEARS, SLIPERS, PATRIZIO DOLCI, U016S032/020 BROWN, 44', 1, '131813502858', TIMESTAMP '2013-03-26 12:22:27.376', NULL, TIMESTAMP '2013-03-26 12:22:27.376', NULL, NULL, NULL, '', TRUE, NULL, NULL, '131813502858', 'A21031333', NULL, '', NULL, NULL, NULL, 1, NULL, NULL, NULL, NULL, FALSE, 2119, FALSE, 'A', NULL, NULL, 'shop@mail.example', FALSE, FALSE, '591871644040461', FALSE, 1, 0, NULL, NULL, NULL, READ_CLOB_DB(21740, 221), 1, 1, 1235, 293, 2170, 41, 2176, NULL, NULL, 1, 99.69199178644764, DATE '2092-12-21', NULL, DATE '2013-03-21', NULL, DATE '2013-03-21');";
		// The brackets match literal parentheses, and the pattern needs exactly one space after
		// the comma, so "READ_CLOB_DB(21740, 221)" becomes "NULL".
		String regex = "READ_CLOB_DB[(]\\d+, \\d+[)]";
		System.out.println(gg);
		System.out.println(gg.replaceFirst(regex, "NULL"));
	}
	
	
	
	public static void main(String[] args) {
		// equals compares content and == compares references. Equal literals are one interned
		// instance, while each new String is a distinct object, so the lines print true, true,
		// false, false, false, true, true, false.
		System.out.println(new String("Test").equals("Test"));
		System.out.println(new String("Test").equals(new String("Test")));
		System.out.println(new String("Test") == "Test");
		System.out.println(new String("Test") == "Test");
		System.out.println(new String("Test") == new String("Test"));
		System.out.println("Test" == "Test");
		System.out.println("Test" == "Test");
		System.out.println("Test" == new String("Test"));
	}
	public static void mainrt(String[] args) {
		// Any IOException is caught and discarded, so a failed copy ends without a message.
		try {
			String regex = "READ_CLOB_DB[(]\\d+, \\d+[)]";
			File f = new File("C:/Users/user/.harmony/storage/salespoint.h2.sql");
			File fout = new File("C:/Users/user/.harmony/storage/salespointxy2.h2.sql");
			BufferedReader red = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
			FileOutputStream out = new FileOutputStream(fout); 
			String read = "";
			int lines = 0;
			// readLine drops the line terminator, so each line is written back followed by "\n".
			// Both the reader and getBytes use the platform default charset.
			while((read = red.readLine())!=null){
				lines++;
				if (read.startsWith("INSERT INTO O_223")) {
					// Only the first match on a line is replaced; lines for other tables pass
					// through unchanged.
					String nRead = read.replaceFirst(regex, "NULL");
					System.out.println(lines+":  "+nRead);
					out.write(nRead.getBytes());
				}else{
					out.write(read.getBytes());
				}
				out.write("\n".getBytes());
			}
			out.close();
		} catch (IOException ee) {
		}
	}

}
