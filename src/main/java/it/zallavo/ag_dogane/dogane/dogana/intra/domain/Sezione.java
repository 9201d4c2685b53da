/*
 * Holds the details of one section of a declaration and keeps two views of them: the raw list,
 * edited while the frontespizio is modifiable, and an aggregated list, used once it is not.
 * Additions, edits and removals first go through DomainFacadeProxy to the database, and only on
 * success update the in-memory lists, the error counter and the section totals through the
 * subclasses' abstract sincronizza hooks. Aggregation groups raw details by their aggregation
 * string and sums their values. It falls back to single entries when a sum would overflow, then
 * rounds and numbers the result. Most accessors choose a list by frontespizio.isModificabile().
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.CtrlLogici;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 *
 * Sezione della dichiarazione: gestisce la lista dei dettagli e la loro aggregazione.
 *
 */

public abstract class Sezione implements Visitable, Serializable
{
	/**
	 * Lists read by getDettaglioInPrint. They are created here, so they exist even with the
	 * no-argument constructor, and only the loadFromDB methods fill them.
	 */
	public Vector listaDettagliOrdinataToPrint = new Vector();
	public Vector listaDettagliAggregatiToPrint = new Vector();

	/**
	 * Raw details in insertion order. Each detail's progr is meant to equal its position plus one,
	 * which rimuoviDettaglio and cancella depend on.
	 */
	public Vector listaDettagli = null;
	/**
	 * Output of aggregation. generaListaAggregati rebuilds it from scratch, or
	 * loadDettaglioAggregatoFromDB fills it from the database.
	 */
	public Vector listaDettagliAggregati = null;

	/**
	 * Ordered or filtered views supplied through the setters. They stay null until set, so
	 * addDettaglio and rimuoviDettaglio check for null before touching listaDettagliOrdinata.
	 */
	public Vector listaDettagliOrdinata = null;
	public Vector listaDettagliAggregatiOrdinata = null;

	/**
	 * Maps each aggregation string either to one DettaglioAggregato or, after an overflow, to a
	 * Vector of single-detail DettaglioAggregato objects.
	 */
	protected HashMap mappaDettagliAggregati = null;
	protected Frontespizio frontespizio;
	protected Periodicita periodicita;
	protected TipoOperazione tipoOperazione;

	protected CtrlLogici controlliLogici;

	/**
	 * Count of raw details in error. Add, load, edit and remove raise or lower it, and
	 * controlloDettagli recomputes it; contieneErrori is true whenever it is nonzero.
	 */
	private int numeroDettagliErrati;

	/**
	 * filtroDettagliImpostato decides which new details addDettaglio also puts into
	 * listaDettagliOrdinata; setFiltro only stores filtro.
	 */
	private Dettaglio filtro, filtroDettagliImpostato;

	//Costruttore: genera i Vector da popolare con i Dettagli
	public Sezione(Frontespizio frontespizio)
	{
		// periodicita and tipoOperazione are copied once here, so a later setFrontespizio does not
		// change them.
		this.frontespizio = frontespizio;

		periodicita = frontespizio.getPeriodicita();
		tipoOperazione = frontespizio.getTipoOperazione();

		listaDettagli = new Vector();
		listaDettagliAggregati = new Vector();

		// controlliLogici is attached as observer to each detail opened for editing.
		controlliLogici = new CtrlLogici(frontespizio);

		numeroDettagliErrati = 0;

		filtro = null;
	}
	
	/**
	 * Leaves every list except the two print lists null, so the frontespizio and the lists must be
	 * set before the other methods are used.
	 */
	public Sezione() {
	}

	public Vector getListaDettagliOrdinata() {
		return listaDettagliOrdinata;
	}

	public void setListaDettagliOrdinata(Vector listaDettagliOrdinata) {
		this.listaDettagliOrdinata = listaDettagliOrdinata;
	}

	public Vector getListaDettagliOrdinataToPrint() {
		return listaDettagliOrdinataToPrint;
	}

	public Vector getListaDettagliAggregatiToPrint() {
		return listaDettagliAggregatiToPrint;
	}

	//Torna il Frontespizio della sezione
	public Frontespizio getFrontespizio()
	{
		return frontespizio;
	}

	public abstract void accept(Visitor v);

	public abstract IDettaglio creaDettaglio();

	//Metodi definiti da sottoclassi
	protected abstract void sincronizzaAmmontare(BigDecimal deltaAmmontare);
	protected abstract void sincronizzaTotaleDettagli() ;
	protected abstract void sincronizzaTotaleDettagliDopoAggregazione() ;
	protected abstract void sincronizzaTotaleDettagliDopoDisaggregazione();
	abstract void notifyErrors();

	/**
	 * Counts the raw list while the frontespizio is modifiable, otherwise the aggregated list;
	 * getFromListe and elements use the same rule, so indices stay consistent.
	 */
	public int getNumDettagli() {
		if(frontespizio.isModificabile())
			return listaDettagli.size();
		else
			return listaDettagliAggregati.size();
	}

	public Vector getListaDettagliAggregati() {
		return listaDettagliAggregati;
	}

	public Vector getLista() {
		return listaDettagli;
	}

