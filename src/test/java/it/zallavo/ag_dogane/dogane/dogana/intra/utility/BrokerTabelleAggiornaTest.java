/*
 * Checks the Tabelle > Aggiorna imports table by table. Each test snapshots the shipped rows with
 * leggi, builds a fixed-width file with file and pad, runs the broker's update and reads the
 * result back through the table model. In a finally block it puts the snapshot back with
 * ripristina, so a failed assertion still restores the table. Only the nomenclature test takes no
 * snapshot and does no restore, since its rows go into a year of their own.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.BrokerCodiciServizi;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server.DBConnector;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import org.junit.Test;

/**
 * Tabelle > Aggiorna: each broker reads a file in its fixed-width layout, replaces the table and the
 * Visualizza table model then shows the new rows. The shipped reference rows are read before the
 * import and written back at the end of each test, since other tests rely on them.
 */
public class BrokerTabelleAggiornaTest extends ProgramTestBase {

	@Test
	public void paesiUeDaFile() throws Throwable {
		// leggi fails the test when the table is empty, and it runs before the try, so nothing is
		// imported or deleted without a snapshot.
		List righe = leggi("paesecee");
		try {
			// Each data row is a code padded to five characters, two eight-digit dates (start,
			// end) and a name padded to 50. QB ends on 20111231, so for December 2026 only QA is
			// expected among the imported rows.
			assertTrue(BrokerPaesi.getIstance().updatePaesiCEE(file(
					"Paesi UE",
					"QA   2010010199999999" + pad("TERRA DI PROVA H10", 50),
					"QB   2010010120111231" + pad("TERRA SCADUTA H10", 50))));
			TableModel m = BrokerPaesi.getIstance().getTableModelCEE(2026, 12);
			// Two rows with QA at index 1: the model holds one row more than the imported rows in
			// force, as the extra-EU and province checks also expect.
			assertEquals(2, m.getRowCount());
			assertEquals("TERRA DI PROVA H10", m.getValueAt(1, 0));
			assertEquals("QA", m.getValueAt(1, 1));
		} finally {
			ripristina("paesecee", righe);
		}
	}

	@Test
	public void paesiExtraUeDaFile() throws Throwable {
		List righe = leggi("paeseextracee");
		try {
			assertTrue(BrokerPaesi.getIstance().updatePaesiExtraCEE(file(
					"QC   2010010199999999" + pad("ALTROVE H10", 50))));
			TableModel m = BrokerPaesi.getIstance().getTableModelExtraCEE(2026, 12);
			assertEquals(2, m.getRowCount());
			assertEquals("ALTROVE H10", m.getValueAt(1, 0));
			assertEquals("QC", m.getValueAt(1, 1));
		} finally {
			ripristina("paeseextracee", righe);
		}
	}

	@Test
	public void provinceDaFile() throws Throwable {
		List righe = leggi("provincia");
		try {
			// A province row is a two-character number and a space, the name in 30 characters, the
			// two-letter code, then the start and end dates.
			assertTrue(BrokerProvince.getIstance().updateProvince(file(
					"Elenco province",
					"01 " + pad("PROVINCIA H10", 30) + "QP" + "20100101" + "99999999")));
			TableModel m = BrokerProvince.getIstance().getTableModel(2026);
			assertEquals(2, m.getRowCount());
			assertEquals("PROVINCIA H10", m.getValueAt(1, 0));
			assertEquals("QP", m.getValueAt(1, 1));
		} finally {
			ripristina("provincia", righe);
		}
	}

	@Test
	public void sezioniDoganaliDaFileEUnaRigaErrataLasciaLeVecchie() throws Throwable {
		List righe = leggi("sezionedoganale");
		try {
			// The start date 2010AB01 is not numeric, so the import must fail with a message
			// naming Data Inizio.
			File errato = file("999901" + "2010AB01" + "99991231" + "SEZIONE ERRATA H10");
			try {
				new BrokerSezioniDoganali().updateSezioniDoganali(errato);
				fail("riga errata accettata");
			} catch (Throwable t) {
				assertTrue(t.getMessage(), t.getMessage().contains("Data Inizio"));
			}
			// After the failed import the model still shows every snapshot row plus its one extra
			// row, so the old rows were kept.
			assertEquals(righe.size() + 1, new BrokerSezioniDoganali().getTableModel().getRowCount());

			assertTrue(new BrokerSezioniDoganali().updateSezioniDoganali(file(
					"999901" + "20100101" + "99991231" + "SEZIONE H10")));
			TableModel m = new BrokerSezioniDoganali().getTableModel();
			assertEquals(2, m.getRowCount());
			assertEquals("SEZIONE H10", m.getValueAt(1, 0));
			assertEquals("999901", m.getValueAt(1, 1));
		} finally {
			ripristina("sezionedoganale", righe);
		}
	}

	@Test
	public void modalitaPagamentoDaFile() throws Throwable {
		List righe = leggi("modalitapagamento");
		try {
			assertTrue(BrokerModalitaPagamento.instance().updateModalitaPagamento(file(
					"Q" + "20100101" + "99991231" + "PAGAMENTO H10")));
			// Unlike the country, province and section models, this search model with null
			// arguments has no extra row, so the single imported row sits at index 0.
			TableModel m = BrokerModalitaPagamento.instance().getCampoRicercaTableModel(null, null);
			assertEquals(1, m.getRowCount());
			assertEquals("Q", m.getValueAt(0, 0));
			assertEquals("PAGAMENTO H10", m.getValueAt(0, 1));
		} finally {
			ripristina("modalitapagamento", righe);
		}
	}

