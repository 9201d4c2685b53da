package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * DTO richiesta presentazione
 * 
 * espone tutti i campi di BnPresentazione delegando all'istanza contenuta
 */

public class BnPresentazioneNew implements Serializable{
	/**
	 * Package-private and shared: every accessor below reads and writes this instance, so changes
	 * made through this wrapper are visible to anyone holding the same BnPresentazione.
	 */
	BnPresentazione bnPresentazione;
	private String fnf;
	
	/**
	 * The no-argument constructor leaves fnf null, while the wrapping constructor sets it to "-1";
	 * code testing fnf must handle both.
	 */
	public BnPresentazioneNew(){
		this.bnPresentazione = new BnPresentazione();		
	}
	
	/**
	 * The passed object is wrapped, not copied; a null argument makes every later accessor throw
	 * NullPointerException.
	 */
	public BnPresentazioneNew(BnPresentazione bnPresentazione){
		this.bnPresentazione = bnPresentazione;	
		this.fnf="-1";
	}
	
	
	
	
	/**
	 * ID
	 * @param int id
	 */
	public void setId(int id){
		this.bnPresentazione.setId(id);
	}
	public int getId(){
		return this.bnPresentazione.getId();
	}
	
	
	/**
	 * NUMRIF
	 * @param int numrif
	 */
	public void setNumrif(int numrif){
		this.bnPresentazione.setNumrif(numrif);
	}
	public int getNumrif(){
		return this.bnPresentazione.getNumrif();
	}
	
	
	
	/**
	 * OBBLIGATO
	 * Codice fiscale o partita IVA dell'obbligato.
	 * 
	 * @param String obbligato
	 */
	public void setObbligato(String obbligato){
		this.bnPresentazione.setObbligato(obbligato);
	}
	public String getObbligato(){
		return this.bnPresentazione.getObbligato();
	}
	
	
	/**
	 * DELEGATO
	 * Codice fiscale o partita IVA del presentante
	 * 
	 * @param String delegato
	 */
	public void setDelegato(String delegato){
		this.bnPresentazione.setDelegato(delegato);
	}
	public String getDelegato(){
		return this.bnPresentazione.getDelegato();
	}

	
	/**
	 * ANNO
	 * - Anno di riferimento della Presentazione
	 * @param int anno
	 */
	public void setAnno(int anno){
		this.bnPresentazione.setAnno(anno);
	}
	public int getAnno(){
		return this.bnPresentazione.getAnno();
	}
	
	
	/**
	 * TIPOPERIODICITA
	 * - (M,T, Q) M-->periodicita' Mensile T-->periodicita' Trimestrale Q-->quindicinale.
	 * @param String tipoPeriodicita
	 */
	public void setTipoperiodicita(String tipoperiodicita){
		this.bnPresentazione.setTipoperiodicita(tipoperiodicita);
	}
	public String getTipoperiodicita(){
		return this.bnPresentazione.getTipoperiodicita();
	}
	

	
	/**
	 * VALOREPERIODICITA
	 * - 1/12 se TipoPeriodicita=Mensile, 1/4 se TipoPeriodicita=Trimestrale, 1/2 se TipoPeriodicita=Quindicinale
	 * @param int valorePeriodicita
	 */
	public void setValoreperiodicita(int valoreperiodicita){
		this.bnPresentazione.setValoreperiodicita(valoreperiodicita);
	}
	public int getValoreperiodicita(){
		return this.bnPresentazione.getValoreperiodicita();
	}
	
	
	/**
	 * TIPOOPERAZIONE
	 * - B = BENI
	 * - S = SERVIZI
	 * @param String tipoOperazione
	 */
	public void setTipooperazione(String tipooperazione){
		this.bnPresentazione.setTipooperazione(tipooperazione);
	}
	public String getTipooperazione(){
		return this.bnPresentazione.getTipooperazione();
	}
	
	
	
