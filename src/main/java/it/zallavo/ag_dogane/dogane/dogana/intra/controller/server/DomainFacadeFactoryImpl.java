/*
 * Exposes the server side of the intra-declaration application to remote clients through Java RMI.
 * Almost every method creates a fresh database helper or loader and forwards the call to it, so
 * the object keeps no state of its own between calls. The composite methods reload a full registry
 * list, scan it by P.IVA, code or id, and then insert, remove, update or reload records. Obligated
 * parties and delegates that share a P.IVA are kept in step by reloading the other registry after
 * each write. Lock registration and the users-in-work flags run under the class object's monitor,
 * so those calls are serialized within this server JVM.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller.server;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.VectorCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Presentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ResultInsertFrontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;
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
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglioProp;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.RecTabDettaglioProp23;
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
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Questa classe implementa i metodi dell'implementatore del FactoryMethod del 
 * pattern DomainFacade.
 */
public class DomainFacadeFactoryImpl extends UnicastRemoteObject implements DomainFacadeFactory {

	/**
	 * The UnicastRemoteObject constructor exports the instance, so it can receive remote calls as
	 * soon as it is built. A failure to export surfaces as the declared RemoteException.
	 */
	public DomainFacadeFactoryImpl() throws RemoteException {
		super();
	}

	public boolean isUserTableEmpty() throws RemoteException {
		return new DBUtenti().isEmpty();
	}

	public ConfigAvvio effettuaLogin(String username,String password) throws RemoteException {
		return new DBUtenti().effettuaLogin(username,password);
	}

	/**
	 * The check is done entirely by DBUtenti; this method adds no session or lock handling.
	 */
	public boolean checkCorrettezzaPassword(String username,String password) throws RemoteException {
		return new DBUtenti().checkCorrettezzaPassword(username,password);
	}

	public Vector getListaAnniDaStoricizzare(AnagraficaObbligato obbligato) throws RemoteException {
		// A null obligated party yields an empty Vector rather than null, so callers can iterate
		// the result without a null check.
		Vector listaDiPresentazioni = null;
		if (obbligato != null)
			listaDiPresentazioni = new ProxyPresentazioneLoader().getListaProxyAnniStoricizzazioni(obbligato);
		else
			listaDiPresentazioni = new Vector();
		return listaDiPresentazioni;
	}

	public Vector getListaAnagraficaObbligati(Integer tipoConnessione) throws RemoteException {
		// The connection type passes straight through to the loader, unlike getObbligato and
		// related lookups, which always use connection 1.
		return new AnagraficaLoader().getAnagrafiche(tipoConnessione);
	}

    public Vector getListaAnagraficaDelegati() throws RemoteException{
        // The loader returns a map; only its values are kept, copied into a new Vector in the
        // map's iteration order. The connection argument is fixed at 1.
        return new Vector(new AnagraficaLoader().getListaAnagraficaDelegati(1).values());
    }

	/**
	 * Returns true only when the goods item ends up written. The sovrascrivi flag is unboxed, so
	 * it must not be null. With false, an item whose code already exists is rejected. With true,
	 * the stored row is removed and the new one inserted in its place.
	 */
	public boolean addMerce(AnagraficaObbligato obbligato, AnagraficaMerce am, Boolean sovrascrivi) throws RemoteException {
		boolean showMex = sovrascrivi.booleanValue();
		boolean incluso = true;
		boolean trovato = false;
		// The goods list is loaded before obbligato is checked for null below, so a null owner
		// still reaches the loader.
		Vector vector = getListaMerce(obbligato);
		int ii=0;
		// Codes are compared with equals, so matching is case-sensitive: "AB1" and "ab1" count as
		// different items. On a match, the stored id and owner are copied onto am, so the later
		// remove targets the existing row.
		for(ii=0;ii<vector.size();ii++){
			AnagraficaMerce uami = (AnagraficaMerce)vector.elementAt(ii);
			if (am.getCodice().equals(uami.getCodice())==true) {
				trovato=true;
				am.setId(uami.getId());
				am.setObbligatoRiferimento(uami.getObbligatoRiferimento());
				break;
			}
		}
		
		// A duplicate with no overwrite is rejected before any database write.
		if (trovato && !showMex) {
			incluso = false;
		} else {
			if (obbligato != null) {
				am.setObbligatoRiferimento(obbligato);
				DBAnagraficaMerce dbam = new DBAnagraficaMerce(am);
				// The old row is removed before the insert, so the replacement can reuse the
				// copied id. The result of remove is not checked, and insert runs either way.
				if (showMex) {
					if (trovato) {
						dbam.remove();
					}
				}
				if (!dbam.insert()) {
					incluso = false;
				}
			} else {
				// Without an owner nothing is written, even when the code was new.
				incluso = false;
			}
		}
		return incluso;
	}

	public Vector getListaPartner(AnagraficaObbligato obbligato) throws RemoteException {
		AnagraficaPartnersLoader apl = new AnagraficaPartnersLoader();
		return apl.getListaAnagraficaPartners(obbligato);
	}

	public boolean verificaListaPartner(AnagraficaObbligato obbligato) throws RemoteException {
		AnagraficaPartnersLoader apl = new AnagraficaPartnersLoader();
		return apl.verificaListaAnagraficaPartners(obbligato);
	}

	public Vector getListaPresentazioni(AnagraficaObbligato obbligato) throws RemoteException {
		Vector lista = null;
		
		// Same rule as getListaAnniDaStoricizzare: a null owner gives an empty Vector, not null.
		if (obbligato != null)
			lista = new ProxyPresentazioneLoader().getListaProxyPresentazioni(obbligato);
		else {
			lista = new Vector();
		}
		return lista;
	}
	
	public Vector getListaPresentazioniApprovate(Anagrafica anagrafica) throws RemoteException {
		return new ProxyPresentazioneLoader().getListaPresentazioniApprovate(anagrafica);
	}
	

	public boolean updateFrontespizio(Frontespizio f) throws RemoteException {
		return new DBFrontespizio(f).update();
	}

	/**
	 * The result object from DBPresentazione.insert is returned unchanged to the client.
	 */
	public ResultInsertFrontespizio insertPresentazione(Presentazione p) throws RemoteException {
		return new DBPresentazione(p).insert();
	}

	public Vector getNomenclature(Integer anno) throws RemoteException {
		return new DBNomenclature().getNomenclature(anno);
	}

    /**
     * A null anno throws NullPointerException on unboxing before the database is reached. The same
     * applies to every method here that calls intValue or booleanValue on a wrapper argument.
     */
    public boolean isYearPresent(Integer anno) throws RemoteException {
        int anno_int=anno.intValue();
        return new DBNomenclature().isYearPresent(anno_int);
    }

	public boolean isCodValidDBNomenclature(Integer anno , String codice) throws RemoteException{
        int anno_int=anno.intValue();
        return new DBNomenclature().isCodValid(anno_int, codice);
    }
    
    public boolean hasUnitaSupplementareDBNomenclature(Integer anno, String codice) throws RemoteException {
    	// Unlike isYearPresent and isCodValidDBNomenclature, the Integer year is passed on without
    	// unboxing.
    	return new DBNomenclature().hasUnitaSupplementareDBNomenclature(anno, codice);
    }
        
	public boolean updateNomenclature(ArrayList valori) throws IOException ,RemoteException {
		return new DBNomenclature().updateNomenclature(valori);
	}

	public Vector getProvince() throws RemoteException {
		return new DBProvince().getProvince();
	}

	/**
	 * This is the only lookup here that declares Exception rather than RemoteException, so callers
	 * must handle the broader type.
	 */
	public boolean isValidProvincia(String sigla, Integer anno) throws Exception {
		int anno_int=anno.intValue();
		return new DBProvince().isValidProvincia(sigla, anno_int);
	}
        
        public boolean updateProvince(ArrayList valori) throws IOException, RemoteException{
        	return new DBProvince().updateProvince(valori);
        }
        

	public boolean isValidPaeseCEE(String codice) throws RemoteException {
        return new DBPaesiBrokerPaesi().isValidPaeseCEE(codice);
    }

	public boolean isValidPaeseExtraCEE(String codice) throws RemoteException {
        return new DBPaesiBrokerPaesi().isValidPaeseExtraCEE(codice);
    }


	/**
	 * There are two overloads: one checks the country against a year, the other against a year and
	 * month. Both unbox their arguments and delegate to DBPaesiBrokerPaesi.
	 */
	public boolean isValidPaese(String codice,Integer anno) throws RemoteException{
        int anno_int=anno.intValue();
        return new DBPaesiBrokerPaesi().isValidPaese(codice,anno_int);
    }
	
    public boolean isValidPaese(String codice, Integer anno, Integer mese) throws RemoteException{
		int anno_int = anno.intValue();
		int mese_int = mese.intValue();
		return new DBPaesiBrokerPaesi().isValidPaese(codice,anno_int, mese_int);
	}

    public boolean updatePaesiCEE(ArrayList valori) throws IOException, RemoteException{
		return new DBPaesiBrokerPaesi().updatePaesiCEE(valori);
    }
    
    public boolean updatePaesiExtraCEE(ArrayList valori) throws IOException, RemoteException{
		return new DBPaesiBrokerPaesi().updatePaesiExtraCEE(valori);
    }
    
    
    public Vector getPaesiExtraCEE() throws RemoteException{
    	return new DBPaesiBrokerPaesi().getPaesiExtraCEE();
	  }

