/*
 * Lists the goods records of the active obligated party, keeping only entries marked correct. The
 * constructor and refresh fetch the list through DomainFacadeProxy and filter it, and getValueAt
 * shows code, description and combined nomenclature. The controller must be stored before the
 * first load, because caricaListaMerce reads the active party from it.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;

import java.util.Iterator;
import java.util.Vector;

public class TableModelItemCodiceMerce extends TableModelItem {
    private char tipo=' ';
    private int anno=0;
    private ControllorePrincipale controllorePrincipale=null;

    public TableModelItemCodiceMerce(ControllorePrincipale controllorePrincipale) {
        super();
        this.setControllorePrincipale(controllorePrincipale);
        // A null list from the facade passes through filtra unchanged and becomes the data vector.
        this.dataVector = filtra( this.caricaListaMerce() );
        this.columnIdentifiers.add("Codice");
        this.columnIdentifiers.add("Denominazione");
        this.columnIdentifiers.add("Nomenclatura Combinata");
    }

    public Object getValueAt(int row, int col) {
        AnagraficaMerce merce = (AnagraficaMerce)dataVector.elementAt(row);
        switch(col) {
            // Codes are shown upper-cased, and sorting by this column compares these upper-cased
            // strings, because TableComparator reads through getValueAt.
            case 0: return  merce.getCodice().toUpperCase();
            case 1: return  merce.getDescrizione();
            case 2: return  merce.getNomenclComb();
            default: return "";
        }
    }

    public void refresh()
    {
        // Only the data vector is replaced here; no model event is fired.
        this.dataVector=filtra( this.caricaListaMerce() );
    }

    public Object getSelectedItem(int row) {
        if(row != -1)
        {
            AnagraficaMerce merce = (AnagraficaMerce)dataVector.elementAt(row);
        
            // Rows were filtered on getCorretto when loaded, but the flag is read again on the
            // object at selection time.
            if(merce.getCorretto()) return merce;
            else return null;
        }
        else return null;

    }

    private Vector filtra(Vector listaMerce)
    {
        Vector listaF = null;
        if(listaMerce == null) return listaMerce;
        listaF = new Vector();

        Iterator it = listaMerce.iterator();
        AnagraficaMerce merce = null;

        while(it.hasNext())
        {
             merce = (AnagraficaMerce)it.next();
             if(merce.getCorretto()) listaF.add(merce);
        }

        return listaF;
    }

    private Vector caricaListaMerce()
    {
        // Runs the facade method getListaMerce with the controller's active obbligato as its one
        // AnagraficaObbligato argument; the first string is this method's own name.
        return (Vector)DomainFacadeProxy.executeMethod(
                   "TableModelItemCodiceMerce.caricaListaMerce()",
                   "getListaMerce",
                   new Class[]{AnagraficaObbligato.class},
                   new Object[]{this.getControllorePrincipale().getObbligatoAttivo()});
    }

    private ControllorePrincipale getControllorePrincipale() {
        return controllorePrincipale;
    }

    private void setControllorePrincipale(ControllorePrincipale controllorePrincipale) {
        this.controllorePrincipale = controllorePrincipale;
    }
}
