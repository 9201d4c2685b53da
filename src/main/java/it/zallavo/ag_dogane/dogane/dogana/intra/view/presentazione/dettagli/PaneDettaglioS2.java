/*
 * Swing panel for editing a section-2 detail: it builds the year, periodicity, month and quarter
 * combos, plus card panels whose visible child depends on the chosen periodicity and year, and
 * pushes each user choice back into the detail. Every listener opens the detail for modification
 * before writing to it. The padded strings such as "Mensile    " are both combo items and card
 * names, and they are compared with Periodicita.getTipo(), so they must match exactly, trailing
 * spaces included. The dettaglio field is a typed view of the inherited idettaglio and is
 * refreshed by sincroDettaglio.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.Errore;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.StatoErroreDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS2AcqM;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioSezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Annuale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Trimestrale;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemInValuta;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemPIva;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.DefaultTextButton;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneComboBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonTransazioneA;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonTransazioneB;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Classe astratta comune a tutti i dettagli sezioni 2.
 * Definisce tutta la parte comune a tutti i dettaglio per sezioni 2.
 */
@SuppressWarnings("rawtypes")
public abstract class PaneDettaglioS2 extends AbstractPaneDettaglio {
	
	/**
	 * Year choices built by getAnni: an empty entry first, then years in descending order.
	 */
	private String[] anni;
	/**
	 * In each array, index 0 is the empty string, meaning nothing chosen; the listeners ignore
	 * index 0.
	 */
	private final String[] TRIMESTRI = {"", "1", "2", "3", "4"};
	private final String[] MESE = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
	/**
	 * Entries are padded to the width of "Trimestrale" and double as card names in the CardLayout
	 * panels.
	 */
	private final String[] PERIODICITA = {"", "Trimestrale", "Mensile    ", "Annuale    "};
	/**
	 * Used for years from 2010 on, where the annual periodicity is no longer offered.
	 */
	private final String[] PERIODICITA_2010 = {"", "Trimestrale", "Mensile    "};
	/**
	 * Used for purchases from 2022 on, where only the monthly periodicity is offered.
	 */
	private final String[] PERIODICITA_2022 = {"", "Mensile    "};
	private PaneComboBox anno;
	private PaneComboBox periodicita;
	private PaneComboBox mese;
	private PaneComboBox trimestre;
	/**
	 * Year read back from the combo at the end of setElementiInterni.
	 */
	private String annoPres;
	/**
	 * Shows the month combo, the quarter combo or a blank label, keyed by the selected
	 * periodicity.
	 */
	private JPanel card;
	private JPanel cardValoreStatistico;
	private JPanel cardNaturaTransazioneB;
	private JPanel cardPartitaIva;
	private PaneText valoreStatistico;
	/**
	 * Same object as the inherited idettaglio, cast to the section-2 interface.
	 */
	private IDettaglioS2AcqM dettaglio;
	
	/**
	 * Costruttore.
	 * 
	 * @param	pres	Il controllore della presentazione.
	 * @param	det		Il dettaglio della sezione 2 da visualizzare.
	 */
	public PaneDettaglioS2(final ControllorePresentazione pres, final IDettaglioSezione2 det) {
		super(pres, det, false, "S2");
		// det must implement IDettaglioS2AcqM, or the cast throws ClassCastException.
		// generaElementiInterni reads this field, so it has to be set before that method runs.
		dettaglio = (IDettaglioS2AcqM) det;
		setBoxLayout(BoxLayout.Y_AXIS);
		costruisciPane();
	}
	
	/**
	 * Inserisce i componenti specifici nel pane.
	 * 
	 * @see AbstractPaneDettaglio#inserisciElementi().
	 */
	@Override
	protected void inserisciElementi() {
		addElemento(panePeriodicita());
		addElemento(paneGenerale());
	}

