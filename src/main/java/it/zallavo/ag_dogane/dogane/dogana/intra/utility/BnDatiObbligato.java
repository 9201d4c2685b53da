/*
 * Converts an AnagraficaObbligato into two table records: a RecTabAnagrafica copied field by
 * field, and a RecTabObbligato carrying the VAT number, the delegate's VAT number and the purchase
 * and sale periodicity as type/value pairs. The constructor never fills the four Vectors, so they
 * stay null until set; BnDatiObbligato19 and BnDatiObbligatoNew assign them directly through
 * package access. Getters return the live objects, so edits made through them change this bean.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;

import java.io.Serializable;
import java.util.Vector;

/**
 * Questa classe descrive i dati relativi a un Obbligato.
 * Vengono usati i dati della struttura
 * <strong>obbligato</strong> per riempire il bean 
 * <strong>BnDatiObbligato</strong>, con dei metodi get
 * per ottenere le sue informazioni.
 */
public class BnDatiObbligato implements Serializable{
	
    /**
     * Created at declaration, so it already exists when the constructor body copies the anagrafica
     * fields into it.
     */
    RecTabAnagrafica recAnagrafica = new RecTabAnagrafica();
    RecTabObbligato recObbligato; 
    Vector datiPartners;
    Vector datiMerce;     
    Vector datiPresentazione;     
    Vector datiNumRifUtilizzato; 

	
	/**
	 * obbligato is dereferenced at once, so a null argument throws NullPointerException.
	 */
	public BnDatiObbligato(AnagraficaObbligato obbligato){

		recAnagrafica.setPIva(obbligato.getPIva());
		recAnagrafica.setDenominazione(obbligato.getDenominazione());
		recAnagrafica.setNumrif(obbligato.getNumRifDesiserato());
		recAnagrafica.setIndirizzo(obbligato.getIndirizzo());
		recAnagrafica.setCap(obbligato.getCAP());
		recAnagrafica.setCitta(obbligato.getCitta());
		recAnagrafica.setPersonariferimento(obbligato.getPersonaRiferimento());
		recAnagrafica.setTelefono(obbligato.getTelefono());
		recAnagrafica.setFax(obbligato.getFax());
		recAnagrafica.setCodiceUA(obbligato.getCodiceUA());
		recAnagrafica.setSezdoganale(obbligato.getSezDoganale());
		recAnagrafica.setProgressivosede(obbligato.getProgSede());
		
		recObbligato = new RecTabObbligato();
		
		recObbligato.setPIva(obbligato.getPIva());
		// Without a delegate, the delegate VAT number is stored as null.
		if(obbligato.getDelegato() != null)
			recObbligato.setPIvadelegato(obbligato.getDelegato().getPIva());
		else recObbligato.setPIvadelegato(null);
		
		// A missing periodicity is stored as type null and value 0. For example, a null
		// getPeriodicitaAcquisti() leaves periodicitaacq null and periodicitaacqval 0, and the
		// cessioni block below does the same.
		if(obbligato.getPeriodicitaAcquisti() != null)
		{
			recObbligato.setPeriodicitaacq(obbligato.getPeriodicitaAcquisti().getTipo());
			recObbligato.setPeriodicitaacqval(obbligato.getPeriodicitaAcquisti().getValore());
		}
		else
		{
			recObbligato.setPeriodicitaacq(null);
			recObbligato.setPeriodicitaacqval(0);
		}
		if(obbligato.getPeriodicitaCessioni() != null)
		{
			recObbligato.setPeriodicitaces(obbligato.getPeriodicitaCessioni().getTipo());
			recObbligato.setPeriodicitacesval(obbligato.getPeriodicitaCessioni().getValore());
		}
		else
		{
			recObbligato.setPeriodicitaces(null);
			recObbligato.setPeriodicitacesval(0);
		}




	}
	
	public RecTabAnagrafica getAnagrafica()
	{
		return recAnagrafica;
	}

	public RecTabObbligato getObbligato()
	{
		return recObbligato;
	}
 
	public Vector getDatiPartners()
	{
	   return datiPartners;
	}
  
	public Vector getDatiMerce()
	{
		return datiMerce;
	}
 
	public Vector getDatiPresentazione()
	{
		return datiPresentazione;
	}

	public Vector getDatiNumRifUtilizzato()
	{
		return datiNumRifUtilizzato;
	}

	public void setDatiPartners(Vector vector)
	{
		datiPartners = vector;
	}
 
	public void setDatiMerce(Vector vector)
	{
		datiMerce = vector;
	}
 
	public void setDatiPresentazione(Vector vector)
	{
		datiPresentazione = vector;
	}

	public void setDatiNumRifUtilizzato(Vector vector)
	{
		datiNumRifUtilizzato = vector;
	}
	
 
}
