/*
 * Supplies a fixed table of the four delivery groups E, F, C and D. Each group is paired with an
 * HTML description that lists the Incoterms of that group on separate lines. As an array model,
 * the selected item is the group letter from the first value of the row.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

/**
 * Modello tabella consegna.
 */
public class ConsegnaTableModel extends ArrayTableModel {
	
	/** The Constant DESCRIZIONE_CODICI. */
	private static final String[][] DESCRIZIONE_CODICI =
		{
			{
				"E","<html><font face=\"arial\" size=-1>Franco fabbrica (EXW)",
			},	
			{
				"F",
				"<html><font face=\"arial\" size=-1>Franco vettore (FCA)<br>Franco lungo bordo (FAS)<br>Franco a bordo (FOB)",
			},	
			{
				"C",
				"<html><font face=\"arial\" size=-1>Costo e nolo (CFR)<br>Costo, assicurazione e nolo (CIF)<br>Trasporto pagato fino a ... (CPT)<br>Trasporto e assicurazione pagati fino a ... (CIP)",
			},	
			{"D","<html><font face=\"arial\" size=-1>Reso alla frontiera (DAF)<br>Reso a bordo (DES)<br>Reso sulla banchina (DEQ)<br>Reso non sdoganato (DDU)<br>Reso sdoganato (DDP)",},	
	};
	
	/** The Constant NOMI_COLONNE. */
	private static final String[] NOMI_COLONNE = { "Codice Gruppo", "Descrizione(Codice Incoterm)", };
	
	/**
	 * Instantiates a new consegna table model.
	 */
	public ConsegnaTableModel() {
		// Rows and headers are installed only here, and nothing else in this class changes them.
		setDataVector(DESCRIZIONE_CODICI, NOMI_COLONNE);
	}
}
