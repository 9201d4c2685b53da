/*
 * Shows a help-enabled dialog that lists exchange rates in a table, adds new rates through an
 * inline form and edits or removes selected ones. The table model is seeded from the Vector passed
 * in. After every insert, edit or delete it is reloaded from controllore.getListaTassi(), so the
 * controller's list is the source of truth. Modifica, a double-click and the Aggiungi button each
 * call a shared method: modifica, aggiungi or the removal code in RimuoviListener. For user type 3
 * the form and the Modifica, Rimuovi and Aggiungi controls are disabled, and modifica does
 * nothing. The row whose code is "999" cannot be edited or removed.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.servizi;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaCambi;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.Bottone;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTreBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RemovingConfirmationPanel;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumn;

public class PaneCambio extends HelpDialog {
	
	private IControllorePrincipale controllore;
	private JTable tabella;
	/**
	 * Used only to seed ModelloTabellaCambi. Later refreshes read from the controller instead of
	 * this Vector.
	 */
	private Vector dati;
	private JPanel container;
	private PaneBottoni bottoni;
	private PaneText nuovoCodice;
	private PaneText nuovoNome;
	private PaneText nuovoValore;
	private String pIva;
	private Bottone bottoneAggiungi;
	/**
	 * The cast to TableModelItem in modifica and RimuoviListener relies on this model implementing
	 * that interface.
	 */
	private ModelloTabellaCambi modelloTabella;
	
	public PaneCambio(IControllorePrincipale controllore, Vector dati) {
		// Passes the help key "Cambio.index" and the main GUI window as the parent to HelpDialog.
		super(controllore, "Cambio.index","  Tassi di Cambio", ControllorePrincipale.getGuiPrincipale(), true);
		this.dati = dati;
		this.controllore = controllore;
		this.costruisciElementi();
		this.visualizza();
	}

	protected void costruisciElementi() {
		
		JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		panel.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
		
		modelloTabella = new ModelloTabellaCambi(dati);
    tabella = new JTable(modelloTabella);
    
    tabella.setPreferredScrollableViewportSize(new Dimension(400,180));
    tabella.setRowSelectionAllowed(true);
    JScrollPane scroll = new JScrollPane(tabella);
    scroll.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
    
    // The code reads columns 0, 1 and 2, so the model must expose at least three columns. Column 0
    // is also capped at 100 pixels below, while columns 1 and 2 can grow.
    TableColumn column = tabella.getColumnModel().getColumn(0);
    column.setPreferredWidth(100);

    column = tabella.getColumnModel().getColumn(1);
    column.setPreferredWidth(100);

    column = tabella.getColumnModel().getColumn(2);
    column.setPreferredWidth(100);

    column = tabella.getColumnModel().getColumn(0);
    column.setMaxWidth(100);
    
    // Multiple selection lets Rimuovi delete several rates at once, while modifica rejects a
    // selection of more than one row.
    tabella.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    
    tabella.addMouseListener(new MyMouseAdapter());
    
    panel.add(scroll);
    	
      bottoni = new PaneTreBottoni("Modifica",
		                               "Rimuovi",
			                             "Esci",
			                             new ModificaListener(),
			                             new RimuoviListener(),
			                             new EsciListener());
      bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));	
      bottoneAggiungi = new Bottone("Aggiungi",
                                    new AggiungiListener());
			
	    nuovoCodice = new PaneText("Cod. Tasso", 3, 75);
	    // The code field's document comes from fixedDocumentSenzaSpazi(3). FocusCodice clears its
	    // error mark when the field regains focus.
	    nuovoCodice.setDocument(CheckDocument.fixedDocumentSenzaSpazi(3));
      nuovoCodice.addTextFocusListener(new FocusCodice());
      nuovoCodice.setRequestFocusEnabled(true);
	    nuovoNome = new PaneText("Descrizione", 15, 77);
      nuovoNome.setDocument(CheckDocument.fixedDocument(25));
      nuovoValore = new PaneText("1 Euro =", 10, 50);
      nuovoValore.setDocument(CheckDocument.fixedDecimalDocument(8, 6));
      
      // User type 3 gets a view-only dialog. Only Esci stays usable, and modifica repeats the same
      // check in case it is reached by a double-click.
      if(((ControllorePrincipale) controllore).getConfigAvvio().getTipoUtente() == 3) {
      	bottoni.getBottone(0).setEnabled(false);
      	bottoni.getBottone(1).setEnabled(false);
      	bottoneAggiungi.setEnabled(false);
      	nuovoCodice.setEditable(false);
      	nuovoNome.setEditable(false);
      	nuovoValore.setEditable(false);
      }
      
      JPanel nuovoTasso = new JPanel();
      nuovoTasso.setBorder(BorderFactory.createTitledBorder(new LineBorder (Resources.COLORE_SFONDO),"Nuovo Tasso di Cambio"));
      nuovoTasso.add(nuovoCodice);
      nuovoTasso.add(nuovoNome);
      nuovoTasso.add(nuovoValore);
      nuovoTasso.add(bottoneAggiungi);
      
      // Pressing Tab from the Rimuovi button moves the focus to the new-rate code field.
      bottoni.getBottone(1).setNextFocusableComponent(nuovoCodice);
      
      panel.add(nuovoTasso);
      
      panel.add(bottoni);
   
    container = new JPanel();

    container.add(panel);
	}

	public void visualizza() {
		
		getContentPane().add(container);
		setSize(480, 300);
		this.pack();
		MetodiUtili.centerWindow(this);
		nuovoCodice.requestFocus();
    this.setVisible(true);
	}
	
	/**
	 * Returns true if any of the three form fields has text. When all are empty, aggiungi returns
	 * silently without a message.
	 */
	protected boolean nuovoTasso() {
		if (!(nuovoCodice.get().equals("")) || !(nuovoNome.get().equals("")) || !(nuovoValore.get().equals("")))
			return true;
  	else
  		return false;
	}
	
	/**
	 * Returns null, never an empty array, when no row is selected, so callers only need a null
	 * check.
	 */
	protected int[] selected() {
		int[] selected = tabella.getSelectedRows();
		if (selected == null || selected.length == 0) {
			return null;
		}
		else {
			return selected;
		}
	}
	
	/**
	 * Replaces the table contents with the controller's current list. This runs after each insert,
	 * edit and single removal.
	 */
	private void refreshModel() {
		modelloTabella.refresh(controllore.getListaTassi());
	}
	
	public void aggiungi() {
		
		if (nuovoTasso()) {
			if (nuovoCodice.get().equals("")) {
		  	MsgView.error("Codice Tasso di cambio obbligatorio");
		  	// The field is only marked as wrong, not focused. FocusCodice clears the mark the next
		  	// time the field gains focus.
		  	nuovoCodice.setErrato(true);
		  	return;
			}
			if (nuovoValore.get().equals("")) {
		  	MsgView.error("Valore Tasso di cambio obbligatorio");
		  	nuovoValore.requestFocus();
		  	return;
			}
			double valore = 0.00d;
			// A value that is just "," is parsed as "0", so it falls into the zero check below
			// instead of reaching ParserDecimal as a bare separator.
			ParserDecimal testoValore = 
				new ParserDecimal(nuovoValore.get().equals(",")?
						              "0" : nuovoValore.get());
			// A zero value is refused with the same message used for an empty value.
			if (testoValore.doubleValue()== 0) {
			  MsgView.error("Valore Tasso di cambio obbligatorio");
			  nuovoValore.requestFocus();
			  return;
			}
			Cambio cambio = new Cambio();
			// Codes are stored in upper case, so "usd" and "USD" reach insertTasso as the same
			// code.
			cambio.setCodice(nuovoCodice.get().toUpperCase());
			cambio.setDenominazione(nuovoNome.get());
			// Passes 6, the same number used as the second argument of fixedDecimalDocument for
			// this field.
			cambio.setValore(testoValore.toBigDecimal(6));
			
			// A false result from insertTasso is reported as a duplicate. On success the form is
			// cleared and the focus returns to the code field for the next entry.
			if (!controllore.insertTasso(cambio)) {
		  	MsgView.error("Tasso di cambio gia' presente nella lista");
		  	nuovoCodice.setErrato(true);
		  	return;
			}else{
		  	MsgView.info("Tasso di cambio inserito nella lista");
		  	refreshModel();
		  	nuovoCodice.set("");
		  	nuovoNome.set("");
		  	nuovoValore.set("");
		  	nuovoCodice.requestFocus();
			}
    }
	}
	
	private void modifica() {
  	if(((ControllorePrincipale) controllore).getConfigAvvio().getTipoUtente() != 3) {
  		if (selected() != null) {
        int[] selezionato = selected();
        if(selezionato.length <= 0)
        	MsgView.info("Selezionare il tasso di cambio da modificare dalla tabella");
        else {
        	if (selezionato.length > 1) {
        		MsgView.info("Selezionare solo un tasso di cambio da modificare");
      	    }
        	else {
        		// Rows are matched on the text in column 0. A code of "999" is refused
        		// case-insensitively, and the message calls it the variable rate.
        		if(((String)tabella.getValueAt(selezionato[0], 0)).equalsIgnoreCase("999"))
						MsgView.info("Impossibile modificare il tasso di cambio variabile");
						else {
							// The rate is taken from the model object, not from the cells, so its
							// id is available for PaneModificaCambio.
							Cambio cambio = (Cambio) ((TableModelItem) tabella.getModel()).getSelectedItem(selezionato[0]);
							int id = cambio.getId();
							String codice = cambio.getCodice();
							String nome = cambio.getDenominazione();
							String valore = String.valueOf(cambio.getValore());
        	
							// The current id, code, description and value are passed to the edit
							// dialog, and this dialog is passed as its owner. The refresh on the
							// next line runs as soon as that constructor returns.
							new PaneModificaCambio(controllore, id, codice, nome, valore, this);
							refreshModel();
							tabella.repaint(tabella.getBounds());
						}	
      	    }
  	    }
      }
      else { MsgView.info("Selezionare il tasso di cambio da modificare dalla tabella"); }
  	}
	}
	
    protected class ModificaListener implements ActionListener {
    	
			public void actionPerformed(ActionEvent ae) {
  			modifica();
  		}	
    }
    
    protected class AggiungiListener implements ActionListener {
			
			public void actionPerformed(ActionEvent ae) {
				aggiungi();
  		}	
    }
    
    protected class RimuoviListener implements ActionListener {
			
    	public void actionPerformed(ActionEvent ae) {
    		// For example, with rows 2 and 5 selected, both rates' ids are collected first, then
    		// the user is asked once, and then each id is removed.
    		int[] selezionato = selected();
      	ArrayList id = null;
      	if (selezionato != null) {
      		for(int i=0; i < selezionato.length; i++)
      			if(((String)tabella.getValueAt(selezionato[i], 0)).equalsIgnoreCase("999")) {
      				MsgView.info("Impossibile cancellare il tasso di cambio variabile");
		    	    return;
      			}
      			else {
      			  if (id == null) {
            	  id = new ArrayList();
      			  }
      			  // Ids are gathered before any removal because each refreshModel reloads the
      			  // table, and the row indices would then no longer point to the same rates.
      			  Cambio cambio = (Cambio) ((TableModelItem) tabella.getModel()).getSelectedItem(selezionato[i]);
      			  id.add(new Integer(cambio.getId()));
      			}
      			// Runs once, after the loop, because the loop body is only the if/else above.
      			RemovingConfirmationPanel conf = new RemovingConfirmationPanel("Confermi la cancellazione ?");
      			String scelta = conf.getValue();
      			if (scelta == "Si") {
      				int mi = id.size();
            	for (int i=0; i<mi; i++) {
            		// The table is refreshed after each removal, not once at the end.
            		controllore.removeTasso((Integer)id.get(i));
          		  refreshModel();
      				}
            	}
      		}
          else { MsgView.info("Selezionare il tasso di cambio da rimuovere dalla tabella");}
		   }	
    }
    
  protected class EsciListener implements ActionListener {
		
		public void actionPerformed(ActionEvent ae) {
  		dispose();
		}	
  }
    
  protected class FocusCodice implements FocusListener {
		
		public void focusLost(FocusEvent fe) {
  		
		}	
			
		public void focusGained(FocusEvent fe) {
		  nuovoCodice.setErrato(false);
		}
  }
    
  protected class MyMouseAdapter extends MouseAdapter {
     public void mouseClicked(MouseEvent me) {
        // A double-click on a row works like the Modifica button, with the same selection and
        // user-type checks.
        if (me.getClickCount()==2) {
        	modifica();
        }
     }
  }
    
  /**
   * Wraps aggiungi in an Action. Its onLaunching flag ignores a new trigger while an earlier call,
   * for example one showing an error message, has not yet returned.
   */
  private Action actionAggiungi() {
		
		Action action = new AbstractAction() {
			private boolean onLaunching = false;
			
			public void actionPerformed(ActionEvent e) {
				if (!onLaunching) {
					onLaunching = true;
					aggiungi();
					onLaunching = false;
				}
			}
		};
		return action;
	}
	
	/**
	 * Closes the dialog, using the same onLaunching guard as actionAggiungi.
	 */
	private Action actionEsci() {
			
		Action action = new AbstractAction() {
		private boolean onLaunching = false;
		
		public void actionPerformed(ActionEvent e) {
			if (!onLaunching) {
				onLaunching = true;
		    dispose();
		    onLaunching = false;
			}
		}
	};
	return action;
	}
	
}
