package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.IElenco;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder.Decoder;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.decoder.FactoryDecoder;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Vector;

/**
 * Legge il file scambi record per record e controlla ogni record con i decoder di
 * FactoryDecoder. Ogni record inizia con "EUROY" (o altro prefisso di 5 caratteri), P.IVA del
 * presentatore (6-16), numero di riferimento (17-22), sezione (23: 0 = frontespizio, 1..5 =
 * dettagli) e progressivo del dettaglio nella sezione (24-28). Un record di sezione 0 apre un
 * nuovo elenco; il report di ogni elenco e' composto da DecodificaErrorMessage.
 */
public class ConvalidaRecords {

	protected ParserBufferedReader parser;

	private DecodificaErrorMessage messaggio = new DecodificaErrorMessage();
	private StringBuffer risultato = new StringBuffer();

	private Frontespizio frontespizio;
	private IElenco elenco;
	/** presentatore + numero di riferimento (colonne 6-22) del frontespizio corrente */
	private String chiaveElenco;
	/** decoder, numero dettagli letti e somma degli ammontari per sezione (indice 1..5) */
	private Decoder[] decoders;
	/**
	 * The arrays have six slots so that the section number 1..5 is the index; slot 0 is unused.
	 */
	private long[] numeroDettagli;
	private BigDecimal[] ammontare;

	public ConvalidaRecords(ParserBufferedReader parser) {
		this.parser = parser;
	}

	/**
	 * Controlla tutto il file e restituisce il report degli elenchi letti.
	 */
	public String computeResultString() throws IOException {
		leggi();
		return risultato.toString();
	}

	/**
	 * Il presentatore e' la P.IVA (colonne 6-16) del primo record del file: quella del delegato
	 * se c'e', altrimenti quella dell'obbligato. Restituisce "" se il file e' vuoto.
	 */
	public String getPresentatoreEffettivo(ParserBufferedReader reader) throws IOException {
		// Needs at least 16 characters to read columns 6-16. read(start, length) takes a 1-based
		// start column.
		if (!reader.hasNextLine() || reader.lineLength() < 16)
			return "";
		return reader.read(6, 11);
	}

	/**
	 * Ciclo di lettura: ogni frontespizio chiude l'elenco precedente (controllo dei totali) e ne
	 * apre uno nuovo; ogni dettaglio e' decodificato con il decoder della sua sezione.
	 */
	protected void leggi() throws IOException {
		boolean aperto = false;
		while (parser.hasNextLine()) {
			int riga = parser.getLineRead();
			// A shorter record cannot hold the section and the progressive number, which reach
			// column 28. It is reported and skipped without touching the current list.
			if (parser.lineLength() < 28) {
				erroreGenerico("Riga " + riga + ": errore di struttura, lunghezza del record non conforme alla normativa.");
				continue;
			}
			String tipoRecord = parser.read(23, 1);
			if (tipoRecord.equals("0")) {
				// A new header closes the previous list first, so that list's totals are checked
				// against only the details read so far.
				if (aperto)
					chiudiElenco();
				aperto = true;
				chiaveElenco = parser.read(6, 17);
				String presentatore = parser.read(6, 11);
				Decoder decoder = FactoryDecoder.frontespizio(parser);
				decoder.decode(false);
				frontespizio = (Frontespizio) decoder.get();
				elenco = (frontespizio == null) ? null : new IElenco(frontespizio);
				// Per-list state is reset here; the decoders are created lazily, once per section,
				// below.
				decoders = new Decoder[6];
				numeroDettagli = new long[6];
				ammontare = new BigDecimal[6];
				for (int i = 0; i < 6; i++)
					ammontare[i] = new BigDecimal(0);
				inizioElenco(presentatore, frontespizio, decoder.getErr());
			}
			else if ("12345".indexOf(tipoRecord) != -1) {
				if (!aperto) {
					erroreGenerico("Riga " + riga + ": dettaglio non preceduto dal frontespizio.");
					continue;
				}
				// frontespizio illeggibile: l'elenco e' gia' segnalato come non analizzabile
				if (elenco == null)
					continue;
				int sez = Integer.parseInt(tipoRecord);
				// A null decoder from the factory means the section is not allowed. Every such
				// record is then reported and not counted.
				if (decoders[sez] == null)
					decoders[sez] = FactoryDecoder.dettaglio(parser, elenco.getSezione(sez),
							frontespizio.getTipoOperazione(), frontespizio.getPeriodicita());
				Decoder decoder = decoders[sez];
				if (decoder == null) {
					erroreFrontespizio("Riga " + riga + ": dettaglio di sezione " + sez + " non ammesso per questo elenco.");
					continue;
				}
				// The counter advances before the checks, so a detail with errors still moves the
				// sequence on. The progressive must equal this count as formatted by fillZeri to
				// five characters.
				int numero = (int) ++numeroDettagli[sez];
				Vector errori = new Vector();
				if (!parser.read(6, 17).equals(chiaveElenco))
					errori.add("Presentatore o numero di riferimento diversi da quelli del frontespizio.");
				if (!parser.read(24, 5).equals(StringUtility.fillZeri(5, Integer.toString(numero))))
					errori.add("Numero progressivo del dettaglio non in sequenza (" + parser.read(24, 5) + ").");
				// The decoder is reused for every record of its section, so the previous record's
				// errors must be cleared.
				decoder.resetErr();
				// The flag is true only when the record's first five columns are "EUROC".
				decoder.decode("EUROC".equals(parser.read(1, 5)));
				errori.addAll(decoder.getErr());
				Dettaglio dettaglio = (Dettaglio) decoder.get();
				somma(sez, dettaglio);
				dettaglio(sez, numero, dettaglio, errori);
			}
			else
				erroreGenerico("Riga " + riga + ": tipo record non riconosciuto (" + tipoRecord + ").");
		}
		// With no header at all, fineElenco still runs so that the generic errors reach the
		// report.
		if (aperto)
			chiudiElenco();
		else {
			erroreGenerico("Il file non contiene elenchi riepilogativi.");
			fineElenco();
		}
	}