	/**
	 * Genera i componenti interni specifici del pane.
	 * 
	 * @see AbstractPaneDettaglio#generaElementiInterni().
	 */
	@Override
	protected void generaElementiInterni() {
		// CardLayout shows one child at a time, chosen by the name it was added under; these
		// panels swap fields in and out without rebuilding the grid.
		card = new JPanel(new CardLayout());
		cardValoreStatistico = new JPanel(new CardLayout());
		cardNaturaTransazioneB = new JPanel(new CardLayout());
		cardPartitaIva = new JPanel(new CardLayout());
		cardInValuta = new JPanel(new CardLayout());

		periodicita = new PaneComboBox("Periodicit\u00e0", PERIODICITA, 70);	
		periodicita.addItemListener(new PeriodicitaListener());
		
		// getAnni also assigns the field itself, so this assignment is redundant but harmless.
		anni = getAnni();
		anno = new PaneComboBox("Anno", anni, 40);
		anno.addItemListener(new AnnoPresentazioneListener());

		mese = new PaneComboBox("Mese", MESE, 60);
		mese.addItemListener(new ValorePeriodicitaMensileListener());

		trimestre = new PaneComboBox("Trimestre", TRIMESTRI, 60);
		trimestre.addItemListener(new ValorePeriodicitaTrimestraleListener());
		
		// Annual and empty periodicity both show a blank label, because neither needs a
		// sub-period.
		card.add(new JLabel(""), "");
		card.add(new JLabel(""), "Annuale    ");
		card.add(trimestre, "Trimestrale");
		card.add(mese, "Mensile    ");
		
		// Exchange-rate list fetched through the facade by method name; it backs the table model
		// of the foreign-currency field.
		listaInValuta = (Vector)DomainFacadeProxy.executeMethod("PaneDettaglioS2.generaElementiInterni()", "getListaTassi", null, null);
		modelInValuta = new TableModelItemInValuta(listaInValuta);
		
		// Keeps the detail's sign in step with the sign combo of the amount field.
		ammontare.addItemListener(new SegnoListener());
		
		valoreStatistico = new PaneText("Val. Statistico", 9, 118);

		valoreStatistico.addTextFocusListener(new ValoreStatisticoFocus());		
		// Input limited by CheckDocument's fixed-decimal document with parameters 13 and 2.
		valoreStatistico.setDocument(CheckDocument.fixedDecimalDocument(13, 2));
	
		cardValoreStatistico.add(new JLabel(""), "");
		cardValoreStatistico.add(new JLabel(""), "Annuale    ");
		cardValoreStatistico.add(new JLabel(""), "Trimestrale");
		// Only the monthly card holds the statistical-value field; the other periodicities show a
		// blank label.
		cardValoreStatistico.add(valoreStatistico, "Mensile    ");
	
		cardPartitaIva.add(new JLabel(""), "");
		cardPartitaIva.add(new JLabel(""), "Annuale    ");
		cardPartitaIva.add(new JLabel(""), "Trimestrale");
		// VAT number, foreign-currency and nature-B fields are likewise attached only under the
		// monthly card.
		cardPartitaIva.add(partitaIva, "Mensile    ");
		
		cardInValuta.add(new JLabel(""), "");
		cardInValuta.add(new JLabel(""), "Annuale    ");
		cardInValuta.add(new JLabel(""), "Trimestrale");
		cardInValuta.add(inValuta, "Mensile    ");
	
		naturaTransazioneB = new TextButtonTransazioneB("Nat. Transazione B", 2, 118, transazioneBModel, "Natura Transazione B", new int[] { 50, 500 }, 500, ControllorePrincipale.getGuiPrincipale(), naturaTransazione);
		naturaTransazioneB.addTextFocusListener(new AbstractPaneDettaglio.NaturaTransazioneBFocus());
		naturaTransazioneB.setDocument(CheckDocument.fixedNaturaTransazioneBDocument(1));
		naturaTransazioneB.set(dettaglio.getTransazioneB());
		
		cardNaturaTransazioneB.add(new JLabel(""), "");
		cardNaturaTransazioneB.add(new JLabel(""), "Annuale    ");
		cardNaturaTransazioneB.add(new JLabel(""), "Trimestrale");
		cardNaturaTransazioneB.add(naturaTransazioneB, "Mensile    ");
	}
	
