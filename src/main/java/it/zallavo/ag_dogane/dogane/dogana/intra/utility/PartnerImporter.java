/*
 * Lets the user pick a .txt or .xls file and turns it into a Vector of AnagraficaPartner records
 * holding VAT number and name. The constructor prepares the chooser from the last directory stored
 * in ConfigAvvio. read shows the chooser, passes the file to readDaFileTesto or readDaFileExcel by
 * its extension, and stores the chosen directory back. Both readers append to the lista field and
 * set it to null on failure, and read returns that field.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileFilterExtension;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class PartnerImporter {

  /**
   * Shared by both readers and returned by read; it starts empty, so a cancelled first dialog
   * returns an empty Vector.
   */
  private Vector lista = new Vector();
  private FileChooserHelp chooser = null;
  private ConfigAvvio configAvvio = null;

  public PartnerImporter(IControlloreHelp controlloreHelp, 
      String titoloFinestra, ConfigAvvio configAvvio) {
    this.configAvvio = configAvvio;
    chooser = new 
      FileChooserHelp(controlloreHelp,titoloFinestra,configAvvio.getPath("importPartners"));
    chooser.setDialogTitle("Import Partners da File");
    // Only the two extension filters are offered to the user.
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.addChoosableFileFilter(
        new FileFilterExtension("File Testo (.txt)", "txt"));
    chooser.addChoosableFileFilter(
        new FileFilterExtension("File Excel (.xls)", "xls"));
  }

  /**
   * Counts the commas and adds one, so "IT123,ACME" gives 2 and a line without commas gives 1;
   * empty fields are still counted.
   */
  public int determinaNumeroCampi(String riga) {
    int lunghezza = riga.length();
    int campi = 0;
    for (int i = 0; i < lunghezza; i++) {
      if (riga.charAt(i) == ',') {
        campi++;
      }
    }
    return ++campi;
  }

  private void readDaFileTesto(File file) {
    AnagraficaPartner partner = null;
    String partitaIva = "";
    String denominazione = "";
    String riga = null;
    boolean errore = false;
    boolean vuoto = true;
    
    try {
      BufferedReader br = new BufferedReader(new FileReader(file));
      while ((riga = br.readLine()) != null) {
        vuoto = false;
        // A line with no comma stops reading at once; partners from earlier lines stay in the list
        // and the message below is shown.
        if (determinaNumeroCampi(riga) < 2) {
          errore = true;
          break;
        }
        // A line like "IT123," counts 2 fields but yields one token, so the second nextToken
        // throws NoSuchElementException and the catch below nulls the list.
        StringTokenizer st = new StringTokenizer(riga,",");
        partitaIva = st.nextToken().trim();
        // The VAT number is cut to 14 characters and the name to 50; only the VAT number is
        // uppercased.
        if (partitaIva.length() > 14) {
          partitaIva = partitaIva.substring(0,14);
        }  
        denominazione = st.nextToken().trim();
        if (denominazione.length() > 50) {
          denominazione = denominazione.substring(0,50);
        }  
        partner = new AnagraficaPartner();
        partner.setPIva(partitaIva.toUpperCase());
        partner.setDenominazione(denominazione);
        lista.add(partner);
      }
      if (errore) {
        MsgView.error(
            "Sono stati riscontrati degli errori in una o piu'\n" +
            "righe del file: ogni riga deve contenere partita iva\n" +
            "e denominazione del partner separate da una virgola.");
      }  
      // An empty file gives null rather than an empty list.
      if (vuoto) lista = null;
    } catch(Exception e) {
      // Any exception is logged and discards everything read, including partners added before the
      // failure.
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("PartnerImporter.readDaFileTesto()",e);
      lista = null;
    }
  }

  private void readDaFileExcel(File file) {
    try {
      Workbook workbook = Workbook.getWorkbook(file);
      Sheet sheet = workbook.getSheet(0);
      String partita = null;
      for (int i = 0; i < sheet.getRows(); i++) {
        // Column 0 is taken as written, without the trimming, length limit or uppercasing of the
        // text reader, and every row is imported, blank ones included.
        partita = sheet.getCell(0,i).getContents();
        AnagraficaPartner partner = new AnagraficaPartner();
        partner.setPIva(partita);
        // Column 1 is read only when the sheet has more than one column, and it is uppercased.
        if (sheet.getColumns() > 1) {
          partner.setDenominazione(sheet.getCell(1,i).getContents().toUpperCase());
        } else {
          partner.setDenominazione("");
        }
        lista.add(partner);
      }
    } catch (IOException e) {
      MsgView.error("Errore nel file di input");
      lista = null;
    } catch (BiffException e) {
      MsgView.error("File non corretto, verificare che il file sia STANDARD!" +
      "\nPer informazioni consultare la voce Aiuto sotto Help. ");
      lista = null;
    }
  }

  public Vector read() {
  	
    // When the dialog is cancelled nothing is read, and lista is returned as it stands.
    if (chooser.showOpenDialog(ControllorePrincipale.getGuiPrincipale()) == JFileChooser.APPROVE_OPTION) {
      File file = chooser.getSelectedFile();
      // Lowercasing makes the extension check case-insensitive, so "PARTNER.XLS" goes to the Excel
      // reader.
      String path = file.getPath().toLowerCase();
      if (path.endsWith(".xls")) {
        readDaFileExcel(file);
      } else if (path.endsWith(".txt")) {
        readDaFileTesto(file);
      } else {
        // Any other extension yields null.
        lista = null;
      }  
      // The folder is saved even when the file was rejected, so the next dialog opens there.
      configAvvio.setPath("importPartners",file.getParent());
    }
    return lista;
  }

}
