package it.zallavo.agenziadogane.intraweb.utility;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;

/**
 * Gestore delle eccezioni personalizzato
 */
public class GestoreEccezioni extends Throwable {

    private String messaggioErrore = null;
    private int flagParteServer    = 0;

    /**
     * Pass 1 to write to the server log; any other value writes to the client log.
     */
    public GestoreEccezioni(int isServer) {
  		super();
  		this.flagParteServer = isServer;
    } // GestoreEccezioni
	
    /**
     * This constructor leaves the flag at 0, so its logs go to the client file.
     */
    public GestoreEccezioni(String message) {
        super(message);
    } // GestoreEccezioni
    
    /**
	 * Restituisce il messaggio di errore
	 */
	public String getMessaggioErrore() {
		return this.messaggioErrore;
	} // getMessaggioErrore
    
	/**
	 * Scrive la descrizione di un'eccezione sul file di log errori
	 */
	public void scriviErroreSuLogErr(String nomeClasse, Throwable e) {
		String pathFileLogER = "";
		
		// Only the value 1 selects the server log.
		if (flagParteServer == 1) {
			pathFileLogER = Costanti.PATH_ASSOLUTO_FILE_LOG_ER_SERVER;
		} else {
			pathFileLogER = Costanti.PATH_ASSOLUTO_FILE_LOG_ER_CLIENT;
		} // if-else
		
		// nomeClasse is defaulted but never written to the log.
		if (nomeClasse == null) {
			nomeClasse = "";
		} // if
		FileOutputStream fos       = null;
		PrintStream      printStream = null;
			try {
				// Opens the file in append mode, so each error is added to the end.
				fos = new FileOutputStream(pathFileLogER, true);
				printStream = new PrintStream(fos);
				// Inserisco un a capo
				printStream.println(" ");
				Date date = new Date();
				String dateStamp = date.toString();
				// Inserisco il testo dell'errore
				printStream.println(dateStamp + " - Descrizione eccezione:");
				// PrintStream hides its own write errors, so the IOException branch covers only
				// the opening of the file.
				e.printStackTrace(printStream);
			} catch (IOException ioe) {
				// in questo caso non c'e' nulla da fare, 
				// perche' l'errore nasce proprio da un problema di scrittura sul file
			} finally {
				try {
					if (fos != null) {
						// The file stream is closed before the PrintStream wraps up;
						// PrintStream.close closes it again, and that has no effect.
						fos.close();
						fos = null;
					} // if
					if (printStream != null) {
						printStream.close();
						printStream = null;
					} // if
				} catch (IOException ioe1) {
					// in questo caso non c'e' nulla da fare, 
					// perche' l'errore nasce proprio da un problema di scrittura sul file
				} // try-catch
			} // try-catch-finally
	} // scriviErroreSuLogErr
	
	/**
	 * Scrive una descrizione testuale sul file di log errori
	 */
	public void scriviErroreSuLogErr(String nomeClasse, String stringErr) {
		String pathFileLogER  = "";
		
		if (flagParteServer == 1) {
			pathFileLogER = Costanti.PATH_ASSOLUTO_FILE_LOG_ER_SERVER;
		} else {
			pathFileLogER = Costanti.PATH_ASSOLUTO_FILE_LOG_ER_CLIENT;
		} // if-else
		
		if (nomeClasse == null) {
			nomeClasse = "";
		} // if
		// Null text is logged as an empty description instead of "null".
		if (stringErr == null) {
			stringErr = "";
		} // if
		FileOutputStream fos        = null;
		PrintStream      printStream = null;
			try {
				fos = new FileOutputStream(pathFileLogER, true);
				printStream = new PrintStream(fos);
				// Inserisco un a capo
				printStream.println(" ");
				Date date = new Date();
				String dateStamp = date.toString();
				// Inserisco il testo dell'errore
				printStream.println(dateStamp + " - Descrizione: " + stringErr);
			} catch (IOException ioe) {
				// in questo caso non c'e' nulla da fare, 
				// perche' l'errore nasce proprio da un problema di scrittura sul file
			} finally {
				try {
					if (fos != null) {
						fos.close();
						fos = null;
					} // if
					if (printStream != null) {
						printStream.close();
						printStream = null;
					} // if
				} catch (IOException ioe) {
					// in questo caso non c'e' nulla da fare, 
					// perche' l'errore nasce proprio da un problema di scrittura sul file
				} // try-catch
			} // try-catch-finally
	} // scriviErroreSuLogErr
    
    public void setMessaggioErrore(String messaggioErrore) {
        this.messaggioErrore = messaggioErrore;
    } // setMessaggioErrore
	
} // GestoreEccezioni
