/*
 * Validates one detail row of a listing's fourth section, recording each failure as an ErrLogico
 * through addErrore and never stopping at the first problem. controlla checks the header fields:
 * customs section, year, protocol and Section III progressive. Only when at least one body field
 * is filled and no error has been recorded does it run controllaSez4. That method checks the
 * amounts, VAT number, invoice number and date, service code, supply and payment modes and payment
 * country, choosing rules by purchase or sale and by year. Both entry points store the row in the
 * shared dettaglio field, and controllaSez4 also sets the shared acquisti flag; the other checks
 * rely on those.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerCodiceCPA;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaErogazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerModalitaPagamento;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerPaesi;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerSezioniDoganali;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;

import java.math.BigDecimal;

/**
 * Inherits helpers such as vuoto, controlloPIva, dataFormatoDB, conversione and addErrore, plus
 * the frontespizio, annoPresentazione and controlloScambiCee fields used below.
 */
public class CtrlSezione4 extends CtrlSezione3 {

	/**
	 * Costruttore 
	 * 
	 * @param frontespizioAvallato	frontespizio
	 */
	public CtrlSezione4(Frontespizio frontespizioAvallato){
		super(frontespizioAvallato);
	}

	/**
	 * Replaces the parent's check entirely and does not call super.controlla, so only the header
	 * rules below apply before the body check.
	 */
	@Override
	public void controlla(Dettaglio dettaglio){
		this.dettaglio = dettaglio;

		// Here this local year, read from the row's own frontespizio, hides the inherited
		// annoPresentazione field; controllaSez4 uses the field instead.
		int annoPresentazione = dettaglio.getTipo().getSezione().getFrontespizio().getAnnoPresentazione();
		String dspres = dettaglio.getNumeroDettaglioPresentazione();
		String prgpres = dettaglio.getProgPresentazione();
		String anno = dettaglio.getAnnoGestioneSez4();

		// Controllo la data da consultare fra quelle disponibili per le sezioni doganali
		String dinizio = annoPresentazione + "0101";
		// The lookup window runs from 1 January of the filing year to the end date dataFormatoDB
		// gives for the row's periodicity.
		String dfine = dataFormatoDB(annoPresentazione, dettaglio.getTipo().getPeriodicita(), true);

		// Campo non opzionale
		if( vuoto(dettaglio.getSezDoganalePresentazione())){
			addErrore(new ErrLogico("Il campo Sezione Doganale e' obbligatorio."));
		}

		// Campo non opzionale
		if( vuoto(dettaglio.getAnnoGestioneSez4())){
			addErrore(new ErrLogico("Il campo Anno e' obbligatorio."));
		}

		if( vuoto(prgpres)){
			addErrore(new ErrLogico("Il campo Protocollo e' obbligatorio."));
		}

		// The protocol is parsed as an integer, so only a numeric zero is rejected; for example
		// "000" parses to 0 and fails, while "001" passes.
		if(!vuoto(prgpres) && Integer.parseInt(prgpres)  == 0){
			addErrore(new ErrLogico("Il campo Protocollo deve essere maggiore di zero."));
		}

		if( vuoto(dspres)){
			addErrore(new ErrLogico("Il campo Progressivo Sez. III e' obbligatorio."));
		}

		if(!vuoto(dspres)&& Integer.parseInt(dspres) == 0 ){
			addErrore(new ErrLogico("Il campo Progressivo Sez. III deve essere maggiore di zero."));
		}

		// The year must lie between 2010 and the filing year; with a filing year of 2023, "2009"
		// and "2024" are both rejected.
		if(	dettaglio.getAnnoGestioneSez4()!=null && dettaglio.getAnnoGestioneSez4().length()>0 &&
				( Integer.parseInt(dettaglio.getAnnoGestioneSez4())<2010 ||
						Integer.parseInt(dettaglio.getAnnoGestioneSez4())>annoPresentazione)){
			addErrore(new ErrLogico("Anno: valore non valido."));
		}

		// The broker takes the end date before the start date. The lookup runs even when the
		// section is blank, so a blank section can give two errors.
		if(!new BrokerSezioniDoganali().isPresentInPeriod(dettaglio.getSezDoganalePresentazione(), dfine, dinizio)){
			addErrore(new ErrLogico("Sezione Doganale: codice non valido."));
		}

		// Body checks are skipped when a header error already exists or every body field is blank,
		// so an empty body is never reported as missing data.
		if (campiCompilati() && this.dettaglio.getStatoErrore().isEmpty()) {
			controllaSez4(dettaglio);
		}
	}

