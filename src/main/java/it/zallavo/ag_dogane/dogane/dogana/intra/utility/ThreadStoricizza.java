/*
 * Runs on its own thread either the archiving of the active obbligato's filings for one year into
 * a zip or the restore of such a zip, chosen by tipoOperazione in run. Archiving writes each
 * filing as an E line and each of its details as a D line of semicolon-terminated fields into a
 * TXT. It adds that TXT and a version properties file to the zip, calls delArcObbl for the year,
 * and records year plus PIva in resources/propertiesSto.txt. Restoring unzips, checks the PIva
 * embedded in the file name, and parses the lines back through getCampi and the
 * getPresentazione/getDettaglio readers before reloading them and removing that record. Both paths
 * run a progress dialog thread and call unLock in their finally blocks, which also report the
 * outcome.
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
import java.io.FileWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipFile;

/**
 * Thread per la storicizzazione e il ripristino: crea un file zip contenente
 * tutti i dati storicizzati per un determinato obbligato.
 */
public class ThreadStoricizza extends Thread {

	/**
	 *  Controller facade
	 */
	private ControllorePrincipale controllorePrincipale;
	
	/**
	 *  Identificativo del tipo di operazione da lanciare:
	 *  Storicizza/Ripristina
	 */
	private int tipoOperazione;
	
	/**
	 *  Variabile di appoggio per il file di storicizzazione da salvare/ripristinare
	 */
	private File fileSelezionato;
	
	/**
	 *  Configurazioni di avvio
	 */
	private ConfigAvvio configAvvio;
	
	/**
	 *  Anno presentazioni
	 */
	private String anno;
	
	/**
	 *  Obbligato
	 */
	private AnagraficaObbligato anagraficaObbligato;

	/**
	 *  Componente parent
	 */
	private Component owner;
	
	/**
	 *  Indica se esiste già un file di storicizzazione parziale da accodare
	 */
	private boolean fileEsiste;
	
	/**
	 * Name used both for the temporary info file written beside the selected zip and for its entry
	 * inside the zip, so storicizza and ripristina must agree on it.
	 */
	private String nomeFileInfoStoricizza ="infoversion.properties";

	/**
	 * Nome Directory Storicizzazione
	 */
	private String dirStoricizzazione = "backup_parziale";

	
	/**
	 * Costruttore con parametri generici
	 * @param controllorePrincipale Facade
	 * @param tipoOperazione Tipo operazione di storicizzazione
	 * @param fileSelezionato File di storicizzazione
	 * @param configAvvio Configurazioni di avvio
	 */
	public ThreadStoricizza(final ControllorePrincipale controllorePrincipale, final int tipoOperazione, final File fileSelezionato, final ConfigAvvio configAvvio ) {
		// Both constructors read the active obbligato once here, so storicizza works on the party
		// active at construction; this constructor leaves anno, owner and fileEsiste at null, null
		// and false.
		this.controllorePrincipale = controllorePrincipale;
		anagraficaObbligato = this.controllorePrincipale.getObbligatoAttivo();
		this.tipoOperazione=tipoOperazione;
		this.fileSelezionato= fileSelezionato;
		this.configAvvio= configAvvio;
	}

	/**
	 * Costruttore con parametri avanzati
	 * @param controllorePrincipale Facade
	 * @param tipoOperazione Tipo operazione di storicizzazione
	 * @param fileSelezionato File selezionato
	 * @param configAvvio Configurazioni di avvio
	 * @param anno Anno presentazione
	 * @param owner Componente parent
	 * @param fileEsiste Indica se il file esiste già
	 */
	public ThreadStoricizza(final ControllorePrincipale controllorePrincipale, final int tipoOperazione, final File fileSelezionato, 
			final ConfigAvvio configAvvio, final String anno, final Component owner, final boolean fileEsiste) {
		// anno selects the year passed to loadArcObbl and delArcObbl in storicizza, owner is the
		// parent of the final messages, and fileEsiste asks storicizza to merge an earlier partial
		// TXT.
		this.controllorePrincipale = controllorePrincipale;
		anagraficaObbligato = this.controllorePrincipale.getObbligatoAttivo();
		this.tipoOperazione=tipoOperazione;
		this.fileSelezionato= fileSelezionato;
		this.configAvvio= configAvvio;
		this.anno=anno;
		this.owner=owner;
		this.fileEsiste=fileEsiste;
	}	

