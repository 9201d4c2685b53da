/*
 * Decodes one sales detail record of section 2, using the same period logic as the purchases
 * decoder. The year at columns 32-33, the month at 29-30 and the quarter at 31 are turned into a
 * periodicity on the detail type. This layout has no In Valuta field, so Natura Transazione and
 * the nomenclature start at 62 and 63, thirteen columns earlier than for purchases.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Annuale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Trimestrale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;

import java.io.IOException;

/**
 * Decoder per la lettura del Dettaglio di una Sezione2 di tipo Cessioni.
 *
 */

class DecoderSez2Cessioni extends DecoderDettaglio {
	
	
	/**
	 * Costruisce un Decoder per la lettura del Dettaglio di una Sezione di tipo Operazione2 di Dichiarazioni.
	 */
	
	public DecoderSez2Cessioni(Sezione sezione, ParserBufferedReader reader) {
		super(sezione, reader);
	}
	
	@Override
	protected void parse() throws IOException, IndexOutOfBoundsException {
		try {
			// Years above 92 go to the 1900s: 93 gives 1993 and 00 gives 2000.
			int anno = parser.readInt(32, 2);
			if(anno>92) {
				anno += 1900;
			} else {
				anno += 2000;
			}
			((Dettaglio) dettaglio).setAnnoPresentazione(String.valueOf(anno));
			
			int mese = parser.readInt(29, 2); 
			if (mese!=0) {
				if(mese>12 || mese<1) err.add("Valori ammessi per la periodicità mensile sono 1..12.");
				// A month together with a nonzero quarter is recorded as an error, yet the monthly
				// periodicity is still applied.
				if(parser.readInt(31, 1) != 0) err.add("Incongruenza nel periodo di riferimento." );
				((Dettaglio) dettaglio).getTipo().cambiaPeriodicita(new Mensile(mese));
			} else {
				int trimestre = parser.readInt(31, 1);
				if (trimestre != 0) {
					if(trimestre>4 || trimestre<1) err.add("Valori ammessi per la periodicità trimestrale sono 1..4.");
					((Dettaglio) dettaglio).getTipo().cambiaPeriodicita(new Trimestrale(trimestre));
				} else {
					((Dettaglio) dettaglio).getTipo().cambiaPeriodicita(new Annuale(anno));
				}
			}		
		} catch(NumberFormatException e) {
			// The error is recorded and the field reading below still runs.
			err.add("Periodicita' non numerica.");
		}

		dettaglio.setIva( tryReadingPartitaIva(34, 14));
		((Dettaglio) dettaglio).setSegno(tryReadingAlfaNumericField(48, 1, "Segno"));
		dettaglio.setAmmontare(tryReadingLongField(49, 13, "Ammontare"));
		((Dettaglio) dettaglio).setTransazione(tryReadingAlfaNumericField(62, 1, "Natura Transazione"));
		((Dettaglio) dettaglio).setNomenclatura(tryReadingNomenclatura(63, 8));
		
		// The expected length ends at the last field read: 63+8-1 = 70 without Valore Statistico,
		// or 71+13-1 = 83 with it, which only monthly records have.
		int lunghezza = 70; // Trimestrali o annuali
		if (dettaglio.getTipo().getPeriodicita().getTipo().equals("Mensile    ")) {
			lunghezza = 83;
			((Dettaglio) dettaglio).setValoreStatistico(tryReadingLongField(71, 13, "Valore Statistico"));
		}
		
		checkLen(lunghezza);
	}
}
