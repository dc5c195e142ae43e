/*
 * Exercises the JSON, XML, byte-stream, cipher, label-printing, image, file-splitting and HTTP
 * helpers, partly by calling them in this JVM and partly by running their main-style methods
 * through Mains.run in a temporary directory and searching the returned text. A WebStandIn server
 * built on the stubs/web directory is started once before all tests and stopped after them. Its
 * port is turned into proxy options that child runs receive, and the HTTP test also sets them as
 * system properties for this JVM. Label tests register a LabelPrinter print service and compare
 * the page images it captures. Tests that change System.out or system properties put them back in
 * finally blocks.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.daldevex.data.utils.CommonFileUtils;
import com.daldevex.data.utils.cipher.AESCryptSample;
import com.daldevex.data.utils.cipher.PKIKeys;
import com.daldevex.data.utils.coding.CodePrinter;
import com.daldevex.data.utils.coding.SerialCodePrinter1;
import com.daldevex.data.utils.web.ByteStreamTest;
import com.daldevex.data.utils.web.DataStreamBridge;
import com.daldevex.data.utils.web.StreamItem;
import com.daldevex.data.utils.web.XMLNode;
import com.daldevex.data.utils.xml.HAXMLNode;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import javax.print.PrintServiceLookup;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import stubs.LabelPrinter;
import stubs.WebStandIn;

/** JSON, XML, streams, ciphers, labels, images and HTTP fetches of 002. */
class WebAndMediaTest {

    /**
     * Shared by every test: started in start and stopped in stop, so one port serves the whole
     * class.
     */
    private static WebStandIn web;
    /**
     * JVM options that send child runs' plain HTTP through the local server; the second entry
     * carries the port.
     */
    private static List<String> proxy;

