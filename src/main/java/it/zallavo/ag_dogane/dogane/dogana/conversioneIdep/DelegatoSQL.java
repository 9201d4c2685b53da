/*
 * Collects declarant names from an ODBC data source. The constructor only stores the data source
 * name and credentials. Each call to getVettoreDelegato opens a fresh Connessione, runs one query
 * and closes it.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Legge l'elenco dei dichiaranti dalla tabella Declarants del database indicato.
 */
public class DelegatoSQL {
	private String ndb = "";
	private String udb = "";
	private String pdb = "";
	private Connessione myConn = null;
	private Connection conn = null;
	private Statement stmt=null;
		private ResultSet rs = null;

	private Vector delegato = null;

	public DelegatoSQL(String nomeDb,String nomeUtente,String pwd){
		ndb = nomeDb;
		udb = nomeUtente;
		pdb = pwd;
		
		}

	public Vector getVettoreDelegato(){
		delegato = new Vector<String>(0);
		try {
			myConn = new Connessione(ndb,udb,pdb);
			conn = myConn.getConnessione();
			stmt=conn.createStatement();
			// Only rows with TPDdetails equal to -1 and a non-empty Declarant are read, and each
			// value is trimmed before it is added.
			rs =stmt.executeQuery("SELECT Declarant FROM Declarants WHERE  TPDdetails=-1 AND Declarant<> ''");
			while(rs.next()){
				String s = rs.getString("Declarant").trim();
				delegato.addElement(s);
				}
			stmt.close();
			conn.close();
		} catch (SQLException e) {
			System.out.println("Errore SQL getVettoreDelegato()="+e.getMessage());
				} 
	return 	delegato;
	}
	}
