/*
 * Holds exchange rates with code, name and value columns. Rows come from the constructor's list
 * or, on refresh, from the facade's getListaTassi. filtra copies them into a new Vector without
 * dropping any.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;

import java.util.Iterator;
import java.util.Vector;

public class TableModelItemInValuta extends TableModelItem {

    public TableModelItemInValuta(Vector listaCambi) {
        super();
        this.dataVector = filtra(listaCambi);
        this.columnIdentifiers.add("Codice");
        this.columnIdentifiers.add("Denominazione");
        this.columnIdentifiers.add("Valore");
    }

    public Object getValueAt(int row, int col) {
        Cambio cambio = (Cambio)dataVector.elementAt(row);
        switch(col) {
            case 0: return  cambio.getCodice();
            case 1: return  cambio.getDenominazione();
            case 2:
                // Code "999" shows "D" in place of a value; other codes show the value's text with
                // a decimal comma, so 1.2345 becomes "1,2345".
                if(cambio.getCodice().equalsIgnoreCase("999")) return "D";
                else return cambio.getValore().toString().replace('.', ',');
            default: return "";
        }
    }

    private Vector filtra(Vector listaCambi)
    {
        Vector listaF = null;
        // A null list is returned unchanged; otherwise every element is copied into a new Vector,
        // so the model does not hold the caller's Vector.
        if(listaCambi == null) return listaCambi;
        listaF = new Vector();

        Iterator it = listaCambi.iterator();
        Cambio cambio = null;

        while(it.hasNext())
        {
              cambio = (Cambio)it.next();
              listaF.add(cambio);
        }

        return listaF;
    }

    public void refresh(){
        int n= this.dataVector.size();
        this.dataVector= new Vector();
        this.dataVector = filtra((Vector)DomainFacadeProxy.executeMethod(
                   "TableModelItemInValuta.refresh",
                   "getListaTassi",
                   null,
                   null));
    }

}
