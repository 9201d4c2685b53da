/*
 * Wraps a Presentazione and builds it only when first needed, either by inserting a new one
 * through DomainFacadeProxy or by rebuilding it from stored detail rows. Every delegating method
 * first calls controlloEsistenzaPresentazione, which loads the presentation from the inherited
 * frontespizio when the cached one is null. load reads rows through the facade and sends each row
 * to one of five sections. Each row becomes a Dettaglio that carries its database id. Frontespizi
 * that can no longer be modified are read as aggregated details, the rest as plain ones.
 * chiudiElenco clears the cache, so the next delegating call rebuilds it from the database.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Presentazione Proxy.
 */
public class ProxyPresentazione extends AbstractPresentazione implements Serializable {

    /**
     * Presentazione.
     */
    private Presentazione myPresentazione;

    /**
     * Costruttore.
     */
    public ProxyPresentazione() {
        super();
        // With no cached presentation, the first delegating call runs load on the inherited
        // frontespizio. If create has not set that field, load calls getNumRif on null and throws
        // NullPointerException.
        myPresentazione = null;
    }

    /**
     * Costruttore.
     *
     * @param fr frontespizio presentazione da inserire
     * @throws Exception per errori in fase di persistenza del frontespizio
     */
    public ProxyPresentazione(Frontespizio fr) throws Exception {
        super();
        // The presentation is built around the given frontespizio before it is persisted, so the
        // facade insert receives the whole object graph and not only the header.
        myPresentazione = new Presentazione(fr);
        // executeMethod takes a caller label, the facade method name, then a parameter-type array
        // and an argument array whose positions must match. Here both arrays hold one
        // Presentazione. The returned Object is cast to ResultInsertFrontespizio, so any other
        // result type fails with ClassCastException.
        ResultInsertFrontespizio risultato = (ResultInsertFrontespizio) DomainFacadeProxy.executeMethod("ProxyPresentazione.ProxyPresentazione()", "insertPresentazione", new Class[]{Presentazione.class}, new Object[]{myPresentazione});

        if (!risultato.getIsErrore()) throw new Exception("Errore durante inserimento di Presentazione nel DB");
        else myPresentazione.getFrontespizio().setDBID(risultato.getIdFrontespizio());

        // Copying the persisted frontespizio into the inherited field means a later lazy reload
        // (after chiudiElenco) uses the object that now carries the database id assigned just
        // above.
        frontespizio = myPresentazione.getFrontespizio();
    }

    /**
     * Metodo di creazione
     *
     * @param frontespizio Frontespizio
     * @return ProxyPresentazione
     */
    public static ProxyPresentazione create(Frontespizio frontespizio) {

        // No database call happens here. The proxy starts with a null presentation and stays that
        // way until a delegating method forces load.
        ProxyPresentazione proxyPresentazione = new ProxyPresentazione();
        // The frontespizio set here drives load. It must supply the reference number, the DB id
        // used to query details, and the modifiability flag that picks the plain or aggregated
        // read.
        proxyPresentazione.frontespizio = frontespizio;

        return proxyPresentazione;
    }

    /**
     * @return IElenco
     */
    public IElenco getElenco() {
        controlloEsistenzaPresentazione();
        // Repeated calls return the elenco of the same cached presentation. Only the first call,
        // or the first call after chiudiElenco, queries the database.
        return myPresentazione.getElenco();
    }

    /**
     * Set the elenco null
     */
    public void chiudiElenco() {

        System.out.println("ProxyPresentazione::chiudiElenco");
        // Dropping the reference closes the proxy without discarding it. Any later delegating call
        // rebuilds the presentation from the database through controlloEsistenzaPresentazione.
        this.myPresentazione = null;
    }

    /**
     * Aggiunge un dettaglio alla relativa sezione
     *
     * @param id IDettaglio
     */
    public void addDettaglio(IDettaglio id) {
        controlloEsistenzaPresentazione();
        // Loading comes first, so a detail added to a closed or freshly created proxy lands in a
        // presentation already populated from the database.
        this.myPresentazione.addDettaglio(id);
    }

    /**
     * Cambia il dettaglio nella sezione opportuna.
     *
     * @param id IDettaglio
     * @return bool esito operazione
     */
    public boolean changeDettaglio(IDettaglio id) {
        controlloEsistenzaPresentazione();
        // The boolean result comes straight from Presentazione.changeDettaglio. The proxy only
        // guarantees that the presentation is loaded beforehand.
        return this.myPresentazione.changeDettaglio(id);
    }

