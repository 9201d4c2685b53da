package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaDettagli;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 
 * Renderer personalizzato
 *
 */
public class RendererTabella extends DefaultTableCellRenderer {
	
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int col) {
             
    	this.setToolTipText("Doppio click per visualizzare il dettaglio");
    	
    	if (value != null) {
       	 setText(value.toString());
          }else{
   		   setText("");
   	   	  }
    	

		// The table model must be a ModelloTabellaDettagli, or this cast fails.
		ModelloTabellaDettagli tabModel = (ModelloTabellaDettagli) table.getModel();
    	//il progressivo della riga e' dato dal progressivo visualizzato diminuito di uno
    	int indice = ((Dettaglio) tabModel.getSezione().getDettaglioInVisualizzazioneFiltrata(row)).getProgr()-1;

		//se siamo in una riga selezionata, questa assume il colore di selezione
    	if (isSelected) {
    		this.setBackground(Resources.COLORE_SELEZIONE);
    		// Painting a cell also updates the model's selection state, so it follows whatever the
    		// table last painted.
    		tabModel.select(row);
    	} else{
    		this.setBackground(Resources.COLORE_SFONDO);
    		tabModel.deselect(row);
    	}

        
		//se la riga è errata il testo assume il colore di errore
        if(tabModel.isErrato(indice)) this.setForeground(Resources.COLORE_TESTO1);
        else this.setForeground(Resources.COLORE_TESTO);

        this.setHorizontalAlignment(JLabel.LEFT);
        return this;
			
    }
}
