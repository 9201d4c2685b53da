/*
 * Checks 11 digits. The last digit must match a check over the first ten. Non-digits return 1; a
 * bad office value in positions 7 to 9, zeros in positions 0 to 6, or a wrong check digit return
 * 2.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloIT extends ControlloPIVA
{

	@Override
	public int check( String PIva )
	{
		piva = togliZeri( PIva );
		
		if ( piva.length() == 0 )
			return 2;
		
		if ( piva.length() > 11 )
			return 2;
		
		final int length = 11;
		ch = fill( length );
		
		// codice dell'ufficio IVA
		long tmp = combCifre( ch, 7, 9 );
		if ( !numerico( ch, 0, 10) )
			return 1;
		else if ( ((tmp > 100) && (tmp != 120) && (tmp != 121) && (tmp != 999) && (tmp != 888)) || ( combCifre( ch, 0, 6) == 0 ) )
			return 2;
		else
		{
			int ris = 0;
			// Even positions are added as they are, and odd positions are doubled and passed
			// through sommaCifre. The check digit is (10 - total mod 10) mod 10.
			for (int i=0; i<=8; i+=2)
				ris = ris + toInt(ch[i]);

			for (int i=1; i<=9; i+=2)
				ris = ris + sommaCifre(2 * toInt(ch[i]));

			ris = ris % 10;

			if ( ris != 0 )
				ris = 10 - ris;

			if ( ris != toInt(ch[10]) )
				return 2;
		}
		
		return 0;
	}

}
