/*
 * A dialog that lets the user pick several items from a list of options, one checkbox per option.
 * The constructor builds the panel, then shows the dialog, and the last argument to the superclass
 * makes it modal, so the constructor returns only after Ok or Esci closes it. After that,
 * getChoosed gives the checked options, or null if the user left without confirming.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Finestra di scelta multipla tramite checkbox
 */
public class CheckChooserDialog extends JDialog  {
	private JPanel container;
	private Vector options;
	private JCheckBox[] checkBox;
	private Vector choosed;
	private PaneDueBottoni p2b;

	public CheckChooserDialog(JFrame frame,Object titolo, Vector options ) {
		// titolo must be a String or null, because it is cast before being used as the title.
		super(frame, (String)titolo,true);
		this.options = options;
		// choosed stays null unless Ok runs, so Esci or closing the window leaves null as the
		// cancel signal.
		this.choosed = null;
		costruisci();
		visualizza();
	}
	
	/**
	 * Restituisce i valori scelti o <code>null</code> se si esce con 'Esci'
	 * @return i valori scelti o <code>null</code> se si esce con 'Esci'
	 */
	public Vector getChoosed() {
		return choosed;
	}
	
	/**
	 * Subclasses can override this to change the label text of each checkbox; the default calls
	 * toString on the option, so a null option fails here.
	 */
	protected String toString(Object object) {
		return object.toString();
	}
	

	private void costruisci() {
		container = new JPanel();
		container.setLayout(new BoxLayout(container,BoxLayout.Y_AXIS));
		
		JPanel p = new JPanel();
		int n= options.size();
		checkBox = new JCheckBox[n];
		for (int i=0; i<n; i++) {
			// Checkbox i always belongs to option i; actionOk relies on this index match to map a
			// selection back to its option.
			checkBox[i] = new JCheckBox(toString(options.elementAt(i)));
			p.add(checkBox[i]);
		}
		container.add(p);
		
		p2b = new PaneDueBottoni("Ok", "Esci", actionOk(), actionEsci(),
				Resources.OK_KEY, Resources.ESCI_KEY);
		p2b.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		container.add(p2b);
		
		
	}
	
	public void visualizza() {
		getContentPane().add(container);
		setLocation(200,200);
		pack();
		setResizable(true);
		setVisible(true);
	}
	
	protected Action actionEsci() {
		return new AbstractAction() {
			// The flag ignores a second trigger that arrives while the first one is still running.
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent event) {
				if (!onLaunching) {
					onLaunching = true;
					dispose();
					onLaunching = false;
				}
			}
		};
	}

	protected Action actionOk() {
		return new AbstractAction() {
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent event) {
				if (!onLaunching) {
					onLaunching = true;
					// A new Vector keeps the order of the options: with options [A, B, C] and A
					// and C checked, the result is [A, C]. With nothing checked the result is an
					// empty Vector, which is not the same as null.
					choosed=new Vector();
					int n = options.size();
					for (int i=0; i<n; i++)
						if(checkBox[i].isSelected())
							choosed.add(options.elementAt(i));
					dispose();
					onLaunching = false;
				}
			}
		};
	}
	
}
