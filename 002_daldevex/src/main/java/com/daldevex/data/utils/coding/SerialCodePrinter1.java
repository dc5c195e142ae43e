/*
 * Prints one text label per code string to a print service chosen by name. printLabels finds the
 * service, then for each entry of codes stores it in codeNumber, appends this object as a page to
 * a Book and submits the job. print, the Printable callback, reads codeNumber, so that field must
 * be set before each pj.print call. main reads codes from an Excel workbook through
 * readExcelSheetList and passes them to printLabels.
 */
package com.daldevex.data.utils.coding;

import com.daldevex.data.utils.money.Money;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MultipleDocumentHandling;
import javax.print.attribute.standard.SheetCollate;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeFactory;

public class SerialCodePrinter1 implements Printable {

    /**
     * Compared case-insensitively with every installed print service name.
     */
    private String printerName;
    /**
     * Shared between printLabels, which sets it to the current code before submitting, and print,
     * which draws it.
     */
    private String codeNumber;
    private Money currency = Money.NAIRA;
    private int noOfCopies = 1;

    private boolean useLayeredStyle;

    private String barcodeFont = "Courier New";
    private String detailsFont = "Tahoma";
    private boolean qtyEqualsCopies;

    /**
     * One page is appended per entry; a null list makes the loop in printLabels throw, which is
     * caught and reported as false.
     */
    private List<String> codes;

    private int descriptionWrapDisplace = 0;
    private String activationType;

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public boolean isQtyEqualsCopies() {
        return qtyEqualsCopies;
    }

    public void setQtyEqualsCopies(boolean qtyEqualsCopies) {
        this.qtyEqualsCopies = qtyEqualsCopies;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    /**
     * Returns true only when a matching service exists and every submission completes without an
     * exception; the first exception stops the loop, so later codes are not submitted.
     */
    public final boolean printLabels(int noOfCopies) {
        this.noOfCopies = noOfCopies;
        // With factors of 1 and margins of 0 the paper is 128 by 128 points (1/72 inch each, about
        // 1.78 inches square), and the imageable area starts at its top-left corner.
        float labelWidthFloat = 1;
        float labelHeightFloat = 1;
        float labelMarginTop = 0;
        float labelMarginLeft = 0;
        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
        aset.add(SheetCollate.COLLATED);
        JobName name = new JobName("Barcode Printing : Labels", Locale.ENGLISH);
        aset.add(name);
        aset.add(MultipleDocumentHandling.SEPARATE_DOCUMENTS_COLLATED_COPIES);

        PrinterJob pj = PrinterJob.getPrinterJob();

        PrintService[] services = PrinterJob.lookupPrintServices();
        PrintService service = null;
        // There is no break, so if several services match, the last one in lookup order is used.
        for (int i = 0; i < services.length; i++) {
            PrintService printService = services[i];
            if (printService.getName().equalsIgnoreCase(printerName)) {
                service = printService;
            }

        }
        boolean allSuccess = true;
        if (service != null) {
            try {
                Book book = new Book();
                // The Book is created once before the loop, so each pass adds a page to the same
                // Book and submits that Book again.
                for (String code : codes) {
                    codeNumber = code;

                    PageFormat format = new PageFormat();
                    Paper paper = new Paper();
                    paper.setSize(128 * labelWidthFloat, 128 * labelHeightFloat);
                    paper.setImageableArea(labelMarginLeft, labelMarginTop, 128 * labelWidthFloat, 128 * labelHeightFloat);
                    format.setPaper(paper);
                    format.setOrientation(PageFormat.PORTRAIT);
                    book.append(this, format);

                    pj.setPrintService(service);
                    pj.setPageable(book);

                    pj.setCopies(noOfCopies);
                    pj.print(aset);
                }

            } catch (Exception pe) {
                allSuccess = false;
            }
        } else {
            allSuccess = false;
        }
        return allSuccess;
    }

    public int getDescriptionWrapDisplace() {
        return descriptionWrapDisplace;
    }

    public void setDescriptionWrapDisplace(int descriptionWrapDisplace) {
        this.descriptionWrapDisplace = descriptionWrapDisplace;
    }

    public String getActivationType() {
        return activationType;
    }

    public void setActivationType(String activationType) {
        this.activationType = activationType;
    }

    /**
     * Any index above 0 reports NO_SUCH_PAGE, so only the first page is drawn. The code is drawn
     * in bold 10-point detailsFont at x 45, y 40; an exception while drawing is printed and the
     * page is still reported as existing.
     */
    @Override
    public int print(Graphics graphics, PageFormat pageFormat,
            int pageIndex) throws PrinterException {
        if (pageIndex > 0) {
            return (NO_SUCH_PAGE);
        } else {
            Graphics2D g = (Graphics2D) graphics;

            boolean usingEAN = false;
            try {

                Barcode barcode = BarcodeFactory.createEAN13("123456789012");
                barcode.setBarHeight(23);
                barcode.setOpaque(false);
                barcode.setResolution(150);

                g.setFont(new Font(detailsFont, Font.BOLD, 10));
                g.drawString(codeNumber, 45, 40);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return (PAGE_EXISTS);
    }

    public boolean isUseLayeredStyle() {
        return useLayeredStyle;
    }

    public static void main(String[] args) {

        try {
            FileInputStream in = new FileInputStream(new File("licences\\STANDARD_ACTIVATION_10000_13575_Tue_ 11 Mar 2014 17_25_44.xls"));
            // readExcelSheetList returns null for a workbook with no sheets; the loop below then
            // throws and the outer catch prints the error.
            List<jxl.Sheet> sheets = readExcelSheetList(in);

            List<String> icodes = new ArrayList<>();
            String licenseType = "";
            for (jxl.Sheet sheet : sheets) {
                if (sheet == null) {
                    continue;
                }
                int startRow = 1;
                int endRow = sheet.getRows();
                // Row 0 of each sheet is skipped as a header. The contents of column index 4 lose
                // their first six characters, so a ten-character cell yields its last four. A
                // shorter cell makes substring throw, ending main in the catch.
                for (int start = startRow; start < endRow; start++) {
                    Cell cell = sheet.getCell(4, start);
                    System.out.println(cell.getContents().substring(6));
                    icodes.add(cell.getContents().substring(6));
                }

            }

            System.out.println("Codes: " + icodes);

            String name = "BIXOLON SRP-770II (Copy 3)";
            String netName = "\\\\printhost.example\\BIXOLON SRP-770II";
            String lwidth = "2.0";
            String lheight = "1.0";
            String lmarginLeft = "0.0";
            String lmarginRight = "0.0";

            SerialCodePrinter1 p = new SerialCodePrinter1();
            p.setPrinterName(netName);
            p.setCodes(icodes);
            p.setActivationType(licenseType);
            p.printLabels(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the sheets in workbook order. On an error the exception is printed and the sheets
     * gathered so far are returned, which may be an empty list.
     */
    private static List<jxl.Sheet> readExcelSheetList(FileInputStream excelStream) {
        List<Sheet> sheets = new ArrayList<>();
        jxl.Workbook wbk = null;
        try {
            wbk = jxl.Workbook.getWorkbook(excelStream);
            if (wbk.getNumberOfSheets() <= 0) {
                return null;
            }
            int nSh = wbk.getNumberOfSheets();
            for (int i = 0; i < nSh; i++) {
                jxl.Sheet sh = wbk.getSheet(i);
                sheets.add(sh);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return sheets;
    }

}
