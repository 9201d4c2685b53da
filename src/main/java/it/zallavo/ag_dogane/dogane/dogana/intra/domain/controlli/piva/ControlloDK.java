/*
 * Accepts eight digits with a nonzero first digit whose digits, weighted 2,7,6,5,4,3,2,1, sum to a
 * multiple of 11. A value that is too long returns 2; other failures return 1.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

class ControlloDK extends ControlloPIVA
{
	public ControlloDK()
	{
		super();
	}

	@Override
	public int check( String PIva )
	{
		final int [] mul = { 2, 7, 6, 5, 4, 3, 2, 1 };
		
		piva = togliZeri( PIva );

		if ( piva.length() > 8 )
			return 2;
		
		final int length = 8;
		ch = fill( length );
		
		//  non possono esserci zeri interi in testa
		if ( (!numerico( ch, 0, 7 )) || (toInt(ch[0]) == 0) )
			return 1;
		else
		{
			if ( (sommaProd( ch, mul, 0, 7) % 11) != 0 )
				return 1;
		}
			
		return 0;
	}
	
}
