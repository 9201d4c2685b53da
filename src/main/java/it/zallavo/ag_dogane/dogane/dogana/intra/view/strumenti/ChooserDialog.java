/*
 * A help-aware dialog in which the user moves rows from an input table model to an output model,
 * which starts empty, through a ChooserPane, and then confirms with Ok or cancels with Esci.
 * Callers construct it, can call setWidth, then call showDialog, which builds the panel, centres
 * the window and shows it. On Ok the chosen rows go into outVect and checkOk decides whether the
 * dialog closes. Subclasses override checkOk to add their own rules. On Esci outVect is set to
 * null, and getChoosed returns that value.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ChooserDialog extends HelpDialog {
	private JPanel container;
	protected Vector outVect;
	
	private ChooserPane chooserPane;
	private ChooserPane.ChooserTableModel inTableModel;
	private ChooserPane.ChooserTableModel outTableModel;

	/**
	 * An empty array by default; ChooserPane receives it exactly as stored.
	 */
	private int[] width;
	private int xDim, yDim;

	private boolean isVuotoPresent;
	
	
	public ChooserDialog(	IControlloreHelp controlloreHelp,
							String contextHelp,
							JFrame frame, 
							Object titolo,
							ChooserPane.ChooserTableModel inTableModel,
							int xDim, int yDim,
							boolean isVuotoPresent) {
		super(controlloreHelp,contextHelp,(String)titolo, frame,true);
		this.inTableModel = inTableModel; 
		// The output side starts as an empty model of the same kind as the input model.
		this.outTableModel = inTableModel.emptyModel();
		this.isVuotoPresent = isVuotoPresent;
		this.xDim = xDim;
		this.yDim = yDim;
		this.width = new int[0];
	}
	
	/**
	 * This only takes effect if it is called before showDialog, because costruisci passes width to
	 * the ChooserPane when the pane is built.
	 */
	public void setWidth(int[] width) {
		this.width=width;
	}
	
	private void costruisci() {
		container = new JPanel();
		container.setLayout(new BoxLayout(container,BoxLayout.Y_AXIS));
		container.setPreferredSize(new Dimension(xDim, yDim));
		chooserPane = new ChooserPane(inTableModel, outTableModel, width, isVuotoPresent);
		container.add(chooserPane);
		PaneDueBottoni p2b = new PaneDueBottoni("Ok", "Esci", actionOk(), actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY  );
		p2b.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		container.add(p2b);
	}
		
	public void showDialog() {
		costruisci();
		getContentPane().add(container);
		pack();
		setResizable(true);
		MetodiUtili.centerWindow(this);
		setVisible(true);		
	}
	
	public Vector getChoosed() {
		return outVect;
	}

	/**
	 * @return <code>true</code> se l'utente non ha commesso errori; <code>false</code> viceversa
	 */
	protected boolean checkOk() {
		// This is the hook that subclasses override. A null or empty selection shows an error and
		// returns false, which keeps the dialog open.
		boolean ok = true;
		if(outVect==null || outVect.size()==0){
			MsgView.error("Nessun campo selezionato.");
			ok = false;	
		}
		return ok;
	}
	
	private Action actionOk() {
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent event) {
				if (!onLaunching) {
					onLaunching = true;
					outVect = chooserPane.getChoosed();
					// The dialog closes only when validation passes, so after an error the user
					// can fix the selection in the same window.
					if (checkOk()) {
						dispose();
					}
					onLaunching = false;
				}
			}
		};
	}

	private Action actionEsci() {
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent event) {
				if (!onLaunching) {
					onLaunching = true;
					// Clearing outVect makes getChoosed return null, which tells callers the user
					// cancelled instead of confirming an empty choice.
					outVect = null;
					dispose();
					onLaunching = false;
				}
			}
		};
	}

}
