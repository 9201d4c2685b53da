/*
 * Writes one section 2 line for a quarterly or annual purchases detail, framed like section 1 but
 * with section digit 2. It adds a three-character period, the two-digit year, statoIva, numericIva
 * and the segno sign, then ammontare, inValuta, transazione and nomenclatura, ending with CRLF.
 * Unlike the monthly section 2, it writes no statistical value. dettaglio and n must be set
 * through setDettaglio before code().
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;

import java.io.BufferedWriter;
import java.io.IOException;

public class EncoderAcquistiTrimAnnS2 extends EncoderDettaglio {


	/**
	 * 
	 * @param presentazione Presentazione
	 * @param wr Writer
	 * @param arrivi Arrivi
	 */
	public EncoderAcquistiTrimAnnS2(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean arrivi) {
		super(presentazione, wr, arrivi, false);
	}
	
	
	/**
	 * Codifica la sezione 2 per Acquisti Trimestrali/Annuali.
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
		// Only an exact tipo match counts; the monthly label carries four trailing spaces. Monthly
		// month 11 gives "110", quarterly 4 gives "004", and anything else gives "000".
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
		// Drops the first two characters of the year, e.g. "2015" to "15". A null or shorter year
		// makes this throw.
		wr.write(dettaglio.getAnnoPresentazione().substring(2));
		wr.write(pictureXUpper(2, dettaglio.getStatoIva()));
		wr.write(pictureXUpper(12, dettaglio.getNumericIva()));
		wr.write(pictureXUpper(1, dettaglio.getSegno()));
		wr.write(picture9(13, dettaglio.getAmmontare()));
		wr.write(picture9(13, dettaglio.getInValuta()));
		wr.write(pictureXUpper(1, dettaglio.getTransazione()));
		wr.write(picture9(8, dettaglio.getNomenclatura()));
		wr.write(FINE_LINEA);
	}

}//end EncoderAcquistiTrimAnnS2
