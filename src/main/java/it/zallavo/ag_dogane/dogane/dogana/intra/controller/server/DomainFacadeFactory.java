/*
 * Declares the remote contract a client uses to reach a server object over Java RMI. Because it
 * extends Remote, the client holds a stub for this type, and each call is marshalled to whichever
 * server class implements it. The methods take and return domain beans such as
 * AnagraficaObbligato, Frontespizio, Dettaglio, ConfigAvvio and the lock types, along with boxed
 * values and raw collections. The interface has no fields, so any shared state or required call
 * order belongs to the implementing class. Every argument and result crosses the network, so each
 * must be a primitive, Serializable or itself Remote.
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
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BeanBackUPTotale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BnDatiObbligato19;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.SnArcObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.IntraWebLockResult;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.VectorDiRicerca;
import it.zallavo.agenziadogane.intraweb.beans.AnagraficaUtenteBean;
import it.zallavo.agenziadogane.intraweb.beans.UserInWorkingBean;

import java.io.IOException;
import java.math.BigDecimal;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Extending Remote lets each method be reached through an RMI stub, and a transport or marshalling
 * failure reaches the caller as RemoteException. All methods declare that exception, either
 * directly or, for isValidProvincia, through a wider throws Exception clause.
 */
public interface DomainFacadeFactory extends Remote {
   public boolean isUserTableEmpty() throws RemoteException;
   
