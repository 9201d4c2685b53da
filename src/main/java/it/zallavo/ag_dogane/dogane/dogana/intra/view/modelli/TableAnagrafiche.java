/*
 * Sets each table row's height from the line breaks in its cells. Both the constructor and a model
 * listener call setAltezzaRighe. It gives each row 20 pixels for each line that calcolaAndateACapo
 * counts from the row's <br> markers.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

public class TableAnagrafiche extends JTable {

    public TableAnagrafiche(AbstractTableModel adattatore){
        super(adattatore);
        // Recomputes every row height on each model event, so rows that are added or edited later
        // are resized too.
        getModel().addTableModelListener(new TableModelListener(){
            public void tableChanged(TableModelEvent evento){
                setAltezzaRighe();
            }
        });
        this.setAltezzaRighe();
    }

    private void setAltezzaRighe(){
        int nRighe = getModel().getRowCount();
        int altezzaRiga = 20;
        for(int cont=0; cont<nRighe; cont++){
            int capi = this.calcolaAndateACapo(cont);
            setRowHeight(cont, capi*altezzaRiga);
        }
    }

    /**
     * The counter is not reset between columns, so the result is one plus all <br> markers in the
     * row. For example, cells "a<br>b" and "c<br>d<br>e" give 4, which is 80 pixels. Every cell
     * must hold a non-null String for the cast and indexOf.
     */
    private int calcolaAndateACapo(int riga){
        int nColonne = getModel().getColumnCount();
        String valore;
        int posizione;
        int andateACapo = 1;
        int andateACapoTot = 1;
        String query = "";
        for (int cont=0; cont<nColonne; cont++){
            valore = (String)getModel().getValueAt(riga, cont);
            posizione = valore.indexOf("<br>");
            while(posizione != -1){
                andateACapo++;
                query = valore.substring(posizione + 3);
                posizione = query.indexOf("<br>");
                valore = query;
            }
            if (andateACapoTot < andateACapo){
                andateACapoTot = andateACapo;
            }
        }
        return andateACapoTot;
    }

    public boolean isFocusTraversable(){
        return false;
    }

    public boolean isManagingFocus(){
        return false;
    }
}
