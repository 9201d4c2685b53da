/*
 * Abstract base for detail-line checks that adds a nomenclature broker, an EU exchange mode and
 * helpers for period arithmetic and transaction pairs on top of StrategyUtilities. Subclasses
 * implement controlla. controllaScambiCee wraps it, setting euroC and setting the inherited
 * controlloScambiCee flag for one nested call, so code that reads the flag during controlla sees
 * true.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.BrokerNomenclature;

import java.io.Serializable;

public abstract class StrategyDettaglio extends StrategyUtilities implements Serializable
{
	protected BrokerNomenclature brokerNomenclature;
	protected boolean mensile;
	protected boolean acquisti;
	protected boolean euroC;
	
	protected StrategyDettaglio(Frontespizio frontespizio)
	{
		super(frontespizio);
		this.brokerNomenclature = BrokerNomenclature.getInstance();
		this.euroC = false;
	}
	
	public abstract void controlla(Dettaglio dettaglio);
	
	/**
	 * The flag is true only during the nested controlla call, while euroC keeps its new value
	 * afterwards.
	 */
	public void controllaScambiCee(Dettaglio dettaglio, boolean euroC)
	{
		this.euroC = euroC;
		this.controlloScambiCee = true;
		this.controlla(dettaglio);
		this.controlloScambiCee = false;
		return;
	}
	
	/**
	 * Anno / (trimestre/mese/anno).
	 * 
	 * Con fine false si ottiene il primo mese del periodo,
	 * con fine true l'ultimo mese del periodo.
	 * 
	 * @param anno
	 * @param periodicita
	 * @param fine true per il mese finale del periodo
	 * @return anno * 100 + mese
	 */
	protected int conversione(int anno, Periodicita periodicita, boolean fine)
	{
		// Traced with year 2023: a quarterly value of 2 gives 202304 when fine is false and 202306
		// when fine is true. A monthly value of 7 gives 202307 either way. Annual gives 202300 or
		// 202312. A null periodicity or any other type leaves just anno times 100.
		int risultato = 0;
		risultato += (anno * 100);
		if (periodicita != null)
		{
			if (periodicita.getTipo().equals("Trimestrale"))
			{
				if (fine)
				{
					// Ultimo
					risultato += (periodicita.getValore() * 3);
				}
				else
				{
					// Primo
					risultato += (((periodicita.getValore() - 1) * 3) + 1);
				}
			}
			if (periodicita.getTipo().equals("Mensile    "))
			{
				risultato += periodicita.getValore();
			}
			// Anno => mese finale
			if (periodicita.getTipo().equals("Annuale    "))
			{
				if (fine)
				{
					risultato += 12;
				}
			}
		}
		return risultato;
	}
	
	protected boolean coppiaTransazioniConsentite(String a,String b){
		boolean consentita = false;
		String coppiaTransazioni = a+b;
		
		// Only these nineteen A+B pairs are allowed. The comparison ignores case, though every
		// entry is digits. A null argument becomes the text 'null' in the concatenation and fails.
		if(coppiaTransazioni.equalsIgnoreCase("11") ||
		   coppiaTransazioni.equalsIgnoreCase("12") ||
		   coppiaTransazioni.equalsIgnoreCase("21") ||
		   coppiaTransazioni.equalsIgnoreCase("22") ||
		   coppiaTransazioni.equalsIgnoreCase("23") ||
		   coppiaTransazioni.equalsIgnoreCase("31") ||
		   coppiaTransazioni.equalsIgnoreCase("32") ||
		   coppiaTransazioni.equalsIgnoreCase("33") ||
		   coppiaTransazioni.equalsIgnoreCase("34") ||
		   coppiaTransazioni.equalsIgnoreCase("41") ||
		   coppiaTransazioni.equalsIgnoreCase("42") ||
		   coppiaTransazioni.equalsIgnoreCase("51") ||
		   coppiaTransazioni.equalsIgnoreCase("52") ||
		   coppiaTransazioni.equalsIgnoreCase("60") ||
		   coppiaTransazioni.equalsIgnoreCase("71") ||
		   coppiaTransazioni.equalsIgnoreCase("72") ||
		   coppiaTransazioni.equalsIgnoreCase("80") ||
		   coppiaTransazioni.equalsIgnoreCase("91") ||
		   coppiaTransazioni.equalsIgnoreCase("99")){
			consentita = true;
		}
		return consentita;
	}
}