	/**
	 * Runs aggregation only if raw details exist. It then hands the first raw detail, the new
	 * aggregated list and the frontespizio database id to insertAggregati. With no raw details the
	 * aggregated list is left as it was, but totals and progressives are still refreshed. Returns
	 * false when at least one group overflowed and was split.
	 */
	public boolean aggrega() {
	    long timestampPrimaDellAggregazione = System.currentTimeMillis();

	    boolean esito = true;
		if(listaDettagli.size() > 0) {
			esito = aggregazione();

			Dettaglio firstElement = ((Dettaglio) listaDettagli.firstElement());

			Integer dbIdFrontespizioCorrente = new Integer(frontespizio.getDBID());
			DomainFacadeProxy.executeMethod("Sezione.aggrega()", "insertAggregati", new Class[] {Dettaglio.class, Vector.class, Integer.class}, new Object[] {firstElement, listaDettagliAggregati, dbIdFrontespizioCorrente});
		}
		sincronizzaTotaleDettagliDopoAggregazione();
		sincronizzaAmmontareDopoAggregazione();

		// Progressives are reassigned because the aggregated list comes from HashMap values, whose
		// order is not fixed.
		inizializzaProgressiviListaDettagliAggregati();

		System.out.println("Tempo per l'aggregazione: " + (System.currentTimeMillis()-timestampPrimaDellAggregazione));
		return esito;
	}

	/**
	 * Asks the facade to delete the stored aggregated details, then lets the subclasses reset
	 * totals; nothing happens when the aggregated list is empty.
	 */
	public void disaggrega() {
		System.out.println("Sezione::disaggrega");
		if(listaDettagliAggregati.size() > 0) {
			Dettaglio firstElement = ((Dettaglio) listaDettagliAggregati.firstElement());

			Integer dbIdFrontespizioCorrente = new Integer(frontespizio.getDBID());
			DomainFacadeProxy.executeMethod("Sezione.disaggrega()", "removeAllAggregati", new Class[] {Dettaglio.class, Vector.class, Integer.class}, new Object[] {firstElement, listaDettagliAggregati, dbIdFrontespizioCorrente});

			sincronizzaTotaleDettagliDopoDisaggregazione();
			sincronizzaAmmontareDopoDisaggregazione();
		}
	}

    /**
     * Single pass over listaDettagli. The first detail with a given key becomes a new
     * DettaglioAggregato, and provaAdAggiungere sums later ones into it. If a sum fails, the group
     * is replaced by a Vector of singles, and every further detail with that key joins the Vector
     * as its own DettaglioAggregato. The index i is stored so each aggregate knows which raw
     * details it holds.
     */
    private boolean aggregazione()
	{
		boolean esito = true;
		mappaDettagliAggregati = new HashMap();
		String chiaveHashMap;
		Dettaglio daAggiungere;
		Object temp;

		for(int i = 0, t = listaDettagli.size(); i < t; i++)
		{
			daAggiungere = (Dettaglio) listaDettagli.elementAt(i);
			chiaveHashMap = daAggiungere.getStringaAggregazione();

			//Se la chiave e' gia' presente: aggiunta al DettaglioAggregato o aggiunta nella Vector
			if(mappaDettagliAggregati.containsKey(chiaveHashMap))
			{
				temp = mappaDettagliAggregati.get(chiaveHashMap);
				if(temp instanceof DettaglioAggregato) {
					if(!provaAdAggiungere((DettaglioAggregato) temp, daAggiungere, i)) {
						esito = false;
						// Rebuilding from the original raw details makes any partial sums already
						// written by provaAdAggiungere irrelevant, because that aggregate object
						// is discarded.
						disaggregaDettaglio(chiaveHashMap, (DettaglioAggregato) temp, daAggiungere, i);
					}
				} else {
					((Vector) temp).add(new DettaglioAggregato(daAggiungere, i));
				}
			}
			//Se la chiave non e' presente nella mappa: si crea un nuovo elemento che la rappresenta
			else
			{
				DettaglioAggregato dettaglioAggregato = new DettaglioAggregato(daAggiungere, i);
				mappaDettagliAggregati.put(chiaveHashMap, dettaglioAggregato);
			}
		}

		generaListaAggregati();
		sincronizzaTotaleDettagli();
		sincronizzaAmmontare();

		return esito;
	}

