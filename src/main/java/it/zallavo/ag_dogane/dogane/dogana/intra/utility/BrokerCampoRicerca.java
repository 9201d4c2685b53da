/*
 * Supplies its subclasses with a two-column table model, code and name, that shows a Vector of
 * BeanCampoRicerca objects as rows.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.BeanCampoRicerca;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;

import java.io.Serializable;
import java.util.Vector;

public abstract class BrokerCampoRicerca implements Serializable {
    // table model a due colonne (codice, descrizione) per i campi di ricerca
    protected class MyTableModel extends TableModelItem {
        public MyTableModel(Vector listaDati) {
            // The caller's Vector becomes the row data by reference, so later changes to that
            // Vector show up in the table.
            this.dataVector = listaDati;
            this.columnIdentifiers.add("Codice");
            this.columnIdentifiers.add("Nome");
        }

        public Object getValueAt(int rowIndex, int columnIndex) {

            // Each row must be a BeanCampoRicerca, otherwise the cast throws ClassCastException;
            // any column index other than 0 or 1 returns an empty string.
            BeanCampoRicerca bean = (BeanCampoRicerca) this.dataVector.elementAt(rowIndex);
            switch (columnIndex) {
            case 0:
                return bean.getCodice();
            case 1:
                return bean.getDescrizione();
            default:
                return "";
            }
        }
    }

}
