package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

/**
 * Classe aggregato dettaglio proprieta' 23
 *
 *
 */
public class RecTabDettaglioProp23 implements Serializable
{
	/**
	 * Delegates to RecTabDettaglio23, not RecTabDettaglio, so instances of this class cannot wrap
	 * a plain RecTabDettaglio.
	 */
	RecTabDettaglio23 recTabDettaglio23;
	/**
	 * Same String fields as RecTabDettaglioProp, plus naturatransb.
	 */
	private String annopres;
	private String ivapartner;
	private String segno;
	private String ammeuro;
	private String ammvaluta;
	private String natura;
	private String naturatransb;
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
	public RecTabDettaglioProp23()
	{
		// The no-argument constructor creates its own detail object.
		recTabDettaglio23 = new RecTabDettaglio23();
	}

  /**
   * Costruttore classe
   *
   * @param recTabDettaglio23
   */
	public RecTabDettaglioProp23(RecTabDettaglio23 recTabDettaglio23)
	{
		// The detail is shared, not copied, and null makes every delegating accessor throw.
		this.recTabDettaglio23 = recTabDettaglio23;
	}

  /**
   * Imposta tipo di presentazione
   *
   * @param presentazione
   */
	public void setPresentazione(int presentazione) {
		// This writes through package access to the field of RecTabDettaglio23.
		this.recTabDettaglio23.presentazione = presentazione;
	}

  /**
   * Ritorna il tipo di presentazione
   *
   * @return valore tipo presentazione
   */
	public int getPresentazione() {
		return recTabDettaglio23.getPresentazione();
	}

  /**
   * Imposta id anagrafica
   *
   * @param id
   */
	public void setId(int id) {
		this.recTabDettaglio23.id = id;
	}

  /**
   * Ritorna id anagrafica
   *
   * @return id anagrafica
   */
	public int getId() {
		return recTabDettaglio23.getId();
	}

  /**
   * Imposta sezione 1
   *
   * @param sezione1 sezioneUno
   */
	public void setSezione1(boolean sezione1) {
		// This changes the flag of the shared detail, which every holder of that detail sees.
		this.recTabDettaglio23.sezione1 = sezione1;
	}

  /**
   * Ritorna sezione uno
   *
   * @return true se sezione uno
   */
	public boolean getSezione1() {
		return recTabDettaglio23.getSezione1();
	}

  /**
   * Imposta la periodicita'
   *
   * @param periodicita
   */
	public void setPeriodicita(String periodicita)
	{
		this.recTabDettaglio23.periodicita = periodicita;
	}

  /**
   * Ritorna la periodicita'
   *
   * @return periodicita
   */
	public String getPeriodicita() {
		return recTabDettaglio23.getPeriodicita();
	}

  /**
   * Imposta il valore di periodicita'
   *
   * @param valorePeriodicita
   */
	public void setValorePeriodicita(int valorePeriodicita) {
		this.recTabDettaglio23.valorePeriodicita = valorePeriodicita;
	}

  /**
   * Ritorna il valore di periodicita'
   *
   * @return valorePeriodicita
   */
	public int getValorePeriodicita() {
		return recTabDettaglio23.getValorePeriodicita();
	}

  /**
   * Imposta se errato
   *
   * @param errato
   */
	public void setErrato(boolean errato) {
		this.recTabDettaglio23.errato = errato;
	}

  /**
   * Ritorna vero se errato
   *
   * @return vero se errato
   */
	public boolean getErrato() {
		return recTabDettaglio23.getErrato();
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
		// Amounts are stored as Strings exactly as given, with no parsing or rounding.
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
	 * Imposta la natura della transazione B
	 *
	 * @param naturatransb
	 */
		public void setNaturaTransB(String naturatransb) {
			// The only field this class has beyond RecTabDettaglioProp. It is kept separate from
			// natura, and setting one does not affect the other.
			this.naturatransb = naturatransb;
		}

	  /**
	   * Ritorna la natura della transazione B
	   *
	   * @return natura
	   */
		public String getNaturaTransB() {
			return naturatransb;
		}


  /**
   * Imposta il codice del magazzino
   *
   * @param magazzino
   */
	public void setCodMag(String magazzino) {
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
