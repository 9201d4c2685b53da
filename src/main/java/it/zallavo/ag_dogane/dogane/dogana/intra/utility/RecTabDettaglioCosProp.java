package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

/**
 * Classe aggregato dettaglio proprieta'
 * 
 *
 */
public class RecTabDettaglioCosProp implements Serializable
{

	/**
	 * These three fields belong only to this class. All the other values are held in the wrapped
	 * RecTabDettaglio.
	 */
	private String ivaPartner;
	private String ivaSostituto;
	private String flagCallOffStock;	
  
	/**
	 * The common detail fields are delegated to this object. Setters write its fields directly and
	 * getters read through its getters.
	 */
	RecTabDettaglio recTabDettaglio;

  /**
   * Costruttore classe
   */
	public RecTabDettaglioCosProp()
	{
		// The no-argument constructor always creates its own detail, so delegation never finds a
		// null here.
		recTabDettaglio = new RecTabDettaglio();
	}

  /**
   * Costruttore classe
   * 
   * @param recTabDettaglio
   */
	public RecTabDettaglioCosProp(RecTabDettaglio recTabDettaglio)
	{
		// The given detail is shared, not copied. Changes made through this class show up in the
		// caller's object. If null is passed, every delegating accessor throws.
		this.recTabDettaglio = recTabDettaglio;
	}

  /**
   * Imposta tipo di presentazione
   * 
   * @param presentazione
   */
	public void setPresentazione(int presentazione) {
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
   * Imposta sezione 3
   * 
   * @param sezione1
   */
	public void setSezione3(boolean sezione1) {
		// This writes the same sezione1 flag used by setSezione5, so sections 3 and 5 cannot be
		// set separately. The last setter called wins.
		this.recTabDettaglio.sezione1 = sezione1;
	}

  /**
   * Ritorna sezione3
   * 
   * @return true se sezione tre
   */
	public boolean getSezione3() {
		// Returns the same flag as getSezione5.
		return recTabDettaglio.getSezione1();
	}

  /**
   * Imposta sezione 5
   * 
   * @param sezione1
   */
	public void setSezione5(boolean sezione1) {
		// This overwrites the flag that setSezione3 set.
		this.recTabDettaglio.sezione1 = sezione1;
	}

  /**
   * Ritorna sezione 5
   * 
   * @return true se sezione 5
   */
	public boolean getSezione5() {
		// Returns the same flag as getSezione3.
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
   * @return periodicita'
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
   * @return valore periodicita'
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
   * Summary: Restituisce il VAT Number del partner.
   */
	public String getIvaPartner() {
		return ivaPartner;
	}

  /**
   * Summary: Imposta il VAT Number del partner.
   */
	public void setIvaPartner(String ivaPartner) {
		this.ivaPartner = ivaPartner;
	}

  /**
   * Summary: Restituisce il VAT Number del Legal Rappresentative nei confronti del partner sostituito.
   */
	public String getIvaSostituto() {
		return ivaSostituto;
	}

  /**
   * Summary: Imposta il VAT Number del Legal Rappresentative nei confronti del partner sostituito.
   */
	public void setIvaSostituto(String ivaSostituto) {
		this.ivaSostituto = ivaSostituto;
	}

  /**
   * Summary: Restituisce il flag di indicazione Call-off Stock Y/N.
   */
	public String getFlagCallOffStock() {
		return flagCallOffStock;
	}

  /**
   * Summary: Imposta il flag di indicazione Call-off Stock Y/N.
   */
	public void setFlagCallOffStock(String flagCallOffStock) {
		// The value is stored as given. Nothing here restricts it to Y or N.
		this.flagCallOffStock = flagCallOffStock;
	}

}
