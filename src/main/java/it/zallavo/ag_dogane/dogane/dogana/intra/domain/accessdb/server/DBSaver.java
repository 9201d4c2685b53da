/*
 * Copies the database's backup and script files between three fixed relative directories: current,
 * candidate and elected. copiaCandidato copies current to candidate, copiaEletto copies candidate
 * to elected, and copiaDB copies elected back to current, so a snapshot goes through both stages
 * before it returns to the current directory. All three use copia, which copies the backup file
 * first and then the script file. The relative paths resolve against the process working
 * directory.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.utility.FileUtility;

public class DBSaver {

	private static final String PATH_DB_CORRENTE = "./intradb/";
	private static final String PATH_DB_ELETTO = "./backup/eletto/";
	private static final String PATH_DB_CANDIDATO = "./backup/candidato/";
	private static final String PROPERTIES_FILE_NAME = "intradb.properties";
	private static final String SCRIPT_FILE_NAME = "intradb.script";
	private static final String BACKUP_FILE_NAME = "intradb.backup";
	
	public DBSaver() {
		super();
	}

	/*
	 * si occupa di copiare il db corrente in db candidato
	 * 
	 */
	public static void copiaCandidato() {
		System.out.println("DBSaver::copiaCandidato::copio candidato");
		copia(PATH_DB_CORRENTE,PATH_DB_CANDIDATO);
	}

	
	/*
	 * si occupa di copiare un db candidato in db eletto
	 */
	public static void copiaEletto(){
		System.out.println("copio eletto");
		copia(PATH_DB_CANDIDATO,PATH_DB_ELETTO);
	}
	
	/*
	 * copia l'eletto nel corrente
	 */
	public static void copiaDB(){
		copia(PATH_DB_ELETTO,PATH_DB_CORRENTE);
	}
	
	/**
	 * The first argument is the source directory and the second the destination. Both must end
	 * with a separator because file names are appended directly, e.g. "./intradb/" +
	 * "intradb.script" gives "./intradb/intradb.script".
	 */
	private static void copia(String directoryOriginale, String directoryDaCopiare) {

	    System.out.println("DBSaver::copia");
		System.out.println("copia " + directoryOriginale+BACKUP_FILE_NAME + " in " + directoryDaCopiare+BACKUP_FILE_NAME);
		System.out.println("copia " + directoryOriginale+SCRIPT_FILE_NAME + " in " + directoryDaCopiare+SCRIPT_FILE_NAME);
		FileUtility.copia(directoryOriginale+BACKUP_FILE_NAME,directoryDaCopiare+BACKUP_FILE_NAME);
		FileUtility.copia(directoryOriginale+SCRIPT_FILE_NAME,directoryDaCopiare+SCRIPT_FILE_NAME);
	}

}
