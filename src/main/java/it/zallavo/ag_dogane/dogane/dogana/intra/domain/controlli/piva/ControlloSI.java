package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloSI extends ControlloPIVA{
	public int check(String spiva) {
		// Weights run 8 down to 2 over positions 0..6.
		int somma=0, ultimo=6, res; //ultimo = indice dell'ultima cifra pesata
		piva=spiva; //solo x togliZeri()
		piva=togliZeri(spiva); // toglie zeri iniziali
		if ( piva.length() > 8 ) return STATO_ERRATO ;
		ch=fill(8);
		// 3. controllo il primo carattere ( deve essere diverso da 0 )
		if ( !(numerico(ch,0,7) && toInt(ch[0])!=0) ) return STATO_ERRATO;
		//5. ALGORITMO
		for(int i=0; i<=ultimo; i++) somma += toInt( ch[ i ] ) * ( ultimo-i+2 );
		res=11-somma%11;
		// Unreachable: the remainder is below 11, so res is 1..11; 11 only fails through the match
		// below.
		if(res==0) return STATO_ERRATO;
		if(res==10 && toInt(ch[7])==0) return CONTROLLO_POSITIVO;
		if(res!=toInt(ch[7])) return STATO_ERRATO;
		return CONTROLLO_POSITIVO ;
	}
}
