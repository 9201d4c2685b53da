/*
 * Section 2 of a presentation creates details and keeps the frontespizio's S2 detail count, S2
 * amount and section-2 error flag consistent with the plain list while the frontespizio is
 * modifiable and with the aggregated list otherwise. After disaggregation it reads the count and
 * amounts back through DomainFacadeProxy, with the frontespizio's database id and false as the
 * flag. Unlike Sezione1, it gives each new detail its own TipoDettaglio.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

import java.io.Serializable;
import java.math.BigDecimal;

public class Sezione2 extends Sezione implements Serializable
{
	public Sezione2(Frontespizio f)
	{
		super(f);
	}
	
	public Sezione2()
	{
	}
	
	public String toString()
	{
		return new String("Sezione 2");
	}
	
	public void accept(Visitor v)
	{
		v.sezione2();
	}
	
	public void sincronizzaTotaleDettagli()
	{
		if (frontespizio.isModificabile())
			frontespizio.setTotDettaglioS2(listaDettagli.size());
		else
			frontespizio.setTotDettaglioS2(listaDettagliAggregati.size());
		
		frontespizio.update();
	}
	
	public void sincronizzaTotaleDettagliDopoAggregazione()
	{
		frontespizio.setTotDettaglioS2(listaDettagliAggregati.size());
	}
	
	
	public void sincronizzaTotaleDettagliDopoDisaggregazione()
	{
        Integer paramId = new Integer(frontespizio.getDBID());
		Boolean paramSez1 = new Boolean(false);
        
            // A null result from this call fails when the Long is unboxed.
            long result = ((Long)DomainFacadeProxy.executeMethod("Sezione2.sincronizzaTotaleDettagliDopoDisaggregazione()", "contaDettagliSemplici", 
            		new Class[] { Integer.class, Boolean.class }, new Object[] { paramId, paramSez1})).longValue();
	            
            frontespizio.setTotDettaglioS2(result);
		
	}
	
	public void sincronizzaAmmontare(final BigDecimal variazione)
	{
		BigDecimal s2 = frontespizio.getAmmontareS2();
		
		s2 = s2.add(variazione);
		
		// Adds the change, then rounds to two decimals with HALF_DOWN: 50.00 plus 0.125 gives
		// 50.125, stored as 50.12.
		frontespizio.setAmmontareS2(s2.setScale(2, BigDecimal.ROUND_HALF_DOWN));
	}
	
	public IDettaglio creaDettaglio()
	{
		if (frontespizio == null)
			return new NullDettaglio();
		
		// Each detail gets a fresh Periodicita of the section's type but with value 0, and its own
		// TipoDettaglio, so a later cambiaPeriodicita touches only that detail. No year of
		// presentation is set, unlike Sezione1.
		final Periodicita mia = Periodicita.create(periodicita.getTipo(), 0);
		final Dettaglio nuovo = new Dettaglio(new TipoDettaglio(mia, tipoOperazione, this));
		
		nuovo.apriInModifica();
		// The progressive equals list size plus one: with no details listed, the new one gets 1.
		nuovo.setProgr(getLista().size() + 1);
		nuovo.chiudiModifica();
		nuovo.apriInModifica();
		
		// Set Stato Errore inziale.
		nuovo.setOldStatoErrore();
		
		// Aggiungo il Controllore Logico
		nuovo.addObserver(controlliLogici);
		
		return nuovo;
	}
	
	void notifyErrors()
	{
		if (contieneErrori())
			frontespizio.setErratoSezione2(true);
		else
			frontespizio.setErratoSezione2(false);
	}
	
	
	
	public void sincronizzaAmmontareDopoAggregazione()
	{
		BigDecimal s2 = calcolaAmmontare(listaDettagliAggregati, true);
		
		frontespizio.setAmmontareS2(s2);
	}
	
	public void sincronizzaAmmontareDopoDisaggregazione()
	{
		 Integer paramId = new Integer(frontespizio.getDBID());
		        Boolean paramSez1 = new Boolean(false);
	            String[] elenco = (String[])DomainFacadeProxy.executeMethod("Sezione2.sincronizzaAmmontareDopoDisaggregazione()", "elencoAmmontare", 
	            		new Class[] { Integer.class, Boolean.class }, new Object[] { paramId, paramSez1 });

		// The whole returned array is summed by calcolaAmmontare; a null array leaves the S2
		// amount as it was.
		if (elenco != null)
			frontespizio.setAmmontareS2(calcolaAmmontare(elenco, false));
	}
	
	public void sincronizzaAmmontare()
	{
		if (frontespizio.isModificabile())
			frontespizio.setAmmontareS2(calcolaAmmontare(listaDettagli, false));
		else
			frontespizio.setAmmontareS2(calcolaAmmontare(listaDettagliAggregati, true));
		
		frontespizio.update();
	}
}
