/*
 * Shows one radio button per option, labelled by toString(Object), and stores in selected the
 * option whose button was last clicked. The constructor builds the panel and displays the dialog
 * straight away, so callers read getSelected() once it returns. Ok closes only when something was
 * chosen, while Esci clears the choice and closes, so null means the user left without choosing.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * 
 * Selettore con un bottone radio per ogni opzione
 * 
 *
 */
public class RadioSelectorDialog extends HelpDialog{

	// Pannello grafico.
	private JPanel container;
	// Opzioni selezionabili.
	private Vector options;
	/**
	 * Keeps at most one button checked; the choice itself is tracked in selected, not read back
	 * from the group.
	 */
	private ButtonGroup group;
	// Scelta dell'utente.
	private Object selected;

	public RadioSelectorDialog (IControlloreHelp helpController, String helpKey, JFrame owner, Object title, Vector options){
		super (helpController, helpKey, (String) title, owner, true);
		this.options = options;
        selected = null;
        costruisci();
		visualizza();
    }
	
	public Object getSelected() {
		return selected;
	}

	/**
	 * Gives the label text for each option; subclasses can override it to show something other
	 * than the object's own toString.
	 */
	protected String toString(Object obj) {
		return obj.toString();
	}
    
    private void costruisci(){
		container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		// Crea pannello dei bottoni radio.
		JPanel vPane = new JPanel();
		group = new ButtonGroup();
		int size = options.size();
		// Each button gets its own listener holding the option object, so a click stores that
		// exact object rather than its label; an empty vector makes no buttons and Ok can never
		// succeed.
		for (int i = 0; i < size ; i++){
			JRadioButton rb = new JRadioButton(toString(options.elementAt(i)));
			rb.addActionListener(new SelectionActionListener(options.elementAt(i)));
			vPane.add(rb);
			group.add(rb);
		}
		container.add(vPane);
		// Crea pannello con 2 bottoni.
		PaneDueBottoni paneBottoni = new PaneDueBottoni("Ok", "Esci", actionOk(), actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY);
		paneBottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		container.add(paneBottoni);
    }
    
    public void visualizza(){
		getContentPane().add(container);
        pack();
        setResizable(true);
        MetodiUtili.centerWindow(this);
        setVisible(true);
    }
    
    /**
     * Listener selezione bottone radio.
     */
    protected class SelectionActionListener implements ActionListener{
		private Object obj;

		public SelectionActionListener(Object obj) {
			this.obj = obj;
		}
		
		public void actionPerformed(ActionEvent e) {
			selected = obj;
		}
	}

	private Action actionOk()
    {
		return new AbstractAction()
		{
			private boolean onLaunching = false;
			
			public void actionPerformed(ActionEvent ev)
			{
				// Blocks a nested run of this action while it is still inside actionPerformed; the
				// flag is cleared once the action finishes.
				if(!onLaunching)
				{
					onLaunching = true;
					if( selected == null){
						MsgView.error("Nessun elemento selezionato");
					} else{
						dispose();
					}
					onLaunching = false;
				}
			}
		};
	}

    private Action actionEsci()
    {
		return new AbstractAction()
		{
			private boolean onLaunching = false;
			
			public void actionPerformed(ActionEvent ev)
			{
				if(!onLaunching)
				{
					onLaunching = true;
					// Clearing the choice here makes a cancelled dialog report null even if a
					// button had been clicked.
					selected = null;
					dispose();
					onLaunching = false;
				}
			}
		};
	}

}
