/*
 * Dialog for inserting (tipoOperazione 1), editing (2) or deleting (3) an obbligato. The
 * constructor builds and lays out the fields, fills them from the anagrafica for 2 and 3, syncs
 * the statistical-data checkboxes with the periodicities, and opens the modal dialog. OK validates
 * every field and gathers all errors into one message, then asks for confirmations, copies the
 * fields into anagrafica with getElementi and calls nuovoObbligato or updateObbligato. Deletion
 * never calls the controller: Cancella only confirms, sets a flag and disposes, and the outcome is
 * read through isPressedRemoveButton once the modal dialog has returned.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.anagrafica;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControlloreAnagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.FactoryControlloPIVA;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerSezioniDoganali;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.DefaultTextButton;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.HelpDialog;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneCheckBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneComboBox;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Pannello che serve per inserire, modificare e cancellare i dati di un obbligato:
 * anagrafica (come il delegato), delegato associato e periodicita' degli elenchi.
 */
public class PaneObbligato extends HelpDialog
{
	/**
	 * Label widths, in pixels, for the main fields and for the periodicity combos.
	 */
	private static final int LABEL_TEXTFIELD_DISTANCE = 140;
	private static final int LABEL_PERIODICITA_DISTANCE = 110;

	// Valori ammessi per le periodicita' (dal 2018): la prima voce vuota indica nessuna periodicita'.
	private static final String[] PERIODICITA_ACQUISTI_BENI = {"", Periodicita.MENSILE_MAGG_350000, Periodicita.TRIMESTRALE_MIN_200000};
	private static final String[] PERIODICITA_SERVIZI_RICEVUTI = {"", Periodicita.MENSILE_MAGG_100000, Periodicita.TRIMESTRALE_MIN_100000};
	private static final String[] PERIODICITA_CESSIONI_BENI = {"", Periodicita.MENSILE_MAGG_100000, Periodicita.MENSILE_COMPRESO_50000_E_100000, Periodicita.TRIMESTRALE_MIN_50000};
	private static final String[] PERIODICITA_SERVIZI_RESI = {"", Periodicita.MENSILE_MAGG_50000, Periodicita.TRIMESTRALE_MIN_50000};

	private PaneText pIva,nome,indirizzo,cap,citta,personaRif,numeroRif,telefono,fax,codiceUA, progressivoSede;
	private PaneDueBottoni bottoni;
	/**
	 * A text field with a lookup button listing the customs sections.
	 */
	private DefaultTextButton sezioneDoganale;
	/**
	 * Its get() returns the selected index, where index 0 is the empty "no delegato" entry.
	 */
	private PaneComboBox pIvaDelegato;
	private PaneComboBox periodicitaAcquistiBeni, periodicitaServiziRicevuti, periodicitaCessioniBeni, periodicitaServiziResi;
	private PaneCheckBox checkAcquistiBeni, checkCessioniBeni;
	/**
	 * Delegati selezionabili, nello stesso ordine della combo (che ha in piu' la voce vuota iniziale).
	 */
	private Vector listaDelegati;
	/**
	 * Edited in place by getElementi; after each successful insertion it is replaced by a new
	 * empty record.
	 */
	private AnagraficaObbligato anagrafica;
	private IControlloreAnagrafica controllore;
	// 1 = inserimento, 2 = modifica, 3 = cancellazione
	private int tipoOperazione;
	/**
	 * Set only when the user confirms deletion, just before the dialog closes.
	 */
	private boolean pressionTastoCancella = false;

	public PaneObbligato(IControlloreAnagrafica controllore, AnagraficaObbligato anagrafica, int tipoOperazione, JFrame frame)
	{
		// The modal dialog opens at the end of the constructor, so all fields must be built, laid
		// out and filled before visualizza() runs.
		super(controllore, "ModificaObbligato.index", "  Obbligato", frame, true);
		this.anagrafica = anagrafica;
		this.controllore = controllore;
		this.tipoOperazione = tipoOperazione;
		costruisciElementi();
		// Fields must exist before they are laid out, and both steps must finish before
		// setElementi fills them.
		inserisciElementi();

		if (this.tipoOperazione == 2)
		{
			setElementi();
		}
		else if(this.tipoOperazione == 3)
		{
			setElementi();
			setCommand("CancellaObbligato.index");
		}
		// Runs after the fields are filled, so the checkboxes match the loaded periodicities; on
		// insertion every combo is empty, so both checkboxes start disabled and unticked.
		aggiornaCheck();
		visualizza();
	}

