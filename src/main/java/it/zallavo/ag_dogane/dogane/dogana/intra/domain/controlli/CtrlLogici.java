/*
 * Runs the logical checks for one detail row by handing it to a controller chosen from the row
 * type's interface name. A lookup table, filled on the first call to logico, maps each section,
 * operation and period key to a controller built on the shared frontispiece. logico resets the
 * correction state, picks the controller, then calls either controllaScambiCee or controlla. The
 * choice depends on a flag that logicoScambiCee sets just before calling logico, and that logico
 * always clears at the end.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.controlli;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Frontespizio;

import java.io.Serializable;
import java.util.Hashtable;

public class CtrlLogici extends CtrlDettaglio implements Serializable {

    protected Frontespizio frontespizio;

    private StrategyDettaglio strategy;

    /**
     * Keys combine section S1–S5, Acq or Ces, and period A, M or T; sections 3 and 4 have no
     * annual keys, and section 5 has only sales keys.
     */
    private Hashtable hashControlli = new Hashtable();

    private boolean controlloScambiCee = false;

    private boolean euroC = false;

    public CtrlLogici(Frontespizio frontespizio) {
        super();
        this.frontespizio = frontespizio;
    }

    private void initHashControlli() {
        /**
         * Corrispondenze classi di controllo con interfacce.
         */
        hashControlli.put("IDettaglioS1AcqA", new CtrlAnnualeTrimestrale(frontespizio));
        // Only monthly Section 1 rows use CtrlMensile; annual and quarterly rows each get their
        // own CtrlAnnualeTrimestrale instance.
        hashControlli.put("IDettaglioS1AcqM", new CtrlMensile(frontespizio));
        hashControlli.put("IDettaglioS1AcqT", new CtrlAnnualeTrimestrale(frontespizio));

        hashControlli.put("IDettaglioS1CesA", new CtrlAnnualeTrimestrale(frontespizio));
        hashControlli.put("IDettaglioS1CesM", new CtrlMensile(frontespizio));
        hashControlli.put("IDettaglioS1CesT", new CtrlAnnualeTrimestrale(frontespizio));

        hashControlli.put("IDettaglioS2AcqA", new CtrlSezione2(frontespizio));
        hashControlli.put("IDettaglioS2AcqM", new CtrlSezione2(frontespizio));
        hashControlli.put("IDettaglioS2AcqT", new CtrlSezione2(frontespizio));

        hashControlli.put("IDettaglioS2CesA", new CtrlSezione2(frontespizio));
        hashControlli.put("IDettaglioS2CesM", new CtrlSezione2(frontespizio));
        hashControlli.put("IDettaglioS2CesT", new CtrlSezione2(frontespizio));

        hashControlli.put("IDettaglioS3AcqM", new CtrlSezione3(frontespizio));
        hashControlli.put("IDettaglioS3AcqT", new CtrlSezione3(frontespizio));

        hashControlli.put("IDettaglioS3CesM", new CtrlSezione3(frontespizio));
        hashControlli.put("IDettaglioS3CesT", new CtrlSezione3(frontespizio));

        hashControlli.put("IDettaglioS4AcqM", new CtrlSezione4(frontespizio));
        hashControlli.put("IDettaglioS4AcqT", new CtrlSezione4(frontespizio));

        hashControlli.put("IDettaglioS4CesM", new CtrlSezione4(frontespizio));
        hashControlli.put("IDettaglioS4CesT", new CtrlSezione4(frontespizio));

        hashControlli.put("IDettaglioS5CesM", new CtrlSezione5(frontespizio));
        hashControlli.put("IDettaglioS5CesT", new CtrlSezione5(frontespizio));
    }

    @Override
    void logicoScambiCee(boolean euroC) {
        /**
         * Controlli logici sugli scambicee.
         */
        this.euroC = euroC;
        // The flag has to be set before logico runs, so that the exchange path with euroC is
        // taken.
        setControlloScambiCee(true);
        logico();
    }

    @Override
    void logico() {
        long contatoreA = 0;
        long contatoreB = 0;

        getStatoErrore().nuovaCorrezioneLogico();

        // The table is filled once per instance and reused for later rows.
        if (hashControlli.isEmpty()) {
            initHashControlli();
        }
        // An interface name missing from the table, or a null row, yields null here, and the call
        // below then throws NullPointerException.
        strategy = selezioneControllo();

        if (controlloScambiCee) {
            strategy.controllaScambiCee(dettaglio, euroC);
        } else {
            strategy.controlla(dettaglio);
        }

        // The flag is cleared so that the next plain logico call takes the regular controlla path.
        setControlloScambiCee(false);
    }

    private void setControlloScambiCee(boolean controlloScambiCee) {
        this.controlloScambiCee = controlloScambiCee;
    }

    private StrategyDettaglio selezioneControllo() {
        StrategyDettaglio dettaglio = null;

        if (this.dettaglio != null) {
            String nomeInterfaccia = this.dettaglio.getTipo().getNomeInterfaccia();
            dettaglio = (StrategyDettaglio) hashControlli.get(nomeInterfaccia);
        }

        return dettaglio;
    }
}
