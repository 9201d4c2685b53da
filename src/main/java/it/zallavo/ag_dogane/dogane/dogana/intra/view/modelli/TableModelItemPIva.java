/*
 * Lists trading partners for a declaration detail. setValoriControllo derives an operation letter
 * and a year from the Dettaglio, and isValidPartner uses them to run ControlliAccessori on each
 * partner's VAT number. filtra keeps partners that are marked correct, pass that check and match
 * the optional filter, and refresh reloads the partners of the detail's obligated party before
 * filtering again.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.ControlliAccessori;

import java.util.Iterator;
import java.util.Vector;

public class TableModelItemPIva extends TableModelItem {
    private Dettaglio dettaglio;
    private char tipo=' ';
    private int anno=0;
    AnagraficaPartner filtro;

    public TableModelItemPIva(Vector tabellaTassi,Dettaglio dettaglio) {
        super();
        this.setValoriControllo(dettaglio);
        // filtro is still null at this point, so the first load applies no partner match; a filter
        // given to setFiltro takes effect on the next refresh.
        this.filtro=filtro;
        this.dataVector = filtra(tabellaTassi);
        this.columnIdentifiers.add("Partita Iva");
        this.columnIdentifiers.add("Denominazione");
    }

    public Object getValueAt(int row, int col) {
        AnagraficaPartner partner = (AnagraficaPartner)dataVector.elementAt(row);
        switch(col) {
            case 0: return  partner.getPIva();
            case 1: return  partner.getDenominazione();
            default: return "";
        }
    }

    public void refresh()
    {
        int n = this.dataVector.size();
        // Needs dettaglio and its tipo, sezione and frontespizio to be set; the fetched list
        // replaces the rows before tipo and anno are recomputed and the list is filtered.
        this.dataVector = (Vector)DomainFacadeProxy.executeMethod(
                   "TableModelItemPIva.refresh",
                   "getListaPartner",
                   new Class[]{AnagraficaObbligato.class},
                   new Object[]{this.dettaglio.getTipo().getSezione().getFrontespizio().getAnagraficaObbligato()});
        setValoriControllo(dettaglio);
        this.dataVector = filtra(this.dataVector);
    }

    public Object getSelectedItem(int row){
        if(row != -1)
        {
            AnagraficaPartner partner=(AnagraficaPartner)dataVector.elementAt(row);
            
            // The VAT check runs again at selection time, so a partner that no longer passes
            // yields null.
            if(partner.getCorretto() && this.isValidPartner(partner.getPIva())) return partner;
            else return null;

        }
        else return null;

    }

    private boolean isValidPartner(String partnerVAT)
    {
        this.setValoriControllo(dettaglio);
        ControlliAccessori ca = new ControlliAccessori();
        // The first two characters go to the check as a separate key and the rest as the number,
        // so "IT12345678901" splits into "IT" and "12345678901"; the VAT needs at least two
        // characters.
        String key = partnerVAT.substring(0,2);
        String val = partnerVAT.substring(2);
        String message = null;

        // Without a detail or its tipo, the check uses the overload taking "X" and 0 instead of a
        // Periodicita; in both branches a zero result means the number is accepted.
        if(this.dettaglio != null && this.dettaglio.getTipo() != null)
        {
            Periodicita per = null;

            // Section 1 details take the periodicity from the frontespizio, and all others take it
            // from their own tipo.
            if(this.dettaglio.getTipo().getSezione() instanceof Sezione1)
            {
                per = this.dettaglio.getTipo().getSezione().getFrontespizio().getPeriodicita();
            }
            else per = this.dettaglio.getTipo().getPeriodicita();

            return ca.check(val, this.tipo, this.anno, key, per) == 0;  //è corretta?
        }
        else return ca.check(val, this.tipo, this.anno, key, "X", 0) == 0;  //è corretta?

    }

    private Vector filtra(Vector tabellaTassi)
    {
        Vector listaF = null;
        if(tabellaTassi == null) return tabellaTassi;
        listaF = new Vector();

        Iterator it = tabellaTassi.iterator();
        AnagraficaPartner partner = null;

        while(it.hasNext())
        {
             partner = (AnagraficaPartner)it.next();
             // A null filtro admits every partner that is correct and passes the VAT check.
             if(partner.getCorretto() && this.isValidPartner(partner.getPIva()) &&
                                         (this.filtro == null || ( this.filtro != null && partner.like(this.filtro))) )
             {
                 listaF.add(partner);
             }
        }

        return listaF;
    }

    private void setValoriControllo(Dettaglio dettaglio){
        this.dettaglio=dettaglio;

        if(this.dettaglio != null)
        {
            if(this.dettaglio.getTipo() != null)
            {
                // The two flags are tested in turn, so if both were true 'C' would win; with
                // neither, tipo keeps its previous value, which starts as a space.
                if(this.dettaglio.getTipo().getTipoOperazione().isAcquisto())
                {
                    this.tipo = 'A';
                }

                if(this.dettaglio.getTipo().getTipoOperazione().isCessione())
                {
                    this.tipo = 'C';
                }

                // The presentation year is used before the section 4 management year. Either must
                // be numeric or parseInt throws NumberFormatException. If neither is set, anno
                // keeps its previous value, 0 at first.
                if(this.dettaglio.getAnnoPresentazione() != null)
                    this.anno = Integer.parseInt(this.dettaglio.getAnnoPresentazione());
                else
                {
                    if(this.dettaglio.getAnnoGestioneSez4() != null &&
                       this.dettaglio.getAnnoGestioneSez4().length() > 0)
                    this.anno = Integer.parseInt(this.dettaglio.getAnnoGestioneSez4());
                }
            }//if this.dettaglio.getTipo()
        }//if this.dettaglio

    }

    public void setFiltro(AnagraficaPartner filtro) {
        this.filtro = filtro;
    }
}
