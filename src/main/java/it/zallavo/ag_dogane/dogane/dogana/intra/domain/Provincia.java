/*
 * Holds one province code with its name and a validity range kept as raw eight-character
 * year-month-day strings, and offers the range as display text, whole numbers or years.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

public class Provincia implements Serializable
{
	private String cod;
	private String nome;
	private String inizio;
	private String fine;
	
	public Provincia()
	{
	}
	
	public Provincia(String a_cod, String a_nome, String a_inizio, String a_fine)
	{
		cod = a_cod;
		nome = a_nome;
		inizio = a_inizio;
		fine = a_fine;
	}
	
	public Object getKey()
	{
		return cod;
	}
	
	public String getCod()
	{
		return cod;
	}
	
	public String getNome()
	{
		return nome;
	}
	
	public String getInizio()
	{
		return toDate(inizio);
	}
	
	public String getFine()
	{
		return toDate(fine);
	}
	
	public int getInizioInt()
	{
		try
		{
			return Integer.parseInt(inizio);
		}
		catch (NumberFormatException e)
		{
		}
		
		// A null or non-numeric start makes parseInt throw NumberFormatException, so it falls back
		// to 0 and the range is open at the start.
		return 0;
	}
	
	public int getFineInt()
	{
		try
		{
			return Integer.parseInt(fine);
		}
		catch (NumberFormatException e)
		{
		}
		
		// A failed parse gives Integer.MAX_VALUE, which leaves the range open-ended.
		return Integer.MAX_VALUE;
	}
	
	protected String toDate(String a_date)
	{		
		// A null argument throws NullPointerException on this equals call.
		if (a_date.equals(""))
			return a_date;
		
		if (a_date.equals("99999999") || a_date.equals("00000000"))
			return "---"; 
		
		// Needs at least six characters; the layout AAAAMMGG is rearranged to GG / MM / AAAA.
		final String egg = a_date.substring(0, 4);
		final String month = a_date.substring(4, 6);
		final String day = a_date.substring(6);
		
		return day + " / " + month + " / " + egg;
	}
	
	public String toString()
	{
		return cod;
	}
	
	public int getAnnoInizio()
	{
		try {
			return Integer.parseInt(inizio.substring(0, 4));
		} catch (Exception e ) {
		}
		
		// Any exception, including one from a null or too-short string, yields 0; getAnnoFine
		// yields Integer.MAX_VALUE instead.
		return 0;
	}
	
	public int getAnnoFine()
	{
		try {
			return Integer.parseInt(fine.substring(0, 4));
		} catch (Exception e) {
		}
		
		return Integer.MAX_VALUE;
	}

}
