package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemCodiceMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemInValuta;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemPIva;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TransazioneBTableModel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TransazioneTableModel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.DefaultTextButton;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTextCombo;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonCodiceMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonInValuta;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonNomenclatura;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonPIva;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonTransazioneA;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonTransazioneB;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Classe AbstractPaneDettaglio.
 */
public abstract class AbstractPaneDettaglio {
	//lunghezza del label per gli elementi testuali nelle varie pannellature
	protected static final int SPAZIO_LABEL_TESTO = 32 + 86;
	
	//completamento grafico
	protected static final TransazioneTableModel transazioneModel = new TransazioneTableModel(false);
	/**
	 * These table models are static, so every detail pane shares the same instances.
	 */
	protected static final TransazioneBTableModel transazioneBModel = new TransazioneBTableModel(false);
	
	protected static final TransazioneTableModel transazioneModel_ANN_TRIM = new TransazioneTableModel(true);
	protected ControllorePresentazione controller;

	protected IDettaglio idettaglio;						//oggetto che si appoggia a questa classe per la visualizzazione

	protected boolean editabile;							//editabilita' dei campi di questo pannello
	protected JPanel dettaglioPanel, containerPanel;		//pannelli di rappresentazione
	protected PaneText textNote;							//campo di testo per le note
	
	//testi ausiliari per la visualizzazione
	protected final String NATURA_TRANSAZIONE_ASSENTE = new String("Assente");
	protected final String NATURA_TRANSAZIONE_PRESENTE = new String("Presente");
	protected final String NOMENCLATURA_ASSENTE = new String("Assente");
	protected final String NOMENCLATURA_PRESENTE = new String("Presente");
	protected final String TRANSAZIONE_B_ASSENTE = new String("Assente");
	protected final String TRANSAZIONE_B_PRESENTE = new String("Presente");
	protected final String PARTITA_IVA_ASSENTE = new String("Assente");
	protected final String PARTITA_IVA_PRESENTE = new String("Presente");
	protected final String IN_VALUTA_ASSENTE = new String("Assente");
	protected final String IN_VALUTA_PRESENTE = new String("Presente");

	
	protected TextButtonInValuta inValuta;					//campo di testo per l'ammontare in valuta
	protected PaneTextCombo ammontare;						//rappresentazione della scritta amm. operazione
	
	
	//campi di testo per la natura di transazione
	protected DefaultTextButton naturaTransazione;
	protected DefaultTextButton naturaTransazioneB;
	
	//campo di testo per la nomenclatura
	protected TextButtonNomenclatura nomenclatura;
	
	//campi di testo per la partita iva
	protected TextButtonPIva partitaIva;

	//oggetti per la presentazione dei label nelle card del layout
	protected JPanel cardNomenclatura;
	protected JPanel cardNaturaTransazione;
	protected JPanel cardNaturaTransazioneB;
	protected JPanel cardPartitaIva;
	protected JPanel cardInValuta;
	
	//oggetti per le tabelle
	protected Vector lista;							//lista delle partite iva collegate al dettaglio
	protected Vector listaInValuta;
	protected TableModelItemPIva model;				//vera tabella delle partite iva 	
	protected TableModelItemPIva modelDestinatario;	//vera tabella delle partite iva 	
	protected TableModelItemPIva modelSostituto;	//vera tabella delle partite iva 	
	protected TableModelItemInValuta modelInValuta;	//tabella dei tassi in valuta
	protected TableModelItemCodiceMerce modelCodiceMerce;	//modello del codice merce
	protected TextButtonCodiceMerce codiceMerce;	//campo di testo del menu'
	public JPanel cardCodiceMerce;			//elemento di presentazione del campo di testo
	
	//testi ausiliari per il campo di testo
	protected final String CODICE_MERCE_ASSENTE = new String("Assente");
	protected final String CODICE_MERCE_PRESENTE = new String("Presente");

	protected Vector listaCodiceMerce;				//vettore di interi di long del'utilizzo

	//other
	protected String sPrevCodiceMerce = "";
	protected String sPrevNomenclaturaCombinata = "";		//nomenclatura precedente immessa
	
	public boolean transazioniComplete;				//true se sono visualizzati tutti i tipi di transazione

