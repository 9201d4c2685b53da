/*
 * Accepts nine digits, with combCifre over the first eight not zero. The first eight, weighted 256
 * down to 2, must leave a remainder mod 11 equal to the last digit, with 10 counting as 0. More
 * than 12 characters returns 2.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloEL extends ControlloPIVA
{

	@Override
	public int check( String PIva )
	{
		final int [] mul = { 256, 128, 64, 32, 16, 8, 4, 2 };
		int resto;
		
		piva = togliZeri( PIva );
		
		if ( piva.length() > 12 )
			return 2;
		
		final int length = 9;
		ch = fill( length );
		
		if ( (!numerico( ch, 0, 8 )) || (combCifre( ch, 0, 7) == 0) )
			return 1;
		else
		{
			resto = sommaProd( ch, mul, 0, 7) % 11;
			
			if ( resto == 10 )
				resto = 0;
			
			if ( resto != toInt(ch[8]) )
				return 1;
		}
		
		return 0;
	}

}
