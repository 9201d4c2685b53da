package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileFilterExtension;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.io.File;
import java.util.Vector;
import javax.swing.JFileChooser;

/**
 * Lets the user pick a .txt file of statistical values and parses it; the folder of the chosen
 * file is saved in ConfigAvvio under "importValStat" for the next import.
 */
public class ValStatImporter {
  //per il risultato...
  private Vector lista = null;
  //per la gestione dell'apertura file
  private FileChooserHelp chooser;
  //per memorizzare il percorso di import
  private ConfigAvvio configAvvio;

  //costruttore
  public ValStatImporter(IControlloreHelp controller, String initFileName,
                         ConfigAvvio ccc) {
	configAvvio = ccc;
    chooser = new FileChooserHelp(controller, initFileName, configAvvio.getPath("importValStat"));
    chooser.setDialogTitle("Import Valori Statistici da File");
    // With the accept-all filter off, the .txt filter added next is the only one offered.
    chooser.setAcceptAllFileFilterUsed(false);
    //aggiungo un solo filtro --> vede solo i file con estensione .txt
    chooser.addChoosableFileFilter(new FileFilterExtension("File Testo (.txt)", "txt"));
  }

  /**
   * Apre un chooser per l'utente, per permettere di scegliere il file di import
   * e richiama sul parser specializzato il metodo per il parsing del file.
   * @return Il risultato del parsing (di solito un Vector di ValStat), null se
   * fallisce il parsing oppure se l'utente non sceglie un file (cancel)
   */
  public Vector read() {
    try {
      if (chooser.showOpenDialog(ControllorePrincipale.getGuiPrincipale()) ==
          JFileChooser.APPROVE_OPTION) {
        File file = chooser.getSelectedFile();
        // Only a path ending in lowercase ".txt" is accepted, so "DATI.TXT" is rejected as a wrong
        // format.
        if ( (file.getPath().endsWith(".txt")) && (file.exists())) {
          ParserBufferedReader parser = new ParserBufferedReader(file);
          ParserImporterValStat importParserValStat = new
              ParserImporterValStat(parser);
          lista = importParserValStat.getValStat();
          // Closed only when parsing returns normally; if getValStat throws, the reader stays
          // open.
          parser.close();
        }
        else{
          //il file fornito non e' nel formato corretto, annullo tutto
          lista = null;
          MsgView.error("Formato del file di import errato.");
        }
        // The folder is saved even when the format is rejected, so the next dialog opens in the
        // same place.
        configAvvio.setPath("importValStat",file.getParent());
      }
      //ritorno null o vector
      return lista;
    }
    catch (Throwable ex) {
      //l'inputstream fornito non e' nel formato corretto, annullo tutto
      MsgView.error("Formato del file di import errato.");
      ex.printStackTrace();
    }
    // After an exception this returns whatever lista already held, which may be the result of an
    // earlier call rather than null.
    return lista;
  }
} //END CLASS ValStatImporter
