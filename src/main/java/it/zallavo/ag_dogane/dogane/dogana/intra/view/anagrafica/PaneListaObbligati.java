/*
 * Lists obligated parties and, when OK is pressed with a row selected, runs a partial backup of
 * that party through BDBackUp. The constructor first builds the shared list components, then adds
 * the mouse listener and the OK/Esci buttons, and then shows the window.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BDBackUp;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class PaneListaObbligati extends PaneModificaAnagrafiche
{
	ConfigAvvio configAvvio;
	IControllorePrincipale cp;
	/**
	 * Keeps a reference to the pane, because inside the anonymous action `this` means the action
	 * itself, and backUpParziale needs the pane.
	 */
	PaneListaObbligati thisPane;
	
	
	public PaneListaObbligati(Enumeration dati, IControlloreAnagrafica controllore, IControllorePrincipale cp, ConfigAvvio configAvvio)
	{
		super(controllore, "BackUp.index", "Lista Obbligati");
		this.dati = dati;
		this.cp = cp;
		this.controllore = controllore;
		this.configAvvio = configAvvio;
		// costruisciElementi uses tabella, panel and container, so it has to run after the shared
		// construction step.
		costruisciElementiComuni();
		costruisciElementi();
		thisPane = this;
		visualizza();
	}
	
	// istanzia le variabili non istanziate in super()
	private void costruisciElementi()
	{
		tabella.addMouseListener(new MouseAdapterObbligato());
		paneBottoni= new PaneDueBottoni("Ok","Esci", actionOk(), actionEsci(),Resources.OK_KEY, Resources.ESCI_KEY);
		paneBottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250)); 
		panel.add(paneBottoni);
		container.add(panel);
	}
	
	
	protected Action actionOk()
	{
		return new AbstractAction()
		{
      private boolean onLaunching = false;
			public void actionPerformed(ActionEvent e)
			{
        // The flag prevents a second backup from starting while one is running; it is cleared at
        // the end of the handler.
        if (onLaunching) return;
        else onLaunching = true;
        
				// With no row selected, OK does nothing. Otherwise the obligated party is fetched
				// by the selected key and passed to the partial backup.
				if(selected()!=null)
				{
					//Riga Selezionata: la salvo
					BDBackUp esportazioneParziale = new BDBackUp(cp, configAvvio);
					esportazioneParziale.backUpParziale(thisPane, controllore.getObbligato(selected()));
				}
        onLaunching = false;
			}
		};
	}
	

	private class MouseAdapterObbligato extends MouseAdapter
	{
		public void mouseClicked(MouseEvent evt)
		{
		}
	}
}
