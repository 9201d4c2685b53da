/*
 * Checks a VAT number: leading zeros are stripped, lengths 10, 11 and over 12 are rejected, and
 * fill pads the rest to 12 characters in the inherited ch array. All characters must be digits
 * with a 1 at index 10. The mod-11 check digit at index 11 is then compared with weighted sums
 * whose weights depend on whether indices 0..2 are zero. Returns 0 if valid, STATO_ERRATO
 * otherwise.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloLT extends ControlloPIVA{
	public int check(String spiva) {
		int esito = 0; //indica il nessun errore

		piva = spiva; //piva solo x togliZeri()
		piva = togliZeri(spiva); //nel caso ci siano zeri iniziali

		// 1. controllo lunghibilita':
		// controlla se la lunghezza e' corretta
		if ((piva.length() > 9 && piva.length() < 12) || piva.length() > 12)
			return STATO_ERRATO;
		// 2. fill ( sbf=12 )
		ch = fill(12);

		// 4. controllo i valori ( sbf=0..11)
		if (!super.numerico(ch, 0, 11))
			return STATO_ERRATO;

		// 5. controllo cifra 11
		if (!super.toString(10).equals("1"))
			return STATO_ERRATO;

		// inizio controllo Lituania
		if (super.toString(0).equals("0") && super.toString(1).equals("0") && super.toString(2).equals("0")) {
			// Nine-digit numbers use weights 1..8 on indices 3..10. Example: 123456715 pads to
			// 000123456715, the sum is 148, and 148 mod 11 is 5, which matches the last digit.
			int primoSommatore = 1*super.toInt(ch[3])+2*super.toInt(ch[4])+3*super.toInt(ch[5])+4*super.toInt(ch[6])+5*super.toInt(ch[7])+6*super.toInt(ch[8])+7*super.toInt(ch[9])+8*super.toInt(ch[10]);
			int primoResto = (primoSommatore-(primoSommatore/11)*11);
			if (Integer.toString(primoResto).equals("10")) {
				// A first remainder of 10 has no single check digit, so a second pass uses weights
				// 3..9,1.
				int secondoSommatore = 3*super.toInt(ch[3])+4*super.toInt(ch[4])+5*super.toInt(ch[5])+6*super.toInt(ch[6])+7*super.toInt(ch[7])+8*super.toInt(ch[8])+9*super.toInt(ch[9])+1*super.toInt(ch[10]);
				int secondoResto = (secondoSommatore-(secondoSommatore/11)*11);
				// Valid when the second remainder is 10 and the check digit is 0, or when the
				// remainder is below 10 and equals the check digit.
				if (super.toString(11).equals("0") || !Integer.toString(secondoResto).equals("10")) {
					if (!(secondoResto < 10 && !super.toString(11).equals(Integer.toString(secondoResto))))
						return esito; //e' valido
				}
				return STATO_ERRATO;
			} else {
				if (super.toString(11).equals(Integer.toString(primoResto)))
					return esito; //e' valido
			}
		} else {
			// Twelve-digit numbers use weights 1..9,1,2 on indices 0..10, then 3..9,1,2,3,4 on the
			// second pass.
			int primoSommatore = 1*super.toInt(ch[0])+2*super.toInt(ch[1])+3*super.toInt(ch[2])+4*super.toInt(ch[3])+5*super.toInt(ch[4])+6*super.toInt(ch[5])+7*super.toInt(ch[6])+8*super.toInt(ch[7])+9*super.toInt(ch[8])+1*super.toInt(ch[9])+2*super.toInt(ch[10]);
			int primoResto = (primoSommatore-(primoSommatore/11)*11);
			if (Integer.toString(primoResto).equals("10")) {
				int secondoSommatore = 3*super.toInt(ch[0])+4*super.toInt(ch[1])+5*super.toInt(ch[2])+6*super.toInt(ch[3])+7*super.toInt(ch[4])+8*super.toInt(ch[5])+9*super.toInt(ch[6])+1*super.toInt(ch[7])+2*super.toInt(ch[8])+3*super.toInt(ch[9])+4*super.toInt(ch[10]);
				int secondoResto = (secondoSommatore-(secondoSommatore/11)*11);
				if (super.toString(11).equals("0") || !Integer.toString(secondoResto).equals("10")) {
					if (!(secondoResto < 10 && !super.toString(11).equals(Integer.toString(secondoResto))))
						return esito; //e' valido
				}
				return STATO_ERRATO;
			} else {
				if (super.toString(11).equals(Integer.toString(primoResto)))
					return esito; //e' valido
			}
		}
		// Reached when the first remainder is below 10 but differs from the check digit.
		return STATO_ERRATO;
	}
}
