/*
 * Holds one JDBC connection taken from DBConnector for a given data-source type, plus an active
 * flag and the last error code for subclasses to read. rollback stores the SQLException's error
 * code, marks the transaction inactive and closes the connection if it is still open; commit and
 * multiCommit both commit that same connection.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import java.sql.Connection;
import java.sql.SQLException;

public class Transaction {

	protected java.sql.Connection con;
	protected boolean isOn = true;
	/**
	 * Stays -1 until rollback stores an error code.
	 */
	protected int codiceErrore = -1;
    
	public Transaction(int tipoDataSource) {
	    con = DBConnector.ref().getConnection(tipoDataSource);
	}

  protected boolean isTransactionActive() {
    return isOn;
  }

  protected java.sql.Connection getConnection() {
    return con;
  }

  protected void setCodiceErrore(int codErrore) {
    this.codiceErrore = codErrore;
  }

	protected int getCodiceErrore() {
		return codiceErrore;
	}


  protected void commit() throws SQLException {
    con.commit();
  }

  protected void rollback(SQLException s) {
    this.setCodiceErrore(s.getErrorCode());
    this.isOn = false;
	try {
		if (con != null && !con.isClosed())
	        con.close();
	} catch (SQLException e) {
		System.err.println("Transaction.rollback: " + e.getMessage());
	}
  }


	protected void multiCommit() throws SQLException {
		con.commit();
		
	}

	/**
	 * non fornisce alcuna transazione.
	 *
	 * @return sempre null
	 *
	 */
	protected Transaction fornisciTransaction() {
		return null;
	}
	
}
