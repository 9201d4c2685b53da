/*
 * Creates the decoder for the frontespizio or for a detail record. dettaglio picks a helper by the
 * runtime class of the section. Each helper then picks a concrete decoder from the operation kind
 * and, for section 1, from the periodicity. Null is returned when a needed argument is missing or
 * no decoder fits, so callers must check the result.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione5;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;

/**
 * Factory delle classi Decoder.
 *
 */

public class FactoryDecoder {
	/**
	 * Frontespizio decoding needs only the reader, with no section or operation.
	 */
	public static Decoder frontespizio(ParserBufferedReader reader) {
		return new DecoderFrontespizio(reader);
	}
	
	public static Decoder dettaglio(ParserBufferedReader reader, Sezione sezione, TipoOperazione operazione, Periodicita periodicita) {
		Decoder decoder;
		if(sezione instanceof Sezione1) {
			decoder = dettaglioS1(reader, sezione, operazione, periodicita);
		} else if(sezione instanceof Sezione2){
			decoder = dettaglioS2(reader, sezione, operazione);
		} else if(sezione instanceof Sezione3) {
			decoder = dettaglioS3(reader, sezione, operazione);
		} else if(sezione instanceof Sezione4) {
			decoder = dettaglioS4(reader, sezione, operazione);
		} else if(operazione.isCessione() && sezione instanceof Sezione5) {
			decoder = dettaglioS5(reader, sezione, operazione);
		} else {
			decoder = null;
		}
		return decoder;
	}
		
	protected static Decoder dettaglioS1(ParserBufferedReader reader, Sezione sezione, TipoOperazione operazione, Periodicita periodicita) {
		// Periodicity matters only for section 1, so it is checked here and not in the other
		// helpers.
		if (operazione == null || periodicita == null)
            return null;

        DecoderDettaglio decoder;
        if (operazione.isAcquisto()) {
            // The type text is compared with its trailing spaces. Any other value, such as
            // quarterly or annual, selects the shorter TrimAnn layout.
            if(periodicita.getTipo().equals("Mensile    "))
                decoder = new DecoderSez1AcquistiMensile(sezione, reader);
            else
                decoder = new DecoderSez1AcquistiTrimAnn(sezione, reader);
        } else {
            // This branch is reached whenever isAcquisto is false; isCessione is not consulted
            // here.
            if(periodicita.getTipo().equals("Mensile    "))
                decoder = new DecoderSez1CessioniMensile(sezione, reader);
            else
                decoder = new DecoderSez1CessioniTrimAnn(sezione, reader);
	    }
        return decoder;
	}
	
    protected static Decoder dettaglioS2(ParserBufferedReader reader, 
            Sezione sezione, 
            TipoOperazione operazione) {
        if (operazione == null) return null;
        
        DecoderDettaglio decoder;
        if (operazione.isAcquisto()) 
            decoder =  new DecoderSez2Acquisti(sezione, reader);
         else 
            decoder = new DecoderSez2Cessioni(sezione, reader);
        
        return decoder;
    }
    
    protected static Decoder dettaglioS3(ParserBufferedReader reader, Sezione sezione, TipoOperazione operazione) {
        if (operazione == null) 
            return null;
        
        DecoderDettaglio decoder;
        // The flag sets incremento to 13 for purchases, shifting the fields after Ammontare past
        // In Valuta.
        if (operazione.isAcquisto()) 
            decoder = new DecoderSezione3(sezione, reader, true);
         else 
            decoder = new DecoderSezione3(sezione, reader, false);
        
        return decoder;
    }
    
    protected static Decoder dettaglioS4(ParserBufferedReader reader, Sezione sezione, TipoOperazione operazione) {
        if (operazione == null) 
            return null;
        
        DecoderDettaglio decoder;
        // This is the same flag as for section 3: purchases get the 13-column In Valuta shift.
        if (operazione.isAcquisto()) 
            decoder = new DecoderSezione4(sezione, reader, true);
        else 
            decoder = new DecoderSezione4(sezione, reader, false);
        
        return decoder;
    }
    
    protected static Decoder dettaglioS5(ParserBufferedReader reader, Sezione sezione, TipoOperazione operazione) {
        if (operazione == null) 
            return null;
        
        DecoderDettaglio decoder;
        // When called from dettaglio, operazione is always a sale, so this takes the false branch.
        if (operazione.isAcquisto()) 
            decoder = new DecoderSezione5(sezione, reader, true);
        else
            decoder = new DecoderSezione5(sezione, reader, false);	
        
        return decoder;
    }
    
}
