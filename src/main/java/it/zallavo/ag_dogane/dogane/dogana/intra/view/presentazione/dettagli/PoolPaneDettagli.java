/*
 * Keeps one prebuilt detail pane per combination of section, operation type and periodicity, keyed
 * by the interface that TipoDettaglio derives from that combination. The constructor fills the map
 * once, creating every pane bound to a NullDettaglio. getPane then looks up the pane for a
 * detail's type, binds the detail to it and returns it. Panes are shared instances: the same
 * object comes back for every detail of a given type, and several keys point to one pane.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.presentazione.dettagli;

import it.zallavo.ag_dogane.dogane.dogana.intra.controller.ControllorePresentazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.NullDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione1;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione2;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione3;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione4;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Sezione5;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.TipoOperazione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.dettagli.IDettaglio;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Acquisto;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiOperazione.Cessione;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Annuale;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Mensile;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita.Trimestrale;

import java.util.HashMap;

/**
 * Pool dei vari PaneDettaglio del programma.
 */
public class PoolPaneDettagli {
    
    /**
     * la mappa con gli associamenti.
     */
    private HashMap pool = new HashMap(12);
    
    /**
     * Costruisce.
     *
     * @param ctr
     *            controller
     */
    public PoolPaneDettagli(final ControllorePresentazione ctr) {
        // The map is fully populated here, so getPane can be called as soon as construction
        // returns.
        associaInterfaccePane(ctr);
    }
    
    /**
     * Associa le interfacce dei vari dettagli con le sottoclassi di <code>AbstractPaneDettaglio</code>.
     *
     * @param controller
     *            controller
     */
    private void associaInterfaccePane(final ControllorePresentazione controller) {
        // One placeholder detail binds every pane until getPane supplies a real one.
        final NullDettaglio nullo = new NullDettaglio();
        
        // Array order defines the indices used below: i is the section, j the operation (0
        // acquisto, 1 cessione), k the periodicity (0 annuale, 1 trimestrale, 2 mensile).
        final Sezione[] sezioni = {new Sezione1(), new Sezione2(), new Sezione3(), new Sezione4(), new Sezione5()};
        
        final TipoOperazione[] operazioni = {new Acquisto(), new Cessione()};
        
        final Periodicita[] piods = {new Annuale(), new Trimestrale(), new Mensile()};
        
        // Creo i dettagli
        final PaneDettaglioS2Acq dettS2Acq = new PaneDettaglioS2Acq(controller, nullo);
        final PaneDettaglioS2Ces dettS2Ces = new PaneDettaglioS2Ces(controller, nullo);
        
        final PaneDettaglioS3Acq dettS3Acq = new PaneDettaglioS3Acq(controller, nullo);
        final PaneDettaglioS3Ces dettS3Ces = new PaneDettaglioS3Ces(controller, nullo);
        
        final PaneDettaglioS4Acq dettS4Acq = new PaneDettaglioS4Acq(controller, nullo);
        final PaneDettaglioS4Ces dettS4Ces = new PaneDettaglioS4Ces(controller, nullo);
        
        // Sections 2 to 5 do not vary by periodicity, so each of these panes is created once and
        // reused for all three periodicities.
        final PaneDettaglioS5Ces dettS5Ces = new PaneDettaglioS5Ces(controller, nullo);
        
        // Indexed as tutti[section][operation][periodicity]; only section 1 has a distinct pane
        // per periodicity, and section 5 acquisto reuses the section 3 acquisto pane. For example
        // Sezione5, Cessione, Mensile maps to tutti[4][1][2], the S5 cessione pane.
        final AbstractPaneDettaglio[][][] tutti = {
                {{new PaneDettaglioS1AcqA(controller, nullo), new PaneDettaglioS1AcqT(controller, nullo),
                        new PaneDettaglioS1AcqM(controller, nullo)},
                        {new PaneDettaglioS1CesA(controller, nullo), new PaneDettaglioS1CesT(controller, nullo),
                                new PaneDettaglioS1CesM(controller, nullo)}},
                {{dettS2Acq, dettS2Acq, dettS2Acq}, {dettS2Ces, dettS2Ces, dettS2Ces}},
                {{dettS3Acq, dettS3Acq, dettS3Acq}, {dettS3Ces, dettS3Ces, dettS3Ces}},
                {{dettS4Acq, dettS4Acq, dettS4Acq}, {dettS4Ces, dettS4Ces, dettS4Ces}},
                {{dettS3Acq, dettS3Acq, dettS3Acq}, {dettS5Ces, dettS5Ces, dettS5Ces}}};
        
        // The bounds 5, 2 and 3 must match the lengths of sezioni, operazioni and piods and the
        // dimensions of tutti; 30 puts are made, and if two combinations yield equal interfaces
        // the later put replaces the earlier entry.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 2; j++) {
                for (int k = 0; k < 3; k++) {
                    final TipoDettaglio tipo = new TipoDettaglio(piods[k], operazioni[j], sezioni[i]);
                    pool.put(tipo.getInterfaccia(), tutti[i][j][k]);
                }
            }
        }
        
    }
    
    /**
     * Restituisce il tipo di dettaglio associato alla particolare interfaccia passata, già inizializzato.
     *
     * @param det
     *            dettaglio
     * @return pane
     */
    public AbstractPaneDettaglio getPane(final IDettaglio det) {
        // A detail whose type's interface was never put yields null here, and the next call then
        // fails with a NullPointerException.
        final AbstractPaneDettaglio pane = (AbstractPaneDettaglio) pool.get(det.getTipo().getInterfaccia());
        // Binding the detail to the shared pane replaces the one shown before, so a caller still
        // holding an earlier result sees it switch too.
        pane.setDettaglio(det);
        return pane;
    }
    
}
