/*
 * Starts the HSQLDB server for the data database on a background thread, but only after a test
 * connection opens the current database files. On success it copies the current backup and script
 * files into the server backup folder, then runs Server.main with the configured data port. On
 * failure it tells the user, copies the saved files back over the current ones, asks for a restart
 * and ends the JVM. The saved copy is refreshed only after a successful test, so a restore brings
 * back files that last opened without error.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.view.server.PaneAvviaServer;
import it.zallavo.ag_dogane.dogane.dogana.intra.view.strumenti.MsgView;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.FileUtility;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.hsqldb.Server;

/**
 * E' il thread che avvia l'istanza del db per la gestione dei dati
 * 
 * 
 */
public class ThreadConnectionDBDati extends Thread {
	/**
	 * Relative folders, resolved against the process working directory; salvaDB copies from the
	 * first to the second and ripristinaDB copies the other way.
	 */
	private static final String PATH_DB_CORRENTE = "./intradb/";
	private static final String PATH_DB_SERVER = "./serverBackup/";

	private static final String PROPERTIES_FILE_NAME = "intradb.properties";
	private static final String SCRIPT_FILE_NAME = "intradb.script";
	private static final String BACKUP_FILE_NAME = "intradb.backup";

	public void run() {
		System.out.println("ThreadConnectionDB::run");

		Connection conn = null;
		// HSQLDB server command-line options: the port comes from the server settings bean and the
		// database path from Costanti.PATH_DB.
		String args[] = new String[] { "-port",
				PaneAvviaServer.getBeanImpostazioniServer().getPortaDBDati(),
				"-database", Costanti.PATH_DB + "intradb" };

		new Server();
		// The check must come before salvaDB so a damaged database is never copied over the last
		// good backup.
		if(verificaConnessione(conn)) {
			// se è andato tutto bene procedi
			// salva file sul server
			salvaDB();
			// parti con l'istanza
			Server.main(args);
		} else {
			MsgView.errorDB(
					"ATTENZIONE: è stato riscontrato un errore sul file " +
					SCRIPT_FILE_NAME + ". \n" +
					"L'applicazione tenterà un'operazione di ripristino del db.");
			// Overwrites the current backup and script files with the copies saved by the last
			// successful start.
			ripristinaDB();
			MsgView.error(
					"ATTENZIONE: L'operazione è stata effettuata con successo. \n" +
					"L'applicazione deve essere riavviata.");
			// Ends the whole JVM so the server never starts on the damaged files; the restored
			// files load on the next run.
			System.exit(0);
		}
	}
	
	/**
	 * ripristina il database
	 *
	 */
	private void ripristinaDB()
	{
		System.out.println("ThreadConnectionDBDati::ripristinaDB");
		System.out.println("copia "+PATH_DB_SERVER+BACKUP_FILE_NAME+" in "+PATH_DB_CORRENTE+BACKUP_FILE_NAME);
		System.out.println("copia "+PATH_DB_SERVER+SCRIPT_FILE_NAME+" in "+PATH_DB_CORRENTE+SCRIPT_FILE_NAME);
		FileUtility.copia(PATH_DB_SERVER+BACKUP_FILE_NAME,PATH_DB_CORRENTE+BACKUP_FILE_NAME);
		FileUtility.copia(PATH_DB_SERVER+SCRIPT_FILE_NAME,PATH_DB_CORRENTE+SCRIPT_FILE_NAME);
	}

	/**
	 * salva una copia del database
	 *
	 */
	private void salvaDB()
	{
		System.out.println("ThreadConnectionDBDati::salvaDB");
		System.out.println("copia "+PATH_DB_CORRENTE+BACKUP_FILE_NAME+" in "+PATH_DB_SERVER+BACKUP_FILE_NAME);
		System.out.println("copia "+PATH_DB_CORRENTE+SCRIPT_FILE_NAME+" in "+PATH_DB_SERVER+SCRIPT_FILE_NAME);
		FileUtility.copia(PATH_DB_CORRENTE+BACKUP_FILE_NAME,PATH_DB_SERVER+BACKUP_FILE_NAME);
		FileUtility.copia(PATH_DB_CORRENTE+SCRIPT_FILE_NAME,PATH_DB_SERVER+SCRIPT_FILE_NAME);
	}

	/**
	 * tenta connessione db.
	 *
	 * @param conn
	 * 
	 * @return true if it succeeds, false if fails
	 */
	private boolean verificaConnessione(Connection conn)
	{
		boolean ret = true;
		try {
			Class.forName("org.hsqldb.jdbcDriver");
			// An in-process connection opens the database files directly; an SQLException here,
			// for example from a damaged script file, makes the check fail.
			conn = DriverManager.getConnection("jdbc:hsqldb:"+PATH_DB_CORRENTE+"intradb","sa","");
			// The connection serves only as a probe and is closed at once.
			conn.close();
		} catch (SQLException e0) {
			System.out.println("Eccezione: "+e0.getMessage());
			ret = false;
		} catch (ClassNotFoundException e1) {
			System.out.println("Eccezione: "+e1.getMessage());
			ret = false;
		}
		return ret;
	}
}
