/*
 * Table model for self-explanatory service texts, showing the code and description of each
 * TestoServiziAutoEsplicativo in the inherited data vector. Column headers are added after the
 * parent constructor stores the vector, and getValueAt maps column 0 to the code and column 1 to
 * the description.
 */
package it.zallavo.ag_dogane.dogane.dogana.codiciServizi.view.modelli;

import it.zallavo.ag_dogane.dogane.dogana.codiciServizi.domain.TestoServiziAutoEsplicativo;

import java.util.Vector;

public class ModelloTabellaTestiAutoEsplicativi extends ModelloTabellaCodici {

    /**
     * Costruttore
     *
     * @param vector
     */
    public ModelloTabellaTestiAutoEsplicativi(Vector vector) {
        super(vector);
        // The header list is what DefaultTableModel uses for the column count, so adding these two
        // gives a two-column table.
        initColumnIdentifiers();
    }

    /**
     * Inizializza i titoli delle colonne
     */
    private void initColumnIdentifiers() {
        columnIdentifiers.add("Codice");
        columnIdentifiers.add("Descrizione");
    }

    /**
     * Estrae i singoli elementi dei codici servizi autoesplicativi
     */
    public Object getValueAt(int row, int column) {
        // row must be a valid index in the vector, and its element must be a
        // TestoServiziAutoEsplicativo, or the cast fails.
        TestoServiziAutoEsplicativo testo = (TestoServiziAutoEsplicativo) dataVector.elementAt(row);

        // The empty default is what any column other than 0 or 1 returns.
        String ritorno = "";
        switch (column) {
            case 0:
                ritorno = testo.getCodice();
                break;
            case 1:
                ritorno = testo.getDescrizione();
                break;
        }
        return ritorno;
    }

}
