/*
 * Accepts approval only when the selected file is named intradb.data, ignoring case; any other
 * selection leaves the dialog open.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import javax.swing.JFileChooser;

public class ImportaIntraDbFileChooser extends JFileChooser {

    public void approveSelection() {
        if (getSelectedFile().getName().equalsIgnoreCase("intradb.data")) {
            super.approveSelection();
            return;
        }
    }

}
