package it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanConfigurazioneClient;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.IPAdressUtility;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Questa classe gestisce la situazione dei flag di Lock associati ad un'applicazione.
 */
public class BlgGestioneLock {
	/* Tipo operazione da eseguire. */
	private int tipoOperazione = 0;

	private String 	obbligatoDaBloccare = "";

	private String 	delegatoDaBloccare 	= "";

	private String 	elencoDaBloccare 	= "";

	private String  utenteDaBloccare = "";

	private Vector 	obbligatiDiAppartenenza = null;
	/* Areferenza all'evento di lock associato a questa istanza */
	private LockEvent eventLock = null;
	/* Riferimento al controllore principale */
	private ControllorePrincipale controllorePrincipale = null;
	/* Riferimento al vettore degli oggetti di Lock sul database */
	private Vector elencoLock = null;
/**
 * Costruttore per le operazioni su obbligato, delegato ed elenco.
 * In installazione CLIENT-SERVER vengono letti dal server gli obbligati associati al delegato,
 * il delegato associato all'obbligato e l'elenco dei lock in corso.
 */
public BlgGestioneLock( ControllorePrincipale controllorePrincipale ,
							int tipoOperazione ,
							String obbligatoDaBloccare ,
							String delegatoDaBloccare ,
							String elencoDaBloccare ) {
	Vector obbligatiAssociatiADelegato = null;
	String delegatooAssociatoAObbligato = null;

	this.tipoOperazione = tipoOperazione;
	this.obbligatoDaBloccare = obbligatoDaBloccare;
	this.delegatoDaBloccare = delegatoDaBloccare;
	this.elencoDaBloccare = elencoDaBloccare;
	this.controllorePrincipale = controllorePrincipale;
		
	String pIvaObbligatoAttivo = "";
	if ( this.controllorePrincipale.getObbligatoAttivo() != null) {
		pIvaObbligatoAttivo = this.controllorePrincipale.getObbligatoAttivo().getPIva();
	}// end of if
	
	DomainFacadeProxy.getBeanConfigurazioneClient();
	// The installation type is read from a static on BeanConfigurazioneClient. The call before it
	// is needed only for its side effect, since its return value is ignored.
	if ( BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase( "CLIENT-SERVER" ) )	{

		// Obbligati associati al delegato da bloccare
		if ( getDelegatoDaBloccare() != null ) {
			obbligatiAssociatiADelegato = ( Vector ) DomainFacadeProxy.executeMethod( 
				"BlgGestioneLock.caricaDati",
				"leggiElencoObbligatiAssociati",
				new Class[]{ String.class },
				new Object[]{ getDelegatoDaBloccare() } );
		} //end of if

		// Delegato associato all'obbligato da bloccare
		if ( getObbligatoDaBloccare() != null ) {
			delegatooAssociatoAObbligato = ( String ) DomainFacadeProxy.executeMethod(
				"BlgGestioneLock.caricaDati",
				"leggiDelegatoAssociato",
				new Class[] { String.class },
				new Object[] { getObbligatoDaBloccare() } );
		}// end of if

		// Elenco dei lock in corso letto dal server
		elencoLock = ( Vector ) DomainFacadeProxy.executeMethod(
			"BlgGestioneLock.caricaDati",
			"loadElencoLockInCorso",
			null,
			null);

	} else { // tipo installazione STAND-ALONE

		 obbligatiAssociatiADelegato = null;
		 delegatooAssociatoAObbligato = null;
		
		 // Viene inizializzato per fare in modo che non sia null
		 elencoLock = new Vector();

	} //end of if

	// Viene creato il LockEvent da utilizzare per i controlli
	eventLock = new LockEvent( this.controllorePrincipale.getConfigAvvio() ,
								this.tipoOperazione ,
								this.controllorePrincipale.getConfigAvvio().getUtente() ,
								this.controllorePrincipale.getConfigAvvio().getNomeUtente() ,
								this.controllorePrincipale.getConfigAvvio().getTipoUtente(),
								IPAdressUtility.getNomePC() ,
								pIvaObbligatoAttivo ,
								getObbligatoDaBloccare() ,
								this.delegatoDaBloccare ,
								obbligatiAssociatiADelegato ,
								delegatooAssociatoAObbligato ,
								getElencoDaBloccare() );
}
/**
 * Costruttore per le operazioni generali.
 */
public BlgGestioneLock( ControllorePrincipale controllorePrincipale , int tipoOperazione) {
	// The obbligato, delegato and list fields keep their "" defaults, but null is passed to the
	// LockEvent, so the event getters return null.
	super();

	// Ricordo il controllore da cui e' stato invocato il costruttore per ogni evenienza
	this.controllorePrincipale = controllorePrincipale;

	this.tipoOperazione = tipoOperazione;

	String pIvaObbligatoAttivo = "";
	if ( this.controllorePrincipale.getObbligatoAttivo() != null){
		pIvaObbligatoAttivo = this.controllorePrincipale.getObbligatoAttivo().getPIva();
	}//end of if

	
	DomainFacadeProxy.getBeanConfigurazioneClient();
	if ( BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase( "CLIENT-SERVER" ) ){
		// Elenco dei lock in corso letto dal server
		elencoLock = ( Vector ) DomainFacadeProxy.executeMethod(
                "BlgGestioneLock.constructor()",
                "loadElencoLockInCorso", 
                null, 
                null);
	} else { // tipo installazione STAND-ALONE
		// Inizializzo per fare in modo che non sia null
		elencoLock = new Vector();
	} // end of if

	// Creo il LockEvent da utilizzare per i controlli
	eventLock = new LockEvent( this.controllorePrincipale.getConfigAvvio() ,
                                this.tipoOperazione ,
                                this.controllorePrincipale.getConfigAvvio().getUtente() ,
                                this.controllorePrincipale.getConfigAvvio().getNomeUtente() ,
                                this.controllorePrincipale.getConfigAvvio().getTipoUtente() ,
                                IPAdressUtility.getNomePC() ,
                                pIvaObbligatoAttivo ,
                                null ,
                                null ,
                                null ,
                                null ,
                                null );
}
/**
 * Costruttore per le operazioni sugli utenti.
 */
public BlgGestioneLock( ControllorePrincipale controllorePrincipale , int tipoOperazione , String utenteDaBloccare ) {
	super();

	// Ricordo il controllore da cui e' stato invocato il costruttore per ogni evenienza
	this.controllorePrincipale = controllorePrincipale;

	this.tipoOperazione = tipoOperazione;
	this.utenteDaBloccare = utenteDaBloccare;

	String pIvaObbligatoAttivo = "";
	if ( this.controllorePrincipale.getObbligatoAttivo() != null) {
		pIvaObbligatoAttivo = this.controllorePrincipale.getObbligatoAttivo().getPIva();
	} // end of if

	
	DomainFacadeProxy.getBeanConfigurazioneClient();
	if ( BeanConfigurazioneClient.getTipoInstallazione().equalsIgnoreCase( "CLIENT-SERVER" ) ){
		// Elenco dei lock in corso letto dal server
		elencoLock = ( Vector ) DomainFacadeProxy.executeMethod(
                "BlgGestioneLock.constructor()",
                "loadElencoLockInCorso", 
                null, 
                null);

	} else { // tipo installazione STAND-ALONE
		// Inizializzo per fare in modo che non sia null
		elencoLock = new Vector();
	} // end of if

	// Creo il LockEvent da utilizzare per i controlli
	eventLock = new LockEvent( this.controllorePrincipale.getConfigAvvio() ,
                                this.tipoOperazione ,
                                this.controllorePrincipale.getConfigAvvio().getUtente() ,
                                this.controllorePrincipale.getConfigAvvio().getNomeUtente() ,
                                getUtenteDaBloccare() ,
                                IPAdressUtility.getNomePC() );
}
public LockEvent getEventLock() {
	return eventLock;
}
public int getTipoOperazioneRichiesta() {
	return tipoOperazione;
}
private void setEventLock( LockEvent eventLock ) {
	this.eventLock = eventLock;
}
/**
 * Viene effettuato il controllo di stesso utente in lock, di operazione generale in corso,
 * di stessa operazione gia' in corso e di operazione in contrasto.
 * Se il controllo ritorna true allora e' possibile eseguire l'operazione.
 */
public boolean eseguiControlliPreLock() {
	
	/* Se non si tratta di un utente di tipo amministratore, si procede ad eseguire  
	 * i controlli sulle operazioni correnti, altrimenti non viene eseguito alcun  
	 * controllo.
	*/
	if ( elencoLock != null && elencoLock.size() != 0 ) {
		
		// User type 3 skips every check. The order matters because each check shows its own
		// message and the first failure returns, so the user sees at most one warning.
		if ( controllorePrincipale.getConfigAvvio().getTipoUtente() != 3 ) {
		
			// Viene effettuato il controllo che lo stesso utente non abbia gia' operazioni in lock
			boolean okStessoUtente = stessoUtenteInLock();
			
			if ( okStessoUtente ) {
				return false; // -> operazione non permessa
			}// end of if
	
			// Viene effettuato il controllo se e' gia' in corso un'operazione generale bloccante
			boolean okOperazioniGenerali = operazioneGeneraleInCorso();
	
			if ( okOperazioniGenerali ) {
				return false; // -> operazione non permessa
			}// end of if
	
				
			// Viene effettuato il controllo se e' gia' in corso la stessa operazione richiesta
			boolean okStessaOperazione = stessaOperazioneGiaInCorso();
	
			if ( okStessaOperazione ) {
				return false; // -> operazione non permessa
			}//end of if
			
			// Viene effettuato il controllo di quale operazione e' in corso tra tutte quelle che bloccano tabelle
			if ( tipoOperazione != CodiciOperazioniLock.CREAZIONE_ELENCO ){
	
				boolean okOperazioniInContrasto;
			
				okOperazioniInContrasto = operazioneInContrastoInCorso();
			
				if ( okOperazioniInContrasto ) {
					return false; // -> operazione non permessa
				} // end of if
			} // end of if
		} // end of if
	} // end of if

	return true;

}
public String getObbligatoDaBloccare() {
	return obbligatoDaBloccare;
}
public String getDelegatoDaBloccare() {
	return delegatoDaBloccare;
}
private void setObbligatoDaBloccare( String obbligatoDaBloccare ) {
	this.obbligatoDaBloccare = obbligatoDaBloccare;
}
/**
 * Controllo per Tipo operazione in Contrasto per Partner.
 */
private boolean checkOperazioneNonConsentitaPartner( BeanOperazioneNonConsentita oggOpeNC ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;

	if ( oggOpeNC.getApplicatoSuObbligato() ) {
		// Controllo se esiste un'operazione in contrasto sull'obbligato
		for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
			oggRecLock = ( RecordLock ) iteElencoLock.next();

			if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ) {
				// The stored obbligato is trimmed but the requested one is not, so a requested
				// code with surrounding spaces never matches a lock.
				if ( oggRecLock.getObbligatoBloccato().trim().equalsIgnoreCase( getEventLock().getObbligatoBloccare() ) ){
					strMessaggioMsgBox =
							"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
							oggRecLock.getPostazione() + "\n" +
							"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
							"sullo obbligato a cui sono associati i partner. Riprovare piu' tardi.";

					MsgView.warning( strMessaggioMsgBox );

					return true; // Operazione vietata
				} // end of if
			} // end of if
		} // end of for
	} // end of if
	
	// Operazione non vietata
	return false;
}
/**
 * Controllo per Tipo operazione in Contrasto per Gestione dei codici di magazzino.
 */