	/**
	 * Costruttore classe AbstractPaneDettaglio.
	 * 
	 * @param controller
	 * 			controller
	 * @param idettaglio
	 * 			dettaglio
	 * @param editabile
	 * 			true se editabile
	 * @param nomeClasse
	 * 			nome classe
	 */
	public AbstractPaneDettaglio(ControllorePresentazione controller, IDettaglio idettaglio, boolean editabile, String nomeClasse) {
		
		// The constructor only stores state and the two panels. Subclasses must call
		// costruisciPane before any field such as ammontare or textNote is used.
		this.controller = controller;
		this.idettaglio = idettaglio;
		this.editabile = editabile;
		
		dettaglioPanel = new JPanel();
		
		containerPanel = new JPanel();
		containerPanel.setLayout(new BoxLayout(containerPanel, BoxLayout.Y_AXIS));


	}
	
	/**
	 * periodicitaPresente.
	 * @return boolean
	 */
	public boolean periodicitaPresente() {
		return true;
	}
	
	/**
	 * setBoxLayout.
	 * @param asse
	 * 			asse
	 */
	protected void setBoxLayout(int asse) {
		dettaglioPanel.setLayout(new BoxLayout(dettaglioPanel, asse)); 
	}
	
	/**
	 * setLayout.
	 * @param l
	 * 			l
	 */
	protected void setLayout(LayoutManager l) {
		dettaglioPanel.setLayout(l);
	}

	/**
	 * addElemento.
	 * @param comp
	 * 			comp
	 */
	protected void addElemento(Component comp) {
		dettaglioPanel.add(comp);
	}
	
	/**
	 * addElemento.
	 */
	protected void addElemento() {
		dettaglioPanel.add(new JLabel(""));
	}
	
	/**
	 * getNextFocusable.
	 * @return component
	 * 			component
	 */
	public abstract Component getNextFocusable();

	
	/**
	 * costruisciPane.
	 */
	protected void costruisciPane() {
		// Order matters. generaElementi creates every field that the subclass's inserisciElementi
		// places, and setElementi fills them, so it must come after both.
		generaElementi();
		inserisciElementi();

		containerPanel.add(dettaglioPanel);
		containerPanel.add(textNote);
		
		setElementi();
	}
	
	/**
	 * getDettaglio.
	 * @return IDettaglio
	 */
	public IDettaglio getDettaglio() {
		return idettaglio;
	}
	
	/**
	 * sincroDettaglio.
	 */
	protected abstract void sincroDettaglio();
	
	/**
	 * setDettaglio.
	 * @param idettaglio
	 * 			dettaglio
	 */
	public void setDettaglio(IDettaglio idettaglio) {
		this.idettaglio = idettaglio;
		
		// The subclass synchronizes its own state with the new detail first, then the shared
		// fields are reloaded from it.
		sincroDettaglio();
		setElementi();
	}
	
	/**
	 * Nota: il focus  sull'elemento texttipo
	 * 
	 */
	public abstract void setFocus();
	
	/**
	 * getTitolo.
	 * @return TitledBorder
	 */
	public TitledBorder getTitolo() {
		TitledBorder operazione = null;
		String tipoOperazione = "";
		
		//controllo l'esistenza di un tipo
		if (idettaglio.getTipo() != null) {
			TipoDettaglio tipo = idettaglio.getTipo();
			// The title reads tipo operazione, periodicita and sezione, each followed by a space,
			// so "Errato" is appended after the trailing space.
			tipoOperazione = tipo.getTipoOperazione().getTipo() + " " + tipo.getPeriodicita().getTipo() + " " + tipo.getSezione().toString() + " ";
		}
		
		//no errato
		if (!((Dettaglio) idettaglio).isErrato()) {
			operazione = BorderFactory.createTitledBorder(new LineBorder(Resources.COLORE_TESTO) , tipoOperazione);
		}
		else {
			operazione = BorderFactory.createTitledBorder(new LineBorder(Resources.COLORE_TESTO1) , tipoOperazione + "Errato");
			operazione.setTitleColor(Resources.COLORE_TESTO1);
		}
		return operazione;
	}
	