    @BeforeAll
    static void start() throws Exception {
        web = new WebStandIn(0, "stubs/web");
        // The port comes back from start and is kept only inside the proxy options, from which the
        // HTTP test reads it again.
        int port = web.start();
        proxy = List.of("-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + port);
    }

    @AfterAll
    static void stop() {
        web.stop();
    }

    @Test
    void jsonPayloadsAreBuiltAndReadBack(@TempDir Path dir) throws Exception {
        // Each call runs one named static method of JSONTest and searches its output for a fixed
        // piece of JSON: indexed key/value items, a single product, and an order whose item list
        // holds one empty object.
        String items = Mains.run(dir, List.of(), "com.daldevex.data.utils.json.JSONTest", "main");
        assertTrue(items.contains("unitsip: [{\"index\":0,\"key\":\"000\",\"value\":\"Bluetooth Adaptor\"}"), items);
        String item = Mains.run(dir, List.of(), "com.daldevex.data.utils.json.JSONTest", "maindda");
        assertTrue(item.contains("\"barcode\":\"3283230982302\"") && item.contains("\"shelfPrice\":120000"), item);
        assertTrue(Mains.run(dir, List.of(), "com.daldevex.data.utils.json.JSONTest", "maindd").contains("\"orderItems\":[{}]"));
    }

    @Test
    void streamBridgeReadsItemsBackByKey() {
        // The writer fills an in-memory buffer and the reader is built from the finished bytes, so
        // every addItem has to come before the reader is made.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataStreamBridge writer = new DataStreamBridge(out);
        writer.addItem("name", "Ada");
        // An object added without a key is read back under its class's simple name, ArrayList, as
        // a string that stringInObjectLoader turns back into the list.
        writer.addItem(new ArrayList<>(List.of("a", "b")));
        writer.addItem(new StreamItem("city", "Akure"));
        DataStreamBridge reader = new DataStreamBridge(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("Ada", reader.getItem("name"));
        assertEquals("Akure", reader.getItem("city"));
        assertEquals(List.of("a", "b"), com.daldevex.data.utils.hex.ObjectHexUtils.stringInObjectLoader(reader.getItem("ArrayList")));
        // An unknown key gives null.
        assertNull(reader.getItem("none"));
    }

    @Test
    void nodeTreesGiveXmlThatParses(@TempDir Path dir) throws Exception {
        // A real 2 × 2 PNG is written so the picture entry can be compared byte for byte after
        // decoding.
        File picture = dir.resolve("logo.png").toFile();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", picture);
        XMLNode root = new XMLNode("data");
        // The root gets a numeric attribute, then a text child, a picture child and an object
        // child, three entry elements in all.
        root.addAttribute("count", 2);
        root.newChild("entry").addAttribute("id", "1").setValue("Sam");
        root.newChild("entry").setPictureValue(picture);
        root.newChild("entry").setObjectValue("hello");
        // The output goes through the standard DOM parser, so malformed XML fails here.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(root.xmlOut().getBytes(StandardCharsets.UTF_8)));
        assertEquals("2", doc.getDocumentElement().getAttribute("count"));
        assertEquals(3, doc.getElementsByTagName("entry").getLength());
        // The second entry holds the picture: its imageType names the format and its text is
        // Base64, read with the MIME decoder because the text may be wrapped across lines.
        org.w3c.dom.Element image = (org.w3c.dom.Element) doc.getElementsByTagName("entry").item(1);
        assertEquals("png", image.getAttribute("imageType"));
        byte[] decoded = Base64.getMimeDecoder().decode(image.getTextContent().trim());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), decoded);

        // HAXMLNode is checked the same way with one text item and one picture item.
        HAXMLNode ha = new HAXMLNode("root");
        ha.newChild("item").addAttribute("code", "X1").setValue("Pen");
        ha.newChild("item").setPictureValue(picture);
        Document haDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(ha.xmlOut().getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, haDoc.getElementsByTagName("item").getLength());
        assertEquals("X1", ((org.w3c.dom.Element) haDoc.getElementsByTagName("item").item(0)).getAttribute("code"));

        // text with markup characters is escaped, and a second output is the same document
        root.newChild("entry").addAttribute("note", "say \"hi\" & go").setValue("a<b & c>d");
        ha.newChild("item").addAttribute("note", "say \"hi\" & go").setValue("a<b & c>d");
        // Each output is parsed again and its last element, the one just added, must give back the
        // exact text and attribute, which only holds if <, >, & and quotes were escaped.
        for (String[] out : new String[][] {{root.xmlOut(), "entry"}, {ha.xmlOut(), "item"}}) {
            org.w3c.dom.NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(out[0].getBytes(StandardCharsets.UTF_8))).getElementsByTagName(out[1]);
            org.w3c.dom.Element last = (org.w3c.dom.Element) nodes.item(nodes.getLength() - 1);
            assertEquals("a<b & c>d", last.getTextContent().trim());
            assertEquals("say \"hi\" & go", last.getAttribute("note"));
        }
        // Calling xmlOut twice gives the same text, so writing out does not change the tree.
        assertEquals(root.xmlOut(), root.xmlOut());
        assertEquals(ha.xmlOut(), ha.xmlOut());
    }

    @Test
    void moduleMappingIsRead(@TempDir Path dir) throws Exception {
        // The main prints one line per module with its title and two locations, and both sample
        // modules sit under root.
        String out = Mains.run(dir, List.of(), "com.daldevex.data.utils.tests.SampleParseXML", "main");
        assertTrue(out.contains("Title: Sales, GLoc: sales, PLoc: root"), out);
        assertTrue(out.contains("Title: Stock, GLoc: stock, PLoc: root"), out);
    }

    @Test
    void keysCiphersAndSignatures(@TempDir Path dir) throws Exception {
        // A fresh key pair is made and a second object is built from its keys; isPair confirms the
        // private and public halves belong together.
        PKIKeys made = new PKIKeys();
        PKIKeys loaded = new PKIKeys(made.getPrivateKey(), made.getPublicKey());
        assertTrue(loaded.isPair());
        // Text encrypted with one object's public key is decrypted with the other object's private
        // key.
        assertEquals("claim-42", loaded.decryptWithPriKey(made.encryptWithPubKey("claim-42")));
        String signature = loaded.signNoteWithPrivate("note");
        // the verifier takes the signed text as hex
        assertTrue(made.verifyData(signature, com.daldevex.data.utils.hex.ObjectHexUtils.binHexaData("note".getBytes())));
        // A different text fails against the same signature.
        assertFalse(made.verifyData(signature, com.daldevex.data.utils.hex.ObjectHexUtils.binHexaData("other note".getBytes())));
        // A private key from another fresh pair does not match the first public key.
        assertFalse(new PKIKeys(new PKIKeys().getPrivateKey(), made.getPublicKey()).isPair());

        AESCryptSample aes = new AESCryptSample();
        // The key spec is rebuilt from the key string, and text encrypted with it must decrypt
        // back to 5000.
        javax.crypto.spec.SecretKeySpec key = aes.generateKeySpec(aes.getKeyString());
        assertEquals("5000", aes.decrypt(key, aes.encrypt(key, "5000")));

        // The child run is given exports of the internal sun.security.rsa and sun.security.util
        // packages.
        String card = Mains.run(dir, List.of("--add-exports", "java.base/sun.security.rsa=ALL-UNNAMED", "--add-exports", "java.base/sun.security.util=ALL-UNNAMED"),
                "com.daldevex.data.utils.cipher.SmartCard", "main");
        assertTrue(card.contains("plain : 1234567"), card);
        // the fixed key pair decrypts what it encrypts
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // System.out is swapped for a buffer while mained runs in this JVM and put back in
        // finally, so later tests print normally.
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            com.daldevex.data.utils.cipher.SmartCard.mained(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The expected line is built from the same two bytes through the platform charset, which
        // printed.toString also uses, so both sides decode alike.
        String plain = new String(("plain : " + new String(new byte[] {(byte) 0xbe, (byte) 0xef})).getBytes());
        assertTrue(printed.toString().contains(plain + System.lineSeparator()), printed.toString());
        // random parts of at most 200000 taken from 2050499 until it is used up
        String[] span = Mains.run(dir, List.of(), "com.daldevex.data.utils.cipher.Span", "main").trim().split("\\R");
        // The first line is the total with its decimals, the lines between are parts, and the last
        // is the remainder.
        assertEquals("2050499.02", span[0]);
        long left = 2050499;
        // Each part is at most 200000 and is drawn only while something is left, so 2050499 needs
        // at least eleven parts.
        for (int i = 1; i < span.length - 1; i++) {
            long part = Long.parseLong(span[i]);
            assertTrue(part <= 200000 && left > 0, span[i]);
            left -= part;
        }
        assertEquals("Remain: " + left, span[span.length - 1]);
        // The last part may overshoot, but by less than a full part, so the remainder ends in
        // (-200000, 0].
        assertTrue(left <= 0 && left > -200000);
        // The PKIKeys main must end its output with true.
        assertTrue(Mains.run(dir, List.of(), "com.daldevex.data.utils.cipher.PKIKeys", "main").trim().endsWith("true"));
    }

    /**
     * Writes a jxl workbook with one sheet named Codes: a Code header at row 0 of the given
     * column, one code per row below it and 25000 in column 3 of each code row; write is called
     * before close so the cells reach the file.
     */
    private static void codesSheet(File file, int column, String... codes) throws Exception {
        WritableWorkbook book = Workbook.createWorkbook(file);
        WritableSheet sheet = book.createSheet("Codes", 0);
        sheet.addCell(new Label(column, 0, "Code"));
        for (int i = 0; i < codes.length; i++) {
            sheet.addCell(new Label(column, i + 1, codes[i]));
            sheet.addCell(new Label(3, i + 1, "25000"));
        }
        book.write();
        book.close();
    }

    /**
     * One print service shared by every label test; its captured pages are cleared at the start of
     * each labels call.
     */
    private static final LabelPrinter LABELS = new LabelPrinter("Label printer");

    /** The pages the stand-in printer gets when print is asked for the codes, one job a code. */
    private static List<int[]> labels(Function<List<String>, Boolean> print, String... codes) {
        // Clearing first means the pages read below come only from this print call.
        LABELS.getPages().clear();
        assertTrue(print.apply(List.of(codes)));
        List<int[]> pages = new ArrayList<>();
        for (BufferedImage page : LABELS.getPages()) {
            // Each page is taken as its full array of ARGB pixels so two pages can be compared
            // exactly.
            pages.add(page.getRGB(0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth()));
        }
        return pages;
    }

    /** Each code gets its own page, the page that code gets printed alone, and codes differ. */
    private static void oneLabelEachCode(Function<List<String>, Boolean> print) {
        // Two codes printed together must give two pages, each equal pixel for pixel to printing
        // that code alone, and the two pages must differ.
        List<int[]> both = labels(print, "AAAA-1111", "BBBB-2222");
        assertEquals(2, both.size());
        assertArrayEquals(labels(print, "AAAA-1111").get(0), both.get(0));
        assertArrayEquals(labels(print, "BBBB-2222").get(0), both.get(1));
        assertFalse(java.util.Arrays.equals(both.get(0), both.get(1)));
    }

    @Test
    void activationCodeLabels(@TempDir Path dir) throws Exception {
        // The codes for CodePrinter's main sit in column 1, and its output must list both.
        codesSheet(dir.resolve("licences\\STANDARD_ACTIVATION_25000_13575_Tue_ 11 Mar 2014 17_29_16.xls").toFile(), 1, "AAAA-1111", "BBBB-2222");
        String out = Mains.run(dir, List.of(), "com.daldevex.data.utils.coding.CodePrinter", "main");
        assertTrue(out.contains("Codes: [AAAA-1111, BBBB-2222]"), out);
        // SerialCodePrinter1 reads column 4, and its output shows 000123 with the SERIAL part
        // gone.
        codesSheet(dir.resolve("licences\\STANDARD_ACTIVATION_10000_13575_Tue_ 11 Mar 2014 17_25_44.xls").toFile(), 4, "SERIAL000123");
        assertTrue(Mains.run(dir, List.of(), "com.daldevex.data.utils.coding.SerialCodePrinter1", "main").contains("Codes: [000123]"));

        // The service is registered before any printing so the printers can find it by name.
        PrintServiceLookup.registerService(LABELS);
        CodePrinter printer = new CodePrinter();
        printer.setActivationType("CLASSIC License");
        printer.setPrinterName("no such printer");
        printer.setCodes(List.of("AAAA-1111"));
        // A printer name with no matching service makes printLabels return false.
        assertFalse(printer.printLabels(1));
        printer.setPrinterName("Label printer");
        oneLabelEachCode(codes -> {
            printer.setCodes(codes);
            return printer.printLabels(1);
        });
        SerialCodePrinter1 serial = new SerialCodePrinter1();
        // The name differs in case from the service's, and SerialCodePrinter1 still prints to it.
        serial.setPrinterName("label PRINTER");
        oneLabelEachCode(codes -> {
            serial.setCodes(codes);
            return serial.printLabels(1);
        });
    }

    @Test
    void imageIsCutIntoCellsAndRedrawn(@TempDir Path dir) throws Exception {
        // The test is skipped unless Xvfb is installed, since the run opens a window and needs a
        // display.
        assumeTrue(new File("/usr/bin/Xvfb").exists(), "Xvfb gives the window a display");
        // Display :97, 800 × 600 at 24 bits, is started and given 1.5 seconds to come up before
        // the child uses it.
        Process xvfb = new ProcessBuilder("/usr/bin/Xvfb", ":97", "-screen", "0", "800x600x24").start();
        try {
            Thread.sleep(1500);
            BufferedImage picture = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = picture.createGraphics();
            // Ten vertical stripes 64 pixels wide, each a different colour, so moving cells
            // changes the picture.
            for (int i = 0; i < 10; i++) {
                g.setColor(new Color(25 * i, 255 - 25 * i, 100));
                g.fillRect(64 * i, 0, 64, 480);
            }
            ImageIO.write(picture, "jpg", dir.resolve("magic.jpg").toFile());
            // The child gets DISPLAY=:97 so its window opens on the virtual screen.
            String out = Mains.run(dir, Map.of("DISPLAY", ":97"), List.of(), "com.daldevex.ScrambleRun", "main");
            // The run must report 250000 restored with a nonzero moved count, and leave the files
            // File0 to File9.
            assertTrue(out.contains("restored 250000 moved"), out);
            assertFalse(out.contains("moved 0"), out);
            for (int i = 0; i < 10; i++) {
                assertTrue(Files.exists(dir.resolve("File" + i)));
            }
        } finally {
            // The display process is ended even when an assertion fails.
            xvfb.destroy();
        }
    }

    @Test
    void fileChunksRejoin(@TempDir Path dir) throws Exception {
        // A seeded Random gives the same 50000 bytes every run.
        byte[] bytes = new byte[50000];
        new java.util.Random(7).nextBytes(bytes);
        Files.write(dir.resolve("BlackBerryUSBandModemDrivers_ENG.msi"), bytes);
        // maing's output must start with 4, and the rejoined copy, named with a 2 before the
        // extension, must equal the input.
        assertTrue(Mains.run(dir, List.of(), "com.daldevex.data.utils.hex.ObjectFileCompressor", "maing").trim().startsWith("4"));
        assertArrayEquals(bytes, Files.readAllBytes(dir.resolve("BlackBerryUSBandModemDrivers_ENG2.msi")));
    }

    @Test
    void fetchesOverHttpFromTheStandIn(@TempDir Path dir) throws Exception {
        // The port is read back from the second proxy option by stripping every non-digit, so
        // -Dhttp.proxyPort=8080 gives 8080.
        int port = Integer.parseInt(proxy.get(1).replaceAll("\\D", ""));
        // These properties route this JVM's plain HTTP through the local server and are cleared in
        // finally so later code connects directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            assertTrue(CommonFileUtils.readURLPath("http://rate-exchange.appspot.com/currency?from=USD&to=NGN").contains("\"rate\":1505.5"));
            // A path the server has nothing for gives an empty string.
            assertEquals("", CommonFileUtils.readURLPath("http://rate-exchange.appspot.com/nothing"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // The upload endpoint, reached directly on the port, answers with the posted bytes as
        // text.
        assertEquals("stock sheet", ByteStreamTest.postBinaryData("http://127.0.0.1:" + port + "/service/binUpload", "stock sheet".getBytes()));
        // Child runs get the same routing through the proxy options.
        assertTrue(Mains.run(dir, proxy, "com.daldevex.data.utils.json.JSONTest", "mainv").contains("1505.5"));
        // The image sample's output must hold the Base64 of the file the server keeps for that
        // path.
        assertTrue(Mains.run(dir, proxy, "com.daldevex.data.utils.images.Sample1", "main").contains(Base64.getEncoder().encodeToString(
                Files.readAllBytes(Path.of("stubs/web/cloud.example/service/cloudget/5tA0K")))));
    }

    @Test
    void invoiceDumpReportAndProcessMains(@TempDir Path dir) throws Exception {
        // The invoice dump prints JSON holding the twelve-digit number.
        assertTrue(Mains.run(dir, List.of(), "com.daldevex.data.utils.pdf.PDFJsonUtil", "main").contains("\"number\":\"000000001111\""));
        // On a Unix file system the drive-style path is relative, so it resolves inside the
        // temporary directory and the script is written there.
        Path storage = dir.resolve("C:/Users/user/.harmony/storage");
        Files.createDirectories(storage);
        // In the copy only the READ_CLOB_DB call in the O_223 insert becomes NULL; the O_9 line
        // stays as it was.
        Files.writeString(storage.resolve("salespoint.h2.sql"), "CREATE TABLE O_223(ID INT, DATA CLOB);\nINSERT INTO O_223 VALUES(1, READ_CLOB_DB(12, 345));\nINSERT INTO O_9 VALUES(READ_CLOB_DB(1, 2));\n");
        Mains.run(dir, List.of(), "com.daldevex.data.utils.tests.TestDataUtils", "mainrt");
        assertEquals("CREATE TABLE O_223(ID INT, DATA CLOB);\nINSERT INTO O_223 VALUES(1, NULL);\nINSERT INTO O_9 VALUES(READ_CLOB_DB(1, 2));\n",
                Files.readString(storage.resolve("salespointxy2.h2.sql")));
        String report = Mains.run(dir, List.of(), "com.daldevex.data.utils.gsm.SMSReportUtil", "main");
        // Failures and successes are reported as lines of comma-terminated entries.
        assertTrue(report.contains("Failed: -3,\n"), report);
        assertTrue(report.contains("Success: 042102115410484728,042102115410485429,042102115410485930,042102115410486231,042102115410487733,\n"), report);
        // The int maximum 2147483647 must appear with thousands grouping.
        assertTrue(Mains.run(dir, List.of(), "com.daldevex.data.utils.CommonProcessUtils", "main").contains("2,147,483,647"));
    }
}