	/**
	 * Flattens the map into listaDettagliAggregati. For each aggregate it writes a note listing
	 * its raw details one-based; indices 0, 2 and 5 give "<<Lista dettagli aggregati: 1 3 6 >>".
	 * It then rounds the three amounts to whole numbers and clears the goods code, with the
	 * aggregate opened for editing around these changes.
	 */
	private void generaListaAggregati()
	{
		listaDettagliAggregati = new Vector();
		Iterator iter = mappaDettagliAggregati.values().iterator();
		Object daAggiungere;
		DettaglioAggregato temp;
		String testoNote;
		Enumeration enume;

		while(iter.hasNext())
		{
			daAggiungere = iter.next();
			if(daAggiungere instanceof DettaglioAggregato)
				listaDettagliAggregati.add(daAggiungere);
			else
				listaDettagliAggregati.addAll((Collection)daAggiungere);
		}

		enume = listaDettagliAggregati.elements();
		while(enume.hasMoreElements())
		{
			temp = (DettaglioAggregato) enume.nextElement();
			Enumeration enumerazioneIndici = temp.getIndexEnumeration();
			StringBuffer stringBuffer = new StringBuffer("<<Lista dettagli aggregati: ");

			while(enumerazioneIndici.hasMoreElements()) {
				stringBuffer.append(((Integer)enumerazioneIndici.nextElement()).intValue() +1);
				stringBuffer.append(" ");
			}
			stringBuffer.append(">>");

			temp.apriInModifica();
			temp.setNote(stringBuffer.toString());

			// Amount is rounded half-up to an integer; a nonzero value that rounds to zero becomes
			// 1, and anything above thirteen nines is clamped. "0,4" gives 1, "2,5" gives 3 and
			// "0" gives "0"; a null or empty amount is left alone.
			if (temp.getAmmontare() == null || temp.getAmmontare().equalsIgnoreCase("")){
			} else {
				BigDecimal amount = new BigDecimal(temp.getAmmontare().replace(',','.'));
				if(amount.doubleValue() != 0) {
					amount = amount.setScale(0, BigDecimal.ROUND_HALF_UP);
					if (amount.longValue() == 0)
						amount = new BigDecimal("1");
					else
					if (amount.longValue() > 9999999999999L)
						amount = new BigDecimal("9999999999999");
					temp.setAmmontare(amount.toString());
				}else{
					temp.setAmmontare("0");
				}
			}

			if(temp.getInValuta() == null || temp.getInValuta().equals("")) {
			} else {
				// Currency value uses half-down instead, and the raise to 1 applies only to
				// purchases: "2,5" gives 2, while "0,3" gives 1 for a purchase but "0" for a sale.
				BigDecimal unaValuta = new BigDecimal(temp.getInValuta().replace(',','.'));
				if (unaValuta.doubleValue() != 0) {
					unaValuta = unaValuta.setScale(0,BigDecimal.ROUND_HALF_DOWN);
					if (unaValuta.longValue() == 0 && frontespizio.getTipoOperazione().isAcquisto())
						unaValuta = new BigDecimal("1");
					else
					if (unaValuta.longValue() > 9999999999999L)
						unaValuta = new BigDecimal("9999999999999");
					temp.setInValuta(unaValuta.toString());
				}else{
					temp.setInValuta("0");
				}
			}

			// codice merce sempre resettato
			temp.setCodiceMerce("");

			if(temp.getValoreStatistico() == null || temp.getValoreStatistico().equals(""))
			{
			}
			else
			{
				// Statistical value follows the same half-up, minimum-one and clamp rules as the
				// amount.
				BigDecimal valoreStatistico = new BigDecimal(temp.getValoreStatistico().replace(',','.'));
				if (valoreStatistico.doubleValue() != 0) {
					valoreStatistico = valoreStatistico.setScale(0,BigDecimal.ROUND_HALF_UP); 
					if (valoreStatistico.longValue() == 0)
						valoreStatistico = new BigDecimal("1");
					else 
					if (valoreStatistico.longValue() > 9999999999999L)
						valoreStatistico = new BigDecimal("9999999999999");
					temp.setValoreStatistico(valoreStatistico.toString());
				} else{
					temp.setValoreStatistico("0");
				}
			}

			temp.chiudiModifica();
		}
	}


	/**
	 * Replaces the map entry for the key with a Vector holding one DettaglioAggregato per raw
	 * index already in the failed aggregate, followed by the detail that could not be added, so
	 * all of them appear unsummed in the aggregated list.
	 */
	private void disaggregaDettaglio(String stringaAggregazione, DettaglioAggregato dettaglioErrato, Dettaglio dettaglioNonAggiunto, int indiceNonAggiunto) {
		/* l'aggregazione supererebbe le 13 cifre intere: il dettaglio aggregato viene sostituito
		 * da una lista di dettagli aggregati singoli, compreso quello non aggiunto
		 */
		mappaDettagliAggregati.remove(stringaAggregazione);
		Vector listaDettagliUtili = new Vector();
		Enumeration enume = dettaglioErrato.getIndexEnumeration();
		while(enume.hasMoreElements()) {
			int ii = ((Integer) enume.nextElement()).intValue();
			listaDettagliUtili.add(new DettaglioAggregato((Dettaglio)listaDettagli.get(ii), ii));
		}

		listaDettagliUtili.add(new DettaglioAggregato(dettaglioNonAggiunto, indiceNonAggiunto));
		mappaDettagliAggregati.put(stringaAggregazione, listaDettagliUtili);
	}


