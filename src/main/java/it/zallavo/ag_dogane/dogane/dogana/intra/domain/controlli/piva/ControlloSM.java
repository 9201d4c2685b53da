package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloSM extends ControlloPIVA{
	
	/**
	 * Riempie la stringa di zeri iniziali fino a n caratteri */
	public static String fillZeri(int n, String str) {
		StringBuffer sbf = new StringBuffer();
		if ( str.length() < n ) {
			int diff = n - str.length();
			for ( int i = 0; i < diff; i++ )
				sbf.append( "0" );
		}
		sbf.append( str );
		return sbf.toString();
	}
	
	public int check(String spiva) {
	// Leading zeros are kept here, so they count toward the 5-character limit.
	piva=spiva;
if ( piva.length()>5 ) return PIVA_ERRATA ;

ch=fill(5);

//controllo che siano tutte cifre
if ( !numerico(ch,0,4) ) return PIVA_ERRATA;
// Only digits are checked; there is no checksum.
return CONTROLLO_POSITIVO ;
	}
}
