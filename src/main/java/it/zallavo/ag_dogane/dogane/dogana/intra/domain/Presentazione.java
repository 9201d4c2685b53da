/*
 * Wraps one frontespizio with its IElenco of sections and coordinates work across them. New
 * details are routed to the section named by their own type. Aggregation and disaggregation run on
 * sections 1 and 2, and then sections 3 to 5 resync their amounts. The elenco is shared state for
 * every later call, so it must stay non-null until chiudiElenco.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

public class Presentazione extends AbstractPresentazione
{
	protected IElenco elenco;

	public Presentazione(Frontespizio f)
	{
		frontespizio = f;
		elenco = new IElenco(f);
		
		AnagraficaObbligato ao = f.getAnagraficaObbligato();
		
		// Only this constructor sends the obligated party's registry data through
		// DomainFacadeProxy; the database-id constructor below skips it.
		DomainFacadeProxy.executeMethod("Presentazione.Presentazione()", "updateAnagraficaDaPresentazione", new Class[] { AnagraficaObbligato.class }, new Object[] { ao });

	}
	
	public Presentazione(int a_DBId, Frontespizio f)
	{
		frontespizio = f;
		frontespizio.setNumRif(a_DBId);
		elenco = new IElenco(f);
	}
	
	public IElenco getElenco()
	{
		return elenco;
	}
	
	public void chiudiElenco()
	{
		System.out.println("Presentazione::chiudiElenco");
		// Afterwards getElenco returns null, and aggrega, disaggrega and setFrontespizio would
		// dereference the null elenco.
		elenco = null;
	}
	
	public void addDettaglio(IDettaglio i)
	{
		i.getTipo().getSezione().addDettaglio(i);
	}
	
	public boolean changeDettaglio(IDettaglio a_Dettaglio)
	{
		Dettaglio i = (Dettaglio)a_Dettaglio;
		return i.getTipo().getSezione().setDettaglioInModifica(i);
	}
	
	public boolean aggrega()
	{
		boolean r = elenco.getSezione1().aggrega();
		boolean r2 = elenco.getSezione2().aggrega();
		
		elenco.getSezione3().sincronizzaAmmontareDopoAggregazione();
		elenco.getSezione4().sincronizzaAmmontareDopoAggregazione();
		elenco.getSezione5().sincronizzaAmmontareDopoAggregazione();
		
		// Both results are already computed, so the non-short-circuit & is only a logical and:
		// true only if both sections aggregated.
		return r & r2;
	}
	
	public void disaggrega()
	{
		System.out.println("Presentazione::disaggrega");
		
		elenco.getSezione1().disaggrega();
		elenco.getSezione2().disaggrega();
		
		elenco.getSezione3().sincronizzaAmmontareDopoDisaggregazione();
		elenco.getSezione4().sincronizzaAmmontareDopoDisaggregazione();
		elenco.getSezione5().sincronizzaAmmontareDopoDisaggregazione();
	}
	
	public void setFrontespizio(Frontespizio f)
	{
		frontespizio = f;
		elenco.getSezione1().setFrontespizio(f);
		elenco.getSezione2().setFrontespizio(f);
		elenco.getSezione3().setFrontespizio(f);
	}
}
