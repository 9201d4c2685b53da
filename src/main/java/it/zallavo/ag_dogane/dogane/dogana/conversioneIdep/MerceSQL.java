/*
 * Copies the goods code table of each listed ODBC data source into the HSQLDB merce table. The
 * constructor stores the credentials and the list of data source names. inserisci opens one HSQLDB
 * connection for the whole run and one ODBC connection per source, closing each source after its
 * rows are copied.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class MerceSQL {
	private String udb = "";
	private String pdb = "";
	Vector obbligato = null;
	private ConnessioneJdbc myConnJdbc = null;
	private Connection connJdbc = null;
	private Connessione myConn = null;
	private Connection conn = null;
	private Connessione myConn2 = null;
	private Connection conn2 = null;
	
	public MerceSQL(String udb,String pdb,Vector v){
		obbligato = new Vector<String>(0);
		obbligato = v;
		this.udb = udb;
		this.pdb = pdb;
		}
	
	 
	public boolean inserisci(){
		
		boolean ret = false;
		myConnJdbc = new ConnessioneJdbc();
		connJdbc = myConnJdbc.getConn();
		try {
			// vettore dei systemname dei nomi dei file
			for(int i=0;i<obbligato.size();i++){
				String nomedb = (String) obbligato.elementAt(i);
				myConn2 = new Connessione(nomedb,udb,pdb);
				conn2 = myConn2.getConnessione();
				//codici dei prodotti
				String codice = "";
				String descrizione = "";
				String cn8 = "";
				String corretto = "";
				Statement stmt=conn2.createStatement();
				ResultSet rs = stmt.executeQuery("SELECT PsiGoodsCode,GoodsDescription,CN8Code,IsValid FROM PsiGoodsCodes");
				// The first rs.next() doubles as the emptiness check. The insert is prepared only
				// when the source has rows, and the do-while handles that already fetched first
				// row.
				if(rs.next()){
					PreparedStatement ps = connJdbc.prepareStatement("INSERT INTO merce (codice,descrizione,nomenclaturacomb,corretto,obbligato) VALUES (?,?,?,?,?)");
					do{
						codice = rs.getString("PsiGoodsCode");
						descrizione = rs.getString("GoodsDescription");
						cn8 = rs.getString("CN8Code");
						// An IsValid value of "0" maps to false, and any other value maps to true.
						if(rs.getString("IsValid").equals("0"))
							corretto = "false";
						else
							corretto = "true";
							
						ps.setString(1,codice.trim());
						ps.setString(2,descrizione.trim());
						ps.setString(3,cn8.trim());
						ps.setBoolean(4,(corretto.equalsIgnoreCase("true")));
						// This column records which source each row came from, as the trimmed data
						// source name.
						ps.setString(5,((String)obbligato.elementAt(i)).trim());
						ps.execute();
					}while(rs.next());
					ps.close();
				}
				rs.close();
				stmt.close();
				conn2.close();
				}
			connJdbc.close();
		} catch (SQLException e) {	
			System.out.println("Errore in inserisciMerce()= "+e.getMessage());
		}
		return ret;
	}
}
