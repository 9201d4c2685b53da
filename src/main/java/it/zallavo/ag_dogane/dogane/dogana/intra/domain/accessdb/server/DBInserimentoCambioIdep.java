package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.beans.CambioIdepBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.SQLException;

/**
 * Inserts one exchange-rate row (code, name and value, each trimmed) into cambio and commits it. A
 * SQLException is rolled back and logged, and the outcome comes from isError.
 */
public class DBInserimentoCambioIdep extends DB 
{
	public boolean insertCambio(CambioIdepBean cambio)
	{
		try
		{
			setPreparedStatement("INSERT INTO cambio (codicecambio,denominazione,valore) VALUES (?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, cambio.getCodicecambio().trim());
			prepStmt.setString(2, cambio.getDenominazione().trim());
			prepStmt.setString(3, cambio.getValore().trim());
			executeUpdate();
	    		commitWork();
	    	
		}
		catch (SQLException e) 
		{
			rollbackWork(e);
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBInserimentoCambioIdep.inserisciMerce()", e);
		}
		return !isError();
	}
}
