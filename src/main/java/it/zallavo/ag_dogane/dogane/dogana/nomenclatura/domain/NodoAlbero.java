/*
 * Character trie mapping code strings to int positions: each node keeps a char label, its children
 * and the position of the code ending at it. addPosizioneCodice descends one character per level,
 * creating missing children, and ricercaPosizione walks the same path back; VectorDiRicerca roots
 * one at a '/' node to find a code's index.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Nodo di un albero di caratteri che associa ogni codice alla sua posizione nel vettore.
 */

public class NodoAlbero implements Serializable {

    /**
     * -1 marks that no code ends here, so ricercaPosizione("1234") gives -1 after only "12345" was
     * added.
     */
    private int informazione = -1;

    private char label;

    private Vector figli;

    /** construct */
    public NodoAlbero() {
	figli = new Vector();
    }

    public static NodoAlbero creaRoot(){
	NodoAlbero root = new NodoAlbero();
	root.setLabel('/');
	return root;
    }

    public boolean isFoglia(){
	return (figli==null||figli.size()==0);
    }

    boolean isRoot(){
	return label=='/';
    }

    public void addFiglio(NodoAlbero figlio){
	figli.add(figlio);
    }

    /**
     * E.g. "12345" visits or creates '1' through '5' and stores the position at '5'; re-adding a
     * code overwrites its position, and an empty code stores it on this node.
     */
    public void addPosizioneCodice(String codice, int posizioneNelVettore){
	if (codice.length()>=1){
	    NodoAlbero nodo = getFiglio(codice.charAt(0));
	    if (nodo!=null){
		nodo.addPosizioneCodice(codice.substring(1,codice.length()),posizioneNelVettore);
	    }else{
		nodo = new NodoAlbero();
		nodo.setLabel(codice.charAt(0));
		addFiglio(nodo);
		nodo.addPosizioneCodice(codice.substring(1,codice.length()),posizioneNelVettore);
	    }
	}else{
	    setInformazione(posizioneNelVettore);
	}
    }

    /**
     * In main, "12346" shares '1' to '4' with "12345" and branches at the last character,
     * returning 3; null, empty or unmatched codes return -1.
     */
    public int ricercaPosizione(String codice){
	int infoReturn = -1;
	if (codice!=null && codice.length()>0){
	    NodoAlbero nodo = getFiglio(codice.charAt(0));
	    if (codice.length()>1){
		if (nodo!=null){
		    infoReturn = nodo.ricercaPosizione(codice.substring(1,codice.length()));
		}
	    }else{
		if ((nodo!=null) && (nodo.getLabel()==codice.charAt(0))){
		    infoReturn = nodo.getInformazione();
		}
	    }
	}
	return infoReturn;
    }

    /**
     * Paragone dell'etichetta
     *
     */
    private NodoAlbero getFiglio(char etichetta){
	NodoAlbero figlio = null;
	// Linear scan for the first child with that label; addPosizioneCodice reuses existing
	// children, so labels among siblings stay unique.
	if (!isFoglia()){
	    boolean flagTrovato = false;
	    Enumeration e = figli.elements();
	    while (e.hasMoreElements() && !flagTrovato){
		NodoAlbero corrente = (NodoAlbero)e.nextElement();
		if (etichetta==corrente.getLabel()){
		    flagTrovato = true;
		    figlio = corrente;
		}
	    }
	}
	return figlio;
    }


    public void stampa() {
	if (isFoglia()){
	    System.out.println("foglia "+ getLabel() + "  " + getInformazione());
	}else{
	    System.out.println("nodo "+getLabel());
	    Enumeration e = figli.elements();
	    while (e.hasMoreElements()){
		((NodoAlbero)e.nextElement()).stampa();
	    }
	}
    }

    public char getLabel(){
	return label;
    }

    public void setLabel(char label){
	this.label = label;
    }

    public int getInformazione(){
	return informazione;
    }

    public void setInformazione(int informazione){
	this.informazione = informazione;
    }

    public static void main(String[] args) {
	NodoAlbero root;
	root = creaRoot();
	root.addPosizioneCodice("12345", 1);
	root.addPosizioneCodice("8976", 2);
	root.addPosizioneCodice("12346", 3);
	root.stampa();
	System.out.println("Check 1 ="+root.ricercaPosizione("12345"));
	System.out.println("Check 2 ="+root.ricercaPosizione("8976"));
	System.out.println("Check 3 ="+root.ricercaPosizione("12346"));
	System.exit(0);
    }

}
