/*
 * Accepts only a nine-digit value whose last digit equals the digit trovaSomma derives from the
 * first eight; returns 0, or 1 otherwise.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloDE extends ControlloPIVA
{

	@Override
	public int check( String PIva )
	{
		piva = togliZeri( PIva );
		
		if ( piva.length() != 9 )
			return 1;
		
		final int length = 9;
		ch = fill( length );

		if ( ! numerico( ch, 0, 8 ) )
			return 1;
		
		if ( trovaSomma() != toInt(ch[8]) )
			return 1;
		
		return 0;
	}

	
    /**
     * Each digit is added mod 10 (0 becomes 10), then the result is doubled mod 11 (0 becomes 11).
     * At the end, 11 minus the result is the check digit, with 10 becoming 0. For 1 followed by
     * seven zeros the chain ends at 3, giving 8.
     */
    private int trovaSomma()
    {
            int ris = 10;

            for (int i=0; i<8; i++)
            {
                    ris = (toInt(ch[i]) + ris) % 10;

                    if ( ris == 0 )
                            ris = 10;

                    ris = (2 * ris) % 11;

                    if ( ris == 0 )
                            ris = 11;
            }

            ris = 11 - ris;

            if ( ris >= 10 )
                    return 0;
            
            return ris;
    }
}