    public Vector getPaesiCEE() throws RemoteException{
        return new DBPaesiBrokerPaesi().getPaesiCEE();
    }
    
    public Vector getPaesiCEESenzaItalia() throws RemoteException {
    		return new DBPaesiBrokerPaesi().getPaesiCEESenzaItalia();
    }
        
    
	public Vector getPaesi() throws RemoteException{
        return new DBPaesiBrokerPaesi().getPaesi();
    }

	/**
	 * Unlike updateAnagraficaObbligato, this does not reload a delegate that shares the P.IVA
	 * after the update.
	 */
	public boolean updateAnagraficaDaPresentazione(AnagraficaObbligato ao) throws RemoteException{
		return new DBAnagraficaObbligato(ao).update();
	}

	public Vector getListaTassi() throws RemoteException{
		return new CambioLoader().getListaCambio();
	}

	public Vector getListaValStat() throws RemoteException{
		return new ValStatLoader().getListaValStat();
	}

	/**
	 * Returns the combined nomenclature of the first goods item whose code equals varCodice
	 * ignoring case and that is flagged correct. An item with a matching code but getCorretto
	 * false is skipped, and the scan goes on. Gives "" when the list is empty, the code is null or
	 * empty, or nothing matches.
	 */
	public String getNomenclaturaCombinata(AnagraficaObbligato obbligato ,String varCodice) throws RemoteException {
		String nomenclComb="";
		Vector vettoreMerci = getListaMerce(obbligato);
		if (vettoreMerci==null||vettoreMerci.size()==0||varCodice==null||varCodice.equals("")){
			nomenclComb="";
		}
		else{
			int size=vettoreMerci.size();
			for(int i=0;i<size;i++){
				AnagraficaMerce amtmp = (AnagraficaMerce)vettoreMerci.elementAt(i);
				if ((varCodice.equalsIgnoreCase(amtmp.getCodice()))&&amtmp.getCorretto()==true){
					nomenclComb= amtmp.getNomenclComb();
					return nomenclComb;
				}
			}
		}
        return nomenclComb;
	}
	
	public Vector getAnagrafichePresentatoriInviate() throws RemoteException{
			// Each P.IVA from the submitted-lists query is searched in the obligated-party
			// registry first, and in the delegate registry only when that search fails. Both
			// lookups reload their whole list for every P.IVA.
			Vector vettore = new ProxyPresentazioneLoader().getListaPresentatoriInviate();
			Vector vt= new Vector();
			for(int i=0;i<vettore.size();i++){
				String pIva=(String)vettore.elementAt(i);
				AnagraficaObbligato ao = getObbligato(pIva);
				if(ao!=null){
					vt.add(ao);
				}
				else{
					AnagraficaDelegato vvd = getDelegato(pIva);
					vt.add(vvd);
				}	
			}
		return vt;
	}
	
		
	/**
	 * Linear scan of the connection-1 obligated parties with exact, case-sensitive equals on
	 * P.IVA. Returns the first match, or null when none is found.
	 */
	public AnagraficaObbligato getObbligato(String pIva) throws RemoteException{
		Vector vettoreObbligato = getListaAnagraficaObbligati(new Integer(1));
		for(int i=0;i<vettoreObbligato.size();i++){
			AnagraficaObbligato tmpObbligato = (AnagraficaObbligato)vettoreObbligato.elementAt(i);
			if(tmpObbligato.getPIva().equals(pIva)) return tmpObbligato;
		}
		return null;
	}
	
	
	/**
	 * Same scan over the delegate list: the first exact P.IVA match, or null.
	 */
	public AnagraficaDelegato getDelegato(String pIva) throws RemoteException{
		AnagraficaDelegato vvd= null;
		Vector vettoreDelegato = getListaAnagraficaDelegati();
		for(int i=0;i<vettoreDelegato.size();i++){
			vvd = (AnagraficaDelegato)vettoreDelegato.elementAt(i);
			if(vvd.getPIva().equals(pIva)) return vvd;
		}
		return null;
	}

	/**
	 * Same two-step lookup as getAnagrafichePresentatoriInviate, over all presenters. P.IVAs found
	 * in neither registry are left out. A P.IVA registered as both obligated party and delegate is
	 * returned only as the obligated party.
	 */
	public Vector getAnagrafichePresentatori() throws RemoteException{
		Vector vettore = new ProxyPresentazioneLoader().getListaPresentatori();
		Vector vt= new Vector();
		for(int i=0;i<vettore.size();i++){
			String pIva=(String)vettore.elementAt(i);
			AnagraficaObbligato ao = getObbligato(pIva);
			if(ao!=null){
				vt.add(ao);
			}
			else{
				AnagraficaDelegato vvd = getDelegato(pIva);
				if(vvd!=null){
					vt.add(vvd);
				} 
			}	
		}
		return vt;
	}
	
	/**
	 * Behaves like getObbligato: returns null when obbligatoSel matches no obligated party on
	 * connection 1.
	 */
	public AnagraficaObbligato changeObbligatoSelezionato(String obbligatoSel)throws RemoteException {
		AnagraficaObbligato obbligato=null;
		Vector vettore = getListaAnagraficaObbligati(new Integer(1));
		for(int i=0;i<vettore.size();i++){
			AnagraficaObbligato curObbligato = (AnagraficaObbligato)vettore.elementAt(i);
			if(curObbligato.getPIva().equals(obbligatoSel)){
				obbligato=curObbligato;
				break;	
			}	
		}
		return obbligato;
	}
	
	/**
	 * A delegate with the same P.IVA means one subject is present in both registries. In that
	 * case, after a successful update, the registry record is reloaded through DBAnagrafica on
	 * connection 1. A failed update skips the reload and returns false.
	 */
	public boolean updateAnagraficaObbligato(AnagraficaObbligato o)throws RemoteException {
		AnagraficaDelegato ad = getDelegato(o.getPIva());
		if(ad==null){//non c'e' un delegato
			if(new DBAnagraficaObbligato(o).update()){
				return true;
			}
			else 
				return false;
		}
		else{//c'e' un delegato
			if(new DBAnagraficaObbligato(o).update()){
				new DBAnagrafica(o,1).reload();
				return true;
			}
			else return false;
		}
	}
	
	
	public Vector leggiElencoObbligatiAssociati(String pIvaDelegato) throws RemoteException{
		return  new DBAnagraficaDelegato().leggiElencoObbligatiAssociati(pIvaDelegato);
	}
	
	
	/**
	 * Picks insertConDelegato when a delegate with the same P.IVA already exists, then reloads the
	 * registry record. Otherwise it uses a plain insert. Returns false only when the chosen insert
	 * fails.
	 */
	public boolean addAnagraficaObbligato(AnagraficaObbligato o)throws RemoteException {
		boolean esito=true;
		AnagraficaDelegato ad = getDelegato(o.getPIva());
		if(ad==null){  //non c'e' un delegato
			if(new DBAnagraficaObbligato(o).insert()){
				esito=true;
				}else{
					esito=false;
				}
		}
		else{//c'e' un delegato
			if(new DBAnagraficaObbligato(o).insertConDelegato()){  
				new DBAnagrafica(o,1).reload();
				
			  }else{ 
			 	  esito=false;
			 }
		}
		return esito;
	}
	
	
	/**
	 * Mirror of addAnagraficaObbligato. When an obligated party has the same P.IVA,
	 * insertConObbligato is used and the obligated party is reloaded afterwards.
	 */
	public boolean addAnagraficaDelegato(AnagraficaDelegato d)throws RemoteException {
		boolean esito=true;
		
		AnagraficaObbligato ao = getObbligato(d.getPIva());
		if(ao==null){//non c'e' un obbligato associato
			if(new DBAnagraficaDelegato(d).insert()){
				esito=true;
			}else{
				esito=false;
			}
		}
		else{//c'e' un obbligato
			if(new DBAnagraficaDelegato(d).insertConObbligato()){
				new DBAnagraficaObbligato(ao).reload();
			}else{
				esito=false;
			}
		}
		return esito;
	}
	
	
	/**
	 * Partner P.IVAs of two characters or fewer are rejected at once, with nothing read or
	 * written; for example "IT" alone returns false. Duplicates are detected through
	 * ControlloPIVA.confrontaPIva rather than plain equals. The sovrascrivi flag then works as in
	 * addMerce.
	 */
	public boolean addPartner(AnagraficaPartner partner,AnagraficaObbligato ao,Boolean sovrascrivi)throws RemoteException {
		boolean showMex = sovrascrivi.booleanValue();
		boolean incluso = true;
		boolean trovato = false;
		String pIvaPartner = partner.getPIva();
		if(pIvaPartner.length()>2){
			Vector listaPartners = getListaPartner(ao);
			Iterator iteratorPartner = listaPartners.iterator();
			while (iteratorPartner.hasNext()) {
				AnagraficaPartner apTmp= (AnagraficaPartner) iteratorPartner.next();
				boolean uguali = ControlloPIVA.confrontaPIva(pIvaPartner,apTmp.getPIva());
				if (uguali) {
					trovato = true;
					break;
				}
			}
		}
		else{
			incluso = false;
		}
		// Before this point only the length check can have set incluso to false.
		if(incluso!=false){
		 	
			if (trovato && !showMex) {
				incluso = false;
			} 
			else {
				if (ao != null) {
					// The partner is bound to ao before its DB wrapper is built, so the insert
					// stores it under that obligated party.
					partner.setObbligatoRiferimento(ao);
					DBAnagraficaPartner dbap = new DBAnagraficaPartner(partner);
					if (showMex) {
						if (trovato) {
							dbap.remove();
						}
					}
					if (!dbap.insert()) {
						incluso = false;
					}
				} else {
					incluso = false;
				}
			}
		}
		return incluso;
	}
	
