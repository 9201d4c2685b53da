/*
 * Checks whether a statistical-value formula code already exists and inserts new formula rows.
 * isPresente runs a lookup by code and closes its result set in a finally block.
 * inserisciValoreStatistico writes code, name and formula text and commits.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.beans.ValoreStatisticoIDEPBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DBInserimentoValoreStatisticoIdep extends DB { 
	 
	public DBInserimentoValoreStatisticoIdep () {}
	 

	
	public boolean isPresente(String codice){
		
		ResultSet resultSet = null;
		boolean esito = false;

		try {
 		
		 
			setPreparedStatement(
				 "SELECT CODICEFORMULA FROM VALORESTATISTICO WHERE CODICEFORMULA = ?"  
				 , Costanti.CONNESSIONE_DATABASE_DATI );
		 
			prepStmt.setString(1, codice);
			
			// esito stays false when the query finds no row, yields a null result set or throws;
			// only a matching row makes it true.
			resultSet = execute();
			if (resultSet != null){
				if (resultSet.next()){
					esito=true;
				}
				else{esito= false;}
			}

			 

		}
		
		catch (SQLException sqlEx) {

     // A lookup error is only logged, with no rollback, as this method writes nothing.
     new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBInserimentoValoreStatisticoIdep.isPresente()", sqlEx);
		}
				
		finally {

			try {
				if (resultSet != null) {
					resultSet.close();
					resultSet = null;
				}

			} catch (SQLException sqlEx) {
				//Logga errore su file
				new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBInserimentoValoreStatisticoIdep.isPresente()", sqlEx);
			}
		}
		
		return esito;
	}
	
	
	
	public boolean inserisciValoreStatistico(ValoreStatisticoIDEPBean dati){
		try { 
			
			
			 setPreparedStatement(
				"INSERT INTO valorestatistico (codiceformula,nomeformula,formula) VALUES (?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
		   
			// All three fields are trimmed, so each getter must return non-null or a
			// NullPointerException escapes the SQLException handler.
			prepStmt.setString(1, dati.getCodiceformula().trim());
			prepStmt.setString(2, dati.getNomeformula().trim());
			prepStmt.setString(3, dati.getFormula().trim());

		 

			executeUpdate();
			commitWork();
		} 
		catch (SQLException sqlEx) {
			
		  rollbackWork(sqlEx);
			//Logga errore su file
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBInserimentoValoreStatisticoIdep.inserisciValoreStatistico()", sqlEx);
		}
			
		
	 // Success comes from the inherited error state rather than from the catch block.
	 return !isError();
	    
	       
	} 

}