	/**
	 * Ritorna vero se almeno un campo è valorizzato.
	 * 
	 * @return		Vero se almeno un campo è valorizzato, falso altrimenti
	 */
	private boolean campiCompilati() {
		// A date of "--" means the date was not entered. It is nulled here as a side effect,
		// before the emptiness test, so it does not count as a filled field.
		if ((dettaglio.getDataFattura() != null) && ("--".equals(dettaglio.getDataFattura().trim()))) {
			dettaglio.setDataFattura(null);
		}
		// Returns true as soon as any of the nine body fields holds text after trimming; blanks
		// and nulls count as empty.
		return  ((dettaglio.getIva() != null) && (dettaglio.getIva().trim().length() != 0)) ||
				((dettaglio.getAmmontare() != null) && (dettaglio.getAmmontare().trim().length() != 0)) ||
				((dettaglio.getInValuta() != null) && (dettaglio.getInValuta().trim().length() != 0)) ||
				((dettaglio.getNumeroFattura() != null) && (dettaglio.getNumeroFattura().trim().length() != 0)) ||
				((dettaglio.getDataFattura() != null) && (dettaglio.getDataFattura().trim().length() != 0)) ||
				((dettaglio.getCodiceServizio() != null) && (dettaglio.getCodiceServizio().trim().length() != 0)) ||
				((dettaglio.getModalitaErogazione() != null) && (dettaglio.getModalitaErogazione().trim().length() != 0)) ||
				((dettaglio.getModalitaIncasso() != null) && (dettaglio.getModalitaIncasso().trim().length() != 0)) ||
				((dettaglio.getPaesePagamento() != null) && (dettaglio.getPaesePagamento().trim().length() != 0));
	}

