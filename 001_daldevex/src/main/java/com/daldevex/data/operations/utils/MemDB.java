/*
 * Standalone timing run against an in-memory H2 database. It fills a table with a million random
 * rows plus one known row in a single batch, then finds the known row by its barcode. It prints
 * the insert time in whole seconds, the found description and the lookup time in milliseconds.
 */
package com.daldevex.data.operations.utils;

import com.daldevex.data.utils.CommonRandomNoUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class MemDB {

    public static void main(String[] args) {
        try {
            long start = System.currentTimeMillis();
            // The "mem:items" URL keeps the database only inside this JVM, for as long as a
            // connection to it stays open.
            Connection heMemCon = DriverManager.getConnection("jdbc:h2:mem:items", "sa", "");
            Statement stat = heMemCon.createStatement();
            // BARCODE is UNIQUE, so a duplicate among the generated barcodes would make the batch
            // fail.
            stat.executeUpdate("CREATE CACHED TABLE IF NOT EXISTS SHOPITEMS(ID INT PRIMARY KEY , BARCODE VARCHAR(17) UNIQUE, DESCRIPTION VARCHAR(255));");
            PreparedStatement prep = heMemCon.prepareStatement("INSERT INTO SHOPITEMS VALUES(?,?,?)", ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            // With auto-commit off, all batched inserts form one transaction, and the later query
            // runs on this same connection, so it sees them.
            heMemCon.setAutoCommit(false);
            for (int j = 0; j < 1000000; j++) {
                // IDs run from 1 to 1,000,000, which leaves 1,000,001 free for the known row
                // below.
                long index = j + 1;
                String barcode = CommonRandomNoUtils.generateKey(16);
                String description = CommonRandomNoUtils.generateRandomAlphabet62Key(100);
                prep.setLong(1, index);
                prep.setString(2, barcode);
                prep.setString(3, description);
                prep.addBatch();
            }
            //adding search
            long index1 = 1000001;
            String barcode1 = "123213123122232";
            String description1 = "Shirts and SHoes For Men";
            prep.setLong(1, index1);
            prep.setString(2, barcode1);
            prep.setString(3, description1);
            prep.addBatch();           

            prep.executeBatch();
            long end1 = System.currentTimeMillis();
            // Integer division truncates, so 2,500 ms prints as 2.
            System.out.println((end1 - start) / 1000);
            // Because BARCODE is unique, at most one row can match, so a single next() is enough.
            PreparedStatement find = heMemCon.prepareStatement("SELECT ID,BARCODE,DESCRIPTION FROM SHOPITEMS WHERE BARCODE=?");
            find.setString(1, barcode1);
            ResultSet set = find.executeQuery();
            if (set.next()) {

                String iDesc = set.getString("DESCRIPTION");
                System.out.println(iDesc);
            }
            set.close();
            prep.close();
            long end2 = System.currentTimeMillis();
            System.out.println((end2 - end1));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
