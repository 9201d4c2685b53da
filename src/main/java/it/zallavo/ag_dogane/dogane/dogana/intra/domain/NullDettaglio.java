/*
 * A Dettaglio placeholder whose codiceFormula and codiceTasso start as empty strings, and which
 * answers getDettaglio with itself.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

public class NullDettaglio
extends Dettaglio{
	private String codiceFormula="";
	private String codiceTasso="";

	/**
	 * Sets the given type on this object and returns this object rather than a new detail.
	 */
	public IDettaglio getDettaglio(TipoDettaglio dettaglio){
		setTipo(dettaglio);
		return this;
	}
	
	public String getCodiceFormula(){
		return codiceFormula;
	}

	public void setCodiceFormula(String codiceFormula){
		this.codiceFormula=codiceFormula;
	}

	public String getCodiceTasso(){
		return codiceTasso;
	}
	public void setCodiceTasso(String codiceTasso){
		this.codiceTasso=codiceTasso;
	}


}
