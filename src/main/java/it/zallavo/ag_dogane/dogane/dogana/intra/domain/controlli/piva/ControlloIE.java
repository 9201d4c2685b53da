/*
 * Validates eight characters whose last one is a letter derived from the mod-23 weighted sum of
 * seven digits.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloIE extends ControlloPIVA
{
	/**
	 * Remainder 0 expects W; any other val expects the letter val-1 places after A. So 1 gives A,
	 * and 22 gives V.
	 */
	private boolean cercaTabIE( int val )
	{
		boolean ris = false;

		if ( val == 0 )
		{
			if ( ch[7] == 'W' )
				ris = true;
		}
		else
		{
			if ( ch[7] == ( (char)(val-1)+'A' ) )
				ris = true;
		}
		
		return ris;
	}

	
	@Override
	public int check( String PIva )
	{
		final char [] piva_to_control = new char[7];
		final int [] mul = { 8, 7, 6, 5, 4, 3, 2 };
		
		piva = togliZeri( PIva );
		
		if ( piva.length() > 8 )
			return 2;
		
		final int length = 8;
		ch = fill( length );
		
		// When the second character is not a digit, the seven digits are rebuilt as 0, then
		// positions 2 to 6, then position 0, before the 8 to 2 weighting.
		if ( !numerico( ch, 1, 1) )
		{
			if ( (toInt(ch[0])<7) && (toInt(ch[0])<10) )
				return 1;
			if ( ((ch[1]<'A') || (ch[1]>'z')) && (ch[1]!='*') && (ch[1]!='+') )
				return 1;
			
			piva_to_control[0] = '0';
			piva_to_control[6] = ch[0];
			
			for (int i=0; i<5; i++)
				piva_to_control[i+1] = ch[i+2];
		}
		else
		{
			for (int i=0; i<7; i++)
				piva_to_control[i] = ch[i];
		}
		
		if ( !numerico( piva_to_control, 0, 6) )
			return 1;
		
		if ( !cercaTabIE( sommaProd( piva_to_control, mul, 0, 6) % 23 ) )
			return 1;
		
		return 0;
	}

}
