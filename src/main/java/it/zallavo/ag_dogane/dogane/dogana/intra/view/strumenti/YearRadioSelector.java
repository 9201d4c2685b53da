/*
 * A dialog offers two radio buttons: the year from ApplicationLocker.getAnno and the year before
 * it. The constructor builds the components and then shows the dialog. getNumeric builds the
 * dialog and reads val once the constructor returns. Ok stores the selected year's text in val
 * before closing, while Esci closes without setting it, so val stays null.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class YearRadioSelector extends HelpDialog {
	
	
	private static final int DISTANZA_LABEL_TESTO = 35; 
	
	private JPanel container;
	private String val;
	private PaneText paneText;
	private ButtonGroup group;


	public YearRadioSelector(IControlloreHelp helpController, String helpConfigFile, JFrame ownerFrame, Object container, Object title, int grado_restrizione, boolean showNC) {
		super(helpController, helpConfigFile, (String)title, ownerFrame, true);
		// costruisciElementi must run first, because visualizza adds the container it creates.
		costruisciElementi();
		visualizza(); 
	}

	public static String getNumeric(IControlloreHelp helpController, String helpConfigFile, JFrame ownerFrame, Object container, Object title, int grado_restrizione ) {
		return (new YearRadioSelector(helpController, helpConfigFile, ownerFrame, container, title, grado_restrizione, true)).val;
	}

	protected void costruisciElementi(){				
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        // If getAnno returns N, the options are N and N-1, as strings.
        int anno = ApplicationLocker.getAnno(); 
        String currentYear = Integer.toString(anno);
        String lastYear = Integer.toString(anno-1);
		JPanel pane_radio = new JPanel();
		pane_radio.setLayout(new BoxLayout(pane_radio, BoxLayout.X_AXIS));
		// The first option starts selected, so the group always has a selection when Ok reads it.
		JRadioButton radioBtn1 = new JRadioButton(currentYear, true);
		// The action command equals the label, and it becomes val on Ok.
		radioBtn1.setActionCommand(currentYear);
		JRadioButton radioBtn2 = new JRadioButton(lastYear);
		radioBtn2.setActionCommand(lastYear);
		group = new ButtonGroup();
		group.add(radioBtn1);
		group.add(radioBtn2);
		pane_radio.add(radioBtn1);
		pane_radio.add(radioBtn2);
		pane.add(pane_radio);
		
		// definisco i bottoni
		PaneDueBottoni bottoniReg = new PaneDueBottoni("Ok", "Esci", actionOk(), actionEsci(), Resources.OK_KEY, Resources.ESCI_KEY); 
		bottoniReg.setMaximumSize(new Dimension(Integer.MAX_VALUE,250));
		pane.add(bottoniReg);
		 
    	container = new JPanel();
		container.add(pane);
	}

	public void visualizza() {
		this.getContentPane().add(container);
		this.setLocation(200, 200);
		this.pack(); 
		MetodiUtili.centerWindow(this);
		this.setVisible(true);
	}
	
	private Action actionOk(){
		return new AbstractAction(){
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent event){
				// val is set before dispose, so getNumeric sees the chosen year.
				YearRadioSelector.this.val = group.getSelection().getActionCommand();
					YearRadioSelector.this.dispose();
			}
		};
	}
	
	private Action actionEsci(){
		return new AbstractAction(){
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent event){
				// The flag skips a repeated trigger while dispose is running; val is left
				// untouched.
				if(!onLaunching){
					onLaunching = true;
					YearRadioSelector.this.dispose();
					onLaunching = false;
				}
			}
		};
	}
}
