/*
 * Parses a quarterly or annual purchase detail record of section 1. It reads the VAT number,
 * amount, amount in currency, transaction nature and goods code, then checks that the record is
 * exactly 77 long, where the 8-wide code starting at position 70 ends.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;

import java.io.IOException;

class DecoderSez1AcquistiTrimAnn extends DecoderDettaglio {

  public DecoderSez1AcquistiTrimAnn(Sezione sezione,ParserBufferedReader parser ) {
    super( sezione, parser );
  }

/**
 * legge i campi del record corrente e li imposta sul dettaglio,
 * infine controlla la lunghezza del record
 *
 * @throws IOException
 */
  protected void parse() throws IOException,IndexOutOfBoundsException{
    dettaglio.setIva( tryReadingPartitaIva( 29,14 ) );
    dettaglio.setAmmontare( tryReadingLongField( 43,13,"Ammontare" ) );
    ((Dettaglio)dettaglio).setInValuta( tryReadingLongField( 56,13,"In Valuta" ) );
    dettaglio.setTransazione( tryReadingAlfaNumericField( 69,1, "Natura Transazione" ) );
    dettaglio.setNomenclatura( tryReadingNomenclatura( 70,8 ) );
    // A length mismatch is only recorded through checkLen; the fields above stay set.
    checkLen(77);
    return;
  }

}