	/**
	 * Confronta i totali del frontespizio con i dettagli letti, poi scrive l'elenco.
	 */
	private void chiudiElenco() {
		if (frontespizio != null) {
			long[] totali = {0, frontespizio.getTotDettagliS1(), frontespizio.getTotDettagliS2(),
					frontespizio.getTotDettagliS3(), frontespizio.getTotDettagliS4(), frontespizio.getTotDettagliS5()};
			BigDecimal[] ammontari = {null, frontespizio.getAmmontareS1(), frontespizio.getAmmontareS2(),
					frontespizio.getAmmontareS3(), frontespizio.getAmmontareS4()};
			for (int sez = 1; sez <= 5; sez++) {
				if (totali[sez] != numeroDettagli[sez])
					erroreFrontespizio("Sezione " + sez + ": il totale dettagli indicato (" + totali[sez]
							+ ") non corrisponde ai dettagli presenti (" + numeroDettagli[sez] + ").");
				// compareTo ignores scale, so 100 and 100.00 match. Section 5 has no amount in the
				// header and is only counted.
				if (sez <= 4 && ammontari[sez].compareTo(ammontare[sez]) != 0)
					erroreFrontespizio("Sezione " + sez + ": il totale ammontare indicato (" + ammontari[sez]
							+ ") non corrisponde alla somma dei dettagli (" + ammontare[sez] + ").");
			}
		}
		fineElenco();
	}

	/**
	 * Somma l'ammontare del dettaglio, negativo se il segno e' "-"; un valore non numerico e' gia'
	 * segnalato dal decoder.
	 */
	private void somma(int sez, Dettaglio dettaglio) {
		String valore = dettaglio.getAmmontare();
		if (valore == null || valore.trim().length() == 0)
			return;
		try {
			// A decimal comma is accepted: "1234,50" with sign "-" subtracts 1234.50. An
			// unparsable value is left out of the sum.
			BigDecimal importo = new BigDecimal(valore.trim().replace(',', '.'));
			if ("-".equals(dettaglio.getSegno()))
				importo = importo.negate();
			ammontare[sez] = ammontare[sez].add(importo);
		}
		catch (NumberFormatException e) {
		}
	}

	// Raccolta dei risultati: ConvalidaRecordsImport le ridefinisce per l'import.

	protected void inizioElenco(String presentatore, Frontespizio f, Vector errori) {
		messaggio.setPresentatore(presentatore);
		messaggio.addFrontespizio(errori);
		if (f != null)
			messaggio.addFrontespizio(f);
	}

	protected void dettaglio(int sezione, int numero, Dettaglio d, Vector errori) {
		messaggio.addDettaglio(sezione, numero, errori);
		messaggio.addDettaglio(sezione, numero, d);
	}

	protected void erroreFrontespizio(String errore) {
		messaggio.addFrontespizio(errore);
	}

	protected void erroreGenerico(String errore) {
		messaggio.addGenerico(errore);
	}

	protected void fineElenco() {
		risultato.append(messaggio.toString());
		messaggio.reset();
	}
}
