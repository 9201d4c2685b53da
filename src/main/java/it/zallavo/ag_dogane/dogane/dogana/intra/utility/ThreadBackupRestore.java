/*
 * Runs one backup or restore job on its own thread, chosen by the operation code given to the
 * constructor and dispatched in run. Each of the five jobs checks the local lock manager, asks the
 * domain facade for a lock, starts a progress dialog thread with a wait cursor and then does its
 * file work. In finally it sends unLock through the facade, stops the dialog and reports the
 * outcome in message boxes. Backups serialize obligor data to a .DAT file in a temp folder and zip
 * it with an info properties file that carries a version string. Two of the restores unzip the
 * archive beside itself and read that version back to choose how the data is read.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.FileProperty;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;
import it.zallavo.agenziadogane.intraweb.utility.ZipUtility;

import java.awt.Component;
import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Thread subclass, so start() runs run() on a new thread. Only the first three constructors set
 * the fields that the jobs read.
 */
public class ThreadBackupRestore extends Thread {
  private ControllorePrincipale  controllorePrincipale ;
  /**
   * Selects the job in run: 0 partial backup, 1 total backup, 2 partial restore, 3 total restore
   * from a .DAT archive, 4 total restore through restoreTotaleVersione2. Any other value makes run
   * return without doing anything.
   */
  private int                    tipoOperazione;  
  /**
   * The zip archive the job writes or reads. Its name must end in a four-character extension,
   * because the last four characters are cut off to build the data entry name, e.g. "ditta.zip"
   * gives "ditta.DAT". Its parent folder is where restores extract files and where the info file
   * is written and deleted.
   */
  private File                   fileSelezionato;
  /**
   * Each job that gets through its work stores the archive's parent folder here under a key of its
   * own, such as "backUpTotale".
   */
  private ConfigAvvio            configAvvio    ;
  
  /**
   * Read only by backupTotale and set only by the constructor that takes the list, so a total
   * backup must be built with that constructor.
   */
  private Vector                 listaObbligati;
  
  /**
   * The obligor that backupParziale saves; owner is the parent component passed with that job's
   * success message.
   */
  private AnagraficaObbligato anagraficaObbligato;
  private Component owner;
 
  /**
   * These four names, together with nomeFileInfoBackup, are the files cancellaFileDBVer2 deletes
   * from the archive folder after restoreTotaleVersione2.
   */
  private String nomeFileBackup         = "intradb.backup"; 
  private String nomeFileData           = "intradb.data";  
  private String nomeFileProperties     = "intradb.properties"; 
  private String nomeFileScript         = "intradb.script"; 
  /**
   * Entry name of the properties file that holds the version. Backups write it next to the
   * archive, add it to the zip and delete it. Restores find it extracted next to the archive, read
   * it and delete it.
   */
  private String nomeFileInfoBackup     = "infoversion.properties";
  private String verFileBackUp;
 
  /**
   * Carries enough for the restore jobs, which take everything else from the archive itself.
   */
  public ThreadBackupRestore(ControllorePrincipale controllorePrincipale,int tipoOperazione,File fileSelezionato,ConfigAvvio configAvvio) {
    this.controllorePrincipale = controllorePrincipale;
    this.tipoOperazione = tipoOperazione;
    this.fileSelezionato = fileSelezionato;
    this.configAvvio = configAvvio;
  }
  
  /**
   * Used for backupTotale, which iterates over listaObbligati.
   */
  public ThreadBackupRestore(ControllorePrincipale controllorePrincipale,int tipoOperazione,File fileSelezionato,ConfigAvvio configAvvio,Vector listaObbligati) {
    this.controllorePrincipale = controllorePrincipale;
    this.tipoOperazione = tipoOperazione;
    this.fileSelezionato = fileSelezionato;
    this.configAvvio = configAvvio;
    this.listaObbligati = listaObbligati;
  }


  /**
   * Used for backupParziale: obbligato is the single obligor to save, and owner parents the
   * completion message.
   */
  public ThreadBackupRestore(ControllorePrincipale controllorePrincipale, int tipoOperazione, File fileSelezionato, ConfigAvvio configAvvio,AnagraficaObbligato obbligato,Component owner) {
    this.controllorePrincipale = controllorePrincipale;
    this.tipoOperazione = tipoOperazione;
    this.fileSelezionato = fileSelezionato;
    this.configAvvio = configAvvio;
    this.anagraficaObbligato = obbligato;
    this.owner = owner;
  }


  /**
   * The plain Thread constructors leave every field at its default, so tipoOperazione stays 0 and
   * run would enter backupParziale with no file or obligor set.
   */
  public ThreadBackupRestore(Runnable target) {
    super(target);
  }


  public ThreadBackupRestore(ThreadGroup group, Runnable target) {
    super(group, target);
  }


  public ThreadBackupRestore(String name) {
    super(name);
  }


  public ThreadBackupRestore(ThreadGroup group, String name) {
    super(group, name);
  }


  public ThreadBackupRestore(Runnable target, String name) {
    super(target, name);
  }


  public ThreadBackupRestore(ThreadGroup group, Runnable target, String name) {
    super(group, target, name);
  }