	/**
	 * Chooses the reference number for a new submission from the desired number and the numbers
	 * already used, within 1 to 999999. The last element of the used list is taken as ultimo, and
	 * stays 0 when the list is empty.
	 */
	public int nextNumRiferimento(Anagrafica a) throws RemoteException {
		int newProgressivo = -1;
		Vector progressiviUtilizzati = (new DBAnagrafica(a, 1)).numRiferimentoUtilizzati();
		int ultimo;
		if(progressiviUtilizzati.size()>0)
			ultimo = ((Integer)progressiviUtilizzati.lastElement()).intValue();
		else
			ultimo = 0;
		// A desired number above ultimo is taken as it is. Example: used [1,2,5] and desired 7
		// gives 7.
		if(ultimo<a.getNumRifDesiserato())
			newProgressivo = a.getNumRifDesiserato();
		else{
			// When the desired number equals ultimo and is below 999999, the next one is used.
			// Example: used [1,2,5] and desired 5 gives 6. With an empty list and desired 0,
			// ultimo is 0, so the result is 1.
			boolean primoRifUtilizzato = (ultimo==a.getNumRifDesiserato()) & (a.getNumRifDesiserato()<999999);
			if(primoRifUtilizzato)
				newProgressivo = a.getNumRifDesiserato() + 1;
			else{
				// Otherwise the code scans upward from the desired number, wrapping from 999999
				// back to 1, for at most 999999 checks. Example: used [1,2,5] and desired 2: 2 is
				// taken, 3 is free, so the result is 3. If every checked number is used, the
				// result stays -1.
				boolean trovato = false;
				int progressivoIdep = a.getNumRifDesiserato(); 
				for(int numControlli = 999999; !trovato & numControlli>0; numControlli--){
					if(!progressiviUtilizzati.contains(new Integer(progressivoIdep))){
						trovato = true;
						newProgressivo = progressivoIdep;
					}
					else{
						progressivoIdep++;
						if(progressivoIdep>999999)
							progressivoIdep = 1;
					}
				}
			}
		}
		return newProgressivo;
	}
	
	/**
	 * Flags each imported partner as correct or not, then stores it through addPartner with
	 * overwrite on, whatever the flag. The result Hashtable has two Boolean keys, "importOk" and
	 * "isTuttiPartnerCorretti".
	 */
	public Hashtable importPartners(Vector vettorePartner,AnagraficaObbligato ao)throws RemoteException {
		Hashtable hs = new Hashtable();
		boolean importOk = true;
		boolean isTuttiPartnerCorretti = true;

		String curPIva = null;
		// A single checker built with false is reused for every partner in the import.
		FactoryControlloPIVA cpiva = new FactoryControlloPIVA(false);
		
		for (Iterator iter = vettorePartner.iterator(); iter.hasNext();) {
			AnagraficaPartner apTmp = (AnagraficaPartner) iter.next();
			curPIva = apTmp.getPIva();
			
			int retCode = 0;
			boolean isPartnerCorretto = true;
			
			if(	curPIva.equals("")==false ){
				
				// A non-zero return code from the check marks the P.IVA as invalid.
				retCode = cpiva.check(curPIva ,' ' , 0 ,"X", 0 );
				
				// A P.IVA starting with "IT", in any case, is flagged incorrect even when the
				// check passes. Because || evaluates left to right, substring only runs when
				// retCode is 0.
				if(retCode!=0 || curPIva.substring(0,2).toUpperCase().equals("IT") ){
					isPartnerCorretto = false;
				}

			}
			else{
				isPartnerCorretto = false;
			}
			
			// The flag is set before addPartner, so the stored row carries it. P.IVAs of two
			// characters or fewer are always refused by addPartner, which turns importOk false.
			// The loop still continues with the remaining partners.
			apTmp.setCorretto(isPartnerCorretto);
			if(isPartnerCorretto==false)
				isTuttiPartnerCorretti = false; 
			if (addPartner(apTmp, ao,new Boolean(true)) == false) {
				importOk = false;
			}
		}
		
		hs.put("importOk",new Boolean(importOk));	
		hs.put("isTuttiPartnerCorretti",new Boolean(isTuttiPartnerCorretti));	
		return hs;
	}
	
	/**
	 * Modifies every partner whose P.IVA equals pIvaVecchia exactly. After each database success,
	 * the in-memory object is updated and marked correct. The first failure returns false at once,
	 * and partners already modified stay modified. No match at all still returns true.
	 */
	public boolean modificaPartner(String pIvaVecchia,String pIvaNuova,String denominazione,AnagraficaObbligato obbligato)throws RemoteException {
		boolean esito = true;
		Vector vettorePartner = getListaPartner(obbligato);
		for(Iterator iter=vettorePartner.iterator();iter.hasNext();) {
		    AnagraficaPartner partner = (AnagraficaPartner) iter.next();
		    if (partner.getPIva().equals(pIvaVecchia)) {
		        DBAnagraficaPartner dbp = new DBAnagraficaPartner(partner);
		        if (dbp.modifica(pIvaNuova, denominazione)) {
		            partner.setDenominazione(denominazione);
					partner.setPIva(pIvaNuova);
					partner.setCorretto(true);
		        } else {
		            return false;
		        }
		    }
		}
		return esito;
	}

	/**
	 * Only the first partner matching pIva ignoring case is removed. Returns false when no partner
	 * matches or the removal fails.
	 */
	public boolean removePartner(String pIva,AnagraficaObbligato obbligato)throws RemoteException {
		Vector vettorePartner = getListaPartner(obbligato);
		for(Iterator iter=vettorePartner.iterator();iter.hasNext();) {
		    AnagraficaPartner partner = (AnagraficaPartner) iter.next();
		    if (partner.getPIva().equalsIgnoreCase(pIva)) {
		        DBAnagraficaPartner dbp = new DBAnagraficaPartner(partner);
		        if (dbp.remove()) {
		            return true;
		        } else {
		            return false;
		        }
		    }
		}
		return false;
	}

	public Vector getListaMerce(AnagraficaObbligato obbligato) throws RemoteException {
		// Single source of the goods list for addMerce, getNomenclaturaCombinata, modificaMerce
		// and importMerci.
		return new AnagraficaMerceLoader().getListaAnagraficaMerci(obbligato);
	}

	/**
	 * This overload only propagates the submission's reference number to the registries. The
	 * frontespizio row itself is not written here.
	 */
	public void updateFrontespizio(AbstractPresentazione ap) throws RemoteException {
		
		updateNumRifAnagrafiche(ap.getFrontespizio());
	}
	
	public void updateNumRifAnagrafiche(Frontespizio frontespizio) throws RemoteException {
		String pIvaDelegato = frontespizio.getPIvaDelegato();
		int numRiferimento = frontespizio.getNumRif();
		// A null delegate P.IVA throws NullPointerException here. An empty one means the obligated
		// party presented the list directly, so its own number is updated.
		if (pIvaDelegato.equals("")) {
			AnagraficaObbligato anaObb = frontespizio.getAnagraficaObbligato();
			anaObb.setNumRiferimento(numRiferimento);
			new DBAnagraficaObbligato(anaObb).update();
			// If a delegate shares the obligated party's P.IVA, the common registry record is
			// reloaded on connection 1.
			if(getDelegato(anaObb.getPIva())!=null){
				new DBAnagrafica(anaObb,1).reload();
			}
		}
		else{
			// In the delegate branch, the delegate's number is updated. Any obligated party with
			// the delegate's P.IVA is then reloaded.
			AnagraficaDelegato anaDel =  getDelegato(pIvaDelegato);
			anaDel.setNumRiferimento(numRiferimento);
			new DBAnagraficaDelegato(anaDel).update();
			AnagraficaObbligato anaObb =  getObbligato(anaDel.getPIva());
			if(anaObb!=null){
				new DBAnagraficaObbligato(anaObb).reload();
			}
		}	
	}

