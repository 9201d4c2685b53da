/*
 * Drives the send flow end to end on a shared obbligato. elencoApprovato creates and approves a
 * monthly elenco with two Sezione 1 rows, approvato picks it from the approved list and scambi
 * writes it to a scambi.cee file with Tracciato. The tests then inspect the lines, run the
 * verification, or delete the elenco and import the file back. copia makes an altered copy so
 * verifica can be checked against one broken field. Each test uses its own month, 1 to 4.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ProxyPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Acquisto;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Web > Invio per Dogane/Entrate > Prepara Invio, Web > Verifica scambi.cee and Elenco > Importa >
 * Scambi.cee on monthly acquisti elenchi of an obbligato of this class, created and approved
 * through the calls the screens make.
 */
public class InvioScambiTest extends ProgramTestBase {

	/**
	 * Partita IVA of the obbligato. It is also expected as the presentatore and inside the header
	 * record of the written file.
	 */
	private static final String PIVA = "01251250583";
	private static AnagraficaObbligato obbligato;

	@BeforeClass
	public static void creaObbligato() {
		obbligato = new AnagraficaObbligato();
		obbligato.setPIva(PIVA);
		obbligato.setDenominazione("Invio Scambi Prova");
		obbligato.setIndirizzo("Via Dogana 12");
		obbligato.setCAP("00100");
		obbligato.setCitta("Roma");
		obbligato.setPersonaRiferimento("Bianchi");
		obbligato.setTelefono("061111111");
		obbligato.setFax("");
		obbligato.setNumRiferimento(1);
		obbligato.setCodiceUA("0125");
		obbligato.setSezDoganale("027100");
		obbligato.setProgSede("001");
		obbligato.setDelegato(null);
		obbligato.setPeriodicitaAcquistiBeni(Periodicita.create(Periodicita.MENSILE_MAGG_350000));
		// The obbligato is registered through the facade once per class, and registration must
		// return true.
		assertTrue((Boolean) call("addAnagraficaObbligato", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato }));
	}

	/** Elenco > Nuovo, two rows of Sezione 1, Elenco > Approva. */
	private static ProxyPresentazione elencoApprovato(int mese) throws Exception {
		// The next reference number is fetched, then stored back with updateNumRifAnagrafiche. The
		// tests rely on each call getting a distinct number, since approvato expects exactly one
		// match.
		int numRif = (Integer) call("nextNumRiferimento", new Class[] { Anagrafica.class }, new Object[] { obbligato });
		Frontespizio f = new Frontespizio(obbligato, numRif, "", 2026, new Acquisto(TipoOperazione.ACQUISTI_BENI), new Mensile(mese), "0", "0");
		ProxyPresentazione p = new ProxyPresentazione(f);
		call("updateNumRifAnagrafiche", new Class[] { Frontespizio.class }, new Object[] { f });
		dettaglio(p, "1000,00", "08081080", "500", "FR", "RM");
		dettaglio(p, "2500,00", "08081010", "1200", "DE", "MI");
		// The rows are aggregated, then the elenco is approved and closed, in that order.
		assertTrue(p.aggrega());
		p.setApprovato();
		p.chiudiElenco();
		return p;
	}

	/**
	 * Amounts use a comma as decimal separator, and origin and provenance get the same country
	 * code. Each row must be free of errors right after it is added.
	 */
	private static void dettaglio(ProxyPresentazione p, String ammontare, String nc, String massa, String paese, String provincia) {
		Dettaglio d = (Dettaglio) p.getElenco().getSezione1().creaDettaglio();
		d.setAmmontare(ammontare);
		d.setTransazione("1");
		d.setTransazioneB("1");
		d.setNomenclatura(nc);
		d.setMassaNetta(massa);
		d.setPaeseProvenienza(paese);
		d.setPaeseOrigine(paese);
		d.setProvinciaDestinazione(provincia);
		p.addDettaglio(d);
		assertFalse(d.isErrato());
	}

	/** The approved elenco as Prepara Invio lists it for the presentatore. */
	private static Vector approvato(ProxyPresentazione p) {
		// Keeps only the approved elenco with p's reference number and requires exactly one.
		Vector scelti = new Vector();
		for (Object o : (Vector) call("getListaPresentazioniApprovate", new Class[] { Anagrafica.class }, new Object[] { obbligato }))
			if (((AbstractPresentazione) o).getFrontespizio().getNumRif() == p.getFrontespizio().getNumRif())
				scelti.add(o);
		assertEquals(1, scelti.size());
		return scelti;
	}

	private static File scambi(Vector elenchi) throws Exception {
		// createTempFile reserves a unique name. Deleting it and making a directory in its place
		// gives each call its own folder, so the file can always be named scambi.cee.
		File dir = File.createTempFile("scambi", "");
		dir.delete();
		dir.mkdir();
		File file = new File(dir, "scambi.cee");
		assertTrue(new Tracciato().toFile(elenchi, file, obbligato));
		return file;
	}

	private static String verifica(File file) throws Exception {
		BrokerDettagliVerifica broker = new BrokerDettagliVerifica(file);
		// validate is expected to return true even for the altered files below; the errors are
		// read from the report text after the parser is closed.
		assertTrue(broker.validate());
		broker.closeParser();
		return broker.getValidateResult();
	}

	private static List<String> righe(File file) throws Exception {
		List<String> righe = new ArrayList<String>();
		BufferedReader r = new BufferedReader(new FileReader(file));
		for (String riga = r.readLine(); riga != null; riga = r.readLine())
			righe.add(riga);
		r.close();
		return righe;
	}

	/**
	 * Writes testo over line riga (0-based) from column colonna (1-based), keeping the line
	 * length. For column 113 and "XX", characters 0-111 stay, XX takes indexes 112-113 and the
	 * rest resumes at 114. The result is written with CRLF as rotto/scambi.cee beside the
	 * original.
	 */
	private static File copia(File file, int riga, int colonna, String testo) throws Exception {
		List<String> righe = righe(file);
		String r = righe.get(riga);
		righe.set(riga, r.substring(0, colonna - 1) + testo + r.substring(colonna - 1 + testo.length()));
		File rotto = new File(file.getParentFile(), "rotto");
		rotto.mkdir();
		FileWriter w = new FileWriter(new File(rotto, "scambi.cee"));
		for (String s : righe)
			w.write(s + "\r\n");
		w.close();
		return new File(rotto, "scambi.cee");
	}

	@Test
	public void preparaInvioScriveScambiCeeEMarcaInviato() throws Exception {
		ProxyPresentazione p = elencoApprovato(1);
		Vector scelti = approvato(p);
		File file = scambi(scelti);

		List<String> righe = righe(file);
		// Three lines: the header and one line per Sezione 1 row.
		assertEquals(3, righe.size());
		String numRif = AbstractPresentazione.formatNumRiferimento(p.getFrontespizio().getNumRif());
		// Header and first detail both start with EUROY, the partita IVA and the formatted
		// reference number; the header then has a fixed sequence and the partita IVA again.
		assertTrue(righe.get(0).startsWith("EUROY" + PIVA + numRif + "000000A26M01" + PIVA));
		assertTrue(righe.get(1).startsWith("EUROY" + PIVA + numRif + "100001"));
		// creaRecordTesta accepts the file only for the presentatore chosen in PanePreparaInvio
		ParserBufferedReader parser = new ParserBufferedReader(new BufferedReaderRigheDettaglio(new FileReader(file)));
		assertEquals(PIVA, new ConvalidaRecords(parser).getPresentatoreEffettivo(parser));
		parser.close();

		// PanePreparaInvio: next progressivo for the codice UA, stored on Ok
		String primo = (String) call("generaNextProgressivo", new Class[] { String.class }, new Object[] { "0125" });
		// An empty answer means no progressivo exists yet for codice UA 0125, and 01 is used.
		String progressivo = primo.equals("") ? "01" : primo;
		assertFalse((Boolean) call("isPresent", new Class[] { String.class, String.class }, new Object[] { "0125", progressivo }));
		call("insertProg", new Class[] { String.class, String.class }, new Object[] { "0125", progressivo });
		assertTrue((Boolean) call("isPresent", new Class[] { String.class, String.class }, new Object[] { "0125", progressivo }));
		// Once stored, the same progressivo must not be proposed again.
		assertFalse(progressivo.equals(call("generaNextProgressivo", new Class[] { String.class }, new Object[] { "0125" })));

		((AbstractPresentazione) scelti.get(0)).setInviato();
		// Re-reading the list checks that the inviato mark set on the approved copy was kept.
		for (Object o : (Vector) call("getListaPresentazioni", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato }))
			if (((AbstractPresentazione) o).getFrontespizio().getNumRif() == p.getFrontespizio().getNumRif())
				assertTrue(((AbstractPresentazione) o).isInviato());
	}

	@Test
	public void verificaNominaIlRecordRotto() throws Exception {
		File file = scambi(approvato(elencoApprovato(2)));
		// The unaltered file must verify clean before its broken copy is tested.
		String ok = verifica(file);
		assertTrue(ok, ok.contains("Controllo elenco terminato senza rilevazione di errori."));

		// paese di provenienza of the second row of Sezione 1 (columns 113-114)
		String rotto = verifica(copia(file, 2, 113, "XX"));
		assertTrue(rotto, rotto.contains("Errori rilevati nei Dettagli di Sezione 1"));
		// (?s) lets .* cross line breaks, so the row number and the message may stand on separate
		// lines joined by whitespace.
		assertTrue(rotto, rotto.matches("(?s).*Dettaglio numero 2\\s+Paese Provenienza: codice non valido\\..*"));
		assertTrue(rotto, rotto.contains("Controllo elenco terminato con rilevazione di errori."));
	}

	@Test
	public void partitaIvaErrataSegnalata() throws Exception {
		File file = scambi(approvato(elencoApprovato(3)));
		// Overwrites the 11 characters from column 35 of the header with a partita IVA that
		// differs from PIVA only in its last digit.
		String report = verifica(copia(file, 0, 35, "01251250584"));
		assertTrue(report, report.contains("P.IVA dell'Obbligato errata (01251250584)."));
	}

	@Test
	public void scambiCeeReimportatoConGliStessiDettagli() throws Exception {
		ProxyPresentazione p = elencoApprovato(4);
		List<String> attesi = dettagli(p);
		assertEquals(2, attesi.size());
		File file = scambi(approvato(p));
		assertTrue(verifica(file).contains("Controllo elenco terminato senza rilevazione di errori."));

		// The elenco is deleted first, so after the import the only elenco of the obbligato with
		// that reference number is the imported one.
		assertTrue((Boolean) call("cancellaPresentazione", new Class[] { AbstractPresentazione.class }, new Object[] { p }));
		BrokerDettagliImportScambi broker = new BrokerDettagliImportScambi(file);
		assertTrue(broker.validate());
		assertTrue(broker.getValidateResult(), broker.getValidateResult().contains("Elenco correttamente acquisito."));

		AbstractPresentazione importato = null;
		for (Object o : (Vector) call("getListaPresentazioni", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato }))
			if (((AbstractPresentazione) o).getFrontespizio().getNumRif() == p.getFrontespizio().getNumRif())
				importato = (AbstractPresentazione) o;
		assertNotNull(importato);
		assertTrue(importato.isCorretto());
		// Periodicity value 4 is the month this test used for its elenco.
		assertEquals(4, importato.getFrontespizio().getPeriodicita().getValore());
		assertEquals(attesi, dettagli(importato));
	}

	/**
	 * Summarises each Sezione 1 row as one string. The amount is normalised: 1000,00 becomes
	 * 1000.00, then 1E+3 after stripTrailingZeros, then 1000 in plain form, so format differences
	 * between original and import do not count. The elenco is closed after reading.
	 */
	private static List<String> dettagli(AbstractPresentazione p) {
		List<String> l = new ArrayList<String>();
		for (Enumeration en = p.getElenco().getSezione1().elements(); en.hasMoreElements();) {
			Dettaglio d = (Dettaglio) en.nextElement();
			l.add(new BigDecimal(d.getAmmontare().replace(',', '.')).stripTrailingZeros().toPlainString() + " " + d.getTransazione()
					+ d.getTransazioneB() + " " + d.getNomenclatura() + " " + d.getMassaNetta() + " " + d.getPaeseProvenienza()
					+ d.getPaeseOrigine() + d.getProvinciaDestinazione());
		}
		p.chiudiElenco();
		return l;
	}
}
