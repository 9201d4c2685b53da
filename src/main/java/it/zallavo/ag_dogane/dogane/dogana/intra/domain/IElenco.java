/*
 * Groups the five sections of one declaration, each built around the same Frontespizio, with typed
 * access to each and lookup by number.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

public class IElenco 
implements Serializable{
	private Sezione1 sezione1;
	private Sezione2 sezione2;
	private Sezione3 sezione3;
	private Sezione4 sezione4;
	private Sezione5 sezione5;

	public IElenco(Frontespizio frontespizio)
	{
	  	sezione1=new Sezione1(frontespizio);
	  	sezione2=new Sezione2(frontespizio);
	  	sezione3=new Sezione3(frontespizio);
	  	sezione4=new Sezione4(frontespizio);
	  	sezione5=new Sezione5(frontespizio);
		
	}

	public Sezione1 getSezione1(){
		return sezione1;
	}
	
	public Sezione2 getSezione2(){
		return sezione2;
	}

	public Sezione3 getSezione3(){
		return sezione3;
	}
	public Sezione4 getSezione4(){
		return sezione4;
	}

	public Sezione5 getSezione5(){
		return sezione5;
	}	
	
	/**
	 * Maps 1 to 5 to the matching section; any other number, including 0, returns null.
	 */
	public Sezione getSezione(int numero){
		switch(numero){
			case 1: return sezione1;
			case 2: return sezione2;
			case 3: return sezione3;
			case 4: return sezione4;
			case 5: return sezione5;
			default: return null;
		}
	}
	
}
