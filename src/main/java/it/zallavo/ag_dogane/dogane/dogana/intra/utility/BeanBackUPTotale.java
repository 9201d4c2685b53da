/*
 * Serializable container for one complete backup, held in five raw ArrayList fields:
 * listaDatiObbligati, listaDatiDelegati, listaDatiValoriStatistici, listaDatiCambio and
 * listaNumRifDelegatiUtilizzati. Each field starts null and has a plain get/set pair that stores
 * and returns the same reference, so no call order is needed and a list that was never set reads
 * back as null.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;
import java.util.ArrayList;

public class BeanBackUPTotale implements Serializable
{
    /**
     * Raw ArrayList: element types are not checked here, so readers must cast each element to
     * whatever the writer stored.
     */
    private ArrayList listaDatiObbligati = null;

    private ArrayList listaDatiDelegati = null;

    private ArrayList listaDatiValoriStatistici = null;

    private ArrayList listaDatiCambio = null;

    private ArrayList listaNumRifDelegatiUtilizzati = null;

    public ArrayList getListaDatiObbligati()
    {
        return listaDatiObbligati;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * bean.
     */
    public void setListaDatiObbligati(ArrayList listaDatiObbligati)
    {
        this.listaDatiObbligati = listaDatiObbligati;
    }

    public ArrayList getListaDatiCambio()
    {
        return listaDatiCambio;
    }

    public void setListaDatiCambio(ArrayList listaDatiCambio)
    {
        this.listaDatiCambio = listaDatiCambio;
    }

    public ArrayList getListaDatiDelegati()
    {
        return listaDatiDelegati;
    }

    public void setListaDatiDelegati(ArrayList listaDatiDelegati)
    {
        this.listaDatiDelegati = listaDatiDelegati;
    }

    public ArrayList getListaDatiValoriStatistici()
    {
        return listaDatiValoriStatistici;
    }

    public void setListaDatiValoriStatistici(ArrayList listaDatiValoriStatistici)
    {
        this.listaDatiValoriStatistici = listaDatiValoriStatistici;
    }

    public ArrayList getListaNumRifDelegatiUtilizzati()
    {
        return listaNumRifDelegatiUtilizzati;
    }

    public void setListaNumRifDelegatiUtilizzati(ArrayList listaNumRifDelegatiUtilizzati)
    {
        this.listaNumRifDelegatiUtilizzati = listaNumRifDelegatiUtilizzati;
    }

}
