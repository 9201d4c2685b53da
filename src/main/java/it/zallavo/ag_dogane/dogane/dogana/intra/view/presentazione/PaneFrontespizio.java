/*
 * Builds the Swing panel for one declaration header: the obligated party's VAT number, reference
 * number, year, delegate, operation type, periodicity choices and per-section totals. The
 * constructor that takes an AnagraficaObbligato prepares a new header. The constructors that take
 * a Frontespizio show an existing one. Both first create the widgets, then lay them out, then fill
 * them, and the delegate listener is attached only while filling. The year, operation and delegate
 * combos are linked by listeners that rebuild the operation list, switch the periodicity cards and
 * recompute the reference number. getFrontespizio builds a new header from the widgets, and
 * setModifiche writes edits back into the loaded one.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Acquisto;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Cessione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Trimestrale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneCheckBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneComboBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PaneFrontespizio extends JPanel
{

	/**
	 * The leading "" is the "not chosen" entry that valorePeriodoVuoto detects.
	 */
	private final String[] ELENCO_TRIMESTRI = { "", "1", "2", "3", "4" };
	
	private final String[] ELENCO_MESI =
		{ "", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };
	
	/**
	 * Card name used by card and the three radio holders when no operation type is selected.
	 */
	private final String PeriodicitaVUOTA = "PeriodicitaVuota";
		
	/**
	 * Items of the operation combo; regenerated by AnnoListener whenever the year changes.
	 */
	private String[] arrayOperazioni;

	//campi privati
	private boolean variabile;
	/**
	 * True when building a new header; it enables the year, operation, month and quarter combos,
	 * which otherwise stay locked.
	 */
	private boolean nuovo;

	/**
	 * Stays null for a new header; the Frontespizio constructors and setElementi and setModifiche
	 * rely on it being set.
	 */
	private Frontespizio frontespizio = null; 
	private String numRiferimento;
	/**
	 * Items of the delegate combo: a padded blank at index 0, then the VAT numbers of vect in the
	 * same order.
	 */
	private String[] listaDelegati;
	private AnagraficaObbligato anagrafica;
	/**
	 * Who presents the loaded header: the matching delegate, or the obligated party itself;
	 * setModifiche compares against it to decide whether the old number must be released.
	 */
	private Anagrafica presentatore;
	private int numRifPresentatore;

	/**
	 * Delegates kept by toStringArray; getDelegato and getNumRifDelegato search only this list.
	 */
	private Vector vect;
	private boolean primaEntrata;
	private String[] anni;

	/**
	 * Decides whether the section 5 field is created, laid out and filled; those three places must
	 * see the same value.
	 */
	private boolean visibleSez5;

	//campi grafici
	private PaneText textFieldPIvaObb; //P.Iva Obbligato
	private PaneText textFieldDettaglioSez1; 
	private PaneText textFieldDettaglioSez2; 
	private PaneText textFieldNumeroRiferimento; 
	private PaneText textFieldAmmontareSez1; 
	private PaneText textFieldAmmontareSez2; 
	private PaneText textFieldDettaglioSez3; 
	private PaneText textFieldAmmontareSez3; 
	private PaneText textFieldDettaglioSez4; 
	private PaneText textFieldAmmontareSez4; 
	private PaneText textFieldDettaglioSez5; 
	private ButtonGroup groupElenco;
	private JRadioButton primoMeseRadioButton; //Primo mese
	private JRadioButton secondoMeseRadioButton; //Secondo mese
	private JRadioButton trimestreRadioButton; //Trimestrale
	// combo 
	private PaneComboBox annoPresentazione;
	private PaneComboBox operazioni;
	private PaneComboBox mese;
	private PaneComboBox trimestre;
	private PaneComboBox pIvaDelegati; //P. Iva Delegati
	
	private PaneCheckBox primoModelloButton;
	private PaneCheckBox cessataAttivitaButton;
	/**
	 * CardLayout holder that shows the month combo, the quarter combo, an "Annuale" label or a
	 * blank label, depending on the periodicity.
	 */
	private JPanel card;
		
	private JPanel pnlPrimoMese;
	private JPanel pnlSecondoMese;
	private JPanel pnlTrimestre;
	
	/**
	 * Baseline delegate and reference number that PIvaDelegatiListener restores when the user
	 * reselects the same delegate.
	 */
	private String codiceVecchioDelegato = ""; 
	private int numRifvecchioDelegato = 0; 
	

	public PaneFrontespizio(AnagraficaObbligato anagrafica, Enumeration enumDelegati)
	{
		frontespizio = null;
		variabile = true;
		nuovo = true;
		// Current and previous year; the year combo is created from this array.
		anni = getAnni();
		this.anagrafica = anagrafica;
		// anagrafica must be assigned before this call, because toStringArray drops the delegate
		// whose VAT number equals the obligated party's.
		listaDelegati = toStringArray(enumDelegati);
		primaEntrata = true;
		visibleSez5 = true;

		generaElementiFrontespizio();
		costruisciFrontespizio2();
		setElementiAnagrafica();
		
	}
	
	public PaneFrontespizio(
		Frontespizio frontespizio,
		String numRiferimento,
		Enumeration enumDelegati)
	{
		// Existing headers opened this way are read-only: variabile and nuovo are both false.
		this(frontespizio,false,false,numRiferimento,enumDelegati);
	}

	public PaneFrontespizio(
		Frontespizio frontespizio,
		boolean variabile,
		boolean nuovo,
		String numRiferimento,
		Enumeration enumDelegati)
	{
		System.out.println("PaneFrontespizio::PaneFrontespizio(Frontespizio frontespizio,boolean variabile, boolean nuovo, String numRiferimento,Enumeration enumDelegati)");
		this.numRiferimento = numRiferimento;
		this.anagrafica = frontespizio.getAnagraficaObbligato();
		listaDelegati = toStringArray(enumDelegati);
		this.frontespizio = frontespizio;
		this.variabile = variabile;
		this.nuovo = nuovo;
		
		// getDelegato searches vect, which was filled by toStringArray just above, so that call
		// must come first.
		if (frontespizio.hasDelegato()) {
			presentatore = getDelegato(frontespizio.getPIvaDelegato());
		}
		else {
			presentatore = anagrafica;
		}
		numRifPresentatore = frontespizio.getNumRif();
		
		primaEntrata = true;
		// An existing header offers only its own year, so the year combo has a single item.
		anni = getAnni_Visualizzazione(frontespizio.getAnnoPresentazione());

		generaElementiFrontespizio();
		// Resets the value computed inside generaElementiFrontespizio and recomputes it with the
		// same test; the section 5 field exists only if this test also passed there.
		visibleSez5 = true;
		
		if (!nuovo && ((getAnnoPresentazione() < 2022) || 
				(frontespizio.getTipoOperazione().getTipo().equals("Servizi ricevuti")) ||
				(frontespizio.getTipoOperazione().getTipo().equals("Acquisti/Servizi ricevuti")) ||
				(frontespizio.getTipoOperazione().getTipo().equals("Acquisti beni")))) {
			visibleSez5 = false;
		}
		costruisciFrontespizio2();
		setElementi();
	}

	/**
	 * Reads the selected year; null or empty falls back to ApplicationLocker.getAnno(). Example:
	 * selected "2021" returns 2021.
	 */
	private int getAnnoPresentazione() {
		
		String anno = (String)annoPresentazione.getSelectedItem();
		if (anno != null && anno.length() > 0)
			return Integer.parseInt(anno);
		else
			return ApplicationLocker.getAnno();
	}

	/**
	 * For an existing header the list is just its own type. For a new one it depends on the year.
	 * From 2018 on, goods and services in one direction merge into a combined label only when both
	 * periodicities exist and isStessaPeriodicita matches "Mensile" or "Trimestrale"; otherwise
	 * each present one is listed alone. Before 2018 only the combined purchase and sale labels are
	 * used. Example: purchases of goods and services both monthly plus sales of goods only gives
	 * {"", "Acquisti/Servizi ricevuti", "Cessioni beni"}.
	 */
	private String[] generaArrayOperazioni()
	{

		Vector v = new Vector();

		if (nuovo == false) {
			v.add(frontespizio.getTipoOperazione().getTipo());

		}
		else {

			int annoPres = getAnnoPresentazione();
			if (annoPres >= 2018) {
				
				if ((anagrafica.getPeriodicitaAcquistiBeni() != null) && (anagrafica.getPeriodicitaServiziRicevuti() != null)) {
					
					// The trim turns the padded constant into "Mensile" before it is compared.
					if (anagrafica.isStessaPeriodicita(true, "Mensile    ".trim()) || anagrafica.isStessaPeriodicita(true, "Trimestrale")) {
						v.add("Acquisti/Servizi ricevuti");
					} else {
						v.add("Acquisti beni");
						v.add("Servizi ricevuti");
					}
				} else {
					
					if (anagrafica.getPeriodicitaAcquistiBeni() != null) {
						v.add("Acquisti beni");
					} 
					if (anagrafica.getPeriodicitaServiziRicevuti() != null) {
						v.add("Servizi ricevuti");
					}
				}
								
				if ((anagrafica.getPeriodicitaCessioniBeni() != null) && (anagrafica.getPeriodicitaServiziResi() != null)) {
					if (anagrafica.isStessaPeriodicita(false, "Mensile    ".trim()) || anagrafica.isStessaPeriodicita(false, "Trimestrale")) {
						v.add("Cessioni/Servizi resi");
					} else {
						v.add("Cessioni beni");
						v.add("Servizi resi");
					}
				} else {
					
					if (anagrafica.getPeriodicitaCessioniBeni() != null) {
						v.add("Cessioni beni");
					} 
					if (anagrafica.getPeriodicitaServiziResi() != null) {
						v.add("Servizi resi");
					}
				}	
			}
			else {
				if (anagrafica.getPeriodicitaAcquisti() != null)
					v.add("Acquisti/Servizi ricevuti");
				if (anagrafica.getPeriodicitaCessioni() != null)
					v.add("Cessioni/Servizi resi");
			}
			
		}
		
		// A blank first entry is added only when there is a real choice, so a single type is
		// selected at once and several force the user to pick one.
		if (v.size() > 1)
			v.add(0, "");

		String[] temp = new String[v.size()];

		int i, n = v.size();
		
		
		for (i=0; i<n; i++) {
			temp[i] = (String)v.elementAt(i);
		}

		return temp;
	}

	private String[] getAnni()
	{
		// Example: if getAnno returns 2023 the array is {"2023", "2022"}. The field anni is also
		// overwritten here.
		int a = ApplicationLocker.getAnno();
		int n = 2;
		anni = new String[n];

		for (int i = 0; i < n; ++i)
			anni[i] = Integer.toString(a - i);

		return anni;
	}
	
	private String[] getAnni_Visualizzazione(int anno)
	{
		int n = 1;
		anni = new String[n];

			anni[0] = new Integer(anno).toString();

		return anni;
	}

	/**
	 * Rebuilds vect as a side effect. Example: delegates A, B and C, where B has the obligated
	 * party's VAT number, give {blank, A, C}, and vect holds A and C. The blank is 14 spaces, so
	 * callers compare it after trim.
	 */
	private String[] toStringArray(Enumeration enumDelegati)
	{
		vect = new Vector();
		while (enumDelegati.hasMoreElements()) {
			AnagraficaDelegato a =
				(AnagraficaDelegato) enumDelegati.nextElement();
			if (!a.getPIva().equals(anagrafica.getPIva()))
				vect.add(a);
		}

		int n = vect.size() + 1;

		String[] temp = new String[n];

		temp[0] = "              ";		//posiziono la stringa vuota all'inizio
	
		for (int i=1; i<temp.length;i++)
		  temp[i]= ((AnagraficaDelegato)vect.elementAt(i-1)).getPIva();

		return temp;
	}


	/**
	 * Returns the next free reference number for the delegate with this VAT number, or -1 when
	 * vect has no such delegate.
	 */
	private int getNumRifDelegato(String pIvaDel)
	{
		AnagraficaDelegato d;
		for (Enumeration el = vect.elements();
			el.hasMoreElements();
			) {
			d = (AnagraficaDelegato) el.nextElement();
			if (d.getPIva().equals(pIvaDel)) {
				return getNextNumRiferimento(d);
			}
		}
		return -1;
	}

	/**
	 * Returns null when the VAT number is not among the kept delegates, for example for the padded
	 * blank.
	 */
	private AnagraficaDelegato getDelegato(String pIvaDel)
	{
		AnagraficaDelegato d;
		for (Enumeration el = vect.elements();
			el.hasMoreElements();
			) {
			d = (AnagraficaDelegato) el.nextElement();
			if (d.getPIva().equals(pIvaDel)) {
				return d;
			}
		}
		return null;
	}



	/**
	 * True only when the blank entry that generaArrayOperazioni prepends is selected.
	 */
	public boolean tipoVuoto()
	{
		return
			(((String) operazioni.getSelectedItem()).equals("") ? true : false);
	}
	
	/**
	 * Tells whether a required period is still missing. Monthly needs a month and quarterly needs
	 * a quarter; any other periodicity, and a blank operation type, never count as empty.
	 */
	public boolean valorePeriodoVuoto()
	{
		boolean isVuoto = false;
		String tipoOperazione = (String) operazioni.getSelectedItem();

		if (!tipoVuoto()) {
			Periodicita  periodicita = anagrafica.getPeriodicitaByTipoOperazione(tipoOperazione,getAnnoPresentazione());
			
			if ((periodicita).getTipo().startsWith("Mensile    ".trim()))	{
				String valore = (String) mese.getSelectedItem();
				if (valore.equals("")) {
					isVuoto = true;	
				}
			}
			else if ((periodicita).getTipo().startsWith("Trimestrale")) {
				String valore = (String) trimestre.getSelectedItem();
				if (valore.equals("")) {
					isVuoto = true;	
				}
			}
		}
		return isVuoto;
	}
	
	/**
	 * Recognises both the combined pre-2018 label and the separate goods and services labels; null
	 * or empty gives false.
	 */
	private boolean isTipoOperazioneAcquisto(String tipoOperazione) {
		if (tipoOperazione == null || tipoOperazione.length() == 0)
			return false;
		
		return (tipoOperazione.equals("Acquisti/Servizi ricevuti") ||
				tipoOperazione.equals("Acquisti beni") ||
				tipoOperazione.equals("Servizi ricevuti"));
	}
	
	
	private boolean isTipoOperazioneCessione(String tipoOperazione) {
		if (tipoOperazione == null || tipoOperazione.length() == 0)
			return false;
		
		return (tipoOperazione.equals("Cessioni/Servizi resi") ||
				tipoOperazione.equals("Cessioni beni") ||
				tipoOperazione.equals("Servizi resi"));
	}
	
	/**
	 * Builds a new header from the widgets. A year that does not parse leaves anno at 0 and only
	 * prints the stack trace. parseInt also throws on an empty month or quarter, which
	 * valorePeriodoVuoto reports beforehand.
	 */
	public Frontespizio getFrontespizio()
	{
		String a_t = (String)annoPresentazione.getSelectedItem();
		int anno=0;
		try {
			anno = Integer.parseInt(a_t);
		} catch (NumberFormatException e) {
		 e.printStackTrace();
		
		}
	
		String tipoOperazione = (String) operazioni.getSelectedItem();
		TipoOperazione to = null;
		// The periodicity is looked up from the obligated party for this type and year, then
		// replaced by a Mensile or Trimestrale holding the chosen number. Any other kind, such as
		// annual, is passed on as returned.
		Periodicita  periodicita = anagrafica.getPeriodicitaByTipoOperazione(tipoOperazione, anno); 
		
		if (isTipoOperazioneAcquisto(tipoOperazione))
			to = new Acquisto(tipoOperazione);
		else if (isTipoOperazioneCessione(tipoOperazione))
			to = new Cessione(tipoOperazione);
	
		if (periodicita.getTipo().startsWith("Mensile    ".trim())) {
			periodicita = new Mensile(Integer.parseInt((String) mese.getSelectedItem()));
		}
		else if (periodicita.getTipo().startsWith("Trimestrale")) {
			periodicita = new Trimestrale(Integer.parseInt((String) trimestre.getSelectedItem()));
		}
		String pIvaDel = (String) pIvaDelegati.getSelectedItem();
		String flagPIVA;
		boolean primoModello = primoModelloButton.isSelected();
		boolean cessatoAttivita = cessataAttivitaButton.isSelected();
		
		// Maps the two check boxes onto one code: both give "9", only the first-model box gives
		// "7", only the cessation box gives "8", and neither gives "0".
		if (primoModello && cessatoAttivita)
			flagPIVA = "9";
		else if (primoModello)
			flagPIVA = "7";
		else if (cessatoAttivita)
			flagPIVA = "8";
		else 
			flagPIVA = "0";
		
		String flagPeriodicita = null;
		
		// Only quarterly headers use the radio buttons: first month gives "8", first and second
		// month gives "9", whole quarter gives "0", and no choice leaves null. Every other
		// periodicity gets "0".
		if (periodicita.getTipo().startsWith("Trimestrale")) {
			if (primoMeseRadioButton.isSelected())
				flagPeriodicita = "8";
			else if (secondoMeseRadioButton.isSelected())
				flagPeriodicita = "9";
			else if (trimestreRadioButton.isSelected())
				flagPeriodicita = "0";
		} else {
			flagPeriodicita = "0";
		}
		
		return new Frontespizio(
				anagrafica,
				Integer.parseInt(textFieldNumeroRiferimento.get()),
				pIvaDel,
				anno,
				to,
				periodicita,
				flagPIVA,
				flagPeriodicita);
	}

	 

	/**
	 * Creates every widget; it must run after anagrafica, anni, listaDelegati and the two mode
	 * flags are set, and before any layout or filling. The year combo is created before
	 * generaArrayOperazioni and the section 5 test, because both read it through
	 * getAnnoPresentazione.
	 */
	private void generaElementiFrontespizio()
	{
		textFieldPIvaObb = new PaneText("P.Iva Obbligato", 10, 100);
		textFieldPIvaObb.setEditable(false);
		textFieldDettaglioSez1 = new PaneText("Sez. 1  Dett.", 5, 70);
		textFieldDettaglioSez1.setEditable(false);
		textFieldDettaglioSez2 = new PaneText("Sez. 2  Dett.", 5, 70);
		textFieldDettaglioSez2.setEditable(false);
		textFieldDettaglioSez3 = new PaneText("Sez. 3  Dett.", 5, 70);
		textFieldDettaglioSez3.setEditable(false);
		textFieldDettaglioSez4 = new PaneText("Sez. 4  Dett.", 5, 70);
		textFieldDettaglioSez4.setEditable(false);
		textFieldAmmontareSez3 = new PaneText("Amm.", 11, 40);
		textFieldAmmontareSez3.setEditable(false);
		textFieldAmmontareSez4 = new PaneText("Amm.", 11, 40);
		textFieldAmmontareSez4.setEditable(false);
		
		primoMeseRadioButton = new JRadioButton("1\u00b0 mese"); //Primo mese
		// The non-short-circuit OR enables these controls for new headers and for editable
		// existing ones.
		primoMeseRadioButton.setEnabled(variabile | nuovo);
		secondoMeseRadioButton = new JRadioButton("1\u00b0 e 2\u00b0 mese"); //Secondo mese
		secondoMeseRadioButton.setEnabled(variabile | nuovo);
		trimestreRadioButton = new JRadioButton("trimestre completo"); //Trimestrale
		trimestreRadioButton.setEnabled(variabile | nuovo);
		
		groupElenco = new ButtonGroup();	
		groupElenco.add(primoMeseRadioButton);
		groupElenco.add(secondoMeseRadioButton);
		groupElenco.add(trimestreRadioButton);
		
		//Panel primoMese, dove andrà il radioButton del primo Mese
		pnlPrimoMese = new JPanel(new CardLayout());
		// Each of the three radio holders shows its button only under the "Trimestrale" card; the
		// other cards are blank labels, so the buttons disappear for other periodicities.
		pnlPrimoMese.setSize(6, 100);
		pnlPrimoMese.add(primoMeseRadioButton, "Trimestrale");
		pnlPrimoMese.add(new JLabel(""), "Mensile    ");
		pnlPrimoMese.add(new JLabel(""), "Annuale    ");
		pnlPrimoMese.add(new JLabel(""), PeriodicitaVUOTA);
		
		//Panel secondoMese, dove andrà il radioButton del secondo Mese
		pnlSecondoMese = new JPanel(new CardLayout());
		pnlSecondoMese.setSize(6, 100);
		pnlSecondoMese.add(secondoMeseRadioButton, "Trimestrale");
		pnlSecondoMese.add(new JLabel(""), "Mensile    ");
		pnlSecondoMese.add(new JLabel(""), "Annuale    ");
		pnlSecondoMese.add(new JLabel(""), PeriodicitaVUOTA);
		
		//Panel Trimestrale, dove andrà il radioButton su tutto il trimestre
		pnlTrimestre = new JPanel(new CardLayout());
		pnlTrimestre.setSize(6, 100);
		pnlTrimestre.add(trimestreRadioButton, "Trimestrale");
		pnlTrimestre.add(new JLabel(""), "Mensile    ");
		pnlTrimestre.add(new JLabel(""), "Annuale    ");
		pnlTrimestre.add(new JLabel(""), PeriodicitaVUOTA);
		
		// Uses listaDelegati, so toStringArray must already have run.
		pIvaDelegati = new PaneComboBox("P.Iva Delegato", listaDelegati, 100);
		pIvaDelegati.setDim(100, 10);
		pIvaDelegati.setEnabled(variabile | nuovo);
		pIvaDelegati.setEditable(false);
		textFieldNumeroRiferimento = new PaneText("Num.Riferimento", 6, 100);
		textFieldNumeroRiferimento.setEditable(false);
		textFieldAmmontareSez1 = new PaneText("Amm.", 11, 40);
		textFieldAmmontareSez1.setEditable(false);
		textFieldAmmontareSez2 = new PaneText("Amm.", 11, 40);
		textFieldAmmontareSez2.setEditable(false);
		
		// combo anno
		
		annoPresentazione = new PaneComboBox("Anno", anni, 60);
		// Item listeners are attached as each combo is created, so later setSelectedItem calls in
		// setElementi and setElementiAnagrafica fire them.
		annoPresentazione.addItemListener(new AnnoListener());
		annoPresentazione.setEnabled(nuovo);
		
		
		// la Sez. 5 non viene mostrata per frontespizi esistenti anteriori al 2022 o relativi ad acquisti
		
	    visibleSez5 = true;
		
		if(!nuovo && ((getAnnoPresentazione() < 2022) || 
				(frontespizio.getTipoOperazione().getTipo().equals("Servizi ricevuti")) ||
				(frontespizio.getTipoOperazione().getTipo().equals("Acquisti/Servizi ricevuti")) ||
				(frontespizio.getTipoOperazione().getTipo().equals("Acquisti beni")))) {
			visibleSez5 = false;
		}

		// The field stays null when section 5 is hidden; every later use checks visibleSez5 first.
		if(visibleSez5) {
			textFieldDettaglioSez5 = new PaneText("Sez. 5  Dett.", 5, 70);
			textFieldDettaglioSez5.setEditable(false);
		}
		
		arrayOperazioni = generaArrayOperazioni();
		
		operazioni =
			new PaneComboBox("Tipo Operazione", arrayOperazioni, 100);
		operazioni.addItemListener(new PeriodicitaListener());
		operazioni.setEnabled(nuovo);
		
		mese = new PaneComboBox("Mese ", ELENCO_MESI, 60);
		mese.setEnabled(nuovo);
		
		trimestre = new PaneComboBox("Trimestre ", ELENCO_TRIMESTRI, 60);
		trimestre.setEnabled(nuovo);
		
		primoModelloButton = new PaneCheckBox(" Primo Modello", false);
		primoModelloButton.setEnabled(variabile | nuovo);
		primoModelloButton.setFocusPainted(true);
		cessataAttivitaButton = new PaneCheckBox(" Var.P .Iva/Ces.Attivita", false);
		cessataAttivitaButton.setEnabled(variabile | nuovo);
		cessataAttivitaButton.setFocusPainted(true);
		
		// Card names must be exactly the strings later passed to show(), including the padded
		// "Mensile    " and "Annuale    "; setElementi shows getPeriodicita().getTipo() directly.
		card = new JPanel(new CardLayout());
		card.add(new JLabel(""), PeriodicitaVUOTA);
		card.add(mese, "Mensile    ");
		card.add(trimestre, "Trimestrale");
		card.add(new JLabel("Annuale    "), "Annuale    ");
		
		getFocusOrder();
	}

	/**
	 * Sets the Tab order from the periodicity card to the first-model box and then to the
	 * cessation box.
	 */
	private void getFocusOrder()
	{
		card.setNextFocusableComponent(primoModelloButton);
		primoModelloButton.setNextFocusableComponent(cessataAttivitaButton);
	}
	
	/**
	 * Replaces the inherited focus request with a console trace only.
	 */
	public void requestFocus()
	{
		System.out.println("PaneFrontespizio::requestFocus");
	}
	
	/**
	 * GridBagLayout stores its own copy of the constraints, so callers can keep changing one
	 * GridBagConstraints object between additions.
	 */
	private void addElemento(JPanel panelChiamante, JPanel pannelloDaAggiungere,GridBagLayout layout,GridBagConstraints constraints)
	{
		layout.setConstraints(pannelloDaAggiungere, constraints);
		panelChiamante.add(pannelloDaAggiungere);
	}


	/**
	 * Two rows of three: obligated VAT, reference number and year, then delegate, operation type
	 * and periodicity card. The WEST anchor set first stays in effect for every later cell.
	 */
	private JPanel buildNorthPanel()
	{
		JPanel nord = new JPanel();
		GridBagLayout gl = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		nord.setLayout(gl);
		nord.setBorder(null);
		
		//P.iva Obbligato
		gc.gridx = 0;  
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;	//Il primo elemento è attaccato a sinistra
		addElemento(nord,textFieldPIvaObb,gl,gc);
		
		//Num.Riferimento
		gc.gridx = 1;  
		gc.gridy = 0;
		addElemento(nord,textFieldNumeroRiferimento,gl,gc);
		
		//Anno
		gc.gridx = 2;  
		gc.gridy = 0;
		addElemento(nord,annoPresentazione,gl,gc);
		
		//P.Iva delegati
		gc.gridx = 0;  
		gc.gridy = 1;
		addElemento(nord,pIvaDelegati,gl,gc);
		
		//Tipo operazione
		gc.gridx = 1;  
		gc.gridy = 1;
		addElemento(nord,operazioni,gl,gc);
		
		//Periodicita
		gc.gridx = 2;  
		gc.gridy = 1;
		addElemento(nord,card,gl,gc);

		return nord;
	}

	
	/**
	 * Section totals and amounts in two rows of four cells; section 5 gets a third row only when
	 * it is visible.
	 */
	private JPanel buildSouthPanel()
	{
		JPanel sud = new JPanel();
		GridBagLayout gl = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		sud.setLayout(gl);
		sud.setBorder(null);
		
		//Sez. 1  Dett gridy=0
		gc.gridx = 0;  
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;	//Il primo elemento è attaccato a sinistra
		addElemento(sud,textFieldDettaglioSez1,gl,gc);
		
		//Amm gridy=0
		gc.gridx = 1;  
		gc.gridy = 0;
		addElemento(sud,textFieldAmmontareSez1,gl,gc);
		
		//Sez. 2  Dett gridy=0
		gc.gridx = 2;  
		gc.gridy = 0;
		addElemento(sud,textFieldDettaglioSez2,gl,gc);
		
		//Amm gridy=0
		gc.gridx = 3;  
		gc.gridy = 0;
		addElemento(sud,textFieldAmmontareSez2,gl,gc);
		
		//Sez. 3  Dett gridy=1
		gc.gridx = 0;  
		gc.gridy = 1;
		addElemento(sud,textFieldDettaglioSez3,gl,gc);
		
		//Amm gridy=1
		gc.gridx = 1;  
		gc.gridy = 1;
		addElemento(sud,textFieldAmmontareSez3,gl,gc);
		
		//Sez. 4  Dett gridy=1
		gc.gridx = 2;  
		gc.gridy = 1;
		addElemento(sud,textFieldDettaglioSez4,gl,gc);
		
		//Amm gridy=1
		gc.gridx = 3;  
		gc.gridy = 1;
		addElemento(sud,textFieldAmmontareSez4,gl,gc);
		
		if(visibleSez5) {
			//Sez. 5  Dett gridy=2
			gc.gridx = 0;  
			gc.gridy = 2;
			addElemento(sud,textFieldDettaglioSez5,gl,gc);	
		}
			
		return sud;
	}
	
	

	/**
	 * One row: the two check boxes, a spacer label, then the three radio holders.
	 */
	private JPanel buildCentralPanel()
	{
		JPanel central = new JPanel();
		GridBagLayout gl = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		central.setLayout(gl);
		central.setBorder(null);
		
		//Primo Modello
		gc.gridx = 0;  
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;	//Il primo elemento è attaccato a sinistra
		addElemento(central,primoModelloButton,gl,gc);
		
		//Cessata Attivita
		gc.gridx = 1;  
		gc.gridy = 0;
		addElemento(central,cessataAttivitaButton,gl,gc);
		
		//JLabel estetico
		gc.gridx = 2;  
		gc.gridy = 0;
		JLabel esteticoLabel = new JLabel("          ");
		gl.setConstraints(esteticoLabel, gc);
        central.add(esteticoLabel);
		
		//Primo mese
		gc.gridx = 3;  
		gc.gridy = 0;
		addElemento(central,pnlPrimoMese,gl,gc);
		
		//Secondo mese
		gc.gridx = 4;  
		gc.gridy = 0;
		addElemento(central,pnlSecondoMese,gl,gc);
				
		//Trimestre
		gc.gridx = 5;  
		gc.gridy = 0;
		addElemento(central,pnlTrimestre,gl,gc);
		
		return central;
	}



	/**
	 * Stacks the north, central and south panels in column 0 inside a line border; the widgets
	 * must already exist.
	 */
	private void costruisciFrontespizio2()
	{
		GridBagLayout gl = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		setLayout(gl);
		setBorder(BorderFactory.createLineBorder(Resources.COLORE_TESTO));
		
		JPanel nord = buildNorthPanel();
		JPanel central = buildCentralPanel();
		JPanel sud = buildSouthPanel();
		
		//Aggiungo il pannello NORD
		gc.gridx = 0;  
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;	//Il primo elemento è attaccato a sinistra
		addElemento(this,nord,gl,gc);
		
		//Aggiungo il pannello CENTRALE
		gc.gridx = 0;  
		gc.gridy = 1;
		addElemento(this,central,gl,gc);
		
		//Aggiungo il pannello SUD
		gc.gridx = 0;  
		gc.gridy = 2;
		addElemento(this,sud,gl,gc);
	}

	 
	
	/**
	 * Fills the panel from the loaded header. The baseline delegate and number are recorded, and
	 * the delegate listener added, only after the first delegate selection, so that selection
	 * cannot change the reference number.
	 */
	public void setElementi()
	{
		textFieldPIvaObb.set(frontespizio.getPIva());
		textFieldNumeroRiferimento.set(numRiferimento);
		
		annoPresentazione.setSelectedItem(new Integer(frontespizio.getAnnoPresentazione()).toString());
		
		pIvaDelegati.setSelectedItem(frontespizio.hasDelegato() ? frontespizio.getPIvaDelegato() : "");
		codiceVecchioDelegato = frontespizio.hasDelegato() ? frontespizio.getPIvaDelegato() : "";
		numRifvecchioDelegato = frontespizio.getNumRif();	
	
		pIvaDelegati.addItemListener(new PIvaDelegatiListener());
	
		textFieldDettaglioSez2.set(String.valueOf(frontespizio.getTotDettagliS2()));
		textFieldDettaglioSez1.set(String.valueOf(frontespizio.getTotDettagliS1()));
		textFieldDettaglioSez3.set(String.valueOf(frontespizio.getTotDettagliS3()));
		textFieldDettaglioSez4.set(String.valueOf(frontespizio.getTotDettagliS4()));
		
		// Decimal points become commas for display, e.g. 1234.5 is shown as "1234,5".
		textFieldAmmontareSez3.set(String.valueOf (frontespizio.getAmmontareS3()).replace('.', ','));
		textFieldAmmontareSez4.set(String.valueOf (frontespizio.getAmmontareS4()).replace('.', ','));
		
		if(visibleSez5) {
			textFieldDettaglioSez5.set(String.valueOf(frontespizio.getTotDettagliS5()));
		}

		
		// Selecting the operation fires PeriodicitaListener; the explicit card switches at the end
		// of this method then apply the header's own periodicity.
		operazioni.setSelectedItem(frontespizio.getTipoOperazione().getTipo());
		textFieldAmmontareSez1.set(String.valueOf(frontespizio.getAmmontareS1()).replace('.', ','));
		textFieldAmmontareSez2.set(String.valueOf(frontespizio.getAmmontareS2()).replace('.', ','));
		
		primoModelloButton.set(frontespizio.getPrimoModello());
		cessataAttivitaButton.set(frontespizio.getVarCess());
		
		primoMeseRadioButton.setSelected("8".equals(frontespizio.getFlagPeriodicita()));
		secondoMeseRadioButton.setSelected("9".equals(frontespizio.getFlagPeriodicita()));
		trimestreRadioButton.setSelected("0".equals(frontespizio.getFlagPeriodicita()));
		
		// The stored period number goes to both combos. If selecting it raises
		// IllegalArgumentException, the month combo only logs it, while the quarter combo falls
		// back to set(1).
		int periodo = frontespizio.getPeriodicita().getValore();
		try {
			mese.setSelectedItem(Integer.toString(periodo));
		}catch (IllegalArgumentException e){
			e.printStackTrace();
		}
		try {
			trimestre.setSelectedItem(Integer.toString(periodo));
		}catch (IllegalArgumentException e){
			trimestre.set(1);
		}
		
		((CardLayout) card.getLayout()).show(card, frontespizio.getPeriodicita().getTipo());
		((CardLayout) pnlPrimoMese.getLayout()).show(pnlPrimoMese, frontespizio.getPeriodicita().getTipo());
		((CardLayout) pnlSecondoMese.getLayout()).show(pnlSecondoMese, frontespizio.getPeriodicita().getTipo());
		((CardLayout) pnlTrimestre.getLayout()).show(pnlTrimestre, frontespizio.getPeriodicita().getTipo());
	}

	private void setAmmontare()
	{
	}

	/**
	 * Prepares a new header. The reference number comes from the obligated party's next free
	 * number. The first operation item is selected, which is the blank one when several types
	 * exist. Counts and amounts start at "0".
	 */
	public void setElementiAnagrafica()
	{		
		textFieldPIvaObb.set(anagrafica.getPIva());
		pIvaDelegati.setSelectedItem("");

		if(frontespizio == null)
		 textFieldNumeroRiferimento.set(String.valueOf(getNextNumRiferimento(anagrafica)));
		 
		 operazioni.setSelectedItem(arrayOperazioni[0]);
		 
		 setValorePeriodicita();
		
		textFieldDettaglioSez2.set("0");
		textFieldDettaglioSez1.set("0");
		textFieldAmmontareSez1.set("0");
		textFieldAmmontareSez2.set("0");
		textFieldDettaglioSez3.set("0");
		textFieldDettaglioSez4.set("0");
		textFieldAmmontareSez3.set("0");
		textFieldAmmontareSez4.set("0");
		visualizzaElenco();
		gestisciAnni();
		mese.setSelectedItem("");
		trimestre.setSelectedItem("");
		// The listener is attached before the default delegate is selected. That selection can
		// therefore switch the number to the delegate's, and the baseline pair is captured
		// afterwards from what is shown.
		pIvaDelegati.addItemListener(new PIvaDelegatiListener());		
		if (anagrafica.getDelegato() != null) 
			pIvaDelegati.setSelectedItem(anagrafica.getDelegato().getPIva());
			
		codiceVecchioDelegato = (String)pIvaDelegati.getSelectedItem(); 
		numRifvecchioDelegato = Integer.parseInt(textFieldNumeroRiferimento.get());
		
	}
	
	//ricalcola il numero di riferimento successivo per l'obbligato
	public void setAutomaticNumRif() 
	{
		// Also moves the baseline number, so reselecting a blank delegate later restores this
		// value.
		textFieldNumeroRiferimento.set(String.valueOf(getNextNumRiferimento(anagrafica)));
		numRifvecchioDelegato = Integer.parseInt(textFieldNumeroRiferimento.get());
	}
	
	
	/**
	 * Shows the card named by the obligated party's periodicity for the selected type and year;
	 * with no type it shows the blank card.
	 */
	private void setValorePeriodicita() {
			
		//Setto il valore della periodicita' corretto in base al tipo operazione
		CardLayout c = (CardLayout) (card.getLayout());
        String tipoOperazione = (String)operazioni.getSelectedItem();
        
		if (isTipoOperazioneAcquisto(tipoOperazione) || 
			isTipoOperazioneCessione(tipoOperazione))
			c.show(card, anagrafica.getTipoPeriodicita(
					tipoOperazione, getAnnoPresentazione()));
		else
			c.show(card, PeriodicitaVUOTA);
	}
	

	/**
	 * With no type chosen the holders show the "Trimestrale" card, so the radio buttons stay
	 * visible until a type picks another card.
	 */
	private void visualizzaElenco() {
		
		CardLayout CL1 = (CardLayout) (pnlPrimoMese.getLayout());
		CardLayout CL2 = (CardLayout) (pnlSecondoMese.getLayout());
		CardLayout CL3 = (CardLayout) (pnlTrimestre.getLayout());
		
		String tipoOperazione = (String)operazioni.getSelectedItem();
		if (isTipoOperazioneAcquisto(tipoOperazione) || isTipoOperazioneCessione(tipoOperazione)) {
			String tipoPeriodicita = anagrafica.getTipoPeriodicita(tipoOperazione, getAnnoPresentazione());
			CL1.show(pnlPrimoMese, tipoPeriodicita);
			CL2.show(pnlSecondoMese, tipoPeriodicita);
			CL3.show(pnlTrimestre, tipoPeriodicita);
		} else {
			CL1.show(pnlPrimoMese, "Trimestrale");
			CL2.show(pnlSecondoMese, "Trimestrale");
			CL3.show(pnlTrimestre, "Trimestrale");
		}
	}
	
	/**
	 * Applies only to the two combined labels; any other type returns without touching the year.
	 * Annual periodicity selects the last entry of anni (the previous year for a new header) and
	 * locks the combo. Otherwise it selects the first entry and enables the combo only when nuovo.
	 * A year change here goes through AnnoListener, which rebuilds the operation list.
	 */
	private void gestisciAnni()
	{
		String periodicita = null;
		if ("Acquisti/Servizi ricevuti".equals(
				operazioni.getSelectedItem())) {
			if (anagrafica.getPeriodicitaAcquisti() != null)
				periodicita = anagrafica.getPeriodicitaAcquisti().getTipo();
		} else
		if ("Cessioni/Servizi resi".equals(
				operazioni.getSelectedItem())) {
			if (anagrafica.getPeriodicitaCessioni() != null)
				periodicita = anagrafica.getPeriodicitaCessioni().getTipo();
		} else {
			return;
		}
			
		if ("Annuale    ".equals(periodicita)) {
			annoPresentazione.setSelectedItem(anni[anni.length-1]);
			annoPresentazione.setEnabled(false);
		} else {
			annoPresentazione.setSelectedItem(anni[0]);
			annoPresentazione.setEnabled(nuovo);
		}
	}

	/**
	 * True only for a quarterly header where none of the three radio buttons is selected; a blank
	 * type or any other periodicity gives false.
	 */
	public boolean valoreElencoVuoto() {
			
		String tipoOperazione = (String) operazioni.getSelectedItem();
		if (!tipoVuoto()) {	
			if ((anagrafica.getPeriodicitaByTipoOperazione(tipoOperazione,getAnnoPresentazione())).getTipo().startsWith("Trimestrale")) {
				return !(primoMeseRadioButton.isSelected() || secondoMeseRadioButton.isSelected() || trimestreRadioButton.isSelected());
			}
		}
		return false;
	}
	
	/**
	 * Writes the delegate, reference number and both flags into the loaded header; parsing the
	 * reference number throws if the field is not numeric. The flag mappings are the same as in
	 * getFrontespizio, except that the periodicity comes from the stored header.
	 */
	public void setModifiche()
	{
		frontespizio.setPIvaDelegato((String) pIvaDelegati.getSelectedItem());
	
		frontespizio.setNumRif(Integer.valueOf(textFieldNumeroRiferimento.get()));
		
		String flagPIVA;
		boolean primoModello = primoModelloButton.isSelected();
		boolean cessatoAttivita = cessataAttivitaButton.isSelected();
		
		if (primoModello && cessatoAttivita)
			flagPIVA = "9";
		else if (primoModello)
			flagPIVA = "7";
		else if (cessatoAttivita)
			flagPIVA = "8";
		else 
			flagPIVA = "0";
		frontespizio.setFlagPIVA(flagPIVA);
		
		String flagPeriodicita = null;
		
		if (frontespizio.getPeriodicita().getTipo().startsWith("Trimestrale")) {
			if (primoMeseRadioButton.isSelected())
				flagPeriodicita = "8";
			else if (secondoMeseRadioButton.isSelected())
				flagPeriodicita = "9";
			else if (trimestreRadioButton.isSelected())
				flagPeriodicita = "0";
		} else {
			flagPeriodicita = "0";
		}
		frontespizio.setFlagPeriodicita(flagPeriodicita);

		// The presenter is the listed delegate when a delegate VAT number is set, or the obligated
		// party otherwise.
		Anagrafica a;
		if (!(frontespizio.getPIvaDelegato()).equals("")) {
			a = getDelegato(frontespizio.getPIvaDelegato());
		}
		else {
			a = anagrafica;
		}
		
		// When the presenter changed since loading, the reference number the old presenter held is
		// released through the domain facade's deleteNumRif.
		if(!a.getPIva().equals(presentatore.getPIva())){
			
			Integer numRif = new Integer(numRifPresentatore);
			DomainFacadeProxy.executeMethod(
					"PaneFrontespizio.setModifiche()",
					"deleteNumRif",
					new Class[]{String.class, Integer.class},
					new Object[]{presentatore.getPIva(), numRif});
			
		}
	}
	
	
	
	//--------------------------------------------------------------
	//                         metodi privati                        
	//--------------------------------------------------------------
	
	private int getNextNumRiferimento(Anagrafica a)
	{
		// Asks the domain facade's nextNumRiferimento for the given party and unboxes the Integer
		// it returns.
		return ((Integer)DomainFacadeProxy.executeMethod(
				"ControlloreAnagrafica.getNextNumRiferimento()",
				"nextNumRiferimento",
				new Class[]{Anagrafica.class},
				new Object[]{a})).intValue();
	}
	
	
	
	//--------------------------------------------------------------
	//                         classi interne                        
	//--------------------------------------------------------------
	
	protected class AnnoListener implements ItemListener
	{
		/**
		 * Only SELECTED events count, so the DESELECTED event for the old year does not rebuild
		 * the list a second time.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED) {
					arrayOperazioni = generaArrayOperazioni();
					operazioni.updateModel(arrayOperazioni);
			}
		}
	}

	protected class PeriodicitaListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Switches both the periodicity card and the radio holders whenever a new operation
			// type is chosen.
			if (e.getStateChange() == ItemEvent.SELECTED) {
					setValorePeriodicita();
					visualizzaElenco();
			}
		}
	}


	protected class PIvaDelegatiListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Ignored unless variabile is true; DESELECTED events and read-only panels only clear
			// primaEntrata.
			if ((e.getStateChange() == ItemEvent.SELECTED) && (variabile)) {	
			 	
			 	String IvaNuovoDelegato = (String)pIvaDelegati.getSelectedItem();
			 	int numRif;
			 	
			 	// The padded blank entry is trimmed, so it skips this branch. Reselecting
			 	// the baseline delegate restores its number; any other delegate fetches a new one,
			 	// and a delegate that is not listed yields -1.
			 	if(!IvaNuovoDelegato.trim().equals("")) {
			 	
				 	if ((codiceVecchioDelegato).equalsIgnoreCase(IvaNuovoDelegato)){
				 	
				 		numRif = numRifvecchioDelegato;
				 	}
				 	else{ 		  
				 		numRif = getNumRifDelegato(IvaNuovoDelegato);		
				 	}
				 	textFieldNumeroRiferimento.set(Integer.toString(numRif));
			 	}else if(!codiceVecchioDelegato.trim().equals("")){
					textFieldNumeroRiferimento.set(String.valueOf(getNextNumRiferimento(anagrafica)));	 	 
			 	}
			 	else{
			 	 	textFieldNumeroRiferimento.set(String.valueOf(numRifvecchioDelegato));
			 	}
			}
		 	else {
		 		primaEntrata = false;
		 	}
		}
	}
}
