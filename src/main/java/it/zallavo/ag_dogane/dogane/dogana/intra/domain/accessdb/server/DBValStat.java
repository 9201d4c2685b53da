/*
 * Writes statistical-value formulas to their table through the DB base class. insert and remove
 * act on the ValStat given to the constructor. modifica takes its values as arguments. All three
 * commit their own change and return !isError(), while deleteAll leaves commit and error handling
 * to its caller.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.ValStat;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Accesso alla tabella VALORESTATISTICO (ID, CODICEFORMULA, NOMEFORMULA, FORMULA).
 */
public class DBValStat extends DB 
{
	/**
	 * Null after the no-argument constructor, so insert and remove then throw
	 * NullPointerException.
	 */
	ValStat valStat=null;
	
	public DBValStat()
	{
		
	}
	
	public DBValStat(ValStat valStat)
	{
		this.valStat=valStat;
	}
	
	private ValStat getValStat()
	{
		return valStat;
	}
	
	public boolean insert()
	{
		try{
			
			// The NULL lets the database generate the ID. The values rely on the table's column
			// order, because no column list is given.
			setPreparedStatement("INSERT INTO VALORESTATISTICO VALUES (NULL,?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
			
			prepStmt.setString(1,getValStat().getCodice());
			prepStmt.setString(2,getValStat().getDenominazione());
			prepStmt.setString(3,getValStat().getValore());
			
			execute();	
			
			ResultSet rs=null;
			// The new ID is read back as max(ID), as DBCambio does.
			setPreparedStatement("select max(ID) from VALORESTATISTICO", Costanti.CONNESSIONE_DATABASE_DATI); 
			rs=execute();
			if(rs != null )
			{
				rs.next();
				// The id is written back into the same ValStat, so a later remove on this instance
				// deletes the new row.
				getValStat().setId(rs.getInt(1));
			}
			
			commitWork();
		}
		catch(SQLException t)
		{
			rollbackWork(t);
		}
		return !isError();
	}	
	
	public boolean remove()
	{
		try
		{
				
			setPreparedStatement("delete from VALORESTATISTICO where id = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setInt(1, getValStat().getId());
			execute();
			commitWork();
			
		}
		catch(SQLException t)
		{
			rollbackWork(t);
		}
		return !isError();
	}
	
	/**
	 * Cancella tutti i dati presenti nella tabella 
	 * @throws SQLException
	 */
	protected void deleteAll() throws SQLException {
		// No commit and no catch here: the caller must commit or roll back.
		setPreparedStatement("delete from VALORESTATISTICO", Costanti.CONNESSIONE_DATABASE_DATI);
		execute();	
	}
	
	/**
	 * Codice e formula sono memorizzati in maiuscolo, come li riportano i chiamanti nella lista.
	 */
	public boolean modifica(int id, String codice, String denominazione, String formula)
	{
		try
		{
			setPreparedStatement("UPDATE VALORESTATISTICO SET CODICEFORMULA=?, NOMEFORMULA=?, FORMULA=? WHERE ID = ?",Costanti.CONNESSIONE_DATABASE_DATI);
			// toUpperCase throws NullPointerException on a null code or formula, and that
			// exception is not caught. The name is stored exactly as given.
			prepStmt.setString(1, codice.toUpperCase());
			prepStmt.setString(2, denominazione);
			prepStmt.setString(3, formula.toUpperCase());
			prepStmt.setInt(4, id);
			execute();	
			commitWork();
		}
		catch(SQLException t)
		{
			rollbackWork(t);
		}
		return !isError();	
	}
	
}