    /**
     * Aggrega la presentazione.
     *
     * @return bool
     */
    public boolean aggrega() {
        controlloEsistenzaPresentazione();
        // Aggregation runs on the loaded presentation, and its boolean outcome is passed through
        // unchanged.
        return this.myPresentazione.aggrega();
    }

    /**
     * Disaggrega la presentazione.
     */
    public void disaggrega() {

        System.out.println("ProxyPresentazione::disaggrega");
        controlloEsistenzaPresentazione();
        // The cached presentation is loaded if needed before disaggregating. The result stays in
        // the cache for later calls.
        this.myPresentazione.disaggrega();
    }

    /**
     * Controlla e carica alla presentazione.
     */
    private void controlloEsistenzaPresentazione() {

        // This is the single lazy-load point shared by every delegating method. It does nothing
        // while a presentation is cached, so reloads happen only after chiudiElenco or on a proxy
        // from create.
        if (this.myPresentazione == null) {
            this.myPresentazione = load(frontespizio);
            // After load, the presentation is pointed back at the proxy's own frontespizio field,
            // keeping proxy and presentation on the same header object.
            this.myPresentazione.setFrontespizio(this.frontespizio);
        }
    }

    /**
     * Questo Metodo effettua il carimento dei dettagli a partire da un dato
     * frontespizio.
     *
     * @param f Frontespizio
     * @return Presentazione
     */
    private Presentazione load(Frontespizio f) {

        // A new presentation is built from the frontespizio's reference number. Its elenco and
        // sections are empty, and the reader methods below fill them.
        Presentazione p = new Presentazione(f.getNumRif(), f);

        IElenco id = p.getElenco();

        // The five sections are taken once from p's elenco and passed to the reader. Every detail
        // created by creaDettaglio therefore ends up inside the presentation that load returns.
        Sezione1 sezione1 = id.getSezione1();
        Sezione2 sezione2 = id.getSezione2();
        Sezione3 sezione3 = id.getSezione3();
        Sezione4 sezione4 = id.getSezione4();
        Sezione5 sezione5 = id.getSezione5();

        int idFrontespizio = f.getDBID();
        // A frontespizio that is not modifiable counts as final. Example: isModificabile() false
        // gives isFinalStatus true, so the aggregated rows are read instead of the plain ones.
        boolean isFinalStatus = !f.isModificabile();

					/*	Lettura dettagli	*/
        ArrayList beans = null;
        // Both branches call the facade with the frontespizio DB id boxed as Integer, matching the
        // Integer.class signature. They differ only in the facade method name and the reader used.
        if (isFinalStatus)
            leggiDettagliAggregati((ArrayList) DomainFacadeProxy.executeMethod("Presentazione.load()", "leggiDettagliAggregati", new Class[]{Integer.class}, new Object[]{new Integer(idFrontespizio)}), sezione1, sezione2, sezione3, sezione4, sezione5);
        else
            leggiDettagli((ArrayList) DomainFacadeProxy.executeMethod("Presentazione.load()", "leggiDettagli", new Class[]{Integer.class}, new Object[]{new Integer(idFrontespizio)}), sezione1, sezione2, sezione3, sezione4, sezione5);

        // Totals are synchronised once per section, after every row has been loaded, and not per
        // detail. Sections with no rows are still synchronised, with zero details.
        sezione1.sincronizzaTotaleDettagli();
        sezione2.sincronizzaTotaleDettagli();
        sezione3.sincronizzaTotaleDettagli();
        sezione4.sincronizzaTotaleDettagli();
        sezione5.sincronizzaTotaleDettagli();

        return p;
    }

