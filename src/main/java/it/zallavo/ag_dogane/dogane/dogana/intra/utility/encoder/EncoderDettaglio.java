package it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Shared state for detail encoders. setDettaglio must be called before each code() call, since
 * code reads dettaglio and n.
 */
public abstract class EncoderDettaglio extends Encoder {

	/** Presentazione. */
	protected AbstractPresentazione presentazione;
	/** Writer. */
	protected BufferedWriter wr;
	/**
	 * Progressive record number, written as 5 zero-padded digits. Values over 99999 widen the
	 * field.
	 */
	protected int n;
	protected boolean arrivi;
	protected boolean spedizioni;
	
	protected Dettaglio dettaglio;
	protected Frontespizio frontespizio;
	
	/** 
	 * Costruttore. Arrivi e spedizioni vengono ricavati dall'anagrafica dell'obbligato.
	 * @param p Presentazione
	 * @param pWriter Writer
	 * @param pArrivi Arrivi
	 * @param pSpedizioni Spedizioni
	 */
	public EncoderDettaglio(final AbstractPresentazione p,
			final BufferedWriter pWriter,
			final boolean pArrivi,
			final boolean pSpedizioni) {
		presentazione = p;
		frontespizio = p.getFrontespizio();
		wr = pWriter;
		// Both flags are set from the obligated party's registry for the filing year, overwriting
		// the pArrivi and pSpedizioni values.
		arrivi = frontespizio.getAnagraficaObbligato().isCheckedAcquisti(frontespizio.getAnnoPresentazione());
		spedizioni = frontespizio.getAnagraficaObbligato().isCheckedCessioni(frontespizio.getAnnoPresentazione());
	}
	
	/**
	 * Imposta il dettaglio da codificare.
	 * @param d Dettaglio
	 * @param curRecord Numero progressivo del record
	 */
	public void setDettaglio(final Dettaglio d, final int curRecord) {
		// One encoder can be reused across records by calling this before each code() call.
		n = curRecord;
		dettaglio = d;
	}

	/**
	 * Codifica la dichiarazione.
	 *
	 * @throws IOException
	 *             Eccezione in caso di problemi di IO
	 */
	public abstract void code() throws IOException;

}//end EncoderDettaglio