	/**
	 * TOTALEDETTAGLI(Sez1)
	 * -  Numero di dettagli presenti nella Sezione I
	 * @param int totDettagli(Sez1)
	 */
	public void setTotdettaglisez1(int setTotdettaglisez1){
		this.bnPresentazione.setTotdettaglisez1(setTotdettaglisez1);
	}
	public int getTotdettaglisez1(){
		return this.bnPresentazione.getTotdettaglisez1();
	}
	
	
	
	
	/**
	 * AMMONTARE(Sez1)
	 * -  Somma dei valori della Sezione I
	 * @param BigDecimal ammontare(Sez1)
	 */
	public void setAmmontaresez1(BigDecimal ammontaresez1){
		this.bnPresentazione.setAmmontaresez1(ammontaresez1);
	}
	public BigDecimal getAmmontaresez1(){
		return this.bnPresentazione.getAmmontaresez1();
	}
	
	
	/**
	 * TOTALEDETTAGLI(Sez2)
	 * -  Numero di dettagli presenti nella Sezione II
	 * @param int totDettagli(Sez2)
	 */
	public void setTotdettaglisez2(int setTotdettaglisez2){
		this.bnPresentazione.setTotdettaglisez2(setTotdettaglisez2);
	}
	public int getTotdettaglisez2(){
		return this.bnPresentazione.getTotdettaglisez2();
	}
	
	
	/**
	 * AMMONTARE(Sez2)
	 * -  Somma dei valori della Sezione II
	 * @param BigDecimal ammontare(Sez2)
	 */
	public void setAmmontaresez2(BigDecimal ammontaresez2){
		this.bnPresentazione.setAmmontaresez2(ammontaresez2);
	}
	public BigDecimal getAmmontaresez2(){
		return this.bnPresentazione.getAmmontaresez2();
	}
	
	
	/**
	 * AMMONTARE(Sez3)
	 * - Somma dei valori della Sezione 3
	 * @param BigDecimal ammontare(Sez3)
	 */
	public void setAmmontareSez3(BigDecimal ammontareSez3){
		// The Sez3/Sez4 names here map onto the S3/S4 members of the wrapped object.
		this.bnPresentazione.setAmmontareS3(ammontareSez3);
	}
	public BigDecimal getAmmontareSez3(){
		return this.bnPresentazione.getAmmontareS3();
	}

	/**
	 * AMMONTARE(Sez4)
	 * - Somma dei valori della Sezione 4
	 * @param BigDecimal ammontare(Sez4)
	 */
	public void setAmmontareSez4(BigDecimal ammontareSez4){
		this.bnPresentazione.setAmmontareS4(ammontareSez4);
	}
	public BigDecimal getAmmontareSez4(){
		return this.bnPresentazione.getAmmontareS4();
	}
	
	
	
	/**
	 * TOTALEDETTAGLI (Sez3)
	 * -  Numero di dettagli presenti nella Sezione 3
	 * @param int totDettagli(Sez3)
	 */
	public void setTotDettagliSez3(int totDettagliSez3){
		this.bnPresentazione.setTotaleDettagliS3(totDettagliSez3);
	}
	public int getTotDettagliSez3(){
		return this.bnPresentazione.getTotaleDettagliS3();
	}

	/**
	 * TOTALEDETTAGLI (Sez4)
	 * -  Numero di dettagli presenti nella Sezione 4
	 * @param int totDettagli(Sez4)
	 */
	public void setTotDettagliSez4(int totDettagliSez4){
		this.bnPresentazione.setTotaleDettagliS4(totDettagliSez4);
	}
	public int getTotDettagliSez4(){
		return this.bnPresentazione.getTotaleDettagliS4();
	}


	/**
	 * FLAG_PERIODICITA
	 * 
	 * @param String flagPeriodicita
	 */
	public void setFlagPeriodicita(String flagPeriodicita){
		this.bnPresentazione.setFlagPeriodicita(flagPeriodicita);
	}
	/**
	 * No Section 5 accessors and no Section 3 cost list are exposed by this wrapper.
	 */
	public void setFlagPIVA(String flagPIVA){
		this.bnPresentazione.setFlagPIVA(flagPIVA);
	}
	
