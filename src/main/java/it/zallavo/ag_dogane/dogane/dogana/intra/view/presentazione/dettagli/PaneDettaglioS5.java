/*
 * Shared Swing form for a section-5 detail: its grid holds a recipient VAT field, a call-off-stock
 * operation field and a substitute VAT field, and subclasses supply their own extra rows.
 * generaElementiInterni builds the three inputs and the partner list behind both VAT lookups.
 * inserisciElementi places those inputs, and setElementiInterni copies the bound detail's values
 * into them. Edits travel back the other way through focus-lost listeners, which open the detail
 * for modification before writing to it. The dettaglio field is the shared state: sincroDettaglio
 * rebinds it from the inherited idettaglio, and every listener reads it at event time.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS5CesM;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.CallOffStockTableModel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemPIva;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.DefaultTextButton;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonCallOfStock;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonPIvaDestinatario;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonPIvaSost;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Pane delle operazioni senza valore nella sezione 5.
 *
 */
public abstract class PaneDettaglioS5 extends AbstractPaneDettaglio {

    private DefaultTextButton flagCallOffStock;
    /**
     * PIva destinatario.
     */
    protected TextButtonPIvaDestinatario ivaDestinatario;
    /**
     * Partita iva del soggetto sostituito.
     */
    protected TextButtonPIvaSost ivaSost;
    
    /**
     * Nuovo dettaglio del tipo giusto.
     */
    private IDettaglioS5CesM dettaglio;
    
    /**
     * Costruttore.
     * @param ctr Controller
     * @param det dettaglio assocaito al dettaglio
     */
    public PaneDettaglioS5(final ControllorePresentazione ctr, final IDettaglio det) {
        // Passes false and the section code to the base pane; the grid is fixed at seven rows of
        // two columns with no gaps.
        super(ctr, det, false, "S5");
        this.setLayout(new GridLayout(7,
           2, 0, 0));
        // The cast requires det to implement IDettaglioS5CesM; any other detail type fails here
        // with a ClassCastException before the pane is built.
        this.dettaglio = (IDettaglioS5CesM) det;
        costruisciPane();
    }
    
    protected abstract void addInValuta();
    
    protected abstract void inserisciElementiInterni();
    
    
    @Override
    protected void inserisciElementi() {
        // Adds the fields created in generaElementiInterni, so that method must have run first or
        // null components would be passed.
        addElemento(ivaDestinatario);
        addElemento(flagCallOffStock);
        addElemento(ivaSost);
    }

    @Override
    protected void generaElementiInterni() {
        final int anno;
        if (dettaglio.getAnnoPresentazione() == null){
            anno = 0;
        } else {
            anno = Integer.parseInt(dettaglio.getAnnoPresentazione());
        }

        // Lookup field for the operation type, backed by CallOffStockTableModel, with lookup
        // column widths 50 and 300 and the main GUI as owner.
        final TextButtonCallOfStock moda = new TextButtonCallOfStock("Tipo Operazione", 3, 180, new CallOffStockTableModel(),
                 "Tipo operazione", new int[] {50, 300}, 300, ControllorePrincipale.getGuiPrincipale());
        flagCallOffStock = moda;   
        // Every focus loss writes the field value back into whichever detail is bound at that
        // moment.
        flagCallOffStock.addTextFocusListener(new FlagOffStockFocus());
        // A fixed document sized to one character, against 14 for each VAT field.
        flagCallOffStock.setDocument(CheckDocument.fixedDocument(1));
        
        //Inizializzo il TextButton per Partita Iva Destinatario
        lista =
                (Vector) DomainFacadeProxy.executeMethod("AbstractPaneDettaglio.generaElementi()", "getListaPartner", new Class[] {AnagraficaObbligato.class},
                        new Object[] {controller.getControllorePrincipale().getObbligatoAttivo()});

        // Both VAT fields draw from the same partner list, fetched through the domain proxy for
        // the active obbligato, but each gets its own table model bound to this detail.
        modelDestinatario = new TableModelItemPIva(lista, (Dettaglio) dettaglio);
        ivaDestinatario = new TextButtonPIvaDestinatario(modelDestinatario, 180);
        ivaDestinatario.addTextFocusListener(new PIvaDestinatarioFocus());
        ivaDestinatario.setDocument(CheckDocument.fixedDocument(14));
        ivaDestinatario.addTextKeyListener(new PartitaIVAKey());
        // The recipient field starts read-only; setEditableInterno later aligns it with editabile
        // like the other inputs.
        ivaDestinatario.setEditable(false);

        modelSostituto = new TableModelItemPIva(lista, (Dettaglio) dettaglio);
        ivaSost = new TextButtonPIvaSost(modelSostituto, 180);
        ivaSost.addTextFocusListener(new PIvaSostitutoFocus());
        ivaSost.setDocument(CheckDocument.fixedDocument(14));
        // Aligns horizontally with the inherited nomenclatura component.
        ivaSost.setAlignmentX(nomenclatura.getAlignmentX());

        ivaSost.addTextKeyListener(new PartitaIVAKey());

    }
    
