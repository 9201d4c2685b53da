package it.zallavo.agenziadogane.intraweb.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Help > Impostazioni shows the tables' version that VersioneDB reads from intradb/verintra23.txt
 * (240002 in the shipped folder).
 */
public class HelpImpostazioniTest {

	@Test
	public void versioneDelleTabelle() throws Exception {
		// The 240002 in the file must be shown as 24.0.2.
		assertEquals("24.0.2", VersioneDB.getVer());
	}
}
