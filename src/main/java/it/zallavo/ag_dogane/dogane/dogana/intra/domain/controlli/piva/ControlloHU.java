/*
 * Accepts eight digits with a nonzero first digit and prints each step to standard output. The
 * first seven digits are weighted 9,7,3,1,9,7,3. The eighth digit must be 10 minus the last digit
 * of the sum, or 0 when that last digit is 0. Returns 0 or 1.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloHU extends ControlloPIVA
{

	@Override
	public int check( String PIva )
	{
		System.out.println("controllo della PIva dell'Ungheria");
		piva = togliZeri( PIva );
		System.out.println("piva dopo togliZeri: " + piva);
		
		if ( piva.length() > 8 )
		{
			System.out.println("piva.length()>8");
			return 1;
		}
		
		final int length = 8;
		ch = fill( length );
		System.out.println("ch = fill(8):: " + ch.toString());

		if ( (!numerico( ch, 0, 7 )) || (toInt(ch[0])==0) )
		{
			System.out.println("(!numerico(ch,0,7)) || (toInt(ch[0])==0)");
			return 1;
		}
		
		int somma=0;
		
		somma = somma + toInt(ch[0])*9 + toInt(ch[1])*7 + toInt(ch[2])*3 + toInt(ch[3]) + toInt(ch[4])*9 + toInt(ch[5])*7 + toInt(ch[6])*3;
		
		System.out.println("somma = " + somma);
		// The last digit is read from the string form of the sum, so it equals somma % 10. For
		// example, digits 1 then six zeros give 9, which needs check digit 1.
		char myint[]= (new Integer(somma)).toString().toCharArray();
		int ultcifra =toInt( myint[myint.length-1] );
		System.out.println("ultima cifra = " + ultcifra);

		if ( ultcifra==0 )
		{
			if (toInt(ch[7]) != 0 )
			{ 
				System.out.println("toInt(ch[7]) != 0");
				return 1; }
		}
		else if ( (10 - ultcifra) != (toInt(ch[7])) )
		{ 
			System.out.println("(10 - ultcifra) != (toInt(ch[7]))");
			return 1; 
		}
		
		return 0;
	}

}