	/**
	 * In base al tipo di operazione lancia le giuste funzionalità.
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// 0 runs storicizza and 1 runs ripristina; any other value lets the thread end without
		// doing anything.
		switch (tipoOperazione) {
		  case 0: 	storicizza();
		     		break;
		  case 1: 	ripristina();
		     		break;
		}
	}

	/**
	 * Storicizza presentazioni obbligato attivo.
	 */
	private void storicizza() {
		// tds and lock are declared outside the try so that the finally block can stop the dialog
		// and release the lock whatever happens.
		ThreadDialogStoricizza tds = null;
		BlgGestioneLock lock = null;
		boolean erroreStoricizza = false;
		try {
					// Builds the lock descriptor for the archiving operation; in this method only
					// its event is used, by the unLock call in finally.
					lock=new BlgGestioneLock (controllorePrincipale,CodiciOperazioniLock.STORICIZZA_ELENCHI);
					ControllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					//Avvia il thread della finestra di dialogo di storicizzazione
					tds = new ThreadDialogStoricizza(controllorePrincipale, tipoOperazione);
					// The dialog is started before the long work so progress is visible during it;
					// the three-second sleep gives it time to appear.
					tds.start();
					//Breve attesa dopo l'avvio del thread della finestra
					Thread.sleep(3000);
					
					// Loads the archive of the construction-time obbligato for anno; snA supplies
					// the filings written below, and o is kept to delete that year's archive once
					// the zip is complete.
					SnArcObbligato obbligatoDel = new SnArcObbligato(anagraficaObbligato);
					SlgArcObbligato o = new SlgArcObbligato(obbligatoDel,1);
					
					SnArcObbligato snA = o.loadArcObbl(anno);
					
					String nomeFileInfo = "";
					
					Vector<BnPresentazioneNew> datiPresentazione=null;
					
					Vector<RecTabDettaglioProp> listaDettagli = null;
					// Creo il file .zip 

					ZipUtility zip = null;
					
					String pathFinale = fileSelezionato.getAbsolutePath();
					// The zip is created at the exact path the user selected.
					zip = new ZipUtility(pathFinale);
				
					//Creo il file .txt e lo scrivo all'interno dello zip
					
					//Cartella temporanea in cui creare il file .txt da aggiungere al file .zip
					File  fileDaAggiungereZip = new File (controllorePrincipale.getFirstUnitLogic()+"temp"+System.getProperty("file.separator")+"intrtemp");
					// Temporary folder made of getFirstUnitLogic() plus temp and intrtemp, created
					// with any missing parents.
					fileDaAggiungereZip.mkdirs();
					
					// The TXT takes the selected name minus its last four characters plus .TXT, so
					// a selection named ABC.zip gives ABC.TXT; the same stem names the zip entry
					// and the partial file looked up below.
					String nomeFileTxt = fileDaAggiungereZip.getAbsolutePath() + System.getProperty("file.separator")+ fileSelezionato.getName().substring(0,fileSelezionato.getName().length()-4) +".TXT";
				    File fileNome = new File (nomeFileTxt);
				    FileOutputStream 	firoutTemp = new FileOutputStream(fileNome);
				    PrintWriter stampaTxt 			= new PrintWriter (new FileWriter (nomeFileTxt,false),true);
				    
			    	datiPresentazione = snA.getDatiPresentazione();
			
					BnPresentazioneNew intraPresentazione = null;
					
				    // When a partial archive exists, its lines are copied first so the new records
				    // follow them, then the partial file under backup_parziale is deleted so it is
				    // not merged again.
				    if (fileEsiste) {
				    	String strLine = "";
				    	File f= new File(controllorePrincipale.getFirstUnitLogic()+dirStoricizzazione+System.getProperty("file.separator") + fileSelezionato.getName().substring(0,fileSelezionato.getName().length()-4) +".TXT");
				    	FileReader fr = new FileReader(f);
				    	BufferedReader in  = new BufferedReader(fr);
				    	while ((strLine = in.readLine()) != null){
				    		stampaTxt.println(strLine);
				    	}
				    	in.close();
				    	in = null;
				    	fr.close();
				    	fr = null;
				    	//Procedo a cancellare il garbage del file in precedenza esistente
				    	f.delete();
				    }
				    // Each filing becomes one line: E glued to the id with no separator, then 21
				    // fields in all, each closed by ';', the last a constant 0. A null value from
				    // these getters is written as the text null by string concatenation.
				    for (int j = 0; j < datiPresentazione.size(); j++) {
						intraPresentazione =datiPresentazione.get(j);
						stampaTxt.println("E" + intraPresentazione.getId() + ";" + intraPresentazione.getNumrif()
								+ ";" + intraPresentazione.getObbligato() + ";"
								+ intraPresentazione.getDelegato() + ";" + intraPresentazione.getAnno()
								+ ";" + intraPresentazione.getTipoperiodicita() + ";"
								+ intraPresentazione.getValoreperiodicita()
								+ ";" + intraPresentazione.getTipooperazione() + ";"
								+ intraPresentazione.getTotdettaglisez1() + ";" + intraPresentazione.getAmmontaresez1()
								+ ";" + intraPresentazione.getTotdettaglisez2() + ";" + intraPresentazione.getAmmontaresez2()
								+ ";" + intraPresentazione.getTotDettagliSez3() + ";" + intraPresentazione.getAmmontareSez3()
								+ ";" + intraPresentazione.getTotDettagliSez4() + ";" + intraPresentazione.getAmmontareSez4()
								+ ";" + intraPresentazione.getFlagPeriodicita() + ";" + intraPresentazione.getFlagPIVA()
								+ ";" + intraPresentazione.getStato() + ";" +  intraPresentazione.getFnf() + ";"
								+ 0+ ";");
                        // A filing whose detail list is null writes only its E line.
                        listaDettagli = intraPresentazione.getListaDettagli();
                        if (listaDettagli != null) {
                              for (int l = 0; l < listaDettagli.size(); l++) {
                                   RecTabDettaglioProp detProp = listaDettagli.get(l);

                                   // Each D line holds six fixed fields and 19 optional ones
                                   // written as an empty field when null, 25 in all, the layout
                                   // getDettaglioProp reads back by index 0 to 24.
                                   stampaTxt.println("D" + detProp.getPresentazione() + ";" + detProp.getId() + ";" + detProp.getSezione1() + ";"
                                        + detProp.getPeriodicita() + ";" + detProp.getValorePeriodicita() + ";" + detProp.getErrato() + ";"
                                        + ((detProp.getAmmEuro() == null) ? "" : detProp.getAmmEuro()) + ";"
                                        + ((detProp.getAmmValuta() == null) ? "" : detProp.getAmmValuta()) + ";"
                                        + ((detProp.getAnnopres() == null) ? "" : detProp.getAnnopres()) + ";"
                                        + ((detProp.getCodMag() == null) ? "" : detProp.getCodMag()) + ";"
                                        + ((detProp.getCondizioni() == null) ? "" : detProp.getCondizioni()) + ";"
                                        + ((detProp.getIvapartner() == null) ? "" : detProp.getIvapartner()) + ";"
                                        + ((detProp.getMassa() == null) ? "" : detProp.getMassa()) + ";"
                                        + ((detProp.getModoTrasp() == null) ? "" : detProp.getModoTrasp()) + ";"
                                        + ((detProp.getNaturaTrans() == null) ? "" : detProp.getNaturaTrans()) + ";"
                                        + ((detProp.getNomenclatura() == null) ? "" : detProp.getNomenclatura()) + ";"
                                        + ((detProp.getNote() == null) ? "" : detProp.getNote()) + ";"
                                        + ((detProp.getPaeseDest() == null) ? "" : detProp.getPaeseDest()) + ";"
                                        + ((detProp.getPaeseOri() == null) ? "" : detProp.getPaeseOri()) + ";"
                                        + ((detProp.getPaeseProv() == null) ? "" : detProp.getPaeseProv()) + ";"
                                        + ((detProp.getProvDest() == null) ? "" : detProp.getProvDest()) + ";"
                                        + ((detProp.getProvProv() == null) ? "" : detProp.getProvProv()) + ";"
                                        + ((detProp.getSegno() == null) ? "" : detProp.getSegno()) + ";"
                                        + ((detProp.getUnita() == null) ? "" : detProp.getUnita()) + ";"
                                        + ((detProp.getValoreStatistico() == null) ? "" : detProp.getValoreStatistico()) + ";");
                              }// chiusura ciclo dettagli
                        }// chiusura if listaDettagli != null
					    }// chiusura for presentazioni
                    // Prima di aggiungere il file txt chiudo l'outStream
				    firoutTemp.close();
				    // Both writers are closed before the TXT is reopened for the zip, so all
				    // buffered content is on disk when it is copied.
				    firoutTemp= null;
				    stampaTxt.close();
				    stampaTxt=null;
				    FileInputStream fi = new FileInputStream (nomeFileTxt);

				    // The entry name carries no folder, only the stem plus .TXT, which is the name
				    // ripristina rebuilds after decompressing.
				    zip.addFile(fileSelezionato.getName().substring(0,fileSelezionato.getName().length()-4) +".TXT", fi);
					
				    //Creo un file di txt in cui memorizzo la Versione dell'installazione client a cui faccio lo storico
					
					nomeFileInfo = fileSelezionato.getParent()+ System.getProperty("file.separator")+nomeFileInfoStoricizza;
				    
				    // The info file is written beside the selected zip and added as
				    // infoversion.properties, so getVersioneFileSto can read the version back
				    // during restore.
				    this.registraInfoStoricizza(nomeFileInfo);
				    File fileInfoStoricizza = new File (nomeFileInfo);
				    FileInputStream fileAggiuntivoZip = new FileInputStream (fileInfoStoricizza);
				    zip.addFile(nomeFileInfoStoricizza, fileAggiuntivoZip);
				    // The zip is closed before the info stream and temporary files are dealt with,
				    // which finishes the archive on disk.
				    zip.close();
				    zip = null;
				   
				    fileAggiuntivoZip.close();
				    fileAggiuntivoZip = null;				    
					//Delete dei file TMP
					fileInfoStoricizza.delete();
					fileNome.delete();
					
					// Remembers the chosen folder under the key storicizza.
					configAvvio.setPath("storicizza",fileSelezionato.getParent());
					// delArcObbl runs only after the zip has been closed and the temporary files
					// removed; any exception earlier jumps to catch and leaves the year's archive
					// in place.
					if (o!=null){o.delArcObbl(anno);}
					
		} catch (Throwable f) {
			// Marks the failure so finally reports errors and does not register the year in
			// propertiesSto.
			erroreStoricizza = true;
     		new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ThreadStoricizza.storicizza()",f);
		} finally{
			
			try{
				// unLock runs on every outcome; if it is refused, only its message is shown and
				// the dialog and wait cursor are left as they are.
				IntraWebLockResult ilr = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadStoricizza.storicizza()","unLock",new Class[]{LockEvent.class}, new Object[]{lock.getEventLock()});
				if (ilr.getLockOK()) {


					while (tds==null){
						Thread.sleep(1000);
					}		
					// The dialog thread is stopped only after the lock has been released
					// successfully.
					if (tds!=null) {
						tds.stopThread();
						tds=null;
					}
					ControllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					// Success needs both no exception and a successful setFileProprietaSto; the
					// key is anno concatenated with the construction-time PIva with no separator,
					// and it is added only when not already present.
					if (!erroreStoricizza && setFileProprietaSto(anno+anagraficaObbligato.getPIva(),true)) {
						
						String pivaObbligatoAttivo = "";
						// Reopens the currently active obbligato by trimmed PIva when the
						// anagrafica still has it, otherwise passes null.
						if (controllorePrincipale.getObbligatoAttivo() != null){
							pivaObbligatoAttivo = controllorePrincipale.getObbligatoAttivo().getPIva().trim();
				         }
						if (controllorePrincipale.getControlloreAnagrafica().getObbligato(pivaObbligatoAttivo)!= null){
							controllorePrincipale.getControlloreAnagrafica().apriObbligato(pivaObbligatoAttivo);	
						}else{
							controllorePrincipale.getControlloreAnagrafica().apriObbligato(null);
						}
						
						MsgView.info(owner,"Operazione di Storicizzazione completata.");
					}else {
						MsgView.info(owner,"Operazione di Storicizzazione terminata con errori.");
					}				
				}else {
			        MsgView.error(ilr.getMessaggioErrore());
				}
			}catch (Throwable t1){
				
			}		
						 		
		}
	}

