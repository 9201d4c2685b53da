/*
 * Handles the master-data screens for obbligati, delegati, partners and goods (merci): it opens
 * panes and routes every read and write through DomainFacadeProxy.executeMethod, which takes a
 * caller label, a facade method name, parameter types and arguments, and returns an Object that
 * the code casts. The active obbligato is shared state held by the main controller, reached
 * through controllorePresentazione; apriObbligato sets it, and the partner and goods operations
 * read it, so an obbligato has to be opened before them. Partner and goods imports and the partner
 * list wrap their work in a server lock built from a BlgGestioneLock: pre-checks, then "lock",
 * then the work, then "unLock". apriObbligato also refreshes the window title and the tree, clears
 * the presentation and saves the last selection in configAvvio.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.MerciExporter;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.MerciImporter;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.PartnerExporter;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.PartnerImporter;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.BlgGestioneLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.CodiciOperazioniLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PaneAperturaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PaneCancellaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PaneCancellaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PaneDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PaneMerci;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PaneModificaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PaneModificaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PaneObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica.PanePartners;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps no record data itself; each query goes to the facade, and the active obbligato lives in
 * the main controller.
 */
public class ControlloreAnagrafica extends ControlloreHelp 
                                   implements IControlloreAnagrafica {

  /**
   * User start-up preferences: the source of the user name in the window title and of the user for
   * unLockUtente, and the place where apriObbligato records the last selected obbligato before
   * sending it to updatePreferenzeUtente.
   */
  private ConfigAvvio configAvvio;
  /**
   * Receives the list of presentations each time the tree has to be redrawn, from apriObbligato
   * and repaintAlbero.
   */
  private IControlloreAlbero controlloreAlbero;
  /**
   * Gives access to the main controller (active obbligato, lock context, list post-processing) and
   * to the pulisci used before each pane opens.
   */
  private IControllorePresentazione controllorePresentazione;
  private AbstractPresentazione presentazione;

  public ControlloreAnagrafica (IControllorePresentazione pIControllorePresentazione
                              ,IControlloreAlbero cta                              
                              ,ConfigAvvio configAvvio) 
  {
    this.controlloreAlbero = cta;
    this.controllorePresentazione=pIControllorePresentazione;
    this.configAvvio=configAvvio;
  }


  public AnagraficaObbligato getObbligato (String aIva) 
  {
    // The facade result is cast and returned as is, so a lookup with no match comes back as null;
    // obbligatoPresente makes the same call and relies on that null.
    return (AnagraficaObbligato)DomainFacadeProxy.executeMethod(
      "ControlloreAnagrafica.getObbligato()"
     ,"getObbligato"
     ,new Class[] {String.class}
     ,new Object[] {aIva});
  }


  public void richiestaNuovoObbligato () 
  {
    // The guard built from the main controller and the operation code; when a general operation is
    // already running the method returns before clearing the view or opening the pane.
    BlgGestioneLock lock = new BlgGestioneLock((ControllorePrincipale)this.controllorePresentazione.getControllorePrincipale(),CodiciOperazioniLock.NUOVO_ANAGRAFICA_OBBLIGATO);
 
			if (lock.operazioneGeneraleInCorso())
			{
				return;
			}

	pulisci ();
    // The pane is given a new empty record, so whatever it saves goes through nuovoObbligato.
    new PaneObbligato (this, new AnagraficaObbligato(),1,ControllorePrincipale.getGuiPrincipale());
  }


  /**
   * Returns false at once when addAnagraficaObbligato fails, without asking isPrimoObbligato; on
   * success it returns true whether or not the new record is opened.
   */
  public boolean nuovoObbligato (AnagraficaObbligato obb) 
  {
  	boolean esito=false;
    if (((Boolean)DomainFacadeProxy.executeMethod(
          "ControlloreAnagrafica.nuovoObbligato()"
         ,"addAnagraficaObbligato"
         ,new Class[]{AnagraficaObbligato.class}
         ,new Object[] {obb})
        ).booleanValue())
    {
      // Asked only after a successful add, so when the new record is the first one it is opened
      // straight away and becomes the active obbligato.
      if (((Boolean)DomainFacadeProxy.executeMethod(
          	"ControlloreAnagrafica.nuovoObbligato()"
          ,"isPrimoObbligato"
          ,null
          ,null)).booleanValue()) {
        apriObbligato (obb.getPIva());
      }
      esito=true;
    } else {
    	esito=false;	
    }
    return esito;
  }


  public void richiestaApriObbligato () 
  {
    // Takes the same Integer 1 argument as apriModificaObbligato and
    // richiestaCancellazioneObbligato; the pane receives only an Enumeration over the returned
    // Vector.
    Vector vlst = (Vector)DomainFacadeProxy.executeMethod(
        "ControlloreAnagrafica.richiestaApriObbligato()",
        "getListaAnagraficaObbligati",
        new Class[]  {Integer.class},
        new Object[] {new Integer(1)});
    
    new PaneAperturaObbligato(vlst.elements(),this);
  }


  /**
   * The central switch of the active obbligato, and the only path that sets it: it selects on the
   * facade, updates the title, the main controller, the tree and the view, and then persists the
   * choice. iva may be null (see aggiornaVista), and then changeObbligatoSelezionato may give back
   * null.
   */
  public void apriObbligato (String iva) 
  {
    AnagraficaObbligato ao = (AnagraficaObbligato)
                             DomainFacadeProxy.executeMethod (
                               "ControlloreAnagrafica.apriObbligato()",
                               "changeObbligatoSelezionato",                                    
                               new Class[]{String.class},
                               new Object[]{iva});
    // Example: with IVA 123, denominazione ACME and user rossi the title becomes "Intr@Web: 123
    // ACME - utente: rossi"; with no record it becomes "Intr@Web - utente: rossi".
    if (ao != null) {
      ControllorePrincipale.getGuiPrincipale().setTitle ("Intr@Web: "+ao.getPIva()+"  "+ao.getDenominazione()+" - utente: "+this.configAvvio.getNomeUtente());
    } else {
      ControllorePrincipale.getGuiPrincipale().setTitle ("Intr@Web"+" - utente: "+this.configAvvio.getNomeUtente());
    }

    ((ControllorePrincipale)getControllorePresentazione().getControllorePrincipale()).setObbligatoAttivo (ao);
    // Presentations are requested even when ao is null, so the tree is redrawn for the "no
    // obbligato" case as well.
    Vector vlst = (Vector)DomainFacadeProxy.executeMethod (
                    "ControlloreAnagrafica.apriObbligato()"
                   ,"getListaPresentazioni"                  
                   ,new Class[]{AnagraficaObbligato.class}
                   ,new Object[] {ao});
    
    // The main controller adjusts the raw list before the tree sees it; repaintAlbero further down
    // skips this step.
    vlst = ((ControllorePrincipale)getControllorePresentazione().getControllorePrincipale()).aggiornaLista (vlst);
    
    // The tree is redrawn before the presentation is cancelled, so it already shows the new
    // obbligato's presentations when the view is cleared.
    controlloreAlbero.repaintAlbero (vlst);
    
    // ripulisco il contenuto della presentazione
    controllorePresentazione.annullaPresentazione();
    
    // Clears the view again after annullaPresentazione.
    this.pulisci();
    
    /**
     * ***************************************************
     * Seguono operazioni inerenti la persistenza dei dati
     * ***************************************************
     */
    // aggiorno il valore dell'ultimo obbligato selezionato
    if (ao != null)
      this.configAvvio.setUltimoObbligatoSelezionato(ao.getPIva());
    // persistenza delle configurazioni dell'utente, ovvero dell'ultimo obbligato selezionato
    DomainFacadeProxy.executeMethod (
      "ControlloreAnagrafica.apriObbligato()"
      ,"updatePreferenzeUtente"
      ,new Class[]{ConfigAvvio.class}
      ,new Object[]{this.configAvvio});
    
    // The install type is compared ignoring case; only non stand-alone installs release the user
    // lock, with a caller label that names ControllorePrincipale.esci().
    if (!DomainFacadeProxy.getBeanConfigurazioneClient().getTipoInstallazione().equalsIgnoreCase("STAND-ALONE"))
    {
    	//eliminazione del blocco di accesso da parte dell'utente loggato ad operare con i dati dell'obbligato
      DomainFacadeProxy.executeMethod("ControllorePrincipale.esci()","unLockUtente",new Class[]{String.class},	new Object[]{configAvvio.getUtente()});
    }
  }


  public boolean updateObbligato (AnagraficaObbligato aObb) 
  {
    // On success aggiornaVista re-opens the active obbligato, so an edited name reaches the window
    // title and the tree; a false result leaves the view untouched.
    if (((Boolean) DomainFacadeProxy.executeMethod(
                     "ControlloreAnagrafica.updateObbligato()"
                    ,"updateAnagraficaObbligato"
                    ,new Class[]{AnagraficaObbligato.class}
                    ,new Object[] {aObb})).booleanValue())
    {
      aggiornaVista();
      return true;
    }
    
    return false;
  }


  public void apriModificaObbligato () 
  {
    // The view is cleared before the list is loaded, as in the other request methods that open a
    // selection pane.
    this.pulisci();
    
    Vector vlst = (Vector)
                  DomainFacadeProxy.executeMethod (
                    "ControlloreAnagrafica.apriModificaObbligato()"
                   ,"getListaAnagraficaObbligati"
                   ,new Class[]{Integer.class}
                   ,new Object[] {new Integer(1)});
    
    new PaneModificaObbligato (vlst.elements(), this);
  }


  public void richiestaCancellazioneObbligato () 
  {
    this.pulisci();
    
    Vector vlst = (Vector)DomainFacadeProxy.executeMethod(
                    "ControlloreAnagrafica.richiestaCancellazioneObbligato()"
                   ,"getListaAnagraficaObbligati"
                   ,new Class[]  {Integer.class}
                   ,new Object[] {new Integer(1)});
    
    // Unlike the opening and modify panes, the delete pane also receives configAvvio.
    new PaneCancellaObbligato (vlst.elements(), this, this.configAvvio);
  }

  public void richiestaCancellazioneDelegato () 
  {
    this.pulisci();
    
	// Delegati are listed with no arguments, unlike the obbligato list.
	Vector vlst = (Vector)DomainFacadeProxy.executeMethod(
	                  "ControlloreAnagrafica.richiestaCancellazioneDelegato()"	      	  
	                 ,"getListaAnagraficaDelegati"
	                 ,null
	                 ,null);
    
	new PaneCancellaDelegato(vlst.elements(), this);
  }


  public boolean obbligatoPresente (String aIva) 
  {
    // Same facade call as getObbligato; the answer is true exactly when a record comes back.
    AnagraficaObbligato objObb = (AnagraficaObbligato)
                                 DomainFacadeProxy.executeMethod(
                                    "ControlloreAnagrafica.obbligatoPresente()"
    					    	  ,"getObbligato"
                                  ,new Class[]{String.class}
                                  ,new Object[] {aIva});
    
    if (objObb == null) {
      return false;
    }
    
    return true;
  }


  public AnagraficaDelegato getDelegato (String aIva) 
  {
    return (AnagraficaDelegato)
           DomainFacadeProxy.executeMethod(
            "ControlloreAnagrafica.getDelegato()",
            "getDelegato",
            new Class[]  {String.class},
            new Object[] {aIva});
  }


  public boolean nuovoDelegato (AnagraficaDelegato aDel) 
  {
    // Unboxes the facade's Boolean; no view refresh follows a delegato insert, unlike
    // updateObbligato.
    return ((Boolean)DomainFacadeProxy.executeMethod(
              "ControlloreAnagrafica.nuovoDelegato()"
             ,"addAnagraficaDelegato"
             ,new Class[]{AnagraficaDelegato.class}
             ,new Object[] {aDel})).booleanValue();
  }


  public void richiestaNuovoDelegato () 
  {
   // Same running-operation guard as richiestaNuovoObbligato, with the operation code written as a
   // literal instead of a CodiciOperazioniLock constant.
   BlgGestioneLock lock = new BlgGestioneLock((ControllorePrincipale)this.controllorePresentazione.getControllorePrincipale(),40);
 
			if (lock.operazioneGeneraleInCorso())
			{
				return;
			}

	pulisci();
    new PaneDelegato (this, new AnagraficaDelegato(),1,ControllorePrincipale.getGuiPrincipale());
  }


  public void richiestaApriDelegato () 
  {
    this.pulisci();
    
    Vector vlst = (Vector)DomainFacadeProxy.executeMethod(
                    "ControlloreAnagrafica.richiestaApriDelegato()"
                   ,"getListaAnagraficaDelegati"
                   ,null
                   ,null);
    
   // The delegato "open" request shows the modify pane.
   new PaneModificaDelegato(vlst.elements(), this);
  }


  public boolean updateDelegato (AnagraficaDelegato aDel) 
  {
    return ((Boolean)DomainFacadeProxy.executeMethod(
              "ControlloreAnagrafica.updateDelegato()"
             ,"updateAnagraficaDelegato"
             ,new Class[]{AnagraficaDelegato.class}
             ,new Object[]{aDel})).booleanValue();
  }


  public boolean delegatoPresente (String aIva) 
  {
    // Gives true exactly when getDelegato finds a record.
    AnagraficaDelegato objDel = (AnagraficaDelegato)
                                DomainFacadeProxy.executeMethod(
                                  "ControlloreAnagrafica.delegatoPresente()"
    									         ,"getDelegato"
                                 ,new Class[]{String.class}
                                 ,new Object[]{aIva});
    
    if (objDel == null) {
      return false;
    }
    
    return true;
  }


  public Enumeration getListaAnagraficaDelegati () 
  {
    // Unwraps the facade's Vector into an Enumeration for callers.
    return ((Vector)DomainFacadeProxy.executeMethod(
              "ControlloreAnagrafica.getListaAnagraficaDelegati()",
              "getListaAnagraficaDelegati",
              null,
              null)).elements();
  }


  public void richiestaApriPartners () 
  {
  
	// Does nothing without an active obbligato, whose IVA keys the lock.
	if (controllorePresentazione.getControllorePrincipale().getObbligatoAttivo() != null) 
	{
		this.pulisci();		
		String aIvaImpresa = controllorePresentazione.getControllorePrincipale().getObbligatoAttivo().getPIva();
		
		BlgGestioneLock lock = new BlgGestioneLock((ControllorePrincipale)controllorePresentazione.getControllorePrincipale(),CodiciOperazioniLock.AGGIORNA_PARTNER,aIvaImpresa,null,null);
		
		// When the pre-lock checks fail nothing is locked or shown.
		if (lock.eseguiControlliPreLock())
		{			
			IntraWebLockResult risLock =(IntraWebLockResult) DomainFacadeProxy.executeMethod("ControlloreAnagrafica.richiestaApriPartners()", "lock", new Class[] { LockEvent.class }, new Object[] { lock.getEventLock() });
			// A refused lock shows the server's message and stops before any data is loaded.
			if (!risLock.getLockOK())
			{
				MsgView.error(risLock.getMessaggioErrore());
				return;
			}
			
		    Vector vector = (Vector)DomainFacadeProxy.executeMethod(
				                       "ControlloreAnagrafica.richiestaApriPartners()"
				                       ,"getListaPartner"
				                       ,new Class[] { AnagraficaObbligato.class }
				                       ,new Object[] { this.controllorePresentazione.getControllorePrincipale().getObbligatoAttivo() });
				    
		    new PanePartners(this, vector.elements());

		    	// The lock is released as soon as the PanePartners constructor returns, so it
		    	// covers loading the list and building the pane.
		    	risLock =(IntraWebLockResult) DomainFacadeProxy.executeMethod("ControlloreAnagrafica.richiestaApriPartners()", "unLock", new Class[] { LockEvent.class }, new Object[] { lock.getEventLock() });
			 
			// An unlock failure is only reported; the pane is already open.
			if (!risLock.getLockOK())
			{
				MsgView.error(risLock.getMessaggioErrore());
				return;
			}
		}

	}
  }


  public boolean insertPartner (AnagraficaPartner aPartner, boolean unique) 
	{
		// The uniqueness flag is boxed so it fits the Object[] argument array; the partner is
		// attached to the active obbligato.
		Boolean hasToBeUnique = new Boolean(unique);
		AnagraficaObbligato aObb = this.getControllorePresentazione().getControllorePrincipale().getObbligatoAttivo();
		return ((Boolean)DomainFacadeProxy.executeMethod(
		"ControlloreAnagrafica.insertPartner()"
		,"addPartner"
		,new Class[] { AnagraficaPartner.class, AnagraficaObbligato.class, Boolean.class }
		,new Object[] { aPartner, aObb, hasToBeUnique })
		).booleanValue();
	}


  public void importPartners () 
	{
	this.pulisci();

	Vector vectorPartners = null;
	Object objEsito = null;
	// Requires an active obbligato: its IVA is read before any check, unlike
	// richiestaApriPartners.
	String aIvaImpresa = controllorePresentazione.getControllorePrincipale().getObbligatoAttivo().getPIva();
	BlgGestioneLock lock = new BlgGestioneLock((ControllorePrincipale)controllorePresentazione.getControllorePrincipale(),CodiciOperazioniLock.IMPORT_PARTNER,aIvaImpresa,null,null);
		
	if (lock.eseguiControlliPreLock())
	{
		IntraWebLockResult risLock =(IntraWebLockResult) DomainFacadeProxy.executeMethod("ControlloreAnagrafica.importPartners()", "lock", new Class[] { LockEvent.class }, new Object[] { lock.getEventLock() });
		if (!risLock.getLockOK())
		{
			MsgView.error(risLock.getMessaggioErrore());
			return;
		}
		
		this.pulisci();
		// The importer reads the file described by "ImportPartners.index"; a null result means the
		// file could not be used, and an empty one means there is nothing to import.
		vectorPartners = new PartnerImporter(this, "ImportPartners.index", this.configAvvio).read();
		if ( vectorPartners == null ) 
		{
			// The lock is released before the error is shown; when the unlock itself fails, its
			// message replaces "Import fallito".
			risLock =(IntraWebLockResult) DomainFacadeProxy.executeMethod("ControlloreAnagrafica.importPartners()", "unLock", new Class[] { LockEvent.class }, new Object[] { lock.getEventLock() });
			if (!risLock.getLockOK())
			{
				MsgView.error(risLock.getMessaggioErrore());
				return;
			}
			MsgView.error("Import fallito: file errato.");
		}
		else if ( vectorPartners.size() == 0 ) 
		{
			// An empty file only releases the lock: no message, and the partner list is not
			// reopened.
			risLock =(IntraWebLockResult) DomainFacadeProxy.executeMethod("ControlloreAnagrafica.importPartners()", "unLock", new Class[] { LockEvent.class }, new Object[] { lock.getEventLock() });
			if (!risLock.getLockOK())
			{
				MsgView.error(risLock.getMessaggioErrore());
				return;
			}
		}		
		else 
		{
		// The import result is a Hashtable holding two Boolean entries, "importOk" and
		// "isTuttiPartnerCorretti".
		objEsito = DomainFacadeProxy.executeMethod(
		"ControlloreAnagrafica.importPartners()",
								"importPartners",
								new Class[] {Vector.class, AnagraficaObbligato.class},
								new Object[] {vectorPartners, this.getControllorePresentazione().getControllorePrincipale().getObbligatoAttivo()});

		boolean importEseguito = ((Boolean) ((Hashtable) objEsito).get("importOk")).booleanValue();
		boolean tuttiPartnerCorretti = ((Boolean) ((Hashtable) objEsito).get("isTuttiPartnerCorretti")).booleanValue();

		// Message choice: importOk false gives "not possible"; importOk true with some incorrect
		// partners gives the invalid-IVA warning; both true give "Import eseguito".
		if ( importEseguito ) 
		{
			if (tuttiPartnerCorretti== false)
			  MsgView.info("Sono presenti codici iva non validi nella lista dei partner.");
			else
				MsgView.info("Import eseguito.");
		}else
			MsgView.info("Non è stato possibile importare uno o piu' partners.");
			

		risLock =(IntraWebLockResult) DomainFacadeProxy.executeMethod("ControlloreAnagrafica.importPartners()", "unLock", new Class[] { LockEvent.class }, new Object[] { lock.getEventLock() });
		if (!risLock.getLockOK())
		{
			MsgView.error(risLock.getMessaggioErrore());
			return;
		}			

		// Reopens the list only after the import lock is released, because richiestaApriPartners
		// takes its own AGGIORNA_PARTNER lock.
		this.richiestaApriPartners();
		}
	}
}


  public void exportPartners () 
  {
    Vector vector = new Vector();
    
    // Copies the facade's Enumeration into a new Vector, because the exporter takes a Vector.
    Enumeration enumeration = this.getListaPartners();
    
    while (enumeration.hasMoreElements()) {
      vector.add (enumeration.nextElement());
    }
    
    // With no partners for the active obbligato, only an info message is shown and no exporter is
    // created.
    if ( vector == null || vector.size() == 0 ) {
      MsgView.info ("Impossibile effettuare l'export. Non esistono occorrenze da esportare.");
    } else {
      // The exporter is given its index name, the preferences, the key "exportTassi" and a window
      // title.
      new PartnerExporter(
        this,
        "ExportPartners.index",
        this.configAvvio,
        "exportTassi",
        "Export Partner").export (vector);
    }
  }


  public Enumeration getListaPartners () 
  {
    return ((Vector)DomainFacadeProxy.executeMethod(
        "ControlloreAnagrafica.getListaPartners()"
       ,"getListaPartner"
       ,new Class[] {AnagraficaObbligato.class}
       ,new Object[] {this.getControllorePresentazione().getControllorePrincipale().getObbligatoAttivo()})
       ).elements();
  }


  public boolean modificaPartner (String aIva, String newIva, String newDenominazione) 
  {
    // The partner is found by its current IVA within the active obbligato, and newIva and
    // newDenominazione replace its values.
    return ((Boolean)DomainFacadeProxy.executeMethod(
       "ControlloreAnagrafica.modificaPartner()"
      ,"modificaPartner"
      ,new Class[] {String.class, String.class, String.class, AnagraficaObbligato.class}
      ,new Object[] {aIva, newIva, newDenominazione, this.getControllorePresentazione().getControllorePrincipale().getObbligatoAttivo()})
        ).booleanValue();
  }


  public boolean removePartner (String aIva) 
  {
    // Removal is scoped to the active obbligato, so the same IVA under another obbligato is not
    // passed to the facade.
    return ((Boolean)DomainFacadeProxy.executeMethod(
        "ControlloreAnagrafica.removePartner()"
      ,"removePartner"
      ,new Class[] {String.class, AnagraficaObbligato.class}
      ,new Object[] {aIva, this.getControllorePresentazione().getControllorePrincipale().getObbligatoAttivo()})
        ).booleanValue();
  }


  /**
   * No lock call is made here; after the pre-lock checks pass, the BlgGestioneLock is handed to
   * PaneMerci together with the goods of the active obbligato.
   */
  public void richiestaApriMerci () 
  {
  	((ControllorePresentazione)this.controllorePresentazione).pulisci();
  	Vector vector = null;
  	String aIvaImpresa = controllorePresentazione.getControllorePrincipale().getObbligatoAttivo().getPIva();
	BlgGestioneLock lock = new BlgGestioneLock((ControllorePrincipale)controllorePresentazione.getControllorePrincipale(),CodiciOperazioniLock.AGGIORNA_CODICI_MAGAZZINO,aIvaImpresa,null,null);
  		
	if (lock.eseguiControlliPreLock())
	{
	   vector = (Vector)DomainFacadeProxy.executeMethod(
                        "ControlloreAnagrafica.richiestaApriMerci()"
                       ,"getListaMerce"
                       ,new Class[] {AnagraficaObbligato.class}
                       ,new Object[] {this.getControllorePresentazione().getControllorePrincipale().getObbligatoAttivo()});

 	   new PaneMerci(this, vector.elements(),lock);
                      
	}	
  }


  public boolean insertMerce (AnagraficaMerce aMerce, boolean unique) 
  {
    Boolean hasToBeUnique = new Boolean(unique);
    
    // Argument order here is obbligato, merce, flag, unlike addPartner, which takes partner,
    // obbligato, flag.
    return ((Boolean)DomainFacadeProxy.executeMethod(
        "ControlloreAnagrafica.insertMerce()"
       ,"addMerce"
       ,new Class[] {AnagraficaObbligato.class, AnagraficaMerce.class, Boolean.class}
       ,new Object[] {this.getControllorePresentazione().getControllorePrincipale().getObbligatoAttivo(), aMerce, hasToBeUnique})
        ).booleanValue();	

  }


  public void importMerci () 
  {
	  Vector vettoreMerci=null;
	  
	  Object objEsito=null;
	  	String aIvaImpresa = controllorePresentazione.getControllorePrincipale().getObbligatoAttivo().getPIva();
		// Same lock pattern as importPartners, with the goods-import operation code and the active
		// obbligato's IVA.
		BlgGestioneLock lock = new BlgGestioneLock((ControllorePrincipale)controllorePresentazione.getControllorePrincipale(),CodiciOperazioniLock.IMPORT_CODICI_MAGAZZINO,aIvaImpresa,null,null);
		
		if (lock.eseguiControlliPreLock())
		{
			IntraWebLockResult risLock =(IntraWebLockResult) DomainFacadeProxy.executeMethod("ControlloreAnagrafica.importMerci()", "lock", new Class[] { LockEvent.class }, new Object[] { lock.getEventLock() });
			if (!risLock.getLockOK())
			{
				MsgView.error(risLock.getMessaggioErrore());
				return;
			}
			
			this.pulisci();
		  	MerciImporter mi = new MerciImporter(this, "ImportCodiciMagazzino.index", this.configAvvio); 
		  	//acquisisco la lista di tutte le merci presenti nel file di testo
		  	vettoreMerci=mi.read();
					
			// Unlike the partner import, a null or empty list shows no message and makes no import
			// call; the lock is still released further down.
			if (vettoreMerci != null && vettoreMerci.size() != 0){
     	  	  objEsito = DomainFacadeProxy.executeMethod(
		    					 	"ControlloreAnagrafica.importMerci()",
		    					 	"importMerci",
		    					 	new Class[] {AnagraficaObbligato.class, Vector.class},
		    					 	new Object[] {this.getControllorePresentazione().getControllorePrincipale().getObbligatoAttivo(), vettoreMerci});
     	  	
					// The goods import answers with a plain Boolean rather than a Hashtable.
					if (((Boolean)objEsito).booleanValue())
			    {
			    	MsgView.info("Import eseguito.");
			    }
				else
					MsgView.info("Non è stato possibile importare uno o piu' partners.");
			}
				
			risLock =(IntraWebLockResult) DomainFacadeProxy.executeMethod("ControlloreAnagrafica.importMerci()", "unLock", new Class[] { LockEvent.class }, new Object[] { lock.getEventLock() });
			if (!risLock.getLockOK())
			{
				MsgView.error(risLock.getMessaggioErrore());
				return;
			}
			
		// The goods list is reopened only when something was sent to the import, and only after
		// the unlock.
		if (vettoreMerci != null && vettoreMerci.size() != 0)
		   this.richiestaApriMerci();//visualizza la lista delle merci
			
		}
  }


  public void exportMerci () 
  {
    Vector vector = new Vector();
    
    Enumeration enumeration = this.getListaMerci();
    
    while (enumeration.hasMoreElements()) {
      vector.add (enumeration.nextElement());
    }
    
    if ( vector == null || vector.size() == 0 ) {
      MsgView.info ("Impossibile effettuare l'export. Non esistono occorrenze da esportare.");
    } else {
      // Same copy-then-export pattern as exportPartners, using "Merce.index" and the key
      // "exportValStat".
      new MerciExporter(
        this, "Merce.index", this.configAvvio,
        "exportValStat",
        "Export Merci").export (vector);
    }
  }


  public Enumeration getListaMerci () 
  {
    return ((Vector)DomainFacadeProxy.executeMethod(
        "ControlloreAnagrafica.getListaMerci()"
       ,"getListaMerce"
       ,new Class[] {AnagraficaObbligato.class}
       ,new Object[] {this.controllorePresentazione.getControllorePrincipale().getObbligatoAttivo()})
        ).elements();
  }
  
	
  public boolean modificaMerce (AnagraficaMerce merce, String codice, String descrizione, String nomenclatura) 
  {
    // Works on the record passed in plus the new values, with no reference to the active
    // obbligato.
    return ((Boolean)DomainFacadeProxy.executeMethod(
        "ControlloreAnagrafica.modificaMerce()",
        "modificaMerce",
        new Class[] {AnagraficaMerce.class,String.class,String.class,String.class},
        new Object[] {merce, codice, descrizione, nomenclatura})
          ).booleanValue();
  }

 
  public boolean removeMerce (AnagraficaMerce merce) 
  {
    return ((Boolean)DomainFacadeProxy.executeMethod(
        "ControlloreAnagrafica.removeMerce()",
        "removeMerce",
        new Class[]  {AnagraficaMerce.class},
        new Object[] {merce})).booleanValue();
  }

  
  public void pulisci () 
  {
    controllorePresentazione.pulisci ();
  }


  /**
   * Redraws the tree from the raw facade list for the given obbligato, without the aggiornaLista
   * step that apriObbligato applies.
   */
  public void repaintAlbero (AnagraficaObbligato obb) 
  {
    Object obj = 
        DomainFacadeProxy.executeMethod(
          "ControlloreAnagrafica.repaintAlbero()",
    	   "getListaPresentazioni",
          new Class[] {AnagraficaObbligato.class},
          new Object[] {obb});
    
    controlloreAlbero.repaintAlbero ((Vector)obj);
  }


  public IControllorePresentazione getControllorePresentazione () 
  {
    return this.controllorePresentazione;
  }


  public void apriMenuAiuto () 
  {
  }


  public boolean cancellaObbligato (AnagraficaObbligato obbligato) 
  {
    // Deletion goes by IVA; a failure shows an error and returns false, while cancellaDelegato
    // below fails silently.
    if ( !((Boolean) DomainFacadeProxy.executeMethod(
                       "ControlloreAnagrafica.cancellaObbligato()"
                      ,"cancellaObbligato"
                      ,new Class[]{String.class}
                      ,new Object[]{obbligato.getPIva()})
          ).booleanValue() ) {      
      MsgView.error("Si e' verificato un errore nella cancellazione dell'obbligato");
      return false;
    } 
    return true;
  }


  public boolean cancellaDelegato (AnagraficaDelegato delegato) 
  {
    if ( !((Boolean) DomainFacadeProxy.executeMethod(
                       "ControlloreAnagrafica.cancellaDelegato()"
                      ,"cancellaDelegato"
                      ,new Class[]{String.class}
                      ,new Object[]{delegato.getPIva()})
          ).booleanValue() ) {             
      return false;
    }
    return true;
  }



  /**
   * Replaces the preferences object that later title updates, preference saves and panes use.
   */
  public void setConfigAvvio(ConfigAvvio configAvvio)
  {
  	this.configAvvio = configAvvio;
  }
  
  /**
   * Re-opens the current obbligato by IVA so that apriObbligato rebuilds the title, the tree and
   * the view; with no active obbligato it calls apriObbligato(null). Example: active IVA 123 gives
   * apriObbligato("123").
   */
  public void aggiornaVista()
  {
  	String pIva=null;
  	String aIvaObbligatoAttivo=null;
  	
  	if (((ControllorePrincipale)getControllorePresentazione().getControllorePrincipale()).getObbligatoAttivo() != null) {
  		aIvaObbligatoAttivo=((ControllorePrincipale)getControllorePresentazione().getControllorePrincipale()).getObbligatoAttivo().getPIva();
  		pIva=aIvaObbligatoAttivo;
    }else
    	pIva=null;
   
    this.apriObbligato(pIva);
  }
}
