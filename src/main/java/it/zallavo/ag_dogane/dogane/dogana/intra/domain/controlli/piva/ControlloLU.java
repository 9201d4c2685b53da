package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloLU extends ControlloPIVA{
	public int check(String spiva) {
		piva = togliZeri(spiva); //nel caso ci siano zeri iniziali
		//     1. controllo lunghibilita':
		//	 controlla se la lunghezza e' corretta
		if (piva.length() > 8)
			return PIVA_ERRATA;
		//	2. fill ( cifsig=8 )
		ch=fill(8);
		// First six digits form the number whose remainder by 89 must equal the last two digits.
		long Xperno=combCifre(ch,0,5);
		//	4. controllo i valori ( cifsig=8 )
		if ( !numerico(ch,0,7) ) return STATO_ERRATO ;
		// An all-zero leading part is rejected even though 0 % 89 would match a 00 suffix.
		if(Xperno==0) return STATO_ERRATO;
		//	5. algoritmo
		if(Xperno % 89 != combCifre(ch,6,7)) return STATO_ERRATO;


		return CONTROLLO_POSITIVO;
	}
}
