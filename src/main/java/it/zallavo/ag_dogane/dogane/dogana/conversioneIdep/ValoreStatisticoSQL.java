package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Copies the valid statistical formulas of each obbligato into valorestatistico, keyed by the
 * first three characters of the formula name.
 */
public class ValoreStatisticoSQL {

	private String udb = "";
	
	private String pdb = "";
	
	Vector obbligato = null;
	
	//USATE PER INSERIRE NEL DB ACCESS
	private ConnessioneJdbc myConnJdbc = null;
	
    private Connection connJdbc = null;
    
    private Connection connJdbcNew = null;
    
    private ConnessioneJdbc myConnJdbcNew = null;
	
	//USATE PER RECUPERARE I VARI DATI NEI RESPETTIVI DB
	private Connessione myConn = null;
	
	private Connection conn = null;
	
	private Vector codiceFormula = null;
	
	
	//COSTRUTTORE
	public ValoreStatisticoSQL(String udb,String pdb,Vector obbligato) {

		this.obbligato = new Vector(0);
		
		this.obbligato = obbligato;
		
		this.udb = udb;
		
		this.pdb = pdb;
					
	}
	
	//INSERISCE I DATI NELLA TABELLA VALORESTATISTICO
	public boolean inserisci() {
		
		boolean esito = false; 
		
		try {
			
			myConnJdbcNew = new ConnessioneJdbc();
			
			connJdbcNew = myConnJdbcNew.getConn();

			String whereCond = "";

			PreparedStatement ps = connJdbcNew.prepareStatement(
					"INSERT INTO valorestatistico (codiceformula,nomeformula,formula) VALUES (?,?,?)");

			for(int k = 0;k<obbligato.size();k++) {

				whereCond = (String)obbligato.elementAt(k);

				myConn = new Connessione(whereCond,udb,pdb);

				conn = myConn.getConnessione();
				
				String codice = "";
				
				String nome = "";
				
				String formula = "";
				
				String sql = "";

        		Statement stmt = conn.createStatement();
        		
        		// isValid=-1 is the truth value this query selects on; rows with any other value
        		// are skipped.
        		ResultSet rs = stmt.executeQuery("SELECT formulaname,description,formula FROM StatisticalFormulas WHERE isValid=-1");
        		
        		while(rs.next()) {
        		        			
        			codice = rs.getString("formulaname");
        			
        			// The code is cut to 3 characters, so names sharing a prefix collide, for
        			// example ABC1 and ABC2 both become ABC.
        			if(codice.length()>=3)
        				codice = codice.substring(0,3);
        			
        			nome = rs.getString("description");
        			
        			formula = rs.getString("formula");
        			
        			//INSERISCI NEL DATABASE MICROSOFT ACCESS I CODICI E LE FORMULE
        			
        			if(isPresente(codice)==false) {
        				
        				ps.setString(1,codice.trim());
        				ps.setString(2,nome.trim());
        				ps.setString(3,formula.trim());
        				ps.execute();
        				
        			}
        			
        		}
        		
        		rs.close();
        		
        		stmt.close();
        		
        		sql = "";
        		
        		conn.close();
				
        	}
			
			ps.close();
			
			connJdbcNew.close();
			
		}
		catch(SQLException err) {
			
			System.out.println("Errore in inserisciValoreStatistico()= "+err.getMessage());
			
		}
		
		// esito is never set to true, so the result is always false.
		return esito;

	}
	
	
	/**
	 * Opens a fresh connection for every lookup; on an SQLException it returns false, which lets
	 * the caller insert the row.
	 */
	private boolean isPresente(String valore) {
		
		codiceFormula = new Vector(0);
		
		PreparedStatement stmt = null;
		
		ResultSet rs = null;
		
		boolean esito = false;
		
		try {
			
			//CONTROLLA SE IL VALORE STATISTICO E' INSERITO NEL DB ACCESS
			//------------------------------------------------------------
			myConnJdbc = new ConnessioneJdbc();
			
			connJdbc = myConnJdbc.getConn();
			
			stmt = connJdbc.prepareStatement("SELECT codiceformula FROM valorestatistico where codiceformula=?");
			
			stmt.setString(1,valore);
	    
			rs = stmt.executeQuery();
		
			if(rs.next())
				esito = true;
			else
				esito = false;
	    	
			rs.close();
	    
			stmt.close();
	    
			rs = null;
		
			connJdbc.close();
			//------------------------------------------------------------
			
		}
		catch(SQLException err) {
			
			System.out.println("Errore SQL getValoreStatistico()="+err.getMessage());
			
		}
		
		return esito;
		
	}
	
	
}
