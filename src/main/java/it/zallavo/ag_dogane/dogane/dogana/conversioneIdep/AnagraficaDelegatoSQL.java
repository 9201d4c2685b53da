package it.zallavo.ag_dogane.dogane.dogana.conversioneIdep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class AnagraficaDelegatoSQL {
	
	private String ndb = "";
	private String udb = "";
	private String pdb = "";
	private Vector numRif = null;
	private Vector delegato = null;
	private Connessione myConn = null;
	private Connection conn=null;
	private ConnessioneJdbc myConnJdbc = null;
	private Connection connJdbc = null;


	public AnagraficaDelegatoSQL(String ndb, 
								String udb, 
								String pdb, 
								Vector delegato,
								Vector numRif){	
		this.ndb = ndb;
		this.udb = udb;
		this.pdb = pdb;
		this.delegato = delegato;
		this.numRif = numRif;
	}

	public boolean inserisci (){
		boolean esito = false;
		String piva = null;
		String denominazione = null;
		String indirizzo = null;
		String cap = null;
		String citta = null;
		String personaRiferimento = null;
		String telefono = null;
		String fax = null;
		Statement stmt = null;
		ResultSet rs = null;
		// Every new record is inserted with reference number 1.
		int numeroRiferimento = 1;		
							
		try {
			myConn = new Connessione(ndb,udb,pdb);
			conn = myConn.getConnessione();
			stmt = conn.createStatement();
			// All declarants are read here; only those whose trimmed code is in delegato are kept.
			String query = "SELECT Declarant,Organisation,StreetAddress,PostCode,PostalDistrict,ContactPerson,ContactPhone,ContactFax FROM Declarants";
			rs = stmt.executeQuery(query);
			myConnJdbc = new ConnessioneJdbc();
			connJdbc = myConnJdbc.getConn();
			// From this point stmt refers to the statement on the second connection, so the one on
			// the first connection is not the one closed below.
			stmt = connJdbc.createStatement();	
			while (rs.next()){
				piva = rs.getString("Declarant");
				// A null Declarant makes trim() throw NullPointerException, and that exception is
				// not caught by this method.
				if (isPresente(delegato,piva.trim())){
					denominazione = rs.getString("Organisation");
					indirizzo = rs.getString("StreetAddress");
					cap = rs.getString("PostCode");
					citta = rs.getString("PostalDistrict");
					personaRiferimento = rs.getString("ContactPerson");
					telefono = rs.getString("ContactPhone");
					fax = rs.getString("ContactFax");

					PreparedStatement ppsSel = connJdbc.prepareStatement("SELECT piva FROM anagrafica WHERE piva=?");
					ppsSel.setString(1,piva.trim());
					ResultSet rsPiva = ppsSel.executeQuery();
					// The record is inserted only when no row already has this piva, so running
					// again does not create duplicates.
					if (!rsPiva.next()){			 
						String queryIns = "INSERT INTO anagrafica (piva,denominazione,numrif,indirizzo,cap,citta,personaRiferimento,telefono,fax) VALUES (?,?,?,?,?,?,?,?,?)";
						PreparedStatement pps = connJdbc.prepareStatement(queryIns);
						pps.setString(1,piva.trim());
						// A null Organisation makes trim() throw NullPointerException, which stops
						// the whole load; the contact columns may be null.
						pps.setString(2,denominazione.trim()); 
						pps.setInt(3,numeroRiferimento);
						pps.setString(4,indirizzo == null ? null : indirizzo.trim());
						pps.setString(5,cap == null ? null : cap.trim());
						pps.setString(6,citta == null ? null : citta.trim());
						pps.setString(7,personaRiferimento == null ? null : personaRiferimento.trim());
						pps.setString(8,telefono == null ? null : telefono.trim());
						pps.setString(9,fax == null ? null : fax.trim());
						pps.execute();
					}
				}
			}
			connJdbc.close();
			stmt.close();
			conn.close();
			// True only if every row was handled without an SQLException.
			esito = true;
		}catch (SQLException e){
			esito = false;
			System.out.println("Errore11 SQL inserisciAnagraficaDelegato()="+e.getMessage());
		}	
		return esito;
	}
	
	private boolean isPresente(Vector vettore,String pi){
		int i = 0;
		boolean esito = false;
		// An empty vector always gives false; a null vector throws.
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
}