	@Test
	public void modalitaErogazioneDaFile() throws Throwable {
		List righe = leggi("modalitaerogazione");
		try {
			assertTrue(BrokerModalitaErogazione.instance().updateModalitaPagamento(file(
					"Q" + "20100101" + "99991231" + "EROGAZIONE H10")));
			TableModel m = BrokerModalitaErogazione.instance().getCampoRicercaTableModel(null, null);
			assertEquals(1, m.getRowCount());
			assertEquals("Q", m.getValueAt(0, 0));
			assertEquals("EROGAZIONE H10", m.getValueAt(0, 1));
		} finally {
			ripristina("modalitaerogazione", righe);
		}
	}

	@Test
	public void nomenclatureDiUnAnnoNonSpeditoDaFile() throws Throwable {
		// Only the rows of the file's year are replaced: 2013 is a year no shipped row has.
		assertTrue(BrokerNomenclature.getIstance().updateNomenclature(file(
				"2013",
				"99887766  1",
				"99887700  0")));
		assertTrue(BrokerNomenclature.getIstance().isYearPresent(2013));
		TableModel m = BrokerNomenclature.getIstance().getTableModel("2013");
		assertEquals(2, m.getRowCount());
		// The file lists 99887766 first, yet the model is expected to show 99887700 at row 0; the
		// trailing flag 0 is shown as No and 1 as Si.
		assertEquals("99887700", m.getValueAt(0, 0));
		assertEquals("No", m.getValueAt(0, 1));
		assertEquals("Si", m.getValueAt(1, 1));
		// A shipped 2024 code is still valid, so replacing 2013 left the other years alone.
		assertTrue(BrokerNomenclature.getIstance().isCodValid(2024, "01012100"));
	}

	@Test
	public void codiciServiziDaFile() throws Throwable {
		List righe = leggi("codicecpa");
		try {
			assertTrue(BrokerCodiceCPA.instance().updateCodiceCPA(file(
					"2012",
					"99887 ",
					"99886 ")));
			// Years before Anno-1 are shown from this table (PannelloVecchiCodiciServizi).
			TableModel m = BrokerCodiciServizi.getInstance().getTableModel("2012");
			assertEquals(2, m.getRowCount());
			assertEquals("99887", m.getValueAt(0, 0));
			// The trailing space of the file codes is expected to be gone, and 2024 is expected to
			// show no rows from this table.
			assertEquals(0, BrokerCodiciServizi.getInstance().getTableModel("2024").getRowCount());
		} finally {
			ripristina("codicecpa", righe);
		}
	}

	/**
	 * Right-pads with spaces up to n characters: pad("ALTROVE H10", 50) adds 39 spaces. A longer
	 * string comes back unchanged, not cut.
	 */
	private static String pad(String s, int n) {
		StringBuffer b = new StringBuffer(s);
		while (b.length() < n)
			b.append(' ');
		return b.toString();
	}

	/**
	 * Writes each argument as one CRLF-terminated line into a new temporary file, which is removed
	 * when the JVM exits.
	 */
	private static File file(String... righe) throws IOException {
		File f = File.createTempFile("tabelle-h10", ".txt");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		for (int i = 0; i < righe.length; i++)
			w.write(righe[i] + "\r\n");
		w.close();
		return f;
	}

	/**
	 * Copies every row of the table, through connection 2, as an Object array in column order, and
	 * fails when the table is empty.
	 */
	private static List leggi(String tabella) throws Exception {
		List righe = new ArrayList();
		Statement st = DBConnector.ref().getConnection(2).createStatement();
		ResultSet rs = st.executeQuery("SELECT * FROM " + tabella);
		int n = rs.getMetaData().getColumnCount();
		while (rs.next()) {
			Object[] r = new Object[n];
			for (int i = 0; i < n; i++)
				r[i] = rs.getObject(i + 1);
			righe.add(r);
		}
		st.close();
		assertFalse(tabella, righe.isEmpty());
		return righe;
	}

	/**
	 * Deletes all rows, the imported ones included, then reinserts each snapshot row with one
	 * placeholder per column. This relies on the column order of SELECT * matching the INSERT
	 * order. The final check reads the table again and compares row counts.
	 */
	private static void ripristina(String tabella, List righe) throws Exception {
		Connection con = DBConnector.ref().getConnection(2);
		con.createStatement().execute("DELETE FROM " + tabella);
		for (int i = 0; i < righe.size(); i++) {
			Object[] r = (Object[]) righe.get(i);
			StringBuffer sql = new StringBuffer("INSERT INTO " + tabella + " VALUES (?");
			for (int c = 1; c < r.length; c++)
				sql.append(",?");
			PreparedStatement ps = con.prepareStatement(sql.append(")").toString());
			for (int c = 0; c < r.length; c++)
				ps.setObject(c + 1, r[c]);
			ps.execute();
			ps.close();
		}
		assertEquals(righe.size(), leggi(tabella).size());
	}
}
