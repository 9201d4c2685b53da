/*
 * Supplies a fixed two-column table of call-off stock codes 1, 2 and 3. Each code is paired with
 * an HTML description drawn in a smaller Dialog font. As an array model, the selected item is the
 * code taken from the first value of the row.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.view.modelli;

public class CallOffStockTableModel extends ArrayTableModel {
    private static String defaultFontName = "Dialog";

    private static final String[][] DESCRIZIONE_FLAG_CALL_OF_STOCK =
        {
            { "1", "<html><font face=\"" + defaultFontName + "\" size=-1>Trasferimento del bene",  },
            { "2", "<html><font face=\"" + defaultFontName + "\" size=-1>Restituzione del bene",  },
            { "3", "<html><font face=\"" + defaultFontName + "\" size=-1>Cambiamento soggetto Acquirente",  },
        };
    private static final String[] NOMI_COLONNE = { "Codice", "Descrizione", };

    public CallOffStockTableModel() {
        defaultFontName = "Dialog";
        setDataVector(DESCRIZIONE_FLAG_CALL_OF_STOCK, NOMI_COLONNE);
    }

    /**
     * Reloads the same constant rows and headers that the constructor installs.
     */
    public void refreshDataVector() {
        setDataVector(DESCRIZIONE_FLAG_CALL_OF_STOCK, NOMI_COLONNE);
    }
}
