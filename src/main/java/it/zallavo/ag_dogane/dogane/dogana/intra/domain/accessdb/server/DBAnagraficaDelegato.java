/*
 * Saves a delegate's anagrafica together with its row in the delegato table, and lists the
 * obbligati linked to a delegate. Each write method opens a MultiTransaction, hands it to the
 * inner DBAnagrafica so both objects use the same transaction, runs the writes and then calls
 * multiCommit. On SQLException it rolls back and returns false; otherwise it returns the negation
 * of isError. leggiElencoObbligatiAssociati merges the results of two queries.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaDelegato;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAnagraficaDelegato extends DB {

	private DBAnagrafica dbAnagrafica = null;
	private AnagraficaDelegato delegato = null;
	
	public DBAnagraficaDelegato( AnagraficaDelegato delegato )
	{
		dbAnagrafica = new DBAnagrafica(delegato, 1);
		this.delegato = delegato;
	}
	
	/**
	 * Leaves dbAnagrafica and delegato null, which only leggiElencoObbligatiAssociati can work
	 * with.
	 */
	public DBAnagraficaDelegato(){
	}
	
	public boolean update () {
		
		try {	  
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			// Without this, dbAnagrafica would create its own Transaction in setPreparedStatement.
			dbAnagrafica.setTransaction(getTransaction());
			dbAnagrafica.update();
			multiCommit();
		} catch ( SQLException e ) {
			super.rollbackWork(e);
			return false;
		}
		return (!isError());
	}
	
	public boolean insert () {
		try {
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			dbAnagrafica.setTransaction(getTransaction());
			dbAnagrafica.insert();
			insertDelegato();
			multiCommit();
			

		} catch ( SQLException e ) {			
			rollbackWork(e);			
			return false;
		}
		return (!isError());
	}
	
	/**
	 * Uses update, not insert, so the party's anagrafica row must already exist; only the delegato
	 * row is added.
	 */
	public boolean insertConObbligato(){

		try {
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			dbAnagrafica.setTransaction(transazione);
			dbAnagrafica.update();
			insertDelegato();
			multiCommit();
	
		}catch ( SQLException e) {						
			rollbackWork(e);			
			return false;
		}
		return (!isError());
	}

	/**
	 * Runs on whatever transaction is current on this object, which the callers set with
	 * setMultiTransaction.
	 */
	private boolean insertDelegato() throws SQLException 
	{	  
		System.out.println("inserDelegato");
		setPreparedStatement("INSERT INTO delegato VALUES (?)", Costanti.CONNESSIONE_DATABASE_DATI);		
		prepStmt.setString( 1, delegato.getPIva() );				
		execute();
		commitWork();
		return (!isError());
	}

	/**
	 * Returns null, not an empty Vector, when neither query yields a row.
	 */
	public Vector leggiElencoObbligatiAssociati (String pivaDelegato) {
		String QUERY = null;
		ResultSet rs = null;
		Vector vector = null;
		try {	  
			QUERY = "select PIVA from OBBLIGATO where PIVADELEGATO = ?";		 
			setPreparedStatement(QUERY, Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString( 1, pivaDelegato );
			rs = execute();
			while ( rs != null && rs.next() ){				
				if (vector==null)
					vector = new Vector();
				vector.add(rs.getString("PIVA"));								
			}
			endSelect();
			rs=null;

		} catch ( SQLException e ) {			
			endSelect(e);
		}
		
		try {	  
			QUERY = "select OBBLIGATO from presentazione where DELEGATO = ?";		 
			setPreparedStatement(QUERY, Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString( 1, pivaDelegato );
			rs = execute();
			while ( rs != null && rs.next() ){				
				if (vector==null)
					vector = new Vector();
				// Only obbligati not already listed are added. For example, OBBLIGATO rows A, B
				// and presentations with A, C give [A, B, C].
				if (vector.indexOf(rs.getString("OBBLIGATO"))==-1)
					vector.add(rs.getString("OBBLIGATO"));								
			}
			endSelect();
			rs=null;

		} catch ( SQLException e ) {			
			endSelect(e);
		}
		
		return vector;
	}	
}
