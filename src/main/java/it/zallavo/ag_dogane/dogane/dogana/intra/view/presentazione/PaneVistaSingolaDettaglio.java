package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.controller.IControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.StatoErrore;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.AbstractPaneDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli.PoolPaneDettagli;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.CommandSlider;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneSlider;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.PaneTreBottoni;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * View di un dettaglio.
 */
public class PaneVistaSingolaDettaglio extends JPanel {
	/** Prefisso per la scritta progressivo dettaglio. */
	private static final String LABEL = "Progressivo: ";
	/** Sezione associata a questa vista. */
	private Sezione sezione;
	/** Pool di view che contengono i dettagli. */
	private PoolPaneDettagli poolDettaglio;
	/** Panel dettaglio associato a questo panel. */
	private AbstractPaneDettaglio paneDettaglio;
	/** Slider per lo scorrimento dei dettagli. */
	private PaneSlider slider;
	/** Nuovo dettaglio. */
	private IDettaglio dettaglioNuovo;
	/** Se vero è editabile. */
	private boolean editable;
	/** Definisce se il pane è il root di un ciclo di focus. */
	private boolean cycleRoot;
	/** Bottoni per la gestione del dettaglio (Ok, Elimina, Annulla). */
	private PaneTreBottoni bottoni;
	/** Panel usato per poter visualizzare il bordo con il progressivo dell'elemento. */
	private JPanel layout;
	/** Controller per la comunicazione tra i layer View e Model. */
	private IControllorePresentazione controllore = null;
	
	/**
	 * Costruttore.
	 * @param pEditable		Modalità editabile sì o no
	 * @param pSezione		La sezione da vedere.
	 * @param pControllore	Il controllore per comunicare con il model.
	 * @param pPoolPane 	Pool di pane dettaglio
	 */
	public PaneVistaSingolaDettaglio(final boolean pEditable,
			final Sezione pSezione, 
				final IControllorePresentazione pControllore,
				final PoolPaneDettagli pPoolPane) {
		controllore = pControllore;
		this.sezione = pSezione;
		this.poolDettaglio = pPoolPane;
		this.editable = pEditable;
		this.cycleRoot = true;
		costruzione();
	}
	
	
	/**
	 * @return	Restituisce il pane del dettaglio corrente.
	 */
	protected AbstractPaneDettaglio getPaneDettaglio() {
		return paneDettaglio;
	}
	
