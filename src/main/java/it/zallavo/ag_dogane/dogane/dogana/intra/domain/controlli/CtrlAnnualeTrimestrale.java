/*
 * Runs the logical checks on one detail line of an annual or quarterly declaration, adding an
 * ErrLogico to the detail's error state for each failed rule. The periodicity is fixed at
 * construction from the front page. The rules depend on whether the line is a purchase, on the
 * inherited presentation year and controlloScambiCee flag, and on the nomenclature broker for the
 * code check.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;

import java.math.BigDecimal;

//th concrete observer
public class CtrlAnnualeTrimestrale extends StrategyDettaglio {
	private boolean annuale;
	private boolean trimestrale;

	public CtrlAnnualeTrimestrale(Frontespizio frontespizio) {
		super(frontespizio);
		// annuale is true only when the type string is exactly Annuale followed by four spaces;
		// any other value, an unpadded one included, counts as quarterly.
		annuale = frontespizio.getPeriodicita().getTipo().equals(
				"Annuale    ");
		trimestrale = !annuale;
	}

	public void controlla(Dettaglio dett) {
		// Sets the inherited dettaglio field, so addErrore writes into this detail's error state.
		dettaglio = dett;
		// A lone comma counts as a malformed number; a null value skips the test.
		if (dett.getAmmontare() != null && dett.getAmmontare().equals(","))
			addErrore(new ErrLogico("Ammontare campo errato."));
		if (dett.getInValuta() != null && dett.getInValuta().equals(","))
			addErrore(new ErrLogico("In Valuta campo errato."));
		if (dett.getValoreStatistico() != null
				&& dett.getValoreStatistico().equals(","))
			addErrore(new ErrLogico("Formula Valore Statistico campo errato."));

		boolean acquisto;
		acquisto = dettaglio.getTipo().getTipoOperazione().isAcquisto();

		Periodicita periodicita = null;
		// Section 1 details take the periodicity from their section's front page; the others take
		// it from their own type.
		if (dettaglio.getTipo().getSezione() instanceof Sezione1)
			periodicita = dettaglio.getTipo().getSezione().getFrontespizio()
					.getPeriodicita();
		else
			periodicita = dettaglio.getTipo().getPeriodicita();

		if (!controlloPIva(dettaglio.getIva(), dettaglio.getTipo()
				.getTipoOperazione(), annoPresentazione, periodicita))
			addErrore(new ErrLogico(getStringPivaErrata()));

		String amm, inVal, iva;
		amm = dett.getAmmontare();
		inVal = dett.getInValuta();
		iva = dett.getIva();
		// The else-if chain belongs to the inner if. A purchase from a country that isn't a euro
		// adherent needs both amounts in any year; for a euro adherent, year 2000 needs both, 2001
		// needs only Ammontare, and 2002 or later needs Ammontare with In Valuta left empty.
		if (acquisto)
			if (!isAderenteEuro(iva)) {
				if (vuotoNumericoDecimale(amm) || vuotoNumericoDecimale(inVal))
					addErrore(new ErrLogico("Ammontare e In Valuta devono essere entrambi presenti."));
			} else if (annoPresentazione < 2001) {
				// In Valuta e Ammonatre sempre obbligatori (anche 0) in caso
				// acquisto
				if (vuotoNumericoDecimale(amm) || vuotoNumericoDecimale(inVal))
					addErrore(new ErrLogico("Ammontare e In Valuta devono essere entrambi presenti."));
			} else if (annoPresentazione == 2001) {
				// Ammontare sempre obbligatorio
				if (vuotoNumericoDecimale(amm))
					addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));
			} else { // >=2002
				// Ammontare sempre obbligatorio
				if (vuotoNumericoDecimale(amm))
					addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));

				if (!vuotoNumericoDecimale(inVal))
					addErrore(new ErrLogico("Il campo In Valuta deve essere assente o zero."));
			}
		// Sales need Ammontare in every year.
		if (!acquisto)
			if (vuotoNumericoDecimale(amm))
				addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));
		
		//Controllo sforamento Ammontare della sezione Primaria
		if(!controlloScambiCee)
		{
			// Adds this line's change to the Section 1 total; more than 13 integer digits is an
			// error, for example 9999999999999 plus 1 gives 14 digits. This runs only outside the
			// EU trade check.
			if (!vuotoNumericoDecimale(amm)) {
				java.math.BigDecimal deltaAmmontare = dettaglio.getDeltaAmmontare();
				ParserDecimal numero = new ParserDecimal(frontespizio.getAmmontareS1().add(deltaAmmontare).toString());
				if (numero.getNumberIntegerDigits() > 13)
					addErrore(new ErrLogico("Ammontare: il valore sommato al Totale Ammontare supera il numero massimo di cifre."));
			}
			
		}

		String nat = dett.getTransazione();
		// Before 2003 Natura Transazione is required and must be 1..9 or A..I. From 2003 an empty
		// value or A..I always passes; otherwise only digits 1..9 in the EU trade check pass.
		if (annoPresentazione < 2003) {
			if (!vuoto(nat)) {
				if (!numericoFromTo(nat, '1', '9') && !alfabeticoAI(nat))
					addErrore(new ErrLogico("Natura Transazione: valori ammessi 1..9, A..I."));
			} else
				addErrore(new ErrLogico("Il campo Natura Transazione e' obbligatorio."));

		} else // >=2003
		if (!vuoto(nat) && !alfabeticoAI(nat)) {
			if(!controlloScambiCee)
			{
				addErrore(new ErrLogico("Natura Transazione: lasciare il campo vuoto oppure indicare i valori A..I nel caso di operazione triangolare"));
			}
			else
			{
				if (!numericoFromTo(nat, '1', '9'))
					addErrore(new ErrLogico("Natura Transazione: valori ammessi 1..9:A..I."));
			}
		}

		String nom = dett.getNomenclatura();
		// An empty nomenclature before 2003 is an error for quarterly lines, and for annual lines
		// only before 2001; quarterly lines also fail if a non-empty Codice Magazzino is set.
		if (vuotoNumerico(nom))
			if (annoPresentazione < 2003) {
				if (annuale && annoPresentazione < 2001)
					addErrore(new ErrLogico("Il campo Nomenclatura Combinata e' obbligatorio."));
				if (trimestrale)
					addErrore(new ErrLogico("Il campo Nomenclatura Combinata e' obbligatorio."));
				if (dett.getCodiceMerce() != null) {
					if (trimestrale)
						if (!dett.getCodiceMerce().equalsIgnoreCase("")) {
							addErrore(new ErrLogico("Codice Magazzino: codice non valido."));
						}
				}
			} else {
				// >=2003 facoltativo, nessun controllo
			}
		else // (!vuotoNumerico(nom)
		{
			// A code that is given is checked against that year's nomenclature file, and a missing
			// file is reported as its own error.
			if (!brokerNomenclature.isYearPresent(annoPresentazione))
				addErrore(new ErrLogico("Nomenclatura Combinata: impossibile controllare il codice poiche' manca " + "\n"
						+ "il file dell'anno corrispondente."));
			else if (!brokerNomenclature.isCodValid(annoPresentazione, nom))
				addErrore(new ErrLogico("Nomenclatura Combinata: codice non valido."));
		}
	}
}
