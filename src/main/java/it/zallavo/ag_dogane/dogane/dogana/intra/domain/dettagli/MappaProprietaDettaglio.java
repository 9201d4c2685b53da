package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

import java.util.HashMap;

/**
 * Mappa delle proprieta' dei campi del dettaglio, indicizzata per chiave.
 */
public class MappaProprietaDettaglio extends HashMap {

	/**
	 * Costruttore
	 */
	public MappaProprietaDettaglio() {
		// Each entry is stored under its own key, so the map key and Property.key must stay
		// identical; getProperty looks fields up by these exact strings, including spaces and
		// apostrophes.
		put("Ammontare dell'operazione in Euro", new Property("Ammontare dell'operazione in Euro", "Ammontare in Euro", 13, 2));
		put("Iva partner", new Property("Iva partner", "Iva Partner", 14, false));
		put("Natura transazione", new Property("Natura transazione", "Natura Transazione", 1, false));
		put("Natura transazione B", new Property("Natura transazione B", "Natura Transazione B", 1, false));
		// The third argument is the field width in characters and the fourth marks the field as
		// numeric; decimal fields use the other constructor instead.
		put("Nomenclatura combinata", new Property("Nomenclatura combinata", "Nomenclatura Combinata", 8, true));
		// Decimal fields take integer and decimal digits, so 13 and 2 give a total width of 16,
		// with one position for the separator.
		put("Ammontare in valuta", new Property("Ammontare in valuta", "Ammontare in Valuta", 13, 2));
		put("Valore statistico", new Property("Valore statistico", "Valore Statistico", 13, 2));
		put("Massa netta", new Property("Massa netta", "Massa Netta", 10, true));
		put("Unita' supplementare", new Property("Unita' supplementare", "Unit\u00e0 Supplementare", 10, true));
		put("Condizioni consegna", new Property("Condizioni consegna", "Condizioni di Consegna", 1, false));
		put("Modo trasporto", new Property("Modo trasporto", "Modo di Trasporto", 1, true));
		put("Paese provenienza", new Property("Paese provenienza", "Paese di Provenienza", 2, false));
		put("Paese origine", new Property("Paese origine", "Paese di Origine", 2, false));
		put("Provincia destinazione", new Property("Provincia destinazione", "Provincia di Destinazione", 2, false));
		put("Paese destinazione", new Property("Paese destinazione", "Paese di Destinazione", 2, false));
		put("Provincia provenienza", new Property("Provincia provenienza", "Provincia di Provenienza", 2, false));
		put("Segno", new Property("Segno", "Segno", 1, false));
		put("Anno presentazione", new Property("Anno presentazione", "Anno di Presentazione", 4, true));
		put("Note", new Property("Note", "Note", 50, false));
		put("Tipo periodicita", new Property("Tipo periodicita", "Tipo Periodicit\u00e0 Interna", 1, false));
		put("Valore periodicita", new Property("Valore periodicita", "Valore Periodicit\u00e0 Interna", 2, true));
		put("Codice Magazzino", new Property("Codice Magazzino", "Codice Magazzino", 25, false));
		put("Codice Tasso di cambio", new Property("Codice Tasso di cambio", "Codice Tasso di cambio", 3, false));
		put("Codice Formula Valore Statistico", new Property("Codice Formula Valore Statistico", "Codice formula valore statistico", 3, false));
		put("Numero Fattura", new Property("Numero Fattura", "Numero fattura", 15, false));
		put("Data Fattura", new Property("Data Fattura", "Data fattura", 8, false));
		put("Codice Servizio", new Property("Codice Servizio", "Codice servizio", 6, true));
		put("Modalita Erogazione", new Property("Modalita Erogazione", "Modalit\u00e0 erogazione", 2, false));
		put("Modalita Incasso", new Property("Modalita Incasso", "Modalit\u00e0 incasso", 2, false));
		put("Paese di Pagamento", new Property("Paese di Pagamento", "Paese di pagamento", 2, false));
		put("Sezione Doganale", new Property("Sezione Doganale", "Sezione Doganale", 6, true));
		put("Progressivo Protocollo", new Property("Progressivo Protocollo", "Progressivo Protocollo", 6, true));
		put("Progressivo Dettaglio Sez. 3", new Property("Progressivo Dettaglio Sez. 3", "Progressivo Dettaglio Sez. 3", 5, true));
		put("Partita IVA Nuovo Destinatario", new Property("Partita IVA Nuovo Destinatario", "Partita IVA Nuovo Destinatario", 14, false));
                put("Tipo Operazione", new Property("Tipo Operazione", "Tipo Operazione", 1, false));
    }

