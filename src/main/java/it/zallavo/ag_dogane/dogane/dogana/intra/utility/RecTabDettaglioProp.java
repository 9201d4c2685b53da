package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

/**
 * Classe aggregato dettaglio proprieta'
 * 
 *
 */
public class RecTabDettaglioProp implements Serializable
{
	/**
	 * The common detail fields are delegated to this shared object. All other fields are held here
	 * as plain Strings.
	 */
	RecTabDettaglio recTabDettaglio;
	/**
	 * Every value, including amounts and mass, is stored as a String. Nothing here parses or
	 * checks the format.
	 */
	private String annopres;
	private String ivapartner;
	private String segno;
	private String ammeuro;
	private String ammvaluta;
	private String natura;
	private String magazzino;
	private String nomenclatura;
	private String massa;
	private String unita;
	private String valstat;	
	private String condizioni;
	private String modotrasp;
	private String paeseori;
	private String paesedest;
	private String paeseprov;
	private String provprov;
	private String provdest;
  private String note;

  /**
   * Costruttore classe
   */
	public RecTabDettaglioProp()
	{
		// The no-argument constructor creates its own detail, so the delegating accessors always
		// have an object to use.
		recTabDettaglio = new RecTabDettaglio();
	}

  /**
   * Costruttore classe
   * 
   * @param recTabDettaglio
   */
	public RecTabDettaglioProp(RecTabDettaglio recTabDettaglio)
	{
		// The detail is shared with the caller, not copied. Updates made here change the caller's
		// object, and passing null makes every delegating accessor throw.
		this.recTabDettaglio = recTabDettaglio;
	}

  /**
   * Imposta tipo di presentazione
   * 
   * @param presentazione
   */
	public void setPresentazione(int presentazione) {
		// This writes the field directly through package access instead of calling the setter on
		// the detail.
		this.recTabDettaglio.presentazione = presentazione;
	}

  /**
   * Ritorna il tipo di presentazione
   * 
   * @return valore tipo presentazione
   */
	public int getPresentazione() {
		return recTabDettaglio.getPresentazione();
	}

  /**
   * Imposta id anagrafica
   * 
   * @param id
   */
	public void setId(int id) {
		this.recTabDettaglio.id = id;
	}

  /**
   * Ritorna id anagrafica
   * 
   * @return id anagrafica
   */
	public int getId() {
		return recTabDettaglio.getId();
	}

  /**
   * Imposta sezione 1
   * 
   * @param sezione1 sezioneUno
   */
	public void setSezione1(boolean sezione1) {
		// This changes the sezione1 flag of the shared detail, which any other wrapper of the same
		// detail also sees.
		this.recTabDettaglio.sezione1 = sezione1;
	}

  /**
   * Ritorna sezione uno
   * 
   * @return true se sezione uno
   */
	public boolean getSezione1() {
		return recTabDettaglio.getSezione1();
	}
		
  /**
   * Imposta la periodicita'
   * 
   * @param periodicita
   */
	public void setPeriodicita(String periodicita) 
	{
		this.recTabDettaglio.periodicita = periodicita;
	}

  /**
   * Ritorna la periodicita'
   * 
   * @return periodicita
   */
	public String getPeriodicita() {
		return recTabDettaglio.getPeriodicita();
	}

  /**
   * Imposta il valore di periodicita'
   * 
   * @param valorePeriodicita
   */
	public void setValorePeriodicita(int valorePeriodicita) {
		this.recTabDettaglio.valorePeriodicita = valorePeriodicita;
	}

  /**
   * Ritorna il valore di periodicita'
   * 
   * @return valorePeriodicita
   */
	public int getValorePeriodicita() {
		return recTabDettaglio.getValorePeriodicita();
	}

  /**
   * Imposta se errato
   * 
   * @param errato
   */
	public void setErrato(boolean errato) {
		this.recTabDettaglio.errato = errato;
	}

  /**
   * Ritorna vero se errato
   * 
   * @return vero se errato
   */
	public boolean getErrato() {
		return recTabDettaglio.getErrato();
	}

  /**
   * Imposta l'anno di presentazione
   * 
   * @param annopres
   */
	public void setAnnopres(String annopres) {
		this.annopres = annopres;
	}

  /**
   * Ritorna l'anno di presentazione
   * 
   * @return annopresentazione
   */
	public String getAnnopres() {
		return annopres;
	}

  /**
   * Imposta il numero di Iva partner
   * 
   * @param ivapartner
   */
	public void setIvapartner(String ivapartner) {
		this.ivapartner = ivapartner;
	}

  /**
   * Ritorna il IVA partner
   * 
   * @return ivaPartner
   */
	public String getIvapartner() {
		return ivapartner;
	}

  /**
   * Imposta il segno
   * 
   * @param segno
   */
	public void setSegno(String segno) {
		this.segno = segno;
	}

  /**
   * Ritorna il segno
   * 
   * @return segno
   */
	public String getSegno() {
		return segno;
	}

  /**
   * Imposta l'ammontare in euro
   * 
   * @param ammeuro
   */
	public void setAmmEuro(String ammeuro) {
		// The property name AmmEuro differs from the field name ammeuro, so bean-based mappers use
		// the method name.
		this.ammeuro = ammeuro;
	}

