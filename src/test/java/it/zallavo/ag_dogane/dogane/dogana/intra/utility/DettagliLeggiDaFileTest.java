/*
 * Imports services-section rows from a semicolon-separated .txt and from an .xls through user
 * formats saved with insertFormatoImport. The rows are pasted into the third section of a new
 * elenco, and the test checks the per-row errors and the frontespizio totals. formato saves a
 * format and reads it back from the list offered for the section and year, so the test uses the
 * stored copy.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ElencoFixture;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.FormatoImport;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ProxyPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Cessione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Dettagli > Leggi da File: rows of a services section read through a user-defined format, from
 * a delimited .txt and from an .xls (ControllorePresentazione.importDettagli).
 */
public class DettagliLeggiDaFileTest extends ElencoFixture {

	/**
	 * Created once per class in creaObbligato and shared by every test.
	 */
	private static AnagraficaObbligato obbligato;

	@BeforeClass
	public static void creaObbligato() {
		obbligato = obbligato("09909040017", "H9 Import Srl");
	}

	/** Dettagli > Nuovo Formato File with every field in order, read back as importDettagli does. */
	private static FormatoImport formato(String nome, char delimitatore, Sezione3 sezione) {
		// The format's type is built from a fresh Sezione3 whatever sezione is passed; that
		// argument only selects which offered formats to search.
		FormatoImport nuovo = new FormatoImport(nome, delimitatore, new TipoDettaglio(new Mensile(), new Cessione(), new Sezione3()));
		nuovo.makeSerializable();
		call("insertFormatoImport", new Class[] { FormatoImport.class }, new Object[] { nuovo });
		// Looks up the formats offered for the section's detail type in 2026 and returns the one
		// saved under nome; a name that is not offered fails the test.
		Vector v = (Vector) call("getFormatoImport", new Class[] { TipoDettaglio.class, Integer.class },
				new Object[] { sezione.creaDettaglio().getTipo(), new Integer(2026) });
		for (Enumeration e = v.elements(); e.hasMoreElements();) {
			FormatoImport f = (FormatoImport) e.nextElement();
			if (f.getNome().equals(nome))
				return f;
		}
		fail("formato " + nome + " non offerto per la sezione");
		return null;
	}

	@Test
	public void leggeRigheDaTxtEDaXlsESegnalaQuellaErrata() throws Exception {
		ProxyPresentazione p = nuovoElenco(obbligato, false, 3);
		Sezione3 sezione = p.getElenco().getSezione3();

		File txt = File.createTempFile("h9dettagli", ".txt");
		txt.deleteOnExit();
		FileWriter w = new FileWriter(txt);
		w.write("DE909090113;1200.50;F100;20260310;62011;I;B;DE;riga buona\n");
		// This row carries service code 99999, which the checks are expected to reject.
		w.write("DE909090113;300;F101;20260312;99999;I;B;DE;codice servizio errato\n");
		w.close();
		Vector righe = new BrokerDettagliImport(txt).getDettagli(formato("H9TXT", ';', sezione), 2026);
		// The read does not drop the faulty row; it is expected to be marked errato only once
		// pasted.
		assertEquals(2, righe.size());
		sezione.incolla(righe.elements());

		File xls = File.createTempFile("h9dettagli", ".xls");
		xls.deleteOnExit();
		WritableWorkbook wb = Workbook.createWorkbook(xls);
		WritableSheet foglio = wb.createSheet("dettagli", 0);
		String[] riga = { "DE909090113", "800.25", "F200", "20260315", "62012", "R", "A", "FR", "da excel" };
		for (int c = 0; c < riga.length; c++)
			foglio.addCell(new Label(c, 0, riga[c]));
		wb.write();
		wb.close();
		righe = new BrokerDettagliImport(xls).getDettagli(formato("H9XLS", (char) 0xFFFF, sezione), 2026);
		assertEquals(1, righe.size());
		sezione.incolla(righe.elements());

		// Three rows in paste order, two from the .txt and one from the .xls, so index 1 is the
		// row with code 99999.
		assertEquals(3, sezione.getNumDettagli());
		Dettaglio errata = (Dettaglio) sezione.getDettaglioInVisualizzazione(1);
		assertTrue(errata.isErrato());
		assertTrue(errori(errata), errori(errata).contains("Codice Servizio: codice non valido."));
		Dettaglio excel = (Dettaglio) sezione.getDettaglioInVisualizzazione(2);
		assertFalse(errori(excel), excel.isErrato());
		// The date field 20260315 is expected back as 2026-03-15.
		assertEquals("2026-03-15", excel.getDataFattura());
		assertEquals("FR", excel.getPaesePagamento());

		Frontespizio f = dallAlbero(obbligato, p.getFrontespizio().getDBID()).getFrontespizio();
		assertEquals(3, f.getTotDettagliS3());
		// Amount total: 1200.50 + 300 + 800.25 = 2300.75. compareTo ignores scale, so 2300.750
		// would pass too.
		assertEquals(0, new BigDecimal("2300.75").compareTo(f.getAmmontareS3()));
		// One faulty row is expected to mark the whole frontespizio as errato.
		assertTrue(f.isErrato());
	}
}
