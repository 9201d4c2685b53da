/*
 * Builds export records for statistical values: getTitolo gives a header of three labels, and
 * getDettaglio gives one record per object with code, denomination and value in the same order, so
 * each field lines up under its label.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;

public class ValStatExporter extends FileExporter {

	public ValStatExporter(IControlloreHelp parent, String dirBase, ConfigAvvio ca, String extensionFile, String descrFile) {
		
		super(parent, dirBase, ca, extensionFile, descrFile);
		
	}
	
	protected RecordFileExporter getTitolo() {
		
		RecordFileExporter rfe = new RecordFileExporter();
		
		rfe.addCampo("CODICE FORMULA VALORE STATISTICO");
		rfe.addCampo("DESCRIZIONE");
	 	rfe.addCampo("VALORE");
	 	
		return rfe;
	}
	
	protected RecordFileExporter getDettaglio(Object oggetto) {
		
		RecordFileExporter rfe = new RecordFileExporter(); 
		
		// The cast throws ClassCastException for any object that is not a ValStat.
		ValStat vs = (ValStat) oggetto;
		
	 	rfe.addCampo(vs.getCodice());
	 	rfe.addCampo(vs.getDenominazione());
	 	rfe.addCampo(vs.getValore());
	 	
		return rfe;
		
	}

}
