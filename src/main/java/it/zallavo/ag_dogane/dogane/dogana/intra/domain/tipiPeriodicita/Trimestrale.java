package it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Visitor;

import java.io.Serializable;

/**
 * Implementazione della classe astratta dalla quale estendono tutti i tipi possibili per la periodicita' di una sessione
 * di lavoro.
 *
 */
public class Trimestrale extends Periodicita implements Serializable {

    /**
     * serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Costruttore trimestrale.
     */
    public Trimestrale() {
        // "Trimestrale" is exactly eleven characters, the width to which the other periodicity
        // descriptions are padded, so it needs no padding.
        super("Trimestrale");
    }

    /**
     * Costruttore trimestrale con valore.
     *
     * @param valore
     *            valore della periodicita'.
     */
    public Trimestrale(int valore) {
        super("Trimestrale");
        // Sets the inherited valore; the no-argument and string constructors leave it at its
        // default.
        this.valore = valore;
    }

    /**
     * Costruttore trimestrale con descrizione.
     *
     * @param descrizione
     *            descrizione periodicita'.
     */
    public Trimestrale(String descrizione) {
        // The description passed here is used as given, so its length may differ from the other
        // constructors.
        super(descrizione);
    }

    /**
     * Accept method dell'oggetto visitato.
     *
     * @param visitor Oggetto visitor che visita l'oggetto.
     */
    @Override
    public void accept(Visitor visitor) {
        visitor.trimestrale();
    }
}
