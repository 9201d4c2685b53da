/*
 * Decodes one section 3 detail record, taking the presentation year from the section's
 * frontespizio. incremento is 13 for purchases, the width of the In Valuta field that only
 * purchases carry at column 56, and every later column is shifted by it. The invoice date is
 * converted from six DDMMYY digits to yyyy-MM-dd. An invalid date records an error and stores
 * "--".
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.CtrlSezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;

import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * Decoder per la lettura del Dettaglio di una Sezione3.
 *
 */

public class DecoderSezione3 extends DecoderDettaglio {
	
	private int incremento;
	
	/**
	 * Costruisce un Decoder per la lettura del Dettaglio di una Sezione di tipo Operazione3 di Dichiarazioni.
	 */
	
	public DecoderSezione3(Sezione sezione, ParserBufferedReader reader, boolean acquisto) {
		super(sezione, reader);
		
		if(acquisto) {
			incremento = 13;
		} else {
			incremento = 0;
		}
	}
	
	@Override
	protected void parse() throws IOException, IndexOutOfBoundsException {
		dettaglio.setAnnoPresentazione(Integer.toString(this.sez.getFrontespizio().getAnnoPresentazione()));
		
	    	// The same 14 columns are stored whole and also split into a 2-character country code
	    	// and a 12-character number.
	    	dettaglio.setIva(tryReadingPartitaIva(29, 14));
		dettaglio.setStatoIva(tryReadingAlfaNumericField(29, 2, "Stato Iva"));
		dettaglio.setCodiceIva(tryReadingAlfaNumericField(31, 12, "Codice Iva"));
		
		dettaglio.setAmmontare(tryReadingLongField(43, 13, "Ammontare"));
		
		if(incremento>0) {
		    ((Dettaglio) dettaglio).setInValuta(tryReadingLongField( 56, 13, "In Valuta"));
		}
		
		dettaglio.setNumeroFattura(tryReadingAlfaNumericField(56+incremento, 15, "Numero fattura"));
			
		String note = "";
			String altro = "";
		
		int indice = 0;
		try {
			String dataFattura = tryReadingAlfaNumericField(71+incremento, 6, "Data fattura");
			// Before the threshold year the date is required, so a blank value fails parseInt and
			// is flagged. From that year on a blank date is skipped and no date is set.
			if( this.sez.getFrontespizio().getAnnoPresentazione() < CtrlSezione3.ANNO_DECRETO_SEMPLIFICAZIONI_RENZI || (dataFattura != null && dataFattura.trim().length()>0)) {
				
				// Rejects non-numeric text; the parsed value itself is discarded.
				Integer.parseInt(dataFattura);
				
				String giorno = dataFattura.substring(0,2);
				String mese = dataFattura.substring(2,4);
				int anno = Integer.parseInt(dataFattura.substring(4,6));
				anno+=2000;
				
				// Non-lenient parsing rejects impossible dates such as 310221. Example: 150321
				// becomes 2021-03-15.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
							format.setLenient(false);
							format.parse(anno +"-"+mese+"-"+giorno);
							
							if(Integer.parseInt(mese) == 0 || Integer.parseInt(giorno) == 0) {
					throw new Exception("Il campo Data Fattura ha un formato non valido.");
				}
				
				dettaglio.setDataFattura(anno +"-"+mese+"-"+giorno);
			}
		} catch(Exception e) {
			err.add("Il campo Data Fattura ha un formato non valido.");
			dettaglio.setDataFattura("--");
		}

		dettaglio.setCodiceServizio(tryReadingCodiceNumerico( 77+incremento, 6, "Codice servizio"));
		dettaglio.setModalitaErogazione(tryReadingAlfaNumericField(83+incremento, 1, "Modalità erogazione"));
		dettaglio.setModalitaIncasso(tryReadingAlfaNumericField( 84+incremento, 1, "Modalità incasso"));
		dettaglio.setPaesePagamento(tryReadingAlfaNumericField( 85+incremento, 2, "Paese pagamento"));
		
		// This is the last column of Paese pagamento: 85+2-1 = 86, or 99 for purchases.
		checkLen(86+incremento);
	}		
}