private boolean checkOperazioneNonConsentitaCodiciMagazzino( BeanOperazioneNonConsentita oggOpeNC ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;

	if ( oggOpeNC.getApplicatoSuObbligato() ) {
		// Controllo se esiste un'operazione in contrasto sull'obbligato
		for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
			oggRecLock = ( RecordLock ) iteElencoLock.next();

			if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ) {
				if ( oggRecLock.getObbligatoBloccato().trim().equalsIgnoreCase( getEventLock().getObbligatoBloccare() ) ){
					strMessaggioMsgBox =
							"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
							oggRecLock.getPostazione() + "\n" +
							"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
							"sullo obbligato a cui sono associati i partner. Riprovare piu' tardi.";

					MsgView.warning( strMessaggioMsgBox );

					return true; // Operazione vietata
				} // end of if
			} // end of if
		} // end of for
	} // end of if
	
	// Operazione non vietata
	return false;
}
/**
 * Controllo per le Tipo operazione in Contrasto di Gestione Anagrafica obbligato.
 */
private boolean checkOperazioneNonConsentitaGestAnagObb( BeanOperazioneNonConsentita oggOpeNC ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;

	if ( oggOpeNC.getApplicatoSuObbligato() ) {
		// Controllo se esiste un'operazione in contrasto sull'obbligato
		for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
			oggRecLock = ( RecordLock ) iteElencoLock.next();

			// The branch depends on the requested operation (from the LockEvent), not on the
			// conflicting one, because for list operations the obbligato is embedded in the list
			// key.
			switch ( getEventLock().getTipoOperazione() ) {
				case CodiciOperazioniLock.MODIFICA_ELENCO:
				case CodiciOperazioniLock.CANCELLAZIONE_ELENCO:
				case CodiciOperazioniLock.MODIFICA_FRONTESPIZIO:
				case CodiciOperazioniLock.APPROVA_ELENCO:
				case CodiciOperazioniLock.SBLOCCA_ELENCO:
				case CodiciOperazioniLock.STAMPA:
				case CodiciOperazioniLock.LEGGI_DETTAGLI_DA_FILE:
					// For list operations the obbligato is the prefix of the list key before the
					// word "obbligato". Example: "ABC123obbligato..." gives "ABC123". If the word
					// is missing, this record is skipped without any check.
					if ( getEventLock().getElencoDaBloccare().indexOf( "obbligato" ) != -1 ) {
						// The prefix is not trimmed, while the stored value is, so a key with
						// spaces before "obbligato" never matches.
						String obbligatoBloccato = 
							getEventLock().getElencoDaBloccare().substring(
									0, 
									getEventLock().getElencoDaBloccare().indexOf( "obbligato" ) ); 
						if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ) {
							if ( oggRecLock.getObbligatoBloccato().trim().equalsIgnoreCase( obbligatoBloccato ) ) {
		
								// Only the message text changes with the requested operation: 29
								// is the import, 21 and 22 are aggregation and disaggregation, the
								// others use the generic list message.
								if ( getEventLock().getTipoOperazione() == CodiciOperazioniLock.LEGGI_DETTAGLI_DA_FILE ) {
									strMessaggioMsgBox =
										"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
										oggRecLock.getPostazione() + "\n" +
										"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
										"sullo stesso obbligato dell'elenco in cui si desidera importare i dati.\nRiprovare piu' tardi.";
									 
								}
								else if ( 
												getEventLock().getTipoOperazione() == CodiciOperazioniLock.APPROVA_ELENCO
											||	getEventLock().getTipoOperazione() == CodiciOperazioniLock.SBLOCCA_ELENCO
										) {
									strMessaggioMsgBox =
											"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
											oggRecLock.getPostazione() + "\n" +
											"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
											"sullo stesso obbligato dell'elenco da aggregare/disaggregare.\nRiprovare piu' tardi.";
								} //end of if
								else {
									strMessaggioMsgBox =
											"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
											oggRecLock.getPostazione() + "\n" +
											"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
											"sullo stesso obbligato presentatore dell'elenco.\nRiprovare piu' tardi.";
		
								} //end of if
		
								MsgView.warning( strMessaggioMsgBox );
		
								return true; // Operazione vietata
							} // end of if
						} // end of if
					} // end of if
				break;

				// Every other operation compares directly with the obbligato passed to the
				// constructor.
				default:	// L'obbligato da bloccare e' quello da lockare
					if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ) {
						if ( oggRecLock.getObbligatoBloccato().trim().equalsIgnoreCase( getEventLock().getObbligatoBloccare() ) ) {
							strMessaggioMsgBox =
									"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
									oggRecLock.getPostazione() + "\n" +
									"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
									"sullo stesso obbligato da lei richiesto. Riprovare piu' tardi.";
	
							MsgView.warning( strMessaggioMsgBox );
	
							return true; // Operazione vietata
						} // end of if
					} // end of if

				break;
			} //end of switch
		} //end of for
	} else { // Controllo se operazione in contrasto su tutti gli obbligati associati al delegato
		// Reached only when the conflict does not apply to the obbligato. Each obbligato belonging
		// to the delegato is checked against locks of type 1, fixed in the code rather than read
		// from the conflict bean.
		if ( oggOpeNC.getApplicatoSuObbligatoDelDelegato() ) {
			int numObbligati = 0;
			String obbligatoAsLock = "";
			
			// When the list of obbligati is null the loop runs zero times and the operation is
			// allowed.
			if ( getEventLock().getObbligatiAppartenenza() != null ) {
				numObbligati = getEventLock().getObbligatiAppartenenza().size();
			} ; // fine if

			// For n obbligati and m locks this makes n*m comparisons. The first match stops the
			// loop with a single message.
			for ( int i = 0; i < numObbligati; i++ ) {
				obbligatoAsLock = ( String ) getEventLock().getObbligatiAppartenenza().elementAt( i );

				for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
					oggRecLock = ( RecordLock ) iteElencoLock.next();

					if ( oggRecLock.getTipoOperazione() == CodiciOperazioniLock.MODIFICA_ANAGRAFICA_OBBLIGATO ) {
						if ( oggRecLock.getObbligatoBloccato().trim().equalsIgnoreCase( obbligatoAsLock.trim() ) ){
							strMessaggioMsgBox =
									"ATTENZIONE: la cancellazione del delegato selezionato non e'\n" +
									"possibile in quanto risulta associato all'obbligato: " + obbligatoAsLock.trim() + "\n" +
									"attualmente in aggiornamento sulla postazione:\n" +
									oggRecLock.getPostazione() + ". Riprovare piu' tardi.";

							MsgView.warning( strMessaggioMsgBox );

							return true; // Operazione vietata
						} // end of if
					} /// end of if
				} // end of for
			} // end of for
		} // end of if
	} // end of if
	
	// Operazione non vietata
	return false;
}
/**
 * Controllo per Tipo operazione in Contrasto su elenco.
 */
