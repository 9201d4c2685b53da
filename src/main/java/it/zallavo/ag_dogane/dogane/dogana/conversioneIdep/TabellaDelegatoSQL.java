/*
 * Stores each VAT code of the delegato vector as a row of the delegato table in the database
 * reached through ConnessioneJdbc, trimmed and inserted one at a time.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class TabellaDelegatoSQL {

	private Vector delegato = null;
	
	//USATE PER INSERIRE I DATI NEL DB ACCESS
	private ConnessioneJdbc myConnJdbc = null;
	
    private Connection connJdbc = null;
    
    private Statement stmtJdbc = null;
    
    private ResultSet rs = null;
		
	//COSTRUTTORE
	public TabellaDelegatoSQL(Vector delegato) {
		
		this.delegato = new Vector(0);

		this.delegato = delegato;
			
	}
	
	
	//INSERISCE I DATI NELLA TABELLA DELEGATO
	public boolean inserisci() {
		
		boolean esito = false; 
		
		myConnJdbc = new ConnessioneJdbc();
		
		connJdbc = myConnJdbc.getConn();
			
		try {
			
			for(int i = 0;i<delegato.size();i++) {
				
				// A statement is prepared and closed per element, so an empty vector runs no
				// insert and only closes the connection.
				PreparedStatement ps = connJdbc.prepareStatement("INSERT INTO delegato (piva) VALUES (?)");
				// Elements must be Strings; any other type raises ClassCastException, which the
				// SQLException handler does not catch.
				ps.setString(1,((String)delegato.elementAt(i)).trim());
				ps.execute();
				ps.close();
				
			}
			
			connJdbc.close();
			
		}
		catch(SQLException err) {
			
			esito = false;
			
			System.out.println("Errore SQL inserisciDelegato()="+err.getMessage());
			
		}
		
		return esito;

	}
	
	
		
}
