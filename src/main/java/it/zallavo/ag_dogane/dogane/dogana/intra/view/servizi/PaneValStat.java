/*
 * A Swing dialog for managing statistical-value formulas: a table lists the current entries, a
 * form below it adds a new one, and buttons edit or remove the selected rows. Every change goes
 * through the controller (insertValStat, removeValStat), and after each change the table model is
 * reloaded from controller.getListaValStat(). Editing is handed to a separate PaneModificaValStat
 * window that receives the selected row's id and column values. The constructor builds the
 * components and then shows them, so the fields must be set before costruisciElementi runs. Users
 * whose type is 3 get a read-only view: the edit and input controls are disabled and modifica
 * returns at once.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.servizi;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.CtrlFormula;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaValStat;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.Bottone;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTreBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RemovingConfirmationPanel;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;

/**
 *
 * Pane per l'amministrazione dei valori statistici di sottovoce XXXXXX
 */
public class PaneValStat extends HelpDialog
{
    /**
     * Controller that stores and lists the entries; it is also cast to ControllorePrincipale to
     * read the user type from its startup configuration.
     */
    private IControllorePrincipale controllore;
    /** Tabella dei Valori Statistici */
    private JTable tabella;
    /** Dati da visualizzare */
    private Vector dati;
    /** Pannello contenitore degli elementi di interfaccia */
    private JPanel container;
    /**
     * Built in costruisciElementi from three labels, so index 0 is Modifica, 1 is Rimuovi and 2 is
     * Esci; the user-type check and the focus chain depend on these indices.
     */
    private PaneBottoni bottoni;
    /**
     * Input field for the code of a new formula; aggiungi treats it as mandatory and marks it as
     * wrong when it is empty or already present.
     */
    private PaneText nuovoCodice;
    /**
     * Optional description of a new formula, stored exactly as typed.
     */
    private PaneText nuovoNome;
    /**
     * Formula text of a new entry; aggiungi requires it, checks its syntax and evaluates it before
     * inserting.
     */
    private PaneText nuovoValore;
    private String pIva;
    /** Bottone di aggiunta */
    private Bottone bottoneAggiungi;
    /**
     * Kept as a field so refreshModel can reload the same model in place instead of building a new
     * table.
     */
    private ModelloTabellaValStat modelloTabella;

    /**
     * Costruttore della classe
     * @param controllore <code>IControllorePrincipale</code>
     * @param dati <code>Vector</code>
     */
    public PaneValStat(IControllorePrincipale controllore, Vector dati)
    {
        // Passes the help key, the window title, the main GUI as parent, and true to HelpDialog.
        super(controllore, "ValStat.index",
              "Formule Valori Statistici", ControllorePrincipale.getGuiPrincipale(), true);
        // Must be assigned before costruisciElementi, which builds the table model from this
        // vector.
        this.dati = dati;
        this.controllore = controllore;
        // Builds everything first; visualizza then adds the finished container and makes the
        // window visible.
        costruisciElementi();
        visualizza();
    }

