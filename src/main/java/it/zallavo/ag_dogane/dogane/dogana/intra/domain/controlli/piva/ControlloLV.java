/*
 * Checks a VAT number of up to 11 digits after leading zeros are stripped. fill pads it to 12, so
 * the code sits at indices 1..11. If the digit at index 1 is below 3, the checksum is skipped and
 * indices 1..6 are checked as a DDMMYY date. Otherwise resto() gives the digit expected at index
 * 11.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloLV extends ControlloPIVA{
	public int check(String spiva) {
		System.out.println("controllo Piva della Lettonia:: " + spiva);
		int esito = 0; //indica il nessun errore

		piva = spiva; //piva solo x togliZeri()
		piva = togliZeri(spiva); //nel caso ci siano zeri iniziali

		System.out.println("piva:: " + piva);

		// 1. controllo lunghibilita':
		// controlla se la lunghezza e' corretta
		if (piva.length() > 11){
			return  STATO_ERRATO ;
		}

		// 2. fill ( sbf=12 )
		ch=fill(12);

		// 3. controllo se parte da 0
		if (!super.toString(0).equals("0"))
			return STATO_ERRATO;

		// 4. controllo i valori ( sbf=1..11)
		if (!super.numerico(ch, 1, 11))
			return STATO_ERRATO;

		// inizio controllo Lettonia
		boolean controllaData = false;
		// The loop runs exactly once; it exists only so break can skip the checksum on the date
		// path.
		for (int ciclo = 0; ciclo==0; ciclo++) {
			if (super.toInt(ch[1])<3) {
				controllaData = true;
				break;
			}
			int resto = resto();
			System.out.println("resto:: " + resto);
			// resto() returns a value in -7..3, and adding 11 turns -7..-2 into 4..9. A value of
			// -1 can never match a one-character digit, so it is rejected. Example: 30000000009
			// gives b=27, 27 mod 11=5, 3-5=-2, +11=9.
			if (resto < -1)
				resto += 11;
			if (!super.toString(11).equals(Integer.toString(resto)))
				return STATO_ERRATO;
			if (super.toInt(ch[1])<3)
				controllaData = true;
		}
		if (controllaData) {
			String pivaGG = super.toString(1) + super.toString(2);
			String pivaMM = super.toString(3) + super.toString(4);
			String pivaAA = super.toString(5) + super.toString(6);
			if ((pivaMM.equals("01") || pivaMM.equals("03") || pivaMM.equals("05") || pivaMM.equals("07") || pivaMM.equals("08") || pivaMM.equals("10") || pivaMM.equals("12")) && (Integer.parseInt(pivaGG) > 31))
				return STATO_ERRATO;
			else if ((pivaMM.equals("04") || pivaMM.equals("06") || pivaMM.equals("09") || pivaMM.equals("11")) && (Integer.parseInt(pivaGG) > 30))
				return STATO_ERRATO;
			else if (pivaMM.equals("01") || pivaMM.equals("03") || pivaMM.equals("04") || pivaMM.equals("05") || pivaMM.equals("06") || pivaMM.equals("07") || pivaMM.equals("08") || pivaMM.equals("09") || pivaMM.equals("10") || pivaMM.equals("11") || pivaMM.equals("12") ) {} //corretti
			else if (pivaMM.equals("02")) {
				int contBis = Integer.parseInt(pivaAA) / 4;
				// A year is treated as a leap year when the two-digit year is a multiple of 4, so
				// 00 allows 29 February and 01 allows only 28.
				if (Integer.parseInt(pivaAA) - (4*contBis) < 1) { //e' bisestile
					if (Integer.parseInt(pivaGG) > 29)
						return STATO_ERRATO;
				} else if (Integer.parseInt(pivaGG) > 28)
					return STATO_ERRATO;
			} else
				return STATO_ERRATO;
		}
		return esito; // piva Lettonia corretta
	}

	//==============
	//     2. algoritmo
	private int resto() {
		int b;
		b = 9*super.toInt(ch[1])+1*super.toInt(ch[2])+4*super.toInt(ch[3])+8*super.toInt(ch[4])+3*super.toInt(ch[5])+10*super.toInt(ch[6])+2*super.toInt(ch[7])+5*super.toInt(ch[8])+7*super.toInt(ch[9])+6*super.toInt(ch[10]);
		// Weighted sum over indices 1..10; check must have filled ch first.
		return 3-(b-(b/11)*11);
	}
}
