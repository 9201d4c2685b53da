/*
 * Turns remote calls that arrive for a DomainFacadeFactoryImpl object into direct Java calls on
 * it. The RMI runtime calls dispatch with either a negative operation number plus a per-method
 * hash, which a fixed chain of comparisons turns into an index, or a non-negative index that is
 * accepted only when the interface hash matches. Each switch case then reads its arguments from
 * the call's input stream in parameter order, releases that stream, invokes the matching server
 * method and writes the return value to the result stream. The operations table handed out by
 * getOperations lists the same methods at the same indexes the switch uses.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller.server;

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
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements the RMI Skeleton contract and holds no instance fields, so everything a call needs
 * comes from the two static final fields below and from the arguments passed to dispatch.
 */
public final class DomainFacadeFactoryImpl_Skel implements Skeleton {

    /**
     * Signatures of the remote methods in alphabetical order of method name, where the position of
     * each entry equals the number of the switch case that serves it: entry 0 is
     * addAnagraficaDelegato and case 0 calls it, entry 147 is verificaPresenzaNuoviCampiGenerico
     * and case 147 calls it. Overloads such as the two cercaPrimaParolaChiave entries sit in
     * adjacent slots, 11 and 12, and differ only in their parameter lists. Inserting, removing or
     * reordering an entry shifts every later index, so the hash chain, the switch and the
     * interface hash all depend on this order staying in step.
     */
    private static final Operation operations[] = {
        new Operation("boolean addAnagraficaDelegato(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.AnagraficaDelegato)"),
        new Operation("boolean addAnagraficaObbligato(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.AnagraficaObbligato)"),
        new Operation("boolean addMerce(it.zallavo.ag_dogane.dogane.dogana." +
            "intra.domain.AnagraficaObbligato, it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.AnagraficaMerce, java.lang.Boolean)"),
        new Operation("boolean addPartner(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.AnagraficaPartner, it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.AnagraficaObbligato, java.lang.Boolean)"),
        new Operation("boolean addTasso(it.zallavo.ag_dogane.dogane.dogana." +
            "intra.domain.Cambio)"),
        new Operation("boolean addValStat(it.zallavo.ag_dogane.dogane.dogana." +
            "intra.domain.ValStat)"),
        new Operation("boolean aggiornaPasswordUtente(java.lang.String, " +
            "java.lang.String, java.lang.String)"),
        new Operation("boolean aggiornaUtente(it.zallavo.agenziadogane." +
            "intraweb.beans.AnagraficaUtenteBean, java.lang.String)"),
        new Operation("boolean cancellaDelegato(java.lang.String)"),
        new Operation("boolean cancellaObbligato(java.lang.String)"),
        new Operation("boolean cancellaPresentazione(it.zallavo." +
            "ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione)"),
        new Operation("java.lang.String cercaPrimaParolaChiave(java.lang." +
            "String)"),
        new Operation("java.lang.String cercaPrimaParolaChiave(java.lang." +
            "String, java.lang.Integer)"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.domain." +
            "AnagraficaObbligato changeObbligatoSelezionato(java.lang.String)"),
        new Operation("boolean checkCorrettezzaPassword(java.lang.String, " +
            "java.lang.String)"),
        new Operation("it.zallavo.agenziadogane.intraweb.beans." +
            "UserInWorkingBean checkUserInWorking(java.lang.Boolean, java." +
            "lang.String, java.lang.String)"),
        new Operation("void clearProgressivo()"),
        new Operation("long contaDettagliErrati(java.lang.Integer)"),
        new Operation("long contaDettagliSemplici(java.lang.Integer, java." +
            "lang.Boolean)"),
        new Operation("void copiaDB()"),
        new Operation("boolean delArcObbl(java.lang.String, it.zallavo." +
            "ag_dogane.dogane.dogana.intra.utility.SnArcObbligato, java.lang." +
            "Integer)"),
        new Operation("void deleteNumRif(java.lang.String, java.lang.Integer)"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.domain." +
            "ConfigAvvio effettuaLogin(java.lang.String, java.lang.String)"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.domain." +
            "ConfigAvvio effettuaLoginAmministrazione(java.lang.String)"),
        new Operation("java.lang.String elencoAmmontare(java.lang.Integer, " +
            "java.lang.Boolean)[]"),
        new Operation("boolean esistePresentazionePerDelegatoNumRif(java." +
            "lang.String, java.lang.Integer)"),
        new Operation("boolean esistePresentazionePerObbligatoNumRif(java." +
            "lang.String, java.lang.Integer)"),
        new Operation("java.lang.String generaNextProgressivo(java.lang." +
            "String)"),
        new Operation("java.util.Vector getAnagrafichePresentatori()"),
        new Operation("java.util.Vector getAnagrafichePresentatoriInviate()"),
        new Operation("java.util.Vector getAnniNomenclature()"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.domain." +
            "AnagraficaDelegato getDelegato(java.lang.String)"),
        new Operation("java.util.Vector getFormatoImport()"),
        new Operation("java.util.Vector getFormatoImport(it.zallavo." +
            "ag_dogane.dogane.dogana.intra.domain.TipoDettaglio, java.lang." +
            "Integer)"),
        new Operation("java.lang.String getFormula(java.lang.String)"),
        new Operation("java.util.Vector getListaAnagraficaDelegati()"),
        new Operation("java.util.Vector getListaAnagraficaObbligati(java." +
            "lang.Integer)"),
        new Operation("java.util.Vector getListaAnniDaStoricizzare(it." +
            "zallavo.ag_dogane.dogane.dogana.intra.domain." +
            "AnagraficaObbligato)"),
        new Operation("java.util.Vector getListaMerce(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.AnagraficaObbligato)"),
        new Operation("java.util.Vector getListaParoleChiave()"),
        new Operation("java.util.Vector getListaParoleChiave(java.lang." +
            "Integer)"),
        new Operation("java.util.Vector getListaPartner(it.zallavo." +
            "ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato)"),
        new Operation("java.util.Vector getListaPresentazioni(it.zallavo." +
            "ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato)"),
        new Operation("java.util.Vector getListaPresentazioniApprovate(it." +
            "zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica)"),
        new Operation("java.util.Vector getListaTassi()"),
        new Operation("java.util.Vector getListaValStat()"),
        new Operation("java.lang.String getNomenclaturaCombinata(it." +
            "zallavo.ag_dogane.dogane.dogana.intra.domain." +
            "AnagraficaObbligato, java.lang.String)"),
        new Operation("java.util.Vector getNomenclature(java.lang.Integer)"),
        new Operation("java.lang.String getNote(java.lang.String)"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.domain." +
            "AnagraficaObbligato getObbligato(java.lang.String)"),
        new Operation("java.util.Vector getPaesi()"),
        new Operation("java.util.Vector getPaesiCEE()"),
        new Operation("java.util.Vector getPaesiCEESenzaItalia()"),
        new Operation("java.util.Vector getPaesiExtraCEE()"),
        new Operation("java.util.Vector getProvince()"),
        new Operation("java.util.Vector getSezioniDoganali()"),
        new Operation("int getStatoElenco(java.lang.String, java.lang." +
            "String, java.lang.Integer)"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.nomenclatura." +
            "domain.VectorDiRicerca getTestiAutoesplicativi(java.lang." +
            "Integer)"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.nomenclatura." +
            "domain.VectorDiRicerca getTestiUfficiali(java.lang.Integer)"),
        new Operation("java.lang.String getTestoCapitolo(java.lang.String)"),
        new Operation("boolean getUserExist(java.lang.String)"),
        new Operation("it.zallavo.agenziadogane.intraweb.beans." +
            "UserInWorkingBean getUserInWork(java.lang.String)"),
        new Operation("java.util.Vector getUsersInWork()"),
        new Operation("java.math.BigDecimal getValoreTassoDiCambio(java." +
            "lang.String)"),
        new Operation("boolean hasUnitaSupplementareDBNomenclature(java." +
            "lang.Integer, java.lang.String)"),
        new Operation("boolean hasUnitaSupplementareDBTesti(java.lang." +
            "Integer, java.lang.String)"),
        new Operation("boolean importMerci(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.AnagraficaObbligato, java.util.Vector)"),
        new Operation("java.util.Hashtable importPartners(java.util.Vector, " +
            "it.zallavo.ag_dogane.dogane.dogana.intra.domain." +
            "AnagraficaObbligato)"),
        new Operation("void importTassi(java.util.Vector)"),
        new Operation("void importValStat(java.util.Vector)"),
        new Operation("boolean inserisciUtente(it.zallavo.agenziadogane." +
            "intraweb.beans.AnagraficaUtenteBean)"),
        new Operation("void insertAggregati(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.Dettaglio, java.util.Vector, java.lang." +
            "Integer)"),
        new Operation("boolean insertDettaglio(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.Dettaglio, java.lang.Integer)"),
        new Operation("int insertDettaglioWithKey(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.Dettaglio, java.lang.Integer)"),
        new Operation("void insertFormatoImport(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.FormatoImport)"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.domain." +
            "ResultInsertFrontespizio insertPresentazione(it.zallavo.ag_" +
            "dogane.dogane.dogana.intra.domain.Presentazione)"),
        new Operation("void insertProg(java.lang.String, java.lang.String)"),
        new Operation("boolean isCodValidDBNomenclature(java.lang.Integer, " +
            "java.lang.String)"),
        new Operation("boolean isCodValidDBTesti(java.lang.Integer, java.lang.String)"),
        new Operation("boolean isDbVuoto()"),
        new Operation("boolean isPresent(java.lang.String, java.lang.String)"),
        new Operation("boolean isPresentFormatoImport(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.FormatoImport)"),
        new Operation("boolean isPresentSezioneDoganale(java.lang.String)"),
        new Operation("boolean isPrimoObbligato()"),
        new Operation("boolean isUserTableEmpty()"),
        new Operation("boolean isValidPaese(java.lang.String, java." +
            "lang.Integer)"),
        new Operation("boolean isValidPaese(java.lang.String, java.lang." +
            "Integer, java.lang.Integer)"),
        new Operation("boolean isValidPaeseCEE(java.lang.String)"),
        new Operation("boolean isValidPaeseExtraCEE(java.lang.String)"),
        new Operation("boolean isValidProvincia(java.lang.String, java." +
            "lang.Integer)"),
        new Operation("boolean isYearPresent(java.lang.Integer)"),
        new Operation("java.lang.String leggiDelegatoAssociato(java." +
            "lang.String)"),
        new Operation("java.util.ArrayList leggiDettagli(java.lang.Integer)"),
        new Operation("java.util.ArrayList leggiDettagliAggregati(java." +
            "lang.Integer)"),
        new Operation("java.util.Vector leggiElencoObbligatiAssociati(java." +
            "lang.String)"),
        new Operation("java.util.Vector leggiInfoUtentiRegistrati()"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.utility." +
            "SnArcObbligato loadArcObbl(java.lang.String, it.zallavo.ag_" +
            "dogane.dogane.dogana.intra.utility.SnArcObbligato, java.lang." +
            "Integer)"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.utility." +
            "BnDatiObbligatoNew loadDatiObbl(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.utility.BnDatiObbligatoNew, java.lang.Integer)"),
        new Operation("java.util.Vector loadElencoLockInCorso()"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.utility." +
            "BeanBackUPTotale loadListaTabelleGenerali(java.lang.Integer)"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.utility." +
            "lock.IntraWebLockResult lock(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.utility.lock.LockEvent)"),
        new Operation("boolean modificaMerce(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.AnagraficaMerce, java.lang." +
            "String, java.lang.String, java.lang.String)"),
        new Operation("boolean modificaPartner(java.lang.String, " +
            "java.lang.String, java.lang.String, it.zallavo." +
            "ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato)"),
        new Operation("boolean modificaTasso(java.lang.Integer, " +
            "java.lang.String, java.lang.String, java.lang.String, " +
            "java.lang.String)"),
        new Operation("boolean modificaValStat(java.lang.Integer, " +
            "java.lang.String, java.lang.String, java.lang.String, " +
            "java.lang.String)"),
        new Operation("int nextNumRiferimento(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.Anagrafica)"),
        new Operation("boolean numRifMinore(java.lang.String, java.lang.Integer)"),
        new Operation("boolean numRifUsato(java.lang.String, java.lang.Integer)"),
        new Operation("void removeAllAggregati(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.Dettaglio, java.util.Vector, java.lang." +
            "Integer)"),
        new Operation("boolean removeDettaglio(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.Dettaglio)"),
        new Operation("boolean removeFormatoImport(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.FormatoImport)"),
        new Operation("boolean removeMerce(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.AnagraficaMerce)"),
        new Operation("boolean removePartner(java.lang.String, it." +
            "zallavo.ag_dogane.dogane.dogana.intra.domain." +
            "AnagraficaObbligato)"),
        new Operation("boolean removeTasso(java.lang.Integer)"),
        new Operation("boolean removeValStat(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.ValStat)"),
        new Operation("boolean restoreDatiObbl(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.utility.BnDatiObbligato19, java.lang." +
            "Integer, java.lang.String)"),
        new Operation("boolean restoreTotale(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.utility.BeanBackUPTotale, java.lang." +
            "Integer, java.lang.String)"),
        new Operation("java.util.Vector ricercaParolechiave(java.util.Vector)"),
        new Operation("java.util.Vector ricercaParolechiave(java.util." +
            "Vector, java.lang.Integer)"),
        new Operation("java.util.Vector ricercaTestoLiberoAutoEsplicativi(java." +
            "util.Vector)"),
        new Operation("boolean rimuoviTuttiLogUtente()"),
        new Operation("boolean rimuoviUtente(it.zallavo.agenziadogane." +
            "intraweb.beans.AnagraficaUtenteBean)"),
        new Operation("boolean ripristinaElencoObbl(java.util.Vector, " +
            "java.util.Vector, java.util.Vector, java.lang.Integer)"),
        new Operation("boolean searchDelegato(java.lang.String, java.lang.Integer)"),
        new Operation("void setPathBackDBVer2(java.lang.String)"),
        new Operation("boolean setUserStatusWork(java.lang.Boolean, java." +
            "lang.String, java.lang.String)"),
        new Operation("void shutDownDB()"),
        new Operation("void shutDownDBBackUPVer2()"),
        new Operation("boolean stessoPeriodo(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.Frontespizio)"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.utility." +
            "lock.IntraWebLockResult unLock(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.utility.lock.LockEvent)"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.utility." +
            "lock.IntraWebLockResult unLockTutti()"),
        new Operation("it.zallavo.ag_dogane.dogane.dogana.intra.utility." +
            "lock.IntraWebLockResult unLockUtente(java.lang.String)"),
        new Operation("boolean updateAnagraficaDaPresentazione(it.zallavo." +
            "ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato)"),
        new Operation("boolean updateAnagraficaDelegato(it.zallavo.ag_" +
            "dogane.dogane.dogana.intra.domain.AnagraficaDelegato)"),
        new Operation("boolean updateAnagraficaObbligato(it.zallavo.ag_" +
            "dogane.dogane.dogana.intra.domain.AnagraficaObbligato)"),
        new Operation("boolean updateDettaglio(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.Dettaglio, java.lang.Integer)"),
        new Operation("boolean updateFormatoImport(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.FormatoImport)"),
        new Operation("void updateFrontespizio(it.zallavo.ag_dogane.dogane." +
            "dogana.intra.domain.AbstractPresentazione)"),
        new Operation("boolean updateFrontespizio(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.Frontespizio)"),
        new Operation("boolean updateNomenclature(java.util.ArrayList)"),
        new Operation("void updateNumRifAnagrafiche(it.zallavo.ag_dogane" +
            ".dogane.dogana.intra.domain.Frontespizio)"),
        new Operation("boolean updatePaesiCEE(java.util.ArrayList)"),
        new Operation("boolean updatePaesiExtraCEE(java.util.ArrayList)"),
        new Operation("void updatePreferenzeUtente(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.ConfigAvvio)"),
        new Operation("boolean updateProvince(java.util.ArrayList)"),
        new Operation("boolean updateSezioniDoganali(java.util.ArrayList)"),
        new Operation("boolean verificaListaPartner(it.zallavo.ag_dogane." +
            "dogane.dogana.intra.domain.AnagraficaObbligato)"),
        new Operation("void verificaPresenzaNuoviCampiGenerico()")
    };

