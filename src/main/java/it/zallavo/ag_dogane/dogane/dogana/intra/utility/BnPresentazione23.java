package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * DTO richiesta presentazione modelli Sezione_1, Sezione_2 e Sezione_3, Sezione_4, Sezione_5
 * 
 * N.B.
 *  La classe estende la struttura dati per la gestione dei modelli Sezione 3, 4 e 5
 */

public class BnPresentazione23 implements Serializable{
	/**
	 * Serializable but declares no serialVersionUID, so the stream identifier is computed from the
	 * class shape; adding or renaming members breaks reading previously serialized instances.
	 */
	private int id;
	private int numrif;
	private String obbligato;
	private String delegato;
	private int anno;
	private String tipoperiodicita;
	private int valoreperiodicita;
	private String tipooperazione;
	private int totdettaglisez1;
	private BigDecimal ammontaresez1;
	private int totdettaglisez2;
	private BigDecimal ammontaresez2;
	/**
	 * Plain int with no default set here, so a freshly built instance reports state 0 until
	 * setStato is called.
	 */
	private int stato;
	
	/**
	 * Section 3, 4 and 5 counters are independent of the Sez1/Sez2 ones above; nothing in this
	 * class keeps any of them in step with the size of the matching list.
	 */
	private int totaleDettagliS3;
	private int totaleDettagliS4;
	private int totaleDettagliS5;
	/**
	 * The BigDecimal amounts start as null, not zero; callers summing or comparing them must
	 * handle the unset case.
	 */
	private BigDecimal ammontareS3;
	private BigDecimal ammontareS4;
	/**
	 * Both flags are free-form strings with no check on the value stored.
	 */
	private String flagPIVA;
	private String flagPeriodicita;
	
	
	// liste che contengono strutture dati DettaglioBn e DettaglioBnProprieta
	private Vector listaDettagli = null;
	private Vector listaProprieta = null;
	private Vector listaDettagliAggreg = null;
	private Vector listaProprietaAggreg = null;
	private Vector listaAggregati = null;
	
	// liste che contengono strutture dati specifiche per i Servizi
	private Vector listaDettagliCos = null;
	private Vector listaDettagliServ = null;
	private Vector listaDettagliServAggreg = null;
	
	
	/**
	 * Identificativo del dto
	 * @param int id
	 */
	public void setId(int id){
		this.id = id;
	}
	public int getId(){
		return this.id;
	}
	
	/**
	 * NUMRIF
	 * - Identificativo della Presentazione
	 * 
	 * @param int numrif
	 */
	public void setNumrif(int numrif){
		this.numrif = numrif;
	}
	public int getNumrif(){
		return this.numrif;
	}
	
	/**
	 * Codice fiscale o partita IVA dell'obbligato
	 * 
	 * @param String obbligato
	 */
	public void setObbligato(String obbligato){
		this.obbligato = obbligato;
	}
	public String getObbligato(){
		return this.obbligato;
	}
	
	/**
	 * Codice fiscale o partita IVA del presentante
	 * 
	 * @param String delegato
	 */
	public void setDelegato(String delegato){
		this.delegato = delegato;
	}
	public String getDelegato(){
		return this.delegato;
	}

	/**
	 * ANNO
	 * - Anno di riferimento della Presentazione
	 * @param int anno
	 */
	public void setAnno(int anno){
		this.anno = anno;
	}
	public int getAnno(){
		return this.anno;
	}
	
	/**
	 * TIPOPERIODICITA
	 * - (M,T, Q) M-->periodicita' Mensile T-->periodicita' Trimestrale Q-->quindicinale.
	 * 
	 * @param String tipoPeriodicita
	 */
	public void setTipoperiodicita(String tipoperiodicita){
		this.tipoperiodicita = tipoperiodicita;
	}
	public String getTipoperiodicita(){
		return this.tipoperiodicita;
	}
	
