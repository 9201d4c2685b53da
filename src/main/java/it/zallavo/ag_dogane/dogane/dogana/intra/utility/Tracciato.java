package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.IElenco;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder.EncoderDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.encoder.FactoryEncoder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Scrive il file scambi (senza record di testa) con gli encoder di FactoryEncoder: per ogni
 * elenco il frontespizio e poi i dettagli delle sezioni 1..4, piu' la 5 per le cessioni.
 * Gli elenchi sono approvati, quindi Sezione.elements() restituisce i dettagli aggregati.
 * Il progressivo dei dettagli riparte da 1 in ogni sezione.
 */
public class Tracciato {

	public Tracciato() {
	}

	/**
	 * @param presentazioni elenchi (AbstractPresentazione) da inviare
	 * @param file file da scrivere (sovrascritto)
	 * @param obbligato obbligato attivo, da cui si leggono i flag arrivi/spedizioni passati agli
	 *        encoder
	 * @return false se la scrittura non e' andata a buon fine
	 */
	public boolean toFile(Vector presentazioni, File file, AnagraficaObbligato obbligato) {
		try {
			// FileWriter truncates an existing file. If writing fails partway, the partially
			// written file is left in place.
			BufferedWriter wr = new BufferedWriter(new FileWriter(file));
			try {
				for (Enumeration en = presentazioni.elements(); en.hasMoreElements();) {
					AbstractPresentazione presentazione = (AbstractPresentazione) en.nextElement();
					// carica i dettagli (e riallinea i totali del frontespizio) prima di scriverlo
					IElenco elenco = presentazione.getElenco();
					Frontespizio frontespizio = presentazione.getFrontespizio();
					TipoOperazione tipo = frontespizio.getTipoOperazione();
					Periodicita periodicita = frontespizio.getPeriodicita();
					int anno = frontespizio.getAnnoPresentazione();
					// These flags depend on the header's year, so the same obbligato can yield
					// different encoders for each list.
					boolean arrivi = obbligato.isCheckedAcquisti(anno);
					boolean spedizioni = obbligato.isCheckedCessioni(anno);
					// This flag comes from the header's own anagrafica, not from the obbligato
					// argument.
					boolean valoreAnnuoIntermedio = frontespizio.getAnagraficaObbligato()
							.isPeriocitaMensileCessioniBeniConValoreAnnuoIntermedio(anno);

					// The header goes first and the sections follow in order, because
					// ConvalidaRecords rejects a detail that comes before its header.
					FactoryEncoder.getEncoderFrontespizio(presentazione, wr).code();
					scriviSezione(elenco.getSezione1(), FactoryEncoder.getEncoderS1(presentazione, tipo, periodicita, wr,
							arrivi, spedizioni, valoreAnnuoIntermedio));
					scriviSezione(elenco.getSezione2(), FactoryEncoder.getEncoderS2(presentazione, tipo, periodicita, wr,
							arrivi, spedizioni));
					scriviSezione(elenco.getSezione3(), FactoryEncoder.getEncoderS3(presentazione, wr, arrivi, spedizioni));
					scriviSezione(elenco.getSezione4(), FactoryEncoder.getEncoderS4(presentazione, wr, arrivi, spedizioni));
					// la sezione 5 e' prevista solo per le cessioni
					if (tipo.isCessione())
						scriviSezione(elenco.getSezione5(), FactoryEncoder.getEncoderS5(presentazione, wr, arrivi, spedizioni));
					// Called after each list is written. After an exception, later lists are not
					// closed, but earlier ones already are.
					presentazione.chiudiElenco();
				}
			}
			finally {
				wr.close();
			}
		}
		catch (Exception e) {
			// Any exception ends the whole write with false, including a null obbligato or header.
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private void scriviSezione(Sezione sezione, EncoderDettaglio encoder) throws IOException {
		int progressivo = 0;
		for (Enumeration en = sezione.elements(); en.hasMoreElements();) {
			encoder.setDettaglio((Dettaglio) en.nextElement(), ++progressivo);
			encoder.code();
		}
	}
}
