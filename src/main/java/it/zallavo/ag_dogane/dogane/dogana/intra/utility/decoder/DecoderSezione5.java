/*
 * Decodes one section 5 detail record: partita IVA at 29, a one-character operation type at 43 and
 * the new recipient's partita IVA at 44, then checks the length.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;

import java.io.IOException;

public class DecoderSezione5 extends DecoderDettaglio {

    private int incremento;

    public DecoderSezione5(Sezione sezione, ParserBufferedReader reader, boolean acquisto) {
        super(sezione, reader);

        if (acquisto) {
            incremento = 13;
        } else {
            incremento = 0;
        }

    }
	
	@Override
	protected void parse() throws IOException, IndexOutOfBoundsException {
		dettaglio.setIva(tryReadingPartitaIva( 29, 14));
		dettaglio.setFlagCallOffStock(tryReadingAlfaNumericField( 43, 1, "Tipo Operazione"));
		dettaglio.setIvaSostituto(tryReadingAlfaNumericField(44, 14, "Partita IVA Nuovo Destinatario"));
		
		// 44+14-1 = 57 is the end of the new recipient's partita IVA.
		checkLen(57);
	}

}
