/*
 * Writes one section 1 line for a monthly sales detail. code() starts from the detail's values and
 * blanks or zeroes some of them according to two flags. It then writes VAT number, reference,
 * section digit 1, progressive, statoIva, numericIva, amount, transazione, nomenclature, mass,
 * supplementary unit, statistical value, delivery terms, transport mode, destination country,
 * source province, transazioneB and origin country, ending with CRLF. Unlike the purchases line,
 * it has no inValuta field. dettaglio and n must be set through setDettaglio first.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;

import java.io.BufferedWriter;
import java.io.IOException;

public class EncoderCessioniMensiliS1 extends EncoderDettaglio {

	/**
	 * Fixed at construction. When true, code() zeroes nomenclature, mass and supplementary unit
	 * and blanks destination country and source province.
	 */
	private boolean isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio;
	/**
	 * Costruttore.
	 * @param presentazione Presentazione
	 * @param wr Writer
	 * @param arrivi Arrivi
	 * @param spedizioni Spedizioni
	 * @param isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio Flag
	 */
	public EncoderCessioniMensiliS1(final AbstractPresentazione presentazione, final BufferedWriter wr, final boolean arrivi,
			final boolean spedizioni, final boolean isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio) {
		super(presentazione, wr, arrivi, spedizioni);
		this.isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio = isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio;
	}
	
	
	/**
	 * Codifica la sezione 1 per Cessioni Mensili.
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
		String valoreStatisticoTemp = dettaglio.getValoreStatistico();
		String condizioniConsegnaTemp = dettaglio.getCondizioniConsegna();
		String modoTrasportoTemp = dettaglio.getModoTrasporto();
		// spedizioni is read by the base constructor from the obbligato's registry for the filing
		// year. When it is false, transport mode becomes 0 and delivery terms a blank. The
		// statistical value is zeroed only when statoIva is non-null.
		if (!this.spedizioni) { 
				if (dettaglio.getStatoIva() != null) {
					valoreStatisticoTemp = "0";
					modoTrasportoTemp = "0";
					condizioniConsegnaTemp = " ";
				} else {
					modoTrasportoTemp = "0";
					condizioniConsegnaTemp = " ";
				}
		} 
		
		String transazioneTemp = dettaglio.getTransazione();
		String nomenclaturaTemp = dettaglio.getNomenclatura();
		String massaNettaTemp = dettaglio.getMassaNetta();
		String unitaSupplementareTemp = dettaglio.getUnitaSupplementare();
		String paeseDestinazioneTemp = dettaglio.getPaeseDestinazione();
		String provinciaProvenienzaTemp = dettaglio.getProvinciaProvenienza();
		String paeseOrigineTemp = dettaglio.getPaeseOrigine();
		String transazioneBTemp = dettaglio.getTransazioneB();
		
		if (this.isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio) { 
				// Only a transazione of exactly one digit becomes a space. A letter or a longer
				// value passes through, and null is written as a blank by pictureXUpper anyway.
				if (transazioneTemp != null && transazioneTemp.matches("\\d")) {
					transazioneTemp = " ";
				}
				// These "0" values pad to eight zeros for nomenclature and ten for mass and
				// supplementary unit, while the single spaces pad to two blanks.
				nomenclaturaTemp = "0";
				massaNettaTemp = "0";
				unitaSupplementareTemp = "0";
				paeseDestinazioneTemp = " ";
				provinciaProvenienzaTemp = " ";
		} 
		
		
		wr.write(picture9(11, pivaTemp));
		wr.write(picture9(6, presentazione.getNumRiferimento()));
		wr.write("1");
		wr.write(picture9(5, String.valueOf(n)));
		wr.write(pictureXUpper(2, dettaglio.getStatoIva()));
		wr.write(pictureXUpper(12, dettaglio.getNumericIva()));
		wr.write(picture9(13, dettaglio.getAmmontare()));
		wr.write(pictureXUpper(1, transazioneTemp));
		wr.write(picture9(8, nomenclaturaTemp));
		wr.write(picture9(10, massaNettaTemp));
		wr.write(picture9(10, unitaSupplementareTemp));
		wr.write(picture9(13, valoreStatisticoTemp));
		wr.write(pictureXUpper(1, condizioniConsegnaTemp));
		wr.write(picture9(1,modoTrasportoTemp));
		wr.write(pictureXUpper(2, paeseDestinazioneTemp));
		wr.write(pictureXUpper(2, provinciaProvenienzaTemp));
		wr.write(pictureXUpper(1, transazioneBTemp));
		wr.write(pictureXUpper(2, paeseOrigineTemp));
		
		wr.write(FINE_LINEA);
	}

}//end EncoderCessioniMensiliS1
