/*
 * Decodes one section 4 detail record. It starts with customs section, year, protocol and
 * progressive fields, then reads partita IVA, amounts, invoice and service fields. As in section
 * 3, incremento adds 13 columns for purchases to make room for In Valuta. Ammontare, In Valuta and
 * Codice servizio are stored only when they parse to a positive number, and are set to an empty
 * string when reading or parsing fails.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class DecoderSezione4 extends DecoderDettaglio {

    private int incremento;

    public DecoderSezione4(Sezione sezione, ParserBufferedReader reader, boolean acquisto) {
        super(sezione, reader);

        if (acquisto) {
            incremento = 13;
        } else {
            incremento = 0;
        }

    }

    @Override
	protected void parse() throws IOException, IndexOutOfBoundsException {
		
		dettaglio.setSezDoganalePresentazione(tryReadingCodiceNumerico(29, 6, "Sezione doganale"));

		// These are the same two columns as annoGestione below, read here with the 92 pivot, so 95
		// gives 1995 and 21 gives 2021.
		int anno = parser.readInt(35, 2); 
		if (anno > 92) {
			anno += 1900;
		} else {
			anno += 2000;
		}
		((Dettaglio) dettaglio).setAnnoPresentazione(String.valueOf(anno));
		
		// The text read is simply prefixed with 20, with no pivot: 21 gives 2021 but 95 gives
		// 2095.
		String annoGestione = "20" + tryReadingLongField(35, 2, "Anno Gestione Sez 4");
		dettaglio.setAnnoGestioneSez4(annoGestione);
		dettaglio.setProgPresentazione(tryReadingLongField(37, 6, "Protocollo dichiarazione"));
		dettaglio.setNumeroDettaglioPresentazione(tryReadingLongField(43, 5, "Progressivo sez. 3"));
		
	    	dettaglio.setIva(tryReadingPartitaIva(48, 14));
		dettaglio.setStatoIva(tryReadingAlfaNumericField(48, 2, "Stato Iva"));
		dettaglio.setCodiceIva(tryReadingAlfaNumericField(50, 12, "Codice Iva"));

		try {
			String ammontare = tryReadingLongField(62, 13, "Ammontare");
			// A zero amount leaves the field unset, while a null or non-numeric value falls
			// through to the catch.
			if(Long.parseLong(ammontare) > 0) {
				dettaglio.setAmmontare(ammontare);
			}
		} catch(Exception e) {
			dettaglio.setAmmontare("");
		}
		
		if(incremento>0) {
			try {
			    String inValuta = tryReadingLongField( 75, 13, "In Valuta");
			    
			    if(Long.parseLong(inValuta) > 0) {
			    	((Dettaglio) dettaglio).setInValuta(inValuta);
			    }
			} catch(Exception e) {
				dettaglio.setInValuta("");
			}					
		}
			
		dettaglio.setNumeroFattura(tryReadingAlfaNumericField( 75+incremento, 15, "Numero fattura"));
			
		String dataFatturaGrezza = tryReadingAlfaNumericField( 90+incremento, 6, "Data fattura");
		// Unlike section 3, a blank date is always accepted and leaves the date unset. A non-blank
		// date must be DDMMYY, so 150321 becomes 2021-03-15; anything else stores "--" and records
		// an error.
		if( dataFatturaGrezza != null && dataFatturaGrezza.trim().length()>0) {
				
			String prima = "";
			String seconda = "";				
			int indice = 0;
			try {
				String giorno = dataFatturaGrezza.substring(0,2);
				String mese = dataFatturaGrezza.substring(2,4);
				int annoFattura = Integer.parseInt(dataFatturaGrezza.substring(4,6));
				annoFattura+=2000;
					
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				format.setLenient(false);
				format.parse(annoFattura +"-"+mese+"-"+giorno);
							
				if(Integer.parseInt(mese) == 0 || Integer.parseInt(giorno) == 0) {
					throw new Exception("Il campo Data Fattura ha un formato non valido.");
				}
				dettaglio.setDataFattura(annoFattura +"-"+mese+"-"+giorno);
				
			} catch(Exception e) {
				err.add("Il campo Data Fattura ha un formato non valido.");
				dettaglio.setDataFattura("--");
			}
		}

		try {
			String codiceServizio = tryReadingCodiceNumerico(96+incremento, 6, "Codice servizio");
			
			if(Long.parseLong(codiceServizio) > 0) {
				dettaglio.setCodiceServizio(codiceServizio);
			}
			
		} catch(Exception e) {
			dettaglio.setCodiceServizio("");
		}
		
		dettaglio.setModalitaErogazione(tryReadingAlfaNumericField(102+incremento, 1, "Modalità erogazione"));
		dettaglio.setModalitaIncasso(tryReadingAlfaNumericField( 103+incremento, 1, "Modalità incasso"));
		dettaglio.setPaesePagamento(tryReadingAlfaNumericField( 104+incremento, 2, "Paese pagamento"));

		// 104+2-1 = 105 is the last column of Paese pagamento, or 118 for purchases.
		checkLen(105+incremento);

	}

}