	/**
	 * setElementi.
	 */
	protected void setElementi() {
		ammontare.setText(idettaglio.getAmmontare());
		naturaTransazione.set(idettaglio.getTransazione());
		
		inValuta.set(((Dettaglio) idettaglio).getInValuta());
		nomenclatura.set(idettaglio.getNomenclatura());
		sPrevNomenclaturaCombinata = idettaglio.getNomenclatura();
		
		//impostazione dell'anno di presentazione con valore di default quello dell'anno di sistema
		String annoPresentazione = idettaglio.getAnnoPresentazione();
		// When the detail has no year yet, the current system year is used for the nomenclatura
		// lookup.
		if (annoPresentazione == null) {
			annoPresentazione = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
		}
		nomenclatura.setAnno(Integer.parseInt(annoPresentazione));

		if (idettaglio.getNote() != null) {
			String note = idettaglio.getNote();
			// Notes are cut to 50 characters, the same limit as the note document set in
			// generaElementi, so longer stored notes still load.
			if (note.length() > 50) {
				note = note.substring(0, 50);
			}
			textNote.set(note);
		}
		else {
			textNote.set(idettaglio.getNote());
		}

		partitaIva.set(idettaglio.getIva());
		
		//la tabella delle partite iva va aggiornata per il supporto di actionperformed in input
		model = new TableModelItemPIva(lista, (Dettaglio) idettaglio);
		partitaIva.setTableModel(model);
		
		codiceMerce.set(idettaglio.getCodiceMerce());
		sPrevCodiceMerce = idettaglio.getCodiceMerce();

		setElementiInterni();
		setCardLayoutTransazioneNomenclatura();
		
		// setEditable runs before enableTassi, because enableTassi decides the final enabled state
		// of the in-valuta field.
		setEditable(editabile);
		
		enableTassi();
	}

	/**
	 * setCardLayoutTransazioneNomenclatura.
	 */
	protected void setCardLayoutTransazioneNomenclatura() {
		//obbligato attivo
		AnagraficaObbligato obbligato = controller.getControllorePrincipale().getObbligatoAttivo();
		//liste
		Vector listaCodiceMerce = (Vector) DomainFacadeProxy
		.executeMethod("AbstractPaneDettaglio.setCardLayoutTransazioneNomenclatura()", "getListaMerce",
				new Class[] { AnagraficaObbligato.class },
				new Object[] { obbligato });
		
		//le transazioni sono sempre attive
		((CardLayout) cardNaturaTransazione.getLayout()).show(cardNaturaTransazione, NATURA_TRANSAZIONE_PRESENTE);
		
		//controllo sulla nomenclatura
		TipoDettaglio tipo = ((Dettaglio) idettaglio).getTipo();
		// With no tipo, no card is switched, so the nomenclatura and codice merce cards keep
		// whatever they showed last.
		if (tipo != null) {
			Periodicita periodicita = tipo.getPeriodicita();
			CardLayout card = (CardLayout) cardNomenclatura.getLayout();
			CardLayout cardCodiceMerce = (CardLayout) this.cardCodiceMerce.getLayout();
			try{
				// A null or non-numeric year makes parseInt throw NumberFormatException, which the
				// catch below turns into both cards hidden.
				int anno = Integer.parseInt(idettaglio.getAnnoPresentazione());
				// Rule for the cards: before 2003, nomenclatura is hidden only for annual details
				// with year after 2000. From 2003 on, it is shown only for monthly details. Codice
				// merce is shown only when nomenclatura is shown and the obbligato has at least
				// one merce.
				if(anno<2003){
					if (periodicita.getTipo().equals("Annuale    ") && anno>2000) {
						//dettaglio annuale della nomenclatura
						card.show(cardNomenclatura, NOMENCLATURA_ASSENTE);
						cardCodiceMerce.show(this.cardCodiceMerce, CODICE_MERCE_ASSENTE);
					}
					else {
						//gestione della nomenclatura
						card.show(cardNomenclatura, NOMENCLATURA_PRESENTE);
						if(listaCodiceMerce!=null && listaCodiceMerce.size()>0){
							cardCodiceMerce.show(this.cardCodiceMerce, CODICE_MERCE_PRESENTE);
						}
						else{
							cardCodiceMerce.show(this.cardCodiceMerce, CODICE_MERCE_ASSENTE);
						}
						
					}
				}
				else{
					if(periodicita.getTipo().equals("Mensile    ")){
						card.show(cardNomenclatura, NOMENCLATURA_PRESENTE);
						if(listaCodiceMerce!=null && listaCodiceMerce.size()>0){
							cardCodiceMerce.show(this.cardCodiceMerce, CODICE_MERCE_PRESENTE);
						}
						else{
							cardCodiceMerce.show(this.cardCodiceMerce, CODICE_MERCE_ASSENTE);
						}
					}
					else{
						card.show(cardNomenclatura, NOMENCLATURA_ASSENTE);
						cardCodiceMerce.show(this.cardCodiceMerce, CODICE_MERCE_ASSENTE);
					}
				}
			}
			catch (NumberFormatException e) {
				//anno non valido: nomenclatura e codice merce assenti
				card.show(cardNomenclatura, NOMENCLATURA_ASSENTE);
				cardCodiceMerce.show(this.cardCodiceMerce, CODICE_MERCE_ASSENTE);
			}
		}
	}	
	
	/**
	 * generaElementiInterni.
	 */
	protected abstract void generaElementiInterni();
	
