/*
 * A modal dialog lists the users that the domain facade reports as currently working and lets the
 * operator clear their working status, either for the selected rows or for everyone at once. Each
 * constructor runs the same four steps in order: read the list, build the widgets, lay them out,
 * then size and center the window. The list read first feeds the table model, so it must be loaded
 * before the widgets are built. After a selective removal the list is read again and pushed into
 * the model, so the table shows the facade's current state.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.gestioneutenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.GUIPrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaLogUtenti;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTreBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RemovingConfirmationPanel;
import it.zallavo.agenziadogane.intraweb.beans.UserInWorkingBean;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;
import it.zallavo.agenziadogane.intraweb.utility.view.IntraUIManager;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.JTableHeader;

/**
 * Dialog window titled "Sblocca Utente" that clears the working status of users selected in its
 * table.
 */
public class PaneCancellaLogUtenti extends HelpDialog {

    private IControllorePrincipale controllore = null;
    private JPanel container = null;
    private PaneBottoni bottoni = null;
    private JScrollPane scrollPaneTabellaLog = null;
    private JTable tabellaLog = null;
    private ModelloTabellaLogUtenti modelloTabellaLogUtenti = null;
    /**
     * Vector returned by getUsersInWork. Each read replaces it, and the model only sees a new list
     * once refresh is called with it.
     */
    private Vector elencoLogAttivi = null;
    /**
     * Only the value 1 is tested, when choosing the owner of the "no row selected" warning. The
     * first constructor never sets it, so it stays 0 there.
     */
    private int tipoChiamata;

    /**
     * Uses the main application GUI from ControllorePrincipale as the dialog owner.
     */
    public PaneCancellaLogUtenti(IControllorePrincipale principale) {
        super(principale, "SbloccaUtente.index", "Sblocca Utente", ControllorePrincipale.getGuiPrincipale(), true);
        this.controllore = controllore;
        leggiLogAttivi();
        creaElementi();
        costruisciPane();
        visualizza();

    }