	/**
	 * @param pCycleRoot	Impone lo stato del cycle root.
	 */
	public void setCycleRoot(final boolean pCycleRoot) {
		cycleRoot = pCycleRoot;
	}
	
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#isFocusCycleRoot()
	 */
	@Override
	public boolean isFocusCycleRoot() {
		return cycleRoot;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#requestFocus()
	 */
	@Override
	public void requestFocus() {
		if (paneDettaglio != null) {
			paneDettaglio.setFocus();
		}
	}
	
	/**
	 * @param pTitleBorder	Definisce il titolo del pannello.
	 */
	private void setTitle(final TitledBorder pTitleBorder) {
		layout.setBorder(pTitleBorder);
	}
	
	/**
	 * Costruzione della view.
	 */
	private void costruzione() {
		setLayout(new BorderLayout());
		JPanel panTmp = new JPanel();
		layout = new JPanel();
		layout.setLayout(new BoxLayout(layout, BoxLayout.Y_AXIS));
		slider = new PaneSlider(new ActSlider(), LABEL);
		int numDettaglio = 0;
		numDettaglio = sezione.getNumDettagli();
		
		if (editable) {
			dettaglioNuovo = (Dettaglio) controllore.nuovoDettaglio(sezione);
			// With no saved details the slider has one position, the new detail; otherwise saved
			// details occupy 1..n and the new one sits at n+1, e.g. 3 saved details give max 4.
			if (numDettaglio == 0) {
				slider.setMax(1);
			} else {
				slider.setMax(numDettaglio + 1);
			}
			// Start on the last position so the editable view opens on the new, empty detail.
			slider.setValue(slider.getMax());
			paneDettaglio = poolDettaglio
					.getPane(dettaglioNuovo);
			paneDettaglio.setEditable(editable);
			layout.add(paneDettaglio.getPane());
			setTitle(paneDettaglio.getTitolo());
			bottoni = new PaneTreBottoni("Ok", "Elimina", "Annulla",
					new ActOk(), new ActRemove(), new ActAnnulla());
			bottoni.setMaximumSize(new Dimension(Integer.MAX_VALUE, 250));
			// Ok hands focus on to the detail pane's next component, so tabbing continues into the
			// form.
			bottoni.getBottone(0)
						.setNextFocusableComponent(
								paneDettaglio.getNextFocusable());
			// Only Ok stays in the focus traversal; Elimina and Annulla are reached by mouse.
			bottoni.setTraversable(new boolean[]{true, false, false});
			layout.add(bottoni);
			layout.add(slider);
		} else {
			// Read-only mode has no new detail: with zero details only a label is shown and
			// paneDettaglio stays null, so requestFocus skips it.
			switch (numDettaglio) {
			case 0:
				layout.add(new JLabel("Sezione vuota"));
				break;
			default:
				// In read-only mode positions run 1..n and the view opens on the last saved
				// detail, index n-1.
				slider.setMax(numDettaglio);
				dettaglioNuovo = sezione
						.getDettaglioInVisualizzazione(numDettaglio - 1);
				slider.setValue(numDettaglio);
				paneDettaglio = poolDettaglio
							.getPane(dettaglioNuovo);
				paneDettaglio.setEditable(editable);
				layout.add(paneDettaglio.getPane());
				layout.add(slider);
				break;
			}
		}
		panTmp.add(layout);
		this.add(panTmp);
	}
	
	/**
	 * Recupero dettaglio selezionato.
	 * @param pProg			Progressivo 
	 */
	public void goToDettaglio(final int pProg) {
		this.slider.setValueConFiltro(pProg);
	}
	
	/**
	 * Setta il massimo dello slider.
	 */
	public void setMaxSlider() {
		int numDettaglio = 0;
		// Only editable views keep the extra last position for the new detail; read-only views
		// keep their max unchanged.
		numDettaglio = sezione.getNumDettagli();
		if (editable) {
			if (numDettaglio == 0) {
				slider.setMax(1);
			} else {
				slider.setMax(numDettaglio + 1);
			}
		}
	}
	
	/**
	 * Aggiorna la vista.
	 */
	public void refresh() {
		if (editable) {
				Dettaglio dettaglio = (Dettaglio) paneDettaglio.getDettaglio();
				Dettaglio dettSelezionato;
				// The last slider position (max) is the unsaved new detail held in paneDettaglio;
				// every lower position N maps to saved detail N-1 in the section.
				if (slider.getValue() == slider.getMax()) {
					dettSelezionato = (Dettaglio) paneDettaglio
											.getDettaglio();
				} else {
					dettSelezionato = (Dettaglio) sezione
						.getDettaglioInModifica(slider.getValue() - 1);
				}
				dettSelezionato.apriInModifica();
				paneDettaglio.setDettaglio(dettSelezionato);
				setTitle(paneDettaglio.getTitolo());
		}
	}
	
	/**
	 * @param pDettaglio	Dettaglio da associare.
	 */
	private void setPane(final IDettaglio pDettaglio) {
		paneDettaglio = poolDettaglio
												.getPane(pDettaglio);
		setTitle(paneDettaglio.getTitolo());
		if (editable) {
			errMsg(pDettaglio);
		}
	}
	
	/**
	 * @param pDettaglio	Dettaglio analizzato.
	 */
	private void errMsg(final IDettaglio pDettaglio) {
		// A detail marked wrong with no recorded error is first run through completo(); if still
		// nothing is recorded a generic calculation error is added so the message is never empty.
		if (((Dettaglio) pDettaglio).isErrato()) {
			StatoErrore stato = ((Dettaglio) pDettaglio).getStatoErrore();
			if (stato.isEmpty()) {
				((Dettaglio) pDettaglio).completo();
			}
			// Se non è stato rilevato alcun errore specifico
			// si segnala un errore generico di calcolo.
			if (stato.isEmpty()) {
				stato.addErrore(new ErrLogico("Impossibile calcolare il"
						+ " valore statistico in base alla formula indicata"));
			}
			new MsgView(stato);
		}
	}
	
	/**
	 * Gestisce l'azione per il ok.
	 */
	protected void actionOK() {
		Dettaglio dett = (Dettaglio) paneDettaglio.getDettaglio();
		if (paneDettaglio.periodicitaPresente()) {
			if (controllore.controlliDatiStatistici(
					dett)) {
				// Being on the last position means the shown detail is the new one, so it is
				// inserted; any other position edits an existing detail.
				if (slider.getMax() == slider.getValue()) {
					if (controllore.insertDettaglio(dett)) {
						// The new detail takes its slider position as progressive before the pane
						// moves on to a fresh new detail.
						dett.setProgr(slider.getValue());
						setTitle(paneDettaglio.getTitolo());
						if (dett.getIva() != null && 
								 !dett.getIva()
								 .equals("")) {
							controllore
							.verificaPresenzaPartner(
									dett.getIva());
						}
						dettaglioNuovo = controllore
									.nuovoDettaglio(sezione);
						setPane(dettaglioNuovo);
						// Raise max before moving to it: the saved detail keeps its position and
						// the fresh new detail takes the added last one.
						slider.incMax();
						slider.setValue(slider.getMax());
					} else {
						setTitle(paneDettaglio.getTitolo());
						new MsgView(dett.getStatoErrore());
					}
				} else {
					// Viene recuperata la lista delle merci dell'obbligato attivo.
					Vector obj = (Vector) DomainFacadeProxy.
							executeMethod("PaneVistaSingolaDettaglio.actionOK",
					"getListaMerce", new Class[] {AnagraficaObbligato.class}, new Object[] {
							controllore.getControllorePrincipale().getObbligatoAttivo()});
					// Se non ci sono merci il codice merce del dettaglio
					// viene azzerato.
					if (obj == null || obj.size() == 0) {
						dett.setCodiceMerce("");
					}
					
					if (controllore.changeDettaglio(dett)) {
						
						// Se con il filtro è presente necessita 
						// di un ulteriore controllo in modo da 
						// aggiungere o rimuovere il dettaglio dalla lista.
						if (sezione.getFiltroDettagliImpostato() != null) {
							if (dett.like(sezione
									.getFiltroDettagliImpostato())) {
								sezione.getListaDettagliOrdinata().add(dett);
							} else {
								sezione.getListaDettagliOrdinata()
											.remove(dett);
							}
						}
						setTitle(paneDettaglio.getTitolo());
						MsgView.info("Dettaglio modificato correttamente");
						if (dett.getIva() != null && 
								 !dett.getIva()
								 .equals("")) {
							controllore
							.verificaPresenzaPartner(
									dett.getIva());
						}
					} else {
						setTitle(paneDettaglio.getTitolo());
						new MsgView(dett.getStatoErrore());
					}
				}
			}
		} else {
			setTitle(paneDettaglio.getTitolo());
			new MsgView(dett.getStatoErrore());
		}
		// Cleared on every path, including failed checks, once Ok handling ends.
		dett.visualizzato = false;
	}
	/**
	 * Gestione del cambiamento di selezione dei dettagli.
	 */
	class ActSlider implements CommandSlider {
		
		/** Costruttore.
		 */
		public ActSlider() {
			super();
		}
		
		/* (non-Javadoc)
		 * @see it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti
		 * 	.CommandSlider#getProg(int)
		 */
		public int getProg(final int pIndex) {
			// Slider positions are 1-based while the section's lists are 0-based, hence pIndex -
			// 1.
			if (editable) {
				return ((Dettaglio) sezione.getDettaglioInModificaFiltrata(
						pIndex - 1)).getProgr();
			} else {
				return ((Dettaglio) sezione
						.getDettaglioInVisualizzazioneFiltrata(
								pIndex - 1)).getProgr();
			}
		}

		/* (non-Javadoc)
		 * @see it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti
		 * 	.CommandSlider#execute(int, boolean)
		 */
		public void execute(final int pIndex, final boolean pFiltrata) {
			IDettaglio dettaglio = null;
			// Prima controlla se si sta cercando di accedere all'ultimo
			// dettaglio legato al nuovo dettaglio.
			if (pIndex > sezione.getNumDettagli()) {
				((Dettaglio) dettaglioNuovo).apriInModifica();
				dettaglio = dettaglioNuovo;
			} else {
				if (editable) {
					if (pFiltrata) {
						dettaglio = sezione
						.getDettaglioInModificaFiltrata(pIndex - 1);
					} else {
						dettaglio = sezione
						.getDettaglioInModifica(pIndex - 1);
					}
					
				} else {
					if (pFiltrata) {
						dettaglio = sezione
						.getDettaglioInVisualizzazioneFiltrata(pIndex - 1);
					} else {
						dettaglio = sezione
						.getDettaglioInVisualizzazione(pIndex - 1);
					}
				}
			}
			setPane(dettaglio);
		}
	}
	/**
	 * Annulla le modifiche al dettaglio.
	 */
	class ActAnnulla implements ActionListener {
		
		/** Evento launching. */
		private boolean onLaunching;
		
		/**
		 * Costruttore.
		 */
		public ActAnnulla() {
			onLaunching = false;
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.
		 * 		event.ActionEvent)
		 */
		public void actionPerformed(final ActionEvent pE) {
			// The flag drops a second activation arriving while the first is still running, e.g.
			// from a nested event.
			if (!onLaunching) {
				onLaunching = true;
				IDettaglio dettaglio = paneDettaglio.getDettaglio();
				((Dettaglio) dettaglio).apriInModifica();
				setPane(dettaglio);
				onLaunching = false;
			}
		}
	}
	/**
	 * Cancella il dettaglio.
	 */
	class ActRemove implements ActionListener {
		
		/** Evento launching. */
		private boolean onLaunching;
		
		/**
		 * Costruttore.
		 */
		public ActRemove() {
			onLaunching = false;
		}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.
		 * 		event.ActionEvent)
		 */
		public void actionPerformed(final ActionEvent pE) {
			if (!onLaunching) {
				onLaunching = true;
				int prog = slider.getValue();
				// The last position is the unsaved new detail, which cannot be removed.
				if (slider.getMax() != prog) {
					if (controllore.rimuoviDettaglio(
						prog, paneDettaglio.getDettaglio())) {
						// After removal the following details move down one place, so staying on
						// the same position shows the next detail.
						slider.decMax();
						slider.setValue(prog);
					}
				}
				onLaunching = false;
			}
		}
	}
	
	/**
	 * Azione per il tasto Ok.
	 */
	class ActOk implements ActionListener {
		
		/** Evento launching. */
		private boolean onLaunching;
		
		/**
		 * Costruttore.
		 */
		public ActOk() {
			onLaunching = false;
		}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.
		 * 		event.ActionEvent)
		 */
		public void actionPerformed(final ActionEvent pE) {
			// Guards against running actionOK again while it is running, since it can open
			// dialogs.
			if (!onLaunching) {
				onLaunching = true;
				actionOK();
				onLaunching = false;
			}
		}
	}
}
