/*
 * Validates a nine-character value in ch, which check sets from fill: a leading character checked
 * against ALPHA_ENTITY_IT, seven digits, and a final digit or letter. The final character is
 * tested either as a mod-23 letter from cercaTabES or as the trovaSomma result, written as a digit
 * or via cercaTabES2. Returns 0, 1 or 2.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloES extends ControlloPIVA
{
	/**
	 * Positions 1, 3, 5 and 7 are doubled and passed through sommaCifre, while positions 2, 4 and
	 * 6 are added as they are. The result is 10 minus the total mod 10, with 10 becoming 0, so it
	 * stays in 0 to 9.
	 */
	protected long trovaSomma()
	{
		long ris = 0;
		
		
		final int parzialesomma = toInt(ch[2]) + toInt(ch[4]) + toInt(ch[6]);

        for (int fff=1;fff<8;fff+=2)
                ris = ris + (long)sommaCifre(toInt(ch[fff])*2);
                
        
        ris = 10 - (ris + parzialesomma) % 10;
        
        if ( ris == 10 )
                ris = 0;
		
		return ris;
	}
	
	
	@Override
	public int check( String PIva )
	{
		char confronto = 0;
		long tmp1 = 0;
		
		final String ALPHA_ENTITY_IT = "ABCDEFGHNPQSKLXM0123456789";

		
		piva = togliZeri( PIva );
		
		if ( piva.length() > 9 )
			return 2;
		
		final int length = 9;
		ch = fill( length );

		// If checkAlfaNumericoOk fails, the method returns 2 rather than 1.
		if ( checkAlfaNumericoOk() )
		{
			if ( (!numerico( ch, 1, 7 )) || (combCifre( ch, 1, 7) == 0) || (!intersez(ch[0],ALPHA_ENTITY_IT,ALPHA_ENTITY_IT.length()-1))
					|| (numerico(ch[8]) && (!intersez(ch[0],ALPHA_ENTITY_IT,8))) )
				return 1;
			else
			{
				if ( (!numerico(ch[8]) && (!intersez(ch[0],ALPHA_ENTITY_IT,11))) )
				{
	        			// The remainder mod 23 is 0 to 22, which fits the 23-entry table in
	        			// cercaTabES.
	        			if ( !numerico(ch[0]) )
	        				tmp1 = combCifre(ch,1,7) % (long)23;
	        			else
	        				tmp1 = combCifre(ch,0,7) % (long)23;
	        			
	        			if ( cercaTabES( (int)tmp1 ) != ch[8] )
	        				return 1;
				}
				else
				{
					tmp1 = trovaSomma();
					
					if ( numerico( ch[8] ) )
						confronto = toDigit( (int)tmp1 );
					else
						confronto = cercaTabES2( (int)tmp1 );
					
					if ( confronto != ch[8] )
						return 1;
				}
			}
		}
		else
			return 2;
		
		return 0;
	}
	
	
	protected char cercaTabES2( int val )
	{
		final char [] tab = { 'J', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I' };
		
		// val comes from trovaSomma, so it is 0 to 9, which fits the ten entries.
		return tab[val];
	}
	
	protected char cercaTabES( int val )
	{
		final char [] tab = { 'T', 'R', 'W', 'A', 'G', 'M', 'Y', 'F', 'P', 'D', 'X', 'B', 'N', 'J', 'Z', 'S', 'Q', 'V', 'H', 'L', 'C', 'K', 'E' };
		
		return tab[val];
	}
}
