/*
 * Holds the fixed user-facing texts shown on errors and at startup. As interface fields they are
 * implicitly public, static and final. Several of them end by naming the client log file path
 * taken from Costanti, so the user knows where to look.
 */
package it.zallavo.agenziadogane.intraweb.utility;

public interface Messaggi {


	/**
	 * Ends with a colon and a space so a caller can append the file name or detail directly.
	 */
	public static final String MSG_ERRORE_LETTURA_FILE = "Errore nella lettura del file: ";
	
	public static final String MESSAGGIO_ERRORE_EXECUTE_METHOD = "ATTENZIONE: si e' verificato un errore. L'applicazione verra' terminata.\n"
																  + "Consultare il file di log " + Costanti.PATH_ASSOLUTO_FILE_LOG_ER_CLIENT; 						

	public static final String MESSAGGIO_ERRORE_LOCK_UNLOCK = "ATTENZIONE: si e' verificato un errore improvviso !\n"
															  + "L'applicazione verra' terminata.\n"
															  + "Consultare il file di log " + Costanti.PATH_ASSOLUTO_FILE_LOG_ER_CLIENT;
	
	public static final String MESSAGGIO_ERRORE_LETTURA_FILE_LOCK = "ATTENZIONE: si e' verificato un errore durante la lettura dei file\n"
		  															 + "di configurazione. L'applicazione verra' terminata.\n"
		  															 + "Consultare il file di log " + Costanti.PATH_ASSOLUTO_FILE_LOG_ER_CLIENT; 						

	/**
	 * Lists five possible causes, one per line, then leaves a blank line before the log path.
	 */
	public static final String MESSAGGIO_ERRORE_ACCESSO_AI_SERVER = "Non e' stato possibile accedere al server per uno dei seguenti motivi:\n"
																   + "a) il server potrebbe essere spento;\n"
																   + "b) potrebbe essersi verificato un errore di rete;\n" 
																   + "c) il server RMI potrebbe essere spento o in errore;\n"
																   + "d) il programma server di IntraWeb potrebbe non essere in esecuzione;\n"
																   + "e) l'indirizzo IP del server specificato sotto potrebbe essere errato.\n\n" 
																   + "Per i dettagli consultare il file il seguente file log:\n"
																   + Costanti.PATH_ASSOLUTO_FILE_LOG_ER_CLIENT; 
	
	public static final String MESSAGGIO_APPLICAZIONE_GIA_AVVIATA = "Intr@Web 24.0.0.2 gia' in esecuzione !" ;
	
	/**
	 * Shown when the client and server versions differ; unlike the error messages above, it names
	 * no log file.
	 */
	public static final String MESSAGGIO_DISALLINEAMENTO_CLIENT_SERVER = "ATTENZIONE: la versione del client non corrisponde a quella del server.\n"
																		 + "Allineare i componenti.";
}
