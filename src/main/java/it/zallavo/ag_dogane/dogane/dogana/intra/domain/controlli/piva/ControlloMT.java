package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloMT extends ControlloPIVA{
	public int check(String spiva) {
		int esito = 0; //indica il nessun errore

		piva = spiva; //piva solo x togliZeri()
		piva = togliZeri(spiva); //nel caso ci siano zeri iniziali

		//     1. controllo lunghibilita':
		//	 controlla se la lunghezza e' corretta
		if (piva.length() > 8)
			return STATO_ERRATO;
		//	2. fill ( sbf=12 )
		ch = fill(12);

		// Pads the string too, because substring on positions 4..11 needs all 12 characters.
		while (piva.length()<12)
			piva = "0" + piva;

		//	3. controllo se parte da 0
		if (super.toString(0).equals("0") && super.toString(1).equals("0") && super.toString(2).equals("0") && super.toString(3).equals("0")) {
			//	4. controllo i valori ( sbf=0..11)
			if (!super.numerico(ch, 4, 11))
				return STATO_ERRATO;
			//	5. algoritmo Malta
			if (Integer.parseInt(piva.substring(4,11))<100001 || Integer.parseInt(piva.substring(10,12))>37)
				return STATO_ERRATO;
			// A zero fifth digit would mean fewer than 8 significant digits.
			if (super.toString(4).equals("0"))
				return STATO_ERRATO;
			int somma = 3*super.toInt(ch[4])+4*super.toInt(ch[5])+6*super.toInt(ch[6])+7*super.toInt(ch[7])+8*super.toInt(ch[8])+9*super.toInt(ch[9]);
			// Yields 1..37, never 0; e.g. sum 74 gives 37-0 = 37.
			int cmod = 37-(somma-(somma/37)*37);
			String modStr = Integer.toString(cmod);
			// Pads to two characters to compare with the last two digits, e.g. 5 becomes "05".
			if (modStr.length()<2)
				modStr = "0" + modStr;
			if (piva.substring(10,12).equals(modStr))
				return esito;
		}
		return STATO_ERRATO;
	}
}