    /**
     * Each bean in the list becomes one Dettaglio in exactly one section, or in none. An empty
     * list leaves all sections empty, and a null list fails at size() with NullPointerException.
     */
    private void leggiDettagli(ArrayList beans, Sezione1 sezione1, Sezione2 sezione2, Sezione3 sezione3, Sezione4 sezione4, Sezione5 sezione5) {

        int numeroDettagli = beans.size();
        for (int i = 0; i < numeroDettagli; i++) {
            BeanProxyDettaglio dettaglioVO = (BeanProxyDettaglio) beans.get(i);
            int DBId_dettaglio = dettaglioVO.getId();

            // The Boolean flags for sections 1, 3 and 5 treat null as false, so a row with a
            // missing flag falls through to the next test instead of failing on unboxing.
            boolean bs1 = dettaglioVO.getIsSezione1() != null ? dettaglioVO.getIsSezione1().booleanValue() : false;
            boolean bs3 = dettaglioVO.isSezione3() != null ? dettaglioVO.isSezione3().booleanValue() : false;
            boolean bs5 = dettaglioVO.getIsSezione5() != null ? dettaglioVO.getIsSezione5().booleanValue() : false;
            // Tests run in section order 1, 2, 3, 4, 5, and the first true flag wins. A row
            // flagged for both 1 and 3 goes only to section 1, and a row with no true flag is
            // skipped.
            if (bs1)                // Sezione 1
            {
                Dettaglio d1 = (Dettaglio) sezione1.creaDettaglio();

                d1.loadErrato(dettaglioVO.getErrato());
                // Every nullable text field becomes an empty string before it reaches the setter.
                // Example: a null Iva partner is stored as "", while "IT123" is copied unchanged.
                d1.setIva((dettaglioVO.getIvapartner() == null) ? "" : dettaglioVO.getIvapartner());
                d1.setAmmontare((dettaglioVO.getAmmEuro() == null) ? "" : dettaglioVO.getAmmEuro());
                d1.setInValuta((dettaglioVO.getAmmValuta() == null) ? "" : dettaglioVO.getAmmValuta());
                d1.setCodiceMerce((dettaglioVO.getCodMag() == null) ? "" : dettaglioVO.getCodMag());
                d1.setCondizioniConsegna((dettaglioVO.getCondizioni() == null) ? "" : dettaglioVO.getCondizioni());
                d1.setMassaNetta((dettaglioVO.getMassa() == null) ? "" : dettaglioVO.getMassa());
                d1.setModoTrasporto((dettaglioVO.getModoTrasp() == null) ? "" : dettaglioVO.getModoTrasp());
                d1.setTransazione((dettaglioVO.getNaturaTrans() == null) ? "" : dettaglioVO.getNaturaTrans());
                d1.setTransazioneB((dettaglioVO.getNaturaTransB() == null) ? "" : dettaglioVO.getNaturaTransB());
                d1.setNomenclatura((dettaglioVO.getNomenclatura() == null) ? "" : dettaglioVO.getNomenclatura());
                d1.setNote((dettaglioVO.getNote() == null) ? "" : dettaglioVO.getNote());
                d1.setPaeseDestinazione((dettaglioVO.getPaeseDest() == null) ? "" : dettaglioVO.getPaeseDest());
                d1.setPaeseOrigine((dettaglioVO.getPaeseOri() == null) ? "" : dettaglioVO.getPaeseOri());
                d1.setPaeseProvenienza((dettaglioVO.getPaeseProv() == null) ? "" : dettaglioVO.getPaeseProv());
                d1.setProvinciaDestinazione((dettaglioVO.getProvDest() == null) ? "" : dettaglioVO.getProvDest());
                d1.setProvinciaProvenienza((dettaglioVO.getProvProv() == null) ? "" : dettaglioVO.getProvProv());
                d1.setSegno((dettaglioVO.getSegno() == null) ? "" : dettaglioVO.getSegno());
                d1.setUnitaSupplementare((dettaglioVO.getUnita() == null) ? "" : dettaglioVO.getUnita());
                d1.setValoreStatistico((dettaglioVO.getValoreStatistico() == null) ? "" : dettaglioVO.getValoreStatistico());
                // The DB id is set before the detail is handed to the section, so the section
                // receives a detail already tied to its stored row.
                preLoad(DBId_dettaglio, d1);

                // loadDettaglioFromDB is the plain-load entry point. It is used here instead of
                // the add path used by addDettaglio on the proxy.
                sezione1.loadDettaglioFromDB((IDettaglio) d1);
            } else if (dettaglioVO.isSezione2())                // Sezione 2
            {
                Dettaglio d2 = (Dettaglio) sezione2.creaDettaglio();

                d2.loadErrato(dettaglioVO.getErrato());
                // Section 2 rows carry a periodicity type and value. Both build a Periodicita that
                // replaces the one on the detail's tipo before the other fields are set.
                d2.getTipo().cambiaPeriodicita(Periodicita.create(dettaglioVO.getPeriodicita(), dettaglioVO.getValorePeriodicita()));
                // The presentation year is passed through as returned by the bean, without the
                // null-to-empty mapping used for the text fields.
                d2.setAnnoPresentazione(dettaglioVO.getAnnopres());
                d2.setIva((dettaglioVO.getIvapartner() == null) ? "" : dettaglioVO.getIvapartner());
                d2.setAmmontare((dettaglioVO.getAmmEuro() == null) ? "" : dettaglioVO.getAmmEuro());
                d2.setInValuta((dettaglioVO.getAmmValuta() == null) ? "" : dettaglioVO.getAmmValuta());
                d2.setCodiceMerce((dettaglioVO.getCodMag() == null) ? "" : dettaglioVO.getCodMag());
                d2.setCondizioniConsegna((dettaglioVO.getCondizioni() == null) ? "" : dettaglioVO.getCondizioni());
                d2.setMassaNetta((dettaglioVO.getMassa() == null) ? "" : dettaglioVO.getMassa());
                d2.setModoTrasporto((dettaglioVO.getModoTrasp() == null) ? "" : dettaglioVO.getModoTrasp());
                d2.setTransazione((dettaglioVO.getNaturaTrans() == null) ? "" : dettaglioVO.getNaturaTrans());
                d2.setTransazioneB((dettaglioVO.getNaturaTransB() == null) ? "" : dettaglioVO.getNaturaTransB());
                d2.setNomenclatura((dettaglioVO.getNomenclatura() == null) ? "" : dettaglioVO.getNomenclatura());
                d2.setNote((dettaglioVO.getNote() == null) ? "" : dettaglioVO.getNote());
                d2.setPaeseDestinazione((dettaglioVO.getPaeseDest() == null) ? "" : dettaglioVO.getPaeseDest());
                d2.setPaeseOrigine((dettaglioVO.getPaeseOri() == null) ? "" : dettaglioVO.getPaeseOri());
                d2.setPaeseProvenienza((dettaglioVO.getPaeseProv() == null) ? "" : dettaglioVO.getPaeseProv());
                d2.setProvinciaDestinazione((dettaglioVO.getProvDest() == null) ? "" : dettaglioVO.getProvDest());
                d2.setProvinciaProvenienza((dettaglioVO.getProvProv() == null) ? "" : dettaglioVO.getProvProv());
                d2.setSegno((dettaglioVO.getSegno() == null) ? "" : dettaglioVO.getSegno());
                d2.setUnitaSupplementare((dettaglioVO.getUnita() == null) ? "" : dettaglioVO.getUnita());
                d2.setValoreStatistico((dettaglioVO.getValoreStatistico() == null) ? "" : dettaglioVO.getValoreStatistico());
                preLoad(DBId_dettaglio, d2);
                sezione2.loadDettaglioFromDB((IDettaglio) d2);
            } else if (bs3)                   // Sezione 3
            {
                Dettaglio d3 = (Dettaglio) sezione3.creaDettaglio();

                d3.loadErrato(dettaglioVO.getErrato());
                d3.setIva((dettaglioVO.getIvapartner() == null) ? "" : dettaglioVO.getIvapartner());
                d3.setAmmontare((dettaglioVO.getAmmEuro() == null) ? "" : dettaglioVO.getAmmEuro());
                d3.setInValuta((dettaglioVO.getAmmValuta() == null) ? "" : dettaglioVO.getAmmValuta());
                // Section 3 rows carry invoice and service data (number, date, service code,
                // supply and payment modes, payment country) instead of goods fields such as
                // nomenclatura or massa.
                d3.setNumeroFattura((dettaglioVO.getNumeroFattura() == null) ? "" : dettaglioVO.getNumeroFattura());
                d3.setDataFattura((dettaglioVO.getDataFattura() == null) ? "" : dettaglioVO.getDataFattura());
                d3.setCodiceServizio((dettaglioVO.getCodiceServizio() == null) ? "" : dettaglioVO.getCodiceServizio());
                d3.setModalitaErogazione((dettaglioVO.getModalitaErogazione() == null) ? "" : dettaglioVO.getModalitaErogazione());
                d3.setModalitaIncasso((dettaglioVO.getModalitaIncasso() == null) ? "" : dettaglioVO.getModalitaIncasso());
                d3.setPaesePagamento((dettaglioVO.getPaesePagamento() == null) ? "" : dettaglioVO.getPaesePagamento());
                d3.setNote((dettaglioVO.getNote() == null) ? "" : dettaglioVO.getNote());
                preLoad(DBId_dettaglio, d3);
                sezione3.loadDettaglioFromDB((IDettaglio) d3);
            } else if (dettaglioVO.isSezione4())                  // Sezione 4
            {
                Dettaglio d4 = (Dettaglio) sezione4.creaDettaglio();

                d4.loadErrato(dettaglioVO.getErrato());
                // Section 4 rows point back to an earlier presentation through its customs
                // section, year, progressive and detail number, plus the same invoice and service
                // fields as section 3.
                d4.setSezDoganalePresentazione((dettaglioVO.getSezDogPresentazione() == null) ? "" : dettaglioVO.getSezDogPresentazione());
                d4.setAnnoPresentazione(dettaglioVO.getAnnopres());
                d4.setProgPresentazione((dettaglioVO.getProgPresentazione() == null) ? "" : dettaglioVO.getProgPresentazione());
                d4.setNumeroDettaglioPresentazione((dettaglioVO.getNumeroDettaglioPresentazione() == null) ? "" : dettaglioVO.getNumeroDettaglioPresentazione());
                d4.setIva((dettaglioVO.getIvapartner() == null) ? "" : dettaglioVO.getIvapartner());
                d4.setAmmontare((dettaglioVO.getAmmEuro() == null) ? "" : dettaglioVO.getAmmEuro());
                d4.setInValuta((dettaglioVO.getAmmValuta() == null) ? "" : dettaglioVO.getAmmValuta());
                d4.setNumeroFattura((dettaglioVO.getNumeroFattura() == null) ? "" : dettaglioVO.getNumeroFattura());
                d4.setDataFattura((dettaglioVO.getDataFattura() == null) ? "" : dettaglioVO.getDataFattura());
                d4.setCodiceServizio((dettaglioVO.getCodiceServizio() == null) ? "" : dettaglioVO.getCodiceServizio());
                d4.setModalitaErogazione((dettaglioVO.getModalitaErogazione() == null) ? "" : dettaglioVO.getModalitaErogazione());
                d4.setModalitaIncasso((dettaglioVO.getModalitaIncasso() == null) ? "" : dettaglioVO.getModalitaIncasso());
                d4.setPaesePagamento((dettaglioVO.getPaesePagamento() == null) ? "" : dettaglioVO.getPaesePagamento());
                d4.setNote((dettaglioVO.getNote() == null) ? "" : dettaglioVO.getNote());
                preLoad(DBId_dettaglio, d4);
                sezione4.loadDettaglioFromDB((IDettaglio) d4);
            } else if (bs5)                    // Sezione 5
            {
                Dettaglio d5 = (Dettaglio) sezione5.creaDettaglio();

                d5.loadErrato(dettaglioVO.getErrato());
                // Section 5 rows hold only the referenced progressive and detail number, partner
                // VAT, call-off-stock flag, substitute VAT and notes.
                d5.setProgPresentazione((dettaglioVO.getProgPresentazione() == null) ? "" : dettaglioVO.getProgPresentazione());
                d5.setNumeroDettaglioPresentazione((dettaglioVO.getNumeroDettaglioPresentazione() == null) ? "" : dettaglioVO.getNumeroDettaglioPresentazione());
                d5.setIva((dettaglioVO.getIvapartner() == null) ? "" : dettaglioVO.getIvapartner());
                d5.setFlagCallOffStock((dettaglioVO.getFlagCallOffStock() == null) ? "" : dettaglioVO.getFlagCallOffStock());
                d5.setIvaSostituto((dettaglioVO.getIvaSostituto() == null) ? "" : dettaglioVO.getIvaSostituto());
                d5.setNote((dettaglioVO.getNote() == null) ? "" : dettaglioVO.getNote());
                preLoad(DBId_dettaglio, d5);
                sezione5.loadDettaglioFromDB((IDettaglio) d5);
            }
        }
    }

