/*
 * Section 1 of a presentation creates its details and flags errors on the frontespizio. It keeps
 * the frontespizio's S1 detail count and S1 amount in step with the plain list while modifiable
 * and the aggregated list otherwise. After disaggregation it asks DomainFacadeProxy for the stored
 * count and amount, passing the frontespizio's database id and true; Sezione2 passes false.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.DomainFacadeProxy;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

import java.io.Serializable;
import java.math.BigDecimal;

public class Sezione1 extends Sezione implements Serializable
{
	/**
	 * One TipoDettaglio, built in the constructor, is shared by every detail this section creates,
	 * so cambiaPeriodicita on it affects them all. The no-argument constructor leaves it null.
	 */
	private TipoDettaglio mioTipo;
	
	public Sezione1(Frontespizio f)
	{
		super(f);
		
		mioTipo = new TipoDettaglio(periodicita, tipoOperazione, this);
	}
	
	public Sezione1()
	{
	}
	
	public String toString()
	{
		return new String("Sezione 1");
	}
	
	public void accept(Visitor v)
	{
		v.sezione1();
	}
	
	public IDettaglio creaDettaglio()
	{
		if (frontespizio == null)
			return new NullDettaglio();
		
		final Dettaglio nuovo = new Dettaglio(mioTipo);
		
		nuovo.apriInModifica();
		// The progressive is one past the current list size: with three details listed, the new
		// one gets 4.
		nuovo.setProgr(getLista().size() + 1);
		nuovo.setAnnoPresentazione(Integer.toString(frontespizio.getAnnoPresentazione()));
		nuovo.chiudiModifica();
		// The detail is returned still open in modification.
		nuovo.apriInModifica();
		
		// Set Stato Errore inziale.
		nuovo.setOldStatoErrore();
		
		// Aggiungo il Controllore Logico
		nuovo.addObserver(controlliLogici);
		
		return nuovo; 
	}
	
	public void sincronizzaTotaleDettagli()
	{
		// A modifiable frontespizio counts the plain details; otherwise the aggregated ones are
		// counted.
		if (frontespizio.isModificabile())
			frontespizio.setTotDettaglioS1(listaDettagli.size());
		else
			frontespizio.setTotDettaglioS1(listaDettagliAggregati.size());
		frontespizio.update();
	}
	
	public void sincronizzaTotaleDettagliDopoAggregazione()
	{
		frontespizio.setTotDettaglioS1(listaDettagliAggregati.size());
	}
	
	public void sincronizzaTotaleDettagliDopoDisaggregazione()
	{
        Integer paramId = new Integer(frontespizio.getDBID());
		Boolean paramSez1 = new Boolean(true);
		
        // The returned object is cast to Long and unboxed, so a null result throws
        // NullPointerException.
        long result = ((Long)DomainFacadeProxy.executeMethod("Sezione1.sincronizzaTotaleDettagliDopoDisaggregazione()", "contaDettagliSemplici", 
        		new Class[] { Integer.class, Boolean.class }, new Object[] { paramId, paramSez1})).longValue();
        
        frontespizio.setTotDettaglioS1(result);
	}
	
	public void sincronizzaAmmontare(final BigDecimal variazione)
	{
		BigDecimal s1 = frontespizio.getAmmontareS1();
		
		s1 = s1.add(variazione);
		
		// Rounds to two decimals with HALF_DOWN: 100.10 plus 2.345 is 102.445, stored as 102.44.
		frontespizio.setAmmontareS1(s1.setScale(2, BigDecimal.ROUND_HALF_DOWN));
	}
	
	void notifyErrors()
	{
		if (contieneErrori())
			frontespizio.setErratoSezione1(true);
		else
			frontespizio.setErratoSezione1(false);
	}
	
	public void sincronizzaAmmontareDopoAggregazione()
	{
		BigDecimal s1 = calcolaAmmontare(listaDettagliAggregati, true);
		
		frontespizio.setAmmontareS1(s1);
	}
	
	public void sincronizzaAmmontareDopoDisaggregazione()
	{
		Integer paramId = new Integer(frontespizio.getDBID());
		Boolean paramSez1 = new Boolean(true);
		
		String[] elenco = (String[])DomainFacadeProxy.executeMethod("Sezione1.sincronizzaAmmontareDopoDisaggregazione()", "elencoAmmontare", 
				new Class[] { Integer.class, Boolean.class }, new Object[] { paramId, paramSez1 });

		// The first element is parsed after a decimal comma is turned into a point, so "1234,56"
		// becomes 1234.56. A null array or a null first element leaves the amount unchanged.
		if (elenco != null && elenco[0] != null)
			frontespizio.setAmmontareS1(new BigDecimal(elenco[0].replace(',', '.')));
	}
	
	public void sincronizzaAmmontare()
	{
		if (frontespizio.isModificabile())
			frontespizio.setAmmontareS1(calcolaAmmontare(listaDettagli, false));
		else
			frontespizio.setAmmontareS1(calcolaAmmontare(listaDettagliAggregati, true));
		
		frontespizio.update();
	}
}
