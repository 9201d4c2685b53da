package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import java.io.IOException;

/**
 * Base for fixed-width record writers. Each field is padded to its width and never cut, so a value
 * longer than its width widens the whole line.
 */
public abstract class Encoder{

	/** Fine Linea. */
	protected static final char[] FINE_LINEA = { '\r', '\n' };
	/** Inizio Linea. */
	protected static final String INIZIO_LINEA = "EUROY";
	

	/**
	 * Metodo core del modulo di codifica.
	 * 
	 * @throws IOException
	 *             Eccezione in caso di problemi di IO
	 */
	public abstract void code() throws IOException;
	
	/**
	 * Scrive una stringa copiandolo e aggiungendo spazi in coda, se necessario.
	 * @param length Lunghezza
	 * @param str Stringa
	 * @return Testo
	 */
	protected String pictureX(final int length, final String str) {
		// Text field, left-aligned and padded with spaces, e.g. pictureX(4, "ab") gives "ab  ".
		// Null becomes all spaces.
		return notNullString(str) + fill(delta(length, str), ' ');
	}
	
	
	/**
	 * Scrive una stringa copiandolo e aggiungendo spazi in coda, se necessario, convertita in maiuscolo.
	 * @param length Lunghezza
	 * @param str Stringa
	 * @return Testo
	 */
	protected String pictureXUpper(final int length, final String str) {
		// Upper-casing happens after padding. The added spaces are unaffected, but the field stays
		// upper case.
		return pictureX(length, str).toUpperCase();
	}
	
	/**
	 * Scrive una stringa copiandola e aggiungendo zeri in testa, se necessario. 
	 * @param length Lunghezza
	 * @param str Numero
	 * @return Numero nel formato Stringa
	 */
	protected String picture9(final int length, final String str) {
		// Numeric field, right-aligned and padded with leading zeros, e.g. picture9(5, "42") gives
		// "00042". Null becomes all zeros.
		return fill(delta(length, str), '0')+notNullString(str);
	}

	/**
	 * Scrive una stringa copiandola e aggiungendo zeri in coda, se necessario. 
	 * @param length Lunghezza
	 * @param str Numero
	 * @return Numero nel formato Stringa
	 */
	protected String pictureSx(final int length, final String str) {
		// Zeros go at the end, e.g. pictureSx(4, "7") gives "7000".
		return notNullString(str) + fill(delta(length, str), '0');
	}
	
	
	/**
	 * Riempe una stringa con un carattere.
	 * @param deltaLength Delta
	 * @param fillChar Carattere
	 * @return Stringa
	 */
	protected String fill(final int deltaLength, final char fillChar) {
		// A zero or negative delta means the value already fills or overflows its width, so
		// nothing is added.
		if(deltaLength<=0) {
			return ""; 
		}
		final StringBuffer buffer = new StringBuffer(deltaLength);
		for(int i=0; i<deltaLength; i++) {
			try {
				buffer.append(fillChar);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Calcola il delta tra una lughezza target richiesta e la lunghezza della stringa.
	 * @param length Lunghezza
	 * @param str Stringa
	 * @return Delta
	 */
	private int delta(final int length, final String str) {
		// Negative when the value is longer than the target length. Null counts as length 0.
		return length-notNullString(str).length();
	}

	
	/**
	 * Ritona una stringa diversa da null cioe una stringa che al posto di valere <b>null</b> ha una stringa
	 * vuota.
	 * @param str Stringa
	 * @return Stringa
	 */
	protected String notNullString(final String str) {
		return str==null? "" : str;
	}
	
}//end Encoder
