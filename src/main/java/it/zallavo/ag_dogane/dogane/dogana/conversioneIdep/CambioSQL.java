/*
 * Copies exchange rates from the source database into the cambio table. inserisci selects rows
 * with isValid -1 and a currency code other than '999'. For each row it opens a new
 * ConnessioneJdbc connection, inserts the trimmed code, description and rate, and closes that
 * connection. It returns true only if the loop and the final closes finish without an
 * SQLException.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CambioSQL {
	
	private String ndb = "";
	private String udb = "";
	private String pdb = "";
	private Connessione myConn = null;
	private Connection conn=null;
	private ConnessioneJdbc myConnJdbc = null;
	private Connection connJdbc = null;

	public CambioSQL(String ndb, String udb, String pdb){	
		this.ndb = ndb;
		this.udb = udb;
		this.pdb = pdb;
	}

	public boolean inserisci (){
		boolean esito = false;
		String codiceValuta = null;
		String descrizione = null;
		String tasso = null;
														
		try {
			myConn = new Connessione(ndb,udb,pdb);
			conn = myConn.getConnessione();
			Statement stmt = conn.createStatement();
			String query = "SELECT CurrencyCode,UserDescription,EuroRate FROM ExchangeRates WHERE  CurrencyCode <>'999'  AND isValid=-1";
			
			ResultSet rs = stmt.executeQuery(query);
			while (rs.next()){
				codiceValuta = rs.getString("CurrencyCode");
				descrizione = rs.getString("UserDescription");
				tasso = rs.getString("EuroRate");
				
				// A fresh target connection is opened for each rate and closed right after its
				// insert.
				myConnJdbc = new ConnessioneJdbc();
				connJdbc = myConnJdbc.getConn();	
				String queryIns = "INSERT INTO cambio (codicecambio,denominazione,valore) VALUES (?,?,?)";
				PreparedStatement pps = connJdbc.prepareStatement(queryIns);
				pps.setString(1,codiceValuta.trim());
				pps.setString(2,descrizione.trim());
				// The rate is read and written as a string, so its text is copied as is apart from
				// trimming.
				pps.setString(3,tasso.trim());
				pps.execute(); 
				connJdbc.close();
			}	
			stmt.close();
			conn.close();			 									
			esito = true;
		}catch (SQLException e){
			// A failure part-way returns false. Rates already inserted are not removed by this
			// method.
			System.out.println("Errore SQL inserisciCambio()="+e.getMessage());
		}	
		return esito;
	}
}
