/*
 * Shows a dialog that lists presenter records in a table, so the user can pick one and open the
 * send-preparation form through ControllorePresentazione. A checkbox can open that form with no
 * record instead. The constructor stores the list and controller, builds the widgets, then shows
 * the window. Ticking the checkbox disables the table, and both the Ok button and a double click
 * on the table use that enabled state to choose between the two forms. Cancel clears the chosen
 * record and disposes the dialog.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaAnagrafiche;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Presenta una tabella dei presentatori da cui scegliere quello con cui
 * compilare la maschera di preparazione dell'invio
 */

public class RecordTestataTable extends HelpDialog {
	/**
	 * Holds Anagrafica records. apriMaschera maps the selected table row index straight to
	 * elementAt, so the model must show rows in this list's order.
	 */
	private Vector listaPresentatori;
	/**
	 * Set by apriMaschera and reset to null on cancel.
	 */
	Anagrafica presentatoreScelto;
	protected JTable tabella;

	private PaneCheckBox vuoto;
	protected JPanel esterno;
	private JScrollPane scroll;
	private ControllorePresentazione controllorePresentazione;
	/**
	 * Costruisce il form per avere la riga da prendere da tabella del
	 * presentatore
	 */
	public RecordTestataTable(ControllorePresentazione controllorePresentazione,IControlloreHelp controller, Vector listaPresentatori) {
		super(controller,"PreparaInvio.index", "Selezionare il presentatore", 
				ControllorePrincipale.getGuiPrincipale(), true);

		this.listaPresentatori=listaPresentatori;
	
		this.controllorePresentazione = controllorePresentazione;

		// Must run before visualizza, which adds esterno to the content pane; esterno is null
		// until generaElementi builds it.
		generaElementi();
		visualizza();
	}
	private void generaElementi() {
		ModelloTabellaAnagrafiche modelloTabella=new ModelloTabellaAnagrafiche(listaPresentatori);
		tabella=new JTable(modelloTabella);
		tabella.addMouseListener(new PresentatoreAdapter(this));
		// Starts unticked, so the table starts enabled and Ok uses the selected row.
		vuoto = new PaneCheckBox("Impostazione manuale dei campi",false);
		vuoto.addItemListener(new CheckNuovoListener());

		PaneDueBottoni bottoni=new PaneDueBottoni("Ok", "Annulla", actionOk(), actionEsci());
		// Caps the button panel's height so the vertical BoxLayout does not stretch it past 200
		// pixels.
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 200));
		scroll =new JScrollPane(tabella);

		esterno=new JPanel();
		esterno.setLayout(new BoxLayout(esterno,BoxLayout.Y_AXIS));
		esterno.add(scroll);
		esterno.add(vuoto);
		esterno.add(bottoni);
	}
	protected void visualizza() {
		getContentPane().add(esterno);
		setSize(300,300);
		MetodiUtili.centerWindow(this);

		setVisible(true);
	}

	private Action actionOk() {
		Action cmdOk = new AbstractAction() {
			// impedisce esecuzioni sovrapposte dell'azione
			private boolean onLaunching = false;

			public void actionPerformed(ActionEvent e) {
				if(!onLaunching)
				{
					onLaunching=true;
					// The table's enabled state is the mode switch: it is disabled exactly when
					// the manual-fields checkbox is ticked.
					if(tabella.isEnabled())
						apriMaschera();
					else
						apriMascheraVuota();
					onLaunching=false;
				}
			}

		};
		return cmdOk;
	}

	/**
	 * Apre la maschera vuota
	 */
	final void apriMascheraVuota() {
		// Opens the form with no presenter record; null is also passed as the second argument.
		controllorePresentazione.apriFormPreparaInvio(null, null, true);
	}
	/**
	 * Apre la maschera con la riga del presentatore
	 */
	final void apriMaschera() {
		int selectedIndex=tabella.getSelectedRow();

		// With no row selected, getSelectedRow returns -1 and nothing happens, so the dialog stays
		// open.
		if(selectedIndex!=-1){
			presentatoreScelto=(Anagrafica)listaPresentatori.elementAt(selectedIndex);
			controllorePresentazione.apriFormPreparaInvio(presentatoreScelto, null, true);
		}
	}

	protected Action actionEsci() {
		Action cmdEsci = new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent e) {
				if(!onLaunching)
				{
					onLaunching=true;
					presentatoreScelto = null;
					dispose();
					onLaunching=false;
				}
			}
		};
		return cmdEsci;
	}

	// Listener del check 'Impostazione manuale dei campi'
	private class CheckNuovoListener implements ItemListener
	{
		CheckNuovoListener()
		{
			;
		}
		public void itemStateChanged(ItemEvent e)
		{
			// Ticking the box disables the table, and unticking it enables the table again.
			tabella.setEnabled(!vuoto.isSelected());
		}
	}

	// doppio click col mouse sulla tabella
	private static class PresentatoreAdapter extends MouseAdapter
	{
		private final RecordTestataTable finestra;
		PresentatoreAdapter(RecordTestataTable finestra)
		{ this.finestra=finestra; }
		public void mouseClicked(MouseEvent event)
		{
			// Single clicks only select a row. A double click does what Ok does, but it has no
			// onLaunching guard.
			if(event.getClickCount()==2)
			{
				if(finestra.tabella.isEnabled())
					finestra.apriMaschera();
				else
					finestra.apriMascheraVuota();
			}
		}
	}

}
