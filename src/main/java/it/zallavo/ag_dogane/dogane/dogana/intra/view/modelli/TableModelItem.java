package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Base model for read-only pick-lists whose rows are domain objects held directly in dataVector.
 */
public class TableModelItem extends DefaultTableModel {

    /**
     * Out-of-range indices, including -1 for no selection, give null instead of throwing.
     */
    public Object getSelectedItem(int row) {
        if (row >= 0 && row < this.dataVector.size())
            return dataVector.elementAt(row);
        else
            return null;
    }
    
    public void setSelectedItem(Object o, int row){
    	if (row >= 0 && row < this.dataVector.size())
    		dataVector.setElementAt(o, row);
    }
    	
    	
    
    public void order(int col) {
        Collections.sort(dataVector, new TableComparator(col));
        fireTableDataChanged();
    }
    
    class TableComparator implements Comparator {
    
    	private final int column;
    	private final List rows;
    	private final String[] values;
    	
    	public TableComparator(int col) {
    		this.column=col;
    		this.rows = new ArrayList(dataVector);
    		this.values = new String[rows.size()];
    		for (int i = 0; i < values.length; i++)
    			values[i] = (String)getValueAt(i, column);
    	}
    	
    	/**
    	 * Looks each row up in a snapshot of dataVector taken before sorting, so each comparison costs a
    	 * linear scan; the column value must be a String.
    	 */
    	public int compare(Object a, Object b) {
    		String first = values[rows.indexOf(a)];
    		String second = values[rows.indexOf(b)];
    		return first.compareTo(second);
    	}
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