	/**
	 * setElementiInterni.
	 */
	protected abstract void setElementiInterni();

	
	/**
	 * generaElementi.
	 */
	private void generaElementi() {
		// This must be true before TextButtonTransazioneA is built, since the value is passed to
		// its constructor.
		transazioniComplete = true; //true se sono visualizzati tutti i tipi di transazione
		
		//==> SEZIONE --> AMMONTARE OPERAZIONE <==//
		ammontare = new PaneTextCombo("Amm. Operazione", 12, new String[]{"+", "-"}, SPAZIO_LABEL_TESTO);
		ammontare.addTextFocusListener(new AmmontareFocus());
		// This allows up to 13 digits with 2 decimals, the same limit as the in-valuta field.
		ammontare.setDocument(CheckDocument.fixedDecimalDocument(13, 2));
		ammontare.addTextKeyListener(new AmmontareKey());
		//==> FINE SEZIONE --> AMMONTARE OPERAZIONE <==//
		
		//==> SEZIONE --> NATURA DI TRANSAZIONE <==//
		cardNaturaTransazione = new JPanel(new CardLayout());
		naturaTransazione = new TextButtonTransazioneA("Nat. Transazione", 2, SPAZIO_LABEL_TESTO, transazioneModel, "Natura Transazione", new int[] {50, 500}, 500, ControllorePrincipale.getGuiPrincipale(), transazioniComplete);
		naturaTransazione.addTextFocusListener(new NaturaTransazioneFocus());
		naturaTransazione.setDocument(CheckDocument.fixedNaturaTransazioneDocument(1));
		
		cardNaturaTransazione.add(this.naturaTransazione, NATURA_TRANSAZIONE_PRESENTE);
		cardNaturaTransazione.add(new JLabel(""), NATURA_TRANSAZIONE_ASSENTE);
		//==> FINE SEZIONE --> NATURA DI TRANSAZIONE <==//
		
		//==> SEZIONE --> NATURA DI TRANSAZIONE B <==//
		cardNaturaTransazioneB = new JPanel(new CardLayout());
		// Panel B is handed panel A at construction so it can read the selected natura
		// transazione.
		naturaTransazioneB = new TextButtonTransazioneB("Nat. Transazione B.", 2, SPAZIO_LABEL_TESTO, transazioneBModel, "Natura Transazione B.", new int[] {50, 500}, 500, ControllorePrincipale.getGuiPrincipale(), naturaTransazione);
		naturaTransazioneB.addTextFocusListener(new NaturaTransazioneBFocus());
		naturaTransazioneB.setDocument(CheckDocument.fixedNaturaTransazioneDocument(1));
		
		cardNaturaTransazioneB.add(naturaTransazioneB, TRANSAZIONE_B_PRESENTE);
		cardNaturaTransazioneB.add(new JLabel(""), TRANSAZIONE_B_ASSENTE);
		
		//==> FINE SEZIONE --> NATURA DI TRANSAZIONE B <==//
		
		//==> SEZIONE --> NOMENCLATURA DI TRANSAZIONE <==//
		cardNomenclatura = new JPanel(new CardLayout());
		// The nomenclatura field's year is set later in setElementi from the detail's year of
		// presentation.
		nomenclatura = new TextButtonNomenclatura(controller, SPAZIO_LABEL_TESTO, 1900);
		nomenclatura.addTextFocusListener(new NomenclaturaFocus());
		nomenclatura.setDocument(CheckDocument.fixedNumericDocument(8));
		cardNomenclatura.add(nomenclatura, NOMENCLATURA_PRESENTE);
		cardNomenclatura.add(new JLabel(""), NOMENCLATURA_ASSENTE);
		//==> FINE SEZIONE --> NOMENCLATURA DI TRANSAZIONE <==//

		//==> SEZIONE --> IN VALUTA <==//
		cardInValuta = new JPanel(new CardLayout());
		//obbligato attivo
		AnagraficaObbligato obbligato = controller.getControllorePrincipale().getObbligatoAttivo();
		//liste
		lista = (Vector) DomainFacadeProxy
		.executeMethod("AbstractPaneDettaglio.generaElementi()", "getListaPartner",
				new Class[] { AnagraficaObbligato.class },
				new Object[] { obbligato });

		listaInValuta = (Vector) DomainFacadeProxy
		.executeMethod("AbstractPaneDettaglio.generaElementi()", "getListaTassi",
				null,
				null);

		modelInValuta = new TableModelItemInValuta(listaInValuta);
		// The in-valuta field is given the ammontare pane so both amounts can be handled together.
		inValuta = new TextButtonInValuta(modelInValuta, SPAZIO_LABEL_TESTO, ammontare);
		inValuta.addTextFocusListener(new InValutaFocus());
		inValuta.addTextKeyListener(new InValutaKey());
  		inValuta.setDocument(CheckDocument.fixedDecimalDocument(13, 2));
		inValuta.setAlignmentX(nomenclatura.getAlignmentX());
		// The field starts disabled; enableTassi is the only place in this class that enables it.
		inValuta.setEnabled(false);

		cardInValuta.add(inValuta, IN_VALUTA_PRESENTE);
		cardInValuta.add(new JLabel(""), IN_VALUTA_ASSENTE);
		//==> FINE SEZIONE --> IN VALUTA <==//

		//==> SEZIONE --> PARTITA IVA <==//
		cardPartitaIva = new JPanel(new CardLayout());
		model = new TableModelItemPIva(lista, (Dettaglio) idettaglio);
		partitaIva = new TextButtonPIva(model, SPAZIO_LABEL_TESTO);
		partitaIva.addTextFocusListener(new PartitaIvaFocus());
		partitaIva.setDocument(CheckDocument.fixedDocument(14));
		partitaIva.setAlignmentX(nomenclatura.getAlignmentX());
		partitaIva.addTextKeyListener(new PartitaIVAKey());

		cardPartitaIva.add(partitaIva, PARTITA_IVA_PRESENTE);
		cardPartitaIva.add(new JLabel(""), PARTITA_IVA_ASSENTE);
		//==> FINE SEZIONE --> PARTITA IVA <==//		

		//==> SEZIONE --> NOTE <==//
		textNote = new PaneText("Note: ", 30, 35);
		textNote.addTextFocusListener(new TextNoteFocus());
		// The document limit of 50 matches the truncation applied in setElementi.
		textNote.setDocument(CheckDocument.fixedDocument(50));

		//==> SEZIONE --> CODICE MERCE <==//
		modelCodiceMerce = new TableModelItemCodiceMerce((ControllorePrincipale) controller.getControllorePrincipale());
		cardCodiceMerce = new JPanel(new CardLayout());
		// Codice merce is tied to the nomenclatura field because each selection relates to it.
		codiceMerce = new TextButtonCodiceMerce(modelCodiceMerce, SPAZIO_LABEL_TESTO, nomenclatura);
		codiceMerce.addTextFocusListener(new CodiceMerceFocus());
		// Codice merce accepts up to 25 characters without spaces. Focus-lost handling stores it
		// uppercased.
		codiceMerce.setDocument(CheckDocument.fixedDocumentSenzaSpazi(25));

		cardCodiceMerce.add(codiceMerce, CODICE_MERCE_PRESENTE);
		cardCodiceMerce.add(new JLabel(""), CODICE_MERCE_ASSENTE);
		//==> FINE SEZIONE --> CODICE MERCE <==//

		//generazione degli elementi interni
		generaElementiInterni();
	}
	
