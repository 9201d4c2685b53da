/*
 * Abstract base for monthly checks that adds a nomenclature broker and code-format helpers to
 * StrategyUtilities; CtrlStatistico builds on it. setControlloScambiCee lets callers toggle the
 * inherited flag that getStringPivaErrata reads. The helpers look at leading characters:
 * two-letter province prefixes, a first letter from C to F, and whether the presentation year and
 * period fall in the range superioreMarzo98 tests.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.nomenclatura.domain.BrokerNomenclature;

public abstract class StrategyMensile extends StrategyUtilities{
	
	protected boolean acquisti;
	protected boolean cessioni;
	protected BrokerNomenclature brokerNomenclature;

	public StrategyMensile(Frontespizio frontespizio){
		super(frontespizio);
		this.brokerNomenclature = BrokerNomenclature.getInstance();
	}
	
	public abstract void controlla(Dettaglio dettaglio);
	
	public void setControlloScambiCee(boolean controlloScambiCee){
		this.controlloScambiCee = controlloScambiCee;
	}
	
	/**
	 * Compares the first two characters case-insensitively. provCod needs at least two characters,
	 * or substring throws.
	 */
	protected boolean isProvincia(String provCod,String prov){
		  boolean provincia = false;
		  if(provCod.substring(0,2).toUpperCase().equals(prov.toUpperCase())){
			 provincia = true; 
		  }
		  return provincia;
	}
	
	
	protected boolean alfabeticoCF (String campo){
		boolean alfabetico = false;
			if (!vuoto(campo))
			{
				// Uppercasing lets 'ex' pass, while 'B' and 'G' fail.
				if ((campo.length()>0)&&( (campo.toUpperCase().charAt(0) >= 'C' && campo.toUpperCase().charAt(0) <= 'F' )))
				{
					alfabetico = true;
				}
			}
		return alfabetico;
	}
	
	
	/**
	 * True for any year after 1998, and for 1998 when the period value is below 4; so 1998 with
	 * value 4 gives false.
	 */
	protected boolean superioreMarzo98(){
		return (annoPresentazione > 1998 ||
			   (annoPresentazione == 1998 && this.periodicitaPresentazione.getValore() < 4));
	}
	
	/**
	 * True when the province's first two letters are one of these eight codes, which
	 * CtrlStatistico rejects before 1995.
	 */
	protected boolean isProvinciaDal95(String prov){
		return (isProvincia(prov,"BI")||isProvincia(prov,"VB")||isProvincia(prov,"RN")||
			    isProvincia(prov,"PO")||isProvincia(prov,"LC")||isProvincia(prov,"LO")||
			    isProvincia(prov,"KR")||isProvincia(prov,"VV"));
	}
	
	/**
	 * Same nineteen allowed pairs as the copy in StrategyDettaglio; CtrlStatistico calls this one.
	 */
	protected boolean coppiaTransazioniConsentite(String a,String b){
		boolean consentita = false;
		String coppiaTransazioni = a+b;
		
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