	/**
	 * VALOREPERIODICITA
	 * - 1/12 se TipoPeriodicita=Mensile, 1/4 se TipoPeriodicita=Trimestrale, 1/2 se TipoPeriodicita=Quindicinale
	 * @param int valorePeriodicita
	 */
	public void setValoreperiodicita(int valoreperiodicita){
		this.valoreperiodicita = valoreperiodicita;
	}
	public int getValoreperiodicita(){
		return valoreperiodicita;
	}
	
	/**
	 * TIPOOPERAZIONE
	 * - B = BENI
	 * - S = SERVIZI
	 * @param String tipoOperazione
	 */
	public void setTipooperazione(String tipooperazione){
		this.tipooperazione = tipooperazione;
	}
	public String getTipooperazione(){
		return this.tipooperazione;
	}
	
	/**
	 * TOTALEDETTAGLI
	 * -  Numero di dettagli presenti nella Sezione I
	 * @param int totDettagli(Sez1)
	 */
	public void setTotdettaglisez1(int totdettaglisez1){
		this.totdettaglisez1 = totdettaglisez1;
	}
	public int getTotdettaglisez1(){
		return this.totdettaglisez1;
	}
	
	/**
	 * AMMONTARE
	 * -  Somma dei valori della Sezione I
	 * @param BigDecimal ammontare(Sez1)
	 */
	public void setAmmontaresez1(BigDecimal ammontaresez1){
		this.ammontaresez1 = ammontaresez1;
	}
	public BigDecimal getAmmontaresez1(){
		return this.ammontaresez1;
	}
	
	/**
	 * TOTALEDETTAGLI
	 * -  Numero di dettagli presenti nella Sezione II
	 * @param int totDettagli(Sez2)
	 */
	public void setTotdettaglisez2(int totdettaglisez2){
		this.totdettaglisez2 = totdettaglisez2;
	}
	public int getTotdettaglisez2(){
		return this.totdettaglisez2;
	}
	
	/**
	 * AMMONTARE
	 * -  Somma dei valori della Sezione II
	 * @param BigDecimal ammontare(Sez2)
	 */
	public void setAmmontaresez2(BigDecimal ammontaresez2){
		this.ammontaresez2 = ammontaresez2;
	}
	public BigDecimal getAmmontaresez2(){
		return this.ammontaresez2;
	}

	

	/**
	 * AMMONTARE
	 * -  Somma dei valori della Sezione 3
	 * @param BigDecimal ammontare(Sez3)
	 */
	public void setAmmontareS3(BigDecimal ammontareS3){
		this.ammontareS3 = ammontareS3;
	}
	public BigDecimal getAmmontareS3(){
		return this.ammontareS3;
	}

	/**
	 * AMMONTARE
	 * - Somma dei valori della Sezione 4
	 * @param BigDecimal ammontare(Sez4)
	 */
	public void setAmmontareS4(BigDecimal ammontareS4){
		this.ammontareS4 = ammontareS4;
	}
	public BigDecimal getAmmontareS4(){
		return this.ammontareS4;
	}
	
	/**
	 * FLAG_PERIODICITA
	 * 
	 * @param String flagPeriodicita
	 */
	public void setFlagPeriodicita(String flagPeriodicita){
		this.flagPeriodicita = flagPeriodicita;
	}
	public String getFlagPeriodicita(){
		return this.flagPeriodicita;
	}

	/**
	 * FLAG_PIVA
	 * 
	 * @param String flagPIVA
	 */
	public void setFlagPIVA(String flagPIVA){
		this.flagPIVA = flagPIVA;
	}
	public String getFlagPIVA(){
		return this.flagPIVA;
	}

	
	/**
	 * TOTALEDETTAGLI
	 * -  Numero di dettagli presenti nella Sezione 3
	 * @param int totDettagli(Sez3)
	 */
	public void setTotaleDettagliS3(int totaleDettagliS3){
		this.totaleDettagliS3 = totaleDettagliS3;
	}
	public int getTotaleDettagliS3(){
		return this.totaleDettagliS3;
	}

