package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaPartner;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemPIva;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/** 
 * UIElement that lets the user view the list of available Partners.
 */
public class TextButtonPIvaDestinatario extends DefaultTextButton {

// other components	
 PaneText filtroPIva;
 PaneText filtroNome;
        
/**
 * The UIElement's constructor
 * 
 * @param tableModel the TableModel to be used
 * @param width the label's width
 */
 public TextButtonPIvaDestinatario(TableModelItem tableModel, int width) {
     // Shows ten characters with the given label width. The partner table opens with two columns
     // of 100 and 200 pixels, rows 150 high, owned by the main window.
     super("Partita Iva Destinatario", 10, width, tableModel, "Lista Partners", new int[]{100,200}, 150, ControllorePrincipale.getGuiPrincipale());
 }

/**
 * Returns the VAT number as a String.
 * 
 * @param o the Anagrafica whose VAT number is returned
 */
 protected String getString(Object o) {
  // Assumes every row object is an Anagrafica; any other type throws ClassCastException.
  return ((Anagrafica)o).getPIva();
 }

/**
 * Returns the TableModelItem to be used.
 */
 protected TableModelItem getTableModel() {
  ((TableModelItemPIva)tableModel).refresh();
  // The model is refreshed on every call, so the table reflects the current partner list each time
  // the dialog opens.
  return tableModel;
 }	 	 

/**
 * Returns a JPanel containing the filter component.
 */
 protected JPanel aggiungiPaneFiltro() {	 	
  JPanel pane = new JPanel();
  pane.setLayout(new BorderLayout());
  pane.setBorder(BorderFactory.createTitledBorder(new LineBorder(Resources.COLORE_SFONDO), "Ricerca Partner"));
  filtroPIva = new PaneText("Partita Iva", 11, 70);
  // The VAT filter accepts at most 14 characters and the name filter at most 50.
  filtroPIva.setDocument(CheckDocument.fixedDocument(14));
  // Focusing the VAT field clears its error marking.
  filtroPIva.addTextFocusListener(new FocusPIva());  
  filtroPIva.setRequestFocusEnabled(true);  
  filtroNome = new PaneText("Denominazione", 20, 90);
  filtroNome.setDocument(CheckDocument.fixedDocument(50));
  final PaneDueBottoni bottoni = new PaneDueBottoni("Ricerca", "Annulla ricerca", actionRicerca(), actionAnnullaRicerca(), Resources.OK_KEY, Resources.ESCI_KEY);
  pane.add(filtroPIva, BorderLayout.WEST);
  pane.add(filtroNome, BorderLayout.EAST);
  pane.add(bottoni, BorderLayout.SOUTH);
  return pane;
 }

/**
 * Returns an Action used to apply the filter options.
 */
 private Action actionRicerca() {
  return new AbstractAction() {
   private boolean onLaunching = false;
   public void actionPerformed(ActionEvent e) {		
    // Guards against the action running again while a search is still in progress on the same
    // action instance.
    if (!onLaunching) {
     onLaunching = true;
     ricerca();			
     onLaunching = false;
    }		
   }		
  };	
 }

/**
 * Returns an Action used to remove the filter options.
 */
 private Action actionAnnullaRicerca() {
  return new AbstractAction() {
   private boolean onLaunching = false;
   public void actionPerformed(ActionEvent e) {		
    if (!onLaunching) {
     onLaunching = true;
     annullaRicerca();			
     onLaunching = false;
    }		
   }		
  };	
 }

/**
 * Performs a search using the filtering options.
 */
 private void ricerca() {	
  // With both fields empty no search runs; the user is prompted and focus returns to the VAT
  // field.
  if (filtroPIva.get().equals("") &&
      filtroNome.get().equals("")) {
   MsgView.info("Indicare gli estremi di ricerca");
   filtroPIva.requestFocus();
   return;
  }
  AnagraficaPartner partner = new AnagraficaPartner();
  // Both terms are upper-cased before filtering, so input is matched in upper case.
  partner.setPIva(filtroPIva.get().toUpperCase());
  partner.setDenominazione(filtroNome.get().toUpperCase());
  // Turns off strict comparison for this filter partner.
  partner.setConfrontaCorretto(false);
  ((TableModelItemPIva)tableModel).setFiltro(partner);
  ((TableModelItemPIva)tableModel).refresh();  
  // After repainting, the filter is reset to null, so it applies only to this single refresh and a
  // later refresh shows the full list.
  tabella.getTable().repaint(tabella.getTable().getBounds());
  ((TableModelItemPIva)tableModel).setFiltro(null);
 }

/**
 * Removes all filtering options.
 */
 private void annullaRicerca() {
  ((TableModelItemPIva)tableModel).setFiltro(null);
  ((TableModelItemPIva)tableModel).refresh();
  // Repaints the whole table area so rows dropped by the removed filter are drawn again.
  tabella.getTable().repaint(tabella.getTable().getBounds());
 }

/**
 * Clears the error state of the VAT number filter when it gains focus.
 */
	protected class FocusPIva implements FocusListener {
	public void focusLost(FocusEvent e) {}
	public void focusGained(FocusEvent e) {
	 filtroPIva.setErrato(false);
	}  
	} 

}
