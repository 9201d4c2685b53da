package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;

import java.io.IOException;

/**
 * Decoder per la lettura del Dettaglio di una Sezione1 di tipo Cessioni/Mensile.
 *
 */

class DecoderSez1CessioniMensile extends DecoderDettaglio {
	
	/**
	 * Costruisce un Decoder per la lettura del Dettaglio di una Sezione di tipo Operazione1 di Dichiarazioni.
	 */
	
	public DecoderSez1CessioniMensile(Sezione sezione, ParserBufferedReader reader) {
		super(sezione, reader);
	}
	
	@Override
	protected void parse() throws IOException, IndexOutOfBoundsException {
		int indice = 0;
				
		// The year field is read as text and parsed here, so a missing or non-numeric year stops
		// the whole parse with a NumberFormatException.
		int anno = Integer.parseInt(dettaglio.getAnnoPresentazione());
				
		// Field positions are absolute columns in the record line; each reader gets a start column
		// and a width, e.g. VAT number starting at column 29 with 14 characters.
		dettaglio.setIva( tryReadingPartitaIva(29, 14));
		dettaglio.setAmmontare(tryReadingLongField(43, 13, "Ammontare"));
		dettaglio.setTransazione(tryReadingAlfaNumericField(56, 1, "Natura Transazione"));
		dettaglio.setNomenclatura(tryReadingNomenclatura(57, 8));
		((Dettaglio) dettaglio).setMassaNetta(tryReadingLongField(65, 10, "Massa Netta"));
		((Dettaglio) dettaglio).setUnitaSupplementare(tryReadingLongField(75, 10, "Unita' Supplementare"));
		((Dettaglio) dettaglio).setValoreStatistico(tryReadingLongField(85, 13, "Valore Statistico"));
		((Dettaglio) dettaglio).setCondizioniConsegna(tryReadingAlfaNumericField(98, 1, "Condizioni Consegna"));
		((Dettaglio) dettaglio).setModoTrasporto(tryReadingIntField(99, 1, "Modo Trasporto"));
		((Dettaglio) dettaglio).setPaeseDestinazione(tryReadingAlfaNumericField(100, 2, "Paese Destinazione"));
		((Dettaglio) dettaglio).setProvinciaProvenienza(tryReadingAlfaNumericField(102, 2, "Provincia Provenienza"));
		
		/* Dal 2022 il tracciato contiene anche natura transazione B e paese di origine. */
		if(anno >= 2022) {
		    dettaglio.setTransazioneB(tryReadingAlfaNumericField(104, 1, "Natura Transazione B"));
		    ((Dettaglio) dettaglio).setPaeseOrigine(tryReadingAlfaNumericField(105, 2, "Paese Origine"));
			
		    checkLen(106);
		} else {
		    checkLen(103);
		}
	}
}
