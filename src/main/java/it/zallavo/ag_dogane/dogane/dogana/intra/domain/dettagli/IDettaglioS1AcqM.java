package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Estende IDettaglioAcquisto e rappresenta un dettaglio di tipo M.
 * Estende IDettaglioMensile con il quale condivide gran parte delle proprietà.
 *
 */
public interface IDettaglioS1AcqM extends IDettaglioAcquisto, IDettaglioMensile {

    /**
     * Ordered field list for monthly Section 1 purchases, the widest set, with goods, transport
     * and origin fields. Insertion order is kept, so the position of an entry matters wherever
     * this list drives a layout or iteration.
     */
    final String[] nomiProprieta = {
        IVA, AMMONTARE, TASSO_DI_CAMBIO, IN_VALUTA, TRANSAZIONE, CODICE_MERCE,
        NOMENCLATURA, MASSA_NETTA, UNITA_SUPPLEMENTARE, FORMULA_VALORE_STATISTICO, VALORE_STATISTICO, CONDIZIONI_CONSEGNA,
        MODO_TRASPORTO, PAESE_PROVENIENZA, PAESE_ORIGINE, PROVINCIA_DESTINAZIONE, TRANSAZIONE_B, NOTE
    };

    /**
     * @return la massa netta (totale in KG).
     */
    @Override
    String getMassaNetta();

    /** 
     *@return l'unita supplementare.
     *
     */
    @Override
    String getUnitaSupplementare();

    /** 
     * @return Condizioni di consegna.
     */
    @Override
    String getCondizioniConsegna();

    /** 
     * @return il modo di trasporto.
     */
    @Override
    String getModoTrasporto();

    /** 
     * @return il paese di provenienza.
     */
    @Override
    String getPaeseProvenienza();

    /** 
     * @return il paese di origine.
     */
    @Override
    String getPaeseOrigine();

    /** 
     * @return la provincia di destinazione.
     */
    @Override
    String getProvinciaDestinazione();

    /** 
     * @return codice di transazione B.
     */
    @Override
    String getTransazioneB();

    /** 
     * Setta la massa netta (totale in KG).
     */
    @Override
    void setMassaNetta(String massaNetta);

    /** 
     * Setta la unita supplementare.
     */
    @Override
    void setUnitaSupplementare(String unitaSupplementare);

    /** 
     * Setta la condizoni di consegna.
     */
    @Override
    void setCondizioniConsegna(String condizioniConsegna);

    /** 
     * Setta il modo di trasporto.
     */
    @Override
    void setModoTrasporto(String modoTrasporto);

    /** 
     * Setta il paese di provenienza.
     */
    @Override
    void setPaeseProvenienza(String paeseProvenienza);

    /** 
     * Setta il paese di origine.
     */
    @Override
    void setPaeseOrigine(String paeseOrigine);

    /** 
     * Setta la provincia di destinazione.
     */
    @Override
    void setProvinciaDestinazione(String provincia);

    /** 
     * Setta il codice della transazione B.
     */
    @Override
    void setTransazioneB(String transB);
}
