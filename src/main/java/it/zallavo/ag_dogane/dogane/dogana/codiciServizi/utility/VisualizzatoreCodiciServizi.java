/*
 * Opens the service-code viewer that fits the requested year: it sends years more than one year
 * before the application's current year to the older-codes panel and sends every other year to the
 * controller's current view. A year of 0 is first replaced by the application year.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.utility;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.controller.ControlloreCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.PannelloVecchiCodiciServizi;

// Procede alla discriminazione tra nuovi codici di codici servizi e vecchi
// codici di codici servizi, lanciando il visualizzatore corrispettivo.

public class VisualizzatoreCodiciServizi {
	private int anno;

	public VisualizzatoreCodiciServizi( int anno ) {
		this.anno = anno;
	}
	
	public void visualizzaCodiciServizi() {
		int currentYear = ApplicationLocker.getAnno();
		int previousYear = currentYear - 1;

		if ( anno == 0 )
			anno = ApplicationLocker.getAnno();

		// With application year Y, the older panel opens for Y-2 and earlier; Y-1 and Y, 1900, and
		// years after Y open the new view.
		if( anno < previousYear && anno != 1900 && anno != 0 )	
			visualizzaVecchiCodiciServizi();
		else
			visualizzaNuoviCodiciServizi();
	}

	public void visualizzaNuoviCodiciServizi() {
		ControlloreCodiciServizi.getInstance().visualizzaCodiciServizi( anno, true, false );
	}
	
	public void visualizzaVecchiCodiciServizi() {
		new PannelloVecchiCodiciServizi( anno );
	}	
}