    @Override
    protected void setElementiInterni(){
        
        // Loads all three values from the bound detail, replacing whatever the fields held before.
        ivaDestinatario.set(dettaglio.getIva());
        flagCallOffStock.set(dettaglio.getFlagCallOffStock());
        ivaSost.set(dettaglio.getIvaSostituto());
        
        // The table models are rebuilt rather than reused because each was constructed with a
        // detail reference, and this pane may now be showing a different detail.
        modelSostituto = new TableModelItemPIva(lista, (Dettaglio) dettaglio);
        ivaSost.setTableModel(modelSostituto);
        
        modelDestinatario = new TableModelItemPIva(lista, (Dettaglio) dettaglio);
        ivaDestinatario.setTableModel(modelDestinatario);

    }

    @Override
    protected void setEditableInterno() {
        // All three inputs follow the single editabile flag, including the recipient field that
        // was created read-only.
        flagCallOffStock.setEditable(editabile);
        ivaDestinatario.setEditable(editabile);
        ivaSost.setEditable(editabile);
    }
    
    @Override
    public void setFocus() {
        // Deferred with invokeLater so the focus request runs on the event thread after pending
        // events, targeting the inherited partitaIva component rather than one of this pane's
        // fields.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                partitaIva.requestDefaultFocus();
            }
        });        
    }
    
    @Override
    public Component getNextFocusable() {
        // Returns the same inherited component that setFocus targets.
        return partitaIva;
    }

    @Override 
    protected void sincroDettaglio() {
        // Rebinds the typed reference to the base class's current idettaglio, so the listeners and
        // setters act on the newly shown detail.
        dettaglio = (IDettaglioS5CesM) idettaglio;
        
        final Frontespizio fr = controller.getPresentazione().getFrontespizio();
        final Periodicita per = fr.getPeriodicita();
        // Year, period kind and period value all come from the presentation's frontespizio, not
        // from the detail itself.
        final int anno = fr.getAnnoPresentazione();
        final int tipoPer = per.getValore();
        int mesedal = -1;
        int mesea = -1;


        if ("Mensile    ".equals(per.getTipo())) {
            mesedal = tipoPer;
            mesea = tipoPer;
        } else {
            switch (tipoPer) {
                case 1:
                    mesedal = 1;
                    break;
                case 2:
                    mesedal = 4;
                    break;
                case 3:
                    mesedal = 7;
                    break;
                case 4:
                    mesedal = 9;
                    break;
                default:
                    break;
            }
            mesea = mesedal + 2;
        }

        //Non serve più
        String dal = dataFormatoDB(anno, per, false);
        String a = dataFormatoDB(anno, per, true);
        // The only change made to the detail here: the frontespizio year is stored as its decimal
        // text, which generaElementiInterni parses back to an int.
        dettaglio.setAnnoPresentazione(Integer.toString(anno));

    }
       

    /**
     * Listener della partita Iva destinatario.
     * 
     */
    private class PIvaDestinatarioFocus extends FocusAdapter {

        @Override
        public void focusLost(final FocusEvent e) {
            // The detail is opened for modification only when it is not already open; the VAT
            // value is then written whether or not it changed.
            if(!((Dettaglio) dettaglio).isInModifica()) {
                ((Dettaglio) dettaglio).apriInModifica();
            }
            dettaglio.setIva(ivaDestinatario.get());
        }
    }

    /**
     * Listener della partita Iva Sostituto.
     * 
     */
    private class PIvaSostitutoFocus extends FocusAdapter {

        @Override
        public void focusLost(final FocusEvent e) {
            if(!((Dettaglio) dettaglio).isInModifica()) {
                ((Dettaglio) dettaglio).apriInModifica();
            }
            
            dettaglio.setIvaSostituto(ivaSost.get());   
        }
    }
    
    /**
     * Listener del Call Off Stock.
     * 
     */
    private class FlagOffStockFocus extends FocusAdapter {

        @Override
        public void focusLost(final FocusEvent e) {
            if(!((Dettaglio) dettaglio).isInModifica()) {
                ((Dettaglio) dettaglio).apriInModifica();
            }
            // Same open-then-write sequence as the VAT listeners, storing the call-off-stock code.
            dettaglio.setFlagCallOffStock(flagCallOffStock.get());
        }
    }

    
}
