package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;

/**
 * Common contract for every detail row, whatever its section, flow or periodicity. Its string
 * constants are the display names of the fields and are used as entries of the nomiProprieta
 * arrays.
 */
public interface IDettaglio {
	
    /**
     * These labels name the fields of a detail row and are collected into the ordered
     * nomiProprieta arrays of the sub-interfaces. Changing a text changes the property name seen
     * by every variant.
     */
    public static final String AMMONTARE = "Ammontare dell'operazione in Euro";
    public static final String STATO = "Stato";
    public static final String CODICE_IVA = "Codice Iva";
    public static final String IVA = "Iva partner";
    public static final String TRANSAZIONE = "Natura transazione";
    public static final String TRANSAZIONE_B = "Natura transazione B";
    public static final String NOMENCLATURA = "Nomenclatura combinata";
    public static final String IN_VALUTA = "Ammontare in valuta";
    public static final String VALORE_STATISTICO = "Valore statistico";
    public static final String MASSA_NETTA = "Massa netta";
    public static final String UNITA_SUPPLEMENTARE = "Unita' supplementare";
    public static final String CONDIZIONI_CONSEGNA = "Condizioni consegna";
    public static final String MODO_TRASPORTO = "Modo trasporto";
    public static final String PAESE_PROVENIENZA = "Paese provenienza";
    public static final String PAESE_ORIGINE = "Paese origine";
    public static final String PROVINCIA_DESTINAZIONE = "Provincia destinazione";
    public static final String PAESE_DESTINAZIONE = "Paese destinazione";
    public static final String PROVINCIA_PROVENIENZA = "Provincia provenienza";
    public static final String SEGNO = "Segno";
    public static final String ANNOPRESENTAZIONE = "Anno presentazione";
    public static final String NOTE = "Note";
    /**
     * Internal periodicity fields; none of the nomiProprieta arrays shown lists them.
     */
    public static final String TIPO_PERIODICITA_INTERNA = "Tipo periodicita";
    public static final String VALORE_PERIODICITA_INTERNA = "Valore periodicita";
    public static final String CODICE_MERCE = "Codice Magazzino";
    public static final String TASSO_DI_CAMBIO = "Codice Tasso di cambio";
    public static final String FORMULA_VALORE_STATISTICO = "Codice Formula Valore Statistico";

    /**
     * The fields from here to PAESE_PAGAMENTO belong to the Section 3 and Section 4 service
     * details.
     */
    public static final String NUMERO_FATTURA = "Numero Fattura";
    public static final String DATA_FATTURA = "Data Fattura";
    public static final String CODICE_SERVIZIO = "Codice Servizio";
    public static final String MODALITA_EROGAZIONE = "Modalita Erogazione";

    public static final String MODALITA_INCASSO = "Modalita Incasso";
    public static final String PAESE_PAGAMENTO = "Paese di Pagamento";

    /**
     * These identify an earlier presentation and appear only in the Section 4 arrays.
     */
    public static final String SEZIONE_DOGANALE_PRESENTAZIONE = "Sezione Doganale";
    public static final String PROGRESSIVO_PRESENTAZIONE = "Progressivo Protocollo";
    public static final String NUMERO_DETTAGLIO_PRESENTAZIONE = "Progressivo Dettaglio Sez. 3";
    public static final String ANNO_GESTIONE_SEZ_4 = "Anno Gestione Sez. 4";

    /**
     * Used only by the Section 5 details, together with IVA_SOST.
     */
    public static final String FLAG_CALLOFFSTOCK = "Tipo Operazione";
    public static final String IVA_SOST = "Partita IVA Nuovo Destinatario";

    /**
     * 
     * @return TipoDettaglio quale tipo di dettaglio
     */
    TipoDettaglio getTipo();

    /**
     * @return note.
     */
    String getNote();

    /** 
     * Setta la Note.
     */
    void setNote(String note);

    /** 
     * @return ammontare.
     */
    String getAmmontare();

    /** 
     * Setta il Ammontare operazione.
     */
    void setAmmontare(String ammontare);

    /** 
     * @return iva partner.
     */
    String getIva();

    /** 
     * Setta il valore Iva partner.
     */
    void setIva(String valore);

    /** 
     * Setta lo stato.
     */
    void setStatoIva(String valore);

    /** 
     * Setta il codice iva.
     */
    void setCodiceIva(String valore);

    /** 
     * @return lo stato iva.
     */
    String getStatoIva();

    /** 
     * @return la parte numerica dell'iva.
     */
    String getNumericIva();

    /** 
     * @return il codice iva.
     */
    String getCodiceIva();

