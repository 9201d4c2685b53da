/*
 * Shows chapter and section note text in a read-only dialog, with Stampa turning that text into a
 * PDF and Esci disposing the dialog. The constructor builds the layout, and callers then pass the
 * text to visualizza. Printing reads the text back from the area, so it prints whatever was last
 * shown.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view;

import com.lowagie.text.DocumentException;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.pdf.itext.PrintPdfIText;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PaneVisualizzaNoteCapitoli extends HelpDialog {

   /**
    * Created in costruisci, so setText can only be used once the constructor has finished.
    */
   private JTextArea textArea;

   public PaneVisualizzaNoteCapitoli(ControlloreNomenclatura controller,
                                     JFrame gui)
   {
      super(controller, "TestiCapitoli.index", "Note - Testi di Sezioni e Capitoli", gui, true);

      costruisci();
   }

   private void costruisci() {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

      textArea = new JTextArea(20, 40);
      JScrollPane scroll = new JScrollPane(textArea);

      PaneDueBottoni bottoni = new PaneDueBottoni("Stampa", "Esci", new StampaListener(), new EsciListener());

      panel.add(scroll);
      panel.add(bottoni);
      Container container = getContentPane();
      container.add(panel);
   }

   public void setText(String txt) {
      // The area is locked against typing on every call, and the caret goes to offset 0 so a long
      // text opens scrolled to the top instead of the end.
      textArea.setText(txt);
      textArea.setEditable(false);
      textArea.setCaretPosition(0);
   }

   public void visualizza(String testo) {
      setText(testo);
      // pack sizes the dialog to the area's preferred 20 rows by 40 columns plus the button row
      // before it appears.
      pack();
      this.setVisible(true);
   }

   /**
    * Writes a PDF with a right-aligned bold Helvetica 10 "Pagina " header, a 12-point title, and
    * one 10-point paragraph for each element splitTextInLine returns. It then closes the document
    * and opens the file. The three checked exceptions are only printed; if openDocument throws,
    * the document is neither closed nor opened.
    */
   private void stampaIText() {
      PrintPdfIText myPdf = new PrintPdfIText();
      String fileName = myPdf.generateFileName();

      try {
         myPdf.openDocument(fileName, false, null, PrintPdfIText.generateHeaderFooter("Pagina ", true, PrintPdfIText.HELVETICA_10_BOLD, PrintPdfIText.ALIGN_RIGHT));

         myPdf.addObj(myPdf.generateParagraph("Note - Testi di Sezioni e Capitoli", 12, true, 15.0F));

         Vector textLines = PrintPdfIText.splitTextInLine(textArea.getText());
         // The raw Vector is cast unchecked, so each element must be a String or the loop throws
         // ClassCastException.
         for (String line : (Vector<String>)textLines) {
            myPdf.addObj(myPdf.generateParagraph(line, 10, false, 10.0F));
         }

         myPdf.closeDocument();
         PrintPdfIText.openPdfFile(fileName);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (DocumentException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   private class EsciListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
         dispose();
      }
   }

   private class StampaListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
         stampaIText();
      }
   }
}
