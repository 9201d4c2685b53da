/*
 * Checks the partner list of an obbligato through the facade. A fresh obbligato is stored first,
 * then partners are added, changed, matched with like and removed, and a batch of partners is
 * imported. Every read goes back through getListaPartner, so the assertions see what the facade
 * kept, not the objects built in the test.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/**
 * Anagrafica > Partners > Crea/Modifica and Leggi Da File, through the facade methods that
 * ControlloreAnagrafica calls.
 */
public class AnagraficaPartnerTest extends ProgramTestBase {

	private static AnagraficaObbligato nuovoObbligato(String piva) {
		AnagraficaObbligato obbligato = new AnagraficaObbligato();
		obbligato.setPIva(piva);
		obbligato.setDenominazione("H8 Partners Srl");
		obbligato.setPeriodicitaCessioniBeni(Periodicita.create(Periodicita.TRIMESTRALE_MIN_50000));
		assertTrue((Boolean) call("addAnagraficaObbligato", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato }));
		return obbligato;
	}

	/**
	 * Builds a partner in memory only; callers store it through addPartner or importPartners.
	 */
	private static AnagraficaPartner partner(String piva, String denominazione) {
		AnagraficaPartner partner = new AnagraficaPartner();
		partner.setPIva(piva);
		partner.setDenominazione(denominazione);
		return partner;
	}

	private static Vector lista(AnagraficaObbligato obbligato) {
		return (Vector) call("getListaPartner", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato });
	}

	@Test
	public void partnerAggiuntoModificatoCercatoERimosso() {
		AnagraficaObbligato obbligato = nuovoObbligato("09818040553");
		Class[] tipiAdd = new Class[] { AnagraficaPartner.class, AnagraficaObbligato.class, Boolean.class };
		AnagraficaPartner partner = partner("DE812345673", "H8 Partner GmbH");
		partner.setCorretto(true);
		assertTrue((Boolean) call("addPartner", tipiAdd, new Object[] { partner, obbligato, Boolean.FALSE }));
		// The same partner added a second time is refused with false, so the list keeps one row.
		assertFalse((Boolean) call("addPartner", tipiAdd, new Object[] { partner, obbligato, Boolean.FALSE }));

		assertTrue((Boolean) call("modificaPartner", new Class[] { String.class, String.class, String.class, AnagraficaObbligato.class },
				new Object[] { "DE812345673", "ATU12345675", "H8 Austria GmbH", obbligato }));
		// Index 0 is the only row, since the duplicate add was refused.
		AnagraficaPartner letto = (AnagraficaPartner) lista(obbligato).get(0);
		assertEquals("ATU12345675", letto.getPIva());
		// Ricerca: prefix of the VAT number and of the name, as PanePartners sets the filter
		assertTrue(letto.like(partner("AT", "H8 AUSTRIA")));
		// The VAT number now starts with AT, so a DE prefix no longer matches even with an empty
		// name.
		assertFalse(letto.like(partner("DE", "")));

		assertTrue((Boolean) call("removePartner", new Class[] { String.class, AnagraficaObbligato.class }, new Object[] { "ATU12345675", obbligato }));
		assertEquals(0, lista(obbligato).size());
	}

	@Test
	public void importPartnerSegnaLaPartitaIvaComunitariaErrata() {
		AnagraficaObbligato obbligato = nuovoObbligato("09818050552");
		Vector letti = new Vector();
		letti.add(partner("DE823456785", "H8 Uno GmbH"));
		letti.add(partner("EL812345671", "H8 Due AE"));
		letti.add(partner("DE823456780", "H8 Sbagliato GmbH"));

		// The import succeeds as a whole even though one row is wrong; the wrong row is stored and
		// only flagged.
		Hashtable esito = (Hashtable) call("importPartners", new Class[] { Vector.class, AnagraficaObbligato.class }, new Object[] { letti, obbligato });
		assertEquals(Boolean.TRUE, esito.get("importOk"));
		assertEquals(Boolean.FALSE, esito.get("isTuttiPartnerCorretti"));
		Vector importati = lista(obbligato);
		assertEquals(3, importati.size());
		for (int i = 0; i < importati.size(); i++) {
			AnagraficaPartner p = (AnagraficaPartner) importati.get(i);
			// The VAT number is the assertion message, so a failure names the row. DE823456780
			// differs from DE823456785 only in its last digit, and it is the one row expected not
			// to be corretto.
			assertEquals(p.getPIva(), !p.getPIva().equals("DE823456780"), p.getCorretto());
		}
	}
}