  /**
   * Runs the job selected by tipoOperazione on this thread. Each job handles its own errors and
   * messages, so run itself does not throw for job failures.
   */
  public void run() {
    switch(tipoOperazione) {
      case 0: 
                                       backupParziale();
                                       break;
      case 1:   
                                       backupTotale();
                                       break;
      case 2:              
                                       restoreParziale();                        
                                       break; 
      case 3:         
                                       restoreTotaleVersioneMaggioreDue();
                                       break;   
      case 4:                
                                       restoreTotaleVersione2();
                                       break;                                                                                    
    } 
  }
  
  
  
  
  /**
   * Saves one obligor. Its data is loaded with loadDatiObbl23, serialized as a BnDatiObbligato19
   * into a .DAT file and zipped into fileSelezionato together with the version info file.
   */
  private void backupParziale() {
    boolean erroreRilevato = false;
    ThreadDialogBackupRestore threadDialog = null;
    BlgGestioneLock gestoreLock = null;
    IntraWebLockResult risultato = null;
    BnDatiObbligato19 bnDatiObbligato;
    BnDatiObbligato19 datiObbligato;
    try {
     // If an operation holding the lock is already running, the chosen target file is deleted and
     // the method returns with no message. The finally block still runs and sends unLock, then
     // stops because threadDialog is null.
     gestoreLock = new BlgGestioneLock(controllorePrincipale,CodiciOperazioniLock.BACKUP_PARZIALE);
     if(gestoreLock.isLockInCorso()) {
       fileSelezionato.delete();
       return;
     }
     LockEvent event = gestoreLock.getEventLock();
     // Asks the domain facade to run its "lock" method with the LockEvent. When the lock is
     // refused, the target file is deleted and the server's message is shown before returning.
     risultato = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadBackupRestore.backupParziale","lock",new Class[] {LockEvent.class},new Object[] {event});
     if(!risultato.getLockOK()) {
       fileSelezionato.delete();
       MsgView.error(risultato.getMessaggioErrore());
       return;
     } 
     controllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     // The dialog thread runs until stopThread is called in finally. The 3000 ms sleep holds this
     // thread after the dialog starts and before any data is loaded.
     threadDialog = new ThreadDialogBackupRestore(controllorePrincipale,tipoOperazione);
     threadDialog.start();
     Thread.sleep(3000);
     bnDatiObbligato = new BnDatiObbligato19(anagraficaObbligato);
     // The 1 passed here is the same database type that backupTotale uses as tipoDB.
     // loadDatiObbl23 returns the BnDatiObbligato19 that restoreParziale later reads back from the
     // .DAT entry.
     BlgDatiObbligato blgDatiObbl = new BlgDatiObbligato(bnDatiObbligato,1); 
     datiObbligato = blgDatiObbl.loadDatiObbl23();      
     String nomeFileZip = fileSelezionato.getAbsolutePath();
     ZipUtility zip = new ZipUtility(nomeFileZip);
     // The temp folder is getFirstUnitLogic() + "temp/intrtemp" (with the platform separator).
     // mkdirs creates any missing parents, and its false result when the folder already exists is
     // not checked.
     File cartellaTemporaneo = new File(controllorePrincipale.getFirstUnitLogic() + "temp" + System.getProperty("file.separator") + "intrtemp");
     cartellaTemporaneo.mkdirs();
     
     // Example: for an archive named "ditta.zip", this gives "<temp folder>/ditta.DAT". The same
     // base name becomes the zip entry name below, so a restore can rebuild it from the archive
     // name alone.
     String percorsoFileDat = cartellaTemporaneo.getAbsolutePath() + System.getProperty("file.separator") + fileSelezionato.getName().substring(0,fileSelezionato.getName().length() - 4) + ".DAT";
     File fileDat = new File(percorsoFileDat);
     FileOutputStream fos = new FileOutputStream(fileDat); 
     ObjectOutputStream oos = new ObjectOutputStream(fos);
     // Java serialization writes the whole object graph. restoreParziale casts what it reads back
     // to the same class, so that class has to stay readable across versions.
     oos.writeObject(datiObbligato);
     fos.close();fos = null;oos.close();oos = null;
     FileInputStream fis = new FileInputStream(percorsoFileDat);
     zip.addFile(fileSelezionato.getName().substring(0,fileSelezionato.getName().length() - 4) + ".DAT",fis);
     // write the info file
     String percorsoFileInfo = fileSelezionato.getParent() + System.getProperty("file.separator") + nomeFileInfoBackup;
     // The info file is created in the archive's own folder, not in the temp folder. Once it has
     // been added to the zip it is deleted.
     registraInfoBackup(percorsoFileInfo);
     File fileInfo = new File(percorsoFileInfo);
     FileInputStream fisInfo = new FileInputStream(fileInfo);
     zip.addFile(nomeFileInfoBackup,fisInfo);
     // The zip is closed before the info stream is closed and before both work files are deleted.
     zip.close();
     fisInfo.close();  fisInfo = null;fileInfo.delete();
     fileDat.delete();
     // Reached only when every step above has succeeded. It records the folder so the next partial
     // backup can start there.
     configAvvio.setPath("backUpParziale",fileSelezionato.getParent());

    }
    catch(Throwable e) {
          // Catching Throwable means errors as well as exceptions are logged and only flag the
          // failure. The user sees the message in finally.
          erroreRilevato = true;
          new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ThreadBackupRestore.backupParziale()",e);
    }
    finally {
        try {
          // unLock is sent even after an early return or a failure. If the facade refuses it, only
          // the server's error is shown, and the dialog and wait cursor are left as they are.
          risultato = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadBackupRestore.backupParziale()","unLock",new Class[] {LockEvent.class},new Object[] {gestoreLock.getEventLock()});
          if(!risultato.getLockOK()) {
            MsgView.error(risultato.getMessaggioErrore());
            return;
          }        
          // A null dialog means the job returned before its work began (lock busy or refused), so
          // no outcome message is shown.
          if(threadDialog == null) return;
          if(threadDialog != null) threadDialog.stopThread(); 
          controllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          if(erroreRilevato) MsgView.error("ATTENZIONE: si e' verificato un errore durante il back-up.\nL'operazione e' stata interrotta");
          else MsgView.info(owner,"L'operazione di Back-up e' stata completata.");
        }
        catch(Throwable e) {}
    }  
  }

  
  /**
   * Saves every obligor in listaObbligati plus the general tables into one serialized
   * BeanBackUPTotale, zipped with the version info file. An empty list still produces an archive
   * holding only the general tables.
   */
  private void backupTotale() {
    boolean erroreRilevato = false;
    ThreadDialogBackupRestore threadDialog = null;
    BlgGestioneLock gestoreLock = null;
    IntraWebLockResult risultato = null;
    // Database type 1, used both for each obligor's BlgDatiObbligato and for loading the general
    // tables, so every part of the bean comes from the same database.
    int tipoDB = 1;
    try {
      gestoreLock = new BlgGestioneLock(controllorePrincipale,CodiciOperazioniLock.BACKUP_TOTALE);
      // Same lock protocol as backupParziale: a busy or refused lock deletes the target file, and
      // finally then returns without any outcome message.
      if(gestoreLock.isLockInCorso()) {
        fileSelezionato.delete();
        return;
      }
      LockEvent event = gestoreLock.getEventLock();
      risultato = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadBackupRestore.backupTotale()","lock",new Class[] {LockEvent.class},new Object[] {event});
      if(!risultato.getLockOK()) {
        fileSelezionato.delete();
        MsgView.error(risultato.getMessaggioErrore());
        return;
      } 
      controllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      threadDialog = new ThreadDialogBackupRestore(controllorePrincipale, tipoOperazione);
      threadDialog.start();      
      Thread.sleep(3000);      
      ArrayList listaDatiObbligato = null;
      // Each element is cast to AnagraficaObbligato. Its data is loaded with loadDatiObbl23 and
      // collected in list order.
      int count = listaObbligati.size();  
      listaDatiObbligato = new ArrayList();
      for(int i=0;i<count;i++) {
        AnagraficaObbligato obbligato = (AnagraficaObbligato)listaObbligati.get(i);
        BnDatiObbligato19 bnDatiObbligato = new BnDatiObbligato19(obbligato);
        BlgDatiObbligato blgDatiObbl = new BlgDatiObbligato(bnDatiObbligato,tipoDB);
        listaDatiObbligato.add(blgDatiObbl.loadDatiObbl23());
        
      }
      // The facade returns the bean with the general tables filled in. The obligor list is
      // attached to it next, so the .DAT holds a single object.
      BeanBackUPTotale beanBackUPTotale = (BeanBackUPTotale)DomainFacadeProxy.executeMethod("BlgDatiObbligato.BDBackUp()","loadListaTabelleGenerali",
                                                                           new Class[] {Integer.class},new Object[] {new Integer(tipoDB)});
      beanBackUPTotale.setListaDatiObbligati(listaDatiObbligato);  
      String nomeFileZip = fileSelezionato.getAbsolutePath();
      ZipUtility zipUtility = new ZipUtility(nomeFileZip);  
      File cartellaTemporaneo = new File(controllorePrincipale.getFirstUnitLogic() + "temp" + Costanti.FILE_SEPARATOR + "intrtemp");
      cartellaTemporaneo.mkdirs();
      String percorsoFileDat    = cartellaTemporaneo.getAbsolutePath() + Costanti.FILE_SEPARATOR + fileSelezionato.getName().substring(0,fileSelezionato.getName().length() - 4) + ".DAT";
      File   fileDat            = new File(percorsoFileDat);
      FileOutputStream fos      = new FileOutputStream(fileDat); 
      ObjectOutputStream oos    = new ObjectOutputStream(fos);
      oos.writeObject(beanBackUPTotale);
      fos.close();
      fos = null;
      oos.close();
      oos = null;
      FileInputStream fis = new FileInputStream(percorsoFileDat);
      zipUtility.addFile(fileSelezionato.getName().substring(0,fileSelezionato.getName().length() - 4) + ".DAT",fis);
      //scrivi file info
      String percorsoFileInfo = fileSelezionato.getParent() + Costanti.FILE_SEPARATOR + nomeFileInfoBackup;
      registraInfoBackup(percorsoFileInfo);
      File fileInfo = new File(percorsoFileInfo);
      FileInputStream fisInfo = new FileInputStream(fileInfo);
      // Here the info stream is closed before the zip, the reverse of backupParziale. Both work
      // files are deleted only after the zip is closed.
      zipUtility.addFile(nomeFileInfoBackup,fisInfo); 
      fisInfo.close();
      fisInfo = null;
      zipUtility.close();
      zipUtility = null;
      fileInfo.delete();
      fileDat.delete();
      // Reached only on success. It stores the folder under "backUpTotale".
      configAvvio.setPath("backUpTotale",fileSelezionato.getParent());
    }
    catch(Throwable e) {
          erroreRilevato = true;
          new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ThreadBackupRestore.backupTotale()",e);
    }
    finally {
          try {
            // Same release and report sequence as backupParziale, except the success message has
            // no owner component.
            risultato = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadBackupRestore.backupTotale()","unLock",new Class[] {LockEvent.class},new Object[] {gestoreLock.getEventLock()});
            if(!risultato.getLockOK()) {
              MsgView.error(risultato.getMessaggioErrore());
              return;
            }
            if(threadDialog == null) return;
            if(threadDialog != null) threadDialog.stopThread();
            controllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if(erroreRilevato) MsgView.error("ATTENZIONE: si e' verificato un errore durante il back-up.\nL'operazione e' stata interrotta");
            else MsgView.info("L'operazione di Back-up e' stata completata.");
          }
          catch(Throwable e) {}        
    } 
  }
  
  
  /**
   * Restores everything from an archive that extracts an "intradb" database. The facade is pointed
   * at that database, every obligor is read from it with database type 0, and the resulting bean
   * is passed to restoreTotale. The extracted files are removed afterwards.
   */
  private void restoreTotaleVersione2() {
    boolean erroreRilevato    = false;
    boolean isTuttoOk         = false; 
    boolean isRestoreOk       = false;
    ThreadDialogBackupRestore threadDialog = null;
    BlgGestioneLock gestoreLock = null;
    IntraWebLockResult risultato = null;
    try {
          gestoreLock = new BlgGestioneLock(controllorePrincipale,CodiciOperazioniLock.RESTORE_TOTALE);
          // When another operation holds the lock, this restore returns without touching the
          // archive, unlike the backups, which delete their target file.
          if(gestoreLock.isLockInCorso()) return;
          LockEvent event = gestoreLock.getEventLock();
          risultato = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadBackupRestore.restoreTotaleVersione2","lock",new Class[] {LockEvent.class},new Object[] {event});
          if(!risultato.getLockOK()) {
            MsgView.error(risultato.getMessaggioErrore());
            return;
          } 
          controllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          threadDialog = new ThreadDialogBackupRestore(controllorePrincipale,tipoOperazione);
          threadDialog.start();        
          // The decompression result is only recorded here. The job goes on either way, and the
          // message in finally reports a false result.
          isTuttoOk  = ZipUtility.decompress(fileSelezionato.getAbsolutePath());
          // set the path per il backup e query 
          DomainFacadeProxy.executeMethod("BDBackUp.restoreTotaleVersioneDue()","setPathBackDBVer2",new Class[] { String.class },
                                          new Object[] { fileSelezionato.getParent() + Costanti.FILE_SEPARATOR + "intradb" }); 
          // Reads the extracted database through importDatiDaDBVersione2. This has to come after
          // setPathBackDBVer2, which names that database.
          BeanBackUPTotale beanBackUPTotale = importDatiDaDBVersione2();   
          // The restore runs with database type 1 and a fixed version string. The Boolean it
          // returns decides between the success and failure messages.
          isRestoreOk = ((Boolean)DomainFacadeProxy.executeMethod("BDBackUP.restoreTotaleVersioneDue()","restoreTotale",new Class[] {BeanBackUPTotale.class,Integer.class,String.class},
                                               new Object[] {beanBackUPTotale,new Integer(1),"24.0.0.1"})).booleanValue();         
          configAvvio.setPath("restoreTotale",fileSelezionato.getParent());  
          // Reopens the obligor that was active before the restore if its VAT number still exists
          // afterwards; otherwise apriObbligato(null) is called. With no active obligor the lookup
          // uses "".
          String pivaAppo = ""; 
          if(controllorePrincipale.getObbligatoAttivo() != null) pivaAppo = controllorePrincipale.getObbligatoAttivo().getPIva().trim(); 
          if(controllorePrincipale.getControlloreAnagrafica().getObbligato(pivaAppo) != null) controllorePrincipale.getControlloreAnagrafica().apriObbligato(pivaAppo);
          else controllorePrincipale.getControlloreAnagrafica().apriObbligato(null);
    }
    catch(Throwable e) {
          erroreRilevato = true;
          new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ThreadBackupRestore.restoreTotaleVersione2()",e);
    }
    finally {
        try {
          risultato = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadBackupRestore.restoreTotaleVersione2","unLock",new Class[] {LockEvent.class},new Object[] {gestoreLock.getEventLock()});
          if(!risultato.getLockOK()) {
            MsgView.error(risultato.getMessaggioErrore());
            return;
          }
          // Runs only when unLock succeeded. The embedded database is shut down before its files
          // are deleted from the archive folder.
          this.shutDownDBVer2();
          this.cancellaFileDBVer2(fileSelezionato);
          if(threadDialog == null) return;
          if(threadDialog != null) threadDialog.stopThread();
          threadDialog = null;
          controllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          // Message priority: an exception wins, then a decompression failure, then a restore
          // failure. The success text appears only when both flags are true.
          if(erroreRilevato) MsgView.error("ATTENZIONE: si e' verificato un errore durante il restore dei dati.\nL'operazione e' stata interrotta");
          else if(isTuttoOk && isRestoreOk) MsgView.info("Restore terminato");
          else if(!isTuttoOk || !isRestoreOk) {
                 if(!isTuttoOk) MsgView.error("ATTENZIONE: si e' verificato un problema durante la scompattazione.\ndel file: " + fileSelezionato.getAbsolutePath() + "\n" +
                                             "L'operazione e' stata annullata");
                 else if(!isRestoreOk) MsgView.error("ATTENZIONE: problemi durante il restore dei dati.\nL'operazione e' stata annullata");
          }
        }
        catch(Throwable e) {} 
    } 
  }
  
  
  /**
   * Restores everything from an archive that holds a serialized BeanBackUPTotale in a .DAT entry
   * and an info file. The version read from the info file goes to restoreTotale and decides
   * whether the notice about new thresholds is shown.
   */
  private void restoreTotaleVersioneMaggioreDue() { 
    boolean erroreRilevato           = false;
    boolean isTuttoOk                = false; 
    boolean isRestoreOk              = false;
    boolean migrazione19             = false;
    int ritorno                      = 0;
    int modello                      = 0;    
    
    ThreadDialogBackupRestore threadDialog = null;
    BlgGestioneLock gestoreLock = null;
    IntraWebLockResult risultato = null;
    
    try {
          gestoreLock = new BlgGestioneLock(controllorePrincipale,CodiciOperazioniLock.RESTORE_TOTALE);
          if(gestoreLock.isLockInCorso()) return;
          LockEvent event = gestoreLock.getEventLock();
          risultato = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadBackupRestore.restoreTotaleVersioneMaggioreDue()","lock",new Class[] {LockEvent.class},new Object[] {event});
          if(!risultato.getLockOK()) {
            MsgView.error(risultato.getMessaggioErrore());
            return;
          } 
          controllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          threadDialog = new ThreadDialogBackupRestore(controllorePrincipale,tipoOperazione);
          threadDialog.start();
          // Same 3000 ms hold after the dialog starts as in the backups.
          Thread.sleep(3000);
          // decompress della versione attuale: creazione del file .dat 
          String versioneFileBAckup = "";
          String nomeEsteso1 = ""; 
          // Rebuilds the .DAT entry name from the archive name, exactly as the backups built it,
          // e.g. "ditta.zip" gives "ditta.DAT" in the archive's folder.
          String nomeFileBackup       =  fileSelezionato.getName().substring(0,fileSelezionato.getName().length() - 4) + ".DAT"; 
          String percorsoFileBackup   =  fileSelezionato.getParent() + Costanti.FILE_SEPARATOR + nomeFileBackup;
          isTuttoOk  = ZipUtility.decompress(fileSelezionato.getAbsolutePath());
          File file  = new File(percorsoFileBackup);
          String percorsoFileTemp = fileSelezionato.getParent() + System.getProperty("file.separator") + nomeFileInfoBackup;
          File  fileDownload      = new File(percorsoFileTemp);
          // The version is the text after "versione" in the info file. Its part before the first
          // dot is parsed as the major number, e.g. "18.2" gives 18, so migrazione19 is true. A
          // null or dotless version makes that parsing throw, which is caught as a generic error.
          versioneFileBAckup = getVersioneFileBAckup(fileDownload);
          System.out.println("versione: " + versioneFileBAckup);
          
          // migrazione soglie per versioni < 19
          migrazione19 = Integer.parseInt(versioneFileBAckup.substring(0,versioneFileBAckup.indexOf(".")))  < 19;
          
          // migrazione soglie per versioni > 19 < 23
          boolean migrazione23 = Integer.parseInt(versioneFileBAckup.substring(0,versioneFileBAckup.indexOf(".")))  < 23 && 
                                 Integer.parseInt(versioneFileBAckup.substring(0,versioneFileBAckup.indexOf(".")))   > 19;

          // versioni >= 23
          boolean migrazioneSoglie23 = Integer.parseInt(versioneFileBAckup.substring(0,versioneFileBAckup.indexOf("."))) >=  23;

          // restore 
          ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
          // The .DAT is read back as a single BeanBackUPTotale, matching what backupTotale wrote.
          BeanBackUPTotale beanBacUpTotale = (BeanBackUPTotale)ois.readObject();
          ois.close();
          
          // Unlike restoreTotaleVersione2, this passes the archive's own version string as the
          // third argument.
          isRestoreOk = (((Boolean)DomainFacadeProxy.executeMethod("BDBackUP.restoreTotaleVersioneMaggioreDue()","restoreTotale",new Class[] {BeanBackUPTotale.class,Integer.class,String.class},
                                                                 new Object[] {beanBacUpTotale,new Integer(1),versioneFileBAckup})).booleanValue());
          // delete file DAT
          file.delete();
          // delete file info back up: non lo deve trovare nei file temporanei
          percorsoFileBackup = fileSelezionato.getParent() + Costanti.FILE_SEPARATOR + nomeFileInfoBackup;
          // The variable is reused to delete the extracted info file, so it is not left in the
          // archive folder.
          file = new File(percorsoFileBackup);
          file.delete();
          // set path e varie
          configAvvio.setPath("restoreTotale",fileSelezionato.getParent());  
          
          // Reopens the previously active obligor if it survived the restore; otherwise it opens
          // none.
          String pivaAppo = "";
          if(controllorePrincipale.getObbligatoAttivo() != null) pivaAppo = controllorePrincipale.getObbligatoAttivo().getPIva().trim();
          if(controllorePrincipale.getControlloreAnagrafica().getObbligato(pivaAppo) != null) controllorePrincipale.getControlloreAnagrafica().apriObbligato(pivaAppo);
          else controllorePrincipale.getControlloreAnagrafica().apriObbligato(null);
    }
    catch(Throwable e) {
          erroreRilevato = true;
          new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ThreadBackupRestore.restoreTotaleVersioneMaggioreDue()",e);
    }
    finally {
        try {
          risultato = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadBackupRestore.restoreTotaleVersioneMaggioreDue()","unLock",new Class[] {LockEvent.class},new Object[] {gestoreLock.getEventLock()});
          if(!risultato.getLockOK()) {
            MsgView.error(risultato.getMessaggioErrore());
            return;
          }
          if(threadDialog == null) return;
          if(threadDialog != null) threadDialog.stopThread();
          controllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          if(erroreRilevato) MsgView.error("ATTENZIONE: si e' verificato un errore durante il restore dei dati.\nL'operazione e' stata interrotta");
          else if(isTuttoOk && isRestoreOk) {
               StringBuffer stringBuffer = new StringBuffer("Restore effettuato correttamente.");
               // The extra notice about the new periodicity and thresholds is added only when the
               // archive's major version is below 19.
               if(migrazione19) {
                 stringBuffer.append("\n" + "\n" + "\"ATTENZIONE: per ciascun soggetto obbligato occorre indicare la nuova periodicit\u00e0 degli elenchi Intrastat ");
                 stringBuffer.append("\n" + "da presentare per l\u2019anno 2018 in considerazione delle nuove soglie indicate nella scheda anagrafica.");
                 stringBuffer.append("\n" + "La compilazione dell\u2019elenco trimestrale degli acquisti (beni e servizi) \u00e8 da considerarsi facoltativa.");
               }    
               MsgView.info(stringBuffer.toString());
          }  
          else if(!isTuttoOk || !isRestoreOk) {
                 // A decompression failure is reported before a restore failure. Both cases say
                 // the operation was cancelled.
                 if(!isTuttoOk) MsgView.error("ATTENZIONE: si e' verificato un problema durante la scompattazione.\ndel file: " + fileSelezionato.getAbsolutePath() + "\n" +
                                             "L'operazione e' stata annullata");
                 else if(!isRestoreOk) MsgView.error("ATTENZIONE: problemi durante il restore dei dati.\nL'operazione e' stata annullata");
          }
        }
        catch(Throwable e) {} 
    }  
  }
  
  
  
  
  /**
   * Restores a single obligor from a .DAT archive. It reads the stored object in the format its
   * version calls for and checks that the referenced delegates still exist. The data is written
   * back only when that check passes.
   */
  private void restoreParziale() {
    String percorsoFileBackup  = ""; 
    String nomeFileBackup      = ""; 
    String nomeEsteso1         = "";    
    File   file                = null; 
    boolean isTuttoOk          = false;
    boolean delegatoOk         = false;
    boolean erroreRilevato     = false;
    boolean migrazione19       = false;  
    boolean migrazione23       = false;
    ThreadDialogBackupRestore threadDialog = null;
    BlgGestioneLock gestoreLock = null;
    IntraWebLockResult risultato = null;
    BnDatiObbligato19 bnDatiObbligato;
    try {
      gestoreLock = new BlgGestioneLock(controllorePrincipale,CodiciOperazioniLock.RESTORE_PARZIALE);
      if(gestoreLock.isLockInCorso())  return;
      LockEvent event = gestoreLock.getEventLock();
      risultato = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadBackupRestore.restoreParziale()","lock",new Class[] {LockEvent.class},new Object[] {event});
      if(!risultato.getLockOK()) {
        MsgView.error(risultato.getMessaggioErrore());
        return;
      } 
      controllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      threadDialog = new ThreadDialogBackupRestore(controllorePrincipale,tipoOperazione);
      threadDialog.start();
      Thread.sleep(3000);
      // The archive is extracted into its own folder, which puts the .DAT and the info file side
      // by side.
      isTuttoOk  = ZipUtility.decompress(fileSelezionato.getAbsolutePath());   // decompressione del file  
      String percorsoFileInfo = fileSelezionato.getParent() + System.getProperty("file.separator") + nomeFileInfoBackup;
      File fileInfo = new File(percorsoFileInfo);
      nomeFileBackup        =  fileSelezionato.getName().substring(0,fileSelezionato.getName().length() - 4) + ".DAT";
      percorsoFileBackup    =  fileSelezionato.getParent() + System.getProperty("file.separator") + nomeFileBackup;
      file=  new File(percorsoFileBackup);
      // The stream is opened before the version is known. The version then decides which class is
      // read from it.
      ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
      String versioneFileBAckup = getVersioneFileBAckup(fileInfo);
      System.out.println("ThreadBackupRestore.restoreParziale():versione: " + versioneFileBAckup);
      // Example: "18.2.1" gives major 18, so migrazione19 is true; "21.0" gives migrazione23 true.
      // Major 19 sets neither flag, because both comparisons leave out 19.
      migrazione19 = Integer.parseInt(versioneFileBAckup.substring(0,versioneFileBAckup.indexOf(".")))  < 19;
      migrazione23 = Integer.parseInt(versioneFileBAckup.substring(0,versioneFileBAckup.indexOf("."))) > 19 && Integer.parseInt(versioneFileBAckup.substring(0,versioneFileBAckup.indexOf(".")))  < 23;
      // Archives below major 19 hold a BnDatiObbligatoNew, which is converted through the
      // BnDatiObbligato19 constructor. Newer ones hold a BnDatiObbligato19 directly and need
      // setRecTabObbligato called on it.
      if(migrazione19) {
         BnDatiObbligatoNew obbligatoNew      = (BnDatiObbligatoNew)ois.readObject();  
         bnDatiObbligato                      = new BnDatiObbligato19(obbligatoNew);
       }
       else {
           bnDatiObbligato = (BnDatiObbligato19)ois.readObject();
           bnDatiObbligato.setRecTabObbligato();   
       }
      BlgDatiObbligato blgDatiObbl = new BlgDatiObbligato(bnDatiObbligato, 1); 
      // If a delegate is missing, checkPresenzaDelegato has already shown its own error.
      // delegatoOk then stays false, nothing is restored and no success message follows.
      if(checkPresenzaDelegato(bnDatiObbligato,versioneFileBAckup)) {        
        blgDatiObbl.restoreDatiObbligato(bnDatiObbligato,versioneFileBAckup);
        delegatoOk = true;      
      }
      ois.close(); 
      ois= null;
      // Deletes the extracted .DAT. The next lines reuse nomeFileBackup and file to delete the
      // extracted info file as well.
      file.delete();
      // deve cancellare il file info che trova nei file al di fuori del db
      nomeFileBackup      = fileSelezionato.getParent() + System.getProperty("file.separator") + nomeFileInfoBackup;
      file = new File(nomeFileBackup);
      file.delete();
      // Stores the folder under "restoreUpParziale". After that, the active obligor is reopened if
      // it still exists.
      configAvvio.setPath("restoreUpParziale",fileSelezionato.getParent());
      String pivaAppo = "";     
      if(controllorePrincipale.getObbligatoAttivo() != null) pivaAppo = controllorePrincipale.getObbligatoAttivo().getPIva().trim(); 
        if(controllorePrincipale.getControlloreAnagrafica().getObbligato(pivaAppo) != null) controllorePrincipale.getControlloreAnagrafica().apriObbligato(pivaAppo);
        else controllorePrincipale.getControlloreAnagrafica().apriObbligato(null); 
    }
    catch(Throwable e) {
      erroreRilevato = true;
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ThreadBackupRestore.restoreParziale()",e);
    }
    finally {
        try {
             risultato = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadBackupRestore.restoreParziale()","unLock",new Class[] {LockEvent.class},new Object[] {gestoreLock.getEventLock()});
             if(!risultato.getLockOK()) {
               MsgView.error(risultato.getMessaggioErrore());
               return;
             }
             if(threadDialog == null) return;
             if(threadDialog != null) threadDialog.stopThread();
             controllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
             if(erroreRilevato) MsgView.error("ATTENZIONE: si e' verificato un errore durante il restore dei dati.\nL'operazione e' stata interrotta");
             else if(isTuttoOk && delegatoOk) {
                     StringBuffer stringBuffer = new StringBuffer("Restore effettuato correttamente.");
                     if(migrazione19) {
                        stringBuffer.append("\n" + "\n" + "\"ATTENZIONE: per ciascun soggetto obbligato occorre indicare la nuova periodicit\u00e0 degli elenchi Intrastat ");
                        stringBuffer.append("\n" + "da presentare per l\u2019anno 2018 in considerazione delle nuove soglie indicate nella scheda anagrafica.");
                        stringBuffer.append("\n" + "La compilazione dell\u2019elenco trimestrale degli acquisti (beni e servizi) \u00e8 da considerarsi facoltativa.");
                      }         
                     MsgView.info(stringBuffer.toString());
                }  
             else if(!isTuttoOk) MsgView.error("Errore di decompressione");
        }
        catch(Throwable e) {}      
    } 
  }
   
  
  /**
   * Builds a BeanBackUPTotale from database type 0, the database chosen by setPathBackDBVer2. Each
   * obligor is loaded with loadDatiObbl, the general tables are loaded for type 0, and the list is
   * attached to them. Any failure is rethrown unchanged to the caller.
   */
  private BeanBackUPTotale importDatiDaDBVersione2() throws Throwable {
    try {
      Vector listaObbligatiEmbed = (Vector)DomainFacadeProxy.executeMethod("BDBackUp.importDatiDaDBVersione2()","getListaAnagraficaObbligati",new Class[] {Integer.class},new Object[] {new Integer(0)});
      BeanBackUPTotale beanBackUPTotale;
      int count;
      count = listaObbligatiEmbed.size();
      ArrayList listaDatiObbligato = new ArrayList();
      for(int i= 0;i < count;i++) {
          AnagraficaObbligato anagraficaObbl = (AnagraficaObbligato)listaObbligatiEmbed.get(i);
          BnDatiObbligato19 bnDatiObbl = new BnDatiObbligato19(anagraficaObbl);
          BlgDatiObbligato blgDatiObbli = new BlgDatiObbligato(bnDatiObbl,0); 
          listaDatiObbligato.add(blgDatiObbli.loadDatiObbl());
      }
      beanBackUPTotale = (BeanBackUPTotale)DomainFacadeProxy.executeMethod("BlgDatiObbligato.BDBackUp()","loadListaTabelleGenerali",
                                                                           new Class[] {Integer.class},new Object[] {new Integer(0)});
      beanBackUPTotale.setListaDatiObbligati(listaDatiObbligato);
      return beanBackUPTotale;
    }
    catch(Throwable e) { 
      throw e;
    } 
  }
  
  
  /**
   * A facade call with no parameter types or arguments. It closes the database that
   * restoreTotaleVersione2 read from.
   */
  private void shutDownDBVer2() {
    DomainFacadeProxy.executeMethod("BDBackUp.shutDownDBVer2()","shutDownDBBackUPVer2",null,null);
  }
  