	/**
	 * Effettua il controllo del corpo della Sezione IV
	 */
	public void controllaSez4 (Dettaglio dettaglio){

		// Public and able to run without controlla, so it sets the shared row itself; callers must
		// supply a row whose tipo, sezione and frontespizio chain is non-null.
		this.dettaglio = dettaglio;

		String iva = dettaglio.getIva();
		String stato = dettaglio.getStatoIva();
		String codIva = dettaglio.getCodiceIva();
		Periodicita periodicita = dettaglio.getTipo().getSezione().getFrontespizio().getPeriodicita();
		// The shared acquisti flag decides between the purchase rules and the sale rules for the
		// rest of the method.
		acquisti = dettaglio.getTipo().getTipoOperazione().isAcquisto();
		// Se non imposto l'anno lo uso a zero
		int annoGestione = (dettaglio.getAnnoGestioneSez4() != null) ? Integer.parseInt(dettaglio.getAnnoGestioneSez4()) : 0;

		// Ammontare composto dal solo separatore decimale
		if (dettaglio.getAmmontare() != null && (dettaglio.getAmmontare()).equals(",")) {
			// An amount that is only the decimal separator "," is rejected separately, because it
			// is not blank.
			addErrore(new ErrLogico("Ammontare campo errato."));
		}

		// In Valuta composto dal solo separatore decimale
		if (dettaglio.getInValuta() != null && (dettaglio.getInValuta()).equals(",")) {
			addErrore(new ErrLogico("In Valuta campo errato."));
		}

		if (acquisti) {
			// From 2022 onward the amount rules depend on the member state being present. Before
			// 2022, a state flagged by isAderenteEuroSez4 needs both amounts. In that older
			// condition && binds tighter than ||, and the year test is always true in this branch,
			// so an empty value in either field fails.
			if(annoGestione>= 2022){
				
				// With a member state, the amount is always required. When isAderenteEuroSez4
				// returns true, the foreign-currency amount must also be empty or zero.
				if(stato!=null && !stato.equalsIgnoreCase("")){
					// The euro test looks at the VAT number's prefix, not the separate
					// member-state field.
					if (!isAderenteEuroSez4(iva, annoGestione)) {
						if (vuotoNumericoDecimale(dettaglio.getAmmontare())) {
							// l'Ammontare non può essere a zero o vuoto 
							addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));
						}
					} else {

						if (vuotoNumericoDecimale(dettaglio.getAmmontare())) {
							addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));
						}

						if (!vuotoNumericoDecimale(dettaglio.getInValuta())) {
							addErrore(new ErrLogico("Il campo In Valuta deve essere assente o zero."));
						}
					}					
				}else{
					// Stato Membro assente
					if (!vuotoNumericoDecimale(dettaglio.getInValuta())) {
						addErrore(new ErrLogico(" Il campo In valuta non può essere valorizzato in assenza dello Stato Membro."));
					}

					if (!vuoto(codIva)) {
						addErrore(new ErrLogico(" Il campo Codice IVA non può essere valorizzato in assenza dello Stato Membro."));
					}
				}
			} else { // ANNO < 2022
				// Stato non aderente all'Euro
				if (!isAderenteEuroSez4(iva, annoGestione)) {
					// L'Ammontare non può essere a zero o vuoto
					if (vuotoNumericoDecimale(dettaglio.getAmmontare()) || (vuotoNumericoDecimale(dettaglio.getInValuta())) && annoGestione < 2022) {
						// se è presente uno dei due Ammontare o l'in valuta devono essere entrambi presenti.
						addErrore(new ErrLogico("Ammontare e In Valuta devono essere entrambi presenti."));
					}
				} else{
					if (vuotoNumericoDecimale(dettaglio.getAmmontare())) {
						addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));
					}
					// In Valuta deve essere assente o zero
					if (!vuotoNumericoDecimale(dettaglio.getInValuta())) {
						addErrore(new ErrLogico("Il campo In Valuta deve essere assente o zero."));
					}
				}				
			}
		}
		
		// Se la sezione è la 4 e il dettaglio indica un anno precedente uso quello, altrimenti quello corrente
		if (iva != null && iva.length() > 2 && !iva.substring(0, 2).equalsIgnoreCase("SM") && !iva.substring(0, 2).equalsIgnoreCase("XI")){

			// Only rows of this fourth section may use an earlier reference year; other sections
			// validate the VAT number against the filing year and periodicity.
			if (dettaglio.getTipo() != null && dettaglio.getTipo().getSezione() != null && dettaglio.getTipo().getSezione() instanceof Sezione4) {

				int annoRiferimento = 0;
				int annoPeriodo = annoPresentazione;
				Periodicita periodo = periodicita;
				// 1 Leggo anno presentazione
				try {
					// Parsing failures are swallowed so that a blank or non-numeric value leaves
					// the year at 0 and falls back to the Section IV year.
					annoRiferimento = Integer.parseInt(dettaglio.getAnnoPresentazione()); // anno PRESENTAZIONE
				} catch (Exception e) {
				}
				if (annoRiferimento == 0) {
					// 2 se annoRiferimento==0 leggo annoGestioneSez4
					try {
						annoRiferimento = Integer.parseInt(dettaglio.getAnnoGestioneSez4());
					} catch (Exception e) {
					}
				}
				// An earlier year switches validation to that year with annual periodicity; for
				// example, a filing year of 2024 and a row year of 2022 check the number as of
				// 2022, annually.
				if (annoRiferimento != 0 && annoRiferimento < annoPresentazione) {
					annoPeriodo = annoRiferimento;
					// The padded text is passed as written to Periodicita.create.
					periodo = Periodicita.create("Annuale    ");
				}
				if (!controlloPIva(dettaglio.getIva(), dettaglio.getTipo().getTipoOperazione(), annoPeriodo, periodo))
					addErrore(new ErrLogico(getStringPivaErrata()));
			} else {
				if (!controlloPIva(iva, dettaglio.getTipo().getTipoOperazione(), annoPresentazione, periodicita))
					addErrore(new ErrLogico(getStringPivaErrata()));
			}

		}else{
			// A VAT number that is null, two characters or fewer, or prefixed SM or XI, is
			// rejected outright for both purchases and sales.
			if(dettaglio.getTipo().getTipoOperazione().isAcquisto()){
				// indipendentemente dal periodo di presentazione da ERRORE
				addErrore(new ErrLogico(getStringPivaErrata()));
			} else if (dettaglio.getTipo().getTipoOperazione().isCessione()){
				addErrore(new ErrLogico(getStringPivaErrata()));
			}
		}
		
		// CESSIONE: l'ammontare è obbligatorio e non può essere a zero o vuoto
		if (!acquisti) {
			// For sales the amount is mandatory whatever the year.
			if (vuotoNumericoDecimale(dettaglio.getAmmontare())) {
				addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio.")); 
			}
		}

		// Verifica che l'ammontare sommato al totale non superi il numero massimo di cifre
		if (!controlloScambiCee && !vuoto(dettaglio.getAmmontare())) {
			// When the amount would be added to the running total, the S3 or S4 total is chosen
			// from the row's section. The absolute sum may have at most 13 integer digits; for
			// example, 9999999999999 plus 1 gives 14 digits and fails.
			BigDecimal deltaAmmontare = dettaglio.getDeltaAmmontare();
			// Recupero l'ammontare giusto, quello della s3 o quello della s4
			BigDecimal totaleDaControllare = dettaglio.getTipo().getSezione() instanceof Sezione3 ? frontespizio.getAmmontareS3() : frontespizio.getAmmontareS4();
			String deltaConTotale = deltaAmmontare.add(totaleDaControllare).abs().toString();

			if (new ParserDecimal(deltaConTotale).getNumberIntegerDigits() > 13) {
				addErrore(new ErrLogico("Ammontare: il valore sommato al Totale Ammontare supera il numero massimo di cifre."));
			}
		}
		
		// Anno di riferimento: quello del dettaglio se valorizzato, altrimenti quello di presentazione
		int annus = annoPresentazione; 
		// The reference year is the row's filing year if it parses to a positive number. If that
		// field is filled but unparsable, the code does not try the Section IV year and keeps the
		// header year.
		if (!vuoto(dettaglio.getAnnoPresentazione())) {
			try {
				int altroAnno = Integer.parseInt(dettaglio.getAnnoPresentazione());
				if (altroAnno > 0) {
					annus = altroAnno;
				}
			} catch (Exception e) {
			}
		} else if (!vuoto(dettaglio.getAnnoGestioneSez4())) {
			try {
				int altroAnno = Integer.parseInt(dettaglio.getAnnoGestioneSez4());
				if (altroAnno > 0) {
					annus = altroAnno;
				}
			} catch (Exception e) {
			}			
		}
		// Invoice number, invoice date and both modes are required only for years before
		// ANNO_DECRETO_SEMPLIFICAZIONI_RENZI.
		if (vuoto(dettaglio.getNumeroFattura()) && annus < ANNO_DECRETO_SEMPLIFICAZIONI_RENZI){
			addErrore(new ErrLogico("Il campo Numero Fattura è obbligatorio."));
		}
		if (vuoto(dettaglio.getDataFattura()) && annus < ANNO_DECRETO_SEMPLIFICAZIONI_RENZI){
			addErrore(new ErrLogico("Il campo Data Fattura è obbligatorio."));
		}
		if(dettaglio.getTipo().getTipoOperazione().isAcquisto()){			
			// A missing VAT number on a purchase before 2022 adds the same message again, beside
			// the one from the prefix check.
			if ( vuoto(dettaglio.getIva()) && annus < 2022){
				addErrore(new ErrLogico(getStringPivaErrata()));
			}
		}
				
		// The service code is required for every year and both directions.
		if (vuoto(dettaglio.getCodiceServizio())){
			addErrore(new ErrLogico("Il campo Codice Servizio è obbligatorio."));
		}
		if (vuoto(dettaglio.getModalitaErogazione()) && annus < ANNO_DECRETO_SEMPLIFICAZIONI_RENZI){
			addErrore(new ErrLogico("Il campo Modalità di Erogazione è obbligatorio."));
		}
		if (vuoto(dettaglio.getModalitaIncasso()) && annus < ANNO_DECRETO_SEMPLIFICAZIONI_RENZI){
			addErrore(new ErrLogico("Il campo Modalità di Incasso è obbligatorio."));
		}
		
		// SE SONO ACQUISTI ED ANNO < 2022
		if (acquisti && annoGestione < 2022){
			// The payment country is required for sales always, but for purchases only when the
			// management year is before 2022.
			if (vuoto(dettaglio.getPaesePagamento())){
				addErrore(new ErrLogico("Il campo Paese di Pagamento è obbligatorio."));
			}
		} else if (!acquisti) {
			// in invio CESSIONE
			if (vuoto(dettaglio.getPaesePagamento())){
				addErrore(new ErrLogico("Il campo Paese di Pagamento è obbligatorio."));
			}
		}		

		// ########  Controllo i campi della Sezione 4   ######## 
		
		// +++ CONTROLLO SU CODICE SERVIZIO +++
		int annoPres = dettaglio.getTipo().getSezione().getFrontespizio().getAnnoPresentazione();
		// A code shorter than two characters, or one whose remaining characters are exactly "0000"
		// (such as "AB0000"), is rejected before any lookup.
		if (dettaglio.getCodiceServizio() != null && !vuoto(dettaglio.getCodiceServizio())) {
			
			// Escludo i Codici Servizio con le cifre dalla terza in poi tutte a zero
			if (dettaglio.getCodiceServizio().length() < 2
					|| dettaglio.getCodiceServizio().toUpperCase().substring(2).equals("0000")) {
				addErrore(new ErrLogico("Codice Servizio: codice non valido."));
			} else {
				
				if (annoGestione >= 2018){
					// Elimino l'eventuale sesto carattere '0'
					if (dettaglio.getCodiceServizio().length() == 6 && dettaglio.getCodiceServizio().charAt(5) == '0'){
						// From 2018, a trailing sixth '0' is dropped and written back to the row;
						// for example, "620100" becomes "62010" before validation.
						dettaglio.setCodiceServizio(dettaglio.getCodiceServizio().substring(0,  5));
					}
				}
				
				// Validity is checked case-insensitively against the CPA table for the row's
				// section and management year.
				if (!BrokerCodiceCPA.instance().isCodiceValido(dettaglio.getTipo().getSezione() ,dettaglio.getCodiceServizio().toUpperCase(), annoGestione)) {
					addErrore(new ErrLogico("Codice Servizio: codice non valido."));
				}
			}
		}
		// Controllo le Date per quando il dettaglio è di un'altra sezione
		conversione(annoPres, dettaglio.getTipo().getPeriodicita(), false);
		// The result is split as year = value / 100 and month index = value % 100, and is used for
		// the invoice-date checks at the end.
		int dataPeriodoProcessato = conversione(annoPres, dettaglio.getTipo().getPeriodicita(), true);
		String dinizio = null;
		String dfine = null;
		// Rows of the third section use their own period's start and end, while the others use 1
		// January up to the period end.
		if (dettaglio.getTipo().getSezione() instanceof Sezione3) {
			dinizio = dataFormatoDB(annoPres, dettaglio.getTipo().getPeriodicita(), false);
			dfine = dataFormatoDB(annoPres, dettaglio.getTipo().getPeriodicita(), true);
		} else {
			// Controllo la data da consultare fra quelle disponibili per le sezioni doganali
			dinizio = annoPres + "0101";
			dfine = dataFormatoDB(annoPres, dettaglio.getTipo().getPeriodicita(), true);
			Integer.parseInt(annoPres + "01");
		}

		// Both mode codes are uppercased and checked against the same period window; blank codes
		// are skipped here because their presence was handled above.
		if (!vuoto(dettaglio.getModalitaErogazione()) && !BrokerModalitaErogazione.instance().isCodiceValido(dettaglio.getModalitaErogazione().toUpperCase(), dfine, dinizio)) {
			addErrore(new ErrLogico("Modalità Erogazione: codice non valido."));
		}

		if (!vuoto(dettaglio.getModalitaIncasso()) && !BrokerModalitaPagamento.instance().isCodiceValido(dettaglio.getModalitaIncasso().toUpperCase(),dfine, dinizio)) {
			addErrore(new ErrLogico("Modalità Incasso: codice non valido."));
		}
		
		if (!vuoto(dettaglio.getPaesePagamento())) {
			// XI is rejected as a payment country before the country table is consulted, and any
			// other value is validated for the management year.
			if (dettaglio.getPaesePagamento().trim().equalsIgnoreCase("XI")){
				addErrore(new ErrLogico("Paese Pagamento: codice non valido."));
			} else {
				if (!BrokerPaesi.getIstance().isValidPaese(dettaglio.getPaesePagamento(), annoGestione)) {
					addErrore(new ErrLogico("Paese Pagamento: codice non valido."));
				}
			}
		}
		
		String periodoFattura;
		String meseFattura = null;

		// Controllo la Data Fattura
		if (!vuoto(dettaglio.getDataFattura())) {
			// Data Fattura non compilata
			if (dettaglio.getDataFattura().equals("--")) {
				dettaglio.setDataFattura(null);
			} else {
				// The date is read positionally, with the year in the first four characters and
				// the month at positions 5 and 6, as in "2024-03-15".
				periodoFattura = dettaglio.getDataFattura().substring(0, 4); // Anno Fattura
				meseFattura = dettaglio.getDataFattura().substring(5, 7);  // mese fattura
				// An invoice year later than the period year is rejected; years before 2009 are
				// rejected too.
				if (Integer.parseInt(periodoFattura) > dataPeriodoProcessato / 100) {
					addErrore(new ErrLogico("La Data Fattura non può essere superiore al periodo di riferimento dell'elenco."));
				}
				if (Integer.parseInt(periodoFattura) < 2009 ) {
					addErrore(new ErrLogico("La Data Fattura non può essere antecedente il periodo di riferimento dell'elenco."));

				}
				else {
					// Within the period year, the month may exceed the month index by at most one;
					// with 202403, a May invoice (5 > 4) fails and an April one passes.
					if( Integer.parseInt(periodoFattura) == dataPeriodoProcessato / 100
							&& Integer.parseInt(meseFattura) > (dataPeriodoProcessato % 100 + 1)){
						addErrore(new ErrLogico("La Data Fattura non può essere superiore al periodo di riferimento dell'elenco."));
					}
				}
			}
		}
	}
	
	/*
	 * Indica se lo stato della partita iva aderisce all'Euro nell'anno indicato.
	 */
	protected boolean isAderenteEuroSez4(String iva, int annoGestione) {
		// Returns false for DK, SE, CZ, HU, PL, RO and BG in every year. GB counts as false before
		// 2021 and XI from 2021. HR, SI, CY, MT, SK, EE, LV and LT count as false before their
		// year, so "HR" gives false in 2022 and true in 2023. Any other prefix gives true.
		return !isStato(iva, "DK")
				&& !isStato(iva, "SE")
				&& !isStato(iva, "CZ")
						&& !(isStato(iva, "GB") && annoGestione < 2021)
						&& !(isStato(iva, "XI") && annoGestione >= 2021)
				&& !isStato(iva, "HU")
				&& !isStato(iva, "PL")
				&& !isStato(iva, "RO")
				&& !isStato(iva, "BG")
						&& !(isStato(iva, "HR") && annoGestione < 2023) // dal 01/01/2023
						&& !(isStato(iva, "SI") && annoGestione < 2007)
						&& !((isStato(iva, "CY") || isStato(iva, "MT")) && annoGestione < 2008)
						&& !(isStato(iva, "SK")&& annoGestione < 2009)
						&& !(isStato(iva, "EE") && annoGestione < 2011)
						&& !(isStato(iva, "LV") && annoGestione < 2014) // dal 01/01/2014
						&& !(isStato(iva, "LT") && annoGestione < 2015); // dal 01/01/2015
	}

}