    /**
     * The IDettaglio is cast to Dettaglio to reach setDBID. Any other IDettaglio implementation
     * passed here would throw ClassCastException.
     */
    private void preLoad(int DBId, IDettaglio d) {
        ((Dettaglio) d).setDBID(DBId);
    }

    /**
     * This mirrors leggiDettagli for frontespizi in final status. Rows use the same section order
     * and null-to-empty mapping, but each detail goes to loadDettaglioAggregatoFromDB, so sections
     * keep aggregated details apart from plain ones.
     */
    private void leggiDettagliAggregati(ArrayList beans, Sezione1 sezione1, Sezione2 sezione2, Sezione3 sezione3, Sezione4 sezione4, Sezione5 sezione5) {

        int numeroDettagli = beans.size();
        for (int i = 0; i < numeroDettagli; i++) {
            BeanProxyDettaglio dettaglioVO = (BeanProxyDettaglio) beans.get(i);
            int DBId_dettaglio = dettaglioVO.getId();


            // As in the plain reader, null flags for sections 1 and 3 count as false. The first
            // matching section in order 1 to 5 takes the row.
            boolean bs1 = dettaglioVO.getIsSezione1() != null ? dettaglioVO.getIsSezione1().booleanValue() : false;
            boolean bs3 = dettaglioVO.isSezione3() != null ? dettaglioVO.isSezione3().booleanValue() : false;
            if (bs1)                // Sezione 1
            {
                Dettaglio d1 = (Dettaglio) sezione1.creaDettaglio();
                // Section 1 fields are copied with the same rules as in the plain reader, each
                // null text turning into "".
                d1.setIva((dettaglioVO.getIvapartner() == null) ? "" : dettaglioVO.getIvapartner());
                d1.setAmmontare((dettaglioVO.getAmmEuro() == null) ? "" : dettaglioVO.getAmmEuro());
                d1.setInValuta((dettaglioVO.getAmmValuta() == null) ? "" : dettaglioVO.getAmmValuta());
                d1.setCodiceMerce((dettaglioVO.getCodMag() == null) ? "" : dettaglioVO.getCodMag());
                d1.setCondizioniConsegna((dettaglioVO.getCondizioni() == null) ? "" : dettaglioVO.getCondizioni());
                d1.setMassaNetta((dettaglioVO.getMassa() == null) ? "" : dettaglioVO.getMassa());
                d1.setModoTrasporto((dettaglioVO.getModoTrasp() == null) ? "" : dettaglioVO.getModoTrasp());
                d1.setTransazione((dettaglioVO.getNaturaTrans() == null) ? "" : dettaglioVO.getNaturaTrans());
                d1.setTransazioneB((dettaglioVO.getNaturaTransB() == null) ? "" : dettaglioVO.getNaturaTransB());
                d1.setNomenclatura((dettaglioVO.getNomenclatura() == null) ? "" : dettaglioVO.getNomenclatura());
                d1.setNote((dettaglioVO.getNote() == null) ? "" : dettaglioVO.getNote());
                d1.setPaeseDestinazione((dettaglioVO.getPaeseDest() == null) ? "" : dettaglioVO.getPaeseDest());
                d1.setPaeseOrigine((dettaglioVO.getPaeseOri() == null) ? "" : dettaglioVO.getPaeseOri());
                d1.setPaeseProvenienza((dettaglioVO.getPaeseProv() == null) ? "" : dettaglioVO.getPaeseProv());
                d1.setProvinciaDestinazione((dettaglioVO.getProvDest() == null) ? "" : dettaglioVO.getProvDest());
                d1.setProvinciaProvenienza((dettaglioVO.getProvProv() == null) ? "" : dettaglioVO.getProvProv());
                d1.setSegno((dettaglioVO.getSegno() == null) ? "" : dettaglioVO.getSegno());
                d1.setUnitaSupplementare((dettaglioVO.getUnita() == null) ? "" : dettaglioVO.getUnita());
                d1.setValoreStatistico((dettaglioVO.getValoreStatistico() == null) ? "" : dettaglioVO.getValoreStatistico());
                preLoad(DBId_dettaglio, d1);
                // The aggregated entry point of the section receives the detail after its DB id
                // has been set.
                sezione1.loadDettaglioAggregatoFromDB((IDettaglio) d1);
            } else if (dettaglioVO.isSezione2())                // Sezione 2
            {
                Dettaglio d2 = (Dettaglio) sezione2.creaDettaglio();
                // The presentation year is copied first and as is, ahead of the text fields, which
                // follow the null-to-empty rule.
                d2.setAnnoPresentazione(dettaglioVO.getAnnopres());
                d2.setIva((dettaglioVO.getIvapartner() == null) ? "" : dettaglioVO.getIvapartner());
                d2.setAmmontare((dettaglioVO.getAmmEuro() == null) ? "" : dettaglioVO.getAmmEuro());
                d2.setInValuta((dettaglioVO.getAmmValuta() == null) ? "" : dettaglioVO.getAmmValuta());
                d2.setCodiceMerce((dettaglioVO.getCodMag() == null) ? "" : dettaglioVO.getCodMag());
                d2.setCondizioniConsegna((dettaglioVO.getCondizioni() == null) ? "" : dettaglioVO.getCondizioni());
                d2.setMassaNetta((dettaglioVO.getMassa() == null) ? "" : dettaglioVO.getMassa());
                d2.setModoTrasporto((dettaglioVO.getModoTrasp() == null) ? "" : dettaglioVO.getModoTrasp());
                d2.setTransazione((dettaglioVO.getNaturaTrans() == null) ? "" : dettaglioVO.getNaturaTrans());
                d2.setTransazioneB((dettaglioVO.getNaturaTransB() == null) ? "" : dettaglioVO.getNaturaTransB());
                d2.setNomenclatura((dettaglioVO.getNomenclatura() == null) ? "" : dettaglioVO.getNomenclatura());
                d2.setNote((dettaglioVO.getNote() == null) ? "" : dettaglioVO.getNote());
                d2.setPaeseDestinazione((dettaglioVO.getPaeseDest() == null) ? "" : dettaglioVO.getPaeseDest());
                d2.setPaeseOrigine((dettaglioVO.getPaeseOri() == null) ? "" : dettaglioVO.getPaeseOri());
                d2.setPaeseProvenienza((dettaglioVO.getPaeseProv() == null) ? "" : dettaglioVO.getPaeseProv());
                d2.setProvinciaDestinazione((dettaglioVO.getProvDest() == null) ? "" : dettaglioVO.getProvDest());
                d2.setProvinciaProvenienza((dettaglioVO.getProvProv() == null) ? "" : dettaglioVO.getProvProv());
                d2.setSegno((dettaglioVO.getSegno() == null) ? "" : dettaglioVO.getSegno());
                d2.setUnitaSupplementare((dettaglioVO.getUnita() == null) ? "" : dettaglioVO.getUnita());
                d2.setValoreStatistico((dettaglioVO.getValoreStatistico() == null) ? "" : dettaglioVO.getValoreStatistico());
                // Here the periodicity is applied after the other fields, not before as in the
                // plain reader.
                d2.getTipo().cambiaPeriodicita(Periodicita.create(dettaglioVO.getPeriodicita(), dettaglioVO.getValorePeriodicita()));
                preLoad(DBId_dettaglio, d2);
                // The section 2 detail, now with its periodicity and DB id, enters the section
                // through the aggregated path.
                sezione2.loadDettaglioAggregatoFromDB((IDettaglio) d2);
            } else if (bs3)                   // Sezione 3
            {
                Dettaglio d3 = (Dettaglio) sezione3.creaDettaglio();
                // From section 3 on, the error flag is loaded before the other fields, as in the
                // plain reader.
                d3.loadErrato(dettaglioVO.getErrato());
                d3.setIva((dettaglioVO.getIvapartner() == null) ? "" : dettaglioVO.getIvapartner());
                d3.setAmmontare((dettaglioVO.getAmmEuro() == null) ? "" : dettaglioVO.getAmmEuro());
                d3.setInValuta((dettaglioVO.getAmmValuta() == null) ? "" : dettaglioVO.getAmmValuta());
                d3.setNumeroFattura((dettaglioVO.getNumeroFattura() == null) ? "" : dettaglioVO.getNumeroFattura());
                d3.setDataFattura((dettaglioVO.getDataFattura() == null) ? "" : dettaglioVO.getDataFattura());
                d3.setCodiceServizio((dettaglioVO.getCodiceServizio() == null) ? "" : dettaglioVO.getCodiceServizio());
                d3.setModalitaErogazione((dettaglioVO.getModalitaErogazione() == null) ? "" : dettaglioVO.getModalitaErogazione());
                d3.setModalitaIncasso((dettaglioVO.getModalitaIncasso() == null) ? "" : dettaglioVO.getModalitaIncasso());
                d3.setPaesePagamento((dettaglioVO.getPaesePagamento() == null) ? "" : dettaglioVO.getPaesePagamento());
                d3.setNote((dettaglioVO.getNote() == null) ? "" : dettaglioVO.getNote());
                preLoad(DBId_dettaglio, d3);
                sezione3.loadDettaglioAggregatoFromDB((IDettaglio) d3);
            } else if (dettaglioVO.isSezione4())                  // Sezione 4
            {
                Dettaglio d4 = (Dettaglio) sezione4.creaDettaglio();
                d4.loadErrato(dettaglioVO.getErrato());
                // Section 4 copies the same reference and invoice fields as in the plain reader.
                d4.setSezDoganalePresentazione((dettaglioVO.getSezDogPresentazione() == null) ? "" : dettaglioVO.getSezDogPresentazione());
                d4.setAnnoPresentazione(dettaglioVO.getAnnopres());
                d4.setProgPresentazione((dettaglioVO.getProgPresentazione() == null) ? "" : dettaglioVO.getProgPresentazione());
                d4.setNumeroDettaglioPresentazione((dettaglioVO.getNumeroDettaglioPresentazione() == null) ? "" : dettaglioVO.getNumeroDettaglioPresentazione());
                d4.setIva((dettaglioVO.getIvapartner() == null) ? "" : dettaglioVO.getIvapartner());
                d4.setAmmontare((dettaglioVO.getAmmEuro() == null) ? "" : dettaglioVO.getAmmEuro());
                d4.setInValuta((dettaglioVO.getAmmValuta() == null) ? "" : dettaglioVO.getAmmValuta());
                d4.setNumeroFattura((dettaglioVO.getNumeroFattura() == null) ? "" : dettaglioVO.getNumeroFattura());
                d4.setDataFattura((dettaglioVO.getDataFattura() == null) ? "" : dettaglioVO.getDataFattura());
                d4.setCodiceServizio((dettaglioVO.getCodiceServizio() == null) ? "" : dettaglioVO.getCodiceServizio());
                d4.setModalitaErogazione((dettaglioVO.getModalitaErogazione() == null) ? "" : dettaglioVO.getModalitaErogazione());
                d4.setModalitaIncasso((dettaglioVO.getModalitaIncasso() == null) ? "" : dettaglioVO.getModalitaIncasso());
                d4.setPaesePagamento((dettaglioVO.getPaesePagamento() == null) ? "" : dettaglioVO.getPaesePagamento());
                d4.setNote((dettaglioVO.getNote() == null) ? "" : dettaglioVO.getNote());
                preLoad(DBId_dettaglio, d4);
                sezione4.loadDettaglioAggregatoFromDB((IDettaglio) d4);
            } else if (dettaglioVO.getIsSezione5())                    // Sezione 5
            {
                Dettaglio d5 = (Dettaglio) sezione5.creaDettaglio();

                d5.loadErrato(dettaglioVO.getErrato());
                // Section 5 copies the same six fields as in the plain reader, each null text
                // stored as "".
                d5.setProgPresentazione((dettaglioVO.getProgPresentazione() == null) ? "" : dettaglioVO.getProgPresentazione());
                d5.setNumeroDettaglioPresentazione((dettaglioVO.getNumeroDettaglioPresentazione() == null) ? "" : dettaglioVO.getNumeroDettaglioPresentazione());
                d5.setIva((dettaglioVO.getIvapartner() == null) ? "" : dettaglioVO.getIvapartner());
                d5.setFlagCallOffStock((dettaglioVO.getFlagCallOffStock() == null) ? "" : dettaglioVO.getFlagCallOffStock());
                d5.setIvaSostituto((dettaglioVO.getIvaSostituto() == null) ? "" : dettaglioVO.getIvaSostituto());
                d5.setNote((dettaglioVO.getNote() == null) ? "" : dettaglioVO.getNote());
                preLoad(DBId_dettaglio, d5);
                // The section 5 detail enters through the aggregated path like the other four.
                // Totals are synchronised later, back in load.
                sezione5.loadDettaglioAggregatoFromDB((IDettaglio) d5);
            }
        }
    }
}
