/*
 * Deletes a stored presentation and its detail rows, using the frontespizio's database id as the
 * key. It sends four DELETE statements in one prepared statement, commits, and returns true when
 * the transaction ended without an error code.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AbstractPresentazione;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.SQLException;

public class DBAbstractPresentazione extends DB{
	
	AbstractPresentazione presentazione = null;
 
	public DBAbstractPresentazione (AbstractPresentazione presentazione){
		this.presentazione = presentazione;
	}
	
	public boolean delete() {
		try{
			// Detail tables come first and the presentazione row last; all four placeholders
			// receive the same id.
			setPreparedStatement("delete from dettaglio where presentazione = ?; " +
					"delete from dettaglioserv where presentazione = ?; " +
					"delete from dettagliocos where presentazione = ?; " +
					"delete from presentazione where id = ?;", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setInt( 1, presentazione.getFrontespizio().getDBID());
			prepStmt.setInt( 2, presentazione.getFrontespizio().getDBID() );
			prepStmt.setInt( 3, presentazione.getFrontespizio().getDBID() );
			prepStmt.setInt( 4, presentazione.getFrontespizio().getDBID() );
			execute();			
			commitWork();
			
		}catch(SQLException ex){
			rollbackWork(ex);
		}
		// A failure inside execute is rolled back there and shows up only through isError, not
		// through the catch.
		return ((!isError()));		
	}
}
