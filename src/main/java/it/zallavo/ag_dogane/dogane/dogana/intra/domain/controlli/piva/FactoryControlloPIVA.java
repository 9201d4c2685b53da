package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

import cec.taxud.fiscalis.vies.common.VATValidation;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerPaesi;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

public class FactoryControlloPIVA {
	static final int VALORE_FITTIZIO_COD_IVA_OPERATORE = 0;
	static final String GRECIA_TARIC = "GR";
	static final String GRECIA_FSE = "EL";
	static final String SAN_MARINO = "SM";
	static final String ITALIA = "IT";

	public static final char ACQUISTI = 'A';
	public static final char CESSIONI = 'C';

	private ControlliAccessori accessori = new ControlliAccessori();
	private ControlloPIVA cp;
	private boolean eseguiAccessori;
	private String codstato;

	public FactoryControlloPIVA(boolean eseguiAccessori) {
		this.eseguiAccessori = eseguiAccessori;
	}

	/**
	 * 
	 * @param partita partita iva da controllare
	 * @param tipo    È il tipo di Libro IVA.
	 * @param indice  È l'indice di abilitazione.
	 * @param p       Periodicità
	 * @return 0 se la partita iva è corretta, altrimenti un codice di errore
	 */
	public int check(String partita, char tipo, int indice, Periodicita p) {
		String tipoPeriodicita = "";
		int valorePeriodicita = 0;

		// Periodicity types are matched with trailing spaces, padded to the width of
		// "Trimestrale"; an unpadded "Mensile" or "Annuale" matches no branch and leaves the type
		// empty and the value 0.
		if (p.getTipo().equalsIgnoreCase("Mensile    ")) {
			tipoPeriodicita = "M";
			valorePeriodicita = p.getValore();
		} else if (p.getTipo().equalsIgnoreCase("Trimestrale")) {
			tipoPeriodicita = "T";
			valorePeriodicita = p.getValore();
		} else if (p.getTipo().equalsIgnoreCase("Annuale    ")) {
			tipoPeriodicita = "A";
			// Annual periodicity carries no period number, so the value is forced to 0 whatever p
			// holds.
			valorePeriodicita = 0;
		}

		// The periodicity is reduced here to a one-letter code ("M", "T", "A") plus a number
		// before the main check runs.
		return check(partita, tipo, indice, tipoPeriodicita, valorePeriodicita);
	}

	/**
	 * 
	 * Funzione principale per la validazione della Partita IVA.
	 * 
	 * @param partita             partita iva da controllare
	 * @param tipo                È il tipo di Libro IVA.
	 * @param indice              È l'indice di abilitazione.
	 * @param tipoPeriodicita     (Mensile/Trimestrale/Annuale)
	 * @param valorePeriodicita
	 * @return ritorna 0 (se correttamente compilata), altrimenti un codice di
	 *         errore
	 */
	public int check(String partita, char tipo, int indice, String tipoPeriodicita, int valorePeriodicita) {
		// A null partita throws NullPointerException here; leading and trailing blanks are dropped
		// before the length test.
		partita = partita.trim();
		int ret;

		// se la lungheza e' minore di 3 caratteri
		if (partita.length() < 3) {
			// Fewer than 3 characters cannot hold a two-letter state code and at least one digit,
			// so the result is error code 2.
			return 2;
		} else {
			// raccogliamo il codice stato
			codstato = partita.substring(0, 2);
			// The state code is stored in a field, so one instance is not meant to be shared by
			// concurrent checks.
			codstato = codstato.toUpperCase();

			if (!(codstato.trim().equalsIgnoreCase(SAN_MARINO) || codstato.trim().equalsIgnoreCase(ITALIA))) {
				// Greek numbers must carry "EL"; "GR" is rejected with code 1 even though it is a
				// valid country code elsewhere.
				if (GRECIA_TARIC.equals(codstato)) {
					return 1;
				} else {
					if (!BrokerPaesi.getIstance().isValidPaeseUE(codstato, null)) {
						return 1;
					}
				}
			} else if (codstato.trim().equalsIgnoreCase(ITALIA)) {
				// An Italian number is rejected with code 1 at this point; only San Marino and
				// other EU states go on.
				return 1;
			}

			// Everything after the two-letter prefix is the number; for example "SM 12345" gives
			// "12345" after trimming.
			String num = partita.substring(2, partita.length());
			num = (num.trim()).toUpperCase();

			// verifica se è tutto composto da 0 (consideriamolo giusto e non controlliamo
			// gli altri tipi)
			if (StringUtility.soloZeri(num)) {
				// A number made only of zeros skips format validation but still goes through the
				// accessory checks when they are enabled.
				if (eseguiAccessori) {
					ret = accessori.check(num, tipo, indice, codstato, tipoPeriodicita, valorePeriodicita);
					return ret;
				} else {
					return 0;
				}
			}

			if (eseguiAccessori) {
				ret = accessori.check(num, tipo, indice, codstato, tipoPeriodicita, valorePeriodicita);
			} else {
				ret = 0;
			}

			// A nonzero accessory result is returned as is and the format check is not run.
			if (ret != 0) {
				return ret;
			} else {
				if (codstato.trim().equals(SAN_MARINO)) {
					cp = new ControlloSM();
					return cp.check(num);
				} else {
					// è stata selezionata una partita iva comunitaria
					return controlloPartitaIvaComunitaria(codstato.trim(), num);
				}
			}
		}
	}

