/*
 * Reads and writes the anagrafica row of a party, keyed by partita IVA, on the connection type
 * given to the constructor. update and insert bind the Anagrafica fields into a prepared
 * statement, execute it and commit. reload copies the stored columns back into the object, and
 * numRiferimentoUtilizzati lists the reference numbers recorded for that party. The read methods
 * close their transaction with endSelect, and pass any SQLException to the endSelect overload that
 * logs it and rolls back.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.domain.accessdb.server;

import it.zallavo.ag_dogane.dogane.dogana.intra.domain.Anagrafica;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAnagrafica extends DB{

	private Anagrafica anagrafica = null;	
	private int tipoConnessione;

	public DBAnagrafica(Anagrafica anagrafica, int tipoConnessione) {
		this.anagrafica = anagrafica;
		this.tipoConnessione=tipoConnessione;
	}
	private int getTipoConnessione()
	{
		return tipoConnessione;
	}
	/**
	 * Placeholders 1 to 11 are the SET columns and 12 is the PIVA key; a PIVA with no row updates
	 * nothing and raises no error. SQL errors from execute are rolled back inside it, so only
	 * binding errors reach the caller.
	 */
	public void update() throws SQLException{
		setPreparedStatement("UPDATE anagrafica SET " +
				" DENOMINAZIONE = ?, INDIRIZZO = ?, CAP = ?, CITTA =?, PERSONARIFERIMENTO =?, TELEFONO=?, FAX =?, NUMRIF=?, CODICEUA=?, " +
				"SEZDOGANALE=?, PROGRESSIVOSEDE=? " +
				"WHERE PIVA = ?", getTipoConnessione());	
		prepStmt.setString( 1, anagrafica.getDenominazione());		
		prepStmt.setString( 2, anagrafica.getIndirizzo());				
		prepStmt.setString( 3, anagrafica.getCAP());		
		prepStmt.setString( 4, anagrafica.getCitta());		
		prepStmt.setString( 5, anagrafica.getPersonaRiferimento());
		prepStmt.setString( 6, anagrafica.getTelefono());
		prepStmt.setString( 7, anagrafica.getFax());
		prepStmt.setInt(    8, anagrafica.getNumRifDesiserato());
		prepStmt.setString( 9, anagrafica.getCodiceUA());		
		prepStmt.setString( 10, anagrafica.getSezDoganale());
		prepStmt.setString( 11, anagrafica.getProgSede());
		prepStmt.setString( 12, anagrafica.getPIva());
		execute();
		commitWork();

	}	

	/**
	 * The INSERT gives no column list, so the twelve values must follow the table's column order:
	 * PIVA, DENOMINAZIONE, NUMRIF, then the address and contact fields. This order differs from
	 * the one in update.
	 */
	public boolean insert() throws SQLException{				
		setPreparedStatement("INSERT INTO anagrafica VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", getTipoConnessione());		
		prepStmt.setString( 1, anagrafica.getPIva());				
		prepStmt.setString( 2, anagrafica.getDenominazione());		
		// The same getNumRifDesiserato value goes into NUMRIF here and in update.
		prepStmt.setInt( 3, anagrafica.getNumRifDesiserato());				
		prepStmt.setString( 4, anagrafica.getIndirizzo());				
		prepStmt.setString( 5, anagrafica.getCAP());							
		prepStmt.setString( 6, anagrafica.getCitta());		
		prepStmt.setString( 7, anagrafica.getPersonaRiferimento());
		prepStmt.setString( 8, anagrafica.getTelefono());
		prepStmt.setString( 9, anagrafica.getFax());		
		prepStmt.setString( 10, anagrafica.getCodiceUA());
		prepStmt.setString(11, anagrafica.getSezDoganale());
		prepStmt.setString(12, anagrafica.getProgSede());
		execute();
		commitWork();
		return (!isError());
	}	

	public boolean reload() { //ricarica i dati dell'anagrafica a partire dalla P.IVA
		// Stays false when no row matches or the query fails; the Anagrafica fields are then left
		// unchanged.
		boolean trovato = false;												
		String QUERY = null;
		ResultSet rs = null;				
		try {	  
			QUERY = "select NUMRIF, DENOMINAZIONE, INDIRIZZO, CAP, CITTA, PERSONARIFERIMENTO, TELEFONO, FAX," +
					" CODICEUA, SEZDOGANALE, PROGRESSIVOSEDE from ANAGRAFICA where PIVA=?";
			setPreparedStatement(QUERY, getTipoConnessione());
			prepStmt.setString( 1, anagrafica.getPIva() );
			rs = execute();
			// rs is null when execute failed, and only the first matching row is read.
			if ( rs != null && rs.next() ){
				anagrafica.setNumRiferimento(rs.getInt("NUMRIF"));
				anagrafica.setDenominazione(rs.getString("DENOMINAZIONE"));								
				anagrafica.setIndirizzo(rs.getString("INDIRIZZO"));
				anagrafica.setCAP(rs.getString("CAP"));
				anagrafica.setCitta(rs.getString("CITTA"));
				anagrafica.setPersonaRiferimento(rs.getString("PERSONARIFERIMENTO"));
				anagrafica.setTelefono(rs.getString("TELEFONO"));
				anagrafica.setFax(rs.getString("FAX"));
				anagrafica.setCodiceUA(rs.getString("CODICEUA"));
				anagrafica.setSezDoganale(rs.getString("SEZDOGANALE"));
				anagrafica.setProgSede(rs.getString("PROGRESSIVOSEDE"));
				trovato=true;
			}
			
			// Ends the read transaction through a commit.
			endSelect();

		} catch ( SQLException e ) {			
			endSelect(e);
		}
		
		rs=null;		
		return trovato;
	}

	/**
	 * Returns Integer values in ascending order; the Vector is empty when the party has none or
	 * the query fails.
	 */
	public Vector numRiferimentoUtilizzati() {
		Vector vector = new Vector();
		String QUERY = null;
		ResultSet rs = null;
		try {
			QUERY = "SELECT numrif FROM numrifutilizzato where presentatore = ? ORDER BY numrif";
			setPreparedStatement(QUERY, getTipoConnessione());
			prepStmt.setString( 1, anagrafica.getPIva() );
			rs = execute();
			if ( rs != null ){
				while((rs.next())) {
					vector.add(new Integer(rs.getInt("numrif")));
				}
			}
			
			endSelect();

		} catch ( SQLException e ) {			
			endSelect(e);
		}

		rs=null;		
		return vector;
	}	
}
