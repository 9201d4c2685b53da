/*
 * Section 4 of a presentation creates details with a copy of the section's periodicity. It keeps
 * the frontespizio's S4 amount and detail count aligned with the plain list while modifiable and
 * with the aggregated list otherwise. Unlike Sezione3, it sets no year of presentation on new
 * details, and aggregation or disaggregation leave its detail count untouched.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

import java.io.Serializable;
import java.math.BigDecimal;

public class Sezione4 extends Sezione implements Serializable
{
	public Sezione4(Frontespizio f)
	{
		super(f);
	}
	
	public Sezione4()
	{
	}
	
	public void accept(Visitor v)
	{
		v.sezione4();
	}
	
	public IDettaglio creaDettaglio()
	{
		if (frontespizio == null)
			return new NullDettaglio();
		
		final Periodicita mia = Periodicita.create(periodicita.getTipo(), periodicita.getValore());
		final Dettaglio nuovo = new Dettaglio(new TipoDettaglio(mia, tipoOperazione, this));
		
		nuovo.apriInModifica();
		// With two details already listed, the new one gets progressive 3.
		nuovo.setProgr(getLista().size() + 1);
		nuovo.chiudiModifica();
		nuovo.apriInModifica();
		
		// Set Stato Errore inziale.
		nuovo.setOldStatoErrore();
		
		// Aggiungo il Controllore Logico
		nuovo.addObserver(controlliLogici);
		
		return nuovo;
	}
	
	protected void sincronizzaAmmontare(final BigDecimal variazione)
	{
		BigDecimal s4 = frontespizio.getAmmontareS4();
		
		s4 = s4.add(variazione);
		
		// Rounded to two decimals with HALF_DOWN, so 3.125 is stored as 3.12.
		frontespizio.setAmmontareS4(s4.setScale(2, BigDecimal.ROUND_HALF_DOWN));
	}
	
	protected void sincronizzaTotaleDettagli()
	{
		if (frontespizio.isModificabile())
			frontespizio.setTotDettaglioS4(listaDettagli.size());
		else
			frontespizio.setTotDettaglioS4(listaDettagliAggregati.size());
		
		frontespizio.update();
	}
	
	protected void sincronizzaTotaleDettagliDopoAggregazione()
	{
	}
	
	protected void sincronizzaTotaleDettagliDopoDisaggregazione()
	{
	}
	
	void notifyErrors()
	{
		if (contieneErrori())
			frontespizio.setErratoSezione1(true);
		else
			frontespizio.setErratoSezione1(false);
	}
	
	protected void sincronizzaAmmontareDopoAggregazione()
	{
		// Built from the plain detail list; the disaggregation counterpart below uses the
		// aggregated list.
		BigDecimal s4 = calcolaAmmontare(listaDettagli, true);
		
		frontespizio.setAmmontareS4(s4);
	}
	
	protected void sincronizzaAmmontareDopoDisaggregazione()
	{
		frontespizio.setAmmontareS4(calcolaAmmontare(listaDettagliAggregati, false));
	}
	
	protected void sincronizzaAmmontare()
	{
		// Either branch replaces the whole amount, then update is called on the frontespizio.
		if (frontespizio.isModificabile())
			frontespizio.setAmmontareS4(calcolaAmmontare(listaDettagli, false));
		else
			frontespizio.setAmmontareS4(calcolaAmmontare(listaDettagliAggregati, true));
		
		frontespizio.update();
	}
	
	public String toString()
	{
		return new String("Sezione 4");
	}
}
