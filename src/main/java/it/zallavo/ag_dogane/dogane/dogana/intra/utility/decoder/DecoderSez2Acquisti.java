/*
 * Decodes one purchases detail record of section 2. It first derives the reference year and period
 * from fixed columns and stores a Mensile, Trimestrale or Annuale periodicity on the detail type.
 * It then reads the positional fields and finally checks the record length, which depends on that
 * periodicity. Validation problems are added to err rather than thrown, so parsing carries on
 * after them.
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
 * Decoder per la lettura del Dettaglio di una Sezione2 di tipo Acquisti.
 *
 */

class DecoderSez2Acquisti extends DecoderDettaglio {
	
	/**
	 * Costruisce un Decoder per la lettura del Dettaglio di una Sezione di tipo Operazione2 di Dichiarazioni.
	 */
	
	public DecoderSez2Acquisti(Sezione sezione, ParserBufferedReader reader) {
		super(sezione, reader);
	}
	
	@Override
	protected void parse() throws IOException, IndexOutOfBoundsException {
		try {
			// Two-digit year with a pivot at 92: 95 becomes 1995 and 21 becomes 2021.
			int anno = parser.readInt(32, 2);
			if(anno>92) {
				anno += 1900;
			} else {
				anno += 2000;
			}
			((Dettaglio) dettaglio).setAnnoPresentazione(String.valueOf(anno));
			
			// A nonzero month selects monthly. Otherwise a nonzero quarter selects quarterly, and
			// both zero mean annual. With month 03 the quarter digit must be 0, or an
			// inconsistency is recorded.
			int mese = parser.readInt(29, 2);
			if (mese!=0) {
				if(mese>12 || mese<1) err.add("Valori ammessi per la periodicità mensile sono 1..12.");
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
			// The periodicity is not changed when any of these columns is non-numeric, and the
			// field reading below still runs.
			err.add("Periodicita' non numerica.");
		}
		
	    	dettaglio.setIva( tryReadingPartitaIva(34, 14));
		((Dettaglio) dettaglio).setSegno(tryReadingAlfaNumericField(48, 1, "Segno"));
		dettaglio.setAmmontare(tryReadingLongField(49, 13, "Ammontare"));
		((Dettaglio) dettaglio).setInValuta(tryReadingLongField(62, 13, "In Valuta"));
		((Dettaglio) dettaglio).setTransazione(tryReadingAlfaNumericField(75, 1, "Natura Transazione"));
		((Dettaglio) dettaglio).setNomenclatura(tryReadingNomenclatura(76, 8));
				
		int lunghezza = 83; // Trimestrali o annuali
		// Only the monthly layout carries Valore Statistico, and the compared type text keeps its
		// trailing spaces. checkLen gets the last column of the final field: 76+8-1 = 83 for the
		// nomenclature, or 84+13-1 = 96 for Valore Statistico.
		if (dettaglio.getTipo().getPeriodicita().getTipo().equals("Mensile    ")) {
			lunghezza = 96;
			((Dettaglio) dettaglio).setValoreStatistico(tryReadingLongField(84, 13, "Valore Statistico"));
		}
				
		checkLen(lunghezza);
	}
}