	/** 
	 * Inserisce nella cartella dove viene fatto l'export del file di storicizzazione 
	 * il file di testo con la versione del programma utilizzato per la storicizzazione.
	 * @param filePath Nome e percorso del file di testo
	 * @throws Throwable
	 */
	private void registraInfoStoricizza(String filePath) throws Throwable {
		
		Hashtable<String, String> tabella = null;
		FileProperty infoFileStoricizza=null;
		try {
			infoFileStoricizza = new FileProperty () ;
			
			tabella =new Hashtable<String, String>();
			// This literal is the version getVersioneFileSto reads back; ripristina uses the
			// number before its first dot to choose the line layout.
			tabella.put("versione", "24.0.0.2");
			// The returned bean is discarded; the installation type comes from a static getter on
			// BeanConfigurazioneClient.
			DomainFacadeProxy.getBeanConfigurazioneClient();
			tabella.put("tipopacchetto", BeanConfigurazioneClient.getTipoInstallazione());
		
			// FileProperty writes the two pairs to filePath; the rethrow makes any failure abort
			// storicizza through its catch.
			infoFileStoricizza.scriviFile(filePath, tabella);
			
		}catch (Throwable t){
			throw t;
		}
	}

	/**
	 * Ripristina gli obbligati dal file zip selezionato nella finestra di storicizza/ripristina.
	 */
	private void ripristina() {
		
		BnPresentazioneNew bnPresentazioneNew = null;
		String delegato = "";
		// Set to SI by any caught exception; finally uses it to pick the error message over every
		// other outcome.
		String trovatoErrore = "";
		// Stays false until decompress reports success; finally checks it only when no exception
		// was recorded.
		boolean esitoZip=false;
		
		SlgArcObbligato arcObbligato = null;
		ZipFile zip = null;
		ThreadDialogStoricizza dlgSto = null;
		BlgGestioneLock lock = null;
		// Starts true and becomes false when an E line names a delegato that is not present; it
		// stops the reading loop and blocks the reload.
		boolean delegFlag=true;
		
		// The three vectors collect parsed records in file order and are passed together to
		// ripristinaArcObbligato.
		Vector dettagli=new Vector();
		Vector presentazioni=new Vector();
		Vector proprieta=new Vector();
		BufferedReader in =null;
		FileReader myFileReader =null;
		
		
		try {

			// Lock descriptor for restore; when another lock is already in progress the try does
			// nothing more, and finally still runs unLock and then returns silently.
			lock=new BlgGestioneLock(controllorePrincipale,12);
			if (!lock.isLockInCorso()){
					// The lock is requested through the domain facade; if refused, its message is
					// shown and the method returns through finally.
					IntraWebLockResult risGestioneLock = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadStoricizza.ripristina()","lock",new Class[]{LockEvent.class}, new Object[]{lock.getEventLock()});
					if (risGestioneLock.getLockOK()) {
								
						    // Checked after locking so that the early return still passes through
						    // finally and releases the lock.
						    if (controllorePrincipale.getObbligatoAttivo() == null) {
						    	MsgView.error("ATTENZIONE: si e' verificato un errore durante il ripristino dei dati.\n" +
											      "Nessun obbligato attivo.");
						    	return;
						    }
							// The result is not checked here; reading continues, and a false value
							// is reported only in finally.
							esitoZip=ZipUtility.decompress(fileSelezionato.getAbsolutePath());
							// Same stem rule as storicizza: the zip name minus its last four
							// characters plus .TXT.
							String nomeFile=fileSelezionato.getName().substring(0,fileSelezionato.getName().length()-4)+".TXT";
							
							 // Both extracted files are read from the zip's own folder, so the
							 // code relies on decompress extracting there.
							 String nomeFileTxt = fileSelezionato.getParent()+ System.getProperty("file.separator")+ nomeFile;
							 
							 File filDaLeggere = new File (nomeFileTxt);
							 
							 String nomeFileInfo = fileSelezionato.getParent()+ System.getProperty("file.separator")+ nomeFileInfoStoricizza;
							 File filInfoDaLeggere = new File (nomeFileInfo);
							 
							 // numVersione is null when the info file has no versione line or
							 // cannot be read.
							 String numVersione=this.getVersioneFileSto(filInfoDaLeggere);
							 System.out.println("versione: "+this.getVersioneFileSto(filInfoDaLeggere));
							 
							 //Verifico che la partita IVA del file sia quella dell'obbligato attivo
							 String pivaFile=nomeFile.substring(16,27);
								// The file name is positional: the PIva just above is characters
								// 16 to 26 of the TXT name and the year is characters 5 to 8 of
								// the zip name; shorter names throw
								// StringIndexOutOfBoundsException, handled by the outer catch.
								anno=(fileSelezionato.getName().substring(5,9));
							
							 // A mismatch deletes both extracted files and returns before the
							 // dialog starts, so finally only unlocks and ends without another
							 // message.
							 if (!(controllorePrincipale.getObbligatoAttivo().getPIva().trim()).equals(pivaFile.trim())){
								 	MsgView.error("ATTENZIONE: si e' verificato un errore durante il ripristino dei dati.\nL'obbligato attivo è diverso da quello contenuto nel file da ripristinare");
								 	filInfoDaLeggere.delete();
								 	filDaLeggere.delete();
									 return;
							 }

							 //Avvia il thread della finestra di dialogo di ripristino
							 ControllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							 // The dialog starts only after the checks above have passed, so its
							 // presence in finally means the restore was really attempted.
							 dlgSto = new ThreadDialogStoricizza(controllorePrincipale,tipoOperazione);
							 dlgSto.start();				
							 //Breve attesa dopo l'avvio del thread della finestra
							 Thread.sleep(3000);
							 int nPres = 0; 
							 int nDett = 0;
							 int nProp = 0;
							 // Integer.parseInt of the text before the first dot picks the layout:
							 // a version such as 4.2.1 gives 4 and uses short D lines plus P
							 // lines, 5 or more uses full D lines. A null version or one without a
							 // dot throws, and the outer catch records the error.
							 if (Integer.parseInt(numVersione.substring(0,numVersione.indexOf(".")))<5){
							 		try{
									     	 myFileReader = new FileReader(filDaLeggere);
									    	 in  = new BufferedReader(myFileReader);
									    	 String rigaLetta  = "";
									    	 bnPresentazioneNew = new BnPresentazioneNew();
									    	
									    	 // Reading stops at end of file or right after the
									    	 // first E line whose delegato is set but unknown;
									    	 // that filing has already been added when the loop
									    	 // ends.
									    	 while(((rigaLetta = in.readLine()) != null) && delegFlag){
									    		 // Blank lines are skipped, and lines starting with
									    		 // any letter other than E, D or P are ignored.
									    		 if(rigaLetta.trim().length() > 0) {
									    			 if (rigaLetta.substring(0,1).equals("E")) {
									    				 bnPresentazioneNew = getPresentazione(rigaLetta);
									    				 delegato = bnPresentazioneNew.getDelegato();
									    				 // A null or empty delegato always passes; otherwise
									    				 // delegatoPresente decides whether reading may go
									    				 // on.
									    				 delegFlag = delegato==null || delegato.equals("") || (!delegato.equals("") && controllorePrincipale.getControlloreAnagrafica().delegatoPresente(delegato));
									    					 
									    				 presentazioni.add(nPres,bnPresentazioneNew);
									    				 nPres ++;
									    			 }  else if (rigaLetta.substring(0,1).equals("D")){
									    				 // Older D lines are parsed by getDettaglio, which
									    				 // keeps only the six fixed fields.
									    				 dettagli.add(nDett,getDettaglio(rigaLetta));
									    				 nDett ++;
									    			 }  else if (rigaLetta.substring(0,1).equals("P")){
									    				 // P lines carry four fields, read by getProprieta.
									    				 proprieta.add(nProp,getProprieta(rigaLetta));
									    				 nProp ++;
									    			 }
									    		 }
									    	 }
									    	 in.close();
									    	 myFileReader.close();
									    	 in = null;
									    	 myFileReader  = null;
									    	 // Reload and deletion of the extracted files happen
									    	 // only when every delegato was found; otherwise the
									    	 // files stay and finally reports the missing
									    	 // delegato.
									    	 if (delegFlag) {
									    		 arcObbligato = new SlgArcObbligato(1);
									    		 arcObbligato.ripristinaArcObbligato(presentazioni,dettagli,proprieta);		
									    		 arcObbligato = null;
												 
									    		 filInfoDaLeggere.delete();
												 filDaLeggere.delete();
									    	 }
							    	} catch(Exception f){
							    		// A parse or reload error here is logged and marked;
							    		// execution then goes to finally like every other path.
							    		trovatoErrore="SI";
							    		new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ThreadStoricizza.ripristina()",f);
							    	}
							    						    	
							   }else{
							 		
									try{
									    	 myFileReader = new FileReader(filDaLeggere);	
									    	 in  = new BufferedReader(myFileReader);
									    	 String rigaLetta  = "";

									    	 bnPresentazioneNew = new BnPresentazioneNew();
									    	 // Same loop as the older layout, but D lines are
									    	 // parsed in full and P lines are ignored, so
									    	 // proprieta reaches ripristinaArcObbligato empty.
									    	 while(((rigaLetta = in.readLine()) != null) && delegFlag){
									    		 if(rigaLetta.trim().length() > 0) {
									    			 if (rigaLetta.substring(0,1).equals("E")) {
									    				 bnPresentazioneNew = getPresentazione(rigaLetta);
									    				 delegato = bnPresentazioneNew.getDelegato();
									    				 delegFlag = delegato==null || delegato.equals("") || (!delegato.equals("") && controllorePrincipale.getControlloreAnagrafica().delegatoPresente(delegato));
									    					 
									    				 presentazioni.add(nPres,bnPresentazioneNew);
									    				 nPres ++;
									    				 
									    			 }  else if (rigaLetta.substring(0,1).equals("D")){
									    				 dettagli.add(nDett,getDettaglioProp(rigaLetta));
									    				 nDett ++;
									    			 }
									    		 }
									    	 }
									    	 in.close();
									    	 myFileReader.close();
									    	 in = null;
									    	 myFileReader  = null;
									    	 if (delegFlag) {
									    		 arcObbligato = new SlgArcObbligato(1);
									    		 arcObbligato.ripristinaArcObbligato(presentazioni,dettagli,proprieta);	
									    		 arcObbligato = null;
												 
									    		 filInfoDaLeggere.delete();
												 filDaLeggere.delete();
									    	 }
							    	} catch(Exception f){
							    		trovatoErrore="SI";
							    		new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ThreadStoricizza.ripristina()",f);
							    	}
							    						    	
							   }					

			} else {
		        // The refusal message is shown here; finally still runs its unLock call.
		        MsgView.error(risGestioneLock.getMessaggioErrore());
		        return;
	   	    }
		}
	}catch (Throwable f){ 
		// Catches what happens outside the inner reading try, for example a bad file name, a bad
		// version or a facade failure.
		trovatoErrore="SI";
		new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ThreadStoricizza.ripristina()",f);
	} finally{
	 
    
			try{
						// unLock runs on every outcome; if it is refused, only its message is
						// shown and no other outcome is reported.
						IntraWebLockResult ilr = (IntraWebLockResult)DomainFacadeProxy.executeMethod("ThreadStoricizza.ripristina","unLock",new Class[]{LockEvent.class}, new Object[]{lock.getEventLock()});
						if (ilr.getLockOK()) {
					
						//chiude la finestra
						if (dlgSto!=null) { 
							// dlgSto exists only when validation passed, so its presence separates
							// an attempted restore from an early stop.
							dlgSto.stopThread();
							dlgSto=null; 
						} else if (!trovatoErrore.equals("SI")) {
							// Stopped before the dialog was started (lock in progress or refused,
							// no active party, another VAT number): the reason was already shown.
							return;
						}
						ControllorePrincipale.getGuiPrincipale().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						// An exception takes precedence over the zip result and the delegato
						// check.
						if(trovatoErrore.equals("SI")){
							MsgView.error("ATTENZIONE: si e' verificato un errore durante il ripristino dei dati.\n"+
												"L'operazione e' stata interrotta");
						    return;
						}
						
						// A failed decompression is reported even though reading may have gone on
						// from files already on disk.
						if (!esitoZip){
							MsgView.error("Errore di Riprisitino");
							return;
						}
						
							if (delegFlag) {
						
									// Removes the year plus PIva key written by storicizza; anno
									// here is the value parsed from the zip name, replacing any
									// constructor value.
									if (setFileProprietaSto(anno+anagraficaObbligato.getPIva(),false)){
										
										String pivaObbligatoAttivo = "";
										if (controllorePrincipale.getObbligatoAttivo() != null){
											pivaObbligatoAttivo = controllorePrincipale.getObbligatoAttivo().getPIva().trim();
								         }
										if (controllorePrincipale.getControlloreAnagrafica().getObbligato(pivaObbligatoAttivo)!= null){
											controllorePrincipale.getControlloreAnagrafica().apriObbligato(pivaObbligatoAttivo);	
										}else{
											controllorePrincipale.getControlloreAnagrafica().apriObbligato(null);
										}
										
										MsgView.info("Ripristino effettuato correttamente");
										// A ZipFile is opened and closed on the archive before it
										// is deleted; a failed deletion is only printed to
										// standard output, not shown to the user.
										zip=new ZipFile(fileSelezionato.getAbsolutePath());
										zip.close();
										zip=null;

									     // Costruisci un oggetto File dato un nome di file
							        	File zipFile = new File(fileSelezionato.getAbsolutePath());
									    // Cancella il file
									    boolean success = zipFile.delete();
									    if (!success)
									    	System.out.println("File zip non eliminato");
									    else
									    	System.out.println("File zip eliminato");
										
									}else {
										MsgView.info(owner,"Operazione di Ripristino terminata con errori.");
									}				
							 }else {
									// Reached when an E line named an unknown delegato; delegato
									// still holds that value because reading stopped right after
									// it.
									MsgView.info("ATTENZIONE: si e' verificato un errore durante il ripristino dei dati.\nIl Delegato con Partita IVA "+ delegato+" non è presente.");
							}
							
				} else {
			        MsgView.error(ilr.getMessaggioErrore());
				}
			}catch (Throwable t1){
				 
			}
		}	
	}

	 
/**	 Ritorna un vector contenente i valori 
 *	 separati dal carattere ';' memorizzati 
 *	 in una riga di storicizza
 *	 @param rigaLetta La riga della quale si vogliono estrarre i campi
 *	 @return campi Vector contenente i campi.
 */

