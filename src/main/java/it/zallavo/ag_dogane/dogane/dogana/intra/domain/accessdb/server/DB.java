/*
 * Base class for the database access objects: it holds one transaction plus a Statement and a
 * PreparedStatement that subclasses fill and run. Subclasses call setPreparedStatement or
 * setStatement, which create a Transaction only when none is set, then execute, executeUpdate or
 * executeQuery, and end with commitWork or endSelect, or with rollbackWork on failure. After each
 * commit or rollback the transaction's error code is copied into codiceErrore, and the transaction
 * is replaced by what fornisciTransaction returns. isError reads that code. Multi-transaction mode
 * pairs setMultiTransaction with multiCommit, which drops the transaction afterwards.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DB {

	protected PreparedStatement prepStmt = null;
	protected Statement stmt = null;
	protected Transaction transazione = null;
	/**
	 * -1 means no error; it changes only when a transaction ends, so isError reports the last
	 * finished transaction, not the last statement.
	 */
	private int codiceErrore = -1;

	/**
	 * Public so one DB object can run on another's transaction, as DBAnagraficaDelegato does with
	 * its inner DBAnagrafica.
	 */
	public void setTransaction ( Transaction transazione ){
		this.transazione = transazione;
	}
	
	private void setTransaction(int tipoConnessione){ 
		transazione = new Transaction(tipoConnessione); 
	}

	protected void setMultiTransaction (int tipoConnessione, int numeroConnessioni){
		transazione = new MultiTransaction( tipoConnessione, numeroConnessioni);
	}
	
	protected void setMultiTransaction (int tipoConnessione){
		transazione = new MultiTransaction( tipoConnessione);
	}

	protected Transaction getTransaction() {
		return transazione;
	}

	/**
	 * Does nothing when no transaction is set, so codiceErrore keeps its previous value.
	 */
	private void aggiornaTransaction()
	{
		if(transazione!=null){			
			codiceErrore = transazione.getCodiceErrore();
			transazione = transazione.fornisciTransaction();			
		}
	}
	
	/**
	 * Called after multiCommit; clearing the field makes the next setPreparedStatement create a
	 * new Transaction.
	 */
	private void eliminaTransaction()
	{
		if(transazione!=null)			
		{
			codiceErrore = transazione.getCodiceErrore();
			transazione = null;			
		}
	}

	public void commitWork() throws SQLException {
		if (transazione!=null)
		{
			transazione.commit();
			aggiornaTransaction();
		}
	}
	
	public void rollbackWork(SQLException ex) {
		if (transazione!=null)
		{
			transazione.rollback(ex);
			aggiornaTransaction();
		}
	}

	protected void endSelect () throws SQLException{
		if (transazione!=null)
		{
			transazione.commit();
			aggiornaTransaction();
		}
	}
	
	/**
	 * Used from the catch blocks of read methods: it logs the exception through GestoreEccezioni,
	 * then rolls back.
	 */
	protected void endSelect (SQLException ex){
		new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DB.endSelect()", ex);
		if (transazione!=null)
		{			
			transazione.rollback(ex);
			aggiornaTransaction();
		}
	}

	protected void multiCommit() throws SQLException {
		if(transazione!=null)
		{			
			transazione.multiCommit();
			eliminaTransaction();
		}
	}

	/**
	 * On SQLException it only prints, so stmt keeps its previous value, possibly null.
	 */
	protected void setStatement (int tipoConnessione)
	{
		try{
			// Statements prepared one after another share this transaction until it is ended.
			if (transazione==null)
			{
				setTransaction(tipoConnessione);
			}
			stmt = transazione.getConnection().createStatement();
		} catch(SQLException ex){
			System.err.println ("DB.setStatement() SQLException: " + ex.getMessage ());
		}	

	}

	protected void setPreparedStatement (String SQLSTRING, int Tipoconnessione )
	{
		try{

			if (transazione==null)
			{
				this.setTransaction(Tipoconnessione);
			}
			prepStmt = transazione.getConnection().prepareStatement(SQLSTRING);
		}catch(SQLException ex){
			System.err.println ("DB.setPreparedStatement() SQLException: " + ex.getMessage ());
		}
	}

	/**
	 * Returns the result set, or null when the statement gave an update count or failed; a failure
	 * is rolled back here and not rethrown.
	 */
	protected ResultSet execute() {
		ResultSet rs = null;
		try
		{			
			prepStmt.execute();
			rs = prepStmt.getResultSet();
		}catch(SQLException ex){
			rollbackWork(ex);
			System.err.println ("DB.execute() SQLException: " + ex.getMessage ());
		}
		return rs;
	}
	
	/**
	 * Returns the affected row count, or 0 on failure after a rollback.
	 */
	protected int executeUpdate(){
		int risultato = 0;
		try{			
			risultato = prepStmt.executeUpdate();
		} catch(SQLException ex){
			System.err.println ("DB.executeUpdate() SQLException: " + ex.getMessage ());
			rollbackWork(ex);
		}
		return risultato;
	}

	protected ResultSet executeQuery (String QUERY) {
		ResultSet rs = null;
		try{
			rs = stmt.executeQuery(QUERY);
		} catch(SQLException ex){
			System.err.println ("DB.execute() SQLException: " + ex.getMessage ());
			rollbackWork(ex);
		}
		return rs;
	}
	
	protected boolean isError(){
		return (codiceErrore!=-1);
	}
	
	/**
	 * Requires a transaction to be set; transazione is dereferenced without a check.
	 */
	protected boolean isTransactionActive(){
		return transazione.isTransactionActive();
	}

}
