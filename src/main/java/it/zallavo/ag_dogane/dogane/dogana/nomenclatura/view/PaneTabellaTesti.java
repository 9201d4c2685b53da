package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.VectorDiRicerca;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.modelli.ModelloTabellaTesti;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.modelli.ModelloTabellaTestiAutoEsplicativi;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.modelli.ModelloTabellaTestiUfficiali;
import it.zallavo.agenziadogane.intraweb.utility.Resources;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Questo pannello e' composto da tre parti fondamentali
 * 1) Un campo di testo contenente il codice
 * 2) Una tabella che mostra i risultati della ricerca
 * Nella tabella i campi visualizzati saranno soli i codici nomenclatura e la descrizione sintetica
 * 3) Un pannello di testo che mostra la descrizione del codice
 */

public class PaneTabellaTesti
    extends JPanel {

  //proprieta'
  private int anno;

  //riferimenti alla grafica
  private JTabbedPane tabbedPane;
  private PaneText codiceTextField;
  private JScrollPane scrollUfficiali;
  private JScrollPane scrollEsplicativi;
  private PaneScrollTabellaTesti testiUfficiali;
  private PaneScrollTabellaTesti testiAutoEsplicativi;
  private JTextArea textArea;
  private JPanel pannelloTextArea;

  /**
   * Set to false while a table selection writes the code into the field, so that change does not
   * scroll the table again.
   */
  private boolean moveScroller = true;
  /**
   * Set to true while typing moves the table, so the selection listener does not write into the
   * field being edited.
   */
  private boolean textFieldIsChanging = false;

  //liste
  private VectorDiRicerca vettoreTestiUfficiali;
  private VectorDiRicerca vettoreTestiAuto;

  public PaneTabellaTesti(int mioAnno) {

    anno = mioAnno;

    costruisciElementi();
    inserisciElementi();
  }

  /**
   * Crea i componenti dell'interfaccia
   */
  private void costruisciElementi() {
    //costruisco il campo di scrittura per il codice nomenclatura
    codiceTextField = new PaneText("Codice Nomenclatura", 7,
                                   130);
    // The field takes digits only, at most 8 of them.
    codiceTextField.setDocument(CheckDocument.fixedNumericDocument(8));
    codiceTextField.addDocumentListener(new CodiceListener()); //aggiungo il document listener

    //aggiungo al pannello tabbed i due pannelli
    tabbedPane = new JTabbedPane();

    //costruisco le tabelle dei testi per l'anno corrente
    this.setAnno(anno);
    tabbedPane.addChangeListener(new TabChangeListener());

    //pannello text area con il border
    pannelloTextArea = new JPanel();
    pannelloTextArea.setBorder(BorderFactory.createTitledBorder(
        "Descrizione Nomenclatura"));

    textArea = new JTextArea(5, 65);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textArea.setBackground(Resources.COLORE_BOTTONI);
    textArea.setEditable(false);
    JScrollPane scrollTextArea = new JScrollPane(textArea);

    pannelloTextArea.add(scrollTextArea);
  }
  
  /**
   * Creates new table panes each time it is called, but does not put them into the tabbed pane;
   * refreshModello updates the existing models instead.
   */
  public void setAnno(int anno) {
    
    vettoreTestiUfficiali = ControllorePrincipale.getVectorTestiUfficiali( anno );
    ModelloTabellaTesti testiUfficialiModel = new ModelloTabellaTestiUfficiali(vettoreTestiUfficiali);
    testiUfficiali = new PaneScrollTabellaTesti(testiUfficialiModel);
    testiUfficiali.addSelectionListener(new TestoSelectionListener());
    
    vettoreTestiAuto = ControllorePrincipale.getVectorTestiAuto(anno);
    ModelloTabellaTesti testiAutoEsplicativiModel = new ModelloTabellaTestiAutoEsplicativi(vettoreTestiAuto);
    testiAutoEsplicativi = new PaneScrollTabellaTesti(testiAutoEsplicativiModel);
    testiAutoEsplicativi.addSelectionListener(new TestoSelectionListener());
  }

  /**
   * Inserisce i componenti all'interno del pannello
   */
  private void inserisciElementi() {
    JPanel pannelloCentrale = new JPanel();
    // Only the official texts tab is added; testiAutoEsplicativi is built but not shown as a tab.
    tabbedPane.add("Testi Ufficiali", testiUfficiali);

    pannelloCentrale.setLayout(new BoxLayout(pannelloCentrale,
                                             BoxLayout.Y_AXIS));
    pannelloCentrale.add(codiceTextField);
    pannelloCentrale.add(tabbedPane);
    pannelloCentrale.add(Box.createVerticalStrut(20));
    pannelloCentrale.add(pannelloTextArea);

    this.add(pannelloCentrale);
  }

  /**
   * restituisce un vettore con le nomenclature selezionate
   */
  public Vector getNomenclatureSelezionate() {
    Vector selected = new Vector();
    TabellaTestiAutoEsplicativi tabellaAttiva = this.getTabellaAttiva();
    
    int[] indici = tabellaAttiva.getSelectedRows();
    int l = indici.length;
    for (int i = 0; i < l; i++)  {
      selected.add(  ( (ModelloTabellaTesti) tabellaAttiva.getModel()).getSelectedItem(indici[i]));
    }
    
    return selected;
  }

  /**
   * Mi sposto sul testo con il codice richiesto
   * A seconda della tabella attiva
   */
  public void goToSelected(String codice) {
    ( (PaneScrollTabellaTesti) tabbedPane.getSelectedComponent()).moveToSelected(
        codice);
  }


  /**
   * Restituisce la tabella attualmente attiva (a seconda delle tab selezionate)
   */
  private TabellaTestiAutoEsplicativi getTabellaAttiva() {
    // Assumes every tab is a PaneScrollTabellaTesti; any other component in a tab would cause a
    // ClassCastException.
    return ( (PaneScrollTabellaTesti)
                                          tabbedPane.getSelectedComponent()).
        getTable();
  }

  /**
   * Classe interna: gestisce l'azione di selezione di un testo in tabella
   * verra' gestita a livello di tabella attiva
   *
   */
  private class TestoSelectionListener
      implements ListSelectionListener {
    /**
     * Shows the selected row's description and copies its code into the field, unless the field
     * itself caused the change.
     */
    public void valueChanged(ListSelectionEvent e) {
      // Stops the code listener from scrolling the table while setting the field here, which would
      // otherwise feed back into the selection.
      moveScroller = false;
      //cerchiamo tra le tabelle quella attiva
      TabellaTestiAutoEsplicativi tabellaAttiva = getTabellaAttiva();

      //otteniamo il modello della tabella attiva
      ModelloTabellaTesti modello = (ModelloTabellaTesti) tabellaAttiva.
          getModel();
      
      //se e' selezionato un valore allora
      if (tabellaAttiva.getSelectedRow() != -1) {
        int index = tabellaAttiva.getSelectedRow();
        //leggo il valore corrispondente
        textArea.setText(modello.getDescrizioneTesto(index));
        if (!textFieldIsChanging) {
          // If the field is being typed in, it is left alone and only the description changes.
          codiceTextField.set(modello.getCodiceTesto(tabellaAttiva.
              getSelectedRow()));
        }
      }
      moveScroller = true;
    }
  }

  /**
   * Listener che gestisce il cambiamento di una scheda
   *
   */

  private class TabChangeListener
      implements ChangeListener {
    /**
     * On a tab change, the field and description follow the first selected row of the new tab, or
     * are cleared when no row is selected.
     */
    public void stateChanged(ChangeEvent cE) {
      TabellaTestiAutoEsplicativi tabella = getTabellaAttiva();
      

      int[] indici = tabella.getSelectedRows();
      if ( (indici.length > 0) && (indici[0] != -1)) {
        //leggo la riga a cui ci ho spostato
        int index = indici[0];
        //ricavo i dati della riga
        textArea.setText( ( (ModelloTabellaTesti) tabella.getModel()).
                         getDescrizioneTesto(index));
        // Spaces are removed from the code before it goes into the numeric field, which takes
        // digits only.
        codiceTextField.set(StringUtility.filtraSpazi(
            ( (ModelloTabellaTesti) tabella.getModel()).getCodiceTesto(index)));
      } else {
        textArea.setText("");
        codiceTextField.set("");
      }
    }
  }

  /**
   * Classe interna: gestisce l'evento di ricerca del codice nomenclatura in tabella tramite proximity search
   *
   */
  private class CodiceListener
      implements DocumentListener {

    public void changedUpdate(DocumentEvent e) {
      /*Do nothing*/
    }

    public void insertUpdate(DocumentEvent e) {
      cercaCodice();
    }

    public void removeUpdate(DocumentEvent e) {
      cercaCodice();
    }

    /**
     * Each edit to the field scrolls the active table to the matching code, unless the edit came
     * from a table selection.
     */
    private void cercaCodice() {
      textFieldIsChanging = true;

      if (moveScroller) {
        //cerco all'interno dei testi il codice ricercato
        PaneScrollTabellaTesti tabellaAttiva = (PaneScrollTabellaTesti)
            tabbedPane.getSelectedComponent();
        // The table's selection changes here and its listener runs while textFieldIsChanging is
        // true, so the field is not rewritten during the edit.
        tabellaAttiva.moveToSelected(codiceTextField.get());
      }

      textFieldIsChanging = false;
    }
  }
  
  public void addMouseListener( MouseListener m ) {
    testiUfficiali.addMouseListener(m);
    testiAutoEsplicativi.addMouseListener(m);
  }
  
  /**
   * Reloads both vectors for the given year into the existing models; the anno field is not
   * updated.
   */
  public void refreshModello(int mioAnno) {
    //refresh del vecchio modello
    vettoreTestiUfficiali = ControllorePrincipale.getVectorTestiUfficiali(mioAnno);
    ( (ModelloTabellaTestiUfficiali) testiUfficiali.getModel()).aggiornaModelloTabella(vettoreTestiUfficiali);
    
    
    vettoreTestiAuto = ControllorePrincipale.getVectorTestiAuto(mioAnno);
    ( (ModelloTabellaTestiAutoEsplicativi) testiAutoEsplicativi.getModel()).aggiornaModelloTabella(vettoreTestiAuto);
    
    updateUI();
    
  }

}