    /**
     * Costruisce la finestra del pannello
     */
    protected void costruisciElementi()
    {
        // Vertical box that stacks, top to bottom, the table, the new-formula form, the legend and
        // the button row.
        JPanel m_ElementiPane = new JPanel();
        m_ElementiPane.setLayout(new BoxLayout(m_ElementiPane, BoxLayout.Y_AXIS));
        m_ElementiPane.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));

        // The model starts from the vector passed to the constructor; later reloads use the
        // controller's list instead.
        modelloTabella = new ModelloTabellaValStat(dati);
        tabella = new JTable(modelloTabella);
        tabella.setPreferredScrollableViewportSize(new Dimension(400, 190));
        tabella.setRowSelectionAllowed(true);
        JScrollPane pane = new JScrollPane(tabella);
        pane.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
        // The three columns are code, description and formula, as modifica reads them; only the
        // code column is capped at 100 pixels.
        tabella.getColumnModel().getColumn(0).setPreferredWidth(100);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(100);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(100);
        tabella.getColumnModel().getColumn(0).setMaxWidth(100);
        // Several rows can be selected so that rimuoviItemSelection can delete them together;
        // modifica rejects a selection of more than one row.
        tabella.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // A double click on a row opens the edit window, the same as the Modifica button.
        tabella.addMouseListener(new MyMouseAdapter());

        m_ElementiPane.add(pane);
        bottoni = new PaneTreBottoni("Modifica",
                                     "Rimuovi",
                                     "Esci",
                                     new ModificaListener(),
                                     new RimuoviListener(),
                                     new EsciListener());
        // The maximum height stops the vertical BoxLayout from giving the button row extra space
        // when the window grows.
        bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
        // The add button sits inside the form panel rather than in the button row, next to the
        // fields it reads.
        bottoneAggiungi = new Bottone("Aggiungi", new AggiungiListener());
        nuovoCodice = new PaneText("Codice", 3, 50);
        nuovoCodice.setDocument(CheckDocument.fixedDocument(3));
        // Clears the error mark on the code field as soon as it gets focus again.
        nuovoCodice.addTextFocusListener(new FocusCodice());
        nuovoCodice.setRequestFocusEnabled(true);
        nuovoNome = new PaneText("Descrizione", 17, 75);
        nuovoNome.setDocument(CheckDocument.fixedDocument(25));
        nuovoValore = new PaneText("(*) Formula = ", 17, 75);
        nuovoValore.setDocument(CheckDocument.fixedDocument(25));

        // User type 3 is read-only: Modifica, Rimuovi, Aggiungi and the three fields are disabled,
        // but Esci (index 2) stays active so the dialog can still be closed.
        if (((ControllorePrincipale) controllore).getConfigAvvio().getTipoUtente() == 3)
        {
            bottoni.getBottone(0).setEnabled(false);
            bottoni.getBottone(1).setEnabled(false);
            bottoneAggiungi.setEnabled(false);
            nuovoCodice.setEditable(false);
            nuovoNome.setEditable(false);
            nuovoValore.setEditable(false);
        }                           //fine if solo consultazione

        JPanel datiPane = new JPanel();
        datiPane.setBorder(BorderFactory.createTitledBorder(new LineBorder(Resources.COLORE_SFONDO),
                                                            "Nuova Formula Valore Statistico"));
        datiPane.add(nuovoCodice);
        datiPane.add(nuovoNome);
        datiPane.add(nuovoValore);
        datiPane.add(bottoneAggiungi);
        JPanel supportPanel = new JPanel();
        GridBagLayout gbl1 = new GridBagLayout();
        GridBagConstraints gbc1 = new GridBagConstraints();
        supportPanel.setLayout(gbl1);
        // Three legend labels placed in rows 0 to 2 of a GridBagLayout and anchored west, listing
        // what the formula field accepts: numbers, variables A to E, parentheses and the four
        // operators.
        JLabel jl1 = new JLabel(
            "(*) Nel campo formula e' possibile digitare un'espressione in cui sono presenti: numeri interi, numeri decimali,                                                     ");
        jl1.setFont(new Font("Arial", Font.ITALIC, 12));
        //comp. 1
        gbc1.gridx = 0;
        gbc1.gridy = 0;
        gbc1.anchor = GridBagConstraints.WEST;
        gbl1.setConstraints(jl1, gbc1);
        supportPanel.add(jl1);
        JLabel jl2 = new JLabel(
            "le variabili A=Ammontare operazioni, B=Unita' supplementare, C=Massa Netta, D=Variabile libera, E=Variabile libera,         ");
        jl2.setFont(new Font("Arial", Font.ITALIC, 12));
        //comp. 2
        gbc1.gridx = 0;
        gbc1.gridy = 1;
        gbc1.anchor = GridBagConstraints.WEST;
        gbl1.setConstraints(jl2, gbc1);
        supportPanel.add(jl2);
        JLabel jl3 = new JLabel("le parentesi tonde e gli operatori +,*,-,/.");
        jl3.setFont(new Font("Arial", Font.ITALIC, 12));
        //comp. 3
        gbc1.gridx = 0;
        gbc1.gridy = 2;
        gbc1.anchor = GridBagConstraints.WEST;
        gbl1.setConstraints(jl3, gbc1);
        supportPanel.add(jl3);
        // Moves keyboard focus from Rimuovi back to the code field, so tabbing cycles toward the
        // input form.
        bottoni.getBottone(1).setNextFocusableComponent(nuovoCodice);
        m_ElementiPane.add(datiPane);
        m_ElementiPane.add(supportPanel);
        m_ElementiPane.add(bottoni);
        // Outer wrapper that visualizza adds to the content pane.
        container = new JPanel();
        container.add(m_ElementiPane);
    }

    /**
     * Visualizza il contenitore degli elementi di interfaccia
     */
    public void visualizza()
    {
        // setSize is applied first, but pack then resizes the window to the preferred size of its
        // content, so the layout decides the final size.
        getContentPane().add(container);
        setSize(480, 300);
        pack();
        MetodiUtili.centerWindow(this);
        // Asks for focus on the code field before the window is shown, so typing can start in the
        // form.
        nuovoCodice.requestFocus();
        setVisible(true);
    }

    /**
     * Ritorna true se si sta tentando di inserire nuovi dati
     * @return boolean
     */
    protected boolean nuovoValStat()
    {
        // True if any of the three fields has text; when all are empty, aggiungi does nothing and
        // shows no message.
        return !nuovoCodice.get().equals("") ||
               !nuovoNome.get().equals("") ||
               !nuovoValore.get().equals("");
    }

    /**
     * Ritorna l'array di valori corrispondenti alle righe selezionate
     * @return int[]
     */
    protected int[] selected()
    {
        // JTable returns an empty array when nothing is selected; this is turned into null so
        // callers only need to test for null.
        int[] selected = tabella.getSelectedRows();

        if (selected == null || selected.length == 0)
        {
            return null;
        }
        else
        {
            return selected;
        }
    }

    /**
     * Ritorna l'id relativo all'elemento selezionato
     * @return int
     */
    protected int selectedID()
    {
        // getSelectedRow gives the first selected row, or -1 if none; the result is 0 when nothing
        // is selected, otherwise the id of the ValStat the model holds for that row.
        int rigaSelezionata = tabella.getSelectedRow();
        if (rigaSelezionata != -1)
        {
            return ((ValStat)        ( (TableModelItem) tabella.getModel()).getSelectedItem(rigaSelezionata)).
                getId();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Aggiorna il modello della tabella
     */
    private void refreshModel()
    {
        // Reloads the full list from the controller, so the table shows the stored state after
        // each add, edit or remove.
        modelloTabella.refresh(controllore.getListaValStat());
    }

    /**
     * Aggiunge un nuovo valore statistico
     */
    public void aggiungi()
    {
        if (nuovoValStat())
        {
            // The code is mandatory; setErrato marks the field, and FocusCodice clears the mark
            // when the field is focused again.
            if (nuovoCodice.get().equals(""))
            {
                MsgView.error("Codice Formula Valore Statistico obbligatorio");
                nuovoCodice.setErrato(true);
                return;
            }
            if (nuovoValore.get().equals(""))
            {
                MsgView.error("Formula Valore Statistico obbligatorio");
                nuovoValore.requestFocus();
                return;
            }
            // All five variables are set to 1 only to test the formula: contrFormale returns an
            // error message or null, trasfInNP turns the text into a stack, and valutaExp
            // evaluates it. For example, (A+B)*C evaluates to (1+1)*1 = 2.
            CtrlFormula contrFormaleQuidditativa =
                new CtrlFormula(new BigDecimal("1"), new BigDecimal("1"), new BigDecimal("1"), new BigDecimal("1"),
                                new BigDecimal("1"));
            String errContr = contrFormaleQuidditativa.contrFormale(nuovoValore.get());
            if (errContr != null)
            {
                MsgView.error(errContr);
                nuovoValore.requestFocus();
                return;
            }
            // Uses the stack built from the same text that passed contrFormale; any exception from
            // evaluation is shown as an error and nothing is inserted.
            Stack tempEsp = contrFormaleQuidditativa.trasfInNP(nuovoValore.get());
            try
            {
                contrFormaleQuidditativa.valutaExp(tempEsp);
            }catch (Exception e)
            {
                MsgView.error(e.getMessage());
                nuovoValore.requestFocus();
                return;
            }
            ValStat stat = new ValStat();
            // Code and formula are stored in upper case, and dots in the formula become commas, so
            // "a*1.5" is stored as "A*1,5"; the description keeps its case.
            stat.setCodice(nuovoCodice.get().toUpperCase());
            stat.setDenominazione(nuovoNome.get());
            stat.setValore(nuovoValore.get().toUpperCase().replace('.', ','));
            // A false result from the controller is reported as a duplicate; the fields keep their
            // text so the user can change the code and try again.
            if (!controllore.insertValStat(stat))
            {
                MsgView.error("Formula Valore Statistico gia' presente nella lista");
                nuovoCodice.setErrato(true);
            }
            else
            {
                // On success the table is reloaded and the form is cleared, ready for the next
                // entry.
                MsgView.info("Formula Valore Statistico inserito nella lista");
                refreshModel();
                nuovoCodice.set("");
                nuovoNome.set("");
                nuovoValore.set("");
                nuovoCodice.requestFocus();
            }
        }
    }

    /**
     * Modifica un valore statistico
     */
    private void modifica()
    {
        // Repeats the read-only check because a double click on the table reaches this method even
        // when the Modifica button is disabled.
        if (((ControllorePrincipale) controllore).getConfigAvvio().getTipoUtente() == 3)
            return;
        if (selected() != null)
        {
            int selected[] = selected();

            if (selected.length <= 0)
            {
                MsgView.info("Selezionare dalla tabella il valore statistico da modificare");
            }
            else if (selected.length > 1)
            {
                MsgView.info("Selezionare solo un valore statistico da modificare");
            }
            else
            {
                // Passes the id and the code, description and formula of the single selected row
                // to the edit window, with this dialog; the table is reloaded once that
                // constructor returns.
                int id = selectedID();
                String codice = (String) tabella.getValueAt(tabella.getSelectedRow(), 0);
                String denom = (String) tabella.getValueAt(tabella.getSelectedRow(), 1);
                String valore = (String) tabella.getValueAt(tabella.getSelectedRow(), 2);
                new PaneModificaValStat(controllore, id, codice, denom, valore, this);
                refreshModel();
            }
        }
        else
        {
            MsgView.info("Selezionare dalla tabella la formula del valore statistico da modificare");
        }
        tabella.repaint(tabella.getBounds());
    }

    /**
     * Rimuove un Valore Statistico
     */
    private void rimuoviItemSelection()
    {
        // Collects the ValStat objects before anything is removed, because the model is reloaded
        // after each removal and row indices would no longer match.
        int selected[] = selected();
        ArrayList selectedItems = null;
        if (selected != null)
        {
            for (int i = 0; i < selected.length; i++)
            {
                if (selectedItems == null)
                {
                    selectedItems = new ArrayList();
                }

                selectedItems.add( (ValStat) ( (TableModelItem) tabella.getModel()).getSelectedItem(selected[i]));
            }
            RemovingConfirmationPanel pannelloConferma = new RemovingConfirmationPanel("Confermi la cancellazione ?");
            // Only the answer "Si" goes ahead; any other answer keeps all the rows.
            if (pannelloConferma.getValue() == "Si")
            {
                int dim = selectedItems.size();
                for (int i = 0; i < dim; i++)
                {
                    // Removes each collected object in turn and reloads the table after every
                    // removal.
                    controllore.removeValStat( (ValStat) selectedItems.get(i));
                    refreshModel();
                }
            }
        }
        else
        {
            MsgView.info("Selezionare la formula del valore statistico da rimuovere dalla tabella");
        }
    }

    /**
     * Azione per il bottone "Aggiungi"
     */
    private Action actionAggiungi()
    {
        return new AbstractAction()
        {
            /** Semaforo */
            private boolean onLaunching = false;

            public void actionPerformed(ActionEvent e)
            {
                if (!onLaunching)
                {
                    onLaunching = true;
                    aggiungi();
                    onLaunching = false;
                }
            }
        };
    }

    /**
     * Azione per il bottone "Esci"
     */
    private Action actionEsci()
    {
        return new AbstractAction()
        {
            /** Semaforo */
            private boolean onLaunching = false;

            public void actionPerformed(ActionEvent e)
            {
                if (!onLaunching)
                {
                    onLaunching = true;
                    dispose();
                    onLaunching = false;
                }
            }
        };
    }

    /**
     * Listener attivato quando si clicca sul bottone "Esci"
     */
    protected class EsciListener
        implements ActionListener
    {
        /**
         * Closes the dialog without checking the form, so text typed but not added is lost.
         */
        public void actionPerformed(ActionEvent e)
        {
            dispose();
        }
    }

    /**
     * Listener attivato quando si fa doppio click sulla tabella
     */
    protected class MyMouseAdapter
        extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
            // Only a double click starts editing; single clicks just change the selection.
            if (e.getClickCount() == 2)
            {
                modifica();
            }
        }
    }

    /**
     * Listener attivato quando si preme il bottone "Modifica"
     */
    protected class ModificaListener
        implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            modifica();
        }
    }

    /**
     * Listener attivato quando si preme il bottone "Rimuovi"
     */
    protected class RimuoviListener
        implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            rimuoviItemSelection();
        }
    }

    /**
     * Listener attivato quando si preme il bottone "Aggiungi"
     */
    protected class AggiungiListener
        implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Calls aggiungi directly; the button is disabled for read-only users, so for them
            // this path is not reachable.
            aggiungi();
        }
    }

    /**
     * Listener attivato quando il campo codice prende il focus
     */
    protected class FocusCodice
        implements FocusListener
    {
        public void focusLost(FocusEvent e)
        {
        }

        public void focusGained(FocusEvent e)
        {
            // Clears the error mark that aggiungi sets on an empty or duplicate code.
            nuovoCodice.setErrato(false);
        }
    }
}
