package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloNL extends ControlloPIVA{
	// controlliamo se il campo e' corretto
	public int check(String spiva) {

		piva=togliZeri(spiva); // toglie zeri iniziali

		if ( piva.length() > 12 ) return  PIVA_ERRATA;

		ch = fill ( 12 ) ;

		int [] pesi = { 9, 8, 7, 6, 5, 4, 3, 2 };

		// Computed before the numeric check; toInt gives -1 for non-digits, but the result is only
		// used once all digits pass.
		int sommaProd = sommaProd(ch,pesi,0,7);

		// controllo numerico che il Codice Fiscale sia composto di soli numeri
		if (numerico(ch, 0, 8 ) && numerico(ch, 10, 11 ) && ch[9] == 'B' && combCifre(ch,10,11)!=0){
			if (sommaProd==0) return STATO_ERRATO;
			// Remainder 10 has no single check digit and is always rejected.
			int mod= sommaProd % 11 ;
			if ( mod != 10 )
				if ( mod == toInt(ch[8] ) ) return CONTROLLO_POSITIVO;
				else return STATO_ERRATO;
			else return  STATO_ERRATO;
		} else return STATO_ERRATO;
	}
}
