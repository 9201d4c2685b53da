package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.IElenco;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione5;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.PoolPaneDettagli;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Pane per le 
 * sezioni di una presentazione
 * in cui è previsto un
 * dettaglio o piu'.
 */
public class PaneSezioni extends JPanel {
    
    private static final long serialVersionUID = 1L;

    // Panes per la gestione dei dettagli in forma singola
    private PaneVistaSingolaDettaglio singola1;
    private PaneVistaSingolaDettaglio singola2;
    private PaneVistaSingolaDettaglio singola3;
    private PaneVistaSingolaDettaglio singola4;
    /**
     * Stays null when section V is hidden, and so do completa5 and the two section V tabs.
     */
    private PaneVistaSingolaDettaglio singola5;

    // Panes per la gestione dei dettagli in forma completa
    private PaneCompletaSez completa1;
    private PaneCompletaSez completa2;
    private PaneCompletaSez completa3;
    private PaneCompletaSez completa4;
    /**
     * Created only when visibleSezione5 is true; otherwise it stays null.
     */
    private PaneCompletaSez completa5;

    private AbstractPresentazione presentazione;

    private boolean editable; // indica se possibile editare i campi o no

    private boolean editableSezione1;
    private boolean editableSezione3;

    /**
     * Set from editable and never changed afterwards in this class.
     */
    private boolean editableSezione5;

    /**
     * When false, no section V panes or tabs are created, so the tabs stop at index 7.
     */
    private boolean visibleSezione5;

    /**
     * Handed on to every pane created in generaPaneSezioni.
     */
    private IControllorePresentazione controllore;

    /**
     * Tabs are added in pairs per section, single view first and then complete view, so section
     * N's single view sits at index 2*(N-1); for example, section III's single view is at index 4.
     * The listener, requestFocus and the double-click classes rely on these indices.
     */
    private JTabbedPane tabbedPane = new JTabbedPane();

    public PaneSezioni(AbstractPresentazione pres, boolean editable,
                       IControllorePresentazione controllore) {

        this.controllore = controllore;

        // All three per-section flags start from editable and are only narrowed below, never
        // widened.
        this.editableSezione5 = editable; // consento la modifica dei dati
        this.editableSezione3 = editable;
        this.editableSezione1 = editable;

        this.editable = editable; // consento la modifica dei dati
        presentazione = pres;

        // The operation type is compared by exact text with the labels below; any other value
        // leaves the defaults in place.
        String tipoOpStringa = pres.getFrontespizio().getTipoOperazione()
            .getTipo();

        visibleSezione5 = true;

        // Dal 2018, a seconda del tipo operazione,
        // la sez 1 o la sez 3 non e' modificabile
        if (editable && pres.getFrontespizio().getAnnoPresentazione() >= 2018) {
            if (tipoOpStringa.equals("Acquisti beni")
                || tipoOpStringa.equals("Cessioni beni")) {
                editableSezione3 = false;
            }
            if (tipoOpStringa.equals("Servizi ricevuti")
                || tipoOpStringa.equals("Servizi resi")) {
                editableSezione1 = false;
            }
        }

        // This hides section V in read-only mode too, unlike the check below, which applies only
        // when editable.
        if (tipoOpStringa.equals("Acquisti/Servizi ricevuti")
            || tipoOpStringa.equals("Acquisti beni")) {
            visibleSezione5 = false;
        }

        // In modifica la Sezione V non e' visibile per gli acquisti/servizi
        // ricevuti o per le presentazioni precedenti al 2022
        if (editable
            && (tipoOpStringa.equals("Servizi ricevuti")
                || tipoOpStringa.equals("Acquisti/Servizi ricevuti")
                || tipoOpStringa.equals("Acquisti beni")
                || (pres.getFrontespizio().getAnnoPresentazione() < 2022))) {
            // Example: an editable presentation from 2021 with type "Cessioni beni" hides section
            // V because 2021 < 2022; the same presentation opened read-only still shows it.
            visibleSezione5 = false;
        }
        // generaPaneSezioni must run first, because componiPane and the listener it installs read
        // the pane fields that it creates.
        generaPaneSezioni(); // genera tutti i panel per la creazione dei
        // dettagli

        componiPane(); // crea i vari panel con il relativo titolo
    }

