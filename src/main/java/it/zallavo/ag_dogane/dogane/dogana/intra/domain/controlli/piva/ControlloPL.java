/*
 * Accepts up to 10 digits, left-padded with zeros. The first nine are weighted 6,5,7,2,3,4,5,6,7,
 * and the sum mod 11 must equal the last digit, so a remainder of 10 never passes.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloPL extends ControlloPIVA{
	public int check(String spiva){
		int somma=0;
		piva=togliZeri(spiva); // toglie zeri iniziali

		//1. lunghezza
		if(piva.length()>10) return STATO_ERRATO;
		ch=fill(10);
		//2. controllo input
		if ( !numerico(ch,0,9) ) return STATO_ERRATO ;

		somma+=6*toInt(ch[0])+5*toInt(ch[1])+7*toInt(ch[2])+2*toInt(ch[3]);
		somma+=3*toInt(ch[4])+4*toInt(ch[5])+5*toInt(ch[6])+6*toInt(ch[7])+7*toInt(ch[8]);
		somma=(somma%11);
		if(somma!=toInt(ch[9])) return STATO_ERRATO;

		return CONTROLLO_POSITIVO;
	}
}