	private void costruisciElementi()
	{
		pIva= new PaneText("Partita Iva", 8, LABEL_TEXTFIELD_DISTANCE);
		pIva.addTextFocusListener(new PivaNomeFocus());
		if(tipoOperazione == 1)
		{
			// On insertion only the 11-digit numeric document is set; in the other modes the field
			// is read-only and shows the stored value.
			pIva.setDocument(CheckDocument.fixedNumericDocument(11));
		}
		// The VAT number identifies the obbligato: it can be typed only when inserting.
		pIva.setEditable((tipoOperazione == 1));

		nome = new PaneText("Denominazione", 10, LABEL_TEXTFIELD_DISTANCE);
		nome.addTextFocusListener(new PivaNomeFocus());
		nome.setDocument(CheckDocument.fixedDocument(50));

		indirizzo= new PaneText("Indirizzo", 10, LABEL_TEXTFIELD_DISTANCE);
		indirizzo.setDocument(CheckDocument.fixedDocument(50));

		citta= new PaneText("Citta", 8, LABEL_TEXTFIELD_DISTANCE);
		citta.setDocument(CheckDocument.fixedDocument(50));

		cap= new PaneText("Cap", 4, LABEL_TEXTFIELD_DISTANCE);
		// Postal codes take at most 5 digits.
		cap.setDocument(CheckDocument.fixedNumericDocument(5));

		personaRif= new PaneText("Persona Rif.", 8, LABEL_TEXTFIELD_DISTANCE);
		personaRif.setDocument(CheckDocument.fixedDocument(20));

		numeroRif= new PaneText("Numero Rif.", 5, LABEL_TEXTFIELD_DISTANCE);
		// At most six digits, so the value parsed in actionOk stays far below Integer.MAX_VALUE
		// (999999 at most).
		numeroRif.setDocument(CheckDocument.fixedNumericDocument(6));
		numeroRif.setRequestFocusEnabled(true);

		telefono= new PaneText("Numero Telefono", 7, LABEL_TEXTFIELD_DISTANCE);
		telefono.setDocument(CheckDocument.fixedDocumentTelefono(15));

		fax= new PaneText("Numero Fax", 7, LABEL_TEXTFIELD_DISTANCE);
		fax.setDocument(CheckDocument.fixedDocumentTelefono(15));

		// In deletion mode Cancella takes the place of OK, bound to the same key.
		if(this.tipoOperazione != 3)
			bottoni= new PaneDueBottoni("OK","Esci", actionOk(), actionEsci(),Resources.OK_KEY, Resources.ESCI_KEY);
		else
			bottoni= new PaneDueBottoni("Cancella","Esci", actionCancella(), actionEsci(),Resources.OK_KEY, Resources.ESCI_KEY);
		bottoni.setNextFocusableSx(pIva);
		bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));

		codiceUA= new PaneText("Codice Utente", 4, LABEL_TEXTFIELD_DISTANCE);
		codiceUA.setDocument(CheckDocument.fixedDocument(4));

		// The customs section table is limited to the current calendar year.
		String data_min = Calendar.getInstance().get(Calendar.YEAR) + "0101";
		String data_max = Calendar.getInstance().get(Calendar.YEAR) + "1231";
		// The section lookup table is built for the range from the current year followed by 0101
		// to the same year followed by 1231.
		sezioneDoganale = new DefaultTextButton("Cod. Sezione Doganale", 5, LABEL_TEXTFIELD_DISTANCE, (new BrokerSezioniDoganali()).getTableModel(data_min, data_max), "Codici Sezione Doganale", new int[] {150, 150}, 300, ControllorePrincipale.getGuiPrincipale());
		// Section codes take at most 6 digits.
		sezioneDoganale.setDocument(CheckDocument.fixedNumericDocument(6));

		progressivoSede = new PaneText("Progressivo Sede", 3, LABEL_TEXTFIELD_DISTANCE);
		progressivoSede.setDocument(CheckDocument.fixedNumericDocument(3));

		// Delegato associato: la prima voce vuota indica nessun delegato. Un delegato con la
		// stessa partita iva dell'obbligato non e' proposto.
		listaDelegati = new Vector();
		Vector voci = new Vector();
		voci.add("");
		Enumeration delegati = controllore.getListaAnagraficaDelegati();
		while (delegati.hasMoreElements())
		{
			AnagraficaDelegato delegato = (AnagraficaDelegato) delegati.nextElement();
			// On insertion the new anagrafica has no VAT number yet, so every delegato is offered;
			// in the other modes the obbligato's own VAT number is left out.
			if (anagrafica.getPIva() == null || !delegato.getPIva().equals(anagrafica.getPIva()))
			{
				listaDelegati.add(delegato);
				voci.add(delegato.getPIva());
			}
		}
		// Combo entry k (k > 0) corresponds to listaDelegati element k - 1.
		pIvaDelegato = new PaneComboBox("P.Iva Delegato", voci, LABEL_TEXTFIELD_DISTANCE);

		periodicitaAcquistiBeni = new PaneComboBox("Acquisti beni", PERIODICITA_ACQUISTI_BENI, LABEL_PERIODICITA_DISTANCE);
		periodicitaServiziRicevuti = new PaneComboBox("Servizi ricevuti", PERIODICITA_SERVIZI_RICEVUTI, LABEL_PERIODICITA_DISTANCE);
		periodicitaCessioniBeni = new PaneComboBox("Cessioni beni", PERIODICITA_CESSIONI_BENI, LABEL_PERIODICITA_DISTANCE);
		periodicitaServiziResi = new PaneComboBox("Servizi resi", PERIODICITA_SERVIZI_RESI, LABEL_PERIODICITA_DISTANCE);
		// I dati statistici riguardano solo gli elenchi mensili dei beni.
		checkAcquistiBeni = new PaneCheckBox(" Dati statistici acquisti beni", false);
		checkCessioniBeni = new PaneCheckBox(" Dati statistici cessioni beni", false);
		// Only the two goods combos get a listener, because only they decide whether the
		// statistical checkboxes can be used.
		periodicitaAcquistiBeni.addItemListener(new PeriodicitaListener());
		periodicitaCessioniBeni.addItemListener(new PeriodicitaListener());

		// In deletion mode every field is read-only; the checkboxes are disabled later by
		// aggiornaCheck.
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
			pIvaDelegato.setEnabled(false);
			periodicitaAcquistiBeni.setEnabled(false);
			periodicitaServiziRicevuti.setEnabled(false);
			periodicitaCessioniBeni.setEnabled(false);
			periodicitaServiziResi.setEnabled(false);
		}
	}

	private void inserisciElementi()
	{
		// Two columns with as many rows as needed: 13 fields give 7 rows, the last one half full.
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
		panel.add(pIvaDelegato);

		panel.setBorder(BorderFactory.createLineBorder(Resources.COLORE_BOTTONI));

		JPanel panelPeriodicita=new JPanel(new GridLayout(0, 2));
		panelPeriodicita.add(periodicitaAcquistiBeni);
		panelPeriodicita.add(periodicitaCessioniBeni);
		panelPeriodicita.add(periodicitaServiziRicevuti);
		panelPeriodicita.add(periodicitaServiziResi);
		panelPeriodicita.add(checkAcquistiBeni);
		panelPeriodicita.add(checkCessioniBeni);
		panelPeriodicita.setBorder(BorderFactory.createTitledBorder(new LineBorder(Resources.COLORE_BOTTONI), "Periodicita' elenchi"));

		JPanel panel_due=new JPanel();
		panel_due.setLayout(new BoxLayout(panel_due, BoxLayout.Y_AXIS));
		panel_due.add(panel);
		panel_due.add(panelPeriodicita);
		panel_due.add(bottoni);

		JPanel con=new JPanel();
		con.add(panel_due);
		getContentPane().add(con);
	}

	private void visualizza()
	{
		this.setSize(720, 450);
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
		// The VAT number is stored zero-padded to 11 characters with fillZeri, the same padded
		// value that actionOk checks.
		anagrafica.setPIva(StringUtility.fillZeri(11, pIva.get()));
		anagrafica.setDenominazione(nome.get());
		anagrafica.setIndirizzo(indirizzo.get());
		anagrafica.setCAP(cap.get());
		anagrafica.setCitta(citta.get());
		anagrafica.setPersonaRiferimento(personaRif.get());
		// An empty field is stored as reference number 1; actionOk rejects an empty field before
		// reaching here.
		if(!numeroRif.get().equals(""))
			anagrafica.setNumRiferimento(Integer.valueOf(numeroRif.get()));
		else
			anagrafica.setNumRiferimento(1);
		anagrafica.setTelefono(telefono.get());
		anagrafica.setFax(fax.get());
		anagrafica.setCodiceUA(codiceUA.get());
		anagrafica.setSezDoganale(sezioneDoganale.get());
		anagrafica.setProgSede(progressivoSede.get());

		// The combo index is one ahead of the list, because of the empty first entry.
		int indiceDelegato = pIvaDelegato.get();
		// Example: combo entry 2 stores listaDelegati element 1; entry 0 clears the delegato.
		if (indiceDelegato > 0)
			anagrafica.setDelegato((AnagraficaDelegato) listaDelegati.elementAt(indiceDelegato - 1));
		else
			anagrafica.setDelegato(null);

		// An empty choice gives a null periodicity (Periodicita.create returns null for it).
		anagrafica.setPeriodicitaAcquistiBeni(Periodicita.create((String) periodicitaAcquistiBeni.getSelectedItem()));
		anagrafica.setPeriodicitaServiziRicevuti(Periodicita.create((String) periodicitaServiziRicevuti.getSelectedItem()));
		anagrafica.setPeriodicitaCessioniBeni(Periodicita.create((String) periodicitaCessioniBeni.getSelectedItem()));
		anagrafica.setPeriodicitaServiziResi(Periodicita.create((String) periodicitaServiziResi.getSelectedItem()));
		// The flag is stored only with a monthly goods periodicity; with a quarterly one it is
		// saved as false even if the box is still ticked.
		anagrafica.setCheckAcquistiBeni(isMensile(periodicitaAcquistiBeni) && checkAcquistiBeni.isSelected());
		anagrafica.setCheckCessioniBeni(isMensile(periodicitaCessioniBeni) && checkCessioniBeni.isSelected());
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
			// The reference number shown is the next free one returned by the domain layer.
			Integer max = (Integer)DomainFacadeProxy.executeMethod("PaneObbligato.setElementi()", "nextNumRiferimento", new Class[] { Anagrafica.class }, new Object[] { anagrafica });
			// The next free number is formatted for display in the reference field.
			numeroRif.set(AbstractPresentazione.formatNumRiferimento(max));
			telefono.set(anagrafica.getTelefono());
			fax.set(anagrafica.getFax());
			codiceUA.set(anagrafica.getCodiceUA());
			sezioneDoganale.set(anagrafica.getSezDoganale());
			progressivoSede.set(anagrafica.getProgSede());

			// The delegato is selected by matching its VAT number against the combo entries.
			if (anagrafica.hasDelegato())
				pIvaDelegato.setSelectedItem(anagrafica.getDelegato().getPIva());

			// Each combo is matched against its own list of allowed labels.
			setPeriodicita(periodicitaAcquistiBeni, PERIODICITA_ACQUISTI_BENI, anagrafica.getPeriodicitaAcquistiBeni());
			setPeriodicita(periodicitaServiziRicevuti, PERIODICITA_SERVIZI_RICEVUTI, anagrafica.getPeriodicitaServiziRicevuti());
			setPeriodicita(periodicitaCessioniBeni, PERIODICITA_CESSIONI_BENI, anagrafica.getPeriodicitaCessioniBeni());
			setPeriodicita(periodicitaServiziResi, PERIODICITA_SERVIZI_RESI, anagrafica.getPeriodicitaServiziResi());
			checkAcquistiBeni.set(anagrafica.isCheckAcquistiBeni());
			checkCessioniBeni.set(anagrafica.isCheckCessioniBeni());
		}
	}

	/**
	 * Selects the stored periodicity; one stored under a label no longer offered is added to the
	 * combo, so that saving keeps it.
	 */
	private void setPeriodicita(PaneComboBox combo, String[] valori, Periodicita periodicita)
	{
		// A missing periodicity leaves the combo on its empty first entry.
		if (periodicita == null)
			return;
		combo.setSelectedItem(periodicita.getTipo());
		// If the selection did not change to the stored label, that label is not among the offered
		// values; for example, with three offered values the combo is rebuilt with four, the
		// stored label last, and then selected.
		if (!periodicita.getTipo().equals(combo.getSelectedItem()))
		{
			String[] valoriEstesi = new String[valori.length + 1];
			System.arraycopy(valori, 0, valoriEstesi, 0, valori.length);
			valoriEstesi[valori.length] = periodicita.getTipo();
			combo.updateModel(valoriEstesi);
			combo.setSelectedItem(periodicita.getTipo());
		}
	}

	private boolean isMensile(PaneComboBox combo)
	{
		// Matches the selected label's prefix against Periodicita.MENSILE with its surrounding
		// blanks removed.
		return ((String) combo.getSelectedItem()).startsWith(Periodicita.MENSILE.trim());
	}

	/**
	 * The statistical data flags can be set only for a monthly periodicity of the goods.
	 */
	private void aggiornaCheck()
	{
		// In deletion mode both checkboxes stay disabled but keep the values loaded from the
		// anagrafica.
		boolean modificabile = tipoOperazione != 3;
		checkAcquistiBeni.setEnabled(modificabile && isMensile(periodicitaAcquistiBeni));
		checkCessioniBeni.setEnabled(modificabile && isMensile(periodicitaCessioniBeni));
		// Unticking a checkbox when its combo is no longer monthly keeps the screen consistent
		// with what getElementi will store.
		if (!isMensile(periodicitaAcquistiBeni))
			checkAcquistiBeni.set(false);
		if (!isMensile(periodicitaCessioniBeni))
			checkCessioniBeni.set(false);
	}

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
		// Index 0 is the empty entry in every combo, meaning no delegato and no periodicity.
		pIvaDelegato.set(0);
		periodicitaAcquistiBeni.set(0);
		periodicitaServiziRicevuti.set(0);
		periodicitaCessioniBeni.set(0);
		periodicitaServiziResi.set(0);
		// With every combo empty, this disables and unticks both checkboxes.
		aggiornaCheck();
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
			// Ignores a new click while an earlier run of this action is still in progress, for
			// example while one of its dialogs is open.
			private boolean onLaunching = false;
			public void actionPerformed(ActionEvent e)
			{
				if (onLaunching) return;
				onLaunching = true;
				StringBuffer err = new StringBuffer();
				FactoryControlloPIVA piva = new FactoryControlloPIVA(false);

				// Every check below uses the zero-padded VAT number.
				String pIvaFilled0 = StringUtility.fillZeri(11, pIva.get());
				// An empty value or a value made only of zeros counts as missing; anything else
				// must pass the Italian VAT check.
				if(pIvaFilled0.equals("") || StringUtility.soloZeri(pIvaFilled0))
					err.append("Inserire Partita Iva.\n");
				else if(!piva.checkItalia(pIvaFilled0))
					err.append("Partita Iva non corretta.\n");

				// Duplicates are checked only on insertion: in modification the VAT number cannot
				// be edited.
				if(tipoOperazione == 1 && controllore.obbligatoPresente(pIvaFilled0))
					err.append("E' presente un obbligato con la stessa Partita Iva.\n");
				// On insertion every delegato is offered, so this catches choosing one whose VAT
				// number equals the one just typed.
				if(pIvaDelegato.get() > 0 && ((AnagraficaDelegato) listaDelegati.elementAt(pIvaDelegato.get() - 1)).getPIva().equals(pIvaFilled0))
					err.append("Il delegato non puo' avere la stessa Partita Iva dell'obbligato.\n");
				if(nome.get().equals(""))
					err.append("Inserire denominazione.\n");
				// Stays 1 only when the field is empty, and that case always produces an error, so
				// numRif is only used after being parsed.
				int numRif = 1;
				if(numeroRif.get().equals(""))
					err.append("Occorre inserire in Numero Rif. il numero di riferimento successivo a quello inserito nell\u2019ultimo elenco\n inviato correttamente. Se \u00e8 la prima volta inserire 1.\n");
				else
				{
					numRif = Integer.parseInt(numeroRif.get());
					Integer valNr = new Integer(numRif);
					// The domain layer is asked whether this padded VAT number has already used
					// the reference number.
					Boolean numRifUsato = (Boolean)DomainFacadeProxy.executeMethod("PaneObbligato.actionOk()", "numRifUsato",	new Class[] { String.class, Integer.class }, new Object[] { pIvaFilled0, valNr });
					if(numRifUsato.booleanValue())
					{
						err.append("Numero riferimento gia' utilizzato.\n");
						numeroRif.requestFocus();
					}
					else
					{
						// Zero is rejected only when the number has not already been reported as
						// used, so at most one reference error appears.
						if(numRif==0)
							err.append("Il numero di riferimento deve essere maggiore di zero\n");
					}
				}

				// Without a periodicity no elenco could be created for the obbligato.
				if(((String) periodicitaAcquistiBeni.getSelectedItem()).equals("") &&
						((String) periodicitaServiziRicevuti.getSelectedItem()).equals("") &&
						((String) periodicitaCessioniBeni.getSelectedItem()).equals("") &&
						((String) periodicitaServiziResi.getSelectedItem()).equals(""))
					err.append("Indicare almeno una periodicita'.\n");

				// Head-record errors are appended last and shown in the same single message.
				err.append(getErroreDatiRecordTesta());
				//errore nei dati inseriti
				if(err.length()!=0)
					MsgView.error(err.toString());
				else
				{
					// Stays true while every confirmation has been accepted; any refused dialog
					// sets it to false and nothing is saved.
					boolean nonConfermato= true;
					Integer valNr = new Integer(numRif);
					// Asked once, before branching, because both insertion and modification warn
					// about a reference number lower than the maximum used.
					Boolean numRifMinore = (Boolean)DomainFacadeProxy.executeMethod("PaneObbligato.actionOk()", "numRifMinore",new Class[] { String.class, Integer.class }, new Object[] { pIvaFilled0, valNr });
					if(tipoOperazione == 1)
					{
						// A delegato with the same VAT number does not block insertion; it only asks
						// for confirmation (the two share the anagrafica).
						if(controllore.delegatoPresente(pIvaFilled0))
						{
							int risultato = JOptionPane.showConfirmDialog(PaneObbligato.this, "Esiste gia' un delegato con la stessa partita iva.\nInserire comunque l'obbligato?", "Attenzione!!!", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
							if(risultato != JOptionPane.YES_OPTION)
								nonConfermato = false;
						}
						if(nonConfermato && numRifMinore.booleanValue())
						{
							int risultato = JOptionPane.showConfirmDialog(PaneObbligato.this, "Attenzione si sta inserendo un Numero riferimento \ninferiore del valore massimo" +
							" finora utilizzato.\nInserire comunque l'obbligato?", "Attenzione!!!", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
							if(risultato != JOptionPane.YES_OPTION)
								nonConfermato = false;
						}
						if(nonConfermato)
						{
							// Inserimento Obbligato
							getElementi();
							// The fields are copied into anagrafica only after all checks and
							// confirmations have passed.
							if(!controllore.nuovoObbligato(anagrafica))
								MsgView.info("Non e' stato possibile aggiungere l'obbligato");
							else
							{
								MsgView.info("Nuovo obbligato aggiunto alla lista");
								// A new empty record replaces the one just saved, so the next
								// insertion does not overwrite it.
								anagrafica=new AnagraficaObbligato();
								// The dialog stays open after an insertion, so several obbligati
								// can be added in a row.
								pulisciCampi();
							}
						}
					}
					else
					{
						//modifica obbligato
						if(numRifMinore.booleanValue())
						{
							int risultato = JOptionPane.showConfirmDialog(PaneObbligato.this, "Attenzione si sta inserendo un Numero riferimento \ninferiore del valore massimo" +
							" finora utilizzato.\nModificare comunque l'obbligato?", "Attenzione!!!", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
							if(risultato != JOptionPane.YES_OPTION)
								nonConfermato = false;
						}
						if(nonConfermato)
						{
							getElementi();
							if(!controllore.updateObbligato(anagrafica))
								MsgView.info("Non e' stato possibile modificare l'obbligato");
							else
							{
								MsgView.info("Modifica Obbligato effettuata");
								// A successful modification closes the dialog, unlike an
								// insertion.
								dispose();
							}
						}
					}
					// Runs after every attempt that passed validation, whether or not it was
					// saved.
					pIva.requestFocus();
				}
				onLaunching = false;
			}
		};
	}

	/**
	 * Metodo che controlla se i dati presenti nel record testa dell'obbligato sono esatti.
	 * @return errore generato
	 */
	private String getErroreDatiRecordTesta()
	{
		StringBuffer err = new StringBuffer();

		// The three fields go together; for example, a user code with an empty section and an
		// empty progressive is an error.
		if (!datiPreparaInvioTuttiPresenti() && !datiPreparaInvioTuttiAssenti())
			err.append("I dati relativi al Cod.Utente, Cod.Sezione Doganale, Progressivo Sede devono essere o tutti presenti o tutti assenti.\n");
		// Length must be 4 or 0; only a value of valid length is then compared, ignoring case,
		// with the rejected literal.
		if(codiceUA.get().length()!=4 && codiceUA.get().length()!=0)
			err.append("Il Codice Utente Abilitato deve essere di quattro cifre.\n");
		else
		{
			if(codiceUA.get().equalsIgnoreCase("ZENT"))
				err.append("Codice Utente non corretto.\n");
		}
		if(!codSezioneEsatto())
			err.append("Codice Sezione Doganale non corretto.\n");
		// Length must be 3 or 0.
		if(progressivoSede.get().length()!=3 && progressivoSede.get().length()!=0)
			err.append("Il Progressivo Sede deve essere di tre cifre.\n");
		return err.toString();
	}

	private boolean datiPreparaInvioTuttiPresenti()
	{
		if( (codiceUA.get().length()!=0) &&
			(sezioneDoganale.get().length()!=0) &&
			(progressivoSede.get().length()!=0))
			return true;
		return false;
	}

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
		// An empty code is accepted, so the all-or-none rule above decides whether it may be
		// empty.
		if(broker.isPresent(codice) || codice.length()==0)
			return true;
		return false;
	}

	private class PivaNomeFocus extends FocusAdapter
	{
		public void focusGained(FocusEvent e)
		{
			// The cast assumes the listener sits on the inner JTextField of the PaneText; gaining
			// focus resets its background to white.
			JTextField campo = (JTextField)e.getSource();
			campo.setBackground(Color.white);
		}
	}

	private class PeriodicitaListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Any change of a goods periodicity re-evaluates whether the checkboxes are enabled
			// and ticked.
			aggiornaCheck();
		}
	}

	private Action actionEsci()
	{
		return new AbstractAction()
		{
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
					String risposta = new RemovingConfirmationPanel("Confermi la cancellazione ?").getValue();
					if("Si".equals(risposta))
					{
						// The flag is set before dispose(), so it is already true when the modal
						// setVisible call in the constructor returns.
						pressionTastoCancella = true;
						dispose();
					}
					onLaunching = false;
				}
			}
		};
	}

	/**
	 * True only if deletion was confirmed; the dialog itself removes nothing.
	 */
	public boolean isPressedRemoveButton()
	{
		return pressionTastoCancella;
	}
}
