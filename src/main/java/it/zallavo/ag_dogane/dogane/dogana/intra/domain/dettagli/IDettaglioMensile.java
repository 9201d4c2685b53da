package it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli;

/**
 * 
 * Estende IDettaglio tramite un set limitato di proprietà che derivano da dettagli di tipo M.
 */
public interface IDettaglioMensile extends IDettaglio {

	   /** 
	    * @return valore statistico.
	    */
    	@Override
    	String getValoreStatistico();

    	/** 
    	* Settaggio del valore statistico.
    	*/
    	@Override
    	void setValoreStatistico(String valore);
    }
