package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloSK extends ControlloPIVA{
   public int check(String spiva){

         piva=togliZeri(spiva); //nel caso ci siano zeri iniziali

//     1. controllo lunghibilita':
//	 controlla se la lunghezza e' corretta
if ( piva.length()>10 )
            return STATO_ERRATO;
else
         ch=fill(10);

//     2. controllo se parte da 0
		if ( !(numerico(ch,0,9) && toInt( ch[ 0 ] )!=0) ) return STATO_ERRATO;
		// Third digit must be 2, 3, 4, 7, 8 or 9.
		if ( !(toInt(ch[2]) >= 2 && toInt(ch[2]) != 5 && toInt(ch[2]) != 6) ) return STATO_ERRATO;
		// The whole ten-digit number must be divisible by 11.
		if(combCifre(ch,0,9)%11!=0) return STATO_ERRATO;
		return CONTROLLO_POSITIVO;	

   }
}
