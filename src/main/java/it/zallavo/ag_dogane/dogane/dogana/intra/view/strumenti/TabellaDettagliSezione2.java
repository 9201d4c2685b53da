/*
 * Shows section 2 details in a table whose first eight columns have fixed widths taken from
 * widthTabella.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import javax.swing.table.AbstractTableModel;

public class TabellaDettagliSezione2 extends TabellaSezioneCompleta {

	private static final int[] widthTabella = {100,10,20,20,20,20,20,20};
	
	public TabellaDettagliSezione2(AbstractTableModel model) {
		super(model);
		
		// The model must expose at least eight columns. Minimum, maximum and preferred widths are
		// equal, so column 0, for example, stays at 100.
		for(int i=0;i<8;i++){
			this.getColumnModel().getColumn(i).setMinWidth(widthTabella[i]);
			this.getColumnModel().getColumn(i).setMaxWidth(widthTabella[i]);
			this.getColumnModel().getColumn(i).setPreferredWidth(widthTabella[i]);
		}
		
	}
}