private boolean checkOperazioneNonConsentitaElenco( BeanOperazioneNonConsentita oggOpeNC ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;

	// The checks run in order, list first, then obbligato, then delegato; only the first flag that
	// is set is applied.
	if ( oggOpeNC.getApplicatoSuElenco() ) {
		// Controllo se esiste un'operazione in contrasto sullo stesso elenco
		for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
			oggRecLock = ( RecordLock ) iteElencoLock.next();

			if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ){
				if ( oggRecLock.getElencoBloccato().trim().equalsIgnoreCase( getEventLock().getElencoDaBloccare() ) ) {
					strMessaggioMsgBox =
							"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
							oggRecLock.getPostazione() + "\n" +
							"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
							"sullo stesso elenco da lei richiesto. Riprovare piu' tardi.";

					MsgView.warning( strMessaggioMsgBox );

					return true; // Operazione vietata
				} // end of if
			} // end of if
		} //end of for
	} else { //Controllo se esiste un'operazione in contrasto sull'obbligato
		if ( oggOpeNC.getApplicatoSuObbligato() ) {
			// Here the switch is on the conflicting operation, because it is the stored lock
			// record whose list key carries the obbligato prefix.
			switch ( oggOpeNC.getIdOperazioneInConstrasto() ) {
				case CodiciOperazioniLock.MODIFICA_ELENCO:
				case CodiciOperazioniLock.CANCELLAZIONE_ELENCO:
				case CodiciOperazioniLock.MODIFICA_FRONTESPIZIO:
				case CodiciOperazioniLock.APPROVA_ELENCO:
				case CodiciOperazioniLock.SBLOCCA_ELENCO:
				case CodiciOperazioniLock.STAMPA:
				case CodiciOperazioniLock.LEGGI_DETTAGLI_DA_FILE:
					    
					for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
						oggRecLock = ( RecordLock ) iteElencoLock.next();

						// The obbligato is taken from the prefix of the locked list key before
						// "obbligato". Example: "X1obbligatoY" gives "X1". Records without the
						// word are skipped.
						if ( oggRecLock.getElencoBloccato().indexOf( "obbligato" ) != -1 ) {
							String obbligatoBloccato = oggRecLock.getElencoBloccato().substring(
									0, 
									oggRecLock.getElencoBloccato().indexOf( "obbligato" ) );
							
							if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ) {
								if ( obbligatoBloccato.trim().equalsIgnoreCase( getEventLock().getObbligatoBloccare() ) ) {
		
									strMessaggioMsgBox =
											"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
											oggRecLock.getPostazione() + "\n" +
											"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
											"sull'elenco dell'obbligato da lei richiesto. Riprovare piu' tardi.";
		
									MsgView.warning( strMessaggioMsgBox );
		
									return true;       // Operazione vietata
								} // end of if
							} // end of if
						} //end of if
					} //end of for
				break;
			} // end of switch
		} else { // Controllo se esiste un'operazione in contrasto sul delegato
			if ( oggOpeNC.getApplicatoSuDelegato() ) {
				// This mirrors the obbligato branch, using the prefix before "delegato" and
				// comparing it with the delegato passed to the constructor.
				switch ( oggOpeNC.getIdOperazioneInConstrasto() ) {
					case CodiciOperazioniLock.MODIFICA_ELENCO:
					case CodiciOperazioniLock.CANCELLAZIONE_ELENCO:
					case CodiciOperazioniLock.MODIFICA_FRONTESPIZIO:
					case CodiciOperazioniLock.APPROVA_ELENCO:
					case CodiciOperazioniLock.SBLOCCA_ELENCO:
					case CodiciOperazioniLock.STAMPA:
					case CodiciOperazioniLock.LEGGI_DETTAGLI_DA_FILE:
						
					for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
							oggRecLock = ( RecordLock ) iteElencoLock.next();

							if ( oggRecLock.getElencoBloccato().indexOf( "delegato" ) != -1 ) {
								String delegatoBloccato = oggRecLock.getElencoBloccato().substring(
										0, 
										oggRecLock.getElencoBloccato().indexOf( "delegato" ) );
								
								if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ) {
									if ( delegatoBloccato.trim().equalsIgnoreCase( getEventLock().getDelegatoDaBloccare() ) ) {
			
										strMessaggioMsgBox =
												"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
												oggRecLock.getPostazione() + "\n" +
												"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
												"sull'elenco del delegato da lei richiesto. Riprovare piu' tardi.";
			
										MsgView.warning( strMessaggioMsgBox );
			
										return true;       // Operazione vietata
									} // end of if
								} // end of if
							} // end of if
						} //end of for
					break;
				} // end of switch
			} // end of if
		} // end of if
	} // end of if

	/* Viene restituita la presenza di operazioni su elenco. Se non ci sono operazioni in contrasto  
	 * si deve restituire false.
	 */     

	// Operazione non vietata
	return false;
}
/**
 * Controllo per Tipo operazione in Contrasto per le stampe.
 */
