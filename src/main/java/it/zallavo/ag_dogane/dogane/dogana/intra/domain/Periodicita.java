/*
 * Base class for the Annuale, Trimestrale and Mensile periodicities: a type label plus an int
 * valore, visitable by a Visitor. The create factories map a label to the matching subclass.
 * create(Periodicita) makes a new object with the same label and valore.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Annuale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Trimestrale;

import java.io.Serializable;

public abstract class Periodicita
implements Visitable,Serializable{
	private static final long serialVersionUID=1;

	/**
	 * MENSILE and ANNUALE are padded with spaces to the 11-character length of TRIMESTRALE.
	 */
	public static final String MENSILE="Mensile    ";
	public static final String TRIMESTRALE="Trimestrale";
	public static final String ANNUALE="Annuale    ";
	/**
	 * These longer labels begin with "Mensile" or "Trimestrale", so the factories' prefix checks
	 * send them to Mensile or Trimestrale.
	 */
	public static final String MENSILE_MAGG_200000="Mensile (valore trimestrale >= 200.000)";
	public static final String MENSILE_MAGG_350000="Mensile (valore trimestrale >= 350.000)";
	public static final String MENSILE_MAGG_100000="Mensile (valore trimestrale >= 100.000)";
	public static final String MENSILE_COMPRESO_50000_E_100000="Mensile (50.000 <= valore trimestrale < 100.000)";
	public static final String MENSILE_MAGG_50000="Mensile (valore trimestrale >= 50.000)";
	public static final String TRIMESTRALE_MIN_200000="Trimestrale (valore trimestrale < 200.000)";
	public static final String TRIMESTRALE_MIN_100000="Trimestrale (valore trimestrale < 100.000)";
	public static final String TRIMESTRALE_MIN_50000="Trimestrale (valore trimestrale < 50.000)";
	 
	
	protected int valore;
	protected String tipo;
	
	protected Periodicita(String tipo){
		// valore starts at 0 for every subclass built through this constructor.
		this.valore=0;
		this.tipo=tipo;
	}
	
	public String toString(){
		return tipo+"("+valore+")";
	}
	
	public String getTipo(){return tipo;}
	
	public abstract void accept(Visitor visitor);
	
	public int getValore(){
		return valore;
	}
	
	public void setValore(int valore){
		this.valore=valore;
	}
	
	/**
	 * Returns null for a null or unmatched label. Annuale needs the exact padded label, and
	 * Trimestrale matches by prefix. Mensile matches the trimmed "Mensile", since the padded
	 * MENSILE is not a prefix of labels such as MENSILE_MAGG_50000. The full label is handed to
	 * the Trimestrale and Mensile constructors.
	 */
	public static Periodicita create(String tipo){
		if(tipo==null) return null;
		if(tipo.equals(ANNUALE)) return new Annuale();
		if(tipo.startsWith(TRIMESTRALE)) return new Trimestrale(tipo);
		if(tipo.startsWith(MENSILE.trim())) return new Mensile(tipo);
		return null;
	}

	/**
	 * Like the one-argument form, this one matches Mensile on the trimmed prefix, so a label like
	 * MENSILE_MAGG_50000 gives a Mensile here. A null tipo throws.
	 */
	public static Periodicita create(String tipo,int valore){
		if(tipo.equals(ANNUALE)) return new Annuale(valore);
		if(tipo.startsWith(TRIMESTRALE)) return new Trimestrale(valore);
		if(tipo.startsWith(MENSILE.trim())) return new Mensile(valore);
		return null;
	}
	
	
	public static Periodicita create(Periodicita periodicita){
		if(periodicita==null) return null;
		// Copies through the label and valore; a null argument gives null.
		return Periodicita.create(periodicita.getTipo(),periodicita.getValore());
	}

}