	/**
	 * setEditable.
	 * @param b
	 * 			b
	 */
	public void setEditable(boolean b) {
		editabile = b;
		ammontare.setEditable(editabile);
		inValuta.setEditable(editabile);
		naturaTransazione.setEditable(editabile);
		naturaTransazioneB.setEditable(editabile);
		nomenclatura.setEditable(editabile);
		partitaIva.setEditable(editabile);
		codiceMerce.setEditable(editabile);
		textNote.setEditable(editabile);
		
		setEditableInterno();
	}
	
	/**
	 * setEditableInterno.
	 */
	protected abstract void setEditableInterno();
	
	/**
	 * inserisciElementi.
	 */
	protected abstract void inserisciElementi();
	
	/**
	 * getPane.
	 * @return JPanel
	 * 			JPanel
	 */
	public JPanel getPane() {
		return containerPanel;
	}
	
	/**
	 * Controlla se lo stato, ricavato dal prefisso della partita iva, non adotta l'euro.
	 * 
	 * @param nomeStato,
	 *            codice dello stato
	 * @return true se lo stato non adotta l'euro
	 */
	private boolean isStatoNonEuro(String nomeStato) {
		boolean result = false;
		int anno = 0;

		// Se siamo nel caso di altre sezioni controllo il tipo
		if (idettaglio.getAnnoPresentazione() != null) {
			try {
				// On a missing or unparsable year, anno stays 0, so the LT and LV year checks
				// below treat the state as non-euro.
				anno = Integer.parseInt(idettaglio.getAnnoPresentazione());
			} catch (Exception e) {
				// Ok,... succede...
			}
		}

		// Se siamo nella sezione 4 prendo l'anno specifico
		if (this instanceof PaneDettaglioS4 && idettaglio instanceof Dettaglio) {
			try {
				anno = Integer.parseInt(((Dettaglio) idettaglio).getAnnoGestioneSez4());
			} catch (Exception ex) {
				// Ok,... succede...
			}
		}
		/************************************
		 * Controllo Stati da abilitare in base all'anno
		 *************************************/
		if (nomeStato != null && nomeStato.length() >= 2) {
			// Only the first two characters of the partita iva are used as the state code,
			// compared case-insensitively. Shorter or null input returns false.
			String code = nomeStato.substring(0, 2);
			
			// Il codice corriponde a DK, GB, SE, CY, CZ, EE, HU, LV (prima del 2014),
			// LT (prima del 2015),
			// HR, MT, PL, SI, SK, RO, BG
			if (code.equalsIgnoreCase("DK") || // Danimarca
					code.equalsIgnoreCase("SE") || // Svezia
					code.equalsIgnoreCase("GB") || // Gran Bretagna
					code.equalsIgnoreCase("CY") || // Cipro
					code.equalsIgnoreCase("CZ") || // Repubblioca Ceca
					code.equalsIgnoreCase("EE") || // Estonia
					code.equalsIgnoreCase("HU") || // Ungheria
					(code.equalsIgnoreCase("LT") && anno < 2015) || // Lituania
					(code.equalsIgnoreCase("LV") && anno < 2014) || // Lettonia
					code.equalsIgnoreCase("HR") || // Croazia
					code.equalsIgnoreCase("MT") || // Malta
					code.equalsIgnoreCase("PL") || // Polonia
					code.equalsIgnoreCase("SI") || // Slovenia
					code.equalsIgnoreCase("SK") || // Slovacchia
					code.equalsIgnoreCase("RO") || // Romania
					code.equalsIgnoreCase("BG") // Bulgaria
			) {
				result = true;
			}
		}
		return result;
	}
	
	
	/**
	 * Metodo che gestisce lo stato dell'enalbe del campo AmmontareValuta
	 */
	protected void enableTassi() {
		String value = "";
		BigDecimal importoInValuta = BigDecimal.ZERO;
		try{
			value = inValuta.get().replace(',', '.');
			// Anything BigDecimal cannot parse, including an empty field, leaves importoInValuta
			// at zero and so counts as "no amount in valuta".
			importoInValuta = new BigDecimal(value);
		}
		catch (Exception e) {
			
		} 
	
		//Controllo se l'importo in valuta e' zero
		boolean imZero = (importoInValuta.compareTo(BigDecimal.ZERO)==0);
		
		// The in-valuta field stays disabled when ammontare and the in-valuta amount are both
		// empty/zero, or both filled. It can be enabled only when exactly one is filled, and then
		// only for a non-euro partner state.
		if ( (ammontare.getText().trim().equals("") && imZero) || 
			(!ammontare.getText().trim().equals("") && !imZero))  {
			//Se l'importo in valuta e' zero ed il campo importo e' vuoto oppure l'importo in valuta e' diverso da zero ed il campo importo e' valorizzato
			inValuta.setEnabled(false);
		}

		else if(!isStatoNonEuro(partitaIva.get())){
			//Se lo stato e' diverso da non euro
			inValuta.setEnabled(false);
		} 
		else {
			//In tutti gli altri casi
			inValuta.setEnabled(true);
		}
	} // end enableTassi
	
