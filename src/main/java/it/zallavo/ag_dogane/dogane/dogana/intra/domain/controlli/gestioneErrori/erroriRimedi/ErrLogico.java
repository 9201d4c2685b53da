package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi;

/**
 * Errore dei controlli logici sul dettaglio; vengono tolti tutti insieme da
 * StatoErroreDettaglio.nuovaCorrezioneLogico prima che i controlli siano rieseguiti.
 */
public class ErrLogico extends ErrDettaglio {

	private static final long serialVersionUID = 1L;

	/**
	 * nuovaCorrezioneLogico removes only instances whose class is exactly ErrLogico, not its
	 * subclasses.
	 */
	public ErrLogico(String msg) {
		super(msg);
	}
}
