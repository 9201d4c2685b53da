/*
 * Lets the user fill in the new recipient's VAT number by picking a partner from a list that has a
 * search pane above it. getString turns a chosen row into its VAT number, and getTableModel
 * reloads the partner model whenever it is requested. A search puts a filter on the model for just
 * the one refresh it triggers, while cancelling refreshes with no filter; both then repaint the
 * table.
 */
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
 * Classe che permette la visualizzazione dei partners 
 */
public class TextButtonPIvaSost extends DefaultTextButton {

// altri componenti	
	PaneText filtroPIva;
	PaneText filtroNome;
	
 /**
  * The model passed in must be a TableModelItemPIva, since getTableModel, ricerca and
  * annullaRicerca all cast it to that type.
  */
 public TextButtonPIvaSost(TableModelItem tableModel, int width) {
	 // Passes the label text, a 10-character field, the given label width, the list title, two
	 // columns 100 and 200 pixels wide, a column height of 150 and the main GUI frame as owner.
	 super("Partita Iva Nuovo Destinatario", 10, width, tableModel, "Lista Partners", new int[]{100,200}, 150, ControllorePrincipale.getGuiPrincipale());
 }

	protected String getString(Object o) {
		return ((Anagrafica)o).getPIva();
	}
	protected TableModelItem getTableModel() {
		((TableModelItemPIva)tableModel).refresh();
		return tableModel;
	}	 
	
	
	
	protected JPanel aggiungiPaneFiltro() {	 
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		pane.setBorder(BorderFactory.createTitledBorder(new LineBorder(Resources.COLORE_SFONDO), "Ricerca Partner"));
		filtroPIva = new PaneText("Partita Iva", 11, 70);
		filtroPIva.setDocument(CheckDocument.fixedDocument(14));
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
	
	private Action actionRicerca() {
		return new AbstractAction() {
			// Keeps the action from re-entering itself while ricerca is still running on the same
			// thread.
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent e) {		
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
			public void actionPerformed(ActionEvent e) {		
				if (!onLaunching) {
					onLaunching = true;
					annullaRicerca();			
					onLaunching = false;
				}		
			}		
		};	
	}
	private void ricerca() {	
		// With both fields empty no search runs: the user is asked for criteria and focus returns
		// to the VAT field.
		if (filtroPIva.get().equals("") &&
			filtroNome.get().equals("")) {
			MsgView.info("Indicare gli estremi di ricerca");
			filtroPIva.requestFocus();
			return;
		}	
		AnagraficaPartner partner = new AnagraficaPartner();
		// Both criteria are upper-cased before being set on the partner used as the filter.
		partner.setPIva(filtroPIva.get().toUpperCase());
		partner.setDenominazione(filtroNome.get().toUpperCase());
		partner.setConfrontaCorretto(false);
		((TableModelItemPIva)tableModel).setFiltro(partner);
		((TableModelItemPIva)tableModel).refresh();  
		// Repaints the whole table area so the refreshed rows show; the filter is cleared right
		// after, so any later refresh, such as the one in getTableModel, runs unfiltered.
		tabella.getTable().repaint(tabella.getTable().getBounds());
		((TableModelItemPIva)tableModel).setFiltro(null);
	}
	private void annullaRicerca() {
		((TableModelItemPIva)tableModel).setFiltro(null);
		((TableModelItemPIva)tableModel).refresh();
		tabella.getTable().repaint(tabella.getTable().getBounds());
	}
	
	protected class FocusPIva implements FocusListener {
		public void focusLost(FocusEvent e) {}
		public void focusGained(FocusEvent e) {
			// Clears the error mark on the VAT filter each time that field gains focus.
			filtroPIva.setErrato(false);
		}  
	} 
}
