/*
 * Accepts positions 7-8 "GD" with 9-11 below 500, or "HA" with 500 to 999, before any digit test.
 * Otherwise nine digits are taken from 12, skipping the first three when they read 0. Their
 * weighted sum is cut down by 97s and compared to their last two digits.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloGB extends ControlloPIVA
{

	@Override
	public int check( String PIva )
	{
		final char [] ch2 = new char[9];
		int pos2 = 0;
		long tmp1 = 0;
		final int [] mul = { 8, 7, 6, 5, 4, 3, 2 };
		
		piva = togliZeri( PIva );
		
		final int length = 12;
		ch = fill( length );

		if ( (ch[7]=='G') && (ch[8]=='D') && (combCifre( ch, 9, 11 ) < 500) && (combCifre( ch, 9, 11 ) >= 0) )
			return 0;
		else if ( (ch[7]=='H') && (ch[8]=='A') && (combCifre( ch, 9, 11 ) >= 500) && (combCifre( ch, 9, 11 ) <= 999) )
			return 0;
		
		if ( !numerico( ch, 0, 11 ) )
			return 1;
		
		if ( combCifre(ch,0,2) == 0 )
			pos2 = 3;
		else
			pos2 = 0;
			
		for (int i=0; i<9; i++)
		{
			ch2[i] = ch[pos2];
			pos2++;
		}
			
		tmp1 = sommaProd( ch2, mul, 0, 6 );
			
		

		// Example: a sum of 150 becomes 53, then -44, so the last two digits must be 44.
		while ( tmp1 > 0 )
			tmp1 -= 97;

		if ( tmp1 < 0 )
			tmp1 = tmp1 * -1;

		if ( tmp1 != combCifre(ch2,7,8) )
			return 1;


		return 0;
	}

}
