package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Vettore di nomenclature con mappe di ricerca per codice e per capitolo.
 */
public class VectorDiRicerca extends Vector{

    private NodoAlbero root = NodoAlbero.creaRoot();

    private int annoValidita = 0;

    public int getAnnoValidita() {
	return annoValidita;
    }

    private Hashtable mappaDiRicerca = new Hashtable();

    private static final long serialVersionUID = -7957799153559016215L;

    private Hashtable nuovaMappaDiRicerca = new Hashtable();

    public VectorDiRicerca(int annoValidita) {
	this.annoValidita = annoValidita;
    }

    public boolean add(TestoNomenclatura nomenclatura) {
        boolean esito = false;
	if (super.add(nomenclatura)) {
	    // elementCount - 1 is the index of the element just appended, so the trie, the code map
	    // and the chapter map all point at it.
	    root.addPosizioneCodice(nomenclatura.getCodice(), this.elementCount - 1);
	    mappaDiRicerca.put(nomenclatura.getCodice(), new Integer(this.elementCount - 1));
	    // Hashtable rejects null keys, so an entry without a chapter is not put in the chapter
	    // map. Entries with the same chapter overwrite one another, so the last one added wins.
	    if (nomenclatura.getCapitolo() != null)
		nuovaMappaDiRicerca.put(nomenclatura.getCapitolo(), new Integer(this.elementCount - 1));
	    esito = true;
	}
	return esito;
    }

    public int ricercaTestoPerCodice(String codice) {
	return root.ricercaPosizione(codice);
    }

    public Vector ricercaParoleChiave (Vector paroleChiave) {
	Vector nomenclature = new Vector();
	for (Enumeration e = (BrokerNomenclature.getInstance()).ricercaParolechiave(paroleChiave, annoValidita).elements() ; e.hasMoreElements() ;) {
	    final String currCodice = (String) e.nextElement(); // mi dice che devo reperire il codice nel db
	    // Codes returned by the service but not loaded in this vector are skipped.
	    Integer pos = (Integer)mappaDiRicerca.get(currCodice);
	    if (pos != null)
		nomenclature.add(get(pos.intValue()));
	}
	return nomenclature;
    }

    public Vector ricercaTestoLiberoAutoEsplicativi(Vector stringhe) {
	Vector nomenclature = new Vector();
	for (Enumeration e = (BrokerNomenclature.getInstance()).ricercaTestoLiberoAutoEsplicativi(stringhe).elements() ; e.hasMoreElements() ;) {
	    final String currCapitolo = (String) e.nextElement(); // mi dice che devo reperire il capitolo nel db
	    Integer pos = (Integer)nuovaMappaDiRicerca.get(currCapitolo);
	    if (pos != null) {
		nomenclature.add(get(pos.intValue()));
	    }
	}
	return nomenclature;
    }

    public String getTestoInformativo(String codice, String capitolo) {
	// se il codice non è indicato ritorna il testo del capitolo, altrimenti
	// la nota legata al codice qualora presente e non vuota
	String testoInformativo = null;
	if ((codice == null) || (codice.equals(""))) {
	    testoInformativo = (BrokerNomenclature.getInstance()).getTestoCapitolo(capitolo);
	} else if (!mappaDiRicerca.containsKey(codice) || "".equals(((TestoUfficiale) get((Integer) mappaDiRicerca.get(codice))).getNote())) {
	    return testoInformativo;
	} else {
	    testoInformativo = (BrokerNomenclature.getInstance()).getNote(codice);
	}
	return testoInformativo;
    }

    public boolean controllaCodice(String codice) {
	boolean esito = false;
	if (mappaDiRicerca.containsKey(codice)) {
	    esito = true;
	}
	return esito;
    }

}