	public boolean cancellaPresentazione(AbstractPresentazione ap) throws RemoteException {
		// After a successful delete, the submission is also removed from the Vector returned by
		// getListaPresentazioni. A failed delete returns false and touches nothing else.
		if(new DBAbstractPresentazione(ap).delete() == true){
			AnagraficaObbligato anaObb = ap.getFrontespizio().getAnagraficaObbligato();
			Vector tutteLePresentazioni = getListaPresentazioni(anaObb);
			tutteLePresentazioni.remove(ap);
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Lock registration runs under the class monitor, which it shares with checkUserInWorking and
	 * the other user-in-work methods; unLock does not take it. Any Throwable raised inside the
	 * try, including Errors, reaches the remote caller only as lockOK false with the shared
	 * lock/unlock message.
	 */
	public IntraWebLockResult lock(LockEvent le) throws RemoteException  {
		synchronized(DomainFacadeFactoryImpl.class){
		
		 DBLock dbLock= null;
		 IntraWebLockResult iwr = new IntraWebLockResult();
		 try {
	 		dbLock = new DBLock(le);
			dbLock.registraLock();
			iwr.setLockOK(true);
			return iwr;

		} catch (Throwable e) {
			iwr.setLockOK(false);
			iwr.setMessaggioErrore(Messaggi.MESSAGGIO_ERRORE_LOCK_UNLOCK);
			return iwr;
		}
		}//fine synchronized
	}

	/**
	 * Same error handling as lock, but outside the class monitor.
	 */
	public IntraWebLockResult unLock(LockEvent le) throws RemoteException  {
		 DBLock dbLock= null;
		 IntraWebLockResult iwr = new IntraWebLockResult();
		 try {
	 		dbLock = new DBLock(le);
			dbLock.rimuoviLock();
			iwr.setLockOK(true);
			return iwr;

		} catch (Throwable e) {
			iwr.setLockOK(false);
			iwr.setMessaggioErrore(Messaggi.MESSAGGIO_ERRORE_LOCK_UNLOCK);
			return iwr;
		}
	}
	
	/**
	 * Returns the value of the first statistical-value entry whose code equals varFormula ignoring
	 * case. Gives "" when the list is empty, the code is null or empty, or nothing matches.
	 */
	public String getFormula(String varFormula) throws RemoteException {
		String formula="";
		Vector vettoreFormule = getListaValStat();
		if (vettoreFormule==null||vettoreFormule.size()==0||varFormula==null||varFormula.equals("")){
			formula="";
		}
		else{
			int size=vettoreFormule.size();
			for(int i=0;i<size;i++){
				ValStat  vstmp = (ValStat)vettoreFormule.elementAt(i);
				if ((varFormula.equalsIgnoreCase(vstmp.getCodice()))){
					formula= vstmp.getValore();
					return formula;
				}
			}
		}
        return formula;
	}
	
	/**
	 * Same lookup over exchange rates, except that a missing or empty code and a failed search
	 * give null, not an empty value.
	 */
	public BigDecimal getValoreTassoDiCambio(String varCodice) throws RemoteException{
			BigDecimal TassoDiCambio=null;
			Vector vettoreTassi = getListaTassi();
			if (vettoreTassi==null||vettoreTassi.size()==0||varCodice==null||varCodice.equals("")){
				TassoDiCambio=null;
			}
			else{
				int size=vettoreTassi.size();
				for(int i=0;i<size;i++){
					Cambio  amtmp = (Cambio)vettoreTassi.elementAt(i);
					if ((varCodice.equalsIgnoreCase(amtmp.getCodice()))){
						TassoDiCambio= amtmp.getValore();
						return TassoDiCambio;
					}
				}
			}
        return TassoDiCambio;
	}

	/**
	 * Goods are reloaded for the item's own owner and matched by id. The database is changed
	 * first, and only on success is the in-memory item updated. Code and nomenclature are
	 * uppercased there; the description is kept as given. No matching id returns true.
	 */
	public boolean modificaMerce(AnagraficaMerce merce, String codice, String descrizione, String nomenclatura) throws RemoteException{
		boolean esito = true;
		Vector vettoreMerci = getListaMerce(merce.getObbligatoRiferimento());
		for(Iterator iter=vettoreMerci.iterator();iter.hasNext();) {
		    AnagraficaMerce merceInElenco = (AnagraficaMerce) iter.next();
		    if (merceInElenco.getId() == merce.getId()) {
		        DBAnagraficaMerce dbp = new DBAnagraficaMerce(merceInElenco);
		        if (dbp.modifica(merce, codice, descrizione, nomenclatura)) {
		            merceInElenco.setDescrizione(descrizione);
		            merceInElenco.setCodice(codice.toUpperCase());
		            merceInElenco.setNomenclComb(nomenclatura.toUpperCase());
					merceInElenco.setCorretto(true);
		        } else {
		            return false;
		        }
		    }
		}
		return esito;
	}

	public boolean searchDelegato(String pIva,Integer tipoConnessione) throws RemoteException{
		return new BlgDatiObbligatoLoader(tipoConnessione).searchDelegato(pIva);
	}
	
	/**
	 * Removal works from the item passed in; no list is reloaded to confirm that the item exists.
	 */
	public boolean removeMerce(AnagraficaMerce amtmp) throws RemoteException{
		DBAnagraficaMerce dbam = new DBAnagraficaMerce(amtmp);
		if (dbam.remove()) {
	           return true;
		} else
	           return false;
	}
	
	/**
	 * Rebuilds the saved data of one obligated party through connection tipoConnessione. It reloads
	 * the registry, then the used numbers, partners, goods and each submission with its details,
	 * aggregated details, aggregates and service details.
	 */
	public BnDatiObbligato19 loadDatiObbl(BnDatiObbligato19 Obbl,Integer tipoConnessione) throws RemoteException{
		// One loader on the requested connection serves every read below, so all data come from
		// the same archive.
		BlgDatiObbligatoLoader obbligatoLoader =new BlgDatiObbligatoLoader(tipoConnessione);		
 		
		// Qui aggiorno i dati di anagrafica relativi all'obbligato
 		AnagraficaObbligato ao =new AnagraficaObbligato();
 		ao.setPIva(Obbl.getAnagrafica().getpIva());
 		// The temporary AnagraficaObbligato carries only the P.IVA, which is the key DBAnagrafica
 		// uses to reload the registry record.
 		DBAnagrafica dbap = new DBAnagrafica(ao,tipoConnessione);
 		dbap.reload();
 		
 		
 		// Qui lancio i dati appartenenti alle altre tabelle
 		
 		Obbl.setDatiNumRifUtilizzato(obbligatoLoader.getListaNumRifUtilizzato(Obbl.getAnagrafica().getpIva()));
 		Obbl.setDatiPartners(obbligatoLoader.getListaPartners(Obbl.getAnagrafica().getpIva()));
 		Obbl.setDatiMerce(obbligatoLoader.getListaMerci(Obbl.getAnagrafica().getpIva()));
		Obbl.setDatiPresentazione(obbligatoLoader.getListaPresentazioni(Obbl.getAnagrafica().getpIva()));
		
 		// ora carico i dettagli della presentazione
 		Vector vetPresentazioni= null;
 		Vector vetDettagli = null;
 		// Created again for each submission inside the loop, so every submission receives only
 		// its own aggregates.
 		Vector vetDettagliAggr= new Vector();
 		Vector vetAggr= new Vector();
 		vetPresentazioni = Obbl.getDatiPresentazione();
 		int nPresentazione = vetPresentazioni.size();
		for(int i=0;i<nPresentazione;i++){
			BnPresentazioneNew bp = (BnPresentazioneNew)vetPresentazioni.get(i);
			vetDettagliAggr= new Vector();
			// Plain details and aggregated details are read through the same loader call, told
			// apart only by the table-kind string.
			vetDettagli =obbligatoLoader.getListaDettagli(bp.getId(),"dettaglio");
			bp.setListaDettagli(vetDettagli);
			vetAggr= obbligatoLoader.getListaDettagli(bp.getId(),"dettaglioaggregato");
			bp.setListaDettagliAggreg(vetAggr);
			
			// For each plain detail, the aggregate is looked up by the detail id. A null result is
			// skipped, so the aggregate list can be shorter than the detail list.
			for(int j=0;j<vetDettagli.size();j++){
				RecTabDettaglioProp rec =(RecTabDettaglioProp)vetDettagli.get(j);
				RecTabAggregato recTabAgg =obbligatoLoader.getAggregato(rec.getId()); 
				if(recTabAgg!=null){
					vetDettagliAggr.add(recTabAgg);
				}
			}
			bp.setListaAggregati(vetDettagliAggr);
			
			
			bp.setListaDettagliServ(obbligatoLoader.getListaDettagliServ(bp.getId(),"dettaglioserv"));//Importazione servizi
			
		}	
		
	
	      
 		return Obbl;
     }
	
	/**
	 * Same flow as loadDatiObbl for the 23 format, plus COS details for each submission. Each
	 * submission gets its own aggregate list.
	 */
	public BnDatiObbligato19 loadDatiObbl23(BnDatiObbligato19 Obbl,Integer tipoConnessione) {
		
		BlgDatiObbligatoLoader obbligatoLoader =new BlgDatiObbligatoLoader(tipoConnessione);		
 		
		// Qui aggiorno i dati di anagrafica relativi all'obbligato
 		AnagraficaObbligato ao =new AnagraficaObbligato();
 		ao.setPIva(Obbl.getAnagrafica().getpIva());
 		DBAnagrafica dbap = new DBAnagrafica(ao,tipoConnessione);
 		dbap.reload();
 		
 		
 		// Qui lancio i dati appartenenti alle altre tabelle
 		
 		Obbl.setDatiNumRifUtilizzato(obbligatoLoader.getListaNumRifUtilizzato(Obbl.getAnagrafica().getpIva()));
 		Obbl.setDatiPartners(obbligatoLoader.getListaPartners(Obbl.getAnagrafica().getpIva()));
 		Obbl.setDatiMerce(obbligatoLoader.getListaMerci(Obbl.getAnagrafica().getpIva()));
		// The 23 variant of the submissions query is used, and the loop below casts each element
		// to BnPresentazioneNew23. Any other element type would throw ClassCastException.
		Obbl.setDatiPresentazione(obbligatoLoader.getListaPresentazioni23(Obbl.getAnagrafica().getpIva()));
		
 		// ora carico i dettagli della presentazione
 		Vector vetPresentazioni= null;
 		Vector vetDettagli = null;
 		Vector vetDettagliAggr= new Vector();
 		Vector vetAggr= new Vector();
 		vetPresentazioni = Obbl.getDatiPresentazione();
 		int nPresentazione = vetPresentazioni.size();
		for(int i=0;i<nPresentazione;i++){
			BnPresentazioneNew23 bp = (BnPresentazioneNew23)vetPresentazioni.get(i);
			vetDettagli =obbligatoLoader.getListaDettagli23(bp.getId(),"dettaglio");
			bp.setListaDettagli(vetDettagli);
			vetAggr= obbligatoLoader.getListaDettagli23(bp.getId(),"dettaglioaggregato");
			bp.setListaDettagliAggreg(vetAggr);
			
			// Resetting the list before the inner loop gives each submission its own aggregate
			// list.
			vetDettagliAggr= new Vector();
			for(int j=0;j<vetDettagli.size();j++){
				// Details are cast to RecTabDettaglioProp23; only their id is used, to fetch the
				// matching aggregate.
				RecTabDettaglioProp23 rec =(RecTabDettaglioProp23)vetDettagli.get(j);
				RecTabAggregato recTabAgg =obbligatoLoader.getAggregato(rec.getId());
				if(recTabAgg!=null){
					vetDettagliAggr.add(recTabAgg);
				}
			}
			bp.setListaAggregati(vetDettagliAggr);
			
			
			bp.setListaDettagliServ(obbligatoLoader.getListaDettagliServ(bp.getId(),"dettaglioserv"));//Importazione servizi
			// COS details are read for each submission as well, after the service details.
			bp.setListaDettagliCos(obbligatoLoader.getListaDettagliCos(bp.getId(),"dettagliocos")); //Importazione dettagli cos
			
		}	
		
	
	      
 		return Obbl;
     }
	
	public boolean ripristinaElencoObbl(Vector presentazioni,Vector dettagli,Vector proprieta,Integer tipoConnessione) throws RemoteException{
		// The restore itself is done by the archive loader on the chosen connection; this method
		// only returns its result.
		BlgArcObbligatoLoader obbligatoLoader =new BlgArcObbligatoLoader(tipoConnessione);
		return obbligatoLoader.ripristinaPresentazione( presentazioni, dettagli, proprieta);
		
	 }
	
	/**
	 * Archive version: only submissions and their details are loaded, without service details. Each
	 * submission gets its own aggregate list, as in loadDatiObbl.
	 */
	public SnArcObbligato loadArcObbl(String anno,SnArcObbligato Obbl,Integer tipoConnessione) throws RemoteException{
		BlgArcObbligatoLoader obbligatoLoader =new BlgArcObbligatoLoader(tipoConnessione);		
		// The year is passed as a String filter together with the obligated party's P.IVA.
		Obbl.setDatiPresentazione(obbligatoLoader.getListaPresentazioni(anno,Obbl.getObbligato().getpIva()));
 		
 		// ora carico i dettagli della presentazione
 		Vector vetPresentazioni= null;
 		Vector vetDettagli = null;
 		Vector vetDettagliAggr= new Vector();
 		Vector vetAggr= new Vector();
 		vetPresentazioni = Obbl.getDatiPresentazione();
 		int nPresentazione = vetPresentazioni.size();
		for(int i=0;i<nPresentazione;i++){
			BnPresentazioneNew bp = (BnPresentazioneNew)vetPresentazioni.get(i);
			vetDettagli =obbligatoLoader.getListaDettagli(bp.getId(),"dettaglio");
			bp.setListaDettagli(vetDettagli);
			vetAggr= obbligatoLoader.getListaDettagli(bp.getId(),"dettaglioaggregato");
			bp.setListaDettagliAggreg(vetAggr);
			
			for(int j=0;j<vetDettagli.size();j++){
				RecTabDettaglioProp rec =(RecTabDettaglioProp)vetDettagli.get(j);
				RecTabAggregato recTabAgg =obbligatoLoader.getAggregato(rec.getId());
				if(recTabAgg!=null){
					vetDettagliAggr.add(recTabAgg);
				}
			}
			bp.setListaAggregati(vetDettagliAggr);
			// Resetting the list after it has been handed to the submission keeps the next
			// submission's aggregates separate.
			vetDettagliAggr= new Vector();
		}	
		
	
	      
 		return Obbl;
     }
	
	/**
	 * anno must parse as an int, or NumberFormatException is thrown.
	 */
	public  boolean delArcObbl(String anno,SnArcObbligato Obbl,Integer tipoConnessione) throws RemoteException{
		
 		BlgArcObbligatoLoader obbligatoLoader =new BlgArcObbligatoLoader(tipoConnessione);		
		// The submissions for that year are loaded onto Obbl first, and the same list is then
		// passed to the deletion together with the parsed year.
		Obbl.setDatiPresentazione(obbligatoLoader.getListaPresentazioni(anno,Obbl.getObbligato().getpIva()));
 		return obbligatoLoader.cancellaPresentazioni(Obbl.getDatiPresentazione(),Integer.parseInt(anno),Obbl.getObbligato().getpIva());
     }
	
	public boolean restoreDatiObbl(BnDatiObbligato19 Obbl,Integer tipoConnessione,String versioneBackup) throws RemoteException{
		// The backup version string goes to the loader unchanged, together with the whole data
		// bean.
		BlgDatiObbligatoLoader obbligatoLoader =new BlgDatiObbligatoLoader(tipoConnessione);		
		return obbligatoLoader.restoreDatiObbl(Obbl,versioneBackup);
		
		
	}
	
	/**
	 * Every rate in the input is inserted. The result of each insert is not checked, so a failed
	 * insert is not reported to the caller.
	 */
	public void importTassi(Vector tassi) throws RemoteException{
		Vector old_tassi = this.getListaTassi();
		Cambio cambio = null;
		boolean canAdd;
		Iterator iterTassi = tassi.iterator();
		while(iterTassi.hasNext()){
			cambio = (Cambio)iterTassi.next();
			String codice = cambio.getCodice();
			//controllo che non sia già presente in elenco (l'esito non condiziona l'inserimento)
			Iterator iter = old_tassi.iterator();
			canAdd = true;
			while(iter.hasNext()){
				Cambio cambioTmp = (Cambio)iter.next();
				if(cambioTmp.getCodice().equalsIgnoreCase(codice)){
					canAdd = false;
				}
			}
			new DBCambio(cambio).insert(); 
		}
	}
	
	public boolean cancellaObbligato(String pIva) throws RemoteException{
		// Deletion always runs on connection 1, regardless of how the obligated party was loaded.
		BlgDatiObbligatoLoader dol = new BlgDatiObbligatoLoader(1);
		if(dol.deleteObbligato(pIva)){
			return true;
		}else{
			return false;
		}
	}
	
	public boolean cancellaDelegato(String pIva) throws RemoteException{
		BlgDatiDelegatoLoader dol = new BlgDatiDelegatoLoader();
		if(dol.deleteDelegato(pIva)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * A rate whose code matches an existing one ignoring case, such as "usd" against "USD", is
	 * refused without any database write. Otherwise the method returns the result of the insert.
	 */
	public boolean addTasso(Cambio cambio) throws RemoteException{
		Vector v_cambi = getListaTassi();
		String codice = cambio.getCodice();
		boolean canAdd = true;
		Iterator iter = v_cambi.iterator();
        while(iter.hasNext()){
            Cambio amc = (Cambio)iter.next();
            if(amc.getCodice().equalsIgnoreCase(codice)){
                canAdd = false;
                break;
            }
        }
		if(canAdd){
			DBCambio dbc = new DBCambio(cambio);
			if(dbc.insert()){
				return true;
			}else{
				return false;
			}
		}else{
				return false;
		}
	}
	
	/**
	 * Only the first rate with the given id is considered. Returns false when no rate has that id
	 * or the removal fails.
	 */
	public boolean removeTasso(Integer idd) throws RemoteException{
		int id = idd.intValue();
		Vector v_cambi = getListaTassi();
		boolean hasBeenDeleted = false;
		Iterator iter = v_cambi.iterator();
        while(iter.hasNext()){
            Cambio amc = (Cambio)iter.next();
            if(amc.getId()==id){
            	DBCambio dbTasso = new DBCambio(amc); 
				if (dbTasso.remove()) {
					hasBeenDeleted = true;
				}
            	break;
            }
        }
        return hasBeenDeleted;
	}
	
	
	/**
	 * The whole list is scanned. Editing is refused when another rate, with a different id,
	 * already uses the new code ignoring case. It is also refused when no rate has the given id.
	 */
	public boolean modificaTasso(Integer idd,String vecchioCodice,String codice,String denominazione, String valore) throws RemoteException{
		int id = idd.intValue();
		Cambio cambio = null;
		Vector v_cambi = getListaTassi();
		boolean canEdit = true;
		Iterator iter = v_cambi.iterator();
        while(iter.hasNext()){
            Cambio amc = (Cambio)iter.next();
            if(amc.getCodice().equalsIgnoreCase(codice)  && amc.getId()!=id){
                canEdit = false;
            }
            if(amc.getId()==id){
                cambio = amc;
            }
        }
        if (canEdit) {
            if (cambio != null) {
                cambio.setCodice(codice.toUpperCase());
                cambio.setDenominazione(denominazione);
                // A lone "," is replaced by "0" before conversion, and the value is converted with
                // 6 as the argument to toBigDecimal. The in-memory rate is changed before the
                // database call, so it keeps the new values even if modifica fails.
                cambio.setValore(new ParserDecimal(valore.equals(",") ?"0" : valore).toBigDecimal(6));
                DBCambio dbTasso = new DBCambio(cambio);
                if (dbTasso.modifica()) {
					return true;
				} else {
					return false;
				}
            }else {
				return false;
			}
        }else {
			return false;//codice già presente
		}
	}
	
	/**
	 * Every input entry is inserted. Each successful insert is appended to the Vector obtained
	 * from getListaValStat.
	 */
	public void importValStat(Vector valStat) throws RemoteException{
		Vector old_valStat = this.getListaValStat();
		ValStat vStat = null;
		boolean canAdd;
		Iterator iterValStat = valStat.iterator();
		while(iterValStat.hasNext()){
			vStat = (ValStat)iterValStat.next();
			String codice = vStat.getCodice();
			//controllo che non sia già presente in elenco (l'esito non condiziona l'inserimento)
			Iterator iter = old_valStat.iterator();
			canAdd = true;
			while(iter.hasNext()){
				ValStat vStatTmp = (ValStat)iter.next();
				if(vStatTmp.getCodice().equalsIgnoreCase(codice)){
					canAdd = false;
				}
			}
			if(new DBValStat(vStat).insert()){
				old_valStat.add(vStat);
			}
		}
	}

	/**
	 * Returns false both for a code that exists ignoring case and for a failed insert. Only a new
	 * code that was actually inserted gives true.
	 */
	public boolean addValStat(ValStat vStat) throws RemoteException{
		Vector v_valStat = getListaValStat();
		String codice = vStat.getCodice();
		boolean canAdd = true;
		Iterator iter = v_valStat.iterator();
        while(iter.hasNext()){
            ValStat vs = (ValStat)iter.next();
            if(vs.getCodice().equalsIgnoreCase(codice)){
                canAdd = false;
                break;
            }
        }
		if(canAdd){
			DBValStat dbvs = new DBValStat(vStat);
			if(dbvs.insert()){
				v_valStat.add(vStat);
			}else{
				canAdd = false;
			}
		}
		return canAdd;
	}
	
	/**
	 * The entry is removed from the database first. On success it is also removed from the freshly
	 * loaded list.
	 */
	public boolean removeValStat(ValStat vs) throws RemoteException{
		Vector v_valStat = getListaValStat();
		DBValStat dbvs = new DBValStat(vs);
		if(dbvs.remove()){
			v_valStat.remove(vs);
			return true;
		}else{
			return false;
		}	
	}
	
	/**
	 * Every entry with the given id is modified, and its code and formula are uppercased in memory
	 * after a database success. A failure returns false at once. When no entry has the id, the
	 * method still returns true.
	 */
	public boolean modificaValStat(Integer idd,String vecchioCodice,String codice,String denominazione, String formula) throws RemoteException {
		int id = idd.intValue();
		Vector v_valStat = getListaValStat();
		Iterator iter = v_valStat.iterator();
        while(iter.hasNext()){
            ValStat vs = (ValStat)iter.next();
            
            if(vs.getId()==id){
            	if(new DBValStat(vs).modifica(id,codice, denominazione, formula)){
            		vs.setDenominazione(denominazione);
                    vs.setCodice(codice.toUpperCase());
                    vs.setValore(formula.toUpperCase());
            	}else{
            		return false;
            	}
            }
        }
        return true;
	}
	
	/**
	 * True only when connection 1 holds exactly one obligated party; zero parties or several give
	 * false.
	 */
	public boolean isPrimoObbligato() throws RemoteException {
		Vector listaObbligati = getListaAnagraficaObbligati(new Integer(1));
		if(listaObbligati.size()==1){
			return true;
		}else{
			return false;
		}
	}
	
	public void clearProgressivo() throws RemoteException {
			new BrokerProgressivo().clear();
	}
	
	public boolean stessoPeriodo(Frontespizio f) throws RemoteException{
		if(new DBFrontespizio(f).stessoPeriodo()){
			return true;
		}else{
			return false;
		}
	}
    
    public void updatePreferenzeUtente(ConfigAvvio ca) throws RemoteException {
            new DBUtenti().updatePreferenzeUtente(ca);
    }
        
	public void shutDownDB() throws RemoteException {
		// The shutdown goes through the shared DBConnector instance returned by ref(), so it
		// affects every caller that uses that connector.
		DBConnector.ref().shutdown();
	}
	
	public void shutDownDBBackUPVer2() throws RemoteException {
		// Shuts down only the backup database through the same shared connector.
		DBConnector.ref().shutdownDBBackUP2();
	}
	
	public Vector getFormatoImport(TipoDettaglio tipoDettaglio, Integer anno) throws RemoteException {
		// The year is unboxed, so a null anno throws before the loader runs.
		return new FormatoImportLoader().getFormatoImport( tipoDettaglio,  anno.intValue());
	}

	public void insertFormatoImport(FormatoImport f) throws RemoteException {
		new DBFormatoImport(f).insert();
		
	}
	
	public Vector getFormatoImport() throws RemoteException {
		return new FormatoImportLoader().getFormatoImport();
	}
	
	public VectorDiRicerca getTestiUfficiali(Integer anno_int) throws RemoteException {
		int anno=anno_int.intValue();
		return new DBTesti().getTestiUfficiali(anno);
	}	
		
	public VectorDiRicerca getTestiAutoesplicativi(Integer anno_int) throws RemoteException {
		int anno=anno_int.intValue();
		return new DBTesti().getTestiAutoesplicativi(anno);
	}
	
	public Vector getListaParoleChiave() throws RemoteException {
		return new DBTesti().getListaParoleChiave();
	}
	
	public Vector getListaParoleChiave(Integer anno) throws RemoteException {
		// The year-specific overloads build DBTesti with the year and also pass it to the query
		// method. The no-year versions use the default constructor.
		return new DBTesti(anno).getListaParoleChiave(anno);
	}

	public Vector ricercaParolechiave(Vector vettore) throws RemoteException {
		return new DBTesti().ricercaParolechiave(vettore);
	}

	public Vector ricercaParolechiave(Vector vettore, Integer anno) throws RemoteException {
		return new DBTesti(anno).ricercaParolechiave(vettore, anno);
	}

	public String cercaPrimaParolaChiave(String parola) throws RemoteException {
		return new DBTesti().cercaPrimaParolaChiave(parola);
	}
	
	public String cercaPrimaParolaChiave(String parola, Integer anno) throws RemoteException {
		return new DBTesti(anno).cercaPrimaParolaChiave(parola, anno);
	}

	public Vector ricercaTestoLiberoAutoEsplicativi(Vector vettore) throws RemoteException {
		return new DBTesti().ricercaTestoLiberoAutoEsplicativi(vettore);
	}

  	public Vector getAnniNomenclature() throws RemoteException{
  	  return new DBTesti().getAnniNomenclature();
  	}

	public boolean isCodValidDBTesti(Integer anno , String codice) throws RemoteException{
	  return new DBTesti().isCodValid(anno, codice);
	}

    public boolean hasUnitaSupplementareDBTesti(Integer anno, String codice) throws RemoteException {
    	return new DBTesti().hasUnitaSupplementareDBTesti(anno, codice);
    }


  	public String getTestoCapitolo(String capitolo)throws RemoteException{
  	  return new DBTesti().getTestoCapitolo(capitolo);
  	}
  
  	public String getNote(String codice)throws RemoteException{
  	  return new DBTesti().getNote(codice);
  	}
  	
  	public boolean inserisciUtente(AnagraficaUtenteBean ausBean)throws RemoteException{
  	  return new DBUtenti().inserisciUtente(ausBean);
  	}
  	
  	public boolean aggiornaUtente(AnagraficaUtenteBean ausBean,String vecchioUsername)throws RemoteException{
   	  return new DBUtenti().aggiornaUtente(ausBean,vecchioUsername);
   	}
   
   	public Vector leggiInfoUtentiRegistrati()throws RemoteException{
   	  return new DBUtenti().leggiInfoUtentiRegistrati();
   	}
   
   	public boolean aggiornaPasswordUtente(String username,String vecchiaPassword,String nuovaPassword)throws RemoteException{
   	  return new DBUtenti().aggiornaPasswordUtente(username, vecchiaPassword,nuovaPassword);
   	}
   
	public boolean rimuoviUtente(AnagraficaUtenteBean ausBean)throws RemoteException{
	  return new DBUtenti().rimuoviUtente(ausBean);
	}

	public void deleteNumRif(String pIva, Integer numRif) throws RemoteException {
	  int numero= numRif.intValue();
	  // The deletion uses a DBFrontespizio built without a frontespizio, driven only by the P.IVA
	  // and the unboxed number.
	  new DBFrontespizio().deleteNumRif( pIva,  numero);
	}
	
	public boolean isPresentFormatoImport(FormatoImport f) throws RemoteException {
		return new DBFormatoImport(f).isPresent();
	}
	
	public String generaNextProgressivo(String codiceUtente)throws RemoteException{
		// The progressive counter is kept per user code by BrokerProgressivo; this method only
		// returns its next value.
		return new BrokerProgressivo().generaNextProgressivo(codiceUtente);
	}
	
	public boolean isPresent(String codiceUtente, String valore)throws RemoteException{
		return new BrokerProgressivo().isPresent(codiceUtente, valore);
	}
	
	public void insertProg(String codiceUtente, String valore)throws RemoteException {
		new BrokerProgressivo().insert(codiceUtente, valore);
	}
	
	
	public boolean numRifMinore(String pIva,Integer numRif) throws RemoteException {
		int numero= numRif.intValue();
		// The reference number is unboxed before the comparison, which is done by
		// AnagraficaLoader.
		return new AnagraficaLoader().numRifMinore(pIva, numero);
	}
	
	public boolean numRifUsato(String pIva, Integer numRif) throws RemoteException {
		int numero= numRif.intValue();
		return new AnagraficaLoader().numRifUsato(pIva, numero);
	}
	
	public Vector getSezioniDoganali() throws RemoteException{
		return new DBSezioneDoganale().getSezioni();
	}
	
	public boolean isPresentSezioneDoganale(String sezione)throws RemoteException{
	  return new DBSezioneDoganale().isPresent(sezione);	
	}
	
	public boolean updateSezioniDoganali(ArrayList valori ) throws IOException, RemoteException{
		return new DBSezioneDoganale().updateSezioniDoganali(valori);
	}
	
	public String[] elencoAmmontare(Integer idPresentazione,Boolean sezione1) throws RemoteException{
		int idPresentazione_int=idPresentazione.intValue();
		boolean b= sezione1.booleanValue();
		// The sezione1 flag is unboxed and selects which section's amounts DBDettaglio lists for
		// the submission.
		return new DBDettaglio().elencoAmmontare(idPresentazione_int, b);
	}	
	
	public long contaDettagliSemplici(Integer idPresentazione,Boolean sezione1) throws RemoteException{
		int idPresentazione_int=idPresentazione.intValue();
		boolean b= sezione1.booleanValue();
		return new DBDettaglio().contaDettagliSemplici(idPresentazione_int, b);
	}
	
	public void insertAggregati(Dettaglio d, Vector aggregati, Integer idPresentazione) throws RemoteException {
		int idPresentazione_int=idPresentazione.intValue();
		new DBDettaglio(d).insertAggregati(aggregati, idPresentazione_int);
	}
	
	public void removeAllAggregati(Dettaglio d,Vector aggregati,Integer idPresentazione) throws RemoteException{
		int idPresentazione_int=idPresentazione.intValue();
		new DBDettaglio(d).removeAllAggregati(aggregati,idPresentazione_int);
	}
	
	public boolean updateDettaglio(Dettaglio d, Integer idPresentazione) throws RemoteException{
		int idPresentazione_int=idPresentazione.intValue();
		return new DBDettaglio(d).update(idPresentazione_int);
	}
	
	 public boolean insertDettaglio(Dettaglio d, Integer idPresentazione) throws RemoteException{
		 int idPresentazione_int=idPresentazione.intValue();
	  	  return new DBDettaglio(d).insert( idPresentazione_int);
	  	 }
	 
	/**
	 * Unlike insertDettaglio, which returns a boolean, this returns the int produced by
	 * insertWithKey.
	 */
	public int insertDettaglioWithKey(Dettaglio d, Integer idPresentazione) throws RemoteException{
		 int idPresentazione_int=idPresentazione.intValue();
		  return new DBDettaglio(d).insertWithKey( idPresentazione_int);
	}
	   
   public boolean removeDettaglio(Dettaglio d) throws RemoteException{
	 return new DBDettaglio(d).remove();
	 	}

   public boolean updateFormatoImport(FormatoImport fi) throws RemoteException{
	 return new DBFormatoImport(fi).update();
  	}
   
   public boolean removeFormatoImport(FormatoImport fi) throws RemoteException{
	 return new DBFormatoImport(fi).remove();
 	}

   public void copiaDB() throws RemoteException{
   	// The copy is a static call on DBSaver; no connection type is chosen here.
   	DBSaver.copiaDB();
   }
   
  	
  	
  	
  	/**
  	 * Mirror of updateAnagraficaObbligato from the delegate side: after a successful update, any
  	 * obligated party with the same P.IVA is reloaded. A failed update returns false without
  	 * reloading.
  	 */
  	public boolean updateAnagraficaDelegato(AnagraficaDelegato delegato) throws RemoteException{
  		boolean esito = true;
  		AnagraficaObbligato ao = getObbligato(delegato.getPIva());
		if(ao==null){//non c'e' un obbligato associato
			if(new DBAnagraficaDelegato(delegato).update()){
				esito=true;
			}else{
				esito=false;
			}
		}
		else{//c'e' un obbligato
			if(new DBAnagraficaDelegato(delegato).update()){
				new DBAnagraficaObbligato(ao).reload();
			}else{
				esito=false;
			}
		}
		return esito;
  	}
  	
  	public Vector loadElencoLockInCorso() throws RemoteException {
  		return new DBLock().getElencoLockInCorso();
  	}
 		
 	public String leggiDelegatoAssociato(String pIvaObbligato) throws RemoteException {
 			return new DBAnagraficaObbligato().leggiDelegatoAssociato(pIvaObbligato);
 	}
 	
 	/**
 	 * Removes every registered lock. It does not take the class monitor that lock uses, and any
 	 * Throwable becomes lockOK false with the shared message.
 	 */
 	public IntraWebLockResult unLockTutti() throws RemoteException {
		 DBLock dbLock= null;
		 IntraWebLockResult iwr = new IntraWebLockResult();
		 try {
	 		dbLock = new DBLock();
			dbLock.rimuoviTuttiLock();
			iwr.setLockOK(true);
			return iwr;

		} catch (Throwable e) {
			iwr.setLockOK(false);
			iwr.setMessaggioErrore(Messaggi.MESSAGGIO_ERRORE_LOCK_UNLOCK);
			return iwr;
		}
 	}
    
	public boolean esistePresentazionePerObbligatoNumRif(String pIvaObbligato , Integer numRif) throws RemoteException{
			return new PresentazioneLoader().esistePresentazionePerObbligatoNumRif(pIvaObbligato, numRif);
    }

	public boolean esistePresentazionePerDelegatoNumRif(String pIvaDelegato , Integer numRif) throws RemoteException{
			return new PresentazioneLoader().esistePresentazionePerDelegatoNumRif(pIvaDelegato, numRif);
    }
    
    public ConfigAvvio effettuaLoginAmministrazione(String password) throws RemoteException{
    	return new DBUtenti().effettuaLoginAmministrazione(password);
    }
  
    public ArrayList leggiDettagli(Integer idPresentazione) throws RemoteException{
    	return new PresentazioneLoader().leggiDettagli(idPresentazione);
    }
    
    public ArrayList leggiDettagliAggregati(Integer idPresentazione) throws RemoteException{
    	return new PresentazioneLoader().leggiDettagliAggregati(idPresentazione);
    }

	
	/**
	 * Both wrapper arguments pass to DettaglioLoader unchanged.
	 */
	public HashMap loadAll(Boolean impOperaz,Integer anno ) throws RemoteException{
	    return new DettaglioLoader().loadAll( impOperaz, anno);
	  }
	
	  public HashMap loadPropDett(Boolean prop, Integer anno_int,Integer mese) throws RemoteException{
	  	
	    return new DettaglioLoader().loadPropDett(prop,anno_int,mese );
	  }
    
    public void setPathBackDBVer2(String pathDB) throws RemoteException{
    	  	DBConnector.ref().setPathDBBackUPVer2(pathDB);
    }
    
    /**
     * Reads the delegates, their used reference numbers, the exchange rates and the statistical
     * values into one bean, all through a single DBManutenzioneArchivi on the given connection.
     */
    public BeanBackUPTotale loadListaTabelleGenerali(Integer tipoConnessione) throws RemoteException{
      	BeanBackUPTotale beanBackUPTotale = new BeanBackUPTotale();
      	DBManutenzioneArchivi dbManutenzioneArchivi =new DBManutenzioneArchivi(tipoConnessione);
      	// setto i vettori con i dati di backup
      	
			beanBackUPTotale.setListaDatiDelegati(dbManutenzioneArchivi.leggiListaDelegati());
			beanBackUPTotale.setListaNumRifDelegatiUtilizzati(dbManutenzioneArchivi.leggiListaNumRifDelegati());
			beanBackUPTotale.setListaDatiCambio(dbManutenzioneArchivi.leggiListaCambio());
			beanBackUPTotale.setListaDatiValoriStatistici(dbManutenzioneArchivi.leggiListaValoriStatistici());
      	
      	return beanBackUPTotale ;
      }
    public boolean restoreTotale(BeanBackUPTotale beanBackUPTotale,Integer tipoConnessione,String versioneBackup) throws RemoteException{
      
     // The whole bean and the backup version go to DBManutenzioneArchivi. Its boolean result is
     // the only outcome reported.
     return new DBManutenzioneArchivi(tipoConnessione).restoreBackUPTotale( beanBackUPTotale, versioneBackup);
   }
    
    /**
     * Imports goods with overwrite always on: unlike addMerce, duplicates are replaced and never
     * refused. The obligated party is not checked for null here.
     */
    public boolean importMerci(AnagraficaObbligato obbligato,Vector vettoreMerci) throws RemoteException {
    	boolean importOk = true;
		for (Iterator iter = vettoreMerci.iterator(); iter.hasNext();) {
			AnagraficaMerce apTmp = (AnagraficaMerce) iter.next();
			// A nomenclature shorter than 8 characters marks the item incorrect; for example
			// "1234567" is flagged, while "12345678" is accepted. The item is stored either way.
			if (apTmp.getNomenclComb().length()<8) {
			    apTmp.setCorretto(false);

			}else {
				 apTmp.setCorretto(true);
			 }

			// addMerce
			boolean trovatoFlagSovrascrittura= false;
			// The goods list is reloaded for every imported item. Codes are matched exactly, and
			// the stored id is copied so the removal below targets the existing row.
			Vector vector = getListaMerce(obbligato);
			Iterator iterator = vector.iterator();
			while (iterator.hasNext()) {
				AnagraficaMerce amTmp = (AnagraficaMerce) iterator.next();
				String amCodice = amTmp.getCodice();
				if (apTmp.getCodice().equals(amCodice)) {
					trovatoFlagSovrascrittura = true;
					apTmp.setId(amTmp.getId());
					break;
				}
			}
			apTmp.setObbligatoRiferimento(obbligato);
			DBAnagraficaMerce dbam = new DBAnagraficaMerce(apTmp);
			if (trovatoFlagSovrascrittura) {
				//sovrascrivi
				dbam.remove();
			}
			// The first failed insert stops the import and returns false. Items written earlier in
			// the loop stay in the database.
			if (!dbam.insert()) {
				importOk = false;
				break;
			}
		}
		return importOk;
    }
   
    /**
     * Removes only the given user's locks, with the same error handling as the other unlock
     * methods.
     */
    public IntraWebLockResult unLockUtente(String username) throws RemoteException  {
		 DBLock dbLock= null;
		 IntraWebLockResult iwr = new IntraWebLockResult();
		 try {
	 		dbLock = new DBLock();
			dbLock.rimuoviTuttiLockUtente(username);
		   
			iwr.setLockOK(true);
			return iwr;

		} catch (Throwable e) {
			iwr.setLockOK(false);
			iwr.setMessaggioErrore(Messaggi.MESSAGGIO_ERRORE_LOCK_UNLOCK);
			return iwr;
		}
	}

   /**
    * The check of the in-work state and the setting of the flag happen inside one synchronized
    * block. Two concurrent logins for the same user in this JVM therefore cannot both pass the
    * check.
    */
   public UserInWorkingBean checkUserInWorking(Boolean inWork,String username,String sessionID) throws RemoteException  {
	   synchronized(DomainFacadeFactoryImpl.class){
	   DBUtenti utenti = new DBUtenti();
	   UserInWorkingBean userGiaInWorkingBean = utenti.getUserInWork(username);
	   // When the user is already in work, the stored bean is returned unchanged, and the new
	   // session id is not recorded.
	   if(userGiaInWorkingBean.getUtenteGiaLoggato()){ //Utente già loggato
		   return userGiaInWorkingBean;
	   }else{
		   /* utente non loggato occorre marcare l'utente con il flag a true (inWork) e aggiornare  
		    * la sessionID*/
		   if(utenti.setUserInWork(inWork,username,sessionID)){
			   userGiaInWorkingBean.setUtenteLoggato(true);
		   }
		   return userGiaInWorkingBean;
	   }
	   }//fine synchronized
   } 
   
   public boolean setUserStatusWork(Boolean inWork,String username,String sessionID) throws RemoteException  {
	   synchronized(DomainFacadeFactoryImpl.class){
	   // Takes the same class monitor as checkUserInWorking, so a status change cannot interleave
	   // with a login check.
	   return new DBUtenti().setUserInWork(inWork, username, sessionID);
	   }//fine synchronized
   }
   
   public boolean rimuoviTuttiLogUtente() throws RemoteException{
	   synchronized(DomainFacadeFactoryImpl.class){
	   // Clears the in-work flag of every user under the shared monitor.
	   return new DBUtenti().setAllUserNotInWork();
	   }//fine synchronized
   }
   
   public Vector getUsersInWork() throws RemoteException{
	   synchronized(DomainFacadeFactoryImpl.class){
	   return new DBUtenti().getUsersInWork();
	   }//fine synchronized
   }
   
   public UserInWorkingBean getUserInWork(String username) throws RemoteException{
	   synchronized(DomainFacadeFactoryImpl.class){
	   return new DBUtenti().getUserInWork(username);
	   }//fine synchronized
   }
   
   public int getStatoElenco(String pIvaObbligato,String pIvaDelegato, Integer numRif) throws RemoteException{
	   // The reference number goes to DBPresentazione still boxed, together with both P.IVAs.
	   return new DBPresentazione().getStatoPresentazione(pIvaObbligato,pIvaDelegato,numRif);
   }
   
   public boolean getUserExist(String utente) throws RemoteException{
	   return new DBUtenti().getUserExist(utente);
   }
   
   public boolean isDbVuoto() throws RemoteException{
	   return new DBNumRifUtilizzatoIdep().isDbVuoto();
   }
   
   public long contaDettagliErrati(Integer idPresentazione) throws RemoteException{
	   int idPresentazione_int=idPresentazione.intValue();
	   return new DBDettaglio().contaDettagliErrati(idPresentazione_int);
   }
   
   public Vector getListaCodiciCPA(Integer anno) {
	   return new DBCodiceCPA().getListaCodiciCPA(anno);
   }
   
   public boolean isCodiceCPAValido(Sezione sezione,String codice, Integer anno, Boolean statoObsoleto) {
	   // The obsolete-state flag goes through as a Boolean, so the meaning of null is left to
	   // DBCodiceCPA.
	   return new DBCodiceCPA().isCodiceCPAValido(sezione, codice, anno, statoObsoleto);
   }
   
   public Vector getListaModalitaErogazione(String tipoTrasportoCodice, String tipoOperazioneCodice) {
	   return new DBModalitaErogazione().getListaModalitaErogazione(tipoTrasportoCodice, tipoOperazioneCodice);
   }
   
   public boolean isModalitaErogazioneValida(String codiceModalitaErogazione, String tipoTrasportoCodice, String tipoOperazioneCodice) {
	   return new DBModalitaErogazione().isModalitaErogazioneValida(codiceModalitaErogazione, tipoTrasportoCodice, tipoOperazioneCodice);
   }
   
   public Vector getListaModalitaPagamento(String tipoTrasportoCodice, String tipoOperazioneCodice) {
	   return new DBModalitaPagamento().getListaModalitaPagamento(tipoTrasportoCodice, tipoOperazioneCodice);
   }
   
   public boolean isModalitaPagamentoValida(String codiceModalitaPagamento, String tipoTrasportoCodice, String tipoOperazioneCodice) {
	   return new DBModalitaPagamento().isModalitaPagamentoValida(codiceModalitaPagamento, tipoTrasportoCodice, tipoOperazioneCodice);
   }
   
   public boolean updateModalitaPagamento(ArrayList valori) {
	   return new DBModalitaPagamento().updateModalitaPagamento(valori);
   }
   
   public boolean updateModalitaErogazione(ArrayList valori) {
	   return new DBModalitaErogazione().updateModalitaErogazione(valori);
   }
   
   public boolean updateCodiceCPA(ArrayList valori ) {
	   return new DBCodiceCPA().updateCodiceCPA(valori);
   }
   
   public VectorCodiciServizi getCodiciServiziUfficiali(Integer anno) {
	   int anno_int=anno.intValue();
	   return new DBCodiceCPA().getCodiciServiziUfficiali(anno_int);
   }
   
   public VectorCodiciServizi getCodiciServiziAutoesplicativi(Integer anno) {
	   int anno_int=anno.intValue();
	   return new DBCodiceCPA().getCodiciServiziAutoesplicativi(anno_int);
   }
   
   public boolean isPresentInPeriodSezioneDoganale(String codiceSezioneDoganale, String dataInizio, String dataFine) {
	   return new DBSezioneDoganale().isPresentInPeriod(codiceSezioneDoganale, dataInizio, dataFine);
   }
   
   public Vector getSezioniDoganaliPerPeriodo(String dataInizio, String dataFine) {
	   return new DBSezioneDoganale().getSezioniPerPeriodo(dataInizio, dataFine);
   }

public void updateFlagDettaglioErrato(Integer idPresentazione, Integer idDettaglio , Boolean servizio, Boolean errato) {
   // The ids are unboxed, while servizio and errato are passed on still boxed.
   int idPresentazione_int = idPresentazione.intValue();
   int idDettaglio_int = idDettaglio.intValue();
   new DBDettaglio().updateFlagDettaglioErrato(idPresentazione_int, idDettaglio_int, servizio, errato);
}

/**
 * Upgrades the schema and data in a fixed order. Missing columns on the obligated-party table are
 * added before any migration reads them. The main migration runs only when some obligated party
 * needs updating. The annual/quarterly migration runs on every call, and the detail-table columns
 * are checked last.
 */
public boolean verificaPresenzaNuoviCampiGenerico() {
	DBAnagraficaObbligato dbAnagraficaObbligato = new DBAnagraficaObbligato();
	if(dbAnagraficaObbligato.verificaPresenzaNuoviCampi()==false) {
		dbAnagraficaObbligato.aggiungiNuoviCampi();
	}
	// The return value reports only whether obligated parties needed the main migration; for
	// example, a count of 3 gives true and 0 gives false.
	boolean ritValore = (dbAnagraficaObbligato.getCountObbligatiDaAggiornare()>0)?true:false;
	if(ritValore) {
		dbAnagraficaObbligato.migrazioneNuoviCampi();
	}
	dbAnagraficaObbligato.migrazioneNuoviCampiValoreAnnuoTrimestrale();
	
	DBDettaglio dbDettaglio = new DBDettaglio();
	if(dbDettaglio.verificaPresenzaNuoviCampi()==false) {
		dbDettaglio.aggiungiNuoviCampi();
	}
	return ritValore;
}

  
}
