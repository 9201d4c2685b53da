package it.zallavo.agenziadogane.intraweb.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.ControlloSM;

/**
 * Metodi statici di utilita' sulle stringhe (riempimento con zeri, spazi, valori nulli).
 */
public class StringUtility {

	/**
	 * Riempie la stringa di zeri iniziali fino a n caratteri; una stringa gia' lunga n o piu'
	 * resta com'e'. Per esempio fillZeri(6, "123") da' "000123".
	 */
	public static String fillZeri(int n, String str) {
		return ControlloSM.fillZeri(n, str);
	}

	/**
	 * Come fillZeri: gli zeri vanno a sinistra, fino a n caratteri.
	 */
	public static String fillZeriLeft(int n, String str) {
		return fillZeri(n, str);
	}

	/**
	 * Toglie tutti gli spazi dalla stringa, anche quelli interni: "8471 30 00" diventa "84713000".
	 * Un valore null resta null.
	 */
	public static String filtraSpazi(String str) {
		if (str == null)
			return null;
		StringBuffer sbf = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			// Only the plain space is removed. Tabs and other whitespace characters stay in the
			// result.
			if (str.charAt(i) != ' ')
				sbf.append(str.charAt(i));
		}
		return sbf.toString();
	}

	/**
	 * Vero se la stringa, tolti gli spazi iniziali e finali, e' fatta solo di '0' (almeno uno),
	 * come "000". Falso per null o stringa vuota.
	 */
	public static boolean soloZeri(String str) {
		return soloCaratteri(str, "0");
	}

	/**
	 * Come soloZeri, ma ammette anche i separatori decimali: "0,00", "0.0" e "000" valgono zero.
	 * Serve almeno una cifra '0', quindi la sola "," e' falso.
	 */
	public static boolean soloZeriDecimale(String str) {
		// Several separators pass, so "0.000,00" is true. A sign does not pass, so "-0,00" is
		// false.
		return soloCaratteri(str, "0,.");
	}

	// vero se la stringa (senza spazi iniziali e finali) contiene almeno uno '0' e solo caratteri
	// presenti in ammessi
	private static boolean soloCaratteri(String str, String ammessi) {
		if (str == null)
			return false;
		// trim strips leading and trailing characters up to U+0020, so "\t000\n" counts. Inner
		// spaces still make the result false, as in "0 0".
		String s = str.trim();
		// This check is what makes "" and "," false. Without it the loop below would accept them.
		if (s.indexOf('0') < 0)
			return false;
		for (int i = 0; i < s.length(); i++) {
			if (ammessi.indexOf(s.charAt(i)) < 0)
				return false;
		}
		return true;
	}
}
