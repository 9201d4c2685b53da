/*
 * Section 3 of a presentation creates details that carry a copy of the section's periodicity and
 * the year of presentation. It keeps the frontespizio's S3 amount and detail count in step with
 * the plain or aggregated detail list. Aggregation and disaggregation change only the amount here,
 * never the count.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;

import java.io.Serializable;
import java.math.BigDecimal;

public class Sezione3 extends Sezione implements Serializable
{
	public Sezione3(Frontespizio f)
	{
		super(f);
	}
	
	public Sezione3()
	{
	}
	
	public void accept(Visitor v)
	{
		v.sezione3();
	}
	
	public IDettaglio creaDettaglio()
	{
		if (frontespizio == null)
			return new NullDettaglio();
		
		// The copy keeps both type and value, and each detail gets its own TipoDettaglio, so
		// changing one detail's periodicity leaves the section and the other details untouched.
		final Periodicita mia = Periodicita.create(periodicita.getTipo(), periodicita.getValore());
		final Dettaglio nuovo = new Dettaglio(new TipoDettaglio(mia, tipoOperazione, this));
		
		nuovo.apriInModifica();
		nuovo.setProgr(getLista().size() + 1);
		nuovo.setAnnoPresentazione(Integer.toString(frontespizio.getAnnoPresentazione()));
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
		BigDecimal s3 = frontespizio.getAmmontareS3();
		
		s3 = s3.add(variazione);
		
		// Two decimals with HALF_DOWN: 7.005 becomes 7.00.
		frontespizio.setAmmontareS3(s3.setScale(2, BigDecimal.ROUND_HALF_DOWN));
	}
	
	protected void sincronizzaTotaleDettagli()
	{
		if (frontespizio.isModificabile())
			frontespizio.setTotDettaglioS3(listaDettagli.size());
		else
			frontespizio.setTotDettaglioS3(listaDettagliAggregati.size());
		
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
		// Recomputes from the plain detail list, not the aggregated one.
		BigDecimal s3 = calcolaAmmontare(listaDettagli, true);
		
		frontespizio.setAmmontareS3(s3);
	}
	
	protected void sincronizzaAmmontareDopoDisaggregazione()
	{
		frontespizio.setAmmontareS3(calcolaAmmontare(listaDettagliAggregati, false));
	}
	
	protected void sincronizzaAmmontare()
	{
		// Uses the plain list when modifiable and the aggregated list otherwise, then the
		// frontespizio is updated.
		if (frontespizio.isModificabile())
			frontespizio.setAmmontareS3(calcolaAmmontare(listaDettagli, false));
		else
			frontespizio.setAmmontareS3(calcolaAmmontare(listaDettagliAggregati, true));
		
		frontespizio.update();
	}
	
	public String toString()
	{
		return new String("Sezione 3");
	}
}
