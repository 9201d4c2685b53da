/*
 * Mutable Serializable bean describing a presentation: its id and reference number, the obbligato
 * and delegato strings, year, periodicity type and value, operation type, state, per-section
 * detail counts and amounts, and Vector lists of details, properties, aggregates and service
 * details. It has no logic: every method just stores or returns a field, no total is ever derived
 * from the lists, and counts and amounts hold only what callers set. A new instance has every int
 * at 0 and every String, BigDecimal and Vector at null.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Questa classe descrive i dati relativi ad una presentazione
 */
public class BnPresentazione implements Serializable {

    private int id;
    private int numrif;
    private String obbligato;
    private String delegato;
    private int anno;
    private String tipoperiodicita;
    /**
     * Paired with tipoperiodicita as a numeric value, like the periodicity fields that
     * BnDatiObbligato fills from getTipo() and getValore().
     */
    private int valoreperiodicita;
    private String tipooperazione;
    private int totdettaglisez1;
    /**
     * Amounts use BigDecimal and start null, so arithmetic on an unset amount throws
     * NullPointerException.
     */
    private BigDecimal ammontaresez1;
    private int totdettaglisez2;
    private BigDecimal ammontaresez2;
    /**
     * Stored as a plain int, with no range check or named values in this class.
     */
    private int stato;
    /**
     * The lists start null rather than empty, so callers must test for null before iterating.
     */
    private Vector listaDettagli = null;
    private Vector listaProprieta = null;
    private Vector listaDettagliAggreg = null;
    private Vector listaProprietaAggreg = null;
    private Vector listaAggregati = null;
    /**
     * Sections 3 and 4 use S3/S4 names, unlike the sez1/sez2 fields above.
     */
    private int totaleDettagliS3;
    private int totaleDettagliS4;
    private BigDecimal ammontareS3;
    private BigDecimal ammontareS4;


    /**
     * A String flag; this class defines no allowed values for it.
     */
    private String flagPIVA;
    /**
     * Flag relativo alla periodicita' della presentazione.
    */
    private String flagPeriodicita;



    /** Lista dei dettagli relativi ai servizi */
    private Vector listaDettagliServ = null;

    private Vector listaDettagliServAggreg = null;




	/**
	 * Leaves every field at its default; values arrive only through the setters.
	 */
	public BnPresentazione() {
	}

	public void setId(int id){
		this.id=id;
	}

	public int getId(){
		return id;
	}

	public void setNumrif(int numrif){
		this.numrif=numrif;
	}

	public int getNumrif(){
		return numrif;
	}

	public void setObbligato(String obbligato){
		this.obbligato=obbligato;
	}

	public String getObbligato(){
		return obbligato;
	}

	public void setDelegato(String delegato){
		this.delegato=delegato;
	}

	public String getDelegato(){
		return delegato;
	}

	public void setAnno(int anno){
		this.anno=anno;
	}

	public int getAnno(){
		return anno;
	}

	public void setTipoperiodicita(String tipoperiodicita){
		this.tipoperiodicita=tipoperiodicita;
	}

	public String getTipoperiodicita(){
		return tipoperiodicita;
	}

	public void setValoreperiodicita(int valoreperiodicita){
		this.valoreperiodicita=valoreperiodicita;
	}

	public int getValoreperiodicita(){
		return valoreperiodicita;
	}

	public void setTipooperazione(String tipooperazione){
		this.tipooperazione=tipooperazione;
	}

	public String getTipooperazione(){
		return tipooperazione;
	}

	public void setTotdettaglisez1(int totdettaglisez1){
		this.totdettaglisez1=totdettaglisez1;
	}

	public int getTotdettaglisez1(){
		return totdettaglisez1;
	}

	public void setAmmontaresez1(BigDecimal ammontaresez1){
		this.ammontaresez1=ammontaresez1;
	}

	public BigDecimal getAmmontaresez1(){
		return ammontaresez1;
	}

	public void setTotdettaglisez2(int totdettaglisez2){
		this.totdettaglisez2=totdettaglisez2;
	}

	public int getTotdettaglisez2(){
		return totdettaglisez2;
	}

	public void setAmmontaresez2(BigDecimal ammontaresez2){
		this.ammontaresez2=ammontaresez2;
	}

	public BigDecimal getAmmontaresez2(){
		return ammontaresez2;
	}

	public void setStato(int stato){
		this.stato=stato;
	}

	public int getStato(){
		return stato;
	}

	/**
	 * Keeps the caller's Vector itself, so later edits to it change this presentation.
	 */
	public void setListaDettagli(Vector listaDettagli){
        this.listaDettagli = listaDettagli;
	}

	public Vector getListaDettagli(){
	   return this.listaDettagli;
	}

	public void setListaProprieta(Vector listaProprieta){
        this.listaProprieta = listaProprieta;
	}

	public Vector getListaProprieta(){
	   return this.listaProprieta;
	}

	public void setListaDettagliAggreg(Vector listaDettagliAggreg){
	  this.listaDettagliAggreg = listaDettagliAggreg;
	}

	public Vector getListaDettagliAggreg(){
	  return this.listaDettagliAggreg;
	}

	public void setListaProprietaAggreg(Vector listaProprietaAggreg){
	  this.listaProprietaAggreg = listaProprietaAggreg;
	}

	public Vector getListaProprietaAggreg(){
	  return this.listaProprietaAggreg;
	}

	public void setListaAggregati(Vector listaAggregati){
	  this.listaAggregati = listaAggregati;
	}

	public Vector getListaAggregati(){
	  return this.listaAggregati;
	}

	/**
	 * Returns null until setAmmontareS3 has been called.
	 */
	public BigDecimal getAmmontareS3() {
		return ammontareS3;
	}

	public BigDecimal getAmmontareS4() {
		return ammontareS4;
	}

	public String getFlagPeriodicita() {
		return flagPeriodicita;
	}

	public String getFlagPIVA() {
		return flagPIVA;
	}

	/**
	 * Not computed from any list; it stays 0 until setTotaleDettagliS3 runs.
	 */
	public int getTotaleDettagliS3() {
		return totaleDettagliS3;
	}

	public int getTotaleDettagliS4() {
		return totaleDettagliS4;
	}

	public void setAmmontareS3(BigDecimal ammontareS3) {
		this.ammontareS3 = ammontareS3;
	}

	public void setAmmontareS4(BigDecimal ammontareS4) {
		this.ammontareS4 = ammontareS4;
	}

	public void setFlagPeriodicita(String flagPeriodicita) {
		this.flagPeriodicita = flagPeriodicita;
	}

	public void setFlagPIVA(String flagPIVA) {
		this.flagPIVA = flagPIVA;
	}

	public void setTotaleDettagliS3(int totaleDettagliS3) {
		this.totaleDettagliS3 = totaleDettagliS3;
	}

	public void setTotaleDettagliS4(int totaleDettagliS4) {
		this.totaleDettagliS4 = totaleDettagliS4;
	}

	/**
	 * Returns null until setListaDettagliServ runs, like the other lists.
	 */
	public Vector getListaDettagliServ() {
		return listaDettagliServ;
	}

	public Vector getListaDettagliServAggreg() {
		return listaDettagliServAggreg;
	}

	public void setListaDettagliServ(Vector listaDettagliServ) {
		this.listaDettagliServ = listaDettagliServ;
	}

	/**
	 * Stores the reference directly, as every setter in this class does.
	 */
	public void setListaDettagliServAggreg(Vector listaDettagliServAggreg) {
		this.listaDettagliServAggreg = listaDettagliServAggreg;
	}



}
