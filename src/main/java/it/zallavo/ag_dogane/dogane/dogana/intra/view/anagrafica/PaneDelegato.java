/*
 * Dialog for inserting, editing or deleting a delegate's registry record, chosen by tipoOperazione
 * (1, 2 or 3). The constructor builds the length- and digit-limited fields, lays them out, copies
 * the record into them for edit and delete, and shows the window. OK runs actionOk, which gathers
 * VAT, name, reference-number and header-data errors into one message. If there are none, it may
 * ask for confirmations, copies the fields back into the record with getElementi, and saves
 * through the controller. In delete mode the fields are read-only and the Cancella button only
 * records the user's answer, which the caller reads back with isPressedRemoveButton.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.FactoryControlloPIVA;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerSezioniDoganali;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.DefaultTextButton;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneDueBottoni;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.RemovingConfirmationPanel;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Pannello che serve per inserire e modificare i dati di un delegato
 */
public class PaneDelegato extends HelpDialog
{
	/**
	 * Shared label-to-field width, so every PaneText and the sezioneDoganale field line up in the
	 * two-column grid.
	 */
	private static final int LABEL_TEXTFIELD_DISTANCE = 140;
	private PaneText pIva,nome,indirizzo,cap,citta,personaRif,numeroRif,telefono,fax,codiceUA, progressivoSede;
	private PaneDueBottoni bottoni;
	private DefaultTextButton sezioneDoganale;
	/**
	 * Record being edited; actionOk replaces it with a fresh instance after each successful
	 * insert, so the next insert does not overwrite the one just saved.
	 */
	private AnagraficaDelegato anagrafica;
	private IControlloreAnagrafica controllore;
	// 1 = inserimento, 2 = modifica, 3 = cancellazione
	private int tipoOperazione;
	/**
	 * Set only when the user confirms deletion; the caller reads it through isPressedRemoveButton
	 * after the dialog closes.
	 */
	private boolean pressionTastoCancella = false;
	
	/**
	 * The steps must run in this order: setElementi writes into fields that costruisciElementi
	 * creates, and visualizza sizes the window around components that inserisciElementi has added.
	 * Insert mode (1) leaves the fields empty and keeps the default help key.
	 */
	public PaneDelegato(IControlloreAnagrafica controllore, AnagraficaDelegato anagrafica, int tipoOperazione, JFrame frame)
	{
		super(controllore, "Delegato.index", "  Delegato", frame, true);
		this.anagrafica = anagrafica;
		this.controllore = controllore;
		this.tipoOperazione = tipoOperazione;
		costruisciElementi();
		inserisciElementi();
		
		if (this.tipoOperazione == 2) 
		{
			// Edit and delete both prefill from the record; only the help command differs.
			setElementi();
			setCommand("ModificaDelegato.index");
		}
		else if(this.tipoOperazione == 3)
		{
			setElementi();
			setCommand("CancellaDelegato.index");
		}
		visualizza();
	}
	
