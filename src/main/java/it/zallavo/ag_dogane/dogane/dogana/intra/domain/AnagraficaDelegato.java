/*
 * Delegate registry data whose text form is only its getPIva value.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import java.io.Serializable;

public class AnagraficaDelegato extends Anagrafica implements Serializable {

	public AnagraficaDelegato() {
		super();
	}
	
	public String toString(){
		StringBuffer ret = new StringBuffer(this.getPIva());
		return ret.toString();
	}

}
