/*
 * Builds the invoice-data grid for a section 4 detail and keeps it in step with an
 * IDettaglioS4AcqM. generaElementiInterni creates the fields, inserisciElementi lays them out, and
 * subclasses fill two cells through inserisciElementiInterni. setElementiInterni copies the
 * detail's values into the fields. The focus-lost listeners copy each field back, first calling
 * apriInModifica if the detail is not already open for modification. Choosing a year in the combo
 * updates the service-code year and reloads the lookup tables of the text-button fields through
 * aggiornaTableModel.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS4AcqM;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaErogazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaPagamento;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerPaesi;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerSezioniDoganali;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.DefaultTextButton;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneComboBox;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneData;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonCodiciServizi;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Pagina caratteristiche dettaglio personalizzate per la sezione 4 (Cessioni/Acquisti).
 * 
 * 
 */
public abstract class PaneDettaglioS4 extends AbstractPaneDettaglio {

	// ////////////////////////////////////////////////
	// dati sezione 4 CESSIONI/ACQUISTI
	// ////////////////////////////////////////////////
	/** Anni selezionabili */
	private String[] anni;

	/** Anno */
	private PaneComboBox anno;

	/** Nr. Fattura */
	private PaneText nrFattura;

	/** Protocollo */
	private PaneText protocollo;

	/** Progressivo Sezione III */
	private PaneText progressivoSez3;

	/** Data Fattura */
	private PaneData data;

	/** Mod Erogazione */
	private DefaultTextButton erogazione;

	/** Mod Incasso */
	private DefaultTextButton incasso;

	/** Paese pagamento */
	private DefaultTextButton paesePagam;
	
	/** Sezione Doganale */
	private DefaultTextButton sezioneDoganale;

	/** Codice Servizio */
	private TextButtonCodiciServizi codServizio;
	
	/** Dettaglio */
	private IDettaglioS4AcqM dettaglio;

	/**
	 * Costruttore del pannello nella sezione delle informazioni di fattura.
	 * 
	 * @param ctrlPresentazione
	 *            Controllore presentazione.
	 * @param idettaglioS4AcqMi
	 *            Dettaglio.
	 */
	public PaneDettaglioS4(final ControllorePresentazione ctrlPresentazione, final IDettaglio idettaglioS4AcqMi) {
		super(ctrlPresentazione, idettaglioS4AcqMi, false, "S4");
		// A 9 by 2 grid gives 18 cells. inserisciElementi makes 14 addElemento calls, plus the two
		// cells each shown subclass adds in inserisciElementiInterni, so 16 in total.
		this.setLayout(new GridLayout(9, 2, 0, 0));
		// The S4-typed view of the detail is kept in its own field because the hooks below call S4
		// setters on it. An object that does not implement IDettaglioS4AcqM throws
		// ClassCastException here.
		this.dettaglio = (IDettaglioS4AcqM) idettaglioS4AcqMi;
		costruisciPane();
	}

	/**
	 * Aggiunge al pannello l'elemento di caratteristiche in valuta.
	 */
	protected abstract void addInValuta();

	/**
	 * Aggiunge al pannello gli elementi specifici della sezione.
	 */
	protected abstract void inserisciElementiInterni();

	/**
	 * @see it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.AbstractPaneDettaglio#inserisciElementi()
	 */
	@Override
	protected void inserisciElementi() {
		this.addElemento(sezioneDoganale);
		this.addElemento(anno);
		this.addElemento(protocollo);
		this.addElemento(progressivoSez3);
		this.addElemento(cardPartitaIva);
		// Hides the combo part of the amount element before it is placed.
		this.ammontare.setVisibleCombo(false);
		this.addElemento(ammontare);
		// Subclass cells go between the amount and the invoice number. Both shown subclasses add
		// exactly two, so the rows that follow keep their pairing.
		this.inserisciElementiInterni();
		this.addElemento(nrFattura);
		this.addElemento(data);
		this.addElemento(codServizio);
		// This empty cell fills the second column of the service-code row, so the payment method
		// fields start on a new row.
		this.addElemento();
		this.addElemento(erogazione);
		this.addElemento(incasso);
		this.addElemento(paesePagam);
		this.addElemento();
	}

