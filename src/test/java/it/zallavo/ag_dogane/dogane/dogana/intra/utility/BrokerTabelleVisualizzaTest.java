/*
 * Checks that the six reference tables shown by Tabelle > Visualizza hold known shipped codes for
 * the current year and month. It also checks that the province model sorts by name on request.
 * colonna flattens one column of any model into a list for these checks.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import static org.junit.Assert.*;

import it.zallavo.ag_dogane.dogane.dogana.ProgramTestBase;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli.TableModelItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.swing.table.TableModel;

import org.junit.Test;

/**
 * Tabelle > Visualizza: the six table models that ControlloreTabelle shows, built the same way
 * (year and month of today), hold the shipped rows.
 */
public class BrokerTabelleVisualizzaTest extends ProgramTestBase {

	@Test
	public void leSeiTabelleMostranoLeRigheSpedite() {
		int anno = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so in March it gives 2 and the models receive 3.
		int mese = Calendar.getInstance().get(Calendar.MONTH) + 1;

		// For countries, provinces and customs sections the code is in column 1; the two payment
		// models hold it in column 0.
		List ue = colonna(BrokerPaesi.getIstance().getTableModelCEE(anno, mese), 1);
		assertTrue(ue.toString(), ue.containsAll(Arrays.asList(new String[] { "IT", "DE", "FR", "EL" })));
		// GR is shown under its old code EL only; GB left the EU at the end of 2020.
		assertFalse(ue.toString(), ue.contains("GR") || ue.contains("GB"));
		List extra = colonna(BrokerPaesi.getIstance().getTableModelExtraCEE(anno, mese), 1);
		assertTrue(extra.toString(), extra.containsAll(Arrays.asList(new String[] { "CH", "US", "GB" })));
		List province = colonna(BrokerProvince.getIstance().getTableModel(anno), 1);
		assertTrue(province.toString(), province.containsAll(Arrays.asList(new String[] { "RM", "MI", "TO" })));
		List sezioni = colonna(new BrokerSezioniDoganali().getTableModel(), 1);
		assertTrue(sezioni.toString(), sezioni.containsAll(Arrays.asList(new String[] { "018100", "076100" })));
		List pagamento = colonna(BrokerModalitaPagamento.instance().getCampoRicercaTableModel(null, null), 0);
		assertTrue(pagamento.toString(), pagamento.containsAll(Arrays.asList(new String[] { "A", "B", "X" })));
		List erogazione = colonna(BrokerModalitaErogazione.instance().getCampoRicercaTableModel(null, null), 0);
		assertTrue(erogazione.toString(), erogazione.containsAll(Arrays.asList(new String[] { "I", "R" })));
	}

	/**
	 * Reads column c of every row in row order, so the list mirrors the model's current ordering.
	 */
	private static List colonna(TableModel m, int c) {
		List l = new ArrayList();
		for (int r = 0; r < m.getRowCount(); r++)
			l.add(m.getValueAt(r, c));
		return l;
	}

	@Test
	public void laTabellaProvinceSiOrdinaPerNome() {
		TableModelItem province = BrokerProvince.getIstance().getTableModel(Calendar.getInstance().get(Calendar.YEAR));
		// The test requires more than 32 province rows before sorting.
		assertTrue(province.getRowCount() > 32);
		// a click on the column header of PaneTabellaNomenclature
		province.order(0);
		List nomi = colonna(province, 0);
		List ordinati = new ArrayList(nomi);
		// Sorting a copy with the natural String order and comparing it to the column checks that
		// order(0) left the names ascending.
		Collections.sort(ordinati);
		assertEquals(ordinati, nomi);
	}
}
