/*
 * Prints a text on A4 paper, entirely within the constructor, once the user confirms the system
 * print dialog.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

public class PrintValidateResult {

  public PrintValidateResult(String stringaDaStampare) {
    PrinterJob job = PrinterJob.getPrinterJob();
    Paper paper = new Paper();
    // formato A4 in punti
    paper.setSize(595.0, 842.0);
    PageFormat pageformat = new PageFormat();
    pageformat.setPaper(paper);
    // The string is wrapped in ValidateResult and given to the job as its Printable, together with
    // the A4 page format.
    job.setPrintable(new ValidateResult(stringaDaStampare),pageformat);
    // If the dialog is cancelled nothing is printed; a print failure only goes to standard error.
    if (job.printDialog()) {
      try {            
        job.print();
      } catch(Exception e) {
        e.printStackTrace();
      }  
    }    
  }  
}