    /** 
     * @return il codice di transzazione.
     */
    String getTransazione();

    /** 
     * Setta il codice di transazione.
     */
    void setTransazione(String valore);

    /** 
     * @return il codice della transazione B.
     */
    String getTransazioneB();

    /** 
     * Setta il codice della transazione B.
     */
    void setTransazioneB(String valore);

    /** 
     * @return il codice della nomenclatura.
     */
    String getNomenclatura();

    /** 
     * Setta la nomenclatura.
     */
    void setNomenclatura(String valore);

    /** 
     * @return l'anno di presentazione.
     */
    String getAnnoPresentazione();

    /** 
     * Setta la presentazione dell'anno.
     */
    void setAnnoPresentazione(String valore);

    /** 
     * @return il codice di magazzino.
     */
    String getCodiceMerce();

    /** 
     * Setta il codice magazzino.
     */
    void setCodiceMerce(String valore);

    /** 
     * @return il paese di provenienz.
     */
    String getPaeseProvenienza();

    /** 
     * Setta il paese di provenineza.
     */
    void setPaeseProvenienza(String valore);

    /** 
     * @return le condizioni di consegna.
     */
    String getCondizioniConsegna();

    /** 
     * Setta le condizioni di consegna.
     */
    void setCondizioniConsegna(String valore);

    /** 
     * @return il paese di origine.
     */
    String getPaeseOrigine();

    /** 
     * Setta il paese di origine.
     */
    void setPaeseOrigine(String valore);

    /** 
     * @return il modo di trasporto.
     */
    String getModoTrasporto();

    /** 
     * Setta il modo di trasporto.
     */
    void setModoTrasporto(String valore);

    /** 
     * @return unita supplementare.
     */
    String getUnitaSupplementare();

    /** 
     * Setta l'unita supplementare.
     */
    void setUnitaSupplementare(String valore);

    /** 
     * @return il valore statistico.
     */
    String getValoreStatistico();

    /** 
     * Setta il valore statistico.
     */
    void setValoreStatistico(String valore);

    /** 
     * @return in valuta.
     */
    String getInValuta();

    /** 
     * Setta il valore in valuta.
     */
    void setInValuta(String valore);

    /** 
     * @return la provincia di destinazione.
     */
    String getProvinciaDestinazione();

    /** 
     *  Setta la provincia di destinazione.
     */
    void setProvinciaDestinazione(String valore);

    /** 
     * @return la massa netta (totale in KG).
     */
    String getMassaNetta();

    /** 
     * Setta la massa netta (totale in KG).
     */
    void setMassaNetta(String valore);

    /** 
     * @return la provincia di provenienza.
     */
    String getProvinciaProvenienza();

    /** 
     * Setta la provincia di provenienza.
     */
    void setProvinciaProvenienza(String valore);

    /** 
     * @return il segno (D,C).
     */
    String getSegno();

    /** 
     * Setta il segno.
     */
    void setSegno(String valore);

    /** 
     * @return il paese di destinazione.
     */
    String getPaeseDestinazione();

    /** 
     * Setta il paese di destinazione.
     */
    void setPaeseDestinazione(String valore);
    
    /** 
     * Settaggi della Sez.3
     */
    public void setNumeroFattura(String numeroFattura);

    /**
     * Section 3 and 4 fields have setters only in this interface and no matching getters.
     */
    public void setDataFattura(String dataFattura);

    public void setCodiceServizio(String codiceServizio);

    public void setModalitaErogazione(String modalitaErogazione);

    public void setModalitaIncasso(String modalitaIncasso);

    public void setPaesePagamento(String paesePagamento);
    
    /** 
     * Settaggi della Sez.4
     */
    public void setSezDoganalePresentazione(String sezDoganalePresentazione);

    /**
     * Section 4 reference to the presentation being corrected; the values are strings like every
     * other field.
     */
    public void setProgPresentazione(String progPresentazione);

    public void setNumeroDettaglioPresentazione(String numeroDettaglioPresentazione);

    public void setAnnoGestioneSez4(String annoGestioneSez4);
    
    
    /** 
     * Proprietà della Sez.5
     */
    public String getFlagCallOffStock();

	/**
	 * The Section 5 getters and setters use the FLAG_CALLOFFSTOCK and IVA_SOST fields.
	 */
	public String getIvaSostituto();

	public void setFlagCallOffStock(String flag);

	public void setIvaSostituto(String flag);

	/**
	 * There is no setter for this state; it is presumably derived from the replacement VAT number.
	 */
	public String getStatoIvaSostituto();
    
}
