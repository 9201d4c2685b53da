package it.zallavo.agenziadogane.intraweb.utility;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
	 * Gestisce la scrittura o la lettura del file di properties
*/
public class FileProperty {
	
	/**
	 * Scrive un file di property
	 */
	public void scriviFile(String pathFileProperty, Hashtable hProperty) throws Throwable {
		// The stream is closed only on success; if store throws, fos stays open, because the
		// finally only clears the reference.
		FileOutputStream fos   = null;
		Enumeration      enumK = null;
		Enumeration      enumE = null;
		Properties       prop  = null;
		try {
			prop  = new Properties();
			// Keys and values are read from two separate enumerations of the same Hashtable; they
			// pair up only while the table is not changed during the loop.
			enumK = hProperty.keys();
			enumE = hProperty.elements();
			// Elaborare la collection
			while (enumK.hasMoreElements()) {
				// Every key and value must be a String or the cast throws ClassCastException; a
				// null value cannot be stored, since a Hashtable cannot hold one.
				prop.put((String)enumK.nextElement(), (String)enumE.nextElement());
			} // while
			fos = new FileOutputStream(pathFileProperty);
			// The header is written as a # comment line before a timestamp line, and load ignores
			// both.
			prop.store(fos, Costanti.TESTATA_FILE_BACKUP);
			// Closed only on the normal path; see the note at the top.
			fos.close();
		} catch (Throwable e) {
			// Rilanciare questa eccezioni verso il chiamante
			throw e;
		} finally {
			// Setting the variable to null does not close the stream.
			fos = null;
		} // try-catch-finally
	} // scriviFile
	
	/**
	 * Legge un file di property
	 */
	public Hashtable leggiFile(String pathFileProperty) throws Throwable {
		// The stream is closed in the finally, which then drops the references.
		BufferedInputStream bis  = null;
		Properties          prop = null;
		Hashtable           h    = null;
		try {
			// Caricare il file di property
			prop = new Properties();
			// A missing file raises FileNotFoundException, which is passed to the caller.
			bis = new BufferedInputStream(new FileInputStream(pathFileProperty));
			prop.load(bis);

			// Properties extends Hashtable, so the loaded object is returned as it is, without
			// copying.
			h = prop;
		} catch (Throwable e) {
			// Rilanciare questa eccezioni verso il chiamante
			throw e;
		} finally {
			if (bis != null) {
				bis.close();
			}
			bis  = null;
    		// Clearing the local does not affect h, which still refers to the same object.
    		prop = null;
		} // try-catch-finally
		return h;
	}  // leggiFile
	
} // FileProperty
