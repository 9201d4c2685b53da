/*
 * Writes one fixed-width section 1 line for a monthly purchases detail: "EUROY", the VAT number,
 * the reference number, section digit 1, the progressive n, then the detail fields, ending with
 * CRLF. Each field goes through the Encoder padders. picture9 zero-pads on the left, and
 * pictureXUpper space-pads on the right and uppercases. Both write null as pure padding. A value
 * longer than its width is written whole and shifts every later column. setDettaglio must have
 * supplied dettaglio and n before code() runs.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;

import java.io.BufferedWriter;
import java.io.IOException;

public class EncoderAcquistiMensiliS1 extends EncoderDettaglio {

	
	/**
	 * 
	 * @param presentazione Presentazione
	 * @param wr Writer
	 * @param arrivi Arrivi
	 * @param spedizioni Spedizioni
	 */
	public EncoderAcquistiMensiliS1(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean arrivi, final boolean spedizioni) {
		super(presentazione, wr, arrivi, spedizioni);
	}
	
	
	/**
	 * Codifica la sezione 1 per Acquisti Mensili.
	 * @throws IOException Eccezione in caso di problemi di IO
	 */
	public void code() throws IOException {
		wr.write(INIZIO_LINEA);
		String pivaTemp = "";
		// The delegate's VAT number replaces the filer's whenever a delegate is present.
		if (this.frontespizio.hasDelegato()) {
			pivaTemp = this.frontespizio.getPIvaDelegato();
		} else {
			pivaTemp = this.frontespizio.getPIva();
		}
		String valoreStatisticoTemp = dettaglio.getValoreStatistico();
		String condizioniConsegnaTemp = dettaglio.getCondizioniConsegna();
		String modoTrasportoTemp = dettaglio.getModoTrasporto();
		// This flag is not the constructor argument: the base constructor reads it from the
		// obbligato's registry for the filing year. When it is false, transport mode becomes 0 and
		// delivery terms a blank. The statistical value is zeroed too, but only when statoIva is
		// non-null.
		if (!this.arrivi) { 
				if (dettaglio.getStatoIva() != null) {
					valoreStatisticoTemp = "0";
					modoTrasportoTemp = "0";
					condizioniConsegnaTemp = " ";
				} else {
					modoTrasportoTemp = "0";
					condizioniConsegnaTemp = " ";
				}
		} 
		wr.write(picture9(11, pivaTemp));
		wr.write(picture9(6, presentazione.getNumRiferimento()));
		wr.write("1");
		// The progressive is zero-padded to five characters, so n = 7 is written as "00007".
		wr.write(picture9(5, String.valueOf(n)));
		wr.write(pictureXUpper(2, dettaglio.getStatoIva()));
		wr.write(pictureXUpper(12, dettaglio.getNumericIva()));
		wr.write(picture9(13, dettaglio.getAmmontare()));
		wr.write(picture9(13, dettaglio.getInValuta()));
		wr.write(pictureXUpper(1, dettaglio.getTransazione()));
		wr.write(picture9(8, dettaglio.getNomenclatura()));
		wr.write(picture9(10, dettaglio.getMassaNetta()));
		wr.write(picture9(10, dettaglio.getUnitaSupplementare()));
		wr.write(picture9(13,valoreStatisticoTemp));
		wr.write(pictureXUpper(1, condizioniConsegnaTemp));
		wr.write(picture9(1, modoTrasportoTemp));
		wr.write(pictureXUpper(2, dettaglio.getPaeseProvenienza()));
		wr.write(pictureXUpper(2, dettaglio.getPaeseOrigine()));
		
		wr.write(pictureXUpper(2, dettaglio.getProvinciaDestinazione()));
		wr.write(pictureXUpper(1, dettaglio.getTransazioneB()));
		
		wr.write(FINE_LINEA);
	}

}//end EncoderAcquistiMensiliS1