private boolean checkOperazioneNonConsentitaStampa( BeanOperazioneNonConsentita oggOpeNC ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;
		
	// An obbligato flag takes precedence over a list flag, so when both are set the list is never
	// checked.
	if ( oggOpeNC.getApplicatoSuObbligato() ) {
		// Controllo se esiste un'operazione in contrasto sullo stesso obbligato da stampare
		for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
			oggRecLock = ( RecordLock ) iteElencoLock.next();

			if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ) {
				if ( oggRecLock.getObbligatoBloccato().trim().equalsIgnoreCase( getEventLock().getObbligatoBloccare() ) ){
					strMessaggioMsgBox =
							"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
							oggRecLock.getPostazione() + "\n" +
							"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
							"sullo stesso obbligato della stampa da lei richiesta. Riprovare piu' tardi.";

					MsgView.warning( strMessaggioMsgBox );

					return true; // Operazione vietata
				} // end of if
			} //end of if
		} //end of for
	} else {
		if ( oggOpeNC.getApplicatoSuElenco() ) {
			// Controllo se esiste un'operazione in contrasto sullo stesso elenco
			for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
				oggRecLock = ( RecordLock ) iteElencoLock.next();

				if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ) {
					// The message mentions the obbligato even though the comparison here is on the
					// list.
					if ( oggRecLock.getElencoBloccato().trim().equalsIgnoreCase( getEventLock().getElencoDaBloccare() ) ) {
						strMessaggioMsgBox =
								"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
								oggRecLock.getPostazione() + "\n" +
								"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
								"sullo stesso obbligato da lei richiesto. Riprovare piu' tardi.";

						MsgView.warning( strMessaggioMsgBox );

						return true; // Operazione vietata
					} // end of if
				} // end of if
			} //end of for
		} // end of if
	} // end of if

	// Operazione non vietata
	return false;
}
/**
 * Viene effettuato il controllo dell'operazione in contrasto su tutta l'applicazione.
 */
