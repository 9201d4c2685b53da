/*
 * Copies declarant master data from a source database into the anagrafica table reached through
 * ConnessioneJdbc, only for tax codes listed in obbligato. inserisci reads Declarants rows with
 * TPDdetails 0. For each listed declarant it opens a second connection named by its obbligato
 * entry, reads LastReturnNumber from PsiSettings and appends it to vettoreNumRif. A row is
 * inserted only when anagrafica has no row with that piva yet. getVettoreNumRif returns null until
 * inserisci has run.
 */
package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class AnagraficaObbligatoSQL implements Serializable{
	
	private String ndb = "";
	private String udb = "";
	private String pdb = "";
	private Vector obbligato = null;
	private Vector delegato = null;
	private Connessione myConn = null;
	private Connection conn=null;
	private Statement stmt = null;
	private ResultSet rs = null;
	private ConnessioneJdbc myConnJdbc = null;
	private Connection connJdbc = null;
	private Statement stmtJdbc = null;
	private Connessione myConn2 = null;
	private Connection conn2=null;
	private Statement stmt2 = null;
	private ResultSet rs2 = null;
	private Vector vettoreNumRif = null;


	public AnagraficaObbligatoSQL(String ndb, String udb, String pdb, Vector obbligato,Vector delegato){	
		this.ndb = ndb;
		this.udb = udb;
		this.pdb = pdb;
		this.obbligato = obbligato;
		this.delegato = delegato;
	}

	public boolean inserisci (){
		boolean esito = false;
		try {
			myConn = new Connessione(ndb,udb,pdb);
			conn = myConn.getConnessione();
			stmt = conn.createStatement();
			String query = "SELECT Declarant,Organisation,StreetAddress,PostCode,PostalDistrict,ContactPerson,ContactPhone,ContactFax FROM Declarants where TPDdetails = 0";
			rs = stmt.executeQuery(query);
			myConnJdbc = new ConnessioneJdbc();
			connJdbc = myConnJdbc.getConn();	
			vettoreNumRif = new Vector(0);
			while (rs.next()){
				String piva = rs.getString("Declarant");
				// Both sides are compared trimmed, so padding in the Declarants column or in the
				// vector does not prevent a match.
				if (isPresente(obbligato,piva.trim())){					
					String denominazione = rs.getString("Organisation");
					String indirizzo = rs.getString("StreetAddress");
					String cap = rs.getString("PostCode");
					String citta = rs.getString("PostalDistrict");
					String personaRiferimento = rs.getString("ContactPerson");
					String telefono = rs.getString("ContactPhone");
					String fax = rs.getString("ContactFax");
					// The obbligato code is the vector entry that matches the current declarant.
					int posizione = 0;
					// isPresente has already found a match, so this scan stops inside the vector.
					// The entry is used untrimmed as it stands.
					while (!((String)obbligato.elementAt(posizione)).trim().equals(piva.trim())){
						posizione++;
					}
					String codiceObbligato = (String)obbligato.elementAt(posizione);
					// The matched obbligato entry is the database name for the second connection,
					// opened with the same user and password.
					myConn2 = new Connessione(codiceObbligato,udb,pdb);
					conn2 = myConn2.getConnessione();
					int numeroRiferimento = 0;
					stmt2 = conn2.createStatement();
					String query3 = "SELECT SettingValue FROM PsiSettings WHERE SettingName='LastReturnNumber' ";
					rs2 = stmt2.executeQuery(query3);
					// When PsiSettings has no LastReturnNumber row, the reference number stays 0.
					if (rs2.next()){
						numeroRiferimento = rs2.getInt("SettingValue");
					}
					rs2.close();
					rs2 = null;
					String stringa7 = "" + numeroRiferimento;
					// One entry is added per matched declarant, in Declarants result order, even
					// when anagrafica already holds that piva.
					vettoreNumRif.addElement(stringa7);

					PreparedStatement ppsSel = connJdbc.prepareStatement("SELECT piva FROM anagrafica WHERE piva=?");
					ppsSel.setString(1,piva.trim());
					rs2 = ppsSel.executeQuery();
					if (!rs2.next()){									 
						// Nine bound values plus three nulls, so the insert expects anagrafica to
						// have exactly twelve columns in this order.
						String queryIns = "INSERT INTO anagrafica VALUES (?,?,?,?,?,?,?,?,?,null,null,null)";
						PreparedStatement pps = connJdbc.prepareStatement(queryIns);
						pps.setString(1,piva.trim());
						pps.setString(2,denominazione.trim()); 
						// The stored number is the last return number offset by 100001; for
						// example, 42 becomes 100043 and a missing setting gives 100001.
						pps.setInt(3,numeroRiferimento + 100001);
						// pulisci trims the optional fields but leaves a null value as null.
						pps.setString(4,pulisci(indirizzo));
						pps.setString(5,pulisci(cap));
						pps.setString(6,pulisci(citta));
						pps.setString(7,pulisci(personaRiferimento));
						pps.setString(8,pulisci(telefono));
						pps.setString(9,pulisci(fax));
						pps.execute();
					}
					rs2.close();
					rs2 = null;
					stmt2.close();	
					stmt2 = null;
					conn2.close();
					conn2 = null;
				}
			}
			connJdbc.close();
			stmt.close();
			conn.close();
			// esito becomes true only after the loop and all three closes finish without an
			// SQLException.
			esito = true;
		}catch (SQLException e){
			// An SQLException stops the remaining declarants and the method returns false. Rows
			// inserted earlier are not undone here, and vettoreNumRif keeps the entries added so
			// far.
			System.out.println("Errore SQL inserisciAnagraficaObbligato()="+e.getMessage());
		}	
		return esito;
	}

	private String pulisci(String valore){
		return valore == null ? null : valore.trim();
	}

	/**
	 * Linear scan that stops at the first entry whose trimmed value equals pi. An empty vector
	 * gives false.
	 */
	private boolean isPresente(Vector vettore,String pi){
		int i = 0;
		boolean esito = false;
		if (vettore.size()>0){
			while ((i<vettore.size())&&(!esito)){
				if (((String)vettore.elementAt(i)).trim().equals(pi)){
					esito = true;
				}
				i++;
			}
		}
		return esito;
	}
	
	public Vector getVettoreNumRif(){
		return vettoreNumRif;
	}
}
