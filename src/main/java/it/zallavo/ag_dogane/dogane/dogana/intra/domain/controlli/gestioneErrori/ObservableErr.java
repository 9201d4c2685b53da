package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori;

import java.io.Serializable;
import java.util.Observable;

/**
 * Osservabile serializzabile, base di Dettaglio. Gli osservatori (i controlli logici) non vengono
 * serializzati, perche' java.util.Observable non lo e': la sezione li aggiunge ogni volta che crea
 * o apre in modifica un dettaglio, e un dettaglio deserializzato riparte senza osservatori.
 */
public class ObservableErr extends Observable implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Observable is not Serializable, so on deserialization its no-arg constructor runs again and
	 * the observer list and the changed flag start empty.
	 */
	public ObservableErr() {
		super();
	}
}
