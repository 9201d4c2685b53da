/*
 * Opens the nomenclature view for a year, choosing between the old-nomenclature panel and the
 * controller's standard view.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.PannelloVecchieNomenclature;

public class VisualizzatoreNomenclature {

	private int anno;

	public VisualizzatoreNomenclature(int anno) {

		this.anno = anno;

	}

	public void visualizzaNomenclature() {

		// Years before the application year minus one, except 1900, open the old panel. Example:
		// if getAnno returns 2010, then 2008 goes to the old panel while 2009, 2010 and 1900 go to
		// the controller.
		int ultimaNomenclatura = ApplicationLocker.getAnno() - 1;
		if (anno < ultimaNomenclatura && anno != 1900) {
			visualizzaVecchieNomenclature();
		} else {
			visualizzaNuoveNomenclature();
		}

	}

	public void visualizzaNuoveNomenclature() {
		ControlloreNomenclatura.getInstance().visualizzaNomenclature(this.anno, true, false);

	}

	public void visualizzaVecchieNomenclature() {

		new PannelloVecchieNomenclature(anno);

	}

}