	/**
	 * Sincronizza il dettaglio.
	 * 
	 * @see AbstractPaneDettaglio#sincroDettaglio().
	 */
	@Override
	protected void sincroDettaglio() {
		dettaglio = (IDettaglioS2AcqM)idettaglio;
	}
	
	/**
	 * Imposta gli eventuali componenti interni.
	 * 
	 * @see AbstractPaneDettaglio#setElementiInterni().
	 */
	@Override
	protected void setElementiInterni() {
		// All combos are reset to the empty entry first, so a detail with no type or year shows
		// blanks instead of values left by the previous detail.
		anno.set(0); // inserisco lo spazio
		mese.set(0);
		trimestre.set(0);
		periodicita.set(0);
		TipoDettaglio tip = dettaglio.getTipo();
		// Periodicity cards are restored only when both a type and a year are stored.
		if (tip != null && dettaglio.getAnnoPresentazione() != null) {
			Periodicita per = tip.getPeriodicita();
			String str = per.getTipo();
			CardLayout cl = (CardLayout)cardValoreStatistico.getLayout();
			// per.getTipo() is used directly as the card name, which works only because it equals
			// one of the padded names above.
			cl.show(cardValoreStatistico, per.getTipo());
			cl = (CardLayout)cardNaturaTransazioneB.getLayout();
			cl.show(cardNaturaTransazioneB, per.getTipo());
			periodicita.setSelectedItem(str);
			// The sub-period value is restored only for the matching kind: a month for monthly, a
			// quarter for quarterly.
			if (str.equals("Mensile    ")) {
				mese.setSelectedItem(String.valueOf(per.getValore()));
			}
			if (str.equals("Trimestrale")) {
				trimestre.setSelectedItem(String.valueOf(per.getValore()));
			}
			cl = (CardLayout)card.getLayout();
			cl.show(card, str);
		}
		if (dettaglio.getAnnoPresentazione() != null) {
			anno.setSelectedItem(dettaglio.getAnnoPresentazione());
		}
		inValuta.set(dettaglio.getInValuta());
		if (dettaglio.getSegno() != null) {
			ammontare.setSelectedItem(dettaglio.getSegno());
		} else {
			// A detail with no sign defaults to "+", in both the combo and the detail.
			ammontare.setSelectedItem("+");
			dettaglio.setSegno("+");
		}
		valoreStatistico.set(dettaglio.getValoreStatistico());
		naturaTransazioneB.set(dettaglio.getTransazioneB());
		annoPres = (String) anno.getSelectedItem();
		// The empty first entry is skipped because Integer.parseInt("") would throw.
		if (annoPres != null && !annoPres.equals("")) {
			nomenclatura.setAnno(Integer.parseInt(annoPres));
		}
	}

	/**
	 * Setta l'edit del pannello.
	 * 
	 * @see AbstractPaneDettaglio#setEditableInterno().
	 */
	@Override
	protected void setEditableInterno() {
		// editabile is the inherited edit flag; combos are enabled or disabled, while text fields
		// switch their editable state.
		periodicita.setEnabled(editabile);
		anno.setEnabled(editabile);
		mese.setEnabled(editabile);
		trimestre.setEnabled(editabile);
		inValuta.setEditable(editabile);

		ammontare.setEnabled(editabile);
		valoreStatistico.setEditable(editabile);
		naturaTransazioneB.setEditable(editabile);
	}
	
	/**
	 * Costruisce l'elenco degli anni selezionabili, dal corrente al 2000,
	 * preceduto da un elemento vuoto.
	 * @return Ritorna l'elenco degli anni della presentazione.
	 */
	private String[] getAnni() {
		// Example: if getAnno returns 2003, size is 2003 - 2000 + 2 = 5, and the loop fills "",
		// "2003", "2002", "2001", "2000".
		int an = ApplicationLocker.getAnno();
		int size = an - 2000 + 2;
		anni = new String[size];
		anni[0] = "";
		for (int i = 1; i < size; i++) {
			anni[i] = Integer.toString(an - i + 1);
		}
		return anni;
	}
	
