package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Classe astratta che rappresenta un JPanel di default che contiene dei Bottoni
 * 
 */
public abstract class PaneBottoni extends JPanel {
	/**
	 * Costruttore
	 */
	public PaneBottoni() {
		// The 50-pixel vertical strut gives every button panel a minimum height.
		this.add(Box.createVerticalStrut(50));
	}
	/**
	 * Metodo astratto che restituisce l'i-esimo bottone contenuto nel pannello,
	 * partendo da 0 fino a n-1, dove n è il numero dei bottoni.
	 * @param i indice del bottone da estrarre dal pannello.
	 */
	public abstract Bottone getBottone(int i);
}