   /**
    * The result is a ConfigAvvio rather than a boolean, so the caller learns the outcome of a
    * login only from that object. effettuaLoginAmministrazione later in this interface takes a
    * password alone and returns the same type.
    */
   public ConfigAvvio effettuaLogin(String username, String password) throws RemoteException;
   /**
    * The collections returned here and throughout are raw Vector, ArrayList or Hashtable types, so
    * the compiler checks no element types and callers must cast each element they read.
    */
   public Vector getListaAnniDaStoricizzare(AnagraficaObbligato obbligato) throws RemoteException;
   /**
    * tipoConnessione is a boxed Integer that recurs in searchDelegato and in the load, archive,
    * restore and backup calls. Being boxed, it can arrive as null, and the signature alone does
    * not define what that means.
    */
   public Vector getListaAnagraficaObbligati(Integer tipoConnessione) throws RemoteException;
   public Vector getListaAnagraficaDelegati() throws RemoteException;
   /**
    * addPartner below takes the same kind of Boolean backup flag after the obligor argument. Both
    * return a boolean outcome.
    */
   public boolean addMerce(AnagraficaObbligato obbligato, AnagraficaMerce merceDelegato, Boolean backup) throws RemoteException;
   public Vector getListaPartner(AnagraficaObbligato obbligatoSelezionato) throws RemoteException;
   public boolean verificaListaPartner(AnagraficaObbligato obbligatoSelezionato) throws RemoteException;
   public Vector getListaPresentazioni(AnagraficaObbligato obbligatoSelezionato) throws RemoteException;
   public Vector getListaPresentazioniApprovate(Anagrafica anagraficaPresentatore) throws RemoteException;
   /**
    * updateFrontespizio is overloaded with a void variant taking an AbstractPresentazione. Java
    * picks the overload from the argument's static type at compile time, so a variable declared as
    * Frontespizio calls this boolean version, and one declared as AbstractPresentazione calls the
    * void one.
    */
   public boolean updateFrontespizio(Frontespizio frontespizio) throws RemoteException;
   /**
    * Unlike the boolean updates, insertion returns a ResultInsertFrontespizio, so callers read the
    * outcome from that object.
    */
   public ResultInsertFrontespizio insertPresentazione(Presentazione presentazione) throws RemoteException;
   public Vector getNomenclature(Integer anno) throws RemoteException;
   public boolean isYearPresent(Integer anno) throws RemoteException;
   public boolean isCodValidDBNomenclature(Integer anno, String cod) throws RemoteException;
   public boolean hasUnitaSupplementareDBNomenclature(Integer anno, String cod) throws RemoteException;   
   /**
    * RemoteException is a subclass of IOException, so a caller that catches IOException alone also
    * handles the remote failure. The same holds for updateProvince, updatePaesiCEE,
    * updatePaesiExtraCEE and updateSezioniDoganali.
    */
   public boolean updateNomenclature(ArrayList listaNomenclature) throws IOException, RemoteException;
   public Vector getProvince() throws RemoteException;
   /**
    * The throws clause is plain Exception, so callers must catch or declare Exception itself,
    * which is broader than the other validators in this interface.
    */
   public boolean isValidProvincia(String sigla, Integer anno) throws Exception;
   public boolean updateProvince(ArrayList listaProvince) throws IOException, RemoteException;
   public boolean isValidPaeseCEE(String cod) throws RemoteException;
   public boolean isValidPaeseExtraCEE(String cod) throws RemoteException;
   /**
    * The overload that follows adds a month Integer. With three arguments, a null month still
    * resolves unambiguously to that version.
    */
   public boolean isValidPaese(String siglaPaese, Integer anno) throws RemoteException;
   public boolean isValidPaese(String siglaPaese, Integer anno, Integer mese) throws RemoteException;
   public boolean updatePaesiCEE(ArrayList listaPaesi) throws IOException, RemoteException;  
   public boolean updatePaesiExtraCEE(ArrayList listaPaesi) throws IOException, RemoteException;
   public Vector getPaesiExtraCEE() throws RemoteException;
   public Vector getPaesiCEE() throws RemoteException;
   public Vector getPaesiCEESenzaItalia() throws RemoteException;
   public Vector getPaesi() throws RemoteException;
   public boolean updateAnagraficaDaPresentazione(AnagraficaObbligato obbligatoSelezionato) throws RemoteException;
   public Vector getListaTassi() throws RemoteException;
   public Vector getListaValStat() throws RemoteException;   
   public String getNomenclaturaCombinata(AnagraficaObbligato obbligato, String codNomenclatura) throws RemoteException;
   public Vector getAnagrafichePresentatoriInviate() throws RemoteException;
   public AnagraficaObbligato getObbligato(String codice) throws RemoteException;
   public AnagraficaDelegato getDelegato(String codice) throws RemoteException;
   public Vector getAnagrafichePresentatori() throws RemoteException;
   public AnagraficaObbligato changeObbligatoSelezionato(String codice) throws RemoteException;
   public boolean updateAnagraficaObbligato(AnagraficaObbligato obbligatoSelezionato) throws RemoteException;
   public boolean addAnagraficaObbligato(AnagraficaObbligato obbligatoSelezionato) throws RemoteException;
   public boolean addAnagraficaDelegato(AnagraficaDelegato delegatoSelezionato) throws RemoteException;    
   public boolean addPartner(AnagraficaPartner anagraficaPartnerCorrente, AnagraficaObbligato obbligato, Boolean backup) throws RemoteException;
   /**
    * Returns a primitive int, so the result can never be null on the client side.
    */
   public int nextNumRiferimento(Anagrafica anagrafica) throws RemoteException;
   /**
    * The result is a raw Hashtable. Hashtable rejects null keys and null values with
    * NullPointerException, so an implementation cannot use null as a value in this map.
    */
   public Hashtable importPartners(Vector partners, AnagraficaObbligato obbligato) throws RemoteException;
   /**
    * The old and new VAT strings are passed separately, so one call can change both the key and
    * the name of a partner.
    */
   public boolean modificaPartner(String pIvaVecchia, String pIvaNuova, String denominazione, AnagraficaObbligato obbligato) throws RemoteException;
   public boolean removePartner(String codice, AnagraficaObbligato obbligato) throws RemoteException;
   public Vector getListaMerce(AnagraficaObbligato obbligato) throws RemoteException;
   /**
    * This void overload gives no result to check. Failures surface only as a RemoteException or
    * not at all, unlike the boolean Frontespizio version above.
    */
   public void updateFrontespizio(AbstractPresentazione presentazione) throws RemoteException;
   public boolean cancellaPresentazione(AbstractPresentazione presSelezionata) throws RemoteException;
   /**
    * lock and unLock both take a LockEvent and return an IntraWebLockResult object rather than a
    * boolean. unLockTutti and unLockUtente below return the same result type.
    */
   public IntraWebLockResult lock(LockEvent lockEvent) throws RemoteException;
   public IntraWebLockResult unLock(LockEvent lockEvent) throws RemoteException;
   public String getFormula(String codice) throws RemoteException;
   /**
    * BigDecimal keeps the exact decimal value. For example, 2.0 and 2.00 are unequal under equals
    * but compare as 0 under compareTo, so callers comparing rates should use compareTo.
    */
   public BigDecimal getValoreTassoDiCambio(String tnOldValuta) throws RemoteException;
   public void updateNumRifAnagrafiche(Frontespizio frontespizio) throws RemoteException;    
   public boolean modificaMerce(AnagraficaMerce merce, String codice, String descrizione, String nomenclatura) throws RemoteException;
   public boolean searchDelegato(String codiceDelegato, Integer tipoConnessione) throws RemoteException;
   public boolean removeMerce(AnagraficaMerce merceDelegatoSelezionato) throws RemoteException;
   /**
    * loadDatiObbl23 at the end of the interface has the same parameter and result types, so the
    * two differ only in name.
    */
   public BnDatiObbligato19 loadDatiObbl(BnDatiObbligato19 obbligato, Integer tipoConnessione) throws RemoteException;  
   public SnArcObbligato loadArcObbl(String anno, SnArcObbligato obbligato, Integer tipoConnessione) throws RemoteException;
   public boolean delArcObbl(String anno, SnArcObbligato obbligato, Integer tipoConnessione) throws RemoteException;   
   /**
    * All three collections are raw Vectors, so nothing in the signature stops a caller from
    * passing them in the wrong order.
    */
   public boolean ripristinaElencoObbl(Vector presentazioni, Vector dettagli, Vector proprieta, Integer tipoConnessione) throws RemoteException;
   /**
    * versioneBackup is a free String. restoreTotale takes it in the same position after
    * tipoConnessione.
    */
   public boolean restoreDatiObbl(BnDatiObbligato19 obbligato, Integer tipoConnessione, String versioneBackup) throws RemoteException;
   public void importTassi(Vector vRecTasso) throws RemoteException;
   public boolean cancellaObbligato(String obblCode) throws RemoteException;
   public boolean cancellaDelegato(String delegatoCode) throws RemoteException;
   public boolean addTasso(Cambio tassoSelezionato) throws RemoteException;
   public boolean removeTasso(Integer key) throws RemoteException;
   /**
    * The value arrives as a String rather than a number. Both the previous and the new code are
    * passed, so the code of the entry named by id can change in the same call.
    */
   public boolean modificaTasso(Integer id, String vecchioCodice, String codice, String denominazione, String valore) throws RemoteException;  
   public void importValStat(Vector vRecTasso) throws RemoteException;
   public boolean addValStat(ValStat valStatSelezionato) throws RemoteException;
   public boolean removeValStat(ValStat val) throws RemoteException;
   /**
    * The formula is passed as a String, alongside both the previous and the new code, like
    * modificaTasso above.
    */
   public boolean modificaValStat(Integer id, String vecchioCodice, String codice, String denominazione, String formula) throws RemoteException;
   public boolean isPrimoObbligato() throws RemoteException;
   public void clearProgressivo() throws RemoteException;
   public boolean stessoPeriodo(Frontespizio frontespizio) throws RemoteException;
   public void updatePreferenzeUtente(ConfigAvvio config) throws RemoteException;
   public void shutDownDB() throws RemoteException;
   /**
    * Overloaded with the no-argument getFormatoImport further down. This version narrows the
    * result by a TipoDettaglio and a year.
    */
   public  Vector getFormatoImport(TipoDettaglio tipoDoc, Integer anno) throws RemoteException;
   public void insertFormatoImport(FormatoImport formato) throws RemoteException;   
   public  Vector getFormatoImport() throws RemoteException;
   public VectorDiRicerca getTestiUfficiali(Integer anno) throws RemoteException;
   public VectorDiRicerca getTestiAutoesplicativi(Integer anno) throws RemoteException;
   public Vector getListaParoleChiave() throws RemoteException;
   /**
    * The lookup methods from here to cercaPrimaParolaChiave come in pairs, one without and one
    * with a year Integer. Overload resolution by argument count selects which remote method runs.
    */
   public Vector getListaParoleChiave(Integer anno)throws RemoteException; 
   public Vector ricercaParolechiave(Vector listaParoleChiave)throws RemoteException;
   public Vector ricercaParolechiave(Vector listaParoleChiave, Integer anno)throws RemoteException;
   public String cercaPrimaParolaChiave(String righe)throws RemoteException;
   public String cercaPrimaParolaChiave(String righe, Integer anno)throws RemoteException;
   public Vector ricercaTestoLiberoAutoEsplicativi(Vector vtst)throws RemoteException;
   public Vector getAnniNomenclature() throws RemoteException;  
   public boolean isCodValidDBTesti(Integer anno, String codice)throws RemoteException;
   public boolean hasUnitaSupplementareDBTesti(Integer anno, String codice)throws RemoteException;
   public String getTestoCapitolo(String capitolo)throws RemoteException; 
   public String getNote(String cap) throws RemoteException;
   public boolean inserisciUtente(AnagraficaUtenteBean user) throws RemoteException;
   public boolean aggiornaUtente(AnagraficaUtenteBean user, String vecchioUsername) throws RemoteException;
   public Vector leggiInfoUtentiRegistrati() throws RemoteException;
   public boolean aggiornaPasswordUtente(String username, String vecchiaPassword, String nuovaPassword) throws RemoteException;
   public boolean rimuoviUtente(AnagraficaUtenteBean userSelezionato) throws RemoteException;
   public void deleteNumRif(String pIva, Integer numRif) throws RemoteException;
   public boolean isPresentFormatoImport(FormatoImport formato) throws RemoteException;
   public String generaNextProgressivo(String codiceUtente) throws RemoteException;
   public boolean isPresent(String codiceUtente, String valore) throws RemoteException;
   public void insertProg(String codiceUtente, String valore) throws RemoteException;
   public boolean numRifMinore(String pIva, Integer numRif) throws RemoteException;
   public boolean numRifUsato(String pIva, Integer numRif) throws RemoteException;
   public Vector getSezioniDoganali() throws RemoteException;
   public boolean isPresentSezioneDoganale(String cod) throws RemoteException;
   public boolean updateSezioniDoganali(ArrayList listaSezioni) throws IOException, RemoteException;
   /**
    * Returns a String array indexed from 0. The boxed sezione1 flag, which contaDettagliSemplici
    * also takes, can be null at the type level.
    */
   public String[] elencoAmmontare(Integer idPresentazione, Boolean sezione1) throws RemoteException;
   /**
    * The count is a primitive long, as in contaDettagliErrati, so it cannot be null on the client.
    */
   public long contaDettagliSemplici(Integer idPresentazione, Boolean sezione1) throws RemoteException;
   /**
    * insertAggregati and removeAllAggregati share the same three parameters, a Dettaglio, a raw
    * Vector and the presentation id.
    */
   public void insertAggregati(Dettaglio dettaglio, Vector aggregati, Integer idPresentazione) throws RemoteException;
   public void removeAllAggregati(Dettaglio dettaglio, Vector aggregati, Integer idPresentazione) throws RemoteException;
   public boolean updateDettaglio(Dettaglio ds, Integer idPresentazione) throws RemoteException;   
   public boolean insertDettaglio(Dettaglio ds, Integer idPresentazione) throws RemoteException;   
   /**
    * Same arguments as insertDettaglio, but the result is an int instead of a boolean.
    */
   public int insertDettaglioWithKey(Dettaglio ds, Integer idPresentazione) throws RemoteException;
   public boolean removeDettaglio(Dettaglio dettSelezionato) throws RemoteException;   
   public boolean updateFormatoImport(FormatoImport form) throws RemoteException;
   public boolean removeFormatoImport(FormatoImport formato) throws RemoteException;
   public void copiaDB() throws RemoteException;   
   public boolean updateAnagraficaDelegato(AnagraficaDelegato delegato) throws RemoteException;
   public Vector loadElencoLockInCorso() throws RemoteException; 
   public Vector leggiElencoObbligatiAssociati(String pIvaDelegato) throws RemoteException;
   public String leggiDelegatoAssociato(String codObbl) throws RemoteException;
   public IntraWebLockResult unLockTutti() throws RemoteException;   
   public boolean esistePresentazionePerDelegatoNumRif(String pIvaDelegato, Integer numRif) throws RemoteException;
   public boolean esistePresentazionePerObbligatoNumRif(String pIvaObbligato, Integer numRif) throws RemoteException;
   public ConfigAvvio effettuaLoginAmministrazione(String password) throws RemoteException;
   public ArrayList leggiDettagli(Integer idPresentazione) throws RemoteException;
   public ArrayList leggiDettagliAggregati(Integer idPresentazione) throws RemoteException;   
   /**
    * The path is a plain String, and shutDownDBBackUPVer2 below takes no argument.
    */
   public void setPathBackDBVer2(String backupPathVer2) throws RemoteException;
   public void shutDownDBBackUPVer2() throws RemoteException;
   public BeanBackUPTotale loadListaTabelleGenerali(Integer tipoConnessione) throws RemoteException;
   public boolean restoreTotale(BeanBackUPTotale beanBackUPTotale, Integer tipoConnessione, String versioneBackup) throws RemoteException;
   public boolean importMerci(AnagraficaObbligato obbligatoSelezionato, Vector vecchieMerci) throws RemoteException;
   public IntraWebLockResult unLockUtente(String username) throws RemoteException;
   /**
    * The three arguments are a Boolean flag, a username and a session String. The result is a
    * UserInWorkingBean, the same type getUserInWork returns for a username alone.
    */
   public UserInWorkingBean checkUserInWorking(Boolean check, String username, String sessione) throws RemoteException;
   public boolean setUserStatusWork(Boolean inWork, String username, String sessione) throws RemoteException;
   public boolean rimuoviTuttiLogUtente() throws RemoteException;
   public Vector getUsersInWork() throws RemoteException;
   public UserInWorkingBean getUserInWork(String username) throws RemoteException;  
   public boolean checkCorrettezzaPassword(String username, String password) throws RemoteException;
   /**
    * Returns a primitive int status for the given obligor or delegate and reference number.
    */
   public int getStatoElenco(String pIvaObbligato, String pIvaDelegato, Integer numRif) throws RemoteException;
   public boolean getUserExist(String username) throws RemoteException; 
   public boolean isDbVuoto() throws RemoteException;
   public long contaDettagliErrati(Integer idPresentazione) throws RemoteException; 
   public Vector getListaCodiciCPA(Integer anno) throws RemoteException;
   public boolean isCodiceCPAValido(Sezione sezione, String codice, Integer anno, Boolean statoObsoleto) throws RemoteException; 
   public Vector getListaModalitaErogazione(String codModalErogQuery, String descModalErogQuery) throws RemoteException;
   /**
    * periodo is a plain String, so its expected format is not fixed by the type.
    * isModalitaPagamentoValida takes the same three-String shape.
    */
   public boolean isModalitaErogazioneValida(String codModalErogQuery, String descrizione, String periodo)  throws RemoteException;
   public Vector getListaModalitaPagamento(String codModalPagQuery, String descModalPagQuery) throws RemoteException;
   public boolean isModalitaPagamentoValida(String codModalPagQuery, String descrizione, String periodo) throws RemoteException;
   public boolean updateModalitaPagamento(ArrayList listsFileModalita) throws RemoteException;
   public boolean updateModalitaErogazione(ArrayList listsFileModalita) throws RemoteException;
   public boolean updateCodiceCPA(ArrayList listsFileCPA) throws RemoteException;
   /**
    * Returns the typed VectorCodiciServizi, while the nomenclature text lookups above return
    * VectorDiRicerca.
    */
   public VectorCodiciServizi getCodiciServiziUfficiali(Integer anno) throws RemoteException;
   public VectorCodiciServizi getCodiciServiziAutoesplicativi(Integer anno)throws RemoteException;
   /**
    * Both bounds are Strings, as in getSezioniDoganaliPerPeriodo below, so the date format is a
    * convention between client and server rather than something the compiler checks.
    */
   public boolean isPresentInPeriodSezioneDoganale(String codice, String dataInizio, String dataFine)throws RemoteException; 
   public Vector getSezioniDoganaliPerPeriodo(String dataInizio, String dataFine)throws RemoteException;   
   /**
    * Takes two boxed Boolean flags along with the presentation and detail ids, and returns
    * nothing, so callers get no confirmation that the update took effect.
    */
   public void updateFlagDettaglioErrato(Integer idPresentazione, Integer idDettaglio, Boolean servizio, Boolean errato)throws RemoteException; 
   public boolean verificaPresenzaNuoviCampiGenerico()throws RemoteException; 
   /**
    * Same signature as loadDatiObbl: it takes a BnDatiObbligato19 and a connection-type Integer, and
    * returns a BnDatiObbligato19.
    */
   public BnDatiObbligato19 loadDatiObbl23(BnDatiObbligato19 obbligato, Integer tipoConnessione) throws RemoteException;
}