	/**
	 * Restituisce il valore corrispondente al <code>key</code>
	 * 
	 * @param key
	 *            chiave
	 * @return Property
	 */
	public Property getProperty(String key) {
		// Returns null when the key is absent; the cast cannot fail because the constructor only
		// ever stores Property values.
		return (Property) get(key);
	}

	/**
	 * Classe interna che rappresenta il contenuto del dizionario
	 */
	public static class Property {
		private String key;

		private String name;

		private int dim;

		private boolean num;

		private boolean dec;

		private int dimIntero;

		private int dimDecimale;

		/**
		 * Costruttore
		 * 
		 * @param k
		 *            chiave della classe
		 * @param n
		 *            nome
		 * @param d
		 *            dimensione
		 * @param b
		 *            se e' un numero
		 */
		Property(String k, String n, int d, boolean b) {
			key = k;
			name = n;
			dim = d;
			num = b;
			dec = false;
			dimIntero = 0;
			dimDecimale = 0;
		}

		/**
		 * Costruttore per campi decimali
		 * 
		 * @param k
		 *            chiave
		 * @param n
		 *            nome
		 * @param dimInt
		 *            dimensione parte intera
		 * @param dimDecImale
		 *            dimensione parte decimale
		 */
		Property(String k, String n, int dimInt, int dimDecImale) {
			key = k;
			name = n;
			// The extra position is for the decimal separator, e.g. 13 integer and 2 decimal
			// digits give dim 16.
			dim = dimInt + dimDecImale + 1;
			// A decimal field is never flagged as numeric, so callers must check isDecimal
			// separately from isNumeric.
			num = false;
			dec = true;
			dimIntero = dimInt;
			dimDecimale = dimDecImale;
		}

		/**
		 * Restituisce il nome del campo
		 * 
		 * @return nome
		 */
		public String getName() {
			return name;
		}

		/**
		 * Restituisce la dimensione del campo
		 * 
		 * @return dimensione
		 */
		public int getDim() {
			return dim;
		}

		/**
		 * Indica se il campo e' numerico
		 * 
		 * @return <code>true</code> se il campo e' numerico, <code>false</code> altrimenti
		 */
		public boolean isNumeric() {
			return num;
		}

		/**
		 * Conversione in stringa della proprieta'
		 * 
		 * @return stringa
		 */
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("Property (").append(key);
			sb.append(") Nome (").append(name);
			sb.append(") dim (").append(dim);
			sb.append(") numerico (").append(num);
			sb.append(")");
			return sb.toString();
		}

		/**
		 * Restituisce la dimensione dell'intero
		 * 
		 * @return dimensione dell'intero
		 */
		public int getDimIntero() {
			return dimIntero;
		}

		/**
		 * Restituisce la dimensione dei decimali
		 * 
		 * @return dimensione dei decimali
		 */
		public int getDimDecimale() {
			return dimDecimale;
		}

		/**
		 * Indica se il campo e' decimale
		 * 
		 * @return <code>true</code> se il campo e' decimale, <code>false</code> altrimenti
		 */
		public boolean isDecimal() {
			return dec;
		}
	}
}
