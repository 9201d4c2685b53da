/*
 * Routes the web application's domain requests to short-lived database brokers and loaders. Most
 * methods build a new DB or Loader object, call one operation on it and return the result. The
 * only state the facade keeps between calls is the processing year in sss. Lookups by VAT number
 * or code reload the whole list and scan it in order. Adding or updating an obligated party or a
 * delegate first checks whether the same VAT number exists on the other side, and if so reloads
 * that counterpart record. Backup methods build presentations with their details and aggregates,
 * and restore methods hand the beans back to the brokers.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.VectorCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.server.DomainFacadeFactory;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.AnagraficaLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.AnagraficaMerceLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.AnagraficaPartnersLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.BlgArcObbligatoLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.BlgDatiDelegatoLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.BlgDatiObbligatoLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.BrokerProgressivo;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.CambioLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBAbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBAnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBAnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBAnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBAnagraficaPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBCambio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBCodiceCPA;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBConnector;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBFormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBFrontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBManutenzioneArchivi;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBModalitaErogazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBModalitaPagamento;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBNumRifUtilizzatoIdep;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBPaesiBrokerPaesi;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBProvince;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBSaver;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBSezioneDoganale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBTesti;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBUtenti;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBValStat;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DettaglioLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.FormatoImportLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.PresentazioneLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.ProxyPresentazioneLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.ValStatLoader;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.ControlloPIVA;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.FactoryControlloPIVA;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BeanBackUPTotale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnDatiObbligato19;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnPresentazioneNew;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnPresentazioneNew23;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabAggregato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglioCosProp;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglioProp;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglioProp23;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglioServProp;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.SnArcObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.VectorDiRicerca;
import it.zallavo.agenziadogane.intraweb.beans.AnagraficaUtenteBean;
import it.zallavo.agenziadogane.intraweb.beans.UserInWorkingBean;
import it.zallavo.agenziadogane.intraweb.utility.Messaggi;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
* DomainFacade inside l'elemento principale del package domain applicazione web Intra - Ext
*/
public class DomainFacade implements DomainFacadeFactory {
	
