// Stand-in written for this build for the unavailable VIES offline validation library: it does a per-state format check (plus simple check digits) with no network access.
package cec.taxud.fiscalis.vies.common;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Offline check of an EU VAT number: the number (without the two-letter state prefix) must match
 * the format of that member state and, where the state uses a simple, well-known check digit
 * algorithm, carry the right check digit. Greece uses the prefix EL and Northern Ireland XI (same
 * formats as GB). An unknown prefix is not valid.
 */
public final class VATValidation {

	private static final Map<String, Pattern> FORMATS = new HashMap<String, Pattern>();

	static {
		FORMATS.put("AT", Pattern.compile("U[0-9]{8}"));
		FORMATS.put("BE", Pattern.compile("[01]?[0-9]{9}"));
		FORMATS.put("BG", Pattern.compile("[0-9]{9,10}"));
		FORMATS.put("CY", Pattern.compile("[0-9]{8}[A-Z]"));
		FORMATS.put("CZ", Pattern.compile("[0-9]{8,10}"));
		FORMATS.put("DE", Pattern.compile("[1-9][0-9]{8}"));
		FORMATS.put("DK", Pattern.compile("[0-9]{8}"));
		FORMATS.put("EE", Pattern.compile("10[0-9]{7}"));
		FORMATS.put("EL", Pattern.compile("[0-9]{9}"));
		FORMATS.put("ES", Pattern.compile("[0-9A-Z][0-9]{7}[0-9A-Z]"));
		FORMATS.put("FI", Pattern.compile("[0-9]{8}"));
		FORMATS.put("FR", Pattern.compile("[0-9A-HJ-NP-Z]{2}[0-9]{9}"));
		FORMATS.put("HR", Pattern.compile("[0-9]{11}"));
		FORMATS.put("HU", Pattern.compile("[0-9]{8}"));
		FORMATS.put("IE", Pattern.compile("[0-9]{7}[A-W][A-IW]?|[0-9][A-Z+*][0-9]{5}[A-W]"));
		FORMATS.put("IT", Pattern.compile("[0-9]{11}"));
		FORMATS.put("LT", Pattern.compile("[0-9]{9}|[0-9]{12}"));
		FORMATS.put("LU", Pattern.compile("[0-9]{8}"));
		FORMATS.put("LV", Pattern.compile("[0-9]{11}"));
		FORMATS.put("MT", Pattern.compile("[1-9][0-9]{7}"));
		FORMATS.put("NL", Pattern.compile("[0-9]{9}B[0-9]{2}"));
		FORMATS.put("PL", Pattern.compile("[0-9]{10}"));
		FORMATS.put("PT", Pattern.compile("[0-9]{9}"));
		FORMATS.put("RO", Pattern.compile("[1-9][0-9]{1,9}"));
		FORMATS.put("SE", Pattern.compile("[0-9]{10}01"));
		FORMATS.put("SI", Pattern.compile("[1-9][0-9]{7}"));
		FORMATS.put("SK", Pattern.compile("[1-9][0-9]{9}"));
		Pattern gb = Pattern.compile("[0-9]{9}|[0-9]{12}|GD[0-4][0-9]{2}|HA[5-9][0-9]{2}");
		FORMATS.put("GB", gb);
		FORMATS.put("XI", gb);
	}

	private VATValidation() {
	}

