/*
 * Builds a horizontal Swing panel with a left and a right Bottone, each wired to the listener or
 * Action the caller passes in. Every constructor creates both buttons and then calls costruisci,
 * which enables them and lays them out. Afterwards the enable setters, getBottone and
 * setNextFocusableSx act on the buttons built there.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
public class PaneDueBottoni extends PaneBottoni {

	private Bottone bottoneSx;
	private Bottone bottoneDx;
	/**
	 * Index 0 holds the left button and index 1 the right one, as getBottone reads them.
	 */
	private Bottone[] bottoni;

	private ActionListener actionSx;
	private ActionListener actionDx;

	//Costruttori ---------------------------------O

	public PaneDueBottoni(String bottoneSx, String bottoneDx,ActionListener actionSx,ActionListener actionDx) {
		super();
		this.actionSx=actionDx;
		this.actionDx=actionDx;
		this.bottoneSx=new Bottone(bottoneSx,actionSx);
		this.bottoneDx=new Bottone(bottoneDx,actionDx);
		this.bottoni=new Bottone[] {this.bottoneSx,this.bottoneDx};
		costruisci();
	}

	public PaneDueBottoni(String bottoneSx, String bottoneDx,Icon iconSx, Icon iconDx,ActionListener actionSx,ActionListener actionDx) {
		super();
		this.actionSx=actionDx;
		this.actionDx=actionDx;
		this.bottoneSx=new Bottone(bottoneSx,iconSx,actionSx);
		this.bottoneDx=new Bottone(bottoneDx,iconDx,actionDx);
		this.bottoni=new Bottone[] {this.bottoneSx,this.bottoneDx};
		costruisci();
	}

	public PaneDueBottoni(String bottoneSx, String bottoneDx,Action actionSx,Action actionDx,KeyStroke ks1,KeyStroke ks2) {
		super();
		this.actionSx=actionDx;
		this.actionDx=actionDx;
		this.bottoneSx=new Bottone(bottoneSx,actionSx);
		// la stessa chiave viene usata nelle mappe di entrambi i bottoni
		Object key1=new Object();
		// WHEN_IN_FOCUSED_WINDOW makes ks1 and ks2 fire their button's Action whenever the
		// enclosing window has focus, not only when that button holds focus.
		this.bottoneSx.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ks1,key1);
		this.bottoneSx.getActionMap().put(key1,actionSx);
		this.bottoneDx=new Bottone(bottoneDx,actionDx);
		this.bottoneDx.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ks2,key1);
		this.bottoneDx.getActionMap().put(key1,actionDx);
		costruisci();
	}

	private void costruisci(){
		// Glue after each button shares any spare width between the gaps, so the right button does
		// not sit against the panel's right edge.
		setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		bottoneSx.setEnabled(true);
		bottoneDx.setEnabled(true);
		add(bottoneSx);
		add(Box.createHorizontalGlue());
		add(bottoneDx);
		add(Box.createHorizontalGlue());
	}

	public void setEnableB1(boolean enable){
		bottoneSx.setEnabled(enable);
	}

	public void setEnableB2(boolean enable){
		bottoneDx.setEnabled(enable);
	}

	@Override
	public Bottone getBottone(int comp){
		// comp must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
		return(bottoni[comp]);
	}

	public void setNextFocusableSx(JComponent comp){
		// Callers pass the dialog's first input field, so keyboard focus leaving the left button
		// wraps back to the top of the form.
		bottoneSx.setNextFocusableComponent(comp);
	}

}
