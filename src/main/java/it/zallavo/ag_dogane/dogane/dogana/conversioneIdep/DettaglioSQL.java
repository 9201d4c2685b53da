/*
 * Writes one row into the HSQLDB dettaglio table and passes its generated key to ProprietaSQL.
 * Along with the key it passes the ODBC connection and the return header values kept by the
 * constructor. The constructor only copies its arguments, and inserisci does all the work on the
 * HSQLDB connection.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DettaglioSQL {
	private Connection conn = null;
	private Connection connJdbc = null;
	private String idp = "";
	private String sez1 = "";
	private String tipoperiodo = "";
	private String valperiodo = "";
	private int ciclo = 0;
	private int numrif = 0;
	private String ReturnCategory = "";
	private String ReturnType = "";
	private String ReturnFlow = "";
	private String LineNumber = "";
	private String anno = "";
	
	public DettaglioSQL(Connection conn1,Connection conn2,String idp,String sez1,String tipoper,String valper,int ciclo,int numrif,String ReturnCategory,String ReturnType,String ReturnFlow,String LineNumber,String anno){
		conn = conn1;
		connJdbc = conn2;
		this.idp = idp;
		this.sez1 = sez1;
		tipoperiodo = tipoper;
		valperiodo = valper;
		this.ciclo = ciclo;
		this.numrif = numrif;
		this.ReturnCategory = ReturnCategory;
		this.ReturnType = ReturnType;
		this.ReturnFlow = ReturnFlow;
		this.LineNumber = LineNumber;
		this.anno = anno;

	}
	 
	public int inserisci(){
		// The result is -99 if the insert throws. Otherwise it is the executeUpdate count, 1 for
		// this single-row insert, even when a later SQL step fails.
		int risultato = -99;
		try {
			String query = "";
			// inserisce il dettaglio e recupera l'identificativo generato
			query = "INSERT INTO dettaglio (presentazione,sezione1,periodicita,valoreperiodicita,errato) VALUES (?,?,?,?,false)";
			String id = "0";
			PreparedStatement ps = connJdbc.prepareStatement(query);
			ps.setString(1,idp);
			ps.setString(2,sez1);
			ps.setString(3,tipoperiodo);
			ps.setString(4,valperiodo);
			risultato = ps.executeUpdate();
			ps.close();
			Statement stmt = connJdbc.createStatement();
			// IDENTITY() gives the key generated by the last insert in this session, so it must
			// run on connJdbc right after the insert. If no row comes back, the key passed on
			// stays "0".
			ResultSet rs=stmt.executeQuery("CALL IDENTITY()");
			if(rs !=null && rs.next()){
				id = rs.getString(1);  
			}
			if(rs !=null){
				rs.close();
			}
		//chiudo lo statement * liberare le risorse *
			stmt.close();
			new ProprietaSQL(conn,connJdbc,idp,id,numrif,this.ReturnCategory,this.ReturnType,this.ReturnFlow,this.LineNumber,this.anno,this.tipoperiodo,this.valperiodo);
		} catch (SQLException e) {
			System.out.println("Errore inserisci Dettaglio = "+e.toString());
		}
	return risultato;
	}
}
