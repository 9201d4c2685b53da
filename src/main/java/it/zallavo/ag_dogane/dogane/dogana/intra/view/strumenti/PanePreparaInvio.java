/*
 * Dialog that gathers the header data for a new send (user code, customs section, VAT number, send
 * progressive and site progressive), prefilling it from an Anagrafica when one is given. The
 * constructor builds the fields, lays them out, fills them and shows the dialog. On Ok the fields
 * are validated, then controllore.creaRecordTesta receives the five values and the target file. On
 * success the code and progressive pair is registered through the facade, operationExecuted is set
 * and the dialog is disposed. Focus listeners pad the section code and propose the next
 * progressive once the user code has four characters.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.FactoryControlloPIVA;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerSezioniDoganali;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Finestra per la preparazione di un invio.
 */
@SuppressWarnings("serial")
public class PanePreparaInvio extends HelpDialog {

	// Stringa usata per la parita' IVA
	private String partitaIva;

	// Elementi della finestra
	private PaneText codiceUA;
	private PaneText piva;
	private PaneText progInvio;
	private PaneText progSede;
	private DefaultTextButton sezDoganale;
	private PaneDueBottoni bottoni;
	// Controllore
	private IControllorePrincipale controllore;
	// Usato per creare l'invio
	private Anagrafica anagrafica;
	// Il file su cui creare l'invio
	private File file;

	// Flag operazione eseguita
	private boolean operationExecuted;

	/**
	 * When true, the VAT, section and site fields are read-only and codiceUA shows the
	 * Anagrafica's own code; when false those fields stay editable and codiceUA gets a fixed code.
	 */
	private boolean isUserDogane;

	public PanePreparaInvio(IControllorePrincipale controllore,JFrame father,Anagrafica anagrafica,File file,boolean isUserDogane) {
		super(controllore,"PreparaInvio.index","  Prepara Invio",father,true);
		this.controllore=controllore;
		this.anagrafica=anagrafica;
		this.file=file;
		this.isUserDogane=isUserDogane;
		costruisciElementi();
		inserisciElementi();
		setElementi();
		visualizza();
	}

	//Costruttori -------------------------O

