/*
 * Inserts one partner row from a bean, committing on success and rolling back and logging on a SQL
 * error; returns true unless the inherited error state is set.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.beans.PartnerIDEPBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.SQLException;

public class DBInserimentoPartnerIdep extends DB { 
	 
	public DBInserimentoPartnerIdep () {}
	 
	public boolean insertPartner(PartnerIDEPBean dati){
		try { 
			
			
			 setPreparedStatement(
				"INSERT INTO partner (piva,denominazione,corretto,obbligato) VALUES (?,?,?,?)", 
				Costanti.CONNESSIONE_DATABASE_DATI);
		   
			// The first three fields are trimmed and must be non-null; the obbligato value is
			// stored as given, without trimming.
			prepStmt.setString(1,dati.getPiva().trim());
			prepStmt.setString(2,dati.getDenominazione().trim());
			prepStmt.setString(3,dati.getCorretto().trim());
			prepStmt.setString(4,dati.getObbligato());

		 

			executeUpdate();
			commitWork();
		} 
		catch (SQLException sqlEx) {
			
		  rollbackWork(sqlEx);
			//Logga errore su file
      new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBInserimentoPartnerIdep.insertPartner()", sqlEx);
		}
			
		
	 return !isError();
	    
	       
	} 

}
