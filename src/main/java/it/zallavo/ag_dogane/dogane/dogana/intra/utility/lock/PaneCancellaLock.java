/*
 * The constructor fetches the current lock list from the domain facade into elencoLock, builds a
 * three-button panel and a multi-select table over that list, lays them out, then sizes and
 * centres the dialog. The buttons call rimuoviLock, rimuoviTuttiLock and dispose through small
 * inner listeners, and closing the window also disposes. elencoLock is the state these steps
 * share: it is replaced whenever the list is re-read, and the table model only sees the new list
 * when refresh is called.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaLock;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTreBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RemovingConfirmationPanel;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Dialog listing the locks held on the server (operation, workstation, user), letting the operator
 * release one or more of them, or all at once, through the domain facade. The caller makes it
 * visible.
 */
public class PaneCancellaLock extends HelpDialog {

    /**
     * Held as the interface but cast to ControllorePrincipale in rimuoviLock to get the
     * ConfigAvvio, so single removals need that concrete class.
     */
    private IControllorePrincipale controllore = null;
    private JPanel container = null;
    private PaneBottoni bottoni = null;
    private JScrollPane scrollPaneTabellaLock = null;
    private JTable tabellaLock = null;
    private ModelloTabellaLock modelloTabellaLock = null;
    /**
     * Raw Vector returned by loadElencoLockInCorso; the table model is built from it once and
     * later updated through refresh.
     */
    private Vector elencoLock = null;

    public PaneCancellaLock(IControllorePrincipale principale) {
        super(principale, "SbloccaUtente.index", "Sblocca Client", ControllorePrincipale.getGuiPrincipale(), true);
        this.controllore = principale;
        // The list must be read before creaElementi, because the table model is built from
        // elencoLock.
        leggiLockInCorso();
        creaElementi();
        costruisciPane();
        visualizza();
    }