	/**
	 * Handles a new presentation year: it stores the year, feeds it to the nomenclature field,
	 * rebuilds the VAT table model and narrows the periodicity choices.
	 */
	protected class AnnoPresentazioneListener implements ItemListener {
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Index 0 is the empty entry; skipping it keeps parseInt away from an empty string.
			if (e.getStateChange() == ItemEvent.SELECTED && anno.get() != 0) {
				String a = (String)anno.getSelectedItem();
				if (!((Dettaglio)dettaglio).isInModifica()) {
					((Dettaglio)dettaglio).apriInModifica();
				}
				dettaglio.setAnnoPresentazione(a);
				nomenclatura.setAnno(Integer.parseInt((String)anno.getSelectedItem()));
				partitaIva.setTableModel(new TableModelItemPIva(lista, (Dettaglio)dettaglio));
				
				// Year below 2010 gives all three periodicities; 2010 or later drops annual; a
				// purchase in 2022 or later leaves only monthly.
				if(Integer.parseInt(a)>=2010){
					if(((Dettaglio)dettaglio).getTipo().getTipoOperazione().isAcquisto() && Integer.parseInt(a)>=2022) {
						periodicita.updateModel(PERIODICITA_2022);						
					}else
						periodicita.updateModel(PERIODICITA_2010);
				}
				else
					periodicita.updateModel(PERIODICITA);
				
				// Before 2022 there is no nature-B value, so any stored one is cleared.
				if(Integer.parseInt(a)<2022) {
					dettaglio.setTransazioneB("");
					naturaTransazioneB.set("");
				}
				
				// For purchases from 2022 on, the VAT number is cleared in both the detail and the
				// field.
				if(((Dettaglio)dettaglio).getTipo().getTipoOperazione().isAcquisto() && Integer.parseInt(a)>=2022) {
					dettaglio.setIva("");
					partitaIva.set("");						
				}
			}
		}

	}
	
	protected abstract void addInValuta(final JPanel panel);
	
	/**
	 * Inserisce il pannello generale del dettaglio dove scegliere se la
	 * transazione e' in euro o in altra valuta. 
	 * @return Ritorna il pannello generale del dettaglio. 
	 */
	protected JPanel paneGenerale() {
		// GridLayout with 6 rows and 10 components works out ceil(10/6) = 2 columns and fills row
		// by row: VAT | amount, currency | blank, nature | nomenclature, stat. value | blank,
		// blank | blank.
		JPanel pane = new JPanel(new GridLayout(6, 2, 0, 0));
		pane.add(cardPartitaIva);
		// Shows the sign combo next to the amount.
		ammontare.setVisibleCombo(true);
		pane.add(ammontare);
		pane.add(cardInValuta);
		pane.add(new JLabel(""));
		pane.add(cardNaturaTransazione);
		pane.add(cardNomenclatura);
		pane.add(cardValoreStatistico);
		pane.add(new JLabel(""));
		pane.add(new JLabel(""));
		pane.add(new JLabel(""));
		return pane;
	}

	/**
	 * Crea il pannello per la scelta della periodicita'.
	 * 
	 * @return Ritorna il pannello per la periodicita come 
	 * contenitore flow layout.
	 */
	protected JPanel panePeriodicita() {
		JPanel pane = new JPanel();
		pane.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 2));
		pane.add(anno);
		pane.add(periodicita);
		pane.add(card);
		return pane;
	}
	
	/**
	 * On leaving the field, the value is trimmed and, only when editable, normalized by
	 * MetodiUtili before being written to both the field and the detail.
	 */
	protected class ValoreStatisticoFocus extends FocusAdapter {
		
		@Override
		public void focusLost(FocusEvent e) {
			String v = valoreStatistico.get().trim();
			if (!((Dettaglio)dettaglio).isInModifica()) {
				((Dettaglio)dettaglio).apriInModifica();
			}
			if (valoreStatistico.getEditable()) {
				v = MetodiUtili.normalizzazioneImportiDecimali(v);
			}
			valoreStatistico.set(v);
			dettaglio.setValoreStatistico(v);
		}

	}
	
	/**
	 * Switches the sub-period card, records a changed periodicity in the detail's type, then
	 * recomputes the dependent cards.
	 */
	protected class PeriodicitaListener implements ItemListener {
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				CardLayout cl = (CardLayout)card.getLayout();
				String s = (String)periodicita.getSelectedItem();
				cl.show(card, s);
				// The year stays 0 when the detail has none, which counts as before 2022 in the
				// checks below.
				int i = 0;
				if(dettaglio.getAnnoPresentazione()!=null)
					i = Integer.parseInt(dettaglio.getAnnoPresentazione());
				CardLayout cl1 = (CardLayout)cardValoreStatistico.getLayout();
				cl1.show(cardValoreStatistico, s);
				CardLayout cl3 = (CardLayout)cardNaturaTransazioneB.getLayout();
				// The nature-B card follows the periodicity only for years from 2022 on.
				if(i>=2022)
					cl3.show(cardNaturaTransazioneB, s);
				if (!((Dettaglio)dettaglio).isInModifica()) {
					((Dettaglio)dettaglio).apriInModifica();
				}
				// A new kind of periodicity replaces the type's periodicity; annual and quarterly
				// have no statistical value or nature B, so those are cleared. Monthly starts with
				// no month, and both sub-period combos return to empty.
				if (!dettaglio.getTipo().getPeriodicita().getTipo().equals(s)) {
					if (s.equals("Annuale    ")) {
						dettaglio.getTipo().cambiaPeriodicita(new Annuale());
						dettaglio.setValoreStatistico("");
						valoreStatistico.set("");
						dettaglio.setTransazioneB("");
						naturaTransazioneB.set("");
					} else if (s.equals("Trimestrale")) {
						dettaglio.getTipo().cambiaPeriodicita(new Trimestrale());
						dettaglio.setValoreStatistico("");
						valoreStatistico.set("");
						dettaglio.setTransazioneB("");
						naturaTransazioneB.set("");
					} else if (s.equals("Mensile    ")) {
						dettaglio.getTipo().cambiaPeriodicita(new Mensile());
					}
					mese.set(0);
					trimestre.set(0);
				} else {
					// The same kind was re-selected, so the stored sub-period value is put back
					// into its combo. Example: a stored monthly value of 3 sets mese to index 3,
					// which is "3".
					if (dettaglio.getTipo().getPeriodicita().getTipo().equals("Mensile    ")) {
						mese.set(dettaglio.getTipo().getPeriodicita().getValore());
						trimestre.set(0);
						if(i<2022) {
							dettaglio.setTransazioneB("");
							naturaTransazioneB.set("");
						}
					} else if (dettaglio.getTipo().getPeriodicita().getTipo().equals("Trimestrale")) {
						trimestre.set(dettaglio.getTipo().getPeriodicita().getValore());
						mese.set(0);
						idettaglio.setTransazione(dettaglio.getTransazione());
						periodicita.setSelectedItem(s);
					} else {
						mese.set(0);
						trimestre.set(0);
					}
				}
				// Runs on every selection, changed or not, so the transaction and nomenclature
				// cards always follow the current periodicity.
				setCardLayoutTransazioneNomenclatura();
			}
		}	

	}
	
	/**
	 * Selecting month "5" stores new Mensile(5); index 0, the empty entry, is ignored.
	 */
	protected class ValorePeriodicitaMensileListener implements ItemListener {
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED && mese.get() != 0) {
				if (!((Dettaglio)dettaglio).isInModifica()) {
					((Dettaglio)dettaglio).apriInModifica();
				}
				dettaglio.getTipo().cambiaPeriodicita(new Mensile(Integer.parseInt((String)mese.getSelectedItem())));
			}
		}	

	}
	
	/**
	 * Opens the detail only on a SELECTED event, but writes the combo's current item on every item
	 * event.
	 */
	protected class SegnoListener implements ItemListener {
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED && !((Dettaglio)dettaglio).isInModifica()) {
				((Dettaglio)dettaglio).apriInModifica();
			}
			dettaglio.setSegno((String)ammontare.getSelectedItem());
		}

	}
	
	/**
	 * Same as the monthly listener, for quarters "1" to "4".
	 */
	protected class ValorePeriodicitaTrimestraleListener implements ItemListener {
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED && trimestre.get() != 0) {
				if (!((Dettaglio)dettaglio).isInModifica()) {
					((Dettaglio)dettaglio).apriInModifica();
				}
				dettaglio.getTipo().cambiaPeriodicita(new Trimestrale(Integer.parseInt((String)trimestre.getSelectedItem())));
			}
		}	

	}
	
	/**
	 * Normalizes the foreign-currency amount as ValoreStatisticoFocus does, then copies the amount
	 * text with '.' replaced by ',' (for example "12.5" becomes "12,5") and calls enableTassi.
	 */
	protected class InValutaFocus extends FocusAdapter {
		
		@Override
		public void focusLost(FocusEvent e) {
			String v = inValuta.get().trim();
			if (inValuta.getEditable()) {
				v = MetodiUtili.normalizzazioneImportiDecimali(v);
			}
			inValuta.set(v);
			dettaglio.setInValuta(v);
			idettaglio.setAmmontare(ammontare.getText().replace('.', ','));
			enableTassi();
		}

	}

	@Override
	public void setFocus() {
		// Deferred with invokeLater so the request runs after the events already queued, once the
		// panel can take focus.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				anno.requestDefaultFocus();
			}
		});
	}
	
	@Override
	public Component getNextFocusable() {
		return anno;
	}
	
	/**
	 * Checks the fields in order: year, periodicity, then month for monthly or quarter for
	 * quarterly. It stops at the first empty one; for example, quarterly with an empty quarter
	 * gives false.
	 */
	@Override
	public boolean periodicitaPresente() {
		boolean b = true;
		StatoErroreDettaglio stErrore = (StatoErroreDettaglio)((Dettaglio)dettaglio).getStatoErrore();
		// Starts a new correction round on the error state before the check adds any error.
		stErrore.nuovaCorrezione(new Errore());
		if (anno.getSelectedItem().equals("")) {
			b = false;
		} else if (periodicita.getSelectedItem().equals("")) {
			b = false;
		} else if (periodicita.getSelectedItem().equals("Mensile    ") && mese.getSelectedItem().equals("")) {
			b = false;
		} else if (periodicita.getSelectedItem().equals("Trimestrale") && trimestre.getSelectedItem().equals("")) {
			b = false;
		}
		if (!b) {
			stErrore.addErrore(new Errore("I parametri che definiscono la periodicit\u00e0 del dettaglio sono incompleti."));
		}
		((Dettaglio)dettaglio).setErrato();
		return b;
	}

	@Override
	protected void setCardLayoutTransazioneNomenclatura() {
		// With no type there is no periodicity to go by, so the cards are left as they are.
		if (dettaglio.getTipo() != null) {
			CardLayout clNomenclatura = (CardLayout)cardNomenclatura.getLayout();
			CardLayout clNaturaTransazioneA = (CardLayout)cardNaturaTransazione.getLayout();
			CardLayout clNaturaTransazioneB = (CardLayout)cardNaturaTransazioneB.getLayout();
			CardLayout clPartitaIva = (CardLayout)cardPartitaIva.getLayout();
			CardLayout clInValuta = (CardLayout)cardInValuta.getLayout();
			@SuppressWarnings("unused")
			CardLayout clCodiceMerce = (CardLayout)cardCodiceMerce.getLayout();
			String s = (String)periodicita.getSelectedItem();
			int anno = 0;
			if(dettaglio.getAnnoPresentazione() != null) {
				// Before 2022 the stored periodicity decides, not the combo; from 2022 on, and
				// when no year is set, the combo item is used.
				anno = Integer.parseInt(dettaglio.getAnnoPresentazione());
				// prima del 2022 vale la periodicita' registrata nel dettaglio
				if(anno < 2022)
					s = dettaglio.getTipo().getPeriodicita().getTipo();
			}
						
			// Annual and quarterly details have no nomenclature and no nature B, so both are
			// hidden and cleared, and the nature field is rebuilt with the annual/quarterly model
			// and document.
			if (s.equals("Annuale    ") || s.equals("Trimestrale")) {
				clNomenclatura.show(cardNomenclatura, NOMENCLATURA_ASSENTE);
				dettaglio.setNomenclatura("");
				nomenclatura.set("");
				clNaturaTransazioneB.show(cardNaturaTransazioneB, TRANSAZIONE_B_ASSENTE);
				dettaglio.setTransazioneB("");
				naturaTransazioneB.set("");

				naturaTransazione = new DefaultTextButton("Nat. Transazione", 2, 118, transazioneModel_ANN_TRIM, "Natura Transazione", new int[] { 50, 500 }, 500, ControllorePrincipale.getGuiPrincipale());
				naturaTransazione.addTextFocusListener(new NaturaTransazioneFocus());
				naturaTransazione.setDocument(CheckDocument.fixedNaturaTransazioneDocument_ANN_TRIM(1));
				// Container.add first removes a component from its current parent, so re-adding
				// the new field registers it under this card name.
				cardNaturaTransazione.add(naturaTransazione, NATURA_TRANSAZIONE_PRESENTE);
				cardNaturaTransazione.add(new JLabel(""), NATURA_TRANSAZIONE_ASSENTE);

				naturaTransazione.set(dettaglio.getTransazione());
				clNaturaTransazioneA.show(cardNaturaTransazione, NATURA_TRANSAZIONE_PRESENTE);
				// Purchases before 2022 still show the VAT and currency fields.
				if(dettaglio.getTipo().getTipoOperazione().isAcquisto() && anno<2022) {
					clPartitaIva.show(cardPartitaIva, PARTITA_IVA_PRESENTE);
					clInValuta.show(cardInValuta, IN_VALUTA_PRESENTE);
					periodicita.setSelectedItem(s);
				}
			} else {
				// Monthly, or an empty selection, rebuilds the nature field with the full
				// transaction list and registers every optional field under its present/absent
				// card names.
				naturaTransazione = new TextButtonTransazioneA("Nat. Transazione", 2, 118, transazioneModel, "Natura Transazione", new int[] { 50, 500 }, 500, ControllorePrincipale.getGuiPrincipale(), transazioniComplete);
				naturaTransazione.addTextFocusListener(new NaturaTransazioneFocus());
				naturaTransazione.setDocument(CheckDocument.fixedNaturaTransazioneDocument(1));
				naturaTransazione.set(dettaglio.getTransazione());

				cardNaturaTransazione.add(naturaTransazione, NATURA_TRANSAZIONE_PRESENTE);
				cardNaturaTransazione.add(new JLabel(""), NATURA_TRANSAZIONE_ASSENTE);
				cardNaturaTransazioneB.add(naturaTransazioneB, TRANSAZIONE_B_PRESENTE);
				cardNaturaTransazioneB.add(new JLabel(""), TRANSAZIONE_B_ASSENTE);
				
				cardPartitaIva.add(partitaIva, PARTITA_IVA_PRESENTE);
				cardPartitaIva.add(new JLabel(""), PARTITA_IVA_ASSENTE);
				
				cardInValuta.add(inValuta, IN_VALUTA_PRESENTE);
				cardInValuta.add(new JLabel(""), IN_VALUTA_ASSENTE);
				
				clNomenclatura.show(cardNomenclatura, NOMENCLATURA_PRESENTE);
				clNaturaTransazioneA.show(cardNaturaTransazione, NATURA_TRANSAZIONE_PRESENTE);
				// Sales always show the VAT number; purchases show it, together with the currency
				// field, only before 2022.
				if(dettaglio.getTipo().getTipoOperazione().isCessione())
					clPartitaIva.show(cardPartitaIva, PARTITA_IVA_PRESENTE);
				if(dettaglio.getTipo().getTipoOperazione().isAcquisto() && anno<2022) {
					clPartitaIva.show(cardPartitaIva, PARTITA_IVA_PRESENTE);
					clInValuta.show(cardInValuta, IN_VALUTA_PRESENTE);
					}
				// Nature B is shown only from 2022 on, matching where AnnoPresentazioneListener
				// stops clearing it.
				if(anno>2021) {
					clNaturaTransazioneB.show(cardNaturaTransazioneB, TRANSAZIONE_B_PRESENTE);
				}
			}
		}			
	}
}
