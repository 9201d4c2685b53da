package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * Renderer personalizzato per l'allineamento a sinistra o destra del testo della cella
 * 
 *
 */
public class RendererTabellaElenco extends DefaultTableCellRenderer implements TableCellRenderer {

	/**
	 * Column names listed here are aligned left; all other columns are aligned right.
	 */
	private Vector leftAlignedProperties = new Vector();
	private Vector propertyNames;

	public RendererTabellaElenco(Vector colNames) {
		super();
		setOpaque(true);

		this.propertyNames = colNames;

        riempiVector();
	}

 	private void riempiVector() {
	  leftAlignedProperties.add("Iva partner");
	  leftAlignedProperties.add("Note");
	  leftAlignedProperties.add("Paese destinazione");
	  leftAlignedProperties.add("Paese origine");
	  leftAlignedProperties.add("Paese provenienza");
	  leftAlignedProperties.add("Provincia destinazione");
	  leftAlignedProperties.add("Provincia provenienza");
	}


	public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int col) {
    	
    	this.setForeground(Color.black);
		this.setFont(new Font("serif", Font.PLAIN, 12));
		
    	if (value != null) {
        	 setText(value.toString());
           }else{
    		   setText("");
    	   }
    	
    	setColumnAlignment(col);

        return this;
	}
	
	/**
	 * <b>private boolean isLeftAligned(int i)</b>
	 * Verifica se la proprieta' della colonna i e' tra quelle da allineare a sinistra
	 * 
	 * @param int i
	 * @return true la Jlabel è allineata a sx
	 */
	private boolean isLeftAligned(int i) { 	
		// Matches on the column header text at model order; the names must match exactly, and a
		// column index beyond propertyNames throws.
		return leftAlignedProperties.contains(propertyNames.elementAt(i));
	}

	/**
	 * <b>private void setColumnAlignment(int i)</b>
	 * Setta l'allineamento del contenuto della cella a sinistra o destra a seconda 
	 * della proprieta' della colonna (i parametro).
	 * 
	 * @param int i
	 * 
	 */
	private void setColumnAlignment(int i) {
	    if (isLeftAligned(i)) {
	      setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
	    } else {
	      setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
	    }
	}
}
