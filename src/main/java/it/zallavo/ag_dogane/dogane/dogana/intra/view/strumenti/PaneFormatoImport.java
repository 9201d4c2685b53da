/*
 * Dialog that collects a format name, a delimiter choice and an operation type, section and
 * periodicity, then on Ok builds a FormatoImport and asks the domain facade whether that name
 * already exists. The constructor builds the panels in a fixed order and shows the dialog.
 * Afterwards the caller reads uscito() and getFormatoImport(). A successful Ok only hides the
 * dialog, while Esci disposes it and closing the window sets uscito. Choosing another operation
 * type rebuilds the section and periodicity lists through TipoOperazioneListener.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreHelp;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione5;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Acquisto;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Cessione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Trimestrale;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class PaneFormatoImport extends HelpDialog {

	// Contenitori
	private JPanel container;
	// Elementi
	private PaneText nomeFormato;
	private PaneText delimitatore;
	private JRadioButton radioTab;
	private JRadioButton radioExcel;
	private JRadioButton radioOther;
	private PaneComboBox comboTipoOperazione;
	private PaneComboBox comboPeriodicita;
	private PaneComboBox comboSezione;
	// Flag
	private boolean uscito=false;
	// Info nuovo
	private FormatoImport formatoImport=null;

	public PaneFormatoImport(IControlloreHelp controllore,JFrame main) {
		super(controllore,"NuovoFormatoImport.index","Formato Import",main,true);
		costruisci();
		visualizza();
	}

	//Metodi set-get ---------------------O

	public FormatoImport getFormatoImport() {
		return formatoImport;
	}

	//Costruttori -----------------------------------------------O

	protected void costruisci(){
		// generaContainer must run first because every insert method adds to container;
		// inserisciBottoni comes after inserisciNomeDel so nomeFormato exists when it becomes the
		// button panel's next focus target.
		generaContainer();
		inserisciNomeDel();
		inserisciTipo();
		inserisciBottoni();
		addWindowListener(
				new WindowAdapter(){
					public void windowClosing(WindowEvent e){
						uscito=true;
					}
				});
	}

	protected void generaContainer(){
		container=new JPanel();
		container.setLayout(new BoxLayout(container,BoxLayout.Y_AXIS));
	}

	/**
	 * Inserisce il nome formato e il delimitatore.
	 */
	protected void inserisciNomeDel(){
		JPanel riga1=new JPanel();
		riga1.setLayout(new BoxLayout(riga1,BoxLayout.Y_AXIS));
		nomeFormato=new PaneText("Nome formato",15,95);
		nomeFormato.setDocument(CheckDocument.fixedDocument(15));
		riga1.add(nomeFormato);
		JPanel riga2=new JPanel();
		riga2.setLayout(new BoxLayout(riga2,BoxLayout.X_AXIS));
		delimitatore=new PaneText("Carattere delimitatore",2,135);
		delimitatore.setDocument(CheckDocument.fixedSeparatorDocument(1));
		// The field starts read-only, and no radio is selected at first, so getDel returns 0 and
		// Ok reports missing fields until a delimiter is chosen.
		delimitatore.setEditable(false);
		radioTab=new JRadioButton();
		radioExcel=new JRadioButton();
		radioOther=new JRadioButton();
		// Only radioOther gets a listener; it is what unlocks and clears the free-text delimiter.
		radioOther.addChangeListener(new DelimitatoreChangeListener());
		ButtonGroup gruppo=new ButtonGroup();
		gruppo.add(radioTab);
		gruppo.add(radioExcel);
		gruppo.add(radioOther);
		riga2.add(Box.createHorizontalStrut(10));
		riga2.add(radioTab);
		riga2.add(new JLabel("Tab"));
		riga2.add(Box.createHorizontalStrut(40));
		riga2.add(radioExcel);
		riga2.add(new JLabel("Excel"));
		riga2.add(Box.createHorizontalStrut(40));
		riga2.add(radioOther);
		riga2.add(delimitatore);
		riga1.add(riga2);
		container.add(riga1);
	}

	/**
	 * Inserisce le combo per tipo operazione, sezione e periodicita.
	 */
	protected void inserisciTipo(){
		JPanel panel=new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
		// The initial periodicity and section lists equal the ones TipoOperazioneListener installs
		// when the selected type's text is "Acquisti/Servizi ricevuti".
		comboTipoOperazione=new PaneComboBox("Tipo operazione",new TipoOperazione[] {new Acquisto(),new Cessione()},95);
		comboTipoOperazione.addItemListener(new TipoOperazioneListener());
		// The anonymous subclasses only override toString for display; "Mensile" padded with four
		// spaces is 11 characters, the same length as "Trimestrale".
		comboPeriodicita=new PaneComboBox("Periodicita",new Periodicita[] {new Mensile() {public String toString(){return("Mensile    ");}}},65);
		comboSezione=new PaneComboBox("Sezione",new Sezione[] {new Sezione1() {public String toString() {return("1");} },new Sezione2() {public String toString() {return("2");} },new Sezione3() {public String toString() {return("3");} },new Sezione4() {public String toString() {return("4");} }},50);
		panel.add(comboTipoOperazione);
		panel.add(comboSezione);
		panel.add(comboPeriodicita);
		container.add(panel);
	}

	/**
	 * Inserisce i pulsanti Ok ed Esci.
	 */
	protected void inserisciBottoni(){
		PaneDueBottoni bottoni=new PaneDueBottoni("Ok","Esci",actionOk(),actionEsci(),Resources.OK_KEY,Resources.ESCI_KEY);
		// Unlimited width but a capped height lets the vertical BoxLayout stretch the button row
		// sideways without making it taller than 250.
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE,250));
		bottoni.setNextFocusableSx(nomeFormato);
		container.add(bottoni);
	}

	/**
	 * Costruisce il pannello e lo visualizza.
	 */
	public void visualizza(){
		// container is filled by costruisci, so visualizza must run after it; pack sizes the
		// dialog to its content before it is centered.
		getContentPane().add(container);
		setResizable(false);
		pack();
		MetodiUtili.centerWindow(this);
		setVisible(true);
	}

	//Metodi -------------------------------------------------------O

	/**
	 * Resetta gli elementi della finestra.
	 */
	public void reload(){
		nomeFormato.set("");
		delimitatore.set("");
		comboPeriodicita.setSelectedItem("Acquisti/Servizi ricevuti");
		comboSezione.set(0);
		comboTipoOperazione.set(0);
		// Shows the dialog again and puts focus on the name field so the user can type at once.
		setVisible(true);
		nomeFormato.requestFocus();
	}

	/**
	 * @return uscito
	 * 	true: e' stato premuto Esci o e' stata chiusa la finestra.
	 * 	false: altrimenti.
	 */
	public boolean uscito(){
		return(uscito);
	}

	//Implementazione listener --------------------------------------------------------O

	private class DelimitatoreChangeListener implements ChangeListener{
		public void stateChanged(ChangeEvent ce){
			// stateChanged fires on any change to the radio's button model, so the editable state
			// is recomputed from isSelected each time; leaving "other" wipes whatever was typed.
			boolean other=radioOther.isSelected();
			delimitatore.setEditable(other);
			if(!other) {
				delimitatore.set("");
			}
		}
	}

	/**
	 * Azione per il pulsante Ok.
	 *
	 */
	private Action actionOk(){
		return(
				new AbstractAction(){
					// Ignores a call that arrives while a previous one is still running; the flag
					// is cleared at the end whichever branch ran.
					private boolean onLaunching=false;
					public void actionPerformed(ActionEvent ae){
						if(!onLaunching){
							onLaunching=true;
							// Trimming makes a name of only spaces count as empty.
							String nome=nomeFormato.get()!=null?nomeFormato.get().trim():"";
							char c=getDel();
							// A delimiter of 0 means none was chosen, so, for example, "other"
							// with an empty field fails here exactly like an empty name.
							if(c!=0 && !nome.equals("")){
								formatoImport=new FormatoImport(nome, c, new TipoDettaglio((Periodicita)comboPeriodicita.getSelectedItem(), (TipoOperazione)comboTipoOperazione.getSelectedItem(), (Sezione)comboSezione.getSelectedItem()));
								Class<?>[] tipiParametri = { FormatoImport.class };
								Object[] valoriParametri = { formatoImport };
								Object formatoExist = null;
								// The object is made serializable before it is handed to the
								// facade as the single FormatoImport argument.
								formatoImport.makeSerializable();
								formatoExist = DomainFacadeProxy.executeMethod("PaneFormatoImporto.actionOk()", "isPresentFormatoImport", tipiParametri, valoriParametri);
								// The facade's reply is unboxed as a Boolean; true keeps the
								// dialog open so the user can change the name.
								if((Boolean)formatoExist)
								{
									MsgView.error("Nome Formato Import già presente.");
								}else
								{
									// Hiding rather than disposing leaves uscito false and
									// formatoImport set, which the caller reads to pick up the new
									// format.
									setVisible(false);
								}
							}
							else
							{
								MsgView.error("Tutti i campi della form devono essere riempiti");
							}
							onLaunching=false;
						}
					}
				}
				);
	}

	/**
	 * Returns a tab for Tab, the constant character on the Excel branch for Excel, the first typed
	 * character for "other", and 0 when nothing usable is chosen, which actionOk treats as
	 * missing.
	 */
	private char getDel(){
		char c=0;
		if(radioTab.isSelected()){
			c='\t';
		}
		else if(radioExcel.isSelected()){
			c='\uffff';
		}
		else if(radioOther.isSelected()){
			String del=delimitatore.get();
			if(del!=null && !del.equals("")){
				c=del.charAt(0);
			}
		}
		return(c);
	}

	protected class TipoOperazioneListener implements ItemListener{
		public void itemStateChanged(ItemEvent itemEvent) {
			// A combo reports both DESELECTED and SELECTED for one change; reacting only to
			// SELECTED rebuilds the models once.
			if(itemEvent.getStateChange()==ItemEvent.SELECTED ) {
				// Compares display text: "Acquisti/Servizi ricevuti" gives Mensile only and
				// sections 1 to 4, while any other type gives Trimestrale then Mensile and
				// sections 1 to 5.
				if(comboTipoOperazione.getSelectedItem().toString().equals("Acquisti/Servizi ricevuti")) {
					comboPeriodicita.updateModel(new Periodicita[] {new Mensile() {public String toString(){return("Mensile    ");}}});
					comboSezione.updateModel(new Sezione[] {new Sezione1() {public String toString() {return("1");} },new Sezione2() {public String toString() {return("2");} },new Sezione3() {public String toString() {return("3");} },new Sezione4() {public String toString() {return("4");} }});
				}
				else {
					comboPeriodicita.updateModel(new Periodicita[] {new Trimestrale() {public String toString(){return("Trimestrale");}},new Mensile() {public String toString(){return("Mensile    ");}}});
					comboSezione.updateModel(new Sezione[] {new Sezione1() {public String toString() {return("1");} },new Sezione2() {public String toString() {return("2");} },new Sezione3() {public String toString() {return("3");} },new Sezione4() {public String toString() {return("4");} },new Sezione5() {public String toString() {return("5");} }});
				}
			}
		}
	}

	/**
	 * Azione per il pulsante Esci.
	 */
	private Action actionEsci(){
		return(
				new AbstractAction(){
					private boolean onLaunching=false;
					public void actionPerformed(ActionEvent ae){
						if(!onLaunching){
							onLaunching=true;
							// Esci disposes the dialog and flags uscito, so the caller treats the
							// dialog as cancelled whatever formatoImport holds.
							dispose();
							uscito=true;
							onLaunching=false;
						}
					}
				}
				);
	}

}
