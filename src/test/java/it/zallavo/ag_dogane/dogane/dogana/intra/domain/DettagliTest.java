/*
 * Exercises the detail rows of an elenco and the import formats, on one obbligato shared by the
 * whole class. Rows are built with the ElencoFixture helpers, checked with completo and saved
 * through ProxyPresentazione. The frontespizio is then reread from the tree, so its totals and
 * state come from storage. salvaModifica repeats the controller's save sequence, including the
 * errato count that decides the frontespizio state. The table-model test sorts forty rows and
 * compares them with Collections.sort.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Cessione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaErogazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaPagamento;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaDettagli;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Modifica Dettagli (detail rows of an elenco) and the import formats of the Dettagli menu.
 */
public class DettagliTest extends ElencoFixture {

	/**
	 * Set once in creaObbligato before any test and shared by all of them; each test opens its own
	 * elenco for a different month.
	 */
	private static AnagraficaObbligato obbligato;

	@BeforeClass
	public static void creaObbligato() {
		obbligato = obbligato("09909020019", "H9 Dettagli Srl");
	}

	/** The steps of ControllorePresentazione.changeDettaglio (Ok on an existing row). */
	private static void salvaModifica(ProxyPresentazione p, Dettaglio d) {
		// Checks run before the save and again after resetStatoErrore, so the row's error list
		// holds only the new values when its flag is written.
		d.completo();
		p.changeDettaglio(d);
		d.resetStatoErrore();
		d.completo();
		d.chiudiModifica();
		d.setErrato();
		Integer idElenco = new Integer(p.getFrontespizio().getDBID());
		call("updateFlagDettaglioErrato", new Class[] { Integer.class, Integer.class, Boolean.class, Boolean.class },
				new Object[] { idElenco, new Integer(d.getDBID()), Boolean.FALSE, new Boolean(d.isErrato()) });
		// The count covers every row of the elenco. One wrong row, such as the 99999999
		// nomenclature below, gives 1 and marks the frontespizio errato; after the fix the count
		// is 0 and the frontespizio goes back to corretto.
		if (((Long) call("contaDettagliErrati", new Class[] { Integer.class }, new Object[] { idElenco })).intValue() > 0)
			p.getFrontespizio().setErrato();
		else
			p.getFrontespizio().setCorretto();
	}

	@Test
	public void righeDiDueSezioniModificaCancellazioneETotaliDelFrontespizio() throws Exception {
		ProxyPresentazione p = nuovoElenco(obbligato, true, 3);
		int id = p.getFrontespizio().getDBID();
		IElenco elenco = p.getElenco();
		Dettaglio merci = rigaMerci(elenco.getSezione1(), "1000,00", "08081080");
		Dettaglio servizi = rigaServizi(elenco.getSezione3(), "DE909090228", "500,00", "62011");
		// ControllorePresentazione.insertDettaglio
		for (Dettaglio d : new Dettaglio[] { merci, servizi }) {
			// completo runs the checks before addDettaglio, so an invalid fixture row fails here
			// with its messages as the failure text.
			d.completo();
			assertFalse(errori(d), d.isErrato());
			p.addDettaglio(d);
		}
		Frontespizio f = dallAlbero(obbligato, id).getFrontespizio();
		assertEquals(1, f.getTotDettagliS1());
		assertEquals(1, f.getTotDettagliS3());
		// compareTo is used instead of equals because BigDecimal.equals also compares scale, so
		// 500.00 and 500.0 would differ.
		assertEquals(0, new BigDecimal("500.00").compareTo(f.getAmmontareS3()));

		// a wrong code is saved, flagged, and the elenco is errato until the row is fixed
		Dettaglio m = (Dettaglio) elenco.getSezione1().getDettaglioInModifica(0);
		m.setAmmontare("1500,00");
		m.setNomenclatura("99999999");
		salvaModifica(p, m);
		assertTrue(errori(m), errori(m).contains("Nomenclatura Combinata: codice non valido."));
		assertTrue(dallAlbero(obbligato, id).isErrato());
		m = (Dettaglio) elenco.getSezione1().getDettaglioInModifica(0);
		m.setNomenclatura("08081080");
		salvaModifica(p, m);
		assertTrue(dallAlbero(obbligato, id).isCorretto());

		// Elimina on the services row
		elenco.getSezione3().rimuoviDettaglio(1, servizi);
		f = dallAlbero(obbligato, id).getFrontespizio();
		// The S1 total is the edited 1500,00, not the first 1000,00, and removing the services row
		// brings the S3 count and amount to zero.
		assertEquals(0, new BigDecimal("1500.00").compareTo(f.getAmmontareS1()));
		assertEquals(0, f.getTotDettagliS3());
		assertEquals(0, BigDecimal.ZERO.compareTo(f.getAmmontareS3()));
	}

