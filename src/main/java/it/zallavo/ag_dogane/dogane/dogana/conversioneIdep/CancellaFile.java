/*
 * Deletes the named file if it exists. A missing file is ignored and the result of delete is not
 * checked. Being static and synchronized, concurrent calls run one at a time.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.io.File;

/**
 * Cancella il file indicato, se esiste.
 */
public class CancellaFile {
	
	
	public static synchronized void cancella(String nomeFile){
		File fileDaCancellare = new File(nomeFile);
		if (fileDaCancellare.exists()){
			fileDaCancellare.delete();
		}	
	}

}
