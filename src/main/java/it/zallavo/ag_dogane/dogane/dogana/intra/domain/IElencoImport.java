/*
 * Holds one imported header, the details read for it and a correctness flag that starts true.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

public class IElencoImport{
	private Frontespizio frontespizio;
	private Dettaglio[] dettagli;
	private boolean corretto;
	
	public IElencoImport(Frontespizio frontespizio)
	{
		// dettagli stays null until the first addDettaglio or setDettagli call, so getDettagli
		// returns null for a header with no details.
		this.dettagli=null;
		this.frontespizio=frontespizio;
		this.corretto=true;
	}	
	
	public Frontespizio getFrontespizio(){
		return frontespizio;
	}
	
	public Dettaglio[] getDettagli(){
		return dettagli;
	}	
	
	public void setDettagli(Dettaglio[] dettagli){
		this.dettagli=dettagli;
	}
	
	/**
	 * Grows the array by exactly one per call, and the first call makes a length-1 array. With 2
	 * details held, a length-3 array is made, both are copied and the new one goes at index 2.
	 */
	public void addDettaglio(Dettaglio dettaglio){
		if(this.dettagli==null)
			this.dettagli=new Dettaglio[1];
		else
		{
			Dettaglio[] dettagli=this.dettagli;
			this.dettagli=new Dettaglio[dettagli.length+1];
			System.arraycopy(dettagli,0,this.dettagli,0,dettagli.length);
		}
		this.dettagli[this.dettagli.length-1]=dettaglio;
	}
	
	public boolean isCorretto(){
		return corretto;
	}
	
	public void setCorretto(boolean corretto){
		this.corretto=corretto;
	}
}