private boolean checkOperazioneNonConsentitaFormatoFile( BeanOperazioneNonConsentita oggOpeNC ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;
	
	// Controllo se l'operazione bloccante e' in corso in tutta l'applicazione
    
	for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
		oggRecLock = ( RecordLock ) iteElencoLock.next();				

		if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ) {
			strMessaggioMsgBox =
					"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
					oggRecLock.getPostazione() + "\n" + "e' in corso la seguente operazione: <" +
					oggOpeNC.getDescrizioneOperazioneInContrasto() + ">." +"\n" +
					"Riprovare piu' tardi.";

			MsgView.warning( strMessaggioMsgBox );

			return true;
		} // end of if
	} // end of for

	// Operazione non vietata
	return false;
}
/**
 * Controllo per le Tipo operazione in Contrasto di Gestione Anagrafica delegato.
 */
private boolean checkOperazioneNonConsentitaGestAnagDel( BeanOperazioneNonConsentita oggOpeNC ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;
	String delegatoBloccato = null;
		
	if ( oggOpeNC.getApplicatoSuDelegato() ) {
		// Controllo se esiste un'operazione in contrasto sullo stesso delegato
		for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
			oggRecLock = ( RecordLock ) iteElencoLock.next();

			// For list operations the delegato is the prefix of the requested list key before
			// "delegato", compared untrimmed with the trimmed stored delegato.
			switch ( getEventLock().getTipoOperazione() ) {
				case CodiciOperazioniLock.MODIFICA_ELENCO:
				case CodiciOperazioniLock.CANCELLAZIONE_ELENCO:
				case CodiciOperazioniLock.MODIFICA_FRONTESPIZIO:
				case CodiciOperazioniLock.APPROVA_ELENCO:
				case CodiciOperazioniLock.SBLOCCA_ELENCO:
				case CodiciOperazioniLock.STAMPA:
				case CodiciOperazioniLock.LEGGI_DETTAGLI_DA_FILE:
					if ( getEventLock().getElencoDaBloccare().indexOf( "delegato" ) != -1 ) {
						delegatoBloccato = 
							getEventLock().getElencoDaBloccare().substring(
									0, 
									getEventLock().getElencoDaBloccare().indexOf( "delegato" ) );
						if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ) {
							if ( oggRecLock.getDelegatoBloccato().trim().equalsIgnoreCase( delegatoBloccato ) ) {
		
								if ( getEventLock().getTipoOperazione() == CodiciOperazioniLock.LEGGI_DETTAGLI_DA_FILE ) {
									strMessaggioMsgBox =
										"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
										oggRecLock.getPostazione() + "\n" +
										"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
										"sullo stesso delegato dell'elenco in cui si desidera importare i dati.\nRiprovare piu' tardi.";
									 
								}
								else if ( 
												getEventLock().getTipoOperazione() == CodiciOperazioniLock.APPROVA_ELENCO
											||	getEventLock().getTipoOperazione() == CodiciOperazioniLock.SBLOCCA_ELENCO
										) {
									strMessaggioMsgBox =
											"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
											oggRecLock.getPostazione() + "\n" +
											"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
											"sullo stesso delegato dell'elenco da aggregare/disaggregare.\nRiprovare piu' tardi.";
								} //end of if
								else {
									strMessaggioMsgBox =
											"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
											oggRecLock.getPostazione() + "\n" +
											"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
											"sullo stesso delegato presentatore dell'elenco.\nRiprovare piu' tardi.";
		
								} //end of if
		
								MsgView.warning( strMessaggioMsgBox );
		
								return true; // Operazione vietata
							} // end of if
						} // end of if
					} // end of if
				break;

				// This default has no break, but it is the last case, so the switch exits
				// normally.
				default:	// Stesso delegato dell'operazione da bloccare
					if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto() ) {
						if ( oggRecLock.getDelegatoBloccato().trim().equalsIgnoreCase( getEventLock().getDelegatoDaBloccare() ) ) {
							strMessaggioMsgBox =
									"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
									oggRecLock.getPostazione() + "\n" +
									"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
									"sullo stesso delegato da lei richiesto. Riprovare piu' tardi.";

							MsgView.warning( strMessaggioMsgBox );

							return true; // Operazione vietata
						} // end of if
					} // end of if
			} // end of switch
		} // end of for
	} else {
		if ( oggOpeNC.getApplicatoSuObbligatoDelDelegato() ) {
			// A null or blank associated delegato skips the check, so the operation is allowed.
			if ( 
					getEventLock().getDelegatoAssociatoADObbligato() != null 
				&&	!getEventLock().getDelegatoAssociatoADObbligato().trim().equals( "" ) 
			) {
				String delegatoAsLock = getEventLock().getDelegatoAssociatoADObbligato().trim();

				for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
					oggRecLock = ( RecordLock ) iteElencoLock.next();

					// Type 4 is fixed here; the message describes it as deleting the delegato.
					if ( oggRecLock.getTipoOperazione() == CodiciOperazioniLock.CANCELLA_ANAGRAFICA_DELEGATO ) {
						if ( oggRecLock.getDelegatoBloccato().trim().equalsIgnoreCase( delegatoAsLock ) ) {
							strMessaggioMsgBox =
									"ATTENZIONE: la modifica dell'obbligato selezionato non e'\npossibile in quanto risulta associato al delegato: " + delegatoAsLock + "\n" +
									"attualmente in cancellazione sulla postazione:\n" +
									oggRecLock.getPostazione() + ". Riprovare piu' tardi.";

							MsgView.warning( strMessaggioMsgBox );

							return true; // Operazione vietata
						} // end of if
					} // end of if
				} // end of for
			} // end of if
		} // end of if
	} // end of if

	// Operazione non vietata
	return false;
}
/**
 * Viene effettuato il controllo di stesso utente in lock.
 */
private boolean stessoUtenteInLock( ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;

	// Controllo se esiste un'operazione in lock sullo stesso utente
	for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
		oggRecLock = ( RecordLock ) iteElencoLock.next();
		
		// Any lock held by the same user id blocks the request, whatever the operation type. A
		// null id in a record or in the event throws a NullPointerException.
		if ( oggRecLock.getIdUtente().trim().equalsIgnoreCase( getEventLock().getIdUtente().trim() ) ) {
			strMessaggioMsgBox =
					"ATTENZIONE: l'utente " + getEventLock().getIdUtente() + " e' gia' connesso nella postazione" +
					oggRecLock.getPostazione() + " !" + "\n" +
					"Operazione non ammessa.";

			MsgView.error( strMessaggioMsgBox );

			return true; // Il primo controllo dice che l'operazione non e' permessa
		} // end of if
	} // end of for

	// Il controllo passa sempre se non ha trovato operazioni sullo stesso utente
	return false;
}
/**
 * Viene effettuato il controllo di stessa operazione in lock.
 */