  /**
   * Ritorna l'ammontare in euro
   * 
   * @return ammontareInEuro
   */
	public String getAmmEuro() {
		return ammeuro;
	}

  /**
   * Imposta l'ammontare in Valuta
   * 
   * @param ammvaluta
   */
	public void setAmmValuta(String ammvaluta) {
		this.ammvaluta = ammvaluta;
	}

  /**
   * Ritorna l'ammontare in Valuta
   * 
   * @return ammValuta
   */
	public String getAmmValuta() {
		return ammvaluta;
	}

  /**
   * Imposta la natura della transazione
   * 
   * @param natura
   */
	public void setNaturaTrans(String natura) {
		// The property is named NaturaTrans, while the field is named natura.
		this.natura = natura;
	}

  /**
   * Ritorna la natura della transazione
   * 
   * @return natura
   */
	public String getNaturaTrans() {
		return natura;
	}

  /**
   * Imposta il codice del magazzino
   * 
   * @param magazzino
   */
	public void setCodMag(String magazzino) {
		// The property is named CodMag, while the field is named magazzino.
		this.magazzino = magazzino;
	}

  /**
   * Ritorna il codice del magazzino
   * 
   * @return codiceMagazzino
   */
	public String getCodMag() {
		return magazzino;
	}

  /**
   * Imposta la nomenclatura Combinata
   * 
   * @param nomenclatura
   */
	public void setNomenclatura(String nomenclatura) {
		this.nomenclatura = nomenclatura;
	}

  /**
   * Ritorna la nomenclatura Combinata
   * 
   * @return NomenclaturaCombinata
   */
	public String getNomenclatura() {
		return nomenclatura;
	}

  /**
   * Imposta la massa
   * 
   * @param massa
   */
	public void setMassa(String massa) {
		this.massa = massa;
	}

  /**
   * Ritorna la massa
   * 
   * @return massa
   */
	public String getMassa() {
		return massa;
	}

  /**
   * Imposta unita'
   * 
   * @param unita
   */
	public void setUnita(String unita) {
		this.unita = unita;
	}

  /**
   * Ritorna unita'
   * 
   * @return unita
   */
	public String getUnita() {
		return unita;
	}

  /**
   * Imposta il valoreStatistico
   * 
   * @param valstat
   */
	public void setValoreStatistico(String valstat) {
		// The property is named ValoreStatistico, while the field is named valstat.
		this.valstat = valstat;
	}

  /**
   * Ritorna il valoreStatistico
   * 
   * @return valoreStatistico
   */
	public String getValoreStatistico() {
		return valstat;
	}

  /**
   * Imposta la condizione
   * 
   * @param condizioni
   */
	public void setCondizioni(String condizioni) {
		this.condizioni = condizioni;
	}

  /**
   * Ritorna la condizione
   * 
   * @return condizione
   */
	public String getCondizioni() {
		return condizioni;
	}

  /**
   * Imposta il modo trasporto
   * 
   * @param modotrasp
   */
	public void setModoTrasp(String modotrasp) {
		this.modotrasp = modotrasp;
	}

  /**
   * Ritorna il modo trasporto
   * 
   * @return modoTrasporto
   */
	public String getModoTrasp() {
		return modotrasp;
	}

  /**
   * Imposta il paese d'origine
   * 
   * @param paeseori
   */
	public void setPaeseOri(String paeseori) {
		this.paeseori = paeseori;
	}

  /**
   * Ritorna il paese d'origine
   * 
   * @return paeseOrigine
   */
	public String getPaeseOri() {
		return paeseori;
	}

  /**
   * Imposta il paese di destinazione
   * 
   * @param paesedest
   */
	public void setPaeseDest(String paesedest) {
		this.paesedest = paesedest;
	}

  /**
   * Ritorna il paese di destinazione
   * 
   * @return paeseDestinazione
   */
	public String getPaeseDest() {
		return paesedest;
	}

  /**
   * Imposta il paese di provenienza
   * 
   * @param paeseprov
   */
	public void setPaeseProv(String paeseprov) {
		this.paeseprov = paeseprov;
	}

  /**
   * Ritorna il paese di provenienza
   * 
   * @return paeseProvenienza
   */
	public String getPaeseProv() {
		return paeseprov;
	}

  /**
   * Imposta la provincia di provenienza
   * 
   * @param provprov
   */
	public void setProvProv(String provprov) {
		this.provprov = provprov;
	}

  /**
   * Ritorna la provincia di provenienza
   * 
   * @return provinciaDiProvenienza
   */
	public String getProvProv() {
		return provprov;
	}

  /**
   * Imposta la provincia di destinazione
   * 
   * @param provdest
   */
	public void setProvDest(String provdest) {
		this.provdest = provdest;
	}

  /**
   * Ritorna la provincia di destinazione
   * 
   * @return provinciaDestinazione
   */
	public String getProvDest() {
		return provdest;
	}

  /**
   * Imposta le note
   * 
   * @param note
   */
	public void setNote(String note) {
		this.note = note;
	}

  /**
   * Ritorna le note
   * 
   * @return note
   */
	public String getNote() {
		return note;
	}
 
}
