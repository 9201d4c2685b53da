/*
 * Validates one detail row of an intra-EU services list, checking every rule in turn and passing
 * an ErrLogico to addErrore for each one broken. controlla reads the row's VAT number, member
 * state, amounts, invoice data and codes, and checks them against the presentation year, the
 * periodicity of the frontespizio and of the row's type, and the section total held on the
 * frontespizio. Code lookups go to broker singletons for CPA service codes, supply and payment
 * modes and countries. dataFormatoDB turns a year and periodicity into yyyyMMdd start or end dates
 * that bound the mode lookups. controlla also rewrites some row fields: six-character service
 * codes ending in '0' and a "--" invoice date.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerCodiceCPA;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaErogazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaPagamento;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerPaesi;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CtrlSezione3 extends StrategyDettaglio {

	/**
	 * From this year on, invoice number, invoice date, supply mode and collection mode stop being
	 * mandatory; the comparison uses the row's own year when it has one.
	 */
	public static int ANNO_DECRETO_SEMPLIFICAZIONI_RENZI = 2015;

	public CtrlSezione3(Frontespizio frontespizio) {
		super(frontespizio);
	}

	@Override
	public void controlla(Dettaglio det) {
		dettaglio = det;
		String iva = det.getIva();
		String statoMembro = det.getStatoIva();
		String codiceIva = det.getCodiceIva();

		// This is the frontespizio's periodicity, used for the VAT checks; the period bounds
		// further down use the row type's periodicity instead.
		Periodicita periodicita = det.getTipo().getSezione().getFrontespizio().getPeriodicita();

		acquisti = det.getTipo().getTipoOperazione().isAcquisto();

		// A lone comma marks an amount field that is present but has no digits.
		if (det.getAmmontare() != null && det.getAmmontare().equals(",")) {
			addErrore(new ErrLogico("Ammontare campo errato."));
		}

		if (det.getInValuta() != null && det.getInValuta().equals(",")) {
			addErrore(new ErrLogico("In Valuta campo errato."));
		}

		if (acquisti) {

			if (statoMembro != null && !statoMembro.equalsIgnoreCase("")) {
				// Outside the euro area, before 2022, a purchase row with a member state needs
				// both the amount and the foreign-currency value.
				if (!isAderenteEuro(iva)) {
					if (annoPresentazione < 2022) {
						if (vuotoNumericoDecimale(det.getAmmontare()) || vuotoNumericoDecimale(det.getInValuta())) {
							addErrore(new ErrLogico("Ammontare e In Valuta devono essere entrambi presenti."));
						}
					}
				} else {
					if (!vuotoNumericoDecimale(det.getInValuta())) {
						addErrore(new ErrLogico("Il campo In Valuta deve essere assente o zero."));
					}
				}
			} else {
				// Without a member state, from 2022 neither the foreign-currency value nor the VAT
				// code may be filled.
				if (!vuotoNumericoDecimale(det.getInValuta()) && annoPresentazione >= 2022)
					addErrore(new ErrLogico(" Il campo In valuta non può essere valorizzato in assenza dello Stato Membro."));

				if (!vuoto(codiceIva) && annoPresentazione >= 2022)
					addErrore(new ErrLogico(" Il campo Codice IVA non può essere valorizzato in assenza dello Stato Membro."));

				if (!controlloPIva(iva, det.getTipo().getTipoOperazione(), annoPresentazione, periodicita)) {
					addErrore(new ErrLogico(getStringPivaErrata()));
				}
			}

		} else { // Cessione

			if (!controlloPIva(iva, det.getTipo().getTipoOperazione(), annoPresentazione, periodicita)) {
				addErrore(new ErrLogico(getStringPivaErrata()));
			}

		}

		// An empty VAT number, one of at most two characters, or one with an SM or XI prefix is
		// rejected outright; the later branches run only when the number is at least three
		// characters long.
		if (iva == null || (iva != null && (iva.length() <= 2)) || iva.substring(0, 2).equalsIgnoreCase("SM")
				|| iva.substring(0, 2).equalsIgnoreCase("XI")) {
			addErrore(new ErrLogico(getStringPivaErrata()));

		} else if (det.getTipo() != null && det.getTipo().getSezione() != null
				&& det.getTipo().getSezione() instanceof Sezione4) {
			int annoTmp = 0;
			int periodTmp = annoPresentazione;
			Periodicita pTmp = periodicita;

			// An unparsable or missing row year leaves annoTmp at 0, which keeps the list's own
			// year and periodicity.
			try {
				annoTmp = Integer.parseInt(det.getAnnoPresentazione());
			} catch (Exception e) {

			}

			// righe riferite ad anni precedenti: controllo con periodicita' annuale
			if (annoTmp != 0 && annoTmp < annoPresentazione) {
				periodTmp = annoTmp;
				pTmp = Periodicita.create("Annuale    ");
			}

			if (!controlloPIva(det.getIva(), det.getTipo().getTipoOperazione(), periodTmp, pTmp)) {
				addErrore(new ErrLogico(getStringPivaErrata()));
			}
		} else if (!controlloPIva(iva, det.getTipo().getTipoOperazione(), annoPresentazione, periodicita)) {
			addErrore(new ErrLogico(getStringPivaErrata()));
		}

		if (vuotoNumericoDecimale(det.getAmmontare())) {
			addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));
		}

		// Example: with a section total of 9999999999999 (13 digits) and a delta of 1, the
		// absolute sum 10000000000000 has 14 integer digits and is reported.
		if (!controlloScambiCee)
			if (!vuoto(det.getAmmontare())) {
				BigDecimal ammontareDelta = det.getDeltaAmmontare();
				// Sezione3 rows are summed against the S3 total; any other section against the S4
				// total.
				BigDecimal ammontareTotale = det.getTipo().getSezione() instanceof Sezione3 ? frontespizio.getAmmontareS3()
						: frontespizio.getAmmontareS4();

				ammontareTotale = ammontareTotale.add(ammontareDelta);
				ammontareTotale = ammontareTotale.abs();
				String ammontare = ammontareTotale.toString();
				ParserDecimal parserDecimal = new ParserDecimal(ammontare);
				if (parserDecimal.getNumberIntegerDigits() > 13)
					addErrore(new ErrLogico(
							"Ammontare: il valore sommato al Totale Ammontare supera il numero massimo di cifre."));
			}
		// A positive row year replaces the list year; zero, negative or unparsable values keep the
		// list year.
		int annoElenco = annoPresentazione;

		if (det.getAnnoPresentazione() != null && det.getAnnoPresentazione().trim().length() > 0) {
			try {
				int tmp = Integer.parseInt(det.getAnnoPresentazione());
				if (tmp > 0) {
					annoElenco = tmp;
				}
			} catch (Exception e) {
			}
		}

		// STATO MEMBRO PRESENTE CON IVA SM O XI

		if (!vuoto(statoMembro) && !vuoto(iva) && (iva.substring(0, 2).equalsIgnoreCase("SM")
				|| iva.substring(0, 2).equalsIgnoreCase("XI")))
			addErrore(new ErrLogico(getStringPivaErrata()));

		if (vuoto(det.getNumeroFattura()) && annoElenco < ANNO_DECRETO_SEMPLIFICAZIONI_RENZI)
			addErrore(new ErrLogico("Il campo Numero Fattura è obbligatorio."));

		if (vuoto(det.getDataFattura()) && annoElenco < ANNO_DECRETO_SEMPLIFICAZIONI_RENZI)
			addErrore(new ErrLogico("Il campo Data Fattura è obbligatorio."));

		if (vuoto(det.getCodiceServizio()))
			addErrore(new ErrLogico("Il campo Codice Servizio è obbligatorio."));

		if (vuoto(det.getModalitaErogazione()) && annoElenco < ANNO_DECRETO_SEMPLIFICAZIONI_RENZI)
			addErrore(new ErrLogico("Il campo Modalità di Erogazione è obbligatorio."));

		if (vuoto(det.getModalitaIncasso()) && annoElenco < ANNO_DECRETO_SEMPLIFICAZIONI_RENZI)
			addErrore(new ErrLogico("Il campo Modalità di Incasso è obbligatorio."));

		int anno = det.getTipo().getSezione().getFrontespizio().getAnnoPresentazione();

		// Purchases need a payment country only before 2022; sales always need one.
		if(acquisti)
			if(anno < 2022)
				if (vuoto(det.getPaesePagamento()))
					addErrore(new ErrLogico("Il campo Paese di Pagamento è obbligatorio."));
		if (!acquisti)
			if (vuoto(det.getPaesePagamento()))
				addErrore(new ErrLogico("Il campo Paese di Pagamento è obbligatorio."));

		if (det.getCodiceServizio() != null && !vuoto(det.getCodiceServizio())) {
			// A code shorter than two characters, or whose part after the first two characters is
			// "0000", is invalid before any lookup.
			if (det.getCodiceServizio().length() < 2
					|| det.getCodiceServizio().toUpperCase().substring(2).equals("0000")) {
				addErrore(new ErrLogico("Codice Servizio: codice non valido."));
			} else {
				// From 2018 a six-character code ending in '0' is cut to five characters and
				// stored back on the row, e.g. "123450" becomes "12345".
				if (anno >= 2018 && det.getCodiceServizio().length() == 6
						&& det.getCodiceServizio().charAt(5) == '0') {
					det.setCodiceServizio(det.getCodiceServizio().substring(0, 5));
				}
				if (!BrokerCodiceCPA.instance().isCodiceValido(det.getTipo().getSezione(),
						det.getCodiceServizio().toUpperCase(), anno))
					addErrore(new ErrLogico("Codice Servizio: codice non valido."));
			}
		}

		conversione(anno, det.getTipo().getPeriodicita(), false);
		// Only the second result is kept; it is read below as year times 100 plus month of the
		// period end.
		int periodoFine = conversione(anno, det.getTipo().getPeriodicita(), true);

		String periodoInizioDB = null;
		String periodoFineDB = null;

		if (det.getTipo().getSezione() instanceof Sezione3) {
			periodoInizioDB = dataFormatoDB(anno, det.getTipo().getPeriodicita(), false);
			periodoFineDB = dataFormatoDB(anno, det.getTipo().getPeriodicita(), true);
		} else {
			// For sections other than Sezione3 the lookup window always starts on 1 January of the
			// year.
			periodoInizioDB = "" + anno + "0101";
			periodoFineDB = dataFormatoDB(anno, det.getTipo().getPeriodicita(), true);
			Integer.parseInt("" + anno + "01");
		}

		if (!vuoto(det.getModalitaErogazione())) {
			if (!BrokerModalitaErogazione.instance().isCodiceValido(det.getModalitaErogazione().toUpperCase(),
					periodoFineDB, periodoInizioDB))
				addErrore(new ErrLogico("Modalità Erogazione: codice non valido."));
		}

		if (!vuoto(det.getModalitaIncasso())) {
			if (!BrokerModalitaPagamento.instance().isCodiceValido(det.getModalitaIncasso().toUpperCase(), periodoFineDB,
					periodoInizioDB))
				addErrore(new ErrLogico("Modalità Incasso: codice non valido."));
		}

		if (!vuoto(det.getPaesePagamento())) {
			// "XI" is refused before the country broker is asked.
			if (det.getPaesePagamento().trim().equalsIgnoreCase("XI")) {
				addErrore(new ErrLogico("Paese Pagamento: codice non valido."));
			} else if (!BrokerPaesi.getIstance().isValidPaese(det.getPaesePagamento(), anno)) {
				addErrore(new ErrLogico("Paese Pagamento: codice non valido."));
			}
		}

		if (!vuoto(det.getDataFattura())) {

			// "--" stands for an empty date and is cleared to null on the row.
			if (det.getDataFattura().equals("--")) {
				det.setDataFattura(null);
			} else {
				// The date is read as yyyy at positions 0-3 and mm at positions 5-6, so a
				// separator is expected at position 4.
				String aa = det.getDataFattura().substring(0, 4);
				String mm = det.getDataFattura().substring(5, 7);

				if (Integer.parseInt(aa) > periodoFine / 100) {
					addErrore(new ErrLogico(
							"La Data Fattura non può essere superiore al periodo di riferimento dell'elenco."));
				}

				if (Integer.parseInt(aa) < 2009) {
					addErrore(new ErrLogico(
							"La Data Fattura non può essere antecedente il periodo di riferimento dell'elenco."));
				} else if (Integer.parseInt(aa) == periodoFine / 100
						&& Integer.parseInt(mm) > (periodoFine % 100 + 1)) {
					addErrore(new ErrLogico(
							"La Data Fattura non può essere superiore al periodo di riferimento dell'elenco."));
				}
			}
		}

	}

	/**
	 * Builds dataTemp as year times 100 plus a month, then returns either that month's first day
	 * or, for the end, the last day of the period.
	 */
	protected String dataFormatoDB(int anno, Periodicita periodicita, boolean fine) {
		String data = null;
		int dataTemp = 0;

		Calendar c = Calendar.getInstance();

		dataTemp += anno * 100;

		if (periodicita != null) {

			// Type strings are compared exactly, so the Mensile and Annuale values carry trailing
			// spaces to eleven characters.
			if (periodicita.getTipo().equals("Trimestrale")) {
				if (fine) {
					int tmp = periodicita.getValore() * 3;
					if (tmp > 12) {
						dataTemp += 100;
						tmp = tmp % 12;
					}
					dataTemp += tmp;
				} else {
					// Example: quarter 2 starts in month (2-1)*3+1 = 4, giving "20230401" for
					// 2023.
					dataTemp += (periodicita.getValore() - 1) * 3 + 1;
				}
			}

			if (periodicita.getTipo().equals("Mensile    ")) {
				if (fine) {
					// December's end is written as month 0 of the following year, so the Calendar
					// step below lands on 31 December.
					if (periodicita.getValore() == 12)
						dataTemp += 100;
					else
						dataTemp += periodicita.getValore();
				} else {
					dataTemp += periodicita.getValore();
				}
			}

			if (periodicita.getTipo().equals("Annuale    ")) {
				if (fine)
					dataTemp += 100;
			}

		}

		if (fine) {
			// primo giorno del mese successivo meno un giorno: ultimo giorno del periodo
			c.set(Calendar.YEAR, dataTemp / 100);
			// Calendar.MONTH is zero-based, so setting it to the 1-based end month points to the
			// next month; day 1 minus one day is the last day of the end month. Example: 202303
			// gives 1 April 2023 minus one day, "20230331".
			c.set(Calendar.MONTH, dataTemp % 100);
			c.set(Calendar.DATE, 1);
			c.add(Calendar.DATE, -1);
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			data = format.format(c.getTime());
		} else
			data = dataTemp + "" + "01";

		return data;
	}

}
