/*
 * Shows a modal dialog that asks the user to copy this workstation's IP address into four separate
 * fields, then rebuilds it as one dotted string. The constructor builds the widgets, lays them out
 * and shows the dialog. Because the dialog is modal, the constructor does not return until Ok or
 * Annulla disposes it. The caller then reads the outcome through isPressioneTastoAnnulla and
 * getIPAdressDigitato. The Ok action fills ipAdress only when all four fields are non-empty, and
 * the Annulla action only raises the cancel flag.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PaneCreateIPAdress extends JDialog {

  private PaneText paneIPAdress01;
  private PaneText paneIPAdress02;
  private PaneText paneIPAdress03;
  private PaneText paneIPAdress04;
  private PaneDueBottoni bottoni;
  
  private JPanel panelMessaggi;
  private JPanel inserisci;
  private JPanel panelBottoni;
  private JPanel container;
  private JLabel labelDicitura;
  private JLabel labelMessaggio;
  /**
   * Set only by the Ok action once all four fields pass, so it stays null after Annulla or any
   * other way of closing.
   */
  private String ipAdress; 
  /**
   * Set only by the Annulla action. Closing the dialog any other way leaves it false, so a false
   * value alone does not prove that Ok was pressed.
   */
  private boolean pressioneTastoAnnulla = false;
  
	/**
	 *Costruttore della classe
	 */
	public PaneCreateIPAdress() {
		
		super();
		
		// Must be set before visualizza calls setVisible, so that the call blocks and the caller's
		// constructor returns only after the user has answered.
		this.setModal(true);
		this.setResizable(false);
		this.setTitle("Intr@Web - Indirizzo IP server") ;
		this.creaElementi();
		this.costruisciPane();
		this.visualizza();
  }
	
	private void creaElementi() {
		
		panelMessaggi = new JPanel();
		GridBagLayout gridBag = new GridBagLayout();
		// One constraints object is reused for every label. GridBagLayout.setConstraints stores a
		// copy, so changing gridy for the next label does not move the earlier ones.
		GridBagConstraints gbc = new GridBagConstraints(); 
		panelMessaggi.setLayout(gridBag);
		
		labelMessaggio = new JLabel("E' necessario registrare l'indirizzo IP di questa postazione.");
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gridBag.setConstraints(labelMessaggio, gbc);
		panelMessaggi.add(labelMessaggio);
		
		labelMessaggio = new JLabel ("Da prompt di ms-dos digitare il seguente comando 'IPCONFIG'");
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gridBag.setConstraints(labelMessaggio, gbc);
		panelMessaggi.add(labelMessaggio);
		
		labelMessaggio = new JLabel ("e premere INVIO. Ricopiare nelle caselle sottostanti il numero");
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gridBag.setConstraints(labelMessaggio, gbc);
		panelMessaggi.add(labelMessaggio);
		
		labelMessaggio = new JLabel ("associato alla dicitura 'Indirizzo IP'");
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.WEST;
		gridBag.setConstraints(labelMessaggio, gbc);
		panelMessaggi.add(labelMessaggio);
		
		labelMessaggio = new JLabel ("Infine premere OK");
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.anchor = GridBagConstraints.WEST;
		gridBag.setConstraints(labelMessaggio, gbc);
		panelMessaggi.add(labelMessaggio);
   
		// The blank sixth row adds vertical space between the instructions and the input row.
		labelMessaggio = new JLabel (" ");
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.anchor = GridBagConstraints.WEST;
		gridBag.setConstraints(labelMessaggio, gbc);
		panelMessaggi.add(labelMessaggio);	
		
		inserisci = new JPanel();
		GridBagLayout griddBag = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();
		inserisci.setLayout(griddBag);
		
		// The four octet fields sit in one row at gridx 0 to 3, and each gets its own document
		// from CheckDocument.fixedNumericDocument(3).
		paneIPAdress01 = new PaneText("",3,4);
		paneIPAdress01.setDocument(CheckDocument.fixedNumericDocument(3));
		gbc2.gridx = 0;
		gbc2.gridy = 0;
		gbc2.anchor = GridBagConstraints.WEST;
		griddBag.setConstraints(paneIPAdress01,gbc2);
		inserisci.add(paneIPAdress01);
		
		paneIPAdress02 = new PaneText("",3,4);
		paneIPAdress02.setDocument(CheckDocument.fixedNumericDocument(3));
		gbc2.gridx = 1;
		gbc2.gridy = 0;
		gbc2.anchor = GridBagConstraints.WEST;
		griddBag.setConstraints(paneIPAdress02,gbc2);
		inserisci.add(paneIPAdress02);
		
		paneIPAdress03 = new PaneText("",3,4);
		paneIPAdress03.setDocument(CheckDocument.fixedNumericDocument(3));
		gbc2.gridx = 2;
		gbc2.gridy = 0;
		gbc2.anchor = GridBagConstraints.WEST;
		griddBag.setConstraints(paneIPAdress03,gbc2);
		inserisci.add(paneIPAdress03);
		
		paneIPAdress04 = new PaneText("",3,4);
		paneIPAdress04.setDocument(CheckDocument.fixedNumericDocument(3));
		gbc2.gridx = 3;
		gbc2.gridy = 0;
		gbc2.anchor = GridBagConstraints.WEST;
		griddBag.setConstraints(paneIPAdress04,gbc2);
		inserisci.add(paneIPAdress04);
	
		bottoni = new PaneDueBottoni("Ok",
                                 "Annulla",
                                 actionOk(),
                                 actionAnnulla());
    // Leaves the width unbounded but caps the height, so the BoxLayout in costruisciPane cannot
    // stretch the button bar vertically.
    bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
		
		panelBottoni = new JPanel();
		panelBottoni.add(bottoni);
	}
	
	private void costruisciPane() {
		
		JPanel principale = new JPanel();
		principale.setBorder(BorderFactory.createLineBorder((Resources.COLORE_BOTTONI)));
		principale.setLayout(new BoxLayout(principale,BoxLayout.Y_AXIS));

		principale.add(panelMessaggi);
		principale.add(inserisci);
    principale.add(panelBottoni);
		
		container = new JPanel();
		
		container.add(principale);
	}
	
	private void visualizza() {
		
		getContentPane().add(container);
		this.setSize(480,300);
		// pack resizes the window to the layout's preferred size, replacing the 480x300 size set
		// just before.
		this.pack();
		MetodiUtili.centerWindow(this);
    // The dialog is modal, so this call blocks until actionOk or actionAnnulla calls dispose.
    this.setVisible(true);
	}
	