	/**
	 * dataFormatoDB.
	 * @param anno
	 * 				anno
	 * @param periodicita
	 * 				periodicita'
	 * @param fineLavorazione
	 * 				se fine lavorazione torna la data di fine
	 * @return String
	 */
	protected String dataFormatoDB(int anno, Periodicita periodicita, boolean fineLavorazione) {
		// The value is built as yyyyMM in an int: anno * 100 plus a month. For example, 2020 gives
		// 202000 before the month is added.
		int data = 0 + anno * 100;
		if (periodicita != null) {
			if (periodicita.getTipo().equals("Trimestrale")) {
				if (fineLavorazione) {
					// The end month of a quarter is valore * 3, so Q4 gives 12. Since 12 is not >
					// 12, the year is not bumped here. Month 12 later rolls over to January of the
					// next year inside Calendar, and the day before that is 31 December.
					int mesi = periodicita.getValore() * 3;
					if (mesi > 12) {
						data = data + 100;
						mesi = mesi % 12;
					}
					data = data + mesi;
				}
				else data = data + ((periodicita.getValore() - 1) * 3) + 1;
			}
			// Periodicity names are compared with their trailing spaces ("Mensile    ", "Annuale
			// "), so these literals must match the stored tipo exactly. Trimming either side would
			// stop every match.
			if (periodicita.getTipo().equals("Mensile    ")) {
				if (fineLavorazione) {
					// For December the year is advanced and the month left at 0. Calendar month 0
					// is January of the next year, and one day back is 31 December. Example: 2020
					// gives "20201231".
					if (periodicita.getValore() == 12) data = data + 100;
					else data = data + periodicita.getValore();
				}
				else data = data + periodicita.getValore();
			}
			if (periodicita.getTipo().equals("Annuale    ")) {
				// For an annual period the end is the month 0 of the next year, which steps back
				// to 31 December of anno.
				if (fineLavorazione) data = data + 100;
			}
		}
		
		if (fineLavorazione) {
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, data / 100);
			cal.set(Calendar.MONTH, data % 100);
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.add(Calendar.DAY_OF_MONTH, -1);
			
			return (new SimpleDateFormat("yyyyMMdd")).format(cal.getTime());
		}
		
