/*
 * Shows the introduction texts, read from a text file relative to the working directory, in a
 * read-only scrollable area, with a "Stampa" button and an "Esci" button. The constructor builds
 * the content before calling visualizza, so that pack can size the window from it. Pressing
 * "Stampa" reads the same file again, line by line, and writes a PDF through PrintPdfIText: a
 * title paragraph, then one paragraph per line. It then opens the PDF. If the file is missing or
 * unreadable, the stack trace is printed. The area then shows nothing, and the PDF holds only the
 * title.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view;

import com.lowagie.text.DocumentException;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.pdf.itext.PrintPdfIText;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PaneTestiIntroduzione
    extends HelpDialog {

  /**
   * The path is relative, so it resolves against the directory the program was started from.
   */
  private final static String pathFileIntroduzione =
      "./resources/testi_introduzione.txt";

  private JScrollPane scroll;

  /**
   * Costruttore
   *
   */

  public PaneTestiIntroduzione(JFrame parent) {

    super(ControlloreNomenclatura.getInstance(), "TestiIntroduzione.index", "Testi di introduzione",
          parent, true);
    costruisciPane();
    visualizza();
  }

  /**
   * Costruisco l'interno della finestra
   *
   */
  public void costruisciPane() {
    JTextArea unaTestata = new JTextArea(20, 40);
    unaTestata.setText(leggiFile());
    unaTestata.setEditable(false);
    unaTestata.setBackground(Color.white);
    // Puts the caret back at the start after setText, so the scroll pane opens at the top of the
    // text.
    unaTestata.setCaretPosition(0);
    scroll = new JScrollPane(unaTestata);

    PaneDueBottoni pannelloBottoni = new PaneDueBottoni("Stampa", "Esci",
        new StampaListener(), new EsciListener());

    JPanel fondoFinestra = new JPanel();
    fondoFinestra.setLayout(new BoxLayout(fondoFinestra, BoxLayout.Y_AXIS));
    fondoFinestra.add(scroll);
    fondoFinestra.add(pannelloBottoni);

    getContentPane().add(fondoFinestra);
  }

  ////////////////////////////////////////////////////////////////////
  //////////////////////// Metodi interni  ////////////////////////////
  ////////////////////////////////////////////////////////////////////

  /**
   * Legge sul file di testo e restituisce una stringa con il
   * contenuto del file di testo
   */
  private String leggiFile() {
    StringBuffer strBuf = new StringBuffer();
    String linea = "";
    try {
      BufferedReader in = new BufferedReader(new FileReader(
          pathFileIntroduzione));
      // readLine strips the line terminators, so each line gets a "\n" appended to keep the file's
      // line breaks in the area. Every line ends with one, the last line included.
      while ( (linea = in.readLine()) != null) {
        strBuf.append(linea);
        strBuf.append("\n");
      }
      in.close(); //chiudiamo il file
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }

    // Whatever was read before an exception is still returned; a missing file gives an empty
    // string.
    return strBuf.toString();
  }

  /**
   * Legge sul file di testo e restituisce un vettore di stringhe,
   * una per ogni riga del file
   */
  private Vector leggiFileVect() {
    StringBuffer strBuf = new StringBuffer();
    String linea = "";
    Vector vectStringbuffer = new Vector();
    try {
      BufferedReader in = new BufferedReader(new FileReader(
          pathFileIntroduzione));
      // Each line of the file becomes one element, in file order, and each element later becomes
      // one PDF paragraph. Empty lines are kept as empty strings.
      while ( (linea = in.readLine()) != null) {
        vectStringbuffer.addElement(linea);
      }
      in.close(); //chiudiamo il file
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }

    return vectStringbuffer;
  }

  private void visualizza() {
    // Sizes the dialog to the text area's 20 rows by 40 columns plus the buttons before showing
    // it.
    pack();
    show();
  }

  //Classe interna: gestisce l'ascoltatore del bottone - chiudi -

  private class EsciListener
      implements ActionListener {
    public void actionPerformed(ActionEvent a) {
      dispose();
    }
  }

  //Classe interna: stampa pdf
  private class StampaListener
      implements ActionListener {
    public void actionPerformed(ActionEvent a) {
      stampaIText();
    }
  }

  /**
   * Stampa il testo con la libreria IText in un documento .PDF
   */
  private void stampaIText() {
    // A new writer and a new generated file name are used on each press, so repeated prints
    // produce separate files.
    PrintPdfIText printNomenclatura = new PrintPdfIText();

    String nomeFile = printNomenclatura.generateFileName();

    try {
      // The header/footer carries the text "Pagina " aligned right; it is set up when the document
      // is opened, before any content is added.
      printNomenclatura.openDocument(nomeFile, false, null,
                                     PrintPdfIText.generateHeaderFooter(
          "Pagina ", true, PrintPdfIText.HELVETICA_10_BOLD,
          PrintPdfIText.ALIGN_RIGHT));

      printNomenclatura.addObj(printNomenclatura.generateParagraph("Testi di introduzione",
          12, true, 10));

      // The file is read again at every print, so edits made to it after the dialog opened reach
      // the PDF but not the text on screen.
      Vector testiIntroduzione = leggiFileVect();
      String testoIntroduzione;
      Iterator iterator = testiIntroduzione.iterator();

      while (iterator.hasNext()) {
        testoIntroduzione = (String) iterator.next();
        printNomenclatura.addObj(printNomenclatura.generateParagraph(
            testoIntroduzione, 10, false, 8));
      }

      // The document is closed before openPdfFile so that the file is complete when it is opened.
      // If any step throws, the file is neither closed nor opened.
      printNomenclatura.closeDocument();

      PrintPdfIText.openPdfFile(nomeFile);
    }
    catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    catch (DocumentException e) {
      e.printStackTrace();
    }
    catch (IOException e) {
      e.printStackTrace();
    }

  }

}
