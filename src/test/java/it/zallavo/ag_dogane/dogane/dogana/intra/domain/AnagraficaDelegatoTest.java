/*
 * Exercises delegato records through ProgramTestBase.call against the shipped databases. The first
 * test adds a delegato with reference number 7 and shows nextNumRiferimento returning 7 until a
 * presentazione by that delegato takes it, then 8. It goes on through update, read-back and
 * delete. The second test checks that deleting one delegato leaves another obbligato's link to a
 * different delegato in place.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;

import org.junit.Test;

/**
 * Anagrafica > Delegato > Nuovo / Modifica / Cancella: PaneDelegato shows the reference number
 * that nextNumRiferimento gives.
 */
public class AnagraficaDelegatoTest extends ProgramTestBase {

	/**
	 * The Integer from the facade is unboxed here, so a null result would throw
	 * NullPointerException.
	 */
	private static int prossimoNumRif(AnagraficaDelegato delegato) {
		return (Integer) call("nextNumRiferimento", new Class[] { Anagrafica.class }, new Object[] { delegato });
	}

	@Test
	public void delegatoConNumeroDiRiferimentoDaNextNumRiferimento() throws Exception {
		AnagraficaDelegato delegato = new AnagraficaDelegato();
		delegato.setPIva("09818030554");
		delegato.setDenominazione("H8 Delegato Sas");
		// With 7 set and no presentazione using it yet, the assertion below requires the next
		// number reported to be 7 itself.
		delegato.setNumRiferimento(7);
		assertTrue((Boolean) call("addAnagraficaDelegato", new Class[] { AnagraficaDelegato.class }, new Object[] { delegato }));
		assertEquals(7, prossimoNumRif(delegato));

		// an elenco presented by the delegato uses number 7
		AnagraficaObbligato obbligato = new AnagraficaObbligato();
		obbligato.setPIva("09818070550");
		obbligato.setDenominazione("H8 Assistito Srl");
		// The monthly purchase periodicity matches the Mensile period used in the Frontespizio
		// below.
		obbligato.setPeriodicitaAcquistiBeni(Periodicita.create(Periodicita.MENSILE_MAGG_350000));
		assertTrue((Boolean) call("addAnagraficaObbligato", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato }));
		// Only the constructor runs. The test relies on it to record a presentazione numbered 7
		// for the delegato's VAT number, year 2026, acquisti beni, period Mensile(2).
		new ProxyPresentazione(new Frontespizio(obbligato, 7, "09818030554", 2026,
				TipoOperazione.getInstance(TipoOperazione.ACQUISTI_BENI), new Mensile(2), "0", "0"));
		// Number 7 is now taken by that presentazione, so the next one moves to 8.
		assertEquals(8, prossimoNumRif(delegato));

		delegato.setCitta("Milano");
		assertTrue((Boolean) call("updateAnagraficaDelegato", new Class[] { AnagraficaDelegato.class }, new Object[] { delegato }));
		assertEquals("Milano", ((AnagraficaDelegato) call("getDelegato", new Class[] { String.class }, new Object[] { "09818030554" })).getCitta());
		// After deletion, getDelegato returns null rather than an empty record.
		assertTrue((Boolean) call("cancellaDelegato", new Class[] { String.class }, new Object[] { "09818030554" }));
		assertNull(call("getDelegato", new Class[] { String.class }, new Object[] { "09818030554" }));
	}

	@Test
	public void cancellareUnDelegatoLasciaIlDelegatoDegliAltriObbligati() {
		// Two delegati with different VAT numbers are added, and the obbligato below is tied only
		// to the second.
		for (int i = 0; i < 2; i++) {
			AnagraficaDelegato delegato = new AnagraficaDelegato();
			delegato.setPIva(i == 0 ? "09818090558" : "09818090566");
			delegato.setDenominazione("H8 Delegato " + i);
			assertTrue((Boolean) call("addAnagraficaDelegato", new Class[] { AnagraficaDelegato.class }, new Object[] { delegato }));
		}
		AnagraficaObbligato obbligato = new AnagraficaObbligato();
		obbligato.setPIva("09818090574");
		obbligato.setDenominazione("H8 Assistito del secondo Srl");
		obbligato.setPeriodicitaAcquistiBeni(Periodicita.create(Periodicita.MENSILE_MAGG_350000));
		obbligato.setDelegato((AnagraficaDelegato) call("getDelegato", new Class[] { String.class }, new Object[] { "09818090566" }));
		assertTrue((Boolean) call("addAnagraficaObbligato", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato }));

		// Deleting the first delegato must leave the obbligato untouched, with 09818090566 still
		// as its delegato.
		assertTrue((Boolean) call("cancellaDelegato", new Class[] { String.class }, new Object[] { "09818090558" }));
		AnagraficaObbligato letto = (AnagraficaObbligato) call("getObbligato", new Class[] { String.class }, new Object[] { "09818090574" });
		assertEquals("09818090566", letto.getDelegato().getPIva());
	}
}
