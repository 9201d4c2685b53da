/*
 * Validates an 11-character value in ch, which check sets from fill, based on its first two
 * characters. If they are digits, checkFRCasoA treats them as a mod-97 key over the remaining nine
 * digits. Otherwise checkFRCasoB maps both through cercaTabFR and tests a mod-11 relation. Too
 * long returns 2; a failed case returns 1.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloFR extends ControlloPIVA
{

	@Override
	public int check( String PIva )
	{
		boolean firstpartInt;
		
		piva = togliZeri( PIva );
		
		if ( piva.length() > 11 )
			return 2;
		
		final int length = 11;
		ch = fill( length );
		
		if ( numerico( ch, 0, 1) )
			firstpartInt = checkFRCasoA();
		else
			firstpartInt = checkFRCasoB();
		
		if ( !firstpartInt )
			return 1;
		
		return 0;
	}

	
	protected boolean checkFRCasoA()
	{
		boolean result = true;
		char [] control_part = new char[11];
		
		if ( !numerico( ch, 0, 10) )
			result = false;
		else
		{
			for (int i=0; i<9; i++ )
				control_part[i] = ch[i+2];
			
			// Appending 1 and 2 makes the number equal to the nine digits times 100 plus 12 before
			// the mod 97.
			control_part[9] = '1';
			control_part[10] = '2';
			
			final long somma = combCifre(control_part,0,10) % 97;
			
			if ( somma != combCifre(ch,0,1) )
				result = false;
		}
		
		return result;
	}

	protected boolean checkFRCasoB()
	{
		boolean result = true;
		
		if ( !numerico( ch, 3, 10) )
			result = false;
		else
		{
			if ( (cercaTabFR( ch[0] ) == -1) || (cercaTabFR( ch[1] ) == -1) )
			{
				result = false;
				return result;
			}
			
			final int tmp1 = cercaTabFR( ch[0] );
			final int tmp2 = cercaTabFR( ch[1] );
			long tmp3 = 0;
			
			
			// A digit first character uses multiplier 24 and offset 10; a letter uses 34 and
			// offset 100.
			if ( numerico(ch[0]) )
				tmp3 = (long)(tmp1*24 + tmp2 - 10);
			else
				tmp3 = (long)(tmp1*34 + tmp2 - 100);
			
			long tmp4 = (tmp3 % 11);
			tmp3 = tmp3 / 11;
			tmp3 = (tmp3 + 1 + combCifre(ch,2,10) ) % 11;
			
			if ( tmp3 != tmp4 )
				result = false;
		}
		return result;
	}
	
	protected int cercaTabFR( char val )
	{
		int result = -1;
		final char [] tab = { '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E',
				'F','G','H','J','K','L','M','N','P','Q','R','S','T','U','V','W','X','Y','Z' };
		
		for (int i=0; i<tab.length; i++ )
		{
			if (val == tab[i])
				result = i;
		}
		
		return result;
	}

}
