/*
 * Pairs a BnDatiObbligato with a RecTabObbligato19 that carries the goods and services
 * periodicities and the purchase and sale checks. The anagrafica, the obbligato record and the
 * four Vectors all pass through to the inner bean, and the Vector setters write its fields
 * directly, so both objects see the same state. It is built either from an AnagraficaObbligato,
 * which makes a new inner bean, or from a BnDatiObbligatoNew, which reuses that object's inner
 * bean.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;

import java.io.Serializable;
import java.util.Vector;

/**
 * Questo bean e' stato creato per poter gestire dati 
 * ulteriori nella tabella Obbligato (periodicita' di beni
 * e servizi).
 */
public class BnDatiObbligato19 implements Serializable
{
	/**
	 * A fixed version id, so serialized instances do not depend on the default id computed from
	 * the class shape.
	 */
	private static final long serialVersionUID = 1L;


	private BnDatiObbligato bnDatiObbligato;

	private RecTabObbligato19 recTabObbligato;

	public BnDatiObbligato19(AnagraficaObbligato obbligato)
	{
		bnDatiObbligato = new BnDatiObbligato(obbligato);

		recTabObbligato = new RecTabObbligato19();

		recTabObbligato.setPeriodicitaAcquistiBeni(obbligato.getPeriodicitaAcquistiBeni());
		recTabObbligato.setPeriodicitaCessioniBeni(obbligato.getPeriodicitaCessioniBeni());
		recTabObbligato.setPeriodicitaServiziRicevuti(obbligato.getPeriodicitaServiziRicevuti());
		recTabObbligato.setPeriodicitaServiziResi(obbligato.getPeriodicitaServiziResi());
		recTabObbligato.setCheckAcquistiBeni(obbligato.isCheckAcquistiBeni());
		recTabObbligato.setCheckCessioniBeni(obbligato.isCheckCessioniBeni());
	}

    /**
     * Shares bdon's inner BnDatiObbligato by reference, so Vectors set through either object are
     * visible in both.
     */
    public BnDatiObbligato19(BnDatiObbligatoNew bdon)
    {
           this.bnDatiObbligato = bdon.bnDatiObbligato;
           recTabObbligato= new RecTabObbligato19(bdon.getNewObbligato());
    }

	public RecTabObbligato19 getRecTabObbligato()
	{
		return recTabObbligato;
	}

	public void setRecTabObbligato(RecTabObbligato19 recTabObbligato)
	{
		this.recTabObbligato = recTabObbligato;
	}

	/**
	 * Passes the inner RecTabObbligato into the current recTabObbligato. This throws
	 * NullPointerException if setRecTabObbligato(null) was called earlier.
	 */
	public void setRecTabObbligato()
	{
		this.recTabObbligato.setRecTabObbligato(getObbligato());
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

	/**
	 * Writes the inner bean's package-private field, with the same effect as calling its own
	 * setter.
	 */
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
