/*
 * Validates one section-2 detail row (Dettaglio) against its Frontespizio, adding an ErrLogico
 * through the inherited addErrore for each failed rule. controlla is the entry point. It stores
 * the detail in the inherited field and runs format and year checks. It then tries a monthly
 * shortcut that judges a sparsely filled row on its own; when no shortcut branch marks the row as
 * handled, it runs the full set of checks. riferimentoSez2 reads the detail stored by controlla
 * together with other inherited fields, so it must run after controlla has set that detail.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;

import java.math.BigDecimal;

public class CtrlSezione2 extends StrategyDettaglio {
	private static final long MAX_AMMONTARE_NEGATIVO = -9999999999999L;

	public CtrlSezione2(Frontespizio frontespizio) {
		super(frontespizio);
		// The periodicity type is compared with a literal padded to eleven characters, so the
		// stored value must carry the same trailing spaces for mensile to become true.
		mensile = frontespizio.getPeriodicita().getTipo().equals("Mensile    ");
	}
	
	/**
	 * Checks the Nomenclatura Combinata code against brokerNomenclature and reports either a
	 * missing year file or an invalid code; an empty code is an error only when mensile is set and
	 * a valore statistico is present. risultato is never changed, so the method always returns
	 * true and callers learn of problems only through the added errors.
	 */
	private boolean controlloNomenclatura(String nomenclatura,int anno,boolean mensile,String valoreStatistico) {
		boolean risultato = true;
		System.out.println("Controllo nomenclatura");
		if(!vuotoNumerico(nomenclatura)) {
			boolean yearPresent = brokerNomenclature.isYearPresent(anno);
			// Codes are looked up only for years after 1995; for earlier years a non-empty code
			// passes without any lookup.
			if(anno > 1995) {
				if (!yearPresent) {
					addErrore(new ErrLogico(
							"Nomenclatura Combinata: impossibile controllare il codice poiche' manca \n" +
							"il file dell'anno corrispondente."));
				} else if(!brokerNomenclature.isCodValid(anno, nomenclatura)) {
					addErrore(new ErrLogico(
							"Nomenclatura Combinata: codice non valido."));
				}
			}
		} else if (mensile && !vuotoNumericoDecimale(valoreStatistico)) {
			System.out.println("Nomenclatura combinata obbligatoria se presente valore statistico");
			addErrore(new ErrLogico("Nomenclatura combinata obbligatoria se presente valore statistico"));
		}
		return risultato;
	}

	@Override
	public void controlla(Dettaglio dettaglio) {
		// The detail is stored in the inherited field before any check, because riferimentoSez2
		// reads it from there.
		this.dettaglio = dettaglio;
		String annoPresentazione = dettaglio.getAnnoPresentazione();
		// If the year is not numeric, the exception is only printed and anno stays 0, which later
		// triggers the before-2000 error and skips every rule gated on anno above 2021.
		int anno = 0;
		try {
			anno = Integer.parseInt(annoPresentazione);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		// A value made of just a comma is rejected as a malformed field.
		if (dettaglio.getAmmontare() != null && dettaglio.getAmmontare().equals(",")) {
			addErrore(new ErrLogico("Ammontare campo errato."));
		}
		if (dettaglio.getInValuta() != null && dettaglio.getInValuta().equals(",")) {
			addErrore(new ErrLogico("In Valuta campo errato."));
		}
		if (dettaglio.getValoreStatistico() != null && dettaglio.getValoreStatistico().equals(",")) {
			addErrore(new ErrLogico("Valore statistico campo errato."));
		}
		
		// acquisti is an inherited field; it decides purchase versus cessione handling for the
		// rest of controlla.
		acquisti = dettaglio.getTipo().getTipoOperazione().isAcquisto();

		if (anno > 2021) {
			// From 2022 a partita IVA starting with SM, in either case, is rejected. A string
			// shorter than 2 characters never matches.
			if (!vuoto(dettaglio.getIva()) && (dettaglio.getIva().startsWith("SM") || dettaglio.getIva().startsWith("sm"))) {
				addErrore(new ErrLogico("Partita Iva: codice non valido."));
			}
		}
		
		String transazione = dettaglio.getTransazione();		
		if (acquisti) {
			// For purchases from 2022, a non-empty natura transazione must pass numericoFromTo
			// between '1' and '9', so letters A..I are refused here.
			if (anno > 2021) {
				if (!vuoto(transazione) && (!numericoFromTo(transazione, '1', '9'))) {
					addErrore(new ErrLogico("Natura Transazione: valori ammessi 1..9:"));
				}
			}
		}

		String iva = dettaglio.getIva();		 
		
		try {
			anno = Integer.parseInt(annoPresentazione);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (anno < 2000) {
			addErrore(new ErrLogico("non è possibile indicare un anno precedente il 2000"));
		}
		boolean mensileInterno = false;
		int accettazioneMensileAcquisizioneAutomatica = 0;
		int accettazioneTrimestraleAcquisizioneAutomatica = 0;
		// mensileInterno comes from the detail's own type periodicity, not from the mensile flag
		// set in the constructor, and uses the same padded literal.
		if (dettaglio.getTipo().getPeriodicita().getTipo().equals("Mensile    ")) {
			mensileInterno = true;
		}
		
		Periodicita periodicita;
		// Details whose section is a Sezione1 take the periodicity from that section's
		// frontespizio, and all others use the periodicity of their type; the result feeds only
		// controlloPIva.
		if (dettaglio.getTipo().getSezione() instanceof Sezione1)
			periodicita = dettaglio.getTipo().getSezione().getFrontespizio().getPeriodicita();
		else
			periodicita = dettaglio.getTipo().getPeriodicita();

		String partitaIva = dettaglio.getIva();
		String deltaAmmontare = dettaglio.getAmmontare();
		String inValuta = dettaglio.getInValuta();
		String naturaTransazione = dettaglio.getTransazione();
		String transazioneB = dettaglio.getTransazioneB();
		String nomenclatura = dettaglio.getNomenclatura();
		String valoreStatistico = dettaglio.getValoreStatistico();
		
		System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: mensileInterno: "+mensileInterno);
		System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: partita iva: "+partitaIva);
		System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: ammontare operazione: "+deltaAmmontare);
		System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: In valuta: "+inValuta);
		System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Natura Transazione: "+naturaTransazione);
		System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Nomenc. Comb: "+nomenclatura);
		System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Valore Statistico: "+valoreStatistico);
		
		// In the monthly shortcut, a row with no partita IVA and no ammontare is judged here
		// alone. Setting accettazioneMensileAcquisizioneAutomatica to 1 marks it as handled and
		// skips the full checks below, while a branch that leaves it at 0 lets the full checks
		// run.
		if (mensileInterno) {
			System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile");
			if (acquisti) {
				System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Acquisto");
				// For purchases the shortcut also needs In Valuta empty and a natura in 1..9 or
				// A..I.
				if (vuoto(partitaIva) && vuotoNumericoDecimale(deltaAmmontare) && vuotoNumericoDecimale(inValuta)) {
					System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Campi precedenti Natura Transazione vuoti");
					if (!vuoto(naturaTransazione) && (alfabeticoAI(naturaTransazione) || numericoFromTo(naturaTransazione, '1', '9'))) {
						System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Natura Transazione non vuoto e valido");
						// Because controlloNomenclatura always returns true, the else branch is
						// taken exactly when nomenclatura is empty under vuotoNumericoDecimale.
						if (!vuotoNumericoDecimale(nomenclatura) &&
						  controlloNomenclatura(nomenclatura,anno,mensileInterno,valoreStatistico)) {
							System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Nomenclatura Combinata presente");
							if (!vuotoNumericoDecimale(valoreStatistico)) {
								System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Valore Statistico presente");
								// For example, natura '3' with nomenclatura and valore statistico
								// filled is accepted without error, while natura 'B' with the same
								// values is accepted but gets the valore statistico error.
								if (!alfabeticoAI(naturaTransazione) && (naturaTransazione != null && !naturaTransazione.trim().equals(""))) 
								{
									System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Accettazione Dettaglio");
									accettazioneMensileAcquisizioneAutomatica = 1;
								} else {
									System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Natura Transazione alfabetico");
									addErrore(new ErrLogico("Valore Statistico: deve essere vuoto se Natura Transazione vale A..I"));
									accettazioneMensileAcquisizioneAutomatica = 1;
								} 
							} else {
								System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Accettazione Dettaglio");
								accettazioneMensileAcquisizioneAutomatica = 1;
							} 
						} else {
							System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Nomenclatura Combinata obbligatoria");
							addErrore(new ErrLogico("Nomenclatura Combinata: campo obbligatorio."));
							accettazioneMensileAcquisizioneAutomatica = 1;
						}
					}
				}
			} else {
				System.out.println("validateCreareDettaglio2::Acquisizione Dettaglio Mensile:: Cessione");
				// For cessioni, In Valuta is not part of the shortcut condition.
				if (vuoto(partitaIva) && vuotoNumericoDecimale(deltaAmmontare) 
				  && !vuoto(naturaTransazione) && (alfabeticoAI(naturaTransazione) || numericoFromTo(naturaTransazione, '1', '9'))) {
					if (!vuotoNumericoDecimale(nomenclatura) &&
					  controlloNomenclatura(nomenclatura,anno,mensileInterno,valoreStatistico)) {
						if (!vuotoNumericoDecimale(valoreStatistico)) {
							// Unlike the purchase branch, a numeric natura with a valore
							// statistico present leaves the flag at 0. Such a row, for example
							// natura '1' with both nomenclatura and valore statistico filled,
							// still goes through the full checks.
							if (alfabeticoAI(naturaTransazione) || naturaTransazione == null || naturaTransazione.trim().equals("")) {
								addErrore(new ErrLogico("Valore Statistico: deve essere vuoto se Natura Transazione vale A..I"));
								accettazioneMensileAcquisizioneAutomatica = 1;		
							}
						} else {
							accettazioneMensileAcquisizioneAutomatica = 1;
						}
					} else {
						addErrore(new ErrLogico("Nomenclatura Combinata: campo obbligatorio."));
						accettazioneMensileAcquisizioneAutomatica = 1;
					}
				}
			}
		}
		// i controlli completi si eseguono solo se il dettaglio mensile non e' gia' stato valutato sopra
		if (!(accettazioneMensileAcquisizioneAutomatica == 1 || accettazioneTrimestraleAcquisizioneAutomatica == 1 || accettazioneMensileAcquisizioneAutomatica == 2)) {
			// In this method, controlloPIva is applied only to purchases with anno before 2022;
			// from 2022 only the SM prefix rule above applies to the partita IVA.
			if (dettaglio.getTipo().getTipoOperazione().isAcquisto()) {
				if (anno < 2022) {
					if (!controlloPIva(iva, dettaglio.getTipo().getTipoOperazione(), anno, periodicita)) {
						System.out.println("validateCreareDettaglio2::Partita Iva errata");
						addErrore(new ErrLogico(getStringPivaErrata()));
					}
				}
			}

			// riferimentoSez2 adds the year and period errors, reading the detail from the field
			// set at the start of controlla.
			riferimentoSez2(anno);
			
			// The running section-2 total plus this detail's delta must fit in 13 integer digits,
			// checked unless controlloScambiCee is set or ammontare is empty. For example, a total
			// of 9999999999990 plus a delta of 20 gives 10000000000010, which has 14 digits and is
			// rejected; taking the absolute value makes large negative sums count the same way.
			if (!(controlloScambiCee || (vuoto(dettaglio.getAmmontare())))) {
				BigDecimal deltaAmm = dettaglio.getDeltaAmmontare();
				BigDecimal temp = frontespizio.getAmmontareS2();
				temp = temp.add(deltaAmm);
				ParserDecimal parserDec = new ParserDecimal(temp.abs().toString());
				if (parserDec.getNumberIntegerDigits() > 13) {
					addErrore(new ErrLogico("Ammontare: il valore sommato al Totale Ammontare supera il numero massimo di cifre."));
				}
			}
			
			//  Controllo per l'Ammontare e in Valuta, quando aderente euro o no
			if (acquisti) {
				// Purchases from a state outside the euro for that year need both Ammontare and In
				// Valuta, while purchases from a euro state need Ammontare and must leave In
				// Valuta empty or zero.
				if (isAderenteEuroSez2(iva, anno) == false) {
					if (vuotoNumericoDecimale(dettaglio.getAmmontare()))
						addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));
					if (vuotoNumericoDecimale(dettaglio.getInValuta()))
						addErrore(new ErrLogico("Il campo In Valuta e' obbligatorio."));
				} else {
					if (vuotoNumericoDecimale(dettaglio.getAmmontare()))
						addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));

					if (!vuotoNumericoDecimale(dettaglio.getInValuta()))
						addErrore(new ErrLogico("Il campo In Valuta deve essere assente o zero."));
				}
			}
			
			String naturaTransazioneControllo = dettaglio.getTransazione();
			if(!vuoto(naturaTransazioneControllo))
				if(!(numericoFromTo(naturaTransazioneControllo, '1', '9') || alfabeticoAI(naturaTransazioneControllo))) 
					addErrore(new ErrLogico("Natura Transazione: valori ammessi 1..9:A..I."));
			
			String nomenclaturaControllo = dettaglio.getNomenclatura();
			System.out.println("Nomenclatura selezionata: "+nomenclaturaControllo);
			// Repeats the lookup done by controlloNomenclatura inline, with mensileInterno as the
			// monthly flag.
			if(!vuotoNumerico(nomenclaturaControllo)) {
				boolean yearPresent = brokerNomenclature.isYearPresent(anno);
				if(anno > 1995) {
					if (!yearPresent) {
						addErrore(new ErrLogico(
								"Nomenclatura Combinata: impossibile controllare il codice poiche' manca \n" +
								"il file dell'anno corrispondente."));
					} else if(!brokerNomenclature.isCodValid(anno, nomenclaturaControllo)) {
						addErrore(new ErrLogico(
								"Nomenclatura Combinata: codice non valido."));
					}
				}
			} else if (mensileInterno && !vuotoNumericoDecimale(dettaglio.getValoreStatistico())) {
				addErrore(new ErrLogico("Nomenclatura combinata obbligatoria se presente valore statistico"));
			}
			
			// A non-empty codice merce is accepted only together with a non-empty nomenclature
			// code.
			if(dettaglio.getCodiceMerce() != null && !dettaglio.getCodiceMerce().equalsIgnoreCase("")) {
				if(vuotoNumerico(nomenclaturaControllo)) {
					addErrore(new ErrLogico("Codice Magazzino: codice non valido."));
				}
			}
			
			String valoreStatisticoControllo = dettaglio.getValoreStatistico();
			// naturaTransazione was read from the same detail earlier; a blank or A..I natura
			// forbids any valore statistico.
			if ((alfabeticoAI(naturaTransazione) || naturaTransazione == null || naturaTransazione.trim().equals(""))) {
				if (!vuotoNumericoDecimale(valoreStatisticoControllo)) {
					addErrore(new ErrLogico("Valore Statistico: deve essere vuoto se Natura Transazione vale A..I"));
				}
			}
			// When isStato matches "SM", any valore statistico is rejected regardless of natura.
			if (isStato(iva, "SM") && !vuotoNumericoDecimale(valoreStatisticoControllo))
				addErrore(new ErrLogico("Valore Statistico: deve essere vuoto se stato uguale a San Marino"));

			String naturaTransazioneFinale = dettaglio.getTransazione();
			String transazioneBFinale = dettaglio.getTransazioneB();
			if (acquisti) {
				// The year here is the frontespizio's presentation year, not the detail's anno.
				// With the non-short-circuit &, numericoFromTo is evaluated even from 2022, but
				// its result matters only before 2022.
				if (frontespizio.getAnnoPresentazione() < 2022 & !(numericoFromTo(naturaTransazioneFinale, '1', '9'))) {
					addErrore(new ErrLogico("Natura Transazione: valori ammessi 1..9:"));
				}
			}
		}
	}

	
	/**
	 * Compares the detail's reference period with the frontespizio's after conversione turns each
	 * into an integer, using contaAnnuali for the detail and false for the frontespizio. Any year
	 * up to 1992 is reported separately before that comparison.
	 */
	private void riferimentoSez2(int anno) {
		if (anno <= 1992) {
			addErrore(new ErrLogico("Anno: valore ammesso maggiore di 1992."));
		}

		int dettPeriodicita;
		boolean contaAnnuali;
		contaAnnuali = true;
		// contaAnnuali is turned off only when both controlloScambiCee and euroC are set.
		if(controlloScambiCee && euroC)
			contaAnnuali = false;
		dettPeriodicita = conversione(anno, dettaglio.getTipo().getPeriodicita(), contaAnnuali);
		
		int frontPeriodicita;
		frontPeriodicita = conversione(annoPresentazione, periodicitaPresentazione, false);
		// The strict rule, which reports an error when the detail period is greater than or equal
		// to the frontespizio's, applies unless controlloScambiCee and euroC are both set and the
		// frontespizio has no section-1 details. In that case only a greater period is an error.
		if (!controlloScambiCee || !euroC || frontespizio.getTotDettagliS1() != 0) {
			if (annoPresentazione >= 2007) {
				// From 2007 the presentation year is suffixed with 04, so 2008 gives 200804. When
				// frontPeriodicita reaches that value and an annual detail belongs to the
				// presentation year itself, the period comparison is skipped.
				String periodicitaFrontespizio = "" + annoPresentazione + "04";
				int perInt = new Integer(periodicitaFrontespizio).intValue();
				
				if (frontPeriodicita >= perInt && dettaglio.getTipo().getPeriodicita().getTipo().equals("Annuale    ") && anno == annoPresentazione) {
					//DECRETO 20 Dicembre 2006
					System.out.println("ROBERTO::ENTRATO NEL CASO DECRETO 20 DICEMBRE 2006");
				} else {
					if (dettPeriodicita >= frontPeriodicita) {
						addErrore(new ErrLogico(
								"Anno, Mese, Trimestre: periodicita' non puo'" +
										" essere maggiore o uguale a quella del" +
										" frontespizio."));
					}
				} 
			} else {
				if (dettPeriodicita >= frontPeriodicita) {
					addErrore(new ErrLogico(
							"Anno, Mese, Trimestre: periodicita' non puo'" +
									" essere maggiore o uguale a quella del" +
									" frontespizio."));
				}
			}
		} else {
			if (annoPresentazione >= 2007) {
				String periodicitaFrontespizio = "" + annoPresentazione + "04";
				int perInt = new Integer(periodicitaFrontespizio).intValue();
				if (frontPeriodicita >= perInt && dettaglio.getTipo().getPeriodicita().getTipo().equals("Annuale    ") && anno == annoPresentazione) {
					//DECRETO 20 Dicembre 2006
					System.out.println("ROBERTO::ENTRATO NEL CASO DECRETO 20 DICEMBRE 2006");
				} else {
					if (dettPeriodicita > frontPeriodicita) {
						addErrore(new ErrLogico("Anno, Mese, Trimestre: periodicita' non puo' essere maggiore di quella del frontespizio."));
					}
				}
			} else {
				if (dettPeriodicita > frontPeriodicita) {
					addErrore(new ErrLogico(
							"Anno, Mese, Trimestre: periodicita' non puo'" +
									" essere maggiore di quella del" +
									" frontespizio."));
				}
			}
		}
	}

	/**
	 * Returns false when isStato matches a state outside the euro for anno: DK, SE, CZ, HU, PL, RO
	 * and BG in any year, GB before 2021, XI from 2021, SI before 2007, CY or MT before 2008, SK
	 * before 2009, EE before 2011, LV before 2014 and LT before 2015. Any other value returns
	 * true; for example, LT gives false for 2014 and true for 2015.
	 */
	protected boolean isAderenteEuroSez2(String istat, int anno) {
		return !isStato(istat, "DK") && !isStato(istat, "SE") && !isStato(istat, "CZ")
				&& (!isStato(istat, "GB") || anno >= 2021) && (!isStato(istat, "XI") || anno < 2021)
				&& !isStato(istat, "HU") && !isStato(istat, "PL") && !isStato(istat, "RO")
				&& !isStato(istat, "BG") && (!isStato(istat, "SI") || anno >= 2007)
				&& (!isStato(istat, "CY") && !isStato(istat, "MT") || anno >= 2008)
				&& (!isStato(istat, "SK") || anno >= 2009) && (!isStato(istat, "EE") || anno >= 2011)
				&& (!isStato(istat, "LV") || anno >= 2014) && (!isStato(istat, "LT") || anno >= 2015);
	}
	
}
