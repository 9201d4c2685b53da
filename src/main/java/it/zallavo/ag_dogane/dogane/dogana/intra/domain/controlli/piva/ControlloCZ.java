/*
 * Validates the inherited piva and returns 0 when it is accepted or 1 when it is rejected. check
 * sets ch from fill(12), then requires positions 0 and 1 to be "0" and positions 2 to 11 to be
 * digits. Positions 2 and 3 then choose one of three tests. When both are "0", a weighted mod-11
 * check digit at position 11 is tested. When only position 2 is "0", the test is either a date at
 * positions 3 to 8 or, if position 3 is "6", a remapped check digit. Otherwise a date at positions
 * 2 to 7 is followed by two divisibility-by-11 tests.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva;

public class ControlloCZ extends ControlloPIVA
{
	@Override
	public int check( String PIva )
	{
		int rcode = 0;
		piva = PIva;
		piva = togliZeri( PIva );
		
		// Values longer than 10 characters after togliZeri are rejected before fill is called.
		if ( piva.length() > 10 )
			return 1;
		
		final int length = 12;
		ch = fill( length );
		
		if ( toString(0).equals("0") && toString(1).equals("0") )
		{
			if ( !super.numerico( ch, 2, 11 ) )
						return 1;
			else
			{
				
				if ( toString(2).equals("0") && toString(3).equals("0") )
				{
					
					if ( toString(4).equals("9") )
						return 1;
					
					// Weights 8 down to 2 apply to positions 4 to 10. For digits 1,0,0,0,0,0,0 the
					// sum is 8, so the expected digit is 11 - 8 = 3.
					int ris = 8 * toInt(ch[4]) + 7 * toInt(ch[5]) + 6 * toInt(ch[6])+ 5 * toInt(ch[7]) + 4 * toInt(ch[8]) + 3 * toInt(ch[9])+ 2 * toInt(ch[10]);
					
					// This equals ris % 11, so after the next line ris lies in 1 to 11.
					ris = ris - (ris / 11) * 11;
					ris = 11-ris;
					
					// Results 10 and 11 are not single digits, so they become 0 and 1 before the
					// comparison with position 11.
					if ( Integer.toString(ris).equals("10") )
						ris = 0;
					
					if ( Integer.toString(ris).equals("11") )
						ris = 1;
					
					if ( !toString(11).equals( Integer.toString(ris) ) )
						return 1;
				}
				else if ( toString(2).equals("0") )
				{

					final String anno = toString(3)+toString(4);
					final String mese = toString(5)+toString(6);
					final String giorno = toString(7)+toString(8);
					
					// Here the year, month and day are read, and the method returns 0 as soon as
					// the day fits the month, with no checksum.
					if ( !toString(3).equals("6") )
					{
						// Years 54 to 79 are rejected in this branch.
						if ( (Integer.parseInt(anno)>53) && (Integer.parseInt(anno)<80) )
							return 1;
						
						// Month codes 51 to 62 pass the same day limits as 01 to 12. Months in
						// this list allow days 1 to 31.
						if ( (mese.equals("01") || mese.equals("03") || mese.equals("05") || mese.equals("07")
								|| mese.equals("08") || mese.equals("10") || mese.equals("12")
								|| mese.equals("51") || mese.equals("53") || mese.equals("55") || mese.equals("57")
								|| mese.equals("58") || mese.equals("60") || mese.equals("62")) && (Integer.parseInt(giorno)>0) && (Integer.parseInt(giorno)<32) )
							return rcode;
						
						// These months allow days 1 to 30.
						if ( (mese.equals("04") || mese.equals("06") || mese.equals("09") || mese.equals("11")
								|| mese.equals("54") || mese.equals("56") || mese.equals("59") || mese.equals("61")) && (Integer.parseInt(giorno)>0) && (Integer.parseInt(giorno)<31) )
							return rcode;
						
						// Any month other than 02 or 52 that got this far is rejected.
						if ( !mese.equals("02") && !mese.equals("52") )
							return 1;
						
						// febbraio, con controllo dell'anno bisestile
						final int quoz = Integer.parseInt(anno)/4;
						// A year divisible by 4 allows day 29. So year 04 accepts 29, while year
						// 05 stops at 28.
						if ( Integer.parseInt(anno)-quoz*4 < 1 )
						{
							if ( (Integer.parseInt(giorno)>0) && (Integer.parseInt(giorno)<30) )
								return rcode;
							return 1;
						}
						
						if ( (Integer.parseInt(giorno)>0) && (Integer.parseInt(giorno)<29) ) 
							return rcode;
						return 1;
					}
					else
					{
					
						// Same weighted sum as in the both-zero branch, but the 1 to 11 result is
						// remapped below.
						int ris = 8 * toInt(ch[4]) + 7 * toInt(ch[5]) + 6 * toInt(ch[6])+ 5 * toInt(ch[7]) + 4 * toInt(ch[8]) + 3 * toInt(ch[9])+ 2 * toInt(ch[10]);
						
						ris = ris - (ris / 11) * 11;
						ris = 11-ris;
						
						// The mapping is 1 to 8, 2 to 7 and so on down to 9 to 0, then 10 to 9 and
						// 11 to 8. For example, a sum of 8 gives 3, which maps to an expected 6.
						if ( Integer.toString(ris).equals("1") )
							ris = 8;
						else if ( Integer.toString(ris).equals("2") )
							ris = 7;
						else if ( Integer.toString(ris).equals("3") )
							ris = 6;
						else if ( Integer.toString(ris).equals("4") )
							ris = 5;
						else if ( Integer.toString(ris).equals("5") )
							ris = 4;
						else if ( Integer.toString(ris).equals("6") )
							ris = 3;
						else if ( Integer.toString(ris).equals("7") )
							ris = 2;
						else if ( Integer.toString(ris).equals("8") )
							ris = 1;
						else if ( Integer.toString(ris).equals("9") )
							ris = 0;
						else if ( Integer.toString(ris).equals("10") )
							ris = 9;
						else if ( Integer.toString(ris).equals("11") )
							ris = 8;
						
						if ( !toString(11).equals( Integer.toString(ris) ) )
							return 1;
					}
				}
				else
				{
					// Position 2 is not "0" here, so the date starts one place earlier than in the
					// branch above.
					final String anno = toString(2)+toString(3);
					final String mese = toString(4)+toString(5);
					final String giorno = toString(6)+toString(7);
					
					boolean data_ok = false;
					
					// Years below 53 are rejected in this branch.
					if ( Integer.parseInt(anno)<53 )
						return 1;
					
					if ( (mese.equals("01") || mese.equals("03") || mese.equals("05") || mese.equals("07")
							|| mese.equals("08") || mese.equals("10") || mese.equals("12")
							|| mese.equals("51") || mese.equals("53") || mese.equals("55") || mese.equals("57")
							|| mese.equals("58") || mese.equals("60") || mese.equals("62")) && (Integer.parseInt(giorno)>0) && (Integer.parseInt(giorno)<32) )
						data_ok = true;
					
					if ( (mese.equals("04") || mese.equals("06") || mese.equals("09") || mese.equals("11")
							|| mese.equals("54") || mese.equals("56") || mese.equals("59") || mese.equals("61")) && (Integer.parseInt(giorno)>0) && (Integer.parseInt(giorno)<31) )
						data_ok = true;
					
					int resto = 0;
					if ( mese.equals("02") || mese.equals("52") )
					{
						final int quoz = Integer.parseInt(anno)/4;
						resto = Integer.parseInt(anno)-quoz*4;
					}
					else
					{
						// For months other than 02 and 52, a day outside the month's range sets
						// rcode to 1, which the test below returns.
						if ( !data_ok )
							rcode = 1;
						data_ok = true;
					}
					
					if (resto<1)
					{
						if ( (Integer.parseInt(giorno)>0) && (Integer.parseInt(giorno)<30) )
							data_ok = true;
						else
						{
							if ( !data_ok )
								rcode = 1;
							data_ok = true;
						}
					}
					
					if ( (Integer.parseInt(giorno)>0) && (Integer.parseInt(giorno)<29) ) 
						data_ok = true;
					
					if ( !data_ok )
						return 1;
					
					if ( data_ok )
					{
						if ( rcode > 0 )
							return rcode;
						
						// These ten digits can exceed the int range, which is why Long.parseLong
						// is used for the mod-11 test.
						final String stringa = toString(2)+toString(3)+toString(4)+toString(5)+toString(6)+toString(7)+toString(8)+toString(9)+toString(10)+toString(11);
						
						if ( (Long.parseLong(stringa)%11) != 0 )
							return 1;
						
						// Year, month, day and the two-digit groups at positions 8-9 and 10-11
						// must add up to a multiple of 11.
						final int contr = Integer.parseInt(anno)+Integer.parseInt(mese)+Integer.parseInt(giorno)+Integer.parseInt(toString(8)+toString(9))+Integer.parseInt(toString(10)+toString(11));
						final String contrstr = Integer.toString(contr-(contr/11)*11);
						if ( !contrstr.equals("0") )
							return 1;
					}
				}
			}
		}
		else
			return 1;
		
		return rcode;
	}
}
