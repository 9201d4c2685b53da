/*
 * Abstract Swing pane that edits one section S3 detail: the inherited cardPartitaIva and ammontare
 * fields plus invoice number, invoice date, service code, erogazione and incasso modes and payment
 * country. generaElementiInterni builds the fields and attaches listeners that copy each value
 * into the detail, calling apriInModifica first when the detail is not yet in modification state.
 * setElementiInterni copies stored values back into the fields. sincroDettaglio rebinds to the
 * current detail and reloads the lookup tables for the frontespizio's period. Subclasses choose
 * what fills the two cells after the amount.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS3AcqM;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaErogazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaPagamento;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerPaesi;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.DefaultTextButton;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneData;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonCodiciServizi;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class PaneDettaglioS3 extends AbstractPaneDettaglio {
	
	private PaneText nrFattura;
	private PaneData data;
	private DefaultTextButton erogazione;
	private DefaultTextButton incasso;
	private DefaultTextButton paesePagam;
	private TextButtonCodiciServizi codServizio;
	private IDettaglioS3AcqM dettaglio;
	
	public PaneDettaglioS3(ControllorePresentazione controller, IDettaglio d) {
		super(controller, d, false, "S3");
		setLayout( new GridLayout( 7, 2, 0, 0 ) );
		// The cast throws ClassCastException for any other detail type; generaElementiInterni and
		// setElementiInterni read dettaglio, so it is assigned before costruisciPane.
		dettaglio = (IDettaglioS3AcqM) d;
		costruisciPane();
	}

	protected abstract void addInValuta();

	protected abstract void inserisciElementiInterni();
	
	@Override
	protected void inserisciElementi() {
		
		// The amount's combo is hidden before the field is added; the two subclass cells then come
		// between the amount and the invoice fields.
		addElemento(cardPartitaIva);
		ammontare.setVisibleCombo(false);
		addElemento(ammontare);
		inserisciElementiInterni();
		addElemento(nrFattura);
		addElemento(data);
		addElemento(codServizio);
		addElemento();
		addElemento(erogazione);
		addElemento(incasso);
		addElemento(paesePagam);
		addElemento();
	}
	
	@Override
	protected void generaElementiInterni() {
		// A missing year becomes 0 for the initial lookups; a non-numeric year throws
		// NumberFormatException.
		int anno = (dettaglio.getAnnoPresentazione() == null) ? 0 : 
				Integer.parseInt(dettaglio.getAnnoPresentazione());
		nrFattura = new PaneText("Nr. Fattura",15,118);
		nrFattura.addTextFocusListener(new NumeroFatturaFocus());
		nrFattura.setDocument(CheckDocument.fixedDocument(15));
		data = new PaneData("Data Fattura",118);
		data.addDataFocusListener(new DataFatturaFocus());
		// These table models have null date bounds; sincroDettaglio replaces them with ones
		// bounded by the period.
		erogazione = new DefaultTextButton("Mod. Erogazione",3,118, 
				BrokerModalitaErogazione.instance().getCampoRicercaTableModel(null,null), 
				"Modalità di erogazione", new int[] {50, 300},300, ControllorePrincipale.getGuiPrincipale());
		erogazione.addTextFocusListener(new ModalitaErogazioneFocus());
		erogazione.setDocument(CheckDocument.fixedDocument(1));
		incasso = new DefaultTextButton("Mod. Incasso",3,118, 
				BrokerModalitaPagamento.instance().getCampoRicercaTableModel(null,null), 
				"Modalità di incasso", new int[] {50, 300},300, ControllorePrincipale.getGuiPrincipale());
		incasso.addTextFocusListener(new ModalitaIncassoFocus());
		incasso.setDocument(CheckDocument.fixedDocument(1));
		paesePagam = new DefaultTextButton("Paese Pagamento",3,118, 
				BrokerPaesi.getIstance().getTableModelOrigineCompleto(anno, 1), 
				"Paese di Pagamento", new int[] {50, 300},300, ControllorePrincipale.getGuiPrincipale());
		paesePagam.addTextFocusListener(new PaesePagamentoFocus());
		paesePagam.setDocument(CheckDocument.fixedAlphaDocument(2));
		codServizio = new TextButtonCodiciServizi(controller, 118, anno);
		codServizio.addTextFocusListener(new CodiceServizioFocus());
		codServizio.setDocument(CheckDocument.fixedNumericDocument(6));
		// A code picked from the list leaves the focus elsewhere: every change updates the detail.
		codServizio.addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent e) {
				dettaglio.setCodiceServizio(codServizio.get());
			}
			@Override
			public void insertUpdate(DocumentEvent e) {
				dettaglio.setCodiceServizio(codServizio.get());
			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				dettaglio.setCodiceServizio(codServizio.get());
			}
		});
	}
	
	@Override
	protected void setElementiInterni() {
		nrFattura.set(dettaglio.getNumeroFattura());
		// Clears the date first, so a stored value that is null or not exactly ten characters
		// leaves the field blank.
		data.setAnno("");
		data.setMese("  ");
		data.setGiorno("");
		// Reads characters 0-3, 5-6 and 8-9 as year, month and day, the anno-mese-giorno layout
		// written by DataFatturaFocus.
		if(dettaglio.getDataFattura() != null && dettaglio.getDataFattura().length() == 10){
			data.setAnno(dettaglio.getDataFattura().substring(0, 4));
			data.setMese(dettaglio.getDataFattura().substring(5, 7));
			data.setGiorno(dettaglio.getDataFattura().substring(8, 10));
			
			// If any part read back is blank, all three are reset, so a partly blank stored date
			// is shown empty.
			if(data.getAnno() == null || "".equals(data.getAnno().trim()) 
					|| data.getMese() == null || "".equals(data.getMese().trim()) 
					|| data.getGiorno() == null|| "".equals(data.getGiorno().trim())){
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

	@Override
	protected void setEditableInterno() {
		nrFattura.setEditable(editabile);
		data.setEnable(editabile);
		codServizio.setEditable(editabile);
		erogazione.setEditable(editabile);
		incasso.setEditable(editabile);
		paesePagam.setEditable(editabile);
	}
	
	@Override
	public void setFocus() {
		// invokeLater defers the request until pending events on the Swing event thread have run.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				partitaIva.requestDefaultFocus();	
			}
		});
	}

	@Override
	public Component getNextFocusable() {
		return partitaIva;
	}

	@Override
	protected void sincroDettaglio() {
		// Re-reads the inherited idettaglio, so the listeners write to the detail now bound rather
		// than an earlier one.
		dettaglio = (IDettaglioS3AcqM) idettaglio;
		Frontespizio frontespizio = controller.getPresentazione().getFrontespizio();
		Periodicita p = frontespizio.getPeriodicita();
		int annoPresentazione = frontespizio.getAnnoPresentazione();	
		int valore = p.getValore();
		int meseInizio = -1, meseTemp = -1, meseFine;
		// Monthly: start and end month are both valore. Otherwise valore is a quarter, for example
		// 3 gives start 7 and end 9.
		if ( "Mensile    ".equals(p.getTipo()) )
			meseTemp = meseFine = meseInizio = valore;
		else {
			switch (valore) {
			case 1:
				meseTemp = meseInizio = 1;
				break;
			case 2:
				meseTemp = meseInizio = 4;
				break;
			case 3:
				meseTemp = meseInizio = 7;
				break;
			case 4:
				meseTemp = meseInizio = 10;
				break;
			}
			meseFine = meseTemp += 2;
		}
		// Start and end of the period as strings, used to filter the payment and erogazione
		// tables.
		String dataFine = dataFormatoDB(annoPresentazione, p, false);
		String dataInizio = dataFormatoDB(annoPresentazione, p, true);
		
		incasso.setTableModel(BrokerModalitaPagamento.instance().getCampoRicercaTableModel(dataInizio,dataFine));
		erogazione.setTableModel(BrokerModalitaErogazione.instance().getCampoRicercaTableModel(dataInizio,dataFine));
		paesePagam.setTableModel(BrokerPaesi.getIstance().getTableModelOrigineCompleto(annoPresentazione, meseInizio, meseFine));
		// Stored as text; generaElementiInterni parses it back with Integer.parseInt.
		dettaglio.setAnnoPresentazione(Integer.toString(annoPresentazione));
		codServizio.setAnno(annoPresentazione);
	}
	
	/**
	 * The focus listeners share one pattern: open the detail for modification if needed, then copy
	 * the field value; each casts dettaglio to Dettaglio, so the detail must be both types.
	 */
	private class NumeroFatturaFocus extends FocusAdapter {
		@Override
		public void focusLost(FocusEvent e) {
			if(! ((Dettaglio) dettaglio).isInModifica() ) 
				((Dettaglio) dettaglio).apriInModifica();
			dettaglio.setNumeroFattura(nrFattura.get());
		}
	}
	
	private class DataFatturaFocus extends FocusAdapter {
		@Override
		public void focusLost(FocusEvent e) {
			if(! ((Dettaglio) dettaglio).isInModifica() ) 
				((Dettaglio) dettaglio).apriInModifica();
			
			String anno = data.getAnno();
			String mese = data.getMese();
			String giorno = data.getGiorno();
			
			// A date is stored only when year, month and day are all non-blank. Otherwise the
			// stored date is cleared to null.
			if(anno != null && !"".equals(anno.trim()) && mese != null && !"".equals(mese.trim()) && giorno != null && !"".equals(giorno.trim())){
				String dataCompleta = anno + "-" + mese + "-" + giorno;
				dettaglio.setDataFattura(dataCompleta);
			}else{
				dettaglio.setDataFattura(null);
			}	
		}
	}
	
	private class ModalitaErogazioneFocus extends FocusAdapter {
		@Override
		public void focusLost(FocusEvent e) {
			if(! ((Dettaglio) dettaglio).isInModifica() ) 
				((Dettaglio) dettaglio).apriInModifica();
			dettaglio.setModalitaErogazione(erogazione.get());
		}
	}
	
	private class ModalitaIncassoFocus extends FocusAdapter {
		@Override
		public void focusLost(FocusEvent e) {
			if(! ((Dettaglio) dettaglio).isInModifica() ) 
				((Dettaglio) dettaglio).apriInModifica();
			dettaglio.setModalitaIncasso(incasso.get());
		}
	}
	
	private class PaesePagamentoFocus extends FocusAdapter {
		@Override
		public void focusLost(FocusEvent e) {
			if(! ((Dettaglio) dettaglio).isInModifica() ) 
				((Dettaglio) dettaglio).apriInModifica();
			dettaglio.setPaesePagamento(paesePagam.get());
		}
	}
	
	private class CodiceServizioFocus extends FocusAdapter {
		@Override
		public void focusLost(FocusEvent e) {
			if(! ((Dettaglio) dettaglio).isInModifica() ) 
				((Dettaglio) dettaglio).apriInModifica();
			dettaglio.setCodiceServizio(codServizio.get());
		}
	}
}
