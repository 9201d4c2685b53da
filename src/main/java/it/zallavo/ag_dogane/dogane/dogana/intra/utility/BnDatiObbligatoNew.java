/*
 * Like BnDatiObbligato19, wraps a BnDatiObbligato, but adds a RecTabObbligatoNew built from its
 * RecTabObbligato plus arrivals and shipments check values. The AnagraficaObbligato constructor
 * copies both checks from the source, while the BnDatiObbligato constructor sets both to 1. Apart
 * from getNewObbligato, every accessor passes straight through to the inner bean.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;

import java.io.Serializable;
import java.util.Vector;

public class BnDatiObbligatoNew implements Serializable{

    /**
     * Package-private so that BnDatiObbligato19 can take this inner bean directly when it is built
     * from this class.
     */
    BnDatiObbligato bnDatiObbligato = null;
    RecTabObbligatoNew recTabObbligato = null;

    public BnDatiObbligatoNew(AnagraficaObbligato obbligato)
    {
        bnDatiObbligato = new BnDatiObbligato(obbligato);
        // Must follow the line above, since it reads the RecTabObbligato just created there.
        recTabObbligato = new RecTabObbligatoNew(bnDatiObbligato.getObbligato());
        recTabObbligato.setCheckArrivi(obbligato.getCheckArrivi());
        recTabObbligato.setCheckSpedizioni(obbligato.getCheckSpedizioni());

    }
    
    /*
    Costruisce il bean a partire da un BnDatiObbligato esistente.
    Imposta a 1 check arrivi e spedizioni.
    */

    public BnDatiObbligatoNew(BnDatiObbligato bdo)
    {
           // The given bean is kept, not copied, so its Vectors are shared with the caller.
           this.bnDatiObbligato = bdo;
           recTabObbligato = new RecTabObbligatoNew(this.bnDatiObbligato.getObbligato());
           recTabObbligato.setCheckArrivi(1);
           recTabObbligato.setCheckSpedizioni(1);
    }



    /**
     * Returns the extended record, which the BnDatiObbligato19 constructor that takes this class
     * reads.
     */
    public RecTabObbligatoNew getNewObbligato()
    {
        return recTabObbligato;
    }



    public RecTabAnagrafica getAnagrafica()
	{
		return bnDatiObbligato.getAnagrafica();
	}

	public RecTabObbligato getObbligato()
	{
		return bnDatiObbligato.getObbligato();
	}

	public Vector getDatiPartners()
	{
  		return bnDatiObbligato.getDatiPartners();
    }

	public Vector getDatiMerce()
	{
		return bnDatiObbligato.getDatiMerce();
    }

	public Vector getDatiPresentazione()
	{
  		return bnDatiObbligato.getDatiPresentazione();
    }

	public Vector getDatiNumRifUtilizzato()
	{
  		return bnDatiObbligato.getDatiNumRifUtilizzato();
    }

	public void setDatiPartners(Vector vector)
	{
  		bnDatiObbligato.datiPartners = vector;
    }

	public void setDatiMerce(Vector vector)
	{
  		bnDatiObbligato.datiMerce = vector;
    }

	public void setDatiPresentazione(Vector vector)
	{
  		bnDatiObbligato.datiPresentazione = vector;
    }


	public void setDatiNumRifUtilizzato(Vector vector)
	{
  		bnDatiObbligato.datiNumRifUtilizzato = vector;
    }
}
