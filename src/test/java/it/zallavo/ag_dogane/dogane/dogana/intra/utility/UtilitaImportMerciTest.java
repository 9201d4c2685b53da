/*
 * Checks the import of warehouse codes. ParserImporterMerci reads a comma-separated .txt through
 * ParserBufferedReader and an .xls straight from the file, and the combined list goes to the
 * facade's importMerci for a new obbligato. A nomenclature code shorter than eight digits is
 * expected to be saved but marked not correct. A comma inside an .xls cell must stay in the
 * description.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Utilita' > Codici Magazzino > Leggi Da File: MerciImporter reads the chosen .txt or .xls with
 * ParserImporterMerci, then ControlloreAnagrafica.importMerci sends the list to the facade.
 */
public class UtilitaImportMerciTest extends ProgramTestBase {

	/**
	 * A fresh folder per test, deleted by JUnit afterwards.
	 */
	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@Test
	public void importDaTxtEXlsSegnaLaNomenclaturaCorta() throws Exception {
		File txt = cartella.newFile("merci.txt");
		FileWriter scrittore = new FileWriter(txt);
		// Each line is code, description, nomenclature; H8-IMP-02 has the four-digit code 2201.
		scrittore.write("H8-IMP-01,Acqua minerale,22011011\nH8-IMP-02,Codice corto,2201\n");
		scrittore.close();
		File xls = cartella.newFile("merci.xls");
		WritableWorkbook libro = Workbook.createWorkbook(xls);
		WritableSheet foglio = libro.createSheet("Foglio1", 0);
		foglio.addCell(new Label(0, 0, "H8-IMP-03"));
		foglio.addCell(new Label(1, 0, "Portatili"));
		foglio.addCell(new Label(2, 0, "84713000"));
		libro.write();
		libro.close();

		ParserBufferedReader lettore = new ParserBufferedReader(txt);
		Vector merci = new ParserImporterMerci(lettore).getMerci();
		lettore.close();
		// The .xls row is appended after the two .txt rows, giving three.
		merci.addAll(new ParserImporterMerci(xls).getMerci());
		assertEquals(3, merci.size());

		AnagraficaObbligato obbligato = new AnagraficaObbligato();
		obbligato.setPIva("09818080559");
		obbligato.setDenominazione("H8 Import Merci Srl");
		obbligato.setPeriodicitaAcquistiBeni(Periodicita.create(Periodicita.MENSILE_MAGG_350000));
		assertTrue((Boolean) call("addAnagraficaObbligato", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato }));
		assertTrue((Boolean) call("importMerci", new Class[] { AnagraficaObbligato.class, Vector.class }, new Object[] { obbligato, merci }));

		Vector importate = (Vector) call("getListaMerce", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato });
		assertEquals(3, importate.size());
		for (int i = 0; i < importate.size(); i++) {
			AnagraficaMerce m = (AnagraficaMerce) importate.get(i);
			// Expected flag: true for every code except H8-IMP-02.
			assertEquals(m.getCodice(), !m.getCodice().equals("H8-IMP-02"), m.getCorretto());
		}
	}

	@Test
	public void laVirgolaInUnaCellaXlsRestaNellaDescrizione() throws Exception {
		File xls = cartella.newFile("virgola.xls");
		WritableWorkbook libro = Workbook.createWorkbook(xls);
		WritableSheet foglio = libro.createSheet("Foglio1", 0);
		foglio.addCell(new Label(0, 0, "H8-IMP-04"));
		foglio.addCell(new Label(1, 0, "Acqua, frizzante"));
		foglio.addCell(new Label(2, 0, "22011011"));
		libro.write();
		libro.close();

		Vector merci = new ParserImporterMerci(xls).getMerci();
		assertEquals(1, merci.size());
		assertEquals("22011011", ((AnagraficaMerce) merci.get(0)).getNomenclComb());
		// Upper-casing the description makes the check independent of the case it is stored in.
		assertEquals("ACQUA, FRIZZANTE", ((AnagraficaMerce) merci.get(0)).getDescrizione().toUpperCase());
	}
}