	/**
	 * Adds one raw detail into an aggregate, reading decimal strings with a comma separator,
	 * converted to a dot for BigDecimal and back when stored. Amount is summed with no digit
	 * limit. Currency and statistical value fail when ParserDecimal reports more than 13 integer
	 * digits, and supplementary units and net mass fail above 9999999999. A failed field keeps its
	 * old value while earlier fields stay updated, and the index is recorded only when every check
	 * passed.
	 */
	private boolean provaAdAggiungere(DettaglioAggregato dettaglioAggregato, Dettaglio dettaglio, int indice)
	{
		boolean esitoAggiunta = true;

		dettaglioAggregato.apriInModifica();

		// ammontare
		String ammontareAggregato = (dettaglioAggregato.getAmmontare() == null || dettaglioAggregato.getAmmontare().equals("") ? "0" : dettaglioAggregato.getAmmontare());
		String ammontare = (dettaglio.getAmmontare() == null || dettaglio.getAmmontare().equals("") ? "0" : dettaglio.getAmmontare());
		// Only an amount written literally as "0" is skipped; "0,00" is still added.
		if(!ammontare.equalsIgnoreCase("0")) {
			BigDecimal newAmmontare = new BigDecimal(ammontareAggregato.replace(',','.')).add(new BigDecimal(ammontare.replace(',','.')));
			dettaglioAggregato.setAmmontare(newAmmontare.toString().replace('.', ','));
		}

		// valuta
		if(dettaglio.getInValuta() != null)
		{
			String valutaAggregato = (dettaglioAggregato.getInValuta() == null || dettaglioAggregato.getInValuta().equals("") ? "0" : dettaglioAggregato.getInValuta());
			String valuta =dettaglio.getInValuta() == null || dettaglio.getInValuta().equals("") ? "0" : dettaglio.getInValuta();
			BigDecimal newValuta = new BigDecimal(valutaAggregato.replace(',','.')).add(new BigDecimal(valuta.replace(',','.')));
			if(new ParserDecimal(newValuta.toString().replace('.', ',')).getNumberIntegerDigits() > 13)
			{
				esitoAggiunta = false;
			}
			else
			{
				dettaglioAggregato.setInValuta(newValuta.toString().replace('.', ','));
			}
		}

		// valore statistico
		if(dettaglio.getValoreStatistico() != null)
		{
			String valoreStatisticoAggregato = (dettaglioAggregato.getValoreStatistico() == null || dettaglioAggregato.getValoreStatistico().equals("") ? "0" : dettaglioAggregato.getValoreStatistico());
			String valoreStatistico = dettaglio.getValoreStatistico() == null || dettaglio.getValoreStatistico().equals("") ? "0" : dettaglio.getValoreStatistico();
			BigDecimal newValoreStatistico = new BigDecimal(valoreStatisticoAggregato.replace(',','.')).add(new BigDecimal(valoreStatistico.replace(',','.')));
			if(new ParserDecimal(newValoreStatistico.toString().replace('.', ',')).getNumberIntegerDigits() > 13)
			{
				esitoAggiunta = false;
			}
			else
			{
				dettaglioAggregato.setValoreStatistico(newValoreStatistico.toString().replace('.', ','));
			}
		}

		//Unita' supplementare e Massa netta
		String unitaSupplementare = dettaglio.getUnitaSupplementare();
		if (unitaSupplementare != null){
			// converti turns null, empty or non-integer text into 0, so "1,5" contributes nothing
			// to the sum.
			long useRicevuta = converti(unitaSupplementare) + converti(dettaglioAggregato.getUnitaSupplementare());
			if(useRicevuta <= 9999999999L) {
				dettaglioAggregato.setUnitaSupplementare(String.valueOf(useRicevuta));
			} else {
				esitoAggiunta = false;
			}
		}

		String mnettaRicevuta = dettaglio.getMassaNetta();
		if (mnettaRicevuta != null){
			long mnetta = converti(mnettaRicevuta) + converti(dettaglioAggregato.getMassaNetta());
			if(mnetta <= 9999999999L) {
				dettaglioAggregato.setMassaNetta(String.valueOf(mnetta));
			} else {
				esitoAggiunta = false;
			}
		}

		if(esitoAggiunta)
			dettaglioAggregato.aggiungiAllaLista(indice);

		dettaglioAggregato.chiudiModifica();

		return esitoAggiunta;
	}

	/**
	 * Long.parseLong throws NumberFormatException for null as well as for bad text, so every such
	 * input yields 0.
	 */
	private long converti(String stringaDaConvertire)
	{
		try
		{
			return Long.parseLong(stringaDaConvertire);
		}
		catch(NumberFormatException nfe)
		{
			return 0;
		}
	}

	//Torna il TipoOperazione della sezione
	public TipoOperazione getTipoOperazione()
	{
		return tipoOperazione;
	}

	//Torna l'annoPresentazione della sezione passando per il frontespizio
	public int getAnnoPresentazione() {return frontespizio.getAnnoPresentazione();}

	public boolean contieneErrori() {return numeroDettagliErrati != 0;}

	//Torna il dettaglio all'indice passato (usato durante la stampa)
	public Dettaglio getDettaglioInPrint(int index) {
		// Reads the print lists; an index outside the list gives null instead of an exception.
		try {
			if(frontespizio.isModificabile())
				return (Dettaglio)listaDettagliOrdinataToPrint.elementAt(index);
			else
				return (Dettaglio)listaDettagliAggregatiToPrint.elementAt(index);
		} catch(ArrayIndexOutOfBoundsException excpt) {
			return null;
		}
	}

	/*
	 * Torna l'IDettaglio di indice index in visualizzazione
	 */
	public IDettaglio getDettaglioInVisualizzazione(int index) {
		try {
			return getFromListe(index);
		} catch(ArrayIndexOutOfBoundsException excpt) {
			return null;
		}
	}

	/*
	 * Torna l'IDettaglio di indice index aperto in modifica
	 */
	public IDettaglio getDettaglioInModifica(int index) {
		try {
			//se sono in modifica do la possibilita' di modificare i dettagli
			Dettaglio dettaglio = getFromListe(index);
			// Registers controlliLogici as observer, opens the detail for editing and snapshots
			// its error state. setDettaglioInModifica later checks hasCorrected and refreshes that
			// snapshot. An out-of-range index gives null.
			dettaglio.addObserver(controlliLogici);
			dettaglio.apriInModifica();
			dettaglio.setOldStatoErrore();
			return dettaglio;
		} catch(ArrayIndexOutOfBoundsException exception) {
			return null;
		}
	}

