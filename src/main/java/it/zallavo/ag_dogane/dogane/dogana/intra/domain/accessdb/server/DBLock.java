/*
 * Records, removes and lists rows of the lock table, each naming a user, a workstation, an
 * operation type and the obbligato, delegate, list and user it blocks. registraLock and
 * rimuoviLock work from the LockEvent passed to the constructor and do nothing, returning true,
 * when the configured user type is 3. The bulk deletes and the listing need no event. Writes
 * commit at once and roll back on a SQL error.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.LockEvent;
import it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock.RecordLock;
import it.zallavo.agenziadogane.intraweb.utility.Costanti;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBLock extends DB {
	
	/**
	 * Null when built with the no-argument constructor; registraLock and rimuoviLock dereference
	 * it, so such an instance may only use the bulk deletes and the listing.
	 */
	private LockEvent lockEvent = null;
	
	public DBLock(LockEvent lockEvent) {
		super();
		this.lockEvent = lockEvent;
	}
	
	public DBLock() {
		super();
	}
	
	public LockEvent getEventLock(){
		return this.lockEvent;
	}
	
	public boolean registraLock(){
		
		if(this.getEventLock().getConfigAvvio().getTipoUtente() != 3) {
			
			try {
				// The insert lists no columns, so the seven values must follow the table's column
				// order, the same order getElencoLockInCorso reads back by position.
				setPreparedStatement("insert into lock values(?,?,?,?,?,?,?)",PreparedStatement.RETURN_GENERATED_KEYS);
				prepStmt.setString(1,lockEvent.getIdUtente());
				prepStmt.setString(2,lockEvent.getNomePostazione());
				prepStmt.setInt(3,lockEvent.getTipoOperazione());
				prepStmt.setString(4,lockEvent.getObbligatoBloccare());
				prepStmt.setString(5,lockEvent.getDelegatoDaBloccare());
				prepStmt.setString(6,lockEvent.getElencoDaBloccare());
				prepStmt.setString(7,lockEvent.getUtenteDaBloccare());
				
				execute();
				commitWork();
			} catch (SQLException sqlEx) {
				this.rollbackWork(sqlEx);
			}
			
			// A SQL error is rolled back but not logged; the outcome is read from the inherited
			// error state.
			return !this.isError();
			
		} else {
			return true;
		}
		
	}
	
	
	public boolean rimuoviLock(){
		
		if(this.getEventLock().getConfigAvvio().getTipoUtente() != 3) {
		
			try {
				// Deletes every lock of this user for this operation type, whatever the
				// workstation.
				setPreparedStatement("delete from lock where id_utente = ? AND tipo_operazione = ?",PreparedStatement.RETURN_GENERATED_KEYS);
				prepStmt.setString(1,lockEvent.getIdUtente());
				prepStmt.setInt(2,lockEvent.getTipoOperazione());
				
				execute();
				commitWork();
			} catch (SQLException sqlEx) {
				this.rollbackWork(sqlEx);
			}
			
			return !this.isError();
			
		} else {
			return true;
		}
		
	}

	
	public boolean rimuoviTuttiLock() {
    	try {
			setPreparedStatement("delete from lock",PreparedStatement.RETURN_GENERATED_KEYS);
			execute();
			commitWork();
		} catch (SQLException sqlEx) {
			this.rollbackWork(sqlEx);
		}
		

		
		return !this.isError();		
	}


	public boolean rimuoviTuttiLockUtente(String idUtente) {
		try {
			setPreparedStatement("delete from lock where ID_UTENTE = ?",PreparedStatement.RETURN_GENERATED_KEYS);
			prepStmt.setString(1,idUtente);
			execute();
			commitWork();
		} catch (SQLException sqlEx) {
			this.rollbackWork(sqlEx);
		}
		
		return !this.isError();
		
	}
	
	public Vector getElencoLockInCorso() {
		ResultSet rs = null;

		Vector<RecordLock> v = new Vector<RecordLock>();
		
		try {
				setPreparedStatement(
					"SELECT * FROM lock"					
					, Costanti.CONNESSIONE_DATABASE_DATI);
				
				rs = this.execute();
				
				// Null text columns 4 to 7 become empty strings; a SQL error during the loop
				// returns the records read so far.
				while(rs != null && rs.next()) {
					RecordLock elem = new RecordLock();
					elem.setIdUtente(rs.getString(1));
					elem.setPostazione(rs.getString(2));
					elem.setTipoOperazione(rs.getInt(3));
					elem.setObbligatoBloccato((rs.getString(4) != null) ? rs.getString(4): "");
					elem.setDelegatoBloccato((rs.getString(5) != null) ? rs.getString(5): "");
					elem.setElencoBloccato((rs.getString(6) != null) ? rs.getString(6): "");
					elem.setUtenteBloccato((rs.getString(7) != null) ? rs.getString(7): "");
					
					v.add(elem);

				}
			
			
		} catch (SQLException sqlEx) {
			endSelect(sqlEx);
		} 
		

		finally {

			try {
				if (rs != null)
					rs.close();
			} catch (SQLException err1) {

			}
			
		}

		return v;
	}
	

}