	/**
	 * TOTALEDETTAGLI
	 * - Numero di dettagli presenti nella Sezione 4
	 * @param int totDettagli(Sez4)
	 */
	public void setTotaleDettagliS4(int totaleDettagliS4){
		this.totaleDettagliS4 = totaleDettagliS4;
	}
	public int getTotaleDettagliS4(){
		return this.totaleDettagliS4;
	}

	/**
	 * TOTALEDETTAGLI
	 * - Numero di dettagli presenti nella Sezione 5
	 * @param int totDettagli(Sez5)
	 */
	public void setTotaleDettagliS5(int totaleDettagliS5){
		this.totaleDettagliS5 = totaleDettagliS5;
	}
	public int getTotaleDettagliS5(){
		return this.totaleDettagliS5;
	}

	
	/**
	 * STATO PRESENTAZIONE
	 * - Status della presentazione
	 * @param int stato
	 */
	public void setStato(int stato){
		this.stato = stato;
	}
	public int getStato(){
		return this.stato;
	}
	
	
	/**
	 * Lista contenente i DettaglioBean della Sezione I
	 * @param Vector listaDettagli
	 */
	public void setListaDettagli(Vector listaDettagli){
		// The setter stores the caller's Vector reference as is, so later changes made by the
		// caller are seen through the getter and the other way round.
		this.listaDettagli = listaDettagli;
	}
	public Vector getListaDettagli() {
		return this.listaDettagli;
	}
	
	/**
	 * Lista contenente le DettaglioBnProprieta della Sezione I
	 * @param Vector listaProprieta
	 */
	public void setListaProprieta(Vector listaProprieta){
		this.listaProprieta = listaProprieta;
	}
	public Vector getListaProprieta() {
		return this.listaProprieta;
	}
	
	
	/**
	 * Lista contenente i DettaglioBean aggregati
	 * @param Vector listaDettagliAggreg
	 */
	public void setListaDettagliAggreg(Vector listaDettagliAggreg){
		this.listaDettagliAggreg = listaDettagliAggreg;
	}
	public Vector getListaDettagliAggreg() {
		return this.listaDettagliAggreg;
	}
	
	/**
	 * Lista contenente le DettaglioBnProprieta aggregate
	 * @param Vector listaProprietaAggreg
	 */
	public void setListaProprietaAggreg(Vector listaProprietaAggreg){
		this.listaProprietaAggreg = listaProprietaAggreg;
	}
	public Vector getListaProprietaAggreg() {
		return this.listaProprietaAggreg;
	}
	
	

	/**
	 * Lista contenente i DettaglioBean della Sezione II
	 * @param Vector listaAggregati
	 */
	public void setListaAggregati(Vector listaAggregati){
		this.listaAggregati = listaAggregati;
	}
	public Vector getListaAggregati() {
		return this.listaAggregati;
	}
	
	
	/**
	 * Lista contenente i DettaglioServizioBeanCos della Sezione 3
	 * @param Vector listaDettagliCos
	 */
	public void setListaDettagliCos(Vector listaDettagliCos) {
		this.listaDettagliCos = listaDettagliCos;
	}
	public Vector getListaDettagliCos() {
		return this.listaDettagliCos;
	}
	
	/**
	 * Lista contenente i DettaglioServizioBeanServ della Sezione 4
	 * @param Vector listaDettagliServ
	 */
	public void setListaDettagliServ(Vector listaDettagliServ){
		this.listaDettagliServ = listaDettagliServ;
	}
	public Vector getListaDettagliServ(){
		return this.listaDettagliServ;
	}
	
	/**
	 * Lista contenente i DettaglioServizioBeanServ raggruppati della Sezione 4
	 * @param Vector listaDettagliServAggreg
	 */
	public void setListaDettagliServAggreg(Vector listaDettagliServAggreg){
		this.listaDettagliServAggreg = listaDettagliServAggreg;
	}
	public Vector getListaDettagliServAggreg(){
		return this.listaDettagliServAggreg;
	}	
	
}