	/**
	 * Picks the raw or aggregated list by the same isModificabile rule as getNumDettagli; unlike
	 * its callers, it lets ArrayIndexOutOfBoundsException through.
	 */
	private Dettaglio getFromListe(int index) {
		Dettaglio dettaglio;
		if(frontespizio.isModificabile())
			dettaglio = (Dettaglio)listaDettagli.elementAt(index);
		else
			dettaglio = (Dettaglio)listaDettagliAggregati.elementAt(index);
		return dettaglio;
	}

	/*
	 * Salva sul database le modifiche del dettaglio passato e aggiorna ammontare ed errori della sezione
	 */
	public boolean setDettaglioInModifica(IDettaglio dettaglio) {
		// Only details whose tipo belongs to this section are saved; any other returns false
		// without a database call. The amount delta reaches the totals before the update, so it
		// applies even when updateDettaglio answers false, and then the detail stays open. Returns
		// true only if saved and no longer in error.
		if(this == dettaglio.getTipo().getSezione()) {
			sincronizzaAmmontare(((Dettaglio)dettaglio).getDeltaAmmontare());

			Integer dbIdFrontespizioCorrente = new Integer(frontespizio.getDBID());
			Boolean risposta = (Boolean)DomainFacadeProxy.executeMethod("Sezione.setDettaglioInModifica()", "updateDettaglio", new Class[] {Dettaglio.class, Integer.class}, new Object[] {(Dettaglio)dettaglio, dbIdFrontespizioCorrente});
			if(risposta.booleanValue()) {
				((Dettaglio)dettaglio).chiudiModifica();
				if(((Dettaglio)dettaglio).hasCorrected())
				{
					// A detail that went from error to correct lowers the counter once; resetting
					// the old state prevents counting it again on a later save.
					numeroDettagliErrati--;
					((Dettaglio)dettaglio).setOldStatoErrore();
					notifyErrors();
				}
				frontespizio.update();
				return !((Dettaglio)dettaglio).isErrato();
			}
		}
		return false;
	}

	//Aggiunge il dettaglio passato alla lista dei Dettagli
	public void addDettaglio(IDettaglio dettaglio)
	{
		// Validates with completo, marks a wrong rate formula as an error, then inserts through
		// insertDettaglioWithKey. A negative returned key means failure, and the detail is added
		// nowhere. On success the signed amount goes to the totals, the key is stored and the
		// error counter updated. The detail is appended to listaDettagli, and also to
		// listaDettagliOrdinata when no filter is set or it matches the filter.
		System.out.println("Sezione::addDettaglio");

		((Dettaglio)dettaglio).completo();

		if(((Dettaglio)dettaglio).isTassoErrato())
		{
			((Dettaglio)dettaglio).getStatoErrore().addErrore(new ErrLogico("Errore nella formula del valore statistico"));
			((Dettaglio)dettaglio).setErrato();
		}

		Integer dbIdFrontespizioCorrente = new Integer(frontespizio.getDBID());
		int dbIdDettaglio = ((Integer)DomainFacadeProxy.executeMethod("Sezione.addDettaglio()", "insertDettaglioWithKey", new Class[] {Dettaglio.class, Integer.class}, new Object[] {(Dettaglio)dettaglio, dbIdFrontespizioCorrente})).intValue();
		System.out.println("Sezione::addDettaglio:dbIdDettaglio: " + dbIdDettaglio);
		if(dbIdDettaglio >= 0)
		{
			BigDecimal deltaAmmontare = new BigDecimal("0");

			String ammontare = ((Dettaglio)dettaglio).getAmmontare();
			if(ammontare != null && !ammontare.equals("")) {
				deltaAmmontare = new BigDecimal(ammontare.replace(',','.'));
			}
			String segno = ((Dettaglio)dettaglio).getSegno();
			// A "-" sign subtracts the amount: "12,50" with sign "-" gives a delta of -12.50.
			if(segno != null && !segno.equals("") && segno.equals("-")) {
				deltaAmmontare = deltaAmmontare.negate();
			}
			sincronizzaAmmontare(deltaAmmontare);

			((Dettaglio)dettaglio).setDBID(dbIdDettaglio);

			((Dettaglio)dettaglio).chiudiModifica();
			((Dettaglio)dettaglio).setOldStatoErrore();
			if(((Dettaglio)dettaglio).isErrato()) {
				numeroDettagliErrati++;
				notifyErrors();
			}

			// aggiungo il dettaglio in tutti i vectors e attributi necessari
			listaDettagli.add(dettaglio);
			if(listaDettagliOrdinata != null) {
				if(getFiltroDettagliImpostato() == null) {
					listaDettagliOrdinata.add(dettaglio);
				} else {
					// se c'e' il filtro applico quello!
					if(((Dettaglio)dettaglio).like(getFiltroDettagliImpostato())) {
						listaDettagliOrdinata.add(dettaglio);
					}
				}
			}

			sincronizzaTotaleDettagli();
			// The frontespizio is saved after the totals, so the stored header reflects the new
			// detail.
			DomainFacadeProxy.executeMethod("Sezione.addDettaglio", "updateFrontespizio", new Class[] {Frontespizio.class}, new Object[] {frontespizio});
		}
		else
		{
			System.out.println("addDettaglio fallito");
		}
	}

