/*
 * Shared state and string tests for detail checks. The constructor copies the presentation year
 * and periodicity from the cover record, and subclasses set dettaglio before calling addErrore or
 * any helper that reads it. Emptiness is tested at three levels: blank, blank or all zeros, and
 * blank or decimal zeros. Other helpers compare two-letter country prefixes, decide euro
 * membership by year and run VAT number checks through FactoryControlloPIVA.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.StatoErroreDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.piva.FactoryControlloPIVA;
import it.zallavo.agenziadogane.intraweb.utility.StringUtility;

import java.io.Serializable;

public class StrategyUtilities implements Serializable
{
	protected Dettaglio dettaglio;
	protected Frontespizio frontespizio;
	protected Periodicita periodicitaPresentazione;
	protected int annoPresentazione;
	protected boolean controlloScambiCee;
	protected static final long MAX_AMMONTARE = 9999999999999L;

	public StrategyUtilities(Frontespizio frontespizio)
	{
		this.frontespizio = frontespizio;
		this.annoPresentazione = frontespizio.getAnnoPresentazione();
		this.periodicitaPresentazione = frontespizio.getPeriodicita();
	}
	
	/**
	 * Casts the detail's error state to StatoErroreDettaglio, so dettaglio must already be set.
	 */
	protected void addErrore(ErrDettaglio errore){
		((StatoErroreDettaglio)this.dettaglio.getStatoErrore()).addErrore(errore);
	}
	
	protected boolean isStato(String campo, String stato)
	{
		boolean presente = false;
		if (campo != null)
		{
			if (campo.length() >= 2)
			{
				// Only the first two characters matter, so 'ITX' matches 'IT'; null or shorter
				// strings give false.
				if (campo.substring(0, 2).toUpperCase().equals(stato.toUpperCase()))
				{
					presente = true;
				}
			}
		}
		return presente;
	}
	/**
	 * A null or empty number gives false without any check. Sales pass 'C' to the factory and all
	 * other operations pass 'A'; only a zero result counts as valid.
	 */
	protected boolean controlloPIva(String piva,TipoOperazione tipo,int anno,Periodicita periodicita){
			boolean controllata = false;
			if ((piva != null) && (piva.length() != 0))
			{
				FactoryControlloPIVA factoryPiva;
				int coditiva;
				coditiva = (int) 'A';
				if (tipo.isCessione())
				{
					coditiva = (int) 'C';
				}
				factoryPiva = new FactoryControlloPIVA(true);
				if (factoryPiva.check(piva, (char) coditiva, anno,periodicita) == 0)
				{
					controllata = true;
				}
			}
			return controllata;
	}
	
	protected boolean vuoto(String source)
	{
		return ((source == null) || (source.trim().length() == 0));
	}
	
	protected boolean vuotoNumerico(String source)
	{
		return ((vuoto(source) || StringUtility.soloZeri(source)));
	}

	
	protected boolean numericoFromTo(String campo,char min,char max){
		// Tests only the first character, so '45' passes for the range 4 to 6.
		return !vuoto(campo) && (campo.charAt(0) >= min && campo.charAt(0) <= max);
	}
	
	protected boolean alfabeticoAI(String campo){
		boolean alfabetico = false;
		if (!vuoto(campo))
		{
			if ((campo.toUpperCase().charAt(0) >= 'A' && campo.toUpperCase().charAt(0) <= 'I' ))
				alfabetico = true;
		}
		return alfabetico;
	}
	
	protected boolean isAderenteEuro(String paese)
	{
		// Works from the two-letter prefix. DK, SE, CZ, HU, PL, RO and BG always give false. GB
		// gives true only from 2021 and XI only before 2021. HR needs 2023, SI 2007, CY and MT
		// 2008, SK 2009, EE 2011, LV 2014 and LT 2015. Any other prefix, null included, gives
		// true.
		return
		!isStato(paese,"DK") &&
		!isStato(paese,"SE") &&
		!isStato(paese,"CZ") &&
		(!isStato(paese,"GB") || (isStato(paese,"GB") && annoPresentazione >= 2021) ) &&
		(!isStato(paese,"XI") || (isStato(paese,"XI") && annoPresentazione < 2021) ) &&
		!isStato(paese,"HU") &&
		!isStato(paese,"PL") &&
		!isStato(paese,"RO") &&
		!isStato(paese,"BG") &&
		(!isStato(paese,"HR") || (isStato(paese,"HR") && annoPresentazione >= 2023)) &&
		(!isStato(paese,"SI") || (isStato(paese,"SI") && annoPresentazione >= 2007)) &&
		((!isStato(paese,"CY") && !isStato(paese,"MT")) || (isStato(paese,"CY") || isStato(paese,"MT")) && annoPresentazione >= 2008) &&
		(!isStato(paese,"SK") || (isStato(paese,"SK") && annoPresentazione >= 2009)) &&
		(!isStato(paese,"EE") || (isStato(paese,"EE") && annoPresentazione >= 2011)) &&
		(!isStato(paese,"LV") || (isStato(paese,"LV") && annoPresentazione >= 2014)) &&
		(!isStato(paese,"LT") || (isStato(paese,"LT") && annoPresentazione >= 2015));
	}

	/**
	 * Ammontare e valuta presenti
	 */

	protected boolean ammontareEuroEInValutaPresenti(){
		return ammontarePresente() && inValutaPresente();
	}
	
	protected boolean ammontareEuroEInValutaAssenti() {
		return !ammontarePresente() && !inValutaPresente();
	}
	
	/**
	 * Ammontare e valuta uguali
	 */

	protected boolean ammontareEuroEInValutaUguali(){
		// If either value is null, they count as equal only when both are null. Otherwise the text
		// is compared ignoring case, so '1,0' and '1,00' differ.
		if (dettaglio.getAmmontare()==null || dettaglio.getInValuta()==null) {
			return dettaglio.getAmmontare()==dettaglio.getInValuta();
		} else {
		    return dettaglio.getAmmontare().equalsIgnoreCase(dettaglio.getInValuta());
		}
	}
	
	protected boolean ammontarePresente(){
		return !vuotoNumericoDecimale(dettaglio.getAmmontare());
	}
	
	protected boolean valoreStatisticoPresente(){
		return !vuotoNumericoDecimale(dettaglio.getValoreStatistico());
	}

	protected boolean paeseOriginePresente(){
		return !vuotoNumericoDecimale(dettaglio.getPaeseOrigine());
	}

	protected boolean inValutaPresente(){
		return !vuotoNumericoDecimale(dettaglio.getInValuta());
	}

	protected boolean campiVuotiDopoNomenclatura(){
		// True only when every field after the nomenclature is blank, or zero for the numeric
		// ones, including both provinces and transaction B.
		return vuotoNumerico(dettaglio.getMassaNetta()) &&
			   vuotoNumerico(dettaglio.getUnitaSupplementare()) &&
			   vuotoNumericoDecimale(dettaglio.getValoreStatistico()) &&
			   vuoto(dettaglio.getCondizioniConsegna()) &&
			   vuotoNumerico(dettaglio.getModoTrasporto()) &&
			   vuoto(dettaglio.getPaeseProvenienza())&&
			   vuoto(dettaglio.getPaeseDestinazione()) &&
			   vuoto(dettaglio.getPaeseOrigine()) &&
			   vuoto(dettaglio.getProvinciaDestinazione()) &&
			   vuoto(dettaglio.getTransazioneB()) &&
			   vuoto(dettaglio.getProvinciaProvenienza());
	}
	
	// Restituisce il messaggio di errore del controllo partita Iva.
	
	public String getStringPivaErrata(){
		String message = "Partita Iva: codice non valido";
		// During an EU exchange check, the supplied VAT number is appended to the message.
		if(controlloScambiCee)
			message += "    - dato fornito "+dettaglio.getIva();
		return message;
	}

	
	protected boolean vuotoNumericoDecimale(String source)
	{
		// Like vuotoNumerico, but it uses StringUtility's decimal zero test instead of the plain
		// one.
		return ((vuoto(source) || StringUtility.soloZeriDecimale(source)));
	}
}