	/**
	 * Verifica una partita iva italiana.
	 * 
	 * @param num
	 * @return true se la partita iva è valida e non composta solo da zeri
	 */
	public boolean checkItalia(String num) {
		boolean esito = false;
		ControlloIT it = new ControlloIT();

		// Zeros alone count as invalid here, unlike in check, where they are accepted.
		if (StringUtility.soloZeri(num) || it.check(num) != 0) {
			esito = false;
		} else {
			esito = true;
		}

		return esito;
	}

	private boolean isUniversale(String num) {
		// Needs at least 10 characters, or substring throws StringIndexOutOfBoundsException.
		if (num.substring(7, 10).equals("999") || num.substring(7, 10).equals("888")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Dal controllo check richiamo questo metodo per verificare una partita iva
	 * comunitaria.
	 * 
	 * @param codstato
	 * @param num
	 * @return (0 se partita IVA CORRETTA, altrimenti Errata)
	 * 
	 */
	private int controlloPartitaIvaComunitaria(String codstato, String num) {
		try {
			// A purely numeric zero value is accepted; a non-numeric or overlong value makes
			// parseInt throw, and the check goes on to VIES format validation.
			if (Integer.parseInt(num) == 0)
				return 0;
		} catch (NumberFormatException e) {
		}

		// A format failure reported by VATValidation is mapped to code 2.
		if (!VATValidation.check(num, codstato)) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * Verifica se la partita I.V.A. del partner è valida (0 se partita IVA
	 * CORRETTA, altrimenti Errata o non valida)
	 * 
	 * @param partita I.V.A. del partner da validare
	 * @return codice ritorno (0 se partita IVA CORRETTA, altrimenti Errata o non
	 *         valida)
	 */
	public int verificaPartitaIvaPartner(String partita) {
		// Unlike check, this method does not filter the state code or run the accessory checks;
		// every prefix other than SM goes to the EU format check.
		partita = partita.trim();

		// se la lunghezza e' minore di 3 caratteri
		if (partita.length() < 3) {
			return 2;
		} else {
			// raccogliamo il codice stato
			String codStato = partita.substring(0, 2);
			codStato = codStato.toUpperCase();

			String num = partita.substring(2, partita.length());
			num = (num.trim()).toUpperCase();

			if (codStato.trim().equals(SAN_MARINO)) {
				cp = new ControlloSM();
				return cp.check(num);
			} else {
				// è stata selezionata una partita iva comunitaria
				return controlloPartitaIvaComunitaria(codStato, num);
			}
		}
	}

	/**
	 * Main di prova
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		FactoryControlloPIVA f = new FactoryControlloPIVA(true);

		// Prints false, because checkItalia rejects a number made only of zeros.
		System.out.println(f.checkItalia("000 0000000"));

		System.exit(0);
	}
}
