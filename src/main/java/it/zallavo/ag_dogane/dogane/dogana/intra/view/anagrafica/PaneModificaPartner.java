/*
 * Shows a dialog for editing a trading partner's VAT number and name, pre-filled with the current
 * values. The constructor stores the values, builds the fields and buttons, lays them out and then
 * shows the window. On Ok, the typed VAT number is upper-cased and validated. If it is accepted,
 * the controller is asked to replace the partner identified by the original number. The dialog
 * closes only when that update succeeds; Annulla closes it without saving.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.FactoryControlloPIVA;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class PaneModificaPartner extends HelpDialog {

    //controllore
    private IControlloreAnagrafica controllore = null;

    // dati
    private String nome;
    /**
     * Original VAT number from the constructor, never changed afterwards, so it still identifies
     * the partner to update after the user edits the field.
     */
    private String pIva;

    // pannelli
    private PaneText pivaPane = null;
    private PaneText nomePane = null;
    private JPanel container = null;

    // bottoni
    private PaneDueBottoni bottoni = null;

    /**
     * Costruttore.
     * 
     * @param controllore controllore.
     * @param pIva PIva
     * @param nome Nome
     * @param partners partners
     */
    public PaneModificaPartner(
            final IControlloreAnagrafica controllore,
            final String pIva,
            final String nome,
            final PanePartners partners) {

        super(
                controllore,
                "ModificaPartner.index",
                "Modifica Partner",
                ControllorePrincipale.getGuiPrincipale(),
                true);
        this.nome = nome;
        this.controllore = controllore;
        this.pIva = pIva;
        // Fields must be assigned first because creaElementi reads pIva and nome. visualizza comes
        // last because it adds the container that costruisciPane builds.
        creaElementi();
        costruisciPane();
        visualizza();
    }

    /**
     * Crea alcuni elementi grafici.
     */
    private void creaElementi() {

        // PIVA
        pivaPane = new PaneText("Partita Iva", 11, 80);
        // documento
        pivaPane.setDocument(CheckDocument.fixedDocument(14));
        // The initial value is set after the document is installed, so it goes into the document
        // the field keeps.
        pivaPane.set(pIva);
        // Lets the error marking set by Ok be cleared when the user returns to the field.
        pivaPane.addTextFocusListener(new PivaPaneFocus());

        // Nome partner
        nomePane = new PaneText("Denominazione", 14, 100);
        // documento
        nomePane.setDocument(CheckDocument.fixedDocument(
                50));
        nomePane.set(nome);

        // bottoni
        bottoni = new PaneDueBottoni("Ok", "Annulla", actionOk(), actionAnnulla(),
                Resources.OK_KEY, Resources.ESCI_KEY);
        bottoni.setNextFocusableSx(pivaPane);
        bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
    }

    /**
     * Costruisce la pane.
     */
    private void costruisciPane() {

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createLineBorder(
                Resources.COLORE_BOTTONI));

        JPanel panel1 = new JPanel();

        panel1.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Resources.COLORE_SFONDO),
                "Modifica Partner"));

        panel1.add(pivaPane);
        panel1.add(nomePane);
        panel1.add(bottoni);

        panel.add(panel1);
        // A Swing component can have only one parent, so this add moves bottoni out of panel1 and
        // places it below the titled panel.
        panel.add(bottoni);

        container = new JPanel();
        container.add(panel);
    }

    /**
     * Visualiza la pane.
     */
    private void visualizza() {

        this.getContentPane().add(container);
        setSize(480, 300);
        // pack resizes the dialog to its preferred size, replacing the 480x300 set just before.
        pack();
        MetodiUtili.centerWindow(this);
        setVisible(true);
    }

    /**
     * @return action ok.
     */
    private Action actionOk() {
        return new AbstractAction() {
            // Each action has its own flag, so a second trigger that arrives while the handler is
            // still running is ignored rather than starting a second update.
            private boolean onLaunching = false;


            public void actionPerformed(final ActionEvent e) {
                if (!onLaunching) {
                    onLaunching = true;

                    String nuovoNome = nomePane.get();
                    String nuovaPiva = pivaPane.get().toUpperCase();

                    // The input is rejected if the VAT check returns any non-zero code, or if the
                    // trimmed value begins with "IT". For example, "IT01234567890" is marked as
                    // wrong without any call to the controller.
                    if (new FactoryControlloPIVA(false).check(nuovaPiva, ' ', 0, "X", 0) != 0
                            || nuovaPiva.trim().substring(0, 2).toUpperCase().equals("IT")) {
                        // inserimento non valido
                        pivaPane.setErrato(true);
                    } else {
                        // The partner is looked up by the old number and given the new number and
                        // name. On success the dialog closes; on failure an error is shown and the
                        // dialog stays open for another attempt.
                        boolean ok = controllore.modificaPartner(
                                pIva, nuovaPiva, nuovoNome);
                        if (ok) {
                            dispose();
                        } else {
                            MsgView.error(
                                "Non e' stato possibile modificare il partner");
                        }
                    }
                    // The flag is reset on every path that gets past the guard, so the button
                    // works again after a rejection or a failed update.
                    onLaunching = false;
                }
            }
        };
    }

    /**
     * @return action annulla.
     */
    private Action actionAnnulla() {
        return new AbstractAction() {
            private boolean onLaunching = false;


            public void actionPerformed(final ActionEvent e) {
                if (!onLaunching) {
                    onLaunching = true;
                    dispose();
                    onLaunching = false;
                }
            }
        };
    }

    /**
     * FocusAdapter per PIVA.
     */
    protected class PivaPaneFocus extends FocusAdapter {


        public void focusGained(final FocusEvent e) {

            // Gaining focus clears the error state, so the field no longer shows the earlier
            // rejection while the user corrects it.
            pivaPane.setErrato(false);
        }
    }
}