    /**
     * Genera il pane relativo alla
     * sezione.
     */
    protected void generaPaneSezioni() {
        // sezione1..5 and presS1..5 are fetched through the same getElenco calls; the detail
        // checks below go through the presS variables and everything else through the sezione
        // variables.
        IElenco elenco = presentazione.getElenco();
        Sezione1 sezione1 = elenco.getSezione1();
        Sezione2 sezione2 = elenco.getSezione2();
        Sezione3 sezione3 = elenco.getSezione3();
        Sezione4 sezione4 = elenco.getSezione4();
        Sezione5 sezione5 = elenco.getSezione5();

        Sezione1 presS1 = presentazione
            .getElenco().getSezione1();
        Sezione2 presS2 = presentazione
            .getElenco().getSezione2();
        Sezione3 presS3 = presentazione
            .getElenco().getSezione3();
        Sezione4 presS4 = presentazione
            .getElenco().getSezione4();
        Sezione5 presS5 = presentazione
            .getElenco().getSezione5();

        // Controllo dei dettagli di ogni sezione
        presS1.controlloDettagli(0);

        // Section II is the only one checked with argument 1; the others pass 0.
        presS2.controlloDettagli(1);

        presS3.controlloDettagli(0);

        presS4.controlloDettagli(0);

        presS5.controlloDettagli(0);

        // Inizializzo i progressivi dei dettagli
        sezione1.inizializzaProgressiviListaDettagli();
        // Progressives are set before the lists are copied, so each ordered copy holds the
        // numbered details; Vector.clone is shallow, so the ordered copy is a new Vector holding
        // the same detail objects.
        sezione2.inizializzaProgressiviListaDettagli();
        sezione3.inizializzaProgressiviListaDettagli();
        sezione4.inizializzaProgressiviListaDettagli();
        sezione5.inizializzaProgressiviListaDettagli();

        // Effettuo una copia della lista dei dettagli
        // sez1
        sezione1.setListaDettagliOrdinata((Vector) sezione1
            .getLista().clone());

        // sez2
        sezione2.setListaDettagliOrdinata((Vector) sezione2
            .getLista().clone());

        // sez3
        sezione3.setListaDettagliOrdinata((Vector) sezione3
            .getLista().clone());

        // sez4
        sezione4.setListaDettagliOrdinata((Vector) sezione4
            .getLista().clone());

        // sez5
        sezione5.setListaDettagliOrdinata((Vector) sezione5
            .getLista().clone());

        // Se la sezione contiene dettagli aggregati
        // inizializzo i progressivi aggregati
        if (sezione1.getListaDettagliAggregati().size() > 0) {
            // Aggregated progressives are initialised only when the aggregated list has entries,
            // while the ordered copy below is stored for every section, even an empty one.
            sezione1.inizializzaProgressiviListaDettagliAggregati();
        }
        if (sezione2.getListaDettagliAggregati().size() > 0) {
            sezione2.inizializzaProgressiviListaDettagliAggregati();
        }
        if (sezione3.getListaDettagliAggregati().size() > 0) {
            sezione3.inizializzaProgressiviListaDettagliAggregati();
        }
        if (sezione4.getListaDettagliAggregati().size() > 0) {
            sezione4.inizializzaProgressiviListaDettagliAggregati();
        }
        if (sezione5.getListaDettagliAggregati().size() > 0) {
            sezione5.inizializzaProgressiviListaDettagliAggregati();
        }

        // Effettuo una copia della lista dei dettagli aggregati
        // sez1
        sezione1.setListaDettagliAggregatiOrdinata(
            (Vector) sezione1.getListaDettagliAggregati()
                .clone());
        // sez2
        sezione2.setListaDettagliAggregatiOrdinata(
            (Vector) sezione2.getListaDettagliAggregati()
                .clone());

        // sez3
        sezione3.setListaDettagliAggregatiOrdinata(
            (Vector) sezione3.getListaDettagliAggregati()
                .clone());

        // sez4
        sezione4.setListaDettagliAggregatiOrdinata(
            (Vector) sezione4.getListaDettagliAggregati()
                .clone());

        // sez5
        sezione5.setListaDettagliAggregatiOrdinata(
            (Vector) sezione5.getListaDettagliAggregati()
                .clone());

        // One shared pool from ControllorePrincipale is handed to every single-view pane.
        PoolPaneDettagli poolDettagli = ControllorePrincipale
            .getPoolPaneDettagli();

        // Creo i panels per la gestione dei dettagli in forma singola
        singola1 = new PaneVistaSingolaDettaglio(editableSezione1, sezione1,
            controllore, poolDettagli);
        // Sections II and IV follow the general editable flag, since no rule narrows them.
        singola2 = new PaneVistaSingolaDettaglio(editable, sezione2,
            controllore, poolDettagli);
        singola3 = new PaneVistaSingolaDettaglio(editableSezione3, sezione3,
            controllore, poolDettagli);
        singola4 = new PaneVistaSingolaDettaglio(editable, sezione4, controllore,
            poolDettagli);
        // Section V panes are built only when visible; otherwise singola5 and completa5 stay null.
        if (visibleSezione5) {
            singola5 = new PaneVistaSingolaDettaglio(editableSezione5, sezione5,
                controllore, poolDettagli);
        }

        // Creo i panels per la gestione dei dettagli in forma completa
        completa1 = new PaneCompletaSez(sezione1, controllore, editableSezione1);
        // Each complete view gets its own double-click handler, which opens the single view of the
        // same section.
        completa1.addMouseListener(new DoubleClickS1());

        completa2 = new PaneCompletaSez(sezione2, controllore, editable);
        completa2.addMouseListener(new DoubleClickS2());

        completa3 = new PaneCompletaSez(sezione3, controllore, editableSezione3);
        completa3.addMouseListener(new DoubleClickS3());

        completa4 = new PaneCompletaSez(sezione4, controllore, editable);
        completa4.addMouseListener(new DoubleClickS4());

        if (visibleSezione5) {
            completa5 = new PaneCompletaSez(sezione5, controllore,
                editableSezione5);
            completa5.addMouseListener(new DoubleClickS5());
        }
    }

