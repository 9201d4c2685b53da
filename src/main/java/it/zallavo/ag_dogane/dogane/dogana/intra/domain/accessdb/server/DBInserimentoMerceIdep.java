/*
 * Inserts one goods row into the merce table from a bean, committing on success and rolling back
 * and logging on a SQL error.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.beans.MerceIDEPBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.SQLException;

public class DBInserimentoMerceIdep extends DB { 
	
	public DBInserimentoMerceIdep () {}
	
	public boolean inserisciMerce(MerceIDEPBean dati){
		try {


			setPreparedStatement("INSERT INTO merce (codice,descrizione,nomenclaturacomb,corretto,obbligato) VALUES (?,?,?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
			
			// Every field is trimmed, so each getter must return non-null or a
			// NullPointerException escapes the SQLException handler.
			prepStmt.setString(1,dati.getCodice().trim());
			prepStmt.setString(2,dati.getDescrizione().trim());
			prepStmt.setString(3,dati.getNomenclaturacomb().trim());
			prepStmt.setString(4,dati.getCorretto().trim());
			prepStmt.setString(5,dati.getObbligato().trim());


			executeUpdate();
			commitWork();
		} 
		catch (SQLException sqlEx) {
			
		  rollbackWork(sqlEx);
			//Logga errore su file
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBInserimentoMerceIdep.inserisciMerce()", sqlEx);
		}
		
		
		// The result is read from the inherited error state rather than from the catch block.
		return !isError();


	}

}
