/*
 * A country record keyed by its ISO code, with start, end and entrataCee dates stored as yyyyMMdd
 * strings. Getters without the NF suffix format these dates through toDate. The Int and Anno
 * getters parse them, falling back to 0 for an unparseable start and Integer.MAX_VALUE for an
 * unparseable end.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

public class Paese 
implements Serializable{
	private String iso;
	private String nome;
	private String inizio;
	private String fine;
	private String entrataCee;
	
	public Paese(String iso,String nome,String inizio,String fine,String entrataCee){
		this.iso=iso;
		this.nome=nome;
		this.inizio=inizio;
		this.fine=fine;
		this.entrataCee=entrataCee;
	}

	public Paese(String iso,String nome,String inizio,String fine){
		this.iso=iso;
		this.nome=nome;
		this.inizio=inizio;
		this.fine=fine;
		// Without an entrataCee date, the value is "---", which toDate returns unchanged.
		this.entrataCee="---";
	}

	public Object getKey(){
		return iso;
	}
	
	public String getCod(){
		return iso;
	}
	
	public String getNome(){
		return nome;
	}
	
	public String getInizio(){
		return toDate(inizio);
	}

	public String getInizioNF(){
		return inizio;
	}

	public String getFine(){
		return toDate(fine);
	}

	public String getFineNF(){
		return fine;
	}

	
	public String getEntrataCee(){
		return toDate(entrataCee);
	}

	public String getEntrataCeeNF(){
		return entrataCee;
	}

	
	public int getInizioInt(){
		try{
			return Integer.parseInt(inizio);
		}catch(NumberFormatException e){
			return 0;
		}
	}
	
	public int getFineInt(){
		try{
			return Integer.parseInt(fine);
		}catch(NumberFormatException e){
			return Integer.MAX_VALUE;
		}
	}
	
	/**
	 * Expects year, month and day digits: "20040501" gives "01 / 05 / 2004". Empty input returns
	 * empty, and the all-9, all-0 and "---" markers give "---". Any other string shorter than 6
	 * characters throws StringIndexOutOfBoundsException.
	 */
	protected String toDate(String data){
		if(data.equals("")) return data;
		if(data.equals("99999999") || data.equals("00000000") || data.equals("---"))
			return "---";
		else{
			String anno=data.substring(0,4);
			String mese=data.substring(4,6);
			String giorno=data.substring(6);
			return giorno+" / "+mese+" / "+anno;
		}
	}
	
	public String toString(){
		return iso;
	}
	
	public int getAnnoInizio(){
		try{
			// Catches any exception, so a null or short start also yields 0; getAnnoFine likewise
			// yields Integer.MAX_VALUE.
			return Integer.parseInt(inizio.substring(0,4));
		}catch(Exception e){
			return 0;
		}
	}
	
	public int getAnnoFine(){
		try{
			return Integer.parseInt(fine.substring(0,4));
		}catch(Exception e){
			return Integer.MAX_VALUE;
		}
	}
	
}
