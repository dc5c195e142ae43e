/*
 * JUnit tests that drive the bank utilities end to end. They parse SMS bank alerts with per-bank
 * parsers, read exchange rates through a local web server used as an HTTP proxy, and run two
 * command-line tools in child runs through Mains.run, checking the text they print or the
 * spreadsheet they write. One WebStandIn server is shared by all the tests; it starts once before
 * them and stops after them.
 */
package com.daldevex;

import static org.junit.jupiter.api.Assertions.*;

import com.daldevex.data.utils.bankutils.BankAlert;
import com.daldevex.data.utils.bankutils.BankAlertParser;
import com.daldevex.data.utils.bankutils.DefaultBankAlertParserFactory;
import com.daldevex.data.utils.bankutils.ExchangeRatesService;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.WebStandIn;

/** Bank alerts, exchange rates from the stand-in pages, and the Excel bank tool. */
class BankTest {

    private static WebStandIn web;
    private static int port;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the server pick a free port. start returns that port, which the rate test
        // needs for its proxy settings.
        web = new WebStandIn(0, "stubs/web");
        port = web.start();
    }

    @AfterAll
    static void stop() {
        web.stop();
    }

    @Test
    void bankAlertsAreParsedByTheirBanksParser() {
        DefaultBankAlertParserFactory factory = new DefaultBankAlertParserFactory();
        BankAlertParser gtb = factory.loadParser("GTBANK-NIGERIA");
        // The test expects the CR suffix to read as CREDIT, the comma-grouped amount as 12750.5,
        // and the description, lowercased, as the remarks.
        String sms = "Acct: 0123456789\nAmt: NGN12,750.50 CR\nDesc: TRANSFER FROM ADA\nAvail Bal: NGN20,000.00";
        assertTrue(gtb.isCompliant(sms));
        BankAlert alert = gtb.processMessage(sms);
        assertEquals(BankAlert.AlertType.CREDIT, alert.getType());
        assertEquals("NGN", alert.getCurrency());
        assertEquals(12750.5, alert.getAmount());
        assertEquals("0123456789", alert.getAccountNo());
        assertEquals("transfer from ada", alert.getRemarks());

        BankAlertParser eco = factory.loadParser("ECOBANK-NIGERIA");
        // the parser's own sample layout: two spaces after each remark word
        String ecoSms = "NGN2,500.00 credited to a/c no 336****192 INTEREST  PAID  on 05-Jun-13. Your Available Balance is NGN5,952.69";
        assertTrue(eco.isCompliant(ecoSms));
        BankAlert credit = eco.processMessage(ecoSms);
        assertEquals(BankAlert.AlertType.CREDIT, credit.getType());
        assertEquals(2500.0, credit.getAmount());
        assertEquals("336****192", credit.getAccountNo());
        assertEquals("INTEREST PAID", credit.getRemarks());

        // Text in neither layout must fail both compliance checks, and an unknown bank name must
        // give no parser.
        assertFalse(gtb.isCompliant("Your OTP is 1234"));
        assertFalse(eco.isCompliant("Your OTP is 1234"));
        assertNull(factory.loadParser("NO-SUCH-BANK"));
    }

    @Test
    void exchangeRatesFromEachEngine() throws Exception {
        // Setting the JVM-wide proxy makes the rate engines' HTTP fetches reach the local server.
        // The finally block clears it, so other tests in this JVM are not affected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            String aboki = new ExchangeRatesService(new ExchangeRatesService.AbokiLagosNGParseEngine()).process(5000).toString();
            assertTrue(aboki.contains("currency=USD, buyRate=1500.0, sellRate=1510.0"), aboki);
            assertTrue(aboki.contains("currency=EUR, buyRate=1600.0, sellRate=1612.0"), aboki);
            // The service built with no engine must still return GBP rates from the pages the
            // server holds.
            String everdon = new ExchangeRatesService().process(5000).toString();
            assertTrue(everdon.contains("currency=GBP, buyRate=1890.0, sellRate=1908.0"), everdon);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // main runs in a separate process, so the proxy is passed as -D options rather than
        // through the properties cleared above. Its expected GBP figures differ from those of the
        // in-process run.
        String out = Mains.run(Path.of("."), List.of("-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + port),
                "com.daldevex.data.utils.bankutils.ExchangeRatesService", "main");
        assertTrue(out.contains("currency=GBP, buyRate=1900.0, sellRate=1915.0"), out);
    }

    /**
     * Writes a one-sheet .xls with a seven-column heading row. Each data row fills only Date,
     * Debit, Credit and Remarks (columns 0, 3, 4 and 6) and leaves the other cells empty.
     */
    private static void statement(File file, String[][] rows) throws Exception {
        WritableWorkbook book = Workbook.createWorkbook(file);
        WritableSheet sheet = book.createSheet("Statement", 0);
        String[] heading = {"Date", "Ref", "Value date", "Debit", "Credit", "Balance", "Remarks"};
        for (int c = 0; c < heading.length; c++) {
            sheet.addCell(new Label(c, 0, heading[c]));
        }
        for (int r = 0; r < rows.length; r++) {
            int[] cols = {0, 3, 4, 6};
            for (int i = 0; i < cols.length; i++) {
                sheet.addCell(new Label(cols[i], r + 1, rows[r][i]));
            }
        }
        book.write();
        book.close();
    }

    @Test
    void statementsBecomeAMonthlySummary(@TempDir Path dir) throws Exception {
        // Two files from the same year; the tool runs in dir and writes its summary there, one
        // column per month. The ACCOUNT MAINTENANCE rows must land in the BANK CHARGES row:
        // March's 2,500 + 1,500 sum to 4000, and April stays at 3000, so the row without a valid
        // date must not count.
        statement(dir.resolve("gtbank_2014_1.xls").toFile(), new String[][] {
            {"03/03/2014", "2,500.00", "0", "ACCOUNT MAINTENANCE"},
            {"20/03/2014", "1,500.00", "0", "ACCOUNT MAINTENANCE"}});
        statement(dir.resolve("gtbank_2014_2.xls").toFile(), new String[][] {
            {"02/04/2014", "3,000.00", "0", "ACCOUNT MAINTENANCE"},
            {"not a date", "1", "0", "ignored"}});
        Mains.run(dir, List.of(), "com.daldevex.data.utils.excel.ExcelBankTool", "main");
        Workbook summary = Workbook.getWorkbook(dir.resolve("bank_cleaned_2014_joinedtest.xls").toFile());
        Sheet sheet = summary.getSheet(0);
        Cell charges = sheet.findCell("BANK CHARGES");
        assertNotNull(charges);
        assertEquals("Mar 2014", sheet.getCell(1, 0).getContents());
        assertEquals("Apr 2014", sheet.getCell(2, 0).getContents());
        // Month columns start at 1, after the label column, and the value is read from the row
        // where the BANK CHARGES label was found.
        assertEquals(4000.0, ((jxl.NumberCell) sheet.getCell(1, charges.getRow())).getValue(), 0.001);
        assertEquals(3000.0, ((jxl.NumberCell) sheet.getCell(2, charges.getRow())).getValue(), 0.001);
        summary.close();
    }

    @Test
    void trainingLinesBecomeClassifierLines(@TempDir Path dir) throws Exception {
        // Mixing \r\n and \n endings checks that both split lines. Each name,label line must come
        // out as a lowercased key and an uppercased label.
        Files.writeString(dir.resolve("Training_data_tbc"), "Diesel Supply,fuel expense\r\nMTN Airtime,phone\n");
        String out = Mains.run(dir, List.of(), "com.daldevex.data.utils.excel.BankToolModelLoader", "maind");
        assertTrue(out.contains("DEBIT_ACCOUNT_TOKEN_MAP.put(\"diesel supply\",\"FUEL EXPENSE\");"), out);
        assertTrue(out.contains("DEBIT_ACCOUNT_TOKEN_MAP.put(\"mtn airtime\",\"PHONE\");"), out);
    }
}
