/*
 * Specialises DefaultTextButton for picking a partner's VAT number: the constructor passes fixed
 * labels, two column widths and the main window to the superclass, and a selected Anagrafica row
 * is turned into its VAT string. It also builds a search pane whose VAT and name fields drive a
 * filter on the table model. Ricerca and Annulla ricerca refresh that model and repaint the
 * superclass's tabella. The model must be a TableModelItemPIva, because every refresh and filter
 * call casts to it.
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
 * TextButtonPIva. Implementa un oggetto composto da un campo 
 * di testo, un bottone e una tabella dei partner.
 */

public class TextButtonPIva extends DefaultTextButton {
	
	/**
	 * Both filter fields are created in aggiungiPaneFiltro, so ricerca and FocusPIva need that
	 * method to have run first.
	 */
	PaneText filtroPIva;
	PaneText filtroNome;

	/**
	 * Costruttore
	 */
	public TextButtonPIva(TableModelItem tableModel,int width) {
		// Dialog width comes from the column widths, here 100 + 200 = 300.
		super("Partita Iva Partner",10,width,tableModel,"Lista Partners",new int[]{100,200},150,ControllorePrincipale.getGuiPrincipale());
	}
	
	/**
	 * Any row that is not an Anagrafica throws ClassCastException.
	 */
	protected String getString(Object item) {
		return ((Anagrafica)item).getPIva();
	}
	
	/**
	 * Ripristina modello dati corretto
	 */
	protected TableModelItem getTableModel() {
		((TableModelItemPIva)tableModel).refresh();
		// Refreshed before it is returned, so the table is built on current rows.
		return tableModel;
	}
	
	protected JPanel aggiungiPaneFiltro() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(new LineBorder(Resources.COLORE_SFONDO),"Ricerca Partner"));
		
		filtroPIva = new PaneText("Partita Iva",11,70);
		// The VAT filter accepts at most 14 characters and the name filter 50.
		filtroPIva.setDocument(CheckDocument.fixedDocument(14));
		filtroPIva.addTextFocusListener(new FocusPIva());
		filtroPIva.setRequestFocusEnabled(true);
		filtroNome =  new PaneText("Denominazione",20,90);
		filtroNome.setDocument(CheckDocument.fixedDocument(50));
		
		PaneDueBottoni bottoni = new PaneDueBottoni("Ricerca", "Annulla ricerca", actionRicerca(), actionAnnullaRicerca(), Resources.OK_KEY, Resources.ESCI_KEY);
		panel.add(filtroPIva,BorderLayout.WEST);
		panel.add(filtroNome,BorderLayout.EAST);
		panel.add(bottoni,BorderLayout.SOUTH);
		return panel;
	}


	/**
	 * Implementa bottone ricerca
	 * @return Action
	 */
	private Action actionRicerca() {
		return new AbstractAction() {
			// Skips a call that arrives before the previous call has returned.
			private boolean onLaunching = false;
			
			public void actionPerformed(ActionEvent event) {
				if (!onLaunching) {
					onLaunching = true;
					ricerca();
					onLaunching = false;
				}	
			}
		};
	}
	
	/**
	 * Implementa bottone annulla ricerca
	 * @return Action
	 */
	private Action actionAnnullaRicerca() {
		return new AbstractAction() {
			private boolean onLaunching = false;
			
			public void actionPerformed(ActionEvent event) {
				if (!onLaunching) {
					onLaunching = true;
					annullaRicerca();
					onLaunching = false;
				}	
			}
		};
	}
	
	private void ricerca() {
		// With both filters empty, no search runs and the user is sent back to the VAT field.
		if(filtroPIva.get().equals("") && filtroNome.get().equals("")){
			MsgView.info("Indicare gli estremi di ricerca");
			filtroPIva.requestFocus();
			return;
		}
		
		AnagraficaPartner anagP = new AnagraficaPartner();
		// Both values are upper-cased before they go into the filter.
		anagP.setPIva(filtroPIva.get().toUpperCase());
		anagP.setDenominazione(filtroNome.get().toUpperCase());
		anagP.setConfrontaCorretto(false);
		((TableModelItemPIva)tableModel).setFiltro(anagP);
		((TableModelItemPIva)tableModel).refresh();
		// The filter is cleared right after this repaint, so it applies to this one refresh only.
		tabella.getTable().repaint(tabella.getTable().getBounds());
		((TableModelItemPIva)tableModel).setFiltro(null); 
	}
	
	
	private void annullaRicerca() {
		
		((TableModelItemPIva)tableModel).setFiltro(null);
		((TableModelItemPIva)tableModel).refresh();
		tabella.getTable().repaint(tabella.getTable().getBounds());
	}
	
	protected class FocusPIva implements FocusListener {
		public void focusLost(FocusEvent e) {	}

		public void focusGained(FocusEvent e) {
			// Removes the error mark as soon as the user comes back to correct the field.
			filtroPIva.setErrato(false);
		}
		
	}
}
