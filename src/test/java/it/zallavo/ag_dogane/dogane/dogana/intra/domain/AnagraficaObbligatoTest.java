/*
 * Drives the obbligato screens through the facade. Each test builds an AnagraficaObbligato, stores
 * it with addAnagraficaObbligato, then reads it back with getObbligato, changeObbligatoSelezionato
 * or getListaPresentazioni to check what was kept. Elenchi are created directly through
 * ProxyPresentazione, so the tree and the cascade delete are checked against stored rows.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.VistaAlberoPerPIVA;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * Anagrafica > Cambia Obbligato and Anagrafica > Obbligato > Nuovo / Modifica / Cancella, through
 * the facade methods that ControlloreAnagrafica calls.
 */
public class AnagraficaObbligatoTest extends ProgramTestBase {

	/**
	 * Stores a minimal obbligato with only the acquisti beni periodicity set, and fails the test
	 * at once if the facade refuses it. The object returned is the one built here, not a reread
	 * copy.
	 */
	private static AnagraficaObbligato nuovoObbligato(String piva, String denominazione) {
		AnagraficaObbligato obbligato = new AnagraficaObbligato();
		obbligato.setPIva(piva);
		obbligato.setDenominazione(denominazione);
		obbligato.setNumRiferimento(1);
		obbligato.setPeriodicitaAcquistiBeni(Periodicita.create(Periodicita.MENSILE_MAGG_350000));
		assertTrue((Boolean) call("addAnagraficaObbligato", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato }));
		return obbligato;
	}

	// an elenco of January, as Elenco > Nuovo creates it
	private static void nuovoElenco(AnagraficaObbligato obbligato) throws Exception {
		// The reference number is fixed at 1, and the obbligato's counter is neither read nor
		// advanced here.
		new ProxyPresentazione(new Frontespizio(obbligato, 1, "", 2026,
				TipoOperazione.getInstance(TipoOperazione.ACQUISTI_BENI), new Mensile(1), "0", "0"));
	}

	private static Vector elenchi(AnagraficaObbligato obbligato) {
		return (Vector) call("getListaPresentazioni", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato });
	}

	private static AnagraficaObbligato leggi(String piva) {
		return (AnagraficaObbligato) call("getObbligato", new Class[] { String.class }, new Object[] { piva });
	}

	@Test
	public void cambiaObbligatoApreLObbligatoEIlSuoAlberoDiElenchi() throws Exception {
		nuovoElenco(nuovoObbligato("09818010556", "H8 Cambia Srl"));

		AnagraficaObbligato aperto = (AnagraficaObbligato) call("changeObbligatoSelezionato",
				new Class[] { String.class }, new Object[] { "09818010556" });
		assertEquals("H8 Cambia Srl", aperto.getDenominazione());
		DefaultMutableTreeNode radice = new VistaAlberoPerPIVA().generaVista(elenchi(aperto));
		// The root label joins the VAT number and the name with a hyphen, and the one elenco made
		// above is its only leaf.
		assertEquals("09818010556-H8 Cambia Srl", radice.getUserObject());
		assertEquals(1, radice.getLeafCount());
	}

	@Test
	public void obbligatoModificatoECancellatoConISuoiElenchi() throws Exception {
		AnagraficaObbligato obbligato = nuovoObbligato("09818020555", "H8 Nuovo Srl");
		obbligato.setDenominazione("H8 Modificato Srl");
		obbligato.setPeriodicitaAcquistiBeni(Periodicita.create(Periodicita.TRIMESTRALE_MIN_200000));
		assertTrue((Boolean) call("updateAnagraficaObbligato", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato }));
		AnagraficaObbligato letto = leggi("09818020555");
		assertEquals("H8 Modificato Srl", letto.getDenominazione());
		assertEquals(Periodicita.TRIMESTRALE_MIN_200000, letto.getPeriodicitaAcquistiBeni().getTipo());

		nuovoElenco(letto);
		assertEquals(1, elenchi(letto).size());
		// Deleting the obbligato also removes its elenchi: the list read for the same in-memory
		// object is empty afterwards.
		assertTrue((Boolean) call("cancellaObbligato", new Class[] { String.class }, new Object[] { "09818020555" }));
		assertNull(leggi("09818020555"));
		assertEquals(0, elenchi(letto).size());
	}
}
