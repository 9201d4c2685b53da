package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view.modelli.ModelloTabellaCodiciServiziUfficiali;

import org.junit.Test;

/**
 * Tabelle > Visualizza > Codici Servizi: the window's texts of the current year and its search
 * by code through the tree of the codes.
 */
public class BrokerCodiciServiziConsultaTest extends ProgramTestBase {

	@Test
	public void codiciDellAnnoCercabiliPerCodice() {
		ModelloTabellaCodiciServiziUfficiali modello = new ModelloTabellaCodiciServiziUfficiali(
				(VectorCodiciServizi) call("getCodiciServiziUfficiali", new Class[] { Integer.class },
						new Object[] { new Integer(2026) }));
		// "69202" must belong to the 2026 codes loaded above.
		int riga = modello.ricercaCodice("69202");
		assertEquals("69202", modello.getValueAt(riga, 0));
		assertEquals("Servizi di contabilita'", modello.getValueAt(riga, 1));
	}
}