	public String getFlagPeriodicita(){
		return this.bnPresentazione.getFlagPeriodicita();
	}
	public String getFlagPIVA(){
		return this.bnPresentazione.getFlagPIVA();
	}

	
	/**
	 * STATO PRESENTAZIONE
	 * - Status della presentazione
	 * @param int stato
	 */
	public void setStato(int stato){
		this.bnPresentazione.setStato(stato);
	}
	public int getStato(){
		return this.bnPresentazione.getStato();
	}

	
	
	
	/**
	 * Lista contenente i DettaglioBean della Sezione I
	 * @param Vector listaDettagli
	 */
	public void setListaDettagli(Vector listaDettagli){
		this.bnPresentazione.setListaDettagli(listaDettagli);
	}
	public Vector getListaDettagli() {
		return this.bnPresentazione.getListaDettagli();
	}
	
	
	/**
	 * Lista contenente le DettaglioBnProprieta della Sezione I
	 * @param Vector listaProprieta
	 */
	public void setListaProprieta(Vector listaProprieta){
		this.bnPresentazione.setListaProprieta(listaProprieta);
	}
	public Vector getListaProprieta() {
		return this.bnPresentazione.getListaProprieta();
	}
	
	
	
	/**
	 * Lista contenente i DettaglioBean aggregati
	 * @param Vector listaDettagliAggreg
	 */
	public void setListaDettagliAggreg(Vector listaDettagliAggreg){
		this.bnPresentazione.setListaDettagliAggreg(listaDettagliAggreg);
	}
	public Vector getListaDettagliAggreg() {
		return this.bnPresentazione.getListaDettagliAggreg();
	}
	
	
	/**
	 * Lista contenente le DettaglioBnProprieta aggregate
	 * @param Vector listaProprietaAggreg
	 */
	public void setListaProprietaAggreg(Vector listaProprietaAggreg){
		this.bnPresentazione.setListaProprietaAggreg(listaProprietaAggreg);
	}
	public Vector getListaProprietaAggreg() {
		return this.bnPresentazione.getListaProprietaAggreg();
	}
	
	

	
	/**
	 * Lista contenente i DettaglioBean della Sezione II
	 * @param Vector listaAggregati
	 */
	public void setListaAggregati(Vector listaAggregati){
		this.bnPresentazione.setListaAggregati(listaAggregati);
	}
	public Vector getListaAggregati() {
		return this.bnPresentazione.getListaAggregati();
	}
	
	
	
	/**
	 * Returns the live wrapped instance, not a copy.
	 */
	public BnPresentazione getBnPresentazione(){
		return this.bnPresentazione;
	}
	
	
	
	/**
	 * fnf
	 * indicatore dei campi non compilati; "-1" se creato a partire da un BnPresentazione
	 */
	public void setFnf(String fnf){
		this.fnf=fnf;
	}
	public String getFnf(){
		return this.fnf;
	}
	
	
	
	/**
	 * Setta la lista contenente i DettaglioServizioBeanServ
	 * @param Vector listaDettagliServ
	 */
	public void setListaDettagliServ(Vector listaDettagliServ){
		this.bnPresentazione.setListaDettagliServ(listaDettagliServ);
	}
	
	
	
	
	/**
	 * Setta la lista contenente i DettaglioServizioBeanServ raggruppati
	 * @param Vector listaDettagliServAggreg
	 */
	public void setListaDettagliServAggreg(Vector listaDettagliServAggreg){
		this.bnPresentazione.setListaDettagliServAggreg(listaDettagliServAggreg);
	}
	
	
	/**
	 * Recupera la lista contenente i DettaglioServizioBeanServ
	 */
	public Vector getListaDettagliServ(){
		return this.bnPresentazione.getListaDettagliServ();
	}
		

	
	/**
	 * Recupera la lista contenente i DettaglioServizioBeanServ raggruppati
	 */
	public Vector getListaDettagliServAggreg(){
		return this.bnPresentazione.getListaDettagliServAggreg();
	}
	
	
	
}
