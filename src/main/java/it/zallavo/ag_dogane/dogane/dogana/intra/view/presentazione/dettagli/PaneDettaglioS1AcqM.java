/*
 * Swing detail panel for a monthly S1 purchase row: it builds the input fields, fills them from
 * the IDettaglioS1AcqM detail, and writes each field back to the detail when that field loses
 * focus. Several fields sit inside CardLayout panels so they can be swapped with a blank label.
 * Which cards show depends on isCheckedAcquisti, the presentation year, and, at runtime, whether
 * partita IVA or ammontare hold text. generaElementiInterni must run before setElementiInterni,
 * inserisciElementiInterni and setEditableInterno, since those use the components it creates.
 * isCheckedAcquisti is set in setElementiInterni and read later by the partita IVA listener.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglioS1AcqM;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerPaesi;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerProvince;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ConsegnaTableModel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItemValoreStatistico;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TransazioneBTableModel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TrasportoTableModel;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CheckDocument;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.DefaultTextButton;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneText;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonInValuta;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonPIva;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonTransazioneB;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.TextButtonValoreStatistico;
import it.zallavo.agenziadogane.intraweb.utility.MetodiUtili;

import java.awt.CardLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PaneDettaglioS1AcqM extends PaneDettaglioS1 {

	
    private PaneText massaNetta;
    private PaneText unitaSupplementare;
    private DefaultTextButton condizioniConsegna;
    private DefaultTextButton modoTrasporto;
    private DefaultTextButton paeseProvenienza;
    private DefaultTextButton paeseOrigine;
    private DefaultTextButton provinciaDestinazione;

    private IDettaglioS1AcqM dettaglio;
    private TextButtonValoreStatistico valoreStatistico;
    
    /**
     * Main controller taken from the presentation controller; setElementiInterni asks it for
     * getObbligatoAttivo to compute isCheckedAcquisti.
     */
    private IControllorePrincipale controllore; 
    /**
     * Each card panel holds a blank label under key "" and one field under a named key, so a field
     * can be hidden without changing the layout order.
     */
    private JPanel card1;
    private JPanel card2;
    private JPanel card3;
    /**
     * Cached result of isCheckedAcquisti(anno); it stays false until setElementiInterni runs with
     * an active obbligato.
     */
    private boolean isCheckedAcquisti=false;
    
	/**
	 * The typed detail and main controller are stored before costruisciPane, so both fields are
	 * already set when it runs.
	 */
	public PaneDettaglioS1AcqM(ControllorePresentazione controllore, IDettaglioS1AcqM dettaglio) {
		super(controllore, dettaglio, false, "Acquisto Mensile S1");
		this.dettaglio=dettaglio;
		this.controllore=controllore.getControllorePrincipale(); 
		costruisciPane();
	}

	/**
	 * Re-narrows the inherited idettaglio into the typed field, so the listeners and setters act
	 * on the current detail.
	 */
	protected void sincroDettaglio(){
		dettaglio = (IDettaglioS1AcqM)idettaglio;
	}
	
	protected void addInValuta() {
		this.addElemento(inValuta);
	}


    /**
     * Gives 0 when the detail has no tipo or the periodicity type matches none of the three
     * literals.
     */
    private int meseFrontespizio() {
        Periodicita periodicita = null;
        /* restituisce il mese del periodo*/
        int mese = 0;
        if (dettaglio.getTipo() != null) {
            periodicita = dettaglio.getTipo().getSezione().getFrontespizio().getPeriodicita();
            // The comparisons ignore case but still include the padding inside each literal.
            if (periodicita.getTipo().equalsIgnoreCase("Mensile    ")) {
                mese = periodicita.getValore();
            } else if (periodicita.getTipo().equalsIgnoreCase("Trimestrale")) {
                mese = periodicita.getValore();
                // For a quarterly value, 1 stays 1, while 2, 3 or 4 all become 6; the annual case
                // ignores the value and uses 12.
                if (mese >= 2) {
                    mese = 6;
                }
            } else if (periodicita.getTipo().equalsIgnoreCase("Annuale    ")) {
                mese = 12;
            }
        }
        return mese;
    }
	
	protected void generaElementiInterni() {
		massaNetta = new PaneText("Massa Netta", 7, 118);
		this.massaNetta.addTextFocusListener(new MassaNettaFocus());
		massaNetta.setDocument(CheckDocument.fixedNumericDocument(10));
		
		unitaSupplementare = new PaneText("Unita Supplem.", 7, 118);
		this.unitaSupplementare.addTextFocusListener(new UnitaSupplementareFocus());
		unitaSupplementare.setDocument(CheckDocument.fixedNumericDocument(10));
		
		// Fetches the statistical value list through the facade proxy by method name, with no
		// arguments.
		Vector listaValStat = (Vector) DomainFacadeProxy.executeMethod("PaneDettaglioS1AcqM.generaElementiInterni()", "getListaValStat", null, null);
		TableModelItemValoreStatistico modelValoreStatistico = new TableModelItemValoreStatistico(listaValStat, true);
		// The statistical value control gets the ammontare, unita supplementare and massa netta
		// fields that this panel owns.
		valoreStatistico = new TextButtonValoreStatistico(modelValoreStatistico, 118, ammontare, unitaSupplementare, massaNetta, true);
		valoreStatistico.addTextFocusListener(new ValoreStatisticoFocus());
		valoreStatistico.setDocument(CheckDocument.fixedDecimalDocument(13, 2));
		valoreStatistico.setAlignmentX(nomenclatura.getAlignmentX());
		
		condizioniConsegna = new DefaultTextButton("Cond. Consegna", 2, 118, new ConsegnaTableModel(), "Condizioni di consegna", new int[]{50, 300}, 300, ControllorePrincipale.getGuiPrincipale());
		this.condizioniConsegna.addTextFocusListener(new CondizioniConsegnaFocus());
		condizioniConsegna.setDocument(CheckDocument.fixedAlphaDocument(1));
		
		modoTrasporto = new DefaultTextButton("Modo Trasporto", 2, 118, new TrasportoTableModel(), "Modo di Trasporto", new int[]{50, 300}, 300, ControllorePrincipale.getGuiPrincipale());
		this.modoTrasporto.addTextFocusListener(new TrasportoFocus());
		modoTrasporto.setDocument(CheckDocument.fixedDocumentModoTrasporto(1));
		
		partitaIva = new TextButtonPIva(modelValoreStatistico, 118);
		partitaIva.addTextFocusListener(new PartitaIvaFocus());
		partitaIva.setDocument(CheckDocument.fixedDocument(14));
		partitaIva.setAlignmentX(nomenclatura.getAlignmentX());
		partitaIva.addTextKeyListener(new PartitaIVAKey());

		inValuta = new TextButtonInValuta(modelInValuta, 118, ammontare);
		inValuta.addTextFocusListener(new InValutaFocus());
		inValuta.addTextKeyListener(new InValutaKey());
		inValuta.setDocument(CheckDocument.fixedDecimalDocument(13, 2));
		inValuta.setAlignmentX(nomenclatura.getAlignmentX());

		// Because CardLayout first shows the first component added, each card starts on its blank
		// label until setElementiInterni shows a named card.
		card1 = new JPanel(new CardLayout());
		card1.add(new JLabel(""),"");
		card1.add(valoreStatistico, "ValoreStatistico");
		
		card2= new JPanel(new CardLayout());
		card2.add(new JLabel(""),"");
		card2.add(condizioniConsegna, "CondizioniDiConsegna");
		
		card3= new JPanel(new CardLayout());
		card3.add(new JLabel(""),"");
		card3.add(modoTrasporto, "ModoTraporto");
		
		cardPartitaIva = new JPanel(new CardLayout());
		cardPartitaIva.add(new JLabel(""), "");
		cardPartitaIva.add(partitaIva, "PartitaIva");

		cardInValuta = new JPanel(new CardLayout());
		cardInValuta.add(new JLabel(""), "");
		cardInValuta.add(inValuta, "InValuta");
		
        /* ricavo l'anno di riferimento */
        int anno = 0;
        String annoPresentazione = dettaglio.getAnnoPresentazione();
        // A missing year becomes 0; a non-numeric year makes Integer.parseInt throw
        // NumberFormatException.
        if (annoPresentazione == null) {
            anno = 0;
        }
        else {
            anno = Integer.parseInt(annoPresentazione);
        }

       
        int mese = meseFrontespizio();

        // The provenance list depends on year and month, while here the origin and province lists
        // depend on the year only.
        paeseProvenienza = new DefaultTextButton("Paese Provenien.", 3, 118, BrokerPaesi.getIstance().getTableModelProvenienza(anno, mese), "Lista Paesi", new int[]{450, 60}, 500, ControllorePrincipale.getGuiPrincipale());
		this.paeseProvenienza.addTextFocusListener(new PaeseProvenienzaListener());
		paeseProvenienza.setDocument(CheckDocument.fixedAlphaDocument(2));
		
		paeseOrigine = new DefaultTextButton("Paese Origine", 3, 118, BrokerPaesi.getIstance().getTableModelOrigineCompleto(anno), "Lista Paesi", new int[]{450, 60}, 500, ControllorePrincipale.getGuiPrincipale());
		this.paeseOrigine.addTextFocusListener(new PaeseOrigineListener());
		paeseOrigine.setDocument(CheckDocument.fixedAlphaDocument(2));
		
		provinciaDestinazione = new DefaultTextButton("Prov. Destinazione", 3, 118, BrokerProvince.getIstance().getTableModel(anno), "Lista Provincie", new int[]{200, 60}, 500, ControllorePrincipale.getGuiPrincipale());
		this.provinciaDestinazione.addTextFocusListener(new ProvinciaDestinazioneListener());
		provinciaDestinazione.setDocument(CheckDocument.fixedAlphaDocument(2));
		
		naturaTransazioneB = new TextButtonTransazioneB("Nat. Transazione B", 2, 118, new TransazioneBTableModel(false), "Natura Transazione B", new int[]{50, 500}, 500, ControllorePrincipale.getGuiPrincipale(), naturaTransazione);
		this.naturaTransazioneB.addTextFocusListener(new NaturaTransazioneBFocus());
		naturaTransazioneB.setDocument(CheckDocument.fixedNaturaTransazioneBDocument(1));

		cardNaturaTransazioneB = new JPanel(new CardLayout());
		cardNaturaTransazioneB.add(new JLabel(""), "");
		cardNaturaTransazioneB.add(naturaTransazioneB, "TransazioneB");
		
		// This second listener on partita IVA adds the show or hide logic for the statistical
		// value card.
		partitaIva.addTextFocusListener(new iPartitaIvaFocus());

		ammontare.addTextFocusListener(new iAmmontareFocus());
		
	}
	
	/**
	 * Reloads every field from the current detail, rebuilds the country and province lists for its
	 * year, and picks the visible cards.
	 */
	protected void setElementiInterni() {
		int anno = 0;
		String annoPresentazione = null;
		if(dettaglio != null){
		    annoPresentazione = dettaglio.getAnnoPresentazione();
		}
		if (annoPresentazione == null) {
		    anno = 0;
		}
		else {
		    anno = Integer.parseInt(annoPresentazione);
		}
        // The null checks skip this call, so isCheckedAcquisti keeps its earlier value when there
        // is no controller or obbligato.
        if(controllore != null && controllore.getObbligatoAttivo() != null)
            isCheckedAcquisti  =	controllore.getObbligatoAttivo().isCheckedAcquisti(anno);
       
        int mese = meseFrontespizio();

        // The lists are rebuilt on each load, so a detail from another year or month gets matching
        // choices; the origin list here also takes the month.
        paeseProvenienza.setTableModel(BrokerPaesi.getIstance().getTableModelProvenienza(anno, mese));
        paeseOrigine.setTableModel(BrokerPaesi.getIstance().getTableModelOrigineCompleto(anno,mese));
        provinciaDestinazione.setTableModel(BrokerProvince.getIstance().getTableModel(anno));
        
		massaNetta.set(dettaglio.getMassaNetta());
		massaNetta.setEditable(editabile);
		unitaSupplementare.set(dettaglio.getUnitaSupplementare());
		unitaSupplementare.setEditable(editabile);
		// When there is no active obbligato, none of the card panels change and none of the
		// card-bound fields are filled.
		if(controllore.getObbligatoAttivo()!= null){ 
		// With checked purchases, statistical value, delivery conditions and transport mode are
		// all shown and loaded.
		if(isCheckedAcquisti){
			CardLayout layout = (CardLayout)card1.getLayout();
			CardLayout layout2 = (CardLayout)card2.getLayout();
			CardLayout layout3 = (CardLayout)card3.getLayout();
			layout.show(card1, "ValoreStatistico");
			layout2.show(card2, "CondizioniDiConsegna");
			layout3.show(card3, "ModoTraporto");
			
			condizioniConsegna.set(dettaglio.getCondizioniConsegna());
			modoTrasporto.set(dettaglio.getModoTrasporto());
			valoreStatistico.set(dettaglio.getValoreStatistico());
			valoreStatistico.setEditable(editabile);
		}else{
		    // Both branches show the statistical value card; they differ only in whether the field
		    // gets an empty string or the stored value.
		    if(dettaglio.getValoreStatistico() == null || dettaglio.getValoreStatistico().length() == 0)
		    {
		        valoreStatistico.set("");
	             valoreStatistico.setEditable(editabile);
		        
		    	CardLayout layout1 = (CardLayout)card1.getLayout(); 
		        layout1.show(card1, "ValoreStatistico");
		    }
		    else
		    {
	            valoreStatistico.set(dettaglio.getValoreStatistico());
	            valoreStatistico.setEditable(editabile);
		        
		    	CardLayout layout1 = (CardLayout)card1.getLayout(); 
		        layout1.show(card1, "ValoreStatistico");
		    }
		    
			// Without checked purchases, delivery conditions and transport mode drop to their
			// blank cards.
			CardLayout layout2 = (CardLayout)card2.getLayout();
			CardLayout layout3 = (CardLayout)card3.getLayout();
			layout2.show(card2, "");
			layout3.show(card3, "");
		
		}
		// Years up to 2021, such as 2021, show partita IVA and in valuta and blank natura
		// transazione B; 2022 or later, or a missing year, take the else branch.
		if (dettaglio.getAnnoPresentazione() != null && Integer.parseInt(dettaglio.getAnnoPresentazione()) < 2022) {
			CardLayout partitaIvaL = (CardLayout)cardPartitaIva.getLayout();
			CardLayout inValutaL = (CardLayout)cardInValuta.getLayout();
			CardLayout naturaTB = (CardLayout)cardNaturaTransazioneB.getLayout();

			partitaIvaL.show(cardPartitaIva, "PartitaIva");
			inValutaL.show(cardInValuta, "InValuta");
			naturaTB.show(cardNaturaTransazioneB, "");
			
			partitaIva.set(dettaglio.getIva());
			inValuta.set(dettaglio.getInValuta());
			naturaTransazioneB.set("");
		} else {
			CardLayout partitaIvaL = (CardLayout)cardPartitaIva.getLayout();
			CardLayout inValutaL = (CardLayout)cardInValuta.getLayout();
			CardLayout naturaTB = (CardLayout)cardNaturaTransazioneB.getLayout();

			partitaIvaL.show(cardPartitaIva, "");
			inValutaL.show(cardInValuta, "");
			
			naturaTransazioneB.set(dettaglio.getTransazioneB());
			naturaTB.show(cardNaturaTransazioneB, "TransazioneB");				
		}
		}
		// Country and province values load in every case, whatever the obbligato state.
		paeseProvenienza.set(dettaglio.getPaeseProvenienza());
		paeseOrigine.set(dettaglio.getPaeseOrigine());
		provinciaDestinazione.set(dettaglio.getProvinciaDestinazione());	
	}
	
	/**
	 * Each call adds one element, so the order of the calls sets the on-screen order; the combo on
	 * ammontare is hidden before it is added.
	 */
	protected void inserisciElementiInterni() {
		addElemento(cardPartitaIva);
		addElemento(cardInValuta); 
		ammontare.setVisibleCombo(false);
		addElemento();
		addElemento(ammontare);
		addElemento(cardNaturaTransazione);
		addElemento(cardCodiceMerce);
		addElemento(cardNomenclatura);
		addElemento(massaNetta);
		addElemento();
		addElemento(unitaSupplementare);
		addElemento(card1);
		addElemento(); 
		addElemento(card2);
		addElemento(card3);  
		addElemento();
		addElemento(paeseProvenienza);
		addElemento(paeseOrigine);
		addElemento();
		addElemento(provinciaDestinazione);
        addElemento(cardNaturaTransazioneB);       
	}

	/**
	 * Applies the inherited editabile flag to the fields created in generaElementiInterni.
	 */
	protected void setEditableInterno() {
		massaNetta.setEditable(editabile);
		unitaSupplementare.setEditable(editabile);
		valoreStatistico.setEditable(editabile);
		condizioniConsegna.setEditable(editabile);
		modoTrasporto.setEditable(editabile);
		paeseProvenienza.setEditable(editabile);
		paeseOrigine.setEditable(editabile);
		provinciaDestinazione.setEditable(editabile);
		naturaTransazioneB.setEditable(editabile);
	}
	
	/**
	 * Each focus listener puts the detail into modification state, if needed, before calling the
	 * setter, so every edit happens in that state.
	 */
	protected class MassaNettaFocus extends FocusAdapter {
		public void focusLost(FocusEvent event) {
			if (!((Dettaglio) dettaglio).isInModifica()) 
				((Dettaglio) dettaglio).apriInModifica();
			String nuovaMassaNetta = massaNetta.get();
			dettaglio.setMassaNetta(nuovaMassaNetta);
		}
	}
	
	/**
	 * The value is trimmed and is normalized only while the field is editable; the normalized text
	 * is written back to the field and to the detail.
	 */
	protected class ValoreStatisticoFocus extends FocusAdapter {
		public void focusLost(FocusEvent event) {
			String nuovoValoreStatistico = valoreStatistico.get().trim();
			if (valoreStatistico.getEditable()) {
				nuovoValoreStatistico = MetodiUtili.normalizzazioneImportiDecimali(nuovoValoreStatistico);
			}
			if (!((Dettaglio) dettaglio).isInModifica())
				((Dettaglio) dettaglio).apriInModifica();
			valoreStatistico.set(nuovoValoreStatistico);
			dettaglio.setValoreStatistico(nuovoValoreStatistico);
		}
	}
	
	
	protected class UnitaSupplementareFocus extends FocusAdapter {
		public void focusLost(FocusEvent event) {
			if (!((Dettaglio) dettaglio).isInModifica()) 
				((Dettaglio) dettaglio).apriInModifica();
			String nuovaUnitàSupplementare = unitaSupplementare.get();
			dettaglio.setUnitaSupplementare(nuovaUnitàSupplementare);
		}
	}
	
	protected class CondizioniConsegnaFocus extends FocusAdapter {
		public void focusLost(FocusEvent event) {
			if (!((Dettaglio) dettaglio).isInModifica()) 
				((Dettaglio) dettaglio).apriInModifica();
			String nuovaCondizioniDiConsegna = condizioniConsegna.get();
			dettaglio.setCondizioniConsegna(nuovaCondizioniDiConsegna);
		}
	}
	
	protected class TrasportoFocus extends FocusAdapter {
		public void focusLost(FocusEvent event) {
			if (!((Dettaglio) dettaglio).isInModifica()) 
				((Dettaglio) dettaglio).apriInModifica();
			String nuovoModoTrasporto = modoTrasporto.get();
			dettaglio.setModoTrasporto(nuovoModoTrasporto);
		}
	}
	
	protected class PaeseProvenienzaListener extends FocusAdapter {
		public void focusLost(FocusEvent event) {
			if (!((Dettaglio) dettaglio).isInModifica()) 
				((Dettaglio) dettaglio).apriInModifica();
			String nuovoPaeseProvenienza = paeseProvenienza.get();
			dettaglio.setPaeseProvenienza(nuovoPaeseProvenienza);
		}
	}
	
	protected class PaeseOrigineListener extends FocusAdapter {
		public void focusLost(FocusEvent event) {
			if (!((Dettaglio) dettaglio).isInModifica()) 
				((Dettaglio) dettaglio).apriInModifica();
			String nuovoPaeseOrigine = paeseOrigine.get();
			dettaglio.setPaeseOrigine(nuovoPaeseOrigine);
		}
	}
	
	protected class ProvinciaDestinazioneListener extends FocusAdapter {
		public void focusLost(FocusEvent event) {
			if (!((Dettaglio) dettaglio).isInModifica()) 
				((Dettaglio) dettaglio).apriInModifica();
			String nuovoProvinciaDestinazione = provinciaDestinazione.get();
			dettaglio.setProvinciaDestinazione(nuovoProvinciaDestinazione);
		}
	}
	
	protected class NaturaTransazioneB extends FocusAdapter {
		public void focusLost(FocusEvent event) {
			if (!((Dettaglio) dettaglio).isInModifica()) 
				((Dettaglio) dettaglio).apriInModifica();
			String nuovaNaturaTransazioneB = naturaTransazioneB.get();
			dettaglio.setTransazioneB(nuovaNaturaTransazioneB);
		}
	}
	
	/**
	 * Overrides focusLost without calling super; it acts only when purchases are not checked. An
	 * empty partita IVA shows the statistical value card. Any text, for example "IT123", hides the
	 * card and clears the value in both the field and the detail.
	 */
	protected class iPartitaIvaFocus extends PartitaIvaFocus{
		public void focusLost(FocusEvent event) {
			
			if(!isCheckedAcquisti){ 
			CardLayout val1 = (CardLayout)card1.getLayout();
			if(partitaIva.get() == null || partitaIva.get().trim().equals("")){
				val1.show(card1, "ValoreStatistico");
			}else{
				if(partitaIva.get().length()>0)
					{
					val1.show(card1, "");
				    valoreStatistico.set(null);
			        dettaglio.setValoreStatistico("");
					}
			}
			}
		}
	}
	
	/**
	 * Overrides focusLost without calling super. A missing year counts as 0, so the card stays as
	 * it is.
	 */
	protected class iAmmontareFocus extends AmmontareFocus{
		public void focusLost(FocusEvent event) {
            int anno = 0;
            String annoPresentazione = dettaglio.getAnnoPresentazione();
            if (annoPresentazione != null) {
                anno = Integer.parseInt(annoPresentazione);
            }
            // From 2022 on, and whatever isCheckedAcquisti holds, a non-empty ammontare hides the
            // statistical value card and clears its value, while an empty ammontare shows the card
            // again.
            if (anno > 2021) {
                CardLayout val1 = (CardLayout)card1.getLayout();
                if((ammontare.getText() == null || ammontare.getText().trim().equals(""))){
                    val1.show(card1, "ValoreStatistico");
                } else {
                    if(ammontare.getText().length() > 0){
                        val1.show(card1, "");
                        valoreStatistico.set(null);
                        dettaglio.setValoreStatistico("");
                    }
                }
            }
        }
    }		
}
