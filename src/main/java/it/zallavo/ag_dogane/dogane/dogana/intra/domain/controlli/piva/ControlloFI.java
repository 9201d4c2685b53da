/*
 * Weights 7,9,10,5,8,4,2 apply to the first seven of eight digits. Remainder 0 needs last digit 0
 * and remainder 1 is always rejected; otherwise the last digit must be 11 minus the remainder.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloFI extends ControlloPIVA
{

	@Override
	public int check( String PIva )
	{
		int resto;
		final int[] mul = { 7, 9, 10, 5, 8, 4, 2 };
		
		piva = togliZeri( PIva );
		
		if ( piva.length() > 8 )
			return 2;
		
		final int length = 8;
		ch = fill( length );
		
		if ( !numerico( ch, 0, 7) )
			return 1;
		
		resto = sommaProd( ch, mul, 0, 6) % 11 ;
		
		if ( resto == 0 )
		{
			if ( ch[7] != '0' )
				return 1;
		}
		else if ( resto == 1 )
			return 1;
		else
		{
			resto = 11 - resto;
			if ( resto != toInt(ch[7]) )
				return 1;
		}
		return 0;
	}

}
