/*
 * Supplies FileExporter with a three-column title row and one row per partner, holding VAT number,
 * name and a SI or NO correctness flag.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;

public class PartnerExporter extends FileExporter {

  public PartnerExporter(IControlloreHelp controlloreHelp, String directory,
      ConfigAvvio conf, String testata, String estensione) {
    super(controlloreHelp,directory,conf,testata,estensione);
  }

  @Override
  protected RecordFileExporter getTitolo() {
    RecordFileExporter riga = new RecordFileExporter();
    riga.addCampo("PARTITA IVA");
    riga.addCampo("DENOMINAZIONE");
    riga.addCampo("CORRETTO");
    return riga;
  }

  @Override
  protected RecordFileExporter getDettaglio(Object oggetto) {
    // The cast requires each exported object to be an AnagraficaPartner, or a ClassCastException
    // is thrown.
    AnagraficaPartner partner = (AnagraficaPartner) oggetto;
    RecordFileExporter riga = new RecordFileExporter();
    riga.addCampo(partner.getPIva());
    riga.addCampo(partner.getDenominazione());
    // The boolean flag is written as SI or NO under the CORRETTO title.
    if (partner.getCorretto()) {
      riga.addCampo("SI");
    } else {
      riga.addCampo("NO");
    }
    return riga;
  }

}
