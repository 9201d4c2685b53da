/*
 * Checks one detail row of a declaration (Dettaglio) against the declaration's year, section and
 * header totals. Each failed rule adds an ErrLogico through addErrore and the checks continue, so
 * one call can report several problems. The row is checked field by field: lone-comma numbers, VAT
 * number, nature of transaction, the amount and foreign-currency pair, the running total's digit
 * count, the combined nomenclature code, and the fields after it. controlla sets the shared fields
 * dettaglio and acquisti first, and the later checks use them.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli.gestioneErrori.erroriRimedi.ErrLogico;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.ParserDecimal;

import java.io.Serializable;
import java.math.BigDecimal;

public class CtrlFiscale extends StrategyMensile implements Serializable {

    public CtrlFiscale(Frontespizio frontespizio) {
        super(frontespizio);
    }

    @Override
    public void controlla(Dettaglio dettaglio) {

        // Stored on the instance before any check, because the no-argument helpers called below,
        // such as ammontarePresente(), take no row parameter.
        this.dettaglio = dettaglio;

        // A field holding just "," is the bare decimal separator with no digits, and is reported
        // for each of the three numeric fields.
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

        // Read again when choosing which amount rules apply to the row.
        acquisti = dettaglio.getTipo().getTipoOperazione().isAcquisto();

        Periodicita lper = null;
        // Sezione1 rows take their periodicity from the header of their section, and all other
        // rows take it from their own type.
        if (dettaglio.getTipo().getSezione() instanceof Sezione1) {
            lper = dettaglio.getTipo().getSezione().getFrontespizio().getPeriodicita();
        } else {
            lper = dettaglio.getTipo().getPeriodicita();
        }

        if (dettaglio.getTipo() != null && dettaglio.getTipo().getSezione() != null
                && dettaglio.getTipo().getSezione() instanceof Sezione4) {
            int chiusura = 0;
            int anno = annoPresentazione;
            Periodicita periodicitaControllo = lper;
            try {
                // If the row's year is missing or not numeric, chiusura stays 0, so the
                // declaration's own year and periodicity are kept.
                chiusura = Integer.parseInt(dettaglio.getAnnoPresentazione());
            } catch (Exception e) {
            }
            // anno precedente a quello di presentazione: controllo con periodicita' annuale
            if (chiusura != 0 && chiusura < annoPresentazione) {
                // For example, a declaration for 2021 with a row year of 2019 checks the VAT
                // number as of 2019, on an annual basis.
                anno = chiusura;
                periodicitaControllo = Periodicita.create("Annuale    ");
            }
            // In Sezione4 the VAT number is checked only for purchases and only before 2022, so
            // from 2022 on these rows skip this check.
            if (annoPresentazione < 2022){
                if (dettaglio.getTipo().getTipoOperazione().isAcquisto() && !controlloPIva(dettaglio.getIva(), dettaglio.getTipo().getTipoOperazione(), anno, periodicitaControllo)) {
                    addErrore(new ErrLogico(this.getStringPivaErrata()));
                }
            } 
        } else if (!dettaglio.getTipo().getTipoOperazione().isAcquisto() && !controlloPIva(dettaglio.getIva(), dettaglio.getTipo().getTipoOperazione(), annoPresentazione, lper)) {
            // In every section other than Sezione4, the VAT number is checked only for rows that
            // are not purchases, using the declaration's year and the periodicity found above.
            addErrore(new ErrLogico(this.getStringPivaErrata()));
        }

        String t = dettaglio.getTransazione();
        // Before 2003 the nature is mandatory and must be a letter A..I or a digit 1..9, so an
        // empty value or, for example, "0" is rejected.
        if (annoPresentazione < 2003) {
            if (vuoto(t) || !alfabeticoAI(t) && !numericoFromTo(t, '1', '9')) {
                addErrore(new ErrLogico("Natura Transazione: valori ammessi 1..9:A..I."));
            }
        } else {
            // From 2003 on, an empty or letter A..I value passes. Any other value gives the
            // statistical-data error unless controlloScambiCee is set, in which case it must be a
            // digit 1..9.
            if (!vuoto(t) && !alfabeticoAI(t)) {
                if (!controlloScambiCee) {
                    addErrore(new ErrLogico("Sono richiesti i dati statistici."));
                } else {
                    if (!numericoFromTo(t, '1', '9')) {
                        addErrore(new ErrLogico("Natura Transazione: valori ammessi 1..9:A..I."));
                    }
                }
            }
            if (dettaglio.getTipo().getSezione() instanceof Sezione1 || dettaglio.getTipo().getSezione() instanceof Sezione2) {
               // For purchases in Sezione1 or Sezione2 whose row year is 2022 or later, the nature
               // must be a digit 1..9, and this test runs even when the field is empty.
               if (dettaglio.getTipo().getTipoOperazione().isAcquisto() && Integer.parseInt(this.dettaglio.getAnnoPresentazione()) >= 2022) {
                    if (!this.numericoFromTo(t, '1','9')) { 
                        addErrore(new ErrLogico("Natura Transazione: valori ammessi 1..9:"));
                    }
                }
            }
            if (dettaglio.getTipo().getSezione() instanceof Sezione1) {
                if (dettaglio.getTipo().getTipoOperazione().isCessione()) {
                    String tb = dettaglio.getTransazioneB();
                    String t1 = dettaglio.getTransazione();
                    // Cession setting from the obliged party's registry for the declaration's
                    // year; it decides whether an empty nature with a filled nature B is reported.
                    boolean cessioni = frontespizio.getAnagraficaObbligato().isCheckedCessioni(annoPresentazione);
                    // A letter nature A..I cannot be combined with a nature B value.
                    if (alfabeticoAI(t)) {
                        if (!vuoto(tb)) {
                            addErrore(new ErrLogico("Natura Transazione B: valore non valido."));
                        }
                    }
                    if (!cessioni) {
                        if (vuoto(t1)) {
                            if (!vuoto(tb)) {
                                addErrore(new ErrLogico("Il campo Nat. Transazione B. e' errato. "));
                            }
                        }
                    }
                }
                // Same condition as the first test in this block, so a cession with a letter
                // nature and a filled nature B gets both messages.
                if (dettaglio.getTipo().getTipoOperazione().isCessione()) {
                    if ((!vuoto(t)) && (alfabeticoAI(t))) {
                        if (!vuoto(dettaglio.getTransazioneB())) {
                            addErrore(new ErrLogico(
                                    "Nat. Transazione B. obbligatoria, oppure cambiare impostazioni in anagrafica. "));
                        }
                    }
                }

            }
            if (dettaglio.getTipo().getSezione() instanceof Sezione2) {
                if (dettaglio.getTipo().getTipoOperazione().isAcquisto()) {
                    // Sezione2 purchases from 2022 on: a non-empty nature must be a digit 1..9.
                    if (Integer.parseInt(this.dettaglio.getAnnoPresentazione()) >= 2022) {
                        if (!vuoto(t)) {
                            if (!this.numericoFromTo(t, '1', '9')) {
                                addErrore(new ErrLogico("Natura Transazione: valori ammessi 1..9:"));
                            }
                        }
                    }
                }
            }
        }
        String iva = dettaglio.getIva();
        if (acquisti) {
            // For purchases, the amount rules depend on whether isAderenteEuro accepts the row's
            // VAT number.
            if (!isAderenteEuro(iva)) {
                // Before 2022 both amounts are required. If the row year is null the test is
                // skipped, because of the null check before parsing.
                if (dettaglio.getAnnoPresentazione() != null && (Integer.parseInt(dettaglio.getAnnoPresentazione()) < 2022)) { 
                    if (!ammontareEuroEInValutaPresenti()) {
                        addErrore(new ErrLogico("Ammontare e In Valuta devono essere " + "entrambi presenti."));
                    }
                }
                if (ammontareEuroEInValutaUguali()) {
                    // Equal amounts only raise an informational message, not an error, and not at
                    // all when the row's visualizzato flag is set.
                    if (!dettaglio.visualizzato) {
                        MsgView.info("L'importo in valuta deve essere espresso nella valuta del paese \npartner applicando il tasso di cambio alla data di fattura ");
                    }
                }
            } else {
                // For the accepted case, rules by year: before 2001 both amounts are required; in
                // 2001 only the amount; from 2002 the amount is required and the currency amount
                // must be absent or zero.
                if (annoPresentazione < 2001) {
                    if (!ammontareEuroEInValutaPresenti()) {
                        addErrore(new ErrLogico("Ammontare e In Valuta devono essere " + "entrambi presenti."));
                    }
                } else if (annoPresentazione == 2001) {
                    if (!ammontarePresente()) {
                        addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));
                    }
                } else {
                    if (!ammontarePresente()) {
                        addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));
                    }
                    if (inValutaPresente()) {
                        addErrore(new ErrLogico("Il campo In Valuta deve essere assente o zero."));
                    }
                }

            }
        } else {

            // Rows that are not purchases only need the amount.
            if (!ammontarePresente()) {
                addErrore(new ErrLogico("Il campo Ammontare e' obbligatorio."));
            }
        }

        if (!controlloScambiCee) {
            if (!vuotoNumericoDecimale(dettaglio.getAmmontare())) {
                BigDecimal deltaA = dettaglio.getDeltaAmmontare();
                BigDecimal totaleS1 = frontespizio.getAmmontareS1();
                // The projected Sezione1 total is the header's total plus this row's delta. For
                // example, 9999999999999 plus 1 gives 10000000000000, which has 14 integer digits
                // and is rejected.
                BigDecimal nuovoTotaleS1 = deltaA.add(totaleS1);

                ParserDecimal parImp = new ParserDecimal(nuovoTotaleS1.toString());

                if (parImp.getNumberIntegerDigits() > 13)
                {
                    addErrore(new ErrLogico(
                            "Ammontare: il valore sommato al Totale Ammontare supera " + "il numero massimo di cifre."));
                }
            }
        }

        String n = dettaglio.getNomenclatura();
        // An empty nomenclature is an error only before 2003. Even then, any non-blank goods code
        // is rejected, since it cannot go without a nomenclature.
        if (vuotoNumerico(n)) {
            if (annoPresentazione < 2003) {
                addErrore(new ErrLogico("Il campo Nomenclatura Combinata e' obbligatorio."));
            }
            if (dettaglio.getCodiceMerce() != null && !dettaglio.getCodiceMerce().equalsIgnoreCase("")) {
                addErrore(new ErrLogico("Codice Magazzino: codice non valido."));
            }
        } else {
            boolean yaP = brokerNomenclature.isYearPresent(annoPresentazione);
            // Codes are validated only for years after 1995, and only when the nomenclature table
            // for that year is loaded.
            if (annoPresentazione > 1995) {
                if (!yaP) {
                    addErrore(new ErrLogico("Nomenclatura Combinata: impossibile controllare il codice poiche' manca \n"
                            + "il file dell'anno corrispondente."));
                } else {
                    if (!brokerNomenclature.isCodValid(annoPresentazione, n)) {
				addErrore(new ErrLogico("Nomenclatura Combinata: codice non valido."));
                    }
                }
            }
        }

        // Last check: the fields after the nomenclature must be empty. The statistical value is
        // printed to standard output before the error is added.
        if (!campiVuotiDopoNomenclatura()) {
            System.out.println("dettaglio.getValoreStatistico()" + dettaglio.getValoreStatistico());

            addErrore(new ErrLogico("Dettaglio Fiscale: campi successivi alla Nomenclatura devono essere vuoti."));
        }

    }

}