private boolean stessaOperazioneGiaInCorso() {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;

	boolean trovato = false;

	// Ritorna true (-> non eseguire l'operazione) quando ha
	// trovato la stessa operazione gia' in corso

	for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ){
		oggRecLock = ( RecordLock ) iteElencoLock.next();

		// Each group of types says which key must match: 1 and 2 the obbligato, 3 and 4 the
		// delegato, list operations the list key, 15, 16, 19 and 20 the obbligato. 17, 18, 28 and
		// 30 to 35 block on the type alone, and any other type never blocks.
		switch ( getEventLock().getTipoOperazione() ) {
			case CodiciOperazioniLock.MODIFICA_ANAGRAFICA_OBBLIGATO:
			case CodiciOperazioniLock.CANCELLA_ANAGRAFICA_OBBLIGATO:
				if (    getEventLock().getTipoOperazione() == oggRecLock.getTipoOperazione() 
					&&	getEventLock().getObbligatoBloccare().trim().equalsIgnoreCase( oggRecLock.getObbligatoBloccato().trim() ) 
				) {
					trovato = true;
				} // end of if
			break; // end case

			case CodiciOperazioniLock.MODIFICA_ANAGRAFICA_DELEGATO:
			case CodiciOperazioniLock.CANCELLA_ANAGRAFICA_DELEGATO:
				if (    getEventLock().getTipoOperazione() == oggRecLock.getTipoOperazione() 
					&&	getEventLock().getDelegatoDaBloccare().trim().equalsIgnoreCase( oggRecLock.getDelegatoBloccato().trim() ) 
				) {
					trovato = true;
				} // end of if
			break; // end case

			case CodiciOperazioniLock.CREAZIONE_ELENCO:
			case CodiciOperazioniLock.MODIFICA_ELENCO:
			case CodiciOperazioniLock.CANCELLAZIONE_ELENCO:
			case CodiciOperazioniLock.MODIFICA_FRONTESPIZIO:
			case CodiciOperazioniLock.APPROVA_ELENCO:
			case CodiciOperazioniLock.SBLOCCA_ELENCO:
			case CodiciOperazioniLock.LEGGI_DETTAGLI_DA_FILE:
				if (    getEventLock().getTipoOperazione() == oggRecLock.getTipoOperazione() 
					&&	getEventLock().getElencoDaBloccare().trim().equalsIgnoreCase( oggRecLock.getElencoBloccato().trim() ) 
				) {
					trovato = true;
				} // end of if
			break; // end case

			case CodiciOperazioniLock.AGGIORNA_PARTNER:
			case CodiciOperazioniLock.IMPORT_PARTNER:
			case CodiciOperazioniLock.AGGIORNA_CODICI_MAGAZZINO:
			case CodiciOperazioniLock.IMPORT_CODICI_MAGAZZINO:
				if (    getEventLock().getTipoOperazione() == oggRecLock.getTipoOperazione() 
					&&	getEventLock().getObbligatoBloccare().trim().equalsIgnoreCase( oggRecLock.getObbligatoBloccato().trim() ) 
				) {
					trovato = true;
				} // end of if
			break; // end case

			case CodiciOperazioniLock.AGGIORNA_TASSI_CAMBIO:
			case CodiciOperazioniLock.AGGIORNA_FORMULE_VALSTAT:
				if (getEventLock().getTipoOperazione() == oggRecLock.getTipoOperazione()){
					trovato = true;
				}//end of if
			break; // end case

			case CodiciOperazioniLock.STAMPA:
				if (getEventLock().getTipoOperazione() == oggRecLock.getTipoOperazione()){
					trovato = true;
				}//end of if
			break; // end case

			case CodiciOperazioniLock.NUOVO_FORMATO_FILE:
			case CodiciOperazioniLock.MODIFICA_FORMATO_FILE:
				if (getEventLock().getTipoOperazione() == oggRecLock.getTipoOperazione() ) {
					trovato = true;
				}//end of if
			break; // end case

			case CodiciOperazioniLock.MODIFICA_UTENTE:
			case CodiciOperazioniLock.CANCELLA_UTENTE:
			case CodiciOperazioniLock.AGGIUNGI_UTENTE:
			case CodiciOperazioniLock.CAMBIO_PASSWORD_UTENTE:
				if (getEventLock().getTipoOperazione() == oggRecLock.getTipoOperazione()) {
					trovato = true;
				}//end_if
			break;

			default:
			break; // end case
		} // end switch

		// Se ha trovato l'operazione specifica allora comunica l'errore all'utente
		if ( trovato ) {
			strMessaggioMsgBox =
					"ATTENZIONE: l'operazione da lei richiesta e' gia in\n" +
					"corso sulla postazione " + oggRecLock.getPostazione() + " !" + "\n" +
					"Riprovare piu' tardi.";

			MsgView.warning( strMessaggioMsgBox );

			// Ritorna true perche' l'operazione non e' permessa
			return true;
		} // end of if
	} // end for

	// Il controllo passa sempre se non ha trovato la stessa operazione
	return false;
}
/**
 * Viene effettuato il controllo delle operazioni in contrasto in corso.
 */
