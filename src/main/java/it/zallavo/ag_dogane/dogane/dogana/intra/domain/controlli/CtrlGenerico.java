/*
 * Checks one intra declaration detail row against the frontispiece and the presentation year, and
 * records every failed rule as an ErrLogico through addErrore instead of stopping at the first
 * one. controlla first walks a chain of mutually exclusive rules for monthly Section 1 purchases
 * and sales, driven by the registry's checked flags. The full field-by-field checks (amounts, VAT
 * number, nomenclature, delivery terms, transport, countries, province, statistical value) run
 * only when no branch of that chain matches. After the chain, the net-mass, origin-country and
 * transaction rules for monthly Section 1 rows run in every case. Country lookups use a reference
 * month that mesePerPaeseCEE derives from the periodicity.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerPaesi;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.BrokerProvince;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Works on inherited state (annoPresentazione, acquisti, cessioni, controlloScambiCee,
 * brokerNomenclature), so a row's results depend on the frontispiece passed to the constructor.
 */
public class CtrlGenerico extends StrategyMensile implements Serializable {

    /**
     * Singleton lookup of country codes, used for the VAT prefix, provenance, origin and
     * destination checks.
     */
    private BrokerPaesi brokerPaesi = BrokerPaesi.getIstance();

    /**
     * Singleton lookup of province codes, checked against the presentation year.
     */
    private BrokerProvince brokerProvince = BrokerProvince.getIstance();

    private Periodicita periodicitaMensile;

    public CtrlGenerico(Frontespizio frontespizio) {
        super(frontespizio);
    }

    /**
     * Counts null, "" and the literal "0" as missing, so a field holding "0" fails the
     * required-field rules that use this test.
     */
    private boolean isVuoto(String campo) {
        return campo == null || campo.equals("") || campo.equals("0");
    }

    /**
     * Unlike isVuoto, only null and "" count as empty here, so "0" is treated as a value.
     */
    private boolean isPivaVuota(String piva) {
        return piva == null || piva.equals("");
    }