    /**
     * Builds a new GUIPrincipale as the owner and initializes IntraUIManager before any widget is
     * created. It then stores the call type that later selects the warning's owner.
     */
    public PaneCancellaLogUtenti(IControllorePrincipale principale, int tipoChiamata) {
        super(principale, "SbloccaUtente.index", "Sblocca Utente", new it.zallavo.ag_dogane.dogane.dogana.intra.view.GUIPrincipale(Resources.Icons.browserZallavo.getImage()), true);
        IntraUIManager.initUIManager();
        this.controllore = controllore;
        this.setTipoChiamata(tipoChiamata);
        leggiLogAttivi();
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
        // The height cap of 250 stops the vertical BoxLayout from stretching the button row. Width
        // is left unbounded.
        bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
        modelloTabellaLogUtenti = new ModelloTabellaLogUtenti(elencoLogAttivi);
        tabellaLog = new JTable(modelloTabellaLogUtenti);
        tabellaLog.setPreferredScrollableViewportSize(new Dimension(480, 200));
        tabellaLog.setRowSelectionAllowed(true);
        scrollPaneTabellaLog = new JScrollPane(tabellaLog);
        scrollPaneTabellaLog.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
        impostaLarghezzaColonne();
        // Multiple-interval selection lets one removal clear several users, for example rows 0, 2
        // and 5 together.
        tabellaLog.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // A single click on a header cell asks the model to reorder by that column. columnAtPoint
        // returns -1 when the click is outside every column, and that case is ignored.
        tabellaLog.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 1) {
                    JTableHeader h = (JTableHeader) e.getSource();
                    int column = h.columnAtPoint(e.getPoint());
                    if (column != -1) {
                        modelloTabellaLogUtenti.order(column);

                    }
                }
            }
        });
    }

    private void costruisciPane() {
        JPanel tabellaUtenti = new JPanel();
        tabellaUtenti.setLayout(new BoxLayout(tabellaUtenti, BoxLayout.Y_AXIS));
        tabellaUtenti.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
        tabellaUtenti.add(scrollPaneTabellaLog);
        tabellaUtenti.add(bottoni);
        container = new JPanel();
        container.add(tabellaUtenti);
        // The default close action is disabled, so the frame's close button goes through
        // Terminator, which disposes the dialog.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new Terminator());
    }

    private void visualizza() {
        getContentPane().add(container);
        setSize(500, 315);
        MetodiUtili.centerWindow(this);
    }

    private void impostaLarghezzaColonne() {
        // Fixed preferred widths of 100/200/100 assume the model exposes at least three columns.
        tabellaLog.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabellaLog.getColumnModel().getColumn(1).setPreferredWidth(200);
        tabellaLog.getColumnModel().getColumn(2).setPreferredWidth(100);
    }

    /**
     * The onLaunching flag keeps a second action event from re-entering dispose while the first is
     * still running.
     */
    private Action actionAnnulla() {
        return new AbstractAction() {
            private boolean onLaunching = false;

            @Override
			public void actionPerformed(ActionEvent e) {
                if (!onLaunching) {
                    onLaunching = true;
                    dispose();
                    onLaunching = false;
                } //end if
            }
        };
    }

    private void rimuoviLogUtente() {
        // With no selection a warning is shown and nothing is sent to the facade. When the call
        // type is 1 a fresh GUIPrincipale owns the message, otherwise the main GUI does.
        if (tabellaLog.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog((this.getTipoChiamata() == 1) ? new GUIPrincipale(Resources.Icons.browserZallavo.getImage()) : ControllorePrincipale.getGuiPrincipale(), "Nessuna riga selezionata !", "Intr@Web", JOptionPane.WARNING_MESSAGE);
            return;
        } //end if   
        RemovingConfirmationPanel pannelloConferma = new RemovingConfirmationPanel("Confermi la cancellazione ?");
        String valore = pannelloConferma.getValue();
        if (valore == "Si") {
            // Every selected bean is collected before any facade call, so all rows are taken from
            // the same list as it stood when the operator confirmed.
            int[] righeSelezionate = tabellaLog.getSelectedRows();
            Vector elementiDaRimuovere = new Vector();
            for (int i = 0; i < righeSelezionate.length; i++) {
                elementiDaRimuovere.add(((UserInWorkingBean) modelloTabellaLogUtenti.getSelectedItem(righeSelezionate[i])));
            }
            int dim = elementiDaRimuovere.size();
            for (int i = 0; i < dim; i++) {
                UserInWorkingBean bean = (UserInWorkingBean) elementiDaRimuovere.get(i);
                // Each user's working status is set to false through setUserStatusWork, with the
                // user name and null as the other two arguments. The results are not checked.
                DomainFacadeProxy.executeMethod("PaneCancellaLogUtenti.rimuoviLogUtente()",
                        "setUserStatusWork",
                        new Class[]{Boolean.class, String.class, String.class},
                        new Object[]{new Boolean(false),
                            bean.getUtente(),
                            null
                        });
            } //end for
            // The list is re-read from the facade rather than edited locally, so the table
            // reflects what the facade now reports. The selection is cleared because the old row
            // indexes no longer apply.
            leggiLogAttivi();
            modelloTabellaLogUtenti.refresh(elencoLogAttivi);
            tabellaLog.clearSelection();
            // When no rows remain after the refresh, an information message is shown and the
            // dialog closes.
            if (tabellaLog.getRowCount() == 0) {
                JOptionPane.showMessageDialog(ControllorePrincipale.getGuiPrincipale(), "Tutti i log utenti sono stati eliminati", "Intr@Web", JOptionPane.INFORMATION_MESSAGE);
                this.dispose();
            }
        } //end if
    }

    private void rimuoviTuttiLogUtenti() {
        RemovingConfirmationPanel pannelloConferma = new RemovingConfirmationPanel("Confermi la cancellazione ?");
        String valore = pannelloConferma.getValue();
        if (valore == "Si") {
            // A single argument-less facade call clears every entry. The dialog then closes
            // without reading the call's result.
            DomainFacadeProxy.executeMethod("PaneCancellaLogUtenti.rimuoviTuttiLog()",
                    "rimuoviTuttiLogUtente",
                    null,
                    null);
            this.dispose();
        } //end if
    }

    private void leggiLogAttivi() {
        // Only replaces the field. The table is updated only where the caller then passes the new
        // list to the model's refresh.
        elencoLogAttivi = (Vector) DomainFacadeProxy.executeMethod("PaneCancellaLock.leggiLogAttivi()",
                "getUsersInWork",
                null,
                null);
    }

    private int getTipoChiamata() {
        return tipoChiamata;
    }

    private void setTipoChiamata(int tipoChiamata) {
        this.tipoChiamata = tipoChiamata;
    }

    /**
     * Invoked for the window's close button, since the default close operation is disabled.
     */
    class Terminator extends WindowAdapter {

        @Override
		public void windowClosing(WindowEvent e)  // window is closing
        {
            dispose();
        }
    }

    class EsciListener implements ActionListener {

        @Override
		public void actionPerformed(ActionEvent e) {
            dispose();
        } //end actionPerformed
    }  //end EsciListener

    class RimuoviListener implements ActionListener {

        @Override
		public void actionPerformed(ActionEvent e) {
            rimuoviLogUtente();
        }  //end actionPerformed
    }  //end RimuoviListener

    class RimuoviTuttiListener implements ActionListener {

        @Override
		public void actionPerformed(ActionEvent e) {
            rimuoviTuttiLogUtenti();
        }  //end actionPerformed
    }  //end RimuoviTuttiListener

}  //end PaneCancellaLogUtenti
