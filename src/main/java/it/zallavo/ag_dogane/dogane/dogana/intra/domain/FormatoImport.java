/*
 * An import format: a name, a field delimiter and a TipoDettaglio whose property list seeds the
 * column order. Callers can replace that order with setProprietaFormato and read it back with
 * getProprietaFormato. makeSerializable swaps the held TipoDettaglio for a copy built from a fresh
 * Periodicita and an empty Sezione of the same class.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

public class FormatoImport 
implements Serializable{
	private String nome;
	private char delimitatore;
	private TipoDettaglio tipo;
	private String[] proprieta;
	
	public FormatoImport(String nome,char delimitatore,TipoDettaglio tipo){
		this.nome=nome;
		this.delimitatore=delimitatore;
		this.tipo=tipo;
		// Snapshot of the type's property names taken at construction; later changes go through
		// setProprietaFormato.
		proprieta=tipo.getProprieta();
	}

	public FormatoImport(String nome)
	{
		this.nome=nome;
	}

	
	public void makeSerializable()
	{
		// Rebuilt from the type label alone via Periodicita.create(String). If the section is none
		// of the five classes below, the new TipoDettaglio gets a null section.
		Periodicita periodicita=Periodicita.create(tipo.getPeriodicita().getTipo());
		Sezione sezione=null;
		if(tipo.getSezione() instanceof Sezione1)
			sezione=new Sezione1();
		else if(tipo.getSezione() instanceof Sezione2)
			sezione=new Sezione2();
		else if(tipo.getSezione() instanceof Sezione3)
			sezione=new Sezione3();
		else if(tipo.getSezione() instanceof Sezione4)
			sezione=new Sezione4();
		else if(tipo.getSezione() instanceof Sezione5)
			sezione=new Sezione5();
		tipo=new TipoDettaglio(periodicita,tipo.getTipoOperazione(),sezione); 

	}
	
	public TipoDettaglio getTipoDettaglio(){
		return tipo;
	}
	
	/**
	 * Only Sezione2 with a non-annual periodicity gets a "Valore periodicita" column prepended: 4
	 * properties give 5, with the new name at index 0. Annual Sezione2 gets a plain copy, and
	 * other sections get the type's array as returned.
	 */
	public String[] getProprietaTipoDettaglio(){
		String[] proprieta=tipo.getProprieta();
		if(tipo.getSezione() instanceof Sezione2)
		{
			int length=tipo.getProprieta().length;
			if(tipo.getPeriodicita().getTipo().equals(Periodicita.ANNUALE))
			{
				proprieta=new String[length];
				System.arraycopy(tipo.getProprieta(),0,proprieta,0,length);
			}else{
				proprieta=new String[length+1];
				proprieta[0]="Valore periodicita";
				System.arraycopy(tipo.getProprieta(),0,proprieta,1,length);
			}
		}
		return proprieta;
	}
	
	public String[] getProprietaFormato(){
		return proprieta;
	}
		
	public boolean setProprietaFormato(String[] proprieta){
		this.proprieta=proprieta;
		return true;
	}

	
	public String getNome(){
		return nome;
	}
	
	public char getDelimitatore(){
		return delimitatore;
	}
}
