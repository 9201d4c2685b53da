/*
 * Dialog listing obbligati in the inherited table and letting the user open one, either with the
 * Apri button or by double-clicking a row. Both paths ask the controller to open the selected key
 * and then dispose the dialog. With no row selected nothing happens and the dialog stays open.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class PaneAperturaObbligato extends PaneModificaAnagrafiche {


	public PaneAperturaObbligato(Enumeration vDati, IControlloreAnagrafica controllore) {
		super(controllore, "CambiaObbligato.index", "Apri Obbligato");
		// dati and controllore are set before the builders run; costruisciElementi uses tabella,
		// panel and container, so it follows costruisciElementiComuni, and visualizza comes last
		// once the buttons are in place.
		this.dati = vDati;
		this.controllore = controllore;
		costruisciElementiComuni();
		costruisciElementi();
		visualizza();
		
	}

	private void costruisciElementi() {
		tabella.addMouseListener(new MouseAdapterApriObbligato()); 
		
		paneBottoni = new PaneDueBottoni("Apri", "Annulla", actionApri(), actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY);
		paneBottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE,250));
		
		panel.add(paneBottoni);
		container.add(panel);
		
	}
	

	// ------------------------------------------------------------------------------
	// Listeners
	// ------------------------------------------------------------------------------
	private Action actionApri() {
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent ae) {
				if (!onLaunching) {
					onLaunching = true;
					if (selected() != null) {
						System.out.println("Apertura Obbligato");
						// The dialog is disposed only after the controller call returns.
						controllore.apriObbligato(selected());
						dispose();
					}
					onLaunching = false;
				}
			}
		};
	}
	
	// ------------------------------------------------------------------------------
	// Mouse Adapters
	// ------------------------------------------------------------------------------
	
	private class MouseAdapterApriObbligato extends MouseAdapter{
		public void mouseClicked(MouseEvent e){
			// Every click, single or double, moves focus to the button pane; only a click whose
			// count is 2 opens the obbligato.
			paneBottoni.requestFocus();
			if (e.getClickCount() == 2) {
				if (selected() != null)  {
					controllore.apriObbligato(selected());
					dispose();
					
				}
			}
		}
	}
}
