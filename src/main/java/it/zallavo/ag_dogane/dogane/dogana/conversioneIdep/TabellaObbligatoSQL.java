/*
 * Builds one obbligato table row per entry of the obbligato vector. It combines the arrival and
 * dispatch periodicity read from that obbligato's own PsiSettings with, when present, the first
 * delegato VAT code. For each entry a source connection is opened through Connessione with udb and
 * pdb, and two settings queries run on it. That connection is closed before the insert goes to the
 * destination reached through ConnessioneJdbc. getDescrizioneCampo turns the numeric periodicity
 * codes into fixed-width labels.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class TabellaObbligatoSQL {

	private Vector delegato = null;
	
	private Vector obbligato = null;
	
	private String ndb = "";
	
	private String udb = "";
	
	private String pdb = "";

	//USATE PER RECUPERARE I DATI DAL DB ACCESS
	private Connessione myConn = null;
	
    private Connection conn = null;
    
    private Statement stmt = null;
    
    private ResultSet rs = null;
	
	//USATE PER INSERIRE I DATI NEL DB ACCESS
	private ConnessioneJdbc myConnJdbc = null;
	
    private Connection connJdbc = null;
    
    private Statement stmtJdbc = null;
    
    private String sql = "";
    
	
	//COSTRUTTORE
	public TabellaObbligatoSQL(String ndb,String udb,String pdb,Vector obbligato,Vector delegato) {
		
		// Both vectors are kept by reference, since the new empty Vectors are replaced at once.
		this.delegato = new Vector(0);
		
		this.delegato = delegato;
		
		this.obbligato = new Vector(0);
		
		this.obbligato = obbligato;
		
		this.ndb = ndb;
		
		this.udb = udb;
		
		this.pdb = pdb;
				
	}
	
	//INSERISCE I DATI NELLA TABELLA OBBLIGATO
	public boolean inserisci() {

		boolean esito = false; 
			
		try {
			
			myConnJdbc = new ConnessioneJdbc();
			
			connJdbc = myConnJdbc.getConn();

			for(int i = 0;i<obbligato.size();i++) {

				//PER CIASCUN OBBLIGATO RECUPERA LE IMPOSTAZIONI
				//DI PERIODICITA' DI ARRIVI E SPEDIZIONI
				
				String whereCond = (String)obbligato.elementAt(i);

				myConn = new Connessione(whereCond,udb,pdb);

				conn = myConn.getConnessione();
				
				// These stay 0 when a setting row is missing, which later gives an empty label and
				// leaves the matching check flag null.
				int campo0 = 0;

				int campo1 = 0;

				int campo2 = 0;

				//PER L'ESECUZIONE DI QUERY SQL
				stmt = conn.createStatement();
			
				sql = "SELECT SettingValue FROM PsiSettings WHERE SettingName='CategoryArrival' ";
				
				rs = stmt.executeQuery(sql);
				
				// Only the first row is read if the setting name appears more than once.
				if(rs.next()) {

					campo0 = rs.getInt("SettingValue");		

				}
				
				//CHIUDO LA PRECEDENTE QUERY
				stmt.close();

				rs = null;
				
				sql = "";
				
				//PASSO DUE
				//ESTRAE I CAMPI
				stmt = conn.createStatement();

				sql = ""; 

				sql = "SELECT SettingValue FROM PsiSettings WHERE SettingName='CategoryDispatch' ";

				rs = stmt.executeQuery(sql);

				if(rs.next()) {

					campo1 = rs.getInt("SettingValue");		

				}
				
				stmt.close();

				rs = null;
				
				// The source connection can be closed here because the insert below uses only the
				// destination connection.
				conn.close();
				
				sql = "";
				
				String libero1 = "";

				String libero2 = "";

				String libero3 = "";

				String libero4 = "";
				
				String checkArrivi = null;
				
				String checkSpedizioni = null;
				
				// Only code 3, labelled Mensile by getDescrizioneCampo, sets the flag to "1";
				// codes 1, 2 or a missing setting leave it null, not "0".
				if(campo0==3)
					checkArrivi = "1";
				
				if(campo1==3)
					checkSpedizioni = "1";						
				
				
				//CONTROLLA SE VI E' UN VETTORE DEI DELEGATI
				
				PreparedStatement ps = null;
				
				// Only the first delegato is used, and it is used for every obbligato; with an
				// empty vector the pivadelegato column is left out of the insert.
				if(delegato.size()>0) {
				
					String pivaDelegato = (String)delegato.elementAt(0);
					
					ps = connJdbc.prepareStatement(
					"INSERT INTO obbligato (piva,pivadelegato,periodicitaacq,periodicitaacqval,periodicitaces,"+
					"periodicitacesval,checkarrivi,checkspedizioni) VALUES (?,?,?,?,?,?,?,?)");
					// The obbligato code is stored untrimmed while the delegato code is trimmed;
					// both periodicity value columns are always "0".
					ps.setString(1,(String)obbligato.elementAt(i));
					ps.setString(2,pivaDelegato.trim());
					ps.setString(3,getDescrizioneCampo(campo0));
					ps.setString(4,"0");		
					ps.setString(5,getDescrizioneCampo(campo1));	
					ps.setString(6,"0");
					ps.setString(7,checkArrivi);
					ps.setString(8,checkSpedizioni);				
					
					ps.execute();
					
				}
				else {
					
					// Same values as the branch above, shifted one position left because the
					// pivadelegato column is absent.
					ps = connJdbc.prepareStatement(
					"INSERT INTO obbligato (piva,periodicitaacq,periodicitaacqval,periodicitaces,"+
					"periodicitacesval,checkarrivi,checkspedizioni) VALUES (?,?,?,?,?,?,?)");
					ps.setString(1,(String)obbligato.elementAt(i));
					ps.setString(2,getDescrizioneCampo(campo0));
					ps.setString(3,"0");		
					ps.setString(4,getDescrizioneCampo(campo1));	
					ps.setString(5,"0");
					ps.setString(6,checkArrivi);
					ps.setString(7,checkSpedizioni);				
					
					ps.execute();
					
				}
				
			}
			
			connJdbc.close();

			esito = true;

		}
		catch(SQLException err) {
			
			System.out.println("Errore SQL TabellaObbligatoSQL()="+err.getMessage());
			
		}
		
		return esito;
		
	}

	/**
	 * Maps a periodicity code to its label: 1 gives "Annuale    ", 2 "Trimestrale" and 3 "Mensile
	 * ", each eleven characters long; any other value, including 0 from a missing setting, gives
	 * "".
	 */
	private String getDescrizioneCampo(int valore) {
			
		String array = "";
			
		switch(valore) {
			case 1 :
					
				array = "Annuale    ";
					
				break;
					
			case 2 :
					
				array = "Trimestrale";
					
				break;
					
			case 3 :
					
				array = "Mensile    ";
					
				break;
					
		}
			
		return array;
			
	}
	
	
}
