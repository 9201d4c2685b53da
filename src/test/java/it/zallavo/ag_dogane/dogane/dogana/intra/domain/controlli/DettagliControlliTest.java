package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ElencoFixture;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ProxyPresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;

import java.util.Enumeration;

import org.junit.Test;

/**
 * A detail row is checked by the CtrlLogici observer (CtrlDettaglio.update) that the section
 * attaches to it; every failed rule leaves an ErrLogico on the row.
 */
public class DettagliControlliTest extends ElencoFixture {

	@Test
	public void rigaConValoriErratiRaccoglieIMessaggiErrLogicoEPoiSiCorregge() throws Exception {
		AnagraficaObbligato obbligato = obbligato("09909050016", "H9 Controlli Srl");
		ProxyPresentazione p = nuovoElenco(obbligato, false, 3);
		Dettaglio d = rigaServizi(p.getElenco().getSezione3(), "DE909090113", "300,00", "99999");
		d.setModalitaErogazione("Z");

		// completo() runs the row checks again; after a failed run the row is errato and, as the
		// loop shows, every entry of its error state is an ErrLogico.
		d.completo();
		assertTrue(d.isErrato());
		for (Enumeration e = d.getStatoErrore().elements(); e.hasMoreElements();)
			assertTrue(e.nextElement() instanceof ErrLogico);
		// Messages are matched on their exact text, so rewording a rule message breaks these
		// assertions.
		String messaggi = errori(d);
		assertTrue(messaggi, messaggi.contains("Codice Servizio: codice non valido."));
		assertTrue(messaggi, messaggi.contains("Modalità Erogazione: codice non valido."));

		// a new check run replaces the logic errors of the previous one
		d.setCodiceServizio("62011");
		d.setModalitaErogazione("I");
		// The earlier ErrLogico entries go only because completo runs again; the setters are not
		// expected to clear them.
		d.completo();
		assertFalse(errori(d), d.isErrato());

		// a one-character service code is refused, as a longer wrong one is
		d.setCodiceServizio("6");
		d.completo();
		assertTrue(errori(d), errori(d).contains("Codice Servizio: codice non valido."));
	}
}