  /**
   * Every path is built from fileSelezionato's parent folder. File.delete returns false for a
   * missing file, and that result is ignored, so files that are absent are skipped.
   */
  private void cancellaFileDBVer2(File fileDaCancellare) {
    File file  = null;
    file       =  new File(fileSelezionato.getParent() + Costanti.FILE_SEPARATOR + nomeFileBackup);
    file.delete();
    file       =  new File(fileSelezionato.getParent() + Costanti.FILE_SEPARATOR + nomeFileData);
    file.delete(); 
    file       =  new File(fileSelezionato.getParent() + Costanti.FILE_SEPARATOR + nomeFileProperties);
    file.delete();
    file       =  new File(fileSelezionato.getParent() + Costanti.FILE_SEPARATOR + nomeFileScript);
    file.delete();
    file       =  new File(fileSelezionato.getParent() + Costanti.FILE_SEPARATOR + nomeFileInfoBackup);
    file.delete();
  }
    

  /**
   * Returns false when any delegate referenced by the obligor is no longer found, after showing an
   * error. A delegate VAT number on the obligor itself is the only one checked. When it is null,
   * each presentation's non-blank delegate is checked instead, stopping at the first missing one.
   * An empty presentation list returns true.
   */
  private boolean checkPresenzaDelegato(BnDatiObbligato19 bnDatiObbligato,String versioneFileBAckup) {
    boolean esito               = true;
    Vector listaPresentazioni; 
    // Database type 1, the same one the restore writes into, so delegates are looked up where the
    // restored data will live.
    BlgDatiObbligato blgDatiObbligatoUp = new BlgDatiObbligato(1);
    // Controllo della presenza del delegato in base informativa

    String pIvaDelegato = bnDatiObbligato.getObbligato().getpIvadelegato(); 
    if(pIvaDelegato != null) {
      if(!blgDatiObbligatoUp.searchDelegato(pIvaDelegato.trim())) {
        MsgView.error("L'obbligato e' associato al delegato " + pIvaDelegato + " che non e' piu' presente" + "\n" +
                      "in base informativa: restore non effettuato");
        esito = false;
      }  
    }  
    else {
      listaPresentazioni = bnDatiObbligato.getDatiPresentazione();
      // The element class depends on the version. Major 5 to 22, or exactly "4.0.4", means
      // BnPresentazioneNew; everything else means BnPresentazioneNew23. E.g. "21.0.3" gives 21,
      // the first branch; "23.1" and "4.0.3" go to the second branch.
      int count = listaPresentazioni.size();
      // versioni da 5 a 22 e 4.0.4: presentazioni in formato BnPresentazioneNew
      if((Integer.parseInt(versioneFileBAckup.substring(0,versioneFileBAckup.indexOf(".")))  >= 5 &&
          Integer.parseInt(versioneFileBAckup.substring(0,versioneFileBAckup.indexOf(".")))  < 23) || versioneFileBAckup.equals("4.0.4"))  {    
        for(int i=0;i < count;i++) {
          BnPresentazioneNew bnPresentazione = (BnPresentazioneNew)listaPresentazioni.get(i); 
          if(bnPresentazione.getDelegato() != null && !bnPresentazione.getDelegato().trim().equals("")) {
            String delegato = bnPresentazione.getDelegato().trim();
            if(!blgDatiObbligatoUp.searchDelegato(delegato)) {
              MsgView.error("L'elenco e' associato al delegato " + delegato + " che non e' piu' presente" + "\n" +
                            "in base informativa: restore non effettuato");
              return false;
            }  
          }
        }
      }  
      else {
        for(int i=0;i < count;i++) {
            BnPresentazioneNew23 bnPresentazione = (BnPresentazioneNew23)listaPresentazioni.get(i); 
            if(bnPresentazione.getDelegato() != null && !bnPresentazione.getDelegato().trim().equals("")) {
            String delegato = bnPresentazione.getDelegato().trim();
            if(!blgDatiObbligatoUp.searchDelegato(delegato)) {
              MsgView.error("L'elenco e' associato al delegato " + delegato + " che non e' piu' presente" + "\n" +
                            "in base informativa: restore non effettuato");
              return false;
            }  
          }
        }
      } 
    }
    return esito;
  }  
  
