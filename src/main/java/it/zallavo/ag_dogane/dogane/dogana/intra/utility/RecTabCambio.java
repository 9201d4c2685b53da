package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;

/**
 * Riga della tabella CAMBIO nel backup totale; ha gli stessi dati di Cambio.
 */
public class RecTabCambio extends Cambio {

	/**
	 * Declares no fields of its own; only Cambio's state is serialized.
	 */
	private static final long serialVersionUID = 1L;
}
