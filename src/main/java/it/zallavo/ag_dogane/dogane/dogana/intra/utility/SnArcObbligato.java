/*
 * Serializable holder for an obligated party's archive data, built from an AnagraficaObbligato.
 * The constructor copies the party's identification, delegate and periodicity fields into a
 * RecTabObbligato19 record. getObbligato returns that record under the RecTabObbligatoNew type.
 * The three Vectors for presentation, property and detail data start null; only the presentation
 * one has a setter, and the getters return the stored references.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaObbligato;

import java.io.Serializable;
import java.util.Vector;

// ============================================================
//
// Archivio Soggetto Contribuente
//
// ============================================================

public class SnArcObbligato implements Serializable
{
	RecTabObbligato19 recObbligato = new RecTabObbligato19();
	RecTabProprieta recProprieta;
	RecTabDettaglio recDettaglio;
        Vector datiPresentazione; 
        Vector datiProprieta;
        Vector datiDettaglio;
    
	public SnArcObbligato(AnagraficaObbligato tempObbligato) 
	{
		this.recObbligato.setPIva(tempObbligato.getPIva());
        // A missing delegate stores a null delegate PIva.
        if(tempObbligato.getDelegato() != null){this.recObbligato.setPIvadelegato(tempObbligato.getDelegato().getPIva());}
        else{this.recObbligato.setPIvadelegato(null);}
		// When the purchase or sales periodicity is absent, the record gets a null type with value
		// 0.
		if(tempObbligato.getPeriodicitaAcquisti() != null)
		{
			this.recObbligato.setPeriodicitaacq(tempObbligato.getPeriodicitaAcquisti().getTipo());
			this.recObbligato.setPeriodicitaacqval(tempObbligato.getPeriodicitaAcquisti().getValore());
		}
		else
		{
			this.recObbligato.setPeriodicitaacq(null);
			this.recObbligato.setPeriodicitaacqval(0);
		}
		if(tempObbligato.getPeriodicitaCessioni() != null)
		{
			this.recObbligato.setPeriodicitaces(tempObbligato.getPeriodicitaCessioni().getTipo());
			this.recObbligato.setPeriodicitacesval(tempObbligato.getPeriodicitaCessioni().getValore());
		}
		else
		{
			this.recObbligato.setPeriodicitaces(null);
			this.recObbligato.setPeriodicitacesval(0);
		}
		
		// These four period values and the two check flags are copied unchanged, without any null
		// handling.
		this.recObbligato.setPeriodicitaAcquistiBeni(tempObbligato.getPeriodicitaAcquistiBeni());
		this.recObbligato.setPeriodicitaCessioniBeni(tempObbligato.getPeriodicitaCessioniBeni());
		this.recObbligato.setPeriodicitaServiziRicevuti(tempObbligato.getPeriodicitaServiziRicevuti());
		this.recObbligato.setPeriodicitaServiziResi(tempObbligato.getPeriodicitaServiziResi());
		this.recObbligato.setCheckAcquistiBeni(tempObbligato.isCheckAcquistiBeni());
		this.recObbligato.setCheckCessioniBeni(tempObbligato.isCheckCessioniBeni());
	}
	/**
	 * Returns the internal record itself, so changes the caller makes to it also change this
	 * object.
	 */
	public RecTabObbligatoNew getObbligato()
	{
		return this.recObbligato;
	}
  public Vector getDatiPresentazione()
  {
    return datiPresentazione;
  }
  public Vector getDatiProprieta()
  {
    return datiProprieta;
  }
  public Vector getDatiDettaglio()
  {
    return datiDettaglio;
  }
  public void setDatiPresentazione(Vector datiPresentazione)
  {
    this.datiPresentazione = datiPresentazione;
  }
}
