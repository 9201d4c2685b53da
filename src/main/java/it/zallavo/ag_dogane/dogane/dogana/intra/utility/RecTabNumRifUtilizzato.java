/*
 * Serializable pair of a presentatore string and an int numRif, each with a plain get/set pair.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.Serializable;

public class RecTabNumRifUtilizzato implements Serializable {
	String presentatore;
	/**
	 * Defaults to 0 when never set.
	 */
	int numRif;

	public void setPresentatore(String presentatore) {
		this.presentatore = presentatore;
    }

	public String getPresentatore() {
		return presentatore;
	}
	public void setNumRif(int numRif) {
		this.numRif = numRif;
    }

    public int getNumRif() {
        return numRif;
    }

}