  /**
   * Reads the info file line by line and stops at the first line longer than 8 characters that
   * starts with "versione". It returns the text from index 9 on, so one separator character is
   * skipped, e.g. "versione=21.3" gives "21.3". It returns "" when no such line exists and null
   * when reading fails.
   */
  private String getVersioneFileBAckup(File file) {
    BufferedReader  buffReader  = null;  
    FileReader      fileReader  = null;
    String versione   = "";
    String lineaLetta = "";
    boolean trovato   = false;
    
    try {
      fileReader  = new FileReader(file);
      buffReader  = new BufferedReader(fileReader);
      
      while(!trovato && (lineaLetta = buffReader.readLine()) != null) {
          if(lineaLetta.length() > 8 && lineaLetta.substring(0,8).equals("versione")) {
            trovato    = true;
            versione   = lineaLetta.substring(9); 
          }  
      }  
      buffReader.close(); 
      buffReader  = null;  
      fileReader.close();
      fileReader  = null;
    }  
    catch(Exception e) {
      e.printStackTrace();
      versione = null;
    }
    return versione;
  }  
  
  
  
  /**
   * Writes the "versione" property with this program's fixed version string and "tipopacchetto"
   * with the client's installation type. The restores later read the "versione" line back to
   * decide migrations and delegate formats. Failures are rethrown to the calling backup.
   */
  private void registraInfoBackup(String percorsoFileInfo) throws Throwable {
    try {
      FileProperty fileProperty = new FileProperty();
      Hashtable proprieta = new Hashtable();
      proprieta.put("versione","24.0.0.2");
      BeanConfigurazioneClient config = DomainFacadeProxy.getBeanConfigurazioneClient();
      proprieta.put("tipopacchetto",config.getTipoInstallazione());
      fileProperty.scriviFile(percorsoFileInfo,proprieta);
    }
    catch(Throwable e) {
      throw e;
    }
  }



}