    /**
     * One hash for the whole remote interface, checked only when the caller sends a non-negative
     * operation number. A caller built against a different table is rejected with
     * SkeletonMismatchException instead of being run against whatever method now sits at its
     * index.
     */
    private static final long interfaceHash = -5241552332578169348L;

    /**
     * Returns a copy of the table rather than the static array itself, so a caller that stores
     * into the returned array cannot change what later callers see. The copy is shallow, so the
     * Operation objects inside are shared with the original.
     */
    public Operation[] getOperations() {
        return((Operation[]) operations.clone( ));
    }

    /**
     * Serves one remote call end to end. obj is cast to DomainFacadeFactoryImpl without a check,
     * so any other type fails with ClassCastException before a single argument is read. Read
     * failures become UnmarshalException and result write failures become MarshalException.
     * Whatever the server method throws leaves dispatch unchanged, because every server call sits
     * outside the try blocks. Once the operation number is settled, exactly one case runs and its
     * break ends the switch.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
        throws Exception {
        // A negative opnum means the caller names the method by its own hash instead of by
        // position. That number is looked up rather than trusted, and the interface hash plays no
        // part on this path.
        if (opnum < 0) {
            // Comparisons run in ascending operation order, so the branch that sets opnum to n
            // leads to case n. For example, a call that arrives with a negative opnum and the
            // first hash in the chain leaves with opnum 0 and runs addAnagraficaDelegato. Because
            // every branch is an else-if, only the first match counts. A hash that matches no
            // branch ends the call with UnmarshalException before any argument is read.
            if (hash == 6946669513118772814L) opnum = 0;
                else if (hash == 8969955501242569277L) opnum = 1;
                else if (hash == 4440487580947527563L) opnum = 2;
                else if (hash == 1920546162811662572L) opnum = 3;
                else if (hash == 4937278303977326669L) opnum = 4;
                else if (hash == 1355523392777079298L) opnum = 5;
                else if (hash == -6362412767454637422L) opnum = 6;
                else if (hash == -312236901865647668L) opnum = 7;
                else if (hash == 9113083716671910018L) opnum = 8;
                else if (hash == -4130863201561348723L) opnum = 9;
                else if (hash == 4667687907778586152L) opnum = 10;
                else if (hash == 6356967288530537892L) opnum = 11;
                else if (hash == 2978839678203474502L) opnum = 12;
                else if (hash == -3803212494666681260L) opnum = 13;
                else if (hash == -4015951555206536291L) opnum = 14;
                else if (hash == -6361368707579873392L) opnum = 15;
                else if (hash == 3387734334712572121L) opnum = 16;
                else if (hash == -765742242975156360L) opnum = 17;
                else if (hash == 9222197980387935284L) opnum = 18;
                else if (hash == 508658761723344912L) opnum = 19;
                else if (hash == 8563490948346148686L) opnum = 20;
                else if (hash == -7090376050142565479L) opnum = 21;
                else if (hash == 4549423366236058505L) opnum = 22;
                else if (hash == -9121322884982147027L) opnum = 23;
                else if (hash == -8777549463615070416L) opnum = 24;
                else if (hash == 5716172875361227941L) opnum = 25;
                else if (hash == 3890279928964072937L) opnum = 26;
                else if (hash == 4060529291288157030L) opnum = 27;
                else if (hash == 1733555874431639654L) opnum = 28;
                else if (hash == 5643696878592141729L) opnum = 29;
                else if (hash == -3667549869844867027L) opnum = 30;
                else if (hash == -1104690762091873964L) opnum = 31;
                else if (hash == 1254763947540846050L) opnum = 32;
                else if (hash == 9137252340979654838L) opnum = 33;
                else if (hash == 38774185441370827L) opnum = 34;
                else if (hash == 5647812818019782508L) opnum = 35;
                else if (hash == 2639244332011007321L) opnum = 36;
                else if (hash == -3115831345997905184L) opnum = 37;
                else if (hash == 2861470094373993340L) opnum = 38;
                else if (hash == -5495610076753930428L) opnum = 39;
                else if (hash == 2152053316474424110L) opnum = 40;
                else if (hash == 7497043864909970146L) opnum = 41;
                else if (hash == 5490055360262825347L) opnum = 42;
                else if (hash == 2930780363288672707L) opnum = 43;
                else if (hash == 7364616316927357641L) opnum = 44;
                else if (hash == 909930214824900491L) opnum = 45;
                else if (hash == -7851097637124354574L) opnum = 46;
                else if (hash == 2407729321640588810L) opnum = 47;
                else if (hash == 180300567465054409L) opnum = 48;
                else if (hash == 4335561127395334452L) opnum = 49;
                else if (hash == 7268530175794378115L) opnum = 50;
                else if (hash == -3203912065678011563L) opnum = 51;
                else if (hash == -4565422607226596373L) opnum = 52;
                else if (hash == 7569408846370240903L) opnum = 53;
                else if (hash == 32292532741763820L) opnum = 54;
                else if (hash == 4394050767105244330L) opnum = 55;
                else if (hash == 4970160806516745503L) opnum = 56;
                else if (hash == -634262851293708082L) opnum = 57;
                else if (hash == -5887131240111013358L) opnum = 58;
                else if (hash == -3800734821581620500L) opnum = 59;
                else if (hash == -3769486376144842865L) opnum = 60;
                else if (hash == -4792044705783656013L) opnum = 61;
                else if (hash == 7443306501956151380L) opnum = 62;
                else if (hash == 211716106019881491L) opnum = 63;
                else if (hash == 420813609288937796L) opnum = 64;
                else if (hash == 8267609135165869954L) opnum = 65;
                else if (hash == -2675698762655837122L) opnum = 66;
                else if (hash == 2729778066247005297L) opnum = 67;
                else if (hash == -3447422473549886870L) opnum = 68;
                else if (hash == 4677083299273168775L) opnum = 69;
                else if (hash == 8193990242966741295L) opnum = 70;
                else if (hash == 5395967086720034524L) opnum = 71;
                else if (hash == -8978367123511683385L) opnum = 72;
                else if (hash == 7867339840454581235L) opnum = 73;
                else if (hash == -5937329714992662587L) opnum = 74;
                else if (hash == -3605411872334479905L) opnum = 75;
                else if (hash == 231374410319128277L) opnum = 76;
                else if (hash == 7548683882688570090L) opnum = 77;
                else if (hash == 2811248348394297414L) opnum = 78;
                else if (hash == -3425213759995982681L) opnum = 79;
                else if (hash == 7538883569985582315L) opnum = 80;
                else if (hash == 5763673308887115006L) opnum = 81;
                else if (hash == 2493461113529822359L) opnum = 82;
                else if (hash == -7894314355387687091L) opnum = 83;
                else if (hash == 1645926456795280748L) opnum = 84;
                else if (hash == -3899830866370185208L) opnum = 85;
                else if (hash == -2524845265850657087L) opnum = 86;
                else if (hash == 8125611717592411601L) opnum = 87;
                else if (hash == -5592421956851689992L) opnum = 88;
                else if (hash == 3827151942955814773L) opnum = 89;
                else if (hash == -6776188497005997494L) opnum = 90;
                else if (hash == 7518517750130501374L) opnum = 91;
                else if (hash == -4503118418147957826L) opnum = 92;
                else if (hash == -399876125746223885L) opnum = 93;
                else if (hash == -3656360041318424027L) opnum = 94;
                else if (hash == 8209018324062517915L) opnum = 95;
                else if (hash == -4081414835697380819L) opnum = 96;
                else if (hash == 4576247077691038761L) opnum = 97;
                else if (hash == 55089845674448312L) opnum = 98;
                else if (hash == 7478978911715090468L) opnum = 99;
                else if (hash == 5553516380955195660L) opnum = 100;
                else if (hash == 7369781996726076827L) opnum = 101;
                else if (hash == -1003264563924202778L) opnum = 102;
                else if (hash == 8416863692604288806L) opnum = 103;
                else if (hash == 2222625862295529026L) opnum = 104;
                else if (hash == -1683154102089371505L) opnum = 105;
                else if (hash == 6695967995311129649L) opnum = 106;
                else if (hash == 408743319327536510L) opnum = 107;
                else if (hash == 7121490871309232475L) opnum = 108;
                else if (hash == 5302157049242236868L) opnum = 109;
                else if (hash == 3756106100543726590L) opnum = 110;
                else if (hash == 55541647272813871L) opnum = 111;
                else if (hash == -4587928531610872451L) opnum = 112;
                else if (hash == -2304261924892688571L) opnum = 113;
                else if (hash == 3097387960762646824L) opnum = 114;
                else if (hash == 5858755690842166900L) opnum = 115;
                else if (hash == -4879254816204561224L) opnum = 116;
                else if (hash == 7034649775651009786L) opnum = 117;
                else if (hash == -9203970668683800871L) opnum = 118;
                else if (hash == -6964016244173597776L) opnum = 119;
                else if (hash == 3825052099985997324L) opnum = 120;
                else if (hash == 8799965148270115299L) opnum = 121;
                else if (hash == -6787776681703993745L) opnum = 122;
                else if (hash == -739457333580215842L) opnum = 123;
                else if (hash == -1360770481212668900L) opnum = 124;
                else if (hash == 3399874937422307784L) opnum = 125;
                else if (hash == 1488035500197192933L) opnum = 126;
                else if (hash == -7662407416848892663L) opnum = 127;
                else if (hash == -1616631525910701689L) opnum = 128;
                else if (hash == -6592657691626678085L) opnum = 129;
                else if (hash == 5035216659683628414L) opnum = 130;
                else if (hash == 7282718127704535277L) opnum = 131;
                else if (hash == -732401500783613474L) opnum = 132;
                else if (hash == -9106115548054791147L) opnum = 133;
                else if (hash == 485027382420955724L) opnum = 134;
                else if (hash == 260305963543454817L) opnum = 135;
                else if (hash == 1127330309313823837L) opnum = 136;
                else if (hash == -9066119742624631438L) opnum = 137;
                else if (hash == 6436407634402703191L) opnum = 138;
                else if (hash == 4485077752181168257L) opnum = 139;
                else if (hash == 8096214566761364132L) opnum = 140;
                else if (hash == 8017237568633430504L) opnum = 141;
                else if (hash == -8913243616137232159L) opnum = 142;
                else if (hash == 6699368774887132930L) opnum = 143;
                else if (hash == -4577301128796866226L) opnum = 144;
                else if (hash == 4332734232816416573L) opnum = 145;
                else if (hash == -5240819119758653408L) opnum = 146;
                else if (hash == 8500323944714750771L) opnum = 147;
                else throw new UnmarshalException("invalid method hash");
        } else {
            // A non-negative opnum becomes the switch index directly, so it is accepted only after
            // the interface hash shows both sides agree on the table order. With a matching hash,
            // opnum 5 goes straight to case 5 and addValStat. Opnum 200 passes this check too, but
            // then reaches the default branch.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }

        // The cast happens once, before the switch, so every case calls the same object. This line
        // is the only place that ties the class to the implementation type.
        DomainFacadeFactoryImpl server = (DomainFacadeFactoryImpl)obj;
        // Every case keeps the same order of steps: read each argument, release the input stream
        // in a finally block, call the server, then obtain the result stream with true and write
        // the return value. Cases without parameters skip the reading but still release the stream
        // before anything else.
        switch (opnum) {
        // addAnagraficaDelegato takes a single AnagraficaDelegato. Its boolean answer goes out as
        // a primitive, so the caller has to read exactly one boolean back, not an object.
        case 0:
        {
            AnagraficaDelegato $param_AnagraficaDelegato_1;
            try {
                ObjectInput in = call.getInputStream();
                // readObject returns whatever the caller wrote, null included; the cast lets null
                // through, so the server method may receive a null delegate.
                $param_AnagraficaDelegato_1 =
                    (AnagraficaDelegato) in.readObject();
            } catch (IOException e) {
                // An IOException while reading is wrapped with its cause kept, so the caller sees
                // an argument-unmarshalling failure instead of a server error.
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                // Raised when the serialized argument names a class that cannot be loaded on this
                // side; it is reported the same way as a broken stream.
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                // Runs on success and on every failure path, including a ClassCastException from
                // the cast above, which neither catch clause handles and which therefore leaves
                // dispatch as it is.
                call.releaseInputStream();
            }
            // The call sits outside any try, so an exception from addAnagraficaDelegato propagates
            // unchanged and no result stream is ever requested for this call.
            boolean $result = server.addAnagraficaDelegato(
                $param_AnagraficaDelegato_1);
            try {
                // Passing true asks for a stream that reports a normal return. The server method
                // has already run at this point, so a MarshalException here does not undo anything
                // it did.
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        // Without this break, control would fall into case 1 and attempt a second operation on the
        // same, already released, call.
        break;

        // addAnagraficaObbligato follows the same shape as case 0 with an AnagraficaObbligato
        // argument and a primitive boolean result.
        case 1:
        {
            AnagraficaObbligato $param_AnagraficaObbligato_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaObbligato_1 =
                    (AnagraficaObbligato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // Whatever the server decides, true or false, is the only information written back;
            // failure details surface only if the method throws.
            boolean $result = server.addAnagraficaObbligato(
                $param_AnagraficaObbligato_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // addMerce takes three arguments, and they have to be read in exactly this order,
        // obbligato, merce, then the flag, because the stream holds them in the caller's parameter
        // order. Swapping two reads would cast the wrong object and fail with ClassCastException.
        case 2:
        {
            AnagraficaObbligato $param_AnagraficaObbligato_1;
            AnagraficaMerce $param_AnagraficaMerce_2;
            Boolean $param_Boolean_3;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaObbligato_1 =
                    (AnagraficaObbligato) in.readObject();
                $param_AnagraficaMerce_2 =
                    (AnagraficaMerce) in.readObject();
                // The flag arrives as a boxed Boolean through readObject, so null is a possible
                // value and is passed on to addMerce as it is.
                $param_Boolean_3 =
                    (Boolean) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The three values go to the server in the same order they were read, which keeps each
            // one bound to its declared parameter.
            boolean $result =
                server.addMerce($param_AnagraficaObbligato_1, $param_AnagraficaMerce_2, $param_Boolean_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // addPartner puts the partner first and the obbligato second, the reverse of addMerce's
        // pair of domain objects, so the reads follow this method's own signature rather than a
        // shared pattern.
        case 3:
        {
            AnagraficaPartner $param_AnagraficaPartner_1;
            AnagraficaObbligato $param_AnagraficaObbligato_2;
            Boolean $param_Boolean_3;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaPartner_1 =
                    (AnagraficaPartner) in.readObject();
                $param_AnagraficaObbligato_2 =
                    (AnagraficaObbligato) in.readObject();
                // A trailing Boolean again, read as an object and therefore nullable, unlike the
                // primitive boolean that goes back.
                $param_Boolean_3 =
                    (Boolean) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // Its boolean result is written with writeBoolean below, one primitive value and no
            // object header.
            boolean $result = server.addPartner($param_AnagraficaPartner_1, $param_AnagraficaObbligato_2, $param_Boolean_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // addTasso receives one Cambio and answers with a primitive boolean.
        case 4:
        {
            Cambio $param_Cambio_1;
            try {
                ObjectInput in = call.getInputStream();
                // If the caller sent some object that is not a Cambio, this cast throws
                // ClassCastException, and the finally clause still releases the stream before the
                // exception leaves dispatch.
                $param_Cambio_1 =
                    (Cambio) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The Cambio is passed on exactly as deserialized; this class does no validation of
            // its own.
            boolean $result =
                server.addTasso($param_Cambio_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // addValStat takes one ValStat and returns a boolean. Its table twin, removeValStat at
        // case 114, reads the same type.
        case 5:
        {
            ValStat $param_ValStat_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_ValStat_1 =
                    (ValStat) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // Any exception thrown here goes straight to the RMI runtime, since only stream errors
            // are wrapped in this class.
            boolean $result =
                server.addValStat($param_ValStat_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // aggiornaPasswordUtente reads three Strings that nothing on the wire tells apart except
        // their position, so the first value read is always bound to the first parameter, and so
        // on.
        case 6:
        {
            String $param_String_1;
            String $param_String_2;
            String $param_String_3;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_String_2 = (String) in.readObject();
                $param_String_3 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The three values keep their stream order on the way to the server; if the caller's
            // order differs from this signature, the wrong strings arrive without any error being
            // raised.
            boolean $result =
                server.aggiornaPasswordUtente($param_String_1, $param_String_2, $param_String_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // aggiornaUtente reads an AnagraficaUtenteBean followed by a String and answers with a
        // boolean.
        case 7:
        {
            AnagraficaUtenteBean $param_AnagraficaUtenteBean_1;
            String $param_String_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaUtenteBean_1 =
                    (AnagraficaUtenteBean) in.readObject();
                // The String is read after the bean because it is the second parameter; reading it
                // first would try to cast the bean to String and fail.
                $param_String_2 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.aggiornaUtente($param_AnagraficaUtenteBean_1, $param_String_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // cancellaDelegato takes the key as one String and reports the outcome as a boolean.
        case 8:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // A null key read from the stream is not rejected here and reaches the server as null.
            boolean $result =
                server.cancellaDelegato($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // cancellaObbligato is the obbligato counterpart of case 8, with the same single String
        // argument and the same primitive boolean reply.
        case 9:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.cancellaObbligato($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // cancellaPresentazione declares AbstractPresentazione. The stream can carry any subclass
        // of it, the cast accepts that subclass, and the server receives the concrete object.
        case 10:
        {
            AbstractPresentazione $param_AbstractPresentazione_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AbstractPresentazione_1 =
                    (AbstractPresentazione) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // Only the boolean outcome is returned; any changes the server makes to the received
            // object stay on this side and are not sent back.
            boolean $result =
                server.cancellaPresentazione($param_AbstractPresentazione_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The first cercaPrimaParolaChiave overload, with a single String argument. Its result is
        // a String and is therefore sent with writeObject, which also carries null.
        case 11:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            String $result =
                server.cercaPrimaParolaChiave($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                // writeObject is used for every reference result; a null return reaches the caller
                // as null rather than as an error.
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The second cercaPrimaParolaChiave overload, String plus Integer. Operation number 12 is
        // the only thing that separates it from case 11, because the method name is the same.
        case 12:
        {
            String $param_String_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                // The Integer is read as an object, so a missing value arrives as null rather than
                // as zero.
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // Java overload resolution on the two declared argument types picks the two-parameter
            // server method here.
            String $result =
                server.cercaPrimaParolaChiave($param_String_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // changeObbligatoSelezionato maps a String to an AnagraficaObbligato. The whole object
        // graph is serialized back to the caller.
        case 13:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            AnagraficaObbligato $result =
                server.changeObbligatoSelezionato($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                // If the returned object or anything it references is not serializable,
                // writeObject throws NotSerializableException, an IOException, which becomes
                // MarshalException after the server call has already happened.
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // checkCorrettezzaPassword reads two Strings in parameter order and returns a primitive
        // boolean.
        case 14:
        {
            String $param_String_1;
            String $param_String_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_String_2 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The two strings go over unchanged; this class does not trim, check or log them.
            boolean $result =
                server.checkCorrettezzaPassword($param_String_1, $param_String_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // checkUserInWorking reads a Boolean and two Strings and returns a UserInWorkingBean
        // object.
        case 15:
        {
            Boolean $param_Boolean_1;
            String $param_String_2;
            String $param_String_3;
            try {
                ObjectInput in = call.getInputStream();
                // The leading Boolean is boxed and may be null; it is read first because it is the
                // first declared parameter.
                $param_Boolean_1 = (Boolean) in.readObject();
                $param_String_2 = (String) in.readObject();
                $param_String_3 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            UserInWorkingBean $result =
                server.checkUserInWorking($param_Boolean_1, $param_String_2, $param_String_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                // The bean is written as an object, so a null result is allowed and reaches the
                // caller as null.
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // clearProgressivo has no parameters. The input stream is released immediately, since
        // there is nothing to read, and the switch order still keeps the release ahead of the
        // reply.
        case 16:
        {
            call.releaseInputStream();
            // A void method, so the only signal of success is a normal return from this call.
            server.clearProgressivo();
            try {
                // Asking for the result stream with true is what sends the success reply; no value
                // follows it. If this step were skipped, the caller would not get the
                // normal-return answer for the void call.
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // contaDettagliErrati takes an Integer and returns a long count.
        case 17:
        {
            Integer $param_Integer_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            long $result =
                server.contaDettagliErrati($param_Integer_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                // writeLong sends eight bytes, so the caller must read a long, not an int or an
                // object.
                out.writeLong($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // contaDettagliSemplici takes an Integer and a Boolean in that order and returns a long,
        // written with writeLong as in case 17.
        case 18:
        {
            Integer $param_Integer_1;
            Boolean $param_Boolean_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
                // The Boolean comes second on the wire; both values are boxed and either may be
                // null.
                $param_Boolean_2 = (Boolean) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            long $result =
                server.contaDettagliSemplici($param_Integer_1, $param_Boolean_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeLong($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // copiaDB takes no arguments and returns nothing. The call releases the stream, runs the
        // server method and sends an empty success reply.
        case 19:
        {
            call.releaseInputStream();
            // If copiaDB throws, the exception propagates from here and no success reply is
            // prepared.
            server.copiaDB();
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // delArcObbl reads String, SnArcObbligato and Integer in that order and returns a boolean.
        case 20:
        {
            String $param_String_1;
            SnArcObbligato $param_SnArcObbligato_2;
            Integer $param_Integer_3;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                // The middle argument is a utility-package type; if its class cannot be loaded
                // here, the read fails with ClassNotFoundException, reported as
                // UnmarshalException.
                $param_SnArcObbligato_2 =
                    (SnArcObbligato) in.readObject();
                $param_Integer_3 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // All three values pass to the server exactly as read.
            boolean $result = server.delArcObbl($param_String_1, $param_SnArcObbligato_2, $param_Integer_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // deleteNumRif reads a String and an Integer and returns nothing, so the reply below
        // carries only the success status.
        case 21:
        {
            String $param_String_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The server call is the last step that can change state; the reply below only
            // acknowledges it.
            server.deleteNumRif($param_String_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // effettuaLogin reads two Strings and returns a ConfigAvvio object.
        case 22:
        {
            String $param_String_1;
            String $param_String_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_String_2 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The ConfigAvvio comes back by value: the caller receives a serialized copy, and its
            // later changes do not reach this object.
            ConfigAvvio $result =
                server.effettuaLogin($param_String_1, $param_String_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // effettuaLoginAmministrazione reads a single String and returns a ConfigAvvio, like case
        // 22 but with one argument.
        case 23:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ConfigAvvio $result =
                server.effettuaLoginAmministrazione($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // elencoAmmontare returns a String array, which the caller receives as one serialized
        // array object.
        case 24:
        {
            Integer $param_Integer_1;
            Boolean $param_Boolean_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
                $param_Boolean_2 = (Boolean) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            String[] $result =
                server.elencoAmmontare($param_Integer_1, $param_Boolean_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                // The whole array, including any null entries, goes out in one writeObject; a null
                // array is written as null.
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // esistePresentazionePerDelegatoNumRif reads String then Integer and returns a boolean.
        // Case 26 has the same argument shape, so only the operation number decides which of the
        // two runs.
        case 25:
        {
            String $param_String_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The two parameters reach the server exactly as the caller sent them, including a
            // null Integer.
            boolean $result =
                server.esistePresentazionePerDelegatoNumRif($param_String_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // esistePresentazionePerObbligatoNumRif has the same wire layout as case 25 but calls the
        // obbligato version on the server.
        case 26:
        {
            String $param_String_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.esistePresentazionePerObbligatoNumRif($param_String_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // generaNextProgressivo maps one String to another and writes the result as an object.
        case 27:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The new value is produced entirely by the server; this class only forwards it.
            String $result =
                server.generaNextProgressivo($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getAnagrafichePresentatori takes no arguments and returns a Vector, which is serialized
        // together with all of its elements.
        case 28:
        {
            call.releaseInputStream();
            Vector $result = server.getAnagrafichePresentatori();
            try {
                ObjectOutput out = call.getResultStream(true);
                // Each element must be serializable; one that is not makes writeObject fail with
                // NotSerializableException, which is reported to the caller as MarshalException.
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getAnagrafichePresentatoriInviate, a second no-argument Vector query, with the same
        // release-call-write sequence as case 28.
        case 29:
        {
            call.releaseInputStream();
            Vector $result =
                server.getAnagrafichePresentatoriInviate();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getAnniNomenclature, another no-argument query returning a Vector.
        case 30:
        {
            call.releaseInputStream();
            Vector $result = server.getAnniNomenclature();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getDelegato reads a String and returns an AnagraficaDelegato, which may be null.
        case 31:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            AnagraficaDelegato $result =
                server.getDelegato($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The parameterless getFormatoImport overload. Case 33 shares the name but reads two
        // arguments.
        case 32:
        {
            call.releaseInputStream();
            Vector $result = server.getFormatoImport();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The getFormatoImport overload with a TipoDettaglio then an Integer. Its distinct
        // operation number, 33, is what keeps it apart from case 32.
        case 33:
        {
            TipoDettaglio $param_TipoDettaglio_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                // The TipoDettaglio is read first because it is the first declared parameter.
                $param_TipoDettaglio_1 =
                    (TipoDettaglio) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.getFormatoImport($param_TipoDettaglio_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getFormula maps one String to another.
        case 34:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            String $result = server.getFormula($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getListaAnagraficaDelegati takes no arguments and returns a Vector.
        case 35:
        {
            call.releaseInputStream();
            Vector $result =
                server.getListaAnagraficaDelegati();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getListaAnagraficaObbligati takes an Integer and returns a Vector. A null Integer is
        // passed on untouched.
        case 36:
        {
            Integer $param_Integer_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.getListaAnagraficaObbligati(
                    $param_Integer_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getListaAnniDaStoricizzare reads one AnagraficaObbligato and returns a Vector.
        case 37:
        {
            AnagraficaObbligato $param_AnagraficaObbligato_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaObbligato_1 =
                    (AnagraficaObbligato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.getListaAnniDaStoricizzare($param_AnagraficaObbligato_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getListaMerce reads one AnagraficaObbligato and returns its Vector result.
        case 38:
        {
            AnagraficaObbligato $param_AnagraficaObbligato_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaObbligato_1 =
                    (AnagraficaObbligato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.getListaMerce($param_AnagraficaObbligato_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The parameterless getListaParoleChiave overload. Case 40 reads one Integer under the
        // same method name.
        case 39:
        {
            call.releaseInputStream();
            Vector $result = server.getListaParoleChiave();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The getListaParoleChiave overload with an Integer argument.
        case 40:
        {
            Integer $param_Integer_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.getListaParoleChiave($param_Integer_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getListaPartner reads an AnagraficaObbligato and returns a Vector. Several other cases
        // read the same single-argument shape, so only the operation number decides which one
        // runs.
        case 41:
        {
            AnagraficaObbligato $param_AnagraficaObbligato_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaObbligato_1 =
                    (AnagraficaObbligato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.getListaPartner($param_AnagraficaObbligato_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getListaPresentazioni reads an AnagraficaObbligato and returns a Vector.
        case 42:
        {
            AnagraficaObbligato $param_AnagraficaObbligato_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaObbligato_1 =
                    (AnagraficaObbligato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.getListaPresentazioni($param_AnagraficaObbligato_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getListaPresentazioniApprovate declares the wider type Anagrafica, so any subclass the
        // caller sends, an AnagraficaObbligato for instance, passes the cast.
        case 43:
        {
            Anagrafica $param_Anagrafica_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Anagrafica_1 =
                    (Anagrafica) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.getListaPresentazioniApprovate($param_Anagrafica_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getListaTassi takes no arguments and returns the server's Vector.
        case 44:
        {
            call.releaseInputStream();
            Vector $result = server.getListaTassi();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getListaValStat takes no arguments and returns a Vector.
        case 45:
        {
            call.releaseInputStream();
            Vector $result = server.getListaValStat();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getNomenclaturaCombinata reads an AnagraficaObbligato and a String and returns a String.
        case 46:
        {
            AnagraficaObbligato $param_AnagraficaObbligato_1;
            String $param_String_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaObbligato_1 =
                    (AnagraficaObbligato) in.readObject();
                $param_String_2 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The obbligato goes first, matching both the read order and the declared parameter
            // order.
            String $result = server.getNomenclaturaCombinata($param_AnagraficaObbligato_1, $param_String_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getNomenclature takes an Integer and returns a Vector.
        case 47:
        {
            Integer $param_Integer_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.getNomenclature($param_Integer_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getNote maps a String to a String; a null result is sent as null.
        case 48:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            String $result = server.getNote($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getObbligato reads a String and returns an AnagraficaObbligato, serialized whole on the
        // way out.
        case 49:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            AnagraficaObbligato $result =
                server.getObbligato($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getPaesi takes no arguments and returns a Vector.
        case 50:
        {
            call.releaseInputStream();
            Vector $result = server.getPaesi();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getPaesiCEE takes no arguments and returns a Vector; it is one of four no-argument
        // country list queries in cases 50 to 53.
        case 51:
        {
            call.releaseInputStream();
            Vector $result = server.getPaesiCEE();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getPaesiCEESenzaItalia takes no arguments and returns a Vector.
        case 52:
        {
            call.releaseInputStream();
            Vector $result = server.getPaesiCEESenzaItalia();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getPaesiExtraCEE takes no arguments and returns a Vector.
        case 53:
        {
            call.releaseInputStream();
            Vector $result = server.getPaesiExtraCEE();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getProvince takes no arguments and returns a Vector.
        case 54:
        {
            call.releaseInputStream();
            Vector $result = server.getProvince();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getSezioniDoganali takes no arguments and returns a Vector.
        case 55:
        {
            call.releaseInputStream();
            Vector $result = server.getSezioniDoganali();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getStatoElenco reads String, String, Integer in that order and returns an int.
        case 56:
        {
            String $param_String_1;
            String $param_String_2;
            Integer $param_Integer_3;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_String_2 = (String) in.readObject();
                $param_Integer_3 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            int $result =
                server.getStatoElenco($param_String_1, $param_String_2, $param_Integer_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                // writeInt sends four bytes, so the caller must read an int here; reading a long
                // or an object would misread the reply.
                out.writeInt($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getTestiAutoesplicativi reads an Integer and returns a VectorDiRicerca object.
        case 57:
        {
            Integer $param_Integer_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The result type comes from the nomenclatura domain package and is serialized with
            // everything it holds.
            VectorDiRicerca $result =
                server.getTestiAutoesplicativi($param_Integer_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getTestiUfficiali has the same shape as case 57, an Integer in and a VectorDiRicerca
        // out, but calls a different server method.
        case 58:
        {
            Integer $param_Integer_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            VectorDiRicerca $result =
                server.getTestiUfficiali($param_Integer_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getTestoCapitolo maps a String to a String.
        case 59:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            String $result = server.getTestoCapitolo($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getUserExist reads a String and returns a primitive boolean.
        case 60:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result = server.getUserExist($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getUserInWork reads a String and returns a UserInWorkingBean, possibly null.
        case 61:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            UserInWorkingBean $result =
                server.getUserInWork($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getUsersInWork takes no arguments and returns a Vector.
        case 62:
        {
            call.releaseInputStream();
            Vector $result = server.getUsersInWork();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // getValoreTassoDiCambio reads a String and returns a BigDecimal.
        case 63:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            BigDecimal $result =
                server.getValoreTassoDiCambio($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                // BigDecimal is serializable and is sent as an object, so a null result is also
                // possible.
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // hasUnitaSupplementareDBNomenclature reads an Integer then a String and returns a
        // boolean.
        case 64:
        {
            Integer $param_Integer_1;
            String $param_String_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
                $param_String_2 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The Integer comes first on the wire here, the reverse of the String-then-Integer
            // cases such as 25.
            boolean $result = server.hasUnitaSupplementareDBNomenclature($param_Integer_1, $param_String_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // hasUnitaSupplementareDBTesti has the same Integer-then-String layout as case 64, with
        // its own server method.
        case 65:
        {
            Integer $param_Integer_1;
            String $param_String_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
                $param_String_2 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result = server.hasUnitaSupplementareDBTesti($param_Integer_1, $param_String_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // importMerci reads an AnagraficaObbligato and a Vector and returns a boolean.
        case 66:
        {
            AnagraficaObbligato $param_AnagraficaObbligato_1;
            Vector $param_Vector_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaObbligato_1 =
                    (AnagraficaObbligato) in.readObject();
                // The Vector is deserialized with all its elements; if any element's class is
                // missing on this side, the read fails with ClassNotFoundException, reported as
                // UnmarshalException.
                $param_Vector_2 = (Vector) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The server receives the deserialized Vector itself, in the order the caller filled
            // it.
            boolean $result =
                server.importMerci($param_AnagraficaObbligato_1, $param_Vector_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // importPartners reads the Vector first and the AnagraficaObbligato second, the opposite
        // order from importMerci, and returns a Hashtable.
        case 67:
        {
            Vector $param_Vector_1;
            AnagraficaObbligato $param_AnagraficaObbligato_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Vector_1 = (Vector) in.readObject();
                $param_AnagraficaObbligato_2 =
                    (AnagraficaObbligato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Hashtable $result =
                server.importPartners($param_Vector_1, $param_AnagraficaObbligato_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                // The Hashtable is written with all its keys and values; every one of them must be
                // serializable for the reply to succeed.
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // importTassi reads one Vector and returns nothing.
        case 68:
        {
            Vector $param_Vector_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Vector_1 = (Vector) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // Once this returns normally, only the empty success reply remains; a failure in the
            // reply step does not undo the import.
            server.importTassi($param_Vector_1);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // importValStat reads one Vector and returns nothing, like case 68.
        case 69:
        {
            Vector $param_Vector_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Vector_1 = (Vector) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            server.importValStat($param_Vector_1);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // inserisciUtente reads an AnagraficaUtenteBean and returns a boolean.
        case 70:
        {
            AnagraficaUtenteBean $param_AnagraficaUtenteBean_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaUtenteBean_1 =
                    (AnagraficaUtenteBean) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The server sees the caller's bean after deserialization, so changes it makes are not
            // reflected back to the caller.
            boolean $result =
                server.inserisciUtente($param_AnagraficaUtenteBean_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // insertAggregati reads a Dettaglio, a Vector and an Integer and returns nothing.
        case 71:
        {
            Dettaglio $param_Dettaglio_1;
            Vector $param_Vector_2;
            Integer $param_Integer_3;
            try {
                ObjectInput in = call.getInputStream();
                $param_Dettaglio_1 = (Dettaglio) in.readObject();
                $param_Vector_2 = (Vector) in.readObject();
                $param_Integer_3 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // All three arguments pass in read order; the reply that follows says only that the
            // call returned.
            server.insertAggregati($param_Dettaglio_1, $param_Vector_2, $param_Integer_3);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // insertDettaglio reads a Dettaglio and an Integer and returns a boolean.
        case 72:
        {
            Dettaglio $param_Dettaglio_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Dettaglio_1 = (Dettaglio) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.insertDettaglio($param_Dettaglio_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // insertDettaglioWithKey reads the same Dettaglio-plus-Integer pair as case 72 but returns
        // an int, which is written with writeInt instead of writeBoolean.
        case 73:
        {
            Dettaglio $param_Dettaglio_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Dettaglio_1 = (Dettaglio) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The int result is sent as-is; this class gives no particular value a special
            // meaning.
            int $result =
                server.insertDettaglioWithKey($param_Dettaglio_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeInt($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // insertFormatoImport reads one FormatoImport and returns nothing.
        case 74:
        {
            FormatoImport $param_FormatoImport_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_FormatoImport_1 =
                    (FormatoImport) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            server.insertFormatoImport($param_FormatoImport_1);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // insertPresentazione reads a Presentazione and returns a ResultInsertFrontespizio object.
        case 75:
        {
            Presentazione $param_Presentazione_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Presentazione_1 =
                    (Presentazione) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The result object is serialized with all it references, so any field of it that is
            // not serializable turns a completed insert into a MarshalException for the caller.
            ResultInsertFrontespizio $result =
                server.insertPresentazione($param_Presentazione_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // insertProg reads two Strings and returns nothing.
        case 76:
        {
            String $param_String_1;
            String $param_String_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_String_2 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            server.insertProg($param_String_1, $param_String_2);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isCodValidDBNomenclature reads an Integer then a String and returns a boolean.
        case 77:
        {
            Integer $param_Integer_1;
            String $param_String_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
                $param_String_2 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result = server.isCodValidDBNomenclature($param_Integer_1, $param_String_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isCodValidDBTesti has the same Integer-then-String layout as case 77.
        case 78:
        {
            Integer $param_Integer_1;
            String $param_String_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
                $param_String_2 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result = server.isCodValidDBTesti($param_Integer_1, $param_String_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isDbVuoto takes no arguments and returns a boolean.
        case 79:
        {
            call.releaseInputStream();
            boolean $result = server.isDbVuoto();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isPresent reads two Strings and returns a boolean.
        case 80:
        {
            String $param_String_1;
            String $param_String_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_String_2 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.isPresent($param_String_1, $param_String_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isPresentFormatoImport reads one FormatoImport and returns a boolean.
        case 81:
        {
            FormatoImport $param_FormatoImport_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_FormatoImport_1 =
                    (FormatoImport) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.isPresentFormatoImport($param_FormatoImport_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isPresentSezioneDoganale reads one String and returns a boolean.
        case 82:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.isPresentSezioneDoganale($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isPrimoObbligato takes no arguments and returns a boolean.
        case 83:
        {
            call.releaseInputStream();
            boolean $result = server.isPrimoObbligato();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isUserTableEmpty takes no arguments and returns a boolean.
        case 84:
        {
            call.releaseInputStream();
            boolean $result = server.isUserTableEmpty();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The two-argument isValidPaese overload, String and Integer. Case 86 shares the name and
        // differs by one extra Integer.
        case 85:
        {
            String $param_String_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.isValidPaese($param_String_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The three-argument isValidPaese overload, String, Integer, Integer. The two Integers are
        // told apart only by their read order.
        case 86:
        {
            String $param_String_1;
            Integer $param_Integer_2;
            Integer $param_Integer_3;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
                $param_Integer_3 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The third value read is the third argument passed; both Integers may independently
            // be null.
            boolean $result =
                server.isValidPaese($param_String_1, $param_Integer_2, $param_Integer_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isValidPaeseCEE reads one String and returns a boolean.
        case 87:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result = server.isValidPaeseCEE($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isValidPaeseExtraCEE reads one String and returns a boolean.
        case 88:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.isValidPaeseExtraCEE($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isValidProvincia reads a String and an Integer and returns a boolean.
        case 89:
        {
            String $param_String_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.isValidProvincia($param_String_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // isYearPresent reads an Integer and returns a boolean.
        case 90:
        {
            Integer $param_Integer_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result = server.isYearPresent($param_Integer_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // leggiDelegatoAssociato reads a String and returns a String.
        case 91:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            String $result =
                server.leggiDelegatoAssociato($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // leggiDettagli reads an Integer and returns an ArrayList, serialized with its elements.
        case 92:
        {
            Integer $param_Integer_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ArrayList $result =
                server.leggiDettagli($param_Integer_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // leggiDettagliAggregati has the same Integer-to-ArrayList shape as case 92.
        case 93:
        {
            Integer $param_Integer_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            ArrayList $result =
                server.leggiDettagliAggregati($param_Integer_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // leggiElencoObbligatiAssociati reads a String and returns a Vector.
        case 94:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.leggiElencoObbligatiAssociati($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // leggiInfoUtentiRegistrati takes no arguments and returns a Vector.
        case 95:
        {
            call.releaseInputStream();
            Vector $result =
                server.leggiInfoUtentiRegistrati();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // loadArcObbl reads String, SnArcObbligato and Integer and returns an SnArcObbligato. This
        // is the same argument layout as delArcObbl in case 20.
        case 96:
        {
            String $param_String_1;
            SnArcObbligato $param_SnArcObbligato_2;
            Integer $param_Integer_3;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_SnArcObbligato_2 =
                    (SnArcObbligato) in.readObject();
                $param_Integer_3 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The returned object travels back as a fresh serialized copy, even if the server
            // hands back the very instance it received.
            SnArcObbligato $result = server.loadArcObbl($param_String_1, $param_SnArcObbligato_2, $param_Integer_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // loadDatiObbl reads a BnDatiObbligato19 and an Integer and returns a BnDatiObbligato19.
        case 97:
        {
            BnDatiObbligato19 $param_BnDatiObbligatoNew_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_BnDatiObbligatoNew_1 =
                    (BnDatiObbligato19) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The value that comes back is cast to nothing further here; it is written straight
            // out as an object.
            BnDatiObbligato19 $result = server.loadDatiObbl($param_BnDatiObbligatoNew_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // loadElencoLockInCorso takes no arguments and returns a Vector.
        case 98:
        {
            call.releaseInputStream();
            Vector $result = server.loadElencoLockInCorso();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // loadListaTabelleGenerali reads an Integer and returns a BeanBackUPTotale object.
        case 99:
        {
            Integer $param_Integer_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            BeanBackUPTotale $result =
                server.loadListaTabelleGenerali($param_Integer_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // lock reads one LockEvent and returns an IntraWebLockResult object.
        case 100:
        {
            LockEvent $param_LockEvent_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_LockEvent_1 =
                    (LockEvent) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // Whatever the server decides about the lock is carried entirely inside the returned
            // object; this class adds no lock logic of its own.
            IntraWebLockResult $result =
                server.lock($param_LockEvent_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // modificaMerce reads an AnagraficaMerce followed by three Strings and returns a boolean.
        case 101:
        {
            AnagraficaMerce $param_AnagraficaMerce_1;
            String $param_String_2;
            String $param_String_3;
            String $param_String_4;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaMerce_1 =
                    (AnagraficaMerce) in.readObject();
                $param_String_2 = (String) in.readObject();
                $param_String_3 = (String) in.readObject();
                $param_String_4 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The three Strings reach the server in their stream order, second through fourth
            // argument; nothing else distinguishes them.
            boolean $result = server.modificaMerce($param_AnagraficaMerce_1, $param_String_2, $param_String_3, $param_String_4);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // modificaPartner reads three Strings and then an AnagraficaObbligato, with the domain
        // object last this time, and returns a boolean.
        case 102:
        {
            String $param_String_1;
            String $param_String_2;
            String $param_String_3;
            AnagraficaObbligato $param_AnagraficaObbligato_4;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_String_2 = (String) in.readObject();
                $param_String_3 = (String) in.readObject();
                $param_AnagraficaObbligato_4 =
                    (AnagraficaObbligato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result = server.modificaPartner($param_String_1, $param_String_2, $param_String_3, $param_AnagraficaObbligato_4);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // modificaTasso reads an Integer and then four Strings and returns a boolean.
        case 103:
        {
            Integer $param_Integer_1;
            String $param_String_2;
            String $param_String_3;
            String $param_String_4;
            String $param_String_5;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
                $param_String_2 = (String) in.readObject();
                $param_String_3 = (String) in.readObject();
                $param_String_4 = (String) in.readObject();
                $param_String_5 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // Five positional values go to the server; a caller that writes them in a different
            // order gets no error, only wrong values.
            boolean $result =
                server.modificaTasso($param_Integer_1, $param_String_2, $param_String_3, $param_String_4, $param_String_5);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // modificaValStat has the same Integer-plus-four-Strings layout as case 103.
        case 104:
        {
            Integer $param_Integer_1;
            String $param_String_2;
            String $param_String_3;
            String $param_String_4;
            String $param_String_5;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
                $param_String_2 = (String) in.readObject();
                $param_String_3 = (String) in.readObject();
                $param_String_4 = (String) in.readObject();
                $param_String_5 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result = server.modificaValStat($param_Integer_1, $param_String_2, $param_String_3, $param_String_4, $param_String_5);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // nextNumRiferimento reads an Anagrafica, any subclass included, and returns an int
        // written with writeInt.
        case 105:
        {
            Anagrafica $param_Anagrafica_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Anagrafica_1 =
                    (Anagrafica) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            int $result =
                server.nextNumRiferimento($param_Anagrafica_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeInt($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // numRifMinore reads a String and an Integer and returns a boolean.
        case 106:
        {
            String $param_String_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result = server.numRifMinore($param_String_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // numRifUsato has the same String-then-Integer layout as case 106, with its own server
        // method.
        case 107:
        {
            String $param_String_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result = server.numRifUsato($param_String_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // removeAllAggregati reads a Dettaglio, a Vector and an Integer, the same layout as
        // insertAggregati in case 71, and returns nothing.
        case 108:
        {
            Dettaglio $param_Dettaglio_1;
            Vector $param_Vector_2;
            Integer $param_Integer_3;
            try {
                ObjectInput in = call.getInputStream();
                $param_Dettaglio_1 = (Dettaglio) in.readObject();
                $param_Vector_2 = (Vector) in.readObject();
                $param_Integer_3 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            server.removeAllAggregati($param_Dettaglio_1, $param_Vector_2, $param_Integer_3);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // removeDettaglio reads one Dettaglio and returns a boolean.
        case 109:
        {
            Dettaglio $param_Dettaglio_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Dettaglio_1 = (Dettaglio) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.removeDettaglio($param_Dettaglio_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // removeFormatoImport reads one FormatoImport and returns a boolean.
        case 110:
        {
            FormatoImport $param_FormatoImport_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_FormatoImport_1 =
                    (FormatoImport) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.removeFormatoImport($param_FormatoImport_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // removeMerce reads one AnagraficaMerce and returns a boolean.
        case 111:
        {
            AnagraficaMerce $param_AnagraficaMerce_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaMerce_1 =
                    (AnagraficaMerce) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.removeMerce($param_AnagraficaMerce_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // removePartner reads a String then an AnagraficaObbligato and returns a boolean.
        case 112:
        {
            String $param_String_1;
            AnagraficaObbligato $param_AnagraficaObbligato_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_AnagraficaObbligato_2 =
                    (AnagraficaObbligato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.removePartner($param_String_1, $param_AnagraficaObbligato_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // removeTasso reads an Integer, whereas addTasso in case 4 takes a whole Cambio; it
        // returns a boolean.
        case 113:
        {
            Integer $param_Integer_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Integer_1 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.removeTasso($param_Integer_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // removeValStat reads a full ValStat object and returns a boolean.
        case 114:
        {
            ValStat $param_ValStat_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_ValStat_1 =
                    (ValStat) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.removeValStat($param_ValStat_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // restoreDatiObbl reads a BnDatiObbligato19, an Integer and a String and returns a
        // boolean.
        case 115:
        {
            BnDatiObbligato19 $param_BnDatiObbligato19_1;
            Integer $param_Integer_2;
            String $param_String_3;
            try {
                ObjectInput in = call.getInputStream();
                // A large backup object may be read here; a class-loading failure for it, or for
                // anything it contains, becomes UnmarshalException before the server is touched.
                $param_BnDatiObbligato19_1 =
                    (BnDatiObbligato19) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
                $param_String_3 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.restoreDatiObbl($param_BnDatiObbligato19_1, $param_Integer_2, $param_String_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // restoreTotale reads a BeanBackUPTotale, an Integer and a String and returns a boolean.
        case 116:
        {
            BeanBackUPTotale $param_BeanBackUPTotale_1;
            Integer $param_Integer_2;
            String $param_String_3;
            try {
                ObjectInput in = call.getInputStream();
                $param_BeanBackUPTotale_1 =
                    (BeanBackUPTotale) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
                $param_String_3 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // If the restore itself throws, nothing is written and the exception propagates from
            // this line.
            boolean $result =
                server.restoreTotale($param_BeanBackUPTotale_1, $param_Integer_2, $param_String_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The single-argument ricercaParolechiave overload, taking a Vector and returning a
        // Vector.
        case 117:
        {
            Vector $param_Vector_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Vector_1 = (Vector) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.ricercaParolechiave($param_Vector_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The ricercaParolechiave overload with an extra Integer, kept apart from case 117 by
        // operation number 118.
        case 118:
        {
            Vector $param_Vector_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Vector_1 = (Vector) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.ricercaParolechiave($param_Vector_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // ricercaTestoLiberoAutoEsplicativi reads a Vector and returns a Vector.
        case 119:
        {
            Vector $param_Vector_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Vector_1 = (Vector) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            Vector $result =
                server.ricercaTestoLiberoAutoEsplicativi($param_Vector_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // rimuoviTuttiLogUtente takes no arguments and returns a boolean.
        case 120:
        {
            call.releaseInputStream();
            boolean $result = server.rimuoviTuttiLogUtente();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // rimuoviUtente reads an AnagraficaUtenteBean and returns a boolean.
        case 121:
        {
            AnagraficaUtenteBean $param_AnagraficaUtenteBean_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaUtenteBean_1 =
                    (AnagraficaUtenteBean) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.rimuoviUtente($param_AnagraficaUtenteBean_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // ripristinaElencoObbl reads three Vectors and then an Integer. The three Vectors are
        // distinguished only by their order on the stream.
        case 122:
        {
            Vector $param_Vector_1;
            Vector $param_Vector_2;
            Vector $param_Vector_3;
            Integer $param_Integer_4;
            try {
                ObjectInput in = call.getInputStream();
                $param_Vector_1 = (Vector) in.readObject();
                $param_Vector_2 = (Vector) in.readObject();
                $param_Vector_3 = (Vector) in.readObject();
                $param_Integer_4 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The three Vectors keep their read order on the way to the server; swapping them on
            // the calling side would fail silently unless their contents fail a cast on the
            // server.
            boolean $result =
                server.ripristinaElencoObbl($param_Vector_1, $param_Vector_2, $param_Vector_3, $param_Integer_4);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // searchDelegato reads a String and an Integer and returns a boolean.
        case 123:
        {
            String $param_String_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.searchDelegato($param_String_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // setPathBackDBVer2 reads one String and returns nothing.
        case 124:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The path is forwarded unchecked; the empty reply below says only that the server
            // call returned.
            server.setPathBackDBVer2($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // setUserStatusWork reads a Boolean and two Strings, the same layout as checkUserInWorking
        // in case 15, but returns a boolean instead of a bean.
        case 125:
        {
            Boolean $param_Boolean_1;
            String $param_String_2;
            String $param_String_3;
            try {
                ObjectInput in = call.getInputStream();
                $param_Boolean_1 = (Boolean) in.readObject();
                $param_String_2 = (String) in.readObject();
                $param_String_3 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.setUserStatusWork($param_Boolean_1, $param_String_2, $param_String_3);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // shutDownDB takes no arguments and returns nothing.
        case 126:
        {
            call.releaseInputStream();
            // The reply is requested only after this returns, so the caller hears of success only
            // once the server method has finished.
            server.shutDownDB();
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // shutDownDBBackUPVer2 takes no arguments and returns nothing, like case 126.
        case 127:
        {
            call.releaseInputStream();
            server.shutDownDBBackUPVer2();
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // stessoPeriodo reads a Frontespizio and returns a boolean.
        case 128:
        {
            Frontespizio $param_Frontespizio_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Frontespizio_1 =
                    (Frontespizio) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.stessoPeriodo($param_Frontespizio_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // unLock reads a LockEvent and returns an IntraWebLockResult, the counterpart of lock in
        // case 100.
        case 129:
        {
            LockEvent $param_LockEvent_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_LockEvent_1 =
                    (LockEvent) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            IntraWebLockResult $result =
                server.unLock($param_LockEvent_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // unLockTutti takes no arguments and returns an IntraWebLockResult.
        case 130:
        {
            call.releaseInputStream();
            IntraWebLockResult $result = server.unLockTutti();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // unLockUtente reads a String and returns an IntraWebLockResult.
        case 131:
        {
            String $param_String_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_String_1 = (String) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            IntraWebLockResult $result =
                server.unLockUtente($param_String_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updateAnagraficaDaPresentazione reads an AnagraficaObbligato and returns a boolean.
        case 132:
        {
            AnagraficaObbligato $param_AnagraficaObbligato_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaObbligato_1 =
                    (AnagraficaObbligato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.updateAnagraficaDaPresentazione($param_AnagraficaObbligato_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updateAnagraficaDelegato reads an AnagraficaDelegato and returns a boolean.
        case 133:
        {
            AnagraficaDelegato $param_AnagraficaDelegato_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaDelegato_1 =
                    (AnagraficaDelegato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.updateAnagraficaDelegato($param_AnagraficaDelegato_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updateAnagraficaObbligato reads an AnagraficaObbligato and returns a boolean.
        case 134:
        {
            AnagraficaObbligato $param_AnagraficaObbligato_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaObbligato_1 =
                    (AnagraficaObbligato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.updateAnagraficaObbligato($param_AnagraficaObbligato_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updateDettaglio reads a Dettaglio and an Integer and returns a boolean.
        case 135:
        {
            Dettaglio $param_Dettaglio_1;
            Integer $param_Integer_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Dettaglio_1 = (Dettaglio) in.readObject();
                $param_Integer_2 = (Integer) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.updateDettaglio($param_Dettaglio_1, $param_Integer_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updateFormatoImport reads a FormatoImport and returns a boolean.
        case 136:
        {
            FormatoImport $param_FormatoImport_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_FormatoImport_1 =
                    (FormatoImport) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.updateFormatoImport($param_FormatoImport_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The updateFrontespizio overload that takes an AbstractPresentazione and returns nothing.
        // Case 138 has the same name but takes a Frontespizio and returns a boolean.
        case 137:
        {
            AbstractPresentazione $param_AbstractPresentazione_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AbstractPresentazione_1 =
                    (AbstractPresentazione) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The declared type of the local variable selects this void overload, whatever
            // subclass was actually received.
            server.updateFrontespizio($param_AbstractPresentazione_1);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // The updateFrontespizio overload that takes a Frontespizio and writes back a boolean.
        case 138:
        {
            Frontespizio $param_Frontespizio_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Frontespizio_1 =
                    (Frontespizio) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // Declaring the variable as Frontespizio makes Java pick the boolean overload here
            // rather than the one in case 137.
            boolean $result =
                server.updateFrontespizio($param_Frontespizio_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updateNomenclature reads an ArrayList and returns a boolean.
        case 139:
        {
            ArrayList $param_ArrayList_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_ArrayList_1 =
                    (ArrayList) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.updateNomenclature($param_ArrayList_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updateNumRifAnagrafiche reads a Frontespizio and returns nothing.
        case 140:
        {
            Frontespizio $param_Frontespizio_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Frontespizio_1 =
                    (Frontespizio) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            server.updateNumRifAnagrafiche($param_Frontespizio_1);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updatePaesiCEE reads an ArrayList and returns a boolean.
        case 141:
        {
            ArrayList $param_ArrayList_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_ArrayList_1 =
                    (ArrayList) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.updatePaesiCEE($param_ArrayList_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updatePaesiExtraCEE reads an ArrayList and returns a boolean.
        case 142:
        {
            ArrayList $param_ArrayList_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_ArrayList_1 =
                    (ArrayList) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.updatePaesiExtraCEE($param_ArrayList_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updatePreferenzeUtente reads a ConfigAvvio and returns nothing.
        case 143:
        {
            ConfigAvvio $param_ConfigAvvio_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_ConfigAvvio_1 =
                    (ConfigAvvio) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            server.updatePreferenzeUtente($param_ConfigAvvio_1);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updateProvince reads an ArrayList and returns a boolean.
        case 144:
        {
            ArrayList $param_ArrayList_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_ArrayList_1 =
                    (ArrayList) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.updateProvince($param_ArrayList_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // updateSezioniDoganali reads an ArrayList and returns a boolean.
        case 145:
        {
            ArrayList $param_ArrayList_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_ArrayList_1 =
                    (ArrayList) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.updateSezioniDoganali($param_ArrayList_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // verificaListaPartner reads an AnagraficaObbligato and returns a boolean.
        case 146:
        {
            AnagraficaObbligato $param_AnagraficaObbligato_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AnagraficaObbligato_1 =
                    (AnagraficaObbligato) in.readObject();
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling " +
                    "arguments", e);
            } finally {
                call.releaseInputStream();
            }
            boolean $result =
                server.verificaListaPartner($param_AnagraficaObbligato_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeBoolean($result);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // verificaPresenzaNuoviCampiGenerico takes no arguments and returns nothing. It is the
        // last index, 147.
        case 147:
        {
            call.releaseInputStream();
            server.verificaPresenzaNuoviCampiGenerico();
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
        }
        break;

        // Reached only on the non-negative path, when the interface hash matched but opnum is 148
        // or more. The hash chain can only produce 0 to 147, so numbers from it never land here.
        default:
            throw new UnmarshalException("invalid method number");
        }

    }

}
