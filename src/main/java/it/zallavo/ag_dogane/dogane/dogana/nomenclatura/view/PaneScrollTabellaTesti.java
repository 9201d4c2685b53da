/*
 * Wraps a text table built on the given model in a scroll pane inside a panel, and gives callers
 * access to the table, its model, its selection and its mouse events. moveToSelected asks the
 * model for the row holding a code, then goToTypedCodeRow scrolls that row into view and selects
 * it. When no row matches, nothing moves.
 */
package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view;

import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.modelli.ModelloTabellaTesti;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

public class PaneScrollTabellaTesti
    extends JPanel {

  //oggetti interni
  private TabellaTestiAutoEsplicativi tabella;
  private JScrollPane scroll;
  private ModelloTabellaTesti modello;

  public PaneScrollTabellaTesti(ModelloTabellaTesti modTabella) {
    this.modello = modTabella;

    costruisciElementi();
  }

  private void costruisciElementi() {
    tabella = new TabellaTestiAutoEsplicativi(modello);
    scroll = new JScrollPane(tabella);
    add(scroll);

  }

  public void addSelectionListener(ListSelectionListener l) {
    tabella.getSelectionModel().addListSelectionListener(l);
  }

  public TabellaTestiAutoEsplicativi getTable() {
    return tabella;
  }

  /**
   * An index of -1 means the code was not found, so the view and the selection stay as they are.
   */
  private void goToTypedCodeRow(int index) {
    if (index != -1) {
      // The top-left corner of the row's first cell becomes the viewport position, so the found
      // row is shown at the top of the visible area.
      Rectangle mioRet = tabella.getCellRect(index, 0, true);
      Point mioPoint = mioRet.getLocation();

      scroll.getViewport().setViewPosition(mioPoint);

      //selezioniamo la riga!
      tabella.setSelectedRow(index);
    }
  }

  /**
   * restituisce il modello che e' direttamente associato alla tabella
   */
  public ModelloTabellaTesti getModel() {
    return (ModelloTabellaTesti) tabella.getModel();
  }

  public void setDimensionetabella(Dimension dimensione) {
    tabella.setPreferredScrollableViewportSize(dimensione);
  }

  /**
   * Mi sposto (con lo scroller) sul testo con il codice richiesto
   */
  public void moveToSelected(String codice) {
    // ricercaCodice returns the row index or -1, and goToTypedCodeRow handles both cases.
    int index = ( (ModelloTabellaTesti) tabella.getModel()).ricercaCodice(codice);
    goToTypedCodeRow(index);
  }

  /**
   * The JPanel constructor already calls updateUI before the table is created, so without the null
   * check this override would fail during construction.
   */
  public void updateUI() {
    if (tabella != null) {
      tabella.updateUI();
    }
  }
  
  public void addMouseListener( MouseListener m ) {
    tabella.addMouseListener(m);
  }
}
