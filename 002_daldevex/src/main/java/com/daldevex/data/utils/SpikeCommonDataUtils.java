/*
 * Collects standalone static routines: block-count arithmetic, email-list flattening, BigDecimal
 * division, key/value string splitting, spreadsheet-style two-letter column names and recursive
 * zipping of dump files. getExcelSheetColumnNames fills a shared static list once, and
 * processMADEXSMS reads that list to recognise two-letter keys inside a packed string. zipAll
 * opens one ZipOutputStream over a fixed folder under the user's home directory and passes it to
 * zip. zip recurses through subdirectories and writes entries into that same stream, and zipAll
 * closes the stream only after the loop over top-level entries finishes.
 */
package com.daldevex.data.utils;

import com.daldevex.data.madex.MadexParserUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SpikeCommonDataUtils {
    /**
     * Cache shared by every caller of getExcelSheetColumnNames. It is filled on the first call and
     * the list itself is returned, so a caller that modifies it changes what later callers get.
     */
    private static final List<String> columnNames = new ArrayList<String>();

    /**
     * Counts how many fixed-size blocks cover a total, rounding up. 1048576 % 2024 = 144, the
     * whole part gives 1048432 / 2024 = 518, and the leftover 144 adds one more block, printing
     * 519.
     */
    public static void mainr(String[] args) {
        Calendar cc = Calendar.getInstance();
        cc.set(Calendar.YEAR, (cc.get(Calendar.YEAR) + 1));
        cc.getTime();
        String name = "fasdj lsdja.zip";
        name.lastIndexOf(".");

        long totalSize = 1048576;
        long sizeperBlock = 2024;
        long blockCount = 0;
        long divRemainder = (totalSize % sizeperBlock);
        long completeUnit = (totalSize - divRemainder);

        System.out.println(divRemainder);
        blockCount = (completeUnit / sizeperBlock);
        if (divRemainder > 0) {
            ++blockCount;
        }
        System.out.println("Total Blocks " + blockCount);
        System.out.println(completeUnit);
    }

    /**
     * Reads emails1.txt line by line and splits each line on whitespace. It strips double quotes
     * and angle brackets from every token and prints all tokens joined by ", ", with a trailing
     * separator. If any exception is thrown, nothing is printed.
     */
    public static void main3(String[] args) {
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(new FileInputStream(new File("emails1.txt"))));
            String read = "";
            StringBuilder buf = new StringBuilder();
            while ((read = rd.readLine()) != null) {
                String[] items = read.split("\\p{Space}");
                for (String string : items) {
                    String email = string.replaceAll("\"", "").replaceAll("<", "").replaceAll(">", "");
                    buf.append(email).append(", ");
                }
            }
            System.out.println(buf);
        } catch (Exception e) {

        }
    }

    public static void doNumbers() {
        // Both amounts are scaled by 100 before dividing, which leaves the quotient unchanged.
        // 140000 / 340 = 411.76…, and rounding to 0 decimals with HALF_DOWN gives 412.
        BigDecimal bigDate = (new BigDecimal("3.40").multiply(new BigDecimal(100)));
        BigDecimal bigCreditBuyRateAmount = bigDate;
        BigDecimal bigAmountToDeductAmount = (new BigDecimal("1400.00").multiply(new BigDecimal(100)));
        BigDecimal bigaverageCreditUnit = bigAmountToDeductAmount;
        bigaverageCreditUnit = bigaverageCreditUnit.divide(bigCreditBuyRateAmount, 0, RoundingMode.HALF_DOWN);
        System.out.println(bigaverageCreditUnit.longValue());

        // Calendar.MONTH is zero-based, so January prints 0.
        System.out.println(Calendar.getInstance().get(Calendar.MONTH));
    }

    public static void main(String[] args) {
        String aValue = "Jane,Doe";
        // The split is on any single whitespace or punctuation character, so the comma-separated
        // pair prints as two lines.
        String[] names = aValue.toString().split("\\p{Space}|\\p{Punct}");
        for (String string : names) {
            System.out.println(string);
        }

        String ff = "";
        List emails = CommonDataUtils.filterEmailsFromDump("jane.doe@mail.example");
        System.out.println(emails);
    }

    /**
     * Each comma-separated item is split into a key made of its first two characters and a value
     * made of the rest. An item shorter than two characters makes substring throw, and a repeated
     * key keeps its last value.
     */
    public static void mainy(String[] args) {
        String oldMad = "AA23,AB33,AD2,ADJane Doe";
        String[] parts = oldMad.split(",");
        Map madexKeys = new java.util.HashMap<>();
        for (String string : parts) {
            String madexKey = string.substring(0, 2);
            String madexValue = string.substring(2);
            madexKeys.put(madexKey, madexValue);
        }
        System.out.println(madexKeys);
        // This prints false, because matches requires the whole string to be digits.
        System.out.println("4s24242".matches("[0-9]+"));

        String madexDbExpre = "TABLE:dumpmessage;id:{#random_id};mobile:{#sender};message:{#message};message_id:{#random_id};rec_date={#date}";
        // The TABLE entry of the parsed map gives the table name. It is removed next so that only
        // column entries remain.
        Map mapp = MadexParserUtils.stringToHashTable(madexDbExpre);
        String tableName = (String) mapp.get("TABLE");
        mapp.remove("TABLE");
        // keySet is a view of the map, so both loops below walk the same keys in the same order,
        // which keeps column names aligned with the ? placeholders. HashMap order is not the order
        // in the expression.
        Set<String> columnNameKeys = mapp.keySet();
        StringBuilder bufQry = new StringBuilder();
        bufQry.append("INSERT INTO ").append(tableName).append("(");
        for (String string : columnNameKeys) {
            bufQry.append(string).append(",");
        }
        // This drops the trailing comma left by the loop. With no column keys it would remove the
        // opening parenthesis instead.
        bufQry.deleteCharAt(bufQry.length() - 1).append(") values (");
        for (String string : columnNameKeys) {
            bufQry.append("?,");
        }

        bufQry.deleteCharAt(bufQry.length() - 1).append(");");
        System.out.println(bufQry);

        int i = 1;
        for (String string : columnNameKeys) {
            System.out.println((String) mapp.get(string));
            ++i;

        }

    }

    /**
     * Builds column labels in the order AA..AZ, BA..ZZ, 676 entries in all. The outer loop's first
     * pass (f = -1) adds no prefix and yields A..Z, and those 26 entries are cleared afterwards so
     * that only two-letter names remain.
     */
    public static List<String> getExcelSheetColumnNames() {
        if (columnNames.isEmpty()) {
            for (int f = -1; f < 26; f++) {
                String findex = "" + (f > -1 ? (char) (65 + f) : "");
                for (int column = 0; column < 26; column++) {
                    // 65 + n maps 0..25 to the letters A..Z.
                    columnNames.add(findex + "" + ((char) (65 + (column % 26))));
                }
            }
            //Remove Single Letters
            columnNames.subList(0, 26).clear();
        }
        return columnNames;
    }

    public static void processMADEXSMS() {
        String oldMad = "AA234AB33AD3AE44";
        int len = oldMad.length();
        List<String> columnNames = getExcelSheetColumnNames();

        StringBuilder madexKey = new StringBuilder();
        StringBuilder madexVal = new StringBuilder();
        boolean braceOpened = false;
        boolean mappingFound = false;
        String keyTest = "";
        Map mappings = new HashMap<String, String>();
        LinkedList keySeq = new LinkedList<String>();
        // Slides a two-character window one position at a time. madexKey is reset when it matches
        // or reaches length 2, so each test sees only the current window. For the sample, the
        // windows AA, A2, 23, … find AA, AB, AD and AE.
        for (int i = 0; i < len; i++) {
            String it = "";
            // At the last position the window shrinks to the single remaining character, so
            // substring stays inside the string.
            if ((i + 2) < oldMad.length()) {
                it = oldMad.substring(i, i + 2);
            } else {
                it = oldMad.substring(i);
            }
            madexKey.append(it);
            keyTest = madexKey.toString();
            if (columnNames.contains(keyTest)) {
                System.out.println(keyTest);
                keySeq.addLast(keyTest);
                madexKey = new StringBuilder();
                mappingFound = true;
            }

            if (madexKey.length() == 2) {
                madexKey = new StringBuilder();
            }
        }
        System.out.println(keySeq);
        // A key's value is the text from the end of its first occurrence up to the first
        // occurrence of the next key, and the last key takes the rest. The sample gives {AA=234,
        // AB=33, AD=3, AE=44}. indexOf uses first occurrences, so a key that also appears earlier
        // inside a value would shift these bounds.
        for (int i = 0; i < keySeq.size(); i++) {
            String key1 = (String) keySeq.get(i);
            if ((i + 1) < keySeq.size()) {
                String key2 = (String) keySeq.get(i + 1);
                String key1Value = oldMad.substring(oldMad.indexOf(key1) + key1.length(), oldMad.indexOf(key2));
                mappings.put(key1, key1Value);
            } else {
                String key1Value = oldMad.substring(oldMad.indexOf(key1) + key1.length());
                mappings.put(key1, key1Value);
            }
        }

        System.out.println(mappings);
    }

    /**
     * Writes x into z under the entry path Dir + name, with backslashes turned into forward
     * slashes. A file is read whole, written and then deleted from disk. A directory gets its own
     * entry ending in a separator and is recursed into, keeping subdirectories and .db.txt or .sql
     * files. Exceptions are printed, and z is left open for the caller.
     */
    public static void zip(File x, String Dir, ZipOutputStream z) {
        try {
            // A missing path only prints a message. Processing continues, and opening the
            // FileInputStream below then throws into the catch.
            if (!x.exists()) {
                System.err.println("file not found");
            }
            if (!x.isDirectory()) {
                System.out.println(x.getAbsolutePath());
                //only files get added
                z.putNextEntry(new ZipEntry((Dir + x.getName()).replace('\\', '/'))); // add the file
                FileInputStream y = new FileInputStream(x);
                byte xxx[] = new byte[(int) x.length()]; // read the file
                // One read may return fewer bytes than the file length. The shortfall is only
                // reported, and the full array is still written.
                int did = y.read(xxx);
                if (did != x.length()) {
                    System.err.println("DID NOT GET WHOLE FILE " + Dir + x.getName() + " ; only " + did + " of " + x.length());
                }
                z.write(xxx, 0, xxx.length); // add the file
                z.closeEntry(); // close this entry
                y.close(); // close the input file
                x.delete(); //may want to watch for exceptions
            } else {
                String nnn = Dir + x.getName() + File.separator;
                System.out.println(new File(Dir).getName() + "/" + x.getName());
                x = null;
                z.putNextEntry(new ZipEntry(nnn.replace('\\', '/'))); // put in a directory separator to mark as folder
                z.closeEntry();
                // Children are listed and joined using the string nnn, so Dir must end with a
                // separator for the paths to join correctly.
                String[] dirlist = (new File(nnn)).list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        if (new File(dir, name).isDirectory()) {
                            return true;
                        } else {
                            return (name.endsWith(".db.txt") || name.endsWith(".sql")); // only database dumps are zipped
                        }
                    }
                });
                for (int i = 0; i < dirlist.length; i++) {
                    // Passing nnn as the new prefix makes entry paths grow by one directory level
                    // per recursion.
                    zip(new File(nnn + dirlist[i]), nnn, z);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("Error in zip-Method!!" + e);
        }
    }

    /**
     * Creates the archive at the given name and zips every subdirectory and every .db.txt or .sql
     * file in a fixed folder under user.home. Because here.getPath() is passed as the prefix,
     * entry names begin with that folder's full path.
     */
    public static void zipAll(String name) {
        try {
            File here = new File(System.getProperty("user.home") + System.getProperty("file.separator") + ".smsspike" + System.getProperty("file.separator") + "1.6" + System.getProperty("file.separator"));
            String[] dirlist = here.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if (new File(dir, name).isDirectory()) {
                        return true;
                    }
                    return (name.endsWith(".db.txt") || name.endsWith(".sql"));
                }
            });
            ZipOutputStream z = new ZipOutputStream(new FileOutputStream(name));
            for (int i = 0; i < dirlist.length; i++) {
                System.out.println(">>>>:" + dirlist[i]);
                zip(new File(here + File.separator + dirlist[i]), here.getPath() + File.separator, z);
            }
            // Closing finishes the archive. It is reached only if no exception escapes the loop
            // above.
            z.close();
        } catch (Exception e) {
            System.err.println("Error in zipAll-Method!!" + e);
        }
    }
}