	private Vector getCampi(String rigaLetta) {
		// i starts at 1 to skip the record letter. Each field is the text up to the next ';', so
		// text after the last ';' is dropped and empty fields are kept: E5;12;ABC;; yields 5, 12,
		// ABC and an empty string.
		int i = 1, j = 0;
	    Vector campi = new Vector();
		// The loop ends when no ';' remains at or after i; a line with no ';' yields an empty
		// Vector.
		while (rigaLetta.indexOf(";",i) != -1) {
			campi.add(j,rigaLetta.substring(i, rigaLetta.indexOf(";",i)));
		    i = rigaLetta.indexOf(";",i)+1;
		    j++;
		}
		return campi;
	}
		
 /**	 Ritorna un oggetto di tipo BnPresentazioneNew 
 *	 contenente i dati memorizzati in una riga di storicizza
 *	 @param rigaLetta La riga della quale si vogliono estrarre i campi
 *	 @return bnPresentazioneNew
 */
 	private BnPresentazioneNew getPresentazione(String rigaLetta) {
		// Fields are read by position as storicizza writes them: 0 to 18 always, 19 only when
		// present, and the trailing 0 at index 20 is never read.
		BnPresentazione bnpresentazione = new BnPresentazione();
		BnPresentazioneNew bnPresentazioneNew;
 	    Vector campi = getCampi(rigaLetta);
		// Integer.parseInt and new BigDecimal throw on empty or non-numeric text, which the
		// caller's catch logs as a restore error.
		bnpresentazione.setId(Integer.parseInt(campi.get(0).toString()));
		bnpresentazione.setNumrif(Integer.parseInt(campi.get(1).toString()));
		bnpresentazione.setObbligato(campi.get(2).toString());
		bnpresentazione.setDelegato(campi.get(3).toString());
		bnpresentazione.setAnno(Integer.parseInt(campi.get(4).toString()));
		bnpresentazione.setTipoperiodicita(campi.get(5).toString());
		bnpresentazione.setValoreperiodicita(Integer.parseInt(campi.get(6).toString()));
		bnpresentazione.setTipooperazione(campi.get(7).toString());
		bnpresentazione.setTotdettaglisez1(Integer.parseInt(campi.get(8).toString()));
		bnpresentazione.setAmmontaresez1(new BigDecimal(campi.get(9).toString()));
		bnpresentazione.setTotdettaglisez2(Integer.parseInt(campi.get(10).toString()));
		bnpresentazione.setAmmontaresez2(new BigDecimal(campi.get(11).toString()));
		bnpresentazione.setTotaleDettagliS3(Integer.parseInt(campi.get(12).toString()));
		bnpresentazione.setAmmontareS3(new BigDecimal(campi.get(13).toString()));
		bnpresentazione.setTotaleDettagliS4(Integer.parseInt(campi.get(14).toString()));
		bnpresentazione.setAmmontareS4(new BigDecimal(campi.get(15).toString()));
		bnpresentazione.setFlagPeriodicita(campi.get(16).toString());
		bnpresentazione.setFlagPIVA(campi.get(17).toString());
		bnpresentazione.setStato(Integer.parseInt(campi.get(18).toString()));
		// Lines with 19 fields or fewer leave fnf unset; both branches build the result from the
		// same bnpresentazione.
		if (campi.size()>19) {
			bnPresentazioneNew = new BnPresentazioneNew(bnpresentazione);
			bnPresentazioneNew.setFnf(campi.get(19).toString());
		}         					      				
		else{
			bnPresentazioneNew = new BnPresentazioneNew(bnpresentazione);			
		}
		
		return bnPresentazioneNew;
	}
	