	/**
	 * @see it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.AbstractPaneDettaglio#generaElementiInterni()
	 */
	@Override
	protected void generaElementiInterni() {
		// With no presentation year the initial country and service-code tables use 1900. A
		// non-numeric stored year, including an empty string, makes parseInt throw
		// NumberFormatException.
		int annoI = dettaglio.getAnnoPresentazione() == null ? 1900 : 
			Integer.parseInt(dettaglio.getAnnoPresentazione());
		// Anni
		anni = getAnni();
		anno = new PaneComboBox("Anno", anni, 40);
		// Only the management-year listener is attached to the combo. Year changes therefore go to
		// setAnnoGestioneSez4.
		anno.addItemListener(new AnnoGestioneSez4Listener());

		// Sezione Doganale
		sezioneDoganale = new DefaultTextButton("Sezione Doganale", 5, 118, new BrokerSezioniDoganali()
				.getTableModel(null, null), "Codici Sezione Doganale", new int[] { 150, 150 }, 300,
				ControllorePrincipale.getGuiPrincipale());
		sezioneDoganale.addTextFocusListener(new SezioneDoganaleFocus());
		sezioneDoganale.setDocument(CheckDocument.fixedNumericDocument(6));

		// Nr. Fattura
		nrFattura = new PaneText("Nr. Fattura", 15, 118);
		nrFattura.addTextFocusListener(new NumeroFatturaFocus());
		nrFattura.setDocument(CheckDocument.fixedDocument(15));

		// Protocollo
		protocollo = new PaneText("Protocollo", 6, 118);
		protocollo.addTextFocusListener(new ProtocolloListener());
		protocollo.setDocument(CheckDocument.fixedNumericDocument(6));

		// Progressivo Sezione III
		progressivoSez3 = new PaneText("Progressivo Sez. III", 5, 118);
		progressivoSez3.addTextFocusListener(new ProgressivoListener());
		progressivoSez3.setDocument(CheckDocument.fixedNumericDocument(5));

		// Data
		data = new PaneData("Data Fattura", 118);
		data.addDataFocusListener(new DataFatturaFocus());

		// Mod Erogazione
		erogazione = new DefaultTextButton("Mod. Erogazione", 3, 118, BrokerModalitaErogazione.instance()
				.getCampoRicercaTableModel(null, null), "Modalit\u00e0 di erogazione", new int[] { 50, 300 },
				300, ControllorePrincipale.getGuiPrincipale());
		erogazione.addTextFocusListener(new ModalitaErogazioneFocus());
		erogazione.setDocument(CheckDocument.fixedDocument(1));

		// Mod Incasso
		incasso = new DefaultTextButton("Mod. Incasso", 3, 118, BrokerModalitaPagamento.instance()
				.getCampoRicercaTableModel(null, null), "Modalit\u00e0 di incasso", new int[] { 50, 300 }, 300,
				ControllorePrincipale.getGuiPrincipale());
		incasso.addTextFocusListener(new ModalitaIncassoFocus());
		incasso.setDocument(CheckDocument.fixedDocument(1));

		// Paese di pagamento
		paesePagam = new DefaultTextButton("Paese Pagamento", 3, 118, BrokerPaesi.getIstance()
				.getTableModelOrigineCompleto(annoI, 1), "Paese di Pagamento", new int[] { 50, 300 }, 300,
				ControllorePrincipale.getGuiPrincipale());
		paesePagam.addTextFocusListener(new PaesePagamentoFocus());
		paesePagam.setDocument(CheckDocument.fixedAlphaDocument(2));

		// Codice Servizio Sezione III
		codServizio = new TextButtonCodiciServizi(controller, 118, annoI);
		codServizio.addTextFocusListener(new CodiceServizioFocus());
		codServizio.setDocument(CheckDocument.fixedNumericDocument(6));
		// aggiorna il dettaglio a ogni modifica del codice servizio
		codServizio.addDocumentListener(new DocumentListener() {
			
			// Each of the three callbacks writes the current code to the detail, so the detail
			// follows every keystroke as well as the focus-loss write in CodiceServizioFocus.
			@Override
			public void changedUpdate(DocumentEvent arg0) {
				dettaglio.setCodiceServizio(codServizio.get());
			}

			@Override
			public void insertUpdate(DocumentEvent arg0) {
				dettaglio.setCodiceServizio(codServizio.get());
			}

			@Override
			public void removeUpdate(DocumentEvent arg0) {
				dettaglio.setCodiceServizio(codServizio.get());
			}
		});
	}