    @Override
    public void requestFocus() {
        if (editable && !editableSezione1) {
            singola3.requestFocus();
            tabbedPane.setSelectedIndex(4);
        } else {
            singola1.requestFocus();
        }
    }

    protected void componiPane() {
        // The tabbed pane is placed in the centre and fills the whole panel.
        setLayout(new BorderLayout());
        tabbedPane.addTab("Sez I Vista Singola", singola1);
        tabbedPane.addTab("Sez I Vista Completa", completa1);

        tabbedPane.addTab("Sez II Vista Singola", singola2);
        tabbedPane.addTab("Sez II Vista Completa", completa2);

        tabbedPane.addTab("Sez III Vista Singola", singola3);
        tabbedPane.addTab("Sez III Vista Completa", completa3);

        tabbedPane.addTab("Sez IV Vista Singola", singola4);
        tabbedPane.addTab("Sez IV Vista Completa", completa4);

        // Without section V the pane has eight tabs, indices 0 to 7.
        if (visibleSezione5) {
            tabbedPane.addTab("Sez V Vista Singola", singola5);
            tabbedPane.addTab("Sez V Vista Completa", completa5);
        }

        tabbedPane.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                // Even indices are single views: they call setMaxSlider and then refresh; odd
                // indices are complete views and only refresh. For example, choosing tab 5
                // refreshes completa3.
                switch (tabbedPane.getSelectedIndex()) {
                    case 0:
                        singola1.setMaxSlider();
                        singola1.refresh();
                        break;
                    case 1:
                        completa1.refresh();
                        break;
                    case 2:
                        singola2.setMaxSlider();
                        singola2.refresh();
                        break;
                    case 3:
                        completa2.refresh();
                        break;
                    case 4:
                        singola3.setMaxSlider();
                        singola3.refresh();
                        break;
                    case 5:
                        completa3.refresh();
                        break;
                    case 6:
                        singola4.setMaxSlider();
                        singola4.refresh();
                        break;
                    case 7:
                        completa4.refresh();
                        break;
                    case 8:
                        // singola5 is null when section V is hidden, and in that case index 8 is
                        // never added.
                        if (singola5 != null) {
                            singola5.setMaxSlider();
                            singola5.refresh();
                        }
                        break;
                    case 9:
                        completa5.refresh();
                        break;
                }
            }
        });
        add(tabbedPane, BorderLayout.CENTER);
    }

    // double clik su Sezione I vista completa
    protected class DoubleClickS1 extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {

                // Table rows count from 0 while detail progressives count from 1, so row 0 opens
                // detail 1; the tab is switched before goToDettaglio moves to the detail.
                int progDettaglio = completa1.getSelectedRow() + 1;
                tabbedPane.setSelectedIndex(0);
                singola1.goToDettaglio(progDettaglio);
            }
        }

    }

    // double clik su Sezione II vista completa
    protected class DoubleClickS2 extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {

                int progDettaglio = completa2.getSelectedRow() + 1;
                // Index 2 is the section II single-view tab.
                tabbedPane.setSelectedIndex(2);
                singola2.goToDettaglio(progDettaglio);
            }
        }

    }

    // double clik su Sezione III vista completa
    protected class DoubleClickS3 extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {

                int progDettaglio = completa3.getSelectedRow() + 1;
                // Index 4 is the section III single-view tab.
                tabbedPane.setSelectedIndex(4);
                singola3.goToDettaglio(progDettaglio);
            }
        }

    }

    // double clik su Sezione IV vista completa
    protected class DoubleClickS4 extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {

                int progDettaglio = completa4.getSelectedRow() + 1;
                // Index 6 is the section IV single-view tab.
                tabbedPane.setSelectedIndex(6);
                singola4.goToDettaglio(progDettaglio);
            }
        }

    }

    // double clik su Sezione V vista completa
    protected class DoubleClickS5 extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() == 2) {

                int progDettaglio = completa5.getSelectedRow() + 1;
                // Index 8 exists only when section V is visible, which is also the only case where
                // completa5 and this listener are created.
                tabbedPane.setSelectedIndex(8);
                singola5.goToDettaglio(progDettaglio);
            }
        }
    }
}