private boolean operazioneInContrastoInCorso( ) {
    Vector elencoOperazioniNonConsentite = null;
    
	// Recupero l'oggetto dal ControllorePrincipale
	elencoOperazioniNonConsentite = ControllorePrincipale.getOperazioniNonConsentite().getElencoOperazioniNonConsentite();
	
	BeanOperazioneNonConsentita oggOpeNC = null;
	
	// Rules are scanned in list order and the first one that matches and blocks ends the scan, so
	// the order sets which message is shown.
	for ( int indice = 0, dimensioneElenco = elencoOperazioniNonConsentite.size(); indice < dimensioneElenco; indice++ ) {
		oggOpeNC = ( BeanOperazioneNonConsentita ) elencoOperazioniNonConsentite.get( indice );
	
		if ( getTipoOperazioneRichiesta() == oggOpeNC.getIdOperazioneRichiesta() ) {
			// The check to run depends on the conflicting operation, which says which key
			// (obbligato, delegato, list, user) is compared. Types not listed never block.
			switch ( oggOpeNC.getIdOperazioneInConstrasto() ) {
				case CodiciOperazioniLock.MODIFICA_ANAGRAFICA_OBBLIGATO:
				case CodiciOperazioniLock.CANCELLA_ANAGRAFICA_OBBLIGATO:
					if ( checkOperazioneNonConsentitaGestAnagObb( oggOpeNC ) ) {
						return true;
					} // end of if
				break; // end case

				case CodiciOperazioniLock.MODIFICA_ANAGRAFICA_DELEGATO:
				case CodiciOperazioniLock.CANCELLA_ANAGRAFICA_DELEGATO:
					if ( checkOperazioneNonConsentitaGestAnagDel( oggOpeNC ) ) {
						return true;
					} // end of if
				break; // end case

				case CodiciOperazioniLock.CREAZIONE_ELENCO:
				case CodiciOperazioniLock.MODIFICA_ELENCO:
				case CodiciOperazioniLock.CANCELLAZIONE_ELENCO:
				case CodiciOperazioniLock.MODIFICA_FRONTESPIZIO:
				case CodiciOperazioniLock.APPROVA_ELENCO:
				case CodiciOperazioniLock.SBLOCCA_ELENCO:
				case CodiciOperazioniLock.STAMPA:
				case CodiciOperazioniLock.LEGGI_DETTAGLI_DA_FILE:
					if ( checkOperazioneNonConsentitaElenco( oggOpeNC ) ) {
						return true;
					} // end of if
				break; // end case

				case CodiciOperazioniLock.AGGIORNA_PARTNER:
				case CodiciOperazioniLock.IMPORT_PARTNER:
					if ( checkOperazioneNonConsentitaPartner( oggOpeNC ) ) {
						return true;
					} // end of if
				break; // end case

				case CodiciOperazioniLock.AGGIORNA_CODICI_MAGAZZINO:
				case CodiciOperazioniLock.IMPORT_CODICI_MAGAZZINO:
					if ( checkOperazioneNonConsentitaCodiciMagazzino( oggOpeNC ) ) {
						return true;
					} // end of if
				break; // end case

				case CodiciOperazioniLock.NUOVO_FORMATO_FILE:
				case CodiciOperazioniLock.MODIFICA_FORMATO_FILE:
					if ( checkOperazioneNonConsentitaFormatoFile( oggOpeNC ) ) {
						return true;
					} // end of if
				break; // end case

				case CodiciOperazioniLock.MODIFICA_UTENTE:
				case CodiciOperazioniLock.CANCELLA_UTENTE:
				case CodiciOperazioniLock.AGGIUNGI_UTENTE:
				case CodiciOperazioniLock.CAMBIO_PASSWORD_UTENTE:
					if ( checkOperazioneNonConsentitaGestioneUtente( oggOpeNC ) ) {
						return true;
					} // end of if
				break; // end case

				default:
				break; //end of default
			} // end of switch
		} // end of if
	} // end of for

	return false;
	
}
/**
 * Viene effettuato il controllo di operazioni generali bloccanti in corso.
 */
public boolean operazioneGeneraleInCorso() {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;

	// Se e' in corso un'operazione generale bloccante l'operazione richiesta non e' consentita
    
	for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
		oggRecLock = ( RecordLock ) iteElencoLock.next();

		// These types block every operation, whatever the key. The description is read from a map
		// keyed by the type as a string; a missing entry prints "null".
		switch ( oggRecLock.getTipoOperazione() ) {
			case CodiciOperazioniLock.BACKUP_TOTALE:
			case CodiciOperazioniLock.BACKUP_PARZIALE:
			case CodiciOperazioniLock.RESTORE_TOTALE:
			case CodiciOperazioniLock.RESTORE_PARZIALE:
			case CodiciOperazioniLock.IMPORT_SCAMBI_CEE:
			case CodiciOperazioniLock.AGGIORNA_SOFTWARE:
			case CodiciOperazioniLock.AGGIORNA_PAESI_CEE:
			case CodiciOperazioniLock.AGGIORNA_PAESI_EXTRA_CEE:
			case CodiciOperazioniLock.AGGIORNA_PROVINCE:
			case CodiciOperazioniLock.AGGIORNA_NOMENCLATURE_COMBINATE:
			case CodiciOperazioniLock.AGGIORNA_SEZIONI_DOGANALI:
			case CodiciOperazioniLock.STORICIZZA_ELENCHI:
			case CodiciOperazioniLock.RIPRISTINA_ELENCHI:
			case CodiciOperazioniLock.IMPORT_IDEP:
			case CodiciOperazioniLock.AGGIORNA_MODALITA_PAGAMENTO:
			case CodiciOperazioniLock.AGGIORNA_MODALITA_EROGAZIONE:
			case CodiciOperazioniLock.AGGIORNA_CODICE_CPA:
				strMessaggioMsgBox =
						"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
						oggRecLock.getPostazione() + "\n" +
						"e' in corso la seguente operazione bloccante: <" +
						ControllorePrincipale.getOperazioniNonConsentite().getDescrizioniOperazioni().get( String.valueOf( oggRecLock.getTipoOperazione() ) ) +
						">." + "\n" +
						"Riprovare piu' tardi.";
				
				MsgView.warning( strMessaggioMsgBox );
					
				return true; // Operazione vietata
		} //end of switch
	} // end of for
    
	// Operazione non vietata
	return false;
}
public String getElencoDaBloccare() {
	return elencoDaBloccare;
}
private void setElencoDaBloccare( String elencoDaBloccare ) {
	this.elencoDaBloccare = elencoDaBloccare;
}
/**
 * Controllo se il delegato risulta bloccato in inserimento o modifica.
 */
public boolean isDelegatoInUso( String delegatoBloccato ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;
        boolean bErrore = false;
	
	// A stored delegato that is trimmed is compared with the argument as it is passed; only types
	// 3 and 4 count.
	for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
		oggRecLock = ( RecordLock ) iteElencoLock.next();
		
		// The stored delegato is dereferenced, so a lock record without a delegato throws here.
		if ( oggRecLock.getDelegatoBloccato().trim().equalsIgnoreCase( delegatoBloccato ) ) {
			if ( oggRecLock.getTipoOperazione() == CodiciOperazioniLock.MODIFICA_ANAGRAFICA_DELEGATO || oggRecLock.getTipoOperazione() == CodiciOperazioniLock.CANCELLA_ANAGRAFICA_DELEGATO ) {
				strMessaggioMsgBox =
						"ATTENZIONE: il delegato " + oggRecLock.getDelegatoBloccato() + " risulta bloccato" + "\n" +
						"dalla postazione " + oggRecLock.getPostazione() + "." + "\n" +
						"Operazione annullata. Riprovare piu' tardi.";

				MsgView.warning( strMessaggioMsgBox );
								
                bErrore = true;
				break;
			} // end of if
		} // end of for if
	} // end of for
        
        return bErrore;
}
/**
 * Controllo se sono in corso operazioni di modifica.
 * Se ne trovo una mostro un messaggio e torno true altrimenti torno false.
 */