	private void costruisciElementi()
	{
		pIva= new PaneText("Partita Iva", 8, LABEL_TEXTFIELD_DISTANCE);
		// The same focus listener is on VAT and name; it resets their background to white on
		// focus.
		pIva.addTextFocusListener(new PivaNomeFocus());
		if(tipoOperazione == 1)
		{
			// The 11-digit numeric limit is installed only for a new entry, because in edit and
			// delete mode the field is read-only and shows the stored value.
			pIva.setDocument(CheckDocument.fixedNumericDocument(11));
		}
    pIva.setEditable((tipoOperazione == 1));
		
		nome = new PaneText("Denominazione", 10, LABEL_TEXTFIELD_DISTANCE);
		nome.addTextFocusListener(new PivaNomeFocus());
		nome.setDocument(CheckDocument.fixedDocument(50));
		
		indirizzo= new PaneText("Indirizzo", 10, LABEL_TEXTFIELD_DISTANCE);
		indirizzo.setDocument(CheckDocument.fixedDocument(50));
		
		citta= new PaneText("Citta", 8, LABEL_TEXTFIELD_DISTANCE);
		citta.setDocument(CheckDocument.fixedDocument(50));
		
		cap= new PaneText("Cap", 4, LABEL_TEXTFIELD_DISTANCE);
		cap.setDocument(CheckDocument.fixedNumericDocument(5));
		
		personaRif= new PaneText("Persona Rif.", 8, LABEL_TEXTFIELD_DISTANCE);
		personaRif.setDocument(CheckDocument.fixedDocument(20));
		
		numeroRif= new PaneText("Numero Rif.", 5, LABEL_TEXTFIELD_DISTANCE);
		numeroRif.setDocument(CheckDocument.fixedNumericDocument(6));
		numeroRif.setRequestFocusEnabled(true);

		telefono= new PaneText("Numero Telefono", 7, LABEL_TEXTFIELD_DISTANCE);
		telefono.setDocument(CheckDocument.fixedDocumentTelefono(15));
		
		fax= new PaneText("Numero Fax", 7, LABEL_TEXTFIELD_DISTANCE);
		fax.setDocument(CheckDocument.fixedDocumentTelefono(15));
		
		// Delete mode swaps OK for a Cancella button wired to actionCancella; Esci is the same in
		// every mode.
		if(this.tipoOperazione != 3)
			bottoni= new PaneDueBottoni("OK","Esci", actionOk(), actionEsci(),Resources.OK_KEY, Resources.ESCI_KEY);
		else
			bottoni= new PaneDueBottoni("Cancella","Esci", actionCancella(), actionEsci(),Resources.OK_KEY, Resources.ESCI_KEY);
		// Sends focus from the left button back to the VAT field, so tabbing cycles through the
		// form.
		bottoni.setNextFocusableSx(pIva);
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250)); 
		
		codiceUA= new PaneText("Codice Utente", 4, LABEL_TEXTFIELD_DISTANCE);
		codiceUA.setDocument(CheckDocument.fixedDocument(4));
		
		// The customs-section lookup table is limited to the current calendar year: the year
		// followed by 0101 as the start and by 1231 as the end.
		String data_min = Calendar.getInstance().get(Calendar.YEAR) + "0101";
		String data_max = Calendar.getInstance().get(Calendar.YEAR) + "1231";
		sezioneDoganale = new DefaultTextButton("Cod. Sezione Doganale", 5, LABEL_TEXTFIELD_DISTANCE, (new BrokerSezioniDoganali()).getTableModel(data_min, data_max), "Codici Sezione Doganale", new int[] {150, 150}, 300, ControllorePrincipale.getGuiPrincipale());
		sezioneDoganale.setDocument(CheckDocument.fixedNumericDocument(6));
		
		progressivoSede = new PaneText("Progressivo Sede", 3, LABEL_TEXTFIELD_DISTANCE);
		progressivoSede.setDocument(CheckDocument.fixedNumericDocument(3));
		
		// In delete mode every field, including VAT, is read-only, so the user only sees the
		// record being removed.
		if(this.tipoOperazione == 3)
		{
			pIva.setEditable(false);
			nome.setEditable(false);
			indirizzo.setEditable(false);
			citta.setEditable(false);
			cap.setEditable(false);
			personaRif.setEditable(false);
			numeroRif.setEditable(false);
			telefono.setEditable(false);
			fax.setEditable(false);
			codiceUA.setEditable(false);
			sezioneDoganale.setEditable(false);
			progressivoSede.setEditable(false);
		}
	}
	
	private void inserisciElementi()
	{
		// Two-column grid with as many rows as needed: twelve fields give six rows, filled left to
		// right in this order.
		JPanel panel=new JPanel(new GridLayout(0, 2));
		panel.add(pIva);
		panel.add(nome);
		panel.add(indirizzo);
		panel.add(cap);
		panel.add(citta);
		panel.add(personaRif);
		panel.add(numeroRif);
		panel.add(telefono);
		panel.add(fax);
		panel.add(codiceUA);
		panel.add(sezioneDoganale);
		panel.add(progressivoSede);
		
		panel.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));
		
		JPanel panel_due=new JPanel();
		panel_due.setLayout(new BoxLayout(panel_due, BoxLayout.Y_AXIS));
		panel_due.add(panel);
		panel_due.add(bottoni);
		
		JPanel con=new JPanel();
		con.add(panel_due);
		getContentPane().add(con);
	}
	
	private void visualizza()
	{
		// pack then resizes the window to the preferred size of its contents, and the window is
		// centred only after that, using the final size.
		this.setSize(520, 350);
		this.pack();
		//Centro la finestra
		MetodiUtili.centerWindow(this);
		this.setVisible(true);
	}

	/**
	 * Mette in anagrafica i dati presenti nei campi
	 */
	public void getElementi()
	{
		// The VAT number goes through fillZeri with width 11 before storing, the same form
		// actionOk validates and checks for duplicates.
		anagrafica.setPIva(StringUtility.fillZeri(11, pIva.get()));
		anagrafica.setDenominazione(nome.get());
		anagrafica.setIndirizzo(indirizzo.get());
		anagrafica.setCAP(cap.get());
		anagrafica.setCitta(citta.get());
		anagrafica.setPersonaRiferimento(personaRif.get());
		// An empty reference number is stored as 1. actionOk never reaches here with an empty
		// field, because it reports that as an error first.
		if(!numeroRif.get().equals(""))
			anagrafica.setNumRiferimento(Integer.valueOf(numeroRif.get()));
		else
			anagrafica.setNumRiferimento(1);
		anagrafica.setTelefono(telefono.get());
		anagrafica.setFax(fax.get());
		anagrafica.setCodiceUA(codiceUA.get());
		anagrafica.setSezDoganale(sezioneDoganale.get());
		anagrafica.setProgSede(progressivoSede.get());
	}
	
	//setta i dati provenienti dall'anagrafica
	private void setElementi()
	{
		if(anagrafica!= null)
		{
			pIva.set(anagrafica.getPIva());
			nome.set(anagrafica.getDenominazione());
			indirizzo.set(anagrafica.getIndirizzo());
			cap.set(anagrafica.getCAP());
			citta.set(anagrafica.getCitta());
			personaRif.set(anagrafica.getPersonaRiferimento());
			// The reference-number field gets the next number that the domain facade computes for
			// this record, not the record's own stored value, formatted by AbstractPresentazione.
			Integer max = (Integer)DomainFacadeProxy.executeMethod("PaneDelegato.setElementi()", "nextNumRiferimento", new Class[] { Anagrafica.class }, new Object[] { anagrafica });
			numeroRif.set(AbstractPresentazione.formatNumRiferimento(max));
			telefono.set(anagrafica.getTelefono());
			fax.set(anagrafica.getFax());
			codiceUA.set(anagrafica.getCodiceUA());
			sezioneDoganale.set(anagrafica.getSezDoganale());
			progressivoSede.set(anagrafica.getProgSede());
		}
	}
	
	/**
	 * Empties every field after a successful insert so the dialog can take another delegate; the
	 * record itself is replaced separately.
	 */
	private void pulisciCampi()
	{
		pIva.set("");
		nome.set("");
		indirizzo.set("");
		cap.set("");
		citta.set("");
		personaRif.set("");
		telefono.set("");
		fax.set("");
		numeroRif.set("");
		
		codiceUA.set("");
		sezioneDoganale.set("");
		progressivoSede.set("");
	}
	
	/**
	 * ActionListener che serve per il click del bottone OK. <p>
	 * Richiama i controlli appropriati sui dati e
	 * decide il comportamento da tenere in seguito al risultato.
	 */
	private Action actionOk()
	{
		return new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Every check appends to err, so all problems are shown together in one message;
				// saving happens only if err ends up empty.
				StringBuffer err = new StringBuffer();
				FactoryControlloPIVA piva = new FactoryControlloPIVA(false);

				String pIvaFilled0 = StringUtility.fillZeri(11, pIva.get());
				// A VAT number that is blank or all zeros counts as missing; the format check runs
				// only when one is present.
				if(pIvaFilled0.equals("") || StringUtility.soloZeri(pIvaFilled0))
					err.append("Inserire Partita Iva.\n");
				else if(!piva.checkItalia(pIvaFilled0))
					err.append("Partita Iva non corretta.\n");

				// The duplicate-VAT check applies only to insertion; in edit mode the record's own
				// VAT is already on file.
				if(tipoOperazione == 1 && controllore.delegatoPresente(pIvaFilled0)) 
					err.append("E' presente un delegato con la stessa Partita Iva.\n");
				if(nome.get().equals(""))
					err.append("Inserire denominazione.\n");
				int numRif = 1;
				if(numeroRif.get().equals(""))
					err.append("Occorre inserire in Numero Rif. il numero di riferimento successivo a quello inserito nell\u2019ultimo elenco\n inviato correttamente. Se \u00e8 la prima volta inserire 1.");
				else
				{
					// The field accepts only digits (at most 6), so parseInt gets a non-empty
					// numeric string here.
					numRif = Integer.parseInt(numeroRif.get());
					Integer valNr = new Integer(numRif);
					Boolean numRifUsato = (Boolean)DomainFacadeProxy.executeMethod("PaneDelegato.actionOk()", "numRifUsato",	new Class[] { String.class, Integer.class }, new Object[] { pIvaFilled0, valNr });
					if(numRifUsato.booleanValue())
					{
						err.append("Numero riferimento gia' utilizzato.\n");
						numeroRif.requestFocus();
					}
					else
					{
						// Zero is rejected only when the number is not already in use, so the user
						// sees at most one of these two messages.
						if(numRif==0)
							err.append("Il numero di riferimento deve essere maggiore di zero\n");				
					}
				}
				
				// Adds the header-data errors (user code, customs section, site sequence) to the
				// same message.
				err.append(getErroreDatiRecordTesta());
				//errore nei dati inseriti
				if(err.length()!=0)
					MsgView.error(err.toString());
				else
				{
						if(tipoOperazione == 1)
						{
							// Despite its name, true means go ahead: a No on either warning sets
							// it false and the insert is skipped. The second warning appears only
							// if the first was not declined.
							boolean nonConfermato= true;
							boolean obbligatoEsistente = controllore.obbligatoPresente(pIvaFilled0);
							if(obbligatoEsistente)
							{
								int risultato = JOptionPane.showConfirmDialog(PaneDelegato.this, "Esiste gia' un obbligato con la stessa partita iva.\nInserire comunque il delegato?", "Attenzione!!!", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
								if(risultato != JOptionPane.YES_OPTION)
									nonConfermato = false;
							}
							Integer valNr = new Integer(numRif);
							// Warns, without blocking, when the reference number is below the
							// highest used so far for this VAT.
							Boolean numRifMinore = (Boolean)DomainFacadeProxy.executeMethod("PaneDelegato.actionOk()", "numRifMinore",new Class[] { String.class, Integer.class }, new Object[] { pIvaFilled0, valNr });
							if(nonConfermato && numRifMinore.booleanValue())
							{
								int risultato = JOptionPane.showConfirmDialog(PaneDelegato.this, "Attenzione si sta inserendo un Numero riferimento \ninferiore del valore massimo" +
								" finora utilizzato.\nInserire comunque il delegato?", "Attenzione!!!", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
								if(risultato != JOptionPane.YES_OPTION)
									nonConfermato = false;
							}
							if(nonConfermato)
							{
								// Inserimento Delegato
								getElementi();
								if(!controllore.nuovoDelegato(anagrafica))
									MsgView.info("Non e' stato possibile aggiungere il delegato");
								else
								{
									MsgView.info("Nuovo delegato aggiunto alla lista");
									// A new empty record replaces the saved one, so later edits to
									// the dialog cannot alter the delegate just added.
									anagrafica=new AnagraficaDelegato();
									pulisciCampi();
								}
							}
						}
						else
						{	
							//modifica delegato
							boolean nonConfermato= true;
							Integer valNr = new Integer(numRif);
							Boolean numRifMinore = (Boolean)DomainFacadeProxy.executeMethod("PaneDelegato.actionOk()", "numRifMinore",new Class[] { String.class, Integer.class }, new Object[] { pIvaFilled0, valNr });
							if(nonConfermato && numRifMinore.booleanValue())
							{
								int risultato = JOptionPane.showConfirmDialog(PaneDelegato.this, "Attenzione si sta inserendo un Numero riferimento \ninferiore del valore massimo" +
								" finora utilizzato.\nModificare comunque il delegato?", "Attenzione!!!", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
								if(risultato != JOptionPane.YES_OPTION)
									nonConfermato = false;
							}
							if(nonConfermato)
							{
								getElementi();
								if(!controllore.updateDelegato(anagrafica))
									MsgView.info("Non e' stato possibile modificare il delegato");
								else
								{	
									MsgView.info("Modifica Delegato effettuata");
									dispose();
								}
							}
						}
						// Runs after every OK that passes validation, whether or not anything was
						// saved or the dialog was disposed.
						pIva.requestFocus();
				}
			}	//Fine metodo Actionperformed
		};	//Fine classe anonima AbstractAction
	} //Fine metodo actionOk
	
	
	
	
	/**
	 * Metodo che controlla se i dati presenti nel record testa del delegato sono esatti.
	 * @return errore generato
	 */
	private String getErroreDatiRecordTesta()
	{
		StringBuffer err = new StringBuffer();
		
		// User code, customs section and site sequence must all be filled or all be empty. For
		// example, a user code with both other fields blank is reported.
		if (!datiPreparaInvioTuttiPresenti() && !datiPreparaInvioTuttiAssenti()) 
			err.append("I dati relativi al Cod.Utente, Cod.Sezione Doganale, Progressivo Sede devono essere o tutti presenti o tutti assenti.\n");
		// Length must be exactly 4 or 0. A 3-character code gives the length error, and then the
		// string comparison below is skipped.
		if(codiceUA.get().length()!=4 && codiceUA.get().length()!=0)
			err.append("Il Codice Utente Abilitato deve essere di quattro cifre.\n");
		else
		{
			if(codiceUA.get().equalsIgnoreCase("ZENT"))
				err.append("Codice Utente non corretto.\n");
		}
		if(!codSezioneEsatto())
			err.append("Codice Sezione Doganale non corretto.\n");
		// Same rule as the user code: exactly 3 characters or none.
		if(progressivoSede.get().length()!=3 && progressivoSede.get().length()!=0)
			err.append("Il Progressivo Sede deve essere di tre cifre.\n");
		return err.toString();
	}
	
	/**
	 * Metodo richiamato per controllare se TUTTI i dati per la preparazione invio sono presenti ed inseriti
	 * @return true se TUTTI i dati sono presenti ed inseriti
	 */
	private boolean datiPreparaInvioTuttiPresenti()
	{
		if( (codiceUA.get().length()!=0) &&
			(sezioneDoganale.get().length()!=0) &&
			(progressivoSede.get().length()!=0))
			return true;
		return false;
	}
	
	/**
	 * Metodo richiamato per controllare se TUTTI i dati per la preparazione invio NON sono presenti ed inseriti
	 * @return true se TUTTI i dati sono NON sono presenti ed inseriti
	 */
	private boolean datiPreparaInvioTuttiAssenti()
	{
		if( (codiceUA.get().length()==0) &&
			(sezioneDoganale.get().length()==0) &&
			(progressivoSede.get().length()==0))
			return true;
		return false;
	}
	
	/**
	 * Controlla che il codice Sezione Doganale sia inserito correttamente
	 * @return true se ha trovato il codice sezione doganale inserito nella relativa tabella
	 */
	private boolean codSezioneEsatto()
	{
		String codice = sezioneDoganale.get();
		BrokerSezioniDoganali broker  = new BrokerSezioniDoganali();
		// An empty code passes so that the all-absent case is valid. Otherwise the code must be
		// found by BrokerSezioniDoganali.
		if(broker.isPresent(codice) || codice.length()==0)
			return true;
		return false;
	}
	
	private class PivaNomeFocus extends FocusAdapter
	{
		public void focusGained(FocusEvent e)
		{
			// The source is cast to JTextField, so this listener must only be attached to text
			// components.
			JTextField campo = (JTextField)e.getSource();
			campo.setBackground(Color.white);
		}
	}
	
	private Action actionEsci()
	{
		return new AbstractAction()
		{
		  // Prevents the action from re-entering while dispose is running.
		  private boolean onLaunching;
      public void actionPerformed(ActionEvent e)
			{
        if (!onLaunching) {
          onLaunching = true;
  				dispose();
          onLaunching = false;
        }
			}
		};
	}
	
	private Action actionCancella()
	{
		return new AbstractAction()
		{
      private boolean onLaunching;
			public void actionPerformed(ActionEvent e)
			{
        if (!onLaunching) {
          onLaunching = true;
          // The dialog closes and the flag is set only on a "Si" answer; any other answer leaves
          // the form open.
          String risposta = new RemovingConfirmationPanel("Confermi la cancellazione ?").getValue();
          if(risposta == "Si")
          {
            pressionTastoCancella = true;
            dispose();
          }
          onLaunching = false;
        }
			}
		};
	}
	
	public boolean isPressedRemoveButton()
	{
		return pressionTastoCancella;
	}
}
