/*
 * Drives interactive backup and restore of the local database from Swing dialogs. Each public
 * operation builds a default archive path under a per-platform root, lets the user pick a .zip
 * file with FileChooserHelp and confirms the overwrite or continuation with JOptionPane. It then
 * hands the file to a ThreadBackupRestore that does the work in the background. Full backups pass
 * mode 1, full restores 3 or 4, single-obligor backups 0 and single-obligor restores 2. Before a
 * full restore, getVersioneBackUP maps the archive's entry list to a package label. The dialog
 * methods need the two-argument constructor, because they read configAvvio and cast controller to
 * ControllorePrincipale.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileChooserHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.FileFilterExtension;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;
import it.zallavo.agenziadogane.intraweb.utility.ZipUtility;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class BDBackUp {

  /**
   * Recreated by every dialog method, so it only ever holds the chooser of the most recent
   * operation.
   */
  private FileChooserHelp chooser;

  private ConfigAvvio configAvvio;

  private IControllorePrincipale controller;

  /**
   * Working directory with a trailing separator; getFirstUnitLogic falls back to it on systems
   * that are neither Windows nor report an os.name equal to "Mac OS".
   */
  private String pathApplication = System.getProperty("user.dir") + System.getProperty("file.separator");

  /**
   * Nome della directory di default per il db
   */
  private String defualtDirDB = "intradb";

  /**
   * Nome della directory di default per il backup totale
   */
  private String dirBackUPTotale = "backup_totale";

  /**
   * Nome della directory di default per il backup parziale
   */
  private String dirBackUPParziale = "backup_parziale";

  /**
   * Entry that every checked archive must hold next to the data files; cancellaFileDBVer2 also
   * deletes a file with this name.
   */
  private String nomeFileInfoBackup = "infoversion.properties";

  /**
   * Entry count that getVersioneBackUP treats as the two-entry layout, a .DAT file plus
   * nomeFileInfoBackup, labelled 24.0.0.2.
   */
  private int numeroFileBackUpTotaleVersione_3 = 2;

  /**
   * f1 to f4 are the database file names expected once each in the five-entry layout, and the
   * files removed by cancellaFileDBVer2.
   */
  private String f1 = "intradb.backup";

  private String f2 = "intradb.data";

  private String f3 = "intradb.properties";

  private String f4 = "intradb.script";

  /**
   * Entry count of the five-entry layout, f1 to f4 plus nomeFileInfoBackup, labelled 24.0.0.1.
   */
  private int numeroFileBackUpTotaleVersione_2 = 5;

  /**
   * Constructor the dialog methods rely on: they read start directories from c and pass
   * controller, cast to ControllorePrincipale, to the worker thread.
   */
  public BDBackUp(IControllorePrincipale controller, ConfigAvvio c) {
    super();
    configAvvio = c;
    this.controller = controller;
  }

  /**
   * Leaves controller and configAvvio null, so each dialog method reaches its catch block at the
   * first configAvvio access and shows an error.
   */
  public BDBackUp() {
    super();
  }

  /**
   * Procedura di backup dei dati.
   */
  public void backUpTotale(Vector vettoreClassi) {
    Vector hardCodedFiles = null;
    try {
      String dataOdierna = getDataOdierna();

      String titoloFile = "INTRADB";
      // Suggested name is INTRADB[yyyyMMdd].ZIP inside backup_totale under the platform root, with
      // the date part built by getDataOdierna.
      String nomeFileBackUp = getFirstUnitLogic() + dirBackUPTotale + System.getProperty("file.separator") + titoloFile + "["
          + dataOdierna + "].ZIP";

      // Creo le directory di backup se non esistono...
      File dirBackUPTot = new File(getFirstUnitLogic() + dirBackUPTotale);
      // Created before the dialog opens so the preselected file points into an existing folder;
      // mkdirs just returns false when the folder is already there.
      dirBackUPTot.mkdirs();

      hardCodedFiles = null;

      // Starts in the directory configAvvio stores under backUpTotale, then setSelectedFile
      // proposes the dated name.
      chooser = new FileChooserHelp(controller, "BackUp.index", configAvvio.getPath("backUpTotale"));

      chooser.setDialogTitle("BackUp " + "Totale");
      chooser.setApproveButtonText("Procedi");

      chooser.setSelectedFile(new File(nomeFileBackUp));
      chooser.setAcceptAllFileFilterUsed(false);
      chooser.addChoosableFileFilter(new FileFilterExtension("File compresso (.zip)", "zip"));
      // An open dialog is used even for saving; only the approve button, relabelled Procedi, lets
      // the backup continue.
      int returnValue = chooser.showOpenDialog(ControllorePrincipale.getGuiPrincipale());

      // se e' stato premuto il bottone "Procedi".
      if (returnValue == JFileChooser.APPROVE_OPTION) {
        File fileToSave = chooser.getSelectedFile();

        String nomeFile = fileToSave.getAbsolutePath();
        // Adds .zip only when the absolute path has no dot at all: "backup" becomes "backup.zip"
        // while "backup.old" is kept as typed, and a dot in a directory name also counts.
        int yy = nomeFile.lastIndexOf(".");
        if (yy == -1) {
          nomeFile += ".zip";
          fileToSave = new File(nomeFile);
        }

        if (fileToSave != null) {
          if (fileToSave.exists()) {
            // Option type 0 is YES_NO_OPTION; answering No or closing the dialog keeps the
            // existing file and starts nothing.
            returnValue = JOptionPane.showConfirmDialog(ControllorePrincipale.getGuiPrincipale(),
                "File gia' esistente." + "\n" + "Sovrascrivere?", "Message", 0, JOptionPane.WARNING_MESSAGE);
            if (returnValue == JOptionPane.YES_OPTION) {
              // createNewFile returns false and changes nothing when the file already exists; the
              // thread receives the same File either way.
              fileToSave.createNewFile();
              // Mode 1 plus the class list goes to the thread; start returns at once, so failures
              // during the backup itself happen on that thread and are not caught below.
              ThreadBackupRestore thread = new ThreadBackupRestore((ControllorePrincipale) controller,
                  1, fileToSave, configAvvio, vettoreClassi);
              thread.start();
            }
          }
          else {
            // A new file is created empty before the thread starts, with the same mode and
            // arguments as the overwrite branch.
            fileToSave.createNewFile();
            ThreadBackupRestore thread = new ThreadBackupRestore((ControllorePrincipale) controller,
                1, fileToSave, configAvvio, vettoreClassi);
            thread.start();
          }
        }
      }
    }
    catch (Throwable e) {
      // Failures before the thread starts, including IO errors from createNewFile, are logged
      // under the method name and reported in a modal error; no backup runs then.
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("BDBackUP.backUpTotale()", e);
      MsgView.error("ATTENZIONE: errore durante l'operazione di back-up.\nL'operazione e' stata annullata");
    }

  }

  public void restoreTotale() {
    System.out.println("BDBackUP::restoreTotale");
    File fSorg = null;
    try {
      chooser = new FileChooserHelp(controller, "Restore.index", configAvvio.getPath("restoreTotale"));

      chooser.setDialogTitle("Restore " + "TOTALE");
      chooser.setApproveButtonText("Procedi");

      chooser
          .setSelectedFile(new File(getFirstUnitLogic() + dirBackUPTotale + System.getProperty("file.separator") + "*.zip"));
      chooser.setAcceptAllFileFilterUsed(false);
      chooser.addChoosableFileFilter(new FileFilterExtension("File compresso (.zip)", "zip"));
      int returnValue = chooser.showOpenDialog(ControllorePrincipale.getGuiPrincipale());

      // se e' stato premuto il bottone "Procedi".
      if (returnValue != JFileChooser.APPROVE_OPTION) return;

      fSorg = chooser.getSelectedFile();
      // The suffix test lower-cases the path, so .ZIP and .zip both pass; a missing file is
      // refused here before getVersioneBackUP opens it.
      if (!(fSorg.getPath().toLowerCase().endsWith(".zip")) || !(fSorg.exists())) {
        MsgView.error("Formato del file di restore errato.");
        return; // restore interrotto !
      }
      // An empty label means the entries matched neither layout, and the flow falls to the warning
      // branch.
      String versionePacchetto = getVersioneBackUP(fSorg).trim();
      System.out.println("BDBackUP::restoreTotale::numeroVersione: " + versionePacchetto);

      // Two-entry package: confirmed with a notice of a few seconds, then started as mode 3.
      if (versionePacchetto.equalsIgnoreCase("24.0.0.2")) {

        int dialog = JOptionPane.showOptionDialog(ControllorePrincipale.getGuiPrincipale(),
            "L'operazione potrebbe durare alcuni secondi.\nSi desidera procedere ?",
            "Restore totale", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
            new String[] { "Ok", "Annulla" }, null);

        // showOptionDialog returns the index of the pressed custom option, so Ok (index 0) equals
        // OK_OPTION, while Annulla gives 1 and closing gives CLOSED_OPTION.
        if (dialog == JOptionPane.OK_OPTION) {
          ThreadBackupRestore thread = new ThreadBackupRestore((ControllorePrincipale) controller,
              3, fSorg, configAvvio);
          thread.start();
        }
      }
      else if (versionePacchetto.equalsIgnoreCase("24.0.0.1")) {
        // Five-entry package: same confirmation but announced as taking minutes, then started as
        // mode 4.
        int dialog = JOptionPane.showOptionDialog(ControllorePrincipale.getGuiPrincipale(),
            "L'operazione potrebbe durare alcuni minuti.\nSi desidera procedere ?",
            "Restore totale", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
            new String[] { "Ok", "Annulla" }, null);

        if (dialog == JOptionPane.OK_OPTION) {

          ThreadBackupRestore thread = new ThreadBackupRestore((ControllorePrincipale) controller,
              4, fSorg, configAvvio);
          thread.start();
        }

      }
      else {

        // Reached for an empty label, that is, any entry layout getVersioneBackUP does not
        // recognise.
        MsgView.warning("ATTENZIONE: il file " + fSorg.getAbsolutePath() + "\n"
            + "non contiene i files previsti: l'operazione e' stata interrotta");

      }
    }
    catch (Throwable e) {
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("BDBackUP.restoreTotale()", e);

      MsgView.error("ATTENZIONE: si e' verificato un errore durante il restore dei dati.\nL'operazione e' stata interrotta");
    }
  }

  /*
   * Controlla quale versione e' il pacchetto dei file di backup/restore.
   */
  public String getVersioneBackUP(File fSorg) throws Throwable {
    String versione = "";
    try {
      String nomeFileDAT = fSorg.getName();
      // The expected data entry is the archive name with its last four characters replaced by
      // .DAT, e.g. INTRADB[x].ZIP needs INTRADB[x].DAT; a name shorter than four characters throws
      // here.
      nomeFileDAT = nomeFileDAT.substring(0, nomeFileDAT.length() - 4) + ".DAT";

      ArrayList lista = ZipUtility.getEntry(fSorg.getAbsolutePath());

      // With two entries, the one containing .DAT after its first character becomes the data entry
      // and the other the info entry, so either order is accepted; if neither contains .DAT, both
      // stay empty and the label stays empty.
      if (lista.size() == numeroFileBackUpTotaleVersione_3) {
        String tmp1 = "";
        String tmp2 = "";
        if (lista.get(0).toString().indexOf(".DAT") > 0) {
          tmp1 = lista.get(0).toString();
          tmp2 = lista.get(1).toString();
        }
        else if (lista.get(1).toString().indexOf(".DAT") > 0) {
          tmp1 = lista.get(1).toString();
          tmp2 = lista.get(0).toString();
        }
        // Both names must match exactly, case included.
        if (tmp1.equals(nomeFileDAT) && tmp2.equals(nomeFileInfoBackup)) {
          versione = "24.0.0.2";
        }
      }

      else if (lista.size() == numeroFileBackUpTotaleVersione_2) {
        // conto le occorrenze di ciascun file atteso.
        int[] elencoFileBon = new int[numeroFileBackUpTotaleVersione_2];

        // Each entry is compared with the five expected names and counted in its slot; an unknown
        // name is ignored but then leaves some slot at zero.
        for (int i = 0; i < numeroFileBackUpTotaleVersione_2; i++) {
          if (((String) lista.get(i)).equals(f1)) {
            ++elencoFileBon[0];
          }
          else if (((String) lista.get(i)).equals(f2)) {
            ++elencoFileBon[1];
          }
          else if (((String) lista.get(i)).equals(f3)) {
            ++elencoFileBon[2];
          }
          else if (((String) lista.get(i)).equals(f4)) {
            ++elencoFileBon[3];
          }
          else if (((String) lista.get(i)).equals(nomeFileInfoBackup)) {
            ++elencoFileBon[4];
          }
        }

        // Success is assumed and reset to empty if any slot is not exactly 1, e.g. counts
        // [1,2,1,0,1] from a duplicated intradb.data and no intradb.script give an empty label.
        versione = "24.0.0.1";

        for (int i = 0; i < numeroFileBackUpTotaleVersione_2; i++) {
          if (elencoFileBon[i] != 1) {
            versione = "";
            break;
          }
        }
      }

      return versione;
    }
    catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Restitusce l'oggetto di tipo BeanBackUPTotale valorizzato con i dati presi direttamente dal DB versione 2.
   */
  private BeanBackUPTotale importDatiDaDBVersione2() throws Throwable {

    try {
      // Reads the obligor records through DomainFacadeProxy by method name, passing Integer 0 as
      // the only argument.
      Vector tmpVec = (Vector) DomainFacadeProxy.executeMethod("BDBackUp.importDatiDaDBVersione2()",
          "getListaAnagraficaObbligati", new Class[] { Integer.class }, new Object[] { new Integer(0) });

      AnagraficaObbligato tmpAnagraficaObbligato = null;
      BnDatiObbligato19 tmpBonDatiObblRestored = null;
      BlgDatiObbligato tmpBlgDatiObbl = null;
      BeanBackUPTotale tmpBBUT = null;

      java.util.ArrayList listaDatiObbligati = new java.util.ArrayList();

      int len = tmpVec.size();
      // Each record is wrapped in BnDatiObbligato19 and then BlgDatiObbligato, and loadDatiObbl's
      // result is collected in vector order; an empty vector leaves the list empty.
      for (int i = 0; i < len; i++) {
        tmpAnagraficaObbligato = (AnagraficaObbligato) tmpVec.get(i);
        tmpBonDatiObblRestored = new BnDatiObbligato19(tmpAnagraficaObbligato);
        tmpBlgDatiObbl = new BlgDatiObbligato(tmpBonDatiObblRestored, 0);
        listaDatiObbligati.add(tmpBlgDatiObbl.loadDatiObbl());
      }

      // The general tables come back as a BeanBackUPTotale from a second facade call, and the
      // per-obligor list is attached before returning; any failure propagates.
      tmpBBUT = (BeanBackUPTotale) DomainFacadeProxy.executeMethod("BlgDatiObbligato.BDBackUp()", "loadListaTabelleGenerali",
          new Class[] { Integer.class }, new Object[] { new Integer(0) });
      tmpBBUT.setListaDatiObbligati(listaDatiObbligati);

      return tmpBBUT;
    }
    catch (Throwable e) {
      throw e;
    }
  }

  /**
   * Procedura di backup dei dati di un soggetto obbligato.
   */
  public void backUpParziale(Component c, AnagraficaObbligato anagrObbligato) {
    File fOrg = null;
    try {
      String dataOdierna = getDataOdierna();
      // Suggested name is BACKUP[getPIva()][yyyyMMdd] in backup_parziale; the .ZIP form assigned
      // below is the one the dialog proposes.
      String nomeFileBackUp = getFirstUnitLogic() + dirBackUPParziale + System.getProperty("file.separator") + "BACKUP["
          + anagrObbligato.getPIva() + "][" + dataOdierna + "]";

      nomeFileBackUp = nomeFileBackUp + ".DAT";

      nomeFileBackUp = getFirstUnitLogic() + dirBackUPParziale + System.getProperty("file.separator") + "BACKUP["
          + anagrObbligato.getPIva() + "][" + dataOdierna + "]" + ".ZIP";

      // Creo le directory di backup se non esistono...
      File dirBackUPTot = new File(getFirstUnitLogic() + dirBackUPParziale);
      dirBackUPTot.mkdirs();

      fOrg = null;

      // Starts in the directory configAvvio stores under backUpParziale.
      chooser = new FileChooserHelp(controller, "BackUp.index", configAvvio.getPath("backUpParziale"));

      chooser.setApproveButtonText("Procedi");
      chooser.setDialogTitle("BackUp soggetto obbligato");

      chooser.setSelectedFile(new File(nomeFileBackUp));
      chooser.setAcceptAllFileFilterUsed(false);
      chooser.addChoosableFileFilter(new FileFilterExtension("File compresso (.zip)", "zip"));
      int returnValue = chooser.showOpenDialog(ControllorePrincipale.getGuiPrincipale());

      // se e' stato premuto il bottone "Procedi".
      if (returnValue == JFileChooser.APPROVE_OPTION) {
        File fileToSave = chooser.getSelectedFile();

        String nomeFile = fileToSave.getAbsolutePath();
        // Same suffix rule as backUpTotale: .zip is appended only when the absolute path contains
        // no dot.
        int yy = nomeFile.lastIndexOf(".");
        if (yy == -1) {
          nomeFile += ".zip";
          fileToSave = new File(nomeFile);
        }

        if (fileToSave != null) {
          if (fileToSave.exists()) {
            returnValue = JOptionPane.showConfirmDialog(ControllorePrincipale.getGuiPrincipale(),
                "File gia' esistente." + "\n" + "Sovrascrivere?", "Message", 0, JOptionPane.WARNING_MESSAGE);
            if (returnValue == JOptionPane.YES_OPTION) {
              fileToSave.createNewFile();
              // Mode 0 with the obligor and the caller's component; as in backUpTotale, the thread
              // keeps running after this method returns.
              ThreadBackupRestore thread = new ThreadBackupRestore((ControllorePrincipale) controller,
                  0, fileToSave, configAvvio, anagrObbligato, c);
              thread.start();
            }
          }
          else {
            fileToSave.createNewFile();
            ThreadBackupRestore thread = new ThreadBackupRestore((ControllorePrincipale) controller,
                0, fileToSave, configAvvio, anagrObbligato, c);
            thread.start();
          }
        }
      }
    }
    catch (Throwable e) {
      // Logged and reported the same way as a full-backup failure, with the same log label.
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("BDBackUP.backUpTotale()", e);

      MsgView.error("ATTENZIONE: errore durante l'operazione di back-up.\nL'operazione e' stata annullata");
    }

  }

  public void restoreParziale() {
    String nomeFileDAT = "";
    File fSorg = null;
    try {
      // Starts in the directory configAvvio stores under restoreUpParziale.
      chooser = new FileChooserHelp(controller, "Restore.index", configAvvio.getPath("restoreUpParziale"));
      chooser.setDialogTitle("Restore soggetto obbligato");
      chooser.setApproveButtonText("Procedi");
      chooser
          .setSelectedFile(new File(getFirstUnitLogic() + dirBackUPParziale + System.getProperty("file.separator") + "*.zip"));
      chooser.setAcceptAllFileFilterUsed(false);
      chooser.addChoosableFileFilter(new FileFilterExtension("File compresso (.zip)", "zip"));
      int returnValue = chooser.showOpenDialog(ControllorePrincipale.getGuiPrincipale());

      // se e' stato premuto il bottone "Procedi".
      if (returnValue != JFileChooser.APPROVE_OPTION) return;

      fSorg = chooser.getSelectedFile();

      nomeFileDAT = fSorg.getName();
      // Derived like in getVersioneBackUP, but before the .zip check, so a chosen name under four
      // characters throws and lands in the catch block.
      nomeFileDAT = nomeFileDAT.substring(0, nomeFileDAT.length() - 4) + ".DAT";
      if (!(fSorg.getPath().toLowerCase().endsWith(".zip")) || !(fSorg.exists())) {
        MsgView.error("Formato del file di restore errato.");
        return; // restore interrotto !
      }

      int len = 1;
      boolean restoreEseguibile = false;

      // The check below depends on order: exactly two entries, the .DAT file first and
      // infoversion.properties second; the reversed list is refused.
      ArrayList lista = ZipUtility.getEntry(fSorg.getAbsolutePath());

      // il file di back-up deve contenere il file .DAT e il file di info versione
      if (lista.size() == 2 && ((String) lista.get(0)).equals(nomeFileDAT)
          && ((String) lista.get(1)).equals(nomeFileInfoBackup)) {
        restoreEseguibile = true;
      }

      if (restoreEseguibile) {
        int dialog = JOptionPane.showOptionDialog(ControllorePrincipale.getGuiPrincipale(),
            "L'operazione potrebbe durare alcuni secondi.\nSi desidera procedere ?",
            "Restore soggetto obbligato", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
            new String[] { "Ok", "Annulla" }, null);

        // Ok is index 0 and so equals OK_OPTION; the restore then runs as mode 2 on its own
        // thread.
        if (dialog == JOptionPane.OK_OPTION) {

          ThreadBackupRestore thread = new ThreadBackupRestore((ControllorePrincipale) controller,
              2, fSorg, configAvvio);
          thread.start();
        }
      }
      else {
        // Shown for any other entry count, order or name.
        MsgView.warning("ATTENZIONE: il file " + fSorg.getAbsolutePath() + "\n"
            + "non contiene i files previsti: operazione non effettuata");
      }
    }
    catch (Throwable e) {
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("BDBackUP.restoreParziale()", e);

      MsgView.error("ATTENZIONE: si e' verificato un errore durante il restore dei dati.\nL'operazione e' stata interrotta");
    }
  }

  private String getDataOdierna() {
    // Builds yyyyMMdd. Calendar.MONTH is zero-based, hence the +1; each part gets a leading zero
    // and keeps its last two characters, e.g. month index 2 gives "03" and day 12 gives "012" then
    // "12".
    String d = "0" + String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    d = d.substring(d.length() - 2, d.length());
    String y = "0" + String.valueOf(Calendar.getInstance().get(Calendar.DATE));
    y = y.substring(y.length() - 2, y.length());

    // Year first, so the names sort chronologically as strings; each part reads the clock through
    // a separate Calendar instance.
    return String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + d + y;
  }

  private String getFirstUnitLogic() {
    String ret = "";
    // Windows gets the C: drive root, an os.name equal to "Mac OS" in any case gets a fixed volume
    // path, and every other system, including one reporting "Mac OS X", gets the working
    // directory; e.g. user.dir /opt/app gives /opt/app/.
    String so = System.getProperty("os.name");
    if (so.toLowerCase().startsWith("windows"))
      ret = "c:" + System.getProperty("file.separator");
    else if (so.equalsIgnoreCase("Mac OS"))
      ret = "/Macintosh%20HD/";
    else
      ret = pathApplication;
    return ret;
  }

  /* restore vers. 2 */

  /**
   * Spegne il DB 2.0
   */
  private void shutDownDBVer2() {
    // Invokes the facade method shutDownDBBackUPVer2 by name with no parameters.
    DomainFacadeProxy.executeMethod("BDBackUp.shutDownDBVer2()", "shutDownDBBackUPVer2", null, null);
  }

  private void cancellaFileDBVer2(File fOrg) {
    // Deletes f1 to f4 and the info file from fOrg's parent directory; each delete result is
    // ignored, so missing files are passed over without notice.
    File fDefaultDB = new File(fOrg.getParent() + Costanti.FILE_SEPARATOR + f1);
    fDefaultDB.delete();
    fDefaultDB = new File(fOrg.getParent() + Costanti.FILE_SEPARATOR + f2);
    fDefaultDB.delete();
    fDefaultDB = new File(fOrg.getParent() + Costanti.FILE_SEPARATOR + f3);
    fDefaultDB.delete();
    fDefaultDB = new File(fOrg.getParent() + Costanti.FILE_SEPARATOR + f4);
    fDefaultDB.delete();
    fDefaultDB = new File(fOrg.getParent() + Costanti.FILE_SEPARATOR + nomeFileInfoBackup);
    fDefaultDB.delete();

  }

}
