package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Estensione della classe Vector specifica per la memorizzazione dei codiciServizi  
 * La classe permette di ottimizzare le ricerche.
 */
public class VectorCodiciServizi extends Vector  {
	
	private NodoAlbero root = NodoAlbero.creaRoot();
	private int annoValidita = 0;
	private Hashtable mappaDiRicerca = new Hashtable();
	
	private static final long serialVersionUID = -7957799153559016215L;

	/**
	 * costruttore
	 */
	public VectorCodiciServizi(int anno){
		annoValidita = anno;
	}
	
	public int getAnnoValidita(){
		return annoValidita;
	}
	
	/**
	 * Aggiunge un TestoCodiciServizi al Vector e aggiunge l'informazione al NodoAlbero
	 */
	public boolean add(TestoCodiciServizi gcs){
		boolean esito = false;
		if (super.add(gcs)){
			root.addPosizioneCodice(gcs.getCodice(), elementCount-1);
			mappaDiRicerca.put(gcs.getCodice(), new Integer(elementCount-1));
			esito = true;
		}
		return esito;
	}
	
	/**
	 * Ritorna l'indice del vettore dei TestiCodiciServizi contenente il codice con 
	 * radice in codice. 
	 */
	public int ricercaTestoPerCodice(String codice){
		return root.ricercaPosizione(codice);
	}
	
	/**
	 * Controlla se il codice esiste
	 */
	public boolean controllaCodice(String codice){
		boolean trovato = false;
		
		if (mappaDiRicerca.containsKey(codice))
			trovato = true;
		
		return trovato;
	}

}
