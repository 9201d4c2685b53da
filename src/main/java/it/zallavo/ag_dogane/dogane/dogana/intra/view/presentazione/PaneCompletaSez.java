/*
 * Lists the Dettaglio entries of a Sezione in a sortable table, with buttons to select all,
 * deselect all, copy, paste and remove, plus a filter form when the panel is editable. A search
 * reads the form into a Dettaglio that acts as a filter and stores it on the model and on the
 * section. It keeps the entries of the section's full list that match through like, stores them as
 * the section's ordered list, and calls refresh, which builds a new ModelloTabellaDettagli from
 * the section. Copy, paste and remove go through IControllorePresentazione and then rebuild the
 * model. Sezione2 gets year, quarter and month combo boxes, while Sezione1 gets a goods code
 * field.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Trimestrale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaDettagli;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.Bottone;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneCheckBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneComboBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TabellaSezioneCompleta;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.table.JTableHeader;

public class PaneCompletaSez extends JPanel {


    private TabellaSezioneCompleta table;

    /**
     * The section whose entries are shown; refresh rebuilds the table model from it each time.
     */
    private Sezione sezione;

    private ModelloTabellaDettagli myModel;

    private IControllorePresentazione controllore;

    private boolean editable;

    private PaneText filtroPIva;

    private PaneText filtroNomenclComb;

    private PaneText filtroCodMerce;

    private PaneCheckBox filtroCorrettoNO;

    /**
     * These three combo boxes are created only for a Sezione2 and only when editable; ricerca and
     * annullaRicerca read them only in that case.
     */
    private PaneComboBox filtroAnno;

    private PaneComboBox filtroTrimestre;

    private PaneComboBox filtroMese;

    private JPanel panel;


    /**
     * editable decides whether the filter form, the Incolla button and the Rimuovi button are
     * built.
     */
    public PaneCompletaSez(Sezione s, IControllorePresentazione con, boolean editable) {
        this.sezione = s;
        this.controllore = con;
        this.editable = editable;

        this.costruisci(s);
    }

    private void costruisci(Sezione s) {

        JPanel flowBottoniSuperiori = new JPanel();

        // The vertical BoxLayout stacks children in the order they are added: the table, then the
        // filter form if present, then the button row.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        myModel = new ModelloTabellaDettagli(s);
        table = new TabellaSezioneCompleta(myModel);

        table.setEnabled(true);

        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent ev) {
                if (ev.getClickCount() == 1) {
                    JTableHeader listaHeader = (JTableHeader) ev.getSource();
                    int col = listaHeader.columnAtPoint(ev.getPoint());
                    // Requires col > 0, so a click on the first column's header never reorders.
                    if (col > 0) {
                        myModel.order(col);
                        refresh();
                    }
                }
            }
        });

        this.add(new JScrollPane(table), BorderLayout.CENTER);

        if (editable) {
            aggiungiPaneFiltro(s);
        }


        if (editable) {
            // An editable panel gets Copia and Incolla in a flow row; a read-only panel gets only
            // Copia.
            panel = new PaneDueBottoni("Copia", "Incolla", new CopiaListener(), new IncollaListener());
            panel.setLayout(new FlowLayout());
        } else {
            panel = new JPanel();
            panel.add(new Bottone("Copia", new CopiaListener()));
        }

        Bottone selectAll = new Bottone("Seleziona Tutto", new SelectAllListener());
        selectAll.setToolTipText("Seleziona Tutto");
        selectAll.setMargin(new Insets(2, 19, 2, 19));

        Bottone deselectAll = new Bottone("Deseleziona Tutto", new DeselectAllListener());
        deselectAll.setToolTipText("Deseleziona Tutto");
        deselectAll.setMargin(new Insets(2, 19, 2, 19));

        Bottone rimuovi = new Bottone("Rimuovi", new ActRemove());
        rimuovi.setToolTipText("Rimuovi le voci selezionate");
        rimuovi.setMargin(new Insets(2, 19, 2, 19));

        flowBottoniSuperiori.add(selectAll);
        flowBottoniSuperiori.add(deselectAll);
        flowBottoniSuperiori.add(Box.createHorizontalGlue());

        flowBottoniSuperiori.add(panel);

        if (editable) {
            flowBottoniSuperiori.add(rimuovi);
        }

        // Caps the button row's height so the vertical BoxLayout does not stretch it, while its
        // width stays free.
        flowBottoniSuperiori.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));

        this.add(flowBottoniSuperiori);

    }


    protected void aggiungiPaneFiltro(Sezione s) {
        // The leading empty entry in each array means no month or quarter filter; annullaRicerca
        // returns to it by selecting index 0.
        String[] mesi = new String[]{"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
        String[] trimestri = new String[]{"", "1", "2", "3", "4"};

        JPanel pFiltro = new JPanel();
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        pFiltro.setLayout(gb);
        pFiltro.setBorder(BorderFactory.createTitledBorder(new LineBorder(Resources.COLORE_TESTO), "Filtri ricerca"));
        pFiltro.setMaximumSize(new Dimension(1000, 600));

        filtroPIva = new PaneText("Partita Iva", 10, 70);
        filtroPIva.setDocument(CheckDocument.fixedDocument(14));
        filtroPIva.addTextFocusListener(new FocusPIva());
        filtroPIva.setRequestFocusEnabled(true);
        filtroNomenclComb = new PaneText("Nomenc. Comb.", 6, 100);
        filtroNomenclComb.setDocument(CheckDocument.fixedNumericDocument(8));

        // The goods code field is created for every section but placed on the form only for
        // Sezione1.
        filtroCodMerce = new PaneText("Cod. Magaz.", 16, 70);
        filtroCodMerce.setDocument(CheckDocument.fixedDocumentSenzaSpazi(25));
        filtroCorrettoNO = new PaneCheckBox("Corretto No", false);

        Bottone ricerca = new Bottone("Ricerca", actionRicerca());

        Bottone annullaRicerca = new Bottone("Annulla Ricerca", actionAnnullaRicerca());

        JPanel paneCorrettoRicerche = new JPanel(new FlowLayout());
        paneCorrettoRicerche.add(filtroCorrettoNO);
        paneCorrettoRicerche.add(ricerca);
        paneCorrettoRicerche.add(annullaRicerca);

        // Sezione1 uses a 2x2 grid (P.IVA and goods code, then nomenclature and the search
        // buttons); Sezione2 uses three rows (month with quarter+year, P.IVA, then nomenclature
        // with the search buttons).
        if (s instanceof Sezione1) {
            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;
            gb.setConstraints(filtroPIva, c);
            pFiltro.add(filtroPIva);

            c.gridx = 1;
            c.gridy = 0;
            gb.setConstraints(filtroCodMerce, c);
            pFiltro.add(filtroCodMerce);

            c.gridx = 0;
            c.gridy = 1;
            gb.setConstraints(filtroNomenclComb, c);
            pFiltro.add(filtroNomenclComb);

            c.gridx = 1;
            c.gridy = 1;
            c.anchor = GridBagConstraints.WEST;
            gb.setConstraints(paneCorrettoRicerche, c);
            pFiltro.add(paneCorrettoRicerche);
        } else if (s instanceof Sezione2) {

            String[] annotmp = getAnni();
            filtroAnno = new PaneComboBox("Anno", annotmp, 60);
            filtroTrimestre = new PaneComboBox("Trimestre", trimestri, 70);
            filtroMese = new PaneComboBox("Mese", mesi, 40);

            JPanel paneTrimestreAnno = new JPanel(new FlowLayout());
            paneTrimestreAnno.add(filtroTrimestre);
            paneTrimestreAnno.add(filtroAnno);

            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;
            gb.setConstraints(filtroMese, c);
            pFiltro.add(filtroMese);

            c.gridx = 1;
            c.gridy = 0;
            c.anchor = GridBagConstraints.WEST;
            gb.setConstraints(paneTrimestreAnno, c);
            pFiltro.add(paneTrimestreAnno);

            c.gridx = 0;
            c.gridy = 1;
            c.anchor = GridBagConstraints.WEST;
            gb.setConstraints(filtroPIva, c);
            pFiltro.add(filtroPIva);

            c.gridx = 0;
            c.gridy = 2;
            gb.setConstraints(filtroNomenclComb, c);
            pFiltro.add(filtroNomenclComb);

            c.gridx = 1;
            c.gridy = 2;
            gb.setConstraints(paneCorrettoRicerche, c);
            pFiltro.add(paneCorrettoRicerche);
        }
        // For any other Sezione subtype the fields are still built, but the form is not added to
        // the panel.
        if (s instanceof Sezione1 || s instanceof Sezione2) {
            this.add(pFiltro);
        }
    }

    public int getSelectedRow() {
        return table.getSelectedRow();
    }

    /**
     * Sets an empty model first so the table drops its old columns, then builds a new model from
     * sezione, so anything set only on the previous myModel is not carried over; the row selection
     * is lost as well.
     */
    public void refresh() {
        ModelloTabellaDettagli t = new ModelloTabellaDettagli(null);
        table.setModel(t);

        myModel = new ModelloTabellaDettagli(sezione);

        myModel.refresh();
        table.setModel(myModel);

        table.resizeColumnWidths();


        Object o = null;

    }

    @Override
    public void addMouseListener(MouseListener ma) {
        table.addMouseListener(ma);
    }



    private Action actionRicerca() {
        return new AbstractAction() {
            // Ignores a trigger that arrives while the previous ricerca call is still running.
            private boolean onLaunching = false;

            public void actionPerformed(ActionEvent ae) {
                if (!onLaunching) {
                    onLaunching = true;
                    ricerca();
                    onLaunching = false;
                }
            }
        };
    }

    private Action actionAnnullaRicerca() {
        return new AbstractAction() {
            private boolean onLaunching = false;

            public void actionPerformed(ActionEvent ae) {
                if (!onLaunching) {
                    onLaunching = true;
                    annullaRicerca();
                    onLaunching = false;
                }
            }
        };
    }

    private void ricerca() {
        if (sezione instanceof Sezione2) {
            // For Sezione2, at least one of year, quarter, month, P.IVA, nomenclature or Corretto
            // No must be set; the goods code is not checked because that field is not on this
            // form.
            if (filtroAnno.getSelectedItem().equals("") && filtroTrimestre.getSelectedItem().equals("") && filtroMese.getSelectedItem().equals("") && filtroPIva.get().equals("") && filtroNomenclComb.get().equals("") && !filtroCorrettoNO.isSelected()) {
                MsgView.info("Indicare gli estremi di ricerca");
                filtroAnno.requestFocus();
                return;
            }
            // Quarter and month exclude each other; for example, quarter 2 with month 5 is
            // rejected.
            if (!filtroTrimestre.getSelectedItem().equals("") && !filtroMese.getSelectedItem().equals("")) {
                MsgView.info("Specificare o il trimestre o il mese");
                filtroAnno.requestFocus();
                return;
            }
        } else {
            if (filtroPIva.get().equals("") && filtroNomenclComb.get().equals("") && filtroCodMerce.get().equals("") && !filtroCorrettoNO.isSelected()) {
                MsgView.info("Indicare gli estremi di ricerca");
                filtroPIva.requestFocus();
                return;
            }
        }
        // Nomenclature must be empty or exactly 8 characters; for example, "8471" is rejected with
        // an error and focus goes back to the field.
        if (filtroNomenclComb.get().length() != 8 && filtroNomenclComb.get().length() != 0) {
            MsgView.error("Nomenclatura combinata deve essere lunga 8 caratteri");
            filtroNomenclComb.requestFocus();
            return;
        }

        Dettaglio filtro = new Dettaglio();
        // Mensile(0) is the period used for Sezione1 and for a Sezione2 with neither month nor
        // quarter chosen; a chosen month comes before a chosen quarter.
        Periodicita mese = new Mensile(0);
        if (sezione instanceof Sezione2) {
            if (!filtroMese.getSelectedItem().equals("")) {
                mese = new Mensile(Integer.parseInt((String) filtroMese.getSelectedItem()));
            } else if (!filtroTrimestre.getSelectedItem().equals("")) {
                mese = new Trimestrale(Integer.parseInt((String) filtroTrimestre.getSelectedItem()));
            }
        }

        // The filter's type always uses the operation "Acquisti/Servizi ricevuti" together with
        // the chosen period and this section.
        filtro.setTipo(new TipoDettaglio(mese,
                                         TipoOperazione.getInstance("Acquisti/Servizi ricevuti"),
                                         sezione));

        filtro.apriInModifica();

        // Text criteria are upper-cased before matching.
        filtro.setIva(filtroPIva.get().toUpperCase());
        filtro.setNomenclatura(filtroNomenclComb.get().toUpperCase());
        if (sezione instanceof Sezione2) {
            filtro.setCodiceMerce("");
        } else {
            filtro.setCodiceMerce(filtroCodMerce.get().toUpperCase());
        }

        // When Corretto No is ticked, the filter asks like to compare the corretto flag and sets
        // it to false; when unticked, the comparison flag is off.
        filtro.setConfrontaCorretto(filtroCorrettoNO.isSelected());
        filtro.setCorretto(!filtroCorrettoNO.isSelected());
        if (sezione instanceof Sezione2) {
            filtro.setAnnoPresentazione((String) filtroAnno.getSelectedItem());
        }
        myModel.setFiltro(filtro);
        sezione.setFiltroDettagliImpostato(filtro);
        Vector<Dettaglio> nuovaLista = new Vector<Dettaglio>();

        int offSet = 0;
        Dettaglio d;
        int sz = sezione.getLista().size();
        // Scans the section's full list in order and keeps each entry that like accepts against
        // the filter; the full list itself is left unchanged.
        for (int i = 0; i < sz; i++) {
            d = (Dettaglio) sezione.getLista().get(i);
            if (filtro != null && d.like(filtro)) {
                nuovaLista.add(d);
            } else if (filtro == null) {
                nuovaLista.add(d);
            }
        }

        // Only the ordered list is replaced; refresh then rebuilds the table from the section.
        sezione.setListaDettagliOrdinata(nuovaLista);
        refresh();
    }

    private void annullaRicerca() {
        filtroPIva.set("");
        filtroNomenclComb.set("");
        filtroCodMerce.set("");
        filtroCorrettoNO.set(false);
        if (sezione instanceof Sezione2) {
            // Index 0 is the empty entry in every combo box, which means no filter.
            filtroAnno.set(0);
            filtroTrimestre.set(0);
            filtroMese.set(0);
        }
        myModel.setFiltro(null);
        sezione.setFiltroDettagliImpostato(null);
        // Restores the ordered list as a shallow clone of the full list, so the two Vector objects
        // are separate but share the same Dettaglio elements.
        sezione.setListaDettagliOrdinata((Vector<Dettaglio>) (sezione.getLista().clone()));
        refresh();
    }

    /**
     * Builds the year choices: an empty entry, then the years from ApplicationLocker's current
     * year down to annoMinimo, newest first.
     */
    private String[] getAnni() {
        String[] returnvalue = null;

        int annoAttuale = ApplicationLocker.getAnno();

        int annoMinimo = 1993;

        // one empty entry plus every year from the current one back to annoMinimo
        int numAnni = annoAttuale - annoMinimo + 2;
        returnvalue = new String[numAnni];

        returnvalue[0] = "";

        for (int i = 1; i < numAnni; i++) {
            returnvalue[i] = Integer.toString(annoAttuale - i + 1);
        }

        return returnvalue;
    }


    protected class CopiaListener implements java.awt.event.ActionListener {
        public CopiaListener() {
        }

        public void actionPerformed(ActionEvent ev) {
            // Passes the Dettaglio objects of all selected rows to the controller, then refreshes,
            // which also clears the selection.
            controllore.setDettaglioDaCopiare(myModel.getDettagli(table.getSelectedRows()));
            refresh();
        }
    }

    protected class IncollaListener implements java.awt.event.ActionListener {
        public IncollaListener() {
        }

        public void actionPerformed(ActionEvent ev) {
            // The controller pastes into this section, and the model is then rebuilt so the table
            // reflects the new entries.
            controllore.incolla(sezione);

            myModel = new ModelloTabellaDettagli(sezione);
            refresh();
        }
    }

    class ActRemove implements ActionListener {
        /**
         * Ignores a click that arrives while a removal is still in progress.
         */
        private boolean onLaunching = false;

        public void actionPerformed(ActionEvent e) {
            if (!onLaunching) {
                onLaunching = true;
                // Removal goes ahead only when rimuoviDettagli returns true.
                if (controllore.rimuoviDettagli()) {
                    // The selected rows are read before the model is replaced, because refresh
                    // clears the selection.
                    Vector<Dettaglio> dCanc = myModel.getDettagli(table.getSelectedRows());
                    controllore.setDettagliDaCancellare(dCanc);
                    controllore.cancella(sezione);

                    myModel = new ModelloTabellaDettagli(sezione);

                    refresh();
                }
                onLaunching = false;
            }
        }
    }

    protected class FocusPIva implements FocusListener {
        public void focusGained(FocusEvent e) {
            // Entering the P.IVA field clears its error marking.
            filtroPIva.setErrato(false);
        }

        public void focusLost(FocusEvent e) {
        }
    }

    private class SelectAllListener implements java.awt.event.ActionListener {
        public void actionPerformed(ActionEvent ev) {
            table.selectAll();
        }
    }

    private class DeselectAllListener implements java.awt.event.ActionListener {
        public void actionPerformed(ActionEvent ev) {
            // refresh rebuilds the model from the section after the selection is cleared.
            table.deselectAll();
            refresh();

        }
    }

}