	//anno di elaborazione
	Integer sss;

	
	/**
	 * Initialises nothing, so sss stays null until setAnno or getListaParoleChiave(Integer)
	 * assigns it, and getAnno returns null before either call.
	 */
	public DomainFacade(){
	}

/**
 * @return Vector
 * @param obbligato
 */
public Vector getListaPresentazioni( AnagraficaObbligato obbligato ){
	// A null obbligato yields a new empty Vector instead of a loader call, so callers can iterate
	// the result without a null check.
	Vector listaPresentazioni = null;
	if( obbligato != null ){
	 	ProxyPresentazioneLoader loader = new ProxyPresentazioneLoader()  ;
		listaPresentazioni = loader.getListaProxyPresentazioni( obbligato )  ;
	}else{
		listaPresentazioni = new Vector();
	}	
	return listaPresentazioni;
}

/**
 * Unlike getListaPresentazioni there is no null guard here; anagrafica reaches the loader exactly
 * as given.
 */
public Vector getListaPresentazioniApprovate( Anagrafica anagrafica ){
	ProxyPresentazioneLoader loader = new ProxyPresentazioneLoader();
	return loader.getListaPresentazioniApprovate( anagrafica );
}

/**
 * Each user method opens its own DBUtenti broker, so isUserTableEmpty, effettuaLogin and
 * effettuaLoginAmministrazione share no state inside the facade and can be called in any order.
 */
public boolean isUserTableEmpty(){
	DBUtenti utenti = new DBUtenti();
	return utenti.isEmpty();
}

public ConfigAvvio effettuaLogin(String username, String password){
	DBUtenti utenti = new DBUtenti();
	return utenti.effettuaLogin(username, password);
}

public ConfigAvvio effettuaLoginAmministrazione(String password){
	DBUtenti utenti = new DBUtenti();
	return utenti.effettuaLoginAmministrazione(password);
}

/**
 * Deletes through DBAbstractPresentazione and returns its outcome. On success it also loads the
 * presentation list of the frontespizio's obligated party and removes the object from the Vector
 * returned. presentazione, its frontespizio and that frontespizio's obligated party are
 * dereferenced after the delete, so none of them may be null.
 */
public boolean cancellaPresentazione(AbstractPresentazione presentazione){
	DBAbstractPresentazione loader = new DBAbstractPresentazione( presentazione );
	if(loader.delete()){
		Vector vPresentazioni = getListaPresentazioni( presentazione.getFrontespizio().getAnagraficaObbligato() );
		vPresentazioni.remove( presentazione );
		return true;
	}
	else{
		return false;
	}
}

/**
 * The obligated-party loader is built with connection type 1, the value the lookups in this class
 * pass when reading obligated parties; the delegate loader takes no connection argument.
 */
public boolean cancellaObbligato(String PIvaObbligato){
	BlgDatiObbligatoLoader bL = new BlgDatiObbligatoLoader(1); 
	return bL.deleteObbligato( PIvaObbligato );
}

public boolean cancellaDelegato(String PIvaDelegato){
	BlgDatiDelegatoLoader bL = 	new BlgDatiDelegatoLoader(); 
	return bL.deleteDelegato( PIvaDelegato );
}

/**
 * Only the reference-number bookkeeping of the frontespizio is written here; the frontespizio row
 * itself goes through the updateFrontespizio(Frontespizio) overload.
 */
public void updateFrontespizio(AbstractPresentazione presentazione) {
	updateNumRifAnagrafiche( presentazione.getFrontespizio() );
}

/**
 * The reference number goes to whoever presented the declaration. If the delegate VAT number is
 * blank after trim, the number is written to the obligated party; otherwise it goes to the
 * delegate with that VAT number. getPIvaDelegato must not return null. In the delegate branch
 * getDelegato must find a match, or setNumRiferimento throws NullPointerException.
 */
public void updateNumRifAnagrafiche(Frontespizio frontespizio) {
	String PIvaDelegato = frontespizio.getPIvaDelegato().trim();
	int valoreLetto = frontespizio.getNumRif();
	AnagraficaObbligato aO;
	if( PIvaDelegato.equals( "" ) ){
		aO= frontespizio.getAnagraficaObbligato();
		aO.setNumRiferimento( valoreLetto );
		DBAnagraficaObbligato loader = new DBAnagraficaObbligato( aO );
		loader.update();
		// If the obligated party's VAT number also belongs to a delegate, the shared anagrafica is
		// reloaded through connection type 1 so the delegate side sees the new number.
		if(getDelegato(aO.getPIva())!=null) {
			DBAnagrafica a = new DBAnagrafica(aO,1);
			a.reload();
		}
	}else{
		AnagraficaDelegato aD = getDelegato( PIvaDelegato );
		aD.setNumRiferimento( valoreLetto );
		DBAnagraficaDelegato loader = new DBAnagraficaDelegato( aD );
		loader.update();
		// The reverse case: a delegate that is also an obligated party has its obligated record
		// reloaded after the update.
		aO = getObbligato( aD.getPIva() );
		if( aO != null ){
			DBAnagraficaObbligato loaderO = new DBAnagraficaObbligato( aO );
			loaderO.reload();
		}
	}
}

/**
 * @return AnagraficaObbligato
 * @param piva java.lang.String
 */
public AnagraficaObbligato changeObbligatoSelezionato(String piva) {
	// Linear scan of the full obligated list from connection type 1, comparing VAT numbers exactly
	// and case-sensitively. It returns the first match or null, the same result getObbligato
	// gives.
	Vector<?> vO = getListaAnagraficaObbligati( new Integer(1) );
	AnagraficaObbligato aO = null;
	Iterator<?> i = vO.iterator();
	while( i.hasNext() ){
		AnagraficaObbligato temp = (AnagraficaObbligato)i.next();
		if( temp.getPIva().equals( piva ) ){
			aO = temp;
			break;
		}
	}
	return aO;
}


/**
 * Same null handling as getListaPresentazioni: a null obbligato gives an empty Vector and no
 * loader is created.
 */
public Vector getListaAnniDaStoricizzare(AnagraficaObbligato obbligato) {
	Vector listaPresentazioni = null;
	if( obbligato != null ){
	 	ProxyPresentazioneLoader loader = new ProxyPresentazioneLoader();
		listaPresentazioni = loader.getListaProxyAnniStoricizzazioni( obbligato );
	}else{
		listaPresentazioni = new Vector();	
	}
	return listaPresentazioni;
}

/**
 * @return Vector
 */
public Vector getListaAnagraficaObbligati(Integer tipoConnessione) {
	// tipoConnessione selects the connection the loader reads from; the lookups in this class pass
	// 1.
	System.out.println("DomainFacade::getListaAnagraficaObbligati");
	AnagraficaLoader loader = new AnagraficaLoader();
	return loader.getAnagrafiche(tipoConnessione);
}

/**
 * True only when exactly one obligated party exists; zero or several give false.
 */
public boolean isPrimoObbligato(){
	Vector obbligati = getListaAnagraficaObbligati(new Integer(1));
	if( obbligati.size() == 1 ){
		return true;
	}
	return false ;
}

/**
 * @return boolean
 * @param aO AnagraficaObbligato
 */
public boolean addAnagraficaObbligato(AnagraficaObbligato aO) {
	// Whether a delegate with the same VAT number exists decides the insert path. Without one, a
	// plain insert runs. With one, insertConDelegato runs and is followed by a reload of the
	// shared anagrafica through connection type 1. The result is the insert's success flag only;
	// the outcome of the reload is not checked.
	AnagraficaDelegato aD = getDelegato( aO.getPIva() );
	boolean status;
	if(aD==null) {
		DBAnagraficaObbligato d = new DBAnagraficaObbligato(aO);
		if(d.insert()) {
			status= true;
		} else {
			status= false;
		}
	} else {
		DBAnagraficaObbligato d = new DBAnagraficaObbligato(aO);
		if(d.insertConDelegato()) {
			// aggiornamento delegato per associarlo a nuovo obbligato
			DBAnagrafica a = new DBAnagrafica(aO,1);
			a.reload();
			status= true;
		} else {
			status= false;
		}
	}
	return status;
}

/**
 * @return boolean
 * @param aO AnagraficaObbligato
 */
public boolean updateAnagraficaObbligato(AnagraficaObbligato aO) {
	// Both branches run the same update. A delegate sharing the VAT number only adds the reload,
	// and a failed update skips that reload and returns false.
	AnagraficaDelegato aD = getDelegato( aO.getPIva() );
	if(aD==null) {
		DBAnagraficaObbligato a = new DBAnagraficaObbligato( aO );
		if( a.update() ){
			return true;
		}else{
			return false;
		}
	} else {
		DBAnagraficaObbligato a = new DBAnagraficaObbligato( aO );
		if( a.update() ){
			// aggiornamento delegato per associarlo a nuovo obbligato
			DBAnagrafica aa = new DBAnagrafica(aO,1);
			aa.reload();
			return true;
		}else{
			return false;
		}
	}
	
}

/**
 * @return AnagraficaObbligato
 * @param piva String
 */
public AnagraficaObbligato getObbligato(String piva) {
	// Reloads every obligated party on each call, so a loop calling this once per VAT number costs
	// one full list read per call. The comparison is exact and case-sensitive, and null comes back
	// when nothing matches.
	Vector vDaOrdinare = getListaAnagraficaObbligati(new Integer(1));
	AnagraficaObbligato obbligato=null;
	Iterator i = vDaOrdinare.iterator();
	while( i.hasNext() ){
		obbligato = (AnagraficaObbligato)i.next();
		if( obbligato.getPIva().equals( piva ) ){
			return obbligato;
		}
	}
	return null;
}//end getObbligato

/**
 * The loader returns a map; only its values are kept, copied into a new Vector whose order follows
 * the map's iteration order.
 */
public Vector getListaAnagraficaDelegati(){
	AnagraficaLoader loader = new AnagraficaLoader();
	Collection delegati = loader.getListaAnagraficaDelegati( 1 ).values();
	return new Vector(delegati);
}

/**
 * Same linear, case-sensitive scan as getObbligato, over the delegate list instead. Returns null
 * when no delegate has the VAT number.
 */
public AnagraficaDelegato getDelegato(String piva) {
	Vector vDaOrdinare = getListaAnagraficaDelegati();
	AnagraficaDelegato delegato=null;
	Iterator i = vDaOrdinare.iterator();
	while( i.hasNext() ){
		delegato = (AnagraficaDelegato)i.next();
		if( delegato.getPIva().equals( piva ) ){
			return delegato;
		}
	}
	return null;
}//end getDelegato

/**
 * @return boolean
 * @param aD AnagraficaDelegato
 */
public boolean addAnagraficaDelegato(AnagraficaDelegato aD) {
	// Mirror of addAnagraficaObbligato. If an obligated party with the same VAT number exists, the
	// insert becomes insertConObbligato and that obligated record is reloaded afterwards;
	// otherwise a plain insert is done.
	AnagraficaObbligato aO = getObbligato( aD.getPIva() );
	if( aO == null ){
		DBAnagraficaDelegato a = new DBAnagraficaDelegato( aD );
		if( a.insert() ){
			return true;
		}else{
			return false;
		}
	}else{
		DBAnagraficaDelegato delegato = new DBAnagraficaDelegato( aD );
		if( delegato.insertConObbligato() ){
			// aggiornamento obbligato per associarlo a nuovo delegato
			DBAnagraficaObbligato a = new DBAnagraficaObbligato( aO );
			a.reload();
			return true;
		}else{
			return false;
		}
	}
}

/**
 * @return boolean
 * @param delegato AnagraficaDelegato
 */
public boolean updateAnagraficaDelegato(AnagraficaDelegato delegato) {
	// The update is the same in both branches. The obligated record is reloaded only when one
	// shares the delegate's VAT number and the update succeeded.
	AnagraficaObbligato aO = getObbligato( delegato.getPIva() );
	if( aO == null ){
		DBAnagraficaDelegato a = new DBAnagraficaDelegato( delegato );
		if( a.update() ){
			return true;
		}else{
			return false;
		}
	}else{
		DBAnagraficaDelegato a = new DBAnagraficaDelegato( delegato );
		if( a.update() ){
			// aggiornamento obbligato per associarlo a nuovo delegato
			DBAnagraficaObbligato aa = new DBAnagraficaObbligato( aO );
			aa.reload();
			return true;
		}else{
			return false;
		}
	}
}

/**
 * Brings the schema up to date in a fixed order. Columns are checked and added before any values
 * are migrated into them, and the detail-table steps come after the obligated-party steps. Returns
 * true only when some obligated rows needed migration, whatever the detail-table checks found.
 */
public boolean verificaPresenzaNuoviCampiGenerico(){
	boolean obbligatiDaAggiornare = false;
	DBAnagraficaObbligato dbO = new DBAnagraficaObbligato();
	boolean presenzaNuovoCampo = dbO.verificaPresenzaNuoviCampi();
	System.out.println("DomainFacade::verificaPresenzaNuoviCampiGenerico():" + presenzaNuovoCampo);
	if( !presenzaNuovoCampo ){
		dbO.aggiungiNuoviCampi();
	}
	if( dbO.getCountObbligatiDaAggiornare() > 0 ){
		obbligatiDaAggiornare = true;
		System.out.println("DomainFacade::verificaPresenzaNuoviCampiGenerico():migrazione valori");
		dbO.migrazioneNuoviCampi();
	}
	// This value migration runs on every call, independent of the column check and row count
	// above.
	dbO.migrazioneNuoviCampiValoreAnnuoTrimestrale();		
	DBDettaglio dbD = new DBDettaglio();
	if( !dbD.verificaPresenzaNuoviCampi() ){
		dbD.aggiungiNuoviCampi();		
	}
	// The notes column is checked separately from the other new detail fields, so a table that
	// already has those fields still gets it.
	if(!dbD.verificaPresenzaNoteCos()) {
		dbD.aggiungiColonnaNote();	
	}
	return obbligatiDaAggiornare ;	
}

public Vector getListaPartner( AnagraficaObbligato obbligato ){
	AnagraficaPartnersLoader partnersLoader = new AnagraficaPartnersLoader();
	return partnersLoader.getListaAnagraficaPartners( obbligato );	
}

public boolean verificaListaPartner( AnagraficaObbligato obbligato ){
	AnagraficaPartnersLoader partnersLoader = new AnagraficaPartnersLoader();
	return partnersLoader.verificaListaAnagraficaPartners( obbligato );	
}

/**
 * Changes every partner whose VAT number equals pIvaVecchia exactly, not just the first. Each
 * match gets its own database update, and its in-memory object is updated and marked correct only
 * after that update succeeds. The first failure returns false and leaves earlier changes in place.
 * No match at all still returns true.
 */
public boolean modificaPartner( String pIvaVecchia, String pIvaNuova, String denominazione, AnagraficaObbligato obbligato ){
	Vector listaPartners = getListaPartner( obbligato );
	Iterator i = listaPartners.iterator();
	while (i.hasNext()) {
		AnagraficaPartner partner = ( AnagraficaPartner )i.next();
		if( partner.getPIva().equals( pIvaVecchia ) ){
			DBAnagraficaPartner loader = new DBAnagraficaPartner( partner );
			if( loader.modifica( pIvaNuova, denominazione ) ){
				partner.setDenominazione( denominazione );
				partner.setPIva( pIvaNuova );
				partner.setCorretto( true );
			}else{
				return false;
			}
		}
	}
	return true;	
}

/**
 * Rules, in order: a VAT number of two characters or fewer is rejected. An existing partner
 * matched by ControlloPIVA.confrontaPIva blocks the add unless sovrascrivi is true. A null aO is
 * rejected. With overwrite on and a match, remove runs before insert, and only the insert's result
 * counts. Example: pIva "IT" returns false at once. sovrascrivi is unboxed first, so it must not
 * be null.
 */
public boolean addPartner( AnagraficaPartner aP, AnagraficaObbligato aO, Boolean sovrascrivi ){
	boolean sovrascrivibile = sovrascrivi.booleanValue();
	boolean status =true;
	boolean esisteGia = false;
	DBAnagraficaPartner loader = null;
	String pIva = aP.getPIva();
	if(pIva.length()>2) {
		for(Iterator i=getListaPartner(aO).iterator(); i.hasNext(); ) {
			AnagraficaPartner element=(AnagraficaPartner)i.next();
			String item=element.getPIva();
			if (ControlloPIVA.confrontaPIva(pIva,item)) {
				esisteGia=true;
				break;	
			}
		}
	} else {
		status =false;
	}
	
	if( status ){
		if(esisteGia && !sovrascrivibile){
			status=false;
		}else{
			if( aO != null ){
				// The partner is bound to aO before the broker is built, so both remove and insert
				// see the owning obligated party.
				aP.setObbligatoRiferimento( aO ) ;
				loader = new DBAnagraficaPartner( aP );
				if( sovrascrivibile && esisteGia ){
					loader.remove();
				}
				if( loader.insert() ){
					status = true;
				}else{
					status = false;
				}
			}else{
				status = false;
			}
		}
	}
	return status;
}

/**
 * Validates and stores each partner in turn, always with overwrite on, so a partner already
 * present is replaced. An invalid VAT number does not stop the import; that partner is stored
 * flagged as not correct. The Hashtable holds two Boolean entries. importOk is false if any
 * addPartner call failed. isTuttiPartnerCorretti is false if any partner was flagged.
 */
public Hashtable importPartners( Vector vTemp, AnagraficaObbligato obbligato ){
	
	Hashtable hashTabella = new Hashtable();
	Iterator k = null;
	AnagraficaPartner aP = null;
	boolean status=true;
	boolean isTuttiPartnerCorretti = true;
	
	// inizio attivazione -> controllo correttezza partita IVA
	FactoryControlloPIVA factoryPIVA = new FactoryControlloPIVA( false );
	// fine attivazione
	
	k = vTemp.iterator();
	while( k.hasNext() ){
		aP = (AnagraficaPartner)k.next();
		String pIva = aP.getPIva();
		System.out.println( pIva );

		// inizio attivazione -> controllo correttezza partita IVA
		if( !pIva.equals("") && factoryPIVA.check( pIva, ' ', 0, "X", 0) == 0 && !pIva.substring(0,2).toUpperCase().equals( "IT" ) ){
			// Reached only when the VAT number is non-empty, the FactoryControlloPIVA check
			// returns 0, and the number does not start with IT in any letter case. A number
			// starting with it is therefore flagged incorrect even when the check passes.
			aP.setCorretto( true );
		}else{
			aP.setCorretto( false );
			isTuttiPartnerCorretti = false;
		}
		// fine attivazione
	
		if( !addPartner( aP, obbligato, new Boolean( true ) ) ){
			// A failed add is recorded, but the loop goes on, so later partners are still
			// imported.
			status = false;
		}
	}//end while k hasNext
	hashTabella.put( "importOk", new Boolean( status ) );
	hashTabella.put( "isTuttiPartnerCorretti", new Boolean( isTuttiPartnerCorretti ) );
	return hashTabella;
}

/**
 * The VAT comparison here ignores case, unlike the obligated-party and delegate lookups. Only the
 * first match is removed and its result returned; false also means no partner matched.
 */
public boolean removePartner(String pIva,AnagraficaObbligato obbligato) {
	Vector<?> vPartner=getListaPartner(obbligato);
	DBAnagraficaPartner loader=null;
	for(Iterator<?> i=vPartner.iterator(); i.hasNext(); ) {
		AnagraficaPartner element=(AnagraficaPartner)i.next();
		if(element.getPIva().equalsIgnoreCase(pIva)) {
			loader = new DBAnagraficaPartner(element);
			if(loader.remove()) {
				return true;
			} else {
				return false;
			}
		}
	}
	return false;
}

//-------------------------------------------
public Vector getListaMerce( AnagraficaObbligato obbligato ){
	AnagraficaMerceLoader loader = new AnagraficaMerceLoader();
	return loader.getListaAnagraficaMerci( obbligato );
}

//-------------------------------------------
public boolean modificaMerce( AnagraficaMerce aM, String codice,
	String descrizione, String nomenclComb ){
		
	// Goods are matched by id against the list of aM's own obligated party. Each match is updated
	// in the database first. Its in-memory copy then takes the description as given, the code and
	// combined nomenclature in upper case, and the correct flag. Returns true when nothing
	// matches.
	Vector listaMerce = getListaMerce( aM.getObbligatoRiferimento() );
	
	Iterator i = listaMerce.iterator();
	while (i.hasNext()) {
		AnagraficaMerce merce = ( AnagraficaMerce )i.next();
		if( merce.getId() == aM.getId() ){
			DBAnagraficaMerce loader = new DBAnagraficaMerce( merce );
			if( loader.modifica( aM, codice, descrizione, nomenclComb ) ){
				merce.setDescrizione( descrizione );
				merce.setCodice( codice.toUpperCase() );
				merce.setNomenclComb( nomenclComb.toUpperCase() );
				merce.setCorretto( true );		
			}else{
				return false;
			}
		}
	}
	return true;	
		
}

/**
 * Duplicates are found by exact, case-sensitive code. A match copies the existing id and owner
 * into aM, so that with sovrascrivi true, remove deletes the existing row before insert stores the
 * new one under that id. Without overwrite, a duplicate returns false. A null aO returns false
 * after the scan.
 */
public boolean addMerce( AnagraficaObbligato aO, AnagraficaMerce aM, Boolean sovrascrivi){
	boolean status=true;
	Vector elencoMerci=null;
	boolean esisteGia = false;
	String codice=aM.getCodice();
	boolean sovrascrivibile = sovrascrivi.booleanValue();
	DBAnagraficaMerce loader = null;
	elencoMerci = getListaMerce(aO);
	for(Iterator i=elencoMerci.iterator(); i.hasNext(); ) {
		AnagraficaMerce element=(AnagraficaMerce)i.next();
		String item=element.getCodice();
		
		if(codice.equals(item)) {
			esisteGia=true;
			aM.setId(element.getId());
			aM.setObbligatoRiferimento(element.getObbligatoRiferimento());
			break;	
		}
	} // end for i iterator elencoMerci
	if( esisteGia && !sovrascrivibile ){
		status=false;
	}else{
		if( aO != null ){
			// aO replaces the owner copied from the matching record in the scan above.
			aM.setObbligatoRiferimento( aO ) ;
			loader = new DBAnagraficaMerce( aM );
			if( sovrascrivibile && esisteGia ){
				loader.remove();
			}
			if( loader.insert() ){
				status = true;
			}else{
				status = false;
			}
		}else{
			status = false;
		}
	}
	return status;
}

/**
 * Imports with overwrite always on, and flags each item by the length of its combined
 * nomenclature. A 7-character value is flagged incorrect but still stored. The goods list is
 * reloaded for each item, so a code repeated later in vMerci finds the row inserted earlier and
 * replaces it. The first failed insert returns false, and items already stored stay.
 */
public boolean importMerci( AnagraficaObbligato aO, Vector vMerci ){
	for(Iterator i=vMerci.iterator(); i.hasNext(); ) {
		AnagraficaMerce aM=(AnagraficaMerce)i.next();
		String codice=aM.getCodice();
		// la nomenclatura combinata e' corretta solo se di almeno 8 caratteri
		if( aM.getNomenclComb().length() < 8 ){
			aM.setCorretto( false );
		}else{
			aM.setCorretto( true );
		}
		boolean esisteGia = false;
		for(Iterator j=getListaMerce(aO).iterator(); j.hasNext(); ) {
			AnagraficaMerce element=(AnagraficaMerce)j.next();
			if(codice.equals(element.getCodice())) {
				esisteGia=true;
				aM.setId(element.getId());
				break;
			}
		}
		aM.setObbligatoRiferimento( aO );
		DBAnagraficaMerce loader = new DBAnagraficaMerce( aM );
		if( esisteGia ){
			loader.remove();
		}
		if( !loader.insert() ){
			return false;
		}
	}
	return true;
}

public boolean removeMerce(AnagraficaMerce aM) {
	// Removes using the data in aM alone, with no check that the goods exist in any loaded list.
	DBAnagraficaMerce loader = new DBAnagraficaMerce(aM);
	if(loader.remove()) {
		return true;
	} else {
		return false;
	}
}
//-------------------------------------------
public Vector getAnagrafichePresentatori() {
	// Turns each presenter VAT number into an anagrafica, preferring an obligated party over a
	// delegate with the same number. A number matching neither is left out. Each lookup reloads a
	// full list, so the cost grows with presenters times list size.
	ProxyPresentazioneLoader proxyPreseL = new ProxyPresentazioneLoader();
	Vector vPresentatori = proxyPreseL.getListaPresentatori();
	Vector vAnagrafiche = new Vector();
	for(Iterator i=vPresentatori.iterator(); i.hasNext(); ) {
		String pIva = (String)i.next();
		AnagraficaObbligato aO = getObbligato(pIva);
		AnagraficaDelegato aD = null;
		if(aO!=null) {
			vAnagrafiche.add(aO);
		} else {
			aD = getDelegato(pIva);
			if( aD != null ){
				vAnagrafiche.add(aD);
			}
		}
	}
	return vAnagrafiche;
}

//-------------------------------------------
public Vector getAnagrafichePresentatoriInviate(){
	// Resolves numbers in the same order as getAnagrafichePresentatori. A number matching no
	// obligated party is added as whatever getDelegato returns for it, so the Vector can hold null
	// entries.
	System.out.println("DomainFacede::getAnagrafichePresentatoriInviate");
	ProxyPresentazioneLoader proxyPreseL = new ProxyPresentazioneLoader();
	Vector vPresentatoriInviate = proxyPreseL.getListaPresentatoriInviate();
	Vector vAnagrafiche = new Vector();
	Iterator j = vPresentatoriInviate.iterator();
	while( j.hasNext() ){
		String pIva = ( String )j.next();
		AnagraficaObbligato aO = getObbligato( pIva );
		if( aO != null ){
			vAnagrafiche.add( aO );
		}else{
			AnagraficaDelegato aD = getDelegato( pIva );
			vAnagrafiche.add( aD );
		}
	}
	return vAnagrafiche;
}
//-------------------------------------------
public Vector getListaTassi(){
	CambioLoader loader = new CambioLoader();
	return loader.getListaCambio();
}

//-------------------------------------------
public boolean removeTasso(Integer id){
	// Deletes the first rate whose id equals id. Returns false both when the delete fails and when
	// no rate has that id. id is unboxed first, so it must not be null.
	int identificativo = id.intValue();
	Vector listaDiCambio = getListaTassi();
	Iterator j = listaDiCambio.iterator();
	while( j.hasNext() ){
		Cambio codCambio = ( Cambio )j.next();
		if( codCambio.getId() == identificativo ){
			DBCambio loader = new DBCambio( codCambio );
			if( loader.remove() ){
				return true;	
			}else{
				return false;	
			}
		}
	}
	return false;
}

//-------------------------------------------
public boolean addTasso(Cambio aC){
	// Rejects the new rate when any existing code equals it ignoring case; usd clashes with USD,
	// for example. Only when no clash is found is the insert attempted, and its result returned.
	String codice = aC.getCodice();
	boolean status =true;
	Vector listaDiCambio = getListaTassi();
	Iterator j = listaDiCambio.iterator();
	while( j.hasNext() ){
		Cambio codCambio = ( Cambio )j.next();
		if( codCambio.getCodice().equalsIgnoreCase( codice ) ){
			status = false;
		}
	}
	if( status ){
		DBCambio loader = new DBCambio(aC);
		if( loader.insert() ){
			status = true;
		}else{
			status =false;
		}
	}
	return status;
}

//-------------------------------------------
public boolean modificaTasso(Integer id,String vecchioCodice,String codice,
	String denominazione,String valore){
	// Makes two checks in one pass. The new code must not belong to a different id, ignoring case,
	// and a rate with the given id must exist. Example: renaming id 3 to EUR fails if id 5 already
	// has eur, but succeeds when only id 3 has it. The code is stored in upper case.
	int identificativo = id.intValue();
	boolean status =true;
	Vector listaDiCambio = getListaTassi();
	Iterator j = listaDiCambio.iterator();
	Cambio cambio = null;
	while( j.hasNext() ){
		Cambio codCambio = ( Cambio )j.next();
		if( codCambio.getCodice().equalsIgnoreCase( codice ) && codCambio.getId() != identificativo ){
			status = false;
		}
		if( codCambio.getId() == identificativo ){
			cambio = codCambio;
		}
	}
	if( status ){
		if( cambio != null ){
			cambio.setCodice( codice.toUpperCase() );
			cambio.setDenominazione( denominazione );
			// A value of just "," is stored as zero instead of being passed to ParserDecimal as it
			// is.
			if( valore.equals(",") ){ valore = "0"; }
			cambio.setValore( new ParserDecimal( valore ).toBigDecimal( 6 ) );	
			DBCambio loader = new DBCambio( cambio );
			if( loader.modifica() ){
				status = true;
			}else{
				status =false;
			}
		}else{
			status = false;
		}
	}
	return status;
}

//-------------------------------------------
public void importTassi(Vector l){
	Vector listaDiCambio=getListaTassi();
	for(Iterator i=l.iterator(); i.hasNext(); ) {
		Cambio aC=(Cambio)i.next();
		String codice=aC.getCodice();
		boolean status=true;
		for(Iterator j=listaDiCambio.iterator(); j.hasNext(); ) {
			Cambio codCambio=(Cambio)j.next();
			if(codCambio.getCodice().equalsIgnoreCase(codice)) {
				status=false;
			}
		}
		DBCambio loader = new DBCambio(aC);
		if(loader.insert()) {
		}
	}//end for i
}

//-------------------------------------------
public Vector getListaValStat(){
	ValStatLoader loader = new ValStatLoader();
	return loader.getListaValStat();
}

//-------------------------------------------
public boolean removeValStat(ValStat aV){
	Vector listaValStat=getListaValStat();
	boolean status=false;
	DBValStat loader = new DBValStat(aV);
	if(loader.remove()) {
		listaValStat.remove(aV);
		status=true;
	}
	return status;
}

//-------------------------------------------
public boolean addValStat(ValStat aV){
	// Same duplicate rule as addTasso: an existing code equal ignoring case blocks the insert and
	// returns false.
	Vector listaValStat=getListaValStat();
	String codice=aV.getCodice();
	boolean status=true;
	for(Iterator i=listaValStat.iterator(); i.hasNext(); ) {
		ValStat codValStat=(ValStat)i.next();
		if(codValStat.getCodice().equalsIgnoreCase(codice)) {
			status=false;
		}
	}
	if(status) {
		DBValStat loader = new DBValStat(aV);
		if(loader.insert()) {
			listaValStat.add(aV);
		} else {
			status=false;
		}
	}
	return status;
}

//-------------------------------------------
public boolean modificaValStat(Integer id , String vecchioCodice, String codice,
	String denominazione, String formula){
	// Every statistical value with the given id is updated; unlike modificaTasso, no
	// code-uniqueness check is made. After the database call succeeds, the in-memory code and
	// formula are upper-cased. Returns true also when no id matches.
	int identificativo = id.intValue();
	Vector listaValStat=getListaValStat();
	for(Iterator j=listaValStat.iterator(); j.hasNext(); ) {
		ValStat aV=(ValStat)j.next();
		if(aV.getId() == identificativo ){
			DBValStat loader = new DBValStat(aV);
			if( loader.modifica( identificativo,codice,denominazione,formula) ) {
				aV.setDenominazione(denominazione);
				aV.setCodice(codice.toUpperCase());
				aV.setValore(formula.toUpperCase());
			} else {
				return false;
			}	
		}
	}
	return true;
}

//-------------------------------------------
public void importValStat(Vector l){
	// Each item goes to DBValStat.insert in turn; nothing is returned to the caller.
	Vector listaDiValStat=getListaValStat();
	for(Iterator i=l.iterator(); i.hasNext(); ) {
		ValStat aV=(ValStat)i.next();
		String codice=aV.getCodice();
		boolean status=true;
		for(Iterator j=listaDiValStat.iterator(); j.hasNext(); ) {
			ValStat codValStat=(ValStat)j.next();
			if(codValStat.getCodice().equalsIgnoreCase(codice)) {
				status=false;
			}
		}
		DBValStat loader = new DBValStat(aV);
		if(loader.insert()) {
			listaDiValStat.add(aV);
		}
	}//end for i
}

//-------------------------------------------
public String getNomenclaturaCombinata(AnagraficaObbligato obbligato, String codice ){
	// Returns an empty string for a null or empty goods list, or for a null or blank code. Codes
	// match ignoring case. A match whose corretto flag is false is passed over, so the search goes
	// on to a later record with the same code. With no usable match the result stays empty.
	String nomenclatura = "";
	Vector listaMerci = getListaMerce( obbligato );
	if( listaMerci == null || listaMerci.size()==0 || codice == null || codice.equals( "" ) ){
		return nomenclatura;
	}else{
		AnagraficaMerce merce = null;
		for (int k=0, n=listaMerci.size();k<n;k++) {
			merce= (AnagraficaMerce)listaMerci.elementAt(k);
			if( codice.equalsIgnoreCase( merce.getCodice() ) ){
				if( merce.getCorretto() ){
					nomenclatura = merce.getNomenclComb();
					break;
				}
			}
		}
	}
	return nomenclatura;
}

//-------------------------------------------
public BigDecimal getValoreTassoDiCambio(String codice ){
	// Unlike the string lookups beside it, a miss here yields null rather than an empty value, so
	// callers must check before using the BigDecimal.
	BigDecimal valore = null;
	Vector listaCambi = getListaTassi();
	if( listaCambi == null || listaCambi.size()==0 || codice == null || codice.equals( "" ) ){
		return valore;
	}else{
		Cambio cambio = null;
		for (int k=0, n=listaCambi.size();k<n;k++) {
			cambio= (Cambio)listaCambi.elementAt(k);
			if( codice.equalsIgnoreCase( cambio.getCodice() ) ){
				valore = cambio.getValore();
				break;	
			}
		}
	}
	return valore;
}

//-------------------------------------------
public String getFormula(String codice ){
	// Case-insensitive lookup of a statistical value's formula; any miss, empty list or blank code
	// gives an empty string.
	String formula = "";
	Vector listaValStat = getListaValStat();
	if( listaValStat == null || listaValStat.size()==0 || codice == null || codice.equals( "" ) ){
		return formula;
	}else{
		ValStat stat = null;
		for (int k=0, n=listaValStat.size();k<n;k++) {
			stat= (ValStat)listaValStat.elementAt(k);
			if( codice.equalsIgnoreCase( stat.getCodice() ) ){
				formula = stat.getValore();
				break;	
			}
		}
	}
	return formula;
}
//-----------------------------------------------------------------------------
/**
*  Operazioni di Lock Unlock
*/
public IntraWebLockResult lock( LockEvent evento ){
	IntraWebLockResult result = new IntraWebLockResult();
	result.setLockOK( true );
	return result;
}


public IntraWebLockResult unLock( LockEvent evento ){
	IntraWebLockResult result = new IntraWebLockResult();
	result.setLockOK( true );
	return result;
}


public IntraWebLockResult unLockUtente( String nomeUtente ){
	IntraWebLockResult result = new IntraWebLockResult();
	result.setLockOK( true );
	return result;
}


public IntraWebLockResult unLockTutti(){
	IntraWebLockResult result = new IntraWebLockResult();
	// Any Throwable from DBLock, errors included, is caught and reported as lockOK false with the
	// standard lock message instead of propagating.
	try{
		DBLock dbLock = new DBLock();
		dbLock.rimuoviTuttiLock();
		result.setLockOK( true );
	}catch( Throwable t ){
		result.setLockOK( false );
		result.setMessaggioErrore( Messaggi.MESSAGGIO_ERRORE_LOCK_UNLOCK );
	}
	return result;
}

//-----------------------------------------------------------------------------
/**
* Generazione nextId
*/
public int nextNumRiferimento(Anagrafica anagrafica) {
	int numRifMax;
	// The broker uses connection type 1, so the used reference numbers are read from that
	// connection.
	DBAnagrafica broker = new DBAnagrafica( anagrafica, 1 );
	// recupero lista ordinata num riferimenti utilizzati ( Anagrafica )
	Vector vNumRifUtilizzati = broker.numRiferimentoUtilizzati();
	// recupero il valore maggiore
	if( vNumRifUtilizzati.size() > 0 ){
		// Relies on the ascending order of the vector: lastElement is taken as the maximum. An
		// empty list counts as a maximum of 0.
		Integer valore=(Integer)vNumRifUtilizzati.lastElement();
		numRifMax = valore.intValue();
	}else{
		numRifMax = 0;
	}
	// se minore del valore desiderato in anagrafica restituisco quest'ultimo, se uguale restituisco il successivo
	// ( 999999 e' il numero di riferimento massimo )
	if( numRifMax < anagrafica.getNumRifDesiserato() ){
		return anagrafica.getNumRifDesiserato();
	}else if( ( ( numRifMax == anagrafica.getNumRifDesiserato() ) ) & ( anagrafica.getNumRifDesiserato() < 999999 ) ){
		return anagrafica.getNumRifDesiserato() + 1;
	}else{
		// altrimenti mi muovo a partire dal valore desiserato in anagrafica in verso ascendente alla ricerca di un valore non usato
		int tryNumRif = anagrafica.getNumRifDesiserato();
		boolean trovato = false;
		for( int cont = 999999; !trovato & cont > 0; cont-- ){
			if( !vNumRifUtilizzati.contains( new Integer( tryNumRif ) ) ){
				return tryNumRif;
			}
			tryNumRif++;
			// After 999999 the search wraps to 1. For example, desired 999999 that is already used
			// moves on to candidate 1.
			if( tryNumRif > 999999 ){
				tryNumRif = 1;
			}
		}
	}
	return -1;
}

//-----------------------------------------------------------------------------
/**
* implementazioni per factory
*/
public boolean updateFrontespizio( Frontespizio fT ){
	// Unlike updateFrontespizio(AbstractPresentazione), this overload writes the frontespizio
	// itself through DBFrontespizio.
	DBFrontespizio a = new DBFrontespizio( fT );
	if( a.update() ){
		return true;
	}else{
		return false;
	}	
}

/**
 * Returns the broker's ResultInsertFrontespizio unchanged, without interpreting it.
 */
public ResultInsertFrontespizio insertPresentazione( Presentazione presentazione ){
	DBPresentazione broker = new DBPresentazione(presentazione);
	return broker.insert();
}

public Vector getNomenclature( Integer anno ){
	DBNomenclature broker = new DBNomenclature();
	return broker.getNomenclature( anno );
}

/**
 * anno is unboxed, so a null year throws NullPointerException. The same applies to the methods
 * below that call intValue on their Integer arguments.
 */
public boolean isYearPresent( Integer anno ){
	DBNomenclature broker = new DBNomenclature();
	return broker.isYearPresent( anno.intValue() );	
}

public boolean isCodValidDBNomenclature( Integer anno, String cod ){
	DBNomenclature broker = new DBNomenclature();
	return broker.isCodValid( anno.intValue(), cod );	 
}

/**
 * Unlike the two methods above, anno is passed on still boxed.
 */
public boolean hasUnitaSupplementareDBNomenclature( Integer anno, String cod ){ 
	DBNomenclature broker = new DBNomenclature();
	return broker.hasUnitaSupplementareDBNomenclature( anno, cod );	
}

/**
 * IOException from the broker is not handled here and reaches the caller. updateProvince,
 * updatePaesiCEE and updatePaesiExtraCEE behave the same way.
 */
public boolean updateSezioniDoganali( ArrayList l ) throws IOException{
	DBSezioneDoganale broker = new DBSezioneDoganale();
	return broker.updateSezioniDoganali( l );	
}

public Vector getProvince(){
	DBProvince broker = new DBProvince();
	return broker.getProvince();		
}

public boolean isValidProvincia( String cod, Integer anno ){
	DBProvince broker = new DBProvince();
	return broker.isValidProvincia( cod, anno.intValue() );	
}

public boolean updateProvince( ArrayList l ) throws IOException{
	DBProvince broker = new DBProvince();
	return broker.updateProvince( l );	
}

public boolean isValidPaeseCEE( String paese ){
	DBPaesiBrokerPaesi broker = new DBPaesiBrokerPaesi();
	return broker.isValidPaeseCEE( paese );
}

public boolean isValidPaeseExtraCEE( String paese ){
	DBPaesiBrokerPaesi broker = new DBPaesiBrokerPaesi();
	return broker.isValidPaeseExtraCEE( paese );
}

public boolean isValidPaese( String paese, Integer anno ){
	DBPaesiBrokerPaesi broker = new DBPaesiBrokerPaesi();
	return broker.isValidPaese( paese, anno.intValue() );
}

/**
 * Adds the month to the year check, with both Integers unboxed before the call.
 */
public boolean isValidPaese( String paese, Integer anno, Integer mese ){
	DBPaesiBrokerPaesi broker = new DBPaesiBrokerPaesi();
	return broker.isValidPaese( paese, anno.intValue(), mese.intValue() );
}

public boolean updatePaesiCEE( ArrayList l ) throws IOException{
	DBPaesiBrokerPaesi broker = new DBPaesiBrokerPaesi();
	return broker.updatePaesiCEE( l );
}

public boolean updatePaesiExtraCEE( ArrayList l ) throws IOException{
	DBPaesiBrokerPaesi broker = new DBPaesiBrokerPaesi();
	return broker.updatePaesiExtraCEE( l );
}

public Vector getPaesiExtraCEE(){
	DBPaesiBrokerPaesi broker = new DBPaesiBrokerPaesi();
	return broker.getPaesiExtraCEE();
}

public Vector getPaesiCEE(){
	DBPaesiBrokerPaesi broker = new DBPaesiBrokerPaesi();
	return broker.getPaesiCEE();
}

public Vector getPaesiCEESenzaItalia(){
	DBPaesiBrokerPaesi broker = new DBPaesiBrokerPaesi();
	return broker.getPaesiCEESenzaItalia();
}

public Vector getPaesi(){
	DBPaesiBrokerPaesi broker = new DBPaesiBrokerPaesi();
	return broker.getPaesi();
}

/**
 * Writes only the obligated party, with no delegate lookup or reload, unlike
 * updateAnagraficaObbligato.
 */
public boolean updateAnagraficaDaPresentazione( AnagraficaObbligato aO ){
	DBAnagraficaObbligato a = new DBAnagraficaObbligato( aO );
	if( a.update() ){
		return true;
	}else{
		return false;
	}	
}		

//-----------------------------------------------------------------------------
/**
* backup e restore
*/
public boolean searchDelegato( String pIvaDelegato, Integer tipoConnessione ){
	// In the backup and restore methods, tipoConnessione is passed to each loader or broker and
	// selects the connection it uses.
	BlgDatiObbligatoLoader loader = new BlgDatiObbligatoLoader( tipoConnessione );
	return loader.searchDelegato( pIvaDelegato );
}

/**
 * Fills the given bean in place and returns it. The bean's anagrafica VAT number drives every
 * query. Reference numbers used, partners, goods and presentations are read first, and then each
 * presentation gets its details and aggregates.
 */
public BnDatiObbligato19 loadDatiObbl( BnDatiObbligato19 bnDatiObbligato, Integer tipoConnessione ){
	BlgDatiObbligatoLoader loader = new BlgDatiObbligatoLoader( tipoConnessione );
	AnagraficaObbligato aO = new AnagraficaObbligato();
	// Only the VAT number is set. The reload fills the remaining fields through connection
	// tipoConnessione before the related lists are read.
	aO.setPIva( bnDatiObbligato.getAnagrafica().getpIva() );
	DBAnagrafica broker = new DBAnagrafica( aO, tipoConnessione ); 
	broker.reload();
	Vector vNumeriRiferimentoUtilizzati = loader.getListaNumRifUtilizzato( bnDatiObbligato.getAnagrafica().getpIva() );
	bnDatiObbligato.setDatiNumRifUtilizzato( vNumeriRiferimentoUtilizzati );
	Vector vPartner = loader.getListaPartners( bnDatiObbligato.getAnagrafica().getpIva() );
	bnDatiObbligato.setDatiPartners( vPartner );
	Vector vMerci = loader.getListaMerci( bnDatiObbligato.getAnagrafica().getpIva() );
	bnDatiObbligato.setDatiMerce( vMerci );
	Vector vPresentazioni = loader.getListaPresentazioni( bnDatiObbligato.getAnagrafica().getpIva() );
	bnDatiObbligato.setDatiPresentazione( vPresentazioni );
	BnPresentazioneNew bP = null;
	Vector vListaDettagli = null;
	Vector vListaDettagliServ = null;
	Vector vListaDettagliCos = null;
	Vector vListaDettagliAggregati = null;
	Vector vAggregati = null;
	Vector vListaIdDettagliProp = null;
	Vector vListaIdDettagliServProp = null;
	Vector vListaIdDettagliCosProp = null;
	RecTabAggregato bnAggregato = null;
	Vector vPresentazioniCaricate = bnDatiObbligato.getDatiPresentazione();
	// For each presentation, the plain, service and cos details are merged into one list in that
	// order before it is stored, so setListaDettagli sees all three kinds.
	for( int k=0,n2=vPresentazioniCaricate.size(); k<n2; k++ ){
		bP = (BnPresentazioneNew) vPresentazioniCaricate.get( k );
		vListaDettagli = loader.getListaDettagli( bP.getId(), "dettaglio" );
		vListaDettagliAggregati = loader.getListaDettagli( bP.getId(), "dettaglioaggregato" );
		vListaDettagliServ = loader.getListaDettagliServ( bP.getId(), "dettaglio" );
		vListaDettagliCos = loader.getListaDettagliCos( bP.getId(), "dettagliocos" );
		vListaDettagli.addAll( vListaDettagliServ );
		vListaDettagli.addAll( vListaDettagliCos );
		bP.setListaDettagli( vListaDettagli );
		bP.setListaDettagliAggreg( vListaDettagliAggregati );
		// Each detail of the three listed record types has its aggregate looked up by detail id.
		// Each non-null aggregate is appended to the same Vector already stored as the
		// aggregate-detail list, which is then also set as the aggregate list.
		for( int m=0; m<vListaDettagli.size(); m++ ){
			Object obj = vListaDettagli.get( m );
			if( obj instanceof RecTabDettaglioProp ){
				RecTabDettaglioProp bnDettaglio = (RecTabDettaglioProp) obj;
				bnAggregato = loader.getAggregato( bnDettaglio.getId() );
			}else if( obj instanceof RecTabDettaglioServProp ){
				RecTabDettaglioServProp bnDettaglio = (RecTabDettaglioServProp) obj;
				bnAggregato = loader.getAggregato( bnDettaglio.getId() );	
			}else if( obj instanceof RecTabDettaglioCosProp ){
				RecTabDettaglioCosProp bnDettaglio = (RecTabDettaglioCosProp) obj;
				bnAggregato = loader.getAggregato( bnDettaglio.getId() );
			}
			if( bnAggregato != null ){
				vListaDettagliAggregati.add( bnAggregato );
			}
		}// fine per m	
		bP.setListaAggregati( vListaDettagliAggregati );
	}// fine per k
	return bnDatiObbligato;
}

/**
 * Same sequence as loadDatiObbl, but presentations and plain details are read with the 23
 * variants, and the plain detail type checked is RecTabDettaglioProp23. Service and cos details
 * use the same calls as before. The presentation list must hold BnPresentazioneNew23 objects, or
 * the cast throws ClassCastException.
 */
public BnDatiObbligato19 loadDatiObbl23( BnDatiObbligato19 bnDatiObbligato, Integer tipoConnessione ){
	BlgDatiObbligatoLoader loader = new BlgDatiObbligatoLoader( tipoConnessione );
	AnagraficaObbligato aO = new AnagraficaObbligato();
	aO.setPIva( bnDatiObbligato.getAnagrafica().getpIva() );
	DBAnagrafica broker = new DBAnagrafica( aO, tipoConnessione ); 
	broker.reload();
	Vector vNumeriRiferimentoUtilizzati = loader.getListaNumRifUtilizzato( bnDatiObbligato.getAnagrafica().getpIva() );
	bnDatiObbligato.setDatiNumRifUtilizzato( vNumeriRiferimentoUtilizzati );
	Vector vPartner = loader.getListaPartners( bnDatiObbligato.getAnagrafica().getpIva() );
	bnDatiObbligato.setDatiPartners( vPartner );
	Vector vMerci = loader.getListaMerci( bnDatiObbligato.getAnagrafica().getpIva() );
	bnDatiObbligato.setDatiMerce( vMerci );
	Vector vPresentazioni = loader.getListaPresentazioni23( bnDatiObbligato.getAnagrafica().getpIva() );
	bnDatiObbligato.setDatiPresentazione( vPresentazioni );
	BnPresentazioneNew23 bP = null;
	Vector vListaDettagli = null;
	Vector vListaDettagliServ = null;
	Vector vListaDettagliCos = null;
	Vector vListaDettagliAggregati = null;
	Vector vAggregati = null;
	Vector vListaIdDettagliProp = null;
	Vector vListaIdDettagliServProp = null;
	Vector vListaIdDettagliCosProp = null;
	RecTabAggregato bnAggregato = null;
	Vector vPresentazioniCaricate = bnDatiObbligato.getDatiPresentazione();
	for( int k=0,n2=vPresentazioniCaricate.size(); k<n2; k++ ){
		bP = (BnPresentazioneNew23) vPresentazioniCaricate.get( k );
		vListaDettagli = loader.getListaDettagli23( bP.getId(), "dettaglio" );
		vListaDettagliAggregati = loader.getListaDettagli23( bP.getId(), "dettaglioaggregato" );
		vListaDettagliServ = loader.getListaDettagliServ( bP.getId(), "dettaglio" );
		vListaDettagliCos = loader.getListaDettagliCos( bP.getId(), "dettagliocos" );
		vListaDettagli.addAll( vListaDettagliServ );
		vListaDettagli.addAll( vListaDettagliCos );
		bP.setListaDettagli( vListaDettagli );
		bP.setListaDettagliAggreg( vListaDettagliAggregati );
		for( int m=0; m<vListaDettagli.size(); m++ ){
			Object obj = vListaDettagli.get( m );
			if( obj instanceof RecTabDettaglioProp23 ){
				RecTabDettaglioProp23 bnDettaglio = (RecTabDettaglioProp23) obj;
				bnAggregato = loader.getAggregato( bnDettaglio.getId() );
			}else if( obj instanceof RecTabDettaglioServProp ){
				RecTabDettaglioServProp bnDettaglio = (RecTabDettaglioServProp) obj;
				bnAggregato = loader.getAggregato( bnDettaglio.getId() );	
			}else if( obj instanceof RecTabDettaglioCosProp ){
				RecTabDettaglioCosProp bnDettaglio = (RecTabDettaglioCosProp) obj;
				bnAggregato = loader.getAggregato( bnDettaglio.getId() );
			}
			if( bnAggregato != null ){
				vListaDettagliAggregati.add( bnAggregato );
			}
		}// fine per m	
		bP.setListaAggregati( vListaDettagliAggregati );
	}// fine per k
	return bnDatiObbligato;
}


/**
 * Reads one archived year for the bean's obligated party. Each presentation gets its details, its
 * aggregate details and the aggregates found per detail id. Every plain detail is cast to
 * RecTabDettaglioProp, so the list must hold only that type.
 */
public SnArcObbligato loadArcObbl( String anno, SnArcObbligato snArcObbligatoBean, Integer tipoConnessione ){
	BlgArcObbligatoLoader loader = new BlgArcObbligatoLoader( tipoConnessione );
	Vector vListaDettaglioProp = null;
	RecTabAggregato bnAggregato = null;
	Vector vListaAggregati = null;
	Vector vPresentazioni = loader.getListaPresentazioni( anno, snArcObbligatoBean.getObbligato().getpIva() );
	snArcObbligatoBean.setDatiPresentazione( vPresentazioni );
	Vector vPresentazioniCaricate = snArcObbligatoBean.getDatiPresentazione();
	BnPresentazioneNew bP = null;
	Vector vListaDettagli = null;
	Vector vListaDettagliAggregati = null;
	// This vector is created anew for each presentation, so each presentation receives only its
	// own aggregates.
	for( int k=0,n2=vPresentazioniCaricate.size(); k<n2; k++ ){
		vListaAggregati = new Vector();
		bP = (BnPresentazioneNew) vPresentazioniCaricate.get( k );
		vListaDettagli = loader.getListaDettagli( bP.getId(), "dettaglio" );
		vListaDettagliAggregati = loader.getListaDettagli( bP.getId(), "dettaglioaggregato" );
		bP.setListaDettagli( vListaDettagli );
		bP.setListaDettagliAggreg( vListaDettagliAggregati );
		for( int j=0; j<vListaDettagli.size(); j++ ){
			RecTabDettaglioProp bnDettaglio = (RecTabDettaglioProp) vListaDettagli.get( j );
			bnAggregato = loader.getAggregato( bnDettaglio.getId() );
			if( bnAggregato != null ){
				vListaAggregati.add( bnAggregato );
			}
		}// fine per j
		bP.setListaAggregati( vListaAggregati );	
	}// fine per k		
	return snArcObbligatoBean;
}

public boolean ripristinaElencoObbl( Vector presentazioni, Vector dettagli,
 Vector proprieta, Integer tipoConnessione ){
	// The three vectors go to ripristinaPresentazione unchanged, on the connection chosen by
	// tipoConnessione.
	BlgArcObbligatoLoader loader = new BlgArcObbligatoLoader( tipoConnessione );
	return loader.ripristinaPresentazione( presentazioni, dettagli, proprieta );
	
}

public boolean delArcObbl( String anno, SnArcObbligato snArcObbligatoBean, Integer tipoConnessione ){
	Vector vPresentazioni;
	// Loads the year's presentations into the bean first, so cancellaPresentazioni receives the
	// current list along with the year and the VAT number.
	BlgArcObbligatoLoader loader = new BlgArcObbligatoLoader( tipoConnessione );
	vPresentazioni = loader.getListaPresentazioni( anno, snArcObbligatoBean.getObbligato().getpIva() );
	snArcObbligatoBean.setDatiPresentazione( vPresentazioni );
	// anno must be a decimal integer string, otherwise parseInt throws NumberFormatException
	// before anything is deleted.
	return loader.cancellaPresentazioni( snArcObbligatoBean.getDatiPresentazione(), Integer.parseInt( anno ),
	 snArcObbligatoBean.getObbligato().getpIva() );
}

public BeanBackUPTotale loadListaTabelleGenerali( Integer tipoConnessione ){
	// Collects four general tables into a new BeanBackUPTotale: delegates, delegate reference
	// numbers, exchange rates and statistical values. Obligated-party data is read by loadDatiObbl
	// instead.
	BeanBackUPTotale backUpTotaleBean = new BeanBackUPTotale();
	DBManutenzioneArchivi broker = new DBManutenzioneArchivi( tipoConnessione );
	ArrayList vDatiDelegati = broker.leggiListaDelegati();
	ArrayList vNumeriRiferimentoDelegati = broker.leggiListaNumRifDelegati();
	ArrayList vDatiCambio = broker.leggiListaCambio();
	ArrayList vDatiValStat = broker.leggiListaValoriStatistici();
	backUpTotaleBean.setListaDatiDelegati( vDatiDelegati );
	backUpTotaleBean.setListaNumRifDelegatiUtilizzati( vNumeriRiferimentoDelegati );
	backUpTotaleBean.setListaDatiCambio( vDatiCambio );
	backUpTotaleBean.setListaDatiValoriStatistici( vDatiValStat ); 
	return backUpTotaleBean;	
}

public boolean restoreDatiObbl( BnDatiObbligato19 bnDatiObbligato, Integer tipoConnessione, String versioneBackup ){
	// versioneBackup is handed to the loader together with the bean and is not examined here.
	BlgDatiObbligatoLoader loader = new BlgDatiObbligatoLoader( tipoConnessione );
	return loader.restoreDatiObbl( bnDatiObbligato, versioneBackup );	
}

public boolean restoreTotale( BeanBackUPTotale backUPTotale, Integer tipoConnessione, String versioneBackup ){
	DBManutenzioneArchivi broker = new DBManutenzioneArchivi( tipoConnessione );
	return broker.restoreBackUPTotale( backUPTotale, versioneBackup );
}

public void clearProgressivo(){
	BrokerProgressivo broker = new BrokerProgressivo();
	broker.clear();
}

public boolean stessoPeriodo( Frontespizio frontespizio ){
	DBFrontespizio broker = new DBFrontespizio( frontespizio );
	if(broker.stessoPeriodo()){
		return true;
	}
	return false;
}

public void shutDownDB(){
	DBConnector.ref().shutdown();
}

public void shutDownDBBackUPVer2(){
	DBConnector.ref().shutdownDBBackUP2();
}

public Vector getFormatoImport( TipoDettaglio tipoDettaglio, Integer anno ){
	FormatoImportLoader formatoImportLoader = new FormatoImportLoader();
	return formatoImportLoader.getFormatoImport( tipoDettaglio, anno.intValue() );
}


public void insertFormatoImport( FormatoImport formatoImport ){
	DBFormatoImport dbFormatoImport = new DBFormatoImport( formatoImport );
	dbFormatoImport.insert();
}

public Vector getFormatoImport(){
	FormatoImportLoader formatoImportLoader = new FormatoImportLoader();
	return formatoImportLoader.getFormatoImport();
}

public VectorDiRicerca getTestiUfficiali(Integer anno){
	return new DBTesti().getTestiUfficiali(anno.intValue());
}

public VectorDiRicerca getTestiAutoesplicativi(Integer anno){
	return new DBTesti().getTestiAutoesplicativi(anno.intValue());
}
public void setAnno(Integer sss) {
	// Stores the year read by getAnno; getListaParoleChiave(Integer) also overwrites it.
	this.sss=sss;
}


public Integer getAnno() {
	return sss;
}


public Vector getListaParoleChiave(Integer anno){
	// Sets sss as a side effect before building the broker, so a later getAnno returns this year.
	this.sss=anno;
	DBTesti dbTesti=new DBTesti(this.sss);
return dbTesti.getListaParoleChiave(anno);
}

/**
 * Overloads without anno build DBTesti with its no-argument constructor. Those with anno pass it
 * both to the constructor and to the call.
 */
public Vector getListaParoleChiave(){	
	DBTesti broker=new DBTesti();
	return broker.getListaParoleChiave();
}

public Vector ricercaParolechiave(Vector vector){
	DBTesti broker=new DBTesti();
	return broker.ricercaParolechiave(vector);
}

public Vector ricercaParolechiave(Vector vector,Integer anno){
	DBTesti broker=new DBTesti(anno);
	return broker.ricercaParolechiave(vector,anno);
}


public String cercaPrimaParolaChiave(String valoredaRicercare){
	DBTesti broker=new DBTesti();
	return broker.cercaPrimaParolaChiave(valoredaRicercare);
}

public String cercaPrimaParolaChiave(String valoredaRicercare,Integer anno){
	DBTesti broker=new DBTesti(anno);
	return broker.cercaPrimaParolaChiave(valoredaRicercare,anno);
}

public Vector ricercaTestoLiberoAutoEsplicativi(Vector vector){
	DBTesti broker=new DBTesti();
	return broker.ricercaTestoLiberoAutoEsplicativi(vector);
}

public Vector getAnniNomenclature(){
	DBTesti broker=new DBTesti();
	return broker.getAnniNomenclature();
}

/**
 * Codes have two validity checks: this one on DBTesti, and isCodValidDBNomenclature on
 * DBNomenclature. Here anno is passed without unboxing.
 */
public boolean isCodValidDBTesti(Integer anno, String cod){
	DBTesti broker=new DBTesti();
	return broker.isCodValid(anno,cod);	 
}

public boolean hasUnitaSupplementareDBTesti(Integer anno, String cod){
	DBTesti broker=new DBTesti();
	return broker.hasUnitaSupplementareDBTesti(anno,cod);	
}

public String getTestoCapitolo(String capitolo){
	DBTesti broker = new DBTesti(); 
	return broker.getTestoCapitolo( capitolo );
}

public String getNote(String voce){
	DBTesti broker = new DBTesti();
	return broker.getNote( voce );
}

public boolean inserisciUtente(AnagraficaUtenteBean bean){
	return new DBUtenti().inserisciUtente( bean );
}

public boolean aggiornaUtente(AnagraficaUtenteBean bean, String vecchioUsername){
	return new DBUtenti().aggiornaUtente( bean, vecchioUsername );
}

public Vector leggiInfoUtentiRegistrati(){
	return new DBUtenti().leggiInfoUtentiRegistrati();
}

public boolean aggiornaPasswordUtente(String username, String vecchiaPassword, String nuovaPassword){
	return new DBUtenti().aggiornaPasswordUtente( username, vecchiaPassword, nuovaPassword );
}

public void updatePreferenzeUtente(ConfigAvvio configAvvio){
	new DBUtenti().updatePreferenzeUtente( configAvvio );
}

public boolean rimuoviUtente(AnagraficaUtenteBean bean){
	return new DBUtenti().rimuoviUtente( bean );
}

/**
 * numRif is unboxed, so a null throws NullPointerException before the delete.
 */
public void deleteNumRif(String pIva, Integer numRif){
	new DBFrontespizio().deleteNumRif( pIva, numRif.intValue() );
}

public boolean isPresentFormatoImport(FormatoImport formatoImport){
	DBFormatoImport dbFormatoImport = new DBFormatoImport( formatoImport );
	return dbFormatoImport.isPresent();
}

/**
 * generaNextProgressivo, isPresent and insertProg each open a new BrokerProgressivo, so nothing in
 * this class ties a generated value to a later insert.
 */
public String generaNextProgressivo(String codiceUtente){
	BrokerProgressivo bp=new BrokerProgressivo();
	return bp.generaNextProgressivo(codiceUtente);
}

public boolean isPresent(String codiceUtente, String valore){
	BrokerProgressivo bp=new BrokerProgressivo();
	return bp.isPresent(codiceUtente,valore);
}

public void insertProg(String codiceUtente, String valore){
	BrokerProgressivo bp=new BrokerProgressivo();
	bp.insert(codiceUtente,valore);
}

public boolean numRifMinore(String pIva, Integer numRif){
	AnagraficaLoader loader = new AnagraficaLoader();
	return loader.numRifMinore( pIva, numRif.intValue() );
}

public boolean numRifUsato(String pIva, Integer numRif){
	AnagraficaLoader loader = new AnagraficaLoader();
	return loader.numRifUsato( pIva, numRif.intValue() );
}

public Vector getSezioniDoganali(){
	DBSezioneDoganale broker = new DBSezioneDoganale();
	return broker.getSezioni();	
}

public boolean isPresentSezioneDoganale( String sezioneDoganale ){
	DBSezioneDoganale broker = new DBSezioneDoganale();
	return broker.isPresent( sezioneDoganale );
}
public boolean isPresentInPeriodSezioneDoganale( String codiceSezione, 
	String dataInizio, String dataFine ){
	DBSezioneDoganale broker = new DBSezioneDoganale();
	return broker.isPresentInPeriod( codiceSezione, dataInizio, dataFine );
}

public String[] elencoAmmontare(Integer idPresentazione, Boolean sezione1){
	DBDettaglio broker = new DBDettaglio();
	return broker.elencoAmmontare( idPresentazione.intValue(), sezione1.booleanValue() );
}

public long contaDettagliSemplici(Integer idPresentazione, Boolean sezione1){
	DBDettaglio broker = new DBDettaglio();
	return broker.contaDettagliSemplici( idPresentazione.intValue(), sezione1.booleanValue() );	
}

public void insertAggregati(Dettaglio dettaglio, Vector aggregati, Integer idPresentazione){
	DBDettaglio broker = new DBDettaglio( dettaglio );
	broker.insertAggregati( aggregati, idPresentazione.intValue() );
}

public void removeAllAggregati(Dettaglio dettaglio, Vector aggregati, Integer idPresentazione){
	DBDettaglio broker = new DBDettaglio( dettaglio );
	broker.removeAllAggregati( aggregati, idPresentazione.intValue() );
}

/**
 * Logs the presentation id to standard output, then returns the broker's success flag.
 */
public boolean updateDettaglio(Dettaglio dettaglio, Integer idPresentazione) {
	System.out.println("DomainFacade::updateDettaglio: " + idPresentazione.toString() );
	DBDettaglio broker = new DBDettaglio( dettaglio );
	return broker.update( idPresentazione.intValue() );
}

public boolean insertDettaglio(Dettaglio dettaglio, Integer idPresentazione) {
	System.out.println("DomainFacade::insertDettaglio");
	DBDettaglio broker = new DBDettaglio( dettaglio );
	return broker.insert( idPresentazione.intValue() );
}

/**
 * Unlike insertDettaglio, this returns the int from insertWithKey instead of a success flag.
 */
public int insertDettaglioWithKey(Dettaglio dettaglio, Integer idPresentazione) {
	System.out.println("DomainFacade::insertDettaglioWithKey");
	DBDettaglio broker = new DBDettaglio( dettaglio );
	return broker.insertWithKey( idPresentazione.intValue() );
}


public boolean removeDettaglio(Dettaglio dettaglio){
	DBDettaglio broker = new DBDettaglio( dettaglio );
	return broker.remove();
}

public boolean updateFormatoImport(FormatoImport formatoImport){
	DBFormatoImport broker = new DBFormatoImport( formatoImport );
	return broker.update();
}

public boolean removeFormatoImport(FormatoImport formatoImport){
	DBFormatoImport broker = new DBFormatoImport( formatoImport );
	return broker.remove();
}

public void copiaDB() {
	DBSaver.copiaDB();
}

/**
 * @return Vector
 */
public Vector loadElencoLockInCorso() {
	return new Vector();
}

/**
 * @param pIvaDelegato
 * @return Vector
 */
public Vector leggiElencoObbligatiAssociati(String pIvaDelegato) {
	return null;
}

/**
 * @param pIva
 * @return String
 */
public String leggiDelegatoAssociato(String pIva) {
	return null;
}

public boolean esistePresentazionePerObbligatoNumRif(String pIvaObbligato, Integer numRif){
	PresentazioneLoader broker = new PresentazioneLoader();
	return broker.esistePresentazionePerObbligatoNumRif( pIvaObbligato, numRif );
}

public boolean esistePresentazionePerDelegatoNumRif(String pIvaDelegato, Integer numRif) {
	PresentazioneLoader broker = new PresentazioneLoader();
	return broker.esistePresentazionePerDelegatoNumRif( pIvaDelegato, numRif );	
}

public ArrayList leggiDettagli(Integer idPresentazione){
	PresentazioneLoader loader = new PresentazioneLoader();
	return loader.leggiDettagli( idPresentazione );
}

public ArrayList leggiDettagliAggregati(Integer idPresentazione){
	PresentazioneLoader loader = new PresentazioneLoader();
	return loader.leggiDettagliAggregati( idPresentazione );	
}

public HashMap loadAll(Boolean aggregati, Integer anno){
	DettaglioLoader loader = new DettaglioLoader();
	return loader.loadAll( aggregati, anno );	
}

public HashMap loadPropDett(Boolean flagIdEqual, Integer intSelectedValue, Integer anno){
	DettaglioLoader loader = new DettaglioLoader();
	return loader.loadPropDett( flagIdEqual, intSelectedValue, anno );	
}


/**
 * Sets the path through DBConnector.ref(), the same accessor that shutDownDBBackUPVer2 uses.
 */
public void setPathBackDBVer2(String pathFile){
	DBConnector.ref().setPathDBBackUPVer2( pathFile );
}

/**
 * A user already logged in blocks the login: the bean from getUserInWork is returned as it is, and
 * setUserInWork is not called. Otherwise the working status is written, and if that succeeds the
 * same bean is marked logged. The other bean fields reflect the state read before the write.
 */
public UserInWorkingBean checkUserInWorking(Boolean loginOperation, 
	String username, String sessionID){
	DBUtenti broker = new DBUtenti();
	boolean statoInserimento = true;
	UserInWorkingBean userInWorkingBean = broker.getUserInWork( username );
	if( userInWorkingBean.getUtenteGiaLoggato() ){
		statoInserimento = false;		
	}else{
		statoInserimento = broker.setUserInWork( loginOperation, username, sessionID );
	}
	if( statoInserimento ){
		userInWorkingBean.setUtenteLoggato( true );	
	}
	return userInWorkingBean;
}

public boolean setUserStatusWork(Boolean loginOperation, String username, String sessionID){
	DBUtenti broker = new DBUtenti();
	return broker.setUserInWork( loginOperation, username, sessionID );
}

public boolean rimuoviTuttiLogUtente(){
	DBUtenti broker = new DBUtenti();
	return broker.setAllUserNotInWork();
}

public Vector getUsersInWork(){
	DBUtenti broker = new DBUtenti();
	return broker.getUsersInWork();	
}

public UserInWorkingBean getUserInWork(String username){
	DBUtenti broker = new DBUtenti();
	return broker.getUserInWork( username );	
}


public boolean updateNomenclature( ArrayList nomencalture ) throws IOException{
	DBNomenclature broker = new DBNomenclature();
	return broker.updateNomenclature( nomencalture );	
}

public boolean checkCorrettezzaPassword(String username, String password){
	DBUtenti broker = new DBUtenti();
	return broker.checkCorrettezzaPassword( username, password );
}

/**
 * numRif is unboxed; the broker's int result is returned unchanged.
 */
public int getStatoElenco(String pIvaObbligato, String pIvaDelegato, Integer numRif){
	DBPresentazione broker = new DBPresentazione();
	return broker.getStatoPresentazione( pIvaObbligato, pIvaDelegato, numRif.intValue() );
}

public boolean getUserExist(String username){
	DBUtenti broker = new DBUtenti();
	return broker.getUserExist( username );	
} 

public boolean isDbVuoto(){
	DBNumRifUtilizzatoIdep broker = new DBNumRifUtilizzatoIdep();	
	return broker.isDbVuoto();
}

public long contaDettagliErrati(Integer idPresentazione){
	DBDettaglio broker = new DBDettaglio();	
	return broker.contaDettagliErrati( idPresentazione.intValue() );
}

/**
 * Both ids are unboxed and must be non-null, while servizio and errato reach the broker still
 * boxed.
 */
public void updateFlagDettaglioErrato(Integer idPresentazione, Integer idDettaglio,
	Boolean servizio, Boolean errato){
	DBDettaglio broker = new DBDettaglio();
	broker.updateFlagDettaglioErrato( idPresentazione.intValue(), idDettaglio.intValue(), 
	servizio, errato );	
}

public Vector getListaCodiciCPA(Integer anno){
	DBCodiceCPA broker = new DBCodiceCPA();
	return broker.getListaCodiciCPA( anno );
}

public boolean isCodiceCPAValido(Sezione sezione, String codice,
	Integer anno, Boolean statoObsoleto){
	DBCodiceCPA broker = new DBCodiceCPA();	
	return broker.isCodiceCPAValido( sezione, codice, anno, statoObsoleto );
}

/**
 * The modalità methods take the year as a String, unlike the Integer year used by the CPA methods.
 */
public Vector getListaModalitaErogazione(String codiceTipoServizio, String anno){
	DBModalitaErogazione broker = new DBModalitaErogazione();
	return broker.getListaModalitaErogazione( codiceTipoServizio, anno );
}

public boolean isModalitaErogazioneValida(String codiceTipoServizio, String anno,
	String modalitaErogazione){
	DBModalitaErogazione broker = new DBModalitaErogazione();
	return broker.isModalitaErogazioneValida( codiceTipoServizio, anno, modalitaErogazione );
}

public Vector getListaModalitaPagamento(String codiceTipoServizio, String anno){
	DBModalitaPagamento broker = new DBModalitaPagamento();
	return broker.getListaModalitaPagamento( codiceTipoServizio, anno );
}

public boolean isModalitaPagamentoValida(String codTipoServizio, String anno,
	String modalitaPagamento){
	DBModalitaPagamento broker = new DBModalitaPagamento();
	return broker.isModalitaPagamentoValida( codTipoServizio, anno, modalitaPagamento );
}

public boolean updateModalitaPagamento(ArrayList nomenclature){
	DBModalitaPagamento broker = new DBModalitaPagamento();
	return broker.updateModalitaPagamento( nomenclature );
}

public boolean updateModalitaErogazione(ArrayList nomenclature){
	DBModalitaErogazione broker = new DBModalitaErogazione();
	return broker.updateModalitaErogazione( nomenclature );
}

public boolean updateCodiceCPA(ArrayList nomenclature){
	DBCodiceCPA broker = new DBCodiceCPA();
	return broker.updateCodiceCPA( nomenclature );	
}

/**
 * Both the official and the self-explanatory service code lists come from DBCodiceCPA, with the
 * year unboxed.
 */
public VectorCodiciServizi getCodiciServiziUfficiali(Integer anno){
	DBCodiceCPA broker = new DBCodiceCPA();
	return broker.getCodiciServiziUfficiali( anno.intValue() );
}

public VectorCodiciServizi getCodiciServiziAutoesplicativi(Integer anno){
	DBCodiceCPA broker = new DBCodiceCPA();
	return broker.getCodiciServiziAutoesplicativi( anno.intValue() );
}

/**
 * The date strings are passed unchanged; any format check is left to DBSezioneDoganale.
 */
public Vector getSezioniDoganaliPerPeriodo(String dataInizio, String dataFine) {
	DBSezioneDoganale broker = new DBSezioneDoganale();
	return broker.getSezioniPerPeriodo( dataInizio, dataFine );	
}



}
