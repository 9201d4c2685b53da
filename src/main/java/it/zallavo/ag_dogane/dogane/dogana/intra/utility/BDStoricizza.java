/*
 * Archives and restores one obligor's data for one year through Swing dialogs, handing the real
 * work to a ThreadStoricizza in mode 0 (archive) or mode 1 (restore). storicizza fixes the archive
 * name as ANNO[anno]_PIVA[getPIva()]_STOR.zip inside a directory the user picks. When that archive
 * already exists, storicizza unpacks it and reads the version in infoversion.properties to decide
 * whether it may continue. ripristina checks that a chosen .zip holds exactly a .TXT entry named
 * after it plus the info file before starting the restore. The three-argument constructor leaves
 * anno null, which string concatenation turns into "null" in the archive name.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileFilterExtension;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FiltroNome;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.NotEditableFileNameFileChooser;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;
import it.zallavo.agenziadogane.intraweb.utility.ZipUtility;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class BDStoricizza {

  private IControllorePrincipale controller;

  private String anno;

  private AnagraficaObbligato obbligato;

  private ConfigAvvio configAvvio;

  private FileChooserHelp chooser;

  private String pathApplication = System.getProperty("user.dir") + System.getProperty("file.separator");

  /**
   * The same backup_parziale folder BDBackUp uses for single-obligor backups.
   */
  private String dirStoricizzazione = "backup_parziale";

  /**
   * Entry that must accompany the .TXT file in an archive; getVersioneFileSto reads its versione
   * line.
   */
  private String nomeFileInfoRipristino = "infoversion.properties";

  public BDStoricizza(IControllorePrincipale controller, String anno, AnagraficaObbligato obbligato, ConfigAvvio c) {
    super();
    this.controller = controller;
    configAvvio = c;
    this.obbligato = obbligato;
    this.anno = anno;
  }

  public BDStoricizza(IControllorePrincipale controller, AnagraficaObbligato obbligato, ConfigAvvio c) {
    super();
    this.controller = controller;
    configAvvio = c;
    this.obbligato = obbligato;
  }

  /**
   * Procedura di storicizzazione dei dati.
   */
  public void storicizza(Component c) {
    File fOrg = null;
    try {
      String nomeFileBackUp = getFirstUnitLogic() + dirStoricizzazione + System.getProperty("file.separator") + "ANNO["
          + anno + "]_" + "PIVA[" + obbligato.getPIva() + "]_STOR";

      nomeFileBackUp = nomeFileBackUp + ".TXT";

      nomeFileBackUp = getFirstUnitLogic() + dirStoricizzazione + System.getProperty("file.separator") + "ANNO[" + anno
          + "]_" + "PIVA[" + obbligato.getPIva() + "]_STOR" + ".ZIP";

      // Creo le directory di backup se non esistono...
      File dirBackUPTot = new File(getFirstUnitLogic() + dirStoricizzazione);
      // Created before the dialog opens so rootDir exists as the chooser's start directory.
      dirBackUPTot.mkdirs();

      fOrg = null;

      String nomeDefaultFileStorici = "ANNO[" + anno + "]_" + "PIVA[" + obbligato.getPIva() + "]_STOR";

      String rootDir = getFirstUnitLogic() + dirStoricizzazione;
      // Only the directory chosen here matters: the file used afterwards is always
      // nomeDefaultFileStorici inside the chooser's current directory.
      chooser = new NotEditableFileNameFileChooser(controller, "Storicizzazione.index", rootDir, nomeDefaultFileStorici);

      chooser.setApproveButtonText("Procedi");
      chooser.setDialogTitle("Storicizza soggetto obbligato");

      chooser.setFileFilter(new FiltroNome(nomeDefaultFileStorici, true));
      chooser.setAcceptAllFileFilterUsed(false);
      int returnValue = chooser.showSaveDialog(ControllorePrincipale.getGuiPrincipale());

      // se e' stato premuto il bottone "Procedi".
      if (returnValue == JFileChooser.APPROVE_OPTION) {
        // Example: directory D and name ANNO[a]_PIVA[p]_STOR give D/ANNO[a]_PIVA[p]_STOR, which
        // then gets .zip because it has no dot; a dot anywhere in D's path would suppress the
        // suffix.
        File fileToSave = new File(chooser.getCurrentDirectory() + System.getProperty("file.separator") + nomeDefaultFileStorici);

        String nomeFile = fileToSave.getAbsolutePath();
        int yy = nomeFile.lastIndexOf(".");
        if (yy == -1) {
          nomeFile += ".zip";
          fileToSave = new File(nomeFile);
        }

        boolean fileExists = fileToSave.exists();

        if (!fileExists) {
          // A new archive starts as an empty file, and the thread is told fileExists is false.
          fileToSave.createNewFile();
        }
        else {
          // An existing archive is unpacked first; if ZipUtility.decompress reports false, the
          // user is told and nothing else happens.
          if (!ZipUtility.decompress(nomeFile)) {
            MsgView.error("Impossibile modificare il file storicizzato");
            return;
          }

          // The info file is looked up in the archive's own directory.
          File fInfo = new File(fileToSave.getParent() + System.getProperty("file.separator") + nomeFileInfoRipristino);
          String versione = getVersioneFileSto(fInfo);
          System.out.println("versione: " + getVersioneFileSto(fInfo));

          // file storicizzati con versioni precedenti alla 5 vanno prima ripristinati
          if (Integer.parseInt(getVersioneFileSto(fInfo).trim().substring(0, 1)) < 5) {
            // Reached when the first character of the version is a digit below 5, e.g. 4.2.1; the
            // info and .TXT files are then removed and the user must restore first. A null version
            // or a non-digit first character throws and ends in the catch block.
            fInfo.delete();
            System.out.println(nomeFile.trim().substring(0, nomeFile.length() - 4) + ".TXT");
            // The .TXT name is the archive path with its last four characters replaced, e.g.
            // .../ANNO[a]_PIVA[p]_STOR.zip becomes .../ANNO[a]_PIVA[p]_STOR.TXT.
            new File(nomeFile.trim().substring(0, nomeFile.length() - 4) + ".TXT").delete();
            MsgView.info("Attenzione, l'anno selezionato è stato Storicizzato con la versione " + versione + "." + "\n"
                + "Per effettuare la Storicizzazione occorre prima effettuare il Ripristino" + "\n"
                + " del file precedente, quindi eseguire l'operazione di Storicizzazione.");
            return;
          }

          // For version 5 or later, createNewFile leaves the existing archive as it is, and the
          // thread is told fileExists is true.
          fileToSave.createNewFile();

        }

        // Mode 0 with the year and the caller's component; the thread runs on after this method
        // returns, so its failures are not caught here.
        ThreadStoricizza thread = new ThreadStoricizza((ControllorePrincipale) controller, 0,
            fileToSave, configAvvio, anno, c, fileExists);
        thread.start();
      }
    }
    catch (Throwable e) {
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("BDStoricizza.storicizza()", e);

      MsgView.error("ATTENZIONE: errore durante l'operazione di storicizzazione.\nL'operazione e' stata annullata");
    }

  }

  /**
   * Procedura di ripristino dei dati storicizzati.
   */
  public void ripristina() {
    System.out.println("BDStoricizza::ripristina");
    String nomeFileZIP = "";
    File fSorg = null;
    try {
      chooser = new FileChooserHelp(controller, "Ripristino.index", configAvvio.getPath("ripristina"));
      chooser.setDialogTitle("Ripristino elenchi del soggetto obbligato");
      chooser.setApproveButtonText("Procedi");
      chooser
          .setSelectedFile(new File(getFirstUnitLogic() + dirStoricizzazione + System.getProperty("file.separator") + "*.zip"));
      chooser.setAcceptAllFileFilterUsed(false);
      chooser.addChoosableFileFilter(new FileFilterExtension("File compresso (.zip)", "zip"));
      int returnValue = chooser.showOpenDialog(ControllorePrincipale.getGuiPrincipale());

      // se e' stato premuto il bottone "Procedi".
      if (returnValue != JFileChooser.APPROVE_OPTION) return;

      fSorg = chooser.getSelectedFile();

      nomeFileZIP = fSorg.getName();
      // The expected entry is the archive name with its last four characters replaced by .TXT;
      // this runs before the .zip check, so a name under four characters throws into the catch
      // block.
      nomeFileZIP = nomeFileZIP.substring(0, nomeFileZIP.length() - 4) + ".TXT";
      if (!(fSorg.getPath().toLowerCase().endsWith(".zip")) || !(fSorg.exists())) {
        MsgView.error("Formato del file di restore errato.");
        return; // restore interrotto !
      }

      int len = 1;
      boolean ripristinoEseguibile = false;

      // The check depends on order: exactly two entries, the .TXT file first and
      // infoversion.properties second.
      ArrayList lista = ZipUtility.getEntry(fSorg.getAbsolutePath());

      // il file deve contenere il file .TXT e il file di info versione
      if (lista.size() == 2 && ((String) lista.get(0)).equals(nomeFileZIP)
          && ((String) lista.get(1)).equals(nomeFileInfoRipristino)) {
        ripristinoEseguibile = true;
      }

      if (ripristinoEseguibile) {
        int dialog = JOptionPane.showOptionDialog(ControllorePrincipale.getGuiPrincipale(),
            "L'operazione potrebbe durare alcuni secondi.\nSi desidera procedere ?",
            "Restore soggetto obbligato", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
            new String[] { "Ok", "Annulla" }, null);

        // Ok is index 0 and so equals OK_OPTION; the restore then runs as mode 1.
        if (dialog == JOptionPane.OK_OPTION) {
          ThreadStoricizza thread = new ThreadStoricizza((ControllorePrincipale) controller, 1,
              fSorg, configAvvio);
          thread.start();
        }
      }
      else {
        MsgView.warning("ATTENZIONE: il file " + fSorg.getAbsolutePath() + "\n"
            + "non contiene i files previsti: operazione non effettuata");
      }
    }
    catch (Throwable e) {
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("BDStoricizza.ripristina()", e);

      MsgView.error("ATTENZIONE: si e' verificato un errore durante il ripristino dei dati.\nL'operazione e' stata interrotta");
    }
  }

  /**
   * @return la stringa con il percorso completo della lettera dell'unita logica.
   */
  private String getFirstUnitLogic() {
    String ret = "";
    String so = System.getProperty("os.name");
    if (so.toLowerCase().startsWith("windows"))
      ret = "c:" + System.getProperty("file.separator");
    else if (so.equalsIgnoreCase("Mac OS"))
      ret = "/Macintosh%20HD/";
    else
      ret = pathApplication;
    return ret;
  }

  /**
   * Metodo che restitusce la versione associata al file di storicizzazione.
   *
   * @param fileInfoRestore :
   *          file properties in cui è contenuto il numero di versione del file di storicizzazione
   *
   * @return la versione letta, null se non trovata o in caso di errore
   */
  private String getVersioneFileSto(File fileInfoRestore) {

    // Ends as the last value readLine returned, which is null when the file ends without a match,
    // so a missing versione line yields null.
    String riga = "";
    boolean trovato = false;
    try {
      // FILE DI PROPERTIES:
      FileReader freader = new FileReader(fileInfoRestore);
      BufferedReader br = new BufferedReader(freader);
      while (!trovato && (riga = br.readLine()) != null) {
        // Matches lines starting with versione and takes the five characters after the separator,
        // e.g. versione=5.0.1 gives 5.0.1; a matching line shorter than 14 characters throws, and
        // the method returns null.
        if (riga.length() > 8 && riga.substring(0, 8).equals("versione")) {
          trovato = true;
          riga = riga.substring(9, 14);
        }
      }
      br.close();
      freader.close();
      return riga;
    }
    catch (Exception e) {
      e.printStackTrace();
      // Any read failure, including a missing info file, is printed and becomes null for the
      // caller.
      return null;
    }
  }

}
