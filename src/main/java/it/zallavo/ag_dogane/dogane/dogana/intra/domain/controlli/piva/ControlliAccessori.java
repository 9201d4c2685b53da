package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerPaesi;

/**
 * Controlli accessori sulla partita IVA del partner, legati al dettaglio in cui e' usata (tipo di
 * operazione, anno e periodo), da fare prima del controllo di formato dello stato:
 * <li>lo stato deve far parte dell'UE nel periodo dichiarato (tabella dei paesi CEE con le date
 * di validita'; per esempio GB vale fino al 2020 e XI dal 2021). Le righe di anni precedenti
 * arrivano con periodicita' annuale e l'anno della riga.</li>
 * San Marino non e' uno stato UE e non ha date di validita': per SM non c'e' controllo.
 */
public class ControlliAccessori {

	static final String SAN_MARINO = "SM";

	/**
	 * Come l'altro check, con la periodicita' ridotta a "M", "T" o "A" piu' il valore (0 per
	 * l'annuale), come in FactoryControlloPIVA.
	 *
	 * @param num    partita iva senza il codice stato
	 * @param tipo   'A' acquisti, 'C' cessioni
	 * @param anno   anno di riferimento
	 * @param codStato codice dello stato (due lettere)
	 * @param p      periodicita'
	 * @return 0 se i controlli sono superati, altrimenti un codice di errore di ControlloPIVA
	 */
	public int check(String num, char tipo, int anno, String codStato, Periodicita p) {
		String tipoPeriodicita = "";
		int valorePeriodicita = 0;

		// Labels are compared including their trailing blanks, each eleven characters long. Any
		// other label leaves the type empty, which skips the period check.
		if (p.getTipo().equalsIgnoreCase("Mensile    ")) {
			tipoPeriodicita = "M";
			valorePeriodicita = p.getValore();
		} else if (p.getTipo().equalsIgnoreCase("Trimestrale")) {
			tipoPeriodicita = "T";
			valorePeriodicita = p.getValore();
		} else if (p.getTipo().equalsIgnoreCase("Annuale    ")) {
			// The annual value stays 0, because the other check uses month 12 for "A" anyway.
			tipoPeriodicita = "A";
		}
		return check(num, tipo, anno, codStato, tipoPeriodicita, valorePeriodicita);
	}

	/**
	 * @param num               partita iva senza il codice stato
	 * @param tipo              'A' acquisti, 'C' cessioni
	 * @param anno              anno di riferimento (0: nessun controllo sul periodo)
	 * @param codStato          codice dello stato (due lettere)
	 * @param tipoPeriodicita   "M", "T" o "A"; altri valori (come "X") saltano il controllo sul
	 *                          periodo
	 * @param valorePeriodicita mese o trimestre (ignorato per l'annuale)
	 * @return ControlloPIVA.CONTROLLO_POSITIVO (0), ControlloPIVA.STATO_NON_CORRETTO se lo stato
	 *         non e' nell'UE nel periodo
	 */
	public int check(String num, char tipo, int anno, String codStato, String tipoPeriodicita, int valorePeriodicita) {
		String stato = codStato.trim().toUpperCase();

		// The code is trimmed and upper-cased first, so " sm" also matches SM. A year of 0 or less
		// skips the EU check.
		if (!stato.equals(SAN_MARINO) && anno > 0) {
			// ultimo mese del periodo: basta che lo stato sia nell'UE a fine periodo
			int mese = 0;
			if (tipoPeriodicita.equals("M")) {
				mese = valorePeriodicita;
			} else if (tipoPeriodicita.equals("T")) {
				// Each quarter maps to its last month: quarter 2 gives 6, quarter 4 gives 12.
				mese = valorePeriodicita * 3;
			} else if (tipoPeriodicita.equals("A")) {
				mese = 12;
			}
			// mese stays 0 for an unknown period type, so no lookup is made. num and tipo are not
			// used in this check.
			if (mese != 0 && !BrokerPaesi.getIstance().isValidPaeseCEE_NEW(stato, anno, mese)) {
				return ControlloPIVA.STATO_NON_CORRETTO;
			}
		}

		return ControlloPIVA.CONTROLLO_POSITIVO;
	}
}
