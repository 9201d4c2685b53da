package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;

import java.util.Iterator;

/**
 * Stato errore di un dettaglio. Ogni controllo, prima di essere rieseguito, toglie solo gli errori
 * del proprio tipo, cosi' gli errori trovati da altri controlli restano.
 */
public class StatoErroreDettaglio extends StatoErrore {

	private static final long serialVersionUID = 1L;

	public StatoErroreDettaglio() {
		super();
	}

	public void removeAll() {
		errori.clear();
	}

	/**
	 * Inizia una nuova correzione per il tipo di errore indicato: toglie gli errori della stessa
	 * classe di tipoErrore (le sottoclassi sono tipi diversi e restano).
	 */
	public void nuovaCorrezione(Errore tipoErrore) {
		// Matches by exact class. For example, an ErrLogico argument removes ErrLogico entries but
		// not those of its subclasses. A null argument throws NullPointerException.
		rimuoviTipo(tipoErrore.getClass());
	}

	/**
	 * Inizia una nuova correzione dei controlli logici: toglie gli errori logici.
	 */
	public void nuovaCorrezioneLogico() {
		rimuoviTipo(ErrLogico.class);
	}

	private void rimuoviTipo(Class tipo) {
		// Removing through the iterator avoids a ConcurrentModificationException during the scan.
		Iterator it = errori.iterator();
		while (it.hasNext()) {
			if (it.next().getClass() == tipo) {
				it.remove();
			}
		}
	}
}
