package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloPT extends ControlloPIVA{
	public int check(String spiva){
		piva=togliZeri(spiva); // toglie zeri iniziali
		//     1. controllo lunghibilita':
		//	 controlla se la lunghezza e' corretta
		if ( piva.length() > 9 ) return  PIVA_ERRATA ;
		//	2. fill ( cifsig=9 )

		ch = fill ( 9 ) ;

		//sbf=0,1,2,3,4,5,6,7
		int [] pesi = { 9, 8, 7, 6, 5, 4, 3, 2 };

		//	4. controllo input  sbf=0,1,2,3,4,5,6,7
		int sommaProd = sommaProd(ch,pesi,0,7);
		// E.g. sum 143 gives 11-0 = 11, which becomes 0 below; remainder 1 gives 10, also 0.
		int mod = 11  - ( sommaProd % 11 );
		// A nine-digit number is required: the first digit must not be zero.
		if(!(numerico(ch,0,8) && ch[0]!='0')) return STATO_ERRATO ;
		//	5. algoritmo
		if( mod > 9) mod=0;
		if( mod != toInt( ch[8] ) ) return STATO_ERRATO ;
		return CONTROLLO_POSITIVO;
	}
}