	/**	 Ritorna un oggetto di tipo RecTabDettaglioProp 
	 *	 contenente i dati memorizzati in una riga di storicizza
	 *	 @param rigaLetta La riga della quale si vogliono estrarre i campi
	 *	 @return rtdp  RecTabDettaglioProp
	 */
	 private RecTabDettaglioProp getDettaglio(String rigaLetta) {
		// Reads only the six fixed fields of an older D line and sets every optional text field to
		// an empty string rather than leaving it unset.
		RecTabDettaglioProp rtdp= new RecTabDettaglioProp();
		
	    Vector campi = getCampi(rigaLetta);
		rtdp.setPresentazione(Integer.parseInt(campi.get(0).toString()));
		rtdp.setId(Integer.parseInt(campi.get(1).toString()));
		// Only the exact text true gives true; any other text, including True, gives false.
		rtdp.setSezione1(campi.get(2).toString().equals("true"));	
		rtdp.setPeriodicita(campi.get(3).toString());
		rtdp.setValorePeriodicita(Integer.parseInt(campi.get(4).toString()));
		
		rtdp.setErrato(campi.get(5).toString().equals("true"));
		rtdp.setAmmEuro("");
	 	rtdp.setAmmValuta("");
		rtdp.setAnnopres("");
		rtdp.setCodMag("");
		rtdp.setCondizioni("");
		rtdp.setIvapartner("");
		rtdp.setMassa("");
		rtdp.setModoTrasp("");
		rtdp.setNaturaTrans("");
		rtdp.setNomenclatura("");
		rtdp.setNote("");
		rtdp.setPaeseDest("");
		rtdp.setPaeseOri("");
		rtdp.setPaeseProv("");
		rtdp.setProvDest("");
		rtdp.setProvProv("");
		rtdp.setSegno("");
		rtdp.setUnita(""); 
		rtdp.setValoreStatistico("");
		return (rtdp);
	}
	 	 /**	 Ritorna un oggetto di tipo RecTabDettaglioProp23 
	 *	 contenente i dati memorizzati in una riga di storicizza
	 * campo NaturaTransB
	 *	 @param rigaLetta La riga della quale si vogliono estrarre i campi
	 *	 @return rtdp  RecTabDettaglioProp23
	 */
	 private RecTabDettaglioProp23 getDettaglio23(String rigaLetta) {
		// Same reading as getDettaglio for RecTabDettaglioProp23, which also has NaturaTransB,
		// likewise set to an empty string.
		RecTabDettaglioProp23 rtdp= new RecTabDettaglioProp23();
			
	    Vector campi = getCampi(rigaLetta);
		rtdp.setPresentazione(Integer.parseInt(campi.get(0).toString()));
		rtdp.setId(Integer.parseInt(campi.get(1).toString()));
		rtdp.setSezione1(campi.get(2).toString().equals("true"));	
		rtdp.setPeriodicita(campi.get(3).toString());
		rtdp.setValorePeriodicita(Integer.parseInt(campi.get(4).toString()));
			
		rtdp.setErrato(campi.get(5).toString().equals("true"));
		rtdp.setAmmEuro("");
	 	rtdp.setAmmValuta("");
		rtdp.setAnnopres("");
		rtdp.setCodMag("");
		rtdp.setCondizioni("");
		rtdp.setIvapartner("");
		rtdp.setMassa("");
		rtdp.setModoTrasp("");
		rtdp.setNaturaTrans("");		
		rtdp.setNaturaTransB("");
		rtdp.setNomenclatura("");
		rtdp.setNote("");
		rtdp.setPaeseDest("");
		rtdp.setPaeseOri("");
		rtdp.setPaeseProv("");
		rtdp.setProvDest("");
		rtdp.setProvProv("");
		rtdp.setSegno("");
		rtdp.setUnita(""); 
		rtdp.setValoreStatistico("");
		return (rtdp);
	}
	 
