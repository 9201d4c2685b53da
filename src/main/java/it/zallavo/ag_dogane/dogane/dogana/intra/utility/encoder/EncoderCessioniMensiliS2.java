/*
 * Writes one section 2 line for a monthly sales detail. It has the usual framing with section
 * digit 2, followed by a three-character period, the two-digit year, statoIva, numericIva and
 * segno. Then come ammontare, transazione, nomenclatura and the statistical value, with no
 * inValuta field, ending with CRLF. dettaglio and n must be set via setDettaglio before code().
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;

import java.io.BufferedWriter;
import java.io.IOException;

public class EncoderCessioniMensiliS2 extends EncoderDettaglio {

	
	/**
	 * 
	 * @param presentazione Presentazione
	 * @param wr Writer
	 * @param spedizioni Spedizioni
	 */
	public EncoderCessioniMensiliS2(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean spedizioni) {
		super(presentazione, wr, false, spedizioni);
	}
	

	/**
	 * Codifica la sezione 2 per Cessioni Mensili.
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
		wr.write("2");
		wr.write(picture9(5 , String.valueOf(n)));
		Periodicita periodicita = dettaglio.getTipo().getPeriodicita();
		// The tipo comparison is exact, trailing spaces included. Monthly writes a two-digit month
		// plus "0" (7 gives "070"). Quarterly writes "00" and the quarter as is (3 gives "003").
		// Any other tipo writes "000".
		if (periodicita.getTipo().equals("Mensile    ")) {
			wr.write(picture9(2 , String.valueOf(periodicita.getValore())));
			wr.write("0");
		} else if (periodicita.getTipo().equals("Trimestrale")) {
			wr.write("00");
			wr.write(String.valueOf(periodicita.getValore()));
		} else {
			wr.write("00");
			wr.write("0");
		}
		// substring(2) keeps the last two digits of a four-digit year, e.g. "2016" to "16". It
		// throws on null or a one-character year.
		wr.write(dettaglio.getAnnoPresentazione().substring(2));
		wr.write(pictureXUpper(2, dettaglio.getStatoIva()));
		wr.write(pictureXUpper(12, dettaglio.getNumericIva()));
		wr.write(pictureXUpper(1, dettaglio.getSegno()));
		wr.write(picture9(13, dettaglio.getAmmontare()));
		wr.write(pictureXUpper(1, dettaglio.getTransazione()));
		wr.write(picture9(8, dettaglio.getNomenclatura()));
		wr.write(picture9(13, dettaglio.getValoreStatistico()));
		wr.write(FINE_LINEA);
	}

}//end EncoderCessioniMensiliS2
