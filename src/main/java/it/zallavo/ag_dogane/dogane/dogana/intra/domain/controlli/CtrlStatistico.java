/*
 * Checks the statistical fields of one detail line and adds an ErrLogico to that detail's error
 * state for every rule it breaks, so that all problems are reported in one pass. The constructor
 * gets the presentation year and period from the cover record through the superclasses and takes
 * the shared country and province brokers. The nomenclature broker is inherited from
 * StrategyMensile. controlla must store the detail first, because addErrore and the presence
 * helpers read that inherited field. Most rules branch on whether the operation is a purchase and
 * on the presentation year.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerPaesi;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerProvince;

import java.io.Serializable;

public class CtrlStatistico extends StrategyMensile implements Serializable{
	
	/**
	 * Used for two checks: whether a provenance or destination country is valid, and whether an
	 * origin country is valid for the year and period.
	 */
	protected BrokerPaesi brokerPaesi;
	protected BrokerProvince brokerProvince;
	
	public CtrlStatistico(Frontespizio frontespizio){
		super(frontespizio);
		this.brokerPaesi = BrokerPaesi.getIstance();
		this.brokerProvince = BrokerProvince.getIstance();
	}
	
	/**
	 * Nessun controllo previsto per lo scambio CEE.
	 */
	public void controllaScambiCee(Dettaglio dettaglio){
	}
	
	/**
	 * Verifica che tutti i campi Dati Statistici
	 * siano stati compilati.
	 */
	public boolean datiStatisticiCompilati(Dettaglio dettaglio){
		// True only when all six fields hold a value. The three numeric fields count as empty when
		// blank or all zeros, the statistical value when blank or decimal zeros, and the two codes
		// when blank after trimming. The 2022 origin-country rule below depends on this result.
		return !vuotoNumerico(dettaglio.getNomenclatura()) &&
			   !vuotoNumerico(dettaglio.getMassaNetta()) &&
			   !vuotoNumerico(dettaglio.getUnitaSupplementare()) &&
			   !vuotoNumericoDecimale(dettaglio.getValoreStatistico()) &&
			   !vuoto(dettaglio.getPaeseDestinazione()) &&
			   !vuoto(dettaglio.getProvinciaProvenienza());
	} 

	@Override
	public void controlla(Dettaglio dettaglio) {
		// This must be set before any addErrore call, since errors are appended to this detail's
		// error state.
		this.dettaglio = dettaglio;
		
		// A value made only of a comma is rejected; a null value skips this test.
		if (dettaglio.getAmmontare() != null) {
			if (dettaglio.getAmmontare().equals(",")) {
				addErrore(new ErrLogico("Ammontare campo errato."));
			}
		}
		
		if (dettaglio.getInValuta() != null) {
			if (dettaglio.getInValuta().equals(",")) {
				addErrore(new ErrLogico("In Valuta campo errato."));
			}
		}
		
		if (dettaglio.getValoreStatistico() != null) {
			if (dettaglio.getValoreStatistico().equals(",")) {
				addErrore(new ErrLogico("Valore Statistico campo errato."));
			}
		}
		
		// The purchase flag drives most branches: purchases need provenance and origin countries,
		// while sales need a destination country.
		boolean acquisto = dettaglio.getTipo().getTipoOperazione().isAcquisto();
		// CONTROLLO NOMENCLATURA 
		String nomenclatura = dettaglio.getNomenclatura();
		
		// An empty or all-zero code gives the mandatory error, and a non-blank goods code next to
		// it adds a second error.
		if(vuotoNumerico(nomenclatura)){
			addErrore(new ErrLogico("Il campo Nomenclatura Combinata e' obbligatorio."));			
			if(dettaglio.getCodiceMerce() != null && !"".equalsIgnoreCase(dettaglio.getCodiceMerce())){
				addErrore(new ErrLogico("Codice Magazzino: codice non valido."));			
			}				
		}else{
			// The code is checked against the nomenclature file only when the year is after 1995;
			// for earlier years any non-empty code passes.
			boolean yearPresent = brokerNomenclature.isYearPresent(annoPresentazione);
			
			if(annoPresentazione > 1995){
				if(!yearPresent){
					addErrore(new ErrLogico("Nomenclatura Combinata: impossibile controllare il codice poiche' manca \nil file dell'anno corrispondente."));
				}else if(!brokerNomenclature.isCodValid(annoPresentazione, nomenclatura)){
					addErrore(new ErrLogico("Nomenclatura Combinata: codice non valido."));
				}
			}
		}

		// This runs whatever the result above; when the code needs a supplementary unit, an empty
		// or all-zero unit is an error.
		if(brokerNomenclature.hasUnitaSupplementare(annoPresentazione,nomenclatura) && vuotoNumerico(dettaglio.getUnitaSupplementare())){
				addErrore(new ErrLogico("E' richiesta l'unita supplementare."));
		}
		
		// CONTROLLO CONDIZIONI CONSEGNA
			
		String condizioniConsegna = dettaglio.getCondizioniConsegna();
		// This local flag only holds the blank test for the delivery terms.
		boolean vuoto = vuoto(condizioniConsegna); 
		
		// Blank delivery terms are accepted only from 2001 on.
		if(vuoto && annoPresentazione <= 2000){
			addErrore(new ErrLogico(
   "Condizioni di Consegna: campo vuoto solo se anno di presentazione successivo al 2000"));
		}
		
		
		if(!vuoto){
			// When superioreMarzo98 holds, the first letter must be C to F. Otherwise the first
			// digit must be 4 to 6 for purchases and 1 to 3 for sales. For example, '5X' passes as
			// a purchase but fails as a sale.
			if(superioreMarzo98()){
				if(!alfabeticoCF(condizioniConsegna)){
					addErrore(new ErrLogico("Condizioni di Consegna: valore non valido."));
				}
			}else{
				if(acquisto){
					if(!numericoFromTo(condizioniConsegna,'4','6')){
						addErrore(new ErrLogico("Condizioni di Consegna : valore non valido."));					
					}
				}else{
					if(!numericoFromTo(condizioniConsegna,'1','3')){
						addErrore(new ErrLogico("Condizioni di Consegna : valore non valido."));	
					}
				}				
			}		
		}
		
		// CONTROLLO MODO TRASPORTO
		
		String modoTrasporto = dettaglio.getModoTrasporto();
 
		// A blank or zero transport mode is allowed only from 2001. Otherwise the first digit must
		// be 1 to 5 or 7 to 9, so '6' is rejected.
		if(vuotoNumerico(modoTrasporto)){
			if(annoPresentazione <= 2000){
				addErrore(new ErrLogico(
				"Modo di Trasporto: campo vuoto solo se mensile e anno di presentazione successivo al 2000."));
			}
		}else if(!(numericoFromTo(modoTrasporto,'1','5') || numericoFromTo(modoTrasporto,'7','9'))){
			addErrore(new ErrLogico("Modo di Trasporto: valore campo non valido."));
		}
		
		// CONTROLLO PAESE PROVENIENZA
		
		String paeseProvenienza = dettaglio.getPaeseProvenienza();
		
		// For purchases a blank provenance country is an error, and a present one must be accepted
		// by the country broker; sales skip both tests.
		if((acquisto && vuoto(paeseProvenienza))){
			addErrore(new ErrLogico("Paese Provenienza: obbligatorio."));
		}else{
			if(acquisto && !brokerPaesi.isValidPaeseCEE(paeseProvenienza)){
				addErrore(new ErrLogico("Paese Provenienza: codice non valido."));
			}
		}

		// Comparing the first two characters case-insensitively, IT is rejected for purchases, and
		// AT, FI and SE are also rejected before 1995.
		if(acquisto){
			if(isStato(paeseProvenienza,"IT")){
				addErrore(new ErrLogico("Paese Provenienza: codice non valido."));			
			}
			
			if((isStato(paeseProvenienza,"AT") ||
				isStato(paeseProvenienza,"FI") ||
				isStato(paeseProvenienza,"SE")) &&
				annoPresentazione < 1995){
				addErrore(new ErrLogico("Paese Provenienza: codice non valido."));
			}
		}

		// CONTROLLO PAESE ORIGINE
		
		String paeseOrigine = dettaglio.getPaeseOrigine();
		
		if(acquisto && (vuoto(paeseOrigine))){
			addErrore(new ErrLogico("Paese di origine: obbligatorio."));
		}
		
		// CONTROLLO PAESE DESTINAZIONE
		
		String paeseDestinazione = dettaglio.getPaeseDestinazione();
		
		// For sales the destination must be present; when it is, the test against IT and the
		// broker test run independently of each other.
		if((!acquisto && (vuoto(paeseDestinazione)))){
			addErrore(new ErrLogico("Paese di Destinazione: obbligatorio."));
		}else{
			if(!acquisto && isStato(paeseDestinazione,"IT")){
				addErrore(new ErrLogico("Paese Destinazione: codice non valido."));
			}
			
			if(!acquisto && !brokerPaesi.isValidPaeseCEE(paeseDestinazione)){
				addErrore(new ErrLogico("Paese Destinazione: codice non valido."));
			}
		}

		// CONTROLLO PROVINCIA PROVENIENZA/DESTINAZIONE
		
		String provinciaProvenienza = dettaglio.getProvinciaProvenienza();
		
		// Purchases read the destination province instead, so a single variable carries the
		// province for either direction.
		if(acquisto){
			provinciaProvenienza = dettaglio.getProvinciaDestinazione();
		}
		
		// A non-blank province must be valid for the year, and the codes listed in
		// isProvinciaDal95 are also rejected before 1995.
		if(vuoto(provinciaProvenienza)){
			addErrore(new ErrLogico("Provincia: obbligatorio."));
		}else if(!brokerProvince.isValidProvincia(provinciaProvenienza,annoPresentazione) ||
				 (isProvinciaDal95(provinciaProvenienza) && annoPresentazione < 1995)){
			addErrore(new ErrLogico("Provincia: codice non valido."));	
		}

		// CONTROLLO VALORE STATISTICO
		
		if(vuotoNumericoDecimale(dettaglio.getValoreStatistico())){
			addErrore(new ErrLogico("Valore statistico obbligatorio"));
		}


		// CONTROLLO MASSA NETTA (sezione 1 mensile)
		if ((dettaglio.getTipo().getSezione() instanceof Sezione1 && dettaglio.getTipo().getPeriodicita().getTipo() == "Mensile    ") && acquisto) {
			int annoRiferimento = annoPresentazione;
			if (annoRiferimento > 2005) {
				if ( ! brokerNomenclature.hasUnitaSupplementare(annoRiferimento, dettaglio.getNomenclatura()) ) {
					if (dettaglio.getMassaNetta()==null || dettaglio.getMassaNetta().equals("") || dettaglio.getMassaNetta().equals("0")) {
						this.addErrore(new ErrLogico("E' richiesta la massa netta."));
					}
				}
			}
		} else {
			// The same net-mass rule applies to monthly section 1 sales after 2005 whose
			// destination is non-null and not exactly 'IT'.
			if(dettaglio.getTipo().getSezione() instanceof Sezione1 && dettaglio.getTipo().getPeriodicita().getTipo() == "Mensile    " 
					&& dettaglio.getTipo().getTipoOperazione().isCessione() && annoPresentazione > 2005
					&& dettaglio.getPaeseDestinazione()!=null && !dettaglio.getPaeseDestinazione().equals("IT")) {
				if ( ! brokerNomenclature.hasUnitaSupplementare(annoPresentazione, dettaglio.getNomenclatura()) 
						&& (dettaglio.getMassaNetta()==null || dettaglio.getMassaNetta().equals("") || dettaglio.getMassaNetta().equals("0")) ) {
					this.addErrore(new ErrLogico("E' richiesta la massa netta."));
				}
			}
		}
		
		// For monthly section 1 sales presented in 2022 only: once every statistical field is
		// filled, the origin country becomes mandatory.
		if (dettaglio.getTipo().getSezione() instanceof Sezione1 && !acquisto && dettaglio.getTipo().getPeriodicita().getTipo() == "Mensile    " && annoPresentazione == 2022) {
			if (datiStatisticiCompilati(dettaglio) && !paeseOriginePresente()) {
				addErrore(new ErrLogico("Il Paese d'origine e' obbligatorio."));
			}
		}
		
		if (dettaglio.getTipo().getSezione() instanceof Sezione1) {
			String transazione = dettaglio.getTransazione();
			String transazioneB = dettaglio.getTransazioneB();
			boolean coppiaTransazioniConsentite = coppiaTransazioniConsentite(transazione,transazioneB);
			// Transaction B is checked only when A is present, A's first letter is not A to I, and
			// B is present. The concatenation must then be an allowed pair: '1'+'2' gives '12' and
			// passes, while '1'+'5' fails.
			if(!vuoto(transazione) && !alfabeticoAI(transazione) && !vuoto(transazioneB) && !coppiaTransazioniConsentite){
				addErrore(new ErrLogico("Natura Transazione B.: valore non valido."));			
			}
		}
		//Paese di origine diverso da XI
		if (paeseOrigine!=null && paeseOrigine.trim().equalsIgnoreCase("XI"))
			addErrore(new ErrLogico("Paese di origine: codice non valido."));
		//Paese di origine valido per anno e periodo
		Dettaglio dettaglioGenerato = null;
		// The period value comes from the cover record, reached through the detail's section, and
		// feeds the broker's origin check by year and period.
		int valore = dettaglio.getTipo().getSezione().getFrontespizio().getPeriodicita().getValore();
		// A blank origin skips this test.
		if(!vuoto(paeseOrigine) && !brokerPaesi.isValidPaese(paeseOrigine, annoPresentazione, valore)) {
			addErrore(new ErrLogico("Paese di origine: codice non valido."));	
		}
		
	}
	
}