	/**
	 * @param num      the VAT number without the state prefix (upper case, no blanks)
	 * @param codStato the two-letter state prefix (EL for Greece, XI for Northern Ireland)
	 * @return true when the number is well formed for that state
	 */
	public static boolean check(String num, String codStato) {
		if (num == null || codStato == null) {
			return false;
		}
		String stato = codStato.trim().toUpperCase();
		Pattern format = FORMATS.get(stato);
		if (format == null || !format.matcher(num).matches()) {
			return false;
		}
		if (stato.equals("AT")) return checkAT(num.substring(1));
		if (stato.equals("BE")) return checkBE(num.length() == 9 ? "0" + num : num);
		if (stato.equals("DE") || stato.equals("HR")) return checkMod11_10(num);
		if (stato.equals("DK")) return weightedSum(num, new int[] {2, 7, 6, 5, 4, 3, 2, 1}) % 11 == 0;
		if (stato.equals("EE")) return weightedSum(num, new int[] {3, 7, 1, 3, 7, 1, 3, 7, 1}) % 10 == 0;
		if (stato.equals("EL")) return checkEL(num);
		if (stato.equals("FI")) return weightedSum(num, new int[] {7, 9, 10, 5, 8, 4, 2, 1}) % 11 == 0;
		if (stato.equals("FR")) return checkFR(num);
		if (stato.equals("HU")) return weightedSum(num, new int[] {9, 7, 3, 1, 9, 7, 3, 1}) % 10 == 0;
		if (stato.equals("IT")) return checkLuhn(num);
		if (stato.equals("LU")) return Integer.parseInt(num.substring(0, 6)) % 89 == Integer.parseInt(num.substring(6));
		if (stato.equals("MT")) return weightedSum(num, new int[] {3, 4, 6, 7, 8, 9, 10, 1}) % 37 == 0;
		if (stato.equals("PL")) return checkPL(num);
		if (stato.equals("PT")) return checkPT(num);
		if (stato.equals("SE")) return checkLuhn(num.substring(0, 10));
		if (stato.equals("SI")) return checkSI(num);
		if (stato.equals("SK")) return Long.parseLong(num) % 11 == 0;
		return true;
	}

	private static int digit(String s, int i) {
		return s.charAt(i) - '0';
	}

	// sum of digit * weight, starting from the first digit
	private static int weightedSum(String s, int[] pesi) {
		int sum = 0;
		for (int i = 0; i < pesi.length; i++) {
			sum += digit(s, i) * pesi[i];
		}
		return sum;
	}

	private static boolean checkAT(String s) {
		int sum = 0;
		for (int i = 0; i < 7; i++) {
			int d = digit(s, i);
			if (i % 2 == 1) {
				d = d * 2 / 10 + d * 2 % 10;
			}
			sum += d;
		}
		return (10 - (sum + 4) % 10) % 10 == digit(s, 7);
	}

	private static boolean checkBE(String s) {
		long base = Long.parseLong(s.substring(0, 8));
		return 97 - base % 97 == Integer.parseInt(s.substring(8));
	}

	// ISO 7064 MOD 11,10 over all digits but the last (DE: 9 digits, HR: 11 digits)
	private static boolean checkMod11_10(String s) {
		int p = 10;
		for (int i = 0; i < s.length() - 1; i++) {
			int t = (digit(s, i) + p) % 10;
			if (t == 0) {
				t = 10;
			}
			p = 2 * t % 11;
		}
		return (11 - p) % 10 == digit(s, s.length() - 1);
	}

	private static boolean checkEL(String s) {
		int sum = 0;
		for (int i = 0; i < 8; i++) {
			sum += digit(s, i) << (8 - i);
		}
		return sum % 11 % 10 == digit(s, 8);
	}

	// a numeric key must be (12 + 3 * (SIREN mod 97)) mod 97; keys with letters have no simple
	// check and pass on format alone
	private static boolean checkFR(String s) {
		String chiave = s.substring(0, 2);
		if (!Character.isDigit(chiave.charAt(0)) || !Character.isDigit(chiave.charAt(1))) {
			return true;
		}
		long siren = Long.parseLong(s.substring(2));
		return (12 + 3 * (siren % 97)) % 97 == Integer.parseInt(chiave);
	}

	private static boolean checkLuhn(String s) {
		int sum = 0;
		for (int i = 0; i < s.length(); i++) {
			int d = digit(s, s.length() - 1 - i);
			if (i % 2 == 1) {
				d = d * 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
		}
		return sum % 10 == 0;
	}

	private static boolean checkPL(String s) {
		int r = weightedSum(s, new int[] {6, 5, 7, 2, 3, 4, 5, 6, 7}) % 11;
		return r != 10 && r == digit(s, 9);
	}

	private static boolean checkPT(String s) {
		int r = 11 - weightedSum(s, new int[] {9, 8, 7, 6, 5, 4, 3, 2}) % 11;
		if (r > 9) {
			r = 0;
		}
		return r == digit(s, 8);
	}

	private static boolean checkSI(String s) {
		int r = 11 - weightedSum(s, new int[] {8, 7, 6, 5, 4, 3, 2}) % 11;
		if (r == 11) {
			return false;
		}
		if (r == 10) {
			r = 0;
		}
		return r == digit(s, 7);
	}
}
