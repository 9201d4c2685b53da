/*
 * Section 5 of a presentation creates details with a copy of the section's periodicity. On the
 * frontespizio it tracks only the S5 detail count, since every amount method here is empty.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

import java.io.Serializable;
import java.math.BigDecimal;

public class Sezione5 extends Sezione implements Serializable
{
	public Sezione5(Frontespizio f)
	{
		super(f);
	}
	
	public Sezione5()
	{
	}
	
	public void accept(Visitor v)
	{
		v.sezione5();
	}
	
	public IDettaglio creaDettaglio()
	{
		if (frontespizio == null)
			return new NullDettaglio();
		
		// A fresh Periodicita and TipoDettaglio per detail keep any periodicity change local to
		// that detail.
		final Periodicita mia = Periodicita.create(periodicita.getTipo(), periodicita.getValore());
		final Dettaglio nuovo = new Dettaglio(new TipoDettaglio(mia, tipoOperazione, this));
		
		nuovo.apriInModifica();
		// The progressive is list size plus one.
		nuovo.setProgr(getLista().size() + 1);
		nuovo.chiudiModifica();
		nuovo.apriInModifica();
		
		// Set Stato Errore inziale.
		nuovo.setOldStatoErrore();
		
		// Aggiungo il Controllore Logico
		nuovo.addObserver(controlliLogici);
		
		return nuovo;
	}
	
	// La sezione 5 non aggiorna alcun ammontare nel frontespizio
	protected void sincronizzaAmmontare(final BigDecimal variazione)
	{
	}
	
	protected void sincronizzaTotaleDettagli()
	{
		// Counts plain details while modifiable and aggregated ones otherwise, then updates the
		// frontespizio.
		if (frontespizio.isModificabile())
			frontespizio.setTotDettaglioS5(listaDettagli.size());
		else
			frontespizio.setTotDettaglioS5(listaDettagliAggregati.size());
		
		frontespizio.update();
	}
	
	/**
	 * Aggregation and disaggregation leave the S5 count unchanged.
	 */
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
	}
	
	protected void sincronizzaAmmontareDopoDisaggregazione()
	{
	}
	
	/**
	 * Empty, like the other amount hooks in this class, so no S5 amount is written here.
	 */
	protected void sincronizzaAmmontare()
	{
	}
	
	public String toString()
	{
		return new String("Sezione 5");
	}
}
