/*
 * Writes one section 1 line for a quarterly or annual purchases detail. The line holds "EUROY",
 * the delegate's VAT number if present or else the filer's, the reference number, section digit 1
 * and the five-digit progressive n. Then come statoIva, numericIva, ammontare, inValuta,
 * transazione and nomenclatura, ending with CRLF. No statistical, transport or country fields are
 * written here.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;

import java.io.BufferedWriter;
import java.io.IOException;

public class EncoderAcquistiTrimAnnS1 extends EncoderDettaglio {


	/**
	 * 
	 * @param presentazione Presentazione
	 * @param wr Writer
	 * @param arrivi Arrivi
	 */
	public EncoderAcquistiTrimAnnS1(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean arrivi) {
		super(presentazione, wr, arrivi, false);
	}
	
	
	/**
	 * Codifica la sezione 1 per Acquisti Trimestrali/Annuali.
	 * @throws IOException Eccezione in caso di problemi di IO
	 */
	public void code() throws IOException {
		wr.write(INIZIO_LINEA);
		String pivaTemp = "";
		if (this.frontespizio.hasDelegato()) {
			pivaTemp = this.frontespizio.getPIvaDelegato();
		} else {
			pivaTemp = this.frontespizio.getPIva();
		}
		wr.write(picture9(11, pivaTemp));
		wr.write(picture9(6, presentazione.getNumRiferimento()));
		wr.write("1");
		wr.write(picture9(5, String.valueOf(n)));
		wr.write(pictureXUpper(2, dettaglio.getStatoIva()));
		wr.write(pictureXUpper(12, dettaglio.getNumericIva()));
		// Amounts are zero-padded on the left to 13 characters, so "1500" becomes "0000000001500".
		wr.write(picture9(13, dettaglio.getAmmontare()));
		wr.write(picture9(13, dettaglio.getInValuta()));
		wr.write(pictureXUpper(1, dettaglio.getTransazione()));
		wr.write(picture9(8, dettaglio.getNomenclatura()));
		wr.write(FINE_LINEA);
	}

}//end EncoderAcquistiTrimAnnS1
