/*
 * Accepts up to 10 digits, left-padded to 10. The last digit must equal ten times a weighted sum
 * of the first nine, mod 11.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloRO extends ControlloPIVA{

	public int check(String spiva) {

		piva = togliZeri(spiva); //nel caso ci siano zeri iniziali
		int mod;

//     1. controllo lunghibilita':
//		 controlla se la lunghezza e' corretta

		if ( piva.length() > 10 )
			return STATO_ERRATO ;
		for (int i = 0; i < piva.length(); i++)
			if ( piva.charAt(i) < '0' || piva.charAt(i) > '9' )
				return STATO_ERRATO ;
//	2. fill ( cifsig=10 )
		ch	= fill(10);
		// toInt('0') is 0, so subtracting ZERO leaves each digit unchanged.
		int ZERO=toInt('0');
		mod=(( 7*(toInt(ch[0])-ZERO)) + (5*(toInt(ch[1])-ZERO)) + (3*(toInt(ch[2])-ZERO)) + (2*(toInt(ch[3])-ZERO)) + (1*(toInt(ch[4])-ZERO)) + (7*(toInt(ch[5])-ZERO)) + (5*(toInt(ch[6])-ZERO)) + (3*(toInt(ch[7])-ZERO)) + (2*(toInt(ch[8])-ZERO)));

		mod=mod * 10 % 11;
		// A result of 10 maps to check digit 0. Example: 19 pads to 0000000019, the sum is 2, and
		// 20 mod 11 is 9, which matches 9.
		if ( mod == 10 && toInt(ch[9]) == 0 ) return CONTROLLO_POSITIVO;
		if ( mod == toInt(ch[9])) return CONTROLLO_POSITIVO ;
		return STATO_ERRATO;
	}

}
