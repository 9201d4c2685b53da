/*
 * Opens a connection through the JDBC-ODBC bridge to the named ODBC data source and keeps it for
 * getConnessione. Errors are printed rather than thrown, so getConnessione returns null when
 * opening failed.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Apre una connessione ODBC verso la sorgente dati indicata.
 */
public class Connessione  implements Serializable {
	private Connection connessione = null;
	public Connessione(String nome,String utente,String password){
		Connection conn = null;
		try {
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			// The URL is "jdbc:odbc:" followed by the data source name, e.g. the name dati gives
			// jdbc:odbc:dati.
			conn = DriverManager.getConnection("jdbc:odbc:"+nome,utente,password);
			this.setConnessione(conn);
			} catch (SQLException e) {
				System.out.println("SqlException="+e.getMessage());
				} catch (ClassNotFoundException ex) {
					System.out.println("ClassNotFoundException="+ex.getMessage());
					} 
	}
	public Connection getConnessione(){
		return connessione;
	}
	private void setConnessione(Connection c){
		connessione = c;
	}
}