	/**
	 * Ritorna un oggetto di tipo RecTabDettaglioProp 
	 *	 contenente i dati memorizzati in una riga di storicizza
	 *	 @param rigaLetta La riga della quale si vogliono estrarre i campi
	 *	 @return rtdp  RecTabDettaglioProp
	 */
 	private RecTabDettaglioProp getDettaglioProp(String rigaLetta) {
 		// Reads all 25 fields of storicizza's D line by position; a line with fewer fields makes
 		// Vector.get throw ArrayIndexOutOfBoundsException.
 		RecTabDettaglioProp rtdp = new RecTabDettaglioProp();
	    Vector campi = getCampi(rigaLetta);
	    rtdp.setPresentazione(Integer.parseInt(campi.get(0).toString()));
	    rtdp.setId(Integer.parseInt(campi.get(1).toString()));
	    rtdp.setSezione1(campi.get(2).toString().equals("true"));
	    rtdp.setPeriodicita(campi.get(3).toString());
	    rtdp.setValorePeriodicita(Integer.parseInt(campi.get(4).toString()));
	    rtdp.setErrato(campi.get(5).toString().equals("true"));
	    // Optional values come back as text; nulls were written as empty fields, so they are
	    // restored as empty strings, not null.
	    rtdp.setAmmEuro(campi.get(6).toString());
	 	rtdp.setAmmValuta(campi.get(7).toString());
		rtdp.setAnnopres(campi.get(8).toString());
		rtdp.setCodMag(campi.get(9).toString());
		rtdp.setCondizioni(campi.get(10).toString());
		rtdp.setIvapartner(campi.get(11).toString());
		rtdp.setMassa(campi.get(12).toString());
		rtdp.setModoTrasp(campi.get(13).toString());
		rtdp.setNaturaTrans(campi.get(14).toString());
		rtdp.setNomenclatura(campi.get(15).toString());
		rtdp.setNote(campi.get(16).toString());
		rtdp.setPaeseDest(campi.get(17).toString());
		rtdp.setPaeseOri(campi.get(18).toString());
		rtdp.setPaeseProv(campi.get(19).toString());
		rtdp.setProvDest(campi.get(20).toString());
		rtdp.setProvProv(campi.get(21).toString());
		rtdp.setSegno(campi.get(22).toString());
		rtdp.setUnita(campi.get(23).toString());
		rtdp.setValoreStatistico(campi.get(24).toString());
		return (rtdp);
	}	  
 	