	/** @see it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.AbstractPaneDettaglio#setElementiInterni()
	 */
	@Override
	protected void setElementiInterni() {
		sezioneDoganale.set(dettaglio.getSezDoganalePresentazione());
		protocollo.set(dettaglio.getProgPresentazione());
		progressivoSez3.set(dettaglio.getNumeroDettaglioPresentazione());
		// The empty first entry is selected before the stored year. This makes the second call a
		// change of selection even when the combo already shows that year.
		anno.setSelectedItem("");
		anno.setSelectedItem(dettaglio.getAnnoPresentazione());
		nrFattura.set(dettaglio.getNumeroFattura());

		// The date parts are cleared first, so a detail without an invoice date does not show the
		// date of the previously loaded detail.
		data.setAnno("");
		data.setMese("  ");
		data.setGiorno("");
		if (dettaglio.getDataFattura() != null && !"".equals(dettaglio.getDataFattura().trim())) {
			// The stored date is read as fixed positions of "yyyy-MM-dd". For "2012-03-07" this
			// gives anno "2012", mese "03" and giorno "07", the layout DataFatturaFocus writes. A
			// non-blank string shorter than ten characters throws StringIndexOutOfBoundsException.
			data.setAnno(dettaglio.getDataFattura().substring(0, 4));
			data.setMese(dettaglio.getDataFattura().substring(5, 7));
			data.setGiorno(dettaglio.getDataFattura().substring(8, 10));
			// If any part reads back blank after being set, all three parts are cleared, so the
			// field never shows a partial date.
			if (data.getAnno() == null || "".equals(data.getAnno().trim()) || data.getMese() == null
					|| "".equals(data.getMese().trim()) || data.getGiorno() == null || "".equals(data.getGiorno().trim())) {
				data.setAnno("");
				data.setMese("  ");
				data.setGiorno("");
			}
		}
		codServizio.set(dettaglio.getCodiceServizio());
		erogazione.set(dettaglio.getModalitaErogazione());
		incasso.set(dettaglio.getModalitaIncasso());
		paesePagam.set(dettaglio.getPaesePagamento());
	}

	/**
	 * @see it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.AbstractPaneDettaglio#setEditableInterno()
	 */
	@Override
	protected void setEditableInterno() {

		// ///////////////////////
		// Impostazione campi
		// ///////////////////////
		// Protocollo
		protocollo.setEditable(editabile);
		// The customs section follows the same editable flag as the other fields.
		sezioneDoganale.setEditable(editabile);

		// Progressivo
		progressivoSez3.setEditable(editabile);

		// Nr. fattura
		nrFattura.setEditable(editabile);

		// Data
		data.setEnable(editabile);

		// Codice servizio.
		codServizio.setEditable(editabile);

		// Modalita' Erogazione
		erogazione.setEditable(editabile);

		// Modalita' Incasso
		incasso.setEditable(editabile);

		// Paese di pagamento
		paesePagam.setEditable(editabile);

		// //////////////////////////////////
		// Impostazione colori
		// //////////////////////////////////
		if (editabile) {
			// Colours are changed only in the editable branch. A later call with editabile false
			// leaves these colours as they were.
			protocollo.setBackground(Resources.COLORE_BOTTONI);

			progressivoSez3.setBackground(Resources.COLORE_BOTTONI);

			sezioneDoganale.setTextColors(Resources.COLORE_TESTO, Resources.COLORE_BOTTONI);

		}
	}

