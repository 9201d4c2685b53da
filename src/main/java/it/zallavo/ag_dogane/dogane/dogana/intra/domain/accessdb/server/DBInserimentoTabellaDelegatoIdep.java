/*
 * Inserts a single VAT number into the delegato table, committing on success and rolling back and
 * logging on a SQL error.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.beans.AnagraficaObbligatoIDEPBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.SQLException;

public class DBInserimentoTabellaDelegatoIdep extends DB { 
	 
	public DBInserimentoTabellaDelegatoIdep () {}
	 
	public boolean insertDelegati(AnagraficaObbligatoIDEPBean dati){
		
		String nonincludere = "";
		try { 
			
			
			 setPreparedStatement(
				"INSERT INTO delegato (piva) VALUES (?)"  , Costanti.CONNESSIONE_DATABASE_DATI);
		   
			// The VAT number is bound as given, without trimming.
			prepStmt.setString(1,dati.getPIva());

			executeUpdate();
			commitWork();
		} 
		catch (SQLException sqlEx) {
		  rollbackWork(sqlEx);
			//Logga errore su file
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBInserimentoTabellaDelegatoIdep.insertObbligati()", sqlEx);
		}
			
		
	 // Success is reported from the inherited error state, so true means no error was recorded
	 // during this insert.
	 return !isError();
	    
	       
	}
	
	

}