	/**
	 * Ritorna un oggetto di tipo RecTabDettaglioProp23 
	 *	 contenente i dati memorizzati in una riga di storicizza
	 *	 e il campo NaturaTransB
	 *	 @param rigaLetta La riga della quale si vogliono estrarre i campi
	 *	 @return rtdp  RecTabDettaglioProp23
	 */
 	private RecTabDettaglioProp23 getDettaglioProp23(String rigaLetta) {
 		// Expects 26 fields: the 25 read by getDettaglioProp plus NaturaTransB at index 25, placed
 		// after ValoreStatistico rather than next to NaturaTrans.
 		RecTabDettaglioProp23 rtdp = new RecTabDettaglioProp23();
	    Vector campi = getCampi(rigaLetta);
	    rtdp.setPresentazione(Integer.parseInt(campi.get(0).toString()));
	    rtdp.setId(Integer.parseInt(campi.get(1).toString()));
	    rtdp.setSezione1(campi.get(2).toString().equals("true"));
	    rtdp.setPeriodicita(campi.get(3).toString());
	    rtdp.setValorePeriodicita(Integer.parseInt(campi.get(4).toString()));
	    rtdp.setErrato(campi.get(5).toString().equals("true"));
	    rtdp.setAmmEuro(campi.get(6).toString());
	 	rtdp.setAmmValuta(campi.get(7).toString());
		rtdp.setAnnopres(campi.get(8).toString());
		rtdp.setCodMag(campi.get(9).toString());
		rtdp.setCondizioni(campi.get(10).toString());
		rtdp.setIvapartner(campi.get(11).toString());
		rtdp.setMassa(campi.get(12).toString());
		rtdp.setModoTrasp(campi.get(13).toString());
		rtdp.setNaturaTrans(campi.get(14).toString());
		rtdp.setNomenclatura(campi.get(15).toString());
		rtdp.setNote(campi.get(16).toString());
		rtdp.setPaeseDest(campi.get(17).toString());
		rtdp.setPaeseOri(campi.get(18).toString());
		rtdp.setPaeseProv(campi.get(19).toString());
		rtdp.setProvDest(campi.get(20).toString());
		rtdp.setProvProv(campi.get(21).toString());
		rtdp.setSegno(campi.get(22).toString());
		rtdp.setUnita(campi.get(23).toString());
		rtdp.setValoreStatistico(campi.get(24).toString());
		rtdp.setNaturaTransB(campi.get(25).toString());
		return (rtdp);
	}
 	
