/*
 * Copies partner rows from each obbligato's own source database into the partner table of the
 * database reached through ConnessioneJdbc. For every code in the obbligato vector, a connection
 * is opened through Connessione with that code, udb and pdb. All PsiPartners rows are read from it
 * and inserted with the code as their obbligato value. One prepared insert on the destination
 * serves every obbligato and row.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class PartnerSQL {

	private String udb = "";
	
	private String pdb = "";
	
	private Vector obbligato = null;
	
	//USATE PER INSERIRE NEL DB ACCESS
	private ConnessioneJdbc myConnJdbc = null;
	
    private Connection connJdbc = null;
	
	//USATE PER RECUPERARE I VARI DATI NEI RESPETTIVI DB
	private Connessione myConn = null;
	
	private Connection conn = null;
	
	private Connessione myConn2 = null;
	
	private Connection conn2 = null;
	
	
	
	/* 
	 * Costruttore
	 * 
	 */
	public PartnerSQL(String udb,String pdb,Vector obbligato) {
		
		// The empty Vector is replaced at once, so the caller's vector is kept by reference and
		// later changes to it are seen by inserisci.
		this.obbligato = new Vector(0);
		
		this.obbligato = obbligato;
		
		this.udb = udb;
		
		this.pdb = pdb;
		
	}
	
	
	/*
	 * Inserisce nel database access i partner di un obbligato
	 * 
	 */
	public boolean inserisci() {
		
		boolean esito = false;
		
		myConnJdbc = new ConnessioneJdbc();
		
		connJdbc = myConnJdbc.getConn();
		
		try {
			
			// Prepared once and reused, which is possible because all four parameters are set
			// again before each execute.
			PreparedStatement ps = connJdbc.prepareStatement("INSERT INTO partner (piva,denominazione,corretto,obbligato) VALUES (?,?,?,?)");
			
			String whereCond = "";
			
			for(int i = 0;i<obbligato.size();i++) {
				
				whereCond = (String)obbligato.elementAt(i);
				
				myConn2 = new Connessione(whereCond,udb,pdb);
				
				conn2 = myConn2.getConnessione();
				
				String partnerName = "";
				
				String hint = "";
				
				String opening = "";
				
				String closing = "";
				
				Statement stmt = conn2.createStatement();
		
				ResultSet rs = stmt.executeQuery("SELECT partnervat,partnername,isvalid FROM PsiPartners");
				
				while(rs.next()) {
					
					partnerName = rs.getString("partnervat");
					
					hint = rs.getString("partnername");
					
					boolean correttezza = false;
					
					// Only the exact string "1" makes corretto true; "0", " 1" or any other text
					// gives false.
					if(rs.getString("isvalid").equals("1")) {

						correttezza = true;

					}
					else {

						correttezza = false;

					}
					
					// VAT and name are trimmed, so " IT123 " is stored as "IT123", while the
					// obbligato value is stored as given.
					ps.setString(1,partnerName.trim());
					ps.setString(2,hint.trim());
					ps.setBoolean(3,correttezza);
					ps.setString(4,(String)obbligato.elementAt(i));				
					ps.execute();
				
				}
				
				rs.close();

				stmt.close();
				
				partnerName = "";
				
				hint = "";
				
				// Closed inside the loop, so each obbligato's source connection ends before the
				// next one opens.
				conn2.close();
				
			}
			
			ps.close();
			
			connJdbc.close();
			
			esito = true;
			
		}
		catch(SQLException err) {
			
			System.out.println("Errore in inserisciPartner()= "+err.getMessage());
			
		}
		
		// esito is true only when every insert succeeds; an SQL error leaves it false.
		return esito;
		
	}
	
	
}
