/*
 * Checks login through effettuaLogin, which returns a ConfigAvvio on success and null on refusal,
 * and checks the nomenclature years from getAnniNomenclature.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;

import java.util.Vector;

import org.junit.Test;

public class LoginTest extends ProgramTestBase {

	@Test
	public void adminEntraConPasswordVuotaEUnaPasswordErrataERifiutata() {
		ConfigAvvio config = (ConfigAvvio) call("effettuaLogin",
				new Class[] { String.class, String.class }, new Object[] { "admin", "" });
		assertNotNull(config);
		assertEquals(1, config.getTipoUtente());
		assertNull(call("effettuaLogin", new Class[] { String.class, String.class }, new Object[] { "admin", "sbagliata" }));
	}

	@Test
	public void anniNomenclatureSonoQuelliSpediti() {
		Vector anni = (Vector) call("getAnniNomenclature", null, null);
		// The years are matched in the Vector's text form, so their element type does not matter.
		assertTrue(anni.toString(), anni.toString().contains("2025"));
		assertTrue(anni.toString(), anni.toString().contains("2026"));
	}
}
