/*
 * Shows and edits one monthly S1 sale detail in a Swing panel built on PaneDettaglioS1.
 * generaElementiInterni creates the extra fields and their lookup tables, and
 * inserisciElementiInterni places them. setElementiInterni loads values from the detail and
 * decides what is shown, and setEditableInterno toggles editing. Visibility hangs on two flags
 * read from the active obligated party for the presentation year: isCheckedCessioni and
 * isVisibile. setElementiInterni sets both flags, and the VAT-number focus listener reads them.
 * Statistical value, delivery terms and transport mode sit inside CardLayout panels so they can be
 * blanked without leaving the layout, and each field's focus listener writes its text back into
 * the detail.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1CesM;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerPaesi;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerProvince;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ConsegnaTableModel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemValoreStatistico;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TransazioneBTableModel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TrasportoTableModel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.DefaultTextButton;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonTransazioneB;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonValoreStatistico;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;

import java.awt.CardLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PaneDettaglioS1CesM extends PaneDettaglioS1 {

	private PaneText massaNetta;
	private PaneText unitaSupplementare;
	private DefaultTextButton modoTrasporto;
	private DefaultTextButton condizioniConsegna;
	private DefaultTextButton provinciaProvenienza;
	private DefaultTextButton paeseDestinazione;
	private DefaultTextButton paeseOrigine;

	private TextButtonValoreStatistico valoreStatistico;
	/**
	 * Typed view of the inherited idettaglio, refreshed by sincroDettaglio.
	 */
	private IDettaglioS1CesM dettaglio;
	/**
	 * Main controller taken from the presentation controller; setElementiInterni reaches the
	 * active obligated party through it.
	 */
	private IControllorePrincipale controllore;

	/**
	 * Holds an empty label under the name "" and the statistical-value field; showing "" hides the
	 * field but keeps its slot in the form.
	 */
	private JPanel card1;

	/**
	 * Same two-card scheme for the delivery-terms field.
	 */
	private JPanel card2;

	/**
	 * Same two-card scheme for the transport-mode field.
	 */
	private JPanel card3;

	/**
	 * Starts false and is set only when an active obligated party exists; otherwise it keeps its
	 * previous value. When true, all three cards show their fields.
	 */
	private boolean isCheckedCessioni = false;

	/**
	 * False when isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio returns true for the year.
	 * Then nomenclature, mass, units, province, destination, origin and transaction B are hidden.
	 */
	private boolean isVisibile = true;

	public PaneDettaglioS1CesM(ControllorePresentazione controllore, IDettaglioS1CesM dettaglio) {

		super(controllore, dettaglio, false, "Cessione Mensile S1");

		this.dettaglio = dettaglio;

		// The detail is stored before costruisciPane because the hook methods read this.dettaglio,
		// for example to get the presentation year.
		this.controllore = controllore.getControllorePrincipale();

		costruisciPane();

	}

	@Override
	protected void sincroDettaglio() {
		// Keeps the typed field on the same object as the inherited idettaglio after the base
		// class swaps it.
		this.dettaglio = (IDettaglioS1CesM) this.idettaglio;
	}

	protected void addInValuta() {
	}

	/**
	 * Derives the month for the destination-country table. Mensile gives the periodicity value
	 * itself. Trimestrale gives the value, except that any value of 2 or more becomes 6 (1 gives
	 * 1, 3 gives 6). Annuale gives 12. Any other type, or a detail without tipo, gives 0. The
	 * comparison ignores case but not the trailing spaces in the compared strings.
	 */
	private int meseFrontespizio() {
		Periodicita periodo;
		int meseFrontespizio = 0;
		if (this.dettaglio.getTipo() != null) {
			periodo = this.dettaglio.getTipo().getSezione().getFrontespizio().getPeriodicita();
			if (periodo.getTipo().equalsIgnoreCase("Mensile    ")) {
				meseFrontespizio = periodo.getValore();
			}
			else if (periodo.getTipo().equalsIgnoreCase("Trimestrale")) {
				meseFrontespizio = periodo.getValore();
				if (meseFrontespizio >= 2) {
					meseFrontespizio = 6;
				}
			}
			else if (periodo.getTipo().equalsIgnoreCase("Annuale    ")) {
				meseFrontespizio = 12;
			}
		}
		return meseFrontespizio;
	}

	protected void generaElementiInterni() {

		// The VAT-number field gets this class's own listener, which switches the
		// statistical-value card.
		partitaIva.addTextFocusListener(new iPartitaIvaFocus());

		massaNetta = new PaneText("Massa Netta", 7, 118);
		massaNetta.addTextFocusListener(new MassaNettaFocus());
		massaNetta.setDocument(CheckDocument.fixedNumericDocument(10));

		unitaSupplementare = new PaneText("Unita Supplem.", 7, 118);
		unitaSupplementare.addTextFocusListener(new UnitaSupplementareFocus());
		unitaSupplementare.setDocument(CheckDocument.fixedNumericDocument(10));

		// The statistical-value list comes from DomainFacadeProxy by method name with no
		// arguments; the first string names this method.
		Vector valStat = (Vector) DomainFacadeProxy.executeMethod(
			"PaneDettaglioS1CesM.generaElementiInterni()", "getListaValStat",
			null, null);

		TableModelItemValoreStatistico tmValStat = new TableModelItemValoreStatistico(valStat, true);

		// Built with ammontare, unitaSupplementare and massaNetta, so those fields must already
		// exist; it is aligned with nomenclatura.
		valoreStatistico = new TextButtonValoreStatistico(tmValStat, 118,
			ammontare, unitaSupplementare, massaNetta, true);
		valoreStatistico.addTextFocusListener(new ValoreStatisticoFocus());
		valoreStatistico.setDocument(CheckDocument.fixedDecimalDocument(13, 2));
		valoreStatistico.setAlignmentX(nomenclatura.getAlignmentX());

		condizioniConsegna = new DefaultTextButton("Cond. Consegna", 2, 118,
			new ConsegnaTableModel(), "Condizioni di consegna", new int[] {
			50, 300
		}, 300, ControllorePrincipale.getGuiPrincipale());
		condizioniConsegna.addTextFocusListener(new CondizioniConsegnaFocus());
		condizioniConsegna.setDocument(CheckDocument.fixedAlphaDocument(1));

		modoTrasporto = new DefaultTextButton("Modo Trasporto", 2, 118,
			new TrasportoTableModel(), "Modo di Trasporto", new int[] {
			50, 300
		}, 300, ControllorePrincipale.getGuiPrincipale());
		modoTrasporto.addTextFocusListener(new TrasportoFocus());
		modoTrasporto.setDocument(CheckDocument.fixedDocumentModoTrasporto(1));

		// creo due card alterntive per il value statistico
		card1 = new JPanel(new CardLayout());
		// The empty label is added first, so CardLayout shows it at start and the field stays
		// hidden until a show call names it. The names must match those calls exactly, including
		// "ModoTraporto".
		card1.add(new JLabel(""), "");
		card1.add(valoreStatistico, "ValoreStatistico");

		// creo due card alterntive per la condizione di consegna
		card2 = new JPanel(new CardLayout());
		card2.add(new JLabel(""), "");
		card2.add(condizioniConsegna, "CondizioniDiConsegna");

		// creo due card alterntive per il modo di trasporto
		card3 = new JPanel(new CardLayout());
		card3.add(new JLabel(""), "");
		card3.add(modoTrasporto, "ModoTraporto");

		// A null year becomes 0, and a non-numeric one makes Integer.parseInt throw
		// NumberFormatException. The year and the month choose which country and province tables
		// are built.
		int annoPresentazione = dettaglio.getAnnoPresentazione() == null ? 0 : Integer.parseInt(dettaglio.getAnnoPresentazione());
		int meseFrontespizio = meseFrontespizio();
		paeseDestinazione = new DefaultTextButton("Paese Destinaz.", 3, 118, BrokerPaesi.getIstance().getTableModelProvenienza(annoPresentazione,meseFrontespizio), "Lista Paesi", new int[] { 450, 60 }, 200, ControllorePrincipale.getGuiPrincipale());
		paeseDestinazione.addTextFocusListener(new PaeseDestinazioneFocus());
		paeseDestinazione.setDocument(CheckDocument.fixedAlphaDocument(2));

		provinciaProvenienza = new DefaultTextButton("Prov. Provenienza", 3, 118, BrokerProvince.getIstance().getTableModel(annoPresentazione),"Lista Province", new int[] { 200, 60 }, 200, ControllorePrincipale.getGuiPrincipale());
		provinciaProvenienza.addTextFocusListener(new ProvinciaOrigineFocus());
		provinciaProvenienza.setDocument(CheckDocument.fixedAlphaDocument(2));

		paeseOrigine = new DefaultTextButton("Paese Origine", 3, 118,BrokerPaesi.getIstance().getTableModelOrigineCompleto(annoPresentazione), "Lista Paesi", new int[] { 450, 60 }, 200, ControllorePrincipale.getGuiPrincipale());
		paeseOrigine.addTextFocusListener(new PaeseOrigineFocus());
		paeseOrigine.setDocument(CheckDocument.fixedAlphaDocument(2));

		// campo Natura Transazione B

		naturaTransazioneB = new TextButtonTransazioneB("Nat. Transazione B", 2, 118,
			new TransazioneBTableModel(false), "Natura Transazione B", new int[] {
			50, 500
		}, 200, ControllorePrincipale.getGuiPrincipale(), naturaTransazione);
		naturaTransazioneB.addTextFocusListener(new AbstractPaneDettaglio.NaturaTransazioneBFocus());
		naturaTransazioneB.setDocument(CheckDocument.fixedNaturaTransazioneBDocument(1));
		// Transaction B uses the same empty-card scheme, so years before 2022 can blank it.
		cardNaturaTransazioneB = new JPanel(new CardLayout());
		cardNaturaTransazioneB.add(new JLabel(""), "");
		cardNaturaTransazioneB.add(naturaTransazioneB, "TransazioneB");

	}

	protected void setElementiInterni() {
		// Uses the same null-to-0 rule for the year as generaElementiInterni.
		String anno = this.dettaglio != null ? this.dettaglio.getAnnoPresentazione() : null;
		int annoPresentazione = anno == null ? 0 : Integer.parseInt(anno);
		// Without a controller or an active party, isVisibile resets to true while
		// isCheckedCessioni keeps its last value.
		if (controllore != null && controllore.getObbligatoAttivo() != null) {
			isCheckedCessioni = controllore.getObbligatoAttivo().isCheckedCessioni(annoPresentazione);
			isVisibile = !controllore.getObbligatoAttivo().isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio(annoPresentazione);
		} else {
			isVisibile = true;
		}

		// The tables are rebuilt here so they follow the detail's current year and month, not the
		// ones used at construction.
		if ( isVisibile ) {
			int meseFrontespizio = this.meseFrontespizio();
			paeseDestinazione.setTableModel(BrokerPaesi.getIstance().getTableModelProvenienza(annoPresentazione, meseFrontespizio));
			provinciaProvenienza.setTableModel(BrokerProvince.getIstance().getTableModel(annoPresentazione));
			
			massaNetta.set(dettaglio.getMassaNetta());
			massaNetta.setEditable(editabile);

			unitaSupplementare.set(dettaglio.getUnitaSupplementare());
			unitaSupplementare.setEditable(editabile);
			
			paeseOrigine.setTableModel(BrokerPaesi.getIstance().getTableModelOrigineCompleto(annoPresentazione));
		}
		// Cards are switched only when an active party exists; otherwise they keep what they last
		// showed.
		if (controllore.getObbligatoAttivo() != null)
		{
			CardLayout cl1 = (CardLayout) (card1.getLayout());
			CardLayout cl2 = (CardLayout) (card2.getLayout());
			CardLayout cl3 = (CardLayout) (card3.getLayout());
	
			// With sales checked, all three fields are shown and loaded from the detail; only the
			// statistical value gets editabile here.
			if (isCheckedCessioni) {
				cl1.show(card1, "ValoreStatistico");
				cl2.show(card2, "CondizioniDiConsegna");
				cl3.show(card3, "ModoTraporto");
				valoreStatistico.set(dettaglio.getValoreStatistico());
				valoreStatistico.setEditable(editabile);
				condizioniConsegna.set(dettaglio.getCondizioniConsegna());
				modoTrasporto.set(dettaglio.getModoTrasporto());
	
			}
			else {
				// The default name "" shows the empty card. The statistical value is loaded and
				// shown only when visible and the VAT number is null or empty, so any VAT text,
				// even spaces, leaves the blank card. The focus listener trims instead.
				String polygonalStr = "";
	
				if (isVisibile) {
					if (partitaIva.get() == null || partitaIva.get().equals("")) {
						valoreStatistico.set(dettaglio.getValoreStatistico());
						polygonalStr = "ValoreStatistico";
					}
				}
				cl1.show(card1, polygonalStr);
				cl2.show(card2, "");
				cl3.show(card3, "");
			}
		}
		
		// Before 2022 the transaction B card is blanked, its text cleared and the origin country
		// hidden, whatever isVisibile says. For example, 2021 hides origin, while 2023 with
		// isVisibile false hides both origin and transaction B. A null year takes the else branch.
		if (dettaglio.getAnnoPresentazione() != null && Integer.parseInt(dettaglio.getAnnoPresentazione()) < 2022) {
			CardLayout clPane = (CardLayout) (cardNaturaTransazioneB.getLayout());
			clPane.show(cardNaturaTransazioneB, "");
			naturaTransazioneB.set("");
			paeseOrigine.setVisible(false);
		}
		else{	
			CardLayout clPane = (CardLayout) (cardNaturaTransazioneB.getLayout());
			naturaTransazioneB.set(dettaglio.getTransazioneB());
			clPane.show(cardNaturaTransazioneB, "TransazioneB");
	
			paeseOrigine.setVisible(isVisibile);
			naturaTransazioneB.setVisible(isVisibile);
		}
		
		// These follow isVisibile in every year.
		cardNomenclatura.setVisible(isVisibile);
		massaNetta.setVisible(isVisibile);
		unitaSupplementare.setVisible(isVisibile);
		provinciaProvenienza.setVisible(isVisibile);
		paeseDestinazione.setVisible(isVisibile); 

		if (isVisibile) {

			// Values are loaded only when visible; hidden fields keep whatever text they held.
			provinciaProvenienza.set(dettaglio.getProvinciaProvenienza());
			provinciaProvenienza.setEditable(editabile);

			paeseDestinazione.set(dettaglio.getPaeseDestinazione());
			paeseDestinazione.setEditable(editabile);
			
			// il paese di origine si gestisce solo dal 2022
			if (dettaglio.getAnnoPresentazione() != null && Integer.parseInt(dettaglio.getAnnoPresentazione()) >= 2022) {
				// A null year skips this, so the origin field keeps its previous content.
				paeseOrigine.set(dettaglio.getPaeseOrigine());
				paeseOrigine.setEditable(editabile);
			}
		}

	}

	protected void inserisciElementiInterni() {
		// Elements are added in this order, with argument-less addElemento calls in between. Cards
		// go in place of their fields so a hidden field keeps its slot, and reordering moves
		// fields on the form.
		addElemento(cardPartitaIva);
		ammontare.setVisibleCombo(false);
		addElemento(ammontare);
		addElemento();
		addElemento(cardNaturaTransazione);

		addElemento(cardCodiceMerce);
		addElemento();
		addElemento(cardNomenclatura);
		addElemento(massaNetta);
		addElemento();
		addElemento(unitaSupplementare);
		// sostituisco value statistico con la card
		addElemento(card1);
		addElemento();

		addElemento(card2);
		addElemento(card3);
		addElemento();
		addElemento(paeseDestinazione);

		addElemento(provinciaProvenienza);
		addElemento();

		addElemento(paeseOrigine);

		addElemento(cardNaturaTransazioneB);

	}

	protected void setEditableInterno() {

		// Applies the shared editabile flag to the eight fields this class owns.
		massaNetta.setEditable(editabile);
		unitaSupplementare.setEditable(editabile);
		valoreStatistico.setEditable(editabile);
		condizioniConsegna.setEditable(editabile);
		modoTrasporto.setEditable(editabile);
		provinciaProvenienza.setEditable(editabile);
		paeseDestinazione.setEditable(editabile);
		paeseOrigine.setEditable(editabile);

	}

	// Azioni
	protected class iPartitaIvaFocus extends AbstractPaneDettaglio.PartitaIvaFocus {

		/**
		 * Acts only when sales are not checked and the fields are visible. A blank statistical
		 * value is cleared in both the field and the detail. The card then shows the value while
		 * the trimmed VAT number is empty, and the blank card once it holds text.
		 */
		public void focusLost(FocusEvent e) {

			// devo controllare se visibile metto la gestione del value
			// statistico altrimenti faccio la gestione standard
			CardLayout cl1 = (CardLayout) (card1.getLayout());

			if (!isCheckedCessioni && isVisibile) {
				if (valoreStatistico.get() == null
					|| valoreStatistico.get().trim().equals("")) {
					valoreStatistico.set(null);
					dettaglio.setValoreStatistico("");
				}

				if (partitaIva.get() == null || partitaIva.get().trim().equals("")) {
					cl1.show(card1, "ValoreStatistico");
				}
				else {
					if (partitaIva.get().length() > 0) {
						cl1.show(card1, "");
					}
				}
			}

		}
	}

	protected class ValoreStatisticoFocus extends FocusAdapter {

		/**
		 * Trims the text and normalizes the decimals through MetodiUtili only when the field is
		 * editable. It then writes the same string to the field and the detail so both agree.
		 */
		public void focusLost(FocusEvent e) {
					String normalizzazioneImporti = valoreStatistico.get().trim();
			// The cast needs the detail to be a Dettaglio; apriInModifica runs only when the
			// detail is not already being modified.
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			
			if(valoreStatistico.getEditable()){
				normalizzazioneImporti = MetodiUtili.normalizzazioneImportiDecimali(normalizzazioneImporti);
			}
			valoreStatistico.set(normalizzazioneImporti);
			dettaglio.setValoreStatistico(normalizzazioneImporti);
		}
	}

	/**
	 * This and the following listeners share one pattern: open the detail for modification if
	 * needed, then copy the field's text into the matching detail property.
	 */
	protected class UnitaSupplementareFocus extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			dettaglio.setUnitaSupplementare(unitaSupplementare.get());
		}
	}

	protected class MassaNettaFocus extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			dettaglio.setMassaNetta(massaNetta.get());
		}
	}

	protected class CondizioniConsegnaFocus extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			dettaglio.setCondizioniConsegna(condizioniConsegna.get());
		}

	}

	protected class TrasportoFocus extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			dettaglio.setModoTrasporto(modoTrasporto.get());
		}

	}

	protected class PaeseDestinazioneFocus extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			dettaglio.setPaeseDestinazione(paeseDestinazione.get());
		}
	}

	/**
	 * Writes into provinciaProvenienza, the field it is attached to.
	 */
	protected class ProvinciaOrigineFocus extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}

			dettaglio.setProvinciaProvenienza(provinciaProvenienza.get());
		}
	}

	protected class PaeseOrigineFocus extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}
			dettaglio.setPaeseOrigine(paeseOrigine.get());
		}
	}

	protected class NaturaTransazioneB extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			if (!((Dettaglio) dettaglio).isInModifica()) {
				((Dettaglio) dettaglio).apriInModifica();
			}

			dettaglio.setTransazioneB(naturaTransazioneB.get());

		}
	}

}
