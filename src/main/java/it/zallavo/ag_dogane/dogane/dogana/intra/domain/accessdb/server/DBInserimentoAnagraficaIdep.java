package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.agenziadogane.intraweb.beans.AnagraficaObbligatoIDEPBean;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;
import it.zallavo.agenziadogane.intraweb.utility.GestoreEccezioni;

import java.sql.SQLException;

/**
 * Inserts one anagrafica row from the bean. Its nine values are trimmed strings plus the last
 * return number, and the last three columns are set to null. The insert is committed at once. A
 * SQLException is rolled back and written to the server error log, and the result comes from
 * isError. A null string getter throws at trim and is not caught here.
 */
public class DBInserimentoAnagraficaIdep extends DB
{
	public boolean insertAnagraficaIdep(AnagraficaObbligatoIDEPBean anagrafica)
	{
		try
		{
			setPreparedStatement("INSERT INTO anagrafica VALUES (?,?,?,?,?,?,?,?,?,null,null,null)", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString(1, anagrafica.getDeclarant().trim());
			prepStmt.setString(2, anagrafica.getOrganisation().trim());
			prepStmt.setInt(3, anagrafica.getLastReturnNumber());
			prepStmt.setString(4, anagrafica.getStreetAddress().trim());
			prepStmt.setString(5, anagrafica.getPostCode().trim());
			prepStmt.setString(6, anagrafica.getPostalDistrict().trim());
			prepStmt.setString(7, anagrafica.getContactPerson().trim());
			prepStmt.setString(8, anagrafica.getContactPhone().trim());
			prepStmt.setString(9, anagrafica.getContactFax().trim());
			
			executeUpdate();
			commitWork();
		}
		catch (SQLException e) {
			rollbackWork(e);
			new GestoreEccezioni(Costanti.LOG_ECCEZIONE_SERVER).scriviErroreSuLogErr("DBInserimentoAnagraficaIdep.insertAnagrafica()", e);
		}
		return !isError();

	}
}
