/*
 * Holds statistical values with code, name and value columns. filtra drops values containing B or
 * C unless the model is for section 1. refresh reloads the list from the facade's getListaValStat,
 * filters it and sorts it by code with OrdinaTabella.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

public class TableModelItemValoreStatistico extends TableModelItem {
    private boolean sezione1=false;

    public TableModelItemValoreStatistico(Vector tabellaValStat,boolean sezione1) {
        super();
        // sezione1 must be set before filtra runs, because the filter reads it.
        this.sezione1=sezione1;
        this.dataVector = filtra(tabellaValStat);
        this.columnIdentifiers.add("Codice");
        this.columnIdentifiers.add("Denominazione");
        this.columnIdentifiers.add("Valore");
    }

    public Object getValueAt(int row, int col) {
        ValStat valStat = (ValStat)dataVector.elementAt(row);
        switch(col) {
            case 0: return  valStat.getCodice();
            case 1: return  valStat.getDenominazione();
            case 2: return  valStat.getValore().toString();
            default: return "";
        }
    }

    private Vector filtra(Vector tabellaValStat)
    {
        Vector listaF = null;
        if(tabellaValStat == null) return tabellaValStat;
        listaF = new Vector();

        Iterator it = tabellaValStat.iterator();
        ValStat valStat = null;
        String valStatVal = null;
        int i=0;
        int j=0;
        boolean b=false;
        boolean c=false;

        while(it.hasNext())
        {
              valStat = (ValStat)it.next();
              i=0;
              j=0;
              b=false;
              c=false;

              valStatVal = valStat.getValore();

              // Each letter is looked for in upper and then lower case, so b and c become true
              // when the value contains B, b, C or c; getValore must not return null here.
              i = valStatVal.indexOf("B");

              if(i!=-1) b=true;

              if(!b) i = valStatVal.indexOf("b");

              if(i!=-1) b=true;

              j = valStatVal.indexOf("C");

              if(j!=-1) c=true;

              if(!c) j = valStatVal.indexOf("c");

              if(j!=-1) c=true;

              // outside section 1, values containing B or C are excluded
              if((this.sezione1 || !(b||c)))
              {
                  listaF.add(valStat);
              }
        }

        return listaF;
    }

    public void refresh(){
        int n= this.dataVector.size();
        this.dataVector= new Vector();

        this.dataVector = filtra((Vector)DomainFacadeProxy.executeMethod(
                   "TableModelItemValoreStatistico.refresh",
                   "getListaValStat",
                   null,
                   null));
        // Only refresh sorts, so rows passed to the constructor keep their given order. The facade
        // must return a list, since sorting a null vector throws.
        Collections.sort(dataVector,new  OrdinaTabella());
    }

    public static class OrdinaTabella implements Comparator {



        /**
         * Codes are compared in lower case, so "A1" and "a2" compare as "a1" and "a2" and A1 comes
         * first; a null code throws.
         */
        public int compare(Object o1,Object o2){
            String tmp1 = ((ValStat)o1).getCodice();
            String tmp2 = ((ValStat)o2).getCodice();
            return tmp1.toLowerCase().compareTo(tmp2.toLowerCase());
        }
    }
}
