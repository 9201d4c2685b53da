package it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Visitor;

import java.io.Serializable;

/**
 * Implementazione della classe astratta dalla quale estendono tutti i tipi possibili per la periodicita' di una
 * sessione di lavoro.
 * 
 */
public class Annuale extends Periodicita implements Serializable {
	
	/**
	 * Costruttore setta la periodicita annuale.
	 */
	public Annuale() {
		// The description is padded with spaces to eleven characters, the length of "Trimestrale",
		// so all periodicity descriptions share one width.
		super("Annuale    ");
	}
	
	/**
	 * Costruttore periodicita annuale con valore.
	 * 
	 * @param valore
	 *            valore di periodicita
	 */
	public Annuale(int valore) {
		super("Annuale    ");
		// The valore field is inherited from Periodicita and is set only by this constructor; the
		// no-argument one leaves its default.
		this.valore = valore;
	}
	
	/**
	 * Accept method dell'oggetto visitato.
	 * 
	 * @param visitor
	 *            Oggetto visitor che visita l'oggetto.
	 */
	@Override
	public void accept(Visitor visitor) {
		visitor.annuale();
	}
}