    private void creaElementi() {
        bottoni = new PaneTreBottoni("Rimuovi",
                "Rimuovi tutti",
                "Esci",
                new RimuoviListener(),
                new RimuoviTuttiListener(),
                new EsciListener());
        // Unbounded width with a capped height lets the vertical BoxLayout stretch the button row
        // across the panel without letting it grow taller than 250.
        bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
        modelloTabellaLock = new ModelloTabellaLock(elencoLock);
        tabellaLock = new JTable(modelloTabellaLock);
        tabellaLock.setPreferredScrollableViewportSize(new Dimension(480, 200));
        tabellaLock.setRowSelectionAllowed(true);
        scrollPaneTabellaLock = new JScrollPane(tabellaLock);
        scrollPaneTabellaLock.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
        // Needs the model to expose at least three columns, since getColumn(2) is addressed
        // directly.
        impostaLarghezzaColonne();
        // Several separate row ranges can be selected, so one Rimuovi press can release locks that
        // are not adjacent.
        tabellaLock.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    private void costruisciPane() {
        JPanel tabella = new JPanel();
        tabella.setLayout(new BoxLayout(tabella, BoxLayout.Y_AXIS));
        tabella.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
        tabella.add(scrollPaneTabellaLock);
        tabella.add(bottoni);
        container = new JPanel();
        container.add(tabella);
        // Closing from the title bar is routed through Terminator, which disposes the dialog just
        // as Esci does.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new Terminator());
    }

    private void visualizza() {
        getContentPane().add(container);
        setSize(500, 315);
        MetodiUtili.centerWindow(this);
    }

    private void impostaLarghezzaColonne() {
        tabellaLock.getColumnModel().getColumn(0).setPreferredWidth(200);
        tabellaLock.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabellaLock.getColumnModel().getColumn(2).setPreferredWidth(100);
    }

    private void rimuoviLock() {
        // With nothing selected only a warning is shown: there is no confirmation and no server
        // call.
        if (tabellaLock.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(ControllorePrincipale.getGuiPrincipale(), "Nessuna riga selezionata !", "Intr@Web", JOptionPane.WARNING_MESSAGE);
            return;
        } //end if
        RemovingConfirmationPanel pannelloConferma = new RemovingConfirmationPanel("Confermi la cancellazione ?");
        String valore = pannelloConferma.getValue();
        // Any answer other than exactly Si, including no answer, leaves every lock in place.
        if ("Si".equals(valore)) {
            // The selected records are collected first, because the row indexes refer to the
            // model as it is now and the list is re-read only after all the calls.
            int[] righeSelezionate = tabellaLock.getSelectedRows();
            Vector elementiDaRimuovere = new Vector();
            for (int i = 0; i < righeSelezionate.length; i++) {
                elementiDaRimuovere.add(modelloTabellaLock.getSelectedItem(righeSelezionate[i]));
            }
            int dim = elementiDaRimuovere.size();
            for (int i = 0; i < dim; i++) {
                RecordLock lock = (RecordLock) elementiDaRimuovere.get(i);
                // The server removes the lock by user and operation type; the ConfigAvvio is the
                // one of the user doing the release.
                LockEvent evento = new LockEvent(((ControllorePrincipale) controllore).getConfigAvvio(),
                        lock.getTipoOperazione(),
                        lock.getIdUtente(),
                        lock.getPostazione());
                // The facade call is made by method name with the LockEvent parameter type, and
                // the result is expected to be an IntraWebLockResult.
                IntraWebLockResult esito = (IntraWebLockResult) DomainFacadeProxy.executeMethod("PaneCancellaLock.rimuoviLock()",
                        "unLock",
                        new Class[]{LockEvent.class},
                        new Object[]{evento});
                // The first failure shows its message and stops the loop, so the later selected
                // locks stay held; for example, with three selected and the second refused, only
                // the first is released.
                if (!esito.getLockOK()) {
                    MsgView.error(esito.getMessaggioErrore());
                    break;
                }
            } //end for
            // The list is re-read even after a failure, so the table shows what the server still
            // holds; the selection is cleared because its old indexes no longer match the
            // refreshed rows.
            leggiLockInCorso();
            modelloTabellaLock.refresh(elencoLock);
            tabellaLock.clearSelection();
            // When no lock is left, the dialog tells the operator and closes itself.
            if (tabellaLock.getRowCount() == 0) {
                JOptionPane.showMessageDialog(ControllorePrincipale.getGuiPrincipale(), "Tutti i lock sono stati eliminati", "Intr@Web", JOptionPane.INFORMATION_MESSAGE);
                this.dispose();
            }
        } //end if
    }

    /**
     * Ignores the table selection and asks the server to release every lock; on failure the dialog
     * stays open with the table not refreshed, and on success it closes without re-reading.
     */
    private void rimuoviTuttiLock() {
        RemovingConfirmationPanel pannelloConferma = new RemovingConfirmationPanel("Confermi la cancellazione ?");
        String valore = pannelloConferma.getValue();
        if ("Si".equals(valore)) {
            IntraWebLockResult esito = (IntraWebLockResult) DomainFacadeProxy.executeMethod("PaneCancellaLock.rimuoviTuttiLock()",
                    "unLockTutti",
                    null,
                    null);
            if (!esito.getLockOK()) {
                MsgView.error(esito.getMessaggioErrore());
                return;
            }
            this.dispose();
        } //end if
    }

    /**
     * Only replaces elencoLock; the model is not touched here, so callers must pass the new list
     * to refresh themselves.
     */
    private void leggiLockInCorso() {
        elencoLock = (Vector) DomainFacadeProxy.executeMethod("PaneCancellaLock.leggiLockInCorso()",
                "loadElencoLockInCorso",
                null,
                null);
    }

    /**
     * Pairs with DO_NOTHING_ON_CLOSE so the close button disposes the dialog.
     */
    class Terminator extends WindowAdapter {

        @Override
		public void windowClosing(WindowEvent e) {
            dispose();
        }
    }

    /**
     * Esci closes the dialog without touching any lock.
     */
    class EsciListener implements ActionListener {

        @Override
		public void actionPerformed(ActionEvent e) {
            dispose();
        } //end actionPerformed
    }  //end EsciListener

    /**
     * Bound to Rimuovi; releases the selected rows.
     */
    class RimuoviListener implements ActionListener {

        @Override
		public void actionPerformed(ActionEvent e) {
            rimuoviLock();
        }  //end actionPerformed
    }  //end RimuoviListener

    /**
     * Bound to Rimuovi tutti; releases every lock after confirmation.
     */
    class RimuoviTuttiListener implements ActionListener {

        @Override
		public void actionPerformed(ActionEvent e) {
            rimuoviTuttiLock();
        }  //end actionPerformed
    }  //end RimuoviTuttiListener

}  //end PaneCancellaLock
