/*
 * Runs each Elenco menu job on its own elenco of one shared obbligato, with each test using a
 * different month. A test builds the elenco with the fixture and acts on the ProxyPresentazione or
 * through a facade call. It then rereads the elenco with dallAlbero, so it checks what was stored
 * rather than the in-memory state. aggiungi is the row-insert step for every test that needs rows.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Elenco menu jobs (Nuovo, tree click, Modifica Frontespizio, Cancella, Approva/Sblocca Approva,
 * Sblocca Inviato, Chiudi) through the domain and facade calls the controllers make.
 */
public class ElencoTest extends ElencoFixture {

	private static AnagraficaObbligato obbligato;

	@BeforeClass
	public static void creaObbligato() {
		obbligato = obbligato("09909010010", "H9 Elenco Srl");
		assertNotNull(obbligato);
	}

	/**
	 * Asserts that the row passes its checks before adding it, with the error messages as the
	 * failure text, so a bad fixture row fails at this point.
	 */
	private static void aggiungi(ProxyPresentazione p, Dettaglio d) {
		d.completo();
		assertFalse(errori(d), d.isErrato());
		p.addDettaglio(d);
	}

	@Test
	public void nuovoElencoAcquistiECessioniCompaionoNellAlberoDellObbligato() throws Exception {
		ProxyPresentazione acquisti = nuovoElenco(obbligato, true, 1);
		ProxyPresentazione cessioni = nuovoElenco(obbligato, false, 1);

		Frontespizio a = dallAlbero(obbligato, acquisti.getFrontespizio().getDBID()).getFrontespizio();
		Frontespizio c = dallAlbero(obbligato, cessioni.getFrontespizio().getDBID()).getFrontespizio();
		assertTrue(a.getTipoOperazione().isAcquisto());
		assertTrue(c.getTipoOperazione().isCessione());
		assertEquals(2026, c.getAnnoPresentazione());
		assertEquals(1, c.getPeriodicita().getValore());
		assertTrue(c.isCorretto());
		// The cessioni elenco was created right after the acquisti one, so its reference number is
		// one higher.
		assertEquals(a.getNumRif() + 1, c.getNumRif());
	}

	@Test
	public void clickSullaFogliaApreIlFrontespizioELeSezioniConIDettagli() throws Exception {
		ProxyPresentazione p = nuovoElenco(obbligato, true, 2);
		aggiungi(p, rigaMerci(p.getElenco().getSezione1(), "700,00", "08081080"));

		// The leaf is reread from storage, so its totals and rows show what addDettaglio saved.
		AbstractPresentazione foglia = dallAlbero(obbligato, p.getFrontespizio().getDBID());
		assertEquals(1, foglia.getFrontespizio().getTotDettagliS1());
		Dettaglio letto = (Dettaglio) foglia.getElenco().getSezione1().getDettaglioInVisualizzazione(0);
		assertEquals("08081080", letto.getNomenclatura());
		assertEquals(0, foglia.getElenco().getSezione3().getNumDettagli());
	}

	@Test
	public void modificaFrontespizioSegnaPrimoModello() throws Exception {
		ProxyPresentazione p = nuovoElenco(obbligato, false, 4);
		// PaneFrontespizio.setModifiche, then ControllorePrincipale.updateFrontespizio
		p.getFrontespizio().setFlagPIVA("7");
		p.updateFrontespizio();
		// The change is applied to the proxy, then saved through the facade; the reread flag shows
		// the saved value.
		call("updateFrontespizio", new Class[] { AbstractPresentazione.class }, new Object[] { p });

		assertTrue(dallAlbero(obbligato, p.getFrontespizio().getDBID()).getFrontespizio().getPrimoModello());
	}

	@Test
	public void cancellaElencoLoTogleDallAlbero() throws Exception {
		ProxyPresentazione p = nuovoElenco(obbligato, false, 5);
		int id = p.getFrontespizio().getDBID();
		assertEquals(Boolean.TRUE, call("cancellaPresentazione", new Class[] { AbstractPresentazione.class }, new Object[] { p }));
		assertNull(dallAlbero(obbligato, id));
	}

	@Test
	public void approvaAggregaIDettagliESbloccaLiToglie() throws Exception {
		ProxyPresentazione p = nuovoElenco(obbligato, true, 6);
		aggiungi(p, rigaMerci(p.getElenco().getSezione1(), "1000,00", "08081080"));
		aggiungi(p, rigaMerci(p.getElenco().getSezione1(), "250,50", "08081080"));
		Integer id = new Integer(p.getFrontespizio().getDBID());

		// ControllorePrincipale.approvaSblocca on a corretto elenco
		assertTrue(p.aggrega());
		p.setApprovato();
		ArrayList aggregati = (ArrayList) call("leggiDettagliAggregati", new Class[] { Integer.class }, new Object[] { id });
		assertEquals(1, aggregati.size());
		// two rows with the same key become one, in whole euros: 1000 + 250,50 -> 1251
		assertEquals("1251", ((BeanProxyDettaglio) aggregati.get(0)).getAmmEuro());
		// The approvato state is read back from storage, not taken from p.
		assertTrue(dallAlbero(obbligato, id.intValue()).isApprovato());

		// ... and on the approvato one
		p.disaggrega();
		p.setCorretto();
		// After disaggrega the same query for aggregated rows returns an empty list.
		assertTrue(((ArrayList) call("leggiDettagliAggregati", new Class[] { Integer.class }, new Object[] { id })).isEmpty());
		assertTrue(dallAlbero(obbligato, id.intValue()).isCorretto());
	}

	@Test
	public void sbloccaInviatoRiportaLElencoAdApprovato() throws Exception {
		ProxyPresentazione p = nuovoElenco(obbligato, true, 7);
		p.setInviato();
		AbstractPresentazione inviato = dallAlbero(obbligato, p.getFrontespizio().getDBID());
		assertTrue(inviato.isInviato());

		// ControllorePrincipale.sbloccaInviato
		inviato.setApprovato();
		assertTrue(dallAlbero(obbligato, p.getFrontespizio().getDBID()).isApprovato());
	}

	@Test
	public void chiudiElencoLasciaIDettagliSulDatabase() throws Exception {
		ProxyPresentazione p = nuovoElenco(obbligato, false, 8);
		IElenco aperto = p.getElenco();
		aggiungi(p, rigaServizi(aperto.getSezione3(), "DE909090113", "300,00", "62011"));

		// ControllorePresentazione.chiudiPresentazione
		p.chiudiElenco();
		IElenco riaperto = p.getElenco();
		// Closing drops the loaded elenco: the next getElenco gives a new object whose row count
		// comes from storage.
		assertNotSame(aperto, riaperto);
		assertEquals(1, riaperto.getSezione3().getNumDettagli());
	}
}
