package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;

import java.util.Vector;

/**
 * The Class ModelloTabellaCompleta permette di definire il modello dati della
 * tabella importazione formati
 * 
 */
public class ModelloTabellaCompleta extends TableModelItem {
	
	/**
	 * Definisce il modello dati della finestra.
	 * @param elencoFormati the elenco formati
	 */
	public ModelloTabellaCompleta(Vector elencoFormati) {
		super();
		dataVector = elencoFormati;
		 
		// Definisco le colonne
		columnIdentifiers.add("Nome");
		columnIdentifiers.add("Delimitatore");
		columnIdentifiers.add("TipoOperazione");
		columnIdentifiers.add("Sezione");
        columnIdentifiers.add("Periodicità");
	}

	public Object getValueAt(int riga, int colonna) {
		FormatoImport formato = (FormatoImport) dataVector.elementAt(riga);
		TipoDettaglio dettaglio = formato.getTipoDettaglio();
		char delimitatore;
		switch (colonna) {
		case 0:
			return formato.getNome();

		case 1:
			 delimitatore = formato.getDelimitatore(); 
			// A tab delimiter is shown as "Tab" because the character itself would be invisible in
			// the cell.
			if (delimitatore=='\t')
				return "Tab";
			// il delimitatore '\uffff' identifica il formato Excel
			else if (delimitatore=='\uffff')
				return "Excel";
			else
				return String.valueOf(delimitatore);

		case 2:
			return dettaglio.getTipoOperazione().getTipo();

		case 3:
			return dettaglio.getSezione().toString();

		case 4:
            return dettaglio.getPeriodicita().getTipo();

		default:
			return "";
		}
	}
}