	/**
	 * Rebuilds state for a detail already stored: it makes no database call and no total sync, and
	 * only updates the error counter and the lists.
	 */
	public void loadDettaglioFromDB(IDettaglio dettaglio)
	{
		((Dettaglio)dettaglio).chiudiModifica();
		((Dettaglio)dettaglio).setOldStatoErrore();
		if(((Dettaglio)dettaglio).isErrato()) {
			numeroDettagliErrati++;
			notifyErrors();
		}

		listaDettagli.add(dettaglio);

		listaDettagliOrdinataToPrint.add(dettaglio);
		listaDettagliOrdinataToPrint.add(dettaglio);
	}


	public void loadDettaglioAggregatoFromDB(IDettaglio dettaglioAggregato) {
		// Wraps each stored aggregate in a DettaglioAggregato before adding it to the aggregated
		// and print lists.
		DettaglioAggregato dett = new DettaglioAggregato((Dettaglio)dettaglioAggregato);
		listaDettagliAggregati.add(dett);

		listaDettagliAggregatiToPrint.add(dett);
		listaDettagliAggregatiToPrint.add(dett);
	}


	/**
	 * index is the one-based progr, so the detail sits at index - 1; nothing happens if another
	 * object is there or the database removal fails. Later details are renumbered first: removing
	 * progr 3 of 5 loops over positions 3 and 4, turning progr 4 and 5 into 3 and 4, then drops
	 * position 2.
	 */
	public void rimuoviDettaglio(int index, IDettaglio dettaglio)
	{
		// si rimuove solo se il dettaglio in posizione "index - 1" e' quello passato
		if(listaDettagli.elementAt(index - 1) == dettaglio) {
			Boolean esito = (Boolean)DomainFacadeProxy.executeMethod("Sezione.rimuoviDettaglio()", "removeDettaglio", new Class[] {Dettaglio.class}, new Object[] {(Dettaglio)dettaglio});
			if(esito.booleanValue()) {
				Dettaglio toRemove = (Dettaglio)dettaglio;
				int numDettagli = listaDettagli.size();
				for(int i = index; i < numDettagli; i++)
				{
					Dettaglio temp = (Dettaglio)listaDettagli.get(i);
					temp.setProgr(temp.getProgr() - 1);
				}

				listaDettagli.removeElementAt(index - 1);

				for(int i = 0; listaDettagliOrdinata != null && i < listaDettagliOrdinata.size(); i++)
				{
					// Identity comparison, so only this exact object is removed from the ordered
					// view.
					if(((Dettaglio)listaDettagliOrdinata.get(i)) == toRemove)
					{
						listaDettagliOrdinata.removeElementAt(i);
						break;
					}
				}

				if(toRemove.isErrato()) {
					numeroDettagliErrati--;
					notifyErrors();
				}

				sincronizzaTotaleDettagli();

				// The delta is the negated amount, flipped back for a "-" sign, which undoes what
				// addDettaglio applied.
				BigDecimal deltaAmmontare = new BigDecimal("0");

				String ammontare = toRemove.getAmmontare();
				if(ammontare != null && !ammontare.equals("")) {
					deltaAmmontare = deltaAmmontare.subtract(new BigDecimal(ammontare.replace(',','.')));
				}
				String segno = toRemove.getSegno();
				if(segno != null && !segno.equals("") && segno.equals("-")) {
					deltaAmmontare = deltaAmmontare.negate();
				}
				sincronizzaAmmontare(deltaAmmontare);

				DomainFacadeProxy.executeMethod("Sezione.rimuoviDettaglio", "updateFrontespizio", new Class[] {Frontespizio.class}, new Object[] {frontespizio});
			}
		}
	}

	public Enumeration elements()
	{
		// Same list choice as getNumDettagli.
		if(!frontespizio.isModificabile())
			return listaDettagliAggregati.elements();

		return listaDettagli.elements();
	}


	/**
	 * Removes each detail by its own progr, so progr must match the detail's current position when
	 * it is reached; each call renumbers the details after it.
	 */
	public void cancella(Enumeration enume) {
		while(enume.hasMoreElements()) {
			Dettaglio temp = (Dettaglio)enume.nextElement();
			rimuoviDettaglio(temp.getProgr(), temp);
		}
	}

	/**
	 * Copies each source into a new detail of this section's kind with the source's period type,
	 * then saves it through addDettaglio, so each copy is validated and inserted separately. Notes
	 * from an aggregated source, which list raw indices, are cleared. A NullDettaglio keeps its
	 * rate error flag, and Sezione3 copies get this frontespizio's year.
	 */
	public void incolla(Enumeration enume) {
		System.out.println("Sezione::incolla");
		long a=new Date().getTime();
		while(enume.hasMoreElements()) {
			Dettaglio nuova = (Dettaglio)creaDettaglio();
			Dettaglio temp = (Dettaglio)enume.nextElement();
			nuova.getTipo().cambiaPeriodicita(Periodicita.create(temp.getTipo().getPeriodicita()));
			nuova.copia(temp);

			if(temp instanceof DettaglioAggregato) {
				nuova.setNote("");
			} else if(temp instanceof NullDettaglio) {
				nuova.setTassoErrato(temp.isTassoErrato());
			}

			if(this instanceof Sezione3) {
				nuova.setAnnoPresentazione(Integer.toString(frontespizio.getAnnoPresentazione()));
			}

			addDettaglio(nuova);
		}
		long b=new Date().getTime();
		System.out.println("Sezione::incolla::Tempo impiegato: " + (b-a) + " ms");
	}

