/*
 * Checks two File menu steps against the program folder the tests run in: unpacking an update zip
 * into update/, and the exit sequence. The first test builds its own zip in a temp file and checks
 * the files it leaves on disk. The second drives the exit calls through ProgramTestBase.call in
 * the order login, preferences, database shutdown and lock release. It then reads the properties
 * files those calls leave behind.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ConfigAvvio;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.ApplicationLocker;
import it.zallavo.agenziadogane.intraweb.utility.FileUtility;
import it.zallavo.agenziadogane.intraweb.utility.ZipUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/**
 * File > Aggiorna Software (the zip is unpacked into update/, folders made for files that have no
 * folder entry, then the program exits as File > Esci does with esci(1)) and File > Esci
 * (preferences saved, databases closed, Running=No).
 */
public class AggiornaSoftwareTest extends ProgramTestBase {

	@Test
	public void aggiornaSoftwareScompattaLoZipInUpdate() throws Exception {
		File zip = File.createTempFile("aggiornamento", ".zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("intrawebupdate.jar"));
		out.write("jar".getBytes());
		// The entry sits under resources/ with no folder entry of its own, so unpacking it needs
		// that folder to be made.
		out.putNextEntry(new ZipEntry("resources/aggiornato.txt"));
		out.write("nuovo".getBytes());
		out.close();
		File update = new File("update");
		update.mkdir();
		// This file stands for a leftover from an earlier update. The test expects it to be gone
		// after the cleanup and unpacking below.
		File vecchio = new File(update, "vecchio.txt");
		vecchio.createNewFile();

		FileUtility.eliminaDirectory(".");
		// The target is ./update/ with a trailing separator, and the test requires decompress to
		// report true.
		assertTrue(ZipUtility.decompress(zip.getPath(), "." + File.separator + "update" + File.separator));

		assertFalse(vecchio.exists());
		assertTrue(new File(update, "intrawebupdate.jar").isFile());
		// 5 is the byte count of "nuovo" written through getBytes(), so the whole content reached
		// the file under the newly made resources folder.
		assertEquals(5, new File(update, "resources/aggiornato.txt").length());
		FileUtility.eliminaDirectory(".");
		// The second eliminaDirectory(".") is expected to remove update/ itself.
		assertFalse(update.exists());
	}

	@Test
	public void esciChiudeIDatabaseEScriveRunningNo() throws Exception {
		// Admin with an empty password gives the ConfigAvvio that the next call saves. The steps
		// then follow the exit order: preferences, databases, then the application lock.
		ConfigAvvio config = (ConfigAvvio) call("effettuaLogin", new Class[] { String.class, String.class }, new Object[] { "admin", "" });
		call("updatePreferenzeUtente", new Class[] { ConfigAvvio.class }, new Object[] { config });
		// Passing null types and arguments calls the no-argument shutDownDB.
		call("shutDownDB", null, null);
		ApplicationLocker.release();

		Properties run = new Properties();
		FileInputStream in = new FileInputStream("resources/run.properties");
		run.load(in);
		in.close();
		assertEquals("No", run.getProperty("Running"));
		assertEquals("2026", run.getProperty("Anno"));
		Properties db = new Properties();
		in = new FileInputStream("intradb/intradb.properties");
		db.load(in);
		in.close();
		// HSQLDB writes modified=no to the .properties file once a database has been shut down, so
		// this shows shutDownDB closed intradb.
		assertEquals("no", db.getProperty("modified"));
	}
}
