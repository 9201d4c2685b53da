/*
 * Creates a Dettaglio whose fields are copied from a first detail and which keeps a list of
 * integer indexes of the details merged into it. The copy runs inside an open/close edit because
 * set only writes while an edit is open.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.util.Enumeration;
import java.util.Vector;

public class DettaglioAggregato extends Dettaglio {

	private Vector listaAggregati;

	/**
	 * Kept only through getProg and setProg.
	 */
	private int prog = 0;

	/**
	 * Starts the index list with the first detail's index; the DBID is not copied.
	 */
	public DettaglioAggregato(Dettaglio primo, int index) {
		super(primo.getTipo());
		this.apriInModifica();
		this.copia(primo);
		this.chiudiModifica();
		listaAggregati = new Vector();
		listaAggregati.add(new Integer(index));
	}

	/**
	 * Also copies the DBID and starts with an empty index list, so callers add indexes through
	 * aggregiungiAllaLista.
	 */
	public DettaglioAggregato(Dettaglio primo) {
		super(primo.getTipo());
		this.apriInModifica();
		this.copia(primo);
		this.setDBID(primo.getDBID());
		this.chiudiModifica();
		listaAggregati = new Vector();
	}

	public Enumeration getIndexEnumeration() {
		return listaAggregati.elements();
	}

	public void aggiungiAllaLista(int x) {
		listaAggregati.add(new Integer(x));
	}

	/**
	 * Because copia writes into the aggregate's own map, setting the amount to 234 on the
	 * aggregate leaves d1 at 789.
	 */
	public static void main(String[] args) {
		Dettaglio d1 = new Dettaglio(new TipoDettaglio(Periodicita.create("Mensile    ", 3),
				TipoOperazione.getInstance("Acquisti/Servizi ricevuti"), new Sezione1()));
		d1.apriInModifica();
		d1.setAmmontare("789");
		d1.chiudiModifica();
		DettaglioAggregato dag = new DettaglioAggregato(d1);
		dag.apriInModifica();
		dag.setAmmontare("234");
		dag.chiudiModifica();

	}

	public int getProg() {
		return prog;
	}

	public void setProg(int prog) {
		this.prog = prog;
	}

}
