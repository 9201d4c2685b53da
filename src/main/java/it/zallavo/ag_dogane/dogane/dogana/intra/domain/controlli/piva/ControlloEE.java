/*
 * Accepts nine digits whose first digit is not 2 and not 6 to 8, and whose last digit brings the
 * weighted sum of the first eight to a multiple of 10.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloEE extends ControlloPIVA
{

	@Override
	public int check( String PIva )
	{
		final int ris = 0;
		
		piva = togliZeri( PIva );
		
		if ( piva.length() > 9 )
			return 1;
		
		final int length = 9;
		ch = fill( length );

		if ( (!numerico( ch, 0, 8 )) || (toInt(ch[0]) == 2) )
			return 1;

		if ( (toInt(ch[0])>5) && (toInt(ch[0])<9) )
			return 1;

		int Mre;
		
		
        // Weights repeat 3,7,1. For example, 1 followed by seven zeros gives Mre 3 and so needs
        // check digit 7.
        Mre = (ris + toInt(ch[0])*3 + toInt(ch[1])*7 + toInt(ch[2]) + toInt(ch[3])*3 + toInt(ch[4])*7 + toInt(ch[5]) + toInt(ch[6])*3 + toInt(ch[7])*7) % 10;

        if ( Mre == 0 )
        {
                if ( toInt(ch[8]) != 0 )
                        return 1;
        }
        else if ( (10-Mre) != toInt(ch[8]) )
        	return 1;
		
		return 0;
	}

}