public boolean isLockInCorso() {
	int numLocks = 0;
	String strMessaggioMsgBox = null;
	
	// Any lock counts, including this user's own or one unrelated to the requested data. In
	// STAND-ALONE the list is always empty, so this returns false.
	numLocks = ( elencoLock != null ? elencoLock.size() : 0 );
	
	if ( numLocks > 0 ) {
		strMessaggioMsgBox =
				"ATTENZIONE: operazione consentita quando non sono in corso\n" +
				"operazioni di modifica della base dati. Attualmente risultano\n" +
				"in corso n. " + numLocks + " operazioni di modifica da parte di altri\n" +
				"utenti connessi. Riprovare piu' tardi.";

		MsgView.warning( strMessaggioMsgBox );
		
		return true;
	}; // end of if

	return false;
}
/**
 * Controllo se sono in corso operazioni di modifica.
 * Se ne trovo una mostro un messaggio e torno true altrimenti torno false.
 */
public boolean isLockInCorsoConComponentParent( Component component ) {
	int numLocks = 0;
	String strMessaggioMsgBox = null;
	
	numLocks = ( elencoLock != null ? elencoLock.size() : 0 );
	
	if ( numLocks > 0 ) {
		strMessaggioMsgBox =
				"ATTENZIONE: operazione consentita quando non sono in corso\n" +
				"operazioni di modifica della base dati. Attualmente risultano\n" +
				"in corso n. " + numLocks + " operazioni di modifica da parte di altri\n" +
				"utenti connessi. Riprovare piu' tardi.";

        // This is the same as isLockInCorso but shows the dialog on the given parent component
        // instead of through MsgView.
        JOptionPane.showMessageDialog(component,
                                                 strMessaggioMsgBox,
                                                 "Warning",
                                                 JOptionPane.WARNING_MESSAGE);
		
		return true;
	}; // end of if

	return false;
}
/**
 * Controllo se l'obbligato risulta bloccato in inserimento o modifica.
 */
public boolean isObbligatoInUso( String obbligatoBloccato ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;
	
	for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
		oggRecLock = ( RecordLock ) iteElencoLock.next();

		if ( oggRecLock.getObbligatoBloccato().trim().equalsIgnoreCase( obbligatoBloccato ) ) {
			// Types 1 and 2 count as the obbligato being in use; isObbligatoInLockCancellazione
			// accepts only 2.
			if ( oggRecLock.getTipoOperazione() == CodiciOperazioniLock.MODIFICA_ANAGRAFICA_OBBLIGATO || oggRecLock.getTipoOperazione() == CodiciOperazioniLock.CANCELLA_ANAGRAFICA_OBBLIGATO ) {
				strMessaggioMsgBox =
						"ATTENZIONE: l'obbligato " + oggRecLock.getObbligatoBloccato() + " risulta bloccato" + "\n" +
						"dalla postazione " + oggRecLock.getPostazione() + "." + "\n" +
						"Operazione annullata. Riprovare piu' tardi.";

				MsgView.warning( strMessaggioMsgBox );

				return true;
			}; // end of if
		}; // end of if
	}; //end of for

	return false;
}
/**
 * Controllo se l'obbligato risulta bloccato in cancellazione.
 */
public boolean isObbligatoInLockCancellazione( String obbligatoBloccato ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;
	
	for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
		oggRecLock = ( RecordLock ) iteElencoLock.next();

		if ( oggRecLock.getObbligatoBloccato().trim().equalsIgnoreCase( obbligatoBloccato ) ) {
			if ( oggRecLock.getTipoOperazione() == CodiciOperazioniLock.CANCELLA_ANAGRAFICA_OBBLIGATO ) {
				strMessaggioMsgBox =
						"ATTENZIONE: l'obbligato " + oggRecLock.getObbligatoBloccato() + " risulta bloccato in" + "\n" +
						"cancellazione dalla postazione " + oggRecLock.getPostazione() + "." + "\n" +
						"Operazione annullata. Riprovare piu' tardi.";

				MsgView.warning(strMessaggioMsgBox );

				return true;
			}; // end of if
		}; // end of if
	}; //end of for

	return false;
}
public String getUtenteDaBloccare() {
	return utenteDaBloccare;
}
/**
 * Controllo per Tipo operazione in Contrasto sulla gestione degli utenti.
 */
private boolean checkOperazioneNonConsentitaGestioneUtente( BeanOperazioneNonConsentita oggOpeNC ) {
	RecordLock oggRecLock = null;
	String strMessaggioMsgBox = null;

	// Controllo se esiste un'operazione in contrasto sullo stesso utente
	for ( Iterator iteElencoLock = elencoLock.iterator(); iteElencoLock.hasNext(); ) {
		oggRecLock = ( RecordLock ) iteElencoLock.next();

		if ( oggRecLock.getTipoOperazione() == oggOpeNC.getIdOperazioneInConstrasto()) {
			// The requested user is only set by the user constructor; with other constructors it
			// is null and never matches.
			if ( oggRecLock.getUtenteBloccato().trim().equalsIgnoreCase( getEventLock().getUtenteDaBloccare() ) ) {
				strMessaggioMsgBox =
						"ATTENZIONE: l'operazione da lei richiesta non e' possibile\nin questo momento in quanto sul client " +
						oggRecLock.getPostazione() + "\n" +
						"e' in corso la seguente operazione: <" + oggOpeNC.getDescrizioneOperazioneInContrasto() + ">" + "\n" +
						"sullo stesso utente da lei selezionato. Riprovare piu' tardi.";

				MsgView.warning( strMessaggioMsgBox );

				return true; // Operazione vietata
			} // end of if
		} // end of if
	} // end of for

	// Operazione non vietata
	return false;
}
}
