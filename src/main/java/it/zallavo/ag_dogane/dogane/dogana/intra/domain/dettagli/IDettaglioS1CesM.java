package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * Estende IDettaglio e rappresenta un dettaglio di cessione di tipo M.
 * Estende IDettaglioMensile con il quale condivide gran parte
 * delle proprietà
 *
 */
public interface IDettaglioS1CesM extends IDettaglio, IDettaglioMensile {

    /**
     * Ordered field list for monthly Section 1 sales. It mirrors the monthly purchase list but
     * uses the province of origin and country of destination in place of the country of provenance
     * and province of destination, and it has no currency or exchange rate fields.
     */
    final String[] nomiProprieta = {
        IVA, AMMONTARE, TRANSAZIONE, CODICE_MERCE, NOMENCLATURA,
        MASSA_NETTA, UNITA_SUPPLEMENTARE, FORMULA_VALORE_STATISTICO, VALORE_STATISTICO,CONDIZIONI_CONSEGNA, MODO_TRASPORTO, PROVINCIA_PROVENIENZA, PAESE_DESTINAZIONE,
        TRANSAZIONE_B, PAESE_ORIGINE, NOTE
    };


    /** 
     * @return la massa netta (totale in KG).
     */
    @Override
    String getMassaNetta();

    /** 
     * @return L'unita'supplementare.
     **/
    @Override
    String getUnitaSupplementare();

    /** 
     * @return le condizioni di consegna.
     */
    @Override
    String getCondizioniConsegna();


    /** 
     * @return il modo di trasporto.
     */
    @Override
    String getModoTrasporto();

    /** 
     * @return la proveincia di provenienza
     */
    @Override
    String getProvinciaProvenienza();

    /** 
     * @return il codice del paese di destinazione
     */
    @Override
    String getPaeseDestinazione();

    /** 
     * @return il codice del paese di origine
     */
    @Override
    String getPaeseOrigine();

    /** 
     * Setta la massa netta (totale in KG).
     */
    @Override
    void setMassaNetta(String massaNetta);

    /** 
     * Setta la quantità dell'unita supplementare.
     */
    @Override
    void setUnitaSupplementare(String unitaSupplementare);

    /** 
     * Setta le condizioni di consegna della merce.
     */
    @Override
    void setCondizioniConsegna(String condizioniConsegna);

    /** 
     * Setta il modo di trasporto della merce.
     */
    @Override
    void setModoTrasporto(String modoTrasporto);

    /** 
     * Setta la provincia di provenienza della merce.
     */
    @Override
    void setProvinciaProvenienza(String provinciaProvenienza);

    /** 
     * Setta la destinazione della merce.
     */
    @Override
    void setPaeseDestinazione(String paeseDestinazione);

    /** 
     * Setta il codice del paese di origine
     */
    @Override
    void setPaeseOrigine(String PaeseOrigine);
}
