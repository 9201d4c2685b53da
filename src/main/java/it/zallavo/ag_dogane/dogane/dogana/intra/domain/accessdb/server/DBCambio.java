/*
 * Inserts, updates and deletes exchange-rate rows in the CAMBIO table for the held Cambio,
 * identified by a numeric ID that the database assigns. insert writes the row and then reads the
 * new ID back onto the object, which remove and modifica later use as their key. deleteAll leaves
 * committing and error handling to its caller.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Cambio;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DBCambio extends DB 
{
	Cambio cambio=null;
	
	public DBCambio()
	{
		
	}
	
	public DBCambio(Cambio cambio)
	{
		this.cambio=cambio;
	}
	
	private Cambio getCambio()
	{
		return cambio;
	}
	
	public boolean insert()
	{
		try{
			
			// The NULL in the first position leaves the ID to the database.
			setPreparedStatement("INSERT INTO CAMBIO VALUES (NULL,?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
			
			prepStmt.setString(1,getCambio().getCodice());
			prepStmt.setString(2,getCambio().getDenominazione());
			prepStmt.setBigDecimal(3,getCambio().getValore());
			
			execute();	
			
			ResultSet rs=null;
			// The new ID is taken as the largest ID in the table, read before commitWork, and then
			// stored on the Cambio.
			setPreparedStatement("select max(ID) from CAMBIO", Costanti.CONNESSIONE_DATABASE_DATI); 
			rs=execute();
			if(rs != null )
			{
				rs.next();
				getCambio().setId(rs.getInt(1));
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
				
			setPreparedStatement("delete from CAMBIO where id = ?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setInt(1, getCambio().getId());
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
		setPreparedStatement("delete from CAMBIO", Costanti.CONNESSIONE_DATABASE_DATI);
		execute();	
	}
	
	public boolean modifica()
	{
		try
		{
			// The row is found by ID, so getCambio().getId() must already hold the value set by
			// insert.
			setPreparedStatement("UPDATE CAMBIO SET CODICECAMBIO=?, DENOMINAZIONE=?, VALORE=? WHERE ID = ?",Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, getCambio().getCodice());
			prepStmt.setString(2, getCambio().getDenominazione());
			prepStmt.setBigDecimal(3, getCambio().getValore());
			prepStmt.setInt(4, getCambio().getId());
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
