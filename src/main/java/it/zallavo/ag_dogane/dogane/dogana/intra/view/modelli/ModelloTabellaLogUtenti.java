/*
 * Lists users currently working, showing user id, full name and workstation from each
 * UserInWorkingBean row. The constructor sets the headers before installing the caller's vector.
 * Refresh replaces that vector and signals that every row changed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.agenziadogane.intraweb.beans.UserInWorkingBean;

import java.util.Vector;

public class ModelloTabellaLogUtenti extends TableModelItem {

    public ModelloTabellaLogUtenti(Vector elenco) {
        super();
        definisciNomiColonne();
        dataVector = elenco;
    }

    private void definisciNomiColonne() {
        columnIdentifiers.add("Utente");
        columnIdentifiers.add("Nome completo");
        columnIdentifiers.add("Postazione");
    }

    public Object getValueAt(int riga, int colonna) {
    	UserInWorkingBean utente = (UserInWorkingBean) dataVector.elementAt(riga);
    	switch (colonna) {
        case 0:
        	return utente.getUtente();

        case 1:
        	return utente.getNomeCompleto();

        case 2:
        	return utente.getNomePostazione();

        default:
            return "";
        }
    }

    /**
     * Refresh.
     * 
     * @param elencoUtenti
     *            the elenco utenti
     */
    public void refresh(Vector elencoUtenti) {
        // The new list is kept by reference, and fireTableDataChanged lets attached tables redraw
        // every row.
        dataVector = elencoUtenti;
        fireTableDataChanged();
    }
}
