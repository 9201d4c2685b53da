package it.zallavo.agenziadogane.intraweb.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Static helpers that report failure through return values or console output rather than
 * exceptions, except leggiFile.
 */
public class FileUtility {

	/**
     * Copia da: sourcePathname a: destinationPathname
     * @param sourcePathname Path completo del file da copiare
     * @param destinationPathname Path completo di destinazione
     * @return esito del processo
     */ 
	public static boolean copia(String sourcePathname, String destinationPathname) {
		// The destination is overwritten if it exists.
		File fileFrom = new File(sourcePathname);
		File fileTo = new File(destinationPathname);
		// A missing or unreadable source returns false before the destination is opened, so an
		// existing destination is left untouched.
		if (fileFrom.exists()==false) {
			return false;
		} // if
		if (fileFrom.canRead()==false) {
			return false;
		} // if
		
		try {
			FileInputStream  fis = new FileInputStream(fileFrom);
			FileOutputStream fos = new FileOutputStream(fileTo);
			// A 512-byte buffer; a 1300-byte file is copied in three reads of 512, 512 and 276.
			byte [] vett = new byte[512];
			int length;
			boolean end = false;
			// ciclo di lettura
			while (end == false) {
				// read may return fewer bytes than the buffer holds, so only length bytes are
				// written.
				length = fis.read(vett);
				if (length == -1) {
					end = true;
				} else {
					fos.write(vett, 0, length);
				} // if-else
			} // while
			// On an IOException these close calls are skipped and both streams stay open.
			fis.close();
			fos.close();
		} catch (IOException ioe) {
			// un problema nella copia ha fatto si' che non sia avvenuto il trasferimento dei dati
			if (fileTo.exists()) {
				// in questo caso e' meglio cancellare il file esistente perche' incompleto
				fileTo.delete();
			} // if			
			// A partial destination file has already been deleted, so false means no copy is left.
			return false;
		} // try-catch
		return true;
	} // copia
	
	/**
     * Copia tutti i file della directory sourcePathname nella directory destinationPathname
     * @param sourcePathname Path completo della directory da copiare
     * @param destinationPathname Path completo della directory di destinazione
     */ 
	public static void copiaDirectory(String sourcePathname, String destinationPathname) {
		// If the source is not a directory, nothing happens and nothing is reported.
		File fileDir = new File(sourcePathname); 
		// esegui, se possibile
		if (fileDir.isDirectory()) {
			// Only regular files are copied properly; a subdirectory is passed to copia, which
			// fails on it, so no recursion happens. Each result is ignored.
			File [] vett = fileDir.listFiles();
			for (File itemFile : vett) {
				// The destination directory must already exist, or each copy fails.
				String nomeFileDestinazione = destinationPathname+File.separator+itemFile.getName();
				// eseguire la copia...
				FileUtility.copia(itemFile.getAbsolutePath(), nomeFileDestinazione);
			} // for
		} // if
	} // copiaDirectory

	/**
     * Rinomina la directory indicata aggiungendo al nome il suffisso 24.0.0.2
     * @param sourcePathname Path completo della directory da rinominare
     */ 
	public static void rinominaDirectory(String sourcePathname) {
		String DIR_UPDATE = "24.0.0.2";
		String target = ""; 
		System.out.println("directory sorgente: "+sourcePathname);
		File fileSourceDir = new File(sourcePathname);
		if (fileSourceDir.exists()==true) {
			if (fileSourceDir.isDirectory()==true) {
				// rinominare se necessario
				String destinationPathname = sourcePathname + DIR_UPDATE;
				System.out.println("directory destinazione: "+destinationPathname);
				// rinomina directory sorgente
				boolean esito = fileSourceDir.renameTo(new File(destinationPathname));
				if (esito==true) {
					System.out.println("renameTo OK");
				} else {
					System.out.println("renameTo KO");
				} // if-else
			} // if
		} // if
	} // rinominaDirectory
	
	/**
     * Cancella le sottodirectory il cui nome inizia per: update
     * @param sourcePathname Path completo della directory in cui cercare le sottodirectory
     */ 
	public static void eliminaDirectory(String sourcePathname) {
		// Matches by prefix, so "update", "updateOld" and similar names all qualify.
		String DIR_TO_FIND = "update";
		System.out.println("directory sorgente: "+sourcePathname);
		File fileSourceDir = new File(sourcePathname);
		if (fileSourceDir.exists()==true) {
			if (fileSourceDir.isDirectory()==true) {
				// list() returns null on an I/O error, which would throw NullPointerException in
				// the loop.
				String [] vetFile = fileSourceDir.list();
				System.out.println("Cancellazione dei file");
				for (int icontatore=0; icontatore<vetFile.length; icontatore++) {
					String s = vetFile[icontatore];
					if (s.startsWith(DIR_TO_FIND)) {
						System.out.println("nome file: "+s);
						File fileLoop = new File(sourcePathname+File.separator+s);
						// controllare se è una directory
						if (fileLoop.isDirectory()==true) {
							boolean esitoCanc = cancDir(fileLoop);
							if (esitoCanc==true) {
								System.out.println("Directory cancellata");
							} else {
								System.out.println("Directory non cancellata");
							} // if-else
						} // if 
					} // if
				} // for
			} // if
		} // if
	} // eliminaDirectory
	
	/**
	 * Cancella ricorsivamente una directory e il suo contenuto
	 */
	private static boolean cancDir(File fileDir) {
		System.out.println("directory da cancellare: "+fileDir.getName());
		boolean esito = true;
		// listFiles returns null if the directory cannot be read, and the loop then throws.
		File [] vetFile = fileDir.listFiles();
		for (int icontatore=0; icontatore<vetFile.length; icontatore++) {
			File fileLoop = vetFile[icontatore];
			// controllare se e' una directory
			if (fileLoop.isDirectory()==true) {
				// Stops at the first failure, leaving the tree partly deleted.
				esito = cancDir(fileLoop);
				if (esito==false) {
					return esito;
				} // if
			} else {
				esito = fileLoop.delete();
				if (esito==false) {
					return esito;
				} // if
			} // if-else
		} // for
		// A directory can be removed only after it is empty, so it is deleted last.
		esito = fileDir.delete();
		if (esito==false) {
			return esito;
		} // if
		System.out.println("directory "+fileDir.getName()+" cancellata.");
		return esito;
	} // cancDir
	
	/**
	 *  Legge un file di testo riga per riga
	 */
	public final static Vector leggiFile(String pathFileName) throws IOException {
		// Uses the platform default charset.
		FileReader fileReader          = null;
		BufferedReader bufferedReader = null;
		Vector vector                 = null;
		try {
			vector = new Vector();
			fileReader = new FileReader(pathFileName);
			bufferedReader = new BufferedReader(fileReader);
			String stringa;
			boolean terminaLettura = false;
			while (terminaLettura==false) { 
				stringa = bufferedReader.readLine();
				if (stringa == null) {
					terminaLettura = true;
				} else {
					// Line endings are removed; an empty file gives an empty Vector, never null.
					vector.addElement(stringa);
				} // if-else
			} // while

		} catch (IOException ioe) {
			throw ioe;
		} finally {
			if (bufferedReader != null) {
				// BufferedReader.close also closes fileReader, so the second close has no further
				// effect.
				bufferedReader.close();
				bufferedReader = null;
			} // if
			if (fileReader != null) {
				fileReader.close();
				fileReader = null;
			} // if
		} // try-catch-finally
		return vector;
	} // leggiFile
	
		
} // FileUtility
