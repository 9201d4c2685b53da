/*
 * Lets the user pick a combined nomenclature entry of a past year from a table and passes it to
 * the nomenclature controller. The constructor fetches the year's table model from
 * BrokerNomenclature, builds the table with an Ok/Annulla row and shows the window at once, so
 * creating the object is enough to open it. Ok or a double click reads the selected row and passes
 * its text to letturaNomenclatura. Both of those paths, like Annulla, then dispose the dialog.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.PaneTabellaNomenclature;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.controller.ControlloreNomenclatura;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Crea la finestra che permette di selezionare un codice di servizio
 * di un anno precedente.
 */
public class PannelloVecchiCodiciservizi extends HelpDialog {
    /**
     * Sizes handed to PaneTabellaNomenclature: two widths, 150 and 50, and a height of 300.
     */
    private static final int[] WIDTHS = {150, 50};
    private static final int HEIGHT = 300;
    private int anno;
    private TableModelItem tableModel;
    private PaneTabellaNomenclature tabella;
    private PaneDueBottoni bottoni;
    private JPanel panel;

    /**
     * Costruttore per l'apertura della finestra di selezione od uscita.
     *
     * @param anno del quale visualizzare i codici
     */
    public PannelloVecchiCodiciservizi(int anno) {
        super(ControlloreNomenclatura.getInstance(),
                "VisualizzaTabelle.index",
                "Nomenclature Combinate anno " + Integer.toString(anno),
                ControllorePrincipale.getGuiPrincipale(), true);
        this.anno = anno;
        // The year, as a string, is the lookup key for the model. The model must be set before
        // costruisciPannello wraps it in the table.
        this.tableModel = BrokerNomenclature.getIstance().
                getTableModel(Integer.toString(anno));
        // Order matters: visualizzaPannello adds the panel that costruisciPannello creates, so
        // showing first would add a null panel.
        costruisciPannello();
        visualizzaPannello();
    }

    /**
     * Only creates the components and the panel; attaching the panel to the content pane is left
     * to visualizzaPannello.
     */
    public void costruisciPannello() {
        tabella = new PaneTabellaNomenclature(tableModel,
                "",
                WIDTHS,
                HEIGHT, true);
        tabella.addMouseListener(new DoubleClickListener());
        bottoni = new PaneDueBottoni("Ok", "Annulla", actionOk(),
                actionAnnulla(), Resources.OK_KEY, Resources.ESCI_KEY);
        // With the vertical BoxLayout, capping the button row's height at 250 keeps it from
        // stretching, so extra vertical space goes to the table.
        bottoni.setMaximumSize
                (new Dimension(Integer.MAX_VALUE, 250));
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // The table's scroll pane is added rather than the table itself, so long lists scroll.
        panel.add(tabella.getScroll());
        panel.add(bottoni);
    }

    /**
     * Visualizza la finestra di selezione od uscita.
     */
    private void visualizzaPannello() {
        getContentPane().add(panel);
        setLocation(200, 200);
        // Closing from the title bar disposes the window just like Annulla, with nothing sent.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.pack();
        this.setVisible(true);
    }

    /**
     * @return azione di selezione del codice
     */
    private Action actionOk() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent arg0) {
                sendNomenclaturaSelezionata();
            }
        };
    }

    /**
     * With no selected row the index is -1, nothing is sent, and the dialog still closes.
     */
    private void sendNomenclaturaSelezionata() {
        String voce;
        if (tabella.getSelectedIndex() != -1) {
            voce = tableModel.
                    getSelectedItem(tabella.getSelectedIndex()).
                    toString();
            if (voce != null) {
                // The selected row's string form is what the controller receives as the entry to
                // read.
                ControlloreNomenclatura.getInstance().letturaNomenclatura(voce);
            }
        }
        dispose();
    }

    /**
     * @return azione di uscita
     */
    private Action actionAnnulla() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent arg0) {
                dispose();
            }
        };

    }

    /**
     * Gestione del doppio click sulla tabella
     */
    protected class DoubleClickListener extends MouseAdapter {

        public void mouseClicked(MouseEvent me) {
            // Focus moves to the button row on every click. Only a click count of exactly 2 sends
            // the selection, so a triple click does not.
            bottoni.requestFocus();
            if (me.getClickCount() == 2) {
                sendNomenclaturaSelezionata();
            }
        }

    }
}
