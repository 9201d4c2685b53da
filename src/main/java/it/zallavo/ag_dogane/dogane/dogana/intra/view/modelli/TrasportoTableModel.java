/*
 * Supplies a fixed two-column table of transport-mode codes with plain-text descriptions, which
 * the constructor loads once through the inherited setDataVector.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

public class TrasportoTableModel extends ArrayTableModel {
	
	private static final String[] NOMI_COLONNE = {"Codice ", "Descrizione"};
	
	/**
	 * Eight rows, coded 1 to 9 with 6 skipped, so from the sixth row on the position and the code
	 * differ (row index 5 holds code 7). Unlike the transaction models, these descriptions carry
	 * no HTML markup.
	 */
	private static final String[][] DESCRIZIONE_CODICI = {{"1", "Trasporto marittimo"},
		                                                  {"2", "Trasporto ferroviario"},
		                                                  {"3", "Trasporto stradale"},
		                                                  {"4", "Trasporto aereo"},
		                                                  {"5", "Spedizioni postali"},
		                                                  {"7", "Installazioni fisse di trasporto"},
		                                                  {"8", "Trasporto per vie d'acqua"},
		                                                  {"9", "Propulsione propria"}};

	/**
	 * Costruttore. Crea un TrasportoTableModel<br>
	 * 
	 * Input: -<br>
	 * 
	 * Output: TrasportoTableModel<br>
	 */
	public TrasportoTableModel() {
		super();
		setDataVector(DESCRIZIONE_CODICI, NOMI_COLONNE);
	}
}
