package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Writes one section 1 record for quarterly or annual sales. It has no currency value and no
 * statistical fields.
 */
public class EncoderCessioniTrimAnnS1 extends EncoderDettaglio {

	
	/**
	 * 
	 * @param presentazione Presentazione
	 * @param wr Writer
	 * @param spedizioni Spedizioni
	 */
	public EncoderCessioniTrimAnnS1(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean spedizioni) {
		super(presentazione, wr, false, spedizioni);
	}
	
	
	/**
	 * Codifica la sezione 1 per Cessioni Trim/Ann.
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
		// Header is an 11-digit VAT number, a 6-digit reference, section "1" and a 5-digit
		// progressive number.
		wr.write(picture9(11, pivaTemp));
		wr.write(picture9(6, presentazione.getNumRiferimento()));
		wr.write("1");
		wr.write(picture9(5, String.valueOf(n)));
		wr.write(pictureXUpper(2, dettaglio.getStatoIva()));
		wr.write(pictureXUpper(12, dettaglio.getNumericIva()));
		// Only the amount is written here; purchases also write a currency value after it.
		wr.write(picture9(13, dettaglio.getAmmontare()));
		wr.write(pictureXUpper(1, dettaglio.getTransazione()));
		wr.write(picture9(8, dettaglio.getNomenclatura()));
		wr.write(FINE_LINEA);
	}

}//end EncoderCessioniTrimAnnS1