	@Test
	public void listeDiSceltaDelleModalitaRestituisconoIlCodice() {
		// DefaultTextButton writes the chosen item's text into the field: it must be the code
		TableModelItem[] liste = { BrokerModalitaErogazione.instance().getCampoRicercaTableModel(null, null),
				BrokerModalitaPagamento.instance().getCampoRicercaTableModel(null, null) };
		for (TableModelItem lista : liste) {
			// An empty list would pass the inner loop without checking anything, so at least one
			// row is required.
			assertTrue(lista.getRowCount() > 0);
			for (int i = 0; i < lista.getRowCount(); i++)
				assertEquals(lista.getValueAt(i, 0), lista.getSelectedItem(i).toString());
		}
	}

	@Test
	public void nuovoEModificaFormatoFile() {
		// PaneFormatoImport + ChooserDialogFormatoImport
		FormatoImport formato = new FormatoImport("H9FMT", ';', new TipoDettaglio(new Mensile(), new Cessione(), new Sezione3()));
		formato.makeSerializable();
		formato.setProprietaFormato(new String[] { "Iva partner", "Codice Servizio" });
		// The name must not exist yet before insertFormatoImport, because the later reads find the
		// format by this name.
		assertEquals(Boolean.FALSE, call("isPresentFormatoImport", new Class[] { FormatoImport.class }, new Object[] { formato }));
		call("insertFormatoImport", new Class[] { FormatoImport.class }, new Object[] { formato });

		// SelectorChooserDialogFormatoImport: Ok, then Rimuovi
		FormatoImport letto = formato("H9FMT");
		assertEquals(';', letto.getDelimitatore());
		assertEquals(2, letto.getProprietaFormato().length);
		letto.setProprietaFormato(new String[] { "Codice Servizio", "Iva partner", "Note" });
		assertEquals(Boolean.TRUE, call("updateFormatoImport", new Class[] { FormatoImport.class }, new Object[] { letto }));
		assertEquals("Codice Servizio", formato("H9FMT").getProprietaFormato()[0]);
		assertEquals(3, formato("H9FMT").getProprietaFormato().length);

		assertEquals(Boolean.TRUE, call("removeFormatoImport", new Class[] { FormatoImport.class }, new Object[] { letto }));
		assertNull(formato("H9FMT"));
	}

	/**
	 * Searches every stored format for an exact name match and returns null when none matches; the
	 * check after removal relies on this.
	 */
	private static FormatoImport formato(String nome) {
		Vector v = (Vector) call("getFormatoImport", null, null);
		for (Enumeration e = v.elements(); e.hasMoreElements();) {
			FormatoImport f = (FormatoImport) e.nextElement();
			if (f.getNome().equals(nome))
				return f;
		}
		return null;
	}

	@Test
	public void vistaCompletaOrdinaQuarantaRighePerAmmontare() throws Exception {
		ProxyPresentazione p = nuovoElenco(obbligato, true, 4);
		Sezione1 sezione = p.getElenco().getSezione1();
		// Because 17 and 40 share no factor, (i * 17) % 40 visits each of 0 to 39 once, so the
		// amounts are 100 to 139 in shuffled order. For example, i = 3 gives 51 % 40 = 11, an
		// amount of 111,00.
		for (int i = 0; i < 40; i++)
			p.addDettaglio(rigaMerci(sezione, (100 + (i * 17) % 40) + ",00", "08081080"));
		// PaneSezioni gives the full view a copy of the list; a click on its Ammontare header sorts it
		sezione.setListaDettagliOrdinata((Vector) sezione.getLista().clone());
		ModelloTabellaDettagli modello = new ModelloTabellaDettagli(sezione);
		modello.order(3);
		List ammontari = new ArrayList();
		for (int r = 0; r < 40; r++)
			ammontari.add(modello.getValueAt(r, 3));
		List ordinati = new ArrayList(ammontari);
		Collections.sort(ordinati);
		// The column read back must equal its own natural-order sort, and the distinct amounts
		// make that order strict.
		assertEquals(ordinati, ammontari);
	}
}