    protected abstract void sincronizzaAmmontareDopoAggregazione();
    protected abstract void sincronizzaAmmontareDopoDisaggregazione();
    protected abstract void sincronizzaAmmontare();

    /**
     * Sums signed amounts from a Vector of details to two decimals, or to whole numbers when
     * daIntero is true. The sum is rounded after every addition, not once at the end: with
     * daIntero, "1,4" and "1,4" give 1 then 2, not 3. Empty or null input returns 0.
     */
    protected BigDecimal calcolaAmmontare(Vector vettoreDati, boolean daIntero)
    {
		BigDecimal supp = new BigDecimal("0");
		int parteDecimale = 2, roundingMode = BigDecimal.ROUND_HALF_UP;

		if(daIntero)
			parteDecimale = 0;

		if (vettoreDati != null && vettoreDati.size() != 0)
		{
			Dettaglio temp;
			int size = vettoreDati.size();

			for (int i = 0; i < size; i++)
			{
				temp = (Dettaglio) vettoreDati.elementAt(i);
				if (temp.getAmmontare() == null || temp.getAmmontare().equals("")){
				}else{
					BigDecimal ammontare = new BigDecimal(temp.getAmmontare().replace(',','.'));
					if(temp.getSegno() == null || temp.getSegno().equals("") || !temp.getSegno().equals("-")){
					}else{
						ammontare = ammontare.negate();
					}
					supp = supp.add(ammontare).setScale(parteDecimale, roundingMode);
				}
			}
			return supp;
		}
		return supp;
	}

    /**
     * Rounds after each step like the Vector version, but takes raw strings and applies no sign.
     */
    protected BigDecimal calcolaAmmontare(String[] vettoreDati, boolean daIntero)
    {
		BigDecimal supp = new BigDecimal("0");
		int parteDecimale = 2, roundingMode = BigDecimal.ROUND_HALF_UP;

		if(daIntero)
			parteDecimale = 0;

		if (vettoreDati != null && vettoreDati.length != 0)
		{
			int size = vettoreDati.length;

			for (int i = 0; i < size; i++)
			{
				if (vettoreDati[i] == null || vettoreDati[i].equals("")) {
				} else {
					BigDecimal ammontare = new BigDecimal(vettoreDati[i].replace(',','.'));
					supp = supp.add(ammontare).setScale(parteDecimale, roundingMode);
				}
			}
			return supp;
		}
		return supp;
	}


	public void setFiltro(Dettaglio filtroRicevuto) {
		filtro = filtroRicevuto;
	}

	public void setFrontespizio(Frontespizio v) {
		frontespizio = v;
	}

	/**
	 * Filled by getNumDettagliFiltro only when the frontespizio is not modifiable; otherwise it
	 * keeps whatever it held before, possibly null.
	 */
	private int[] progr;
	public Vector getListaFiltrata() {
		return listaDettagliOrdinata;
	}

	/**
	 * While modifiable, returns the size of listaDettagliOrdinata, which must have been set.
	 * Otherwise it copies progr from listaDettagliAggregatiOrdinata for as many entries as
	 * listaDettagliAggregati holds, so that ordered list must be set and at least as long.
	 */
	public int getNumDettagliFiltro() {
		if(frontespizio.isModificabile()) {
			return (getListaFiltrata()).size();
		} else {
			int size = listaDettagliAggregati.size();
			progr = new int[size];

			for(int i = 0; i < size; i++)
			{
				DettaglioAggregato temp = (DettaglioAggregato)listaDettagliAggregatiOrdinata.get(i);
				progr[i] = temp.getProgr();
			}
	
			return listaDettagliAggregati.size();
     		}
	}

	public int[] getProgr(){
		// Called for its side effect of filling progr.
		getNumDettagliFiltro();
		return progr;
	}

	public IDettaglio getDettaglioInVisualizzazioneFiltrata(int index)
	{
		// Reads the filtered raw list when modifiable and the ordered aggregated list otherwise;
		// an out-of-range index gives null.
		try {
			Object dettaglio = null;
			if(frontespizio.isModificabile()) {
				dettaglio = getListaFiltrata().elementAt(index);
			} else{
				dettaglio = listaDettagliAggregatiOrdinata.elementAt(index);
			}
			return (Dettaglio)dettaglio;
		} catch(ArrayIndexOutOfBoundsException exception) {
			return null;
		}
	}

	/*
	 * Torna aperto in modifica l'IDettaglio di indice index della lista filtrata
	 * (o dei dettagli aggregati se il frontespizio non e' modificabile)
	 */
	public IDettaglio getDettaglioInModificaFiltrata(int index)
{
		try {
			Object dettaglio = null;
			if(frontespizio.isModificabile()) {
				dettaglio = (Dettaglio)getListaFiltrata().elementAt(index);
			} else {
				// Reads listaDettagliAggregati, not the ordered aggregated list, when the
				// frontespizio is not modifiable.
				dettaglio = listaDettagliAggregati.elementAt(index);
			}
			((Dettaglio)dettaglio).addObserver(controlliLogici);
			((Dettaglio)dettaglio).apriInModifica();
			((Dettaglio)dettaglio).setOldStatoErrore();
			return (Dettaglio)dettaglio;
		} catch(ArrayIndexOutOfBoundsException eAIOOBE) {
			return null;
		}
	}

