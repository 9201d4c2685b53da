/*
 * Checks the warehouse codes of an obbligato through the facade, and their order in
 * ModelloTabellaMerci. The first test stores an obbligato, then adds, edits and removes one code,
 * rereading the list after each step. The second builds forty codes in memory only and checks that
 * the model lists them sorted.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaMerci;

import java.util.Vector;

import org.junit.Test;

/**
 * Utilita' > Codici Magazzino > Crea/Modifica, through the facade methods that
 * ControlloreAnagrafica calls for PaneMerci and PaneModificaMerce.
 */
public class UtilitaMerciTest extends ProgramTestBase {

	@Test
	public void codiceMagazzinoAggiuntoModificatoERimosso() {
		AnagraficaObbligato obbligato = new AnagraficaObbligato();
		obbligato.setPIva("09818060551");
		obbligato.setDenominazione("H8 Magazzino Srl");
		obbligato.setPeriodicitaAcquistiBeni(Periodicita.create(Periodicita.MENSILE_MAGG_350000));
		assertTrue((Boolean) call("addAnagraficaObbligato", new Class[] { AnagraficaObbligato.class }, new Object[] { obbligato }));
		Class[] tipiAdd = new Class[] { AnagraficaObbligato.class, AnagraficaMerce.class, Boolean.class };
		Class[] tipiLista = new Class[] { AnagraficaObbligato.class };

		AnagraficaMerce merce = new AnagraficaMerce();
		merce.setCodice("H8-MAG-01");
		merce.setDescrizione("Cavalli riproduttori");
		merce.setNomenclComb("01012100");
		merce.setCorretto(true);
		assertTrue((Boolean) call("addMerce", tipiAdd, new Object[] { obbligato, merce, Boolean.FALSE }));
		// A second add of the same code is refused with false.
		assertFalse((Boolean) call("addMerce", tipiAdd, new Object[] { obbligato, merce, Boolean.FALSE }));

		// Index 0 is the only code of this obbligato, since the duplicate was refused.
		AnagraficaMerce letta = (AnagraficaMerce) ((Vector) call("getListaMerce", tipiLista, new Object[] { obbligato })).get(0);
		// modificaMerce takes the stored code plus the new code, description and nomenclature; the
		// code stays the same here.
		assertTrue((Boolean) call("modificaMerce", new Class[] { AnagraficaMerce.class, String.class, String.class, String.class },
				new Object[] { letta, "H8-MAG-01", "Mele da sidro", "08081010" }));
		letta = (AnagraficaMerce) ((Vector) call("getListaMerce", tipiLista, new Object[] { obbligato })).get(0);
		assertEquals("Mele da sidro", letta.getDescrizione());
		assertEquals("08081010", letta.getNomenclComb());

		assertTrue((Boolean) call("removeMerce", new Class[] { AnagraficaMerce.class }, new Object[] { letta }));
		assertEquals(0, ((Vector) call("getListaMerce", tipiLista, new Object[] { obbligato })).size());
	}

	@Test
	public void quarantaCodiciMagazzinoSiElencanoInOrdineDiCodice() {
		Vector merci = new Vector();
		for (int i = 0; i < 40; i++) {
			AnagraficaMerce merce = new AnagraficaMerce();
			// (i * 17) % 40 visits each of 0 to 39 once, so the codes run from H8-ORD-10 to
			// H8-ORD-49 in shuffled order; for example, i = 3 gives H8-ORD-21.
			merce.setCodice("H8-ORD-" + (10 + (i * 17) % 40));
			merce.setDescrizione("Merce " + i);
			merce.setNomenclComb("01012100");
			merci.add(merce);
		}
		// PaneMerci builds the model and refreshes it with the facade's list
		ModelloTabellaMerci modello = new ModelloTabellaMerci(merci.elements());
		modello.refresh(merci.elements());
		assertEquals(40, modello.getRowCount());
		for (int r = 1; r < 40; r++)
			assertTrue(((String) modello.getValueAt(r - 1, 0)).compareTo((String) modello.getValueAt(r, 0)) < 0);
	}
}
