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

/**
 * Prints codes as labels; print() draws whatever codeNumber holds when it is called.
 */
public class CodePrinter implements Printable
{ 

	private String printerName;
	private String codeNumber;
	private Money currency = Money.NAIRA;
	private int noOfCopies = 1;
	private boolean useLayeredStyle;
	private String barcodeFont = "Courier New";
	private String detailsFont = "Tahoma";
	private boolean qtyEqualsCopies = false;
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
	 * Prints one label per code on the printer named by printerName.
	 * 
	 * @param noOfCopies
	 * @return false if the printer was not found or printing failed
	 */
	public final boolean printLabels(int noOfCopies)
	{ 
		this.noOfCopies = noOfCopies;
		float labelWidthFloat = 1.50f;
		float labelHeightFloat = 2.00f;
		
		float labelMarginTop = 0.0f;
		float labelMarginLeft = 0.0f;

		//requesting collation
		PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
		aset.add(SheetCollate.COLLATED);

		//naming the job
		JobName name = new JobName("Barcode Printing : Labels", Locale.ENGLISH);
		aset.add(name);

		//separate documents
		aset.add(MultipleDocumentHandling.SEPARATE_DOCUMENTS_COLLATED_COPIES);

		PrinterJob pj = PrinterJob.getPrinterJob();
		PrintService[] services = PrinterJob.lookupPrintServices();
		PrintService s = null;

		for (int i = 0; i < services.length; ++i)
		{
			PrintService service = services[i];
			// The match ignores case, and the last matching service wins; a null printerName
			// matches nothing, so the method returns false.
			if (service.getName().equalsIgnoreCase(this.printerName))
				s = service;
		}
		boolean allSuccess = true;

		if (s != null)
		{
			try
			{

				Book book = new Book();
				// A null list throws inside the try and returns false; an empty list prints
				// nothing and returns true.
				for(String string : codes){
					this.codeNumber = string;
					PageFormat labelPageFormat = new PageFormat();

					//Create a disposable Paper instance and set it up with our label size and margins:
					Paper labelPaper = new Paper();
					// Paper units are 1/72 inch, so this gives 192 by 256 units.
					labelPaper.setSize(128f*labelWidthFloat,128f*labelHeightFloat);
					labelPaper.setImageableArea(labelMarginLeft, labelMarginTop,(128f*labelWidthFloat),(128f*labelHeightFloat)); 
					//Assign the Paper to our PageFormat:
					labelPageFormat.setPaper(labelPaper);

					//Set the page orientation
					labelPageFormat.setOrientation(PageFormat.PORTRAIT);

					//add the page to the book
					book.append(this, labelPageFormat);

					pj.setPrintService(s);
					pj.setPageable(book);
					pj.setCopies(noOfCopies);

					//include printing collation
					pj.print(aset);

				}

			} catch (Exception pe) {
				// A failure stops the remaining codes, but labels printed before it are not
				// withdrawn.
				allSuccess = false;
			}
		}
		else {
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


	@Override
	public int print(Graphics grafix, PageFormat format,
			int pageIndex) throws PrinterException {

		if (pageIndex > 0) { /* We have only one page, and 'page' is zero-based */
			return NO_SUCH_PAGE;
		}

		//create a 2D graphics context
		Graphics2D g2d = (Graphics2D) grafix;
		// Translating before scaling keeps this offset unscaled, so text drawn at (12, 50) lands
		// at (12.6, 47).
		g2d.translate(3, 7);

		g2d.scale(0.8, 0.8);

		boolean usingEAN = false;

		// A null activationType makes drawString throw and skips the code line, yet the page is
		// still reported as existing.
		try {
			g2d.setFont(new Font(this.detailsFont,Font.BOLD, 17));
			g2d.drawString(this.activationType, 12, 50);
			g2d.setFont(new Font(this.detailsFont,Font.BOLD, 23));
			g2d.drawString(this.codeNumber, 12, 80);
		}
		catch (Exception e) {
		}

		/* tell the caller that this page is part of the printed document */
		return PAGE_EXISTS;
	}



	public boolean isUseLayeredStyle() {
		return useLayeredStyle;
	}


	public static void main(String[] args) {
		try {

			String pathName = "licences\\STANDARD_ACTIVATION_25000_13575_Tue_ 11 Mar 2014 17_29_16.xls";
			FileInputStream in = new FileInputStream(new File(pathName));
			List<Sheet> _sheet = readExcelSheetList(in);
			List<String> icodes = new ArrayList<String>();
			// The value from the last row whose column 3 matches wins; it stays "" if no row
			// matches.
			String licenseType = "";
			
			for (Sheet sheet : _sheet) {
				// Read the data from the sheet
				if(sheet != null){
					int startRow, endRow;
					startRow = 1;
					endRow = sheet.getRows();
					// Row 0 is skipped as a header; getCell takes the column first, so codes come
					// from column 1 and amounts from column 3.
					for (int start = startRow; start < endRow; start++) {
						// Read one entire row of data
						Cell cell0 = sheet.getCell(1, start);
						System.out.println(cell0.getContents());
						icodes.add(cell0.getContents());
						Cell cell2 = sheet.getCell(3, start);
						System.out.println(cell2.getContents());
						if(cell2.getContents().equalsIgnoreCase("25000")){
							licenseType = "CLASSIC License";
						}
						if(cell2.getContents().equalsIgnoreCase("10000")){
							licenseType = "BASIC License";
						}
						if(cell2.getContents().equalsIgnoreCase("5000")){
							licenseType = "NETWORK POINT USER License";
						}
					}
				}
			}
			
			System.out.println("Codes: " + icodes);
			String name = "BIXOLON SRP-770II (Copy 3)";
			String netName = "\\\\printhost.example\\BIXOLON SRP-770II";
			String lwidth = "2.0";
			String lheight = "1.0";
			String lmarginLeft = "0.0";
			String lmarginRight = "0.0";
			

			CodePrinter p = new CodePrinter();
			p.setQtyEqualsCopies(true);
			p.setPrinterName(netName);

			p.setCodes(icodes);
			p.setActivationType(licenseType);
			p.printLabels(1);

		} catch (Exception fileNotFoundException) {
			fileNotFoundException.printStackTrace();
		}
	}



	/**
	 * Reading all sheets of an excel workbook and storing them in an array list
	 * 
	 * @param excelStream
	 * @return the sheets, or null if the workbook has none
	 */
	private static List<Sheet> readExcelSheetList(FileInputStream excelStream) {
		List<Sheet> sheets = new ArrayList<Sheet>();
		Workbook wbk = null;
		try {
			// Read all the sheets
			wbk = Workbook.getWorkbook(excelStream);
			// Zero sheets returns null, but an exception returns the list as filled so far,
			// possibly empty.
			if (wbk.getNumberOfSheets() <= 0)
				return null;
			int nSh = wbk.getNumberOfSheets();
			for (int i = 0; i < nSh; i++) {
				Sheet sh = wbk.getSheet(i);
				sheets.add(sh);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sheets;
	}

}
