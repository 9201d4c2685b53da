package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.io.File;
import java.io.FileOutputStream;

public class ScriviFile {

	public ScriviFile() {

	}

	/**
	 * Appends one line "MDB=<s>" ending in CRLF to MDB.txt in the destination folder, creating the
	 * folder first if it does not exist.
	 */
	public static void append(String s) throws Throwable {

		try {

			File f = new File(Costanti.CARTELLA_DESTINAZIONE); 

			//CONTROLLA SE LA CARTELLA ESISTE
			//IN CASO CONTRARIO LA CREA

			if(f.exists()!=true)
				f.mkdir();

			//APRE IL FILE NEL PERCORSO INDICATO	

			FileOutputStream fos = new FileOutputStream((Costanti.CARTELLA_DESTINAZIONE+
					Costanti.FILE_SEPARATOR+"MDB.txt"),true);

			//SCRIVE LA STRINGA PASSATA IN INPUT NEL FILE E POI VA A CAPO
			fos.write(("MDB="+s+"\r\n").getBytes());
			fos.flush();
			fos.close();
			f = null;

		}
		catch(Throwable e) {

			// The error is logged and then rethrown, so callers still see the failure.
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ScriviFile.append()", e);

			throw e;
		}


	}



	/**
	 * Writes the exception class name, its message and valore on separate CRLF lines, all in a
	 * single MDB= entry.
	 */
	public void append(Exception ex,String valore) throws Throwable {

		try {

			String log = "";

			log = ex.getClass().getName()+"\r\n"+ex.getMessage()+"\r\n"+
			valore;

			append(log);

		}
		catch(Throwable e) {

			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_CLIENT).scriviErroreSuLogErr("ScriviFile.append()", e);

			throw e;
		}

	}

}
