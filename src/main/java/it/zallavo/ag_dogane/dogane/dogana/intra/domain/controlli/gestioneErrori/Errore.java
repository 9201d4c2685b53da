package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori;

import java.io.Serializable;

/**
 * Un errore rilevato su un dettaglio, con il messaggio da mostrare all'utente. La classe
 * dell'errore ne indica il tipo: StatoErroreDettaglio.nuovaCorrezione toglie gli errori dello
 * stesso tipo dell'errore passato.
 */
public class Errore implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msg;

	/**
	 * Errore senza messaggio, usato per indicare un tipo di errore (vedi nuovaCorrezione).
	 */
	public Errore() {
		this("");
	}

	/**
	 * The message is stored as given; a null is kept and returned unchanged by getMsg.
	 */
	public Errore(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