	/**
	 * @see it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.AbstractPaneDettaglio#setFocus()
	 */
	@Override
	public void setFocus() {
		// The focus request is queued on the event thread, so it runs after the events already
		// pending, such as those that lay out or show the pane.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				partitaIva.requestDefaultFocus();
			}
		});
	}

	/**
	 * @see it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.AbstractPaneDettaglio#getNextFocusable()
	 */
	@Override
	public Component getNextFocusable() {
		// The VAT number field, owned by the superclass, is both the initial focus target and the
		// next focusable component.
		return partitaIva;
	}

	/**
	 * Restituisce l'elenco degli anni. 
	 * @return Anni.
	 */
	private String[] getAnni() {
		String anno;
		// Builds an empty entry followed by the years from 2010 to the current year, newest first.
		// For annoAtt 2012: ctnAnni is 3, the array has 4 slots, and i 0..2 writes 2010, 2011,
		// 2012 at indexes 3, 2, 1, giving ["", "2012", "2011", "2010"]. An annoAtt below 2009
		// makes the size negative and throws NegativeArraySizeException.
		int annoAtt = ApplicationLocker.getAnno();
		int annoIni = 2010;
		int ctnAnni = annoAtt - annoIni + 1;
		int annoInt = 0;
		int ctnAnniU = 1;

		// This assigns the field as well as returning the array, so the field and the combo share
		// the same array.
		anni = new String[ctnAnni + 1];
		anni[0] = "";
		for (int i = 0; i < ctnAnni; i++) {
			if (annoInt > annoAtt) {
				break;
			} else {
				annoInt = annoIni + i;
			}

			anno = Integer.toString(annoInt);
			// The write index drops by one per year, from ctnAnni down to 1, which reverses the
			// order and keeps slot 0 empty.
			anni[ctnAnni + 1 - ctnAnniU++] = anno;
		}
		return anni;
	}

	/**
	 * Classe interna per la selezione dell'anno di gestione delle sezioni 4 e dei codici servizio
	 */
	protected class AnnoGestioneSez4Listener implements ItemListener {

		/**
		 * @param e
		 *            Evento.
		 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
		 */
		public void itemStateChanged(final ItemEvent e) {
			// A change of selection also reports DESELECTED for the old item. Only the newly
			// selected year is handled.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String annoRead = (String) anno.getSelectedItem();
				if (!((Dettaglio) dettaglio).isInModifica()) {
					((Dettaglio) dettaglio).apriInModifica();
				}
				// The selected value is stored even when it is the empty entry. Only the updates
				// below are guarded by anno.get(), and parseInt would throw on the empty string.
				dettaglio.setAnnoGestioneSez4(annoRead);
				if(anno.get() != 0) { // TODO indispensabile??
					// aggiornamento anno nel codice servizio
					codServizio.setAnno(Integer.parseInt(annoRead));
					// The lookup tables are reloaded for the chosen year, so the codes offered
					// match that year.
					aggiornaTableModel(Integer.parseInt(annoRead));
				}
			}
		}

	}

	/**
	 * Classe interna per la selezione dell'anno di presentazione del dettaglio.
	 */
	protected class AnnoPresentazioneListener implements ItemListener {

		/**
		 * @param e
		 *            Evento.
		 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
		 */
		public void itemStateChanged(final ItemEvent e) {
			// Unlike AnnoGestioneSez4Listener, this stores nothing when anno.get() is 0, and it
			// writes the presentation year rather than the management year.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				if (anno.get() != 0) {
					String annoRead = (String) anno.getSelectedItem();
					if (!((Dettaglio) dettaglio).isInModifica()) {
						((Dettaglio) dettaglio).apriInModifica();
					}
					dettaglio.setAnnoPresentazione(annoRead);

					// aggiornamento anno nel codice servizio
					codServizio.setAnno(Integer.parseInt(annoRead));
					aggiornaTableModel(Integer.parseInt(annoRead));
				}
			}
		}

	}

	/**
	 * Cambio dettaglio.
	 */
	protected void sincroDettaglio() {
		// Re-reads the detail from the superclass field after the shown detail changes. The tables
		// are then refreshed with the year of the frontespizio, not the combo.
		dettaglio = (IDettaglioS4AcqM) this.idettaglio;
		int annoDaControllo  = controller.getPresentazione().getFrontespizio().getAnnoPresentazione();
		aggiornaTableModel(annoDaControllo);
	}

	/**
	 * Aggiorna il table model quando cambia l'anno.
	 * 
	 * @param annoDaControllo
	 *            Anno da controllare.
	 */
	private void aggiornaTableModel(final int annoDaControllo) {
		// The periodicity of the frontespizio decides the start date that dataFormatoDB returns.
		// The same year always gives anno0101 as a compact date, for example 2012 gives
		// "20120101".
		Periodicita periodicitaDaControllo  = controller.getPresentazione() //
				.getFrontespizio().getPeriodicita();
		
		String anno0101 = "" + annoDaControllo + "0101";
		String inizioAnno = dataFormatoDB(annoDaControllo, periodicitaDaControllo, true);

		// The constructor built these tables with null bounds. From here on the payment, supply
		// and customs-section lookups get inizioAnno and anno0101 as bounds, and the country table
		// uses the year directly.
		incasso.setTableModel(BrokerModalitaPagamento.instance().getCampoRicercaTableModel(inizioAnno, anno0101));
		erogazione.setTableModel(BrokerModalitaErogazione.instance().getCampoRicercaTableModel(inizioAnno, anno0101));
		paesePagam.setTableModel(BrokerPaesi.getIstance().getTableModelOrigineCompleto(annoDaControllo, 1));
		sezioneDoganale.setTableModel(new BrokerSezioniDoganali().getTableModel(inizioAnno, anno0101));
	}

	/**
	 * Focus per il numero di fattura.
	 */
	private class NumeroFatturaFocus extends FocusAdapter {

		/**
		 * @param e
		 *            Evento.
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		@Override
		public void focusLost(final FocusEvent e) {
			// Every focus-lost listener follows this order: open the detail for modification if it
			// is not already open, then copy the field's current value into the detail.
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			dettaglio.setNumeroFattura(nrFattura.get());
		}
	}

	/**
	 * Focus sul protocollo.
	 */
	private class ProtocolloListener extends FocusAdapter {

		/**
		 * @param e
		 *            Evento.
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		@Override
		public void focusLost(final FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			// The protocol field accepts at most six digits, and its text goes to
			// setProgPresentazione.
			dettaglio.setProgPresentazione(protocollo.get());
		}

	}

	/**
	 * Focus sezione doganale.
	 */
	private class SezioneDoganaleFocus extends FocusAdapter {

		/**
		 * @param e
		 *            Evento.
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		@Override
		public void focusLost(final FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			dettaglio.setSezDoganalePresentazione(sezioneDoganale.get());
		}

	}

	/**
	 * Focus sul progressivo della sezione III.
	 */
	private class ProgressivoListener extends FocusAdapter {

		/**
		 * @param e
		 *            Evento.
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		@Override
		public void focusLost(final FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			// The Section III progressive, at most five digits, is stored as the detail number of
			// the presentation.
			dettaglio.setNumeroDettaglioPresentazione(progressivoSez3.get());
		}
	}

	/**
	 * Focus per la data fattura.
	 */
	private class DataFatturaFocus extends FocusAdapter {

		/**
		 * @param e
		 *            Evento.
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		@Override
		public void focusLost(final FocusEvent e) {
			// The parts are read before apriInModifica, so the values written are those shown when
			// focus left the field.
			String anno = data.getAnno();
			String mese = data.getMese();
			String giorno = data.getGiorno();
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}

			// The date is stored only when all three parts are non-blank; otherwise it is cleared
			// to null.
			if (anno != null && !"".equals(anno.trim()) && mese != null && !"".equals(mese.trim()) && giorno != null
					&& !"".equals(giorno.trim())) {
				// For parts "2012", "03" and "07" this stores "2012-03-07", the fixed-position
				// layout that setElementiInterni parses back.
				String data = anno + "-" + mese + "-" + giorno;
				dettaglio.setDataFattura(data);
			} else {
				dettaglio.setDataFattura(null);
			}
		}
	}

	/**
	 * Focus per il paese di pagamento.
	 */
	private class PaesePagamentoFocus extends FocusAdapter {

		/**
		 * @param e
		 *            Evento.
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		@Override
		public void focusLost(final FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			// The payment country is limited to two letters by its document and is stored as
			// typed.
			dettaglio.setPaesePagamento(paesePagam.get());
		}

	}

	/**
	 * Focus per la modalità di incasso.
	 */
	private class ModalitaIncassoFocus extends FocusAdapter {

		/**
		 * @param e
		 *            Evento.
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		@Override
		public void focusLost(final FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			// The collection method holds at most one character, chosen from the table that
			// aggiornaTableModel last loaded.
			dettaglio.setModalitaIncasso(incasso.get());
		}

	}

	/**
	 * Focus per la modalità di erogazione.
	 */
	private class ModalitaErogazioneFocus extends FocusAdapter {

		/**
		 * @param e
		 *            Evento.
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		@Override
		public void focusLost(final FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			// The supply method also holds at most one character, and its lookup table is
			// refreshed together with the collection table.
			dettaglio.setModalitaErogazione(erogazione.get());
		}

	}

	/**
	 * Focus sul codice servizio.
	 */
	private class CodiceServizioFocus extends FocusAdapter {

		/**
		 * @param e
		 *            Evento.
		 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
		 */
		@Override
		public void focusLost(final FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			// The document listener already keeps the code in step. This write on focus loss adds
			// the apriInModifica step that the document listener does not perform.
			dettaglio.setCodiceServizio(codServizio.get());
		}

	}

}
