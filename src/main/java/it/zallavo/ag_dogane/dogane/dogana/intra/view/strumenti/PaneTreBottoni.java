/*
 * Lays out three buttons in a horizontal row with glue after each one, so spare width is shared
 * among the gaps. The buttons are kept in an array in creation order, which getBottone and
 * setTraversable index into. addBottone appends to the row but not to the array, so those two
 * methods reach only the first three buttons.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;

public class PaneTreBottoni extends PaneBottoni {

	private Bottone[] bottoni;

	public PaneTreBottoni(String label1, String label2, String label3,
			ActionListener action1, ActionListener action2, ActionListener action3) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		Bottone bottone1 = new Bottone(label1, action1);
		Bottone bottone2 = new Bottone(label2, action2);
		Bottone bottone3 = new Bottone(label3, action3);
		bottoni = new Bottone[] { bottone1, bottone2, bottone3 };
		bottone1.setEnabled(true);
		bottone2.setEnabled(true);
		bottone3.setEnabled(true);
		add(bottone1);
		// A glue follows every button, including the last, so spare space also goes to the right
		// edge.
		add(Box.createHorizontalGlue());
		add(bottone2);
		add(Box.createHorizontalGlue());
		add(bottone3);
		add(Box.createHorizontalGlue());
	}

	// getBottone
	public Bottone getBottone(int index) {
		// Index 0 to 2 in constructor order; any other index throws
		// ArrayIndexOutOfBoundsException.
		return bottoni[index];
	}

	// setTraversable
	public void setTraversable(boolean[] traversable) {
		// A shorter array leaves the remaining buttons unchanged; more than three entries throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < traversable.length; i++) {
			bottoni[i].setTraversable(traversable[i]);
		}
	}

	// addBottone
	public void addBottone(Bottone bottone) {
		add(bottone);
		add(Box.createHorizontalGlue());
	}

}