	/**
	 * Numbers raw details 1..n by position, the invariant rimuoviDettaglio relies on.
	 */
	public void inizializzaProgressiviListaDettagli() {
		if(listaDettagli == null)
		{
			System.out.println("listaDettagli null");
		}
		for(int i = 0, s = listaDettagli.size(); i < s; i++)
		{
			Dettaglio temp = (Dettaglio)listaDettagli.get(i);
			temp.setProgr(i + 1);
		}
	}
	
	/**
	 * Gives aggregated details the same one-based numbering.
	 */
	public void inizializzaProgressiviListaDettagliAggregati() {
		for(int i = 0, s = listaDettagliAggregati.size(); i < s; i++)
		{
			DettaglioAggregato temp = (DettaglioAggregato)listaDettagliAggregati.get(i);
			temp.setProgr(i + 1);
		}
	}

	public Vector getListaDettagliAggregatiOrdinata() {
		return listaDettagliAggregatiOrdinata;
	}

	public void setListaDettagliAggregatiOrdinata(Vector list) {
		listaDettagliAggregatiOrdinata = list;
	}

	public void setFiltroDettagliImpostato(Dettaglio dettaglio) {
		filtroDettagliImpostato = dettaglio;
	}

	public Dettaglio getFiltroDettagliImpostato() {
		return filtroDettagliImpostato;
	}

	/*
	 * Esegue i controlli sui dettagli (per periodicita' mensile solo se previsto dallo stato del frontespizio),
	 * altrimenti ricava dal database il numero di dettagli errati.
	 */
	public void controlloDettagli(int codice) {
		boolean eseguiLeVerificheOTolgolaSpunta = false;
		if(frontespizio.isModificabile()) {
			boolean letturaSpuntaAcquisti = frontespizio.getAnagraficaObbligato().isCheckedAcquisti(frontespizio.getAnnoPresentazione());
			boolean letturaSpuntaCessioni = frontespizio.getAnagraficaObbligato().isCheckedCessioni(frontespizio.getAnnoPresentazione());
				// The period type is compared with a padded string, so the spaces are part of the
				// match. Verification happens only for monthly purchases or sales when FNF is -1,
				// or 1 with the frontespizio in error and the matching check flag off, or 0 with
				// that flag on.
				if(periodicita.getTipo().equals("Mensile    ") && tipoOperazione.isAcquisto()) {
					if( (frontespizio.getFNF() == -1) ||
						(frontespizio.getFNF() ==  1 && frontespizio.getStato() == Frontespizio.ERRATO && !letturaSpuntaAcquisti) ||
						(frontespizio.getFNF() ==  0 && letturaSpuntaAcquisti) ) {
						eseguiLeVerificheOTolgolaSpunta = true;
					}
				} else if(periodicita.getTipo().equals("Mensile    ") && tipoOperazione.isCessione()) {
					if( (frontespizio.getFNF() == -1) ||
						(frontespizio.getFNF() ==  1 && frontespizio.getStato() == Frontespizio.ERRATO && !letturaSpuntaCessioni) ||
						(frontespizio.getFNF() ==  0 && letturaSpuntaCessioni) ) {
						eseguiLeVerificheOTolgolaSpunta = true;
					}
				}
			System.out.println("eseguiControlli di Sezione: " + eseguiLeVerificheOTolgolaSpunta);

			if(eseguiLeVerificheOTolgolaSpunta)
			{
				// A full check resets the counter, revalidates every raw detail with completo,
				// counts those in error and writes each back with updateDettaglio.
				numeroDettagliErrati = 0;
				for(int i = 0, t = getLista().size(); i < t; i++)
				{
					Dettaglio temp = (Dettaglio)getLista().elementAt(i);
					temp.completo();
					if(temp.isErrato()) {
						numeroDettagliErrati++;
					}
					DomainFacadeProxy.executeMethod("Sezione.updateDettaglio", "updateDettaglio", new Class[] {Dettaglio.class, Integer.class}, new Object[] {temp, new Integer(frontespizio.getDBID())});
				}
			} else {
				// senza fare verifiche, mi ricavo il numero di dettagli che sono errati
				if(frontespizio.getStato() != Frontespizio.CORRETTO) {
					// Without a check, the count comes from the database unless the frontespizio
					// is marked correct, in which case the old count stays.
					numeroDettagliErrati = ((Long)DomainFacadeProxy.executeMethod("Sezione.contaDettagliErrati","contaDettagliErrati", new Class[] {Integer.class}, new Object[] {new Integer(frontespizio.getDBID())})).intValue();
				}
			}

			// With codice 1 on a monthly period, FNF is set from the check flag for the operation
			// type and the frontespizio is saved.
			if(periodicita.getTipo().equals("Mensile    ") && codice == 1) {
				if(tipoOperazione.isAcquisto()) {
					frontespizio.setFNF(letturaSpuntaAcquisti);
					frontespizio.update();
				} else {
					frontespizio.setFNF(letturaSpuntaCessioni);
					frontespizio.update();
				}
			}
			// Runs after either branch while modifiable; when not modifiable the method does
			// nothing.
			notifyErrors();
		}
	}
}
