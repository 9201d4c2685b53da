/*
 * Provides a details table with a fixed viewport size, a custom String renderer and auto-resize
 * off, plus bulk select and deselect that update the model's own selection.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaDettagli;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TabellaDettagli;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class TabellaSezioneCompleta extends TabellaDettagli {

	public TabellaSezioneCompleta(AbstractTableModel model) {
		super(model);
		setPreferredScrollableViewportSize(new Dimension(200, 130));
		setDefaultRenderer(String.class,new RendererTabella());
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	}
	
	public void selectAll(){
		((ModelloTabellaDettagli) getModel()).select();
		int limiteTabella = getModel().getRowCount();
		// An empty model stops here after the model's select, because a row interval from 0 to -1
		// is invalid.
		if(limiteTabella==0)return;
		this.setRowSelectionInterval(0,limiteTabella-1);
	}
	public void deselectAll(){
		
		int limiteTabella = getModel().getRowCount();
		// The model's deselect runs only when there are rows, and the table's row selection is
		// left unchanged.
		if(limiteTabella!=0){
			((ModelloTabellaDettagli) getModel()).deselect();
		}
	}
}
