package it.zallavo.agenziadogane.intraweb.utility;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Blocco di istanza singola del server: crea il file Costanti.PATH_ASSOLUTO_FILE_CONTROLLO_ISTANZA
 * e ne tiene il lock finche' l'applicazione e' in esecuzione. Finche' il lock e' tenuto, il file
 * non puo' essere cancellato (PaneAvviaServer.checkAltraIstanza) da un'altra istanza.
 */
public class LockApplicazione {

	/**
	 * Static, so every instance shares it. Building another LockApplicazione replaces the
	 * reference.
	 */
	private static FileLock fileLock = null;

	public LockApplicazione() {
		try {
			// Mode "rw" creates the file if it does not exist yet.
			File fileControllo = new File(Costanti.PATH_ASSOLUTO_FILE_CONTROLLO_ISTANZA);
			// Il canale resta aperto: chiuderlo rilascerebbe il lock.
			RandomAccessFile raf = new RandomAccessFile(fileControllo, "rw");
			// Returns null, without waiting, when another process holds the lock. Create one
			// instance per JVM: a second tryLock on the same file in this JVM throws
			// OverlappingFileLockException.
			fileLock = raf.getChannel().tryLock();
		} catch (IOException e) {
			System.out.println("LockApplicazione: impossibile bloccare il file "
					+ Costanti.PATH_ASSOLUTO_FILE_CONTROLLO_ISTANZA + ": " + e.getMessage());
		}
	}

	/**
	 * @return il lock sul file di controllo dell'istanza (da rilasciare con close() prima di un
	 *         riavvio), oppure null se non e' stato preso
	 */
	public static FileLock getFileLock() {
		return fileLock;
	}
}
