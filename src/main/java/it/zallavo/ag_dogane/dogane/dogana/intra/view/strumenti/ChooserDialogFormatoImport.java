/*
 * A field chooser for an import format. It fills the dialog with the properties of the format's
 * detail type, shows the dialog with an empty-row option and two column widths, and adds
 * validation rules for section 2 details. When the detail's section is a Sezione2, the selection
 * must include "Anno presentazione". For any periodicity other than annual it must also include
 * "Valore periodicita".
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ProprietaFormatoImportTableModel;

import javax.swing.JFrame;

public class ChooserDialogFormatoImport extends ChooserDialog {
	private FormatoImport formatoImport;
	public ChooserDialogFormatoImport(IControlloreHelp controlloreHelp, JFrame miaFinestra, FormatoImport formatoImport) {
		super(	controlloreHelp,
						"NuovoFormatoImport.index",
						miaFinestra, 
						"Scelta campi",
						new ProprietaFormatoImportTableModel(formatoImport.getProprietaTipoDettaglio()),
						500, 250,true);
		// formatoImport must be stored before showDialog, because checkOk reads it when Ok is
		// pressed.
		this.formatoImport = formatoImport;
		// The widths must be set here, before showDialog builds the ChooserPane.
		setWidth(new int[] { 20, 50 });
		showDialog();
	}

	/**
	 * Controlla che l'utente abbia scelto almeno un campo e, per la sezione 2,
	 * i campi relativi a periodicità e anno presentazione
	 * @return <code>true</code> se l'utente non ha commesso errori;<code>false</code> viceversa  
	 */
	protected boolean checkOk() {
		boolean ok = true;
		if(outVect==null || outVect.size()==0){
			MsgView.error("Nessun campo selezionato.");
			ok = false;	
		}else{
			int idx = 0;
			TipoDettaglio tipoDettaglio = formatoImport.getTipoDettaglio();			
			if(tipoDettaglio.getSezione() instanceof Sezione2){
				int scelte = outVect.size();
				boolean anno=false , valorePeriodicita=false ;
				for (int i=0; i<scelte; i++) {
					// This assumes every chosen element is a String label; labels are compared by
					// exact text.
					String elem = (String)outVect.elementAt(i);
					if(elem.equals("Anno presentazione")) anno=true;
					if(elem.equals("Valore periodicita")) valorePeriodicita=true;
				}
				// The comparison includes the four trailing spaces, so a type of "Annuale" without
				// padding takes the else branch, which requires both fields.
				if(tipoDettaglio.getPeriodicita().getTipo().equals("Annuale    ")){
					if( anno==false){
						MsgView.error("Il campo relativo all'anno presentazione deve essere presente");
						ok = false;
					}
				}else{
					// A non-annual periodicity with only "Anno presentazione" chosen fails here,
					// because valorePeriodicita is still false.
					if(anno == false || valorePeriodicita==false){
						MsgView.error("I campi relativi alla periodicità ed all'anno presentazione devono essere tutti presenti");
						ok = false;
					}
				}
			} 
		}
		return ok;
	}
	
	

}
