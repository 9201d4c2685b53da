/*
 * Parses a monthly purchase detail record of section 1 into the section's prototype detail. It
 * reads fields by fixed position through the helpers of DecoderDettaglio, which log bad fields in
 * err and carry on. The record length and the presence of transazioneB depend on the presentation
 * year held by the detail, with 2022 as the switch.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ParserBufferedReader;

import java.io.IOException;

class DecoderSez1AcquistiMensile extends DecoderDettaglio {

  public DecoderSez1AcquistiMensile( Sezione sezione,ParserBufferedReader parser) {
    super(sezione, parser);
  }

/**
 * legge i campi del record corrente e li imposta sul dettaglio,
 * infine controlla la lunghezza del record
 *
 * @throws IOException
 */
  protected void parse() throws IOException,IndexOutOfBoundsException {
    // The year comes from the detail built by the section, not from the record, so it decides the
    // layout before any field is read.
    int anno = Integer.parseInt(dettaglio.getAnnoPresentazione());
    dettaglio.setIva( tryReadingPartitaIva( 29,14 ) );
    dettaglio.setAmmontare( tryReadingLongField( 43,13,"Ammontare" ) );
    dettaglio.setTransazione( tryReadingAlfaNumericField( 69,1, "Natura Transazione" ) );
    // The helper removes leading spaces and left-pads the code with zeros to 8 digits.
    dettaglio.setNomenclatura( tryReadingNomenclatura( 70,8 ) );
    ((Dettaglio)dettaglio).setMassaNetta( tryReadingLongField( 78,10,"Massa Netta" ) );
    ((Dettaglio)dettaglio).setUnitaSupplementare( tryReadingLongField( 88,10,"Unita' Supplementare" ) );
    ((Dettaglio)dettaglio).setValoreStatistico( tryReadingLongField( 98,13,"Valore Statistico" ) );
    ((Dettaglio)dettaglio).setCondizioniConsegna( tryReadingAlfaNumericField( 111,1,"Condizioni Consegna" ) );
    ((Dettaglio)dettaglio).setModoTrasporto( tryReadingIntField( 112,1,"Modo Trasporto" ) );
    ((Dettaglio)dettaglio).setPaeseProvenienza( tryReadingAlfaNumericField( 113,2,"Paese Provenienza" ) );
    ((Dettaglio)dettaglio).setPaeseOrigine( tryReadingAlfaNumericField( 115,2,"Paese Origine" ) );
    ((Dettaglio)dettaglio).setProvinciaDestinazione( tryReadingAlfaNumericField( 117,2,"Provincia Destinazione"  ) );
    // Read only when the record includes it (from 2022).
    if(anno >= 2022)
      dettaglio.setTransazioneB( tryReadingAlfaNumericField( 119,1, "Natura Transazione B" ) );
    // dal 2022 il record include la transazioneB
    if(anno >= 2022)
      checkLen( 119 );
    else
      checkLen( 118 );
    // checkLen only sets the message that decode adds to err, so a wrong length still leaves all
    // fields set; e.g. 2021 expects 118, where the 2-wide field at 117 ends.
    return;
  }

}
