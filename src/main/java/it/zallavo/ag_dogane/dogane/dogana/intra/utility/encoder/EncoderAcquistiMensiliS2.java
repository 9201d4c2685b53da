/*
 * Writes one section 2 line for a monthly purchases detail. It uses the same framing as section 1,
 * but with section digit 2, a three-character period, the two-digit year and a segno sign field
 * before the amounts, ending with the statistical value and CRLF. Padding follows the Encoder
 * helpers. dettaglio and n come from setDettaglio, which has to run first.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;

import java.io.BufferedWriter;
import java.io.IOException;

public class EncoderAcquistiMensiliS2 extends EncoderDettaglio {


	/**
	 * 
	 * @param presentazione Presentazione
	 * @param wr Writer
	 * @param arrivi Arrivi
	 */
	public EncoderAcquistiMensiliS2(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean arrivi) {
		super(presentazione, wr, arrivi, false);
	}
	
	
	/**
	 * Codifica la sezione 2 per Acquisti Mensili.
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
		// The tipo must match exactly, including the trailing spaces of "Mensile    ". Monthly
		// writes the zero-padded month plus "0", so month 3 gives "030". Quarterly writes "00"
		// plus the unpadded quarter, so 2 gives "002". Any other tipo writes "000".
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
		// Keeps everything after the first two characters, so "2014" becomes "14". A null or
		// one-character year throws.
		wr.write(dettaglio.getAnnoPresentazione().substring(2));
		wr.write(pictureXUpper(2, dettaglio.getStatoIva()));
		wr.write(pictureXUpper(12, dettaglio.getNumericIva()));
		wr.write(pictureXUpper(1, dettaglio.getSegno()));
		wr.write(picture9(13, dettaglio.getAmmontare()));
		wr.write(picture9(13, dettaglio.getInValuta()));
		wr.write(pictureXUpper(1, dettaglio.getTransazione()));
		wr.write(picture9(8, dettaglio.getNomenclatura()));
		wr.write(picture9(13, dettaglio.getValoreStatistico()));
		wr.write(FINE_LINEA);
	}

}//end EncoderAcquistiMensiliS2