    @Override
    public void controlla(Dettaglio dettaglio) {
        // Stores the row on the instance first, because the argument-less helpers called below
        // (ammontarePresente, inValutaPresente and others) get no row passed in.
        this.dettaglio = dettaglio;

        long contatoreA = 0;
        long contatoreB = 0;

        boolean sezione1 = (dettaglio.getTipo().getSezione() instanceof Sezione1);
        // Matches the type padded with spaces to eleven characters, case-sensitively, while
        // mesePerPaeseCEE compares ignoring case.
        boolean mensile = dettaglio.getTipo().getPeriodicita().getTipo()
                .equals("Mensile    ");
        boolean acquisto = dettaglio.getTipo().getTipoOperazione().isAcquisto();
        boolean cessione = dettaglio.getTipo().getTipoOperazione().isCessione();
        // The registry flags for this year decide which branch of the rule chain below applies.
        boolean checkedAcquisti = frontespizio.getAnagraficaObbligato().isCheckedAcquisti(annoPresentazione);
        boolean checkedCessioni = frontespizio.getAnagraficaObbligato().isCheckedCessioni(annoPresentazione);

        int completezzaA = !isVuoto(dettaglio.getNomenclatura()) && !isVuoto(dettaglio.getMassaNetta())
                && !isVuoto(dettaglio.getUnitaSupplementare()) && !isVuoto(dettaglio.getValoreStatistico())
                && !isVuoto(dettaglio.getCondizioniConsegna()) && !isVuoto(dettaglio.getModoTrasporto())
                && !isVuoto(dettaglio.getPaeseDestinazione()) && !isVuoto(dettaglio.getProvinciaProvenienza()) ? 1 : 0;
        // Set to 1 only when all eight listed fields are non-empty under isVuoto; further down it
        // decides whether a monthly sale with the sales flag set must carry an origin country.
        int completezzaB = !isVuoto(dettaglio.getNomenclatura()) && !isVuoto(dettaglio.getMassaNetta())
                && !isVuoto(dettaglio.getUnitaSupplementare()) && !isVuoto(dettaglio.getValoreStatistico())
                && !isVuoto(dettaglio.getCondizioniConsegna()) && !isVuoto(dettaglio.getModoTrasporto())
                && !isVuoto(dettaglio.getPaeseDestinazione()) && !isVuoto(dettaglio.getProvinciaProvenienza()) ? 1 : 0;
        int completezzaC = !isVuoto(dettaglio.getNomenclatura()) && !isVuoto(dettaglio.getMassaNetta())
                && !isVuoto(dettaglio.getUnitaSupplementare()) && !isVuoto(dettaglio.getPaeseDestinazione())
                && !isVuoto(dettaglio.getProvinciaProvenienza()) ? 1 : 0;
        int completezzaD = !isVuoto(dettaglio.getValoreStatistico()) && !isVuoto(dettaglio.getModoTrasporto())
                && !isVuoto(dettaglio.getCondizioniConsegna()) ? 1 : 0;
        
        // Set to 1 when a non-purchase row names Italy as destination; the supplementary-unit,
        // delivery-terms, transport and province checks are then skipped.
        int destinazioneNonValida=0;

        // Only the first matching branch runs; the general checks in the final else run only when
        // no branch matches, so a monthly Section 1 purchase with the purchases flag set never
        // reaches them.
        if (sezione1 && mensile && acquisto && checkedAcquisti) {
            // Only null, "" or exactly "0,00" count as an empty amount here; "0" or "0,0" do not.
            if ((dettaglio.getAmmontare() == null || dettaglio.getAmmontare().equals("")
                    || dettaglio.getAmmontare().equals("0,00"))) {
                if (!isVuoto(dettaglio.getModoTrasporto()) && !isVuoto(dettaglio.getValoreStatistico())
                        && !isVuoto(dettaglio.getCondizioniConsegna())) {

                    if (isVuoto(dettaglio.getModoTrasporto()) || isVuoto(dettaglio.getCondizioniConsegna())) {
                        addErrore(new ErrLogico(
                                "Modo di trasporto e condizioni di consegna obbligatori,\noppure cambiare impostazioni in anagrafica."));
                    }
                } else {
                    // Reached when any of transport mode, statistical value or delivery terms is
                    // empty under isVuoto.
                    addErrore(new ErrLogico(
                            "Modo di trasporto, condizioni di consegna e \nvalore statistico obbligatori,\noppure cambiare impostazioni in anagrafica."));
                }
            }
        } else if (frontespizio.getAnnoPresentazione() < 2022 && sezione1 && mensile && acquisto && !checkedAcquisti
                && isPivaVuota(dettaglio.getIva()) && isVuoto(dettaglio.getValoreStatistico())) {
                // Before 2022, with the purchases flag unset, a missing partner VAT number
                // together with an empty statistical value is an error.
                addErrore(new ErrLogico("Valore statistico obbligatorio in assenza della Partita Iva del partner."));
        } else if (frontespizio.getAnnoPresentazione() >= 2022 && sezione1 && mensile && acquisto && !checkedAcquisti
                    && isPivaVuota(dettaglio.getAmmontare()) && isVuoto(dettaglio.getValoreStatistico())) {
                    // From 2022 the trigger is a null or "" amount instead of the VAT number; an
                    // amount of "0" does not match this branch.
                    addErrore(new ErrLogico("Valore statistico obbligatorio in assenza dell'Ammontare operazione."));
        } else if (sezione1 && mensile && cessione && checkedCessioni
                && (isVuoto(dettaglio.getModoTrasporto()) || isVuoto(dettaglio.getValoreStatistico())
                || isVuoto(dettaglio.getCondizioniConsegna()))) {
            // A monthly sale with the sales flag set needs all three fields; an empty value in any
            // one of them lands here.
            addErrore(new ErrLogico(
                    "Modo di trasporto, condizioni di consegna e \nvalore statistico obbligatori,\noppure cambiare impostazioni in anagrafica."));
        } else if (sezione1 && mensile && cessione && !checkedCessioni && isPivaVuota(dettaglio.getIva())
                && isVuoto(dettaglio.getValoreStatistico())) {
            // The same statistical-value rule as for purchases before 2022, applied to sales in
            // every year.
            addErrore(new ErrLogico("Valore statistico obbligatorio in assenza della Partita Iva del partner."));
        } else if (sezione1 && mensile && acquisto && !checkedAcquisti && isVuoto(dettaglio.getAmmontare())
                && isVuoto(dettaglio.getValoreStatistico())) {
            // Catches purchase cases the earlier branches let through; e.g. year 2023, amount "0",
            // empty value: isPivaVuota("0") is false at the 2022 branch, but isVuoto("0") is true
            // here.
            addErrore(new ErrLogico("Valore statistico obbligatorio in assenza dell'Ammontare."));
        } else {
            // The amounts use a comma decimal separator, so a lone "," is a malformed value.
            if (dettaglio.getAmmontare() != null && dettaglio.getAmmontare().equals(",")) {
                addErrore(new ErrLogico("Ammontare campo errato."));
            }
            if (dettaglio.getInValuta() != null && dettaglio.getInValuta().equals(",")) {
                addErrore(new ErrLogico("In Valuta campo errato."));
            }
            if (dettaglio.getValoreStatistico() != null && dettaglio.getValoreStatistico().equals(",")) {
                addErrore(new ErrLogico("Valore Statistico campo errato."));
            }

            // Sets the inherited flags from the same operation type as the local acquisto and
            // cessione.
            acquisti = dettaglio.getTipo().getTipoOperazione().isAcquisto();
            cessioni = dettaglio.getTipo().getTipoOperazione().isCessione();
            String paeseDestinazione = dettaglio.getPaeseDestinazione();

            // Any row that is not a purchase, with Italy as destination, is rejected and sets the
            // skip flag above.
            if (!acquisti && isStato(paeseDestinazione, "IT")) {
                addErrore(new ErrLogico("Paese di destinazione non valido."));
                destinazioneNonValida=1;
            }

            // Section 1 rows take the frontispiece periodicity and other sections the row type's
            // own; the result feeds mesePerPaeseCEE for every country lookup below.
            Periodicita periodicita = null;
            if (dettaglio.getTipo().getSezione() instanceof Sezione1) {
                periodicita = dettaglio.getTipo().getSezione().getFrontespizio().getPeriodicita();
            } else {
                periodicita = dettaglio.getTipo().getPeriodicita();
            }

            // controllo IVA
            if (dettaglio.getIva() != null && dettaglio.getIva().length() > 2
                    && !brokerPaesi.isValidPaeseCEE_NEW(dettaglio.getIva().substring(0, 2), annoPresentazione,
                    mesePerPaeseCEE(periodicita)))
                addErrore(new ErrLogico(getStringPivaErrata()));
            else if (!controlloPIva(dettaglio.getIva(), dettaglio.getTipo().getTipoOperazione(), annoPresentazione,
                    periodicita)) {
                // in cessione si ha l'obbligo di inserimento della partita iva
                if (cessione) {
                    // An unknown two-letter VAT prefix fails for any operation, while a number
                    // that controlloPIva rejects is reported only for sales.
                    addErrore(new ErrLogico(getStringPivaErrata()));
                }
            }

            // Passed to isAderenteEuro, which picks the amount/foreign-currency rule set for
            // purchases.
            String iva = dettaglio.getIva();

            // IN ACQUISTI
            if (acquisti) {
                // For a non-adherent partner, an error is raised before 2022 when exactly one of
                // Ammontare and In Valuta is filled in.
                if (!isAderenteEuro(iva)) {
                    if (!ammontareEuroEInValutaPresenti()
                            && !ammontareEuroEInValutaAssenti()) {
                        if (annoPresentazione < 2022) {
                            addErrore(new ErrLogico("Ammontare e In Valuta: entrambi presenti."));
                        }
                    }
                } else { // aderente

                    // For an adherent partner the rule depends on the year: before 2001 exactly
                    // one of the two must be present, in 2001 In Valuta needs Ammontare, and from
                    // 2002 In Valuta must be absent.
                    if (annoPresentazione < 2001) {
                        if (ammontareEuroEInValutaPresenti()
                                || ammontareEuroEInValutaAssenti()) {
                            addErrore(new ErrLogico("Ammontare e In Valuta: entrambi presenti."));
                        }

                    } else if (annoPresentazione == 2001) {
                        // Se inValuta è valorizzato allora Ammontare altrimenti errore
                        if (inValutaPresente() && !ammontarePresente()) {
                            addErrore(new ErrLogico("Se e' presente In Valuta deve essere presente anche Ammontare."));
                        }
                    } else { // dal 2002 in poi
                        // InValuta deve essere assente
                        if (inValutaPresente()) {
                            addErrore(new ErrLogico("Il campo In Valuta deve essere assente o zero."));
                        }
                    }
                }
            }

            // Adds the row's delta to the frontispiece Section 1 total and rejects a sum with more
            // than 13 integer digits; e.g. a total of 9999999999999 plus a delta of 1 gives 14
            // digits.
            if (!controlloScambiCee && !ammontarePresente()) {
                BigDecimal deltaAmmontare = dettaglio.getDeltaAmmontare();
                ParserDecimal validatoreDecimali = new ParserDecimal(
                        deltaAmmontare.add(frontespizio.getAmmontareS1()).toString());
                if (validatoreDecimali.getNumberIntegerDigits() > 13) {
                    addErrore(new ErrLogico(
                            "Ammontare: il valore sommato al Totale Ammontare supera il numero massimo di cifre."));
                }
            }

            // controllo stringaNumerica
            if (!numericoFromTo(dettaglio.getTransazione(), '1', '9')) {
                // Nature of transaction A must be a single character from '1' to '9', as
                // numericoFromTo checks it.
                addErrore(new ErrLogico("Natura Transazione: valori ammessi 1..9."));
            }

            // TRANSAZIONE B
            if (dettaglio.getTipo().getSezione() instanceof Sezione1) {
                String transazione = dettaglio.getTransazione();
                String transazioneB = dettaglio.getTransazioneB();
                boolean coppiaTransazioniConsentite = coppiaTransazioniConsentite(
                        transazione, transazioneB);

                // Transaction B is rejected only when A is filled and not a letter A–I, B is
                // filled, and the pair is not among the allowed combinations.
                if (!vuoto(transazione) && !alfabeticoAI(transazione) && !vuoto(transazioneB)
                        && !coppiaTransazioniConsentite) {
                    addErrore(new ErrLogico("Natura Transazione B.: valore non valido."));
                }
            }

            // controllo vuoto o numerico
            String nomenclatura = dettaglio.getNomenclatura();
            // A missing nomenclature code also invalidates any warehouse code given, since that
            // code cannot be matched.
            if (vuotoNumerico(nomenclatura)) {
                addErrore(new ErrLogico("Il campo Nomenclatura Combinata e' obbligatorio."));
                if (dettaglio.getCodiceMerce() != null && !dettaglio.getCodiceMerce().equalsIgnoreCase("")) {
                    addErrore(new ErrLogico("Codice Magazzino: codice non valido."));
                }
            } else {
                // Verifico se esiste il dominio della nomenclatura da usare
                boolean esisteNMC = brokerNomenclature.isYearPresent(annoPresentazione);
                // Codes are checked only for years after 1995, and only when the nomenclature file
                // for that year is loaded.
                if (annoPresentazione > 1995) {
                    if (!esisteNMC)
                        addErrore(new ErrLogico(
                                "Nomenclatura Combinata: impossibile controllare il codice poiche' manca \nil file dell'anno corrispondente."));
                    else {
                        if (!brokerNomenclature.isCodValid(annoPresentazione, nomenclatura)) {
                            addErrore(new ErrLogico("Nomenclatura Combinata: codice non valido."));
                        }
                    }
                }
            }

            //  In caso di paese di destinazione non valido non faccio controllare se richiesta l'unita supplementare
            if (destinazioneNonValida==0 && brokerNomenclature.hasUnitaSupplementare(annoPresentazione, nomenclatura)
                    && vuotoNumerico(dettaglio.getUnitaSupplementare())) {
                // The supplementary unit is required when the nomenclature for the year calls for
                // one, unless the destination was already rejected.
                addErrore(new ErrLogico("E' richiesta l'unita supplementare."));
            }

            // condizione di consegna
            String condizioniConsegna = dettaglio.getCondizioniConsegna();
            // The local name shadows the inherited vuoto helper only inside this block; later
            // calls to vuoto(...) still resolve to the method.
            boolean vuoto = vuoto(condizioniConsegna);
            // Empty delivery terms are accepted only for presentation years after 2000.
            if (destinazioneNonValida==0 && vuoto && annoPresentazione <= 2000) {
                addErrore(new ErrLogico(
                        "Condizioni di Consegna: campo vuoto solo se anno di presentazione successivo al 2000"));
            }
            if (destinazioneNonValida==0 && !vuoto) {
                // After March 1998 the codes are letters, as alfabeticoCF checks them; before that
                // they are digits, 4–6 for purchases and 1–3 for other operations.
                if (superioreMarzo98()) {
                    if (!alfabeticoCF(condizioniConsegna)) {
                        addErrore(new ErrLogico("Condizioni di Consegna: valore non valido."));
                    }
                } else {
                    if (acquisti) {
                        if (!numericoFromTo(condizioniConsegna, '4', '6')) {
                            addErrore(new ErrLogico("Condizioni di Consegna: valore non valido."));
                        }
                    } else {
                        if (!numericoFromTo(condizioniConsegna, '1', '3')) {
                            addErrore(new ErrLogico("Condizioni di Consegna: valore non valido."));
                        }
                    }
                }
            }

            // Modo di trasporto
            String modoTrasporto = dettaglio.getModoTrasporto();
            if (destinazioneNonValida==0) {
                // Empty transport mode is accepted only after 2000; when filled, it must be a
                // digit 1–5 or 7–9, so 6 is rejected.
                if (vuotoNumerico(modoTrasporto)) {
                    if (annoPresentazione <= 2000) {
                        addErrore(new ErrLogico(
                                "Modo di Trasporto: campo vuoto solo se mensile e anno di "
                                        + "presentazione successivo al 2000."));
                    }
                } else {
                   
                    if (!numericoFromTo(modoTrasporto, '1', '5') && !numericoFromTo(modoTrasporto, '7', '9')) {
                        addErrore(new ErrLogico("Modo di Trasporto: valore campo non valido."));
                    }
                }
            }

            // paese di provenienza
            String paeseProvenienza = dettaglio.getPaeseProvenienza();
            // For purchases the provenance country is required, must be valid in the EU table for
            // the reference month, is never IT, and AT, FI or SE are rejected before 1995; other
            // operations get no check here.
            if (acquisti && vuoto(paeseProvenienza)) {
                addErrore(new ErrLogico("Paese Provenienza: obbligatorio."));
            } else {
                if (acquisti
                        && !brokerPaesi.isValidPaeseCEE_NEW(paeseProvenienza, annoPresentazione,
                        mesePerPaeseCEE(periodicita)))
                    addErrore(new ErrLogico("Paese Provenienza: codice non valido."));

                if (acquisti) {
                    if (isStato(paeseProvenienza, "IT")) {
                        addErrore(new ErrLogico("Paese Provenienza: codice non valido."));
                    }

                    // AT, FI e SE non validi prima del 1995
                    if (isStato(paeseProvenienza, "AT")
                            || isStato(paeseProvenienza, "FI")
                            || isStato(paeseProvenienza, "SE")) {
                        if (annoPresentazione < 1995) {
                            addErrore(new ErrLogico("Paese Provenienza: codice non valido."));
                        }
                    }
                }
            }

            // Paese origine
            String paeseOrigine = dettaglio.getPaeseOrigine();
            // Origin is required only for purchases; "XI" is always rejected after trimming,
            // ignoring case, and any other filled code is checked with isValidPaese, not with the
            // EU-only lookup.
            if (acquisti && vuoto(paeseOrigine)) {
                addErrore(new ErrLogico("Paese di origine: obbligatorio."));
            } else {
                if (paeseOrigine != null && paeseOrigine.trim().equalsIgnoreCase("XI")) {
                    addErrore(new ErrLogico("Paese di origine: codice non valido."));
                }
                if (!vuoto(paeseOrigine)
                        && !brokerPaesi.isValidPaese(paeseOrigine, annoPresentazione, mesePerPaeseCEE(periodicita))) {
                    addErrore(new ErrLogico("Paese di origine: codice non valido."));
                }
            }

            // paese di destinazione
            if (!acquisti && vuoto(paeseDestinazione)) {
                // Destination is required for non-purchases and must be a valid EU country for the
                // reference month.
                addErrore(new ErrLogico("Paese di destinazione: obbligatorio."));
            } else if (!acquisti && !brokerPaesi.isValidPaeseCEE_NEW(paeseDestinazione, annoPresentazione,
                    mesePerPaeseCEE(periodicita))) {
                addErrore(new ErrLogico("Paese Destinazione: codice non valido."));
            }

            // controllo provincia
            String provinciaProvenienza = dettaglio.getProvinciaProvenienza();
            // Purchases are checked on the destination province, all other operations on the
            // provenance province.
            if (acquisti) {
                provinciaProvenienza = dettaglio.getProvinciaDestinazione();
            }
            if (destinazioneNonValida==0) {
                if (vuoto(provinciaProvenienza)) {
                    addErrore(new ErrLogico("Provincia: obbligatorio."));
                } else {
                    // A code may be valid in the province table yet be rejected before 1995 when
                    // isProvinciaDal95 marks it as introduced that year.
                    if (!brokerProvince.isValidProvincia(provinciaProvenienza, annoPresentazione)
                            || (isProvinciaDal95(provinciaProvenienza) && annoPresentazione < 1995)) {
                        addErrore(new ErrLogico("Provincia: codice non valido."));
                    }
                }}
            
            
            
            
            // controllo valore statistico
            if (vuotoNumericoDecimale(dettaglio.getValoreStatistico()) && !ammontarePresente()) {
                // The statistical value can be omitted only when an amount is present.
                addErrore(new ErrLogico("Valore statistico obbligatorio se non e' presente Ammontare."));
            }
                      
        }

        // Runs for every monthly Section 1 row, whichever branch of the chain above matched; after
        // 2005 net mass is required when the code has no supplementary unit.
        if (sezione1 && mensile && acquisto) {
            if (annoPresentazione > 2005
                    && !brokerNomenclature.hasUnitaSupplementare(annoPresentazione, dettaglio.getNomenclatura())
                    && (isVuoto(dettaglio.getMassaNetta()))) {
                addErrore(new ErrLogico("E' richiesta la massa netta."));
            }
        } else if (sezione1 && mensile && cessione) {
            // For sales, net mass is required only when a VAT state is set and is not SM, and the
            // destination is not IT.
            if (annoPresentazione > 2005 && dettaglio.getStatoIva() != null
                    && !dettaglio.getStatoIva().equals("SM")
                    && (dettaglio.getPaeseDestinazione() == null
                    || !dettaglio.getPaeseDestinazione().equals("IT"))
                    && !brokerNomenclature.hasUnitaSupplementare(annoPresentazione,
                    dettaglio.getNomenclatura())
                    && (isVuoto(dettaglio.getMassaNetta()))) {
                addErrore(new ErrLogico("E' richiesta la massa netta."));
            }
        }

        if (sezione1 && mensile && cessione) {
            Periodicita periodicita = null;
            periodicita = dettaglio.getTipo().getSezione().getFrontespizio().getPeriodicita();

            // With the sales flag set, the origin country is required only when completezzaB is 1;
            // without the flag it is always required.
            if (checkedCessioni) {
                if (completezzaB != 0 && isVuoto(dettaglio.getPaeseOrigine())) {
                    addErrore(new ErrLogico("Il Paese d'origine è obbligatorio. "));
                }
            } else {
                if (isVuoto(dettaglio.getPaeseOrigine())) {
                    addErrore(new ErrLogico("Il paese d'origine è obbligatorio. "));
                }
            }

        }

        // TRANSAZIONE B: in acquisti
        if (sezione1 && mensile && acquisto) {
            String transazione = dettaglio.getTransazione();
            String transazioneB = dettaglio.getTransazioneB();
            boolean coppiaTransazioniConsentite = coppiaTransazioniConsentite(
                    transazione, transazioneB);

            // valore non valido o vuoto
            if (!isVuoto(transazione) && !numericoFromTo(transazione, '1', '9')) {
                // isVuoto treats "0" as empty, so a transaction A of "0" is not reported by this
                // check.
                addErrore(new ErrLogico("Nat. Transazione A: Valore non valido. "));
            }
            if (!vuoto(transazione) && !alfabeticoAI(transazione) && !vuoto(transazioneB)
                    && !coppiaTransazioniConsentite) {
                addErrore(new ErrLogico("Natura Transazione B.: valore non valido."));
            }
        }

    }

    /**
     * Mese usato per la validita' dei paesi CEE.
     */
    private int mesePerPaeseCEE(Periodicita periodicita) {
        // Returns 0 when the type matches none of the three known values.
        int mesePerPaeseCEE = 0;
        // Monthly uses the period value as the month. For quarterly, a value below 2 gives month 1
        // and any other value gives 9; e.g. quarter 3 maps to 9. Annual always maps to 12.
        if (periodicita.getTipo().equalsIgnoreCase("Mensile    ")) {
            mesePerPaeseCEE = periodicita.getValore();
        } else if (periodicita.getTipo().equalsIgnoreCase("Trimestrale")) {
            if (periodicita.getValore() < 2) {
                mesePerPaeseCEE = 1;
            } else {
                mesePerPaeseCEE = 9;
            }
        } else if (periodicita.getTipo().equalsIgnoreCase("Annuale    ")) {
            mesePerPaeseCEE = 12;
        }
        return mesePerPaeseCEE;
    }
}
