package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;

import java.io.IOException;

/**
 * Decoder per la lettura del Dettaglio di una Sezione1 di tipo Cessioni/Trimestrale o Annuale.
 *
 */

class DecoderSez1CessioniTrimAnn extends DecoderDettaglio {
	
	
	/**
	 * Costruisce un Decoder per la lettura del Dettaglio di una Sezione di tipo Operazione1 di Dichiarazioni.
	 */
	
	public DecoderSez1CessioniTrimAnn(Sezione sezione, ParserBufferedReader reader) {
		super(sezione, reader);
	}
	
	@Override
	protected void parse() throws IOException, IndexOutOfBoundsException {
	    	dettaglio.setIva( tryReadingPartitaIva(29, 14));
		dettaglio.setAmmontare(tryReadingLongField(43, 13, "Ammontare"));
		dettaglio.setTransazione(tryReadingAlfaNumericField(56, 1, "Natura Transazione"));
		dettaglio.setNomenclatura(tryReadingNomenclatura(57, 8));
		
		// The record ends after the 8-character nomenclature field starting at column 57, so the
		// checked length is 64.
		checkLen(64);
	}
}
