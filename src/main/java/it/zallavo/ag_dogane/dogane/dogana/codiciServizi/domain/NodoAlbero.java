/*
 * Stores codes in a character tree: each node has a one-character label, and a code's characters
 * form a path down from the root, whose label is '/'. The node at the end of the path holds the
 * position given for that code. Codes with a common prefix share nodes, and a search walks one
 * character per level, giving -1 when the path breaks or ends on a node with no position.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class NodoAlbero implements Serializable{
	
	/**
	 * Default -1 marks a node that ends no code, so searches for a bare prefix give -1.
	 */
	private int informazione = -1;
	private char label;
	private Vector figli = new Vector();
	
	
	
	public static NodoAlbero creaRoot(){
		NodoAlbero root = new NodoAlbero();
		root.setLabel('/');
		return root;
	}
	
	public boolean isFoglia(){
		boolean risp = false;
		if (figli==null || figli.size()==0) 
			risp = true;
		return risp;
	}
	
	boolean isRoot(){
		boolean risp = false;
		if (label == '/') 
			risp = true;
		return risp;
	}
	
	public void addFiglio(NodoAlbero figlio){
		figli.add(figlio);
	}
	
	/**
	 * Recurses one character at a time, creating missing children. An empty code sets the position
	 * on the current node, and adding the same code again overwrites its position. For example,
	 * "12345" then "12346" share the nodes 1-2-3-4, which then gets the two children 5 and 6.
	 */
	public void addPosizioneCodice(String codice , int posizione ){
		if(codice.length()>=1){
			NodoAlbero foglio= getFiglio(codice.charAt(0));
			
			if(foglio != null) foglio.addPosizioneCodice(codice.substring(1,codice.length()),posizione);
			else{
				foglio =new NodoAlbero();
				foglio.setLabel(codice.charAt(0));
				addFiglio(foglio);
				foglio.addPosizioneCodice(codice.substring(1,codice.length()),posizione);
			}
		}
		else setInformazione(posizione);
	}
	
	/**
	 * Null or empty codes give -1. With one character left, the position comes from the matching
	 * child. Otherwise the search goes down to that child with the rest of the string.
	 */
	public int ricercaPosizione(String codice){
		int posizione=-1;
		if(codice!=null && codice.length()>0){
			NodoAlbero foglio= getFiglio(codice.charAt(0));
			if(codice.length()>1){
				if(foglio !=null) posizione=foglio.ricercaPosizione(codice.substring(1,codice.length()));
			}
			else if(foglio!=null && foglio.getLabel()==codice.charAt(0)){
				posizione=foglio.getInformazione();
			}
		}
		return posizione;
	}
	
	/**
	 * Linear scan of the children that returns the first one with label c, or null.
	 */
	private NodoAlbero getFiglio(char c){
		NodoAlbero risp=null;
		if(!isFoglia()){
			Enumeration figliEnum = figli.elements();
			boolean flag = false;
			while(figliEnum.hasMoreElements() && !flag){
				NodoAlbero foglio = (NodoAlbero)figliEnum.nextElement();
				if(c == foglio.getLabel()) {
					risp = foglio;
					flag=true;
				}
			}
		}
		return risp;
	}
	public void stampa(){
		
		if(isFoglia())
			System.out.println("foglia "+getLabel()+"  "+getInformazione());
		else{
			System.out.println("nodo "+getLabel());
			Enumeration figliEnum = figli.elements();
			while(figliEnum.hasMoreElements()){
				((NodoAlbero)figliEnum.nextElement()).stampa();
			}
		}
	}
	
	public char getLabel() {
		return label;
	}

	public void setLabel(char c) {
		this.label = c;
	}

	public int getInformazione() {
		return informazione;
	}

	public void setInformazione(int informazione) {
		this.informazione = informazione;
	}

	
	/**
	 * stampa su console il contenuto dell'albero e l'esito di alcune ricerche
	 */
	public static void main(String[] args){
		
		// Inserts three codes, two of them sharing the prefix 1234, prints the tree, then checks
		// that each search returns 1, 2 and 3.
		NodoAlbero arbol = creaRoot();
		arbol.addPosizioneCodice("12345", 1);
		arbol.addPosizioneCodice("8976", 2);
		arbol.addPosizioneCodice("12346", 3);
		
		arbol.stampa();
		
		System.out.println("Check 1 ="+arbol.ricercaPosizione("12345"));
		System.out.println("Check 2 ="+arbol.ricercaPosizione("8976"));
		System.out.println("Check 3 ="+arbol.ricercaPosizione("12346"));
		
		System.exit(0);
	}

}
