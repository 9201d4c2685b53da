package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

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
        ordina(new TableComparator(col));
        fireTableDataChanged();
    }
    
    /**
     * The comparators of these models look rows up by indexOf in dataVector, so the rows are sorted
     * in a copy and dataVector keeps its order until the copy is put back.
     */
    protected void ordina(Comparator comparator) {
        Vector ordinati = new Vector(dataVector);
        Collections.sort(ordinati, comparator);
        dataVector.clear();
        dataVector.addAll(ordinati);
    }
    
    class TableComparator implements Comparator {
    
    	private final int column;
    	
    	public TableComparator(int col) {
    		this.column=col;
    	}
    	
    	/**
    	 * Looks each row up by identity in dataVector, so each comparison costs a linear scan; the
    	 * column value must be a String.
    	 */
    	public int compare(Object a, Object b) {
    		String first = (String)getValueAt(dataVector.indexOf(a),column);
    		String second = (String)getValueAt(dataVector.indexOf(b),column);
    		return first.compareTo(second);
    	}
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
