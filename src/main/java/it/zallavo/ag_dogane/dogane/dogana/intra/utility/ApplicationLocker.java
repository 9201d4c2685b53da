package it.zallavo.ag_dogane.dogane.dogana.intra.utility;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ApplicationLocker {

	/**
	 * Bloccare l'utilizzo dell'applicazione ed impostare l'applicazione occupata
	 * 
	 * @throws IOException
	 * 
	 */
	public static void acquire() throws IOException {
		ApplicationLocker.setLock("Si");

	}

	/**
	 * Sbloccare l'utilizzo dell'applicazione ed impostare l'applicazione libera
	 * 
	 * @throws IOException
	 * 
	 */
	public static void release() throws IOException {
		ApplicationLocker.setLock("No");

	}

	/**
	 * Imposta lo stato del lock nel file di lock
	 * 
	 * @param status
	 *            Stato del Lock
	 * @throws IOException
	 * 
	 */
	private static void setLock(String status) throws IOException {

		// The year is read back before the file is rewritten, so it is carried over unchanged; if
		// the file is missing or unreadable it becomes 0.
		int anno = getAnno();
		File file = Resources.LOCK_FILE;
		if (!file.exists()) {
			// The file is created empty only when it does not exist yet; it is then overwritten
			// entirely below, so no previous key survives except Anno.
			file.createNewFile();
		}

		Properties properties = new Properties();
		properties.setProperty("Versione", "24.0.0.2");
		properties.setProperty("Running", status);
		properties.setProperty("Anno", String.valueOf(anno));

		// The stream is closed only when store succeeds; if store throws, it stays open.
		FileOutputStream out = new FileOutputStream(file);
		properties.store(out, null);
		out.close();

	}
	/**
	 * Legge l'anno dal file di lock.
	 * 
	 * @return anno letto, 0 se il file manca o non e' leggibile
	 */
	public static int getAnno(){
		
		File file = Resources.LOCK_FILE;
		Properties properties = new Properties();
		int res = 0;
		try {
			FileInputStream propertyFile = new FileInputStream(file);
			properties.load(propertyFile);
			String key = "Anno";
			String val = properties.getProperty(key);
			// Throws NumberFormatException, caught below leaving the year at 0, when the Anno key
			// is missing or not a number.
			res = Integer.parseInt(val);
			propertyFile.close();
		} catch (FileNotFoundException e) {
			 MsgView.error("Attenzione file non presente");
			 e.printStackTrace();
		} catch (IOException e) {
			MsgView.error("Attenzione file corrotto");
			e.printStackTrace();
		} catch (NumberFormatException e) {
			res = 0;
		}
		return res;
		
	}

}