	/**
	 * @param rigaLetta La riga della quale si vogliono estrarre i campi
	 * @return recTabProprieta RecTabProprieta
	 */
	private RecTabProprieta getProprieta(String rigaLetta) {
		// A P line holds four fields: presentation id, detail id, name and value; the ids must
		// parse as integers.
		RecTabProprieta recTabProprieta = new RecTabProprieta();
	    Vector campi = getCampi(rigaLetta);
		recTabProprieta.setPresentazione(Integer.parseInt(campi.get(0).toString()));
		recTabProprieta.setDettaglio(Integer.parseInt(campi.get(1).toString()));
		recTabProprieta.setNome(campi.get(2).toString());
		recTabProprieta.setValore(campi.get(3).toString());
		return recTabProprieta;
	}

	/**
	 * Aggiunge (valore true) o rimuove (valore false) la riga indicata
	 * nel file resources/propertiesSto.txt
	 * @param piva Riga da aggiungere o rimuovere
	 * @param valore true per aggiungere, false per rimuovere
	 * @return boolean false in caso di errore
	 */
	private boolean setFileProprietaSto(String piva, boolean valore) {
	
		// The file is resolved against the working directory; if resources/propertiesSto.txt does
		// not exist, FileReader throws and the method returns false in both modes.
		String userDir = System.getProperty("user.dir")+System.getProperty("file.separator");
		String pathRes = userDir+"resources"+System.getProperty("file.separator");
		try
		{
			String line = "";
			File f = new File(pathRes+"propertiesSto.txt");
			FileReader fr = new FileReader(f);
			BufferedReader br = new BufferedReader(fr);
			// Add mode scans for an equal trimmed line and appends piva only when none is found,
			// so repeated archiving of the same year adds no duplicates.
			if (valore) {
				boolean trovatoLine = false;
				while (((line = br.readLine()) != null )&& !trovatoLine)
				{
					if (line.trim().equals(piva.trim())) {
						trovatoLine=true;
					}
				}
				//se non trovo la riga in propertiesSto aggiungo una nuova riga
				if (!trovatoLine) {
					PrintWriter p;
					// valore is true in this branch, so FileWriter appends and the existing lines
					// are kept.
					p = new PrintWriter (new FileWriter ( pathRes+"propertiesSto.txt",valore),true);
					p.println(piva);
					p.close();
					p=null;
				}
				br.close();
				br = null;
				fr.close();
				fr = null;
			} else {
				// Remove mode copies every line except those equal to piva after trimming into
				// propertiesSto.tmp, so all duplicates of the key are dropped.
				File f2 = new File(pathRes+"propertiesSto.tmp");
				PrintWriter p;
				p = new PrintWriter (new FileWriter ( pathRes+"propertiesSto.tmp",false),true);
				while ((line = br.readLine()) != null )
				{
					if (!line.trim().equals(piva.trim())) {
						p.println(line);						
					}
				}
				br.close();
				br = null;
				fr.close();
				fr = null;
				p.close();
				p=null;
				// The temporary file replaces the original only after the original has been
				// deleted.
				if (f.delete()) {
					if (!f2.renameTo(f)){
					}						  				
				}
			}
		} catch (Exception f1) {
			// Any exception is printed and turns into false, which both callers report as an
			// operation ended with errors.
			System.out.println("errore cath"+f1);
			return false;
		}  
		return true;
	}
	
	/**
	 * @param infoFile infoversion.properties
	 * @return versione Versione estratta da infoversion.properties
	 */
	private String getVersioneFileSto(File infoFile) {
		
		String versione ="";
		boolean trovatoLine= false;
			try
			{
				FileReader fr = new FileReader(infoFile);
				BufferedReader br = new BufferedReader(fr);
				// Stops at the first line longer than 8 characters that starts with versione and
				// keeps characters 9 to 13, five characters after one separator; for
				// versione=4.2.1 that gives 4.2.1, while a shorter line throws and leads to null.
				while (( !trovatoLine) &&((versione = br.readLine()) != null ))
				{
					if (versione.length()>8) {
						if (versione.substring(0,8).equals("versione")) {
							trovatoLine= true;
							versione = versione.substring(9,14);						
						}
					}
				}
				// When no matching line exists the loop ends because readLine returned null, so
				// null is returned; any I/O error prints its trace and also returns null.
				br.close();
				fr.close();
				return versione;
			}
			catch (Exception e) { e.printStackTrace(); }
			return null;
	}

}