	private void costruisciElementi(){
		codiceUA=new PaneText("Cod. Utente Abilitato",4,150);
		codiceUA.addTextFocusListener(new CodiceUAFocus());
		codiceUA.setDocument(CheckDocument.fixedDocumentSenzaSpazi(4));
		sezDoganale= new DefaultTextButton("Cod. Sezione Doganale",5,150,new BrokerSezioniDoganali().getTableModel(),"Codici Sezione Doganale",new int[]{150,150},300,ControllorePrincipale.getGuiPrincipale());
		// SezioneFocus pads the code to six characters, the same length the numeric document
		// allows.
		sezDoganale.addTextFocusListener(new SezioneFocus());
		sezDoganale.setDocument(CheckDocument.fixedNumericDocument(6));
		piva=new PaneText("Partita Iva",8,150);
		piva.setDocument(CheckDocument.fixedNumericDocument(11));
		progSede=new PaneText("Progressivo Sede",3,150);
		progSede.setDocument(CheckDocument.fixedNumericDocument(3));
		progInvio=new PaneText("Progressivo Invio",2,150);
		progInvio.setDocument(CheckDocument.fixedDocumentSenzaSpazi(2));
		bottoni=new PaneDueBottoni("Ok","Annulla",actionOk(),actionAnnulla(),Resources.OK_KEY,Resources.ESCI_KEY);
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE,250));
		bottoni.setNextFocusableSx(codiceUA);
	}

	private void inserisciElementi(){
		JPanel p1=new JPanel(new GridLayout(0,2));
		p1.add(codiceUA);
		p1.add(sezDoganale);
		p1.add(piva);
		p1.add(progInvio);
		p1.add(progSede);
		// Default site progressive; setElementi replaces it only when an Anagrafica is supplied.
		progSede.set("001");
		p1.setBorder(BorderFactory.createLineBorder(Color.gray));
		JPanel p2=new JPanel();
		p2.setLayout(new BoxLayout(p2,BoxLayout.Y_AXIS));
		p2.add(p1);
		p2.add(bottoni);
		JPanel p3=new JPanel();
		p3.add(p2);
		getContentPane().add(p3);
	}

	private void setElementi(){
		// With no Anagrafica every field stays editable and empty except progSede, and no
		// progressive is proposed until codiceUA loses focus with four characters.
		if(anagrafica!=null){
			piva.set(anagrafica.getPIva());
			piva.setEditable(!isUserDogane);
			codiceUA.set(isUserDogane?anagrafica.getCodiceUA():"ZENT");
			// codiceUA is locked in both modes whenever an Anagrafica is present.
			codiceUA.setEditable(false);
			sezDoganale.set(anagrafica.getSezDoganale());
			sezDoganale.setEditable(!isUserDogane);
			progSede.set(anagrafica.getProgSede());
			progSede.setEditable(!isUserDogane);

			String nextProg=null;
			// Asks the facade for the next progressive for the code just placed in codiceUA and
			// shows the returned String in progInvio.
			Object obj=DomainFacadeProxy.executeMethod("PanePreparaInvio.setElementi()", "generaNextProgressivo", new Class<?>[]{String.class}, new Object[]{codiceUA.get()});
			nextProg=(String)obj;
			progInvio.set(nextProg);
		}
	}

	private void visualizza(){
		setSize(520,350);
		setLocation(200,200);
		pack();
		MetodiUtili.centerWindow(this);
		setVisible(true);
	}
	//Metodi di Utilita' ---------------------O

	private boolean pIvaEsatta(){
		// The VAT value goes through fillZeri with length 11 before the Italian check.
		String p=StringUtility.fillZeri(11,piva.get());
		FactoryControlloPIVA fc=new FactoryControlloPIVA(false);
		return(fc.checkItalia(p));
	}

	private boolean codSezioneEsatto(){
		BrokerSezioniDoganali broker=new BrokerSezioniDoganali();
		return(broker.isPresent(sezDoganale.get()));
	}

	//Implementazione listener-------------------------O

	/**
	 * Implementa il listener per l'azione Ok.
	 */
	private Action actionOk(){
		return(
				new AbstractAction(){
					private boolean onLaunching=false;
					public void actionPerformed(ActionEvent ae){
						if(!onLaunching){
							onLaunching=true;

							// Controlla se esiste gia' il progressivo per la coppia codiceUA e progInvio
							boolean existInvio = false;
							Class<?>[] tipiParametri = { String.class, String.class};
							Object[] valoriParametri = { codiceUA.get(), progInvio.get()};
							existInvio = (Boolean) DomainFacadeProxy.executeMethod("PanePreparaInvio.actionOk()", "isPresent", tipiParametri, valoriParametri);

							// Errors build up one line per field, so a single message lists every
							// problem, while the if/else-if chains give each field at most one
							// line; an empty codiceUA plus progSede "000" yields two lines.
							String errore="";
							if(codiceUA.get().equals("")){
								errore+="Inserire Codice Utente Abilitato.\n";
							}
							else if(codiceUA.get().length()!=4){
								errore+="Il Codice Utente Abilitato deve essere di quattro cifre.\n";
							}
							if(sezDoganale.get().equals("")){
								errore+="Inserire Codice Sezione Doganale.\n";
							}
							else if(!codSezioneEsatto()){
								errore+="Codice Sezione Doganale non corretto.\n";
							}
							if(piva.get().equals("")){
								errore+="Inserire Partita Iva\n";
							}
							else if(!pIvaEsatta()){
								errore+="Partita Iva non corretta.\n";
							}
							if(progInvio.get().equals("")){
								errore+="Inserire Progressivo Invio.\n";
							}
							else if(progInvio.get().length()!=2){
								errore+="Il Progressivo Invio deve essere di due cifre.\n";
							}
							else if(existInvio){
								errore+="Progressivo Invio gia' utilizzato.\n";
							}
							if(progSede.get().equals("")){
								errore+="Inserire Progressivo Sede.\n";
							}
							else if(progSede.get().length()!=3){
								errore+="Il Progressivo Sede deve essere di tre cifre.\n";
							}else if(progSede.get().equals("000")){
								errore+="Progressivo Sede non valido.\n";
							}
							if(!errore.equals("")){
								MsgView.error(errore);
							}
							else if(controllore.creaRecordTesta(getDati(),file)){
								// registra il codice UA e il progressivo invio
				    			Class<?>[] tipiParametri2 = { String.class, String.class};
				    			Object[] valoriParametri2 = { codiceUA.get(), progInvio.get()};
				    			// The pair is registered only after the header record was created,
				    			// so a failed creation does not use up the progressive.
				    			DomainFacadeProxy.executeMethod("PanePreparaInvio.actionOk()", "insertProg", tipiParametri2, valoriParametri2);

								operationExecuted=true;
								dispose();
							}
							onLaunching=false;
						}
					}
					private String[] getDati(){
						// The order of code, section, VAT, send progressive and site progressive
						// is the order creaRecordTesta receives them in.
						String[] dati=new String[5];
						dati[0]=codiceUA.get();
						dati[1]=sezDoganale.get();
						dati[2]=piva.get();
						dati[3]=progInvio.get();
						if(progSede.get().equals("")){
							dati[4]="001";
						}
						else{
							dati[4]=progSede.get();
						}
						return(dati);
					}
				});
	}

	private Action actionAnnulla(){
		return(
				new AbstractAction(){
					private boolean onLaunching=false;
					public void actionPerformed(ActionEvent ae){
						if(!onLaunching){
							onLaunching=true;
							// Annulla clears the flag and disposes without calling the facade or
							// the controller.
							operationExecuted=false;
							dispose();
							onLaunching=false;
						}
					}
				}
				);
	}

	/**
	 * Listener per il campo sezione doganale.
	 */
	protected class SezioneFocus extends FocusAdapter{
		public void focusLost(FocusEvent fe){
			String sezione=sezDoganale.get();
			// An empty value is left as is so that Ok still reports it as missing.
			if(!sezione.equals("")){
				sezione=StringUtility.fillZeri(6,sezione);
				sezDoganale.set(sezione);
			}
		}
	}

	/**
	 * Listener per il codice UA: a codice completo propone il prossimo progressivo invio.
	 */
	protected class CodiceUAFocus extends FocusAdapter{
		public void focusLost(FocusEvent fe){

			// Only a complete four-character code triggers the lookup; each such focus loss
			// overwrites any progressive the user typed.
			if(codiceUA.get().length()==4) {
				String nextProg=null;
				Object obj=DomainFacadeProxy.executeMethod("PanePreparaInvio.focusLost()", "generaNextProgressivo", new Class<?>[]{String.class}, new Object[]{codiceUA.get()});
				nextProg=(String)obj;

				progInvio.set(nextProg);
			}
		}
	}


	//Metodi ----------------------------------------O

	public boolean isOperationExecuted() {
		// True only after Ok has created the header record; Annulla sets it false, and it starts
		// as false.
		return operationExecuted;
	}
}
