/*
 * Accepts only files named scambi.cee in any letter case; the diskette splitter uses it to list
 * such files.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import java.io.File;
import java.io.FileFilter;

public class FiltroNomiFile implements FileFilter {
	
	public FiltroNomiFile() {
		super();
	}

	public boolean accept(File file) {
		boolean b = false;
		if (file.getName().toUpperCase().equals("SCAMBI.CEE"))
			b = true;
		return b;
	}

}
