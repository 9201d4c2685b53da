package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePrincipale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.IElencoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.Errore;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Legge il file scambi con la stessa scansione di ConvalidaRecords e raccoglie gli elenchi da
 * importare. Un elenco e' acquisito se il frontespizio e' corretto, i totali tornano, non ci sono
 * errori generici e appartiene all'obbligato attivo; i dettagli errati sono acquisiti come errati
 * (l'elenco diventa non corretto). Gli errori dei dettagli di sezione 5, che
 * DecodificaImportErrorMessage non elenca per sezione, sono riportati tra quelli del frontespizio
 * e l'elenco non e' acquisito.
 */
public class ConvalidaRecordsImport extends ConvalidaRecords {

	private ControllorePrincipale controllore;

	/**
	 * Separate from the parent's collector; every hook that writes results is overridden to write
	 * here.
	 */
	private DecodificaImportErrorMessage messaggio = new DecodificaImportErrorMessage();
	private StringBuffer riepilogo = new StringBuffer();
	private Vector elenchi = new Vector();
	private IElencoImport elencoCorrente;
	private boolean erroriGenerici;

	public ConvalidaRecordsImport(ParserBufferedReader parser, ControllorePrincipale controllore) {
		super(parser);
		this.controllore = controllore;
	}

	/**
	 * Elenchi acquisiti dal file (array vuoto se nessuno).
	 */
	public IElencoImport[] compute() throws IOException {
		leggi();
		return (IElencoImport[]) elenchi.toArray(new IElencoImport[elenchi.size()]);
	}

	public String messaggioDiRiepilogo() {
		return riepilogo.toString();
	}

	protected void inizioElenco(String presentatore, Frontespizio f, Vector errori) {
		messaggio.setPresentatore(presentatore);
		messaggio.addFrontespizio(errori);
		elencoCorrente = null;
		if (f != null) {
			messaggio.addFrontespizio(f);
			// Without a controller no ownership check is made. The P.IVA values are compared after
			// trimming.
			AnagraficaObbligato attivo = (controllore == null) ? null : controllore.getObbligatoAttivo();
			if (controllore != null && (attivo == null || !attivo.getPIva().trim().equals(f.getPIva().trim())))
				messaggio.addFrontespizio("L'elenco non appartiene all'obbligato attivo.");
			// Created even for a list that belongs to someone else. The ownership message is a
			// header error, which fineElenco checks through isFrontespizioCorretto.
			elencoCorrente = new IElencoImport(f);
		}
	}

	/**
	 * Il dettaglio resta aperto in modifica, come lo lascia il decoder, perche' chi importa ne
	 * corregge ancora alcuni campi prima dell'inserimento.
	 */
	protected void dettaglio(int sezione, int numero, Dettaglio d, Vector errori) {
		// Any structural or decoding error marks the detail as wrong, and that makes the whole
		// list non-correct below.
		if (!errori.isEmpty())
			d.loadErrato(true);
		if (sezione <= 4) {
			messaggio.addDettaglio(sezione, numero, errori);
			messaggio.addDettaglio(sezione, numero, d);
		}
		else {
			// Section 5 messages also include the detail's own error state, each one prefixed with
			// the detail number.
			Vector tutti = new Vector(errori);
			for (Enumeration en = d.getStatoErrore().elements(); en.hasMoreElements();)
				tutti.add(((Errore) en.nextElement()).getMsg());
			for (int i = 0; i < tutti.size(); i++)
				messaggio.addFrontespizio("Sezione 5, dettaglio numero " + numero + ": " + tutti.elementAt(i));
		}
		if (elencoCorrente != null) {
			elencoCorrente.addDettaglio(d);
			if (d.isErrato())
				elencoCorrente.setCorretto(false);
		}
	}

	protected void erroreFrontespizio(String errore) {
		messaggio.addFrontespizio(errore);
	}

	protected void erroreGenerico(String errore) {
		erroriGenerici = true;
		messaggio.addGenerico(errore);
	}

	protected void fineElenco() {
		// A generic error raised before the first header stays set until that list ends, so that
		// list is not acquired either.
		if (elencoCorrente != null && messaggio.isFrontespizioCorretto() && !erroriGenerici)
			elenchi.add(elencoCorrente);
		riepilogo.append(messaggio.toString());
		messaggio.reset();
		elencoCorrente = null;
		erroriGenerici = false;
	}
}
