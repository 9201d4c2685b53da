package it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Visitor;

/**
 * Implementazione della classe astratta dalla quale estendono tutti gli operatori possibili per quanto riguarda il
 * Tipo Operazione.
 * 
 */
public class Acquisto extends TipoOperazione {

	/**
	 * serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Costruttore vuoto.
	 */
	public Acquisto() {
		// The default description is what callers get from the no-argument constructor; any other
		// text can be passed through the second constructor.
		super("Acquisti/Servizi ricevuti");
	}

	/**
	 * Costruttore che setta il tipo operatore.
	 * 
	 * @param descrizione
	 *            descrizione dell'operatore
	 */
	public Acquisto(String descrizione) {
		super(descrizione);
	}

	/**
	 * Accept method dell'oggetto visitato.
	 * 
	 * @param visitor
	 *            Oggetto visitor che visita l'oggetto.
	 */
	@Override
	public void accept(Visitor visitor) {
		// Dispatches to the acquisto branch whatever description was given, so the class, not the
		// text, selects the visitor behaviour.
		visitor.acquisto();
	}
}
