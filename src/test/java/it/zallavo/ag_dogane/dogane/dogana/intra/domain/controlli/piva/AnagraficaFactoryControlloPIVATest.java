package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;

import org.junit.Test;

/**
 * FactoryControlloPIVA: the Italian partita IVA check used by the obbligato and delegato screens,
 * and the EU check (country from the shipped Paesi UE table, number through VATValidation) used
 * for partners.
 */
public class AnagraficaFactoryControlloPIVATest extends ProgramTestBase {

	/**
	 * Built with false; every check in this class runs on this one instance.
	 */
	private final FactoryControlloPIVA controllo = new FactoryControlloPIVA(false);

	@Test
	public void partitaIvaItaliana() {
		assertTrue(controllo.checkItalia("08123450556"));
		assertFalse(controllo.checkItalia("08123450557"));
		assertFalse(controllo.checkItalia("00000000000"));
	}

	@Test
	public void partitaIvaComunitaria() {
		// check returns 0 for a valid EU number, 2 when a DE number differs only in its last
		// digit, and 1 for an IT-prefixed number.
		assertEquals(0, controllo.check("DE812345673", ' ', 0, "X", 0));
		assertEquals(2, controllo.check("DE812345670", ' ', 0, "X", 0));
		assertEquals(1, controllo.check("IT08123450556", ' ', 0, "X", 0));
	}
}
