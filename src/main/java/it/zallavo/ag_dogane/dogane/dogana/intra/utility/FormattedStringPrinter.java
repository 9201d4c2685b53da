/*
 * Builds a print job whose pageable is a single Book section covering getTotalePagine pages of the
 * given printable, laid out on a 595 by 842 paper. It prints only if the user confirms the print
 * dialog, and print failures are just logged.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

public class FormattedStringPrinter {

	public FormattedStringPrinter(PrintableFormattedString printableFormattedString) {
		PrinterJob printJob = PrinterJob.getPrinterJob();
		Paper paper = new Paper();
		paper.setSize(595,842);
		PageFormat pageFormat = new PageFormat();
		pageFormat.setPaper(paper);
		Book book = new Book();
		book.append(printableFormattedString, pageFormat, printableFormattedString.getTotalePagine());
		printJob.setPageable(book);
		if (printJob.printDialog()) {
			try {
				printJob.print();
			} catch (Exception printerException) {
				printerException.printStackTrace();
			}
        }
	}
}
