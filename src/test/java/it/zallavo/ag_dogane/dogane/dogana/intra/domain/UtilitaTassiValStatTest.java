/*
 * Tests rate and statistical-value formula maintenance by calling each operation by name, with its
 * parameter types and arguments, then checking the boolean result and the list read back
 * afterwards. The two lookup helpers fetch a fresh list on every call, so each assertion sees the
 * state left by the call before it. Each test uses its own codes so their records do not clash.
 * The formula tests also call CtrlFormula directly, to check syntax and evaluation order without
 * touching stored data.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.CtrlFormula;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.ModelloTabellaCambi;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.Test;

/**
 * Utilita' > Tassi di Cambio and Formule Valori Statistici, through the facade methods that
 * ControllorePrincipale calls for PaneCambio and PaneValStat.
 */
public class UtilitaTassiValStatTest extends ProgramTestBase {

	/**
	 * Scans the whole rate list for an exact code match and returns null when none is found, which
	 * the removal checks rely on.
	 */
	private static Cambio tasso(String codice) {
		Vector tassi = (Vector) call("getListaTassi", null, null);
		for (int i = 0; i < tassi.size(); i++) {
			if (((Cambio) tassi.get(i)).getCodice().equals(codice))
				return (Cambio) tassi.get(i);
		}
		return null;
	}

	/**
	 * Same linear scan as tasso, over the formula list; null means the code is not stored.
	 */
	private static ValStat formula(String codice) {
		Vector formule = (Vector) call("getListaValStat", null, null);
		for (int i = 0; i < formule.size(); i++) {
			if (((ValStat) formule.get(i)).getCodice().equals(codice))
				return (ValStat) formule.get(i);
		}
		return null;
	}

	@Test
	public void tassoDiCambioAggiuntoModificatoERimosso() {
		Cambio cambio = new Cambio();
		cambio.setCodice("Q8X");
		cambio.setDenominazione("Valuta H8");
		cambio.setValore(new BigDecimal("1.085"));
		assertTrue((Boolean) call("addTasso", new Class[] { Cambio.class }, new Object[] { cambio }));
		// Adding the same rate a second time must return false, so a repeated code is refused
		// rather than stored twice.
		assertFalse((Boolean) call("addTasso", new Class[] { Cambio.class }, new Object[] { cambio }));

		// The id is taken from the stored record read back, because modification and removal
		// address a rate by id.
		Integer id = new Integer(tasso("Q8X").getId());
		// The new value is passed as text with a comma as decimal separator, and "1,1" must come
		// back as 1.1.
		assertTrue((Boolean) call("modificaTasso", new Class[] { Integer.class, String.class, String.class, String.class, String.class },
				new Object[] { id, "Q8X", "Q8X", "Valuta H8 mod", "1,1" }));
		assertEquals("Valuta H8 mod", tasso("Q8X").getDenominazione());
		// compareTo is used rather than equals, so a difference in scale such as 1.1 against 1.10
		// does not fail the check.
		assertEquals(0, new BigDecimal("1.1").compareTo(tasso("Q8X").getValore()));

		assertTrue((Boolean) call("removeTasso", new Class[] { Integer.class }, new Object[] { id }));
		assertNull(tasso("Q8X"));
	}

	@Test
	public void formulaMalformataRifiutataEFormulaValidaAggiuntaModificataERimossa() {
		// All five operands are one because only syntax is checked here; contrFormale returns an
		// error message, or null when the formula is well formed.
		CtrlFormula controllo = new CtrlFormula(BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE);
		assertEquals("Numero di parentesi errato", controllo.contrFormale("A*(B+"));
		assertNull(controllo.contrFormale("A*(B+2)"));

		ValStat valStat = new ValStat();
		valStat.setCodice("Q8F");
		valStat.setDenominazione("Formula H8");
		valStat.setValore("A*(B+2)");
		assertTrue((Boolean) call("addValStat", new Class[] { ValStat.class }, new Object[] { valStat }));
		assertFalse((Boolean) call("addValStat", new Class[] { ValStat.class }, new Object[] { valStat }));

		Integer id = new Integer(formula("Q8F").getId());
		assertTrue((Boolean) call("modificaValStat", new Class[] { Integer.class, String.class, String.class, String.class, String.class },
				new Object[] { id, "Q8F", "Q8F", "Formula H8 mod", "C/2+D" }));
		assertEquals("C/2+D", formula("Q8F").getValore());

		// Unlike removeTasso, removal takes the whole record, so it is looked up again first.
		assertTrue((Boolean) call("removeValStat", new Class[] { ValStat.class }, new Object[] { formula("Q8F") }));
		assertNull(formula("Q8F"));
	}

	@Test
	public void sottrazioniInFilaSiValutanoDaSinistra() throws Exception {
		CtrlFormula controllo = new CtrlFormula(new BigDecimal("10"), new BigDecimal("3"), new BigDecimal("2"), BigDecimal.ONE, BigDecimal.ONE);
		// With A=10, B=3 and C=2, left-to-right gives (10-3)-2=5, while grouping from the right
		// would give 10-(3-2)=9; the text goes through trasfInNP before valutaExp evaluates it.
		assertEquals(0, new BigDecimal("5").compareTo(controllo.valutaExp(controllo.trasfInNP("A-B-C"))));
	}

	@Test
	public void dopoLaRimozioneNessunAltroTassoRestaSelezionato() {
		String[] codici = { "Q7A", "Q7B", "Q7C" };
		for (int i = 0; i < codici.length; i++) {
			Cambio cambio = new Cambio();
			cambio.setCodice(codici[i]);
			cambio.setDenominazione("Valuta " + codici[i]);
			cambio.setValore(new BigDecimal("2"));
			assertTrue((Boolean) call("addTasso", new Class[] { Cambio.class }, new Object[] { cambio }));
		}
		// PaneCambio: the table over the rates, Rimuovi on the selected one, then refreshModel
		ModelloTabellaCambi modello = new ModelloTabellaCambi((Vector) call("getListaTassi", null, null));
		// The table is built on the same model that refresh updates at the end, so its selection
		// reflects the rebuilt data.
		JTable tabella = new JTable(modello);
		int riga = 0;
		// Finds the row whose first column holds Q7B; the loop assumes that code is present.
		while (!tabella.getValueAt(riga, 0).equals("Q7B"))
			riga++;
		tabella.setRowSelectionInterval(riga, riga);
		assertTrue((Boolean) call("removeTasso", new Class[] { Integer.class }, new Object[] { new Integer(tasso("Q7B").getId()) }));
		// After the refresh no row may be selected, so the selection does not move onto Q7A or
		// Q7C, which stay stored.
		modello.refresh((Vector) call("getListaTassi", null, null));
		assertEquals(-1, tabella.getSelectedRow());
	}
}