		// The start date is data in yyyyMM followed by day "01".
		return Integer.toString(data) + "01";
	}
	
	/**
	 * Listener per il partitaIvaKey.
	 * 
	 */
	protected class PartitaIVAKey extends KeyAdapter {
		/* (non Javadoc)
		 * @see java.awt.event.KeyAdapter#keyReleased(java.awt.event.KeyEvent)
		 */
		public void keyReleased(KeyEvent e) {
			enableTassi();
		}
	}
	
	/**
	 * Listener per il AmmontareKey.
	 * 
	 */
	protected class AmmontareKey extends KeyAdapter {
		/* (non Javadoc)
		 * @see java.awt.event.KeyAdapter#keyReleased(java.awt.event.KeyEvent)
		 */
		public void keyReleased(KeyEvent e) {
			enableTassi();
		}
	}

	/**
	 * Listener per il inValutaKey.
	 * 
	 */
	protected class InValutaKey extends KeyAdapter {
		/*
		 * (non Javadoc)
		 * 
		 * @see java.awt.event.KeyAdapter#keyReleased(java.awt.event.KeyEvent)
		 */
		public void keyReleased(KeyEvent e) {
			enableTassi();
		}
	}

	/**
	 * Listener per il TextNote.
	 * 
	 */
	protected class TextNoteFocus extends FocusAdapter {
		/* (non Javadoc)
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		public void focusLost(FocusEvent arg0) {
			// Each focus handler opens the detail for editing before writing to it. The same order
			// applies in every listener below.
			if (!((Dettaglio) idettaglio).isInModifica()) {
				((Dettaglio) idettaglio).apriInModifica();
			}
			idettaglio.setNote(textNote.get());
		}
	}

	/**
	 * Listener per il PartitaIvaFocus.
	 * 
	 */
	protected class PartitaIvaFocus extends FocusAdapter {
		/* (non Javadoc)
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		public void focusLost(FocusEvent arg0) {
			if (!((Dettaglio) idettaglio).isInModifica()) {
				((Dettaglio) idettaglio).apriInModifica();
			}
			idettaglio.setIva(partitaIva.get());
			((Dettaglio) idettaglio).getTipo().getNomeInterfaccia();
			enableTassi();
		}
	}

	/**
	 * Listener per il CodiceMerceFocus.
	 * 
	 */
	protected class CodiceMerceFocus extends FocusAdapter {
		/* (non Javadoc)
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		public void focusLost(FocusEvent arg0) {
			if (!((Dettaglio) idettaglio).isInModifica()) {
				((Dettaglio) idettaglio).apriInModifica();
			}

			// valorizzo la nomenclatura con il valore corretto solamente se ho
			// modificato il valore di partenza
			if (sPrevCodiceMerce == null || !sPrevCodiceMerce.equalsIgnoreCase(codiceMerce.get())) {
				//ho cambiato il codice merce relativo
				sPrevCodiceMerce = codiceMerce.get().toUpperCase();
				// An emptied codice merce skips the lookup and leaves the nomenclatura unchanged.
				if(!sPrevCodiceMerce.equals("")){
					//se il nuovo codice merce non vuoto vado a fare i controlli
					Object codice = null;
					// The looked-up nomenclatura overwrites the field whatever it returns,
					// including when no match is found.
					String nomenclaturaCombinata = (String) DomainFacadeProxy
					.executeMethod("AbstractPaneDettaglio.focusLost()", "getNomenclaturaCombinata",
							new Class[] { AnagraficaObbligato.class, String.class },
							new Object[] { controller.getControllorePrincipale().getObbligatoAttivo(), sPrevCodiceMerce });
					//setto la nomenclatura se ho ottenuto una corrispondenza
					nomenclatura.set(nomenclaturaCombinata);
				}
			}
			// The field value is saved here, not sPrevCodiceMerce, and it is also uppercased so
			// stored codes are uniform.
			idettaglio.setCodiceMerce(codiceMerce.get().toUpperCase());
			idettaglio.setNomenclatura(nomenclatura.get());
			//salvo per prossimi confronti
			sPrevNomenclaturaCombinata = nomenclatura.get();
		}
	}

	/**
	 * Listener per il NomenclaturaFocus.
	 * 
	 */
	protected class NomenclaturaFocus extends FocusAdapter {
		/* (non Javadoc)
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		public void focusLost(FocusEvent arg0) {
			if (!((Dettaglio) idettaglio).isInModifica()) {
				((Dettaglio) idettaglio).apriInModifica();
			}

			// cancello il campo codice merce solamente se il valore
			// DELLA NOMENCLATURA COMBINATA e' stato modificato
			// dall'utente
			if (sPrevNomenclaturaCombinata == null || !sPrevNomenclaturaCombinata.equalsIgnoreCase(nomenclatura.get())) {
				// Changing the nomenclatura invalidates the codice merce, so both the field and
				// the detail are cleared. Resetting sPrevCodiceMerce keeps the next codice merce
				// comparison consistent.
				sPrevNomenclaturaCombinata = nomenclatura.get().toUpperCase();
				codiceMerce.set("");
				sPrevCodiceMerce = "";
				//Elemento che comanda lo stato di codice merce e' la nomenclatura combinata per cui devo resettare il codice 
				//merce se la nomenclatura combinata viene modificata
				idettaglio.setCodiceMerce("");
			}
			idettaglio.setNomenclatura(nomenclatura.get());
		}
	}

	/**
	 * Listener per il InValutaFocus.
	 * 
	 */
	protected class InValutaFocus extends FocusAdapter {
		/* (non Javadoc)
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		public void focusLost(FocusEvent arg0) {
			if (!((Dettaglio) idettaglio).isInModifica()) {
				((Dettaglio) idettaglio).apriInModifica();
			}
			// The amount is normalized only when the field is editable; read-only text is written
			// back trimmed.
			String text = inValuta.get().trim();
		    if (inValuta.getEditable()) {
		    	text = MetodiUtili.normalizzazioneImportiDecimali(text);
		    }
			inValuta.set(text);
			((Dettaglio) idettaglio).setInValuta(text);
			//salvo anche l'ammontare
      idettaglio.setAmmontare(ammontare.getText().replace('.', ','));		
			enableTassi();
		}
	}

	/**
	 * Listener per il NaturaTransazioneBFocus.
	 * 
	 */
	protected class NaturaTransazioneBFocus extends FocusAdapter {
		/* (non Javadoc)
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		public void focusLost(FocusEvent arg0) {
			if (!((Dettaglio) idettaglio).isInModifica()) {
				((Dettaglio) idettaglio).apriInModifica();
			}
			idettaglio.setTransazioneB(naturaTransazioneB.get());
		}
	}

	/**
	 * Listener per il NaturaTransazioneFocus .
	 * 
	 */
	protected class NaturaTransazioneFocus extends FocusAdapter {
		/* (non Javadoc)
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		public void focusLost(FocusEvent arg0) {
			if (!((Dettaglio) idettaglio).isInModifica()) {
				((Dettaglio) idettaglio).apriInModifica();
			}
			// Panel B is given panel A again after each edit, so its choices follow the current
			// natura transazione.
			idettaglio.setTransazione(naturaTransazione.get());
			((TextButtonTransazioneB) naturaTransazioneB).setNaturaTransazione(naturaTransazione);
		}
	}
	
	/**
	 * Listener per il AmmontareFocus.
	 * 
	 */
	protected class AmmontareFocus extends FocusAdapter {
		/* (non Javadoc)
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		public void focusLost(FocusEvent arg0) {
			if (!((Dettaglio) idettaglio).isInModifica()) {
				((Dettaglio) idettaglio).apriInModifica();
			}
			
			// The amount is normalized only when editable. The field, the detail and the in-valuta
			// enable state are all updated from the same text.
			String text = ammontare.getText().trim();
		    if (ammontare.getEditable()) {
		    	text = MetodiUtili.normalizzazioneImportiDecimali(text);
		    }
		    ammontare.setText(text);
			idettaglio.setAmmontare(text);		
			enableTassi();
		}		
	}
	
}
