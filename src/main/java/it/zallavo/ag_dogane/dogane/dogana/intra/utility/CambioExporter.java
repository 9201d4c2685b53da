/*
 * Supplies FileExporter with the header row and one detail row per exchange-rate record, as three
 * fields: code, description and value.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;

public class CambioExporter extends FileExporter {

	public CambioExporter(IControlloreHelp caller, String titolo, ConfigAvvio configAvvio, String nomeFile, String nomePC) {
		super(caller, titolo, configAvvio, nomeFile, nomePC);
	}

	protected RecordFileExporter getTitolo() {
		RecordFileExporter re = new RecordFileExporter();
		re.addCampo("CODICE CAMBIO");
		re.addCampo("DESCRIZIONE");
		re.addCampo("VALORE");
		return re;
	}

	protected RecordFileExporter getDettaglio(Object obj) {
		Cambio curCambio = (Cambio) obj;
		RecordFileExporter re = new RecordFileExporter();
		re.addCampo(curCambio.getCodice());
		re.addCampo(curCambio.getDenominazione());
		// Code 999 is written as the letter D instead of a value; otherwise the dot in the value's
		// text becomes a comma, so 1.25 is exported as 1,25.
		if (curCambio.getCodice().equalsIgnoreCase("999")) {
			re.addCampo("D");
		} else {
			re.addCampo(curCambio.getValore().toString().replace('.',','));
		}
		return re;
	}
}
