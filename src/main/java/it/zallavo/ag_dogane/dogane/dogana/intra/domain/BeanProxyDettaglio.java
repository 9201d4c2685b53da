/*
 * Flat, serializable carrier for one detail row. Every value is kept as a String except the ids,
 * the periodicity value and the section and error flags, so no parsing or validation happens here.
 * Goods fields come first, then service-only fields (invoice, service code, payment modes).
 * Section membership is stored as nullable Boolean pairs from which isSezione2 and isSezione4 are
 * derived. Several accessors are named differently from the field they use, so trace a value by
 * its accessor name.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

public class BeanProxyDettaglio implements Serializable {

	private int id;

	/**
	 * This is kept apart from id; both read 0 until set.
	 */
	private int dettaglio;

	private int valorePeriodicita;

	/**
	 * This has three states: true means section 1, false means section 2 as isSezione2 reads it,
	 * and null means neither.
	 */
	private Boolean isSezione1;
	
	/**
	 * Being primitive, this starts false, unlike the Boolean section flags.
	 */
	private boolean errato;

	private String periodicita;
	/**
	 * The year and the amounts are kept as text exactly as supplied, with no conversion or check
	 * done here.
	 */
	private String annopres;
	private String ivapartner;
	private String segno;
	private String ammeuro;
	private String ammvaluta;
	/**
	 * Read and written through setNaturaTrans and getNaturaTrans.
	 */
	private String natura;
	private String naturaTransB;
	/**
	 * Read and written through setCodMag and getCodMag.
	 */
	private String magazzino;
	private String nomenclatura;
	/**
	 * Written through setMassa, whose parameter is named massaNetta.
	 */
	private String massa;
	private String unita;
	/**
	 * Read and written through setValoreStatistico and getValoreStatistico.
	 */
	private String valstat;
	private String condizioni;
	private String modotrasp;
	private String paeseori;
	private String paesedest;
	private String paeseprov;
	private String provprov;
	private String provdest;
	private String note;
	// ---- campi per servizi
	private Boolean isSezione3 = null;
	/**
	 * Like isSezione3 this starts null, but no derived counterpart exists for it.
	 */
	private Boolean isSezione5 = null;
	private String ivaSostituto;
	private String flagCallOffStock;
	private String sezDogPresentazione;
	private String progPresentazione;
	private String numeroDettaglioPresentazione;
	private String numeroFattura;
	private String dataFattura;
	private String codiceServizio;
	private String modalitaErogazione;
	private String modalitaIncasso;
	private String paesePagamento;

	public boolean getErrato() {
		return this.errato;
	}

	public void setErrato(boolean errato) {
		this.errato = errato;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the raw Boolean; isSezione2 gives a null-safe check of section 2.
	 */
	public Boolean getIsSezione1() {
		return isSezione1;
	}

	public void setIsSezione1(Boolean isSezione1) {
		this.isSezione1 = isSezione1;
	}

	public String getPeriodicita() {
		return periodicita;
	}

	public void setPeriodicita(String periodicita) {
		this.periodicita = periodicita;
	}

	public int getValorePeriodicita() {
		return valorePeriodicita;
	}

	public void setValorePeriodicita(int valorePeriodicita) {
		this.valorePeriodicita = valorePeriodicita;
	}

	public void setDettaglio(int d) {
		this.dettaglio = d;
	}

	public int getDettaglio() {
		return dettaglio;
	}

	public void setAnnopres(String annopres) {
		this.annopres = annopres;
	}

	public String getAnnopres() {
		return annopres;
	}

	public void setIvapartner(String iva) {
		this.ivapartner = iva;
	}

	public String getIvapartner() {
		return ivapartner;
	}

	public void setSegno(String segno) {
		this.segno = segno;
	}

	public String getSegno() {
		return this.segno;
	}

	public void setAmmEuro(String ae) {
		this.ammeuro = ae;
	}

	public String getAmmEuro() {
		return ammeuro;
	}

	public void setAmmValuta(String av) {
		this.ammvaluta = av;
	}

	public String getAmmValuta() {
		return ammvaluta;
	}

	public void setNaturaTrans(String natura) {
		this.natura = natura;
	}

	public String getNaturaTrans() {
		return natura;
	}

	public void setNaturaTransB(String nt) {
		this.naturaTransB = nt;
	}

	public String getNaturaTransB() {
		return naturaTransB;
	}

	public void setCodMag(String cm) {
		this.magazzino = cm;
	}

	public String getCodMag() {
		return magazzino;
	}

	public void setNomenclatura(String nomenclatura) {
		this.nomenclatura = nomenclatura;
	}

	public String getNomenclatura() {
		return nomenclatura;
	}

	public void setMassa(String massaNetta) {
		this.massa = massaNetta;
	}

	public String getMassa() {
		return massa;
	}

	public void setUnita(String unita) {
		this.unita = unita;
	}

	public String getUnita() {
		return unita;
	}

	public void setValoreStatistico(String vs) {
		this.valstat = vs;
	}

	public String getValoreStatistico() {
		return valstat;
	}

	public void setCondizioni(String condizioni) {
		this.condizioni = condizioni;
	}

	public String getCondizioni() {
		return condizioni;
	}

	public void setModoTrasp(String modo) {
		this.modotrasp = modo;
	}

	public String getModoTrasp() {
		return modotrasp;
	}

	public void setPaeseOri(String paeseori) {
		this.paeseori = paeseori;
	}

	public String getPaeseOri() {
		return paeseori;
	}

	public void setPaeseDest(String paesedest) {
		this.paesedest = paesedest;
	}

	public String getPaeseDest() {
		return paesedest;
	}

	public void setPaeseProv(String paeseprov) {
		this.paeseprov = paeseprov;
	}

	public String getPaeseProv() {
		return this.paeseprov;
	}

	public void setProvProv(String provprov) {
		this.provprov = provprov;
	}

	public String getProvProv() {
		return provprov;
	}

	public void setProvDest(String provdest) {
		this.provdest = provdest;
	}

	public String getProvDest() {
		return provdest;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote(){
		return this.note;
	}

	//	--- campi solo servizi
	public String getCodiceServizio() {
		return codiceServizio;
	}

	public String getDataFattura() {
		return dataFattura;
	}

	/**
	 * Named like a boolean test but returns the raw Boolean, so it can be null, and unboxing it in
	 * a condition would then throw.
	 */
	public Boolean isSezione3() {
		return isSezione3;
	}

	public String getModalitaErogazione() {
		return modalitaErogazione;
	}

	public String getModalitaIncasso() {
		return modalitaIncasso;
	}

	public String getNumeroDettaglioPresentazione() {
		return numeroDettaglioPresentazione;
	}

	public String getNumeroFattura() {
		return numeroFattura;
	}

	public String getPaesePagamento() {
		return paesePagamento;
	}

	public String getProgPresentazione() {
		return progPresentazione;
	}

	public String getSezDogPresentazione() {
		return sezDogPresentazione;
	}

	public void setCodiceServizio(String codiceServizio) {
		this.codiceServizio = codiceServizio;
	}

	public void setDataFattura(String dataFattura) {
		this.dataFattura = dataFattura;
	}

	/**
	 * Setter counterpart of isSezione3; setting false places the detail in section 4 as isSezione4
	 * reads it.
	 */
	public void setSezione3(Boolean isSezione3) {
		this.isSezione3 = isSezione3;
	}

	public void setModalitaErogazione(String modalitaErogazione) {
		this.modalitaErogazione = modalitaErogazione;
	}

	public void setModalitaIncasso(String modalitaIncasso) {
		this.modalitaIncasso = modalitaIncasso;
	}

	public void setNumeroDettaglioPresentazione(
			String numeroDettaglioPresentazione) {
		this.numeroDettaglioPresentazione = numeroDettaglioPresentazione;
	}

	public void setNumeroFattura(String numeroFattura) {
		this.numeroFattura = numeroFattura;
	}

	public void setPaesePagamento(String paesePagamento) {
		this.paesePagamento = paesePagamento;
	}

	public void setProgPresentazione(String progPresentazione) {
		this.progPresentazione = progPresentazione;
	}

	public void setSezDogPresentazione(String sezDogPresentazione) {
		this.sezDogPresentazione = sezDogPresentazione;
	}
	
	/**
	 * Null-safe: this is false unless isSezione1 was set to false, so an unset detail counts in
	 * neither section 1 nor section 2.
	 */
	public boolean isSezione2() {
		return isSezione1 != null && !isSezione1;
	}
	
	/**
	 * Same rule as isSezione2, applied to isSezione3.
	 */
	public boolean isSezione4() {
		return isSezione3 != null && !isSezione3;
	}
	
	public Boolean getIsSezione5() {
		return isSezione5;
	}
	
	/**
	 * Only this flag uses the getIs and setIs accessor prefixes, while isSezione3 uses isSezione3
	 * and setSezione3.
	 */
	public void setIsSezione5(Boolean isSezione5) {
		this.isSezione5 = isSezione5;
	}
	
	public String getIvaSostituto() {
		return ivaSostituto;
	}
	
	public void setIvaSostituto(String ivaSostituto) {
		this.ivaSostituto = ivaSostituto;
	}

	public String getFlagCallOffStock() {
		return flagCallOffStock;
	}

	public void setFlagCallOffStock(String flagCallOffStock) {
		this.flagCallOffStock = flagCallOffStock;
	}

}
