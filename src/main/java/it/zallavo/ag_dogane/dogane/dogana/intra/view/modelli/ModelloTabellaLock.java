/*
 * Lists record locks as operation type, workstation and user. The constructor sets the headers and
 * then adopts the caller's vector. Refresh swaps in a new vector and tells listeners that all data
 * changed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.RecordLock;

import java.util.Vector;

public class ModelloTabellaLock extends TableModelItem {

    public ModelloTabellaLock(Vector elenco) {
        super();
        definisciNomiColonne();
        dataVector = elenco;
    }

    private void definisciNomiColonne() {
        columnIdentifiers.add("Tipo operazione");
        columnIdentifiers.add("Postazione");
        columnIdentifiers.add("Utente");
    }

    @Override
    public Object getValueAt(int riga, int colonna) {
    	RecordLock lock = (RecordLock) dataVector.elementAt(riga);
    	switch (colonna) {
        case 0:
        	// The numeric operation type is turned into a string key. That key is looked up in the
        	// descriptions map of operations not allowed, which is obtained from
        	// ControllorePrincipale.
        	return (String)(ControllorePrincipale.getOperazioniNonConsentite().getDescrizioniOperazioni()).get(String.valueOf(lock.getTipoOperazione()));

        case 1:
        	return lock.getPostazione();

        case 2:
        	return lock.getIdUtente();

        default:
            return "";
        }
    }

    /**
     * Refresh.
     * 
     * @param elencoLock
     *            the elenco lock
     */
    public void refresh(Vector elencoLock) {
        // The new vector is kept by reference, not copied.
        dataVector = elencoLock;
        fireTableDataChanged();
    }
}
