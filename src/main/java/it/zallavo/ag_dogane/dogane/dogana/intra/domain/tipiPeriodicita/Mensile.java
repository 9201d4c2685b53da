package it.zallavo.ag_dogane.dogane.dogana.intra.domain.tipiPeriodicita;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Periodicita;
import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Visitor;

import java.io.Serializable;

/**
 * Implementazione della classe astratta dalla quale estendono tutti i tipi possibili per la periodicita' di una sessione
 * di lavoro.
 *
 */
public class Mensile extends Periodicita implements Serializable {

    /**
     * serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Costruttore.
     */
    public Mensile() {
        // Padded with spaces to eleven characters to match the length of "Trimestrale", keeping
        // periodicity descriptions the same width.
        super("Mensile    ");
    }

    /**
     * Costruttore periodicita'.
     *
     * @param valore
     *            valore della periodicita'.
     */
    public Mensile(int valore) {
        super("Mensile    ");
        // Sets the inherited valore; the no-argument and string constructors leave it at its
        // default.
        this.valore = valore;
    }

    /**
     * Costruttore con stringa.
     *
     * @param descrizione
     *            descrizione periodicita'.
     */
    public Mensile(String descrizione) {
        // The description passed here is used as given, with no padding, unlike the other two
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
        visitor.mensile();
    }
}
