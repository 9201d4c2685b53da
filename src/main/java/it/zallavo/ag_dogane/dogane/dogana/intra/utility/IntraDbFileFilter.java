package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro per la scelta del file intradb.data di un'installazione precedente: mostra le cartelle,
 * per poter navigare, e il solo file intradb.data (maiuscole e minuscole indifferenti, come in
 * ImportaIntraDbFileChooser).
 */
public class IntraDbFileFilter extends FileFilter {

	public boolean accept(File file) {
		// Directories pass so the chooser can navigate into them. The name match ignores case.
		if (file.isDirectory())
			return true;
		return file.getName().equalsIgnoreCase("intradb.data");
	}

	public String getDescription() {
		return "intradb.data";
	}
}
