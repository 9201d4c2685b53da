/*
 * Validates one detail row of an INTRA declaration. It first picks one of three checkers
 * (statistical, fiscal or generic) from which fields of the row are filled in. For section 1
 * monthly rows it may run a pre-check first, and it runs the chosen checker only if that pre-check
 * passes. The row and the purchase flag are kept in inherited fields, so controlla must set them
 * before statistico() and fiscale() read them. The four checkers are built once from the same
 * frontespizio and reused for every row.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Dettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;

import java.io.Serializable;

public class CtrlMensile extends StrategyDettaglio implements Serializable {

    private CtrlFiscale fiscale;
    private CtrlStatistico statistico;
    private CtrlGenerico generico;
    private Periodicita periodicitaMensile;
    /**
     * Reused for every row; its controlla resets its own result flag, so getEsito reflects only
     * the row just checked.
     */
    private CtrlPreControllore precontrollore;

    public CtrlMensile(Frontespizio frontespizio) {
        super(frontespizio);
        this.generico = new CtrlGenerico(frontespizio);
        this.statistico = new CtrlStatistico(frontespizio);
        this.fiscale = new CtrlFiscale(frontespizio);
        this.precontrollore = new CtrlPreControllore(frontespizio);
    }

    @Override
    public void controlla(Dettaglio dettaglio) {
        long totaleA = 0;
        long totaleB = 0;
    	// Must be assigned before statistico() and fiscale(), which read this.dettaglio rather
    	// than a parameter.
    	this.dettaglio = dettaglio;
        StrategyMensile strategia;
        boolean esito = true;

        // Set before fiscale() runs, because its first test applies only to sales.
        acquisti = dettaglio.getTipo().getTipoOperazione().isAcquisto();

        // Order decides ties: statistical wins first, e.g. empty IVA, ammontare and inValuta with
        // transazione "3"; otherwise fiscal; otherwise generic.
        if (statistico())
            strategia = statistico;
        else if (fiscale())
            strategia = fiscale;
        else
            strategia = generico;
        
        // Only the selected checker receives the flag, just before it may run.
        strategia.setControlloScambiCee(controlloScambiCee);

        // Registry flags for the presentation year decide which pre-check pattern applies.
        boolean checkedAcquisti = frontespizio.getAnagraficaObbligato().isCheckedAcquisti(annoPresentazione);
        boolean checkedCessioni = frontespizio.getAnagraficaObbligato().isCheckedCessioni(annoPresentazione);
        // Il precontrollo si applica solo alla sezione 1 con periodicita' mensile
        if (dettaglio.getTipo().getSezione() instanceof Sezione1 &&
                dettaglio.getTipo().getPeriodicita().getTipo().equals("Mensile    ")) {
            // Three alternative patterns trigger the pre-check here. Only the first one tests the
            // operation type (sales with checked cessioni). The second and third can also match
            // purchases, which then never reach the purchase branch below.
            if (
                    (!acquisti && checkedCessioni
                            && vuoto(dettaglio.getIva())
                            && vuotoNumericoDecimale(dettaglio.getAmmontare())
                            && !alfabeticoAI(dettaglio.getTransazione())
                            && !campiVuotiDopoNomenclatura())
                            ||

                            (vuoto(dettaglio.getIva())
                                    && vuotoNumericoDecimale(dettaglio.getAmmontare())
                                    && !vuoto(dettaglio.getTransazione())
                                    && !alfabeticoAI(dettaglio.getTransazione())
                                    && campiVuotiDopoNomenclatura())
                            ||

                            (
                                    (!vuoto(dettaglio.getIva())
                                            || !vuotoNumericoDecimale(dettaglio.getAmmontare())
                                    )
                                            && !isStato(dettaglio.getIva(), "SM")
                                            && !campiVuotiDopoNomenclatura())) {

                precontrollore.controlla(dettaglio);
                esito = precontrollore.getEsito();
            }
            else if ((acquisti && checkedAcquisti
                    && vuoto(dettaglio.getIva())
                    && vuotoNumericoDecimale(dettaglio.getAmmontare())
                    && vuotoNumericoDecimale(dettaglio.getInValuta())
                    && !alfabeticoAI(dettaglio.getTransazione())
                    && !campiVuotiDopoNomenclatura())
                    ||

                    (
                            vuoto(dettaglio.getIva())
                                    && vuotoNumericoDecimale(dettaglio.getAmmontare())
                                    && !vuoto(dettaglio.getTransazione())
                                    && !alfabeticoAI(dettaglio.getTransazione())
                                    && campiVuotiDopoNomenclatura())
                    ||

                    (
                            (!vuoto(dettaglio.getIva())
                                    || !vuotoNumericoDecimale(dettaglio.getAmmontare())
                                    || !vuotoNumericoDecimale(dettaglio.getInValuta())
                            )
                                    && !isStato(dettaglio.getIva(), "SM")
                                    && !campiVuotiDopoNomenclatura())) {

                precontrollore.controlla(dettaglio);
                esito = precontrollore.getEsito();
            }
            else if ((acquisti && !checkedAcquisti)
                    || (!acquisti && !checkedCessioni)) {

                precontrollore.controlla(dettaglio);
                esito = precontrollore.getEsito();
            }
        }

        // esito stays true when no pre-check branch ran, so the checker runs. A failed pre-check
        // skips the checker entirely.
        if (esito) {
            strategia.controlla(dettaglio);
        }

    }

    /**
     * True only when inValuta, ammontare and IVA are all empty and transazione passes
     * numericoFromTo with the range '1' to '9'.
     */
    protected boolean statistico() {
        boolean trovato = false;
        String transazione = dettaglio.getTransazione();

        if (vuotoNumericoDecimale(dettaglio.getInValuta()) &&
                vuotoNumericoDecimale(dettaglio.getAmmontare()) &&
                vuoto(dettaglio.getIva()) &&
                numericoFromTo(transazione, '1', '9'))
            trovato = true;

        return trovato;
    }

    /**
     * True when any of three tests holds: a sale whose IVA has state "SM", a transazione accepted
     * by alfabeticoAI, or campiVuotiDopoNomenclatura().
     */
    protected boolean fiscale() {
        boolean trovato = false;

        if (!acquisti && isStato(dettaglio.getIva(), "SM"))
            trovato = true;
        else if (alfabeticoAI(dettaglio.getTransazione()))
            trovato = true;
        else if (campiVuotiDopoNomenclatura())
            trovato = true;

        return trovato;
    }

}
