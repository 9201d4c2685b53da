package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Acquisto;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Cessione;

import java.io.Serializable;

/**
 * Rappresenta il tipo di operazione eseguita: Acquisto o Cessione
 */
public abstract class TipoOperazione implements Visitable, Serializable {

	private static final long serialVersionUID = 1;

	/**
	 * Tipo di operazione: Acquisti/Servizi ricevuti 
	 */
	public static final String ACQUISTO = "Acquisti/Servizi ricevuti";
	/**
	 * Tipo di operazione: Cessioni/Servizi resi
	 */
	public static final String CESSIONE = "Cessioni/Servizi resi";

	public static final String ACQUISTI_BENI = "Acquisti beni";
	public static final String CESSIONI_BENI =  "Cessioni beni";
	public static final String SERVIZI_RICEVUTI = "Servizi ricevuti";
	public static final String SERVIZI_RESI = "Servizi resi"; 

	/**
	 * Tipo di operazione eseguita
	 */
	protected String tipo;

	/**
	 * Costruttore - inizializza il tipo dell'operazione eseguita  
	 * 
	 * @param tipo  tipo di operazione
	 */
	protected TipoOperazione(String tipo) {
		// Stored unchecked; null or unknown values make every isXxx method return false.
		this.tipo = tipo;
	}

	/**
	 * Ritorna il tipo di operazione eseguita 
	 * 
	 * @return stringa che descrive l'operazione eseguita
	 */
	public String toString() {
		return tipo;
	}

	/**
	 * Risponde al messaggio getTipo
	 * 
	 * @return descrizione del tipo di operazione eseguito
	 */
	public String getTipo() {
		return tipo;
	}

	/**
	 * Da implementare nelle sottoclassi
	 */
	public abstract void accept(Visitor visitor );

	/**
	 * Fattory Method che istanzia l'operazione eseguita 
	 * 
	 * @param tipo  tipo di operazione eseguita
	 * @return  oggetti rappresentante l'operazione eseguita
	 */
	public static TipoOperazione getInstance(String tipo) {

		// Matching is exact and case-sensitive, and a null tipo throws NullPointerException here.
		// The first three strings give an Acquisto, the next three a Cessione.
		if(tipo.equals(ACQUISTO) || tipo.equals(ACQUISTI_BENI) || tipo.equals(SERVIZI_RICEVUTI))
			return new Acquisto(tipo);
		else if(tipo.equals(CESSIONE) || tipo.equals(CESSIONI_BENI) || tipo.equals(SERVIZI_RESI))
			return new Cessione(tipo);

		// Any other string, including the empty one, yields null, so callers must check for it
		// before calling accept.
		return null;
	}

	/**
	 * Verifica se il tipo dell'operazione eseguita e' di tipo Acquisto 
	 * 
	 * @return boolean 
	 */
	public boolean isAcquisto()
	{	
		// Null or empty tipo is answered with false rather than thrown, unlike getInstance.
		if(tipo == null || tipo.length()==0)
			return false;

		return tipo.equals(ACQUISTO) || tipo.equals(ACQUISTI_BENI) || tipo.equals(SERVIZI_RICEVUTI);
	}

	/**
	 * Verifica se il tipo dell'operazione eseguita e' di tipo Cessione 
	 * 
	 * @return boolean
	 */
	public boolean isCessione()
	{
		if(tipo == null || tipo.length()==0)
			return false;

		return tipo.equals(CESSIONE) || tipo.equals(CESSIONI_BENI) || tipo.equals(SERVIZI_RESI);
	}

	/**
	 * Verifica se il tipo dell'operazione eseguita e' di tipo Acquisti o Cessioni beni 
	 * 
	 * @return boolean
	 */
	public boolean isAcquistiCessioni()
	{
		if(tipo == null || tipo.length()==0)
			return false;

		// The generic ACQUISTO and CESSIONE labels count as goods here and also in
		// isServiziRicevutiResi, so for them both checks are true.
		return tipo.equals(ACQUISTO) || tipo.equals(CESSIONE) || tipo.equals(ACQUISTI_BENI) || tipo.equals(CESSIONI_BENI);
	}

	/**
	 * Verifica se il tipo dell'operazione eseguita e' di tipo Servizi ricevuti o 
	 * Servizi resi 
	 * 
	 * @return boolean
	 */
	public boolean isServiziRicevutiResi()
	{
		if(tipo == null || tipo.length()==0)
			return false;

		// Only the specific goods labels (ACQUISTI_BENI, CESSIONI_BENI) are false here.
		return tipo.equals(ACQUISTO) || tipo.equals(CESSIONE) || tipo.equals(SERVIZI_RICEVUTI) 
		|| tipo.equals(SERVIZI_RESI);
	}
}
