/*
 * Maintains the Merce goods rows that belong to an obbligato. Each method prepares a statement on
 * the data connection, executes it, then commits or rolls back, and returns true when isError
 * reports no failure. update and remove match both the row id and the obbligato's PIVA, so a row
 * is changed only for its own party. insert reads the highest ID back into the object after
 * inserting. modifica works inside a multi-transaction.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.AnagraficaMerce;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DBAnagraficaMerce extends DB{

	AnagraficaMerce anagraficaMerce = null;

	public DBAnagraficaMerce(AnagraficaMerce anagraficaMerce){
		this.anagraficaMerce = anagraficaMerce;
	}

	public boolean update() {

		try{
			setPreparedStatement("UPDATE Merce SET  CODICE = ?, DESCRIZIONE = ?, " +
					"NOMENCLATURACOMB = ?, CORRETTO = ? WHERE ID = ? AND obbligato=?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString( 1, anagraficaMerce.getCodice());
			prepStmt.setString( 2, anagraficaMerce.getDescrizione());
			prepStmt.setString( 3, anagraficaMerce.getNomenclComb());
			// getCorretto is bound to the CORRETTO column.
			prepStmt.setBoolean(4, anagraficaMerce.getCorretto());
			prepStmt.setInt( 5, anagraficaMerce.getId());
			prepStmt.setString(6, anagraficaMerce.getObbligatoRiferimento().getPIva());
			execute();	
			
			commitWork();
			
		} catch(SQLException ex){
			rollbackWork(ex);
		}		
		return ((!isError()));		

	}

	public boolean insert() {		
		ResultSet rs = null;
		try {
			// ID is sent as NULL; the stored value is then read back with max(ID).
			setPreparedStatement("INSERT INTO Merce VALUES (NULL,?,?,?,?,?)", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString( 1, anagraficaMerce.getCodice());
			prepStmt.setString( 2, anagraficaMerce.getDescrizione());
			prepStmt.setString( 3, anagraficaMerce.getNomenclComb());
			prepStmt.setString( 4, anagraficaMerce.getObbligatoRiferimento().getPIva());
			prepStmt.setBoolean(5, anagraficaMerce.getCorretto());			
			execute();

			// Runs before the commit on the same transaction, so the new row counts. With existing
			// ids 7 and 12, the object receives 12.
			setPreparedStatement("select max(ID) from MERCE", Costanti.CONNESSIONE_DATABASE_DATI);			
			rs = execute();
			if (rs!=null){
				rs.next();
				anagraficaMerce.setId(rs.getInt(1));				
			}
			
			commitWork();
			
		} catch(SQLException ex){
			rollbackWork(ex);
		} finally {
			try {
				if (rs!=null) {
					rs.close();
					rs = null;
				}
			} catch(SQLException ex){
				rollbackWork(ex);
			}
		}
		return ((!isError()));		

	}

	public boolean remove() {

		try{
			setPreparedStatement("delete from merce where id = ? and obbligato=?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setInt( 1, anagraficaMerce.getId());
			prepStmt.setString(2, anagraficaMerce.getObbligatoRiferimento().getPIva());
			execute();
			
			commitWork();
			
		} catch(SQLException ex){
			rollbackWork(ex);
		}		
		return ((!isError()));		
	}

	/**
	 * Works on the merce argument, not the anagraficaMerce field, and always sets corretto to
	 * true.
	 */
	public boolean modifica (AnagraficaMerce merce, String codice, String descrizione, String nomenclatura) {

		try{
			setMultiTransaction(Costanti.CONNESSIONE_DATABASE_DATI);
			setPreparedStatement("update merce set codice = ?, descrizione = ?, nomenclaturaComb = ?, corretto = ? where id = ?  and obbligato=?", Costanti.CONNESSIONE_DATABASE_DATI);
			prepStmt.setString( 1, codice);
			prepStmt.setString( 2, descrizione);
			prepStmt.setString( 3, nomenclatura);
			prepStmt.setBoolean(4, true);
			prepStmt.setInt( 5, merce.getId()); 
			prepStmt.setString(6, merce.getObbligatoRiferimento().getPIva());
			execute();
			
			multiCommit();
			
		} catch(SQLException ex){
			rollbackWork(ex);
		}		
		return ((!isError()));		
	}
}
