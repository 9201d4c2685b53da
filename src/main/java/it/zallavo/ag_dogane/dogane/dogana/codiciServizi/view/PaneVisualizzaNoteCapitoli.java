/*
 * Shows section and chapter note text in a help dialog and can print that text to a PDF. The
 * constructor passes the help key and title to HelpDialog, then builds a vertical panel with a
 * scrolling text area above a Stampa/Esci button pair. visualizza fills the area read-only, packs
 * the window and shows it. Stampa turns whatever the area holds into a PDF with a page footer, a
 * bold title paragraph and a body paragraph, then opens the file. Esci disposes the dialog.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view;

import com.lowagie.text.DocumentException;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.pdf.itext.PrintPdfIText;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Visualizza le note dei testi di sezioni e capitoli
 */
public class PaneVisualizzaNoteCapitoli extends HelpDialog {
    private JTextArea textArea;

    /**
     * Costruttore per l'apertura della finestra.
     *
     * @param cn  controllore della nomenclatura
     * @param par finestra padre
     */
    public PaneVisualizzaNoteCapitoli(ControlloreNomenclatura cn,
                                      JFrame par) {
        super(cn, "TestiCapitoli.index", "Note - Testi di Sezioni e Capitoli", par, true);
        // textArea is created only in costruisci, so setText and visualizza depend on the
        // constructor having completed.
        costruisci();
    }

    /**
     * Costrusce l'interfacci grafica
     */
    private void costruisci() {
        JPanel pan = new JPanel();
        pan.setLayout(new BoxLayout(pan, BoxLayout.Y_AXIS));
        textArea = new JTextArea(20, 40);
        JScrollPane scroll = new JScrollPane(textArea);
        PaneDueBottoni bot = new PaneDueBottoni("Stampa", "Esci", new StampaListener(),
                new EsciListener());
        pan.add(scroll);
        pan.add(bot);
        getContentPane().add(pan);
    }

    /**
     * setta il testo
     *
     * @param testo
     */
    public void setText(String testo) {
        textArea.setText(testo);
        textArea.setEditable(false);
        // Resetting the caret to 0 makes a long text appear from its first line instead of
        // wherever the caret ended after replacement.
        textArea.setCaretPosition(0);
    }

    /**
     * visualizza la finestra
     *
     * @param testo da visualizzare
     */
    public void visualizza(String testo) {
        setText(testo);
        // pack sizes the dialog from the 20-row by 40-column text area and the button row before
        // it is shown.
        this.pack();
        setVisible(true);
    }

    /**
     * stampa il contenuto con iText
     */
    private void stampaIText() {
        PrintPdfIText print = new PrintPdfIText();
        // The same generated name is used for writing and, after closing, for opening the PDF.
        String nomeFile = print.generateFileName();
        try {
            // Pages are labelled with the "Pagina " prefix, right aligned in bold 10-point
            // Helvetica.
            print.openDocument(nomeFile, false, null
                    , PrintPdfIText.generateHeaderFooter(
                            "Pagina ",
                            true,
                            PrintPdfIText.HELVETICA_10_BOLD,
                            PrintPdfIText.ALIGN_RIGHT));
            print.addObj(
                    print.
                            generateParagraph("Note - Testi di Sezioni e Capitoli",
                                    12,
                                    true,
                                    10));

            // The body is the text area's current content, so the PDF reflects whatever setText
            // last put there.
            print.addObj(print.generateParagraph(textArea.getText(),
                    10, false, 8));
            // The document is closed before openPdfFile so the file is complete when it is opened.
            print.closeDocument();
            PrintPdfIText.openPdfFile(nomeFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * tasto Esci
     */
    private class EsciListener implements ActionListener {

        public void actionPerformed(ActionEvent aE) {
            dispose();
        }

    }

    /**
     * tasto Stampa
     */
    private class StampaListener implements ActionListener {

        public void actionPerformed(ActionEvent arg0) {
            stampaIText();
        }

    }
}
