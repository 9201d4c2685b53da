package it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.view.modelli.ModelloTabellaTestiUfficiali;

import java.util.Vector;

import org.junit.Test;

/**
 * Tabelle > Visualizza > Nomenclature Combinate: the year check of the menu action, then the
 * window's texts of that year with its search by code (tree) and by free text.
 */
public class BrokerNomenclatureConsultaTest extends ProgramTestBase {

	@Test
	public void annoSpeditoHaTestiCercabiliPerCodiceEPerTestoLibero() {
		// The rest of the test reads the 2026 texts, so that year must be present in the tables.
		assertTrue(BrokerNomenclature.getInstance().isYearPresent(2026));
		// A year without nomenclature gets the "Non ci sono Nomenclature Combinate" message.
		assertFalse(BrokerNomenclature.getInstance().isYearPresent(2027));

		// The parameter type given to call is Integer, not int, so the year is passed boxed.
		Class[] tipi = new Class[] { Integer.class };
		Object[] anno = new Object[] { new Integer(2026) };
		ModelloTabellaTestiUfficiali ufficiali = new ModelloTabellaTestiUfficiali(
				(VectorDiRicerca) call("getTestiUfficiali", tipi, anno));
		// ricercaCodice returns the row of that code, and the next two lines read that same row.
		int riga = ufficiali.ricercaCodice("22011011");
		assertEquals("22011011", ufficiali.getCodiceTesto(riga));
		assertTrue(ufficiali.getDescrizioneTesto(riga), ufficiali.getDescrizioneTesto(riga).contains("senza anidride carbonica"));

		Vector parole = new Vector();
		// The free-text search takes a list of words; this single word must find 01013000.
		parole.add("asini");
		Vector trovati = ((VectorDiRicerca) call("getTestiAutoesplicativi", tipi, anno)).ricercaTestoLiberoAutoEsplicativi(parole);
		Vector codici = new Vector();
		for (int i = 0; i < trovati.size(); i++)
			codici.add(((TestoNomenclatura) trovati.get(i)).getCodice());
		assertTrue(codici.toString(), codici.contains("01013000"));
	}
}