//---------------------------------------------------------------------
// Listener
//---------------------------------------------------------------------	
	private Action actionOk() {
		
		Action action = new AbstractAction() {
			// Showing the warning dialog runs a nested event loop, so a second Ok click could
			// re-enter actionPerformed. This flag ignores such clicks, and every exit path resets
			// it so the next click works.
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent e) {
				if (!onLaunching) {
					onLaunching = true;
					// The fields are checked from first to last. The first empty one gets the
					// warning and the focus, and the method returns without touching ipAdress.
					if(paneIPAdress01.get().equals("")) {
						JOptionPane.showMessageDialog(ControllorePrincipale.getGuiPrincipale(),
							                            "Indirizzo IP: campo obbligatorio","Intr@Web",JOptionPane.WARNING_MESSAGE);
						paneIPAdress01.requestFocus();
						onLaunching = false;
						return; 	
					}
					if(paneIPAdress02.get().equals("")) {
						JOptionPane.showMessageDialog(ControllorePrincipale.getGuiPrincipale(),
                                          "Indirizzo IP: campo obbligatorio","Intr@Web",JOptionPane.WARNING_MESSAGE);
						paneIPAdress02.requestFocus();
						onLaunching = false;
						return;
					}
					if(paneIPAdress03.get().equals("")) {
						JOptionPane.showMessageDialog(ControllorePrincipale.getGuiPrincipale(),
							                            "Indirizzo IP: campo obbligatorio","Intr@Web",JOptionPane.WARNING_MESSAGE);
						paneIPAdress03.requestFocus();
						onLaunching = false;
						return;
					}
					if(paneIPAdress04.get().equals("")) {
						JOptionPane.showMessageDialog(ControllorePrincipale.getGuiPrincipale(),
							                            "Indirizzo IP: campo obbligatorio","Intr@Web",JOptionPane.WARNING_MESSAGE);
						paneIPAdress04.requestFocus();
						onLaunching = false;
						return;
					}
					else {
						ipAdress = paneIPAdress01.get().trim()+"."+
                       paneIPAdress02.get().trim()+"."+
                       paneIPAdress03.get().trim()+"."+
                       paneIPAdress04.get().trim();
						// dispose ends the modal wait in visualizza, so the constructor returns
						// and the caller can read ipAdress.
						dispose();
						onLaunching = false;
						return;
					}
				}
			}
		};
		return action;
	}
	
	private Action actionAnnulla() {
		
		Action action = new AbstractAction() {
			private boolean onLaunching = false;
			
			public void actionPerformed(ActionEvent e) {
				if (!onLaunching) {
					onLaunching = true;
					// The flag is raised before dispose so that it is already true when the
					// caller's code resumes after the modal wait ends.
					pressioneTastoAnnulla = true;
					dispose();
					onLaunching = false;
				}
				return;
			}
		};
		return action;
	}
  
	//---------------------------------------------------
	// gestione chiusura dialog
	//----------------------------------------------------
	class Terminator extends WindowAdapter {
    public void windowClosing(WindowEvent we) {
		   actionAnnulla();
    }
  }
  
  public boolean isPressioneTastoAnnulla() {
  	return pressioneTastoAnnulla;
  }
  
  /**
   * Returns null unless Ok succeeded. Check isPressioneTastoAnnulla first.
   */
  public String getIPAdressDigitato() {
  	return ipAdress;
  }
}
